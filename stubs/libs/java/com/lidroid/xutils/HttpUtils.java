// Small stand-in for xUtils 2's HttpUtils, written for this project: sends through okhttp3.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Sends the request on okhttp's threads; the callback runs on the main thread.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
            final RequestCallBack<String> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Returns nothing, unlike xUtils, whose send returns an HttpHandler. Here params must be
        // non-null, because getEntity is called on it.
        Request request = new Request.Builder().url(url).method(method.name(), params.getEntity()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, callBack, new HttpException(e.toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                if (!response.isSuccessful()) {
                    fail(main, callBack, new HttpException(response.code() + " " + response.message(), null));
                    return;
                }
                main.post(() -> callBack.onSuccess(new ResponseInfo<String>(body)));
            }
        });
    }

    private static void fail(Handler main, RequestCallBack<String> callBack, HttpException e) {
        main.post(() -> callBack.onFailure(e, e.getMessage()));
    }
}
