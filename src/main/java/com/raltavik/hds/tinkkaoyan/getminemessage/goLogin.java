/*
 * Sends a phone number and password through Retrofit and acts on the reply: when the returned
 * message equals the expected success text, it starts Item_to_Yes with the account id and an item
 * code; otherwise, or when no body or no connection comes back, it shows a failure toast.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.Item_to_Yes;
import com.raltavik.hds.tinkkaoyan.api.retrofit.getSMSCode;
import com.raltavik.hds.tinkkaoyan.bean.LoginT;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 登录
 */

public class goLogin {
    Context context;

    public goLogin(Context context) {
        this.context = context;
    }

    public void goLogin(String phone, String password) {
        return_Retrofit builder = new return_Retrofit();
        Retrofit retrofit = builder.build();
        getSMSCode getlogin = retrofit.create(getSMSCode.class);
        Call<LoginT> call = getlogin.getLogin(phone, password);
        call.enqueue(new Callback<LoginT>() {
            @Override
            public void onResponse(Call<LoginT> call, Response<LoginT> response) {
                LoginT logint = response.body();
                // 无响应内容时按登录失败处理
                if (logint == null) {
                    Toast.makeText(context,"用户登录失败",Toast.LENGTH_SHORT).show();
                    return;
                }
                String message = logint.getMessage();
                String accountId = logint.getAccountId();

                // Success is decided only by an exact match on the message text; the account id is
                // forwarded as returned, even if null.
                if ("登录成功".equals(message)) {
                    Intent intentTi = new Intent(context, Item_to_Yes.class);
                    intentTi.putExtra("accountId", accountId);
                    int ITEM_SEVEN01=17;
                    // The value 17 travels under the "ITEM_ONE" key for Item_to_Yes to read.
                    intentTi.putExtra("ITEM_ONE",ITEM_SEVEN01);
                    context.startActivity(intentTi);
                } else {
                    Toast.makeText(context,"用户登录失败",Toast.LENGTH_SHORT).show();
                }
                //结果打印--调试
                Mlog.i("aaa", "AccountId==" + logint.getAccountId());
                // Logging runs after both branches, but not after the early return for a missing
                // body.
                Mlog.i("aaa", "Message==" + logint.getMessage());
            }
            @Override
            public void onFailure(Call<LoginT> call, Throwable t) {
                ToastMessage.ToastMesages(context, "登录失败，请检查网络");
            }
        });
    }
}
