// Small stand-in for xUtils 2's RequestParams, written for this project: form fields for okhttp3.
package com.lidroid.xutils.http;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class RequestParams {

    private final FormBody.Builder form = new FormBody.Builder();

    public void addBodyParameter(String name, String value) {
        form.add(name, value);
    }

    /**
     * Gives an okhttp RequestBody, not xUtils' Apache HttpEntity.
     */
    public RequestBody getEntity() {
        return form.build();
    }
}
