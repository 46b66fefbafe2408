/*
 * Lets the user write a title and body for a post and attach a picture taken with the camera or
 * picked from the gallery. The picture result is shown as a preview in ll_show, and its path is
 * kept in image_path. The publish button sends the title and body through add_Huati. When the
 * response carries a card id and image_path is not empty, the picture is uploaded against that
 * card. name links takePhoto to the camera result and is kept in the saved state, so the photo's
 * file can still be found if the page is recreated in between.
 */
package com.raltavik.hds.tinkkaoyan.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.utils.imagecompression.ImageCompression;
import com.raltavik.hds.tinkkaoyan.bean.addHuati;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.add_Huati;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.upload_img;
import com.raltavik.hds.tinkkaoyan.interfaces.community.add_huAt;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.auploauimage.OkHttpClientManager;
import com.raltavik.hds.tinkkaoyan.utils.img_up.PictureUtil1;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class Fabu_huati extends Fragment {
    /**
     * Set when a camera picture was scaled down and read to pick which bitmap to show; each branch
     * clears it after use so the next result starts from false.
     */
    private boolean isBig = false;
    /**
     * takePhoto and the CAMERA_TAKE branch both build the file path from PATH plus name, so the
     * two must agree for the photo to be found.
     */
    private static final String PATH = Environment.getExternalStorageDirectory() + "/DCIM";
    ImageView fabuhuati_add_img;
    LinearLayout xiangji, xiangce, ll_show, mine_friends_back_img;
    /**
     * These request codes tell the two kinds of result apart in onActivityResult; any other code
     * reaches the default case and is ignored.
     */
    private static final int CAMERA_TAKE = 1;// 拍照
    private static final int CAMERA_SELECT = 2;// 从相册选取
    /**
     * An empty string means no picture to upload, and the publish callback checks for exactly
     * that. Only one path is held: each new picture overwrites it, and deleting any preview
     * empties it.
     */
    String image_path = "";
    /**
     * Chosen in takePhoto before the camera starts and read when its result arrives, because a
     * camera given EXTRA_OUTPUT reports no file path back.
     */
    public String name;
    ImageView mine_gogogo_img;
    EditText huati_content, huati_title;
    Button img_tijiao;
    String accountId;
    int id;
    public Fabu_huati(String accountId,int id) {
        this.accountId=accountId;
        this.id=id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Fabu_huati() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle set by the two-argument constructor; Android restores that
        // bundle when it recreates the page.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
        if (savedInstanceState != null) {
            name = savedInstanceState.getString("name"); // the camera's file, if the app was killed meanwhile
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the camera file name after the page is recreated.
        outState.putString("name", name);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fasong_huati_all, container, false);
        initView(view);
        Mlog.i("login","login=====userid："+id);
        Toast.makeText(getContext(),"login=====userid："+id,Toast.LENGTH_LONG).show();
        return view;
    }

    /**
     * The back, publish and add-picture views share one PublishClickListener, which tells them
     * apart by view id.
     */
    private void initView(View view) {
        mine_friends_back_img = (LinearLayout) view.findViewById(R.id.mine_friends_back_img);
        mine_gogogo_img = (ImageView) view.findViewById(R.id.mine_gogogo_img);
        huati_content = (EditText) view.findViewById(R.id.huati_content);
        huati_title = (EditText) view.findViewById(R.id.huati_title);
        fabuhuati_add_img = (ImageView) view.findViewById(R.id.fabuhuati_add_img);
        ll_show = (LinearLayout) view.findViewById(R.id.ll_show);
        img_tijiao = (Button) view.findViewById(R.id.img_tijiao);

        PublishClickListener clickListener = new PublishClickListener();
        mine_friends_back_img.setOnClickListener(clickListener);
        mine_gogogo_img.setOnClickListener(clickListener);
        fabuhuati_add_img.setOnClickListener(clickListener);

    }
    /**
     * Sends one multipart POST with the file under the field "files" and title, aId and content as
     * form parameters. The response and any error are only written to the log. Exceptions thrown
     * while building the request are caught and printed.
     */
    private void Upload_Image_card(String imagePath, String title, String content) {
        try {
            String posturl = "http://community.example/a/api/v1/discuz/addCard";
            OkHttpClientManager.postAsyn(posturl, new OkHttpClientManager.ResultCallback<String>() {

                @Override
                public void onError(Request request, Exception e) {
                    Mlog.i("request", "错误==" + e.toString());
                }

                @Override
                public void onResponse(String response) {
                    Mlog.i("request", "成功==" + response.toString());

                }
            },
                    new File(imagePath),"files",
                new OkHttpClientManager.Param("title",title),
                new OkHttpClientManager.Param("aId",id+""),
                new OkHttpClientManager.Param("content", content)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //底部弹出拍照/相册选择框
    private void showPhotoSourceSheet() {
        // The dialog is shown before its window's content is set, so the inflated layout replaces
        // the content the dialog builds for itself when shown.
        View fenxiang = getActivity().getLayoutInflater().inflate(R.layout.photp_xiangce, null);
        initPhotoSourceView(fenxiang);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(fenxiang);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        //对话框宽度设为屏幕宽度
        WindowManager wm = getActivity().getWindowManager();
        Display dpay = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Stretches the bottom sheet to the full display width.
        params.width = dpay.getWidth();
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Both source options share one listener, which dispatches on view id.
     */
    private void initPhotoSourceView(View fenxiang) {
        xiangji = (LinearLayout) fenxiang.findViewById(R.id.xiangji);
        xiangce = (LinearLayout) fenxiang.findViewById(R.id.xiangce);
        PhotoSourceClickListener clickListener = new PhotoSourceClickListener();
        xiangji.setOnClickListener(clickListener);
        xiangce.setOnClickListener(clickListener);

    }
    class PhotoSourceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.xiangji:
                    takePhoto();
                    break;
                case R.id.xiangce:
                    // The picker's result comes back as CAMERA_SELECT, with the chosen image's Uri
                    // in the result intent.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, CAMERA_SELECT);
                    break;
            }
        }
    }

    public void takePhoto() {
        //调用系统相机拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is a timestamp down to the second plus ".jpg". Two shots taken within the same
        // second get the same name, so the later one writes over the earlier file.
        name = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        //相机存储图片的文件
        Uri imageUri = Uri.fromFile(new File(PATH, name));
        //指定媒体存储照片的位置
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The result arrives in onActivityResult under CAMERA_TAKE; the photo itself is written to
        // PATH/name by the camera app.
        startActivityForResult(intent, CAMERA_TAKE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the previews and image_path as they were.
        if (resultCode == Activity.RESULT_OK) {

                switch (requestCode) {
                    case CAMERA_TAKE:
                        // Decoded at a reduced sample size, as the other pickers do, so a full-size
                        // camera photo does not fill the memory.
                        Bitmap bitmap = ImageCompression.getSmallBitmap(PATH + "/" + name);
                        Log.i("img", "=1=1=" + PATH + "/" + name);
                        String ipath = PATH + "/" + name;
                        DisplayMetrics dm = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

                        // Ratio of picture width to screen width; for example, a 2160-pixel-wide
                        // bitmap on a 1080-pixel screen gives 2.0, and only ratios above 1 lead to
                        // scaling.
                        float scale = (float) bitmap.getWidth() / dm.widthPixels;
                        Bitmap newBitMap = null;
                        // 如果图片宽大于屏幕宽则进行压缩
                        if (scale > 1.0f) {
                            // 创建一个Bitmap
                            newBitMap = zoomBitmap(bitmap, bitmap.getWidth() / scale, bitmap.getHeight() / scale);
                            // The original is recycled only when a scaled copy replaces it; in the
                            // other branch the original bitmap is the one displayed.
                            bitmap.recycle(); // 加收Bitmap
                            isBig = true;
                        }
                        // 创建一个relativeLayout
                        final RelativeLayout rl_show_2 = new RelativeLayout(getContext());
                        ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        rl_show_2.setLayoutParams(layoutParams2);

                        // 创建一个ImageButton
                        ImageButton imgBtn_del_2 = new ImageButton(getContext());
                        imgBtn_del_2
                                .setBackgroundResource(android.R.drawable.ic_delete);
                        // 创建一个实现关闭按钮位置在右上方的布局属性
                        RelativeLayout.LayoutParams rl_2 = new RelativeLayout.LayoutParams(
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));

                        rl_2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        // Aligns the delete button's right edge with the view whose id is 2, which
                        // is the image given that id below, so the two ids must match.
                        rl_2.addRule(RelativeLayout.ALIGN_RIGHT, 2);

                        // 创建一个ImageView
                        ImageView img = new ImageView(getContext());
                        img.setId(2);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        img.setLayoutParams(params);
                        img.setMaxWidth(120);
                        img.setMaxHeight(80);
                        img.setPadding(2, 0, 0, 5);

                        // Shows the scaled copy when one was made, otherwise the decoded bitmap.
                        if (isBig) { // 判断是否大于屏幕宽
                            img.setImageBitmap(newBitMap);
                            isBig = false;
                        } else {
                            img.setImageBitmap(bitmap);
                        }

                        rl_show_2.addView(img);
                        rl_show_2.addView(imgBtn_del_2, rl_2);

                        // Every result appends another preview. The delete button removes only
                        // that preview and clears image_path.
                        ll_show.addView(rl_show_2);
                        imgBtn_del_2.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ll_show.removeView(rl_show_2);
                                image_path = ""; // a deleted picture is not uploaded
                            }
                        });
                        // 得到图片的路径{@link image_path}
                        try {
                            // If the conversion throws, image_path keeps whatever value it had
                            // before, even though a new preview is already on screen.
                            image_path =PictureUtil1.bitmapToPath(ipath);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        break;
                    // Resolves the picked Uri to a file path through the media store, then decodes
                    // the image from the same Uri for the preview.
                    case CAMERA_SELECT:
                            ContentResolver resolver = getActivity()
                                    .getContentResolver();
                            // 照片的原始资源地址
                            Uri imgUri = data.getData();
                            Log.i("img", "=2=2=" + imgUri);
                            // Only the DATA column is requested, which holds the image's file
                            // path.
                            String[] proj = {MediaStore.Images.Media.DATA};

                            // Every failure in this block is caught and dropped: a null cursor, a
                            // missing column or a decoding error ends the branch with no preview
                            // and no message.
                            try {
                            // 好像是android多媒体数据库的封装接口，具体的看Android文档
                            Cursor cursor = getActivity().managedQuery(imgUri, proj,
                                    null, null, null);
                            // 按我个人理解 这个是获得用户选择的图片的索引值
                            int column_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                            cursor.moveToFirst();
                            // 最后根据索引值获取图片路径
                            String picturePath = cursor.getString(column_index);

                                // image_path is set before the bitmap is decoded, so if decoding
                                // fails afterwards the path stays set while no preview appears.
                                image_path = PictureUtil1.bitmapToPath(picturePath);
                                // 获取的图片转换成Bitmap
                                Bitmap photo = MediaStore.Images.Media.getBitmap(
                                        resolver, imgUri);

                                // 以下代码的作用就一个，将大图进行比例压缩以适应layout屏幕
                                DisplayMetrics dm_2 = new DisplayMetrics();
                                getActivity().getWindowManager()
                                        .getDefaultDisplay().getMetrics(dm_2);
                                // Same width ratio as in the camera branch, used to decide whether
                                // to make a scaled copy.
                                float scale_2 = (float) photo.getWidth() / dm_2.widthPixels;
                                Bitmap newBitMap_2 = null;
                                // 如果图片宽大于屏幕宽则进行压缩

                                if (scale_2 > 1.0f) {
                                    newBitMap_2 = zoomBitmap(photo,
                                            photo.getWidth() / scale_2,
                                            photo.getHeight() / scale_2);
                                    // Safe to recycle here because only newBitMap_2 is displayed
                                    // when the ratio is above 1.
                                    photo.recycle(); // 加收Bitmap
                                    isBig = true;
                                } // 如果图片小于屏幕 则不需要压缩
                                // 创建一个relativeLayout
                                final RelativeLayout rl_show = new RelativeLayout(
                                        getContext());
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);

                                rl_show.setLayoutParams(layoutParams);

                                // 创建一个ImageButton
                                ImageButton imgBtn_del = new ImageButton(getContext());
                                imgBtn_del
                                        .setBackgroundResource(android.R.drawable.ic_delete);
                                // 创建一个实现关闭按钮位置在右上方的布局属性
                                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                                        new ViewGroup.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT));

                                rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                // Ties the delete button to the view with id 1, which is img_2
                                // below; this branch uses id 1 and the camera branch uses id 2.
                                rl.addRule(RelativeLayout.ALIGN_RIGHT, 1);

                                // 创建一个ImageView
                                ImageView img_2 = new ImageView(getContext());
                                img_2.setId(1);
                                ViewGroup.LayoutParams imgparams = new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                img_2.setLayoutParams(imgparams);
                                // Crops the picture to fill the view's bounds while keeping its
                                // aspect ratio.
                                img_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                img_2.setPadding(2, 0, 0, 5);
                                img_2.setMaxWidth(120);
                                img_2.setMaxHeight(80);
                                // This tests the ratio again instead of isBig, and clears isBig
                                // only on this path.
                                if (scale_2 > 1.0f) {
                                    img_2.setImageBitmap(newBitMap_2);
                                    isBig = false;
                                } else {
                                    img_2.setImageBitmap(photo);

                                }

                                rl_show.addView(img_2); // 添加图片
                                rl_show.addView(imgBtn_del, rl); // 加删除按钮
                                ll_show.addView(rl_show);
                                imgBtn_del.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        ll_show.removeView(rl_show);
                                        image_path = ""; // a deleted picture is not uploaded
                                    }
                                });

                            } catch (Exception e) {
                            }
                            break;

                    default:
                        break;
                }
        }
    }

    /**
     * Handles the back arrow, which finishes the host activity, the publish button and the
     * add-picture button, dispatching on view id.
     */
    class PublishClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mine_friends_back_img:
                    getActivity().finish();
                    break;
                case R.id.mine_gogogo_img://发表活题
                    final String title = huati_title.getText().toString().trim();
                    final String content = huati_content.getText().toString().trim();
                    // Both title and body must be non-empty after trimming; if either is blank,
                    // nothing is sent and a toast is shown.
                    if (!(title.equals("") || content.equals(""))) {
                        add_Huati add_huati = new add_Huati(getContext());
                        // The picture is uploaded only inside this callback, because the upload
                        // needs the cardId that the server returns for the new post. image_path is
                        // read when the callback runs, not when the button is pressed.
                        add_huati.addHuati(title, id + "", content, new add_huAt() {
                            @Override
                            public void huatiAdded(addHuati addHuati) {
                                if (addHuati != null) {
                                    String cardId = addHuati.getContent().getCardId();
                                    if (!image_path.equals("")) {
                                        Mlog.i("imgurl_card", "image_path===>>" + image_path);
                                        Mlog.i("imgurl_card", "cardId===>>" + cardId);
                                        final upload_img upload_img = new upload_img(getContext());
                                        upload_img.addImg(image_path, cardId, getActivity());
                                    }
                                }
                            }
                        });
                        // Clearing the fields right away does not affect the request, because
                        // title and content were copied into final strings first.
                        huati_content.setText("");
                        huati_title.setText("");
                    } else {
                        Toast.makeText(getContext(), "标题或内容不能为空", Toast.LENGTH_LONG).show();
                    }
                    break;

                case R.id.fabuhuati_add_img:
                    //选择图片上传，打开底部菜单
                    showPhotoSourceSheet();
                    break;
            }
        }
    }

    /**
     * Sets img_tijiao's click listener so that each tap uploads the given path through addImg2.
     * The path is captured when this method runs, so later changes to the field do not reach it.
     */
    private void Tijiao_img(final String image_path) {
        img_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final upload_img upload_img = new upload_img(getContext());
                upload_img.addImg2(image_path);
            }
        });
    }


    /**
     * Builds a copy whose scale factors are width/w and height/h, each divided by 4, with
     * filtering on. For example, a 2160x1440 bitmap asked for 1080x720 gets factors of 0.5, then
     * 0.125, giving 270x180.
     */
    public Bitmap zoomBitmap(Bitmap bitmap, float width, float height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = width / w;
        float scaleHeight = height / h;
        matrix.postScale(scaleWidth / 4, scaleHeight / 4);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }
}
