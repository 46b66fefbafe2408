/*
 * Guide screen: three fragment pages in a ViewPager, with a row of dot indicators beneath them.
 * onCreate builds one ImageView dot per entry of imgArray, then fills the adapter with the three
 * fragments. The page-change listener repaints the dots so that only the dot at the selected
 * position shows the highlighted image. A toast warns when no connected network is found, and the
 * back key needs two presses within 800 ms to end the process.
 */
package com.raltavik.hds.tinkkaoyan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltavik.hds.tinkkaoyan.adapter.friends.Yanyou_Viewpager;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;
import com.raltavik.hds.tinkkaoyan.yindao.Fragemnt1;
import com.raltavik.hds.tinkkaoyan.yindao.Fragemnt2;
import com.raltavik.hds.tinkkaoyan.yindao.Fragemnt3;

import java.util.ArrayList;
import java.util.List;

/**
 *引导页
 */
public class WelcomeTink extends AppCompatActivity implements View.OnClickListener{
    private ViewPager vp_guide;
    private LinearLayout ll_container;
private int  mCurrentIndex=0;
    private List<Fragment> mImgList;
    /**
     * Only the length, 3, is read; it sets how many dots are built. Keep it equal to the number of
     * fragments, since onPageSelected matches dots to pages by index.
     */
    int[] imgArray= {1,2,3};

    /**
     * Time of the last back press in ms. It starts at 0, so the first press always shows the hint.
     */
    long firstTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.welcome);
        vp_guide= (ViewPager) findViewById(R.id.vp_guide); //轮播图
        ll_container = (LinearLayout) findViewById(R.id.ll_container);  //小圆点
        //构造小圆点
        mImgList = new ArrayList<>();
        for (int i=0;i<imgArray.length;i++){
            ImageView dot = new ImageView(this);

            // Dot 0 starts highlighted because mCurrentIndex is still 0 here.
            if (i == mCurrentIndex)
            {
                dot.setImageResource(R.mipmap.weolome_icon_s);
            }
            else
            {
                dot.setImageResource(R.mipmap.weolome_icon);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 4-pixel left margin from the second dot on spaces the dots without a gap before
            // the first.
            if(i>0){
                params.leftMargin=4;
            }
            //设置参数
            dot.setLayoutParams(params);
            ll_container.addView(dot);
        }
      //构造轮播图
        mImgList=new ArrayList<>();
        Fragemnt1 f1 = new Fragemnt1();
        Fragemnt2 f2 = new Fragemnt2();
        Fragemnt3 f3 = new Fragemnt3();
        mImgList.add(f1);
        mImgList.add(f2);
        mImgList.add(f3);
      //设置adapter
        vp_guide.setAdapter(new Yanyou_Viewpager(getSupportFragmentManager(),mImgList));

        //设置监听
        vp_guide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentIndex=position;
               // Walks every child of ll_container as an ImageView. For example, selecting page 2
               // highlights the third dot and resets the first two.
               for (int i=0;i<ll_container.getChildCount();i++){
                   ImageView imageView = (ImageView) ll_container.getChildAt(i);
                   if (i==position){
                       imageView.setImageResource(R.mipmap.weolome_icon_s);
                   }else{
                       imageView.setImageResource(R.mipmap.weolome_icon);
                   }
               }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //判断网络是否可用
        if(!isNetworkAvailable()){
            ToastMessage.ToastMesages(WelcomeTink.this,"请检查网络");
        }


    }


    /**
     * Returns true as soon as any network reports CONNECTED. Returns false when the manager or its
     * list is null, or when none is connected. Only connection state is checked.
     */
    public boolean  isNetworkAvailable() {

        Context context = WelcomeTink.this;
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            long secondTime = System.currentTimeMillis();
            // For example, presses at 1000 and 1500 ms are 500 apart, which is not over 800, so
            // the second press exits. Presses at 1000 and 2000 are 1000 apart, so the hint shows
            // again and the 800 ms window restarts.
            if(secondTime - firstTime > 800) {
                ToastMessage.ToastMesages(this,"再按一次退出程序");
                firstTime = secondTime;
                // Returning true consumes the key, so this press does not close the activity.
                return true;
            } else{
                // Ends the whole process, not only this activity.
                System.exit(0);
            }
        }
        return super.onKeyUp(keyCode,event);
    }

    @Override
    public void onClick(View v) {

     }
}
