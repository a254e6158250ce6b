/*
 * Adapts Volley's success and error listeners into two abstract hooks, onRequestSuccess and
 * onReuquestFailed, that each request fills in. A ResponseBase answer is split by its code field:
 * 0 is success, and any other code is a failure that is also toasted. For code 301 it opens
 * LoginActivity as well. The stored context serves both the toasts and the activity start.
 */
package com.nordeza.net;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordeza.bean.ResponseBase;
import com.nordeza.ui.LoginActivity;
import com.nordeza.util.ToastUtils;
import com.nordeza.util.Utils;

public abstract class ResponseCallback<E> implements Response.ErrorListener, Response.Listener<E> {

    private Context context;
    private static final String TAG = "ResponseCallback";

    public ResponseCallback(Context context) {
        this.context = context;
    }

    /**
     * A transport error (no connection, timeout, unreadable answer) is reported as failure code -1,
     * with a toast.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.v(TAG, String.valueOf(error.getMessage()));
        onReuquestFailed(new ErrorBase(-1, "网络异常！"));
        ToastUtils.show(context, "网络异常！");
    }

    @Override
    public void onResponse(E response) {
        // A null body is reported as failure -1 without a toast, unlike a transport error.
        if (response == null) {
            onReuquestFailed(new ErrorBase(-1, "没有数据返回"));
            return;
        }

        // A non-null response that is not a ResponseBase reaches neither hook.
        if (response instanceof ResponseBase) {
            ResponseBase base = (ResponseBase) response;
            if (base.code == 0) {
                onRequestSuccess(response);
            } else {
                onReuquestFailed(new ErrorBase(base.code, base.msg));
                // The server message meaning "token does not exist" is passed to the hook but not
                // toasted. Every other failure message is shown.
                if (!base.msg.equals("token 不存在")) {
                    ToastUtils.show(context, base.msg);

                }
                if (301 == base.code) {
                    // LoginActivity is started only when it is not already on top, so repeated 301
                    // answers do not stack copies of it.
                    if (!Utils.isActivityTop(LoginActivity.class, context)) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            }
        }
    }

    /**
     * 请求成功的业务处理
     *
     * @param response
     */
    public abstract void onRequestSuccess(E response);


    /**
     * 请求失败的业务处理
     *
     * @param error
     */
    public abstract void onReuquestFailed(ErrorBase error);
}
