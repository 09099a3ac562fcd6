/*
 * Static helpers that show images in a SimpleDraweeView and work on the global Fresco image
 * pipeline.
 */
package com.telrilor.lyfframework.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;

/**
 * Fresco显示图片的工具类（Fresco需要先在Application里初始化）
 */
public class FrescoUtils {

    /**
     * 显示网络图片，url为null时不显示
     */
    public static void displayUrl(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    /**
     * 显示本地图片
     *
     * @param path 文件的绝对路径
     */
    public static void displayLocalUrl(SimpleDraweeView view, String path) {
        // The absolute path is turned into a file URI, so local images go through the same
        // pipeline as remote ones.
        view.setImageURI(Uri.fromFile(new File(path)));
    }

    /**
     * 清除内存和磁盘缓存，之后同一个url重新加载
     */
    public static void clearDataCache() {
        Fresco.getImagePipeline().clearCaches();
    }

    /**
     * 预加载图片到内存缓存
     */
    public static void fetchToBitmapCache(String url) {
        // The null argument is the caller context of the prefetch request.
        Fresco.getImagePipeline().prefetchToBitmapCache(ImageRequest.fromUri(url), null);
    }
}
