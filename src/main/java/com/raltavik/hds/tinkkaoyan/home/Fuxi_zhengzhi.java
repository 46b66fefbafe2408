package com.raltavik.hds.tinkkaoyan.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.Zhengzhi_Result;
import com.raltavik.hds.tinkkaoyan.getminemessage.home.getZhengzhi_result;
import com.raltavik.hds.tinkkaoyan.interfaces.home.getDayZhengzhi_re;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

/**
 * Shows the day's politics content as HTML in a WebView. accountId and id are set only through the
 * constructor.
 */
public class Fuxi_zhengzhi extends Fragment   {

    LinearLayout    mine_xunzahng_back_img;
    WebView webView;
    String  accountId;  int id;
    public Fuxi_zhengzhi(String accountId, int id) {
        this.accountId=accountId;
        this.id=id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Fuxi_zhengzhi() {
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
        View  view=inflater.inflate(R.layout.zhengzhi_all_result,container,false);

        webView=view.findViewById(R.id.webView);
        initView();
        return view;
    }

    private void initView() {
        getZhengzhi_result zhengzhiResult=new getZhengzhi_result(getContext());
        // Fetches for id with 3 passed as given. The result arrives in zhengzhiCallback.
        zhengzhiResult.getZhengzhi(id,3,zhengzhiCallback);
    }

    getDayZhengzhi_re zhengzhiCallback=new getDayZhengzhi_re() {
        @Override
        public void get_dayZheng_zhi(Zhengzhi_Result zhengzhi_result) {
            if (zhengzhi_result!=null)
            {
              // Only the first entry is shown, so content must be non-empty whenever the result is
              // non-null.
              String  content2=  zhengzhi_result.getContent().get(0).getContent();
                if (content2!=null)
                {

                    // The body is given as UTF-8 text, so Chinese HTML, "%" and "#" render as written.
                    webView.getSettings().setDefaultTextEncodingName("UTF-8");
                    webView.loadDataWithBaseURL(null, content2, "text/html", "UTF-8", null);// 这种写法可以正确解码
                }
            }else {
                ToastMessage.ToastMesages(getContext(),"获取每日政治没有数据");
            }
        }
    };
}
