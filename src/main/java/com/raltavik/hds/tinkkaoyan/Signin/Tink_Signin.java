/*
 * Registration screen: it reads nickname, phone, password, confirmation and SMS-code fields, can
 * request a code for the entered phone, and submits the form. onCreate finds the views, styles the
 * hints and wires the clicks. A register click runs getTextAll and then checkAndSubmit, which
 * passes the values to set_TextSignin; the outcome comes back later through signinCallback. The
 * code link calls requestSmsCode, which builds its own Retrofit client and only shows the reply as
 * a toast. The String fields are state shared between these steps and are refilled from the
 * EditTexts just before each use.
 */
package com.raltavik.hds.tinkkaoyan.Signin;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.TinkLogin.TinkLogin;
import com.raltavik.hds.tinkkaoyan.api.retrofit.getSMSCode;
import com.raltavik.hds.tinkkaoyan.bean.Info;
import com.raltavik.hds.tinkkaoyan.bean.Signin;
import com.raltavik.hds.tinkkaoyan.getminemessage.login_signin.set_TextSignin;
import com.raltavik.hds.tinkkaoyan.interfaces.login_signin.set_signin_o;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Acts as its own click listener; onClick tells the views apart by id.
 */
public class Tink_Signin extends AppCompatActivity implements View.OnClickListener {

    //初始化判断
    String name=null;
    /**
     * These stay null until getTextAll fills them. checkAndSubmit calls equals on them, so getTextAll
     * must run first, as initData does.
     */
    String phone=null;
    String pwd=null;
    String yes_pwd=null;
    String yzm=null;


    /**
     * Base URL of the Retrofit client that requestSmsCode builds.
     */
    String urlpath="https://www.exam-prep.example";
    TextView Tv_signin_yzm;

    /**
     * The EditTexts are assigned in changeSigninHint, not initView, so they stay null until that
     * call in onCreate.
     */
    EditText et_signin_name;
    EditText et_signin_photo;
    EditText et_signin_pwd;
    EditText et_signin_yes_pwd;
    EditText et_signin_yzm;

    ImageView img_back;

    ImageView signin_no_photo;
    TextView signin_signin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden; the layout's img_back image is the way back.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_tink__signin);
        initView();//初始化控件
        changeSigninHint();//编辑控件hint样式
        onClickView(); //控件点击注册
    }


    /**
     * Runs on every register click, so each submit uses the text as it is now, not values left
     * from an earlier click.
     */
    private void initData() {
        getTextAll(); //获取所有文本框内容
        checkAndSubmit();    //判断是否为空
    }


    private void checkAndSubmit() {
        // All five trimmed values must be non-empty, or the user sees the empty-input toast. For
        // example, a nickname of only spaces trims to "" and is rejected. The two passwords are
        // compared only after this check passes.
        if(!name.equals("")&&!phone.equals("")&&!pwd.equals("")&&!yes_pwd.equals("")&&!yzm.equals("")){
            // Exact, case-sensitive comparison; on a mismatch no request is sent.
            if(!yes_pwd.equals(pwd)){
                Toast.makeText(getApplicationContext(), "两次输入的密码不一样", Toast.LENGTH_SHORT).show();
            }else {
                set_TextSignin set_textSignin = new set_TextSignin(this);
                // The result arrives later in signinCallback, not as a return value.
                set_textSignin.setSignin(name,phone,yzm,pwd,yes_pwd,signinCallback);
            }
        }else {
            ToastMessage.ToastMesages(Tink_Signin.this,"输入不能为空");
        }
    }


    //注册结果回调
    set_signin_o signinCallback=new set_signin_o() {
        @Override
        public void signinResult(Signin signin) {
            // A null result gets a generic no-data toast instead of a server message.
            if (signin != null) {
                String message = signin.getMessage();

                Mlog.i("mobilePhone", "signin_0====" + signin);
                Mlog.i("mobilePhone", "signin_0====" + message);
                // Only this exact message leads on to login and closes this page. Any other
                // message is shown to the user.
                if (message.equals("注册成功")){
                    Mlog.i("lllll","==="+signin);
                    // Login opens and finish() removes this page from the back stack, so back from
                    // login does not return to the filled form.
                    Intent intent=new Intent(Tink_Signin.this, TinkLogin.class);
                    startActivity(intent);
                    finish();
                }else {
                    ToastMessage.ToastMesages(Tink_Signin.this, message);
                }
            }else {
                ToastMessage.ToastMesages(Tink_Signin.this,"没有数据");
            }

        }
    };


    /**
     * trim strips surrounding whitespace from every field, passwords included, so " abc " is
     * stored and compared as "abc".
     */
    private void getTextAll() {
        name = et_signin_name.getText().toString().trim();
        phone = et_signin_photo.getText().toString().trim();
        pwd = et_signin_pwd.getText().toString().trim();
        yes_pwd = et_signin_yes_pwd.getText().toString().trim();
        yzm = et_signin_yzm.getText().toString().trim();
    }

    private void onClickView() {
        Tv_signin_yzm.setOnClickListener(this); //验证码
        Tv_signin_yzm.setOnClickListener(this);
        img_back.setOnClickListener(this);      //返回
    }

    /**
     * The register button gets its listener here and the others in onClickView. The EditTexts are
     * found in changeSigninHint, so onCreate must run all three before any click.
     */
    private void initView() {
        Tv_signin_yzm= (TextView) findViewById(R.id.Tv_signin_yzm);
        img_back= (ImageView) findViewById(R.id.img_back);
        signin_no_photo= (ImageView) findViewById(R.id.signin_no_photo);
        signin_signin= (TextView) findViewById(R.id.signin_signin);
        signin_signin.setOnClickListener(this);
    }


    /***
     * 注册的验证码
     */
    private void requestSmsCode(String phone) {
        // A new client is built on each code request. Gson is added before scalars, and Retrofit
        // uses the first converter that accepts a type, so Gson parses the Info reply.
        Retrofit retrofit=new Retrofit.Builder().baseUrl(urlpath)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create()).build();
        getSMSCode getCode=retrofit.create(getSMSCode.class);
        // enqueue returns at once. On Android, Retrofit delivers the callbacks on the main thread,
        // so the toasts can be shown directly.
        getCode.getSmsCode(phone).enqueue(new Callback<Info>() {
            @Override
            public void onResponse(Call<Info> call, Response<Info> response) {
                // body() is null for a non-2xx reply; that case gets the no-data toast.
                Info info = response.body();
                if (info!=null){
                    String message = info.getMessage();
                    Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                }else {
                    ToastMessage.ToastMesages(Tink_Signin.this,"验证码没数据");
                }

            }

            @Override
            public void onFailure(Call<Info> call, Throwable t) {

            }
        });
    }

    /**
     * Besides styling the hints, this finds the five EditTexts that getTextAll and onClick read.
     * It also looks up Tv_signin_yzm again, the same view initView found.
     */
    private void changeSigninHint() {


        Tv_signin_yzm= (TextView) findViewById(R.id.Tv_signin_yzm);
        //下划线
        Tv_signin_yzm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


        et_signin_name= (EditText) findViewById(R.id.et_signin_name);
        et_signin_photo= (EditText) findViewById(R.id.et_signin_photo);
        et_signin_pwd= (EditText) findViewById(R.id.et_signin_pwd);
        et_signin_yes_pwd= (EditText) findViewById(R.id.et_signin_yes_pwd);
        et_signin_yzm= (EditText) findViewById(R.id.et_signin_yzm);
        SpannableString s0 = new SpannableString("请输入昵称");
        SpannableString s1 = new SpannableString("请输入手机号码");
        SpannableString s2 = new SpannableString("请输入6位密码");
        SpannableString s3 = new SpannableString("确定密码");
        SpannableString s4 = new SpannableString("请输入验证码");
        //更改字体大小
        AbsoluteSizeSpan newphp = new AbsoluteSizeSpan(15,true);
        s0.setSpan(newphp,0,s0.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s1.setSpan(newphp,0,s1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s2.setSpan(newphp,0,s2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s3.setSpan(newphp,0,s3.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s4.setSpan(newphp,0,s4.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each hint gets a copy of its styled string, and the size span is copied along with the
        // text.
        et_signin_name.setHint(new SpannableString(s0));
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
        case R.id.Tv_signin_yzm:
            // This overwrites the phone field. getTextAll reads it again on submit, so the two
            // stay in step.
            phone = et_signin_photo.getText().toString().trim();
            // A code is requested only when the trimmed phone is non-empty; no format or length
            // check is made here.
            if(phone!=""&&!phone.equals("")){
                requestSmsCode(phone);
            }else {
                Toast.makeText(getApplicationContext(),"手机号不能为空",Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.signin_signin: //注册
            // Reads every field again at this moment, then validates and submits.
            initData();

            break;
    }
    }


}
