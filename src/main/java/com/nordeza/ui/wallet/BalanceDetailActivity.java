/*
 * Shows the account's income and expense records for one month, with a tab to switch to commission
 * records and a month picker. onCreate binds views, and then initView sets the current month,
 * requests the user's balance, adds the two tabs and loads page 1; the month picker is built after
 * that. Every change of month or tab sets isRefresh, resets the page to 1 and calls getData.
 * getData sends page, page size, month and tab title to the server and replaces or extends the
 * shared datas list. The balance reply discards the adapter and reloads, so the list is rebuilt
 * with the balance.
 */
package com.nordeza.ui.wallet;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.adapter.BalanceAdapter;
import com.nordeza.bean.BalanceItem;
import com.nordeza.bean.ResponseBalance;
import com.nordeza.bean.ResponseUser;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class BalanceDetailActivity extends BaseActivity {
  @BindView(R.id.tablayout)
  public
  TabLayout tabLayout;
  @BindView(R.id.tv_account_balance)
  TextView tvAccountBalance;
  @BindView(R.id.tv_yesterday_earnings)
  TextView tvYesterdayEarnings;
  @BindView(R.id.tv_time_month)
  TextView tvTimeMonth;
  private TimePickerView pvTime;
  /**
   * This month goes out with each request in yyyy-MM form; initView replaces the starting value
   * with the current month before the first request.
   */
  private String time = "2020-08";
  private String balance;

  private List<BalanceItem> datas = new ArrayList<>();
  private BalanceAdapter adapter;


  //tab栏数据
  public String[] titleName = {"收支明细", "返佣明细"};
  /**
   * This filter goes out with each request: it is empty for the first tab and a fixed label for
   * the second.
   */
  public String title = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_balance_detail);
    setSwipeLayout();
    ButterKnife.bind(this);
    setTitle("账户明细");
    initView();
    initTimePicker();
  }


  private void initView() {
    tvTimeMonth.setText(getTime(new Date()));
    time = getTime(new Date());

    // The balance request and the getData call below are both in flight at once, so either reply
    // may arrive first; the user-info reply reloads the list in either case.
    getUserInfo();

    for (String item : Arrays.asList(titleName)) {
      //给TabLayout添加Tab
      tabLayout.addTab(tabLayout.newTab().setText(item));
    }


    // The listener is set only after the tabs are added, so adding them starts no load; the first
    // page is requested explicitly below.
    tabLayout.setOnTabSelectedListener(new MyOnTabSelectedListener());

    // isRefresh makes the next reply replace datas instead of appending to it.
    isRefresh = true;
    pagination.currentPage = 1;
    getData();
  }

  @Override
  protected void getData() {
    HttpLoad.UserModule.getBalanceDetail(mContext, TAG, String.valueOf(pagination.currentPage), String.valueOf(pagination.pageSize), time, title, new ResponseCallback<ResponseBalance>(mContext) {
      @Override
      public void onRequestSuccess(ResponseBalance responseBalance) {
        if (responseBalance.data != null) {
          // The row count of the page just returned is stored in pagination.
          pagination.currentPageNum = responseBalance.data.rows.size();
          Log.v("123123123", "" + responseBalance.data.rows.size());
          // A refresh clears the old rows first; otherwise the page is appended, so page 2 of 10
          // rows after page 1 gives 20 items.
          if (isRefresh) {
            datas.clear();
          }
          datas.addAll(responseBalance.data.rows);

          if (adapter == null) {
            // balance reaches the adapter only when the adapter is created (again after the user
            // info arrives). Later updates pass rows only.
            adapter = new BalanceAdapter(mContext, datas, balance);
            listView.setAdapter(adapter);

            // The layout manager is set together with the adapter, so it is applied again each
            // time the adapter is rebuilt.
            listView.setLayoutManager(new LinearLayoutManager(mContext));
          } else {
            adapter.setData(datas);
          }
        }
      }

      @Override
      public void onReuquestFailed(ErrorBase errorBase) {
      }
    });
  }

  @OnClick(R.id.tv_time_month)
  public void onViewClicked() {
    // Opens the month picker built in initTimePicker.
    pvTime.show(tvTimeMonth);
  }

  /**
   * 时间选择器
   */
  private void initTimePicker() {

    // setType enables only the year and month columns, which matches the yyyy-MM format used for
    // requests.
    pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {//选中事件回调
        Log.i("pvTime", "onTimeSelect");
        tvTimeMonth.setText(getTime(date));
        // The label and the request month come from the same formatted date, and then page 1 is
        // reloaded in place of the current rows.
        time = getTime(date);
        isRefresh = true;
        pagination.currentPage = 1;
        getData();
      }
    })
      .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
        @Override
        public void onTimeSelectChanged(Date date) {
          Log.i("pvTime", "onTimeSelectChanged");
        }
      })
      .setType(new boolean[]{true, true, false, false, false, false})
      .isDialog(true)
      .addOnCancelClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Log.i("pvTime", "onCancelClickListener");
        }
      }).setItemVisibleCount(5)
      .setLineSpacingMultiplier(2.0f)
      .isAlphaGradient(true)
      .build();

    // In dialog mode the picker's container is stretched to full width and pinned to the bottom,
    // and its window slides in from the bottom with a light dim.
    Dialog mDialog = pvTime.getDialog();
    if (mDialog != null) {

      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM);

      params.leftMargin = 0;
      params.rightMargin = 0;
      pvTime.getDialogContainerLayout().setLayoutParams(params);

      Window dialogWindow = mDialog.getWindow();
      if (dialogWindow != null) {
        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
        dialogWindow.setDimAmount(0.3f);
      }
    }
  }

  private String getTime(Date date) {
    Log.d("getTime()", "choice date millis: " + date.getTime());
    // A new formatter is made on each call, using the default locale and time zone; it yields year
    // and month only, the same form sent as time.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
    Log.d("getTime()", format.format(date));
    return format.format(date);
  }


  public void getUserInfo() {
    HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
      @Override
      public void onRequestSuccess(ResponseUser responseUser) {
        if (responseUser.data != null) {
          // If data is missing, the earlier balance is kept, but the list is still rebuilt below.
          balance = responseUser.data.balance;
        }
        // The adapter takes the balance only when it is built, so a list built before this
        // answer is built again.
        adapter = null;
        getData();
      }

      @Override
      public void onReuquestFailed(ErrorBase errorBase) {
      }
    });
  }


  class MyOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
      int position = tab.getPosition();
      // Positions other than 0 and 1 keep the previous title; initView adds only two tabs.
      if (position==0){
        title = "";
      }else if (position == 1) {
        title = "推荐返现";
      }
      isRefresh = true;
      pagination.currentPage = 1;
      getData();

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
  }

}
