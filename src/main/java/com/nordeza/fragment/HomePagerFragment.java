/*
 * Drives a home screen that shows the user's account figures and per-status order badges, and lets
 * the user build a worker query from a chosen area and a two-level service category. Area ids are
 * written into the shared provinceId, cityId and regionId fields by the district popup's
 * onVillageClick, by the server address lookup fired from the address box's search key, and by
 * onAnalyzeSuccess. A category pick arrives through onTwoCategoryClick but reaches tvClassfy only
 * when onCategoryConfirmClick accepts it. The query button opens QueryWorkerActivity only when a
 * city id and a second-level category are both set, while the order-status buttons post events on
 * the default EventBus instead. User figures are fetched when the view is created and again
 * whenever the fragment is shown after being hidden.
 */
package com.nordeza.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.R;
import com.nordeza.bean.AddressBean;
import com.nordeza.bean.Category;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.ResponseAutoAddress;
import com.nordeza.bean.ResponseUser;
import com.nordeza.bean.UserBean;
import com.nordeza.listener.AddressAnalyzeListener;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.order.QueryWorkerActivity;
import com.nordeza.ui.publish.CategoryPopupWindow;
import com.nordeza.ui.publish.LevelThreePopupWindow;
import com.nordeza.util.ToastUtils;
import com.nordeza.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Suppresses lint's NewApi check for the whole class, so calls above the minimum SDK level are not
 * flagged anywhere in it.
 */
@SuppressLint("NewApi")
public class HomePagerFragment extends CheckPermissionsFragment implements View.OnClickListener,
        LevelThreePopupWindow.OnDistrictClickListener, CategoryPopupWindow.OnCategoryClickListener, AddressAnalyzeListener {


    /**
     * Request code that onActivityResult switches on.
     */
    public static final int REQUEST_CODE = 12312;
    /**
     * The views below are injected by ButterKnife.bind in onCreateView and set back to null by the
     * binding's unbind, so they cannot be used before the view is created or after it is released.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_yesterday_earnings)
    TextView tvYesterdayEarnings;
    @BindView(R.id.tv_cumu_orders)
    TextView tvCumuOrders;
    @BindView(R.id.tv_cum_earnings)
    TextView tvCumEarnings;

    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_query)
    TextView tvQuery;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_classfy)
    TextView tvClassfy;

    /**
     * Per-status order badges; getUserInfo shows each one only while its count is non-zero.
     */
    @BindView(R.id.tv_wait_pay_num)
    TextView tvWaitPayNum;
    @BindView(R.id.tv_construction_num)
    TextView tvConstructionNum;
    @BindView(R.id.tv_finish_num)
    TextView tvFinishNum;
    @BindView(R.id.tv_refund_num)
    TextView tvRefundNum;
    @BindView(R.id.tv_been_refunded_num)
    TextView tvBeenRefundedNum;


    /**
     * Last user record from a successful getUserInfo call, replaced on each success.
     */
    private UserBean userBean;
    /**
     * Tentative category pair from onTwoCategoryClick; twoCategory must be non-null both for the
     * category popup to confirm and for the query to start, and both values are handed to
     * QueryWorkerActivity.
     */
    private Category oneCategory;
    private Category twoCategory;
    /**
     * Host activity captured in onCreateView and used for requests, toasts and starting
     * activities, so it is null until the view exists.
     */
    private Context mContext;
    /**
     * Both popups are built on first show and reused on later shows.
     */
    private LevelThreePopupWindow districtPopup;
    private CategoryPopupWindow categoryPopupWindow;


    Map<String, List> map = new HashMap<String, List>();
    /**
     * Area ids of the current selection; 0 means not chosen, which onPopupConfirmClick and the
     * query button both treat as missing.
     */
    private int provinceId;
    private int cityId;
    private int regionId;
    /**
     * Request code compared in onRequestPermissionsResult; results for any other code never show
     * the denial toast.
     */
    private int REQUEST_CODE_ASK_PERMISSIONS = 123;


    /**
     * The context is captured first because initView's listener and getUserInfo both pass mContext
     * on; view and unbinder are inherited fields, and unbinder keeps the binding so it can be
     * released later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        view = inflater.inflate(R.layout.fragment_home_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView must follow binding since it touches tvName and etAddress; getUserInfo then
        // starts the first fetch of the account figures.
        initView();
        getUserInfo();


        return view;
    }


    /**
     * Fills in the nickname and makes the address box a wrapping multi-line field whose search key
     * triggers autoAddress.
     */
    private void initView() {
        tvName.setText(Utils.getNickName(mContext));

        // Turning off horizontal scrolling and lifting the line cap lets long addresses wrap onto
        // new lines instead of scrolling sideways.
        etAddress.setHorizontallyScrolling(false);
        etAddress.setMaxLines(Integer.MAX_VALUE);
        etAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to default handling. The text is trimmed first, so a box holding only spaces
                // sends an empty string to the lookup.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String address = etAddress.getText().toString().trim();
                    autoAddress(address);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Asks the server to resolve free text into province, city and district; on success the three
     * names are joined with no separator into tvCity, so names A, B and C show as ABC, and the
     * three ids replace the current selection. A null payload or a failed request leaves the
     * previous selection and text unchanged.
     */
    private void autoAddress(String address) {
        HttpLoad.PublishModule.autoAddress(mContext, TAG, address, new ResponseCallback<ResponseAutoAddress>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAutoAddress responseAutoAddress) {
                if (responseAutoAddress.data != null) {
                    String address = responseAutoAddress.data.provinceName + responseAutoAddress.data.cityName + responseAutoAddress.data.countryName;
                    tvCity.setText(address);
                    provinceId = responseAutoAddress.data.provinceId;
                    cityId = responseAutoAddress.data.cityId;
                    regionId = responseAutoAddress.data.countryId;
                }


            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }


    /**
     * Only the first grant result is checked, so for a request covering several permissions the
     * toast reflects just the first one.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            // an interrupted request delivers empty results
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "Permission Denied",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                if (data != null && data.getExtras() == null) {
                    return;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Single handler for every view ButterKnife wires to clicks. The order-status buttons each
     * post an EventEntity on the default EventBus with the same first value and a different order
     * key, and leave any reaction to subscribers.
     */
    @OnClick({R.id.tv_been_refunded, R.id.tv_city, R.id.tv_clear_query, R.id.tv_construction,
            R.id.tv_finish, R.id.tv_classfy, R.id.tv_query, R.id.tv_refund,
            R.id.tv_scan_all_order, R.id.tv_wait_pay})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_been_refunded:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_ytk"));
                break;
            case R.id.tv_city:
                showDistrictPopupWindow();

                break;
            case R.id.tv_classfy:
                showCategoryPop();

                break;
            // Zeroing cityId and dropping both categories makes the query check fail until the
            // user picks again; emptying tvCity and tvClassfy also means a later cancel in either
            // popup clears any tentative pick.
            case R.id.tv_clear_query:
                cityId = 0;
                twoCategory = null;
                oneCategory = null;
                tvCity.setText("");
                tvClassfy.setText("");
                etAddress.setText("");

                break;
            case R.id.tv_construction:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_sgz"));

                break;
            case R.id.tv_finish:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_ywc"));

                break;
            // The query needs a non-zero cityId and a non-null twoCategory; both categories travel
            // as Serializable extras, and the activity is started from mContext without asking for
            // a result. Missing input shows a toast and returns.
            case R.id.tv_query:
                if (cityId != 0 && twoCategory != null) {
                    intent = new Intent(mContext, QueryWorkerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("cityId", cityId);
                    bundle.putSerializable("oneCategory", oneCategory);
                    bundle.putSerializable("twoCategory", twoCategory);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.show(mContext, "请选择城市和服务类目");
                    return;
                }
                break;
            case R.id.tv_refund:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_tkz"));

                break;
            case R.id.tv_scan_all_order:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_all"));

                break;
            case R.id.tv_wait_pay:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_dfk"));

                break;
        }


    }

    /**
     * Dims the host window to 0.6 alpha, shows the popup at the bottom of the window that tvQuery
     * belongs to, and restores full alpha when it is dismissed; the dismiss listener is set again
     * on every show and replaces the previous one.
     */
    private void showDistrictPopupWindow() {
        backgroundAlpha(0.6F);

        if (districtPopup == null) {
            districtPopup = new LevelThreePopupWindow(getActivity(), this);
        }
        districtPopup.setAnimationStyle(R.style.popupWindowStyle);
        districtPopup.showAtLocation(tvQuery, Gravity.BOTTOM, 0, 0);
        districtPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1.0F);
            }
        });
    }


    /**
     * Changes the alpha of the whole activity window, not just this fragment; getActivity() is
     * used directly, so the fragment must be attached when this runs.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Same dimming, lazy creation and dismiss handling as the district popup, applied to the
     * category picker.
     */
    private void showCategoryPop() {
        backgroundAlpha(0.6F);

        if (categoryPopupWindow == null) {
            categoryPopupWindow = new CategoryPopupWindow(getActivity(), this);
        }
        categoryPopupWindow.setAnimationStyle(R.style.popupWindowStyle);
        categoryPopupWindow.showAtLocation(tvQuery, Gravity.BOTTOM, 0, 0);
        categoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1.0F);
            }
        });
    }

    @Override
    public void onPopupCancelClick() {
        districtPopup.dismiss();
        // A pick that was not confirmed does not stay chosen while the field shows nothing.
        if (tvCity.length() == 0) {
            cityId = 0;
        }
    }

    /**
     * Checks the ids last stored by onVillageClick, autoAddress or onAnalyzeSuccess; a zero id
     * shows a toast and leaves the popup open. Otherwise the popup closes and the given address
     * text, not rebuilt from the ids, fills tvCity.
     */
    @Override
    public void onPopupConfirmClick(String address) {
        if (regionId == 0) {
            ToastUtils.show(mContext, "请选择县区");
            return;
        }
        if (cityId == 0) {
            ToastUtils.show(mContext, "请选择县区");
            return;
        }
        if (regionId == 0) {
            ToastUtils.show(mContext, "请选择县区");
            return;
        }

        if (districtPopup.isShowing()) {
            districtPopup.dismiss();
        }
        tvCity.setText(address);

    }


    /**
     * Dismisses the picker and, when tvClassfy is still empty, drops the tentative pick so the
     * query check keeps failing; a label already filled by an earlier confirm keeps both category
     * fields.
     */
    @Override
    public void onCateoryCancelClick() {
        categoryPopupWindow.dismiss();
        if (tvClassfy.length() == 0) {
            oneCategory = null;
            twoCategory = null;
        }

    }

    /**
     * A second-level pick from onTwoCategoryClick is required; without one a toast appears and the
     * popup stays open. On success the label switches to the normal text colour.
     */
    @Override
    public void onCategoryConfirmClick(String category) {
        if (twoCategory == null) {
            ToastUtils.show(mContext, "请选择二级分类");
            return;
        }
        if (categoryPopupWindow.isShowing()) {
            categoryPopupWindow.dismiss();
        }
        tvClassfy.setText(category);
        tvClassfy.setTextColor(getResources().getColor(R.color.text_normal));
    }

    /**
     * Only stores the tentative pick; nothing is shown until onCategoryConfirmClick accepts it.
     */
    @Override
    public void onTwoCategoryClick(Category oneCategory, Category twoCategory) {
        this.oneCategory = oneCategory;
        this.twoCategory = twoCategory;
    }

    /**
     * Stores the ids from the district popup without touching tvCity; onPopupConfirmClick writes
     * the text once all ids are non-zero.
     */
    @Override
    public void onVillageClick(int provinceId, int cityId, int regionId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.regionId = regionId;
    }

    /**
     * Replaces the selection with an analysed address, storing its districtId as regionId and
     * joining the three names with no separator into tvCity.
     */
    @Override
    public void onAnalyzeSuccess(AddressBean addressBean) {
        provinceId = addressBean.provinceId;
        cityId = addressBean.cityId;
        regionId = addressBean.districtId;
        tvCity.setText(addressBean.provinceName + addressBean.cityName + addressBean.districtName);
    }

    /**
     * Refetches the figures every time the fragment becomes visible again, so the badges follow
     * order changes made elsewhere; hiding it sends no request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            getUserInfo();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Requests the user record and, when data is present, copies balance and commission fields
     * straight into their views and the order total through String.valueOf. A failed request is
     * ignored and the previously shown values stay.
     */
    private void getUserInfo() {
        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser responseUser) {
                if (responseUser.data != null) {
                    userBean = responseUser.data;
                    tvAccountBalance.setText(userBean.balance);
                    tvYesterdayEarnings.setText(userBean.yesterdayCommission);
                    tvCumuOrders.setText(String.valueOf(userBean.totalOrder));
                    tvCumEarnings.setText(userBean.totalCommission);
                    // INVISIBLE rather than GONE keeps each badge's space, so the row does not
                    // shift when a count drops to zero.
                    if (userBean.orderCount.dzfNum != 0) {
                        tvWaitPayNum.setVisibility(View.VISIBLE);
                        tvWaitPayNum.setText(String.valueOf(userBean.orderCount.dzfNum));
                    } else {
                        tvWaitPayNum.setVisibility(View.INVISIBLE);
                    }
                    if (userBean.orderCount.szgNum != 0) {
                        tvConstructionNum.setVisibility(View.VISIBLE);
                        tvConstructionNum.setText(String.valueOf(userBean.orderCount.szgNum));
                    } else {
                        tvConstructionNum.setVisibility(View.INVISIBLE);
                    }

                    if (userBean.orderCount.ywjNum != 0) {
                        tvFinishNum.setVisibility(View.VISIBLE);
                        tvFinishNum.setText(String.valueOf(userBean.orderCount.ywjNum));
                    } else {
                        tvFinishNum.setVisibility(View.INVISIBLE);
                    }

                    if (userBean.orderCount.tkz != 0) {
                        tvRefundNum.setVisibility(View.VISIBLE);
                        tvRefundNum.setText(String.valueOf(userBean.orderCount.tkz));
                    } else {
                        tvRefundNum.setVisibility(View.INVISIBLE);
                    }

                    if (userBean.orderCount.ytk != 0) {
                        tvBeenRefundedNum.setVisibility(View.VISIBLE);
                        tvBeenRefundedNum.setText(String.valueOf(userBean.orderCount.ytk));
                    } else {
                        tvBeenRefundedNum.setVisibility(View.INVISIBLE);
                    }
                }


            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }


}
