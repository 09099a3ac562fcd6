/*
 * Lets the user rate and review an order's products. onCreate reads productIds and order_id from
 * the intent, shows a progress dialog and runs a DPLoadingPage. That page requests method
 * product.list and fills a frame layout with a list of those products. The rating bar keeps
 * mRating current. Tapping the submit text view runs check() and then a second page that sends
 * assess.create with the order, rating, review text and anonymity flag, closing the activity once
 * a reply arrives.
 */
package com.fenneno.andorid.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.AssessInitEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.ProgressDialogUtils;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.MyListView;
import com.fenneno.andorid.view.adapter.DefaultAdapter;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.FrescoUtils;
import com.telrilor.lyfframework.utils.GsonUtils;

import java.util.HashMap;

public class AssessActivity extends ActionBarActivity {
    @Bind(R.id.common_fllayout_horizontal_number_2)
    FrameLayout mCommonFllayoutHorizontalNumber2;
    @Bind(R.id.common_edit_horizontal_number_1)
    EditText mCommonEditHorizontalNumber1;
    @Bind(R.id.star)
    RatingBar mStar;
    @Bind(R.id.ck)
    CheckBox mCk;
    @Bind(R.id.common_tv_horizontal_number_1)
    TextView mCommonTvHorizontalNumber1;
    @Bind(R.id.activity_main)
    LinearLayout mActivityMain;
    private AssessInitEntity mAssessInitEntity;
    /**
     * Passed unchanged as the productIds parameter of the product.list request.
     */
    private String productIds;
    private String order_id;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password2);
        ButterKnife.bind(this);
        productIds = this.getIntent().getStringExtra("productIds");
        order_id = this.getIntent().getStringExtra("order_id");
        // Copies every rating change into mRating, which the submit request sends.
        mStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratingBar.setRating(rating);
                mRating = rating;
            }
        });
        ProgressDialogUtils.showDialog(this,null);
        DPLoadingPage page = new DPLoadingPage(this) {
            @Override
            public View createLoadedView() {
                MyListView list = new MyListView(UIUtils.getContext());
                // Removing existing children first leaves exactly one product list in the frame,
                // even if this runs again.
                mCommonFllayoutHorizontalNumber2.removeAllViews();
                // Builds one row per entry of mAssessInitEntity.data, which load must have filled
                // before this runs.
                list.setAdapter(new DefaultAdapter<AssessInitEntity.DataEntity>(list, mAssessInitEntity.data) {
                    @Override
                    protected BaseHolder getHolder() {
                        return new BaseHolder<AssessInitEntity.DataEntity>() {
                            SimpleDraweeView mSimpleDraweeView;
                            TextView tv_1;
                            TextView tv_2;
                            TextView tv_3;

                            @Override
                            protected View initView() {
                                View view = View.inflate(UIUtils.getContext(), R.layout.item_common, null);
                                mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.common_img_horizontal_number_1);
                                tv_1 = (TextView) view.findViewById(R.id.tv_1);
                                tv_2 = (TextView) view.findViewById(R.id.tv_2);
                                tv_3 = (TextView) view.findViewById(R.id.tv_3);
                                return view;
                            }

                            @Override
                            public void refreshView() {
                                AssessInitEntity.DataEntity data = getData();
                                FrescoUtils.displayUrl(mSimpleDraweeView, data.imgurl);
                                if (!TextUtils.isEmpty(data.name)) {
                                    tv_1.setText(data.name);
                                }
                                // The price text gets a ¥ prefix through string concatenation.
                                tv_2.setText("¥" + data.price);
                                tv_3.setText(data.addr);
                            }
                        };
                    }
                });
                mCommonFllayoutHorizontalNumber2.addView(list);
                // Returns null because the list is placed straight into the frame layout rather
                // than handed back.
                return null;
            }

            @Override
            public LoadResult load() {
                StringProtocol protocol = new StringProtocol(AssessActivity.this);
                HashMap<String, String> map = protocol.getMap();
                map.put(PrefrenceKey.method, "product.list");
                map.put("productIds", productIds);
                String json = protocol.load("xx", map);
                // Closed before the reply is checked, so an empty reply also dismisses the dialog.
                ProgressDialogUtils.cancleDialog();
                if (!TextUtils.isEmpty(json)) {
                    mAssessInitEntity = GsonUtils.fromJson(json, AssessInitEntity.class);
                }
                // No reply leaves no products to list.
                return mAssessInitEntity == null ? LoadResult.EMPTY : LoadResult.SUCCEED;
            }
        };
        page.show();
        // Submission is gated by check(), so a blank review shows a toast and sends nothing.
        mCommonTvHorizontalNumber1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()){
                    DPLoadingPage page = new DPLoadingPage(AssessActivity.this) {
                        @Override
                        public View createLoadedView() {
                            // On success this shows a toast and closes the screen; nothing else is
                            // done with the reply.
                            UIUtils.showToastSafe("评价成功");
                            AssessActivity.this.finish();
                            return null;
                        }

                        @Override
                        public LoadResult load() {
                            StringProtocol protocol = new StringProtocol(AssessActivity.this);
                            HashMap<String, String> map = protocol.getMap();
                            map.put(PrefrenceKey.method, "assess.create");
                            map.put("order_id",order_id);
                            // mRating is a float, so the value goes out as text like "4.0" or
                            // "3.5"; it is "0.0" if the bar was never moved.
                            map.put("quality",""+mRating);
                            // The review text is trimmed before sending, the same trim check()
                            // uses, so leading and trailing spaces never reach the server.
                            map.put("content",mCommonEditHorizontalNumber1.getText().toString().trim());
                            // The checkbox state is sent as the text "true" or "false".
                            map.put("is_anonymity",""+mCk.isChecked());
                            String json = protocol.load("xx", map);
                            // Any non-empty reply counts as success; its content is not parsed.
                            return !TextUtils.isEmpty(json) ? LoadResult.SUCCEED : LoadResult.EMPTY;
                        }
                    };
                    page.show();
                }
            }
        });
    }
    /**
     * Written by the rating bar listener and read when the review is sent.
     */
    float mRating;
    /**
     * Returns true only when the trimmed review text is non-empty. For example, input of three
     * spaces trims to empty, so check() shows the prompt toast and returns false.
     */
    public boolean check(){
        boolean result = false;
        String content = mCommonEditHorizontalNumber1.getText().toString().trim();
        if(!TextUtils.isEmpty(content)){
            result = true;
        }else{
            UIUtils.showToastSafe("请输入评价内容");
        }
        return result;
    }
}
