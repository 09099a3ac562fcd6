/*
 * Shows a fixed message history read from the app's assets, with no network request. onCreate
 * inflates a RefreshRecyclerView, fills a MessageHistoyrAdapter with the list parsed from
 * message_history.json, attaches it in RecyclerMode.NONE and puts the inflated view into mLoadPage
 * as a loaded page. addDefaultReturnAction supplies the title bar's back action as an image-only
 * TextAction that closes the screen.
 */
package com.fenneno.andorid.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.MessageHistoryEntity;
import com.fenneno.andorid.view.LoadingPage;
import com.fenneno.andorid.view.adapter.MessageHistoyrAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;
import com.telrilor.lyfframework.views.action.TextAction;

import java.io.InputStreamReader;
import java.util.List;

public class MessageHistroyActivity extends ActionBarActivity {
    @Bind(R.id.loadPage) LoadingPage mLoadPage;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loadingpage_view);
        ButterKnife.bind(this);
        View inflate = View.inflate(MessageHistroyActivity.this, R.layout.refresh_recyclerview, null);
        RefreshRecyclerView mRefresh = (RefreshRecyclerView) inflate.findViewById(R.id.id_recyclerview);
        List<MessageHistoryEntity> messageList = getMessageHistory(this);
        MessageHistoyrAdapter messageHistoyrAdapter = new MessageHistoyrAdapter(this, messageList);
        RecyclerViewManager.with(messageHistoyrAdapter, new LinearLayoutManager(this))
                .setMode(RecyclerMode.NONE)
                .into(mRefresh, this);
        mLoadPage.showPage(LoadingPage.LoadResult.SUCCEED, inflate);
    }

    private static List<MessageHistoryEntity> getMessageHistory(Context context) {
        // Stays null when the asset is missing or cannot be parsed; the exception is printed and
        // null is what the adapter receives.
        List<MessageHistoryEntity> list = null;
        try {
            // The anonymous TypeToken subclass carries the generic List<MessageHistoryEntity> type
            // to Gson, which a plain List.class could not express.
            list = new Gson().fromJson(new InputStreamReader(context.getAssets().open("message_history.json")), new TypeToken<List<MessageHistoryEntity>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override public void addDefaultReturnAction() {
        // The action is built only once; later calls reuse it and just add it to the title bar
        // again.
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou, 0);
            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(v -> {
                // finishAfterTransition exists only from API 21 on, so older devices fall back to
                // a plain finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            });
        }
        if (getActionTitleBar() != null) {
            getActionTitleBar().addAction(mReturnAction);
        }
    }
}
