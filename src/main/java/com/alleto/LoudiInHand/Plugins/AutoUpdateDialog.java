/*
 * Update prompt dialog whose texts and button mode are set through chained setters before it is
 * shown. The setters only store values, and refreshView copies them into the views. refreshView
 * runs in onCreate, when the layout first exists, and again after every show, so values set
 * between shows take effect on the next show. Button taps are only passed to the optional
 * listener; the dialog does not dismiss itself.
 */
package com.alleto.LoudiInHand.Plugins;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alleto.LoudiInHand.R;

/**
 * 应用更新提示框:大标题、版本、更新说明,一个或两个按钮
 */
public class AutoUpdateDialog extends Dialog {
    private TextView bigTitleTv, titleTv, messageTv;
    private Button negtiveBn, positiveBn;
    private View columnLineView;
    private String bigTitle, title, message, positive, negtive;
    private boolean isSingle = false;
    private OnClickBottomListener onClickBottomListener;

    public AutoUpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_update_dialog_layout);
        // 强制更新时不能关闭
        setCanceledOnTouchOutside(false);
        bigTitleTv = (TextView) findViewById(R.id.tv_title);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        columnLineView = findViewById(R.id.column_line);
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegativeClick();
                }
            }
        });
        // Applies the values set before the first show, since the views exist only from this
        // point.
        refreshView();
    }

    private void refreshView() {
        bigTitleTv.setText(bigTitle);
        titleTv.setText(title);
        // An empty or null title hides its line entirely.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageTv.setText(message);
        // Empty or null button texts keep whatever text the layout defines.
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        }
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        }
        // 只显示一个按钮
        negtiveBn.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        columnLineView.setVisibility(isSingle ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the views, created on the first show, already exist; calling
        // setters after show changes nothing on screen until the next show.
        refreshView();
    }

    public AutoUpdateDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public AutoUpdateDialog setBigTitle(String bigTitle) {
        this.bigTitle = bigTitle;
        return this;
    }

    /**
     * Overloads Dialog.setTitle with a String parameter, so String arguments land here and fill
     * the title text view, not the window title.
     */
    public AutoUpdateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AutoUpdateDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public AutoUpdateDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public AutoUpdateDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    /**
     * True hides both the negative button and the divider line next to it.
     */
    public AutoUpdateDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
