/*
 * Shows the home page: a pull-to-refresh list of news items, with a header row for the user's
 * avatar and nickname and a seven-day task-completion bar chart. onCreateView binds the views
 * first, then starts four async requests: profile, news page, refresh listeners and daily
 * percentages. Each request's callback fills part of the screen. News pages are added up in
 * morelist as pageIndex grows on pull-up. Taps on a list row or on the header open Item_to_Yes,
 * with a code under "ITEM_ONE" that says which screen to show.
 */
package com.raltavik.hds.tinkkaoyan.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.Item_to_Yes;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.home.Home_itemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.KanTi;
import com.raltavik.hds.tinkkaoyan.bean.KaoyanZixun;
import com.raltavik.hds.tinkkaoyan.bean.Mine_people;
import com.raltavik.hds.tinkkaoyan.bean.getWorkPercent;
import com.raltavik.hds.tinkkaoyan.getminemessage.home.getKaoyanZixun;
import com.raltavik.hds.tinkkaoyan.getminemessage.home.getWorkPercentPx;
import com.raltavik.hds.tinkkaoyan.getminemessage.login_signin.Kan_ti_messgae;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.get_MIne_people;
import com.raltavik.hds.tinkkaoyan.interfaces.home.IgetKaoyanZixun;
import com.raltavik.hds.tinkkaoyan.interfaces.home.IgetWorkPercentPx;
import com.raltavik.hds.tinkkaoyan.interfaces.login_signin.get_kan_ti_s;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.getPeopleName;
import com.raltavik.hds.tinkkaoyan.utils.CircleImageView;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Home_Fragement extends Fragment{
    View headView;
    ListView homelistView;
    String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    LinearLayout userRow;
    LinearLayout taskChart;
    PullToRefreshListView pullToRefreshListView;
    LinearLayout NoImage;
    TextView tv_home_day1, tv_home_day2, tv_home_day3, tv_home_day4, tv_home_day5, tv_home_day6, tv_home_day7;
    ImageView home_day1, home_day2, home_day3, home_day4, home_day5, home_day6, home_day7;
    TextView home_name_name;
    CircleImageView banner_img;
    BarChart mBarChart;
    /**
     * Paging state sent by getData: key is always 0, pageIndex starts at 1 and only grows on
     * pull-up, and each request asks for 4 items.
     */
    int key = 0;
    int pageIndex = 1;
    int pageSize = 4;
    public Home_Fragement() {
    }

    public Home_Fragement(String accountId, int id) {
            this.accountId=accountId;
            this.id=id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments holding both keys; the no-argument constructor sets none, so
        // getArguments() would be null here.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    Handler mHandler = new Handler();
    /**
     * Runs when the profile request returns. It takes the first path from SetDateto.getImageUrl,
     * prefixes the site host, and loads the avatar with Glide, showing R.mipmap.img_head until it
     * arrives. banner_img and home_name_name must already be bound, which initView ensures before
     * it fires the request.
     */
    getPeopleName peopleName = new getPeopleName() {
        @Override
        public void getPeopleName(Mine_people people) {
            Mine_people.AccountBean bean = people.getAccount();
            String nickname = bean.getNickname();
            String imgurl = bean.getHeadImg();
            String[] wourl = SetDateto.getImageUrl(imgurl);
            Mlog.i("str_url_img", "wourl==>" + wourl[0]);
            String wurl = wourl[0];
            String str_url_img = "https://www.exam-prep.example" + wurl;
            Mlog.i("str_url_img", "str_url_img==>" + str_url_img);
            Glide.with(getContext()).load(str_url_img).placeholder(R.mipmap.img_head).into(banner_img);
            home_name_name.setText(nickname);
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View tv = inflater.inflate(R.layout.activity_home_fragment, container, false);
        // initView must run first because every later callback writes into the views it binds.
        initView(tv);
        Mlog.i("momoppoposn", "accountId====" + accountId);
        Mlog.i("momoppoposn", "id====" + id);
        getData();
        listTopandBottom();
        getDayResult();
        return tv;
    }

    /**
     * Bar i is labelled with the weekday i days before today, so bar 0 is today. Its value comes
     * from content read backwards: bar 0 uses content[6] and bar 6 uses content[0]. For count 7
     * the list therefore needs at least 7 entries. A percent of 0.35 becomes a 35 bar, shown as
     * "35%".
     */
    private void setData(BarChart mBarChart, int count,  List<getWorkPercent.ContentBean> content) {
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xVals.add(i, getWeek(new Date(), -i));
        }
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        int m=6;
        for (int i = 0; i < count; i++) {
            float val = (float) (content.get(m).getPercent()*100);
            m--;
            // Wraps back to the last entry, so a count above 7 repeats the same seven values.
            if(m==-1){
                m=6;
            }
            yVals.add(new BarEntry(val, i));
        }
        BarDataSet mBarDataSet = new BarDataSet(yVals, "任务完成度");
        mBarDataSet.setBarSpacePercent(60f);
        mBarDataSet.setColor(getResources().getColor(R.color.lanlan));
        mBarDataSet.setHighLightColor(Color.YELLOW);
        mBarDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                // Uses the default pattern, so 35f prints as "35" before the "%" is added.
                DecimalFormat decimalFormat=new DecimalFormat();
                return decimalFormat.format(v) + "%";
            }
        });

        ArrayList<BarDataSet> datasets = new ArrayList<BarDataSet>();
        datasets.add(mBarDataSet);
        BarData mBarData = new BarData(xVals, datasets);
        mBarData.setValueTextSize(12);
        mBarChart.setData(mBarData);
    }

    /**
     * Makes the chart a static picture: touch, scaling and pinch zoom are all off. The left axis
     * labels are blue and drawn outside the chart, the right axis has green labels and no grid
     * lines, and the legend sits centred below.
     */
    private void setBarChartStyle(BarChart mBarChart) {
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.setDescription("");
        // Bar values are only drawn while the entry count stays under this limit, so all seven
        // labels show.
        mBarChart.setMaxVisibleValueCount(60);
        mBarChart.setTouchEnabled(false);
        mBarChart.setScaleEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(2);

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setTextColor(Color.BLUE);


        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(15f);
        rightAxis.setTextColor(Color.GREEN);


        Legend mLegend = mBarChart.getLegend();
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(15f);
        mLegend.setTextSize(12f);
        mLegend.setXEntrySpace(5f);
    }

    private void  getDayResult(){
        new getWorkPercentPx(getContext()).getWorkPercent(accountId, new IgetWorkPercentPx() {
            @Override
            public void getWorkPercentPx(getWorkPercent getWorkPercent) {
                // A null response leaves the chart empty and only shows a toast; the list is not
                // affected.
                if(getWorkPercent!=null){
                    List<getWorkPercent.ContentBean> content1 = getWorkPercent.getContent();
                    set_imgday(content1);
                }else {
                    ToastMessage.ToastMesages(getContext(),"日期任务完成度没有数据");
                }
            }
        });
    }


    /**
     * Style is applied before data, and the chart always gets exactly seven bars.
     */
    private void set_imgday(List<getWorkPercent.ContentBean> content) {
        setBarChartStyle(mBarChart);
        setData(mBarChart, 7, content);
    }

    private void listTopandBottom() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
                Toast.makeText(getContext(), "下拉刷新", Toast.LENGTH_LONG).show();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Toast.makeText(getContext(), "上拉加载", Toast.LENGTH_LONG).show();
                // Moves to the next page before fetching, so the first pull-up asks for page 2.
                pageIndex++;
                getData();
                // This 500 ms timer does not wait for the network response. The response callback
                // also replaces the adapter when it arrives.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                        if (itemAdapter != null) {
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                }, 500);
            }
        });
    }

    private void initView(View tv) {
        pullToRefreshListView = (PullToRefreshListView) tv.findViewById(R.id.home_pullListview);
        // BOTH allows pull-down and pull-up, which listTopandBottom handles separately.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setFocusable(false);
        homelistView = pullToRefreshListView.getRefreshableView();
        NoImage = (LinearLayout) tv.findViewById(R.id.NoImage);
        headView = View.inflate(getContext(), R.layout.home_banner, null);

        userRow = (LinearLayout) headView.findViewById(R.id.RelativeLayout);
        taskChart = (LinearLayout) headView.findViewById(R.id.FrameLayout);

        home_name_name = (TextView) headView.findViewById(R.id.home_name_name);
        banner_img = (CircleImageView) headView.findViewById(R.id.banner_img);

        mBarChart = (BarChart) headView.findViewById(R.id.bar_chart);

        getPeopleName_to();

        // The header is added as a non-selectable row, so it scrolls with the news items. NoImage
        // shows instead of the list while the adapter has no items.
        homelistView.addHeaderView(headView, null, false);
        homelistView.setEmptyView(NoImage);
        // One listener serves both header areas, and OnHeaderClick treats them the same.
        OnHeaderClick rf = new OnHeaderClick();
        userRow.setOnClickListener(rf);
        taskChart.setOnClickListener(rf);
    }

    private void getPeopleName_to() {
        Mlog.i("iii", "=====" + accountId);
        new get_MIne_people(getContext()).getPeople(accountId, peopleName);
    }

    String accountId;
    int id;
    private void setdayImg(ImageView iv_img, double pad) {
    }

    List<KaoyanZixun.ListBean> morelist = new ArrayList<KaoyanZixun.ListBean>();
    List<KaoyanZixun.ListBean> list = new ArrayList<KaoyanZixun.ListBean>();
    Home_itemAdapter itemAdapter;

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index into weeks. For
     * example, dayP -1 on a Monday gives Sunday, index 0, "周日".
     */
    public String getWeek(Date date, int dayP) {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, dayP);
        int week_index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) {
            week_index = 0;
        }
        return weeks[week_index];
    }

    /**
     * Each page's items are appended to morelist. The received list is then emptied and refilled
     * with every page so far, so the new adapter shows all of them. For example, after pages 1 and
     * 2 of 4 items each, list holds 8 items.
     */
    IgetKaoyanZixun zixun = new IgetKaoyanZixun() {
        @Override
        public void getKaoyanzixun(KaoyanZixun kz) {

            kz.getMessage();
            list = kz.getList();
            morelist.addAll(list);
            list.removeAll(list);
            list.addAll(morelist);
            itemAdapter = new Home_itemAdapter(list, getContext());
            homelistView.setAdapter(itemAdapter);
            homelistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The row id l, not the position i, is used as the index into list and is also
                    // sent as "id".
                    String newsId = list.get((int) l).getNewsId();
                    Intent intent = new Intent(getContext(), Item_to_Yes.class);
                    // Code 1 under "ITEM_ONE" tells Item_to_Yes to open a news item identified by
                    // newsId.
                    final int ITEM_ONE = 1;
                    intent.putExtra("id", l);
                    intent.putExtra("accountId", accountId);

                    Mlog.i("aaa", "newsId====" + newsId);
                    Mlog.i("aaa", "accountId====" + accountId);
                    Mlog.i("aaa", "id====" + l);

                    intent.putExtra("newsId", newsId);
                    intent.putExtra("ITEM_ONE", ITEM_ONE);
                    startActivity(intent);

                }
            });
        }
    };

    /**
     * Called once from onCreateView and again on every pull-up, with whatever pageIndex is
     * current.
     */
    public void getData() {
        new getKaoyanZixun(getContext()).getKaoyanzixun(key, pageIndex, pageSize, zixun);
    }

    class OnHeaderClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.FrameLayout:
                case R.id.RelativeLayout:
                    // The destination depends on a server check. getNewTest 0 sends code 12, and
                    // any other value sends code 17. Both intents carry the same id and accountId.
                    new Kan_ti_messgae(getContext()).kan_ti_m(accountId, new get_kan_ti_s() {
                        @Override
                        public void get_ti_s(KanTi kanTi) {
                            if (kanTi.getNewTest() == 0) {
                                Intent intentFuxijihua = new Intent(getContext(), Item_to_Yes.class);
                                final int ITEM_TWO1 = 12;
                                intentFuxijihua.putExtra("id", id);
                                intentFuxijihua.putExtra("accountId", accountId);
                                intentFuxijihua.putExtra("ITEM_ONE", ITEM_TWO1);
                                startActivity(intentFuxijihua);
                            } else {
                                Intent intentTi = new Intent(getContext(), Item_to_Yes.class);
                                intentTi.putExtra("accountId", accountId);
                                intentTi.putExtra("id", id);
                                final int ITEM_SEVEN01 = 17;
                                intentTi.putExtra("ITEM_ONE", ITEM_SEVEN01);
                                startActivity(intentTi);
                            }
                        }
                    });
                    break;
            }
        }
    }
}
