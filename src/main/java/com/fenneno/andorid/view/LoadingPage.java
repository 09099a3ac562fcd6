package com.fenneno.andorid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenneno.andorid.R;

/**
 * Host of one page at a time. It shows the loading view until showPage puts the loaded content
 * (SUCCEED) or the empty view (EMPTY) in its place.
 */
public class LoadingPage extends FrameLayout {

    public LoadingPage(Context context) {
        this(context, null);
    }

    public LoadingPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPage(View.inflate(context, R.layout.loading_view, null));
    }

    public void showPage(LoadResult result) {
        showPage(result, null);
    }

    /**
     * Replaces whatever is shown; content may come from another parent, such as a page shown
     * before.
     */
    public void showPage(LoadResult result, View content) {
        removeAllViews();
        addPage(result == LoadResult.SUCCEED ? content : View.inflate(getContext(), R.layout.empty_view, null));
    }

    private void addPage(View page) {
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public enum LoadResult {
        EMPTY, SUCCEED
    }
}
