/*
 * Shows a popup with three linked lists (province, city, county) whose entries come from the
 * server, one level per request. The constructor loads the first level; picking an entry in one
 * list requests the next level through getArea and extends the label in tvSelcetName. Picking a
 * county reports the three ids to the listener straight away. The confirm button passes on the
 * label text, and cancel only notifies. Every request shows a progress dialog that both callbacks
 * dismiss.
 */
package com.nordeza.ui.publish;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.R;
import com.nordeza.adapter.SelectAddressAdapter;
import com.nordeza.bean.Region;
import com.nordeza.bean.ResponseRegionList;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.widget.CustomProgress;

import java.util.ArrayList;
import java.util.List;

public class LevelThreePopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private static final String TAG = LevelThreePopupWindow.class.getSimpleName();
    @BindView(R.id.lv_province)
    ListView lvProvince;
    @BindView(R.id.lv_city)
    ListView lvCity;
    @BindView(R.id.lv_county)
    ListView lvCounty;
    @BindView(R.id.ll_province)
    LinearLayout llProvince;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_county)
    LinearLayout llCounty;
    @BindView(R.id.tv_selcet_name)
    TextView tvSelcetName;


    /**
     * Inflated once in the constructor and used as both the popup content and the ButterKnife
     * binding root.
     */
    private View conentView;
    private Context context;
    private SelectAddressAdapter mProvinceAdapter;
    private SelectAddressAdapter mCityAdapter;
    private SelectAddressAdapter mAreaAdapter;

    /**
     * Called without a null check on county picks, cancel and confirm, so it must be non-null.
     */
    private OnDistrictClickListener listener;

    /**
     * Created on the first showPD call, then shown and hidden again for later requests.
     */
    CustomProgress progressDialog;

    public LevelThreePopupWindow(Context context, OnDistrictClickListener listener) {
        this.context = context;
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        conentView = inflater.inflate(
                R.layout.popup_level_three, null);
        setContentView(conentView);
        ButterKnife.bind(this, conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(770);
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        lvProvince.setOnItemClickListener(this);
        lvCity.setOnItemClickListener(this);
        lvCounty.setOnItemClickListener(this);
        // Only the first level is fetched here, with id -1; city and county lists stay empty until
        // the user picks.
        getArea(-1, 1);
    }

    /**
     * Each level keeps one list instance that its adapter wraps; results clear and refill it.
     */
    private List<Region> countyList = new ArrayList<>();
    private List<Region> cityList = new ArrayList<>();
    private List<Region> provinceList = new ArrayList<>();

    /**
     * id and level are sent as strings; level also picks which list the reply fills, and values
     * other than 1 to 3 fill nothing.
     */
    private void getArea(int id, int level) {
        // Dismissed by canclePD in both callbacks, so every request pairs one show with one
        // dismiss.
        showPD();
        HttpLoad.UserModule.getAreaList(context, TAG, id + "", level + "", new ResponseCallback<ResponseRegionList>(context) {
            @Override
            public void onRequestSuccess(ResponseRegionList jsonBase) {
                canclePD();
                // Null data leaves that level's list and adapter unchanged; an empty list empties
                // that level, so no entry of the previous parent stays to be picked.
                if (jsonBase.data == null) {
                    return;
                }
                switch (level) {
                    case 1:
                        provinceList.clear();
                        provinceList.addAll(jsonBase.data);
                        // A level's adapter is built on its first non-null reply; later replies go
                        // through setData.
                        if (mProvinceAdapter == null) {
                            mProvinceAdapter = new SelectAddressAdapter(context, provinceList);
                            lvProvince.setAdapter(mProvinceAdapter);
                        } else {
                            mProvinceAdapter.setData(provinceList);
                        }
                        break;
                    case 2:
                        cityList.clear();
                        cityList.addAll(jsonBase.data);
                        if (mCityAdapter == null) {
                            mCityAdapter = new SelectAddressAdapter(context, cityList);
                            lvCity.setAdapter(mCityAdapter);

                        } else {
                            mCityAdapter.setData(cityList);
                        }
                        break;
                    case 3:
                        countyList.clear();
                        countyList.addAll(jsonBase.data);
                        if (mAreaAdapter == null) {
                            mAreaAdapter = new SelectAddressAdapter(context, countyList);
                            lvCounty.setAdapter(mAreaAdapter);

                        } else {
                            mAreaAdapter.setData(countyList);
                        }
                        break;
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
                canclePD();
            }
        });
    }

    /**
     * Filled by onItemClick from the chosen entries and reused to build the label at the next
     * level.
     */
    private String selectProvinceName;
    private String selectCityName;
    private String selectRegionName;
    private int provinceId;
    private int cityId;
    private int regionId;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == lvProvince) {
            // A new province hides the county panel, but the county list keeps its earlier entries
            // until the next county reply.
            llCounty.setVisibility(View.INVISIBLE);
            llCity.setVisibility(View.VISIBLE);
            selectProvinceName = provinceList.get(position).name;
            // The request is asynchronous, so the label and adapter update below happen before the
            // cities arrive.
            getArea(provinceList.get(position).id, 2);
            tvSelcetName.setText(selectProvinceName);
            provinceId = provinceList.get(position).id;
            mProvinceAdapter.setData(selectProvinceName);
        } else if (parent == lvCity) {
            llCounty.setVisibility(View.VISIBLE);
            selectCityName = cityList.get(position).name;
            getArea(cityList.get(position).id, 3);
            // Label is a plain join, e.g. province "A" then city "B" gives "AB".
            tvSelcetName.setText(selectProvinceName + selectCityName);
            cityId = cityList.get(position).id;
            mCityAdapter.setData(selectCityName);
        } else if (parent == lvCounty) {
            selectRegionName = countyList.get(position).name;
            tvSelcetName.setText(selectProvinceName + selectCityName + selectRegionName);
            // Reported as soon as the county is tapped, before confirm or cancel.
            listener.onVillageClick(provinceId, cityId, countyList.get(position).id);
            mAreaAdapter.setData(selectRegionName);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                listener.onPopupCancelClick();
                break;
            case R.id.tv_confirm:
                // Strips every space from the label, e.g. "A B" becomes "AB".
                listener.onPopupConfirmClick(tvSelcetName.getText().toString().replaceAll(" ", ""));
                break;
        }
    }

    /**
     * 三级联动监听
     */
    public interface OnDistrictClickListener {
        //确认
        void onPopupConfirmClick(String areaName);

        //取消
        void onPopupCancelClick();

        //选中区县后的操作
        void onVillageClick(int provinceId, int cityId, int countyId);
    }

    /**
     * The dialog is created once and shown again on later calls.
     */
    public void showPD() {
        // Covers three cases: no dialog yet (create and show), hidden (show again), already
        // showing (do nothing).
        if (progressDialog == null) {
            progressDialog = CustomProgress.show(context, "载入中", true, null);
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void canclePD() {
        // Does nothing if no dialog exists yet or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
