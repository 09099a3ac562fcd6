package com.fenneno.andorid.utils;

import android.text.TextUtils;
import android.view.View;

import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.entity.CartEntity;
import com.fenneno.andorid.entity.ShopCarNumberEntity;
import com.fenneno.andorid.view.SelectPopupWindow;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * 加入购物车
 */
public class AddShopUitil {

    /**
     * Sends cart.add with the rows of the booking popup. The reply's data.number, the server's count
     * of cart lines, goes to the badges, so they show what the cart holds. On success the popup
     * closes.
     *
     * @param singleMultipl 倍数
     * @param mode          "1" 精确投放 (items are SelectPopupWindow.Item2 rows), "0" 模糊投放 (Item rows)
     * @param items         JSON of the rows
     */
    public static void addShop(final GoodDetailsActivity context, final String productId, final String singleMultipl,
                               final String mode, final String items, final SelectPopupWindow popupWindow) {
        DPLoadingPage page = new DPLoadingPage(context) {
            String result;

            @Override
            public View createLoadedView() {
                CartEntity cartEntity = GsonUtils.fromJson(result, CartEntity.class);
                if (cartEntity != null && cartEntity.data != null && !TextUtils.isEmpty(cartEntity.data.number)) {
                    int number = Integer.parseInt(cartEntity.data.number);
                    PreferenceUtils.edit().putInt(PrefrenceKey.carNumber, number).apply();
                    context.initCarNumber();
                    ShopCarNumberEntity shopCarNumberEntity = new ShopCarNumberEntity();
                    shopCarNumberEntity.number = number;
                    EventBus.getDefault().post(shopCarNumberEntity);
                }
                UIUtils.showToastSafe("加入购物车成功");
                popupWindow.dismiss();
                return null;
            }

            @Override
            public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(context);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method, "cart.add");
                map.put("product_id", productId);
                map.put("single_multipl", singleMultipl);
                map.put("mode", mode);
                map.put("items", items);
                result = stringProtocol.load("xx", map);
                return TextUtils.isEmpty(result) ? LoadResult.EMPTY : LoadResult.SUCCEED;
            }
        };
        page.show();
    }
}
