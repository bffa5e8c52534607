package com.ralvilia.sobrietycounter.Quite_Drinking.Adapter;

import androidx.fragment.app.FragmentManager;

import com.ralvilia.sobrietycounter.Quite_Smoking.Adapter.Qs_FragementAdapter;

/**
 * The drinking tracker's pages: the same pager adapter as the smoking side's.
 */
public class Qd_FragementAdapter extends Qs_FragementAdapter {
    public Qd_FragementAdapter(FragmentManager fm) {
        super(fm);
    }
}
