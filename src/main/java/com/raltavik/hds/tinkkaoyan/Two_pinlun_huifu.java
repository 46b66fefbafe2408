/*
 * Shows one comment and its replies: the comment identified by the intent's twoID is requested,
 * its author, time and text fill a list header, and its replies fill the rows below. Pulling the
 * list in either direction repeats the same request and replaces the rows. After each load the
 * send button is bound to the loaded comment, so a typed reply is posted with that comment's
 * cardsId and toUid, and the server's message is shown as a toast. initView must run before
 * getData, because the callback writes into the views it finds.
 */
package com.raltavik.hds.tinkkaoyan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.adapter.community.Two_item_Adapter;
import com.raltavik.hds.tinkkaoyan.bean.getTwo_message;
import com.raltavik.hds.tinkkaoyan.bean.pinlun_add;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.getTwo_pinlun_essage;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.pin_lun_add;
import com.raltavik.hds.tinkkaoyan.interfaces.community.getData_two;
import com.raltavik.hds.tinkkaoyan.interfaces.community.pinlun_add_pinlun;
import com.raltavik.hds.tinkkaoyan.utils.CircleImageView;
import com.raltavik.hds.tinkkaoyan.utils.LineEditText;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.ArrayList;
import java.util.List;

public class Two_pinlun_huifu extends AppCompatActivity implements View.OnClickListener {

    String accountId;
    /**
     * twoID selects the comment to load; len is the reply count shown at the top, taken from the
     * intent rather than the response; all default to 0 when absent.
     */
    int id, twoID, len;
    /**
     * 发布文本框以及相对应的布局
     */
    LineEditText add_punlun_ET;
    LinearLayout photo_go, et_go, mine_friends_back_img;
    /**
     * 展示回复条数
     */
    TextView two_huifu_tv;
    /**
     * 标题刷新listView+头部
     */
    PullToRefreshListView two_pinlun_list;
    /**
     * listView
     */
    ListView two_listview;
    /**
     * 头部数据界面
     */
    CircleImageView two_head_img;
    TextView two_head_name, two_head_time, two_head_content, two_head_zan_path;
    ImageView two_head_zan;

    /**
     * 发布文本框里的（照片）
     */
    ImageView two_photo_go, two_shuru_go;

    /**
     * 回复列表的条目
     */
    List<getTwo_message.ContentBean.OneCommentBean.AllRelyBean> allRely = new ArrayList<>();
    Two_item_Adapter item_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_pinlun_huifu);

        Intent intent = getIntent();
        accountId = intent.getStringExtra("accountId");
        id = intent.getIntExtra("id", 0);
        twoID = intent.getIntExtra("twoID", 0);
        len = intent.getIntExtra("len", 0);

        initView();
        // Concatenated to a String because setText with an int would be read as a resource id.
        two_huifu_tv.setText("" + len);
        getData();

    }

    private void getData() {
        // Used for the first load and for every pull; twoID is sent as text, and the reply arrives
        // in get_two.
        getTwo_pinlun_essage twoMessageRequest = new getTwo_pinlun_essage(this);
        twoMessageRequest.get_two_message(twoID + "", get_two);
    }

    getData_two get_two = new getData_two() {
        @Override
        public void getdata_two(getTwo_message twoMessage) {
            // Ends a pull on the list, which reloads through getData.
            two_pinlun_list.onRefreshComplete();
            if (twoMessage != null) {
                getTwo_message.ContentBean.OneCommentBean oneComment = twoMessage.getContent().getOneComment();
                if (oneComment != null) {
                    String content = oneComment.getContent();
                    Long time = oneComment.getCreatetime();
                    String z_time = SetDateto.getStringDate(SetDateto.millisToSeconds(time));

                    // Without an account the header keeps whatever it showed before, while the
                    // rows below are still replaced.
                    if (oneComment.getAccount() != null) {
                        String name = oneComment.getAccount().getNickname();
                        String headimg = oneComment.getAccount().getHeadImg();
                        // headImg is appended to a fixed host prefix; the placeholder shows while
                        // the image loads.
                        String z_headimg = "https://www.app-host.example/a" + headimg;
                        Glide.with(Two_pinlun_huifu.this).load(z_headimg)
                                .placeholder(R.mipmap.img_head).into(two_head_img);
                        two_head_name.setText(name);
                        two_head_time.setText(z_time);
                        two_head_content.setText(content);
                    }
                    // A new adapter is built on each load, so a pull in either direction replaces
                    // the rows instead of appending to them.
                    allRely = oneComment.getAllRely();
                    // This is the parent comment's createtime. Each reply row shows its own time.
                    Long item_time = oneComment.getCreatetime();
                    String z_item_time = SetDateto.getStringDate(SetDateto.millisToSeconds(item_time));
                    item_adapter = new Two_item_Adapter(Two_pinlun_huifu.this, allRely, z_item_time);
                    two_listview.setAdapter(item_adapter);
                    // Binding here means the send button does nothing until the first load
                    // succeeds, and each load rebinds it to the newest comment.
                    huifuPL(oneComment);
                    item_adapter.notifyDataSetChanged();
                } else {
                    ToastMessage.ToastMesages(Two_pinlun_huifu.this, "二级请求内没数据");
                }
            } else {
                ToastMessage.ToastMesages(Two_pinlun_huifu.this, "二级请求没数据");
            }

        }
    };

    private void huifuPL(final getTwo_message.ContentBean.OneCommentBean oneComment) {
        two_shuru_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int touid = oneComment.getToUid();
                String cardid = oneComment.getCardsId();
                String content = add_punlun_ET.getText().toString();

                // Only the empty string is rejected, so text of spaces alone is sent; the field is
                // cleared in both cases.
                if (content != null && !content.equals("")) {

                    // The list is not reloaded after posting; replyCallback only shows the result
                    // as a toast.
                    pl_add.pinlunAdd(cardid, touid, id, content, replyCallback);


                } else {
                    ToastMessage.ToastMesages(Two_pinlun_huifu.this, "输入不能为空");
                }

                add_punlun_ET.setText("");
            }
        });

    }

    /**
     * Created with the activity as context when the activity object is constructed, before
     * onCreate runs.
     */
    pin_lun_add pl_add = new pin_lun_add(Two_pinlun_huifu.this);
    pinlun_add_pinlun replyCallback = new pinlun_add_pinlun() {
        @Override
        public void pinlun_adds(pinlun_add pinlun_add) {
            if (pinlun_add != null) {
                String message = pinlun_add.getMessage();
                ToastMessage.ToastMesages(Two_pinlun_huifu.this, message);
            } else {
                ToastMessage.ToastMesages(Two_pinlun_huifu.this, "没有数据");
            }
        }
    };


    private void initView() {
        add_punlun_ET = (LineEditText) findViewById(R.id.add_punlun_ET);
        photo_go = (LinearLayout) findViewById(R.id.photo_go);
        et_go = (LinearLayout) findViewById(R.id.et_go);
        mine_friends_back_img = (LinearLayout) findViewById(R.id.mine_friends_back_img);

        two_huifu_tv = (TextView) findViewById(R.id.two_huifu_tv);

        two_pinlun_list = (PullToRefreshListView) findViewById(R.id.two_pinlun_list);
        // Both directions call getData, and the refresh indicator stops when get_two calls
        // onRefreshComplete.
        two_pinlun_list.setMode(PullToRefreshBase.Mode.BOTH);
        two_pinlun_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        two_listview = two_pinlun_list.getRefreshableView();

        //1.listView的头部
        //2.先将这个布局转换成一个view对象
        final View headview = View.inflate(this, R.layout.two_huifupinlun_head, null);

        two_head_img = (CircleImageView) headview.findViewById(R.id.two_head_img);
        two_head_name = (TextView) headview.findViewById(R.id.two_head_name);
        two_head_time = (TextView) headview.findViewById(R.id.two_head_time);
        two_head_content = (TextView) headview.findViewById(R.id.two_head_content);
        two_head_zan_path = (TextView) headview.findViewById(R.id.two_head_zan_path);
        two_head_zan = (ImageView) headview.findViewById(R.id.two_head_zan);
        // Added before get_two calls setAdapter; older ListView versions reject a header added
        // after an adapter is set.
        two_listview.addHeaderView(headview);

        two_photo_go = (ImageView) findViewById(R.id.two_photo_go);
        two_shuru_go = (ImageView) findViewById(R.id.two_shuru_go);

        // Only the back layout is wired here; the send button gets its listener in huifuPL.
        mine_friends_back_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_friends_back_img:
                finish();
                break;
            default:
                break;
        }

    }
}
