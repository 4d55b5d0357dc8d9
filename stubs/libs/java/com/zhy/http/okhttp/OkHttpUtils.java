// Small stand-in for okhttputils (com.zhy.http.okhttp), written for this project: requests through okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).build());
        }
    }

    /** A multipart post of the added params and files. */
    public static class PostFormBuilder {
        private String url;
        /**
         * Always multipart, unlike okhttputils, which sends a plain form body when no file is
         * added.
         */
        private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder addParams(String key, String val) {
            body.addFormDataPart(key, val);
            return this;
        }

        public PostFormBuilder addFile(String name, String filename, File file) {
            // The type is always application/octet-stream, where okhttputils guesses it from the
            // filename.
            body.addFormDataPart(name, filename,
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).post(body.build()).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Runs on okhttp's threads; the callback's onError/onResponse run on the main thread. */
        public <T> void execute(final Callback<T> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            // The callback's onBefore and onAfter are never called here, unlike okhttputils, which
            // runs them around each request.
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        if (!r.isSuccessful()) {
                            throw new IOException("request failed, response's code is : " + r.code());
                        }
                        T result = callback.parseNetworkResponse(r, 0);
                        main.post(() -> callback.onResponse(result, 0));
                    } catch (Exception e) {
                        main.post(() -> callback.onError(call, e, 0));
                    }
                }
            });
        }
    }
}
