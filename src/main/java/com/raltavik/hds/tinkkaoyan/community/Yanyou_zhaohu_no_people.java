/*
 * Shows a fixed layout for when nobody is nearby; its only action is the back button, which
 * finishes the host activity.
 */
package com.raltavik.hds.tinkkaoyan.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltavik.hds.tinkkaoyan.R;

public class Yanyou_zhaohu_no_people extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_zhaohu_no_people, container, false);
        initView(view);
        return view;
    }

    LinearLayout mine_friends_back_img;

    private void initView(View view) {
        mine_friends_back_img = (LinearLayout) view.findViewById(R.id.mine_friends_back_img);
        BackClickListener backClickListener =new BackClickListener();
        mine_friends_back_img.setOnClickListener(backClickListener);
    }

    /**
     * Only the back button is registered, and any other id is ignored.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mine_friends_back_img:
                    getActivity().finish();
                    break;
            }
        }
    }
}
