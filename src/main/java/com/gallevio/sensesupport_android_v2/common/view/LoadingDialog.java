/*
 * Progress dialog shown while work runs, configured once created from a caller-chosen layout and
 * cancel flag. It keeps its Context only softly and skips setup if that context is gone. It
 * refuses to dismiss when the owning Activity is finishing or destroyed, and logs instead.
 */
package com.gallevio.sensesupport_android_v2.common.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import com.gallevio.sensesupport_android_v2.util.LogUtil;

import java.lang.ref.SoftReference;

public class LoadingDialog extends ProgressDialog {
    /**
     * Soft reference, so the dialog does not by itself keep the Context reachable; get() may later
     * return null.
     */
    private SoftReference<Context> mContext;
    private boolean cancelable;
    private int layoutId;

    public LoadingDialog(Context context, int theme, boolean cancelable, int layoutId) {
        super(context, theme);
        mContext = new SoftReference<Context>(context);
        this.cancelable = cancelable;
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        if (null != mContext.get()) {
            if (!cancelable) {
                this.setCancelable(false);
            } else {
                this.setCancelable(true);
            }
            // Touches outside the dialog never cancel it, even when cancelable is true.
            this.setCanceledOnTouchOutside(false);
            this.setContentView(layoutId);
            WindowManager.LayoutParams params = this.getWindow()
                    .getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.getWindow().setAttributes(params);
        }
    }

    public void showDialog() {
        // Guards against calling show() on a dialog that is already visible.
        if (!isShowing()) {
            this.show();
        }
    }

    public void closeDialog() {
        if (isValidContext(mContext.get())) {
            this.dismiss();
        } else {
            LogUtil.e("Context is invalid");
        }
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }

    /**
     * Requires the dialog's context to be an Activity; the cast fails for any other kind of
     * Context.
     */
    private boolean isValidContext(Context context) {
        Activity activity = (Activity) context;
        return !activity.isDestroyed()&&!activity.isFinishing();
    }

}
