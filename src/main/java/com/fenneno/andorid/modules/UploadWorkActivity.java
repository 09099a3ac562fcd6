/*
 * Shows the upload_work layout with a preview image action in the title bar and the same back
 * arrow as the other screens. No click handler is set on the preview action here.
 */
package com.fenneno.andorid.modules;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.views.action.ImageAction;
import com.telrilor.lyfframework.views.action.TextAction;

public class UploadWorkActivity extends ActionBarActivity {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_work);
        ButterKnife.bind(this);
        // The preview action only shows an image, since no listener is attached to its view.
        ImageAction previewAction = new ImageAction(this,R.mipmap.img_yulan);

        previewAction.setHorizontalRule(1);
        getActionTitleBar().setActionBarAction(previewAction);
    }

    @Override
    public void addDefaultReturnAction() {
        // Created once and reused on later calls. From API 21 the back arrow closes with
        // finishAfterTransition, and below that with finish. It is added only when a title bar
        // exists.
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou, 0);
            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(v -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            });
        }

        if (getActionTitleBar() != null) {
            getActionTitleBar().addAction(mReturnAction);
        }
    }


}
