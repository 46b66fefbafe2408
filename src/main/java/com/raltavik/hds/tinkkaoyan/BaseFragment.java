/*
 * Offers subclasses a typed shortcut for looking up a child view by id.
 */
package com.raltavik.hds.tinkkaoyan;

import android.view.View;

/**
 * Base fragment封装
 */
public class BaseFragment {

    protected <T extends View> T $(View v, int id) {
        return (T) v.findViewById(id);
    }

}
