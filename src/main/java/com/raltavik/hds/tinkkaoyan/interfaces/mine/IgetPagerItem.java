/*
 * Callback that passes a single int item value to its listener.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.mine;

public interface IgetPagerItem {
    void getFlagitem(int item);
}
