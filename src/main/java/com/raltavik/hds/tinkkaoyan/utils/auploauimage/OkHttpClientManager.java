/*
 * Uploads one file together with plain form fields as a multipart POST and hands the outcome back
 * on the main thread. postAsyn builds the body, queues the request on one shared client, and both
 * the failure path and the success path repost the callback through a handler bound to the main
 * looper, so ResultCallback code may touch views. The response body is read on the network thread
 * before posting, so the main thread never does that read.
 */
package com.raltavik.hds.tinkkaoyan.utils.auploauimage;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

/**
 * 用OkHttp上传文件: 文件和表单参数一起post, 结果回到主线程
 */
public class OkHttpClientManager {
    /**
     * One client serves every upload, so all calls share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postAsyn(String url, final ResultCallback<String> callback, File file, String fileKey,
                                Param... params) throws IOException {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Param param : params) {
            builder.addFormDataPart(param.key, param.value);
        }
        // The MIME type is guessed from the file name only. An unknown extension such as
        // "scan.xyz" gives null, and the part then falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        builder.addFormDataPart(fileKey, file.getName(),
                RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        final Request request = new Request.Builder().url(url).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Read here on the background thread. Any HTTP reply lands here, so a 4xx or 5xx
                // status still reaches onResponse with its body text, not onError.
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body);
                    }
                });
            }
        });
    }

    /**
     * Both methods are invoked on the main thread, from the handler posts in postAsyn.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    /**
     * A plain text form field. Params are added in the order given, before the file part.
     */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
