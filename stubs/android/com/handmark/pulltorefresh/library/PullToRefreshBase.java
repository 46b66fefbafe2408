// Stand-in for the pull-to-refresh library's PullToRefreshBase: a vertical LinearLayout holding a
// list view (in a frame that can also hold its empty view) between a text header and footer.
// Dragging down while the list shows its top, or up while it shows its end, stretches the header
// or footer; letting go past the threshold calls the OnRefreshListener2 until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

    /** Which ends of the list can be pulled. */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean fromStart() { return this == PULL_FROM_START || this == BOTH; }

        boolean fromEnd() { return this == PULL_FROM_END || this == BOTH; }
    }

    /** Called when the user lets go after pulling the list down at its top or up at its end. */
    public interface OnRefreshListener2<V extends AbsListView> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int NONE = 0, DOWN = 1, UP = 2;

    private final T refreshableView;
    private final FrameLayout frame;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private int dragging = NONE;
    private boolean refreshing;
    private float startX, startY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(0, 0, 0, 0); // padding from the layout goes to the list itself
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (48 * context.getResources().getDisplayMetrics().density + 0.5f);

        header = makeLabel(context);
        footer = makeLabel(context);
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(View.NO_ID);
        refreshableView.setBackground(null);
        frame = new FrameLayout(context);
        frame.addView(refreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView makeLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(14);
        label.setTextColor(0xFF888888);
        label.setVisibility(GONE);
        return label;
    }

    /** Builds the list view this layout wraps; attrs are the layout's attributes. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Ends the refreshing state and hides the header and footer. */
    public final void onRefreshComplete() {
        refreshing = false;
        dragging = NONE;
        showLabel(header, 0, null);
        showLabel(footer, 0, null);
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        refreshableView.setOnItemClickListener(l);
    }

    /** Moves the empty view into the frame over the list, which shows it while the list is empty. */
    public final void setEmptyView(View emptyView) {
        if (emptyView != null && emptyView.getParent() != frame && !isAncestor(emptyView)) {
            ViewParent parent = emptyView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(emptyView);
            }
            frame.addView(emptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        refreshableView.setEmptyView(emptyView);
    }

    private boolean isAncestor(View view) {
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p == view) {
                return true;
            }
        }
        return false;
    }

    /** True when the list shows its first row from its top (or has no rows). */
    protected boolean isReadyForPullStart() {
        T list = refreshableView;
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0
                && list.getChildAt(0).getTop() >= list.getListPaddingTop();
    }

    /** True when the list shows its last row down to its bottom (or has no rows). */
    protected boolean isReadyForPullEnd() {
        T list = refreshableView;
        int count = list.getCount();
        int children = list.getChildCount();
        if (count == 0 || children == 0) {
            return true;
        }
        return list.getLastVisiblePosition() >= count - 1
                && list.getChildAt(children - 1).getBottom()
                        <= list.getHeight() - list.getListPaddingBottom();
    }

    /** Starts a drag if the move is vertical, long enough and the list is at the matching end. */
    private boolean checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - startY;
        float dx = ev.getX() - startX;
        if (Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && mode.fromStart() && isReadyForPullStart()) {
            dragging = DOWN;
        } else if (dy < 0 && mode.fromEnd() && isReadyForPullEnd()) {
            dragging = UP;
        } else {
            return false;
        }
        startY = ev.getY();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragging = NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging != NONE || checkStartDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch (e.g. over the empty view).
                startX = ev.getX();
                startY = ev.getY();
                dragging = NONE;
                return (mode.fromStart() && isReadyForPullStart())
                        || (mode.fromEnd() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (dragging == NONE && !checkStartDrag(ev)) {
                    return true;
                }
                int distance = (int) ((dragging == DOWN ? ev.getY() - startY : startY - ev.getY()) / 2);
                distance = Math.max(0, Math.min(distance, threshold * 3));
                if (dragging == DOWN) {
                    showLabel(header, distance, distance >= threshold ? "松开刷新" : "下拉刷新");
                } else {
                    showLabel(footer, distance, distance >= threshold ? "松开加载" : "上拉加载");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging == NONE) {
                    return false;
                }
                TextView label = dragging == DOWN ? header : footer;
                boolean pulledDown = dragging == DOWN;
                dragging = NONE;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP
                        && label.getLayoutParams().height >= threshold) {
                    startRefreshing(pulledDown);
                } else {
                    showLabel(label, 0, null);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing(boolean pulledDown) {
        refreshing = true;
        if (pulledDown) {
            showLabel(header, threshold, "正在刷新…");
        } else {
            showLabel(footer, threshold, "正在加载…");
        }
        if (listener != null) {
            if (pulledDown) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }

    private static void showLabel(TextView label, int height, CharSequence text) {
        if (text != null) {
            label.setText(text);
        }
        label.setVisibility(height > 0 ? VISIBLE : GONE);
        ViewGroup.LayoutParams lp = label.getLayoutParams();
        lp.height = height;
        label.setLayoutParams(lp);
    }
}
