/*
 * Turns a holder's data into a swipeable pager of remote pictures. Each time data is set,
 * refreshView asks the subclass for urls() and sets a new PagerAdapter over that list. Each page
 * is an image loaded through FrescoUtils that reports taps by position to onPageClick.
 */
package com.fenneno.andorid.view.holder;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.fenneno.andorid.R;
import com.fenneno.andorid.utils.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

/**
 * A carousel of pictures, one page per picture url of the data.
 */
public abstract class CarouselHolder<T> extends BaseHolder<T> {
    private ViewPager mPager;
    protected Activity mActivity;

    /**
     * BaseHolder's constructor has already run initView by this point, so initView must not use
     * mActivity; the field is for the subclasses' click handling.
     */
    public CarouselHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.holder_carousel, null);
        mPager = (ViewPager) view.findViewById(R.id.carousel_pager);
        return view;
    }

    /** The picture urls of the current data, in page order. */
    protected abstract List<String> urls();

    /** A tap on the page at position; nothing by default. */
    protected void onPageClick(int position) {
    }

    @Override
    public void refreshView() {
        // The list is captured once per adapter; urls() must not return null, since getCount calls
        // size on it.
        final List<String> urls = urls();
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the image view itself, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                FrescoUtils.displayUrl(image, urls.get(position));
                image.setOnClickListener(v -> onPageClick(position));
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
