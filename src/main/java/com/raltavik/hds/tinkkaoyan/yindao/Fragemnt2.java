/*
 * Second guide page. It inflates its fixed layout without attaching it, because the fragment
 * manager adds the returned view to the container itself.
 */
package com.raltavik.hds.tinkkaoyan.yindao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltavik.hds.tinkkaoyan.R;

/**
 * 引导页第2页
 */
public class Fragemnt2 extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_2, container, false);
    }
}
