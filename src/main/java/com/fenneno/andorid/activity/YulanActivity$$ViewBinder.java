/*
 * Looks up YulanActivity's content layout, photo view and video view by ID in the source and
 * assigns them to its fields. findRequiredView makes each ID mandatory, and castView checks each
 * view's type.
 */
package com.fenneno.andorid.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.view.photo.PhotoDraweeView;
import com.pili.pldroid.player.widget.VideoView;

public class YulanActivity$$ViewBinder<T extends YulanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_content, "field 'mRlContent'");
    view = finder.findRequiredView(source, R.id.rl_photo, "field 'mRlPhoto'");
    target.mRlPhoto = finder.castView(view, R.id.rl_photo, "field 'mRlPhoto'");
    view = finder.findRequiredView(source, R.id.quick_start_video_play_pldplayer, "field 'mQuickStartVideoPlayPldplayer'");
    target.mQuickStartVideoPlayPldplayer = finder.castView(view, R.id.quick_start_video_play_pldplayer, "field 'mQuickStartVideoPlayPldplayer'");
  }

  /**
   * Clears the three view fields so the activity stops referring to the views. They stay null
   * until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mRlContent = null;
    target.mRlPhoto = null;
    target.mQuickStartVideoPlayPldplayer = null;
  }
}
