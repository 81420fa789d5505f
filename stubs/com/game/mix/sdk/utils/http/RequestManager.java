// Stand-in for the mixing SDK's RequestManager: asynchronous HTTP requests with a result callback.
package com.game.mix.sdk.utils.http;

import android.content.Context;

import java.util.HashMap;

public class RequestManager {
    public interface ReqCallBack<T> {
        void onReqSuccess(T result);

        void onReqFailed(String errorMsg);
    }

    public static RequestManager getInstance(Context context) {
        return null;
    }

    public <T> void requestAsyn(String url, int type, HashMap<String, String> params, ReqCallBack<T> callBack) {
    }
}
