/*
 * Shows the additional-service screen with its layout and title; getData loads nothing, so the
 * screen starts with no data.
 */
package com.nordeza.ui.publish;

import android.os.Bundle;

import com.nordeza.BaseActivity;
import com.nordeza.R;

public class AdditionalServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_service);
        setTitle("附加服务");
    }

    @Override
    protected void getData() {

    }
}
