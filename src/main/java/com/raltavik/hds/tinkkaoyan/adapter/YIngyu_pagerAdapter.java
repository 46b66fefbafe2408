/*
 * Holds Fuxi_Yingyu fragments for a ViewPager and rebuilds every page when the list is replaced.
 * setCsFragment removes the old fragments in one transaction and runs it at once with
 * executePendingTransactions. It then swaps the list and notifies, and POSITION_NONE makes the
 * pager fetch each page again through getItem.
 */
package com.raltavik.hds.tinkkaoyan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.raltavik.hds.tinkkaoyan.home.Fuxi_Yingyu;

import java.util.List;

/**
 * Pager over Fuxi_Yingyu fragments whose list can be replaced as a whole through setCsFragment.
 */
public class YIngyu_pagerAdapter  extends FragmentPagerAdapter{

    List<Fuxi_Yingyu> csFragment;
    /**
     * Kept so that setCsFragment can start its own removal transaction on the same manager the
     * pager uses.
     */
    FragmentManager fm;

    public YIngyu_pagerAdapter(FragmentManager fm,List<Fuxi_Yingyu> csFragment) {
        super(fm);
        this.fm=fm;
        this.csFragment=csFragment;
    }
    public void setCsFragment(List<Fuxi_Yingyu> mFragment) {
        // 记录之前的fragment，要不然旧的缓存就全没了
        if(this.csFragment!=null)
        {
            // 获得fragment管理
            FragmentTransaction tion=fm.beginTransaction();
            // 在fragment管理中移除所有旧数据
            for (Fragment f:this.csFragment) {
                tion.remove(f);
            }
            // 提交移除的fragment
            tion.commit();
            // 直到所有的缓存都清除了，才会走到下面去，要不然会出现fragment为null的错误
            fm.executePendingTransactions();
        }
        this.csFragment=mFragment;
        // 记录新数据，重新添加
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object marks all current pages as stale. After
        // notifyDataSetChanged the pager destroys them and asks getItem again.
        return POSITION_NONE;
    }
    @Override
    public Fragment getItem(int position) {

        // The pager only asks for positions from 0 to getCount minus 1, so position always indexes
        // into the current list.
        return csFragment.get(position);
    }

    @Override
    public int getCount() {
        // A null list passed to setCsFragment would make this call fail; an empty list gives an
        // empty pager.
        return csFragment.size();
    }
}
