/*
 * Callback that receives a ChangeGoods object once a request completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.shop;

import com.raltavik.hds.tinkkaoyan.bean.ChangeGoods;

public interface IChangeGoods {
    void iChangeGoods(ChangeGoods obj);
}
