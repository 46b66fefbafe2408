/*
 * Feeds a ViewPager with image pages that repeat without end. The constructor builds one ImageView
 * per data entry and loads each entry's url into it with Glide. instantiateItem and destroyItem
 * map any pager position onto that list by taking the position modulo the list's size. getCount
 * reports a large fixed count whenever there is more than one image, so the pager can keep cycling
 * through them.
 */
package com.raltavik.hds.tinkkaoyan.community;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<ImageView> mImageViews;
    List<Map<String, Object>> data;

    public ViewPagerAdapter(Context context, List<Map<String, Object>> data) {
        mContext = context;
        this.data = data;
        mImageViews = new ArrayList<ImageView>();
        initImageViews(data);
    }

    private void initImageViews(List<Map<String, Object>> data) {
        for (int i = 0; i < data.size(); i++) {

            // Each entry must hold an ImageView under "view" and a non-null value under "url".
            ImageView mImageView = (ImageView) data.get(i).get("view");
            // On the repeat pass the entry's view is already in the list, and a view can have only
            // one parent, so a new ImageView takes its place.
            if (mImageViews.contains(mImageView)) {
                mImageView = new ImageView(mContext); // the second round needs views of its own
            }
            String url = data.get(i).get("url").toString();
            Glide.with(mContext).load(url).into(mImageView);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageViews.add(mImageView);
        }
        // 2 或 3 张图时再添加一轮，便于循环滑动
        if (mImageViews.size() > 1 && mImageViews.size() < 4) {
            initImageViews(data);
        }
    }

    @Override
    public int getCount() {
        // One image or none gives the plain count; otherwise the large count lets the user keep
        // swiping, and position 10 with 4 views shows view 10 % 4 = 2.
        return mImageViews.size() <= 1 ? mImageViews.size() : 32767;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView mImageView = mImageViews.get(position % mImageViews.size());
        container.addView(mImageView);
        return mImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Uses the same modulo as instantiateItem, so the view removed is the one that was added
        // for that position.
        ImageView mImageView = mImageViews.get(position % mImageViews.size());
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.removeView(mImageView);
    }
}
