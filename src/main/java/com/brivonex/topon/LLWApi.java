/*
 * Declares the two-method callback that ad wrappers use to report a finished show or an error.
 */
package com.brivonex.topon;

import org.json.JSONObject;

public class LLWApi {
    public interface LLWCallback {
        /**
         * 播放结束
         */
        void onFinished(int status, JSONObject json);


        /**
         * 错误回调
         *
         * @param msg :错误描述
         */
        void onError(String msg);
    }
}
