/*
 * Shows only the body of one news article in a plain WebView, using the kaoyanzhixun_item_message
 * layout. accountId, newsId and id are kept in the arguments Bundle and read back in onCreate.
 * onCreateView binds the WebView and asks getZixunXiangqing for the detail of newsId, and
 * zixunDetailCallback loads the first entry's HTML content. The class also builds the same bottom
 * share sheet as Home_zixun and a report dialog, through showShareSheet and showJubaoDialog.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.ZixunXiangqing;
import com.raltavik.hds.tinkkaoyan.getminemessage.home.getZixunXiangqing;
import com.raltavik.hds.tinkkaoyan.interfaces.home.IzixunXiangqing;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import java.util.List;

public class Home_zixun1 extends Fragment {
    String accountId;
    String newsId;
    int id;
    public Home_zixun1(String accountId, String newsId, int id) {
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
    public Home_zixun1() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading back from the arguments gives newsId its value after Android rebuilds the page
        // with the empty constructor, before onCreateView uses it.
        accountId = getArguments().getString("accountId");
        newsId = getArguments().getString("newsId");
        id = getArguments().getInt("id");
    }

    WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kaoyanzhixun_item_message, container, false);
        Mlog.i("aaa","newsId22===="+newsId);

        // The WebView is bound before the request so the callback has a view to load into.
        initView(view);
        initData();

        return view;
    }

    private void initData() {
        // The answer for newsId is delivered to zixunDetailCallback.getZixunXiangxi.
        new getZixunXiangqing(getContext()).getXiangqing(newsId, zixunDetailCallback);
    }

    /**
     * Only the first entry's content reaches the screen.
     */
    IzixunXiangqing zixunDetailCallback = new IzixunXiangqing() {
        @Override
        public void getZixunXiangxi(ZixunXiangqing zixunXiangqing) {
            // A null result or an empty detail list is ignored.
            if (zixunXiangqing != null && zixunXiangqing.getNewsDetailList() != null && !zixunXiangqing.getNewsDetailList().isEmpty()) {
                List<ZixunXiangqing.NewsDetailListBean> newsDetailList = zixunXiangqing.getNewsDetailList();
                newsDetailList.get(0).getTitle();
                newsDetailList.get(0).getTime();
                newsDetailList.get(0).getAuthor();
                String content = newsDetailList.get(0).getContent();

                // Sets the encoding for text the WebView loads without naming its own charset; the
                // call below also names UTF-8 explicitly.
                webView.getSettings().setDefaultTextEncodingName("UTF-8");
                // The body is given as UTF-8 text, so non-ASCII text, "%" and "#" render as written.
                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);


            }

        }
    };


    /**
     * Only the WebView is looked up; the layout's other views are left as inflated.
     */
    private void initView(View v) {
        webView = (WebView) v.findViewById(R.id.webView);
    }


    /**
     * Built the same way as in Home_zixun: show first, then set the window content, the bottom
     * gravity and the full display width.
     */
    private void showShareSheet() {
        View fenxiang = getActivity().getLayoutInflater().inflate(R.layout.home_zixun_fenxiang, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.zixunfenxiang);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(fenxiang);
        dialog.getWindow().setGravity(Gravity.BOTTOM); //  show在最底部

        //设置宽度

        WindowManager wm = getActivity().getWindowManager();
        Display dpay = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = dpay.getWidth();
        dialog.getWindow().setAttributes(params);
    }


    /**
     * Shows the pinglun_jubao layout; the yes button's handler only shows a "yes" toast.
     */
    public void showJubaoDialog() {
        View customDialog = getActivity().getLayoutInflater().inflate(R.layout.pinglun_jubao, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.pinlunjubaolog);
        final Dialog dlog = builder.create();
        dlog.show();
        dlog.getWindow().setContentView(customDialog);
        ImageView yys = (ImageView) customDialog.findViewById(R.id.pinlun_btn_yes);
        yys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getActivity(), "yes", Toast.LENGTH_LONG).show();
            }
        });
    }
}
