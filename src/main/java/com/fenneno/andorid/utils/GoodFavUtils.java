/*
 * Adds or removes a product from the member's favourites with a one-off DPLoadingPage that is not
 * attached to any layout and is used only for its background load and main-thread callback. load()
 * posts the method name and product id through StringProtocol on an IO thread. createLoadedView
 * then parses the reply, passes its status to the CallBack as a string and shows a toast.
 */
package com.fenneno.andorid.utils;

import android.content.Context;
import android.view.View;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodFavUtils {

    public static void addGoodFav(Context context, final String productId,final CallBack callBack){
        DPLoadingPage page = new DPLoadingPage(context) {

            private String result;

            @Override
            public View createLoadedView() {

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed is reported to the caller as status "1".
                    callBack.getData("1");
                    return null;
                }

                // optInt gives 0 when "status" is missing or not numeric, so such a reply counts
                // as success.
                int status = jsonObject.optInt("status");
                // Example: {"status":0} gives "0" and the success toast; a status of 1 gives "1"
                // and the failure toast.
                callBack.getData(status+"");
                UIUtils.showToastSafe(status == 0?"收藏成功":"收藏失败");
                return null;
            }

            /**
             * 从服务器获取数据
             */
            @Override
            public LoadResult load() {

                Map<String,String> map = new ConcurrentHashMap<String,String>();
                map.put("method", "member.addfav");
                map.put("product_id", productId);

                StringProtocol stringProtocol = new StringProtocol(context);
                result = stringProtocol.load(productId, map);
                // A null reply gives EMPTY, so createLoadedView is skipped and the CallBack is not
                // called.
                return result == null ? LoadResult.EMPTY : LoadResult.SUCCEED;
            }
        };
        page.show();
    }

    public static void delGoodFav(Context context, final String productId,final CallBack callBack){
        DPLoadingPage page = new DPLoadingPage(context) {

            private String result;

            @Override
            public View createLoadedView() {

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.getData("1");
                    return null;
                }

                int status = jsonObject.optInt("status");
                callBack.getData(status+"");
                UIUtils.showToastSafe(status == 0?"取消收藏成功":"取消收藏失败");
                return null;
            }

            /**
             * 从服务器获取数据
             */
            @Override
            public LoadResult load() {

                Map<String,String> map = new ConcurrentHashMap<String,String>();
                map.put("method", "member.delfav");
                map.put("product_id", productId);

                StringProtocol stringProtocol = new StringProtocol(context);
                result = stringProtocol.load(productId, map);
                return result == null ? LoadResult.EMPTY : LoadResult.SUCCEED;
            }
        };
        page.show();
    }

    public interface CallBack{
        void getData(String status);
    }
}
