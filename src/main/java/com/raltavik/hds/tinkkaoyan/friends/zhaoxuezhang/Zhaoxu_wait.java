package com.raltavik.hds.tinkkaoyan.friends.zhaoxuezhang;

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

import com.raltavik.hds.tinkkaoyan.R;

/**
 * Waiting screen for a submitted request, offering back and resubmit.
 */
@SuppressLint("ValidFragment")
public class Zhaoxu_wait extends Fragment {

    LinearLayout fuxi_yinyu_back_ll;
    TextView again_tijiao, dengdai, shenqing_jieguo;

    String accountId;

    @SuppressLint("ValidFragment")
    public Zhaoxu_wait(String accountId) {
        this.accountId = accountId;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Zhaoxu_wait() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountId = getArguments().getString("accountId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps inflate from attaching the view, because the fragment manager adds
        // the returned view to container itself.
        View view = inflater.inflate(R.layout.activity_zhaoxu_wait, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        fuxi_yinyu_back_ll = view.findViewById(R.id.fuxi_yinyu_back_ll);
        again_tijiao = view.findViewById(R.id.again_tijiao);
        dengdai = view.findViewById(R.id.dengdai);
        shenqing_jieguo = view.findViewById(R.id.shenqing_jieguo);
        // One listener serves both clickable views.
        ClickListener os = new ClickListener();
        fuxi_yinyu_back_ll.setOnClickListener(os);
        again_tijiao.setOnClickListener(os);
    }


    class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fuxi_yinyu_back_ll:
                    // As a tab of the main screen, back goes to the home tab instead of closing it.
                    getActivity().findViewById(R.id.ll_home).performClick();
                    break;
                case R.id.again_tijiao:
                    // Opens the edit screen with accountId under the "accountId" key that
                    // ZhaoXuezhang1 reads. The host activity stays underneath.
                    Intent intagain = new Intent(getContext(), ZhaoXuezhang1.class);
                    intagain.putExtra("accountId", accountId);
                    startActivity(intagain);
                    break;
                default:
                    break;
            }
        }
    }
}
