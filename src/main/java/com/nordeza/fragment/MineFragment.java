/*
 * Shows the signed-in user's profile page: avatar, nickname, phone and VIP badges, plus shortcuts
 * to other screens. The profile is fetched on resume and again whenever the fragment is shown. The
 * response is cached in datas, which drives the badges and the VIP purchase popup. Tapping the
 * avatar picks one image, uploads it and saves the returned key as the new avatar. A VIP purchase
 * runs from the popup to onVipClick, which stores level, then to a pay-method dialog, then to an
 * Alipay, WeChat or balance request. A balance payment first checks that a pay password exists and
 * then asks for it.
 */
package com.nordeza.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordeza.R;
import com.nordeza.bean.ResponseAliPayInfo;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseUser;
import com.nordeza.bean.ResponseVipContent;
import com.nordeza.bean.ResponseWxPayInfo;
import com.nordeza.bean.UserBean;
import com.nordeza.listener.UpLoadImage2OssListener;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.mine.FeedBackActivity;
import com.nordeza.ui.mine.ModifyPayPwdActivity;
import com.nordeza.ui.mine.MyQrCodeActivity;
import com.nordeza.ui.mine.SettingActivity;
import com.nordeza.ui.mine.WalletActivity;
import com.nordeza.ui.order.BrandTemplateActivity;
import com.nordeza.ui.order.RemarkTemplateActivity;
import com.nordeza.ui.publish.GoodsTemplateActivity;
import com.nordeza.ui.publish.VipPopupWindow;
import com.nordeza.util.ImageLoader;
import com.nordeza.util.SharedPreUtils;
import com.nordeza.util.ToastUtils;
import com.nordeza.util.UpLoadImageUtils;
import com.nordeza.util.Utils;
import com.nordeza.widget.CircleImageView;
import com.nordeza.widget.PayPwdDialog;
import com.nordeza.widget.PayPwdEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 个人信息
 */
public class MineFragment extends PayBaseFragment implements View.OnClickListener, UpLoadImage2OssListener,
        VipPopupWindow.OnVipClickListener {

    public static final String EXIT_CURRENT_USER = "exit_current_user";
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_vvip)
    ImageView ivVvip;
    @BindView(R.id.tv_join_vip)
    TextView tvJoinVip;
    @BindView(R.id.tv_vip_intro)
    TextView tvVipIntro;
    /**
     * Latest profile from getData. It stays null until the first successful response, and
     * showVipPop does nothing while it is null.
     */
    UserBean datas;
    private Context mContext;
    /**
     * Pay password typed in PayPwdDialog and sent with the balance payment. It is empty until one
     * is entered.
     */
    private String payPsw = "";
    /**
     * Request code that ties the picker result and the upload callback back to the avatar flow.
     * refreshImage and onUpLoadSuccess ignore any other code.
     */
    private final static int REQUEST_CARD_FRONT = 2439;
    private TextView forgetPayPwdTextview;
    /**
     * Key returned by the avatar upload. onUpLoadSuccess sets it and join sends it.
     */
    private String cardFrontImg;
    /**
     * Picked avatar image. The list is created on the first avatar tap, and refreshImage replaces
     * its contents before uploading.
     */
    private List<LocalMedia> idCardFrontList;
    private String idCardFront;
    /**
     * Built the first time the purchase popup opens and reused afterwards.
     */
    VipPopupWindow vipPopupWindow;
    /**
     * VIP options from the last successful vip_fee request. Both dialogs read it, and only a
     * non-empty list replaces it.
     */
    private List<ResponseVipContent.VipContent> vipContentList = new ArrayList<>();
    /**
     * Tier chosen in the popup. toLowercase rewrites it before each payment request.
     */
    private String level;
    /**
     * Fresh profile fetched for the balance-payment check, kept apart from datas.
     */
    private UserBean userBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        mContext = getActivity();
        // The base class holds unbinder. The view fields of this fragment are usable only after
        // this bind.
        unbinder = ButterKnife.bind(this, view);
        setBackVisiablehide(view);
        setTitle(view, "我的");
        setTitleColor(view, Color.WHITE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is requested each time the page comes back (e.g. from UserInfoActivity).
        // onHiddenChanged repeats the request each time the fragment is shown again.
        getData();
    }

    @Override
    public void getData() {
        // Requests the profile. On failure this callback leaves every view as it is.
        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser data) {
                // A response without data leaves datas and the header unchanged.
                if (data.data == null) {
                    return;
                }
                datas = data.data;

                //加载头像
                HttpLoad.getImage(mContext, data.data.avatar, -1,
                        ivHead);

                // Name and phone come from SharedPreUtils, not from this response. Only the avatar
                // and the level come from the server here.
                tvName.setText(SharedPreUtils.getString(mContext, "nick_name"));
                tvTel.setText(SharedPreUtils.getString(mContext, "user_name"));
                // With a non-empty level, VIP shows only the first badge and SVIP shows only the
                // second. Any other level keeps the badges as they were.
                if (!TextUtils.isEmpty(datas.level) && !TextUtils.isEmpty("普通会员")) {
                    if (datas.level.equals("VIP")) {
                        ivVip.setVisibility(View.VISIBLE);
                        ivVvip.setVisibility(View.GONE);
                    } else if (datas.level.equals("SVIP")) {
                        ivVvip.setVisibility(View.VISIBLE);
                        ivVip.setVisibility(View.GONE);
                    }
                    // The current time is formatted as yyyy-MM-dd HH:mm:ss and compared with
                    // vipTime by Utils.compareTime. When vipTime is set and that call returns
                    // false, both badges hide whatever the level.
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String str = format1.format(new Date());

                    if (!TextUtils.isEmpty(datas.vipTime) && !Utils.compareTime(str, datas.vipTime)) {
                        ivVip.setVisibility(View.GONE);
                        ivVvip.setVisibility(View.GONE);
                    }

                } else {
                    // An empty level hides both badges.
                    ivVip.setVisibility(View.GONE);
                    ivVvip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the change to visible refetches. isRefresh is a base-class flag that is set before
        // the request.
        if (!hidden) {
            isRefresh = true;
            getData();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void payCompleted(boolean paySuccessful) {

    }

    @OnClick({R.id.iv_head, R.id.iv_vip, R.id.iv_vvip, R.id.tv_join_vip, R.id.tv_vip_intro,
            R.id.tv_goods_template, R.id.tv_sales_compensate, R.id.tv_help_center, R.id.tv_feed_back, R.id.tv_setting,
            R.id.tv_wallet, R.id.tv_my_qr_code, R.id.tv_remark_template, R.id.tv_brand_template})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // The list is created once so that refreshImage can clear and refill it after the
                // picker returns.
                if (idCardFrontList == null) {
                    idCardFrontList = new ArrayList<>();
                }
                selectPic(idCardFrontList, REQUEST_CARD_FRONT);
                break;
            case R.id.iv_vip:
                // Both badges and the intro link open the benefits dialog. Only the join link
                // opens the purchase popup.
                getVipContentList();
                break;
            case R.id.iv_vvip:
                getVipContentList();
                break;
            case R.id.tv_join_vip:
                getVipContentList1();
                break;
            case R.id.tv_vip_intro:
                // 查看会员介绍
                getVipContentList();
                break;
            case R.id.tv_goods_template:
                enterActivity(GoodsTemplateActivity.class);
                break;
            case R.id.tv_sales_compensate:
                //TODO 对销补单
                break;
            case R.id.tv_help_center:
                //TODO 帮助中心类别
                break;
            case R.id.tv_feed_back:
                // 意见反馈
                enterActivity(FeedBackActivity.class);
                break;
            case R.id.tv_setting:
                // 设置
                enterActivity(SettingActivity.class);
                break;
            case R.id.tv_wallet:
                // 款项
                enterActivity(WalletActivity.class);
                break;
            case R.id.tv_my_qr_code:
                enterActivity(MyQrCodeActivity.class);
                break;
            case R.id.tv_remark_template:
                mContext.startActivity(new Intent(mContext, RemarkTemplateActivity.class));
                break;
            case R.id.tv_brand_template:
                mContext.startActivity(new Intent(mContext, BrandTemplateActivity.class));
                break;
        }
    }

    private void getVipContentList() {
        HttpLoad.UserModule.getVipContent(mContext, TAG, "vip_fee", new ResponseCallback<ResponseVipContent>(mContext) {
            @Override
            public void onRequestSuccess(ResponseVipContent data) {
                // An empty or missing list is ignored, which keeps the get(0) in showVipContent in
                // range.
                if (data.data != null && data.data.size() > 0) {
                    vipContentList = data.data;
                    showVipContent();
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    private void getVipContentList1() {
        HttpLoad.UserModule.getVipContent(mContext, TAG, "vip_fee", new ResponseCallback<ResponseVipContent>(mContext) {
            @Override
            public void onRequestSuccess(ResponseVipContent data) {
                // Same request as getVipContentList, but a non-empty result opens the purchase
                // popup instead of the benefits dialog.
                if (data.data != null && data.data.size() > 0) {
                    vipContentList = data.data;
                    showVipPop();
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    private void showVipContent() {
        // The second customView argument wraps the layout in a scroll view, so long remarks scroll
        // inside the dialog.
        MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
                .title("加入vip/svip的好处")
                .customView(R.layout.vip_content, true)
                .build();
        TextView tvContent = materialDialog.getCustomView().findViewById(R.id.tv_vip_content);
        // The dialog shows the remark of the first two entries, one per line (one if the list
        // has only one).
        tvContent.setText(vipContentList.get(0).remark + (vipContentList.size() > 1 ? "\n" + vipContentList.get(1).remark : ""));
        materialDialog.show();
    }

    private void showVipPop() {
        // Without the profile the user's level is unknown, so no popup opens.
        if (datas == null) {
            return;
        }
        // An SVIP user only gets a toast. Every other level, including an empty one, sees the
        // popup.
        if (!TextUtils.isEmpty(datas.level) && datas.level.equals("SVIP")) {
            ToastUtils.show(mContext, "您已经是svip");
        } else {
            // The window is dimmed to 60% before the popup shows, and the dismiss listener below
            // restores full opacity.
            backgroundAlpha(0.6f);
            //实例化VipPopupWindow
            if (vipPopupWindow == null) {
                vipPopupWindow = new VipPopupWindow(getActivity(), this,datas,vipContentList);

            }
            //显示窗口
            vipPopupWindow.setAnimationStyle(R.style.popupWindowStyle);
            vipPopupWindow.showAtLocation(tvJoinVip, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
            // The listener is set on every opening and replaces the previous one.
            vipPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                //设置PopUpWindow关闭监听
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so the fragment must be attached. For
        // example, 0.6 dims the window and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    public void enterActivity(Class activity) {
        // Starts the given screen with no extras.
        startActivity(new Intent(mContext, activity));
    }

    /**
     * 选择图片选框
     *
     * @param mData       图片显示容器
     * @param requestCode 请求码
     */
    private void selectPic(List<LocalMedia> mData, final int requestCode) {
        // Opens the gallery for exactly one still image, with a camera option and compression but
        // no crop. Images under 100 KB are not compressed. The choice comes back through
        // onActivityResult with requestCode.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(requestCode);//结果回调onActivityResult code
    }

    /**
     * 刷新图片
     */
    public void refreshImage(List<LocalMedia> mData, int requestCode) {
        // Only the avatar request code is handled. idCardFrontList must already exist, which the
        // avatar tap ensures, and after the refill it holds just this pick.
        if (requestCode == REQUEST_CARD_FRONT) {
            Log.v("4444455", mData.toString());
            idCardFrontList.clear();
            idCardFrontList.addAll(mData);
            //上传图片
            UpLoadImageUtils.uploadImg(mContext, "personal", this, idCardFrontList, REQUEST_CARD_FRONT);
        }
    }

    @Override
    public void onUpLoadSuccess(String keyBack, int requestCode) {
        if (requestCode == REQUEST_CARD_FRONT) {
            // keyBack is the key of the uploaded image, and it becomes the value that join sends
            // as the avatar.
            cardFrontImg = keyBack;
            Log.v("44444", cardFrontImg);

            // Posted to the UI thread because it updates ivHead and then calls join, which can
            // show a toast. getActivity must still be non-null at this point.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.load(mContext, cardFrontImg, ivHead, R.color.color_f6);
                    join();
                }
            });
        }
    }

    private void join() {
        // An empty key means the upload gave nothing usable, so the user is asked to upload again
        // instead of saving.
        if (TextUtils.isEmpty(cardFrontImg)) {
            ToastUtils.show(mContext, "上传头像失败，请重新上传！");
        } else {
            // Only the avatar is sent, and the six other profile fields go as empty strings. On
            // success the server message is shown and the profile reloads, which refreshes the
            // header.
            HttpLoad.UserModule.updateUserInfo(getActivity(), TAG,
                    cardFrontImg, "", "", "", "", "", "",
                    new ResponseCallback<ResponseBase>(mContext) {
                        @Override
                        public void onRequestSuccess(ResponseBase data) {
                            ToastUtils.show(mContext, data.msg);
                            getData();
                        }

                        @Override
                        public void onReuquestFailed(ErrorBase error) {

                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onVipClick(String itemVipMsg) {
        // The tier is stored before the popup check, so level changes even when the popup is
        // already closed.
        level = itemVipMsg;
        // Payment starts only if the popup is showing. Dismissing it also restores the window
        // alpha through the dismiss listener.
        if (vipPopupWindow.isShowing()) {
            vipPopupWindow.dismiss();
            selectPay();
        }
    }

    private void jionVip(String type) {
        HttpLoad.OrderModule.buyVip(mContext, TAG, type, level, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase data) {
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    private void selectPay() {
        // The first option is preselected. The index follows the order of R.array.pay_type: 0 is
        // Alipay, 1 is WeChat and 2 is balance. The callback returns true to accept the choice.
        new MaterialDialog.Builder(mContext)
                .title("请选择支付方式")
                .items(R.array.pay_type)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            //支付宝支付
                            getAlipayInfo();
                        } else if (which == 1) {
                            //微信支付
                            getWxpayInfo();
                        } else if (which == 2) {
                            //余额支付
                            getUserInfo();
                        }
                        return true;
                    }
                })
                .positiveText(R.string.confirm)
                .show();
    }

    private void toLowercase() {
        // Maps tier names to lowercase: VIP becomes vip, and VVIP and SVIP both become svip. For
        // example, SVIP becomes svip, and anything else stays as it is. A second call changes
        // nothing, because a lowercase value matches no branch. level must be non-null here.
        if (level.equals("VIP")) {
            level = "vip";
        } else if (level.equals("VVIP") || level.equals("SVIP")) {
            level = "svip";
        }
    }

    private void getAlipayInfo() {
        toLowercase();
        // On success the data field of the returned payload goes to the base-class pay method with
        // the alipay channel. A response without data does nothing.
        HttpLoad.OrderModule.getVipAlipayInfo(mContext, TAG, level, new ResponseCallback<ResponseAliPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAliPayInfo data) {
                if (data.data != null) {
                    pay("alipay", data.data.data);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    private void getWxpayInfo() {
        toLowercase();
        // The WeChat payload goes to the base-class wxPay method. A response without data does
        // nothing.
        HttpLoad.OrderModule.getVipWxpayInfo(mContext, TAG, level, new ResponseCallback<ResponseWxPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseWxPayInfo data) {
                if (data.data != null) {
                    wxPay(data.data);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    private void getBalancePayInfo() {
        toLowercase();
        // Sends the lowercased tier and the password exactly as it was typed in the dialog.
        HttpLoad.OrderModule.banlanceVipPay1(mContext, TAG, level, payPsw, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase data) {
                ToastUtils.show(mContext, "支付成功");
                // Reloads the header, so the new VIP badge shows.
                getData();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    //弹窗输入交易密码，输完后用余额支付
    private void popBalancePay() {
        // The dialog hands the finished password to onFinish, and the payment request starts right
        // after it.
        PayPwdDialog.show(mContext, new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                payPsw = str;
                getBalancePayInfo();
            }
        });
    }

    /**
     * Fresh user info is fetched instead of using datas, so the pay-password check sees the
     * current server state. Without a password, the user is sent to set one and balance payment is
     * not started; with one, it is asked for first.
     */
    private void getUserInfo() {
        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser data) {
                if (data.data != null) {
                    userBean = data.data;
                    if (TextUtils.isEmpty(userBean.payPassword)) {
                        Intent intent = new Intent(mContext, ModifyPayPwdActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        popBalancePay();
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
