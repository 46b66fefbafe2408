/*
 * Callback that hands the new nickname string to its listener.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.mine;

public interface getChangeName {
    void nameChanged(String nickName);
}
