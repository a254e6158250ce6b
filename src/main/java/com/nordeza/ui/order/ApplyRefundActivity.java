/*
 * Lets the user request a refund for an order passed as the serializable "order" extra. The
 * request is either a full refund (type 0, amount preset to the order price) or a partial one
 * (type 1, amount typed in). The refund reason is picked from a ListPopupWindow built from a
 * string-array resource. The confirm click runs getData, which checks amount and reason and then
 * sends the refund through HttpLoad.OrderModule.cancelOrder; on success it shows a toast and
 * closes.
 */
package com.nordeza.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.bean.Order;
import com.nordeza.bean.ResponseBase;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.ToastUtils;

public class ApplyRefundActivity extends BaseActivity {

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.et_refund_money)
    EditText etRefundMoney;
    @BindView(R.id.et_refund_reason)
    TextView etRefundReason;
    @BindView(R.id.et_refund_instruciton)
    EditText etRefundInstruciton;
    private Order order;
    /**
     * 0 means full refund and 1 means partial. It stays 0 until the radio group changes, which
     * matches the full price preloaded into the amount field.
     */
    private int type;
    /**
     * Created on the first reason click and reused for every later click.
     */
    private ListPopupWindow listPopupWindow;
    ArrayAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        ButterKnife.bind(this);
        setTitle("申请退款");
        initView();
    }

    private void initView() {
        // Requires the launching intent to carry extras holding an "order". If getExtras() returns
        // null, this line throws.
        order = (Order) getIntent().getExtras().getSerializable("order");
        tvOrderNum.setText(order.code);
        // Preloads the full price, matching what choosing rb_all sets.
        etRefundMoney.setText(order.price);
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, choosing rb_part clears the amount and enables typing with a hint.
                // Switching back to rb_all locks the field and replaces a typed "30" with
                // order.price.
                switch (checkedId) {
                    case R.id.rb_all:
                        etRefundMoney.setEnabled(false);
                        type = 0;
                        etRefundMoney.setText(order.price);
                        break;
                    case R.id.rb_part:
                        etRefundMoney.setEnabled(true);
                        etRefundMoney.setText("");
                        etRefundMoney.setHint("请输入金额！");
                        type = 1;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void getData() {
        // Runs from the confirm click and submits the refund. The amount is sent as entered,
        // without trimming or parsing.
        String s_refundMoney = etRefundMoney.getText().toString();
        String s_refundReason = etRefundReason.getText().toString();
        String s_refundInstruction = etRefundInstruciton.getText().toString();
        // Only an empty amount is rejected. In partial mode with nothing typed, the toast asks for
        // an amount and no request goes out.
        if (TextUtils.isEmpty(s_refundMoney)) {
            ToastUtils.show(mContext, "请输入退款金额！");
            return;
        }

        // The reason text is set only by choosing a row in the popup, so empty here means no
        // reason has been picked yet.
        if(TextUtils.isEmpty(s_refundReason)){
            ToastUtils.show(mContext,"请选择退款理由！");
            return;
        }
        // Arguments go in this order: order id, instruction, reason, type and amount. The id and
        // type are converted to strings.
        HttpLoad.OrderModule.cancelOrder(mContext, TAG, String.valueOf(order.id), s_refundInstruction, s_refundReason, String.valueOf(type), s_refundMoney, new ResponseCallback<ResponseBase>(mContext) {

            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                ToastUtils.show(mContext, "申请成功！");
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.tv_apply_platform, R.id.et_refund_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                getData();
                break;
            case R.id.tv_apply_platform:
                break;
            case R.id.et_refund_reason:
                showListPopulWindow();
                break;
        }
    }

    private void showListPopulWindow() {
        // The array is read again on each call. However, the adapter and item listener are built
        // only on the first call and keep that first array.
        final String[] list = mContext.getResources().getStringArray(R.array.refund_reason);
        if (listPopupWindow == null) {
            listPopupWindow = new ListPopupWindow(this);
            // This check is only reached when the popup has just been created, so the adapter and
            // both listeners are attached once.
            if (adapter == null) {
                adapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1, list);
                listPopupWindow.setAdapter(adapter);
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // position indexes the same array the adapter shows, so the chosen reason
                        // matches the tapped row.
                        etRefundReason.setText(list[position]);
                        listPopupWindow.dismiss();
                    }
                });

                listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        if (listPopupWindow.isShowing())
                            listPopupWindow.dismiss();
                    }
                });
            }
        }
        // Anchor and modal mode are set before every show. Being modal makes the popup take all
        // touch and key input while it is open.
        listPopupWindow.setAnchorView(etRefundReason);
        listPopupWindow.setModal(true);
        listPopupWindow.show();
    }
}
