package com.fenneno.andorid.view.holder;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.entity.GoodDetailEntity;
import com.fenneno.andorid.utils.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

/**
 * The product's pictures on the detail page, one page per image.
 */
public class GoodCarouselHolder extends BaseHolder<GoodDetailEntity.DataEntity> {
    private ViewPager mPager;
    private GoodDetailsActivity mActivity;

    public GoodCarouselHolder(GoodDetailsActivity activity) {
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
        final List<GoodDetailEntity.DataEntity.ImagesEntity> images = getData().images;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(mActivity);
                FrescoUtils.displayUrl(image, images.get(position).l_url);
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
