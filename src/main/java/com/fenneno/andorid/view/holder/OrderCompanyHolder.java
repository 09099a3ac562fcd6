/*
 * Shows one order's company page: company and contact fields, certificate uploads, a product list,
 * a payment method and an invoice link. initView inflates the layout and binds views, then
 * refreshView fills them from the OrderEntity returned by getData. refreshView copies each
 * prefilled value into the shared object from UIUtils.getContext() and attaches watchers that keep
 * that object in step with later edits. The "split" and "merge" buttons, the payment popup and the
 * load clicks also write to that shared object or call back into the activity. initView has to run
 * before refreshView, because refreshView uses the bound views.
 */
package com.fenneno.andorid.view.holder;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.OrderEntity;
import com.fenneno.andorid.modules.InvoiceActivity;
import com.fenneno.andorid.modules.ShopOrderAvtivity;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.MyListView;
import com.fenneno.andorid.view.PopWindowsUtils;
import com.fenneno.andorid.view.PopWindowsUtils2;
import com.fenneno.andorid.view.adapter.DefaultAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holder for the company page, driven through BaseHolder's initView and refreshView with
 * OrderEntity data.
 */
public class OrderCompanyHolder extends BaseHolder<OrderEntity> {


    @Bind(R.id.common_edit_horizontal_number_1)
    EditText mCommonEditHorizontalNumber1;
    @Bind(R.id.common_edit_horizontal_number_2)
    EditText mCommonEditHorizontalNumber2;
    @Bind(R.id.common_edit_horizontal_number_3)
    EditText mCommonEditHorizontalNumber3;
    @Bind(R.id.common_btn_horizontal_number_1)
    Button mCommonBtnHorizontalNumber1;
    @Bind(R.id.common_btn_horizontal_number_2)
    Button mCommonBtnHorizontalNumber2;
    @Bind(R.id.common_edit_horizontal_number_4)
    EditText mCommonEditHorizontalNumber4;
    @Bind(R.id.common_edit_horizontal_number_5)
    EditText mCommonEditHorizontalNumber5;
    @Bind(R.id.common_edit_horizontal_number_6)
    EditText mCommonEditHorizontalNumber6;
    @Bind(R.id.common_fllayout_horizontal_number_1)
    FrameLayout mCommonFllayoutHorizontalNumber1;
    @Bind(R.id.common_fllayout_horizontal_number_2)
    FrameLayout mCommonFllayoutHorizontalNumber2;
    @Bind(R.id.fl_1)
    FrameLayout mFl1;
    @Bind(R.id.fl_2)
    FrameLayout mFl2;
    @Bind(R.id.fl_3)
    FrameLayout mFl3;
    @Bind(R.id.img1)
    SimpleDraweeView mImg1;
    @Bind(R.id.tv1)
    TextView mTv1;
    @Bind(R.id.tv_load1)
    TextView mTvLoad1;
    @Bind(R.id.tv_load2)
    TextView mTvLoad2;
    @Bind(R.id.tv_load3)
    TextView mTvLoad3;
    @Bind(R.id.tv_load4)
    TextView mTvLoad4;
    @Bind(R.id.ll_pay)
    LinearLayout mLlPay;
    @Bind(R.id.ed_xinyongdaima)
    EditText mEdXinyongdaima;
    @Bind(R.id.fapiao)
    LinearLayout mFapiao;

    /**
     * The owning activity. It anchors both popups and receives the upload requests from load1 to
     * load4, while inflation and the shared fields go through UIUtils.getContext() instead.
     */
    ShopOrderAvtivity activity;

    /**
     * Stores the activity only. The views exist after initView has run.
     */
    public OrderCompanyHolder(ShopOrderAvtivity activity) {
        this.activity = activity;
    }

    /**
     * Inflates order_company_viewpager with no parent, then binds the annotated fields through
     * OrderCompanyHolder$$ViewBinder.
     */
    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.order_company_viewpager, null);
        // After this call every @Bind field is non-null, and clicks on tv_load1 to tv_load4 and
        // ll_pay route to the matching methods.
        ButterKnife.bind(this, view);

        // Starting state: the first panel is visible and the first button selected. refreshView
        // then reads this selection to set certType to "split".
        mCommonFllayoutHorizontalNumber1.setVisibility(View.VISIBLE);
        mCommonBtnHorizontalNumber1.setSelected(true);

        return view;

    }


    /**
     * Fills every bound view from getData(). data.data and its defaultCompany, defaultPayment and
     * items must be non-null, or the first dereference throws. Each company field follows one
     * pattern: set the text and copy it to the shared field only when the default is non-empty,
     * then attach a watcher.
     */
    @Override
    public void refreshView() {

        final MyListView mMyListView = new MyListView(UIUtils.getContext());
        // Follows the selected button: "split" as initView selects it, "merge" once that was
        // picked. The buttons and panels change only in initView and the click handlers below.
        UIUtils.getContext().certType = mCommonBtnHorizontalNumber2.isSelected() ? "merge" : "split";
        final OrderEntity data = getData();
        // An empty or null default leaves both the EditText and the shared company field
        // untouched. A value like "Acme Ltd" lands in both.
        if (!TextUtils.isEmpty(data.data.defaultCompany.company)) {
            mCommonEditHorizontalNumber1.setText(data.data.defaultCompany.company);
            UIUtils.getContext().company = data.data.defaultCompany.company;
        }
        // The watcher is attached after the prefill, so on a first refresh that setText fires no
        // watcher. That is why the shared field is assigned directly just above.
        mCommonEditHorizontalNumber1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is copied too, so a cleared field sends nothing. The other six
                // watchers follow the same rule.
                UIUtils.getContext().company = s.toString();
            }
        });


        if (!TextUtils.isEmpty(data.data.defaultCompany.name)) {
            mCommonEditHorizontalNumber2.setText(data.data.defaultCompany.name);
            UIUtils.getContext().name = data.data.defaultCompany.name;
        }
        mCommonEditHorizontalNumber2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                UIUtils.getContext().name = s.toString();
            }
        });
        if (!TextUtils.isEmpty(data.data.defaultCompany.mobile)) {
            mCommonEditHorizontalNumber3.setText(data.data.defaultCompany.mobile);
            UIUtils.getContext().mobile = data.data.defaultCompany.mobile;
        }
        mCommonEditHorizontalNumber3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                UIUtils.getContext().mobile = s.toString();
            }
        });


        if (!TextUtils.isEmpty(data.data.defaultCompany.businessLicenceNo)) {
            mCommonEditHorizontalNumber4.setText(data.data.defaultCompany.businessLicenceNo);
            UIUtils.getContext().businessLicenceNo = data.data.defaultCompany.businessLicenceNo;
        }
        mCommonEditHorizontalNumber4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                UIUtils.getContext().businessLicenceNo = s.toString();
            }
        });
        if (!TextUtils.isEmpty(data.data.defaultCompany.organizationCodeNO)) {
            mCommonEditHorizontalNumber5.setText(data.data.defaultCompany.organizationCodeNO);
            UIUtils.getContext().organizationCodeNO = data.data.defaultCompany.organizationCodeNO;
        }
        mCommonEditHorizontalNumber5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                UIUtils.getContext().organizationCodeNO = s.toString();
            }
        });


        if (!TextUtils.isEmpty(data.data.defaultCompany.taxCertificateNO)) {
            mCommonEditHorizontalNumber6.setText(data.data.defaultCompany.taxCertificateNO);
            UIUtils.getContext().taxCertificateNO = data.data.defaultCompany.taxCertificateNO;
        }
        mCommonEditHorizontalNumber6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                UIUtils.getContext().taxCertificateNO = s.toString();
            }
        });
        if(!TextUtils.isEmpty(data.data.defaultCompany.creditCodeNO)) {
            mEdXinyongdaima.setText(data.data.defaultCompany.creditCodeNO);
            UIUtils.getContext().creditCodeNO = data.data.defaultCompany.creditCodeNO;
        }
        mEdXinyongdaima.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                UIUtils.getContext().creditCodeNO = s.toString();
            }
        });
        // Shows the default payment's logo and name until pay() replaces them. The shared
        // payMethod is not set here.
        FrescoUtils.displayUrl(mImg1, data.data.defaultPayment.logo);
        mTv1.setText(data.data.defaultPayment.name);

        // Clears mFl1 first so a repeated refresh holds only the new list, not a growing stack of
        // lists.
        mFl1.removeAllViews();
        // Each element of data.data.items.product becomes one row, built by the anonymous
        // BaseHolder that getHolder returns.
        mMyListView.setAdapter(new DefaultAdapter<OrderEntity.DataEntity.ItemsEntity.ProductEntity>(mMyListView, data.data.items.product) {
            @Override
            protected BaseHolder getHolder() {
                return new BaseHolder<OrderEntity.DataEntity.ItemsEntity.ProductEntity>() {

                    SimpleDraweeView simpleDraweeView;
                    TextView mCommonTvHorizontalNumber1;
                    TextView mCommonTvHorizontalNumber2;
                    TextView mCommonTvHorizontalNumber3;
                    TextView mCommonTvHorizontalNumber4;
                    TextView mCommonTvHorizontalNumber5;
                    TextView mCommonTvHorizontalNumber6;
                    LinearLayout tag3;
                    RatingBar mRatingBar;

                    @Override
                    protected View initView() {
                        View view = View.inflate(UIUtils.getContext(), R.layout.item_cart_product_order, null);
                        simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.common_img_horizontal_number_1);
                        mCommonTvHorizontalNumber1 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_1);
                        mCommonTvHorizontalNumber2 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_2);
                        mCommonTvHorizontalNumber3 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_3);
                        mCommonTvHorizontalNumber4 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_4);
                        mCommonTvHorizontalNumber5 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_5);
                        mCommonTvHorizontalNumber6 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_6);
                        mRatingBar = (RatingBar) view.findViewById(R.id.star);
                        tag3 = (LinearLayout) view.findViewById(R.id.tag3);


                        return view;
                    }

                    // Rebuilds the row's popup entries each time, so they always match the product
                    // currently bound.
                    @Override
                    public void refreshView() {
                        OrderEntity.DataEntity.ItemsEntity.ProductEntity product = getData();
                        final ArrayList<Map<String, String>> objects = new ArrayList<>();
                        objects.clear();
                        // Turns each buy_time entry into a map with "time" and "number" keys. For
                        // example, two entries give two maps that the popup lists in the same
                        // order.
                        for (int i = 0; i < product.buy_time.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("time", product.buy_time.get(i).datelab);
                            map.put("number", product.buy_time.get(i).number);
                            objects.add(map);
                        }

                        FrescoUtils.displayUrl(simpleDraweeView, product.m_pic);
                        mCommonTvHorizontalNumber1.setText(product.name);
                        // Prefixes are added to the raw values: price 12.5 shows as "¥12.5" and
                        // total_number 3 as "x3".
                        mCommonTvHorizontalNumber2.setText("¥" + product.price);
                        mCommonTvHorizontalNumber4.setText("x" + product.total_number);

                        // The first buy_time entry; none shows nothing.
                        mCommonTvHorizontalNumber5.setText(product.buy_time.isEmpty() ? "" : product.buy_time.get(0).datelab);
                        mCommonTvHorizontalNumber6.setText("播放总时长:" + product.total_time);
                        // The listener captures this refresh's objects list, so the popup shows
                        // the buy times of the product bound at that moment.
                        tag3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only displays the buy times: the selection callback is empty, so
                                // picking an entry changes nothing.
                                PopWindowsUtils.popwindow(activity, objects, "播放时间", new PopWindowsUtils.OnItemClickDeal() {
                                    @Override
                                    public void dealClick(int selectId) {

                                    }
                                });
                            }
                        });
                    }


                };
            }
        });

        mFl1.addView(mMyListView);
        // The two buttons act as a pair. Each click writes certType, selects itself, deselects the
        // other and shows only its own panel, so exactly one panel is visible after any click.
        mCommonBtnHorizontalNumber1.setOnClickListener(v -> {
            UIUtils.getContext().certType = "split";
            mCommonBtnHorizontalNumber1.setSelected(true);
            mCommonBtnHorizontalNumber2.setSelected(false);
            mCommonFllayoutHorizontalNumber1.setVisibility(View.VISIBLE);
            mCommonFllayoutHorizontalNumber2.setVisibility(View.GONE);
        });
        mCommonBtnHorizontalNumber2.setOnClickListener(v -> {
            UIUtils.getContext().certType = "merge";
            mCommonBtnHorizontalNumber2.setSelected(true);
            mCommonBtnHorizontalNumber1.setSelected(false);
            mCommonFllayoutHorizontalNumber2.setVisibility(View.VISIBLE);
            mCommonFllayoutHorizontalNumber1.setVisibility(View.GONE);
        });

        // Opens InvoiceActivity from the context returned by UIUtils.getContext() rather than from
        // the activity.
        mFapiao.setOnClickListener(v -> {
            Intent intent = new Intent(UIUtils.getContext(), InvoiceActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
            // that is not an Activity. EXCLUDE_FROM_RECENTS keeps the resulting task out of the
            // recents list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            UIUtils.getContext().startActivity(intent);
        });

    }

    /**
     * Opens the payment popup over data.data.payments. selectId indexes that same list; the logo
     * and name views and the shared payMethod and payMethodName are updated.
     */
    @OnClick(R.id.ll_pay)
    public void pay() {

        PopWindowsUtils2.popwindow(activity, getData().data.payments, "支付方式", new PopWindowsUtils2.OnItemClickDeal() {
            @Override
            public void dealClick(int selectId) {
                // Reads the payments again when the item is clicked, so the index refers to the
                // list as it stands at that moment.
                List<OrderEntity.DataEntity.Payment> payments = getData().data.payments;
                FrescoUtils.displayUrl(mImg1, payments.get(selectId).logo);
                mTv1.setText(payments.get(selectId).name);
                UIUtils.getContext().payMethod = payments.get(selectId).payment;
                UIUtils.getContext().payMethodName = payments.get(selectId).name;
            }
        });
    }

    /**
     * The four load methods differ only in the request constant passed to selectUploadFile. That
     * constant tells the activity which certificate the chosen file belongs to.
     */
    @OnClick(R.id.tv_load1)
    public void load1() {
        activity.selectUploadFile(ShopOrderAvtivity.REQUEST_BUSINESS_LICENCE);
    }

    @OnClick(R.id.tv_load2)
    public void load2() {
        activity.selectUploadFile(ShopOrderAvtivity.REQUEST_ORGANIZATION_CODE);
    }

    @OnClick(R.id.tv_load3)
    public void load3() {
        activity.selectUploadFile(ShopOrderAvtivity.REQUEST_TAX_CERTIFICATE);
    }

    @OnClick(R.id.tv_load4)
    public void load4() {
        activity.selectUploadFile(ShopOrderAvtivity.REQUEST_CREDIT_CODE);
    }
}
