/*
 * Builds and shows a two-button AlertDialog in one call.
 */
package sense.support.v1.Tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框工具类
 */
public class DialogHelper {

    /**
     * 显示确认对话框
     *
     * @param context
     * @param title            标题
     * @param message          内容
     * @param positiveText     确认按钮文字
     * @param positiveListener 确认按钮监听者
     * @param negativeText     取消按钮文字
     * @param negativeListener 取消按钮监听者
     * @param cancelable       是否可以用返回键取消
     */
    public static void Confirm(Context context, String title, String message,
                               String positiveText, DialogInterface.OnClickListener positiveListener,
                               String negativeText, DialogInterface.OnClickListener negativeListener,
                               boolean cancelable) {
        // The builder shows the dialog at once, so this must run on the UI thread with an Activity
        // context. Either button dismisses the dialog after its listener runs, and a null listener
        // just dismisses it. With cancelable false, Back leaves the dialog open.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setCancelable(cancelable)
                .show();
    }
}
