// Stand-in for the IM SDK's (com.hyphenate) EMCallBack: the result of a login or a sent message.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
