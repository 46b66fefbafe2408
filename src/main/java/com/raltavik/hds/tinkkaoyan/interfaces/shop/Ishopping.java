/*
 * Callback that receives a Shop_show object once a goods load completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.shop;

import com.raltavik.hds.tinkkaoyan.bean.Shop_show;

public interface Ishopping {
    void goodsLoaded(Shop_show shop_show);
}
