/*
 * Shows one day's review plan for an account: a countdown text, an English word count, a list of
 * English grammar points and a list of politics points, each with a check-all box, plus a button
 * that submits what was done. onCreateView binds the views and starts two requests. The
 * full-results reply builds both list adapters around the shared maps map and zzmap, then posts
 * the counts to mHandler. The handler stores words, EnNum and ZZNum, asks for today's saved task
 * so it can lock subjects already done, and wires the submit button to build the planned and done
 * strings from those counts. The date sent with both date-based requests is fixed when the
 * fragment object is created.
 */
package com.raltavik.hds.tinkkaoyan.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.Item_to_Yes;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.home.YingYuItem_adapter;
import com.raltavik.hds.tinkkaoyan.adapter.home.ZhengzhiItem_adapter;
import com.raltavik.hds.tinkkaoyan.bean.Resule_All;
import com.raltavik.hds.tinkkaoyan.bean.SubmitTask;
import com.raltavik.hds.tinkkaoyan.bean.getDistanceTime;
import com.raltavik.hds.tinkkaoyan.bean.getTaskByDate;
import com.raltavik.hds.tinkkaoyan.getminemessage.home.getDistanceTime_xc;
import com.raltavik.hds.tinkkaoyan.getminemessage.home.getRestAll;
import com.raltavik.hds.tinkkaoyan.getminemessage.home.getTaskByDate_xc;
import com.raltavik.hds.tinkkaoyan.getminemessage.home.submitTask_xv;
import com.raltavik.hds.tinkkaoyan.interfaces.home.ISubmitTask;
import com.raltavik.hds.tinkkaoyan.interfaces.home.IgetDistanceTime;
import com.raltavik.hds.tinkkaoyan.interfaces.home.IgetTaskByDate;
import com.raltavik.hds.tinkkaoyan.interfaces.home.getResult_all_a;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;
import com.raltavik.hds.tinkkaoyan.utils.scrollviewforlist.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Home_Fuxijihua_all extends Fragment {
    ListViewForScrollView zhengzhi_list, yiyu_list;
    LinearLayout jihua_yinyu, jihua_zhengzhi, fuxijihua_back_img, yinyu_fa_lay, zheng_go;
    CheckBox yingyu1, yingyu2, yingyu3, yingyu4, yingyu5, yingyu6, yingyu7;

    TextView fuxijihua_english_shu, fuxijihua_time, subdayTask;
    ZhengzhiItem_adapter z_item_adapter;
    List<Resule_All.PolicyPointsBean> policyPoints = new ArrayList<>();
    List<Resule_All.EnglishPointsBean> englishPoints = new ArrayList<>();
    /**
     * Plan id given to both adapters, to the submit request and to both Item_to_Yes launches.
     */
    int id;
    String accountId;
    List<Map<String, Object>> data = new ArrayList<>();
    /**
     * Written only by mHandler from the message bundle, and read by the submit listener when it is
     * clicked, so a click uses the latest counts.
     */
    int words, EnNum, ZZNum;
    /**
     * Evaluated once at field initialisation, so a page left open past midnight still queries and
     * submits with the earlier day.
     */
    String datime = SetDateto.Daytime();
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so
     * sendMessage from the results callback runs this code on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 carries counts. Any other message keeps the previous field values,
            // which start at 0, yet still rebuilds the submit listener below.
            if (msg.what == 1) {
                words = msg.getData().getInt("words", 0);
                EnNum = msg.getData().getInt("EnNum", 0);
                ZZNum = msg.getData().getInt("ZZNum", 0);
                getDayLay(EnNum, ZZNum);
            }
            // Planned text built from the counts, e.g. words=30, EnNum=5, ZZNum=8 gives
            // "英语单词:30个词汇;英语语法:5道语法;政治:8个知识点;".
            String daytask = "英语单词:" + words + "个词汇;英语语法:" + EnNum + "道语法;" + "政治:" + ZZNum + "个知识点;";

            // Reinstalled on every message. The null listener set by getDayLay's callback only
            // holds if that callback runs after this line.
            subdayTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Done text by box state: English only gives the English part, politics only
                    // gives the politics part (it would overwrite English), both give the full
                    // planned text, and neither leaves it empty.
                    String daydone = "";
                    if (yingyu1.isChecked()) {
                        daydone = "英语单词:" + words + "个词汇;英语语法:" + EnNum + "道语法;";
                    }
                    if (yingyu4.isChecked()) {
                        daydone = "政治:" + ZZNum + "个知识点;";
                    }
                    if (yingyu1.isChecked() && yingyu4.isChecked()) {
                        daydone = daytask;
                    }
                    // ZZNum is passed as the size argument of the submit request.
                    submitDayTask(id, words, ZZNum, accountId, daytask, daydone);

                }
            });

        }
    };
    YingYuItem_adapter item_adapter;
    /**
     * Row position to checked flag for the English list. The same instance is handed to
     * YingYuItem_adapter, so writes here show up after notifyDataSetChanged.
     */
    Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Row position to checked flag for the politics list, shared in the same way with
     * ZhengzhiItem_adapter.
     */
    Map<Integer, Boolean> zzmap = new HashMap<>();

    /**
     * Marks English as done for today: both English boxes are checked, painted selected and
     * disabled, and rows 0..enNum-1 are flagged in map.
     */
    public void lockEnglish( int enNum) {
        //  不可点击
        yingyu1.setChecked(true);
        yingyu1.setBackgroundResource(R.mipmap.fuxijihua_icon_big_s);
        yingyu1.setEnabled(false);

        yingyu2.setChecked(true);
        yingyu2.setBackgroundResource(R.mipmap.fuxijihua_icon_smail_s);
        yingyu2.setEnabled(false);
        // This loop does not call notifyDataSetChanged itself.
        for (int i = 0; i < enNum; i++) {
            map.put(i, true);
        }
    }

    /**
     * Politics counterpart of lockEnglish. It flags rows 0..ZZNum-1 in zzmap, the map shared with the
     * politics adapter.
     */
    public void lockZhengzhi( int ZZNum) {
        // As with English, an unchecked box with a ZZCheckAll listener runs that listener here,
        // which refreshes the politics list.
        yingyu4.setChecked(true);
        yingyu4.setBackgroundResource(R.mipmap.fuxijihua_icon_big_s);
        yingyu4.setEnabled(false);
        for (int i = 0; i < ZZNum; i++) {
            zzmap.put(i, true);
        }
    }

    /**
     * Fields are set directly for use before onCreate runs.
     */
    public Home_Fuxijihua_all(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Home_Fuxijihua_all() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments like those set by the two-argument constructor. Without them
        // getArguments() returns null here.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fuxijihua_all, container, false);
        initView(view);
        // Views must be bound before getData, because both replies write into them.
        getData();
        return view;
    }

    /**
     * Fetches the saved task for accountId on datime and locks each subject whose done text names
     * it, using the counts given so that exactly the listed rows are flagged.
     */
    private void getDayLay( int enNum, int zZNum) {
        new getTaskByDate_xc(getContext()).getTaskByDate(accountId, datime, new IgetTaskByDate() {
            @Override
            public void igetTaskByDate(getTaskByDate getTaskByDate) {
                if (getTaskByDate!=null){
                    // Result 0 is the only case that reads the done text.
                    if (getTaskByDate.getResult()==0){
                        String done = getTaskByDate.getAccounTask().getDone();
                        // Matching is by substring, and the two checks are independent, e.g. the
                        // full planned text contains both "英" and "政", so both subjects are
                        // locked.
                        if (done.contains("英")){
                            lockEnglish(enNum);
                        }if (done.contains("政")){
                            lockZhengzhi(zZNum);
                        }if (done.contains("英")&&done.contains("政")){
                            // With both subjects done, no further submission is possible from this
                            // page.
                            subdayTask.setOnClickListener(null);
                        }
                    }
                    // The server message is shown for any non-null reply, whatever its result
                    // code.
                    ToastMessage.ToastMesages(getContext(), getTaskByDate.getMessage());
                }
            }
        });
    }

    /**
     * Sends the planned and done texts with the counts and shows the server message, or a fixed
     * notice when the reply is null.
     */
    private void submitDayTask( int id, int words, int size, String accountId, String daytask, String daydone) {
        new submitTask_xv(getContext()).submitTask(id, words, size, accountId, daytask, daydone, new ISubmitTask() {
            @Override
            public void iSubmitTask(SubmitTask submitTask) {
                if (submitTask != null) {
                    ToastMessage.ToastMesages(getContext(), submitTask.getMessage());
                } else {
                    ToastMessage.ToastMesages(getContext(), "没取到数据");
                }
            }
        });

    }

    /**
     * Starts two independent requests. The countdown reply only fills fuxijihua_time, and the
     * full-results reply drives everything else, including getDayLay through mHandler.
     */
    private void getData() {
        new getDistanceTime_xc(getContext()).getDistanceTime(new IgetDistanceTime() {
            @Override
            public void igetDistanceTime(getDistanceTime getDistanceTime) {
                if (getDistanceTime != null) {
                    fuxijihua_time.setText("" + getDistanceTime.getContent());
                } else {
                    ToastMessage.ToastMesages(getContext(), "获取倒计时没有数据");
                }

            }
        });
        getRestAll getRestAA = new getRestAll(getContext());
        Mlog.i("datimes", "datimes==>" + datime);
        getRestAA.get_result(accountId, datime, resultAllCallback);
    }


    /**
     * Runs once the full results arrive. A null reply still sets the word count to 0 and wires the
     * English entry, but builds no lists and sends no message, so getDayLay is never called and
     * the submit button is never wired.
     */
    getResult_all_a resultAllCallback = new getResult_all_a() {
        @Override
        public void get_result_all(Resule_All re) {
            final int words = re != null ? re.getWords() : 0;
            Mlog.i("datimes", "words==>" + words);
            setYingyuEntry(words);
            fuxijihua_english_shu.setText(words + "");
            if (re != null) {
                policyPoints = re.getPolicyPoints();
                if (policyPoints != null) {
                    // The adapter gets zzmap itself, so ZZCheckAll and lockZhengzhi change what
                    // its rows show.
                    z_item_adapter = new ZhengzhiItem_adapter(policyPoints, getContext(), accountId, id, zzmap);
                    zhengzhi_list.setAdapter(z_item_adapter);
                    zhengzhi_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Tapping a politics row only shows its position.
                            ToastMessage.ToastMesages(getContext(), position + "");
                        }
                    });
                    // The check-all listener is attached only when the list exists, so
                    // lockZhengzhi with ZZNum 0 affects the box alone.
                    ZZCheckAll(policyPoints, z_item_adapter);
                }
                englishPoints = re.getEnglishPoints();
                if (englishPoints != null) {
                    item_adapter = new YingYuItem_adapter(englishPoints, getContext(), words, id, map);
                    yiyu_list.setAdapter(item_adapter);
                    EnglishCheckAll(englishPoints, item_adapter);
                }
                // A missing list counts as 0, and the loops in lockEnglish and lockZhengzhi do nothing.
                int EnNum = englishPoints != null ? englishPoints.size() : 0;
                int ZZNum = policyPoints != null ? policyPoints.size() : 0;
                // Passing the counts through mHandler moves the lock lookup and the submit wiring
                // onto the handler's thread.
                Message message = new Message();
                message.what = 1;
                Bundle bun = new Bundle();
                bun.putInt("words", words);
                bun.putInt("EnNum", EnNum);
                bun.putInt("ZZNum", ZZNum);
                message.setData(bun);
                mHandler.sendMessage(message);

            } else {
                ToastMessage.ToastMesages(getContext(), "复习计划内没有数据");
            }

        }
    };


    /**
     * Binds the politics check-all box: checking flags every row index of policyPoints in zzmap,
     * and unchecking removes those keys rather than storing false.
     */
    private void ZZCheckAll( final List<Resule_All.PolicyPointsBean> policyPoints, final ZhengzhiItem_adapter z_item_adapter) {
        yingyu4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    yingyu4.setBackgroundResource(R.mipmap.fuxijihua_icon_big_s);
                    for (int i = 0; i < policyPoints.size(); i++) {
                        zzmap.put(i, isChecked);
                        // The refresh runs once per row here, not once after the loop as in the
                        // English version.
                        z_item_adapter.notifyDataSetChanged();
                    }
                } else {
                    yingyu4.setBackgroundResource(R.mipmap.fuxijihua_icon_big);
                    for (int i = 0; i < policyPoints.size(); i++) {
                        zzmap.remove(i);
                        z_item_adapter.notifyDataSetChanged();
                    }
                }
            }


        });
    }

    /**
     * English check-all on yingyu1: it sets or removes every row index of englishPoints in map and
     * refreshes once. Both English boxes are repainted to match.
     */
    private void EnglishCheckAll( final List<Resule_All.EnglishPointsBean> englishPoints, final YingYuItem_adapter item_adapter) {
        yingyu1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    yingyu1.setBackgroundResource(R.mipmap.fuxijihua_icon_big_s);
                    // Only the background of yingyu2 changes. Its checked state is left as it was.
                    yingyu2.setBackgroundResource(R.mipmap.fuxijihua_icon_smail_s);
                    for (int i = 0; i < englishPoints.size(); i++) {
                        map.put(i, isChecked);
                    }
                    item_adapter.notifyDataSetChanged();
                } else {
                    yingyu1.setBackgroundResource(R.mipmap.fuxijihua_icon_big);
                    yingyu2.setBackgroundResource(R.mipmap.fuxijihua_icon_smial);

                    for (int i = 0; i < englishPoints.size(); i++) {
                        map.remove(i);
                    }
                    item_adapter.notifyDataSetChanged();
                }
            }

        });

    }

    /**
     * Makes the English panel open Item_to_Yes for the given word count. The count is captured
     * when the results arrive.
     */
    private void setYingyuEntry( final int words) {
        jihua_yinyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentYingyua = new Intent(getContext(), Item_to_Yes.class);
                // Launches differ by ITEM_ONE: 0x12 for this English entry, 0x13 for the politics
                // one in OnSetListener, which also sends no words extra.
                final int ITEM_EIGHT01 = 0x12;
                intentYingyua.putExtra("words", words);
                intentYingyua.putExtra("id",id);
                intentYingyua.putExtra("ITEM_ONE", ITEM_EIGHT01);
                startActivity(intentYingyua);
            }
        });
    }


    /**
     * Binds views by id and attaches listeners. Must run before any callback touches these fields.
     */
    private void initView( View v) {

        subdayTask = (TextView) v.findViewById(R.id.subdayTask);
        fuxijihua_time = (TextView) v.findViewById(R.id.fuxijihua_time);
        yingyu1 = (CheckBox) v.findViewById(R.id.yingyu1);
        yingyu2 = (CheckBox) v.findViewById(R.id.yingyu2);
        // The small English box only swaps its own background. The list is driven by yingyu1.
        yingyu2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    yingyu2.setBackgroundResource(R.mipmap.fuxijihua_icon_smail_s);
                } else {
                    yingyu2.setBackgroundResource(R.mipmap.fuxijihua_icon_smial);
                }
            }
        });
        yingyu4 = (CheckBox) v.findViewById(R.id.yingyu4);
        yingyu6 = (CheckBox) v.findViewById(R.id.yingyu6);
        yingyu7 = (CheckBox) v.findViewById(R.id.yingyu7);
        fuxijihua_back_img = v.findViewById(R.id.fuxijihua_back_img);
        jihua_yinyu = (LinearLayout) v.findViewById(R.id.jihua_yinyu);
        yinyu_fa_lay = (LinearLayout) v.findViewById(R.id.yinyu_fa_lay);

        yiyu_list = v.findViewById(R.id.yiyu_list);
        zhengzhi_list = v.findViewById(R.id.zhengzhi_list);
        fuxijihua_english_shu = v.findViewById(R.id.fuxijihua_english_shu);
        zheng_go = v.findViewById(R.id.zheng_go);
        // One shared listener serves four views and tells them apart by view id.
        OnSetListener sl = new OnSetListener();
        yingyu6.setOnClickListener(sl);
        yingyu7.setOnClickListener(sl);
        fuxijihua_back_img.setOnClickListener(sl);
        zheng_go.setOnClickListener(sl);
    }

    /**
     * Click dispatcher for the back button, the yingyu6 and yingyu7 boxes, and the politics entry.
     */
    class OnSetListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fuxijihua_back_img:
                    // Back closes the hosting activity rather than popping this fragment.
                    getActivity().finish();
                    break;
                case R.id.yingyu6:

                    if (yingyu6.isChecked()) {
                        yingyu6.setBackgroundResource(R.mipmap.fuxijihua_icon_big_s);
                    } else {
                        yingyu6.setBackgroundResource(R.mipmap.fuxijihua_icon_big);
                    }
                    break;

                case R.id.yingyu7:
                    if (yingyu7.isChecked()) {
                        yingyu7.setBackgroundResource(R.mipmap.fuxijihua_icon_big);
                    } else {
                        yingyu7.setBackgroundResource(R.mipmap.fuxijihua_icon_big_s);
                    }
                    break;
                // Opens Item_to_Yes for politics with only the plan id and the item code.
                case R.id.zheng_go:
                    Intent intentZhenghi = new Intent(getContext(), Item_to_Yes.class);
                    final int ITEM_NINT01 = 0x13;
                    intentZhenghi.putExtra("id",id);
                    intentZhenghi.putExtra("ITEM_ONE", ITEM_NINT01);
                    startActivity(intentZhenghi);
                    break;
            }
        }
    }
}
