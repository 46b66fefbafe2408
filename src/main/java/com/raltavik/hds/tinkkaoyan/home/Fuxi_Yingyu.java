/*
 * Shows one word of a day's English review list as a single page. newInstance packs the page
 * index, the page count and the day id into the arguments, and onCreate unpacks them. onCreateView
 * binds the views, fills the "n of total" counter, and then starts an asynchronous fetch of the
 * whole day list. The getyin callback picks this page's entry by index and spreads its meaning
 * across three pairs of text views.
 */
package com.raltavik.hds.tinkkaoyan.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.Yingyu;
import com.raltavik.hds.tinkkaoyan.getminemessage.home.getDayYingyu;
import com.raltavik.hds.tinkkaoyan.interfaces.home.getDay_yin;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;
import com.raltavik.hds.tinkkaoyan.utils.yinyudanci.SubStringYinyuword;

public class Fuxi_Yingyu extends Fragment {

    TextView xing_ying,xing_ci,dongci_ying,dongci_ci,mingci_ying,mingci_ci,yingyue_word,word_yinbiao,fizi,fenmu;
    /**
     * flag is this page's zero-based position in the day's word list, words is the total number of
     * pages, and id picks the day record to fetch.
     */
    int flag,words,id;
    Context cotentt;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fuxi_yingyu_yex,container,false);
        initView(view);
        Mlog.i("mlog","===="+flag);
        initData();
        return view;
    }

    private void initData() {
        // The counter is one-based, so the page with flag 0 out of 10 words shows 1 over 10.
        fenmu.setText(""+words);
        fizi.setText(""+(flag+1));
        Log.i("getDayYingyu","id==>"+id);
        // The fetch is asynchronous and answers through getyin, which writes into views that
        // initView has already bound.
        getDayYingyu getDayying=new getDayYingyu(getContext());
        getDayying.getday_yingyu(id,words,getyin);
    }
    @Override
    public   void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        if (bundle!=null)
        {
            // The key "flat" must stay identical to the one written in newInstance, or flag
            // silently falls back to 0.
            flag=bundle.getInt("flat");
            words=bundle.getInt("words");
            id=bundle.getInt("id");
        }
    }
    public static  Fuxi_Yingyu newInstance(int flat, int words,int id)
    {
        Bundle  bundle=new Bundle();
        bundle.putInt("flat",flat);
        bundle.putInt("words",words);
        bundle.putInt("id",id);
        Fuxi_Yingyu  ti=new Fuxi_Yingyu();
        ti.setArguments(bundle);
        return ti;
    }
    private void initView(View view) {
        yingyue_word= view.findViewById(R.id.yingyue_word);
        word_yinbiao=view.findViewById(R.id.word_yinbiao);
        dongci_ying=view.findViewById(R.id.dongci_ying);
        dongci_ci=view.findViewById(R.id.dongci_ci);
        mingci_ying=view.findViewById(R.id.mingci_ying);
        mingci_ci=view.findViewById(R.id.mingci_ci);
        fizi=view.findViewById(R.id.fizi);
        fenmu=view.findViewById(R.id.fenmu);
        xing_ying=view.findViewById(R.id.xing_ying);
        xing_ci=view.findViewById(R.id.xing_ci);
    }
    /**
     * getyin is created along with the fragment, so it already exists when initData passes it to
     * the fetch.
     */
    getDay_yin getyin=new getDay_yin() {
        @Override
        public void get_yingyu(Yingyu yingyu) {

            if (yingyu!=null)
            {
                if (yingyu.getContent()!=null)
                {
                    // flag must be smaller than the size of the content list, otherwise get
                    // throws; each page reads only its own entry from the shared day list.
                    String word=yingyu.getContent().get(flag).getWord();
                    yingyue_word.setText(word);
                    String  mean=yingyu.getContent().get(flag).getMean();
                    // The meaning is cut into segments by getStringZhuByAa, and each segment is
                    // then split by getString into at least two parts, shown as a pair of text
                    // views.
                    String[]  AaString= SubStringYinyuword.getStringZhuByAa(mean);
                    int len=AaString.length;
                    for(int i=0;i<len;i++)
                    {
                        String[] everyString= SubStringYinyuword.getString(AaString[i]);
                        // Only the first three segments have views; a fourth or later segment is
                        // split but never shown, and views for missing segments keep their layout
                        // text.
                        switch (i)
                            {
                                case 0:
                                    dongci_ying.setText(everyString[0]);
                                    dongci_ci.setText(everyString[1]);
                                    break;
                                case 1:
                                    mingci_ying.setText(everyString[0]);
                                    mingci_ci.setText(everyString[1]);
                                    break;
                                case 2:
                                    xing_ying.setText(everyString[0]);
                                    xing_ci.setText(everyString[1]);
                                    break;
                            }
                    }

                }
            }else {

                // A null result gives a toast, but a result whose content is null leaves the page
                // blank without any message.
                ToastMessage.ToastMesages(getContext(),"每天英语没数据");
            }
        }


    };

}
