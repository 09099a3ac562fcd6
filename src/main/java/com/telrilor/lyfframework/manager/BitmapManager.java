/*
 * Lazily created singleton wrapping one Picasso instance, built with a memory LRU cache and an
 * OkHttp-backed downloader limited to 40 MB, that loads URLs into image views or targets with
 * shared placeholder and error drawables. Through the same instance, callers cancel pending loads
 * per view, pull the bitmap back out of a view, and clear the memory cache.
 */
package com.telrilor.lyfframework.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.telrilor.lyfframework.R;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

/**
 * 网络加载图片的封装类
 */
public class BitmapManager {

    private static BitmapManager mInstance;
    private Context mContext;
    private Picasso mPicasso;
    private LruCache mLruCache;

    private BitmapManager(@NonNull Context context) {
        mContext = context;
        mLruCache = new LruCache(mContext);
        OkHttpClient client = new OkHttpClient();
        File cacheDir = new File(context.getCacheDir(), "images");
        Cache cache = new Cache(cacheDir, (int) Runtime.getRuntime().maxMemory() / 4);
        client.setCache(cache);
        // 1024 * 1024 * 40 is 41,943,040 bytes for the downloader's disk cache.
        mPicasso = new Picasso.Builder(context).downloader(new OkHttpDownloader(context, 1024 * 1024 * 40)).memoryCache(mLruCache).build();
    }

    public static BitmapManager getInstance(@NonNull Context context) {
        // The first context passed is kept for the life of the process; contexts given on later
        // calls are ignored.
        if (mInstance == null) {
            mInstance = new BitmapManager(context);
        }
        return mInstance;
    }

    public Picasso getPicasso(){
        return mPicasso;
    }

    public void bindTarget(Target target,String url ){
        if (target != null) {
            mPicasso.load(url).error(R.drawable.common_img_bg).placeholder(R.drawable.common_img_bg).into(target);
        }
    }

    public void bindView(ImageView imageView,String url){
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving decoded image
        // memory at the cost of alpha.
        mPicasso.load(url)
                .config(Bitmap.Config.RGB_565)
                .error(R.drawable.common_bg)
                .placeholder(R.drawable.common_bg)
                .into(imageView);
    }

    //回收targetView
    public void recycleWithView(View view){
        if (view instanceof ImageView){
            mPicasso.cancelRequest((ImageView)view);
        }
    }

    public Bitmap getBitmapFromView(View targetView) {
        Bitmap bitmap = null;
        try {
            if (targetView instanceof ImageView) {
                // A drawable that is not a BitmapDrawable throws ClassCastException and a missing
                // one throws NullPointerException; both are caught and null is returned.
                bitmap = ((BitmapDrawable) ((ImageView) targetView).getDrawable()).getBitmap();
            } else {
                bitmap = ((BitmapDrawable) targetView.getBackground()).getBitmap();
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    public void clearCache(){
        if (mLruCache != null){
            mLruCache.clear();
        }
    }
}
