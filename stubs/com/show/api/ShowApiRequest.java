package com.show.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Stand-in for the news/jokes API client (stubs/): post sends the parameters with
 * android-async-http to the given route and hands the answer to the handler. The system property
 * "showapi.host" (e.g. http://localhost:8099) points the routes at {@link ShowApiServer} instead of
 * the hosted API. Requests go unsigned: the stand-in server checks no signature.
 */
public class ShowApiRequest {

    private final String url;
    private final RequestParams params = new RequestParams();
    private AsyncHttpResponseHandler handler;

    public ShowApiRequest(String url, String appId, String secret) {
        String host = System.getProperty("showapi.host");
        this.url = host == null ? url : host + url.substring(url.indexOf('/', url.indexOf("//") + 2));
        params.put("showapi_appid", appId);
    }

    public ShowApiRequest addTextPara(String key, String value) {
        params.put(key, value);
        return this;
    }

    public ShowApiRequest setResponseHandler(AsyncHttpResponseHandler handler) {
        this.handler = handler;
        return this;
    }

    public void post() {
        new AsyncHttpClient().post(url, params, handler);
    }
}
