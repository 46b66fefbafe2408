/*
 * Shows the feedback screen: a text box, a submit button and a back row, with one click listener
 * shared by the button and the back row. Pressing submit shows a long Toast that echoes the typed
 * text, and the back row finishes the hosting activity. The ids are kept in fields and in the
 * argument bundle, so onCreate restores them after Android recreates the page.
 */
package com.raltavik.hds.tinkkaoyan.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.R;

/**
 * 功能：我的设置中的意见反馈
 */

public class Mine_setting_about_yijianfankui extends Fragment{
    LinearLayout mine_yijianfankui_back_img;
    TextView about_yijian_go;
    EditText fankuiyijian_tv;

    String accountId;
    int id;

    public Mine_setting_about_yijianfankui(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Mine_setting_about_yijianfankui() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the ids from the argument bundle that the two-argument constructor stored.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_setting_about_yijianfakui_all,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mine_yijianfankui_back_img  = (LinearLayout) view.findViewById(R.id.mine_yijianfankui_back_img);
        about_yijian_go = (TextView) view.findViewById(R.id.about_yijian_go);
        fankuiyijian_tv = (EditText) view.findViewById(R.id.fankuiyijian_tv);
        // One listener instance serves both clickable views and tells them apart by id in onClick.
        FankuiClickListener oab = new FankuiClickListener();
        mine_yijianfankui_back_img.setOnClickListener(oab);
        about_yijian_go.setOnClickListener(oab);
    }

    class FankuiClickListener  implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.mine_yijianfankui_back_img:
                    getActivity().finish();
                    break;
                case R.id.about_yijian_go:
                    // getText() returns an Editable that the string concatenation turns into text,
                    // so the Toast shows the current contents; an empty box gives just the prefix.
                    Toast.makeText(getContext(),"内容是："+fankuiyijian_tv.getText(),Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

}
