/*
 * Lets the user change the password: the phone field is pre-filled with the account id. The submit
 * row posts the phone, new password, confirmation and verification code through the Retrofit
 * getSMSCode service and parses the reply into Info. The click listener routes back, clear-phone
 * and submit by view id. Submit builds the client, takes a snapshot of the four fields through
 * getText, then enqueues the call. On a reply the server message is toasted and the hosting
 * activity finishes a second later; a reply with no body only shows a toast.
 */
package com.raltavik.hds.tinkkaoyan.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.api.retrofit.getSMSCode;
import com.raltavik.hds.tinkkaoyan.bean.Info;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 功能：设置中的修改密码系统
 */
@SuppressLint("ValidFragment")
public class Mine_setting_mima extends Fragment {
    ImageView img_back, signin_no_photo;
    LinearLayout signin_signin;
    EditText et_signin_photo, et_signin_pwd, et_signin_yes_pwd, et_signin_yzm;
    /**
     * These hold the latest snapshot of the form; getText overwrites all four just before each
     * request, so their starting values matter only until the first submit.
     */
    String photo = null, pwd = null, yes_pwd = null, yzm = null;
    /**
     * Base address given to each Retrofit client this page builds.
     */
    String urlpath = "https://www.exam-app.example";

    String accountId;
    int id;

    @SuppressLint("ValidFragment")
    public Mine_setting_mima(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Mine_setting_mima() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountId = getArguments().getString("accountId");
        // Restores the ids from the argument bundle that the two-argument constructor stored.
        id = getArguments().getInt("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_setting_change_mima, container, false);
        initView(view);
        // Pre-fills the phone field with the account id restored in onCreate; this must come after
        // initView because the field is bound there.
        et_signin_photo.setText(accountId);
        Mlog.i("aaa","获取到ID:" + accountId);
        return view;
    }

    private void initView(View view) {
        img_back = (ImageView) view.findViewById(R.id.img_back);
        signin_no_photo = (ImageView) view.findViewById(R.id.signin_no_photo);
        et_signin_photo = (EditText) view.findViewById(R.id.et_signin_photo);
        et_signin_pwd = (EditText) view.findViewById(R.id.et_signin_pwd);
        et_signin_yes_pwd = (EditText) view.findViewById(R.id.et_signin_yes_pwd);
        et_signin_yzm = (EditText) view.findViewById(R.id.et_signin_yzm);
        signin_signin = (LinearLayout) view.findViewById(R.id.signin_signin);
        MimaClickListener mp = new MimaClickListener();
        img_back.setOnClickListener(mp);
        signin_no_photo.setOnClickListener(mp);
        signin_signin.setOnClickListener(mp);
    }

    class MimaClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_back:
                    getActivity().finish();
                    break;

                case R.id.signin_no_photo:
                    // Saves the current phone text into photo and then clears the field; the next
                    // submit overwrites photo with the field's new, possibly empty, contents
                    // through getText.
                    photo = et_signin_photo.getText().toString();
                    et_signin_photo.setText("");
                    break;
                case R.id.signin_signin:
                    getPostService();
                    break;
            }
        }
    }

    private void getText() {
        photo = et_signin_photo.getText().toString().trim();
        pwd = et_signin_pwd.getText().toString().trim();
        yes_pwd = et_signin_yes_pwd.getText().toString().trim();
        yzm = et_signin_yzm.getText().toString().trim();
    }

    private void getPostService() {
        // A new Retrofit client is built on every submit. Converters are tried in the order they
        // are added, so the scalars converter handles plain strings and primitives, and objects
        // such as Info fall through to Gson.
        Retrofit retrfit = new Retrofit.Builder()
                .baseUrl(urlpath)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        getSMSCode getChangemimi = retrfit.create(getSMSCode.class);
        // Must run before the call is built, because the call takes the four values as this
        // snapshot leaves them, trimmed of surrounding whitespace.
        getText();
        Call<Info> changmimaCall = getChangemimi.getChangeMIma(photo, pwd, yes_pwd, yzm);
        changmimaCall.enqueue(new Callback<Info>() {
            @Override
            public void onResponse(Call<Info> call, Response<Info> response) {
                Info info = response.body();
                // Retrofit gives a null body for, among other cases, a non-2xx status, where it
                // fills errorBody instead; then only a toast is shown and the page stays open.
                if (info == null) {
                    Toast.makeText(getContext(), "修改密码没返回数据", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_LONG).show();
                // Taken now: once the screen is left, the page has no activity any more.
                final android.app.Activity activity = getActivity();
                // Sleeping on a separate thread keeps the UI thread free to show the Toast during
                // the one-second wait before the captured activity is finished.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            activity.finish();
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
}
