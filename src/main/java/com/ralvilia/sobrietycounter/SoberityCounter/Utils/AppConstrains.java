package com.ralvilia.sobrietycounter.SoberityCounter.Utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public class AppConstrains {
    public static final int USER_PROFILE_CODE = 201;
    static final String IMAGE_FOLDER = "SobrietyCounter";

    /**
     * True when the device has a secure lock screen (PIN, pattern or password).
     */
    public static boolean isDeviceSecure(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }

    /**
     * One part of a counter with at least two digits: 5 gives "05", 123 gives "123".
     */
    public static String setFormattedTime(long time) {
        return String.format(Locale.getDefault(), "%02d", time);
    }

    /**
     * The rate prompt of the home menu and of the first back press.
     */
    public static void showDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate us")
                .setMessage("If you enjoy using this app, please take a moment to rate it on the Play Store. Thanks for your support!")
                .setPositiveButton("Rate now", (dialog, which) -> rateApp(activity))
                .setNegativeButton("Later", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The follow-up prompt, offered after the user did something worth it in this run.
     */
    public static void showDialogAction(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Keep it up!")
                .setMessage("Glad to see you making progress. Would you rate the app on the Play Store?")
                .setPositiveButton("Rate now", (dialog, which) -> rateApp(activity))
                .setNegativeButton("Not now", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Records the rating and opens the store page: the Play Store app, else the web page.
     */
    static void rateApp(Activity activity) {
        AppPref.setIsRateUSAction(activity, true);
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * From Q on, the MediaStore relative path "Pictures/SobrietyCounter" for saveBitmap28Above;
     * before Q (or when absolute is asked for) that folder on external storage, created if needed.
     */
    public static String getPublicImageRootPath(Context context, boolean absolute) {
        if (!absolute && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Environment.DIRECTORY_PICTURES + File.separator + IMAGE_FOLDER;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_FOLDER);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Saves the bitmap as a JPEG through MediaStore under the relative path and returns its Uri.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static Uri saveBitmap28Above(Context context, Bitmap bitmap, String fileName, String path) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, path);

        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("Failed to create the MediaStore record for " + fileName);
        }
        try (OutputStream stream = resolver.openOutputStream(uri)) {
            if (stream == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                throw new IOException("Failed to save " + fileName);
            }
        } catch (IOException e) {
            resolver.delete(uri, null, null);
            throw e;
        }
        return uri;
    }

    /**
     * Lets the media scanner pick up a file saved on external storage.
     */
    public static void refreshFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }
}
