/*
 * Shows an "about" page for the settings area inside a support Fragment. It inflates the page,
 * fills one TextView with the app's version name from PackageManager, and sends clicks on three
 * rows through one shared AboutListener. The back row finishes the host activity. The other two
 * rows start Item_to_Yes with the stored id and a fixed ITEM_ONE code, 15 or 16. Account id and id
 * arrive through the two-argument constructor, go into the argument bundle and are read back in
 * onCreate, so both constructors end up with the same values.
 */
package com.raltavik.hds.tinkkaoyan.mine;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.Item_to_Yes;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

public class MIne_setting_about extends Fragment {
    /**
     * Row containers bound in initView; all three share one AboutListener, which tells them apart
     * by view id.
     */
    LinearLayout mine_setting_about_back,xinshoujiaoceng,yijianfankui;
    TextView mine_setting_about_xianzaibanben;
    String accountId;
    int id;
    public MIne_setting_about(String accountId, int id) {
        this.accountId=accountId;
        this.id=id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public MIne_setting_about() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the fields with the bundle's values. On first creation they match what the
        // constructor stored; after re-creation through the empty constructor, this is the only
        // place they are set.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.mine_setting_about,container,false);
        initView(view);
      return view;
    }
    /**
     * Looks up this app's own package with no flags and returns its versionCode. It returns 0 when
     * the lookup throws NameNotFoundException. It needs an attached activity, because
     * getActivity() supplies both the PackageManager and the package name.
     */
    public int getVersionCode() {
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo pi;
        int versioncode=0;
        try {
            pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
            versioncode= pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  versioncode;
    }
    /**
     * Same lookup as getVersionCode, but with the GET_ACTIVITIES flag. It returns versionName, or
     * the empty string when the package is not found.
     */
    public String getVersionName() {
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo pi;
        String versionName="";
        try {
            pi = pm.getPackageInfo(getActivity().getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activityArr = pi.activities;
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  versionName;
    }
    /**
     * Runs from onCreateView, so the views exist before text and listeners are set. getVersionName
     * is called twice, once for the label and once for the log, and each call queries
     * PackageManager again.
     */
    private void initView(View view) {
        mine_setting_about_back=(LinearLayout)view.findViewById(R.id.mine_setting_about_back);
        xinshoujiaoceng=(LinearLayout)view.findViewById(R.id.xinshoujiaoceng);
        yijianfankui=(LinearLayout)view.findViewById(R.id.yijianfankui);
        mine_setting_about_xianzaibanben=(TextView)view.findViewById(R.id.mine_setting_about_xianzaibanben);
        mine_setting_about_xianzaibanben.setText(getVersionName());
        Mlog.i("getVersionCode","getVersionCode==>"+getVersionCode());
        Mlog.i("getVersionCode","getVersionName==>"+getVersionName());
        AboutListener ab=new AboutListener();
        mine_setting_about_back.setOnClickListener(ab);
        xinshoujiaoceng.setOnClickListener(ab);
        yijianfankui.setOnClickListener(ab);
    }
    class AboutListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the three ids registered in initView reach this switch, and each has its own
            // case.
            switch (v.getId()){
                case R.id.mine_setting_about_back:
                    getActivity().finish();
                    break;
                case R.id.xinshoujiaoceng:
                    // Both rows start the same activity with the same id extra. The ITEM_ONE
                    // number, 15 here and 16 below, is the only thing that tells the two launches
                    // apart.
                    Intent intentShuoming=new Intent(getContext(),Item_to_Yes.class);
                    int ITEM_FIVE01=15;
                    intentShuoming.putExtra("id",id);
                    intentShuoming.putExtra("ITEM_ONE",ITEM_FIVE01);
                    startActivity(intentShuoming);
                    break;
                case R.id.yijianfankui:
                    Intent intentYijianfankui=new Intent(getContext(),Item_to_Yes.class);
                    int ITEM_SIX01=16;
                    intentYijianfankui.putExtra("id",id);
                    intentYijianfankui.putExtra("ITEM_ONE",ITEM_SIX01);
                    startActivity(intentYijianfankui);
                    break;
            }
        }
    }
}
