/*
 * Callback that receives a Signin object once a request completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.login_signin;

import com.raltavik.hds.tinkkaoyan.bean.Signin;

public interface set_signin_o {
    void signinResult(Signin signin);
}
