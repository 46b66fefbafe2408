/*
 * Shows a pull-to-refresh message list for the given account id and numeric id, with a back row
 * that finishes the hosting activity. onCreateView binds the views and fills data through getData.
 * It then wraps data in an ArrayAdapter that shows one string per line and sets it on the list
 * inside the pull-to-refresh wrapper. The ids are kept in fields and in the argument bundle, so
 * onCreate can restore them when Android recreates the page.
 */
package com.raltavik.hds.tinkkaoyan.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.R;

import java.util.ArrayList;
import java.util.List;

public class Mine_message extends Fragment {
    LinearLayout mine_message_back_img;
    PullToRefreshListView mine_message_pullListview;
    ListView message_listview;
    ArrayAdapter<String> mine_message_itemAdapter;
    String accountId;
    int id;
    List<String> data = new ArrayList<>();

    public Mine_message(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Mine_message() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the ids back from the argument bundle that the two-argument constructor stored, so
        // a recreated page has the same values.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_message_all,container,false);
        initView(view);
        // getData runs before the adapter is built, so whatever it puts into data is what the list
        // shows first.
        getData();
        mine_message_itemAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, data);
        Log.i("aaa","message+你猜");
        message_listview.setAdapter(mine_message_itemAdapter);
        Log.i("aaa","messagewanbi");
        return view;
    }

    private void getData() {

    }

    private void initView(View view) {
        mine_message_back_img = (LinearLayout) view.findViewById(R.id.mine_message_back_img);
        mine_message_pullListview = (PullToRefreshListView) view.findViewById(R.id.mine_message_pullListview);
        // Mode BOTH allows pulling from both the top and the bottom of the list.
        mine_message_pullListview.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter has to go on this inner ListView rather than on the wrapper, which is why
        // the ListView is kept in its own field.
        message_listview = mine_message_pullListview.getRefreshableView();
        MessageClickListener os = new MessageClickListener();
        mine_message_back_img.setOnClickListener(os);
    }
    class MessageClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // Only the back row is wired to this listener; any other id falls through with no
            // effect.
            switch (view.getId()){
                case R.id.mine_message_back_img:
                    getActivity().finish();
                    break;
            }
        }
    }
}
