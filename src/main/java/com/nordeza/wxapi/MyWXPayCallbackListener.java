package com.nordeza.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives the WeChat pay result that WXPayEntryActivity gets from the WeChat app.
 */
public interface MyWXPayCallbackListener {
    void payResult(BaseResp resp);
}
