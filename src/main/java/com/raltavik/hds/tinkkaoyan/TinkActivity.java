/*
 * Hosts the app's main screen: a bottom bar of six tabs whose fragments share one container,
 * switched by hiding every existing tab fragment and then showing or adding the chosen one in a
 * single transaction. onCreate stores the account id, reattaches fragments a recreated activity
 * already has, and opens the home tab. It then starts push, a local broadcast receiver, location
 * updates and a chat contact listener. The friends tab is built only after a server reply picks
 * between two fragments, and tabHandler lets a fragment ask for that choice to be made again.
 * initView must run before any tab selection, because selection recolors the bar's views.
 */
package com.raltavik.hds.tinkkaoyan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.raltavik.hds.tinkkaoyan.bean.isCommit;
import com.raltavik.hds.tinkkaoyan.community.Community_fragment;
import com.raltavik.hds.tinkkaoyan.friends.Friends_Fragment;
import com.raltavik.hds.tinkkaoyan.friends.isXuezhangButn;
import com.raltavik.hds.tinkkaoyan.friends.zhaoxuezhang.Zhaoxu_wait;
import com.raltavik.hds.tinkkaoyan.getminemessage.friends.GETisCommit;
import com.raltavik.hds.tinkkaoyan.home.Home_Fragement;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.IisCommit;
import com.raltavik.hds.tinkkaoyan.jiguang.ExampleUtil;
import android.support.v4.content.LocalBroadcastManager;
import com.raltavik.hds.tinkkaoyan.mine.Mine_Fragment;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;
import com.raltavik.hds.tinkkaoyan.work.Work_Fragment;

import java.util.List;

/**
 * Holds one reference per tab fragment; a null reference means that tab has not been added yet,
 * which decides add versus show in SetselectFragment.
 */
public class TinkActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout ll_home, ll_work, ll_mine, ll_friends;
    ImageView img_home, img_work, img_mine, imgfriends, img_community, img_friends_hub;
    TextView tv_home, tv_work, tv_mine, tv_friends, tv_community, tv_friends_hub;
    private FragmentManager fragmentManager;
    String accountId, usernamephoto, reason;
    int id;
    Home_Fragement home_fragment;
    Work_Fragment work_fragment;
    Mine_Fragment mine_fragment;
    Friends_Fragment friends_fragment;
    Community_fragment community_fragment;
    isXuezhangButn isXuezhangButn;//是否邀请过成为学长
    Zhaoxu_wait zhaoxu_wait;

    FragmentTransaction transaction;
    /**
     * Last tab requested through SetselectFragment; the friends-tab callback compares it with 4 to
     * tell whether the user is still on that tab when the reply arrives.
     */
    int index=0;
    String path;
    /**
     * Latest coordinates from showLocation, 0.0 until a fix arrives; they are copied into
     * Friends_Fragment only when that fragment is first created, so later fixes do not reach it.
     */
    double lat, lng;

    /**
     * Created on the main thread, so messages are handled there; a message with what == 1 stores
     * the photo name and reason that the friends hub tab receives when it is first built.
     */
    Handler miniHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                usernamephoto = msg.getData().getString("usernamephoto");
                reason = msg.getData().getString("reason");
            }
        }
    };

    private LocationManager locationManager;
    private String locationProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.tink_kaoyan);
        //将activity添加到List集合
        SysApplication.getInstance().addActivity(this);

        initView();
        //获取传递过来的参数
        Intent intent = getIntent();
        accountId = intent.getStringExtra("accountId");
        // Defaults to 0 when the intent carries no id; the value is passed unchanged to each tab
        // fragment.
        id = intent.getIntExtra("id", 0);
        Mlog.i("aaa", "Home_Fragement==" + accountId);
        // Written before any fragment is created, so code reading the user preferences finds this
        // account; a missing extra stores null.
        saveLoginInfo(TinkActivity.this,accountId);
        Mlog.i("aaa", "TinkActivity====" + id);

        //获得设置不同布局的对象
        fragmentManager = getSupportFragmentManager();
        // A recreated activity gets its tabs back from the FragmentManager. They are found again
        // here, so that the tabs show them instead of adding copies.
        for (Fragment restored : fragmentManager.getFragments()) {
            // SetselectFragment(0) runs after this loop, so a restored home fragment is shown
            // rather than added a second time.
            if (restored instanceof Home_Fragement) {
                home_fragment = (Home_Fragement) restored;
            } else if (restored instanceof Work_Fragment) {
                work_fragment = (Work_Fragment) restored;
            } else if (restored instanceof Community_fragment) {
                community_fragment = (Community_fragment) restored;
            } else if (restored instanceof Mine_Fragment) {
                mine_fragment = (Mine_Fragment) restored;
            } else if (restored instanceof Friends_Fragment) {
                friends_fragment = (Friends_Fragment) restored;
            } else if (restored instanceof Zhaoxu_wait) {
                zhaoxu_wait = (Zhaoxu_wait) restored;
            } else if (restored instanceof isXuezhangButn) {
                isXuezhangButn = (isXuezhangButn) restored;
            }
        }
        //设置默认布局
        SetselectFragment(0);
        //检查网络状态
        boolean networkAvailable = isNetworkAvailable(TinkActivity.this);
        // Checked once per creation; with no connected network a toast asks for one, and startup
        // continues either way.
        if (networkAvailable != true) {
            ToastMessage.ToastMesages(TinkActivity.this, "请链接网络");
        }
        //初始化极光推送
        init();
        resumePush();
        //启动注册广播
        registerMessageReceiver();
        // Fills lat and lng from a cached fix, if the provider has one, before the user can open
        // the friends hub tab.
        readLocation();
        Mlog.i("onContactInvited", "111111");

        //监听环信好友状态
        friendsListener();
        Mlog.i("onContactInvited", "222222");

    }

    /**
     * Registers the contact listener from a new thread; the listener only logs each contact event
     * with its user name and changes no tab.
     */
    private void friendsListener() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                Mlog.i("onContactInvited", "333333");
                EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
                    @Override
                    public void onContactAdded(String username) {
                        Mlog.i("onContactInvited", "onContactAdded==>" + username);
                    }

                    @Override
                    public void onContactDeleted(String username) {
                        Mlog.i("onContactInvited", "onContactDeleted==>" + username);
                    }

                    @Override
                    public void onContactInvited(String username, String reason) {
                        Mlog.i("onContactInvited", "username==>" + username + "    reason==>" + reason);
                    }

                    @Override
                    public void onFriendRequestAccepted(String s) {
                        Mlog.i("onContactInvited", "onFriendRequestAccepted==>" + s);
                    }

                    @Override
                    public void onFriendRequestDeclined(String s) {
                        Mlog.i("onContactInvited", "onFriendRequestDeclined==>" + s);
                    }
                });
                Mlog.i("onContactInvited", "4444444");


            }
        }).start();

    }

    /**
     * Picks GPS when enabled, otherwise the network provider; with neither it shows a toast and
     * returns without asking for updates, so lat and lng keep their previous values.
     */
    private void readLocation() {
        //1.获取定位的管理者对象
        locationManager = (LocationManager) getSystemService(TinkActivity.this.LOCATION_SERVICE);
        //2.获取可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        //3.选择位置提供器
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果GPS可用，就使用GPS定位
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果GPS不可用，就使用NETWORK定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            //如果两个位置提供器都不用，就告诉用户，需要打开定位
            ToastMessage.ToastMesages(TinkActivity.this, "没有可用的位置提供器或打开GPS");
            return;
        }
        //4.获取上次位置提供器的定位信息
        Location location = locationManager.getLastKnownLocation(locationProvider);
        // getLastKnownLocation returns null when the provider has no cached fix, so the first
        // coordinates may only come from the listener.
        if (location != null) {
            //展现上次缓存的定位信息
            showLocation(location);
        }
        //5.注册定位监听器
        //第一个参数：使用哪个定位提供器的定位结果;第二个参数：间隔多久更新一次位置;
        // 第三个参数：最小位移(单位:米)
        locationManager.requestLocationUpdates(locationProvider, 8 * 1000, 1, locationListener);
    }


    //展现位置信息
    private void showLocation(Location location) {
        // Overwrites lat and lng on every fix and logs them; nothing else is notified.
        lat=location.getLatitude();
        lng=location.getLongitude();

        Mlog.i("locationStr", "维度：==>" + location.getLatitude());
        Mlog.i("locationStr", "经度：==>" + location.getLongitude());

    }


    //监听函数，有更新位置的时候记录位置
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            //当定位状态发生改变的时候触发
        }

        @Override
        public void onProviderEnabled(String provider) {
            //当用户打开位置提供器的时候触发
        }

        @Override
        public void onProviderDisabled(String provider) {
            //当用户关闭位置提供器的时候触发
        }

        // Each fix delivered under the 8000 ms and 1 metre limits set in readLocation lands here.
        @Override
        public void onLocationChanged(Location location) {
            //当有位置更新的时候触发
            showLocation(location);
        }
    };

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * Returns true as soon as any network reports CONNECTED; with no ConnectivityManager or no
     * network info it returns false.
     */
    public static boolean isNetworkAvailable(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != cm) {
            // 获取网络连接管理的对象
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (null != info) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Time of the last back press that showed the exit prompt; starting at 0 makes the first press
     * always prompt.
     */
    long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at 10000 ms with firstTime 0 differs by 10000, so it prompts and
            // sets firstTime to 10000; a second press at 11500 differs by 1500 and exits. A
            // difference of exactly 2000 also exits.
            if (secondTime - firstTime > 2000) {
                //如果两次按键时间间隔大于2秒，则不退出
                ToastMessage.ToastMesages(TinkActivity.this, "再按一次退出程序");
                firstTime = secondTime;//更新firstTime
                return true;
            } else {
                //两次按键小于2秒时，退出应用
                SysApplication.getInstance().exit();
            }
        }
        // Reached for other keys and after exit() is called, so the default key handling still
        // runs in those cases.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 存储登陆信息的方法
     *
     * @param context
     * @param accountId
     */
    public void saveLoginInfo(Context context, String accountId) {

        SharedPreferences sharedP = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedP.edit();
        editor.putString("accountId", accountId);
        // commit writes synchronously, so the value is stored before onCreate goes on to build the
        // fragments.
        editor.commit();

    }


    //初始化页面
    private void initView() {
        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        ll_work = (LinearLayout) findViewById(R.id.ll_work);
        ll_mine = (LinearLayout) findViewById(R.id.ll_mine);
        ll_friends = (LinearLayout) findViewById(R.id.ll_friends);
        // The community and friends hub layouts only get the click listener; their icon and label
        // are kept as fields for recoloring.
        findViewById(R.id.ll_community).setOnClickListener(this);
        findViewById(R.id.ll_friends_hub).setOnClickListener(this);
        img_community = (ImageView) findViewById(R.id.img_community);
        img_friends_hub = (ImageView) findViewById(R.id.img_friends_hub);
        tv_community = (TextView) findViewById(R.id.tv_community);
        tv_friends_hub = (TextView) findViewById(R.id.tv_friends_hub);
        img_home = (ImageView) findViewById(R.id.img_home);
        img_work = (ImageView) findViewById(R.id.img_work);
        img_mine = (ImageView) findViewById(R.id.img_mine);
        imgfriends = (ImageView) findViewById(R.id.imgfriends);
        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_work = (TextView) findViewById(R.id.tv_work);
        tv_mine = (TextView) findViewById(R.id.tv_mine);
        tv_friends = (TextView) findViewById(R.id.tv_friends);
        ll_home.setOnClickListener(this);
        ll_work.setOnClickListener(this);
        ll_mine.setOnClickListener(this);
        ll_friends.setOnClickListener(this);
    }

    //设置不同的Fragment
    private void SetselectFragment(int index) {
        // Index mapping: 0 home, 1 work, 2 community, 3 mine, 4 friends, 5 friends hub. It is
        // recorded first so a pending friends-tab reply can see whether another tab was chosen
        // since.
        this.index = index;
        clearSelectColor();
        // A new transaction is stored in the field on each call; every case but 4 commits it
        // before returning, and an index outside 0 to 5 leaves it uncommitted so only the bar
        // colors change.
        transaction = fragmentManager.beginTransaction();
        //隐藏所有的Fragment。防止重叠
        hideFragments(transaction);
        switch (index) {
            case 0:
                img_home.setImageResource(R.mipmap.home_yes);
                tv_home.setTextColor(Color.parseColor("#0981f0"));
                if (home_fragment == null) {
                    // Built once with the current accountId and id; later calls only show this
                    // same instance.
                    home_fragment = new Home_Fragement(accountId,id);
                    transaction.add(R.id.tink_zhu_rongqi, home_fragment);
                } else {
                    transaction.show(home_fragment);
                }
                transaction.commit();
                break;
            case 1:
                img_work.setImageResource(R.mipmap.work_yes);
                tv_work.setTextColor(Color.parseColor("#0981f0"));
                if (work_fragment == null) {
                    work_fragment = new Work_Fragment(accountId,id);
                    transaction.add(R.id.tink_zhu_rongqi, work_fragment);
                } else {
                    transaction.show(work_fragment);
                }
                transaction.commit();
                break;
            case 2:
                img_community.setImageResource(R.mipmap.community_btn_shouc_s);
                tv_community.setTextColor(Color.parseColor("#0981f0"));
                if (community_fragment == null) {
                    community_fragment = new Community_fragment(accountId, id);
                    transaction.add(R.id.tink_zhu_rongqi, community_fragment);
                } else {
                    transaction.show(community_fragment);
                }
                transaction.commit();
                break;
            case 3:
                img_mine.setImageResource(R.mipmap.mine_yes);
                tv_mine.setTextColor(Color.parseColor("#0981f0"));
                if (mine_fragment == null) {
                    mine_fragment = new Mine_Fragment(accountId, id);
                    transaction.add(R.id.tink_zhu_rongqi, mine_fragment);
                } else {
                    transaction.show(mine_fragment);
                }
                transaction.commit();

                break;
            case 5:
                img_friends_hub.setImageResource(R.mipmap.oval_s);
                tv_friends_hub.setTextColor(Color.parseColor("#0981f0"));
                if (friends_fragment == null) {
                    // Takes a snapshot of lat, lng, usernamephoto and reason; if no fix has
                    // arrived yet, both coordinates are 0.0.
                    friends_fragment = new Friends_Fragment(id, accountId, lat, lng, usernamephoto, reason);
                    transaction.add(R.id.tink_zhu_rongqi, friends_fragment);
                } else {
                    transaction.show(friends_fragment);
                }
                transaction.commit();
                break;
            case 4:
                //显示朋友
                imgfriends.setImageResource(R.mipmap.nav_muse_frend_s);
                tv_friends.setTextColor(Color.parseColor("#0981f0"));
                Mlog.i("wodeaishini", "dododo 001");

                // Copied into a final local because the callback runs later, when the field may
                // hold a newer call's transaction.
                final FragmentTransaction transaction = this.transaction;
                // The reply decides which fragment fills the friends tab; until it arrives the
                // hides queued above are not committed, so the previous tab stays visible.
                GETisCommit isCommitRequest = new GETisCommit(TinkActivity.this);
                isCommitRequest.getisCommit(accountId, new IisCommit() {
                    @Override
                    public void IisCommit(isCommit isCommit) {
                        if (TinkActivity.this.index != 4) return; // another tab was chosen meanwhile
                        if (isCommit != null) {
                            Mlog.i("wodeaishini", "accountId 002" + accountId);
                            Mlog.i("wodeaishini", "dododo 002");
                            // true shows Zhaoxu_wait and false shows isXuezhangButn; hideFragments
                            // hides both, so switching between them later works once both exist.
                            if (isCommit.isContent() == true) {
                                if (zhaoxu_wait == null) {
                                    zhaoxu_wait = new Zhaoxu_wait(accountId);
                                    transaction.add(R.id.tink_zhu_rongqi,
                                            zhaoxu_wait);
                                } else {
                                    transaction.show(zhaoxu_wait);
                                }
                            } else {
                                // isContent() is always false in this branch, so the fragment is
                                // built with false.
                                if (isXuezhangButn == null) {
                                    // Receives tabHandler, through which the fragment can
                                    // ask for the friends tab to be rebuilt.
                                    isXuezhangButn = new isXuezhangButn(accountId, isCommit.isContent(), tabHandler);
                                    transaction.add(R.id.tink_zhu_rongqi, isXuezhangButn);
                                } else {
                                    transaction.show(isXuezhangButn);
                                }
                            }
                            // Committed only for a non-null reply; a null reply shows a toast and
                            // leaves this transaction uncommitted.
                            transaction.commit();
                        } else {
                            ToastMessage.ToastMesages(TinkActivity.this, "没有数据");
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * 清除所有的选中状态
     */
    private void clearSelectColor() {
        // Resets all six icons and labels to their unselected look; SetselectFragment then
        // highlights only the chosen tab.
        img_home.setImageResource(R.mipmap.home_no);
        tv_home.setTextColor(ContextCompat.getColor(this, R.color.back_color));
        img_work.setImageResource(R.mipmap.work_no);
        tv_work.setTextColor(ContextCompat.getColor(this, R.color.back_color));
        imgfriends.setImageResource(R.mipmap.nav_muse_frend);
        tv_friends.setTextColor(ContextCompat.getColor(this, R.color.back_color));
        img_mine.setImageResource(R.mipmap.mine_no);
        tv_mine.setTextColor(ContextCompat.getColor(this, R.color.back_color));
        img_community.setImageResource(R.mipmap.community_btn_shoucang);
        tv_community.setTextColor(ContextCompat.getColor(this, R.color.back_color));
        img_friends_hub.setImageResource(R.mipmap.oval);
        tv_friends_hub.setTextColor(ContextCompat.getColor(this, R.color.back_color));
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction ft) {
        // Hides each tab fragment that exists, including both fragments the friends tab can hold,
        // so only the one shown or added afterwards is visible.
        if (zhaoxu_wait != null) {
            ft.hide(zhaoxu_wait);
        }
        if (work_fragment != null) {
            ft.hide(work_fragment);
        }
        if (home_fragment != null) {
            ft.hide(home_fragment);
        }
        if (mine_fragment != null) {
            ft.hide(mine_fragment);
        }
        if (isXuezhangButn != null) {
            ft.hide(isXuezhangButn);
        }
        if (community_fragment != null) {
            ft.hide(community_fragment);
        }
        if (friends_fragment != null) {
            ft.hide(friends_fragment);
        }
    }


    @Override
    public void onClick(View view) {
        // Maps each bar layout to its tab index; the indices do not follow bar order, as community
        // maps to 2 and the friends hub to 5.
        switch (view.getId()) {
            case R.id.ll_home:
                SetselectFragment(0);
                break;
            case R.id.ll_work:
                SetselectFragment(1);
                break;
            case R.id.ll_friends:
                SetselectFragment(4);
                break;
            case R.id.ll_mine:
                SetselectFragment(3);
                break;
            case R.id.ll_community:
                SetselectFragment(2);
                break;
            case R.id.ll_friends_hub:
                SetselectFragment(5);
                break;
            default:
                break;
        }
    }

    /**
     * Action the receiver listens for; KEY_MESSAGE and KEY_EXTRAS name the intent extras it reads.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Static and public, so it is shared by all instances and visible outside this activity; it is
     * true from onResume until onPause.
     */
    public static boolean isForeground = false;

    private MessageReceiver mMessageReceiver;

    /**
     * Initializes the push client with the application context; onCreate calls it before
     * resumePush.
     */
    private void init() {
        JPushInterface.init(getApplicationContext());

    }

    /**
     * 调用这个函数唤起已经停止的推送service
     */
    private void resumePush() {
        JPushInterface.resumePush(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate; removeUpdates below stops the location
        // listener, so showLocation is no longer called for this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
        // 如果退出程序，将未被移除掉的地理位置监听移除(销毁)
        if (locationManager != null) { // 注意判断是否为空
            locationManager.removeUpdates(locationListener);
        }
    }


    /**
     * 注册接收推送消息的方法
     */
    public void registerMessageReceiver() {
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app through
        // the same manager with MESSAGE_RECEIVED_ACTION reach it.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }


    //  for receive customer msg from jpush server
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception thrown while reading the broadcast is caught and ignored, so the
            // receiver returns normally.
            try{
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String message = intent.getStringExtra(KEY_MESSAGE);
                    Mlog.i("JPushMyReceiver", "收到的通知：==》"+message);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + message + "\n");
                    // Extras are appended only when ExampleUtil.isEmpty reports them non-empty.
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                }
            }catch (Exception e){

            }

        }
    }


    //收到 mima == 2 时切换到朋友页面

    public Handler tabHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; a missing mima extra reads as 0 and changes nothing. With
            // mima 2 the friends tab is selected again, which repeats the server check, so a tab
            // showing isXuezhangButn can switch to Zhaoxu_wait once the reply's isContent is true.
            if (msg.what == 1) {
                int mimaCode = msg.getData().getInt("mima", 0);
                Log.i("SetselectFragment", "sss===>" + mimaCode);
                if (mimaCode == 2) {
                    Log.i("SetselectFragment", "1111");
                    SetselectFragment(4);
                    Log.i("SetselectFragment", "22222");
                }
                Log.i("SetselectFragment", "33333");
            }
        }
    };


}
