package com.raltavik.hds.tinkkaoyan.work;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 已批阅详细: 和 Work_yipiyue 同一个批阅界面, 作文号和标题取自宿主页面的 intent ("articleId", "titlemm")
 */
public class Work_yiPiyuexiaongxi extends Work_yipiyue {

    public Work_yiPiyuexiaongxi(String accountId, int id) {
        super(accountId, id, null, null);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Work_yiPiyuexiaongxi() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            articleId = getActivity().getIntent().getStringExtra("articleId");
            titlemm = getActivity().getIntent().getStringExtra("titlemm");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
