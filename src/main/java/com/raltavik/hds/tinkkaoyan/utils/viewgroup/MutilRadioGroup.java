/*
 * Keeps single selection across RadioButtons nested at any depth inside this layout. Buttons are
 * found when inflation finishes and whenever a direct child is added. Each button gets an id if it
 * has none and shares one listener, which records the checked id, unchecks the previous button and
 * notifies the group listener. A guard flag stops that programmatic uncheck from re-entering the
 * listener.
 */
package com.raltavik.hds.tinkkaoyan.utils.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 像 RadioGroup 一样单选, 但 RadioButton 可以放在里面任意一层布局中
 */
public class MutilRadioGroup extends LinearLayout {
    /**
     * Id of the checked button, or NO_ID when none is checked.
     */
    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // True only while setButtonChecked is changing a button itself.
            if (mProtectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                // Only a check fires the group listener. An uncheck just clears the id and does
                // not notify.
                setCheckedId(buttonView.getId());
            } else if (buttonView.getId() == mCheckedId) {
                // 当前选中的按钮被代码取消
                mCheckedId = View.NO_ID;
            }
        }
    };

    public MutilRadioGroup(Context context) {
        super(context);
    }

    public MutilRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MutilRadioGroup group, int checkedId);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hookButtons(this);
    }

    @Override
    public void onViewAdded(View child) {
        // Runs for direct children only; hookButtons then walks the child's whole subtree.
        super.onViewAdded(child);
        hookButtons(child);
    }

    /** 找出 view 里面所有的 RadioButton, 由本组来管理 */
    private void hookButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // setButtonChecked later finds buttons by id, so every managed button needs one.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildListener);
            // If several buttons are checked in XML, the last one walked wins. Earlier ones are
            // unchecked without notifying the listener.
            if (button.isChecked()) {
                if (mCheckedId != View.NO_ID && mCheckedId != button.getId()) {
                    setButtonChecked(mCheckedId, false);
                }
                mCheckedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookButtons(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        // Checking the current button again does nothing and sends no notification.
        if (id == mCheckedId) {
            return;
        }
        if (mCheckedId != View.NO_ID) {
            setButtonChecked(mCheckedId, false);
        }
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setButtonChecked(int id, boolean checked) {
        // Searches this layout's whole subtree. An id that is missing or not a RadioButton is
        // ignored.
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) view).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }
}
