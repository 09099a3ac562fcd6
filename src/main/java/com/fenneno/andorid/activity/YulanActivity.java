/*
 * Previews one local media file whose path comes in the path extra. After binding views, onCreate
 * picks image or video handling by the path's file type. Images load into the photo view through a
 * Fresco controller, and anything else plays in the video view. The video view is hidden for
 * images and shown otherwise.
 */
package com.fenneno.andorid.activity;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.utils.MediaFile;
import com.fenneno.andorid.view.photo.PhotoDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.pili.pldroid.player.widget.VideoView;

import java.io.File;

public class YulanActivity extends ActionBarActivity {

    @Bind(R.id.rl_content)
    RelativeLayout mRlContent;
    @Bind(R.id.rl_photo)
    PhotoDraweeView mRlPhoto;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yulan);
        ButterKnife.bind(this);

        String  path = getIntent().getStringExtra("path");
        // Any path that MediaFile does not classify as an image, including unknown types, goes to
        // the video branch.
        if (MediaFile.isImageFileType(path)) {
            mQuickStartVideoPlayPldplayer.setVisibility(View.GONE);

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(Uri.fromFile(new File(path)));
            // Passing the view's current controller lets Fresco reuse it instead of building a
            // fresh one.
            controller.setOldController(mRlPhoto.getController());
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    // Once the final image is set, its width and height go to the photo view. A
                    // null ImageInfo skips that update.
                    if (imageInfo != null)
                        mRlPhoto.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            });
            mRlPhoto.setController(controller.build());
        } else {
            mQuickStartVideoPlayPldplayer.setVisibility(View.VISIBLE);


            mQuickStartVideoPlayPldplayer.setVideoURI(Uri.parse(path));
            // Playback starts as soon as the player reports it is prepared, with no user action.
            mQuickStartVideoPlayPldplayer.setOnPreparedListener(mp -> mp.start());
        }


    }

    /**
     * Declared after onCreate but still filled by the ButterKnife.bind call there, as binding
     * covers every annotated field.
     */
    @Bind(R.id.quick_start_video_play_pldplayer)
    VideoView mQuickStartVideoPlayPldplayer;
}
