/*
 * Shows one news article. The arguments carry accountId, newsId and id across recreation.
 * onCreateView binds the views and asks getZixunXiangqing for the detail of newsId, and
 * zixunDetailCallback fills the title, time and author texts and loads the body HTML into a
 * NewWebView. The header controls close the host activity, open a share sheet pinned to the bottom
 * of the screen, or open a report dialog with yes and no buttons. Both dialogs are built the same
 * way: create, show, then replace the window content with their own inflated layout.
 */
package com.raltavik.hds.tinkkaoyan.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.ZixunXiangqing;
import com.raltavik.hds.tinkkaoyan.getminemessage.home.getZixunXiangqing;
import com.raltavik.hds.tinkkaoyan.interfaces.home.IzixunXiangqing;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.mywebview.NewWebView;

import java.util.List;

public class Home_zixun extends Fragment {

    String accountId;
    String newsId;

    int id;
    public Home_zixun(String accountId, String newsId, int id) {
        this.accountId = accountId;
        this.newsId = newsId;

        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putString("newsId", newsId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Home_zixun() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountId = getArguments().getString("accountId");
        newsId = getArguments().getString("newsId");
        id = getArguments().getInt("id");
    }

    LinearLayout home_zixun_fenxiang;

    TextView home_zixun_jubao;
    LinearLayout home_zixun__back;
    TextView home_zixun_title;
    TextView home_zixun_time;
    TextView home_zixun_zuozhe;
    TextView home_zixun_content_title;
    TextView home_zixun_content;

    /**
     * Shows the article body; its scroll listener is set in zixunDetailCallback.
     */
    NewWebView webView ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_zixun, container, false);
        Mlog.i("aaa","newsId22===="+newsId);
        // initView must run before initData, since the callback writes into the bound text views
        // and the WebView.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // The detail for newsId arrives at zixunDetailCallback.getZixunXiangxi.
        new getZixunXiangqing(getContext()).getXiangqing(newsId,zixunDetailCallback);
    }
    /**
     * Only the first entry of the detail list is shown. A null result or an empty list shows
     * nothing.
     */
    IzixunXiangqing zixunDetailCallback = new IzixunXiangqing() {
        @Override
        public void getZixunXiangxi(ZixunXiangqing zixunXiangqing) {
            if (zixunXiangqing == null || zixunXiangqing.getNewsDetailList() == null || zixunXiangqing.getNewsDetailList().isEmpty()) {
                return;
            }
            List<ZixunXiangqing.NewsDetailListBean> newsDetailList = zixunXiangqing.getNewsDetailList();
            // Title, time, author and body all come from that same first entry.
            String title = newsDetailList.get(0).getTitle();
            String time = newsDetailList.get(0).getTime();
            String zuozhe = newsDetailList.get(0).getAuthor();
            String content = newsDetailList.get(0).getContent();
            home_zixun_title.setText(title);
            home_zixun_time.setText(time);
            home_zixun_zuozhe.setText(zuozhe);

            // The body is given as UTF-8 text, so non-ASCII text, "%" and "#" render as written.
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            // With a null base URL, relative paths in the body resolve against about:blank, so
            // only absolute links and image sources load.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

            // All three handlers only write log lines.
            webView.setOnScrollChangeListener(new NewWebView.OnScrollChangeListener() {
                @Override
                public void onPageEnd(int l, int t, int oldl, int oldt) {
                    Mlog.i("onPageTop","onPageEnd到底了");
                }

                @Override
                public void onPageTop(int l, int t, int oldl, int oldt) {
                    Mlog.i("onPageTop","到顶了");
                }

                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    Mlog.i("onPageTop","onScrollChanged到底了");
                }
            });

        }
    };

    /**
     * Binds the texts and the WebView that the callback fills, and wires the back, share and
     * report clicks.
     */
    private void initView(View v) {
        home_zixun_jubao = (TextView) v.findViewById(R.id.home_zixun_jubao);
        home_zixun_fenxiang = (LinearLayout) v.findViewById(R.id.home_zixun_fenxiang);
        home_zixun__back = (LinearLayout) v.findViewById(R.id.home_zixun__back);

        home_zixun_title = (TextView) v.findViewById(R.id.home_zixun_title);
        home_zixun_time = (TextView) v.findViewById(R.id.home_zixun_time);
        home_zixun_zuozhe = (TextView) v.findViewById(R.id.home_zixun_zuozhe);

        webView = (NewWebView)v.findViewById(R.id.webView);

        home_zixun__back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        home_zixun_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareSheet();
            }
        });
        home_zixun_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showJubaoDialog();
            }
        });
    }


    private void showShareSheet() {
        View fenxiang = getActivity().getLayoutInflater().inflate(R.layout.home_zixun_fenxiang, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.zixunfenxiang);
        // The dialog is shown before its window gets the inflated layout, because AlertDialog
        // installs its own layout when first shown and that would overwrite content set earlier.
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(fenxiang);
        dialog.getWindow().setGravity(Gravity.BOTTOM); //  show在最底部

        //设置宽度

        WindowManager wm = getActivity().getWindowManager();
        Display dpay = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Setting the window width to the display width in pixels stretches the sheet across the
        // screen, and the BOTTOM gravity keeps it along the lower edge.
        params.width = dpay.getWidth();
        dialog.getWindow().setAttributes(params);
    }


    /**
     * Yes shows a "举报成功" toast and closes the dialog, and no only closes it; neither button does
     * anything else.
     */
    public void showJubaoDialog() {
        View customDialog = getActivity().getLayoutInflater().inflate(R.layout.pinglun_jubao, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.pinlunjubaolog);
        // dlog is final so that both click handlers below can dismiss it.
        final Dialog dlog = builder.create();
        dlog.show();
        dlog.getWindow().setContentView(customDialog);
        ImageView yys = (ImageView) customDialog.findViewById(R.id.pinlun_btn_yes);

        ImageView pinlun_btn_no = (ImageView) customDialog.findViewById(R.id.pinlun_btn_no);
        yys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getActivity(), "举报成功", Toast.LENGTH_LONG).show();
                dlog.dismiss();
            }
        });
        pinlun_btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlog.dismiss();
            }
        });
    }
}
