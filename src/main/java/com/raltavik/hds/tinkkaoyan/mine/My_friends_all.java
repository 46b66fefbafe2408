/*
 * Shows a friend list page: ten generated names are bound to a pull-to-refresh list through a
 * stock SimpleAdapter, and a back control closes the host activity. The constructor stores the ids
 * in the fragment arguments and onCreate reads them back, so a rebuilt page keeps them. initView
 * must run before the adapter is attached, because it fills the listview field from the pull
 * wrapper.
 */
package com.raltavik.hds.tinkkaoyan.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友列表界面
 */
public class My_friends_all extends Fragment {
    int id;
    String accountId;
    PullToRefreshListView my_feiends_pulllistview;
    //好友列表
    ListView listview;
    //好友适配器
    SimpleAdapter feiends_adapter;
    List<Map<String,Object>> data;
    LinearLayout mine_friends_back_img;
    //构造函数
    public My_friends_all(String accountId, int id){
        this.accountId=accountId;
        this.id=id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public My_friends_all() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //得到当前View
        View view=inflater.inflate(R.layout.myfriends_all,container,false);
        //控件初始化
        initView(view);

        data=getData();
        // SimpleAdapter copies each map's "name" value into the text1 TextView of the platform's
        // single-line list item. A row without a "name" key would show empty text.
        feiends_adapter=new SimpleAdapter(getContext(),data,android.R.layout.simple_list_item_1,new String[]{"name"},new int[]{android.R.id.text1});
        listview.setAdapter(feiends_adapter);
        return view;
    }
    /**
     * Returns ten rows named 匿名0 through 匿名9, since i runs from 0 up to 9.
     */
    private List<Map<String,Object>> getData(){
        List<Map<String,Object> > list=new ArrayList<>();
        for(int i=0;i<10;i++){
            Map<String,Object> map=new HashMap<>();
            map.put("name","匿名"+i);
            list.add(map);
        }
        return list;
    }
    private void initView(View view) {
        my_feiends_pulllistview=(PullToRefreshListView)view.findViewById(R.id.my_feiends_pulllistview);
        my_feiends_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        // getRefreshableView gives the ListView inside the pull wrapper; onCreateView later sets
        // the adapter on it.
        listview=my_feiends_pulllistview.getRefreshableView();
        //返回键
        mine_friends_back_img=(LinearLayout)view.findViewById(R.id.mine_friends_back_img);
        //实例化事件处理类
        FriendsClickListener jk=new FriendsClickListener();
        //添加点击事件
        mine_friends_back_img.setOnClickListener(jk);

    }
    class FriendsClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.mine_friends_back_img:
                    // Finishes the activity rather than popping a back stack, so the whole host
                    // screen closes.
                    getActivity().finish();
                    break;
            }
        }
    }

}
