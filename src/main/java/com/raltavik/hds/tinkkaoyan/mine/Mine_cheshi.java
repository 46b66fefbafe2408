/*
 * Shows one question of the test as a page with four answer choices. Each page loads the whole
 * test again, takes the question at its own index flag and records that question's id through
 * mHandler. Tapping a choice marks it and stores its letter in Ti. When the page stops, it sends
 * the letter, answer text and question id in a what-9 message to the handler of its parent test
 * page, and saves account and id to the "ceshiti" preferences. Mine_ceshi_all also reads Ti and
 * Tiid directly when it submits.
 */
package com.raltavik.hds.tinkkaoyan.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.Cheshi_Ti;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.getCheshiTi;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.IgetCheshiTi;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.IgetPagerItem;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressLint("ValidFragment")
public class Mine_cheshi extends Fragment {
    TextView ceshi_wenti, ok_a, ok_b, ok_c, ok_d, mine_cheshi_ti,community_item_content;
    RadioGroup cheshi_radioGroup;
    RadioButton cheshi_a, cheshi_b, cheshi_c, cheshi_d;
    /**
     * Question and answer texts are kept in fields so that onCreateView can fill a freshly built
     * view with them.
     */
    String question,answerA,answerB,answerC,answerD,rightAnswer;
    /**
     * Zero-based question index taken from the "flat" argument; it is shown as flag + 1.
     */
    int flag;
    String accountId;
    String zhege="";
    /**
     * Handler owned by Mine_ceshi_all; onStop sends the answer to it, so it must be set before the
     * page stops.
     */
    Handler mmhandler;
    String daWnafg="";
    String content=null;
    /**
     * Answer letter "A" to "D", or null until a choice is made; Mine_ceshi_all sends "E" in place
     * of null.
     */
    String Ti=null;
    int id;
    /**
     * Id of this page's question; it stays 0 until the load callback sets it through mHandler.
     */
    int Tiid=0;

    /**
     * Like the parent's handler, this one acts inside sendMessageAtTime, so Tiid is set
     * synchronously during the sendMessage call in CTI, before the question texts are read.
     */
    Handler mHandler = new Handler(){
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            if(msg.what==1){
                 Tiid=msg.getData().getInt("Tiid",0);
             }

            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    };
    List<Cheshi_Ti.PreTestQuestionsBean> HaoT = new ArrayList<>();

    /**
     * Needs flag to be a valid index into the loaded list, because get throws otherwise. The local
     * Tiid here hides the field, which only mHandler writes.
     */
    IgetCheshiTi CTI = new IgetCheshiTi() {
        @Override
        public void cheshiTiLoaded(Cheshi_Ti cheshi_ti) {
            List<Cheshi_Ti.PreTestQuestionsBean> liatTi = cheshi_ti.getPreTestQuestions();
            int Tiid=liatTi.get(flag).getId();
            Message message=new Message();
            message.what=1;
            Bundle b=new Bundle();
            b.putInt("Tiid",Tiid);
            message.setData(b);
            mHandler.sendMessage(message);
             question = liatTi.get(flag).getQuestion();
              answerA = liatTi.get(flag).getAnswerA();
              answerB = liatTi.get(flag).getAnswerB();
              answerC = liatTi.get(flag).getAnswerC();
              answerD = liatTi.get(flag).getAnswerD();
            mine_cheshi_ti.setText("" + (flag + 1));
            // Two ideographic spaces (U+3000) indent the question text.
            ceshi_wenti.setText("\u3000\u3000" + question);
            ok_a.setText(answerA);
            ok_b.setText(answerB);
            ok_c.setText(answerC);
            ok_d.setText(answerD);
        }
    };

    Context context;

    /**
     * flag is still 0 when this runs, so the listener always receives 0 from this constructor.
     */
    public Mine_cheshi(Context context,IgetPagerItem ites) {
        this.context=context;
        ites.getFlagitem(flag);
    }
  public Mine_cheshi() {

    }
    public Mine_cheshi(Context context) {
      this.context=context;
    }
    public Mine_cheshi(Handler mmhandler) {
      this.mmhandler=mmhandler;
    }

    @SuppressLint("ValidFragment")
    public Mine_cheshi(String accountId) {
        this.accountId = accountId;
    }

    @Nullable

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_cheshi_all, container, false);
        initView(view);
        if (question != null) { // a page built again after the question came shows it again
            mine_cheshi_ti.setText("" + (flag + 1));
            ceshi_wenti.setText("\u3000\u3000" + question);
            ok_a.setText(answerA);
            ok_b.setText(answerB);
            ok_c.setText(answerC);
            ok_d.setText(answerD);
        }
        Mlog.i("aaa","测试："+accountId);
        initSetData();


        Mlog.i("zhege","11111==="+zhege);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Callback for passing one string upward; Mine_ceshi_all's stringText implements it.
     */
    interface  StringText{

        void getString(String lol);
    }

    // Reports the chosen answer of this question to the parent fragment when the page leaves
    @Override
    public void onStop() {
        super.onStop();
        // The four checks run in order A to D, so if more than one button is checked the last one
        // wins; if none is checked, content and Ti keep their earlier values.
        if(cheshi_a.isChecked()){
            content=ok_a.getText().toString();
            Ti="A";
            Mlog.i("maomao","content==="+content+"      "+"Tiid=="+Tiid);
            }

        if(cheshi_b.isChecked()){
            content=ok_b.getText().toString();
            Ti="B";
            Mlog.i("maomao","content==="+content+"      "+"Tiid=="+Tiid);
            }

        if(cheshi_c.isChecked()){
            content=ok_c.getText().toString();
            Ti="C";
            Mlog.i("maomao","content==="+content+"      "+"Tiid=="+Tiid);
           }

        if(cheshi_d.isChecked()){
            content=ok_d.getText().toString();
            Ti="D";
            Mlog.i("maomao","content==="+content+"      "+"Tiid=="+Tiid);
             }

      // The text is appended even when content is null, which adds "null," to daWnafg.
      if(flag<99){
          daWnafg=daWnafg+content+",";
      }

        Message mm=new Message();
        mm.what=9;
        Bundle bd=new Bundle();
        bd.putString("content",content);
        bd.putInt("Tiid",Tiid);
        bd.putString("Ti",Ti);
        mm.setData(bd);
        // mmhandler is set through Mine_cheshi(Handler), which newInstance uses, or, for a page
        // Android recreated, from the test page that holds it.
        mmhandler.sendMessage(mm);
        Mlog.i("maomao","daWnafg==="+daWnafg);

        // Stores this page's accountId field and id with a synchronous commit; for a page from
        // newInstance these are null and 0, because onCreate reads the account into a local
        // variable.
        SharedPreferences sp=getActivity().getSharedPreferences("ceshiti",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("accountId",accountId);
        editor.putInt("id",id);
        editor.commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a page hosted inside Mine_ceshi_all can take the handler this way.
        if (mmhandler == null && getParentFragment() instanceof Mine_ceshi_all) {
            mmhandler = ((Mine_ceshi_all) getParentFragment()).mmhandler; // recreated: the test's handler again
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getInt("flat");
          // A local variable: the field accountId keeps whatever a constructor gave it.
          String   accountId = bundle.getString("accountId","");
            // Each page fetches the full test on its own, and CTI then picks out the question at
            // flag.
            new getCheshiTi().loadCheshiTi(accountId, CTI);
        }

    }

    /**
     * Passes the index and account through arguments, which the platform keeps when it re-creates
     * the fragment. The handler goes through a constructor; a recreated page takes its parent's.
     */
    public static Mine_cheshi newInstance(int flat,String accountId,Handler mmhandler) {
        Bundle bundle = new Bundle();
        bundle.putInt("flat", flat);
        bundle.putString("accountId", accountId);
        Mine_cheshi ti = new Mine_cheshi(mmhandler);
        ti.setArguments(bundle);
        return ti;
    }


    private void initSetData() {

    }

    /**
     * Only the four radio buttons get click handling; the ok_ text views just show the answer
     * text.
     */
    private void initView(View view) {
        cheshi_radioGroup = view.findViewById(R.id.cheshi_radioGroup);
        cheshi_a = view.findViewById(R.id.cheshi_a);
        cheshi_b = view.findViewById(R.id.cheshi_b);
        cheshi_c = view.findViewById(R.id.cheshi_c);
        cheshi_d = view.findViewById(R.id.cheshi_d);
        ok_a = view.findViewById(R.id.ok_a);
        ok_b = view.findViewById(R.id.ok_b);
        ok_c = view.findViewById(R.id.ok_c);
        ok_d = view.findViewById(R.id.ok_d);
        ceshi_wenti = view.findViewById(R.id.ceshi_wenti);
        mine_cheshi_ti = view.findViewById(R.id.mine_cheshi_ti);

        AnswerButtonListener rc = new AnswerButtonListener();
        new cheshiListener();
        cheshi_a.setOnClickListener(rc);
        cheshi_b.setOnClickListener(rc);
        cheshi_c.setOnClickListener(rc);
        cheshi_d.setOnClickListener(rc);

    }

    class cheshiListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok_a:
                    break;

            }

        }
    }

    /**
     * Clears all four backgrounds and checks first, then marks only the tapped button, so exactly
     * one choice is selected after each tap.
     */
    class AnswerButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            setImgTioRadioButtoin();
            setCheckFalse();
            switch (v.getId()) {
                case R.id.cheshi_a:
                    cheshi_a.setBackgroundResource(R.mipmap.mine_cheshi_icon_s);
                    Toast.makeText(getContext(), ok_a.getText(), Toast.LENGTH_LONG).show();
                    // Only choice A records its text in zhege.
                    zhege = ok_a.getText()+",";
                    cheshi_a.setChecked(true);
                    Ti="A";
                    break;
                case R.id.cheshi_b:
                    cheshi_b.setBackgroundResource(R.mipmap.mine_cheshi_icon_s);
                    Toast.makeText(getContext(), ok_b.getText(), Toast.LENGTH_LONG).show();
                    cheshi_b.setChecked(true);
                    Ti="B";
                    break;
                case R.id.cheshi_c:
                    cheshi_c.setBackgroundResource(R.mipmap.mine_cheshi_icon_s);
                    Toast.makeText(getContext(), ok_c.getText(), Toast.LENGTH_LONG).show();
                    cheshi_c.setChecked(true);
                    Ti="C";
                    break;
                case R.id.cheshi_d:
                    cheshi_d.setBackgroundResource(R.mipmap.mine_cheshi_icon_s);
                    Toast.makeText(getContext(), ok_d.getText(), Toast.LENGTH_LONG).show();
                    cheshi_d.setChecked(true);
                    Ti="D";
                    break;
            }
        }
    }


    /**
     * Resets every choice to the unselected icon before the tapped one is marked.
     */
    private void setImgTioRadioButtoin() {
        cheshi_a.setBackgroundResource(R.mipmap.mine_cheshi_icon);
        cheshi_b.setBackgroundResource(R.mipmap.mine_cheshi_icon);
        cheshi_c.setBackgroundResource(R.mipmap.mine_cheshi_icon);
        cheshi_d.setBackgroundResource(R.mipmap.mine_cheshi_icon);
    }

    private void setCheckFalse() {
        cheshi_a.setChecked(false);
        cheshi_b.setChecked(false);
        cheshi_c.setChecked(false);
        cheshi_d.setChecked(false);
    }
}
