/*
 * Only holds a Context passed to its constructor and has no other members.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

public class getTextLogin {
    Context context;
    public getTextLogin(Context _context){
        this.context = _context;
    }
}
