/*
 * Popup listing fee options that are loaded from the server when the popup is constructed. The
 * request fills datas. The first non-empty response creates the adapter and the row click
 * listener, and later responses only swap the adapter's data. A row click passes the FeeBean at
 * that position to the caller's listener. A failed request only dismisses a progress dialog if one
 * is showing.
 */
package com.nordeza.ui.publish;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordeza.R;
import com.nordeza.adapter.SelectFeeAdapter;
import com.nordeza.bean.FeeBean;
import com.nordeza.bean.ResponseFee;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.widget.CustomProgress;

import java.util.ArrayList;
import java.util.List;

public class FeePopupWindow extends PopupWindow {
    private static final String TAG = FeePopupWindow.class.getSimpleName();
    private View conentView;
    private Context context;
    private OnFeeClickListener listener;
    @BindView(R.id.listview)
    ListView listView;
    CustomProgress progressDialog;
    private SelectFeeAdapter feeAdapter;
    /**
     * Shared by the adapter and the click handler, so list positions index this list.
     */
    private List<FeeBean> datas = new ArrayList<>();

    public interface OnFeeClickListener {
        void onFeeClick(FeeBean bean);
    }

    public FeePopupWindow(Context context, OnFeeClickListener listener) {
        this.context = context;
        this.listener = listener;
        conentView = LayoutInflater.from(context).inflate(R.layout.popup_fee, null);
        setContentView(conentView);
        ButterKnife.bind(this, conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(770);
        // Focusable and outside-touchable, so a touch outside the popup or the back key can
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        // The request starts immediately, and the list stays empty until it succeeds.
        getPraiseFee();
    }

    private void getPraiseFee() {
        HttpLoad.PublishModule.getPraiseFee(context, TAG, "sb_cu_list", new ResponseCallback<ResponseFee>(context) {
            @Override
            public void onRequestSuccess(ResponseFee responseBase) {
                // Null or empty data leaves any earlier list and adapter untouched.
                if (responseBase.data != null && responseBase.data.size() > 0) {
                    // Replacing rather than appending keeps repeated loads from duplicating rows.
                    datas.clear();
                    datas.addAll(responseBase.data);
                    if (feeAdapter == null) {
                        feeAdapter = new SelectFeeAdapter(context, datas);
                        listView.setAdapter(feeAdapter);
                        // The listener is set once, together with the adapter, so it does not
                        // stack on later loads.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // With no listener, row clicks do nothing.
                                if (listener != null) {
                                    listener.onFeeClick(datas.get(position));
                                }
                            }
                        });
                    } else {
                        feeAdapter.setData(datas);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
                canclePD();
            }
        });

    }

    public void showPD() {
        if (progressDialog == null) {
            progressDialog = CustomProgress.show(context, "载入中", true, null);
        }
    }

    public void canclePD() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
