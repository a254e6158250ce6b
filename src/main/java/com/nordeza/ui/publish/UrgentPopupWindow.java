/*
 * Shows a full-width popup that lists fee options fetched from the server and reports the option
 * the user taps. The constructor inflates the layout, binds the list, sizes the window and then
 * starts the request, so loading begins as soon as the popup is created. A successful reply with
 * at least one item replaces the shared datas list. The adapter and item-click handler are created
 * on the first such reply and only refreshed after that. A tap passes the FeeBean at the tapped
 * position to the listener given at construction.
 */
package com.nordeza.ui.publish;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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

public class UrgentPopupWindow extends PopupWindow {
  private final static String TAG = "UrgentPopupWindow";

  private Context context;
  private View conentView;

  private SelectFeeAdapter feeAdapter;
  private OnUrgentClickListener listener;

  @BindView(R.id.listview) ListView listView;
  CustomProgress progressDialog;

  private List<FeeBean> datas = new ArrayList<>();

  public UrgentPopupWindow(Context context, OnUrgentClickListener listener){
    this.context = context;
    this.listener = listener;
    conentView = LayoutInflater.from(context).inflate(R.layout.popup_fee, null);
    this.setContentView(conentView);
    // listView is bound here, before getPraiseFee runs, so the request callback can reach it.
    ButterKnife.bind(this, conentView);

    this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    this.setHeight(770);
    this.setFocusable(true);
    this.setOutsideTouchable(true);
    this.update();

    ColorDrawable dw = new ColorDrawable(0);
    this.setBackgroundDrawable(dw);

    getPraiseFee();
  }

  /**
   * 获取加急费用
   */
  private void getPraiseFee() {
    HttpLoad.PublishModule.getPraiseFee(context, TAG, "sb_jj_list", new ResponseCallback<ResponseFee>(context) {
      @Override
      public void onRequestSuccess(ResponseFee responseFee) {
        // A missing or empty list in the reply leaves the earlier items and adapter as they were.
        if (responseFee.data != null && responseFee.data.size() > 0) {
          datas.clear();
          datas.addAll(responseFee.data);

          if (feeAdapter == null){
            feeAdapter = new SelectFeeAdapter(context, datas);
            listView.setAdapter(feeAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null){
                  // Position i indexes datas, the same list the adapter was built with, so the
                  // tapped row maps to its FeeBean.
                  listener.onUrgentClick(datas.get(i));
                }
              }
            });
          }
          else{
            feeAdapter.setData(datas);
          }
        }
      }

      @Override
      public void onReuquestFailed(ErrorBase errorBase) {
        // A failed request only dismisses the progress dialog if one is showing; the list is left
        // unchanged.
        canclePD();
      }
    });
  }

  public void showPD() {
    // The dialog is created and shown only while the field is null; after that the field stays
    // set, so later calls do nothing.
    if (progressDialog == null) {
      progressDialog = CustomProgress.show(context, "载入中", true, null);
    }
  }

  public void canclePD() {
    if (progressDialog != null)
      if (progressDialog.isShowing()) progressDialog.dismiss();
  }

  public interface OnUrgentClickListener{
    void onUrgentClick(FeeBean feeBean);
  }
}
