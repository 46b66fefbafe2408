/*
 * Uploads a local image file, given by path, through OkHttpClientManager.postAsyn to one of three
 * endpoints, each with its own extra form fields. Results come back asynchronously in
 * ResultCallback objects, which report through ToastMessage using the Context kept by the
 * constructor. Only addImg reads the reply: it parses it with Gson and closes the given activity
 * after a successful upload. Each method wraps the call in try/catch, which covers only the start
 * of the request, not the callbacks.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.raltavik.hds.tinkkaoyan.bean.DCshi;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;
import com.raltavik.hds.tinkkaoyan.utils.auploauimage.OkHttpClientManager;

import java.io.File;

public  class upload_img {
        Context context;
        public  upload_img(Context context){
            this.context=context;
        }

    /**
     * Sends the file at path url under the field name files together with a cardId parameter;
     * activity is kept by the callback so it can be closed once the reply arrives.
     */
    public void addImg (String url,String caid, final FragmentActivity activity) {
       try {
           OkHttpClientManager.postAsyn("https://www.app.example/a/api/v1/discuz/upload",
                   new OkHttpClientManager.ResultCallback<String>() {
                       @Override
                       public void onError(Request request, Exception e) {
                           ToastMessage.ToastMesages(context, "上传失败");
                           Mlog.i("shangchaun", "失败==?>>>>" + e.toString());

                       }

                       @Override
                       public void onResponse(String response) {
                           // On a non-null reply the result depends on parsing; a null reply is
                           // only logged, with no toast and no finish.
                           if (response != null ) {


                               Mlog.i("shangchaun", "成功==?>>>>" + response.toString());
                               Gson gson = new Gson();
                               // A reply that is not JSON for DCshi, or is empty, is a failed
                               // upload: the screen stays open.
                               DCshi drive = null;
                               try {
                                   // fromJson throws JsonSyntaxException on malformed JSON and
                                   // returns null for empty input, so both end with drive null.
                                   drive = gson.fromJson(response.toString(), DCshi.class);
                               } catch (com.google.gson.JsonSyntaxException e) {
                                   Mlog.i("shangchaun", "不是上传的回复==?>>>>" + e);
                               }
                               // Returning here keeps the activity open and skips the success
                               // toast, so the user can retry.
                               if (drive == null) {
                                   ToastMessage.ToastMesages(context, "上传失败");
                                   return;
                               }
                               ToastMessage.ToastMesages(context, "上传成功");
                               Mlog.i("shangchaun", "成功==>>>>" + drive.getMessage());
                               // Closes the screen only after a reply that parsed as DCshi; the
                               // DCshi fields are not checked beyond getMessage being logged.
                               activity.finish();
                           }else{
                               Mlog.i("shangchaun", "没有数据==?>>>>" + response);
                           }
                       }
                   }, new File(url), "files", new OkHttpClientManager.Param("cardId", caid));
       }catch (Exception e){
           // Catches only exceptions thrown while the request is being started; the callbacks run
           // after addImg has returned, so exceptions thrown inside them do not reach this block.
           Mlog.i("shangchaun", "异常==?>>>>" );
           e.printStackTrace();
       }

    }
    /**
     * Posts just the file at path url under the field name files, with no other parameters and no
     * activity to close.
     */
    public void addImg2 (String url) {
       try {
           String urlp="http://203.0.113.10:8080/files/upfiler";
           OkHttpClientManager.postAsyn(urlp,
                   new OkHttpClientManager.ResultCallback<String>() {

                       @Override
                       public void onError(Request request, Exception e) {

                           ToastMessage.ToastMesages(context, "上传失败");
                           Mlog.i("shangchaun", "失败==?>>>>" + e.toString());
                       }

                       @Override
                       public void onResponse(String u) {

                               // Success is reported for any reply, without reading its content.
                               ToastMessage.ToastMesages(context, "上传成功");
                               Mlog.i("shangchaun", "成功==?>>>>" + u.toString());

                       }

                   }, new File(url), "files");
       }catch (Exception e){
           Mlog.i("shangchaun", "异常==?>>>>" );
           e.printStackTrace();
       }

    }
    /**
     * Posts the file under the field name files with three extra parameters; the reply is not
     * parsed, and nothing is closed afterwards.
     */
    public void addImg1 (String url,String articleTitle, int accountId, String content) {
       try {
           // accountId is turned into a String by appending an empty string, since each Param here
           // takes a String value, and content is sent under the key writeType.
           OkHttpClientManager.postAsyn("https://www.app.example/a/appClient/submitwrite",
                   new OkHttpClientManager.ResultCallback<String>() {
                       @Override
                       public void onError(Request request, Exception e) {
                           ToastMessage.ToastMesages(context, "上传失败");
                           Mlog.i("shangchaun", "失败==?>>>>" + e.toString());
                       }

                       @Override
                       public void onResponse(String response) {
                           // Any response counts as success here; its text is only logged.
                           ToastMessage.ToastMesages(context, "上传成功");
                           Mlog.i("shangchaun", "成功==?>>>>" + response.toString());
                       }
                   }, new File(url), "files", new OkHttpClientManager.Param("articleTitle", articleTitle),
                   new OkHttpClientManager.Param("accountId", accountId+""), new OkHttpClientManager.Param("writeType", content));
       }catch (Exception e){
           // As in addImg, only exceptions raised while starting the post are caught, not those
           // inside the callbacks.
           Mlog.i("shangchaun", "异常==?>>>>" );
           e.printStackTrace();
       }

    }

}
