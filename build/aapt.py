#!/usr/bin/env python3
"""Build step (run by mvn at generate-sources): puts the AARs' classes on the class path and links
src/main/res with the libraries' res through Debian's aapt 10 into the resource APK that Robolectric loads.
Every resource that the committed R.java names and src/main/res defines is pinned to R.java's id.
usage: aapt.py BASEDIR BUILDDIR FRAMEWORK_RES_APK"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, build, framework = sys.argv[1:4]
res = os.path.join(base, 'src/main/res')
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
r_java = os.path.join(base, 'src/main/java/com/ralvilia/sobrietycounter/R.java')
classes, test_classes = os.path.join(build, 'classes'), os.path.join(build, 'test-aar-classes')
work, gen = os.path.join(build, 'aapt'), os.path.join(build, 'generated-sources/r')
for d in (work, gen):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)


def unzip_jar(data, into):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if not name.endswith('/') and not name.startswith('META-INF/'):
                jar.extract(name, into)


# 1. each AAR's classes (and libs/*.jar) into the class path; a main AAR's res and package for aapt
main_aars = set(os.listdir(os.path.join(build, 'aars/main')))
lib_res, lib_packages = [], []
for path in sorted(glob.glob(os.path.join(build, 'aars/all/*.aar'))):
    name = os.path.basename(path)[:-4]
    main = name + '.aar' in main_aars
    with zipfile.ZipFile(path) as aar:
        for entry in aar.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                unzip_jar(aar.open(entry), classes if main else test_classes)
        if not main:
            continue
        package = re.search(rb'package="([^"]+)"', aar.read('AndroidManifest.xml')).group(1).decode()
        lib_packages.append(package)
        for entry in aar.namelist():
            folder = entry.split('/')[1] if entry.startswith('res/') and entry.count('/') >= 2 else ''
            version = re.search(r'-v(\d+)$', folder)
            if entry.endswith('/') or not folder or (version and int(version.group(1)) >= 30):
                continue  # aapt 10 knows API 29's framework only
            aar.extract(entry, os.path.join(work, 'lib', name))
        if os.path.isdir(os.path.join(work, 'lib', name, 'res')):
            lib_res.append(os.path.join(work, 'lib', name, 'res'))

# 2. what aapt 10 can't read in the libraries' res, rewritten
for folder in lib_res:
    for xml in glob.glob(os.path.join(folder, 'values*/*.xml')):
        text = open(xml, encoding='utf-8').read()
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        open(xml, 'w', encoding='utf-8').write(text)


def resources(folder, found):
    """adds kind -> names of what a res folder defines; ids also where XML names them as @id or @+id"""
    for path in sorted(glob.glob(os.path.join(folder, '*/*'))):
        kind = os.path.basename(os.path.dirname(path)).split('-')[0]
        if kind != 'values':
            found.setdefault(kind, set()).add(os.path.basename(path).split('.')[0])
        if not path.endswith('.xml'):
            continue
        text = re.sub(r'<!--.*?-->', '', open(path, encoding='utf-8').read(), flags=re.S)
        found.setdefault('id', set()).update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', text))
        if kind != 'values':
            continue
        for tag, attrs in re.findall(r'<([\w-]+)((?:\s+[\w:]+="[^"]*")*)\s*/?>', text):
            name = re.search(r'\bname="([^"]+)"', attrs)
            item_type = re.search(r'\btype="(\w+)"', attrs)
            kind = {'item': item_type and item_type.group(1), 'string-array': 'array', 'integer-array': 'array',
                    'declare-styleable': None, 'enum': None, 'flag': None, 'public': None, 'eat-comment': None,
                    'skip': None}.get(tag, tag)
            if name and kind and not name.group(1).startswith('android:'):
                found.setdefault(kind, set()).add(name.group(1))
    return found


# 3. the pins: each resource that R.java names and src/main/res defines keeps R.java's id; every id declared;
#    each other type gets a fixed type id through one pinned resource (else aapt may number it before attr)
app = resources(res, {})
libs = {}
for folder in lib_res:
    resources(folder, libs)
r_ids, top, kind = {}, {}, None
for line in open(r_java, encoding='utf-8'):
    m = re.search(r'class (\w+) \{', line)
    kind = m.group(1) if m else kind
    m = re.search(r'int (\w+) = (\d+);', line)
    if m and kind != 'styleable':
        r_ids[(kind, m.group(1))] = int(m.group(2))
        top[kind] = max(top.get(kind, 0), int(m.group(2)))
public = [(kind, name, value) for (kind, name), value in sorted(r_ids.items()) if name in app.get(kind, ())]
pinned = {kind for kind, name, value in public}
next_type = max(value >> 16 & 0xff for value in top.values()) + 1
for kind in sorted(set(app) | set(libs)):
    names = sorted(app.get(kind, set()) | libs.get(kind, set()))
    if kind in pinned or not names:
        continue
    if kind in top:
        public.append((kind, names[0], top[kind] + 1))
    else:
        public.append((kind, names[0], 0x7f000000 | next_type << 16))
        next_type += 1
pins = os.path.join(work, 'pins/values')
os.makedirs(pins)
with open(os.path.join(pins, 'pins.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for name in sorted(app.get('id', set()) | libs.get('id', set())):
        out.write('  <item type="id" name="%s"/>\n' % name)
    for kind, name, value in public:
        out.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
    out.write('</resources>\n')

# 4. aapt: the resource APK and the libraries' R classes; the app's R is the committed R.java
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-S', res, '-S', os.path.dirname(pins)]
for folder in lib_res:
    command += ['-S', folder]
command += ['-I', framework, '-J', gen, '--extra-packages', ':'.join(lib_packages),
            '-F', os.path.join(build, 'resources.apk')]
if subprocess.call(command) != 0:
    sys.exit(1)
os.remove(os.path.join(gen, 'com/ralvilia/sobrietycounter/R.java'))
config = os.path.join(build, 'test-config/com/android/tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as out:
    out.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ralvilia.sobrietycounter\n'
              % (manifest, os.path.join(build, 'resources.apk')))
