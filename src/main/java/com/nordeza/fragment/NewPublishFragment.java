/*
 * Shows a two-level category picker: a vertical list of top-level categories fetched with parent
 * id "0", and a two-column grid holding the children of the selected row. When the first top-level
 * load arrives, row 0 is selected. Every selection goes through updateOneCategory, which records
 * the row's id and title and then calls getData to load that row's children from the same
 * endpoint. Tapping a child opens AddGoodsActivity2 with the child bean, the selected parent's id
 * and title, and type "1". The fields id and name carry the selection from updateOneCategory into
 * getData and the grid's click handler.
 */
package com.nordeza.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

public class NewPublishFragment extends BaseFragment {

    /**
     * Set to the host activity in onCreateView; every request callback and adapter below uses it.
     */
    private Context mContext;

    @BindView(R.id.recyclerView_one)
    RecyclerView recyclerViewOne;
    /**
     * Parent id sent for the top-level request; it is never changed, so getOneCategory always asks
     * for the root level.
     */
    private String pid = "0";
    private PublishOneAdapter oneAdapter;
    /**
     * Backing list of oneAdapter. It is cleared and refilled in place, so the adapter keeps the
     * same list object across loads.
     */
    List<Category> oneList = new ArrayList<>();
    private PublishItemAdapter adapter;
    /**
     * Children of the selected top-level row and backing list of the grid adapter; the click
     * handler reads it by position, so it must match what the grid shows.
     */
    List<Category> list = new ArrayList<>();
    /**
     * Title of the selected top-level row, sent as "oneName" when a child is opened.
     */
    private String name;
    /**
     * Id of the selected top-level row; getData sends it as the parent id. It stays 0 until
     * updateOneCategory finds a row at the chosen position.
     */
    private int id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_fragment_publish, container, false);
        // Binding must happen before getOneCategory, because its callback writes to
        // recyclerViewOne.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        setSwipeLayout();
        // Starts the chain: top-level load, then selection of row 0, then the child load in
        // getData.
        getOneCategory();
        return view;
    }

    @Override
    protected void getData() {
        // Fetches the children of the selected top-level id through the same endpoint as the top
        // level. Null data leaves the grid unchanged; a failure empties it, since its children
        // belong to the row selected before.
        HttpLoad.PublishModule.getOneCategory(mContext, TAG, id + "", new ResponseCallback<ResponseCategory>(mContext) {
            @Override
            public void onRequestSuccess(ResponseCategory responseCategory) {
                if (responseCategory.data != null) {
                    list.clear();
                    list.addAll(responseCategory.data);
                    // Adapter, grid layout manager and item decoration are created only on the
                    // first successful load. Later loads only swap the data, so the spacing
                    // decoration is not added a second time.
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
                                // The child is read from list at tap time, so it belongs to the
                                // grid currently shown.
                                bundle.putSerializable("bean", list.get(position));
                                // id and name are also read at tap time, giving the parent that is
                                // selected when the child is tapped.
                                bundle.putString("oneId", String.valueOf(id));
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
            public void onReuquestFailed(ErrorBase errorBase) {
                list.clear();
                if (adapter != null) {
                    adapter.setData(list);
                }
            }
        });
    }

    /**
     * Loads the top-level categories. Null data or a failed request leaves the list and the
     * current selection as they are.
     */
    private void getOneCategory() {
        HttpLoad.PublishModule.getOneCategory(mContext, TAG, pid, new ResponseCallback<ResponseCategory>(mContext) {
            @Override
            public void onRequestSuccess(ResponseCategory responseCategory) {
                if (responseCategory.data != null) {
                    oneList.clear();
                    oneList.addAll(responseCategory.data);
                    if (oneAdapter == null) {
                        oneAdapter = new PublishOneAdapter(mContext, oneList);
                        recyclerViewOne.setAdapter(oneAdapter);
                        recyclerViewOne.setLayoutManager(new LinearLayoutManager(mContext));
                        // Only the first load selects row 0 and so fetches its children. Later
                        // loads replace the rows but keep id and name unchanged.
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
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    /**
     * Sets isSelected on the row at position and clears it on every other row, then copies that
     * row's id and title. For example, position 2 of 4 rows leaves rows 0, 1 and 3 unselected and
     * takes id and name from row 2. An out-of-range position selects nothing and keeps the
     * previous id.
     */
    private void updateOneCategory(int position) {
        for (int i = 0; i < oneList.size(); i++) {
            oneList.get(i).isSelected = (position == i);
            if (position == i) {
                id = oneList.get(i).id;
                name = oneList.get(i).title;
            }
        }
        oneAdapter.setData(oneList);
        // Must come after id is assigned, since getData builds its request from id.
        getData();
    }
}
