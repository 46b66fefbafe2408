/*
 * Password-reset screen with fields for phone, new password, confirmation and SMS code. The code
 * link reads the phone and calls getSmsCodeForReset. The confirm view yes_bian runs resetPassword,
 * which builds a Retrofit client, refreshes the String fields through getTextAll and passes the
 * client to checkAndSubmit. checkAndSubmit validates the input and calls getWangMima; on a reply
 * with a body it shows the server's message and closes the page about one second later.
 * signin_no_photo clears the phone field.
 */
package com.raltavik.hds.tinkkaoyan.Signin;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.api.retrofit.getSMSCode;
import com.raltavik.hds.tinkkaoyan.bean.Info;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class Tink_wang_pwd extends AppCompatActivity implements View.OnClickListener {

    String accountId;

    /**
     * These stay null until getTextAll fills them. checkAndSubmit calls equals on them, so it must
     * follow getTextAll, as resetPassword does.
     */
    String phone=null;
    String pwd=null;
    String yes_pwd=null;
    String yzm=null;


    /**
     * Base URL shared by the clients that resetPassword and requestSmsCode build.
     */
    String urlpath="https://www.exam-prep.example";
    TextView Tv_signin_yzm;


    EditText et_signin_photo;
    EditText et_signin_pwd;
    EditText et_signin_yes_pwd;
    EditText et_signin_yzm;

    TextView yes_bian;

    ImageView img_back;

    ImageView signin_no_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_tink__wang_pwd);
        initView();//初始化控件
        changeSigninHint();//编辑控件hint样式
        onClickView(); //控件点击注册
    }


    private void getTextAll() {
        phone = et_signin_photo.getText().toString().trim();
        pwd = et_signin_pwd.getText().toString().trim();
        yes_pwd = et_signin_yes_pwd.getText().toString().trim();
        yzm = et_signin_yzm.getText().toString().trim();
    }

    /**
     * Receives the service built in resetPassword, so the reset request uses that client.
     */
    private void checkAndSubmit(getSMSCode getWang) {
        // Any of the four trimmed fields being empty gives the empty-input toast before any
        // request is made.
        if(!phone.equals("")&&!pwd.equals("")&&!yes_pwd.equals("")&&!yzm.equals("")&&!yes_pwd.equals("") ){
            // Exact comparison; on a mismatch no request is sent.
            if(!yes_pwd.equals(pwd)){
                Toast.makeText(getApplicationContext(), "两次输入的密码不一样", Toast.LENGTH_SHORT).show();
            }else {

                // Arguments go in the order phone, code, new password, confirmation. Any change
                // here must match the getWangMima declaration in getSMSCode.
                Call<Info> body = getWang.getWangMima(phone, yzm, pwd, yes_pwd);
                body.enqueue(new Callback<Info>() {
                    @Override
                    public void onResponse(Call<Info> call, Response<Info> response) {
                        Info info = response.body();
                        // A null body, such as on a non-2xx reply, returns quietly: no toast, and
                        // the page stays open.
                        if (info == null) {
                            return;
                        }
                        String message = info.getMessage();
                        Log.i("aaa","++++++++++"+message);
                        // The message is shown whatever it says, and the page then closes without
                        // checking whether the reset worked, unlike the sign-up page, which checks
                        // the message.
                        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                        //一秒后关闭页面
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    finish();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                    @Override
                    public void onFailure(Call<Info> call, Throwable t) {
                    }
                });

            }

        }else {
            Toast.makeText(getApplicationContext(),"输入不能为空不能为空",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Unlike the sign-up page, the clear-phone image is wired here, and yes_bian serves as the
     * submit button.
     */
    private void onClickView() {
        Tv_signin_yzm.setOnClickListener(this); //验证码
        Tv_signin_yzm.setOnClickListener(this);
        img_back.setOnClickListener(this);      //返回
        yes_bian.setOnClickListener(this);
        signin_no_photo.setOnClickListener(this); //清空手机号
    }

    /**
     * The EditTexts are found in changeSigninHint, not here. onCreate calls both before any click
     * can arrive.
     */
    private void initView() {
        Tv_signin_yzm= (TextView) findViewById(R.id.Tv_signin_yzm);
        img_back= (ImageView) findViewById(R.id.img_back);
        signin_no_photo= (ImageView) findViewById(R.id.signin_no_photo);

        yes_bian= (TextView) findViewById(R.id.yes_bian);
    }

/**
 * The client is built before validation, so it is created even when checkAndSubmit rejects the
 * input and no request is sent.
 */
private void resetPassword()
{
    Retrofit retrofit=new Retrofit.Builder().baseUrl(urlpath)
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create()).build();
    getSMSCode getWang = retrofit.create(getSMSCode.class);
    getTextAll();
    checkAndSubmit(getWang);
}
    /***
     * 修改密码的验证码
     */
    private void requestSmsCode(String phone) {
        Retrofit retrofit=new Retrofit.Builder().baseUrl(urlpath)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create()).build();
        getSMSCode getCode=retrofit.create(getSMSCode.class);
        // This page calls getSmsCodeForReset, where the sign-up page calls getSmsCode.
        Call<Info> body = getCode.getSmsCodeForReset(phone);

        body.enqueue(new Callback<Info>() {
            @Override
            public void onResponse(Call<Info> call, Response<Info> response) {
                Info info = response.body();
                // Returns without a toast when there is no body; the sign-up page shows a no-data
                // toast in the same case.
                if (info == null) {
                    return;
                }
                String message = info.getMessage();
                Log.i("aaa","==="+info);
                Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Call<Info> call, Throwable t) {

            }
        });
    }

    /**
     * Also finds the four EditTexts that getTextAll and onClick read; a click before this runs
     * would find them null.
     */
    private void changeSigninHint() {


        Tv_signin_yzm= (TextView) findViewById(R.id.Tv_signin_yzm);
        //下划线
        Tv_signin_yzm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        et_signin_photo= (EditText) findViewById(R.id.et_signin_photo);
        et_signin_pwd= (EditText) findViewById(R.id.et_signin_pwd);
        et_signin_yes_pwd= (EditText) findViewById(R.id.et_signin_yes_pwd);
        et_signin_yzm= (EditText) findViewById(R.id.et_signin_yzm);
        SpannableString s1 = new SpannableString("请输入手机号码");
        SpannableString s2 = new SpannableString("请输入密码");
        SpannableString s3 = new SpannableString("确定密码");
        SpannableString s4 = new SpannableString("请输入验证码");
        //更改字体大小
        AbsoluteSizeSpan newphp = new AbsoluteSizeSpan(15,true);
        s1.setSpan(newphp,0,s1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s2.setSpan(newphp,0,s2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s3.setSpan(newphp,0,s3.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s4.setSpan(newphp,0,s4.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        et_signin_photo.setHint(new SpannableString(s1));
        et_signin_pwd.setHint(new SpannableString(s2));
        et_signin_yes_pwd.setHint(new SpannableString(s3));
        et_signin_yzm.setHint(new SpannableString(s4));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId())
    {
        case R.id.img_back:
            finish();
            break;
        case R.id.signin_no_photo:
            // Only the text box is cleared; the phone String keeps its old value until the next
            // read.
            et_signin_photo.setText("");//清除手机号
            break;
        case R.id.Tv_signin_yzm:
            // The trimmed phone goes to requestSmsCode without an emptiness check; the callback
            // shows whatever message comes back.
            phone = et_signin_photo.getText().toString().trim();
            requestSmsCode(phone); //验证
            break;
        case R.id.yes_bian: //确认
            resetPassword();
            break;
    }
    }


}
