package com.fenneno.andorid.view.holder;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.HomeDataEntity;
import com.fenneno.andorid.hybrid.PageHandler;
import com.fenneno.andorid.utils.HomeJumpUtils;
import com.fenneno.andorid.utils.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

/**
 * The home carousel: one page per banner image. Tapping a banner hands its link to PageHandler
 * (fenneno://page/...) or HomeJumpUtils.dealUrl, as DpWebViewActivity does.
 */
public class HomeCarouselHolder extends BaseHolder<HomeDataEntity.DataEntity> {
    private ViewPager mPager;
    private Activity mActivity;

    public HomeCarouselHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.holder_carousel, null);
        mPager = (ViewPager) view.findViewById(R.id.carousel_pager);
        return view;
    }

    @Override
    public void refreshView() {
        final List<HomeDataEntity.DataEntity.BannerEntity> banner = getData().banner;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banner == null ? 0 : banner.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final HomeDataEntity.DataEntity.BannerEntity entity = banner.get(position);
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                FrescoUtils.displayUrl(image, entity.imgsrc);
                image.setOnClickListener(v -> {
                    if (entity.linkurl != null && entity.linkurl.startsWith("fenneno://page")) {
                        PageHandler.page(mActivity, entity.linkurl);
                    } else if (!TextUtils.isEmpty(entity.linkurl)) {
                        HomeJumpUtils.dealUrl(mActivity, entity.linkurl);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
