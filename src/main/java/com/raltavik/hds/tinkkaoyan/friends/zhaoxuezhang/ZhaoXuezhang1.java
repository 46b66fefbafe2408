/*
 * Lets the user review and resubmit a request tied to an account: the screen loads the saved
 * target school, major and contact numbers into five input fields, checks the edited values on
 * submit, sends them through UpdateFindFriend and, once the server answers, shows a confirmation
 * dialog whose button closes the screen. The account id arrives as the "accountId" intent extra
 * and is shared by the load and the update calls. initView binds the views before it calls
 * loadSavedRequest, since the load callback writes straight into those EditText fields.
 */
package com.raltavik.hds.tinkkaoyan.friends.zhaoxuezhang;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.SelectFriend;
import com.raltavik.hds.tinkkaoyan.bean.updataeFindFriend;
import com.raltavik.hds.tinkkaoyan.getminemessage.friends.SelectFindFriend;
import com.raltavik.hds.tinkkaoyan.getminemessage.friends.UpdateFindFriend;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.ISelectFriend;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.IupdataeFindFriend;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

public class ZhaoXuezhang1 extends AppCompatActivity implements View.OnClickListener {

    LinearLayout fuxi_yinyu_back_ll;
    String accountId;
    String targetSchool;
    String major;
    String phone, qqNumber, weixinNumber;
    TextView tijiao_ti;
    EditText baokao_sc, zhuanye_sc, photo_sc, qq_sc, weixin_sc;
    TextView yeyey_es;
    Dialog dlog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_zhao_xuezhang);
        // Null if the starting intent has no such extra; it is passed unchanged to both the load
        // and the update requests.
        accountId = getIntent().getStringExtra("accountId");
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
         fuxi_yinyu_back_ll=findViewById(R.id.fuxi_yinyu_back_ll);
        baokao_sc=findViewById(R.id.baokao_sc);
        zhuanye_sc=findViewById(R.id.zhuanye_sc);
        photo_sc=findViewById(R.id.photo_sc);
        qq_sc=findViewById(R.id.qq_sc);
        weixin_sc=findViewById(R.id.weixin_sc);

        /**
         * 初始化提交按钮
         */
        tijiao_ti=findViewById(R.id.tijiao_ti);
        // Relabels the submit button, as this screen always starts from a saved request.
        tijiao_ti.setText("重新提交");

        fuxi_yinyu_back_ll.setOnClickListener(this);
        tijiao_ti.setOnClickListener(this);
        /**
         * 初始化数据信息
         */
        loadSavedRequest();
    }

    /**
     * Fetches the saved request for accountId and, when the callback fires, copies its five values
     * from getTFindSenior() into the matching inputs; until then the fields keep what the layout
     * defines.
     */
    private void loadSavedRequest() {
        SelectFindFriend selectFindFriend=new SelectFindFriend(ZhaoXuezhang1.this);
        selectFindFriend.selectFindFriend(accountId, new ISelectFriend() {
            @Override
            public void iSelectFriend(SelectFriend selectFriend) {
                String school = selectFriend.getTFindSenior().getTargetSchool();
                baokao_sc.setText(school);
                String major = selectFriend.getTFindSenior().getMajor();
                zhuanye_sc.setText(major);
                String phot = selectFriend.getTFindSenior().getPhone();
                photo_sc.setText(phot);
                String qqNum = selectFriend.getTFindSenior().getQqNumber();
                qq_sc.setText(qqNum);
                String weixin = selectFriend.getTFindSenior().getWeixinNumber();
                weixin_sc.setText(weixin);
            }
        });
    }

    /**
     * 获取填写的内容
     */
    private void getEdtext() {
        // Values are trimmed, so input of only spaces counts as empty in the checks below and is
        // sent without the surrounding spaces.
        targetSchool = baokao_sc.getText().toString().trim();
        major = zhuanye_sc.getText().toString().trim();
        phone = photo_sc.getText().toString().trim();
        qqNumber = qq_sc.getText().toString().trim();
        weixinNumber = weixin_sc.getText().toString().trim();

        // School and major are both required; after that at least one contact is needed. Example:
        // school and major filled, phone and WeChat blank, QQ "12345" passes the second check and
        // is submitted.
        if (targetSchool.equals("") || major.equals("")) {
            ToastMessage.ToastMesages(this,"填写内容不能为空");
        } else if (phone.equals("") && qqNumber.equals("") && weixinNumber.equals("")) {
            ToastMessage.ToastMesages(this,"联系方式必填一项");
        } else {
            UpdateFindFriend updateFindFriend = new UpdateFindFriend(this);
            // All five values go to the server, including any contact fields left as empty
            // strings.
            updateFindFriend.updateFindFriend(accountId, targetSchool, major, phone, qqNumber, weixinNumber, new IupdataeFindFriend() {
                @Override
                public void iUpdateFindFriend(updataeFindFriend updataeFindFriend) {
                    // A null result shows a fixed notice and leaves the screen open; a non-null
                    // one shows the server's message and then the confirmation dialog.
                    if (updataeFindFriend != null) {
                        String message = updataeFindFriend.getMessage();
                        ToastMessage.ToastMesages(ZhaoXuezhang1.this,message);
                        showSubmittedDialog();
                    } else {
                        ToastMessage.ToastMesages(ZhaoXuezhang1.this,"没有数据");
                    }
                }
            });
        }
    }


    /**
     * 设置点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tijiao_ti:
                tijiao();
                break;
            case R.id.fuxi_yinyu_back_ll:
               this.finish();
                break;
        }
    }

    private void tijiao() {
        getEdtext();
    }

    /**
     * 加入dialog 弹窗
     */
    public void showSubmittedDialog() {
        // Each call builds a new dialog and replaces the reference held in dlog, which the button
        // listener below dismisses.
        View customDialog = getLayoutInflater().inflate(R.layout.tijiao_cg, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.tijiao_ct);
        dlog = builder.create();
        dlog.show();
        // Set after show(), because AlertDialog installs its own layout when it is first shown and
        // would replace a view set earlier.
        dlog.getWindow().setContentView(customDialog);

        yeyey_es = customDialog.findViewById(R.id.yeyey_es);
        yeyey_es.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlog.dismiss();
                // Closing the dialog also finishes the activity, returning to the screen that
                // launched it.
                ZhaoXuezhang1.this.finish();
            }
        });


    }

}
