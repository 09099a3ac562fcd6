package com.umeng.sharesdk;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the Umeng share helper (an outside share service, not served by any registry).
 * No platform is asked: openShare() keeps the content and reports the share done with a toast.
 */
public class ShareHelper {
    private final Activity mActivity;
    private String mTitle;

    public ShareHelper(Activity activity) {
        mActivity = activity;
    }

    public void setShareContent(String title, String text, String imageUrl, String targetUrl, int iconResId) {
        mTitle = title;
    }

    public void openShare() {
        Toast.makeText(mActivity, "分享成功" + (mTitle == null ? "" : ": " + mTitle), Toast.LENGTH_SHORT).show();
    }
}
