/*
 * Builds, without showing, a confirm-style dialog from the dialog_submit layout, putting the given
 * text in its name view and the given listener on its sure button. The caller must show it, and a
 * click leaves it open unless the listener closes it.
 */
package com.alleto.LoudiInHand.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alleto.LoudiInHand.R;

public class DialogUtil {


    public  Dialog permissionDialog(Context context, String content, View.OnClickListener onClickListener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_submit, null);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        TextView tv_name = inflate.findViewById(R.id.tv_name);
        tv_sure.setOnClickListener(onClickListener);
        tv_name.setText(content);
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Edits the window's current attributes object for full width, wrapped height and
        // centring.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        return dialog;
    }

}
