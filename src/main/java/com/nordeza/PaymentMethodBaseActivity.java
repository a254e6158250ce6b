/*
 * Starts a payment through Alipay or WeChat and turns each SDK's answer into a toast, plus a call
 * to the subclass's payCompleted on success. pay checks the network, then runs Alipay on a worker
 * thread; the result map returns to the main thread through mHandler. wxPay stores the server's
 * signed parameters and sends a PayReq to WeChat. WeChat's answer reaches payResult only because
 * onResume registered this screen as the listener. Subclasses implement payCompleted and call pay
 * or wxPay.
 */
package com.nordeza;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.nordeza.alipay.PayResult;
import com.nordeza.bean.WXPayParment;
import com.nordeza.util.SystemUtils;
import com.nordeza.util.ToastUtils;
import com.nordeza.wxapi.MyWXPayCallbackListener;
import com.nordeza.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Activity twin of PayBaseFragment: pays by Alipay or WeChat. Alipay results arrive through
 * mHandler and WeChat results through payResult. Both end in payCompleted.
 */
public abstract class PaymentMethodBaseActivity extends BaseActivity implements
        MyWXPayCallbackListener {
    /**
     * Marks a Message as carrying an Alipay result map, the only kind mHandler acts on.
     */
    protected static final int SDK_PAY_FLAG = 1;

    IWXAPI msgApi;

    private WXPayParment wxpayParment;
    private PayReq wechatPayReq;

    @Override
    protected void onResume() {
        super.onResume();
        // 这里监听微信支付结果. The listener slot is shared, so the screen in front takes it.
        new WXPayEntryActivity().setMyWXPayResultListener(this);
    }

    /*
     * 客户端端处理微信支付结果
     */
    @Override
    public void payResult(BaseResp resp) {
        // 5：微信支付的响应类型
        if (resp.getType() == 5) {
            // errCode 0 means paid, -2 means the user cancelled, and any other value is a failure.
            // Only the paid case reaches payCompleted, and it is always called with true.
            if (resp.errCode != 0) {
                if (resp.errCode == -2) {
                    ToastUtils.show(this, "取消支付！");
                } else {
                    ToastUtils.show(this, "支付失败");
                }
                return;
            }
            payCompleted(true);
        }
    }

    // 支付完成的监听
    public abstract void payCompleted(boolean isSuccess);

    protected void pay(String payType, String orderInfo) {
        if (!SystemUtils.isNetConnected(this)) {
            ToastUtils.show(this, "网络异常");
            return;
        }
        // Only "alipay" starts anything here. Any other type string returns silently, since WeChat
        // goes through wxPay instead.
        if (payType.equals("alipay")) {
            payV2(orderInfo);
        }
    }

    /**
     * 微信支付的操作
     */
    protected void wxPay(WXPayParment wxpayParment) {
        this.wxpayParment = wxpayParment;
        requestWechatPay();
    }

    /**
     * 支付宝支付: payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts the
     * result to mHandler.
     */
    private void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentMethodBaseActivity.this);
                // The second argument asks the SDK to show its own loading view while the call
                // blocks this worker thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", String.valueOf(result));
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result is posted so the toast and payCompleted run on mHandler's thread, not
                // on this worker thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 将服务端返回的 appId、partnerId、prepayId、nonceStr、timeStamp、sign 传入微信支付接口拉起微信支付页面
     */
    private void requestWechatPay() {
        // A new API object is created and registered with the server's appid on every payment,
        // before sendReq.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(wxpayParment.appid);
        wechatPayReq = new PayReq();
        wechatPayReq.appId = wxpayParment.appid;
        wechatPayReq.partnerId = wxpayParment.partnerid;
        wechatPayReq.prepayId = wxpayParment.prepayid;
        // The WeChat pay request takes this fixed package value instead of a server field.
        wechatPayReq.packageValue = "Sign=WXPay";
        wechatPayReq.nonceStr = wxpayParment.noncestr;
        wechatPayReq.timeStamp = wxpayParment.timestamp;
        wechatPayReq.sign = wxpayParment.sign;
        // WeChat refuses the request (e.g. not installed): the order stays unpaid.
        if (!msgApi.sendReq(wechatPayReq)) {
            ToastUtils.show(this, "支付失败");
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.show(PaymentMethodBaseActivity.this, "支付成功");
                    payCompleted(true);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // 8000 is neither success nor failure, so payCompleted is not called and the
                    // order state stays undecided here.
                    ToastUtils.show(PaymentMethodBaseActivity.this, "支付结果确认中");
                } else {
                    // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    ToastUtils.show(PaymentMethodBaseActivity.this, "支付失败");
                }
            }
        }
    };
}
