/*
 * Lets a user submit an essay photo with a title and an essay type, then sends the resulting order
 * either to a status update or to a payment screen. onCreate binds the main views. Taps open
 * dialogs for the type wheel, the year-and-title pickers and the camera-or-gallery sheet. Camera
 * and gallery results both arrive in onActivityResult, which adds a thumbnail row with a delete
 * button and hands the image path to on_work_TJ. on_work_TJ rebinds the submit button, so a tap
 * uploads the most recently added image with the current title and type. The field name links
 * takePhoto to the camera result, and mHandler carries picker titles into the title field.
 */
package com.raltavik.hds.tinkkaoyan.work;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.IsFirstAlipay;
import com.raltavik.hds.tinkkaoyan.bean.Work_DD;
import com.raltavik.hds.tinkkaoyan.bean.updateStatus;
import com.raltavik.hds.tinkkaoyan.getminemessage.work.get_go_work;
import com.raltavik.hds.tinkkaoyan.getminemessage.work.isFirstAliPay_p;
import com.raltavik.hds.tinkkaoyan.getminemessage.work.upadteStatus_xc;
import com.raltavik.hds.tinkkaoyan.interfaces.work.IIsFirstAlipay;
import com.raltavik.hds.tinkkaoyan.interfaces.work.IupdateStatus;
import com.raltavik.hds.tinkkaoyan.interfaces.work.go_work;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.PickerScrollView;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;
import com.raltavik.hds.tinkkaoyan.utils.bean.Pickers;
import com.raltavik.hds.tinkkaoyan.utils.imagecompression.ImageCompression;
import com.raltavik.hds.tinkkaoyan.utils.img_up.PictureUtil1;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for the type row, title row, add-image row and tv_tijiao; the back
 * row and the submit button use their own listeners.
 */
public class TijiaoWork extends AppCompatActivity implements View.OnClickListener{
    /**
     * initView finds a wheel in the activity layout, but showTypeSheet replaces it with the one
     * inflated into the type dialog, and that is the one initData fills.
     */
    private PickerScrollView pickerscrlllview;
    /**
     * Rebuilt by initData each time the type dialog opens.
     */
    private List<Pickers> list;
    private String[] namesq;
    private String[] id;
    /**
     * Photos from the camera are written here; takePhoto builds the file path from PATH and name,
     * and the camera result rebuilds it from the same two values.
     */
    private static final String PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath()+"/DCIM/";
    TextView tv_tijiao;
    /**
     * Passed to requestPermissions when the camera permission is missing; it has the same value 1
     * as TAKE_PHOTO_REQUEST_CODE.
     */
    private static final int CAMERA_TAKE = 1;
    /**
     * Request code for the gallery pick started by PhotoSourceListener and matched in
     * onActivityResult.
     */
    private static final int CAMERA_SELECT = 2;

    /**
     * Keeps the type dialog so onActivityResult can dismiss it after a successful image result.
     */
    Dialog dialog2;
    LinearLayout xiangji;
    LinearLayout xiangce;
    private String imagePath;
    LinearLayout timu_lay;
    /**
     * Set when a camera or gallery bitmap was wider than the screen and a smaller copy was made;
     * reset right after that copy is shown.
     */
    private boolean isBig = false;
    TextView zuowenleixing;
    LinearLayout zuowenleixing_lay;
    LinearLayout ll_show;
    LinearLayout work_add_work;
    LinearLayout work_tijiao_back_img;
    EditText work_tijiao_et_timu;
    TextView work_tijiao_btn;
    /**
     * Path of the latest image, taken from the camera file name or from the gallery's DATA column,
     * and passed to PictureUtil1.bitmapToPath.
     */
    String photoPath;
    private static final int TAKE_PHOTO_REQUEST_CODE = 1 ;
    /**
     * Read from the launching intent and sent with the upload, the first-payment check and the
     * payment screen.
     */
    String accountId;
    /**
     * File name of the latest camera shot, a 14-digit timestamp plus ".jpg". takePhoto sets it,
     * and it is read back when the camera result arrives.
     */
    public String name;
    /**
     * The intent's "id" extra, or 0 when absent, forwarded to the payment screen.
     */
    int id_id;
    NumberPicker years_NP;
    NumberPicker zuowen_titile;
    /**
     * Year labels; TitleListener joins a year picked here with a title from title_zuowen.
     */
    String[] years_title = {"2012年","2013年","2014年","2015年","2016年","2017年"};
    String[] title_zuowen = {"考研英语一大作文","考研英语一小作文","考研英语二大作文","考研英语二小作文"};
    /**
     * Handler.sendMessage reaches this sendMessageAtTime override synchronously, so the title
     * field is updated on the sending thread, before the message is queued. A what of 1 sets the
     * text to the bundle's "tetle" value, and any other what sets it to an empty string.
     */
    Handler mHandler = new Handler(){
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            String tit = "";
            switch (msg.what){
                case 1:
                    Bundle bundle = msg.getData();
                    tit = bundle.getString("tetle");
                    Mlog.i("tetle","==>"+tit);
                    break;
            }
            work_tijiao_et_timu.setText(tit);
            // The message is still queued afterwards; no handleMessage is defined, so its later
            // dispatch does nothing here.
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_tijiao_work);
        Intent intent =getIntent();
        accountId = intent.getStringExtra("accountId");
        id_id = intent.getIntExtra("id",0);
        // initView binds ll_show, which image results append to; initView1 binds the form and its
        // click listeners.
        initView();
        initView1();
        // work_tijiao_et_timu is first assigned here. It must be set before any title message
        // reaches mHandler.
        setTitleHint();
    }

    /**
     * The pickers are found in the inflated view and configured before the dialog is shown. The
     * view is installed with setContentView after show() so the AlertDialog's own layout, created
     * during show, does not replace it.
     */
    public void zuowen_Title(){
        View zuowen_tt = getLayoutInflater().inflate(R.layout.zuowen_title,null);
        years_NP = (NumberPicker) zuowen_tt.findViewById(R.id.years_NP);
        zuowen_titile = (NumberPicker) zuowen_tt.findViewById(R.id.title_zuowen);
        initTitleData();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        Dialog dialog3 = builder.create();
        dialog3.show();
        dialog3.getWindow().setContentView(zuowen_tt);
    }
    /**
     * The displayed labels are set before min and max, giving indices 0 to 5 for years and 0 to 3
     * for titles. Only the year picker gets a listener here. YearListener attaches the title
     * picker's listener once the year changes, so scrolling only the title sends no title.
     */
    private void initTitleData() {
        years_NP.setDisplayedValues(years_title);
        years_NP.setMinValue(0);
        years_NP.setMaxValue(years_title.length-1);
        years_NP.setValue(years_title.length);
        YearListener yearListener = new YearListener();
        years_NP.setOnValueChangedListener(yearListener);
        zuowen_titile.setDisplayedValues(title_zuowen);
        zuowen_titile.setMinValue(0);
        zuowen_titile.setMaxValue(title_zuowen.length-1);
        zuowen_titile.setValue(title_zuowen.length);
    }

    /**初始化pickerscrollview*/
    private void initView(){
        pickerscrlllview = (PickerScrollView) findViewById(R.id.pickerscrlllview);
        // Receives one thumbnail row per successful image result.
        ll_show = (LinearLayout) findViewById(R.id.ll_show);
    }

    /**
     * 底部需要写作的类型
     * 包含拍照或是相册选取
     * */
    private void showPhotoSheet(){
        // The sheet is shown first, then given its content, bottom gravity and a width equal to
        // the display width, so it spans the bottom edge.
        View fenxiang = getLayoutInflater().inflate(R.layout.photp_xiangce,null);
        initFanxiangView(fenxiang);
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        Dialog dialog =builder.create();
        dialog.show();
        dialog.getWindow().setContentView(fenxiang);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager wm  = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
    }
    /**
     * The camera and gallery rows share one PhotoSourceListener, which tells them apart by view
     * id.
     */
    private void initFanxiangView(View fenxiang) {
        xiangji = (LinearLayout) fenxiang.findViewById(R.id.xiangji);
        xiangce = (LinearLayout) fenxiang.findViewById(R.id.xiangce);
        PhotoSourceListener sourceListener = new PhotoSourceListener();
        xiangji.setOnClickListener(sourceListener);
        xiangce.setOnClickListener(sourceListener);
    }
    /**获取动态权限请求的结果*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 7 is handled here; it starts takePhoto when the first grant result is
        // granted. Other codes go to the superclass.
        switch (requestCode){
            /**对拍照请求权限进行判断*/
            case 7:
                /**如果权限允许即0，进行拍照*/
                if (grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    takePhoto();
                }else {
                    /**如若拍照权限被拒绝提醒操作*/
                    Toast.makeText(this,"拍照权限被拒绝",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
    /**
     * Creates the DCIM folder when external storage is mounted and names the file with a
     * yyyyMMddHHmmss timestamp. It then asks the camera app, through EXTRA_OUTPUT, to write the
     * full-size photo to that file. The result returns under TAKE_PHOTO_REQUEST_CODE, where the
     * same name is used to find the file.
     */
    public  void  takePhoto(){
        File out = null;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File savedir = new File(PATH);
            if (!savedir.exists()){
                savedir.mkdirs();
            }
        }
        if (PATH!=null&&!"".equals(PATH)){
            // Timestamps have one-second precision, so two shots in the same second get the same
            // name.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            name = timeStamp + ".jpg";
            out = new File(PATH,name);
            Uri uri = Uri.fromFile(out);
            imagePath = PATH+name;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
            startActivityForResult(intent,TAKE_PHOTO_REQUEST_CODE);
        }else {
            ToastMessage.ToastMesages(this,"无法保存照片，请检查SD卡是否挂载");
        }
    }

    /**
     * Copies the wheel's selection into the type label, whose text later decides the D or X type
     * code on submit.
     */
    private void initListener() {
        pickerscrlllview.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                zuowenleixing.setText(pickers.getShowContent());
            }
        });

    }

    /**
     * Builds the two type entries with ids "0" and "1", matching their positions, and preselects
     * the first.
     */
    private void initData() {
        list = new ArrayList<>();
        namesq = new String[]{"大作文","小作文"};
        id = new String[namesq.length];
        for (int i=0;i<namesq.length;i++){
            id[i] = i+"";
        }
        for (int i=0;i<namesq.length;i++){
            list.add(new Pickers(namesq[i],id[i]));
        }
        pickerscrlllview.setData(list);
        pickerscrlllview.setSelected(0);
    }
    /**
     * The submit button gets no listener here; it gets one only when an image result calls
     * on_work_TJ.
     */
    private void initView1(){
        work_tijiao_btn = (TextView) findViewById(R.id.work_tijiao_btn);
        work_tijiao_back_img = (LinearLayout) findViewById(R.id.work_tijiao_back_img);
        work_add_work = (LinearLayout) findViewById(R.id.work_add_work);
        zuowenleixing = (TextView) findViewById(R.id.zuowenleixing);
        zuowenleixing_lay = (LinearLayout) findViewById(R.id.zuowenleixing_lay);
        timu_lay = (LinearLayout) findViewById(R.id.timu_lay);
        timu_lay.setOnClickListener(this);
        tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);
        work_add_work.setOnClickListener(this);
        zuowenleixing_lay.setOnClickListener(this);
        work_tijiao_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TijiaoWork.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.work_add_work:
                Mlog.i("getText","====="+zuowenleixing.getText().toString());

                // Without the camera permission, asks for it using CAMERA_TAKE; with it, shows the
                // camera-or-gallery sheet directly.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    /**进入获取权限界面*/
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                            CAMERA_TAKE);
                }else {
                    showPhotoSheet();
                }

                break;
            case R.id.zuowenleixing_lay:
                showTypeSheet();
                break;
            case R.id.timu_lay:
                zuowen_Title();
                break;
        }
    }
    /**
     * Points pickerscrlllview at the wheel inside this dialog before initData and initListener
     * run, so the data and listener go to that wheel. The dialog is kept in dialog2 so a later
     * image result can dismiss it.
     */
    private void showTypeSheet(){
        View zhuanlun = getLayoutInflater().inflate(R.layout.zuowen_zhuanlun,null);
        pickerscrlllview = (PickerScrollView) zhuanlun.findViewById(R.id.pickerscrlllview);
        initData();
        initListener();
        AlertDialog.Builder builder=new AlertDialog.Builder(this,R.style.zuowenzhuanlun);
        dialog2 = builder.create();
        dialog2.show();
        dialog2.getWindow().setContentView(zhuanlun);
    }
    /**第三步 获取activityresult的回调，获取返回结果，对结果集进行判断，从而设置相册和相机的共用一个处理结果*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Mlog.i("imagelenth","==>>>11");
        // Cancelled or failed captures and picks skip all handling and leave the type dialog open.
        if (resultCode==RESULT_OK){
            /**唯一标识code对相机和相册进行分离*/
            Mlog.i("imagelenth","==>>>222");
            switch (requestCode){
                case TAKE_PHOTO_REQUEST_CODE:
                    /**第二步，将在imgpath 处的图片展示到手机屏幕上*/
                    Mlog.i("imagelenth","==>>>333");
                    // Finds the photo through the name field set by takePhoto.
                    photoPath = PATH+"/"+name;
                    try{
                        RelativeLayout rl_show;
                        Mlog.i("imagelenth","=url_pathxx=>>>444"+photoPath);
                        // The returned path is used both for the displayed bitmap and for the
                        // upload bound below.
                        String smallPath = PictureUtil1.bitmapToPath(photoPath);
                        /**1 对原图进行压缩*/
                        Mlog.i("imagelenth","==>>>444");
                        Bitmap bitmap = ImageCompression.getSmallBitmap(smallPath);
                        Mlog.i("imagelenth","==>>>555");
                        Toast.makeText(this,name,Toast.LENGTH_LONG).show();
                        Mlog.i("imagelenth","==>>>666");
                        Log.i("img","=1=1="+PATH+"/"+name);
                        Mlog.i("imagelenth","==>>>777");
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // Ratio of bitmap width to screen width. For example, a 2160-pixel-wide
                        // bitmap on a 1080-pixel screen gives 2, so the branch loads a second copy
                        // through getSmallBitmap, recycles the first and sets isBig.
                        float scale = (float) bitmap.getWidth()/dm.widthPixels;
                        Bitmap newBitMap = null;
                        if (scale>1){
                            newBitMap = ImageCompression.getSmallBitmap(smallPath);
                            bitmap.recycle();
                            isBig = true;
                        }
                        rl_show = new RelativeLayout(this);
                        rl_show.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                        final ImageButton imgBtn_del = new ImageButton(this);
                        imgBtn_del.setBackgroundResource(android.R.drawable.ic_delete);
                        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                        rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        // Aligns the delete button's right edge with the view whose id is 2, which
                        // is the image created below, putting it at the image's top-right corner.
                        rl.addRule(RelativeLayout.ALIGN_RIGHT,2);
                        final ImageView img = new ImageView(this);
                        img.setId(2);
                        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                        // isBig selects the second copy and is reset at once so the next result
                        // starts clear.
                        if (isBig){
                            img.setImageBitmap(newBitMap);
                            isBig = false;
                        }else {
                            img.setImageBitmap(bitmap);
                        }
                        img.setMaxWidth(120);
                        img.setMaxHeight(80);
                        rl_show.addView(img);
                        rl_show.addView(imgBtn_del,rl);
                        // Each image gets its own row; its delete button removes only that row
                        // from ll_show, and the submit button keeps whatever path on_work_TJ last
                        // received.
                        ll_show.addView(rl_show);
                        imgBtn_del.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ll_show.removeView(rl_show);
                            }
                        });
                        // Rebinds the submit button to this image's path.
                        on_work_TJ(smallPath);
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }
                    break;
                case CAMERA_SELECT:
                    // Turns the picked content uri into a file path through the MediaStore DATA
                    // column, because bitmapToPath is given a path string.
                    ContentResolver resolver = getContentResolver();
                    Uri imgUri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    try{
                    // managedQuery ties the cursor to the activity lifecycle, so it is not closed
                    // here.
                    Cursor cursor = managedQuery(imgUri,proj, null, null, null);
                    int column_index = cursor.
                            getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // Only the first row is read; if there is no row, getString throws and the
                    // empty catch below drops it.
                    cursor.moveToFirst();
                    //绝对路径
                    photoPath=cursor.getString(column_index);
                        /**1. 对相册压缩图片*/
                        String smallPath = PictureUtil1.bitmapToPath(photoPath);
                        // The displayed bitmap is decoded from the uri, separately from the path
                        // used for upload.
                        Bitmap photo = MediaStore.Images.Media.getBitmap(resolver,imgUri);
                        DisplayMetrics dm_2 = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm_2);
                        /**scale_2得到图片与手机屏幕的比例*/
                        float scale_2 = (float) photo.getWidth()/dm_2.widthPixels;
                        Bitmap newBitMap_2 = null;
                        if (scale_2>1){  //如果原图片大于手机总宽度
                            // zoomBitmap gets the screen-fitted size and then takes a further
                            // quarter of it. For example, 2160x3840 on a 1080-wide screen gives
                            // scale_2 = 2 and a target of 1080x1920, so the result is 270x480.
                            newBitMap_2 = zoomBitmap(photo,photo.getWidth()/scale_2,photo.getHeight()/scale_2);
                            photo.recycle();
                            isBig = true;
                        }
                        RelativeLayout rl_show;
                        rl_show = new RelativeLayout(this);
                        rl_show.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                        final ImageButton imgBtn_del = new ImageButton(this);
                        imgBtn_del.setBackgroundResource(android.R.drawable.ic_delete);
                        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                        rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        // Same layout as the camera row, but the image and its anchor use id 1.
                        rl.addRule(RelativeLayout.ALIGN_RIGHT,1);
                        final ImageView img = new ImageView(this);
                        img.setId(1);
                        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        img.setPadding(2, 0, 0, 5);
                        img.setMaxWidth(120);
                        img.setMaxHeight(80);
                        // scale_2 is tested again to choose the bitmap; isBig is reset so it does
                        // not carry into the next result.
                        if (scale_2>1){
                            img.setImageBitmap(newBitMap_2);
                            isBig = false;
                        }else {
                            img.setImageBitmap(photo);
                        }
                        rl_show.addView(img);
                        rl_show.addView(imgBtn_del,rl);
                        ll_show.addView(rl_show);
                        imgBtn_del.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ll_show.removeView(rl_show);
                            }
                        });
                        /**将获取的相册地址传递给提交按钮，用于上传图片*/
                        on_work_TJ(smallPath);
                    }catch (Exception m){}
                    break;
                default:
                    break;
            }
            // Runs after either image branch, and also for other request codes, whenever the
            // result was OK.
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
    }
    /**提交作文，请求参数accountId，articleTitle，z_type，图片路径*/
    private void on_work_TJ(final String url_path) {
        /**1.提交按钮设置点击事件*/
        work_tijiao_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Mlog.i("wodename","00000000000000      name==>"+name);
                get_go_work get_go_work1 = new get_go_work(TijiaoWork.this);
                // The title is read when the button is tapped, not when the image was added.
                final String articleTitle = work_tijiao_et_timu.getText().toString().trim();
                String z_type;
                // Any label text other than "大作文" gives "X".
                if (zuowenleixing.getText().toString().equals("大作文")){
                    z_type = "D";
                }else {
                    z_type = "X";
                }
                final String finalZ_type = z_type;
                get_go_work1.okHttpUploadImage(url_path,articleTitle,accountId,z_type,TijiaoWork.this,new go_work(){
                    @Override
                    public void go_worke(Work_DD work_dd) {
                        // A null response ends the flow with no message.
                        if (work_dd!=null){
                            final String articleOrder = work_dd.getArticleOrder().getOrderId();
                            Mlog.i("articleOrder","00000000000000      articleOrder==>"+articleOrder);
                            // commit writes synchronously, so the order id is
                            // stored before any payment step starts.
                            SharedPreferences sharedPreferences  = getSharedPreferences("articleOrder",MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("articleOrder",articleOrder);
                            editor.commit();
                            final String articleId = work_dd.getArticleOrder().getArticleId();
                            // Converted to a string for the intent extra.
                            final String totalPrice = work_dd.getArticleOrder().getTotalPrice()+"";
                            // The title is checked only after the upload has created the order; an
                            // empty title shows a toast and stops before any payment step.
                            if (!articleTitle.equals("")&&articleTitle!=null){
                                /**7. 获取是否有过支付宝支付*/
                                isFirstAliPay_p isFirstAliPay_p1 = new isFirstAliPay_p();
                                isFirstAliPay_p1.isFirstAliPay_x(accountId,new IIsFirstAlipay(){
                                    @Override
                                    public void iIsFirstAlipay(IsFirstAlipay isFirstAlipay) {
                                        // A true result shows the first_d dialog and updates this
                                        // order's status with "alipay" and "0" instead of opening
                                        // the payment screen.
                                        if (isFirstAlipay.isResult()){
                                            /**8. 如果没有支付过则提示创建成功*/
                                            dogLogWind();
                                            /**9. 调用网络请求接口，传递订单号，当前状态，status=0*/
                                            upadteStatus_xc upadteStatus_xc1 = new upadteStatus_xc(TijiaoWork.this);
                                            upadteStatus_xc1.upadteStatus_xv(articleOrder, "alipay", "0", new IupdateStatus() {
                                                @Override
                                                public void iupdateStatus(updateStatus updateStatus1) {
                                                    if (updateStatus1!=null){
                                                        ToastMessage.ToastMesages(TijiaoWork.this,updateStatus1.getMessage());
                                                        try {
                                                            // Waits two seconds on the callback's thread before
                                                            // closing the activity.
                                                            Thread.sleep(2000);
                                                            finish();
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }else {
                                                        ToastMessage.ToastMesages(TijiaoWork.this,"更改提交单返回没数据");
                                                    }
                                                }
                                            });

                                        }else {
                                            /**6. 弹出支付界面，带回订单号，金额、照片地址、accountId*/
                                            Intent intent = new Intent(TijiaoWork.this,PayDemoActivity.class);
                                            intent.putExtra("articleOrder",articleOrder);
                                            intent.putExtra("totalPrice",totalPrice);
                                            intent.putExtra("url_path",url_path);
                                            intent.putExtra("writeType", finalZ_type);
                                            intent.putExtra("id",id_id);
                                            intent.putExtra("articleId",articleId);
                                            intent.putExtra("accountId",accountId);
                                            intent.putExtra("articleTitle",articleTitle);
                                            startActivity(intent);
                                        }

                                    }
                                });
                            }else {
                                ToastMessage.ToastMesages(TijiaoWork.this,"填写标题或作文类型");
                            }


                        }
                    }
                });
            }
        });

    }

    /**
     * Shows the first_d layout in a plain dialog, installing the content after show() as the other
     * dialogs here do.
     */
    private void dogLogWind() {
        View customDialog = getLayoutInflater().inflate(R.layout.first_d,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        Dialog dlog =builder.create();
        dlog.show();
        dlog.getWindow().setContentView(customDialog);
    }

    /**
     * The camera row calls takePhoto directly, since onClick has already checked the permission
     * before opening the sheet. The gallery row starts an ACTION_GET_CONTENT image pick under
     * CAMERA_SELECT.
     */
    class PhotoSourceListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.xiangji:
                    takePhoto();
                    break;
                case R.id.xiangce:
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent,CAMERA_SELECT);
                    break;
            }
        }
    }

    /**
     * 手动对位图的缩放进行实现
     */

    public Bitmap zoomBitmap(Bitmap bitmap, float width, float height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = (width / w);
        float scaleHeight = (height / h);
        matrix.postScale(scaleWidth/4, scaleHeight/4);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }
    /**
     * Gives the title field a hint drawn at 15 dp through an AbsoluteSizeSpan over the whole hint
     * text; the size of typed text is unchanged.
     */
    private void setTitleHint() {
        work_tijiao_et_timu = (EditText) findViewById(R.id.work_tijiao_et_timu);
        SpannableString s1=new SpannableString("请手动输入或选择题目");
        AbsoluteSizeSpan hintSize = new AbsoluteSizeSpan(15,true);
        s1.setSpan(hintSize, 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        work_tijiao_et_timu.setHint(new SpannableString(s1));
    }
    /**
     * On every year change, installs a new TitleListener holding the new year index, replacing the
     * previous one; a title is sent only when the title picker moves afterwards.
     */
    class YearListener implements NumberPicker.OnValueChangeListener{

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            //传值二级联动
            TitleListener titleListener = new TitleListener(picker.getValue());
            zuowen_titile.setOnValueChangedListener(titleListener);
        }
    }
    class TitleListener implements NumberPicker.OnValueChangeListener{
        /**
         * Year index captured when the year last changed, used to index years_title.
         */
        int v= 0;

        public TitleListener(int value) {
            v = value;
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            Mlog.i("years_title","=111==>"+picker.getValue());
            // For example, year index 3 and title index 1 give "2015年" followed by "考研英语一小作文".
            String year = years_title[v];
            Message message = new Message();
            message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("tetle",year+title_zuowen[picker.getValue()]);
            message.setData(bundle);
            // sendMessage reaches mHandler's sendMessageAtTime override, which writes the title
            // into the field immediately.
            mHandler.sendMessage(message);
        }
    }
}
