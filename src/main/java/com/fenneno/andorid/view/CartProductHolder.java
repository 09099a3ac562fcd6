/*
 * Shows one product row of the cart and wires its actions to the owning CartFragment. initView
 * inflates item_cart_product and binds the views. refreshView then fills the views from the
 * current ProductEntity and sets up three click actions: a popup of buy times, delete, and opening
 * ShopWorksActivity. The delete button shows only in edit mode; it sends a cart.remove request and
 * then asks the fragment to drop the row at the position given at construction. The edit flag and
 * position are fixed when the holder is created, so a changed position needs a new holder.
 */
package com.fenneno.andorid.view;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.CartEntity;
import com.fenneno.andorid.modules.CartFragment;
import com.fenneno.andorid.modules.ShopWorksActivity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.LoginHelper;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CartProductHolder  extends BaseHolder<CartEntity.DataEntity.ItemsEntity.ProductEntity>{

    @Bind(R.id.common_img_horizontal_number_1)
    SimpleDraweeView mCommonImgHorizontalNumber1;
    @Bind(R.id.common_tv_horizontal_number_1)
    TextView mCommonTvHorizontalNumber1;
    @Bind(R.id.star)
    RatingBar mStar;
    @Bind(R.id.common_tv_horizontal_number_5)
    TextView mCommonTvHorizontalNumber5;
    @Bind(R.id.common_tv_horizontal_number_4)
    TextView mCommonTvHorizontalNumber4;
    @Bind(R.id.tv_tiem)
    TextView tv_tiem;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.tv_mkprice)
    TextView tv_mkprice;
    @Bind(R.id.common_lllayout_horizontal_number_1)
    LinearLayout mCommonLllayoutHorizontalNumber1;
    boolean show = false;
    @Bind(R.id.tag1)
    LinearLayout mTag1;
    @Bind(R.id.tag2)
    LinearLayout mTag2;
    @Bind(R.id.tag3)
    LinearLayout mTag3;
    @Bind(R.id.tv_del)
    TextView mTvDel;
    @Bind(R.id.tv_design_id)
    TextView mTvDesignId;
    /**
     * Gives the fragment's Activity for popups, login checks and intents, and its dele method for
     * removing the row after a delete.
     */
    CartFragment context;
    boolean edit;
    int position;
    public CartProductHolder(CartFragment context,boolean edit,int position){
        this.context = context;
        this.edit = edit;
        this.position = position;
    }
    @Override
    protected View initView() {
        // Inflates with the application context and no parent, then fills the @Bind fields from
        // that view.
        View view = View.inflate(UIUtils.getContext(), R.layout.item_cart_product, null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void refreshView() {
        final CartEntity.DataEntity.ItemsEntity.ProductEntity data = getData();
        // A design_id of "0" means no work has been set for this product yet.
        mTvDesignId.setText("0".equals(data.design_id) ? "你当前还未设置作品" : "作品已设置");
        mTvDel.setVisibility(edit ? View.VISIBLE : View.GONE);
        // Each buy_time entry becomes a map under the keys "time" and "number", which the popup
        // lists; the list is final so that the mTag3 listener can capture it.
        final ArrayList<Map<String, String>> objects = new ArrayList<>();
        objects.clear();
        for (int i = 0; i < data.buy_time.size(); i++) {
            HashMap<String, String> item = new HashMap<>();
            item.put("time", data.buy_time.get(i).datelab);
            item.put("number", data.buy_time.get(i).number);
            objects.add(item);
        }
        FrescoUtils.displayUrl(mCommonImgHorizontalNumber1,data.m_pic);
        mCommonTvHorizontalNumber1.setText(data.name);
        mCommonTvHorizontalNumber5.setText("¥"+data.unit_price);
        // The strike-through list price is mktprice times single_multiple, for example 50 × 2
        // gives ¥ followed by 100, with a format that depends on the fields' numeric types.
        tv_mkprice.setText("¥"+data.mktprice*data.single_multiple);
        // setFlags replaces the paint's whole flag set with the strike-through flag only.
        tv_mkprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Reads the first buy time, so buy_time must not be empty here, or get(0) throws
        // IndexOutOfBoundsException.
        tv_tiem.setText(data.buy_time.get(0).datelab);
        tv_count.setText("x"+data.number);
        mTag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowsUtils.popwindow(context.getActivity(), objects, "播放时间", new PopWindowsUtils.OnItemClickDeal() {
                    @Override
                    public void dealClick(int selectId) {
                        // the selected time is not used
                    }
                });
            }
        });
        mTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // load sends cart.remove for this product's sku_id; a blank response becomes EMPTY
                // and any other response becomes SUCCEED.
                DPLoadingPage dpLoadingPage = new DPLoadingPage(UIUtils.getContext()) {
                    @Override
                    public View createLoadedView() {
                        UIUtils.showToastSafe("删除成功");
                        // Removes the row at the position captured in the constructor, not at a
                        // position looked up again when the click happens.
                        CartProductHolder.this.context.dele(CartProductHolder.this.position);
                        return null;
                    }

                    @Override
                    public LoadResult load() {
                        StringProtocol stringProtocol = new StringProtocol(UIUtils.getContext());
                        HashMap<String, String> map = stringProtocol.getMap();
                        map.put("method", "cart.remove");
                        map.put("type", "product");
                        map.put("sku_id", data.id);
                        return TextUtils.isEmpty(stringProtocol.load("xxx", map)) ?  LoadResult.EMPTY : LoadResult.SUCCEED;
                    }
                };
                dpLoadingPage.show();
            }
        });
        // Only when LoginHelper.needLogin returns true does this open ShopWorksActivity. The
        // product_id and design_id come from getData() at click time, so they follow whatever data
        // the holder holds then.
        mCommonTvHorizontalNumber4.setOnClickListener(v -> {
            if (LoginHelper.needLogin(context.getActivity())) {
                Intent intent = new Intent(context.getActivity(), ShopWorksActivity.class);
                intent.putExtra("product_id", getData().id);
                intent.putExtra("design_id", getData().design_id);
                context.startActivity(intent);
            }
        });

    }
}
