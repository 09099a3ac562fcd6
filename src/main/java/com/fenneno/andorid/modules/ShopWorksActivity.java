/*
 * Lets the user choose which design goes with one product in the cart. onCreate reads product_id
 * and design_id from the intent. A loading page then requests design.list for that product, keeps
 * the parsed result and builds a list with the current design checked. Tapping a row sends
 * cart.update for that design, moves the check to it and posts a CartEvnet with ok false. This
 * activity also receives such events and finishes when one for its product arrives with ok true,
 * and a title-bar help action opens a web page built from cached home data.
 */
package com.fenneno.andorid.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.CartEvnet;
import com.fenneno.andorid.entity.HomeInitEntity;
import com.fenneno.andorid.entity.WorksEntity;
import com.fenneno.andorid.entity.WorksItemEntity;
import com.fenneno.andorid.hybrid.DpWebViewActivity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.adapter.WorksItemAdapter2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.adapter.RefreshRecyclerViewAdapter;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;
import com.telrilor.lyfframework.views.action.TextAction;

import de.greenrobot.event.EventBus;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

public class ShopWorksActivity extends ActionBarActivity {

    /**
     * Filled by the generated ViewBinder once the content view is set; taps on the first text view
     * also go to up.
     */
    @Bind(R.id.common_tv_horizontal_number_1)
    TextView mCommonTvHorizontalNumber1;
    @Bind(R.id.common_tv_horizontal_number_2)
    TextView mCommonTvHorizontalNumber2;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;

    private String mProductId;
    private String design_id;
    private HomeInitEntity mHomeInitEntity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // ids in the content view and fails on any id it cannot find.
        setContentView(R.layout.worksholder);
        ButterKnife.bind(this);


        // The help action reads its title and link from cached home data. When the cached string
        // is empty, mHomeInitEntity stays null and the help action does nothing.
        String home_init_crash = PreferenceUtils.getString("home_init_crash", "");
        if (!TextUtils.isEmpty(home_init_crash)) {
            mHomeInitEntity = GsonUtils.fromJson(home_init_crash, HomeInitEntity.class);
        }

        TextAction helpAction = new TextAction(this, "帮助");

        helpAction.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No cached home data means there is no help page to open
                if (mHomeInitEntity == null) {
                    return;
                }
                Intent intent = new Intent(ShopWorksActivity.this, DpWebViewActivity.class);
                // Both extras are read through data.articleUrl.help, so the cached JSON is
                // expected to carry that whole chain.
                intent.putExtra("title", mHomeInitEntity.data.articleUrl.help.title);
                intent.putExtra("url", mHomeInitEntity.data.articleUrl.help.linkUrl);
                startActivity(intent);
            }
        });
        helpAction.setHorizontalRule(1);
        getActionTitleBar().setActionBarAction(helpAction);

        // Registration is needed for onEventMainThread to receive CartEvnet posts, including the
        // ones this screen posts itself. It ends in onDestroy.
        EventBus.getDefault().register(this);

        // mProductId does three jobs: it is product_id for design.list, sku_id for cart.update, and the
        // id that incoming events are matched against.
        mProductId = getIntent().getStringExtra("product_id");
        design_id = getIntent().getStringExtra("design_id");
        // The outer page's load fetches the designs, and createLoadedView builds the list from
        // what load stored; at the end of onCreate the page is shown and placed in mFlContent.
        final DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
            // Written by load and read both when the list is built and by every item click, so all
            // of them see the same items and check flags.
            WorksEntity mWorksEntity;
            @Override
            public View createLoadedView() {
                View inflate = View.inflate(ShopWorksActivity.this, R.layout.refresh_recyclerview, null);

                RefreshRecyclerView recyclerView = (RefreshRecyclerView) inflate.findViewById(R.id.id_recyclerview);

                recyclerView.setBackgroundColor(UIUtils.getColor(R.color.C474543));



                // Marks the design named in the intent. Every item's check is set, so only items
                // whose id equals design_id end up true. For ids 3, 7 and 9 with design_id 7, the
                // flags become false, true, false. design_id is the receiver of equals here.
                for (int i = 0; i < mWorksEntity.data.size(); i++) {
                    if(design_id.equals(mWorksEntity.data.get(i).id)){
                        mWorksEntity.data.get(i).check=true;
                    }else{
                        mWorksEntity.data.get(i).check=false;
                    }
                }

                // The adapter holds mWorksEntity.data itself, which is why flipping check flags on
                // those items and then calling notifyDataSetChanged redraws the selection.
                final WorksItemAdapter2 worksItemAdapter = new WorksItemAdapter2(ShopWorksActivity.this, mWorksEntity.data);
                // NONE mode and no pull-down listener, so this list is loaded once, in full, and
                // is not refreshed on this screen.
                RecyclerViewManager.with(worksItemAdapter, new LinearLayoutManager(ShopWorksActivity.this))
                        .setMode(RecyclerMode.NONE)
                        .setOnItemClickListener(new RefreshRecyclerViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView.ViewHolder holder, final int position) {
                                // Each tap builds a new loading page for a single request. Its
                                // createLoadedView does the follow-up work and returns null, so it
                                // supplies no view of its own.
                                final DPLoadingPage dpLoadingPage = new DPLoadingPage(ShopWorksActivity.this) {
                                    @Override
                                    public View createLoadedView() {
                                        UIUtils.showToastSafe("设置成功");
                                        CartEvnet cartEvnet = new CartEvnet();
                                        cartEvnet.id = mProductId;

                                        // The chosen design id goes out together with the product
                                        // id, so receivers can tell which product's design
                                        // changed.
                                        cartEvnet.designid = mWorksEntity.data.get(position).id;
                                        // ok false keeps this activity open. It receives its own
                                        // post and the product id matches, but onEventMainThread
                                        // finishes only when ok is true.
                                        cartEvnet.ok=false;
                                        EventBus.getDefault().post(cartEvnet);



                                        // Single selection: every flag is cleared, then only the
                                        // tapped row is set. Tapping position 2 of four rows gives
                                        // false, false, true, false.
                                        for (int i = 0; i < mWorksEntity.data.size(); i++) {

                                            mWorksEntity.data.get(i).check=false;

                                        }

                                        mWorksEntity.data.get(position).check=true;

                                        worksItemAdapter.notifyDataSetChanged();






                                        return null;
                                    }

                                    @Override
                                    public LoadResult load() {

                                        // Sends the product id as sku_id and the tapped item's id
                                        // as design_id. The response string is not read, and
                                        // SUCCEED is returned whatever comes back.
                                        StringProtocol stringProtocol = new StringProtocol(ShopWorksActivity.this);
                                        HashMap<String, String> map = stringProtocol.getMap();
                                        map.put(PrefrenceKey.method, "cart.update");
                                        map.put("type", "product");
                                        map.put("sku_id", mProductId);
                                        map.put("design_id", mWorksEntity.data.get(position).id);
                                        stringProtocol.load("xx", map);

                                        return LoadResult.SUCCEED;
                                    }
                                };

                                dpLoadingPage.show();

                            }
                        })
                        .into(recyclerView, ShopWorksActivity.this);
                return inflate;
            }


            @Override
            public LoadResult load() {

                StringProtocol stringProtocol = new StringProtocol(ShopWorksActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method, "design.list");
                map.put("product_id", "" + mProductId);
                // Page 0 with a page size of Integer.MAX_VALUE (2147483647) asks for one page as
                // large as an int allows, so the whole list comes in one request and no further
                // pages are fetched.
                map.put("pno", "0");
                map.put("psize", "" + Integer.MAX_VALUE + "");
                String json = stringProtocol.load("xx", map);

                LoadResult loadResult;
                // A null or empty response gives EMPTY and leaves mWorksEntity unset.
                if (!TextUtils.isEmpty(json)) {


                    mWorksEntity = GsonUtils.fromJson(json, WorksEntity.class);


                    loadResult = LoadResult.SUCCEED;
                } else {
                    loadResult = LoadResult.EMPTY;
                }

                return loadResult;
            }
        };
        // The page is shown and then added to the frame, which is where its loaded list appears.
        dpLoadingPage.show();
        mFlContent.addView(dpLoadingPage);

    }

    /**
     * Main-thread EventBus handler. Events without an id, for another product, or with ok false
     * are ignored. mProductId is the receiver of equals.
     */
    public void onEventMainThread(CartEvnet event) {
        if (event != null) {
            if (!TextUtils.isEmpty(event.id)) {
                if (mProductId.equals(event.id)) {
                   if(event.ok){
                       finish();
                   }
                }
            }
        }
    }


    /**
     * Parses the asset work_item.json as a list of WorksItemEntity. Gson's TypeToken keeps the
     * generic element type. Any failure, such as a missing file or bad JSON, is printed and yields
     * null.
     */
    private static List<WorksItemEntity> getMenuList(Context context) {

        List<WorksItemEntity> list=null;
        try {
            Gson gson = new Gson();
            InputStreamReader reader = new InputStreamReader(context.getAssets().open("work_item.json"));
            TypeToken<List<WorksItemEntity>> typeToken = new TypeToken<List<WorksItemEntity>>() {
            };
            list = gson.fromJson(reader, typeToken.getType());

        }catch (Exception e){
            e.printStackTrace();
        }
        return list;

    }



    /**
     * Builds the back arrow on the first call and reuses it on later calls. finishAfterTransition
     * exists only from API 21 (Lollipop), so older devices fall back to finish. The action is
     * added only when a title bar exists.
     */
    @Override
    public void addDefaultReturnAction() {
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou, 0);
            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(v -> {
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

    /**
     * Ends the registration made in onCreate, so EventBus stops delivering CartEvnet posts to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens MoudleWorkActivity for the same product. It runs on taps of the first number text
     * view, which the ViewBinder wires to this method.
     */
    @OnClick(R.id.common_tv_horizontal_number_1)
    public void up() {
        Intent intent = new Intent(this, MoudleWorkActivity.class);
        intent.putExtra("product_id",mProductId);
        startActivity(intent);
    }
}
