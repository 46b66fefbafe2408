/*
 * Shows one reviewed essay, identified by articleId, with its title, type, review opinion and
 * image. The constructor stores the four values as arguments, onCreate reads them back, and
 * onCreateView binds the views, sets the page title and requests the essay through get_dd_Message;
 * ddMessageCallback then fills the views. Until the reply arrives, tapping the image does nothing
 * and only the back button acts. The reply then swaps in an image listener that opens the picture
 * in a dialog.
 */
package com.raltavik.hds.tinkkaoyan.work;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.Dd_message;
import com.raltavik.hds.tinkkaoyan.getminemessage.work.get_dd_Message;
import com.raltavik.hds.tinkkaoyan.interfaces.work.get_d_dMessage;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

/*
 * 已评阅完成
 * */
public class Work_yipiyue extends Fragment {
    LinearLayout work_pigaiyijian_back_img;//返回
    ImageView work_yipiyue_ok_img;//内容
    TextView work_yipinglun_defen_tv;//得分
    TextView title_mm;
    TextView textView7;
    TextView dd_message_type;
    TextView dd_message_title;
    String articleId;
    String titlemm;
    int id;
    String accountId;
    String imgUrl;


    public Work_yipiyue(String accountId, int id, String articleId, String titlemm) {
        this.accountId = accountId;
        this.id = id;
        this.articleId = articleId;
        this.titlemm = titlemm;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        args.putString("articleId", articleId);
        args.putString("titlemm", titlemm);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Work_yipiyue() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments requires the page to have been created with the four-argument
        // constructor, or with an equivalent Bundle.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
        articleId = getArguments().getString("articleId");
        titlemm = getArguments().getString("titlemm");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.work_yipiyue_all, container, false);
        initView(view);
        Mlog.i("dd_m", "====" + articleId);
        getData();
        return view;
    }

    private void getData() {
        get_dd_Message get_message = new get_dd_Message(getContext());
        get_message.get_DDmessage(articleId, ddMessageCallback);
    }

    /**
     * Callback for the essay request. It decides the type label from the reply's own articleId,
     * not from the field of the same name.
     */
    get_d_dMessage ddMessageCallback = new get_d_dMessage() {
        @Override
        public void get_d_message(Dd_message dd_message) {
            if (getContext() == null) {
                return; // the page was left before the reply came
            }
            if (dd_message!=null){
                Dd_message.ArticleBean article = dd_message.getArticle();
                String articleTitle = article.getArticleTitle();
                String opinion = article.getOpinion();
                String articleId = article.getArticleId();

                // Status 2 takes the image from the correction field, and any other status takes
                // it from articleDetails. Both are ';'-separated and only the first entry is used,
                // so "a.jpg;b.jpg" loads a.jpg. The status-2 image is placed under the site's
                // /news/ folder.
                if(article.getStatus()==2) {
                    //批改完成的图片
                    String url = article.getCorrection();
                    Mlog.i("articleDetails","url=="+url);
                    String[] imgurl = url.split(";");
                    imgUrl = "https://www.app.example/news/"+imgurl[0];
                }else {
                    //直接接口的图片
                    String url = article.getArticleDetails();
                    Mlog.i("articleDetails","url=="+url);
                    String[] imgurl = url.split(";");
                    imgUrl = "https://www.app.example"+imgurl[0];
                }
                Mlog.i("onr_img","onr_img==>"+imgUrl);

                // Glide shows no_img_haha while the image loads. imgUrl is kept in the field so
                // the enlarge dialog below loads the same picture.
                Glide.with(getContext()).load(imgUrl).placeholder(R.mipmap.no_img_haha).into(work_yipiyue_ok_img);
                dd_message_title.setText(articleTitle);
                // The type comes from the first character: an ID starting with "D" is labelled 大作文
                // and anything else 小作文. An empty ID makes substring throw.
                if (articleId.substring(0,1).equals("D")){
                    dd_message_type.setText("大作文");
                }else {
                    dd_message_type.setText("小作文");
                }
                textView7.setText(opinion);
                // This replaces the YipiyueListener set in initView, so tapping the image opens it
                // enlarged.
                work_yipiyue_ok_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new dialog with the full image; setContentView is
                        // called after show(), replacing the dialog's default layout.
                        View customDialog = getActivity().getLayoutInflater().inflate(R.layout.work_pigaiyijian_top, null);
                        ImageView all_img = customDialog.findViewById(R.id.all_img);
                        Glide.with(getContext()).load(imgUrl).placeholder(R.mipmap.no_img_haha).into(all_img);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        Dialog dlog =  builder.create();
                        dlog.show();
                        dlog.getWindow().setContentView(customDialog);
                    }
                });
            }else {
                ToastMessage.ToastMesages(getContext(),"获取详尽信息没数据");
            }
        }
    };

    /**
     * Binds every view and sets the title from titlemm. It must run before getData so that the
     * callback finds the views already bound.
     */
    private void initView(View view) {
        title_mm = (TextView) view.findViewById(R.id.title_mm);
        title_mm.setText(titlemm);
        work_pigaiyijian_back_img = (LinearLayout) view.findViewById(R.id.work_pigaiyijian_back_img);
        work_yipiyue_ok_img = (ImageView) view.findViewById(R.id.work_yipiyue_ok_img);
        work_yipinglun_defen_tv = view.findViewById(R.id.work_yipinglun_defen_tv);
        dd_message_title = view.findViewById(R.id.dd_message_title);//标题
        dd_message_type = view.findViewById(R.id.dd_message_type);//类型
        textView7 = view.findViewById(R.id.textView7);//批改意见
        YipiyueListener yl = new YipiyueListener();
        work_pigaiyijian_back_img.setOnClickListener(yl);//返回键
        work_yipiyue_ok_img.setOnClickListener(yl);//图


    }

    /**
     * Only the back button is acted on, and it finishes the host activity. Image taps fall to the
     * default case until the callback replaces the image listener.
     */
    class YipiyueListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.work_pigaiyijian_back_img:
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }


}
