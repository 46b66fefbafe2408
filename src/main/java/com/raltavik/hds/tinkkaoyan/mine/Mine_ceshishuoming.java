/*
 * Shows the test's explanation screen, which has three exits. The back arrow and the decline
 * button both reopen TinkActivity with the account and id. The start button opens Item_to_Yes with
 * the value 10 under ITEM_ONE plus the same two extras. Each exit finishes the current activity,
 * so pressing back does not return here. The account and id come in through the two-argument
 * constructor and are read again from arguments in onCreate.
 */
package com.raltavik.hds.tinkkaoyan.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.Item_to_Yes;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.TinkActivity;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

@SuppressLint("ValidFragment")
public class Mine_ceshishuoming extends Fragment {
    LinearLayout mine_xunzahng_back_img;
    TextView ceshishuoming_gogoggo,no_gogoggo;
    /**
     * Static, so it is shared by every instance.
     */
    static String accountId;
    int id;

    /**
     * Public no-argument constructor, which Android uses when it recreates the fragment; the
     * values then come only from the saved arguments.
     */
    public Mine_ceshishuoming() {

    }

    @SuppressLint("ValidFragment")
    public Mine_ceshishuoming(String accountId, int id) {
        // Writes the shared static field, so the instance created most recently decides the
        // account that every instance sends.
        Mine_ceshishuoming.accountId = accountId;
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
        // Sets the static accountId again from this instance's arguments, so the value survives
        // recreation; it needs arguments, which the no-argument constructor alone does not
        // provide.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ceshishuoming_all, container, false);
        Mlog.i("aaa","String accountId"+accountId);
        initView(view);
        return view;
    }

    /**
     * Binds the three buttons to a single ShuomingClickListener.
     */
    private void initView(View view) {
        mine_xunzahng_back_img = view.findViewById(R.id.mine_xunzahng_back_img);
        ceshishuoming_gogoggo = view.findViewById(R.id.ceshishuoming_gogoggo);
        no_gogoggo=view.findViewById(R.id.no_gogoggo);
        ShuomingClickListener sm=new ShuomingClickListener();
        no_gogoggo.setOnClickListener(sm);
        mine_xunzahng_back_img.setOnClickListener(sm);
        ceshishuoming_gogoggo.setOnClickListener(sm);
    }

   class ShuomingClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // The back arrow and the decline button below do the same thing: reopen
                // TinkActivity with account and id, then finish this activity.
                case R.id.mine_xunzahng_back_img:
                    Intent intentTink = new Intent(getContext(), TinkActivity.class);
                    intentTink.putExtra("accountId", accountId);
                    intentTink.putExtra("id", id);
                    startActivity(intentTink);
                    getActivity().finish();
                    break;
                case R.id.no_gogoggo:
                    Intent intentA=new Intent(getContext(),TinkActivity.class);
                    intentA.putExtra("accountId", accountId);
                    intentA.putExtra("id", id);
                    startActivity(intentA);
                    getActivity().finish();
                    break;
                case R.id.ceshishuoming_gogoggo:
                    // Starts the test; the extras carry 10 under the key "ITEM_ONE", plus account
                    // and id.
                    Intent IntentShuoming=new Intent(getContext(),Item_to_Yes.class);
                    int ITEM_TEN=10;
                    IntentShuoming.putExtra("ITEM_ONE",ITEM_TEN);
                    IntentShuoming.putExtra("accountId",accountId);
                    IntentShuoming.putExtra("id",id);
                    startActivity(IntentShuoming);
                    getActivity().finish();
                    break;
            }
        }
    }
}
