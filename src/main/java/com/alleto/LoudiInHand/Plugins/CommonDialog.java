/*
 * Shows a modal dialog with an optional title, an HTML message whose links can be tapped, an
 * optional check box and one or two bottom buttons. Callers chain the setters to store text and
 * flags, then show the dialog. onCreate inflates the layout and copies the stored values into the
 * views once, so changes made after the first show are not applied. Button taps go to the
 * OnClickBottomListener, and nothing here dismisses the dialog, so closing it is left to that
 * listener.
 */
package com.alleto.LoudiInHand.Plugins;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alleto.LoudiInHand.R;

/**
 * 自定义对话框：标题、内容(可含链接)、可选复选框、底部一个或两个按钮
 */
public class CommonDialog extends Dialog {

    private TextView titleTv;
    private TextView messageTv;
    private Button negtiveBn, positiveBn;
    private View columnLineView;
    /**
     * Public so a caller can read its checked state from the button callbacks; it stays null until
     * onCreate has run.
     */
    public CheckBox checkBox;

    private String message;
    private String title;
    private String positive, negtive;
    private boolean isSingle = false;     //只显示一个按钮
    private boolean isCheckBox = false;   //显示复选框

    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_layout);
        //只能通过底部按钮关闭
        setCancelable(false);
        // Views must be looked up before refreshView writes to them and initEvent attaches
        // listeners, hence this order.
        initView();
        refreshView();
        initEvent();
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        columnLineView = findViewById(R.id.column_line);
    }

    private void refreshView() {
        // A null or empty title removes the title row instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            // The message is parsed as HTML, and the link movement method makes its anchors
            // clickable; an empty message keeps whatever text the layout defines.
            messageTv.setText(Html.fromHtml(message));
            messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Empty labels keep the button texts from the layout.
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        }
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        }
        // In single mode the negative button and the divider between the buttons are removed,
        // leaving only the positive button.
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            columnLineView.setVisibility(View.VISIBLE);
            negtiveBn.setVisibility(View.VISIBLE);
        }
        checkBox.setVisibility(isCheckBox ? View.VISIBLE : View.GONE);
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap is ignored.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    /**
     * Each setter returns this so calls can be chained before show().
     */
    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public CommonDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public CommonDialog setCheckBox(boolean checkBox) {
        isCheckBox = checkBox;
        return this;
    }

    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        void onPositiveClick();

        /**
         * 点击取消按钮事件
         */
        void onNegtiveClick();
    }
}
