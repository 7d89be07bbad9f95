/*
 * Replacement for okhttputils (see com.zhy.http.okhttp.OkHttpUtils): PUT and DELETE, with a given body
 * or the params as a form.
 */
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;
    private RequestBody requestBody;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    protected Request request() {
        RequestBody body = requestBody;
        if (body == null && !params.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) form.add(p.getKey(), p.getValue());
            body = form.build();
        }
        // A DELETE with no body and no params goes with no body here, while okhttputils calls
        // delete(), which sends OkHttp's empty body.
        return new Request.Builder().url(url).method(method, body).build();
    }
}
