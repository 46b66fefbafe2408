/*
 * Shows a list of private messages fetched for one id. The constructor stores id, louzhuID and
 * accountId and also copies them into the arguments bundle, and onCreate reads them back, so the
 * fields hold the same values whether the page was built directly or recreated. onCreateView
 * inflates the layout, wires the views in initView, then starts the request in initData, whose
 * callback builds the adapter from the returned content. The back row closes the host activity.
 */
package com.raltavik.hds.tinkkaoyan.friends;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.friends.Sixin_list_Adapter;
import com.raltavik.hds.tinkkaoyan.bean.getPersonMessage;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.getPersonMessage_xb;
import com.raltavik.hds.tinkkaoyan.interfaces.community.IgetPersonMessage;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个是个人的私信
 */

public class Sixin_list extends Fragment {
    ListView sixin_listview;
    LinearLayout fuxi_yinyu_back_ll;
    int id;
    int louzhuID;
    String accountId;
    /**
     * Starts empty and is replaced as a whole by the response's content list, not appended to.
     */
    List<getPersonMessage.ContentBean> content = new ArrayList<>();
    Sixin_list_Adapter adapter;
    public Sixin_list(int id, int louzhuID, String accountId) {
       this.id = id;
       this.louzhuID = louzhuID;
       this.accountId = accountId;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("louzhuID", louzhuID);
        args.putString("accountId", accountId);
        setArguments(args);
        }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Sixin_list() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the constructor's values with the bundle copies; for a page built through the
        // three-argument constructor these are the same values.
        id = getArguments().getInt("id");
        louzhuID = getArguments().getInt("louzhuID");
        accountId = getArguments().getString("accountId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.sixin_list, container, false);
        // initView has to run before initData, because the request callback writes to
        // sixin_listview, which initView assigns.
        initView(inflate);
        initData();

        return inflate;
    }

    private void initData() {
        // Of this page's state only id goes into the request, as a string. louzhuID and accountId
        // are not sent. Until the callback runs, the list has no adapter.
        new getPersonMessage_xb(getContext()).getPersonMessage_xv(id+"", "1","100", new IgetPersonMessage() {
            @Override
            public void igetPersonMessage(getPersonMessage getPersonMessage) {

                // On a null response only a toast appears and the list keeps no adapter.
                if (getPersonMessage!=null){
                    content = getPersonMessage.getContent();
                    // Logs each message by its index. The display does not depend on this loop.
                    for (int i = 0; i < content.size(); i++) {
                        Mlog.i("getPersonMessage_xb",i+"<=====>"+content.get(i).getMessage());
                    }
                    // Each response gets a new adapter over the new content list rather than an
                    // update of an old one.
                    adapter = new Sixin_list_Adapter(getContext(),content);

                    sixin_listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }else {
                    ToastMessage.ToastMesages(getContext(),"获取个人私信没数据");
                }

            }
        });

    }

    private void initView(View inflate) {
        sixin_listview = inflate.findViewById(R.id.sixin_listview);


        fuxi_yinyu_back_ll = inflate.findViewById(R.id.fuxi_yinyu_back_ll);
        fuxi_yinyu_back_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Closes the whole host activity, not just this page.
               getActivity().finish();
            }
        });
    }
}
