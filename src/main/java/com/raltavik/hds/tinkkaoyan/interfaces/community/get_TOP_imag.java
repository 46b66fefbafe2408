package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.getImage_top;

/**
 * Callback through which a getImage_top (forum banner pictures) result is handed back.
 */
public interface get_TOP_imag {
    public void getTopImages(getImage_top obj);
}
