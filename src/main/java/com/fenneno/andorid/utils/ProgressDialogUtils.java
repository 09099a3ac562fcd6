package com.fenneno.andorid.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载对话框. There is one dialog at a time; both methods may be called from any thread, the work
 * is done on the main thread.
 */
public class ProgressDialogUtils {

    private static ProgressDialog mDialog;

    /**
     * 显示对话框. A dialog still showing is closed first. msg may be null: only the spinner shows.
     */
    public static void showDialog(final Context context, final String msg) {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
                mDialog = new ProgressDialog(context);
                mDialog.setMessage(msg);
                mDialog.setCancelable(false);
                mDialog.show();
            }
        });
    }

    /**
     * 取消对话框
     */
    public static void cancleDialog() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private static void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity that owned the dialog is already gone.
            }
        }
        mDialog = null;
    }
}
