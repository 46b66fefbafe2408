package com.raltavik.hds.tinkkaoyan.bean;

/**
 * Reply to api/v1/discuz/removeAcount/ (remove a friend). The app reads no key of it.
 */
public class delete_Friends_C {
}
