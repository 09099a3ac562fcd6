package com.pili.pldroid.player.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the PLDroid player's video view (a player/renderer, not served by any registry).
 * It decodes and draws nothing: it keeps the video and the playing state, and reports itself
 * prepared once both a video and a listener are set.
 */
public class VideoView extends FrameLayout {

    public interface OnPreparedListener {
        void onPrepared(VideoView player);
    }

    private Uri mUri;
    private OnPreparedListener mOnPreparedListener;
    private boolean mPlaying;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        mPlaying = false;
        prepare();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
        prepare();
    }

    private void prepare() {
        if (mUri != null && mOnPreparedListener != null) {
            final OnPreparedListener listener = mOnPreparedListener;
            new Handler(Looper.getMainLooper()).post(() -> listener.onPrepared(this));
        }
    }

    public void start() {
        mPlaying = mUri != null;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
