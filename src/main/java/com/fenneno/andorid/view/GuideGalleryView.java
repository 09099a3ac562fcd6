/*
 * Shows a first-run guide as a full-screen pager of images whose URLs come from the guide.json
 * asset. init reads those pages, decides from the splash preferences whether this intro version
 * has been seen, and sets up the pager, the initially hidden controls and the animations. A caller
 * then uses showGuideGallery, which records the version and fades the view in, and
 * hideGuideGallery to fade it out. Paging moves the enabled dot, and the last page swaps the dots
 * for the home button, whose tap only notifies OnGuideHideListener.
 */
package com.fenneno.andorid.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.GuideEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 启动图
 */
public class GuideGalleryView extends RelativeLayout
        implements ViewPager.OnPageChangeListener {
    /**
     * Stored under HISTORYVERSION once the guide is shown. Changing this string makes every
     * install that stored the old one show the guide again.
     */
    private static final String INTRO_VERSION = "intro-2.0.0";
    private static final String HISTORYVERSION = "historyVersion";

    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.bottomView)
    View mBottomView;
    @Bind(R.id.dotLinear)
    LinearLayout mDotLinear;
    @Bind(R.id.btnHome)
    TextView mBtnHome;
    private List<GuideEntity> mGuidePages;
    /**
     * Fixed in init. showGuideGallery both acts on it and returns it.
     */
    private boolean mShowGuide;

    private Animation mFadeOutAnim;
    private Animation mFadeInAnim;

    private OnGuideHideListener mGuideHide;
    /**
     * Filled from dotLinear's children on the first page selection, then reused. It is set to null
     * when the view is detached.
     */
    private List<View> mDotList = new ArrayList<>();
    private Animation mBottomUPAnim;

    public GuideGalleryView(Context context) {
        super(context);
        init(context);
    }

    public GuideGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuideGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        inflate(context, R.layout.guide_galley_view, this);
        // Must follow inflate, since the bound views only exist once the layout is inflated into
        // this view.
        ButterKnife.bind(this);
        mGuidePages = readGuidePages(context);

        for (int i=0;i<mGuidePages.size();i++){
            FrescoUtils.fetchToBitmapCache(mGuidePages.get(i).img);
        }

        SharedPreferences share = context.getSharedPreferences("splash", Context.MODE_PRIVATE);
        String version = share.getString(HISTORYVERSION, "");
        // True when the stored version differs from INTRO_VERSION, which includes the empty
        // default on a first run.
        mShowGuide = !INTRO_VERSION.equals(version);

        BaseAdapter adapter = new BaseAdapter(context);
        mPager.setAdapter(adapter);
        mPager.setOnPageChangeListener(this);
        mPager.setVisibility(View.VISIBLE);
        mDotLinear.setVisibility(View.VISIBLE);
        mBtnHome.setVisibility(View.INVISIBLE);
        // Starts with the pager and dots showing and the home button hidden. The button appears
        // only on the last page.
        mBottomView.setVisibility(View.INVISIBLE);

        mFadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        mFadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        mBottomUPAnim = AnimationUtils.loadAnimation(context,R.anim.tra_in);
    }

    /**
     * Does not hide the view itself. With no listener set, the tap does nothing.
     */
    @OnClick(R.id.btnHome)
    public void homeBtnClick() {
        if (mGuideHide != null) {
            mGuideHide.guideHide();
        }
    }

    private static List<GuideEntity> readGuidePages(Context context) {
        List<GuideEntity> list = null;
        try {
            Gson gson = new Gson();
            InputStream open = context.getAssets().open("guide.json");
            InputStreamReader reader = new InputStreamReader(open);
            list = gson.fromJson(reader, new TypeToken<List<GuideEntity>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the asset cannot be opened or parsed, since the exception is only printed.
        return list;
    }

    public void setGuideHideListener(OnGuideHideListener guideHide) {
        mGuideHide = guideHide;
    }

    public boolean showGuideGallery() {
        if (mShowGuide) {
            SharedPreferences share = getContext().getSharedPreferences("splash", Context.MODE_PRIVATE);
            // Saved before showing, so the next init reads INTRO_VERSION back and keeps the guide
            // hidden.
            share.edit().putString(HISTORYVERSION, INTRO_VERSION).apply();
            startAnimation(mFadeInAnim);
            setVisibility(VISIBLE);
        }
        return mShowGuide;
    }

    public boolean hideGuideGallery() {
        // Fades out and returns true only when the view is VISIBLE. A GONE or INVISIBLE view is
        // left unchanged and false is returned.
        boolean hide = getVisibility() == VISIBLE;
        if (hide) {
            startAnimation(mFadeOutAnim);
            setVisibility(INVISIBLE);
        }
        return hide;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Dots are collected on the first selection only, so dot views added to dotLinear later
        // are not tracked.
        if (mDotList.size() == 0) {
            for (int i = 0; i < mDotLinear.getChildCount(); i++) {
                mDotList.add(mDotLinear.getChildAt(i));
            }
        }
        for (int i = 0; i < mDotList.size(); i++) {
            // Enables only the dot at position. For example, with three dots and position 1, dots
            // 0 and 2 are disabled.
            mDotList.get(i).setEnabled((i == position));
        }

        // With three pages the last index is 2. Selecting it slides the home button up and fades
        // the dots out.
        if (position == mGuidePages.size() - 1) {
            mBtnHome.startAnimation(mBottomUPAnim);
            mBtnHome.setVisibility(VISIBLE);
            mDotLinear.startAnimation(mFadeOutAnim);
            mDotLinear.setVisibility(INVISIBLE);
        } else {
            mBtnHome.setVisibility(INVISIBLE);
            // Fades the dots in only when they are hidden, so moving between earlier pages does
            // not replay the animation.
            if (mDotLinear.getVisibility() != VISIBLE) {
                mDotLinear.startAnimation(mFadeInAnim);
                mDotLinear.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDotList!=null) {
            mDotList.clear();
            mDotList = null;
        }
    }

    class BaseAdapter extends PagerAdapter {
        private Context context;

        public BaseAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return mGuidePages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the key and the view are the same
            // object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final SimpleDraweeView view = new SimpleDraweeView(container.getContext());
            // With no subscribeOn, the URL is emitted and displayed on the calling thread while
            // instantiateItem runs. unsubscribeOn affects only unsubscription.
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    subscriber.onNext(mGuidePages.get(position).img);
                    subscriber.onCompleted();
                }
            }).unsubscribeOn(Schedulers.io()).subscribe(s -> FrescoUtils.displayUrl(view, s));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }
    }

    public interface OnGuideHideListener {
        void guideHide();
    }

}
