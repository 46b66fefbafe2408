/*
 * Shows a learner's results page. onCreateView inflates the layout, binds the views and asks
 * getResult_all for the results of accountId, which come back through mMessage. That callback
 * writes the day and round counts, sets seven three-image star rows through setXingxing, and turns
 * the sum of those seven scores into the percentage of the circle view. accountId and id travel in
 * the arguments Bundle: the constructor writes them and onCreate reads them back. One
 * OnClickResult listener serves the back area, which closes the host activity, and the
 * go_fuxijihua text, which opens Item_to_Yes.
 */
package com.raltavik.hds.tinkkaoyan.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.Item_to_Yes;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.getResult;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.getResult_all;
import com.raltavik.hds.tinkkaoyan.interfaces.setMMessage;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.yuan_jindu.CirclePercentView;

public class Home_result_all extends Fragment {
    /**
     * Sum of the seven scores from the latest callback, divided by all to get the circle percent.
     * If each score stays in the 0 to 3 range that setXingxing draws, the sum tops out at 21,
     * which equals all and gives 100.
     */
    float over = 0;
    float all = 21;
    CirclePercentView circleView;
    private TextView result_tianshu;
    private TextView result_lunshu;
    // ----------水星
    private ImageView cihui1, cihui2, cihui3;
    private ImageView yufa1, yufa2, yufa3;
    private ImageView yuedu1, yuedu2, yuedu3;
    //-------金星
    private ImageView mayuan1, mayuan2, mayuan3;
    private ImageView maozhongte1, maozhongte2, maozhongte3;
    //-----土星
    private ImageView jindaishi1, jindaishi2, jindaishi3;
    private ImageView sifa1, sifa2, sifa3;
    private ImageView shijing1, shijing2, shijing3;
    private String accountId;

    private LinearLayout home_result_back_img;
    private TextView go_fuxijihua;
    /**
     * Passed on unchanged as the "id" extra when opening Item_to_Yes.
     */
    int id;

    public Home_result_all(String accountId, int id) {
        this.accountId = accountId;

        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Home_result_all() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here gives the fields the same values whether the page was built
        // by the two-argument constructor or by the empty one.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_result, container, false);
        // initView runs before getResultData so the text and star views are bound before the
        // callback writes into them.
        initView(view);
        getResultData(); //获取已完成任务
        circleView = (CirclePercentView) view.findViewById(R.id.circleView);
        Mlog.i("vvvvie", "circleView==>");

        return view;
    }

    public void getResultData() {
        // A new getResult_all is made on each call, bound to the current context, and its answer
        // for accountId is delivered to mMessage.getMess.
        new getResult_all(getContext()).getResult(accountId, mMessage);
    }

    setMMessage mMessage = new setMMessage() {
        @Override
        public void getMess(getResult getResult) {
            int days = getResult.getDays();    //多少天
            // Appending "" turns the count into a String; TextView.setText(int) would instead
            // treat the number as a string resource id.
            result_tianshu.setText(days + "");


            int circle = getResult.getCircle(); //多少轮
            result_lunshu.setText(circle + "");

            int words = getResult.getWords();
            setXingxing(cihui1, cihui2, cihui3, words);

            int grammar = getResult.getGrammar();
            setXingxing(yufa1, yufa2, yufa3, grammar);

            int mayuan = getResult.getMayuan();
            setXingxing(mayuan1, mayuan2, mayuan3, mayuan);

            int sixiu = getResult.getSixiu();
            // From here on the score names and row names differ: getSixiu feeds the sifa row,
            // getShigang the jindaishi row and getXingshi the shijing row.
            setXingxing(sifa1, sifa2, sifa3, sixiu);

            int maozhongte = getResult.getMaozhongte();
            setXingxing(maozhongte1, maozhongte2, maozhongte3, maozhongte);

            int shigang = getResult.getShigang();
            setXingxing(jindaishi1, jindaishi2, jindaishi3, shigang);

            int xingshi = getResult.getXingshi();
            setXingxing(shijing1, shijing2, shijing3, xingshi);


            // This is the sum of the seven scores passed to setXingxing. The yuedu stars are
            // not part of it.
            over = words + grammar + mayuan + sixiu + maozhongte + shigang + xingshi;
            // A zero sum leaves the circle as it was. Otherwise, with over = 14: 14 / 21 * 100 =
            // 66.67, and the int cast truncates that to 66.
            if (over != 0) {
                float restv = over / all * 100;
                circleView.setPercent((int) restv);
            }
        }
    };


    /**
     * Binds every view used by mMessage and the click handler. It then gives one shared
     * OnClickResult to both clickable views, and the listener tells them apart by view id.
     */
    private void initView(View view) {
        home_result_back_img = (LinearLayout) view.findViewById(R.id.home_result_back_img);
        go_fuxijihua = (TextView) view.findViewById(R.id.go_fuxijihua);
        result_tianshu = (TextView) view.findViewById(R.id.result_tianshu);
        result_lunshu = (TextView) view.findViewById(R.id.result_lunshu);
// ----------水星
        cihui1 = (ImageView) view.findViewById(R.id.cihui1);
        cihui2 = (ImageView) view.findViewById(R.id.cihui2);
        cihui3 = (ImageView) view.findViewById(R.id.cihui3);

        yufa1 = (ImageView) view.findViewById(R.id.yufa1);
        yufa2 = (ImageView) view.findViewById(R.id.yufa2);
        yufa3 = (ImageView) view.findViewById(R.id.yufa3);

        yuedu1 = (ImageView) view.findViewById(R.id.yuedu1);
        yuedu2 = (ImageView) view.findViewById(R.id.yuedu2);
        yuedu3 = (ImageView) view.findViewById(R.id.yuedu3);

        //-------金星
        mayuan1 = (ImageView) view.findViewById(R.id.mayuan1);
        mayuan2 = (ImageView) view.findViewById(R.id.mayuan2);
        mayuan3 = (ImageView) view.findViewById(R.id.mayuan3);

        maozhongte1 = (ImageView) view.findViewById(R.id.maozhongte1);
        maozhongte2 = (ImageView) view.findViewById(R.id.maozhongte2);
        maozhongte3 = (ImageView) view.findViewById(R.id.maozhongte3);

        //--------土星

        jindaishi1 = (ImageView) view.findViewById(R.id.jindaishi1);
        jindaishi2 = (ImageView) view.findViewById(R.id.jindaishi2);
        jindaishi3 = (ImageView) view.findViewById(R.id.jindaishi3);

        sifa1 = (ImageView) view.findViewById(R.id.sifa1);
        sifa2 = (ImageView) view.findViewById(R.id.sifa2);
        sifa3 = (ImageView) view.findViewById(R.id.sifa3);

        shijing1 = (ImageView) view.findViewById(R.id.shijing1);
        shijing2 = (ImageView) view.findViewById(R.id.shijing2);
        shijing3 = (ImageView) view.findViewById(R.id.shijing3);
        OnClickResult cr = new OnClickResult();
        home_result_back_img.setOnClickListener(cr);
        go_fuxijihua.setOnClickListener(cr);
    }

    /**
     * path is the number of leading images set to home_result_icon_star_s, and the rest get
     * home_result_icon_star: 0 sets none, 1 sets the first, 3 sets all three. Any value outside 0
     * to 3 matches no case and leaves all three images as they were.
     */
    public void setXingxing(ImageView view1, ImageView view2, ImageView view3, int path) {
        switch (path) {
            case 0:
                view1.setImageResource(R.mipmap.home_result_icon_star);
                view2.setImageResource(R.mipmap.home_result_icon_star);
                view3.setImageResource(R.mipmap.home_result_icon_star);
                break;
            case 1:
                view1.setImageResource(R.mipmap.home_result_icon_star_s);
                view2.setImageResource(R.mipmap.home_result_icon_star);
                view3.setImageResource(R.mipmap.home_result_icon_star);
                break;
            case 2:
                view1.setImageResource(R.mipmap.home_result_icon_star_s);
                view2.setImageResource(R.mipmap.home_result_icon_star_s);
                view3.setImageResource(R.mipmap.home_result_icon_star);
                break;
            case 3:
                view1.setImageResource(R.mipmap.home_result_icon_star_s);
                view2.setImageResource(R.mipmap.home_result_icon_star_s);
                view3.setImageResource(R.mipmap.home_result_icon_star_s);
                break;

        }

    }

    /**
     * Routes clicks by view id; any other id does nothing.
     */
    class OnClickResult implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.home_result_back_img:
                    // Closes the host activity, not just this fragment.
                    getActivity().finish();
                    break;
                case R.id.go_fuxijihua:
                    Intent intentFuxijihua = new Intent(getContext(), Item_to_Yes.class);
                    // Item_to_Yes receives this page's id and accountId, plus the value 12 under
                    // the key "ITEM_ONE".
                    int ITEM_TWO = 12;
                    intentFuxijihua.putExtra("id", id);
                    intentFuxijihua.putExtra("accountId", accountId);
                    intentFuxijihua.putExtra("ITEM_ONE", ITEM_TWO);
                    startActivity(intentFuxijihua);
                    break;
            }

        }
    }
}
