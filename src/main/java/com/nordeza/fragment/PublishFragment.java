/*
 * Shows a two-level category picker for publishing: top-level categories fill a two-column grid,
 * and the selected one's children fill a second grid. Tapping a child opens AddGoodsActivity2 with
 * that child and its parent. getOneCategory runs once the view is inflated and bound, and it
 * selects the first top-level entry. That selection drives getData through the shared id field.
 * oneList and list back the two adapters, so they are refilled in place and pushed back with
 * setData rather than replaced.
 */
package com.nordeza.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordeza.R;
import com.nordeza.adapter.CommonRecyclerAdapter;
import com.nordeza.adapter.PublishItemAdapter;
import com.nordeza.adapter.PublishOneAdapter;
import com.nordeza.bean.Category;
import com.nordeza.bean.ResponseCategory;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.publish.AddGoodsActivity2;
import com.nordeza.util.MyGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PublishFragment extends BaseFragment {
    @BindView(R.id.recyclerView_one)
    RecyclerView recyclerViewOne;

    private Context mContext;
    private PublishOneAdapter oneAdapter;
    private PublishItemAdapter adapter;
    /**
     * Parent id sent by getOneCategory; getData calls the same endpoint with the chosen category's
     * id instead.
     */
    private String pid = "0";
    private int id;//选中的一级分类id
    /**
     * Title of the selected top-level category, forwarded as oneName together with the tapped
     * child.
     */
    private String name;
    List<Category> oneList = new ArrayList<>();
    List<Category> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_publish, container, false);
        // Binding before getOneCategory means recyclerViewOne is already assigned when any
        // response handler reads it.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        setSwipeLayout();
        getOneCategory();
        return view;
    }

    /**
     * 获取一级分类
     */
    private void getOneCategory() {
        HttpLoad.PublishModule.getOneCategory(mContext, TAG, pid, new ResponseCallback<ResponseCategory>(mContext) {
            @Override
            public void onRequestSuccess(ResponseCategory object) {
                // A null data leaves both lists and the current selection unchanged; failures are
                // ignored as well.
                if (object.data != null) {
                    oneList.clear();
                    oneList.addAll(object.data);
                    // The first response sets up the grid and selects entry 0, which also starts
                    // the first child load. Later responses only swap the data and keep id and
                    // name from the earlier pick.
                    if (oneAdapter == null) {
                        oneAdapter = new PublishOneAdapter(mContext, oneList);
                        recyclerViewOne.setAdapter(oneAdapter);
                        recyclerViewOne.setLayoutManager(new GridLayoutManager(mContext, 2));
                        recyclerViewOne.addItemDecoration(new MyGridItemDecoration(10));
                        updateOneCategory(0);
                        oneAdapter.setOnItemClickListener(new CommonRecyclerAdapter.MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                updateOneCategory(position);
                            }
                        });
                    } else {
                        oneAdapter.setData(oneList);
                    }
                }
            }
            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }
    /**
     * 更新一级分类的数据
     */
    private void updateOneCategory(int position) {
        // Marks only the tapped entry as selected and copies its id and title; e.g. position 2 of
        // 4 gives flags false,false,true,false. On an empty list nothing matches, so id keeps its
        // previous value (0 at first).
        for (int i = 0; i < oneList.size(); i++) {
            oneList.get(i).isSelected = position == i;
            if (position == i) {
                id = oneList.get(i).id;
                name = oneList.get(i).title;
            }
        }
        oneAdapter.setData(oneList);
        // Every selection reloads the child grid for the newly chosen id.
        getData();
    }

    @Override
    protected void getData() {
        // The int id becomes the string parent id of the request, e.g. 12 becomes "12".
        HttpLoad.PublishModule.getOneCategory(mContext, TAG, id + "", new ResponseCallback<ResponseCategory>(mContext) {
            @Override
            public void onRequestSuccess(ResponseCategory object) {
                if (object.data != null) {
                    list.clear();
                    list.addAll(object.data);
                    // listView comes from the base class. The adapter and its click handler are
                    // created once, and later loads refill list in place.
                    if (adapter == null) {
                        adapter = new PublishItemAdapter(mContext, list);
                        listView.setAdapter(adapter);
                        listView.setLayoutManager(new GridLayoutManager(mContext, 2));
                        listView.addItemDecoration(new MyGridItemDecoration(10));
                        adapter.setOnItemClickListener(new CommonRecyclerAdapter.MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(mContext, AddGoodsActivity2.class);
                                Bundle bundle = new Bundle();
                                // list mirrors the adapter after setData, so position picks the
                                // child that was shown. oneId and oneName are read at click time,
                                // so they describe the currently selected parent.
                                bundle.putSerializable("bean", list.get(position));
                                bundle.putString("oneId", id + "");
                                bundle.putString("oneName", name);
                                bundle.putString("type", "1");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        adapter.setData(list);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }


}
