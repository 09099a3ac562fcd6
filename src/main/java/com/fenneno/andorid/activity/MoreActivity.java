/*
 * Builds the More screen from activity_more. onCreate reads the home init data once from
 * preferences and keeps it in mHomeInitEntity for the handlers that open web pages. Clicks on rows
 * 1 and 2 are set in onCreate, while rows 3 to 5 are handled by @OnClick methods that the
 * generated binder wires up. onResume checks the login state again each time the screen comes
 * back, so rows 1 and 3 show only while logged in.
 */
package com.fenneno.andorid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.HomeInitEntity;
import com.fenneno.andorid.hybrid.DpWebViewActivity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.LoginHelper;
import com.fenneno.andorid.utils.StringProtocol;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import java.util.HashMap;

/**
 * Screen of five rows. Row 1 logs out and row 3 opens FromActivity. Rows 2, 4 and 5 open
 * DpWebViewActivity with entries 2, 0 and 1 of the cached memberMore list; without the cached home
 * init data they do nothing.
 */
public class MoreActivity extends ActionBarActivity {
    @Bind(R.id.common_lllayout_horizontal_number_1)
    LinearLayout mCommonLllayoutHorizontalNumber1;
    @Bind(R.id.activity_main)
    LinearLayout mActivityMain;
    @Bind(R.id.common_lllayout_horizontal_number_2)
    LinearLayout mCommonLllayoutHorizontalNumber2;
    @Bind(R.id.common_lllayout_horizontal_number_3)
    LinearLayout mCommonLllayoutHorizontalNumber3;
    @Bind(R.id.common_lllayout_horizontal_number_4)
    LinearLayout mCommonLllayoutHorizontalNumber4;
    @Bind(R.id.common_lllayout_horizontal_number_5)
    LinearLayout mCommonLllayoutHorizontalNumber5;
    /**
     * Parsed once in onCreate and not read again later, so a change to the stored JSON while this
     * activity lives is not seen.
     */
    HomeInitEntity mHomeInitEntity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is inflated; the listener code below relies on the fields it fills.
        ButterKnife.bind(this);
        // An empty string, whether stored or returned as the default for a missing key, skips
        // parsing and leaves mHomeInitEntity null.
        String homeInitJson = PreferenceUtils.getString("home_init_crash", "");
        if (!TextUtils.isEmpty(homeInitJson)) {
            mHomeInitEntity = GsonUtils.fromJson(homeInitJson, HomeInitEntity.class);
        }

        mCommonLllayoutHorizontalNumber1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs through DPLoadingPage: load sends the request, and createLoadedView
                // clears the local login state and closes the screen.
                DPLoadingPage dpLoadingPage = new DPLoadingPage(MoreActivity.this) {
                    @Override
                    public View createLoadedView() {
                        // No view is returned; the screen is closed instead.
                        LoginHelper.cleanHead();
                        LoginHelper.setLogin(false);
                        MoreActivity.this.finish();
                        return null;
                    }

                    @Override
                    public LoadResult load() {
                        // The map from getMap is given the method name account.logout before load
                        // sends it.
                        StringProtocol stringProtocol = new StringProtocol(MoreActivity.this);
                        HashMap<String, String> map = stringProtocol.getMap();
                        map.put("method", "account.logout");
                        stringProtocol.load("xxx", map);

                        // SUCCEED is returned unconditionally; the outcome of stringProtocol.load
                        // is not checked.
                        return LoadResult.SUCCEED;
                    }
                };
                dpLoadingPage.show();
            }
        });

        mCommonLllayoutHorizontalNumber2.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (mHomeInitEntity == null) {
                                                                        return;
                                                                    }
                                                                    Intent intent=new Intent(MoreActivity.this, DpWebViewActivity.class);
                                                                    // memberMore needs at least three entries here,
                                                                    // since get(2) on a shorter list throws
                                                                    // IndexOutOfBoundsException.
                                                                    intent.putExtra("title", mHomeInitEntity.data.memberMore.get(2).title);
                                                                    intent.putExtra("url", mHomeInitEntity.data.memberMore.get(2).linkUrl);
                                                                    startActivity(intent);
                                                                }
                                                            }

        );

    }

    @OnClick(R.id.common_lllayout_horizontal_number_3)
    public void onclick() {
        Intent intent=new Intent(MoreActivity.this, FromActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.common_lllayout_horizontal_number_4)
    public void onclick4() {
        if (mHomeInitEntity == null) {
            return;
        }
        Intent intent = new Intent(MoreActivity.this, DpWebViewActivity.class);
        // Row 4 uses entry 0, so the list index does not follow the row number; an empty list
        // makes get(0) throw.
        intent.putExtra("title", mHomeInitEntity.data.memberMore.get(0).title);
        intent.putExtra("url", mHomeInitEntity.data.memberMore.get(0).linkUrl);
        startActivity(intent);
    }

    @OnClick(R.id.common_lllayout_horizontal_number_5)
    public void onclick5() {
        if (mHomeInitEntity == null) {
            return;
        }
        Intent intent = new Intent(MoreActivity.this, DpWebViewActivity.class);
        intent.putExtra("title", mHomeInitEntity.data.memberMore.get(1).title);
        intent.putExtra("url", mHomeInitEntity.data.memberMore.get(1).linkUrl);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, not only in onCreate, so coming back from a login or logout
        // flow updates these rows; GONE also removes them from the layout instead of leaving a
        // gap.
        mCommonLllayoutHorizontalNumber1.setVisibility(LoginHelper.isLogin() ? View.VISIBLE
                : View.GONE);
        mCommonLllayoutHorizontalNumber3.setVisibility(LoginHelper.isLogin() ? View.VISIBLE
                : View.GONE);
    }
}
