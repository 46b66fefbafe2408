/*
 * Login screen for the app. On create it reads the saved session from the "ninihao" preferences;
 * if a nonzero id is stored, it logs into the EMClient chat service and jumps straight to
 * TinkActivity. Otherwise the login button runs getTextLogin, which checks that phone and password
 * are non-empty and calls login. login posts them through Retrofit, and on result 0 it stores the
 * session, logs into chat and asks Kan_ti_messgae whether a test is pending. The fields accountId
 * and id carry the server's answer from the Retrofit callback to get_ti, which picks the next
 * screen.
 */
package com.raltavik.hds.tinkkaoyan.TinkLogin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.raltavik.hds.tinkkaoyan.Item_to_Yes;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.Signin.Tink_Signin;
import com.raltavik.hds.tinkkaoyan.Signin.Tink_wang_pwd;
import com.raltavik.hds.tinkkaoyan.SysApplication;
import com.raltavik.hds.tinkkaoyan.TinkActivity;
import com.raltavik.hds.tinkkaoyan.api.retrofit.TextInterface;
import com.raltavik.hds.tinkkaoyan.bean.KanTi;
import com.raltavik.hds.tinkkaoyan.bean.TextI;
import com.raltavik.hds.tinkkaoyan.getminemessage.login_signin.Kan_ti_messgae;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.login_signin.get_kan_ti_s;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TinkLogin extends AppCompatActivity implements View.OnClickListener {
     EditText phone;
     EditText pwd;
     TextView tv_signin;
     TextView w_poss;
     String mine_phone;
     String mine_pwd;
    String urlpath = "https://www.app-server.example";
    String  accountId;
      int id;
     String message;
      final int resultCode=2;

    LinearLayout login_p;
    /**
     * Built without a Looper argument, so it binds to the thread that creates the activity, the
     * main thread. handleMessage copies the bundle's id into the field and falls back to 0 when
     * the key is absent; the accountId also put in the bundle is not read here.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            id = data.getInt("id", 0);

        }

    };

    ImageView no_photo;
  /**
   * Callback passed to Kan_ti_messgae by isKanTi. It reads the accountId and id fields that login
   * sets, so it depends on login having run first.
   */
  get_kan_ti_s get_ti=new get_kan_ti_s() {
      @Override
      public void get_ti_s(KanTi kanTi) {

          if (kanTi!=null){
              int newTest= kanTi.getNewTest();
              // A newTest of 1 opens Item_to_Yes with ITEM_ONE 17, and any other value opens
              // TinkActivity. Both branches finish this screen so that Back does not return to the
              // login form.
              if (newTest==1){
                  Intent intentTi=new Intent(TinkLogin.this,Item_to_Yes.class);
                  intentTi.putExtra("accountId",accountId);
                  intentTi.putExtra("id",id);
                  int ITEM_SEVEN01=17;
                  intentTi.putExtra("ITEM_ONE",ITEM_SEVEN01);
                  startActivity(intentTi);
                  finish();
              }else {
                  Intent intentTink=new Intent(TinkLogin.this,TinkActivity.class);
                  intentTink.putExtra("accountId",accountId);
                  intentTink.putExtra("id",id);
                  startActivity(intentTink);
                  finish();
              }

          }else {
              // A null answer only shows a toast and leaves the user on the login screen.
              ToastMessage.ToastMesages(TinkLogin.this,"查看是否做题没返回数据");
          }
      }
  };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_tink_login);
        SysApplication.getInstance().addActivity(this);
        // changeLoginHint runs before initView. Both look up w_poss, but only initView attaches
        // its click listener.
        changeLoginHint();
        SigninTV();
        initView();
        // Same preferences file and keys that login writes, so an earlier successful login skips
        // this screen.
        SharedPreferences sp=this.getSharedPreferences("ninihao",Context.MODE_PRIVATE);
        String accountid=sp.getString("accountId","");
        String username=sp.getString("username","");
        String password=sp.getString("pwad","");
        int id=sp.getInt("id",0);
        Mlog.i("TinkActivity","id====>"+id);
        // Only a stored nonzero id leads to auto-login. A missing id reads as 0 and keeps the
        // login form showing.
        if (accountid!=null&&id!=0){
            // The chat login is asynchronous; the activity switch below does not wait for it.
            HuanXin(username, password);
            Intent intentTink=new Intent(TinkLogin.this,TinkActivity.class);
            intentTink.putExtra("accountId",accountid);
            intentTink.putExtra("id",id);
            startActivity(intentTink);
            finish();
        }


    }

    private boolean isFirstRun(SharedPreferences sharedP, SharedPreferences.Editor editor) {
        boolean isFirstRun = sharedP.getBoolean("isFirstRun", true);
        if (isFirstRun) {
            editor.putBoolean("isFirstRun", false);
            return true;
        } else
            return false;
    }

    private void initView() {
        login_p = (LinearLayout) findViewById(R.id.login_p);
        login_p.setOnClickListener(this);
        w_poss = (TextView) findViewById(R.id.w_poss);
        w_poss.setOnClickListener(this);
        no_photo = (ImageView) findViewById(R.id.no_photo);
        no_photo.setOnClickListener(this);
    }

    private void SigninTV() {

        tv_signin = (TextView) findViewById(R.id.tv_signin);
        // setFlags replaces all paint flags with the underline flag alone rather than adding to
        // the existing ones.
        tv_signin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent signinintent = new Intent(TinkLogin.this, Tink_Signin.class);
                startActivity(signinintent);
            }
        });
    }

    private void changeLoginHint() {
        phone = (EditText) findViewById(R.id.login_photo);
        phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        pwd = (EditText) findViewById(R.id.login_pwd);
        w_poss = (TextView) findViewById(R.id.w_poss);
        w_poss.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        SpannableString phoneHint = new SpannableString("手机号码");
        SpannableString pwdHint = new SpannableString("请输入密码");
        // The true flag makes 15 a size in density-independent pixels. The one span instance is
        // applied to both hint strings.
        AbsoluteSizeSpan hintSize = new AbsoluteSizeSpan(15, true);
        phoneHint.setSpan(hintSize, 0, phoneHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pwdHint.setSpan(hintSize, 0, pwdHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phone.setHint(new SpannableString(phoneHint));
        pwd.setHint(new SpannableString(pwdHint));


    }


    @Override
    public void onClick(View v) {
        // tv_signin is not routed through here because it has its own listener from SigninTV.
        switch (v.getId()) {
            case R.id.no_photo:
                // Clears only the phone field; the password is left as typed.
                phone.setText("");
                break;
            case R.id.login_p:
                getTextLogin();
                break;
            case R.id.w_poss:
                Intent intent = new Intent(TinkLogin.this, Tink_wang_pwd.class);
                startActivity(intent);
                break;
        }
    }

    public void getTextLogin() {

         // Both values are trimmed, so input made only of spaces counts as empty and is refused
         // with a toast.
         mine_phone = phone.getText().toString().trim();
         mine_pwd = pwd.getText().toString().trim();
        Mlog.i("text", "photo===" + mine_phone);
        // The password is masked in the log: an empty one logs as empty, and anything else logs as
        // three asterisks.
        Mlog.i("text", "pwd===" + (mine_pwd.equals("") ? "" : "***"));
        if (!mine_phone.equals("") && !mine_pwd.equals("")) {
            login(mine_phone, mine_pwd);
        } else {
            ToastMessage.ToastMesages(this,"输入不能为空");
        }


    }


    /**
     * Builds the service from return_TextLogin and enqueues getUserId asynchronously. On Android,
     * Retrofit delivers onResponse and onFailure on the main thread, so the toasts and activity
     * starts inside them run on the UI thread.
     */
    public void login(final String phone,String password){
        Retrofit retrofit= return_TextLogin.build();
        TextInterface ti=retrofit.create(TextInterface.class);
          Call<TextI> textICall=ti.getUserId(phone,password);
                textICall.enqueue(new Callback<TextI>() {
                    @Override
                    public void onResponse(Call<TextI> call, Response<TextI> response) {
                        // body() is null for non-2xx responses, which leads to the empty-object
                        // toast below.
                        TextI textI=response.body();
                        Mlog.i("mobilePhone", "accountId====" +accountId);
                        if (textI!=null){
                            int result=textI.getResult();
                            // Result 0 is success; any other code shows the server's message as a
                            // toast.
                            if (result==0){
                                accountId=textI.getAccountId();
                                id=textI.getId();
                                Mlog.i("momoppoposn", "accountId====" +accountId);
                                Mlog.i("momoppoposn", "id====" +id);
                                /**
                                 * 保存用户
                                 */
                                SharedPreferences sp=TinkLogin.this.getSharedPreferences("ninihao",Context.MODE_PRIVATE);
                                // commit writes synchronously, before the chat login and isKanTi
                                // start. The saved session is therefore in place for the
                                // auto-login path in onCreate even if the app closes during the
                                // later steps.
                                SharedPreferences.Editor  editor=sp.edit();
                                editor.putString("accountId",accountId);
                                editor.putString("username",phone);
                                editor.putString("pwad","000000");
                                editor.putInt("id",id);
                                editor.commit();
                                // Logs into chat with the phone number as user name and the same
                                // password value that was just stored under "pwad".
                                HuanXin(phone, "000000");

                                String message= textI.getMessage();
                                Mlog.i("mobilePhone", "textI====" +textI);
                                Mlog.i("mobilePhone", "id===" +id);
                                Mlog.i("mobilePhone", "message====" +message);
                                Message me = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", id);
                                bundle.putString("accountId", accountId);
                                me.setData(bundle);
                                // Posts the id to myHandler, which assigns it to the same id field
                                // on the main thread.
                                myHandler.sendMessage(me);
                                // Starts the check whose answer, delivered to get_ti, chooses
                                // between Item_to_Yes and TinkActivity.
                                isKanTi(accountId,id);
                            }else {
                                Toast.makeText(getApplicationContext(),textI.getMessage(),Toast.LENGTH_SHORT).show();
                            }

                        }else {
                            Mlog.i("text","==="+textI);
                            Toast.makeText(getApplicationContext(),"对象为空",Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onFailure(Call<TextI> call, Throwable t) {
                        // Runs for network or conversion errors, not for refusals from the server,
                        // which arrive in onResponse.
                        Toast.makeText(getApplicationContext(),"登录失败，请检查网络",Toast.LENGTH_SHORT).show();
                    }
                });

    }
    /**
     * Logs into the EMClient chat SDK. Every outcome, errors included, is only logged, so a failed
     * chat login never blocks the navigation done by the callers.
     */
    private void HuanXin(String phone,String password){
        EMClient.getInstance().login(phone, password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                Mlog.i("sendMessage","登录成功");
            }

            @Override
            public void onProgress(int progress, String status) {
                Mlog.i("sendMessage","登录为止");
            }

            @Override
            public void onError(final int code, final String message) {
                Mlog.i("sendMessage","登录失败="+ code+"    ===s=="+message);

            }
        });

    }
    /**
     * Creates a Kan_ti_messgae bound to this activity and asks it about the given accountId; the
     * result comes back through get_ti.
     */
    private void isKanTi(String accountId, int id){
        Kan_ti_messgae kan_ti_message=new Kan_ti_messgae(TinkLogin.this);
        kan_ti_message.kan_ti_m(accountId,get_ti);
    }

}
