package com.nordeza.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat starts <package>.wxapi.WXPayEntryActivity with the pay result. The result goes to the
 * listener registered last (a static slot, because the listener is set on a throw-away instance).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static MyWXPayCallbackListener listener;

    private IWXAPI api;

    public void setMyWXPayResultListener(MyWXPayCallbackListener listener) {
        WXPayEntryActivity.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // Not a WeChat result: nothing to hand on.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (listener != null) {
            listener.payResult(resp);
        }
        finish();
    }
}
