// Stand-in for the pull-to-refresh library's PullToRefreshGridView (the variant whose refreshable
// view is a HeaderGridView): a PullToRefreshBase around a grid that can take header views.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshGridView extends PullToRefreshBase<HeaderGridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HeaderGridView createRefreshableView(Context context, AttributeSet attrs) {
        return new HeaderGridView(context, attrs);
    }
}
