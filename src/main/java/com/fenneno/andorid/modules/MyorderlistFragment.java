/*
 * Shows one tab of the user's orders. newInstance records the tab position in the arguments.
 * onCreateView builds a DPLoadingPage: its load() requests order.list with a filter chosen by that
 * position and copies the orders into the shared data list, and its createLoadedView shows that
 * same list in a RecyclerView. onActivityCreated calls show() on that page, and tapping an order
 * opens OrderDetailActivity for its order_id.
 */
package com.fenneno.andorid.modules;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.OrderDetailActivity;
import com.fenneno.andorid.entity.OrderListEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.view.LoadingPage;
import com.fenneno.andorid.view.adapter.MyorderAdapter;
import com.telrilor.lyfframework.base.BaseFragment;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;
import com.telrilor.lyfframework.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyorderlistFragment extends BaseFragment {

    /**
     * The adapter is given this list instance, so load() refills it in place rather than replacing
     * it.
     */
    public List<OrderListEntity.DataEntity> data = new ArrayList<>();
    private String mType;
    private DPLoadingPage mDpLoadingPage;

    /**
     * Holds the last parsed reply; each load() call overwrites it.
     */
    OrderListEntity mOrderListEntity;
    /**
     * Tab index read from the arguments in onCreateView. It chooses the order.list filter and is
     * passed to the adapter.
     */
    int position;
    private LoadingPage mPage;

    /**
     * The type is assigned to its field; the position goes in the arguments bundle, which the
     * system hands back to a fragment it makes anew (after a rotation or a restart) with the no-arg
     * constructor. data starts empty and load() fills it.
     */
    public static MyorderlistFragment newInstance(String type, int position) {
        MyorderlistFragment newFragment = new MyorderlistFragment();
        newFragment.mType = type;
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        newFragment.setArguments(arguments);
        return newFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is non-null only when the fragment was made through newInstance, and this
        // line depends on that.
        position = getArguments().getInt("position");
        mDpLoadingPage = new DPLoadingPage(getActivity()) {
            @Override
            public View createLoadedView() {
                View view = View.inflate(getContext(), R.layout.refresh_recyclerview, null);
                RefreshRecyclerView recyclerView = (RefreshRecyclerView) view.findViewById(R.id.id_recyclerview);
                MyorderAdapter adapter = new MyorderAdapter(MyorderlistFragment.this, data,position);

                RecyclerViewManager.with(adapter, new LinearLayoutManager(getActivity()))
                        .setMode(RecyclerMode.NONE)
                        .setOnItemClickListener((holder, position) -> {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("order_id", data.get(position).order_id);
                            // Started from the fragment with request code 0, so the result is
                            // delivered to this fragment's onActivityResult.
                            MyorderlistFragment.this.startActivityForResult(intent, 0);
                        })
                        .into(recyclerView, getActivity());

                return view;
            }

            @Override
            public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(MyorderlistFragment.this.getActivity());
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method, "order.list");
                // Tab filters: 0 asks for finished orders, 1 for unpaid, 2 for unconfirmed and 3
                // for unfinished. Position 4, or any other position, sends no flag.
                if (position == 0) {
                    map.put("isfinish", "true");
                } else if (position == 1) {
                    map.put("ispayed", "false");
                } else if (position == 2) {
                    map.put("isconfirm","false");
                } else if (position == 3) {
                    map.put("isfinish","false");
                } else if (position == 4) {

                }
                map.put("pno","0");
                // Page 0 with a page size of Integer.MAX_VALUE (2147483647) asks for all matching
                // orders in a single page.
                map.put("psize",Integer.MAX_VALUE+"");
                String json = stringProtocol.load("x",map);
                DPLoadingPage.LoadResult loadResult;
                try {
                    mOrderListEntity = GsonUtils.fromJson(json, OrderListEntity.class);
                    // A null reply, missing data or an empty list gives EMPTY, and data keeps
                    // whatever it held before.
                    if (mOrderListEntity == null|| mOrderListEntity.data == null||mOrderListEntity.data.size()==0) {
                        loadResult = DPLoadingPage.LoadResult.EMPTY;
                    } else {
                        // Clearing first makes a reload replace the list instead of appending to
                        // it.
                        data.clear();
                        data.addAll(mOrderListEntity.data);
                        loadResult = DPLoadingPage.LoadResult.SUCCEED;
                    }

                } catch (Exception e) {
                    // A parse failure is also reported as EMPTY instead of being thrown.
                    loadResult = DPLoadingPage.LoadResult.EMPTY;
                }
                return loadResult;
            }
        };
        // The loading page itself is returned as the fragment's root view.
        return mDpLoadingPage;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // show() is called here, after onCreateView has created the page, so mDpLoadingPage is
        // already set.
        mDpLoadingPage.show();
    }
}
