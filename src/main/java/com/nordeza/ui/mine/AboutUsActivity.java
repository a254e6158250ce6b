/*
 * Shows a fixed information screen: inflates the layout, binds tvContent with ButterKnife after
 * setContentView and sets the title; nothing in this class writes to the view or fetches data.
 */
package com.nordeza.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordeza.BaseActivity;
import com.nordeza.R;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        setTitle("关于我们");
    }

    @Override
    protected void getData() {

    }

}
