/*
 * Sizes a ListView to its full content height so an outer scrolling parent can scroll the whole
 * list. It measures every row the adapter creates, adds dividers and padding, and writes the sum
 * into the list's layout params.
 */
package com.raltavik.hds.tinkkaoyan.utils.my3scrollview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 量 ListView 全部行的高度, 用在 ScrollView 里的列表上
 */
public class ViewUtil {

    /**
     * 把 listView 的高度设成全部行加分隔线 (和上下内边距) 的高度, 并返回这个高度 (px)
     */
    public static int setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        // Before the list is laid out its width is 0. Rows are then measured with an unconstrained
        // width, and wrapped text may measure shorter than it will draw.
        int width = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = adapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            if (item.getLayoutParams() == null) {
                // Rows inflated without params get a default of match width and wrap height before
                // they are measured.
                item.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(widthSpec, heightSpec);
            totalHeight += item.getMeasuredHeight();
        }
        // Dividers sit only between rows, so 3 rows with a 2px divider add 4px.
        if (count > 1) {
            totalHeight += listView.getDividerHeight() * (count - 1);
        }
        totalHeight += listView.getPaddingTop() + listView.getPaddingBottom();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A list with no layout params yet only has its height returned, not applied.
        if (params != null) {
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }
        return totalHeight;
    }
}
