/*
 * Lets the user edit the contact, address, remark and expected visit time of an existing order and
 * submit the change. initView fills the form from the Order passed in the intent extras. The
 * provinceId, cityId and regionId fields hold the numeric area ids sent to the server alongside
 * the typed text. Those ids are overwritten from three places: the order at start, the district
 * popup through onVillageClick, and the address-parsing request in autoAddress. judgeAddress
 * validates the form and sends the edit, and the screen closes only when that request succeeds.
 */
package com.nordeza.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.bean.Order;
import com.nordeza.bean.ResponseAutoAddress;
import com.nordeza.bean.ResponseBase;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.publish.DatePickerPop;
import com.nordeza.ui.publish.LevelThreePopupWindow;
import com.nordeza.util.ToastUtils;
import com.nordeza.util.Utils;

public class ModifyOrderDetailAddressActivity extends BaseActivity implements LevelThreePopupWindow.OnDistrictClickListener, DatePickerPop.DatePickerClickListener {

    /**
     * Created on first use and reused for later openings.
     */
    private LevelThreePopupWindow districtPopup;
    private Order order;
    /**
     * Area ids sent on commit. They can change without the etAddress text changing: onVillageClick
     * stores ids even if the popup is then cancelled.
     */
    private int provinceId;
    private int cityId;
    private int regionId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_address_info)
    EditText etAddressInfo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_virtual_num)
    EditText etVirtualNum;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.tv_xianxi)
    TextView tvXianxi;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_expected_time)
    TextView etQiwangTime;
    @BindView(R.id.et_remark)
    EditText etRemark;
    private DatePickerPop datePickerPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_order_detail_address);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("修改订单地址");
        Bundle extras = getIntent().getExtras();
        // Needs a Serializable Order under the key "order"; with no extras or no order, the reads
        // that follow throw.
        order = (Order) extras.getSerializable("order");
        etName.setText(order.name);
        etPhone.setText(order.tel);
        etVirtualNum.setText(order.virtualPhone);
        etAddressDetail.setText(order.address);
        // Names are joined with no separator, so "A" + "B" + "C" shows "ABC". A null part appears
        // as "null". judgeAddress later uses this text as the address prefix.
        String s = order.province + order.city + order.country;
        etAddress.setText(s);
        provinceId = order.provinceId;
        cityId = order.cityId;
        regionId = order.countryId;
        etRemark.setText(order.remark);
        etQiwangTime.setText(order.expectTime);
    }

    @Override
    protected void getData() {

    }

    @OnClick({R.id.tv_back_step, R.id.tv_commit, R.id.tv_disting_address, R.id.et_address,R.id.et_expected_time})
    public void onViewClicked(View view) {
        // All five bound views route here, matched by their resource id.
        switch (view.getId()) {
            case R.id.et_address:
                showDistrictPopupWindow();
                break;
            case R.id.tv_back_step:
                finish();
                break;
            case R.id.tv_commit:
                judgeAddress();
                break;
            case R.id.tv_disting_address:
                // Only emptiness is checked here; autoAddress reads the field again itself.
                String dizhi = etAddressInfo.getText().toString();
                if (TextUtils.isEmpty(dizhi)) {
                    ToastUtils.show(mContext, "请输入完整地址");
                    return;
                }
                autoAddress();
                break;
            case R.id.et_expected_time:
                showDatePickerPop();
                break;
        }
    }

    private void showDatePickerPop() {
        // Dims the whole window while the picker shows; the dismiss listener restores full opacity
        // whichever way the popup closes.
        backgroundAlpha(0.6f);
        if (datePickerPop == null) {
            datePickerPop = new DatePickerPop(this, this);
        }
        datePickerPop.setAnimationStyle(R.style.popupWindowStyle);
        datePickerPop.showAtLocation(tvCommit, Gravity.BOTTOM, 0, 0);
        // Set again on each show, replacing the listener registered by the previous opening.
        datePickerPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                datePickerPop.dismiss();
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 服务区域展示
     */
    private void showDistrictPopupWindow() {
        backgroundAlpha(0.6f);
        if (districtPopup == null) {
            districtPopup = new LevelThreePopupWindow(this, this);
        }
        districtPopup.setAnimationStyle(R.style.popupWindowStyle);
        districtPopup.showAtLocation(tvCommit, Gravity.BOTTOM, 0, 0);
        districtPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置窗口透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Window alpha fades the entire activity window, from 0 (fully transparent) to 1 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void autoAddress() {
        String address = etAddressInfo.getText().toString();
        // The parsed result replaces name, phone, area text, detail and all three area ids.
        // Remark, virtual number and expected time keep their current values.
        HttpLoad.PublishModule.autoAddress(mContext, TAG, address, new ResponseCallback<ResponseAutoAddress>(mContext) {

            @Override
            public void onRequestSuccess(ResponseAutoAddress responseBase) {
                if (responseBase.data != null) {
                    etName.setText(responseBase.data.name);
                    etPhone.setText(responseBase.data.phone);
                    String s = responseBase.data.provinceName + responseBase.data.cityName + responseBase.data.countryName;
                    etAddress.setText(s);
                    etAddressDetail.setText(responseBase.data.detail);
                    provinceId = responseBase.data.provinceId;
                    cityId = responseBase.data.cityId;
                    regionId = responseBase.data.countryId;
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }


    @Override
    public void onPopupCancelClick() {
        if (districtPopup != null) {
            districtPopup.dismiss();
        }
    }

    @Override
    public void onDateClick(String date) {
        // The date text is shown as delivered, and judgeAddress sends it unchanged.
        etQiwangTime.setText(date);
        if (datePickerPop != null && datePickerPop.isShowing()) {
            datePickerPop.dismiss();
        }
    }

    @Override
    public void onPopupConfirmClick(String name) {
        // Keeps the popup open with a toast while cityId or regionId is still zero, meaning no
        // complete selection has come through onVillageClick.
        if (regionId == 0 || cityId == 0 || regionId == 0) {
            ToastUtils.show(mContext, "请选择县区");
            return;
        }
        if (districtPopup.isShowing()) {
            districtPopup.dismiss();
        }
        // Only the displayed area changes here; the matching ids were already stored by
        // onVillageClick.
        etAddress.setText(name);
    }

    @Override
    public void onVillageClick(int provinceId, int cityId, int regionId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.regionId = regionId;
    }

    private void judgeAddress() {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String s = etAddress.getText().toString();
        String addressDetail = etAddressDetail.getText().toString();
        // Area text and detail are concatenated with no separator: "X District" plus "12 Main St"
        // becomes "X District12 Main St".
        String address = s + addressDetail;
        String expectTime = etQiwangTime.getText().toString();
        // Checks run in order and stop at the first failure with a toast, so one tap shows at most
        // one message. Remark and virtual number are not checked.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(mContext, "请输入客户姓名！");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请输入客户手机号！");
            return;
        }
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号！");
            return;
        }
        if (TextUtils.isEmpty(s)) {
            ToastUtils.show(mContext, "请选择地址！");
            return;
        }
        if (TextUtils.isEmpty(addressDetail)) {
            ToastUtils.show(mContext, "请输入详细地址！");
            return;
        }
        if (TextUtils.isEmpty(expectTime)) {
            ToastUtils.show(mContext, "请选择期望上门时间！");
            return;
        }
        // Ids are sent as decimal strings, so an unset id goes out as "0". The virtual number is
        // not part of the request.
        HttpLoad.OrderModule.editOrderAddress(mContext, TAG, String.valueOf(order.id), String.valueOf(provinceId),
                String.valueOf(cityId), String.valueOf(regionId), name, phone, address, expectTime, etRemark.getText().toString(),
                new ResponseCallback<ResponseBase>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBase responseBase) {
                        ToastUtils.show(mContext, "修改成功");
                        finish();
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });
    }
}
