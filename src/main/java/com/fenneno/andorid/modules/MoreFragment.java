/*
 * Inflates the activity_more layout as this tab's content and sends a tap on any of its five
 * numbered rows to MoreActivity. Each time the tab is shown, rows 1 and 3 are shown or hidden by
 * the current login state.
 */
package com.fenneno.andorid.modules;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.MoreActivity;
import com.fenneno.andorid.utils.LoginHelper;
import com.telrilor.lyfframework.base.BaseFragment;

/**
 * The More tab: MoreActivity's rows. The rows are handled by MoreActivity, so a tap on any of them
 * opens it.
 */
public class MoreFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Kept so onFragmentShowed can find rows 1 and 3 again; it is set only in onCreateView, which
     * must run first.
     */
    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root takes no layout params from container.
        mView = View.inflate(getActivity(), R.layout.activity_more, null);
        // All five rows share one listener, and onClick never checks which view was tapped.
        mView.findViewById(R.id.common_lllayout_horizontal_number_1).setOnClickListener(this);
        mView.findViewById(R.id.common_lllayout_horizontal_number_2).setOnClickListener(this);
        mView.findViewById(R.id.common_lllayout_horizontal_number_3).setOnClickListener(this);
        mView.findViewById(R.id.common_lllayout_horizontal_number_4).setOnClickListener(this);
        mView.findViewById(R.id.common_lllayout_horizontal_number_5).setOnClickListener(this);
        return mView;
    }

    @Override
    public void onClick(View v) {
        // The same screen opens for every row, and the intent carries nothing about the tapped
        // one.
        startActivity(new Intent(getActivity(), MoreActivity.class));
    }

    /**
     * Shows the rows MoreActivity shows: logout and row 3 only while logged in.
     */
    @Override
    protected void onFragmentShowed() {
        super.onFragmentShowed();
        // Login state is read on every show, so logging in or out elsewhere takes effect the next
        // time this tab appears.
        mView.findViewById(R.id.common_lllayout_horizontal_number_1).setVisibility(LoginHelper.isLogin() ? View.VISIBLE : View.GONE);
        mView.findViewById(R.id.common_lllayout_horizontal_number_3).setVisibility(LoginHelper.isLogin() ? View.VISIBLE : View.GONE);
    }
}
