// Stand-in for the HeaderGridView that the pull-to-refresh library's grid variant uses: a GridView
// that can show header views above its items. Each header takes one whole row: its cell is
// measured as wide as the grid, the other cells of that row are blank and as tall as the header.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HeaderGridView extends GridView {

    private static class Header {
        RowFrame frame;
        Object data;
        boolean selectable;
    }

    private final List<Header> headers = new ArrayList<Header>();
    private final HeaderAdapter wrapper = new HeaderAdapter();
    private ListAdapter inner;
    private int columns = 1;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a view shown as a full row above the items; data is what getItemAtPosition gives for it. */
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        Header h = new Header();
        h.frame = new RowFrame(getContext());
        h.frame.addView(v);
        h.data = data;
        h.selectable = isSelectable;
        headers.add(h);
        if (inner != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (inner != null) {
            inner.unregisterDataSetObserver(wrapper.observer);
        }
        inner = adapter;
        if (inner != null) {
            inner.registerDataSetObserver(wrapper.observer);
        }
        super.setAdapter(adapter == null ? null : wrapper);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int n = Math.max(1, getNumColumns());
        if (n != columns) {
            columns = n;
            if (inner != null && !headers.isEmpty()) {
                wrapper.notifyDataSetChanged();
            }
        }
    }

    /** Width of the grid's content area, used for the header cells. */
    private int rowWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Holds a header and measures it as wide as the whole grid. */
    private class RowFrame extends FrameLayout {
        RowFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = rowWidth();
            if (w > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Blank cell beside a header, as tall as that header. */
    private static class Filler extends View {
        private final View header;

        Filler(Context context, View header) {
            super(context);
            this.header = header;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    /** Puts one row of cells per header (header, then fillers) before the items of the adapter. */
    private class HeaderAdapter extends BaseAdapter {
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        private int headerCells() {
            return headers.size() * columns;
        }

        @Override
        public int getCount() {
            return headerCells() + (inner == null ? 0 : inner.getCount());
        }

        @Override
        public Object getItem(int position) {
            if (position < headerCells()) {
                return position % columns == 0 ? headers.get(position / columns).data : null;
            }
            return inner.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            if (position < headerCells()) {
                return -1;
            }
            return inner.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return inner != null && inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return inner == null ? 1 : Math.max(1, inner.getViewTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCells()) {
                return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER; // never recycled
            }
            return inner.getItemViewType(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < headerCells()) {
                return position % columns == 0 && headers.get(position / columns).selectable;
            }
            return inner.isEnabled(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                Header h = headers.get(position / columns);
                if (position % columns == 0) {
                    return h.frame;
                }
                return new Filler(parent.getContext(), h.frame);
            }
            return inner.getView(position - headerCells(), convertView, parent);
        }
    }
}
