/*
 * Shows the shopping cart and its checkout. initCart fetches the cart with the cart.get method,
 * refills the shared product list and cartEntity, and builds a pull-down list plus a total bar.
 * The bar's button requests order.confirmorder and opens the order screen with the raw reply. The
 * cart count is stored in the carNumber preference and posted on EventBus as a
 * ShopCarNumberEntity, which this fragment also receives, along with CartEvnet updates to a line's
 * design_id. Calls follow the lifecycle: onCreate registers, onCreateView binds the views,
 * onActivityCreated makes the first load, and onDestroy undoes registration and binding.
 */
package com.fenneno.andorid.modules;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.MessaegCenterActivity;
import com.fenneno.andorid.entity.CartEntity;
import com.fenneno.andorid.entity.CartEvnet;
import com.fenneno.andorid.entity.ShopCarNumberEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.LogUtils;
import com.fenneno.andorid.utils.LoginHelper;
import com.fenneno.andorid.utils.NumberUtils;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.BadgeView;
import com.fenneno.andorid.view.adapter.CartInitAdapter;
import com.fenneno.andorid.view.holder.TotalHolder;
import com.telrilor.lyfframework.base.BaseFragment;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.listener.OnPullDownListener;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;
import com.telrilor.lyfframework.views.clickshow.ClickShowTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车的fragment
 */
public class CartFragment extends BaseFragment {
    /**
     * Views bound by ButterKnife in onCreateView and set to null again in onDestroy. A tab left for
     * another keeps them, so a count or a load that arrives meanwhile still finds them.
     */
    @Bind(R.id.common_img_horizontal_number_1)
    ImageView mCommonImgHorizontalNumber1;
    @Bind(R.id.tv_tag)
    TextView mTvTag;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.common_lllayout_horizontal_number_1)
    LinearLayout mCommonLllayoutHorizontalNumber1;
    @Bind(R.id.tv_edit)
    ClickShowTextView mTvEdit;
    @Bind(R.id.common_fllayout_horizontal_number_1)
    FrameLayout mFrameLayout;
    @Bind(R.id.common_fllayout_horizontal_number_2)
    FrameLayout mFrameLayout2;
    /**
     * The one list of cart lines, created in onCreate, passed to the adapter and refilled in place
     * by each load. The checkout scan and the CartEvnet handler read it at the time they run.
     */
    public List<CartEntity.DataEntity.ItemsEntity.ProductEntity> product;
    private RefreshRecyclerView mRecyclerView;
    /**
     * Built by the first loaded page and afterwards only given new data, so the same adapter is
     * used across reloads.
     */
    private CartInitAdapter mCartInitAdapter;
    /**
     * Edit mode. It is kept across reloads because each loaded page reapplies it to the adapter.
     * It is set to false when the cart empties or a changed count is seen.
     */
    private boolean editing = false;
    /**
     * Recomputed on every checkout click; true only when no line has design_id "0".
     */
    private boolean allDesignsSet = true;
    BadgeView mBadge = null;
    private BadgeView badge = null;
    /**
     * The total bar holding the checkout button; null until a load finds lines, then replaced by a
     * new one on each such load.
     */
    private TotalHolder mTotalHolder;
    /**
     * The page of the latest initCart call; onFragmentShowed swaps its content for the empty
     * layout.
     */
    private DPLoadingPage mDpLoadingPage;
    /**
     * The last parsed cart reply, written by both the first load and a pull-down load and read
     * when views are built.
     */
    CartEntity cartEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product = new ArrayList<CartEntity.DataEntity.ItemsEntity.ProductEntity>();
        // Registered for the fragment's lifetime, not its view's, so both onEventMainThread
        // handlers can run while the cart is off screen until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and bound at once, so every view field is set before
        // onActivityCreated calls initCart.
        View view = View.inflate(getActivity(), R.layout.fragment_cart, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs only now, after binding, because initCart writes into mFrameLayout2
        // and its page touches mTvEdit.
        initCart();
    }

    /**
     * 初始化购物车
     */
    public void initCart() {
        // Each call builds a new page. Its load() fetches and parses the cart and refills product,
        // and its createLoadedView builds the list and total bar from that data.
        mDpLoadingPage = new DPLoadingPage(getActivity()) {
            @Override
            public View createLoadedView() {
                mTvEdit.setVisibility(product.size() == 0 ? View.GONE : View.VISIBLE);
                // With no lines the total shows "0.00" and its bar is hidden.
                if (product.size() == 0) {
                    if (mTotalHolder != null) {
                        mTotalHolder.setData("0.00");
                        mTotalHolder.refreshView();
                        mTotalHolder.getRootView().setVisibility(View.GONE);
                    }
                    // The count is stored before it is posted because
                    // onEventMainThread(ShopCarNumberEntity) reads the carNumber preference, not
                    // the event's number. A stored zero makes that handler reset the edit label
                    // and hide the edit button.
                    PreferenceUtils.edit().putInt("carNumber", 0).apply();
                    eventPostCarNumber(0);
                } else {
                    // With lines, the server's number string is both stored and posted. For
                    // example, "3" stores 3 and posts 3. If the string is empty, nothing is stored
                    // or posted and the previous count stays.
                    if (cartEntity != null && cartEntity.data != null && !TextUtils.isEmpty(cartEntity.data.number)) {
                        if (!TextUtils.isEmpty(cartEntity.data.number))
                            PreferenceUtils.edit().putInt("carNumber", Integer.parseInt(cartEntity.data.number)).apply();
                        eventPostCarNumber(Integer.parseInt(cartEntity.data.number));
                    }
                }
                // A fresh content view and list are made for every load, so mRecyclerView always
                // points at the newest one.
                View contentView = View.inflate(getActivity(), R.layout.fragment_cart_content, null);
                mRecyclerView = (RefreshRecyclerView) contentView.findViewById(R.id.id_recyclerview);
                // The list this page shows; an earlier page's load that ends later sets mRecyclerView
                // to its own list, and a pull must still close the one pulled.
                final RefreshRecyclerView pulled = mRecyclerView;
                if (mCartInitAdapter == null)
                    mCartInitAdapter = new CartInitAdapter(CartFragment.this, cartEntity, product);
                else
                    mCartInitAdapter.setData(cartEntity, product);
                // Reapplies edit mode so that a reload keeps delete mode on if it was on before.
                mCartInitAdapter.setEdit(editing);
                // Only pull-down refresh is enabled. The refresh uses its own loading page, which
                // is shown but not added to any view here, so its views only hand the new cart to
                // the adapter and the total bar and end the refresh indicator.
                RecyclerViewManager.with(mCartInitAdapter, new LinearLayoutManager(getActivity())).setMode(RecyclerMode.TOP).setOnPullDownListener(new OnPullDownListener() {
                    @Override
                    public void onPullDown() {
                        // Each pull builds its own page. Its load overwrites cartEntity before its
                        // createLoadedView copies that reply's lines into the shared list.
                        DPLoadingPage dpLoadingPage = new DPLoadingPage(getActivity()) {
                            @Override
                            public View createLoadedView() {
                                // The shown lines are replaced here, on the main thread.
                                product.clear();
                                product.addAll(cartEntity.data.items.product);
                                mCartInitAdapter.setData(cartEntity, product);
                                // The total is shown to two decimals via
                                // NumberUtils.twoDecimalpoint on the last total bar built, which a
                                // page with lines always creates.
                                mTotalHolder.setData(NumberUtils.twoDecimalpoint(cartEntity.data.total_amount));
                                pulled.onRefreshCompleted();
                                return null;
                            }

                            @Override
                            protected View createEmptyView() {
                                // An empty or unparsable pull still ends the refresh indicator;
                                // the adapter only redraws the lines it already holds.
                                mCartInitAdapter.notifyDataSetChanged();
                                pulled.onRefreshCompleted();
                                return super.createEmptyView();
                            }

                            @Override
                            public LoadResult load() {
                                StringProtocol stringProtocol = new StringProtocol(getActivity());
                                HashMap<String, String> map = stringProtocol.getMap();
                                map.put("method", "cart.get");
                                String cart = stringProtocol.load("cart", map);
                                try {
                                    // Parse failures are caught here: the total is set to "0.0",
                                    // the edit button is hidden and EMPTY is returned.
                                    cartEntity = GsonUtils.fromJson(cart, CartEntity.class);
                                } catch (Exception e) {
                                    mTotalHolder.setData("0.0");
                                    mTotalHolder.refreshView();
                                    mTvEdit.setVisibility(View.GONE);
                                    LogUtils.i("解析异常");
                                    return LoadResult.EMPTY;
                                }
                                // SUCCEED only when the reply has at least one line; a null cart,
                                // data or items gives EMPTY.
                                if (cartEntity != null && cartEntity.data != null && cartEntity.data.items != null && cartEntity.data.items.product.size() != 0) {
                                    return LoadResult.SUCCEED;
                                } else {
                                    // A cart emptied elsewhere: the tab loads it anew, which
                                    // clears the lines, shows the empty page and zeroes the count;
                                    // the views are touched on the main thread.
                                    UIUtils.runInMainThread(() -> {
                                        initCart();
                                        mTotalHolder.setData("0.0");
                                        mTotalHolder.refreshView();
                                        mTvEdit.setVisibility(View.GONE);
                                    });
                                }
                                return LoadResult.EMPTY;
                            }
                        };
                        dpLoadingPage.show();
                    }
                }).into(mRecyclerView, getActivity());
                // The total bar is built only when there are items. A new TotalHolder replaces the
                // one in mFrameLayout on each such load.
                if (product.size() != 0) {
                    mTvEdit.setVisibility(View.VISIBLE);
                    // A new bar is built on each load with lines. Its click listener reads product
                    // at click time, so it sees lines changed later by pulls or events.
                    mTotalHolder = new TotalHolder(getActivity());
                    mTotalHolder.setData(NumberUtils.twoDecimalpoint(cartEntity.data.total_amount));
                    mTotalHolder.getRootView().findViewById(R.id.common_tv_horizontal_number_1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The scan stops at the first line whose design_id equals "0". For
                            // example, design_ids "7", "0", "5" stop at index 1 with allDesignsSet
                            // false, so the confirm dialog appears. "7", "5" leave it true, and
                            // checkout goes straight on.
                            allDesignsSet = true;
                            for (int i = 0; i < product.size(); i++) {
                                if (product.get(i).design_id.equals("0")) {
                                    allDesignsSet = false;
                                    break;
                                }
                            }
                            if (!allDesignsSet) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("温馨提示");
                                builder.setMessage("还有商品未设置，是否确认结算？");
                                builder.setNegativeButton("取消", null);
                                // Only the confirm button continues; cancel has no listener and
                                // just closes the dialog.
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Checkout proceeds only when LoginHelper.needLogin
                                        // returns true; otherwise the click does nothing more.
                                        if (LoginHelper.needLogin(getActivity())) {
                                            DPLoadingPage dpLoadingPage = new DPLoadingPage(getActivity()) {
                                                String confirmOrder;

                                                @Override
                                                public View createLoadedView() {
                                                    // On SUCCEED the raw confirm-order string goes to
                                                    // the order screen as the "data" extra; the page
                                                    // itself supplies no view.
                                                    Intent intent = new Intent(getActivity(), ShopOrderAvtivity.class);
                                                    intent.putExtra("data", confirmOrder);
                                                    // This path opens the order screen for a result with
                                                    // request code 0, while the path with every design
                                                    // set uses startActivity.
                                                    startActivityForResult(intent, 0);
                                                    return null;
                                                }

                                                @Override
                                                public LoadResult load() {
                                                    StringProtocol stringProtocol = new StringProtocol(getActivity());
                                                    HashMap<String, String> map = stringProtocol.getMap();
                                                    map.put(PrefrenceKey.method, "order.confirmorder");
                                                    // confirmOrder holds the raw confirm-order response. If it is
                                                    // empty, load returns EMPTY and the order screen is
                                                    // not opened.
                                                    confirmOrder = stringProtocol.load("x", map);
                                                    if (!TextUtils.isEmpty(confirmOrder))
                                                        return LoadResult.SUCCEED;
                                                    return LoadResult.EMPTY;
                                                }
                                            };
                                            dpLoadingPage.show();
                                        }

                                    }
                                });
                                builder.show();
                            } else {
                                // Same login check and confirm-order request as the dialog path,
                                // but without asking first.
                                if (LoginHelper.needLogin(getActivity())) {
                                    DPLoadingPage dpLoadingPage = new DPLoadingPage(getActivity()) {
                                        String confirmOrder;

                                        @Override
                                        public View createLoadedView() {
                                            Intent intent = new Intent(getActivity(), ShopOrderAvtivity.class);
                                            intent.putExtra("data", confirmOrder);
                                            startActivity(intent);
                                            return null;
                                        }

                                        @Override
                                        public LoadResult load() {
                                            StringProtocol stringProtocol = new StringProtocol(getActivity());
                                            HashMap<String, String> map = stringProtocol.getMap();
                                            map.put(PrefrenceKey.method, "order.confirmorder");
                                            // An empty reply gives EMPTY and no order screen, as
                                            // in the dialog path.
                                            confirmOrder = stringProtocol.load("x", map);
                                            if (!TextUtils.isEmpty(confirmOrder))
                                                return LoadResult.SUCCEED;
                                            return LoadResult.EMPTY;
                                        }
                                    };
                                    dpLoadingPage.show();
                                }
                            }

                        }
                    });
                    // The old bar is removed first, so only the newest TotalHolder sits in the
                    // frame.
                    mFrameLayout.removeAllViews();
                    mFrameLayout.addView(mTotalHolder.getRootView());
                } else {
                    // With no lines the frame is hidden rather than emptied.
                    mFrameLayout.setVisibility(View.GONE);
                }
                return contentView;
            }

            @Override
            public void error() {
                super.error();
                // After a failed load, the edit button and count follow whatever product still
                // holds. Lines kept from an earlier load keep the edit button visible and the
                // stored count unchanged.
                mTvEdit.setVisibility(product.size() == 0 ? View.GONE : View.VISIBLE);
                if (product.size() == 0) {
                    if (mTotalHolder != null) {
                        mTotalHolder.getRootView().setVisibility(View.GONE);
                    }
                    PreferenceUtils.edit().putInt("carNumber", 0).apply();
                    eventPostCarNumber(0);
                }
            }

            @Override
            public LoadResult load() {
                // The first-load fetch: a cart.get request whose reply is parsed into cartEntity
                // below.
                StringProtocol stringProtocol = new StringProtocol(getActivity());
                HashMap<String, String> map = stringProtocol.getMap();
                map.put("method", "cart.get");
                String cart = stringProtocol.load("cart", map);
                cartEntity = GsonUtils.fromJson(cart, CartEntity.class);
                if (cartEntity != null && cartEntity.data != null && cartEntity.data.items != null && cartEntity.data.items.product.size() != 0) {
                    product.clear();
                    product.addAll(cartEntity.data.items.product);
                    return LoadResult.SUCCEED;
                } else {
                    // Any reply without lines, including a null parse, empties the list and stores
                    // and posts count 0 before EMPTY is returned.
                    product.clear();
                    PreferenceUtils.edit().putInt("carNumber", 0).apply();
                    eventPostCarNumber(0);
                }
                return LoadResult.EMPTY;
            }
        };
        mDpLoadingPage.show();
        // Emptying mFrameLayout2 before adding the new page leaves only the newest load's page on
        // screen.
        mFrameLayout2.removeAllViews();
        mFrameLayout2.addView(mDpLoadingPage);
    }

    /**
     * 刷新购物车数量
     *
     * @param number 购物车的数量
     */
    private void eventPostCarNumber(int number) {
        // Only the number is set; the receiver in this fragment reads the stored preference
        // instead, so callers store the count first.
        ShopCarNumberEntity shopCarNumberEntity = new ShopCarNumberEntity();
        shopCarNumberEntity.number = number;
        EventBus.getDefault().post(shopCarNumberEntity);
    }

    /**
     * When product holds exactly one line, the cart is treated as emptied. The total is zeroed and
     * its bar removed, edit mode is switched off with its label reset and the button hidden, and
     * count 0 is stored and posted. Every call then reloads through initCart.
     */
    public void dele(int position) {
        if (product.size() == 1) {
            if (mTotalHolder != null) {
                mTotalHolder.setData("0.00");
                mTotalHolder.refreshView();
                mFrameLayout.removeAllViews();
            }
            mTvEdit.setText("删除");
            editing = false;
            mTvEdit.setVisibility(View.GONE);
            PreferenceUtils.edit().putInt("carNumber", 0).apply();
            eventPostCarNumber(0);
        }
        initCart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unbind then sets every bound view field back to
        // null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    protected void onFragmentShowed() {
        super.onFragmentShowed();
        // A global changed-count flag forces a reload with edit mode off. The flag is cleared
        // afterwards, so the next show does not reload again.
        if (UIUtils.getContext().isCarNumberChange()) {
            editing = false;
            mTvEdit.setText("删除");
            initCart();
            UIUtils.getContext().setCarNumberChange(false);
        }
        // The badge on mTvTag follows the stored unread count. It is created when the count is
        // first positive, updated while it stays positive and hidden at zero; with no badge and
        // zero, nothing is done. For example, counts 3 then 0 create a badge showing 3, then hide
        // it.
        int unreadCount = PreferenceUtils.getInt("unreadMeassage", 0);
        if (mBadge == null && unreadCount > 0) {
            mBadge = new BadgeView(getActivity(), mTvTag);
            mBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            mBadge.setBadgeMargin(5);
            mBadge.setTextSize(8);
            mBadge.setText(String.valueOf(unreadCount));
            mBadge.show();
            // The badge is also kept as mTvTag's tag.
            mTvTag.setTag(mBadge);
        } else if (mBadge != null && unreadCount > 0) {
            mBadge.setText(String.valueOf(unreadCount));
            mBadge.show();
        } else if (mBadge != null && unreadCount == 0) {
            mBadge.hide();
        }
        // An empty list with a total bar already built means the cart emptied after a load with
        // lines. The total is zeroed, the edit button hidden, and the page's content replaced with
        // the empty layout.
        if (product != null && mTotalHolder != null && (product.size() == 0 || null == product)) {
            mTotalHolder.setData("0.0");
            mTotalHolder.refreshView();
            mTvEdit.setVisibility(View.GONE);
            mDpLoadingPage.removeAllViews();
            mDpLoadingPage.addView(UIUtils.inflate(R.layout.empty_view));
        }
    }

    @OnClick(R.id.common_img_horizontal_number_1)
    public void message() {
        // The message center opens only when LoginHelper.needLogin returns true.
        if (LoginHelper.needLogin(getActivity())) {
            startActivity(new Intent(getActivity(), MessaegCenterActivity.class));
        }
    }

    @OnClick(R.id.tv_edit)
    public void edit() {
        // Edit mode flips only when an adapter exists, but the label is always reset from editing.
        // Before the first loaded page, a tap just rewrites the current label.
        if (mCartInitAdapter != null) {
            mCartInitAdapter.setEdit(!editing);
            editing = !editing;
        }
        mTvEdit.setText(editing ? "完成" : "删除");
    }

    /**
     * Every line whose id matches event.id gets the event's design_id; events with an empty id are
     * ignored. Because checkout reads design_id, this decides whether the confirm dialog appears.
     */
    public void onEventMainThread(CartEvnet event) {
        if (event != null && !TextUtils.isEmpty(event.id)) {
            for (int i = 0; i < product.size(); i++) {
                if (product.get(i).id.equals(event.id)) {
                    product.get(i).design_id = event.designid;
                    mCartInitAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void onEventMainThread(ShopCarNumberEntity event) {
        // The event's number is not read; only a stored count of zero acts. It zeroes the total,
        // removes the bar, turns edit mode off and hides the edit button. Any other count leaves
        // the screen unchanged.
        int carNumber = PreferenceUtils.getInt("carNumber", 0);
        if (carNumber == 0) {
            if (mTotalHolder != null) {
                mTotalHolder.setData("0.00");
                mTotalHolder.refreshView();
                mFrameLayout.removeAllViews();
            }
            mTvEdit.setText("删除");
            editing = false;
            mTvEdit.setVisibility(View.GONE);
        }
    }
}
