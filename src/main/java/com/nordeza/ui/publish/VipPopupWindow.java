/*
 * Shows a popup listing the membership levels the user can still choose, each labelled with its
 * price, and reports the name of the chosen level. At construction the candidates VIP and SVIP are
 * filtered against the user's current level and then matched against the price entries passed in;
 * no request is made. The displayed strings carry a price suffix. The click handler strips that
 * suffix again, so the listener receives only the level name.
 */
package com.nordeza.ui.publish;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordeza.R;
import com.nordeza.adapter.TextAdapter;
import com.nordeza.bean.ResponseVipContent;
import com.nordeza.bean.UserBean;
import com.nordeza.widget.CustomProgress;

import java.util.ArrayList;
import java.util.List;

public class VipPopupWindow extends PopupWindow {
  private final static String TAG = "VipPopupWindow";

  private Context context;
  private View conentView;

  private TextAdapter textAdapter;
  private OnVipClickListener listener;

  @BindView(R.id.listview) ListView listView;
  CustomProgress progressDialog;
  UserBean userBean;
  List<ResponseVipContent.VipContent> vipContentList;

  private List<String> datas = new ArrayList<>();

  /**
   * These are the candidate levels; remove edits this list in place.
   */
  List<String> tempList = new ArrayList<>();

  public VipPopupWindow(Context context, OnVipClickListener listener, UserBean userBean, List<ResponseVipContent.VipContent> vipContentList){
    this.context = context;
    this.listener = listener;
    this.userBean = userBean;
    this.vipContentList = vipContentList;
    tempList.add("VIP");
    tempList.add("SVIP");
    conentView = LayoutInflater.from(context).inflate(R.layout.popup_fee, null);
    this.setContentView(conentView);
    ButterKnife.bind(this, conentView);

    this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    this.setHeight(500);
    this.setFocusable(true);
    this.setOutsideTouchable(true);
    this.update();

    ColorDrawable dw = new ColorDrawable(0);
    this.setBackgroundDrawable(dw);

    initLevelList();
  }

  /**
   * 组装可选会员等级及价格列表
   */
  private void initLevelList() {
    datas.clear();

    // When the user has a level, remove drops that level from tempList and refills datas;
    // otherwise every candidate is offered. For example, level "vip" becomes "VIP" and leaves only
    // SVIP.
    if (! TextUtils.isEmpty(userBean.level)){
      remove(tempList, userBean.level.toUpperCase());
    }
    else {
      datas.addAll(tempList);
    }
    // A label equal to a price entry's dictLabel gets that entry's dictValue appended. For
    // example, SVIP with dictValue 30 becomes SVIP（30元）, and a label with no matching entry stays
    // bare.
    for (int i = 0; i < datas.size(); i++){
      for (int j = 0; j < vipContentList.size(); j++){
        if (datas.get(i).equals(vipContentList.get(j).dictLabel)){
          datas.set(i, datas.get(i) + "（" + vipContentList.get(j).dictValue + "元）");
        }
      }
    }

    if (textAdapter == null){
      textAdapter = new TextAdapter(context, datas);
      listView.setAdapter(textAdapter);

      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
          if (listener != null){
            // The full-width bracket marks the start of the suffix added above; cutting there
            // turns SVIP（30元） back into SVIP.
            int index = datas.get(i).indexOf("（");
            // items without a price suffix are passed on whole
            if (index < 0) {
              index = datas.get(i).length();
            }
            listener.onVipClick(datas.get(i).substring(0, index));
          }
        }
      });
    }
    else{
      textAdapter.setData(datas);
    }
  }

  public void showPD() {
    // The dialog is created and shown only while the field is null, so calls after the first do
    // nothing.
    if (progressDialog == null) {
      progressDialog = CustomProgress.show(context, "载入中", true, null);
    }
  }

  public void canclePD() {
    if (progressDialog != null)
      if (progressDialog.isShowing()) progressDialog.dismiss();
  }

  public interface OnVipClickListener{
    void onVipClick(String level);
  }

  public void remove(List<String> levelList, String level) {
    // Walking backward keeps the indices valid while items are removed, and every copy equal to
    // level is removed.
    for (int i = levelList.size() - 1; i >= 0; i--) {
      String item = levelList.get(i);

      if (level.equals(item)) {
        levelList.remove(item);
      }
    }
    // datas is rebuilt from the filtered list, which is why initLevelList does not fill it itself
    // in this branch.
    datas.clear();
    datas.addAll(levelList);
  }

}
