/*
 * Shows a static instruction screen from the mine_setting_about_jiaocheng layout; its only
 * behaviour is a back row that finishes the hosting activity. The account id and numeric id are
 * held in fields and in the argument bundle, so they come back when Android recreates the page.
 */
package com.raltavik.hds.tinkkaoyan.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltavik.hds.tinkkaoyan.R;

public class Mine_setting_about_shuoming extends Fragment {
    LinearLayout mine_setting_about_shuoming_back_img;

    String accountId;
    int id;

    public Mine_setting_about_shuoming(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Mine_setting_about_shuoming() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the ids from the bundle that the two-argument constructor filled.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_setting_about_jiaocheng,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mine_setting_about_shuoming_back_img = (LinearLayout) view.findViewById(R.id.mine_setting_about_shuoming_back_img);
        // A fresh listener is made for each view creation and attached to the back row only.
        returnToback rt = new returnToback();
        mine_setting_about_shuoming_back_img.setOnClickListener(rt);
    }
    class returnToback implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // The back row is the only case, so ending that case without a break leaves nothing
            // for it to fall into.
            switch (v.getId()){
                case R.id.mine_setting_about_shuoming_back_img:
                    getActivity().finish();
            }
        }
    }

}
