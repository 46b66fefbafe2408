/*
 * Stores the Context given at construction; the static Tuichu method has an empty body.
 */
package com.raltavik.hds.tinkkaoyan.utils.againTuichu;

import android.content.Context;

public class ShuangjiTuiChu {
    Context context;
    public ShuangjiTuiChu(Context context) {
        this.context=context;
    }

    public static void Tuichu() {
    }
}
