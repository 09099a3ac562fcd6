/*
 * Shows one product's detail screen. onCreate adds the intent's product id to a preference-backed
 * history list, then builds two DPLoadingPage instances that fetch "product.detail" and
 * "assess.list" through StringProtocol. The detail page's loaded view is the inflated good_item
 * layout that ButterKnife bound earlier. initView fills its frames with holders and puts the
 * single WebView in the lower frame. A three-button radio group then swaps that frame between the
 * description page, a parameter list and an assessment list. mCommonEntity, written by the second
 * page's load, is the shared state the third tab reads.
 */
package com.fenneno.andorid.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.CommonEntity;
import com.fenneno.andorid.entity.GoodDetailEntity;
import com.fenneno.andorid.modules.MainActivity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.ScrollViewContainer;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.BadgeView;
import com.fenneno.andorid.view.MyListView;
import com.fenneno.andorid.view.SelectPopupWindow;
import com.fenneno.andorid.view.adapter.CommonAdapter;
import com.fenneno.andorid.view.adapter.DefaultAdapter;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.fenneno.andorid.view.holder.GoodAddressHolder;
import com.fenneno.andorid.view.holder.GoodCXHolder;
import com.fenneno.andorid.view.holder.GoodCarouselHolder;
import com.fenneno.andorid.view.holder.GoodCommentHolder;
import com.fenneno.andorid.view.holder.GoodInfoHolder;
import com.fenneno.andorid.view.holder.GoodPriceHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;
import com.telrilor.lyfframework.utils.FrescoUtils;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;
import com.telrilor.lyfframework.views.action.TextAction;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class GoodDetailsActivity extends ActionBarActivity {

    @Bind(R.id.common_fllayout_horizontal_number_1)
    FrameLayout mCommonFllayoutHorizontalNumber1;
    @Bind(R.id.fl_info)
    FrameLayout mFlInfo;
    @Bind(R.id.fl_price)
    FrameLayout mFlPrice;
    @Bind(R.id.fl_cx)
    FrameLayout mFlCx;
    @Bind(R.id.fl_address)
    FrameLayout mFlAddress;
    @Bind(R.id.fl_comment)
    FrameLayout mFlComment;
    @Bind(R.id.sv)
    ScrollView mSv;
    @Bind(R.id.fl_webview)
    FrameLayout mFlWebview;
    @Bind(R.id.scrollview)
    ScrollViewContainer mScrollview;
    @Bind(R.id.common_tv_horizontal_number_4)
    TextView mCommonTvHorizontalNumber4;
    @Bind(R.id.common_tv_horizontal_number_5)
    TextView mCommonTvHorizontalNumber5;
    @Bind(R.id.rl)
    RelativeLayout mRl;
    @Bind(R.id.rg_btn_1)
    RadioButton mRgBtn1;
    @Bind(R.id.rg_btn_2)
    RadioButton mRgBtn2;
    @Bind(R.id.rg_btn_3)
    RadioButton mRgBtn3;
    @Bind(R.id.rg_group)
    RadioGroup mRgGroup;
    @Bind(R.id.rl_add_car)
    RelativeLayout rlAddCar;
    /**
     * Created once in initWebView and moved in and out of mFlWebview as tabs change.
     */
    private WebView mWebView;
    /**
     * Null until the detail page's createLoadedView parses the response; showDialog passes it on
     * as it stands.
     */
    private GoodDetailEntity mGoodDetailEntity;
    /**
     * Product id from the intent extra "id"; it goes into both requests and the CommentActivity
     * intent.
     */
    private String mId;
    /**
     * Written by the comment page's load(); read by its createLoadedView and by the third tab,
     * which treats null or empty as "nothing to show".
     */
    CommonEntity mCommonEntity;
    /**
     * Created lazily by initCarNumber the first time the cart count is positive.
     */
    BadgeView mBadge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Declared final so the anonymous detail page can return it as its loaded view once the
        // data is in.
        final View view = View.inflate(this, R.layout.good_item, null);
        // Binding uses the detached view, not the content view, so the fields point at good_item's
        // children; this must run before initCarNumber, which reads rlAddCar.
        ButterKnife.bind(this, view);
        initWebView();
        initCarNumber();
        mId = getIntent().getStringExtra("id");
        // The history is a JSON array of id strings, with "[]" as the first-visit default. For
        // example, "[\"12\"]" plus id 34 is saved as "[\"12\",\"34\"]". An id already present is
        // appended again.
        String str = PreferenceUtils.getString(PrefrenceKey.produst_id, "[]");
        Type type = new TypeToken<List<String>>() {}.getType();
        // The TypeToken gives Gson the generic List<String> type, which plain List.class could not
        // express.
        List<String> stringList = new Gson().fromJson(str,type);
        stringList.add(mId);
        PreferenceUtils.edit().putString(PrefrenceKey.produst_id,GsonUtils.toJson(stringList)).apply();
        DPLoadingPage detailPage = new DPLoadingPage(this) {
            // Carries the response text from load() to createLoadedView.
            String json;

            @Override
            public View createLoadedView() {
                // Parses the text stored in the json field by load() below; only reached after
                // load() returned SUCCEED.
                mGoodDetailEntity = GsonUtils.fromJson(json, GoodDetailEntity.class);
                initView(mGoodDetailEntity);
                return view;

            }

            @Override
            public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(GoodDetailsActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put("method", "product.detail");
                map.put("product_id", mId);
                // TextUtils.isEmpty treats both null and "" as empty, so either result yields
                // LoadResult.EMPTY.
                json = stringProtocol.load("product.detail", map);
                return (!TextUtils.isEmpty(json)) ? LoadResult.SUCCEED : LoadResult.EMPTY;
            }
        };
        detailPage.show();
        // The content view is the loading page itself, which hosts whichever state it is in; the
        // bound good_item view appears only through createLoadedView.
        setContentView(detailPage);

        DPLoadingPage commentPage = new DPLoadingPage(this) {
            @Override
            public View createLoadedView() {
                View inflate = View.inflate(GoodDetailsActivity.this, R.layout.refresh_recyclerview, null);
                RefreshRecyclerView recyclerview = (RefreshRecyclerView) inflate.findViewById(R.id.id_recyclerview);
                // load() assigns mCommonEntity before returning SUCCEED, and createLoadedView
                // comes after that.
                CommonAdapter commonAdapter = new CommonAdapter(GoodDetailsActivity.this, mCommonEntity.data);
                RecyclerViewManager.with(commonAdapter, new LinearLayoutManager(GoodDetailsActivity.this))
                        .setMode(RecyclerMode.NONE)
                        .into(recyclerview, GoodDetailsActivity.this);
                return null;
            }

            @Override
            public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(GoodDetailsActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method, "assess.list");
                map.put("product_id", mId);
                String json = stringProtocol.load("xx", map);
                LoadResult result;
                if (!TextUtils.isEmpty(json)) {
                    // This assignment is the only place in this class that sets mCommonEntity.
                    mCommonEntity = GsonUtils.fromJson(json, CommonEntity.class);
                    result = LoadResult.SUCCEED;
                } else {
                    UIUtils.showToastSafe("暂无数据");
                    result = LoadResult.EMPTY;
                }
                return result;

            }
        };
        // commentPage is not added to any layout here; what reaches the screen from it is the data
        // its load() stores for the third tab.
        commentPage.show();
    }

    /**
     * Builds the product sections from the parsed detail, then installs the tab listener that
     * controls the lower frame.
     */
    private void initView(final GoodDetailEntity data) {
        GoodCarouselHolder carouselHolder = new GoodCarouselHolder(this);
        // Every section holder receives the same data.data object; only the carousel gets an
        // explicit refreshView call here.
        carouselHolder.setData(data.data);
        carouselHolder.refreshView();
        mCommonFllayoutHorizontalNumber1.addView(carouselHolder.getRootView());
        GoodInfoHolder infoHolder = new GoodInfoHolder(this);
        infoHolder.setData(data.data);
        mFlInfo.addView(infoHolder.getRootView());
        GoodPriceHolder priceHolder = new GoodPriceHolder();
        priceHolder.setData(data.data);
        mFlPrice.addView(priceHolder.getRootView());
        GoodCXHolder cxHolder = new GoodCXHolder();
        cxHolder.setData(data.data);
        mFlCx.addView(cxHolder.getRootView());
        GoodAddressHolder addressHolder = new GoodAddressHolder();
        addressHolder.setData(data.data);
        mFlAddress.addView(addressHolder.getRootView());
        mFlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodDetailsActivity.this, MapDetailActivity.class);
                // putExtra accepts data.data only as a Serializable or Parcelable, so DataEntity
                // must be one of those.
                intent.putExtra("bean", data.data);
                startActivity(intent);
            }
        });
        GoodCommentHolder commentHolder = new GoodCommentHolder();
        commentHolder.setData(data.data);
        mFlComment.addView(commentHolder.getRootView());
        // Opens CommentActivity with the same "id" extra key this activity reads.
        commentHolder.getRootView().setOnClickListener(view -> {
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("id", mId);
            startActivity(intent);
        });
        // The description page is the lower frame's content before any tab is chosen.
        mWebView.loadUrl(data.data.descurl);
        mFlWebview.addView(mWebView);
        // i is the id of the newly checked button. Each case gives that button the img_histroy
        // background and clears the other two with resource 0.
        mRgGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rg_btn_1:
                    mRgBtn1.setBackgroundResource(R.mipmap.img_histroy);
                    mRgBtn2.setBackgroundResource(0);
                    mRgBtn3.setBackgroundResource(0);
                    // mWebView must be detached before it is added again, because a view that
                    // still has a parent cannot be added to another one.
                    mFlWebview.removeAllViews();
                    // Each return to this tab reloads descurl from the start.
                    mWebView.loadUrl(data.data.descurl);
                    mFlWebview.addView(mWebView);
                    break;
                case R.id.rg_btn_2:
                    mRgBtn1.setBackgroundResource(0);
                    mRgBtn2.setBackgroundResource(R.mipmap.img_histroy);
                    mRgBtn3.setBackgroundResource(0);
                    mFlWebview.removeAllViews();
                    // A missing or empty params list shows the empty_view placeholder instead of a list.
                    if (data == null || data.data == null || data.data.params == null || data.data.params.size() <= 0) {
                        View inflate = UIUtils.inflate(R.layout.empty_view);
                        mFlWebview.addView(inflate);
                    } else {
                        // A new list is built on every switch to this tab; the previous one was
                        // removed just above.
                        MyListView listView = new MyListView(UIUtils.getContext());
                        // DefaultAdapter takes the list view and the params items and asks
                        // getHolder for one holder per row.
                        DefaultAdapter<GoodDetailEntity.DataEntity.ParamsEntity> adapter = new DefaultAdapter<GoodDetailEntity.DataEntity.ParamsEntity>(listView, data.data.params) {
                            @Override
                            protected BaseHolder getHolder() {
                                return new BaseHolder<GoodDetailEntity.DataEntity.ParamsEntity>() {
                                    TextView tv1, tv2;

                                    @Override
                                    protected View initView() {
                                        // Inflates a label/value row once and keeps its two
                                        // TextViews, so refreshView can set text without searching
                                        // again.
                                        View inflate = View.inflate(UIUtils.getContext(), R.layout.item_gooddetail_pram, null);
                                        tv1 = (TextView) inflate.findViewById(R.id.tv1);
                                        tv2 = (TextView) inflate.findViewById(R.id.tv2);
                                        return inflate;
                                    }

                                    @Override
                                    public void refreshView() {
                                        // getData returns the params entry this holder currently
                                        // shows.
                                        GoodDetailEntity.DataEntity.ParamsEntity param = getData();
                                        tv1.setText(param.label);
                                        tv2.setText(param.value);
                                    }
                                };
                            }
                        };
                        listView.setAdapter(adapter);
                        mFlWebview.addView(listView);
                    }
                    break;
                case R.id.rg_btn_3:
                    mRgBtn1.setBackgroundResource(0);
                    mRgBtn2.setBackgroundResource(0);
                    mRgBtn3.setBackgroundResource(R.mipmap.img_histroy);
                    mFlWebview.removeAllViews();
                    // The check covers three cases: the assess.list load has not succeeded yet, it
                    // returned no list, or the list is empty. All three show the same empty_view
                    // placeholder.
                    if (mCommonEntity == null|| mCommonEntity.data == null ||mCommonEntity.data.size() <= 0) {
                        View inflate = UIUtils.inflate(R.layout.empty_view);
                        mFlWebview.addView(inflate);
                    } else {
                        MyListView listView = new MyListView(UIUtils.getContext());

                        // Uses the same pattern as the params tab, but the rows come from
                        // mCommonEntity.data.
                        DefaultAdapter<CommonEntity.DataEntity> adapter = new DefaultAdapter<CommonEntity.DataEntity>(listView, mCommonEntity.data) {

                            @Override
                            protected BaseHolder getHolder() {
                                return new BaseHolder<CommonEntity.DataEntity>() {
                                    SimpleDraweeView mImg;
                                    TextView mCommonTvHorizontalNumber1;
                                    TextView mCommonTvHorizontalNumber2;

                                    @Override
                                    protected View initView() {
                                        View inflate = View.inflate(UIUtils.getContext(), R.layout.item_common_menu, null);
                                        mImg = (SimpleDraweeView) inflate.findViewById(R.id.img);
                                        mCommonTvHorizontalNumber2 = (TextView) inflate.findViewById(R.id.common_tv_horizontal_number_2);
                                        mCommonTvHorizontalNumber1 = (TextView) inflate.findViewById(R.id.common_tv_horizontal_number_1);
                                        return inflate;
                                    }

                                    @Override
                                    public void refreshView() {
                                        CommonEntity.DataEntity comment = getData();
                                        // FrescoUtils draws the reviewer's photo_url into the
                                        // drawee view; the two TextViews get nick_name and
                                        // content.
                                        FrescoUtils.displayUrl(mImg, comment.photo_url);
                                        mCommonTvHorizontalNumber2.setText(comment.nick_name);
                                        mCommonTvHorizontalNumber1.setText(comment.content);
                                    }
                                };
                            }
                        };
                        listView.setAdapter(adapter);
                        mFlWebview.addView(listView);
                    }
                    break;
            }
        });
    }

    private void initWebView() {
        // The single WebView is reused across tab switches and destroyed in onDestroy.
        mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        // setWebContentsDebuggingEnabled exists from API 19 on and is static, so it applies to
        // every WebView in the process; only a debuggable build turns it on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }
        // These two file-URL access setters exist only from API 16 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // 取消滚动条白边效果
        mWebView.setVerticalScrollbarOverlay(false);
        // 支持viewport元标签
        settings.setUseWideViewPort(true);
        //是否支持内置的缩放机制，该机制整合了滑动缩放和双点缩放
        settings.setBuiltInZoomControls(false);
        //启用JavaScript，默认是false
        settings.setJavaScriptEnabled(true);
        //启用Dom存储API， 默认是false
        settings.setDomStorageEnabled(true);
        //启用数据库存储API，默认是false
        settings.setDatabaseEnabled(true);
        // 支持多窗口，默认是false
        settings.setSupportMultipleWindows(false);
        //设置是否允许使用可以缩放的功能
        settings.setSupportZoom(true);
        //不允许访问文件
        settings.setAllowFileAccess(false);
        //以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        //提高渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // setMixedContentMode exists from API 21. Compatibility mode follows browser-like rules,
        // so an HTTPS page may still load some insecure subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @OnClick(R.id.common_tv_horizontal_number_5)
    public void showDialog() {
        // mGoodDetailEntity is assigned in createLoadedView just before initView, so the popup
        // gets the parsed detail once that has run.
        SelectPopupWindow menuWindow = new SelectPopupWindow(this,mGoodDetailEntity);
        //显示窗口
        menuWindow.showAtLocation(this.findViewById(R.id.fl_info), Gravity.TOP, 0, 0); //设置layout在PopupWindow中显示的位置
    }
    private void initShareInfo() {
        // Builds an icon-only TextAction with empty text and appends it to the action title bar.
        TextAction mSearchAction = new TextAction(this, "", R.mipmap.menu, 1);
        mSearchAction.setHorizontalRule(1);
        getActionTitleBar().addAction(mSearchAction);
    }

    @Override
    public void addDefaultReturnAction() {
        // The action is created once, so later calls reuse the same object and its listener.
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou, 0);
            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(view -> {
                // 5.0以上版本动画退出
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            });
        }
        // When the title bar is absent, the action is still created but is not added.
        if (getActionTitleBar() != null) {
            getActionTitleBar().addAction(mReturnAction);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind runs the generated ViewBinder.unbind, which nulls the seventeen bound fields,
        // mScrollview among them.
        ButterKnife.unbind(this);
        if (mWebView != null) {
            // destroy releases the WebView's resources; mWebView must not be used after this.
            mWebView.destroy();
        }
        if (mScrollview != null) {
            mScrollview = null;
        }
        if (mScrollview != null) {
            mScrollview.destroyDrawingCache();
            mScrollview = null;
        }

    }
    public void show(){
        // Calendar.MONTH is zero-based (0 is January), and DatePickerDialog takes and returns
        // months the same way, so the values pass through unchanged.
        final Calendar c = Calendar.getInstance();                         //用来获取日期和时间
    /* 使用DatePickerDialog获取日期,效果就是一个弹出框*/
//            第二个参数是日期监听器(设置监听事件)一旦用户设置完日期点击确定后会调用这个类的onDateSet方法，从而获取到你设置的日期
        DatePickerDialog d = new DatePickerDialog(this,
                (datePicker, year1, month1, day1) -> {
                    // The chosen date is written only into the local calendar c.
                    c.set(year1, month1, day1);                            //设置日历中年月日的值
                }, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        d.show();
    }

    @OnClick(R.id.rl_add_car)
    public void gotoCart() {
        // Both the extra's key and its value are "gotocar"; it goes to MainActivity with the new
        // intent.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("gotocar", "gotocar");
        startActivity(intent);
    }

    /**
     * Syncs the cart badge with the stored "carNumber" count. There are four cases: no badge and a
     * positive count creates one; a badge and a positive count updates it; a badge and zero hides
     * it; no badge and zero does nothing. A negative count matches no branch and leaves any badge
     * as it is.
     */
    public void initCarNumber() {
        // A missing preference reads as 0, so no badge is created.
        int carNumber = PreferenceUtils.getInt("carNumber", 0);
        // Example: with count 3 on the first call, a top-right badge showing "3" is attached to
        // rlAddCar; the view's tag then holds the badge for other code.
        if (mBadge == null && carNumber > 0) {
            mBadge = new BadgeView(this, rlAddCar);
            mBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            mBadge.setBadgeMargin(5);
            mBadge.setTextSize(8);
            mBadge.setText(String.valueOf(carNumber));
            mBadge.show();
            rlAddCar.setTag(mBadge);
        } else if (mBadge != null && carNumber > 0) {
            mBadge.setText(String.valueOf(carNumber));
            mBadge.show();
        } else if (mBadge != null && carNumber == 0) {
            mBadge.hide();
        }
    }
}
