/*
 * Shows the chosen category's icon and title and lets the user pick one of three order kinds
 * before moving on to AddGoodsActivity2. The category arrives as the Serializable extra "bean",
 * along with the strings "oneId" and "oneName". Each choice forwards those three values plus a
 * "type" string of "1", "2" or "3". Tapping reselect, or receiving a "type_reselect_category"
 * event, closes the screen.
 */
package com.nordeza.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.toolbox.NetworkImageView;
import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.bean.Category;
import com.nordeza.bean.EventEntity;
import com.nordeza.net.HttpLoad;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGoodsActivity extends BaseActivity {
    @BindView(R.id.iv_image)
    NetworkImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    private Category bean;
    private String oneId;
    private String oneName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
        ButterKnife.bind(this);
        // Registering here is paired with unregistering in onDestroy, and it lets eventBusListener
        // close this screen.
        EventBus.getDefault().register(this);
        setTitle("添加商品");
        initView();
    }

    private void initView() {
        // The intent must carry extras with a Category under "bean"; otherwise the field reads
        // below throw NullPointerException.
        bean = (Category) getIntent().getExtras().getSerializable("bean");
        oneId = getIntent().getExtras().getString("oneId");
        oneName = getIntent().getExtras().getString("oneName");
        HttpLoad.getImage(mContext, bean.icon, -1, ivImage);
        tvName.setText(bean.title);
    }

    @Override
    protected void getData() {

    }

    @OnClick({R.id.tv_reselect, R.id.rl_price_order, R.id.rl_baojia_order, R.id.rl_reward_order})
    public void onViewClicked(View view) {
        // The intent and bundle are built before the switch even though tv_reselect only finishes
        // and never uses them.
        Intent intent = new Intent(mContext, AddGoodsActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putString("oneId", String.valueOf(oneId));
        bundle.putString("oneName", oneName);

        switch (view.getId()) {
            case R.id.tv_reselect:
                finish();
                break;
            case R.id.rl_price_order:
                // The mapping is rl_price_order to "1", rl_baojia_order to "2" and rl_reward_order
                // to "3". AddGoodsActivity2 receives the value as the "type" extra.
                bundle.putString("type", "1");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.rl_baojia_order:
                bundle.putString("type", "2");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.rl_reward_order:
                bundle.putString("type", "3");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        String type = event.getType();
        switch (type) {
            case "type_reselect_category":
                // Lets another screen close this one when the category is reselected there.
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
