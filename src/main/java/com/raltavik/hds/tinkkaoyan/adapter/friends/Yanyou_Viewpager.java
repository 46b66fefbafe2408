/*
 * Feeds a ViewPager from a fixed list of fragments supplied by the caller, returning the fragment
 * at each page index and the list size as the page count. FragmentPagerAdapter keeps created
 * fragments in the FragmentManager, so getItem runs only the first time a page is needed.
 */
package com.raltavik.hds.tinkkaoyan.adapter.friends;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Yanyou_Viewpager extends FragmentPagerAdapter {

    List<Fragment> dataF = new ArrayList<Fragment>();

    public Yanyou_Viewpager(FragmentManager fm, List<Fragment> dataF) {
        super(fm);
        this.dataF = dataF;
    }

    @Override
    public Fragment getItem(int position) {
        return dataF.get(position);
    }

    @Override
    public int getCount() {
        return dataF.size();
    }

}
