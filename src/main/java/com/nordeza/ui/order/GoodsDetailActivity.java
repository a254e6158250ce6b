/*
 * Shows one order's full detail, fetched from the server, and lets the user act on it. onCreate
 * reads the order passed under the "order" extra, but only its id is used: getData requests the
 * detail, stores the reply in the order field and calls initView, which fills every bound view
 * from that copy. onRestart and the refund and customer-service actions call getData again after
 * success, so the screen is rebuilt from server data instead of being patched locally. The click
 * handlers read the order field and need the first reply to have arrived. The first order item's
 * images and optional video become LocalMedia entries shown in a grid that opens a preview or
 * player.
 */
package com.nordeza.ui.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.adapter.BuzhuAdapter;
import com.nordeza.adapter.GridImageAndVideoAdapter;
import com.nordeza.adapter.OrderItemAdapter;
import com.nordeza.bean.Order;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseRefund;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.ToastUtils;
import com.nordeza.util.Utils;
import com.nordeza.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity {


    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.detail_image_gridview)
    RecyclerView detailImageGridview;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_haoping_price)
    TextView tvHaopingPrice;
    @BindView(R.id.tv_jiaji_price)
    TextView tvJiajiPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_shangmen_time)
    TextView tvShangmenTime;
    @BindView(R.id.tv_worker_tel)
    TextView tvWorkerTel;
    @BindView(R.id.tv_buzhu_price)
    TextView tvBuzhuPrice;
    @BindView(R.id.tv_buzhu_reason)
    TextView tvBuzhuReason;
    /**
     * Holds the remark. It is hidden when order.remark is empty and shown otherwise.
     */
    @BindView(R.id.cardview_beizhu)
    CardView cardViewBeizhu;
    /**
     * Holds the refund details. It is made visible only when refundStatus is non-empty and not
     * "0"; otherwise its visibility comes from the layout.
     */
    @BindView(R.id.cardview_refund)
    CardView cardviewRefund;
    @BindView(R.id.tv_paidan_time)
    TextView tvPaidanTime;
    @BindView(R.id.tv_wangong_time)
    TextView tvWangongTime;
    @BindView(R.id.tv_yuyue_time)
    TextView tvYuyueTime;
    @BindView(R.id.tv_yichang_order_info)
    TextView tvYichangInfo;
    @BindView(R.id.tv_zanhuan_info)
    TextView tvZanHuanInfo;
    @BindView(R.id.tv_kongpao_info)
    TextView tvKongPaoInfo;
    @BindView(R.id.tv_zanhuan_reason)
    TextView tvZanhuanReason;
    @BindView(R.id.tv_fankui)
    TextView tvFankui;

    /**
     * Holds the abnormal, feedback and supplement information. Its visibility is recomputed on
     * every initView.
     */
    @BindView(R.id.cardview_biaoji)
    CardView cardViewBiaoji;
    @BindView(R.id.cardview_dianhua)
    CardView cardViewDianhua;
    /**
     * Button that resubmits the refund. It is visible only for a rejected refund (refundStatus
     * "3") that has a refund record, and only when the order has detail items.
     */
    @BindView(R.id.tv_apply_refund_again)
    TextView tvApplyRefund;
    @BindView(R.id.ll_worker_tel)
    LinearLayout llWorkerTel;
    @BindView(R.id.tv_apply_customer_service)
    TextView tvApplyCustomerService;


    @BindView(R.id.tv_refuse_time)
    TextView tvRefuseTime;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.tv_sf_pt_refund_type)
    TextView tvRefuseType;
    @BindView(R.id.refuse_pic)
    RecyclerView refuseRecyclerView;
    @BindView(R.id.buzhu_pic)
    RecyclerView buzhuRecyclerView;
    @BindView(R.id.ll_biaoji)
    LinearLayout llBiaoji;
    @BindView(R.id.layout_refund_sf_pt)
    LinearLayout sfPtRefundInfo;

    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_apply_time)
    TextView tvRefundApplyTime;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_remark)
    TextView tvRefundRemark;

    @BindView(R.id.tv_buzhu_pic)
    TextView tvBuzhuPic;
    /**
     * Rebuilt on every initView over the latest order.orderDetails.
     */
    private OrderItemAdapter adapter;
    /**
     * Latest server copy of the order. It is null until the first successful getData and is
     * replaced by each later reply.
     */
    private Order order;
    /**
     * Order taken from the launching intent. Its id is the only value read, as the key for every
     * detail request.
     */
    private Order passedOrder;


    private static final int REQUEST_ADD_TEMPLATE_CODE = 28689;

    /**
     * Created anew by each initGridView call over the shared selectList.
     */
    private GridImageAndVideoAdapter dataAdapter = null;
    /**
     * Media shown in the grid. Entries are in grid order: images first, then the video, so a click
     * position indexes straight into this list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    List<LocalMedia> tempSelectList = new ArrayList<>();
    private List<String> urlList = new ArrayList<>();

    /**
     * Adapter over order.supplementImg, in a horizontal row.
     */
    BuzhuAdapter buzhuAdapter;
    /**
     * Adapter over orderRefund.refuseImg, in a four-column grid.
     */
    BuzhuAdapter refuseAdapter;


    private int themeId = R.style.picture_default_style;

    /**
     * Passed to the grid adapter as its selection limit.
     */
    private int maxSelectNum = 9;

    /**
     * The layout must be set before ButterKnife.bind, and bind must run before getData, whose
     * reply writes into the bound views. Until that reply arrives the views show the layout
     * defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        setTitle("订单详情");
        // The caller must put a Serializable Order under the key "order". This is the same key
        // this screen uses when it hands the order to the address editor.
        passedOrder= (Order) getIntent().getExtras().getSerializable("order");
        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the address editor (or another screen): show the saved order.
        getData();
    }

    /**
     * Copies the current order into the views and must only be called once order is non-null.
     * Several rows, such as the dispatch, visit and completion times, are only ever switched to
     * VISIBLE here. Their hidden state therefore comes from the layout.
     */
    private void initView() {

        adapter = new OrderItemAdapter(mContext, order.orderDetails);
        // supplementImg is a comma-separated list of image paths. For example, "a.jpg,b.jpg"
        // yields two items in the horizontal row. When the list is empty the row keeps whatever
        // adapter it had.
        if (!TextUtils.isEmpty(order.supplementImg)) {
                List<String> imgs = Arrays.asList(order.supplementImg.split(","));
                buzhuAdapter=new BuzhuAdapter(mContext,imgs);
                buzhuRecyclerView.setAdapter(buzhuAdapter);
            LinearLayoutManager manager1 = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
            buzhuRecyclerView.setLayoutManager(manager1);
            buzhuRecyclerView.setAdapter(buzhuAdapter);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        String tel = "";
        if (TextUtils.isEmpty(order.virtualPhone)) {
            tel = order.tel;
        } else {
            tel = order.tel + "-" + order.virtualPhone;
        }
        // The name row shows the contact name and order.tel separated by a space.
        tvName.setText(order.name + " " + order.tel);

        // The address is built by plain concatenation with no separators. Empty province, city or
        // country parts are skipped, and order.address is always appended. For example, province
        // "P", an empty city, country "C" and address "X" give "PCX".
        String address = "";
        if (!TextUtils.isEmpty(order.province)) {
            address = address + order.province;
        }
        if (!TextUtils.isEmpty(order.city)) {
            address = address + order.city;
        }

        if (!TextUtils.isEmpty(order.country)) {
            address = address + order.country;
        }
        address = address + order.address;

        tvAddress.setText(address);

//        数量以及金额
        if (order.status.equals("30") || order.status.equals("20")) {
            // For status "20" and "30" the count line has no trailing total label. For every other
            // status it ends with a label that tvTotalPrice's price follows.
            tvGoodsNum.setText("共" + order.quantity + "件商品");
        } else {
            tvGoodsNum.setText("共" + order.quantity + "件商品  合计：");
        }

        if (TextUtils.isEmpty(order.remark)) {
            cardViewBeizhu.setVisibility(View.GONE);
        } else {
            cardViewBeizhu.setVisibility(View.VISIBLE);
            tvBeizhu.setText(order.remark);
        }




        // The price fields are shown as they are received, each after a currency sign.
        tvTotalPrice.setText("¥ " + order.price);
        tvHaopingPrice.setText("促好评费用：¥ " + order.commentsPrice);
        tvJiajiPrice.setText("加急费用：¥ " + order.urgentPrice);

//        订单类型  1:一口价 2:报价 3:悬赏
        if (order.type.equals("1")) {
            // Order type "1", "2" and "3" each get their own label. Any other value leaves
            // tvOrderType's text unchanged.
            tvOrderType.setText("一口价");
        } else if (order.type.equals("2")) {
            tvOrderType.setText("报价");
        } else if (order.type.equals("3")) {
            tvOrderType.setText("悬赏");
        }

        // Refund state takes precedence. When refundStatus is set and not "0", the status label
        // shows the refund state and the order status codes are ignored. This branch reads
        // order.orderRefund directly, so it relies on the server sending a refund record whenever
        // refundStatus is set.
        if (!TextUtils.isEmpty(order.refundStatus) && !order.refundStatus.equals("0")) {

            Log.v("35453453453453","4444444444444444444444");


            cardviewRefund.setVisibility(View.VISIBLE);
            if (order.refundStatus.equals("1")) {
//                退款中
                tvStatus.setText("退款中");
            } else if (order.refundStatus.equals("2")) {
//                已退款
                tvStatus.setText("已退款");
            } else if (order.refundStatus.equals("3")) {
//                拒绝
                tvStatus.setText("退款拒绝");
            }else if (order.refundStatus.equals("-1")) {
//                退款中（部分退款）
                tvStatus.setText("退款中（部分退款）");
            }
            // Refund type "1" is labelled a partial refund and "0" a full refund. Comparing the
            // literal first keeps a null type from throwing.
            if ("1".equals(order.orderRefund.type)) {
                tvRefundType.setText("退款类型：部分退款");
            } else if ("0".equals(order.orderRefund.type)) {
                tvRefundType.setText("退款类型：全部退款");
            }
            tvRefundApplyTime.setText("申请退款时间："+order.orderRefund.createTime);
            tvRefundMoney.setText("申请退款金额："+order.orderRefund.amount);
            tvRefundReason.setText("申请退款原因："+order.orderRefund.reason);
            // The refund remark row is shown only when the remark is non-empty.
            if(!TextUtils.isEmpty(order.orderRefund.remark)&&order.orderRefund.remark!=null){
                tvRefundRemark.setVisibility(View.VISIBLE);
            tvRefundRemark.setText("退款说明："+order.orderRefund.remark);
        }

            // Each reply row appears only when its field is present. Rows stay hidden until the
            // reply fields arrive.
            if(!TextUtils.isEmpty(order.orderRefund.refundTime)) {
                tvRefuseTime.setVisibility(View.VISIBLE);
                tvRefuseTime.setText("拒绝时间：" + order.orderRefund.refundTime);
            }
            if(!TextUtils.isEmpty(order.orderRefund.refuseRemark)){
                tvRefuseReason.setVisibility(View.VISIBLE);
                tvRefuseReason.setText("拒绝原因："+order.orderRefund.refuseRemark);
            }
            tvRefuseType.setText("审核信息");

            // refuseImg is comma-separated like supplementImg and fills a four-column grid sized
            // by FullyGridLayoutManager.
            if(!TextUtils.isEmpty(order.orderRefund.refuseImg)&&order.orderRefund.refuseImg!=null){
                refuseRecyclerView.setVisibility(View.VISIBLE);
                List<String> refuseImgs= Arrays.asList(order.orderRefund.refuseImg.split(","));
                refuseAdapter=new BuzhuAdapter(mContext,refuseImgs);
                refuseRecyclerView.setAdapter(refuseAdapter);
                FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
                refuseRecyclerView.setLayoutManager(manager);
                refuseRecyclerView.setAdapter(refuseAdapter);
            }

        } else {
            // Without a refund, the order status code picks the label. Codes that are not listed
            // here, such as "30", leave tvStatus with its previous text.
            if (order.status.equals("10")) {
//               待支付
                tvStatus.setText("待付款");
            } else if (order.status.equals("20")) {
//               待报价雇佣
                tvStatus.setText("待报价雇佣");
            } else if (order.status.equals("60")) {
//               施工验收
                tvStatus.setText("施工验收");
            }
            else if (order.status.equals("40")) {
//            待派单
                tvStatus.setText("待派单");
            } else if (order.status.equals("45")) {
//            已派单
                tvStatus.setText("已派单");
            } else if (order.status.equals("50")) {
//            待预约
                tvStatus.setText("待预约");
            } else if (order.status.equals("55")) {
//            待上门
                tvStatus.setText("待上门");
            } else if (order.status.equals("80")) {
//            待评价
                tvStatus.setText("待评价");
            } else if (order.status.equals("90")) {
//            已评价
                tvStatus.setText("已评价");
            } else if (order.status.equals("95")) {
//            待结算
                tvStatus.setText("待结算");
            } else if (order.status.equals("100")) {
//            已完结
                tvStatus.setText("已完结");
            } else if (order.status.equals("110")) {
//            已关闭
                tvStatus.setText("已关闭");
            }


        }
        // The label prefix ends in a full-width colon. The copy-order-number handler depends on
        // that colon to cut the code back out of this text.
        tvOrderNum.setText("订单编号：" + order.code);
        tvCreateTime.setText("下单时间：" + order.createTime);
        tvPayTime.setText("付款时间：" + order.payTime);

        if (!TextUtils.isEmpty(order.designateTime)) {
            tvPaidanTime.setText("派单时间：" + order.designateTime);
            tvPaidanTime.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(order.serviceTime)) {
            tvShangmenTime.setText("上门时间：" + order.serviceTime);
            tvShangmenTime.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(order.smTime)) {
            tvYuyueTime.setText("预约时间：" + order.smTime);
            tvYuyueTime.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(order.completeTime)) {
            tvWangongTime.setText("完工时间：" + order.completeTime);
            tvWangongTime.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(order.abnormalMsg)) {
            tvYichangInfo.setText("异常订单信息：" + order.abnormalMsg);
            tvYichangInfo.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(order.postponeMsg)) {
            tvZanHuanInfo.setText("暂缓施工信息：" + order.postponeMsg);
            tvZanHuanInfo.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(order.emptyRunMsg)) {
            tvKongPaoInfo.setText("空跑信息：" + order.emptyRunMsg);
            tvKongPaoInfo.setVisibility(View.VISIBLE);
        }
        // The supplement amount and reason rows always get a label, with an empty value when the
        // field is missing, so stale text from an earlier reply is overwritten.
        if (!TextUtils.isEmpty(order.supplementAmount)) {
            tvBuzhuPrice.setText("补助金额：" + order.supplementAmount);

        } else {
            tvBuzhuPrice.setText("补助金额：");
        }

        if (!TextUtils.isEmpty(order.supplementMsg)) {
            tvBuzhuReason.setText("补助原因：" + order.supplementMsg);

        } else {
            tvBuzhuReason.setText("补助原因：");
        }


        if (!TextUtils.isEmpty(order.feedbackContent)) {
            tvFankui.setText("反馈：" + order.feedbackContent);
            tvFankui.setVisibility(View.VISIBLE);
        }

//      师傅电话为空时隐藏电话栏
        if (!TextUtils.isEmpty(order.workertel)) {
            // The phone card is shown only when a worker phone exists. The worker name is prefixed
            // only when it is non-null.
            cardViewDianhua.setVisibility(View.VISIBLE);

            if (order.workername != null) {
                tvWorkerTel.setText(order.workername +"师傅：" + Html.fromHtml("<u>" + order.workertel + "</u>"));
            } else {
                tvWorkerTel.setText(Html.fromHtml("<u>" + order.workertel + "</u>"));
            }
        } else {
            cardViewDianhua.setVisibility(View.GONE);
            llWorkerTel.setVisibility(View.GONE);

        }

        // The marker card hides only when abnormalMsg and feedbackContent are both empty and
        // supplementAmount is empty or exactly "0.00". For example, an amount of "0" or "0.0"
        // keeps the card visible.
        if (TextUtils.isEmpty(order.abnormalMsg) && TextUtils.isEmpty(order.feedbackContent) && (TextUtils.isEmpty(order.supplementAmount) || "0.00".equals(order.supplementAmount))) {
            llBiaoji.setVisibility(View.GONE);
            cardViewBiaoji.setVisibility(View.GONE);
        } else {
            cardViewBiaoji.setVisibility(View.VISIBLE);
            llBiaoji.setVisibility(View.VISIBLE);
        }


        // The listener is set again on every initView. It reads order.workertel at click time, so
        // it dials the number from the latest reply.
        tvWorkerTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone(order.workertel);
            }
        });

        // Everything below needs at least one detail item. Without one, the grid, the
        // customer-service button and the refund-again button keep their previous state.
        if (order.orderDetails != null && order.orderDetails.size() > 0) {


            // Only the first detail item's media is shown. Its images field is a comma-separated
            // list of paths.
            if (!TextUtils.isEmpty(order.orderDetails.get(0).images)) {
                List<String> images = Arrays.asList(order.orderDetails.get(0).images.split(","));
                Log.v("9999", images.toString());
                selectList.clear();
                // Each path becomes an image entry with pictureType "1" and its list index as
                // position. The same path is used as the compressed path.
                for (int i = 0; i < images.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(images.get(i));
                    localMedia.setPictureType("1");
                    localMedia.setPosition(i);
                    localMedia.setDuration(0);
                    localMedia.setMimeType(0);
                    localMedia.setCompressPath(images.get(i));
                    selectList.add(localMedia);
                }

//            视频
                if (!TextUtils.isEmpty(order.orderDetails.get(0).video)) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(order.orderDetails.get(0).video);
                    media.setPictureType("video");
                    media.setPosition(images.size());
                    selectList.add(media);

                }
                // The grid is rebuilt after selectList has been refilled, so the new adapter sees
                // the final list.
                initGridView();
            }
//            客服接入状态
            if ("1".equals(order.jr)) {
                // jr "1" greys out and disables the customer-service button with an in-progress
                // label. jr "0" re-enables it with a blue background. Any other value leaves the
                // button unchanged.
                tvApplyCustomerService.setBackgroundResource(R.drawable.background_radius_grey);
                tvApplyCustomerService.setEnabled(false);
                tvApplyCustomerService.setText("客服接入中");
            } else if ("0".equals(order.jr)) {
                tvApplyCustomerService.setBackgroundResource(R.drawable.background_radius_blue);
                tvApplyCustomerService.setEnabled(true);
            }

            // The refund-again button is shown only when a refund record exists and the status is
            // "3", the same code labelled as a refusal above.
            if (order.orderRefund != null && order.refundStatus.equals("3")) {
                tvApplyRefund.setVisibility(View.VISIBLE);
            } else {
                tvApplyRefund.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Sets up the media grid over selectList in four columns. Clicks read selectList at click
     * time.
     */
    private void initGridView() {


        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);

        detailImageGridview.setLayoutManager(manager);
        dataAdapter = new GridImageAndVideoAdapter(mContext);
        dataAdapter.setDataList(selectList);
        dataAdapter.setSelectMax(maxSelectNum);
        detailImageGridview.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(new GridImageAndVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, boolean isLongClick) {
                // A click position indexes selectList, whose order matches the grid. The cast
                // requires mContext to be this activity instance.
                if(selectList.size() >0){
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The entry's pictureType is mapped through PictureMimeType.pictureToVideo. A
                    // result of 1 previews the whole list starting at the clicked entry, and a
                    // result of 2 plays the single video path. Any other result does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:


                            Log.v("4345","进来了……");
                            Log.v("4345",selectList.toString());
                            PictureSelector.create((GoodsDetailActivity)mContext).externalPicturePreview(position, selectList);
                            break;
                        case 2:



                            PictureSelector.create((GoodsDetailActivity)mContext).externalPictureVideo(mContext,media.getPath());
                            break;
                    }

                }

            }
        });
    }

    /**
     * Requests the detail by passedOrder's id rather than order's, so it also works before the
     * first load. A success replaces order and redraws everything through initView. A failure does
     * nothing, so the screen keeps its previous content.
     */
    @Override
    protected void getData() {
        HttpLoad.OrderModule.getOrderDetail(mContext, TAG, String.valueOf(passedOrder.id), new ResponseCallback<ResponseRefund>(mContext) {
            @Override
            public void onRequestSuccess(ResponseRefund t) {
                order = t.data;
                initView();
            }

            @Override
            public void onReuquestFailed(ErrorBase errno) {

            }
        });
    }

    /**
     * Request code sent with the CALL_PHONE permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;


    /**
     * Dials directly with ACTION_CALL and a "tel:" URI only when CALL_PHONE is already granted.
     * When the system says a rationale should be shown, it toasts and opens this app's settings
     * page. Otherwise it asks for the permission. In those last two cases no call is placed now,
     * and the user has to tap the number again.
     */
    public void callPhone(String phoneNum) {
        //判断是否获取的CALL_PHONE权限
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                Toast.makeText(mContext, "请授权！", Toast.LENGTH_LONG).show();

                Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent1.setData(uri);
                startActivity(intent1);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        }

    }

    /**
     * One handler serves all six buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_copy_address, R.id.tv_copy_order_num, R.id.tv_apply_refund_again, R.id.tv_cancel_apply, R.id.tv_edit_address, R.id.tv_apply_customer_service})
    public void onViewClicked(View view) {
        // Until the detail has loaded there is no order to act on.
        if (order == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_copy_address:
                // The copied text joins name, phone and street address with no separators. It
                // leaves out the province, city and country parts that the displayed address
                // includes.
                String str = order.name + order.tel
                        + order.address;

                com.nordeza.util.Utils.copy(mContext, str);
                break;
            case R.id.tv_copy_order_num:

                // The order code is taken from the displayed label by keeping everything after the
                // first full-width colon. If no colon is found, indexOf gives -1 and substring(0)
                // copies the whole label.
                String code = tvOrderNum.getText().toString();

               String realCode =  code.substring(code.indexOf("：") + 1);

                com.nordeza.util.Utils.copy(mContext, realCode);
                break;
            case R.id.tv_edit_address:
                // The editor gets the current order. When the user comes back, onRestart reloads
                // the detail from the server.
                Intent intent = new Intent(mContext, ModifyOrderDetailAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", order);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.tv_apply_customer_service:
                applyCustomerService();
                break;
            // Asks for confirmation first. Only the positive button sends the cancellation, and
            // the negative one just closes the dialog. Any exception thrown while building or
            // showing the dialog is printed and swallowed.
            case R.id.tv_cancel_apply:
               try {
                   new MaterialDialog.Builder(mContext)
                           .title("提示")
                           .content("确定撤销退款申请吗？")
                           .positiveText("确定")
                           .negativeText("取消")
                           .onPositive(new MaterialDialog.SingleButtonCallback() {
                               @Override
                               public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                   cancelApply();
                               }
                           })
                           .onNegative(new MaterialDialog.SingleButtonCallback() {
                               @Override
                               public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                dialog.dismiss();
                               }
                           })
                           .show();
               }catch (Exception e){
                   e.printStackTrace();
               }
                break;
            case R.id.tv_apply_refund_again:
                applyRefund();
                break;
        }
    }

    /**
     * Cancels the refund request for the loaded order. On success it shows a toast and closes this
     * screen instead of reloading it. A failure does nothing.
     */
    private void cancelApply(){
        HttpLoad.OrderModule.cancelApplyRefund(mContext, TAG, String.valueOf(order.id), new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase t) {
                ToastUtils.show(mContext, "撤销退款成功！");
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase errno) {

            }
        });
    }
    /**
     * Resubmits a refund through the cancel-order endpoint, using the previous refund's remark,
     * reason, type and amount. It needs order.orderRefund to be non-null, which the button's
     * visibility rule in initView ensures. On success the detail is reloaded.
     */
    private void applyRefund() {
        HttpLoad.OrderModule.cancelOrder(mContext, TAG, String.valueOf(order.id),
                order.orderRefund.remark, order.orderRefund.reason,
                order.orderRefund.type, order.orderRefund.amount,
                new ResponseCallback<ResponseBase>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBase t) {
                        ToastUtils.show(mContext,"申请退款成功！");
                        getData();
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errno) {

                    }
                });
    }
    /**
     * Asks for customer service on the loaded order. On success the reload lets initView grey out
     * and disable the button once the server reports jr "1".
     */
    private void applyCustomerService() {
        HttpLoad.OrderModule.applyCustomerService(mContext,
                TAG,
                String.valueOf(order.id),
                new ResponseCallback<ResponseBase>(mContext)
                {

            @Override
            public void onRequestSuccess(ResponseBase t) {
                ToastUtils.show(mContext, "申请成功，请耐心等候！");
                getData();
            }

            @Override
            public void onReuquestFailed(ErrorBase errno) {

            }
        });
    }
}
