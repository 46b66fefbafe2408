/*
 * Uploads a written work to the server together with its title, account id and write type, in
 * three ways. okHttpUploadImage sends the file as multipart through OkHttpClientManager and parses
 * the JSON reply into Work_DD before calling the go_work listener. postFile decodes an image,
 * re-encodes it as Base64 PNG text and posts it as a form with AsyncHttpClient, reporting only
 * through toasts. go_work builds an okhttp3 multipart part and a Retrofit Iwork_I service. Every
 * toast uses the Context from the constructor.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.work;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.okhttp.Request;
import com.raltavik.hds.tinkkaoyan.api.retrofit.Iwork_I;
import com.raltavik.hds.tinkkaoyan.bean.Work_DD;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_Retrofit;
import com.raltavik.hds.tinkkaoyan.interfaces.work.go_work;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;
import com.raltavik.hds.tinkkaoyan.utils.auploauimage.OkHttpClientManager;
import com.raltavik.hds.tinkkaoyan.work.TijiaoWork;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.Header;

import retrofit2.Retrofit;

public class get_go_work {
    Context context;
    public get_go_work(Context context) {
        this.context = context;
    }

    /**
     * 上传文件
     */
        public void okHttpUploadImage(String fileUrl, String articleTitle, final  String accountId, String writeType, final TijiaoWork tijiaoWork, final go_work go_work) {
        try {

            String url="https://www.upload.example/a/appClient/submitwrite";

            File file = new File(fileUrl);
            OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastMessage.ToastMesages(context,"上传失败");
                    Mlog.i("shangchaun","失败==?>>>>"+e.toString());
                }

                @Override
                public void onResponse(String response) {
                    Mlog.i("shangchaun","成功==?>>>>"+response.toString());
                    Gson gson = new Gson();
                    // A reply that is not JSON, or carries no articleOrder, is a failed upload.
                    Work_DD list = null;
                    try {
                        list = gson.fromJson(response.toString(), Work_DD.class);
                    } catch (com.google.gson.JsonSyntaxException e) {
                        Mlog.i("shangchaun","不是上传的回复==?>>>>"+e);
                    }
                    // Both checks are needed. fromJson can return null, for example on an empty
                    // reply, and a JSON reply without articleOrder would make the log line below
                    // throw when it reads getOrderId().
                    if (list == null || list.getArticleOrder() == null) {
                        ToastMessage.ToastMesages(context,"上传失败");
                        return;
                    }
                    Mlog.i("shangchaun","getMessage成功==?>>>>"+list.getMessage());
                    Mlog.i("shangchaun","getArticleOrder().getOrderId()成功==?>>>>"+list.getArticleOrder().getOrderId());
                    Mlog.i("shangchaun","getResult成功==?>>>>"+list.getResult());
                    go_work.go_worke(list);
                    ToastMessage.ToastMesages(context,"上传成功");
                }
            }, file, "files", new OkHttpClientManager.Param("articleTitle", articleTitle),
                    new OkHttpClientManager.Param("accountId", accountId),
                    new OkHttpClientManager.Param("writeType", writeType)
                    );

        } catch (Exception e) {
            Mlog.i("shangchaun","异常==?>>>>");
            e.printStackTrace();
        }
    }


    /**
     * 以表单的方式上传文件
     * @param url  图片文件路径
     * @param articleTitle  文章名字
     * @param accountId  用户ID
     * @param writeType
     */
    public void postFile(String url,String articleTitle,String accountId,String writeType) {
        try {
            String posturl = "https://www.upload.example/a/appClient/submitwrite";
            File file1 = new File(url);
            // A missing or zero-length file stops here with a toast, so decodeFile is never handed
            // an empty file.
            if (!file1.exists() || file1.length() <= 0) {
                Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            } else {
                Bitmap b = BitmapFactory.decodeFile(url);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so Android ignores the quality value 100, and the bytes sent
                // can be larger than the original file.
                b.compress(Bitmap.CompressFormat.PNG, 100, baos);
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // full data afterwards.
                baos.close();
                byte[] buffer = baos.toByteArray();
                Mlog.i("wocaonimei", "图片的大小" + buffer.length);
                // Base64 uses about four characters for every three bytes, so a 3,000-byte PNG
                // becomes about 4,000 characters. DEFAULT also inserts a line break every 76
                // characters.
                String image = Base64.encodeToString(buffer, 0,
                        buffer.length, android.util.Base64.DEFAULT);
                String[] strings = new String[1];
                strings[0] = image;
                RequestParams params = new RequestParams();
                params.put("files", strings);//图片参数
                params.put("articleTitle",articleTitle);
                params.put("accountId",accountId);
                params.put("writeType",writeType);
                Mlog.i("wocaonimei", "55555");
                AsyncHttpClient client = new AsyncHttpClient();
                client.post(posturl, params,
                        new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers,
                                                  byte[] bytes) {
                                Mlog.i("wocaonimei", "66666");
                                Mlog.i("wocaonimei", "66666" + statusCode);
                                Mlog.i("wocaonimei", "66666" + headers.toString());
                                Mlog.i("wocaonimei", "66666" + bytes.toString());
                                // The toast runs for any success status, and the reply bytes are
                                // only logged, never parsed.
                                Toast.makeText(context, "成功", Toast.LENGTH_LONG).show();
                            }
                            @Override
                            public void onFailure(int statusCode, Header[] headers,
                                                  byte[] bytes, Throwable throwable) {
                                Mlog.i("wocaonimei", "777777");
                                Mlog.i("wocaonimei", "777777===" + throwable);
                                Toast.makeText(context, "失败", Toast.LENGTH_LONG).show();
                            }
                        });
            }

        } catch (Exception e) {
            Mlog.i("wocaonimei", "异常");
            e.printStackTrace();
            // The stack trace is written into a StringWriter so the whole trace can go to Mlog as
            // one string, in addition to printStackTrace's own output.
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            String result =writer.toString();
            Mlog.i("wocaonimei", "result====" + result);
        }
    }


    public void go_work( String url, String articleTitle, String accountId, String writeType,go_work go_work) {
        // 创建 RequestBody，用于封装构建RequestBody
        File file = new File(url);
        Mlog.i("work_dd","==="+url);
        // The whole file becomes the body, with media type multipart/form-data. RequestBody.create
        // reads the file only when the body is written.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part，这里的partName是用image
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        return_Retrofit builder = new return_Retrofit();
        Retrofit retrofit = builder.build();
        Iwork_I goDown = retrofit.create(Iwork_I.class);
        Mlog.i("work_dd","===3333"+url);
        Mlog.i("work_dd","===4444"+url);

    }
}
