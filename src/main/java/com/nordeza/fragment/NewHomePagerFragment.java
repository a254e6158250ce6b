/*
 * Shows the account balance, earnings and per-status order counts fetched from the server, and
 * lets the user pick a city (through a three-level district popup or by parsing typed address
 * text) plus a two-level service category before opening a worker search with those picks.
 * ButterKnife binds the views in onCreateView, which then issues both network requests; getData
 * repeats them when the fragment is shown again after being hidden, or when refreshData is called.
 * Picks arrive through listener callbacks (onVillageClick, onAnalyzeSuccess, onTwoCategoryClick)
 * that write the shared id and category fields, and the confirm and cancel callbacks decide
 * whether a pick is displayed or dropped. Order-status tiles do not navigate here; each posts an
 * EventBus event carrying its own tag string.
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
import com.nordeza.bean.ResponseNum;
import com.nordeza.bean.ResponseUser;
import com.nordeza.bean.UserBean;
import com.nordeza.listener.AddressAnalyzeListener;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.order.QueryWorkerActivity;
import com.nordeza.ui.publish.CategoryPopupWindow;
import com.nordeza.ui.publish.LevelThreePopupWindow;
import com.nordeza.ui.wallet.RechargeActivity;
import com.nordeza.util.AddressMatchUtils;
import com.nordeza.util.ToastUtils;
import com.nordeza.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the listener for both selection popups and for address parsing, so those components
 * report picks straight into this fragment's fields.
 */
@SuppressLint("NewApi")
public class NewHomePagerFragment extends CheckPermissionsFragment implements View.OnClickListener, LevelThreePopupWindow.OnDistrictClickListener,
        CategoryPopupWindow.OnCategoryClickListener,AddressAnalyzeListener{

    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_classfy)
    TextView tvClassfy;
    @BindView(R.id.tv_query)
    TextView tvQuery;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    Map<String, List> map = new HashMap<>();
    @BindView(R.id.tv_dpd_num)
    TextView tvDpdNum;
    @BindView(R.id.tv_construction_num)
    TextView tvConstructionNum;
    @BindView(R.id.tv_finish_num)
    TextView tvFinishNum;
    @BindView(R.id.tv_been_refunded_num)
    TextView tvBeenRefundedNum;
    @BindView(R.id.tv_yesterday_earnings)
    TextView tvYesterdayEarnings;
    @BindView(R.id.tv_cum_earnings)
    TextView tvCumEarnings;
    @BindView(R.id.tv_zanhuan_num)
    TextView tvZanhuanNum;
    @BindView(R.id.tv_yichang_num)
    TextView tvYichangNum;
    @BindView(R.id.tv_haoping_num)
    TextView tvHaopingNum;
    @BindView(R.id.tv_jiaji_num)
    TextView tvJiajiNum;
    @BindView(R.id.tv_daishagnmen_num)
    TextView tvDaishagnmenNum;
    @BindView(R.id.tv_ypd_num)
    TextView tvYpdNum;
    @BindView(R.id.tv_dhx_num)
    TextView tvDhxNum;
    @BindView(R.id.tv_kongpao_num)
    TextView tvKongpaoNum;
    @BindView(R.id.tv_tuikuan_num)
    TextView tvTuikuanNum;
    @BindView(R.id.tv_leiji_earnings)
    TextView tvLeijiEarnings;
    @BindView(R.id.tv_dfk_num)
    TextView tvWaitPayNum;
    @BindView(R.id.tv_daiyuyue_num)
    TextView tvDaiyuyueNum;
    @BindView(R.id.tv_dbj_num)
    TextView tvDbjNum;
    @BindView(R.id.tv_shouhou_num)
    TextView tvShouhouNum;
    @BindView(R.id.tv_daishagnmen)
    TextView tvDaishagnmen;
    @BindView(R.id.tv_daiyuyue)
    TextView tvDaiyuyue;
    @BindView(R.id.tv_yichang)
    TextView tvYichang;
    @BindView(R.id.tv_zanhuan)
    TextView tvZanhuan;
    @BindView(R.id.tv_jiaji)
    TextView tvJiaji;

    /**
     * Last user record received by getUserInfo; stays null until a response with non-null data
     * arrives.
     */
    private UserBean userBean;
    /**
     * Request code that onActivityResult compares against.
     */
    public static final int REQUEST_CODE = 12312;
    /**
     * Created on first use in showDistrictPopupWindow and reused afterwards, so the same popup
     * instance is shown on every later tap.
     */
    private LevelThreePopupWindow districtPopup;
    /**
     * Zero means no city or district has been picked; tv_query and onPopupConfirmClick rely on
     * that.
     */
    private int provinceId,cityId,regionId;
    private CategoryPopupWindow categoryPopupWindow;
    /**
     * Written as a pair by onTwoCategoryClick; twoCategory being null is what blocks both the
     * category confirm and the query.
     */
    private Category oneCategory, twoCategory;
    /**
     * Host activity captured in onCreateView and used for toasts, requests and starting
     * activities.
     */
    private Context mContext;
    /**
     * Only permission results carrying this code are handled in onRequestPermissionsResult.
     */
    private int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Binding must happen before initView, because initView and both request callbacks write to
     * the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = this.getActivity();
        view = inflater.inflate(R.layout.new_fragment_home_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Both requests run on creation; after that they are repeated only through getData.
        getUserInfo();
        getOrderNum();
        return view;
    }

    private void initView() {
        tvName.setText(Utils.getNickName(mContext));
        // Together with the unlimited max lines, this lets a long address wrap onto as many lines
        // as it needs instead of scrolling sideways.
        etAddress.setHorizontallyScrolling(false);

        etAddress.setMaxLines(Integer.MAX_VALUE);

        // The keyboard's search action is the only trigger for address parsing.
        etAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event){

                boolean isSearch = false;

                // Only IME_ACTION_SEARCH is consumed; any other action returns false and gets the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){

                    String keyword = etAddress.getText().toString().trim();
                    // The trimmed text is passed even when empty; a successful parse comes back
                    // through onAnalyzeSuccess, which fills the ids and the city label.
                    AddressMatchUtils.getAddressBean(mContext,keyword,NewHomePagerFragment.this);

                    isSearch = true;

                }

                return isSearch;

            }

        });
    }

    /**
     * Looks only at the first result; an empty grantResults array shows nothing, and results for
     * other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Permission Denied
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
            }
        }
    }

    /**
     * ButterKnife routes clicks on all of these ids to this one method, which then dispatches on
     * the view id.
     */
    @OnClick({R.id.tv_ypd, R.id.tv_city, R.id.tv_query,R.id.tv_classfy, R.id.tv_daishagnmen,R.id.tv_construction,
            R.id.tv_dhx,R.id.tv_finish,R.id.tv_been_refunded,R.id.tv_tuikuan,R.id.tv_dfk,
            R.id.tv_haoping,R.id.tv_yichang,R.id.tv_dpd,R.id.tv_daiyuyue,R.id.tv_kongpao,
            R.id.tv_dbj,R.id.tv_shouhou,R.id.tv_jiaji,R.id.tv_zanhuan,R.id.tv_recharge,R.id.tv_clear_query,R.id.tv_scan_all_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ypd:
                // Each status tile posts an event of the same type with a different tag string;
                // whatever consumes it is subscribed elsewhere, so the tag strings have to stay in
                // step with that subscriber.
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_ypd"));
                break;
            case R.id.tv_city:
                showDistrictPopupWindow();
                break;
            case R.id.tv_classfy:
                showCategoryPop();
                break;
            case R.id.tv_query:
                // Both a city and a second-level category are required; for example, cityId 0 with
                // a chosen category still only shows the toast.
                if (cityId ==0 || twoCategory==null) {
                    ToastUtils.show(mContext, "请选择城市和服务类目");
                } else {
                    // Category must be Serializable for putSerializable; the receiving activity
                    // has to read these same bundle keys.
                    Intent intent = new Intent(mContext, QueryWorkerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("cityId", cityId);
                    bundle.putSerializable("oneCategory", oneCategory);
                    bundle.putSerializable("twoCategory", twoCategory);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            // Clearing the labels matters beyond looks: the cancel callbacks reset a pick only
            // while its label is empty. provinceId, regionId and the category label color are left
            // as they are.
            case R.id.tv_clear_query:
                cityId = 0;
                twoCategory = null;
                oneCategory = null;
                tvCity.setText("");
                tvClassfy.setText("");
                etAddress.setText("");
                break;
            case R.id.tv_daiyuyue:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_dyy"));
                break;

            case R.id.tv_construction:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_sgz"));
                break;
            case R.id.tv_daishagnmen:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_dsm"));
                break;
            case R.id.tv_dhx:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "sign_dhx"));
                break;
            case R.id.tv_finish:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_ywc"));
                break;
            case R.id.tv_been_refunded:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_ytk"));
                break;
            case R.id.tv_tuikuan:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "sign_tuikuan"));
                break;
            case R.id.tv_dfk:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_dfk"));
                break;
            case R.id.tv_haoping:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "sign_haoping"));
                break;
            case R.id.tv_yichang:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "sign_yichang"));
                break;
            case R.id.tv_dpd:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_dpd"));
                break;
            case R.id.tv_kongpao:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "sign_kongpao"));
                break;
            case R.id.tv_dbj:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_dbj"));
                break;
            case R.id.tv_shouhou:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "sign_shouhou"));
                break;
            case R.id.tv_jiaji:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "sign_jiaji"));
                break;
            case R.id.tv_zanhuan:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "sign_zanhuan"));
                break;
            // Recharge is the one tile here that starts an activity directly instead of posting an
            // event.
            case R.id.tv_recharge:
                mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                break;
            // Uses the same event type as the status tiles, with a tag for all orders.
            case R.id.tv_scan_all_order:
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_all"));
                break;
        }
    }

    /**
     * 展示三级联动选择地址的PopupWindow
     */
    private void showDistrictPopupWindow() {
        //设置背景层透明度
        backgroundAlpha(0.6f);
        // Lazy creation keeps one popup instance for the life of the fragment.
        if (districtPopup == null) {
            districtPopup = new LevelThreePopupWindow(getActivity(), this);

        }
        districtPopup.setAnimationStyle(R.style.popupWindowStyle);
        // The anchor view only supplies the window token; Gravity.BOTTOM places the popup at the
        // bottom of the window.
        districtPopup.showAtLocation(tvQuery, Gravity.BOTTOM, 0, 0);
        // The listener is set again on every show; it undoes the 0.6 dimming applied above
        // whenever the popup closes, whether by confirm, cancel or an outside touch.
        districtPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popUp消失时，恢复其为原来的颜色
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * 设置窗口的相关属性
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha, so it needs the fragment to be attached; 0.6
        // while a popup is open, 1 once it closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 展示服务类目选择的PopupWindow
     */
    private void showCategoryPop() {
        //设置背景层透明度
        backgroundAlpha(0.6f);
        // Same lazy, reuse-once pattern as the district popup.
        if (categoryPopupWindow == null) {
            categoryPopupWindow = new CategoryPopupWindow(getActivity(), this);

        }
        categoryPopupWindow.setAnimationStyle(R.style.popupWindowStyle);
        categoryPopupWindow.showAtLocation(tvQuery, Gravity.BOTTOM, 0, 0);
        categoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popUp消失时，恢复其为原来的颜色
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Called by the district popup's cancel button.
     */
    @Override
    public void onPopupCancelClick() {
        // Dismissing also fires the dismiss listener, which restores the window alpha.
        districtPopup.dismiss();
        // A pick that was not confirmed does not stay chosen while the field shows nothing.
        if (tvCity.length() == 0) {
            // Only cityId is cleared, and that alone is enough to make tv_query refuse; provinceId
            // and regionId keep their last values.
            cityId = 0;
        }
    }

    /**
     * The address string comes from the popup; the ids checked here were set earlier by
     * onVillageClick.
     */
    @Override
    public void onPopupConfirmClick(String address) {
        // If no district id has been received yet, the toast asks for one and the popup stays open
        // so the user can finish picking.
        if ( regionId == 0 ||  cityId == 0 || regionId == 0) {
            ToastUtils.show(mContext, "请选择县区");
        } else {
            if (districtPopup.isShowing()) {
                districtPopup.dismiss();
            }
            // A non-empty label also stops onPopupCancelClick from clearing cityId later.
            tvCity.setText(address);
        }
    }

    /**
     * Called by the category popup's cancel button.
     */
    @Override
    public void onCateoryCancelClick() {
        categoryPopupWindow.dismiss();
        // An unconfirmed category pick is dropped only while the label is still empty; once a
        // category has been confirmed, cancelling keeps the new pick even though the label still
        // shows the old one.
        if (tvClassfy.length() == 0) {
            oneCategory = null;
            twoCategory = null;
        }
    }

    @Override
    public void onCategoryConfirmClick(String category) {
        // The popup stays open until a second-level category has been reported through
        // onTwoCategoryClick.
        if (twoCategory == null) {
            ToastUtils.show(mContext, "请选择二级分类");
        } else {
            if (categoryPopupWindow.isShowing()) {
                categoryPopupWindow.dismiss();
            }
            tvClassfy.setText(category);
            // Switches the label to the normal text color once a real choice is shown.
            tvClassfy.setTextColor(getResources().getColor(R.color.text_normal));
        }
    }

    /**
     * Records the pick immediately, before confirmation; the confirm and cancel callbacks decide
     * whether it stays.
     */
    @Override
    public void onTwoCategoryClick(Category parentCategory, Category category) {
        this.oneCategory = parentCategory;
        this.twoCategory = category;
    }

    /**
     * Stores the popup's current ids without touching the label; onPopupConfirmClick checks them
     * later.
     */
    @Override
    public void onVillageClick(int provinceId, int cityId, int regionId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.regionId = regionId;
    }

    /**
     * Parsed address ids replace any popup pick, so a typed address alone lets tv_query proceed
     * once a category is chosen.
     */
    @Override
    public void onAnalyzeSuccess(AddressBean addressBean) {
        provinceId = addressBean.provinceId;
        cityId = addressBean.cityId;
        regionId = addressBean.districtId;
        // Filling the label also means a later district cancel will not clear cityId.
        tvCity.setText(addressBean.provinceName+addressBean.cityName+addressBean.districtName);
    }

    /**
     * Coming back into view after a show/hide switch reloads the account figures and order counts.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only when the fragment becomes visible; hiding it triggers no requests.
        if (!hidden) {
            getData();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Loads the account figures; a response with null data, or a failed request, leaves the three
     * labels showing their previous values.
     */
    private void getUserInfo() {
        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {

            @Override
            public void onRequestSuccess(ResponseUser result) {
                // The three labels are set from the user record's balance, yesterday commission
                // and total commission fields.
                if (result.data != null) {
                    userBean = result.data;
                    tvAccountBalance.setText(userBean.balance);
                    tvYesterdayEarnings.setText(userBean.yesterdayCommission);
                    tvLeijiEarnings.setText(userBean.totalCommission);
                }
            }

            // Failures are left silent here, so nothing on screen changes.
            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    /**
     * Loads every order-status count in one request and updates each badge on its own.
     */
    private void getOrderNum() {
        HttpLoad.OrderModule.getOrderNum(mContext, TAG, new ResponseCallback<ResponseNum>(mContext) {

            @Override
            public void onRequestSuccess(ResponseNum result) {
                // Each badge follows the same rule: any nonzero count (negative included) is shown
                // as text, and zero hides it. For example, s40 = 3 shows "3" on tvDpdNum, while
                // s40 = 0 hides it.
                if (result.data.s40 != 0) {
                    tvDpdNum.setVisibility(View.VISIBLE);
                    tvDpdNum.setText(String.valueOf(result.data.s40));
                } else {
                    // INVISIBLE rather than GONE keeps the badge's layout space, so the tiles do
                    // not shift when a count drops to zero.
                    tvDpdNum.setVisibility(View.INVISIBLE);
                }

                if (result.data.s45 != 0) {
                    tvYpdNum.setVisibility(View.VISIBLE);
                    tvYpdNum.setText(String.valueOf(result.data.s45));
                } else {
                    tvYpdNum.setVisibility(View.INVISIBLE);
                }
                if (result.data.s50 != 0) {
                    tvDaiyuyueNum.setVisibility(View.VISIBLE);
                    tvDaiyuyueNum.setText(String.valueOf(result.data.s50));
                } else {
                    tvDaiyuyueNum.setVisibility(View.INVISIBLE);
                }
                if (result.data.s55 != 0) {
                    tvDaishagnmenNum.setVisibility(View.VISIBLE);
                    tvDaishagnmenNum.setText(String.valueOf(result.data.s55));
                } else {
                    tvDaishagnmenNum.setVisibility(View.INVISIBLE);
                }
                if (result.data.s60 != 0) {
                    tvConstructionNum.setVisibility(View.VISIBLE);
                    tvConstructionNum.setText(String.valueOf(result.data.s60));
                } else {
                    tvConstructionNum.setVisibility(View.INVISIBLE);
                }
                if (result.data.s95 != 0) {
                    tvDhxNum.setVisibility(View.VISIBLE);
                    tvDhxNum.setText(String.valueOf(result.data.s95));
                } else {
                    tvDhxNum.setVisibility(View.INVISIBLE);
                }
                if (result.data.s100 != 0) {
                    tvFinishNum.setVisibility(View.VISIBLE);
                    tvFinishNum.setText(String.valueOf(result.data.s100));
                } else {
                    tvFinishNum.setVisibility(View.INVISIBLE);
                }
                if (result.data.s110 != 0) {
                    tvBeenRefundedNum.setVisibility(View.VISIBLE);
                    tvBeenRefundedNum.setText(String.valueOf(result.data.s110));
                } else {
                    tvBeenRefundedNum.setVisibility(View.INVISIBLE);
                }
                // From here on, the badges are driven by named fields of the response instead of
                // numbered ones.
                if (result.data.urgent != 0) {
                    tvJiajiNum.setVisibility(View.VISIBLE);
                    tvJiajiNum.setText(String.valueOf(result.data.urgent));
                } else {
                    tvJiajiNum.setVisibility(View.INVISIBLE);
                }
                if (result.data.comments != 0) {
                    tvHaopingNum.setVisibility(View.VISIBLE);
                    tvHaopingNum.setText(String.valueOf(result.data.comments));
                } else {
                    tvHaopingNum.setVisibility(View.INVISIBLE);
                }
                if (result.data.abnormal != 0) {
                    tvYichangNum.setVisibility(View.VISIBLE);
                    tvYichangNum.setText(String.valueOf(result.data.abnormal));
                } else {
                    tvYichangNum.setVisibility(View.INVISIBLE);
                }
                if (result.data.postpone != 0) {
                    tvZanhuanNum.setVisibility(View.VISIBLE);
                    tvZanhuanNum.setText(String.valueOf(result.data.postpone));
                } else {
                    tvZanhuanNum.setVisibility(View.INVISIBLE);
                }
                if (result.data.aftersales != 0) {
                    tvShouhouNum.setVisibility(View.VISIBLE);
                    tvShouhouNum.setText(String.valueOf(result.data.aftersales));
                } else {
                    tvShouhouNum.setVisibility(View.INVISIBLE);
                }
                if (result.data.emptyRun != 0) {
                    tvKongpaoNum.setVisibility(View.VISIBLE);
                    tvKongpaoNum.setText(String.valueOf(result.data.emptyRun));
                } else {
                    tvKongpaoNum.setVisibility(View.INVISIBLE);
                }
                if (result.data.refundStatus != 0) {
                    tvTuikuanNum.setVisibility(View.VISIBLE);
                    tvTuikuanNum.setText(String.valueOf(result.data.refundStatus));
                } else {
                    tvTuikuanNum.setVisibility(View.INVISIBLE);
                }
            }

            // On failure, every badge keeps whatever it showed after the last successful load.
            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }



    @Override
    public void onClick(View v) {

    }

    /**
     * Single refresh entry point shared by onHiddenChanged and refreshData; it repeats both
     * requests made in onCreateView.
     */
    @Override
    public void getData() {
        getUserInfo();
        getOrderNum();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Public hook so other callers can trigger the same reload as getData.
     */
    public void refreshData() {
        getData();
    }

}
