/*
 * Shows a screen with the earnings layout and loads nothing, because its getData override is
 * empty.
 */
package com.nordeza.ui.wallet;

import android.os.Bundle;

import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.adapter.BalanceAdapter;

public class MyEarningActivity extends BaseActivity {
  private BalanceAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_earning);
  }

  @Override
  protected void getData() {

  }
}
