/*
 * Pager adapter over a list of Mine_cheshi fragments that can be replaced as a whole.
 * setCsFragment removes the old fragments through the kept FragmentManager before installing the
 * new list. getItemPosition returns POSITION_NONE, so the pager rebuilds every page after
 * notifyDataSetChanged.
 */
package com.raltavik.hds.tinkkaoyan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.raltavik.hds.tinkkaoyan.mine.Mine_cheshi;

import java.util.List;

public class Cheshi_pageAdapter extends FragmentPagerAdapter {
    List<Mine_cheshi> csFragment;
    FragmentManager FM;

    public Cheshi_pageAdapter(FragmentManager fm,List<Mine_cheshi> csFragment) {
        super(fm);
        // Kept so that setCsFragment can open its own removal transaction.
        this.FM=fm;
        this.csFragment=csFragment;
    }
    public void setCsFragment(List<Mine_cheshi> mFragment) {
        // 记录之前的fragment，要不然旧的缓存就全没了
        if(this.csFragment!=null)
        {
            // 获得fragment管理
            FragmentTransaction tion=FM.beginTransaction();
            // 在fragment管理中移除所有旧数据
            for (Fragment f:this.csFragment) {
                tion.remove(f);
            }
            // 提交移除的fragment
            tion.commit();
            // 直到所有的缓存都清除了，才会走到下面去，要不然会出现fragment为null的错误
            FM.executePendingTransactions();
        }
        this.csFragment=mFragment;
        // 记录新数据，重新添加
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the ViewPager destroy its current pages and call
        // getItem again for the new list.
        return POSITION_NONE;
    }
    @Override
    public Fragment getItem(int position) {
        return csFragment.get(position);
    }
    @Override
    public int getCount() {
        // The list must not be null because size is called on it; an empty list gives zero pages.
        return csFragment.size();
    }
}
