// Small stand-in for okhttputils' Callback, written for this project.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Has no onBefore or onAfter, which okhttputils' Callback offers.
 */
public abstract class Callback<T> {

    /** Called on the main thread while a download is written; progress runs from 0 to 1. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Called on okhttp's thread with a successful response. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
