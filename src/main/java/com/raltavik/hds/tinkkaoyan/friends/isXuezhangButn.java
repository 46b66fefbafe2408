/*
 * Collects target school, major and at least one contact, then saves them for accountId through
 * GetsaveFindFriend. The submit button calls tijiao, which calls getEdtext: it trims the five
 * fields, checks the required ones and starts the save request. A non-null reply shows its message
 * and opens showSubmittedDialog. tabHandler comes from the constructor or, after recreation, from
 * TinkActivity in onCreate. The back row switches the main screen to its home tab instead of
 * closing anything.
 */
package com.raltavik.hds.tinkkaoyan.friends;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.TinkActivity;
import com.raltavik.hds.tinkkaoyan.bean.SaveFindFriend;
import com.raltavik.hds.tinkkaoyan.getminemessage.friends.GetsaveFindFriend;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.IGetsaveFindFriend;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

/**
 * A form for target school, major and contact details. After a successful save, a dialog sends a
 * message through the handler tabHandler.
 */
public class isXuezhangButn extends Fragment {
    LinearLayout fuxi_yinyu_back_ll;
    EditText baokao_sc,zhuanye_sc,photo_sc,qq_sc,weixin_sc;
    View view;

    TextView tijiao_ti;
    String  targetSchool,major,phone,qq_number,weixin_number;
    /**
     * Restored from the arguments in onCreate; the form steps here do not read it.
     */
    boolean isContent = true;
    String  accountId;
    TextView yeyey_es;
    Dialog dlog;
    /**
     * Not put into the arguments, because a Handler is not a value a Bundle can hold, so onCreate
     * takes it from the host activity instead.
     */
    Handler tabHandler;

    public isXuezhangButn(String accountId, boolean isContent, Handler tabHandler) {
        this.accountId = accountId;
        this.isContent = isContent;
        this.tabHandler = tabHandler;
        Log.i("isContent","444444444>id==>"+accountId+"      isContent==>"+isContent);
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putBoolean("isContent", isContent);
        setArguments(args);
        }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public isXuezhangButn() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountId = getArguments().getString("accountId");
        isContent = getArguments().getBoolean("isContent");
        // Only fills tabHandler when none was passed in and the host is a TinkActivity; otherwise
        // it stays as it was.
        if (tabHandler == null && getActivity() instanceof TinkActivity) {
            tabHandler = ((TinkActivity) getActivity()).tabHandler; // recreated: the main screen's handler again
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_zhao_xuezhang, container, false);
        Log.i("isContent","5555555555555>");
        initView(view);

        return view;
    }

    private void initView(View view) {
        fuxi_yinyu_back_ll = view.findViewById(R.id.fuxi_yinyu_back_ll);
        baokao_sc = view.findViewById(R.id.baokao_sc);
        zhuanye_sc = view.findViewById(R.id.zhuanye_sc);
        photo_sc = view.findViewById(R.id.photo_sc);
        qq_sc = view.findViewById(R.id.qq_sc);
        weixin_sc = view.findViewById(R.id.weixin_sc);
        tijiao_ti = view.findViewById(R.id.tijiao_ti);


        ClickListener clickListener = new ClickListener();
        fuxi_yinyu_back_ll.setOnClickListener(clickListener);
        tijiao_ti.setOnClickListener(clickListener);

    }

    class ClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
           switch (v.getId()){
               case R.id.tijiao_ti:
                   tijiao();
                   break;
               case R.id.fuxi_yinyu_back_ll:
                  // As a tab of the main screen, back goes to the home tab instead of closing it.
                  getActivity().findViewById(R.id.ll_home).performClick();
                   break;
           }
        }
    }

    //数据请求
    private void getEdtext() {
        // Trimming makes a field that holds only spaces count as empty in the checks below.
        targetSchool = baokao_sc.getText().toString().trim();
        major = zhuanye_sc.getText().toString().trim();
        phone = photo_sc.getText().toString().trim();
         qq_number = qq_sc.getText().toString().trim();
        weixin_number = weixin_sc.getText().toString().trim();
        // School and major must both be filled before contacts are checked. For example, school
        // "A", major "B" and all three contacts empty gives the contact toast and sends no
        // request. An empty school gives the school toast whatever the contacts hold.
        if (!targetSchool.equals("")&&!major.equals("")){
            if (phone.equals("")&&qq_number.equals("")&&weixin_number.equals("")){
                ToastMessage.ToastMesages(getContext(),"联系方式必填一项");
            }else {
                // Contact fields the user left empty are sent as empty strings.
                new GetsaveFindFriend(getContext()).saveFindFriend(accountId, targetSchool, major
                        , phone+"", qq_number+"", weixin_number+"", new IGetsaveFindFriend() {
                    @Override
                    public void iSaveFindFriend(SaveFindFriend saveFindFriend) {
                    // On a null response a toast is shown. No dialog opens and tabHandler gets nothing.
                    if (saveFindFriend!=null){
                        String message = saveFindFriend.getMessage();

                        // Shows whatever message the server returned. Any non-null reply then
                        // opens the dialog, whatever the message says.
                        ToastMessage.ToastMesages(getActivity(),message);
                        showSubmittedDialog();
                    }else {
                        ToastMessage.ToastMesages(getContext(),"没有数据");
                    }
                    }
                });
            }
        }else {
            ToastMessage.ToastMesages(getContext(),"院校专业不能为空");
        }

    }
    private void tijiao() {
     getEdtext();
    }
    /**
     * Opens the confirmation dialog. Only a tap on yeyey_es sends to tabHandler; closing the dialog any
     * other way sends nothing.
     */
    public void showSubmittedDialog() {
        // Inflated with no parent because it becomes the dialog window's whole content.
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.tijiao_cg, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.tijiao_ct);
        dlog = builder.create();
        dlog.show();
        // Set after show(): AlertDialog installs its own content when it is first shown, which
        // would replace a view set earlier.
        dlog.getWindow().setContentView(inflate);
        yeyey_es = inflate.findViewById(R.id.yeyey_es);
        yeyey_es.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries what 1 and an int entry "mima" set to 2, both fixed here; their meaning
                // is up to the receiving handler.
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("mima",2);
                message.setData(bundle);
                tabHandler.sendMessage(message);

                // Closes the dialog only after the message has been queued.
                dlog.dismiss();
            }
        });
    }

}
