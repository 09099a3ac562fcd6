/*
 * Lets a fragment get an image file path. showPickerView either opens the album at once or shows a
 * bottom popup of three text rows, and each row closes the popup first. Launches go through the
 * fragment, so the fragment receives the result and must forward it here. The request code then
 * decides how the path is made: an album uri is resolved through FileUtils.getPath, and a camera
 * bitmap is written to a JPEG in the cache dir. Only a non-null path reaches the listener.
 */
package com.fenneno.andorid.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenneno.andorid.ipaulpro.afilechooser.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 选择图片: from the system picker, or from the camera. The fragment's onActivityResult must be
 * handed on to onActivityResult here; the listener then gets the LOCAL FILE PATH of the picture.
 */
public class ExtendMediaPicker {

    /**
     * These request codes tell the two launches apart in onActivityResult; a result forwarded with
     * any other code gives no path.
     */
    private static final int REQUEST_CODE_PICK = 301;// 相册
    private static final int REQUEST_CODE_CAMERA = 302;// 拍照

    private Fragment mFragment;
    private OnMediaPickerListener mListener;
    /**
     * Created only when the camera or album choice is shown, so dismiss() checks it for null on
     * the album-only path.
     */
    private PopupWindow mPopupWindow;

    public ExtendMediaPicker(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Until a listener is set, onActivityResult drops every result.
     */
    public void setOnMediaPickerListener(OnMediaPickerListener listener) {
        mListener = listener;
    }

    /**
     * With showCamera a choice between camera and album pops up at the bottom of parent;
     * otherwise the album opens at once.
     */
    public void showPickerView(boolean showCamera, View parent) {
        if (!showCamera) {
            pickImage();
            return;
        }
        // The popup content is built in code as a white vertical column, with rows in the order
        // they are added.
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        addItem(layout, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                takePhoto();
            }
        });
        addItem(layout, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                pickImage();
            }
        });
        addItem(layout, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Focusable, so the popup takes touches; together with the background drawable,
        // setOutsideTouchable lets a touch outside close it.
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setOutsideTouchable(true);
        // Anchored at the bottom of parent's window at full width.
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void addItem(LinearLayout layout, String text, View.OnClickListener listener) {
        TextView item = new TextView(layout.getContext());
        item.setText(text);
        item.setTextColor(Color.BLACK);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        // The padding is given in dp and converted to pixels, so row height follows screen
        // density.
        int padding = UIUtils.dip2px(14);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(listener);
        layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void pickImage() {
        // GET_CONTENT with CATEGORY_OPENABLE lets any app that offers openable images answer, not
        // only a gallery.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, REQUEST_CODE_PICK);
    }

    /**
     * No output uri is given, so the camera hands back its picture in the result's "data" extra.
     */
    private void takePhoto() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
    }

    private void start(Intent intent, int requestCode) {
        try {
            // Starting from the fragment rather than its activity delivers the result to the
            // fragment's onActivityResult.
            mFragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // When no app handles the intent, only a toast appears and no result will arrive.
            UIUtils.showToastSafe("没有可用的应用");
        }
    }

    /**
     * Results of other requests, cancelled ones and ones without data are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || mListener == null) {
            return;
        }
        String path = null;
        if (requestCode == REQUEST_CODE_PICK) {
            // If FileUtils cannot resolve the uri to a path, the listener is not called.
            path = FileUtils.getPath(mFragment.getActivity(), data.getData());
        } else if (requestCode == REQUEST_CODE_CAMERA && data.getExtras() != null) {
            // The value under "data" is used only when it is a Bitmap.
            Object bitmap = data.getExtras().get("data");
            if (bitmap instanceof Bitmap) {
                path = saveBitmap((Bitmap) bitmap);
            }
        }
        if (path != null) {
            mListener.onSelectedMediaChanged(path);
        }
    }

    /**
     * 保存拍照的图片 as a JPEG in the app's cache dir.
     */
    private String saveBitmap(Bitmap bitmap) {
        // The current millis in the name gives each photo its own file in the cache dir.
        File file = new File(mFragment.getActivity().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // A write error returns null, which onActivityResult treats as no picture.
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Receives a local file path: either the album file resolved from its uri or the cached camera
     * JPEG.
     */
    public interface OnMediaPickerListener {
        void onSelectedMediaChanged(String path);
    }
}
