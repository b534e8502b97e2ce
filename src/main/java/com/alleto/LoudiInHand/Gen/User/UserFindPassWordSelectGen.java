/*
 * Lets the user pick how to recover a password, and the only choice wired here opens the SMS
 * recovery screen. onCreate sets the layout, reads the incoming extras and then binds the views.
 * The value read from the extras is handed on unchanged to the next screen, and this screen closes
 * itself once it has launched that screen.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.R;

import sense.support.v1.DataProvider.User.UserData;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;

public class UserFindPassWordSelectGen extends BaseGen {

    private Button btnFindPassWordBySMS;
    private TextView textTitle;
    private UserData userData;
    private ToastUtil toastObject;
    /**
     * Name of the screen that started this flow, copied from the incoming extras and forwarded
     * as-is to the SMS screen. It stays null when no extras arrived.
     */
    private String sourceClassName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById only finds views in the
        // current content view.
        setContentView(R.layout.user_find_password_select);

        initParamData();
        initView();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 返回按钮
        ImageView backBtn = (ImageView) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFindPassWordSelectGen.this.finish();
            }

        });

        textTitle = (TextView) findViewById(R.id.title_txt);
        textTitle.setText("选择找回密码的方式");

        btnFindPassWordBySMS = (Button) findViewById(R.id.btnFindPassWordBySMS);
        btnFindPassWordBySMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // 创建Intent对象
                Intent intent = new Intent(UserFindPassWordSelectGen.this,
                        UserFindPassWordBySmsGen.class);
                // 设置参数
                Bundle bundle = new Bundle();
                // The field is read at click time, so the SMS screen receives whatever
                // initParamData stored, including null.
                bundle.putString("sourceClassName",
                        UserFindPassWordSelectGen.this.sourceClassName);
                intent.putExtras(bundle);
                startActivity(intent);

                // Finishing right after startActivity removes this screen from the back stack, so
                // pressing back on the SMS screen goes past it.
                UserFindPassWordSelectGen.this.finish();
            }

        });
    }

    /**
     * 初始化传递参数
     */
    private void initParamData() {
        Bundle bundle = this.getIntent().getExtras();
        // Without extras the field keeps its default null, and that null is what gets forwarded.
        if (bundle != null) {
            /** 上个Activity名字 */
            this.sourceClassName = bundle.getString("sourceClassName");
        }
    }

}
