/*
 * Feeds the imgsrc of each home banner to the carousel and routes a banner tap by its linkurl.
 */
package com.fenneno.andorid.view.holder;

import android.app.Activity;
import android.text.TextUtils;

import com.fenneno.andorid.entity.HomeDataEntity;
import com.fenneno.andorid.hybrid.PageHandler;
import com.fenneno.andorid.utils.HomeJumpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home carousel: one page per banner image. Tapping a banner hands its link to PageHandler
 * (fenneno://page/...) or HomeJumpUtils.dealUrl, as DpWebViewActivity does.
 */
public class HomeCarouselHolder extends CarouselHolder<HomeDataEntity.DataEntity> {

    public HomeCarouselHolder(Activity activity) {
        super(activity);
    }

    @Override
    protected List<String> urls() {
        List<String> urls = new ArrayList<>();
        // Pages are built in banner order, so the page position passed to onPageClick indexes the
        // same banner.
        if (getData().banner != null) {
            for (HomeDataEntity.DataEntity.BannerEntity banner : getData().banner) {
                urls.add(banner.imgsrc);
            }
        }
        return urls;
    }

    @Override
    protected void onPageClick(int position) {
        String linkurl = getData().banner.get(position).linkurl;
        // A null or empty link does nothing; the null check comes first so startsWith is never
        // called on null.
        if (linkurl != null && linkurl.startsWith("fenneno://page")) {
            PageHandler.page(mActivity, linkurl);
        } else if (!TextUtils.isEmpty(linkurl)) {
            HomeJumpUtils.dealUrl(mActivity, linkurl);
        }
    }
}
