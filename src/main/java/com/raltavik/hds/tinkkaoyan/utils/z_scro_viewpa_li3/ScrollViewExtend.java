/*
 * A ScrollView that adds an inflated load indicator, a progress bar and a text, to its single
 * LinearLayout child and updates it from touch drags. A vertical drag of more than 200 pixels from
 * the touch-down point posts MSG_LOAD, which shows the bar and text. Lifting the finger posts
 * MSG_FINISH, which hides the bar and changes the text. Moves that are mostly horizontal are not
 * intercepted, so children receive them.
 */
package com.raltavik.hds.tinkkaoyan.utils.z_scro_viewpa_li3;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;

public class ScrollViewExtend extends ScrollView {
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the view, so
	 * indicator changes run there, after the current touch callback returns.
	 */
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			if (msg.what == MSG_LOAD) {
				mTextView.setText("加载数据");
				mProgressBar.setVisibility(View.VISIBLE);
				mTextView.setVisibility(View.VISIBLE);
			} else if (msg.what == MSG_FINISH) {
				mProgressBar.setVisibility(View.GONE);
				mTextView.setText("更新完成");
			}
		};

	};
	LinearLayout mLinearLayout;
	ProgressBar mProgressBar;
	TextView mTextView;

	public ScrollViewExtend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ScrollViewExtend(Context context) {
		super(context);
		init(context);
	}

	public void init(Context context) {
		mLayoutInflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mLayoutView = mLayoutInflate.inflate(R.layout.load_view,
				null);
		mLinearLayout = (LinearLayout) mLayoutView
				.findViewById(R.id.load_layout);
		mProgressBar = (ProgressBar) mLayoutView
				.findViewById(R.id.load_progress);
		mTextView = (TextView) mLayoutView.findViewById(R.id.load_text);
		touchLastY = 0;
		touchDeltaY = 0;
	}

	@Override
	protected void onFinishInflate() {
		// getChildAt(0) must be a LinearLayout. Any other type fails the cast, and with no child
		// the addView call throws.
		super.onFinishInflate();
		// The load indicator goes at the end of the scrolled content, where a long drag shows it.
		((LinearLayout) getChildAt(0)).addView(mLayoutView);
	}

	LayoutInflater mLayoutInflate;
	View mLayoutView;
	public static final int MSG_LOAD = 291;
	public static final int MSG_FINISH = MSG_LOAD + 1;

	private float xDistance, yDistance, xLast, yLast;


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {  

	switch (ev.getAction()) {

	case MotionEvent.ACTION_DOWN: 

	xDistance = yDistance = 0f; 

	xLast = ev.getX(); 

	yLast = ev.getY(); 

	break;

	case MotionEvent.ACTION_MOVE:

	final float curX = ev.getX(); 

	final float curY = ev.getY(); 

	// Distances add up absolute steps, so back-and-forth motion counts in full. For example, x
	// moves of +10 and then -10 give an xDistance of 20 even though the finger is back where it
	// started.
	xDistance += Math.abs(curX - xLast);

	yDistance += Math.abs(curY - yLast);

	xLast = curX;

	yLast = curY;
	// Once total horizontal travel exceeds vertical travel, the event is left to the children.
	// Otherwise ScrollView's own interception decides.
	if (xDistance > yDistance) {
		return false;
	}
	}
		return super.onInterceptTouchEvent(ev);
	}

	float touchLastX;
	float touchLastY;
	int touchDeltaY;

	public boolean onTouchEvent(MotionEvent me) {
		int action = me.getAction();
		final float curY = me.getY();
		switch (action) {
		// 当触屏一刻起始点下移
		case MotionEvent.ACTION_DOWN:
			touchLastY = curY;
			break;
		case MotionEvent.ACTION_MOVE:
			// The delta is measured from the DOWN position, not from the previous move, and
			// truncated to int. For example, down at y=100 and a move to 350 gives 250, which is
			// over 200, so every later move beyond that point posts MSG_LOAD again.
			touchDeltaY = (int) (curY - touchLastY);
			if (touchDeltaY > 200 || touchDeltaY < -200) 
			handler.sendEmptyMessage(MSG_LOAD);
			break;
		case MotionEvent.ACTION_UP:
			handler.sendEmptyMessage(MSG_FINISH);
			break;
		}
		return super.onTouchEvent(me);
	}
}
