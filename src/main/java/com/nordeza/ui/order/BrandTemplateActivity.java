/*
 * Shows a paged list of brand templates loaded from the server and lets the user add, edit, delete
 * or pick one. getData requests a page using the inherited pagination and refresh state and fills
 * a shared list. It builds the adapter and its callbacks on the first response; later responses
 * only hand the list back to the adapter. Add and edit share one dialog. Each successful add, edit
 * or delete sets isRefresh and calls getData, so the list is rebuilt from page one. Picking a
 * template posts its title on the default EventBus and closes the screen.
 */
package com.nordeza.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.adapter.BrandTemplateAdapter;
import com.nordeza.bean.BrandBean;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseBrandTemplate;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BrandTemplateActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * This list is shared with the adapter; the positions passed to the adapter callbacks index
     * into it.
     */
    private List<BrandBean> list = new ArrayList<>();
    BrandTemplateAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_template);
        ButterKnife.bind(this);
        setSwipeLayout();
        setTitle("品牌模版");
        // The first page is requested as soon as the views are bound.
        initView();
    }


    private void initView() {
        getData();
    }

    @Override
    protected void getData() {
        // Page number and size come from the inherited pagination state and are sent as strings.
        // A refresh starts again from the first page.
        if (isRefresh)
            pagination.currentPage = 1;
        HttpLoad.OrderModule.getBrandTemplateList(mContext, TAG, String.valueOf(pagination.currentPage), String.valueOf(pagination.pageSize), new ResponseCallback<ResponseBrandTemplate>(mContext) {

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }

            @Override
            public void onRequestSuccess(ResponseBrandTemplate response) {
                // A response with null data leaves both the list and the adapter as they were.
                if (response.data != null) {
                    // Stores the number of rows in this page only, not a running total. For
                    // example, a page of 10 rows sets the value to 10 even if 20 are already
                    // shown.
                    pagination.currentPageNum = response.data.rows.size();
                    // On a refresh the old rows are dropped before the page is added. Otherwise
                    // the page is appended, so page 2 follows page 1.
                    if (isRefresh) {
                        list.clear();
                    }
                    list.addAll(response.data.rows);
                    // The adapter, its layout manager and the button callbacks are set up once, on
                    // the first response with data, and are attached to listView.
                    if (adapter == null) {
                        adapter = new BrandTemplateAdapter(mContext, list);
                        listView.setAdapter(adapter);
                        listView.setLayoutManager(new LinearLayoutManager(mContext));
                        adapter.setOnItemButtonClickListener(new BrandTemplateAdapter.OnItemButtonClickListener() {
                            @Override
                            public void onEditClickListener(int position) {
                                // Edit opens the same dialog as add, with the name filled in from
                                // the chosen row.
                                popDialog("编辑模版", list.get(position));
                            }

                            @Override
                            public void onUseClickListener(int position) {
                                // The event carries a type string and the chosen title. The screen
                                // finishes right after posting, so it waits for no reply.
                                EventBus.getDefault().post(new EventEntity("type_use_template_brand", list.get(position).title));
                                finish();
                            }

                            @Override
                            public void onDeleteClickListener(int position) {
                                // The row stays in the list until a successful delete triggers the
                                // reload that replaces it.
                                deleBrandTemplate(String.valueOf(list.get(position).id));
                            }
                        });
                    } else {
                        // Later responses pass the same list instance back to the adapter.
                        adapter.setData(list);
                    }
                }
            }
        });
    }

    private void deleBrandTemplate(String id) {
        HttpLoad.OrderModule.delBrandTemplate(mContext, TAG, id, new ResponseCallback<ResponseBase>(mContext) {

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }

            @Override
            public void onRequestSuccess(ResponseBase response) {
                ToastUtils.show(mContext, "删除成功！");
                // The reload replaces the list, so the rows left are not appended again.
                isRefresh = true;
                getData();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        // A null bean makes the dialog create a new template instead of editing one.
        popDialog("新增模版", null);
    }

    /**
     * The confirm button edits the given bean when there is one and adds a new template otherwise.
     * The entered text is trimmed, so an empty field is sent as an empty string. The dialog closes
     * on confirm before the request's result is known.
     */
    private void popDialog(String title, BrandBean bean) {
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(title)
                .customView(R.layout.item_brand_dialog_template, true)
                .build();

        // The custom view exists once build returns, so the inner views can be found and wired
        // before show.
        EditText etName = dialog.getCustomView().findViewById(R.id.et_name);
        TextView tvConfirm = dialog.getCustomView().findViewById(R.id.tv_confirm);
        TextView tvCancel = dialog.getCustomView().findViewById(R.id.tv_cancel);
        if (bean != null) {
            etName.setText(bean.title);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    addBrandTemplate(etName.getText().toString().trim());
                } else {
                    editBrandTemplate(bean, etName.getText().toString().trim());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 新增品牌模板
     */
    private void addBrandTemplate(String brand) {
        // On success the list reloads from page one so the new template appears.
        HttpLoad.OrderModule.addBrandTemplate(mContext, TAG, brand, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase response) {
                ToastUtils.show(mContext, "新增成功！");
                isRefresh = true;
                getData();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    /**
     * 修改品牌模板
     */
    private void editBrandTemplate(BrandBean bean, String title) {
        // Sends the id, the new title and the bean's current weigh unchanged, all as strings; for
        // example, a weigh of 3 is sent as "3".
        HttpLoad.OrderModule.editBrandTemplate(mContext, TAG, String.valueOf(bean.id), title, String.valueOf(bean.weigh), new ResponseCallback<ResponseBase>(mContext) {

            @Override
            public void onRequestSuccess(ResponseBase response) {
                ToastUtils.show(mContext, "更改成功！");
                isRefresh = true;
                getData();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }
}
