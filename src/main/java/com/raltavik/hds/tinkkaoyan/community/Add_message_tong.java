/*
 * Shows a pull-to-refresh list filled with ten generated name rows. Tapping a row opens
 * Friends_All with the row id and a fixed ITEM_TWO value of 2, and the back control finishes the
 * host activity. The accountId and id passed to the constructor are read back from the arguments
 * in onCreate. onCreateView creates the list, adapter and listeners, so those fields are unset
 * before it runs.
 */
package com.raltavik.hds.tinkkaoyan.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.Friends_All;
import com.raltavik.hds.tinkkaoyan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Add_message_tong extends Fragment {
    LinearLayout mine_friends_back_img;
    PullToRefreshListView punnlist_tong;
    ListView listview;
    SimpleAdapter tong_adapter;
    List<Map<String, Object>> data;
    int id;
    String accountId;

    public Add_message_tong(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be present, as the two-argument constructor sets them. A fragment
        // built with the empty constructor and no setArguments call gets null from getArguments()
        // here.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    /**
     * Android recreates fragments through this public no-argument constructor and then restores
     * the saved arguments, which onCreate reads.
     */
    public Add_message_tong() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_tong_all, container, false);
        iniView(view);
        // The list is rebuilt each time the view is created, so returning to the fragment shows
        // the same ten rows again.
        data = getData();
        // Each row's "name" value is bound to the text1 view of the platform single-line item
        // layout.
        tong_adapter = new SimpleAdapter(getContext(), data, android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1});
        listview.setAdapter(tong_adapter);
        listenToItemClicks();
        return view;
    }

    private void listenToItemClicks() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {//监听方法
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                Intent inetnSixin = new Intent(getContext(), Friends_All.class);
                int ITEM_TWO = 2;
                // rowId is a long, so the receiving activity must read it with getLongExtra.
                // SimpleAdapter reports each row's id as that row's index in data, and this
                // fragment's own id field is not sent.
                inetnSixin.putExtra("id", rowId);
                inetnSixin.putExtra("ITEM_TWO", ITEM_TWO);
                startActivity(inetnSixin);
            }

        });
    }

    /**
     * Produces the rows "哈哈好0" through "哈哈好9", one map per row, each keyed by "name".
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", "哈哈好" + i);
            list.add(map);
        }
        return list;
    }

    private void iniView(View view) {
        mine_friends_back_img = (LinearLayout) view.findViewById(R.id.mine_friends_back_img);
        punnlist_tong = (PullToRefreshListView) view.findViewById(R.id.punnlist_tong);
        punnlist_tong.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter and the item click listener are attached to this inner ListView, not to the
        // pull-to-refresh wrapper.
        listview = punnlist_tong.getRefreshableView();
        BackClickListener backClickListener = new BackClickListener();
        mine_friends_back_img.setOnClickListener(backClickListener);

    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mine_friends_back_img:
                    // Finishes the whole host activity, not just this fragment.
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }
}
