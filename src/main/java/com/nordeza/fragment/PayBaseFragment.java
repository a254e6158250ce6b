/*
 * Gives payment-taking fragments two payment channels that both end in the subclass's
 * payCompleted. For Alipay, payV2 runs the SDK's blocking PayTask on a new thread and sends the
 * result map to mHandler, which reads the status code, shows a toast and reports success. For
 * WeChat, wxPay stores the server-signed parameters, and requestWechatPay copies them into a
 * PayReq and sends it through IWXAPI. The WeChat outcome comes back later through payResult, the
 * listener registered in onCreate.
 */
package com.nordeza.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.nordeza.MainActivity;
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

public abstract class PayBaseFragment extends BaseFragment implements
        MyWXPayCallbackListener {
    /**
     * Message codes that mHandler switches on; any other code is reported as a failure.
     */
    protected static final int SDK_PAY_FLAG = 1;
    protected static final int SDK_CHECK_FLAG = 2;

    public static final String WX_PAY = "weixin_pay";

    /**
     * Created in onCreate and replaced with a new instance by each requestWechatPay.
     */
    IWXAPI msgApi;

    /**
     * Set by wxPay and read by genPayReq and sendPayReq, so wxPay must run first.
     */
    private WXPayParment wxpayParment;
    private PayReq wechatPayReq;
    private StringBuffer wechatPaySb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 这里监听微信支付结果
        WXPayEntryActivity entryActivity = new WXPayEntryActivity();
        entryActivity.setMyWXPayResultListener(this);
        // The third argument turns on signature checking. No app id is given here; registerApp in
        // requestWechatPay supplies it later.
        msgApi = WXAPIFactory.createWXAPI(getActivity(), null, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*
     * 客户端端处理微信支付结果
     */
    @Override
    public void payResult(BaseResp resp) {
        // 5：微信支付的响应类型
        if (resp.getType() == 5) {
            // -2 is the user cancelling in WeChat and is the only failure that shows a toast.
            // Other non-zero codes return silently without calling payCompleted.
            if (resp.errCode != 0) {
                if (resp.errCode == -2) {
                    ToastUtils.show(getActivity(), "取消支付！");
                }
                return;
            }
            if (resp.errCode == 0) {
                payCompleted(true);
            }

        }
    }

    // 支付完成的监听
    public abstract void payCompleted(boolean isSuccess);

    /**
     * 不同的支付方法淡出不同的网络请求
     *
     * @param payType 1：支付宝 2：微信
     */
    protected void pay(int payType, String desId, String price, String orderInfo) {
        // Without a network connection only a toast is shown and no payment starts. A payType
        // other than 1 or 2 does nothing.
        if (!SystemUtils.isNetConnected(getActivity())) {
            ToastUtils.show(getActivity(), "网络异常");
            return;
        }
        if (payType == 1) { // 支付宝
            payV2(orderInfo);
        } else if (payType == 2) {  // 微信支付
            getWeixinInfo(desId);
        }
    }

    /**
     * Only "alipay" starts a payment here; the WeChat data goes through wxPay instead.
     */
    protected void pay(String payType, String orderInfo) {
        if (!SystemUtils.isNetConnected(getActivity())) {
            ToastUtils.show(getActivity(), "网络异常");
            return;
        }
        if (payType.equals("alipay")) {
            payV2(orderInfo);
        } else if (payType.equals("APP")) {

        }
    }

    /**
     * 微信支付的操作
     *
     * @param wxpayParment
     */
    protected void wxPay(WXPayParment wxpayParment) {
        this.wxpayParment = wxpayParment;
        requestWechatPay();
    }


    /**
     * 支付宝支付业务示例
     */
    public void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay cashier returns, so it runs on its own thread and
        // the result goes back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The cast requires the host activity to be a MainActivity; any other host throws
                // ClassCastException on the payment thread.
                PayTask alipay = new PayTask((MainActivity) getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /*********************
     * 这个方法是针对app的微信支付 所以最后就剩下最后一步了， 将以上获得的appId、partnerId、prepayId、nonceStr、timeStamp、packageValue、sign参数传入微信支付接口中拉起微信支付页面
     *
     **********************/
    private void requestWechatPay() {
        // A new API instance is registered with the app id from the server parameters before the
        // request is built.
        msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        wechatPaySb = new StringBuffer();

        wechatPayReq = new PayReq();
        msgApi.registerApp(wxpayParment.appid);
        // genPayReq must fill wechatPayReq before sendPayReq sends it.
        genPayReq();
        sendPayReq();
    }


    private void genPayReq() {
        wechatPayReq.appId = wxpayParment.appid;
        wechatPayReq.partnerId = wxpayParment.partnerid;
        wechatPayReq.prepayId = wxpayParment.prepayid;
        // Fixed package value that the WeChat app payment request expects.
        wechatPayReq.packageValue = "Sign=WXPay";
        wechatPayReq.nonceStr = wxpayParment.noncestr;
        wechatPayReq.timeStamp = wxpayParment.timestamp;
        wechatPayReq.sign = wxpayParment.sign;
        wechatPaySb.append("sign\n" + wechatPayReq.sign + "\n\n");
    }


    private void sendPayReq() {
        msgApi.registerApp(wxpayParment.appid);
        // WeChat refuses the request (e.g. not installed): the order stays unpaid.
        if (!msgApi.sendReq(wechatPayReq)) {
            ToastUtils.show(getActivity(), "支付失败");
        }
    }

    private void getAlipayInfo(String desId, String price) {

    }

    private void getWeixinInfo(String desId) {

    }

    /**
     * Created on the thread that constructs the fragment, so toasts and payCompleted run there
     * rather than on the payment thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only "9000" reports success to the subclass. "8000" and every other status
                    // only show a toast, and payCompleted is not called.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.show(getActivity(), "支付成功");
                        // Subclasses react here, for example OrderFragment posting the event for
                        // the next order tab.
                        payCompleted(true);

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.show(getActivity(), "支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.show(getActivity(), "支付失败");

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    ToastUtils.show(getActivity(), "检查结果为：" + msg.obj);
                    // A check message shows its payload and then reports a failure.
                    payCompleted(false);
                    break;
                }
                default:
                    payCompleted(false);
                    break;
            }
        }
    };


    @Override
    protected void getData() {

    }
}
