/*
 * Connects a MineFragment to its inflated layout: bind looks up each view by id, casts it into the
 * matching fragment field, and for clickable views installs a listener that calls a fragment
 * method. Every lookup is required, so a layout missing any of these ids fails during bind rather
 * than later when the field is used. The single local variable view is reused, and each listener
 * is attached to the view found just before it. unbind only nulls the fields and leaves the
 * listeners on the views.
 */
package com.fenneno.andorid.modules;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Generic over T so the same binder serves MineFragment or a subclass, writing straight into the
 * target's package-visible fields.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the Finder searches, here the view passed to ButterKnife.bind; a
   * failing lookup stops bind partway, leaving earlier fields assigned and later ones untouched.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view is not of
    // the field's type; the quoted description is used only in those error messages.
    view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1'");
    target.mCommonFllayoutHorizontalNumber1 = finder.castView(view, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1'");
    // The description names both the field and the click method, so a missing id reports every
    // binding that depends on it.
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3' and method 'order'");
    target.mCommonTvHorizontalNumber3 = finder.castView(view, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
    // After one click, further clicks on any debouncing listener are dropped until a runnable
    // posted to the view re-enables them, so a quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
    // All five vertical layouts call the same onClick(View) and pass the clicked view, which the
    // fragment's switch turns into an order tab index.
    view = finder.findRequiredView(source, R.id.common_lllayout_vertical_number_1, "field 'mCommonLllayoutVerticalNumber1' and method 'onClick'");
    target.mCommonLllayoutVerticalNumber1 = finder.castView(view, R.id.common_lllayout_vertical_number_1, "field 'mCommonLllayoutVerticalNumber1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_lllayout_vertical_number_2, "field 'mCommonLllayoutVerticalNumber2' and method 'onClick'");
    target.mCommonLllayoutVerticalNumber2 = finder.castView(view, R.id.common_lllayout_vertical_number_2, "field 'mCommonLllayoutVerticalNumber2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_lllayout_vertical_number_3, "field 'mCommonLllayoutVerticalNumber3' and method 'onClick'");
    target.mCommonLllayoutVerticalNumber3 = finder.castView(view, R.id.common_lllayout_vertical_number_3, "field 'mCommonLllayoutVerticalNumber3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_lllayout_vertical_number_4, "field 'mCommonLllayoutVerticalNumber4' and method 'onClick'");
    target.mCommonLllayoutVerticalNumber4 = finder.castView(view, R.id.common_lllayout_vertical_number_4, "field 'mCommonLllayoutVerticalNumber4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_lllayout_vertical_number_5, "field 'mCommonLllayoutVerticalNumber5' and method 'onClick'");
    target.mCommonLllayoutVerticalNumber5 = finder.castView(view, R.id.common_lllayout_vertical_number_5, "field 'mCommonLllayoutVerticalNumber5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tapping the avatar calls getHead, which does nothing unless the user is logged in.
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead' and method 'getHead'");
    target.mIvUserHead = finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getHead();
      }
    });
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2' and method 'login'");
    target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_13, "field 'mCommonTvHorizontalNumber13' and method 'register'");
    target.mCommonTvHorizontalNumber13 = finder.castView(view, R.id.common_tv_horizontal_number_13, "field 'mCommonTvHorizontalNumber13'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_19, "field 'mCommonTvHorizontalNumber19' and method 'setinfo'");
    target.mCommonTvHorizontalNumber19 = finder.castView(view, R.id.common_tv_horizontal_number_19, "field 'mCommonTvHorizontalNumber19'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setinfo();
      }
    });
    // Calls the no-argument onClick overload, not onClick(View), so this image goes to the
    // login-checked message screen rather than through the tab switch.
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_12, "field 'mCommonImgHorizontalNumber12' and method 'onClick'");
    target.mCommonImgHorizontalNumber12 = finder.castView(view, R.id.common_img_horizontal_number_12, "field 'mCommonImgHorizontalNumber12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1' and method 'accountHistory'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountHistory();
      }
    });
    // From here the views are bound as fields only, with no click handling; the fragment fills
    // their contents when it is shown.
    view = finder.findRequiredView(source, R.id.activity_main, "field 'mActivityMain'");
    target.mActivityMain = finder.castView(view, R.id.activity_main, "field 'mActivityMain'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.ll_qiangbao, "field 'll_qiangbao'");
    target.ll_qiangbao = finder.castView(view, R.id.ll_qiangbao, "field 'll_qiangbao'");
    view = finder.findRequiredView(source, R.id.tv_ye, "field 'mTvYe'");
    target.mTvYe = finder.castView(view, R.id.tv_ye, "field 'mTvYe'");
    view = finder.findRequiredView(source, R.id.tv_jf, "field 'mTvJf'");
    target.mTvJf = finder.castView(view, R.id.tv_jf, "field 'mTvJf'");
    // img1 to img5 are bound as TextView fields; the fragment attaches order-count badges to img2,
    // img3 and img4.
    view = finder.findRequiredView(source, R.id.img1, "field 'mImg1'");
    target.mImg1 = finder.castView(view, R.id.img1, "field 'mImg1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'mImg2'");
    target.mImg2 = finder.castView(view, R.id.img2, "field 'mImg2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'mImg3'");
    target.mImg3 = finder.castView(view, R.id.img3, "field 'mImg3'");
    view = finder.findRequiredView(source, R.id.img4, "field 'mImg4'");
    target.mImg4 = finder.castView(view, R.id.img4, "field 'mImg4'");
    view = finder.findRequiredView(source, R.id.img5, "field 'mImg5'");
    target.mImg5 = finder.castView(view, R.id.img5, "field 'mImg5'");
    // tvchongzhi gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvchongzhi, "method 'chongzhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chongzhi();
      }
    });
  }

  /**
   * Nulls the 23 fields assigned in bind, in the same order, so the fragment keeps no view
   * references; it runs through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.mCommonFllayoutHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber3 = null;
    target.mCommonLllayoutVerticalNumber1 = null;
    target.mCommonLllayoutVerticalNumber2 = null;
    target.mCommonLllayoutVerticalNumber3 = null;
    target.mCommonLllayoutVerticalNumber4 = null;
    target.mCommonLllayoutVerticalNumber5 = null;
    target.mIvUserHead = null;
    target.mCommonTvHorizontalNumber2 = null;
    target.mCommonTvHorizontalNumber13 = null;
    target.mCommonTvHorizontalNumber19 = null;
    target.mCommonImgHorizontalNumber12 = null;
    target.mCommonTvHorizontalNumber1 = null;
    target.mActivityMain = null;
    target.tv_name = null;
    target.ll_qiangbao = null;
    target.mTvYe = null;
    target.mTvJf = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mImg4 = null;
    target.mImg5 = null;
  }
}
