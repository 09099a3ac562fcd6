/*
 * Shows orders by category. onCreate fills a horizontal row with one tab per entry of the tabName
 * string array and sets up a ViewPager with one MyorderlistFragment page per tab name. Tapping a
 * tab jumps the pager to that index, and every page selection recolors the tab titles through
 * setState, so the tabs and the pager stay in step. The starting page comes from the selectId
 * intent extra and defaults to 0. Returning from another activity makes the adapter rebuild its
 * pages, and a result code of 1111 also moves the pager to page 2.
 */
package com.fenneno.andorid.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.modules.MyorderlistFragment;
import com.fenneno.andorid.utils.UIUtils;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.views.action.TextAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单分类ViewPager
 */
public class MyOrderActivity extends ActionBarActivity {
    /**
     * While this is true, getItemPosition reports POSITION_NONE, so notifyDataSetChanged recreates
     * every page fragment; false keeps the existing ones.
     */
    public boolean refresh = true;
    @Bind(R.id.common_viewpager)
    ViewPager mCommonViewpager;
    @Bind(R.id.common_lllayout_horizontal_number_1)
    LinearLayout mCommonLllayoutHorizontalNumber1;
    List<View> mViews;

    private String[] mTabNames = UIUtils.getStringArray(R.array.tabName);
    /**
     * One icon per tab, matched to mTabNames by index; with five entries here, the tab array may
     * hold at most five names before imgs[i] goes out of bounds.
     */
    private int[] imgs = new int[]{R.mipmap.img_order_1,
            R.mipmap.img_order_2,
            R.mipmap.img_order_3,
            R.mipmap.img_order_4,
            R.mipmap.img_order_5};
    private viewpagerAdapter mViewpagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        ButterKnife.bind(this);
        // Each tab gets weight 1 against a weightSum equal to the tab count, so with five tabs
        // each one takes a fifth of the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        mViews = new ArrayList<>();
        //添加订单枚举
        mCommonLllayoutHorizontalNumber1.setWeightSum(mTabNames.length);
        // Clears any children declared in the layout so that only the inflated tabs remain.
        mCommonLllayoutHorizontalNumber1.removeAllViews();
        for (int i = 0; i < mTabNames.length; i++) {
            View inflate = View.inflate(this, R.layout.item_order, null);
            ImageView icon = (ImageView) inflate.findViewById(R.id.common_img_horizontal_number_1);
            icon.setBackground(UIUtils.getDrawable(imgs[i]));
            TextView textView = (TextView) inflate.findViewById(R.id.common_tv_horizontal_number_1);
            textView.setText(mTabNames[i]);
            inflate.setLayoutParams(layoutParams);
            mViews.add(inflate);
            mCommonLllayoutHorizontalNumber1.addView(inflate);
            // The anonymous listener needs a final copy of i, and each listener keeps its own
            // index.
            final int finalI = i;
            mViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false skips the scroll animation; onPageSelected still runs and recolors the
                    // titles.
                    mCommonViewpager.setCurrentItem(finalI, false);
                }
            });
        }

        mViewpagerAdapter = new viewpagerAdapter(getSupportFragmentManager());
        mCommonViewpager.setAdapter(mViewpagerAdapter);
        int selectId = getIntent().getIntExtra("selectId", 0);
        // The page-change listener is attached only below, so the coloring for the starting page
        // comes from the direct setState call.
        mCommonViewpager.setCurrentItem(selectId);
        setState(selectId);

        mCommonViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Colors the title at position with CDAA520 and all others white; for position 1 of five tabs,
     * tab 1 is highlighted and tabs 0, 2, 3 and 4 turn white.
     */
    private void setState(int position) {
        for (int i = 0; i < mViews.size(); i++) {
            TextView title = (TextView) mViews.get(i).findViewById(R.id.common_tv_horizontal_number_1);
            if (i == position) {
                title.setTextColor(UIUtils.getColor(R.color.CDAA520));
            } else {
                title.setTextColor(UIUtils.getColor(R.color.white));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void addDefaultReturnAction() {
        // The action is built only once; later calls just add the existing one to the title bar.
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou, 0);
            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finishAfterTransition exists from API 21 and plays the exit transition
                    // before closing; older devices just finish.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAfterTransition();
                    } else {
                        finish();
                    }

                }
            });
        }
        if (getActionTitleBar() != null) {
            getActionTitleBar().addAction(mReturnAction);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, so while refresh is true each return to this screen rebuilds the
        // page fragments.
        if (mViewpagerAdapter != null) {
            mViewpagerAdapter.notifyDataSetChanged();
        }
        // Code 1111 moves to index 2, the third tab; any other code keeps the current page.
        if (resultCode == 1111) {
            if (mCommonViewpager != null) {
                mCommonViewpager.setCurrentItem(2);
            }
        }

    }

    public class OrderMenu {
        public int img;
        public String title;
        public boolean check;
    }

    /**
     * getItem runs only when a page fragment has to be created, and it passes the tab name and its
     * index to that fragment.
     */
    class viewpagerAdapter extends FragmentStatePagerAdapter {

        public viewpagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return MyorderlistFragment.newInstance(mTabNames[position], position);
        }

        @Override
        public int getCount() {
            return mTabNames.length;
        }

        @Override
        public int getItemPosition(Object object) {
            return refresh ? POSITION_NONE : POSITION_UNCHANGED;
        }
    }
}
