/*
 * Bottom popup for choosing a day and a time slot. The left list shows the next 30 days starting
 * today, and the right list shows four fixed hour ranges. Item clicks store the chosen day in
 * dateTime and the slot in dateHours, and show the two joined together in the header label.
 * Confirm succeeds only once both are set, and it hands the label text, not the two fields, to the
 * listener. Cancel only notifies the listener; the popup does not dismiss itself here.
 */
package com.nordeza.ui.publish;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.R;
import com.nordeza.adapter.DatePickerAdapter;
import com.nordeza.util.ToastUtils;
import com.nordeza.widget.CustomProgress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerPop extends PopupWindow implements AdapterView.OnItemClickListener {
    private static final String TAG = DatePickerPop.class.getSimpleName();
    private View conentView;
    private Context context;
    private DatePickerClickListener listener;
    @BindView(R.id.lv_province)
    ListView lvProvince;
    @BindView(R.id.lv_city)
    ListView lvhours;
    @BindView(R.id.tv_selcet_name)
    TextView tvSelcetName;
    private DatePickerAdapter adapter;
    List<String> dateString = new ArrayList<>();
    private ArrayAdapter<String> hoursAdapter;
    /**
     * Kept non-null because it is concatenated straight into the label. An empty value marks that
     * no day has been chosen yet, which is what the emptiness checks test for.
     */
    private String dateTime = "";
    private String dateHours = "";
    /**
     * Slot labels shown as-is in the right list. The clicked position indexes this array directly,
     * so their order must match the list rows.
     */
    private String[] hoursDatas = {"上午（7:00-11:00）", "中午（11:00-14:00）", "下午（14:00-18:00）",
            "晚上（18:00-22:00）"};
    CustomProgress progressDialog;

    public interface DatePickerClickListener {
        void onDateClick(String text);

        void onPopupCancelClick();
    }

    public DatePickerPop(final Context context, DatePickerClickListener listener) {
        this.context = context;
        this.listener = listener;
        conentView = LayoutInflater.from(context).inflate(R.layout.popup_datepicker, null);
        setContentView(conentView);
        ButterKnife.bind(this, conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed height of 770 pixels, whatever the screen density.
        this.setHeight(770);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        lvProvince.setOnItemClickListener(this);
        lvhours.setOnItemClickListener(this);
        // Runs after ButterKnife.bind, because it uses the bound list views.
        getDate();
    }

    /**
     * Builds 30 labels by formatting the calendar and then advancing it one day, so index 0 is
     * today and index 29 is 29 days ahead. Each label is the month/day text followed by the
     * weekday name in parentheses. Both formats use the device's default locale. Rows are appended
     * to dateString in that order.
     */
    private void getDate() {
        Calendar calendar = Calendar.getInstance();
        String[] tempdate = new String[30];
        for (int i = 0; i < 30; i++) {
            tempdate[i] = (new SimpleDateFormat("MM月dd日")).format(new Date(calendar.getTimeInMillis()));
            String weed = (new SimpleDateFormat("EEEE")).format(new Date(calendar.getTimeInMillis()));
            calendar.add(Calendar.DATE, 1);
            dateString.add(tempdate[i] + "(" + weed + ")");
        }
        // The first call attaches a new adapter; otherwise the existing one receives the list.
        if (adapter == null) {
            adapter = new DatePickerAdapter(context, dateString);
            lvProvince.setAdapter(adapter);
        } else {
            adapter.setData(dateString);
        }
        if (hoursAdapter == null) {
            hoursAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, hoursDatas);
            lvhours.setAdapter(hoursAdapter);
        } else {
            hoursAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == lvProvince) {
            // The position maps straight into dateString because the adapter was built from that
            // same list.
            dateTime = dateString.get(position);
            // A time slot already chosen stays with the new date.
            tvSelcetName.setText(dateTime + dateHours);
        } else if (parent == lvhours) {
            // A slot cannot be picked before a day: the click is rejected with a toast and
            // dateHours stays unchanged.
            if (TextUtils.isEmpty(dateTime)) {
                ToastUtils.show(context, "请选择日期");
                return;
            }
            dateHours = hoursDatas[position];
            tvSelcetName.setText(dateTime + dateHours);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                listener.onPopupCancelClick();
                break;
            case R.id.tv_confirm:
                // The checks run in order, so with nothing chosen only the day prompt appears.
                if (TextUtils.isEmpty(dateTime)) {
                    ToastUtils.show(context, "请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(dateHours)) {
                    ToastUtils.show(context, "请选择时间");
                    return;
                } else {
                    // The label holds dateTime followed by dateHours, so the listener receives one
                    // combined string rather than separate day and slot values.
                    listener.onDateClick(tvSelcetName.getText().toString());
                }
                break;
        }
    }

    /**
     * Creates and shows the dialog only when none exists yet; if an instance is already held,
     * nothing happens.
     */
    public void showPD() {
        if (progressDialog == null) {
            progressDialog = CustomProgress.show(context, "载入中", true, null);
        }
    }

    /**
     * Dismisses only when the dialog exists and is showing; the reference is kept afterwards.
     */
    public void canclePD() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
