/*
 * Collects and submits an after-sales refund application for one order, or shows an existing
 * application read-only. onCreate reads the order id, requests the order detail, and builds three
 * image grids. Images picked in a grid flow through onActivityResult and refreshImage to an upload
 * helper, which reports back through onUpLoadSuccess. Each grid keeps three pieces of state in
 * step: the shown media, the uploaded URLs, and a comma-joined URL string (pic1 to pic3) that
 * judge() requires and submits. When the detail holds an after-sales record, setView fills and
 * locks the form, and a successful submit or cancel finishes the screen and posts the same
 * EventBus event.
 */
package com.nordeza.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordeza.CheckPermissionsActivity;
import com.nordeza.R;
import com.nordeza.adapter.GridImageAdapter;
import com.nordeza.adapter.SfAttitudeAdapter;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.OrderAftersales;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseRefund;
import com.nordeza.listener.UpLoadImage2OssListener;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.ToastUtils;
import com.nordeza.util.UpLoadImageUtils;
import com.nordeza.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements UpLoadImage2OssListener so that UpLoadImageUtils can hand the uploaded URLs back
 * through onUpLoadSuccess, tagged with the request code of the grid they came from.
 */
public class ApplyAfterSalesActivity extends CheckPermissionsActivity implements UpLoadImage2OssListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.et_sf_time)
    TextView etSfTime;
    @BindView(R.id.et_sf_attitude)
    TextView etSfAttitude;
    @BindView(R.id.rv_sf)
    RecyclerView rvSf;
    @BindView(R.id.et_sf_attitude_description)
    TextView etSfAttitudeDescription;
    @BindView(R.id.ll_sf)
    LinearLayout llSf;
    @BindView(R.id.et_pt_time)
    TextView etPtTime;
    @BindView(R.id.et_pt_attitude)
    TextView etPtAttitude;
    @BindView(R.id.rv_pt)
    RecyclerView rvPt;
    @BindView(R.id.et_pt_attitude_description)
    TextView etPtAttitudeDescription;
    @BindView(R.id.ll_pt)
    LinearLayout llPt;
    @BindView(R.id.ll_sf_pt)
    LinearLayout llSfPt;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_apply_reason)
    TextView etApplyReason;
    @BindView(R.id.et_apply_time)
    TextView etApplyTime;
    @BindView(R.id.et_reason_escription)
    EditText etReasonEscription;
    @BindView(R.id.gridview_gmjl)
    RecyclerView gridviewGmjl;
    @BindView(R.id.gridview_cpxc)
    RecyclerView gridviewCpxc;
    @BindView(R.id.gridview_ltjl)
    RecyclerView gridviewLtjl;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.cb_balance)
    CheckBox cbBalance;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.cb_zfb)
    CheckBox cbZfb;
    @BindView(R.id.et_zfb_account)
    EditText etZfbAccount;
    @BindView(R.id.layout_zfb_balance)
    LinearLayout layoutZfbBalance;
    @BindView(R.id.et_zfb_name)
    EditText etZfbName;

    /**
     * Read from the "id" intent extra in initView; it falls back to 0 when the extra is missing,
     * and it is sent as a string to the detail, apply and cancel requests.
     */
    private int orderId;
    /**
     * "0" means the Alipay refund with account and name fields, and "1" means refund to balance.
     * Only the checkbox listeners in initView change it.
     */
    private String payType = "0";


    /**
     * Adapters for the three grids, created in initGridView1 to initGridView3. setView needs them
     * to exist before it swaps in the record's images.
     */
    private GridImageAdapter dataAdapter1 = null;
    private GridImageAdapter dataAdapter2 = null;
    private GridImageAdapter dataAdapter3 = null;

    /**
     * Media shown in each grid, in display order. Request code 0 feeds list 1 (the gridviewCpxc
     * grid), code 1 feeds list 2 (gridviewLtjl), and code 2 feeds list 3 (gridviewGmjl).
     */
    private List<LocalMedia> selectList1 = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private List<LocalMedia> selectList3 = new ArrayList<>();

    //接受后台返回的多个图片地址
    private List<String> urlList1 = new ArrayList<>();
    /**
     * Each URL list is kept index-aligned with its selectList, so a delete at one position can
     * drop the matching URL.
     */
    private List<String> urlList2 = new ArrayList<>();
    private List<String> urlList3 = new ArrayList<>();

    /**
     * Passed to the picker as its preselected media. Each list is cleared just before the picker
     * opens, so a pick returns only newly chosen images, which refreshImage then appends.
     */
    private List<LocalMedia> tempSelectList1 = new ArrayList<>();
    private List<LocalMedia> tempSelectList2 = new ArrayList<>();
    private List<LocalMedia> tempSelectList3 = new ArrayList<>();

    /**
     * Comma-joined URL strings rebuilt from urlList1 to urlList3 after every upload or delete.
     * judge() blocks submission while any of them is null or empty.
     */
    private String pic1;
    private String pic2;
    private String pic3;
    /**
     * Set once the order detail carries an existing after-sales record; while true, image deletes
     * are ignored.
     */
    private boolean isAfterSales = false;

    /**
     * Adapters for the sf and pt picture rows. Each is created on first use in setView and is
     * updated through setData afterwards.
     */
    private SfAttitudeAdapter sfAttitudeAdapter;
    private SfAttitudeAdapter ptAttitudeAdapter;
    private OrderAftersales orderAftersales;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_after_sales);
        ButterKnife.bind(this);
        setTitle("申请售后");
        // initView must run before getOrderDetail, because it is what reads orderId from the
        // intent.
        initView();
        // The detail callback may call setView, which fills dataAdapter1 to dataAdapter3, so the
        // grids below must already be built by the time that response is handled.
        getOrderDetail();
        // The argument becomes the picker request code and must match the case in refreshImage and
        // the branch in onUpLoadSuccess: 0 for product-scene images, 1 for chat records and 2 for
        // purchase records.
        initGridView1(0);
        initGridView2(1);
        initGridView3(2);
    }

    @Override
    protected void getData() {
    }


    private void initView() {
        // A missing extra yields 0, which is still sent to the server as the string "0".
        orderId = getIntent().getIntExtra("id", 0);
        // The two checkboxes behave as a radio pair. Only a check acts, and an uncheck leaves
        // payType and the Alipay layout as they were.
        cbZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = "0";
                    // Re-checking the already checked box does not fire the listener again, while
                    // unchecking the other box fires its listener with false, which it ignores.
                    cbZfb.setChecked(true);
                    cbBalance.setChecked(false);
                    layoutZfbBalance.setVisibility(View.VISIBLE);
                }
            }
        });
        // The balance choice hides the Alipay account fields. judge() reads that visibility to
        // decide whether those fields are required.
        cbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = "1";
                    cbZfb.setChecked(false);
                    cbBalance.setChecked(true);
                    layoutZfbBalance.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * ButterKnife routes clicks on these three views here. The reason field opens a picker dialog
     * rather than taking typed input.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.et_apply_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                cancelApply();
                break;
            case R.id.tv_confirm:
                judge();
                break;
            case R.id.et_apply_reason:
                selectApplyReason();
                break;
        }
    }

    /**
     * Withdraws the after-sales request for orderId. On success it shows a toast, closes the
     * screen and posts the same event as a successful submit.
     */
    private void cancelApply() {
        HttpLoad.OrderModule.cancelAfterSales(mContext, TAG, String.valueOf(orderId), new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase data) {
                ToastUtils.show(mContext, "取消申请成功");
                finish();
                // The event type string is shared with the submit path, so any subscriber cannot
                // tell a cancel from a submit by type alone.
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", ""));
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
            }
        });
    }

    /**
     * Validates the form and then submits it. Checks run in a fixed order, and the first failure
     * shows its toast and returns without any request.
     */
    private void judge() {
        String applyReason = etApplyReason.getText().toString();
        String remark = etReasonEscription.getText().toString();
        String money = etMoney.getText().toString();
        String zfbAccount = etZfbAccount.getText().toString();
        String accountName = etZfbName.getText().toString();
        // Order of checks: reason, product-scene images (pic1), chat images (pic2), purchase
        // images (pic3), money, then the Alipay fields when they are shown. The money value is
        // only checked for emptiness before it is sent as typed.
        if (TextUtils.isEmpty(applyReason)) {
            ToastUtils.show(mContext, "请选择售后原因！");
            return;
        }
        if (TextUtils.isEmpty(pic1)) {
            ToastUtils.show(mContext, "请上传产品现场图片！");
            return;
        }
        if (TextUtils.isEmpty(pic2)) {
            ToastUtils.show(mContext, "请上传聊天记录图片！");
            return;
        }
        if (TextUtils.isEmpty(pic3)) {
            ToastUtils.show(mContext, "请上传客户购买记录图片！");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show(mContext, "请输入退款金额！");
            return;
        }
        // Layout visibility stands in for the pay type here. payType "0" shows the layout, so the
        // account and name are required; with "1" they are blanked before sending.
        if (layoutZfbBalance.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(zfbAccount)) {
                ToastUtils.show(mContext, "请输入支付宝账号！");
                return;
            }
            if (TextUtils.isEmpty(accountName)) {
                ToastUtils.show(mContext, "请输入支付宝姓名！");
                return;
            }
        } else {
            zfbAccount="";
            accountName="";
        }
        // pic1, pic2 and pic3 are sent as comma-joined URL lists in their own argument slots. Only
        // URLs whose upload has already returned are included.
        HttpLoad.OrderModule.applyAfterSales(mContext, TAG, String.valueOf(orderId), applyReason, pic1, remark, pic2, pic3, payType, money, zfbAccount, accountName, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase data) {
                ToastUtils.show(mContext, "申请成功！");
                finish();
                // Posted after finish(), so a subscriber receives it while this screen is closing.
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", ""));
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
            }
        });

    }

    /**
     * Shows the reasons from the apply_aftersales_reason array. Tapping one writes its text into
     * etApplyReason, which judge() then requires to be non-empty.
     */
    private void selectApplyReason() {
        new MaterialDialog.Builder(mContext)
                .title("请选择服务类别")
                .positiveText("确认")
                .negativeText("取消")
                .items(R.array.apply_aftersales_reason)
                .dividerColor(mContext.getResources().getColor(R.color.bg_grey))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        etApplyReason.setText(text);
                    }
                })
                .show();
    }

    /**
     * Builds the product-scene grid (gridviewCpxc) with four columns. Its picks, deletes and
     * previews all work on selectList1 and urlList1 and rebuild pic1.
     */
    private void initGridView1(int requestCode) {
        FullyGridLayoutManager fm = new FullyGridLayoutManager(mContext, 4,
                GridLayoutManager.VERTICAL, false);
        gridviewCpxc.setLayoutManager(fm);

        GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                Log.v("88888", selectList1.size() + "");

                // Clearing first means the picker starts with nothing preselected, so the result
                // holds only the new batch. refreshImage adds that batch to selectList1 instead of
                // replacing it.
                tempSelectList1.clear();
                if (tempSelectList1.size() == 0) {
                    // Up to 20 images per pick, compressed when over 100 KB, with camera and
                    // preview enabled. The result comes back to onActivityResult under
                    // requestCode.
                    PictureSelector.create((ApplyAfterSalesActivity) mContext)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(20)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .enableCrop(false)// 是否裁剪
                            .compress(true)// 是否压缩
                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .isGif(false)// 是否显示gif图片
                            .openClickSound(false)// 是否开启点击声音
                            .selectionMedia(tempSelectList1)// 是否传入已选图片
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(requestCode);//结果回调onActivityResult code
                } else {
                    PictureSelector.create((ApplyAfterSalesActivity) mContext).externalPicturePreview(requestCode, selectList1);
                }


            }
        };
        // The adapter starts on the empty temp list. refreshImage and setView later swap in
        // selectList1, and deletes then act on that list.
        dataAdapter1 = new GridImageAdapter(mContext, onAddPicClickListener);
        dataAdapter1.setDataList(tempSelectList1);
        dataAdapter1.setSelectMax(20);
        gridviewCpxc.setAdapter(dataAdapter1);

        dataAdapter1.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, boolean isDelete) {
                // The same position is removed from the shown images and from the URL list (an
                // image whose upload has not come back has no URL yet), then pic1 is rebuilt from
                // what is left. Removing the only image leaves pic1 as "", which judge() rejects.
                if (isDelete) {
                    // An existing record's images cannot be removed, so the grid keeps matching
                    // the server data.
                    if (isAfterSales) {
                        return;
                    }

                    selectList1.remove(position);
                    if (position < urlList1.size())
                        urlList1.remove(position);
                    StringBuilder uploadImagePath1 = new StringBuilder();
                    for (int i = 0; i < urlList1.size(); i++) {
                        if (i < urlList1.size() - 1) {
                            uploadImagePath1.append(urlList1.get(i) + ",");
                        } else {
                            uploadImagePath1.append(urlList1.get(i));
                        }
                    }
                    pic1 = uploadImagePath1.toString();

                } else {
                    // A tap that is not a delete opens a preview of the whole list at the tapped
                    // position, but only when the library's type check on that item returns 1.
                    if (selectList1.size() > 0 && PictureMimeType.pictureToVideo(selectList1.get(position).getPictureType()) == 1) {
                        PictureSelector.create((ApplyAfterSalesActivity) mContext).externalPicturePreview(position, selectList1);
                    }
                }
            }
        });
    }

    /**
     * Same setup as initGridView1 for the chat-record grid (gridviewLtjl), working on selectList2,
     * urlList2 and pic2. judge() rejects the form while pic2 is empty.
     */
    private void initGridView2(int requestCode) {
        FullyGridLayoutManager fm = new FullyGridLayoutManager(mContext, 4,
                GridLayoutManager.VERTICAL, false);
        gridviewLtjl.setLayoutManager(fm);

        GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                Log.v("88888", selectList2.size() + "");

                // Cleared just before opening, so only the newly picked images come back to
                // refreshImage under request code 1.
                tempSelectList2.clear();
                if (tempSelectList2.size() == 0) {
                    PictureSelector.create((ApplyAfterSalesActivity) mContext)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(20)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .enableCrop(false)// 是否裁剪
                            .compress(true)// 是否压缩
                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .isGif(false)// 是否显示gif图片
                            .openClickSound(false)// 是否开启点击声音
                            .selectionMedia(tempSelectList2)// 是否传入已选图片
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(requestCode);//结果回调onActivityResult code
                } else {
                    PictureSelector.create((ApplyAfterSalesActivity) mContext).externalPicturePreview(requestCode, selectList2);
                }


            }
        };
        // Starts on the empty temp list and is pointed at selectList2 by refreshImage or setView.
        dataAdapter2 = new GridImageAdapter(mContext, onAddPicClickListener);
        dataAdapter2.setDataList(tempSelectList2);
        dataAdapter2.setSelectMax(20);

        gridviewLtjl.setAdapter(dataAdapter2);

        dataAdapter2.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, boolean isDelete) {
                // Removes the same position from selectList2 and urlList2, then re-joins the
                // remaining URLs. For example, [a, b, c] with position 1 removed gives pic2 "a,c".
                if (isDelete) {
                    // Deletes are ignored while an existing record is shown.
                    if (isAfterSales) {
                        return;
                    }

                    selectList2.remove(position);
                    if (position < urlList2.size())
                        urlList2.remove(position);
                    StringBuilder uploadImagePath2 = new StringBuilder();
                    for (int i = 0; i < urlList2.size(); i++) {
                        if (i < urlList2.size() - 1) {
                            uploadImagePath2.append(urlList2.get(i) + ",");
                        } else {
                            uploadImagePath2.append(urlList2.get(i));
                        }
                    }
                    pic2 = uploadImagePath2.toString();

                } else {
                    // Previews the chat-record list from the tapped position when the item's type
                    // check returns 1.
                    if (selectList2.size() > 0 && PictureMimeType.pictureToVideo(selectList2.get(position).getPictureType()) == 1) {
                        PictureSelector.create((ApplyAfterSalesActivity) mContext).externalPicturePreview(position, selectList2);
                    }
                }
            }
        });
    }

    /**
     * Same setup for the purchase-record grid (gridviewGmjl), working on selectList3, urlList3 and
     * pic3.
     */
    private void initGridView3(int requestCode) {
        FullyGridLayoutManager fm = new FullyGridLayoutManager(mContext, 4,
                GridLayoutManager.VERTICAL, false);
        gridviewGmjl.setLayoutManager(fm);

        GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                Log.v("88888", selectList3.size() + "");

                // Cleared before opening, so request code 2 returns only the new batch.
                tempSelectList3.clear();
                if (tempSelectList3.size() == 0) {
                    PictureSelector.create((ApplyAfterSalesActivity) mContext)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(20)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .enableCrop(false)// 是否裁剪
                            .compress(true)// 是否压缩
                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .isGif(false)// 是否显示gif图片
                            .openClickSound(false)// 是否开启点击声音
                            .selectionMedia(tempSelectList3)// 是否传入已选图片
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(requestCode);//结果回调onActivityResult code
                } else {
                    PictureSelector.create((ApplyAfterSalesActivity) mContext).externalPicturePreview(requestCode, selectList3);
                }


            }
        };
        // Starts on the empty temp list; refreshImage or setView later points it at selectList3.
        dataAdapter3 = new GridImageAdapter(mContext, onAddPicClickListener);
        dataAdapter3.setDataList(tempSelectList3);
        dataAdapter3.setSelectMax(20);

        gridviewGmjl.setAdapter(dataAdapter3);

        dataAdapter3.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, boolean isDelete) {
                // Removing the last remaining image leaves pic3 as an empty string, which blocks
                // submission.
                if (isDelete) {
                    if (isAfterSales) {
                        return;
                    }

                    selectList3.remove(position);
                    if (position < urlList3.size())
                        urlList3.remove(position);
                    StringBuilder uploadImagePath3 = new StringBuilder();
                    for (int i = 0; i < urlList3.size(); i++) {
                        if (i < urlList3.size() - 1) {
                            uploadImagePath3.append(urlList3.get(i) + ",");
                        } else {
                            uploadImagePath3.append(urlList3.get(i));
                        }
                    }
                    pic3 = uploadImagePath3.toString();

                } else {
                    // Previews the purchase-record list from the tapped position when the item's
                    // type check returns 1.
                    if (selectList3.size() > 0 && PictureMimeType.pictureToVideo(selectList3.get(position).getPictureType()) == 1) {
                        PictureSelector.create((ApplyAfterSalesActivity) mContext).externalPicturePreview(position, selectList3);
                    }
                }
            }
        });
    }

    /**
     * Cancelled or failed picks are dropped. Only RESULT_OK results reach refreshImage, together
     * with the code that opened the picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            refreshImage(PictureSelector.obtainMultipleResult(data), requestCode);
        }

    }

    /**
     * Appends the new batch to the grid's list, refreshes the adapter, and uploads only that
     * batch. URLs arrive later through onUpLoadSuccess, so pic1 to pic3 lag behind the shown
     * images until the upload returns.
     */
    public void refreshImage(List<LocalMedia> images, int requestCode) {
        switch (requestCode) {
            // Any request code other than 0, 1 or 2 is ignored.
            case 0:
                selectList1.addAll(images);
                dataAdapter1.setDataList(selectList1);// 刷新图片
                // Only the new images are uploaded, so earlier uploads are not repeated. The
                // request code travels with the upload so the callback can find the right grid.
                UpLoadImageUtils.uploadImg(mContext, "goods", this, images, requestCode);
                break;

            case 1:
                selectList2.addAll(images);
                dataAdapter2.setDataList(selectList2);
                UpLoadImageUtils.uploadImg(mContext, "goods", this, images, requestCode);
                break;
            case 2:
                selectList3.addAll(images);
                dataAdapter3.setDataList(selectList3);
                UpLoadImageUtils.uploadImg(mContext, "goods", this, images, requestCode);
                break;

        }
    }

    /**
     * Splits the returned comma-joined URLs, appends them to the grid's URL list, and rebuilds the
     * matching pic string from the whole list. For example, urlList1 [a] with "b,c" returned
     * becomes [a, b, c] and pic1 "a,b,c".
     */
    @Override
    public void onUpLoadSuccess(String goodsImage, int requestCode) {
        if (requestCode == 0) {
            // Arrays.asList gives a fixed-size view, but addAll copies its items into the growable
            // urlList1.
            List<String> list = Arrays.asList(goodsImage.split(","));
            urlList1.addAll(list);
            // Joins with a comma between items and none at the end. An empty list gives "".
            StringBuilder uploadImagePath1 = new StringBuilder();
            for (int i = 0; i < urlList1.size(); i++) {
                if (i < urlList1.size() - 1) {
                    uploadImagePath1.append(urlList1.get(i) + ",");
                } else {
                    uploadImagePath1.append(urlList1.get(i));
                }
            }
            pic1 = uploadImagePath1.toString();
            Log.v("4334344---------pic1", pic1);
        } else if (requestCode == 1) {
            // Same join for the chat-record grid, producing pic2.
            List<String> list = Arrays.asList(goodsImage.split(","));
            urlList2.addAll(list);
            StringBuilder uploadImagePath2 = new StringBuilder();
            for (int i = 0; i < urlList2.size(); i++) {
                if (i < urlList2.size() - 1) {
                    uploadImagePath2.append(urlList2.get(i) + ",");
                } else {
                    uploadImagePath2.append(urlList2.get(i));
                }
            }
            pic2 = uploadImagePath2.toString();
            Log.v("4334344---------pic2", pic2);
        } else if (requestCode == 2) {
            // Same join for the purchase-record grid, producing pic3.
            List<String> list = Arrays.asList(goodsImage.split(","));
            urlList3.addAll(list);
            StringBuilder uploadImagePath3 = new StringBuilder();
            for (int i = 0; i < urlList3.size(); i++) {
                if (i < urlList3.size() - 1) {
                    uploadImagePath3.append(urlList3.get(i) + ",");
                } else {
                    uploadImagePath3.append(urlList3.get(i));
                }
            }
            pic3 = uploadImagePath3.toString();
            Log.v("4334344---------pic3", pic3);
        }
    }

    /**
     * Fetches the order. Only a non-null orderAftersales in the response switches the screen to
     * read-only view. Otherwise the form stays open for a new application, and a failed request
     * leaves it as it is.
     */
    private void getOrderDetail() {
        HttpLoad.OrderModule.getOrderDetail(mContext, TAG, String.valueOf(orderId), new ResponseCallback<ResponseRefund>(mContext) {
            @Override
            public void onRequestSuccess(ResponseRefund data) {
                if (data.data.orderAftersales != null) {
                    isAfterSales = true;
                    orderAftersales = data.data.orderAftersales;
                    setView();
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
            }
        });
    }

    /**
     * Shows an existing application. It hides submit, disables the inputs, fills the fields and
     * image grids from orderAftersales, and shows the sf and pt sections according to which fields
     * the record carries.
     */
    private void setView() {
        tvConfirm.setVisibility(View.GONE);
        rlStatus.setVisibility(View.VISIBLE);
        llSfPt.setVisibility(View.VISIBLE);
        etApplyReason.setEnabled(false);
        etReasonEscription.setEnabled(false);
        gridviewGmjl.setEnabled(false);
        gridviewCpxc.setEnabled(false);
        gridviewLtjl.setEnabled(false);
        etMoney.setEnabled(false);
        cbBalance.setEnabled(false);
        cbZfb.setEnabled(false);
        etZfbAccount.setEnabled(false);
        etZfbName.setEnabled(false);
        // A non-empty ptTime shows the record as completed, whatever its status. Otherwise status
        // "0", "1" and "2" map to pending, agreed and rejected, and any other value leaves the
        // label unchanged.
        if (!TextUtils.isEmpty(orderAftersales.ptTime)) {
            tvStatus.setText("已完成");
        } else {
            if (orderAftersales.status.equals("0")) {
                tvStatus.setText("待处理");
            } else if (orderAftersales.status.equals("1")) {
                tvStatus.setText("已同意");
            } else if (orderAftersales.status.equals("2")) {
                tvStatus.setText("拒绝");
            }
        }
        // remark fills the reason field, while content fills the free-text description.
        if (orderAftersales.remark != null) {
            etApplyReason.setText(orderAftersales.remark);
        }
        etApplyTime.setText(orderAftersales.createTime);
        etReasonEscription.setText(orderAftersales.content);
        etMoney.setText(orderAftersales.amount);
        // setChecked fires the listeners from initView, so payType is set and the Alipay fields
        // are shown or hidden as a side effect. Any payType other than "0" is shown as balance.
        if (orderAftersales.payType.equals("0")) {
            cbZfb.setChecked(true);
            etZfbAccount.setText(orderAftersales.alicode);
            etZfbName.setText(orderAftersales.name);
        } else {
            cbBalance.setChecked(true);
        }
        // The record's URLs fill urlList1 and also become LocalMedia items whose path is the URL,
        // keeping both lists index-aligned. pic goes to the product-scene grid.
        List<String> list = Arrays.asList(orderAftersales.pic.split(","));
        urlList1.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            // The LocalMedia is built only for display, with zero duration and type and an empty
            // mime type.
            LocalMedia media = new LocalMedia(list.get(i), 0, 0, "");
            selectList1.add(media);
        }
        dataAdapter1.setDataList(selectList1);

        // ltPic fills the chat-record grid in the same aligned way.
        List<String> list2 = Arrays.asList(orderAftersales.ltPic.split(","));
        urlList2.addAll(list2);
        for (int i = 0; i < list2.size(); i++) {
            LocalMedia media = new LocalMedia(list2.get(i), 0, 0, "");
            selectList2.add(media);
        }
        dataAdapter2.setDataList(selectList2);
        // gmPic fills the purchase-record grid in the same aligned way.
        List<String> list3 = Arrays.asList(orderAftersales.gmPic.split(","));
        urlList3.addAll(list3);
        for (int i = 0; i < list3.size(); i++) {
            LocalMedia media = new LocalMedia(list3.get(i), 0, 0, "");
            selectList3.add(media);
        }
        dataAdapter3.setDataList(selectList3);

        // The sf section is shown only when sfTime is present. Its attitude, remark and pictures
        // below are still filled whenever their own fields are non-empty.
        if (!TextUtils.isEmpty(orderAftersales.sfTime)) {
            llSf.setVisibility(View.VISIBLE);
            etSfTime.setText(orderAftersales.sfTime);
        } else {
            llSf.setVisibility(View.GONE);
        }
        // sfStatus "1" means agreed refund, "0" agreed partial refund and "2" refused refund.
        // Other values leave the text as it was.
        if (!TextUtils.isEmpty(orderAftersales.sfStatus)) {
            if (orderAftersales.sfStatus.equals("1")) {
                etSfAttitude.setText("同意退款");
            } else if (orderAftersales.sfStatus.equals("0")) {
                etSfAttitude.setText("同意部分退款");
            } else if (orderAftersales.sfStatus.equals("2")) {
                etSfAttitude.setText("拒绝退款");
            }
        }
        if (!TextUtils.isEmpty(orderAftersales.sfRemark)) {
            etSfAttitudeDescription.setText(orderAftersales.sfRemark);
        }

        // The adapter is created and attached with a four-column grid on the first call, and a
        // later call only swaps its data.
        if (!TextUtils.isEmpty(orderAftersales.sfPic)) {
            List<String> lists = Arrays.asList(orderAftersales.sfPic.split(","));
            if (sfAttitudeAdapter == null) {
                sfAttitudeAdapter = new SfAttitudeAdapter(mContext, lists);
                rvSf.setAdapter(sfAttitudeAdapter);
                rvSf.setLayoutManager(new GridLayoutManager(mContext, 4));
            } else {
                sfAttitudeAdapter.setData(lists);
            }
        }

        // The pt section is shown only when ptTime is present, the same signal that marks the
        // status as completed above.
        if (!TextUtils.isEmpty(orderAftersales.ptTime)) {
            llPt.setVisibility(View.VISIBLE);
            etPtTime.setText(orderAftersales.ptTime);
        } else {
            llPt.setVisibility(View.GONE);
        }
        // ptStatus uses its own mapping, the reverse of sfStatus for "0" and "1": "1" shows
        // refused and "0" shows agreed.
        if (!TextUtils.isEmpty(orderAftersales.ptStatus)) {
            if (orderAftersales.ptStatus.equals("1")) {
                etPtAttitude.setText("拒绝退款");
            } else if (orderAftersales.ptStatus.equals("0")) {
                etPtAttitude.setText("同意退款");
            }
        }
        if (!TextUtils.isEmpty(orderAftersales.ptRemark)) {
            etPtAttitudeDescription.setText(orderAftersales.ptRemark);
        }

        // Built once with a four-column grid and updated through setData on later calls, as with
        // the sf pictures.
        if (!TextUtils.isEmpty(orderAftersales.ptPic)) {
            List<String> lists = Arrays.asList(orderAftersales.ptPic.split(","));
            if (ptAttitudeAdapter == null) {
                ptAttitudeAdapter = new SfAttitudeAdapter(mContext, lists);
                rvPt.setAdapter(ptAttitudeAdapter);
                rvPt.setLayoutManager(new GridLayoutManager(mContext, 4));
            } else {
                ptAttitudeAdapter.setData(lists);
            }
        }
    }
}
