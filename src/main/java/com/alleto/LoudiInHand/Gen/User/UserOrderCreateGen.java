/*
 * Screen that creates a newspaper purchase order for the page of the article currently open. A
 * logged-in user is required; otherwise the screen forwards to login with the caller's class name
 * and closes. When logged in, it first asks the server to confirm the page and its price.
 * Submission is enabled only when that succeeds, and then the order is sent with the confirmed
 * price and the user's account details. The purchase year is always the current calendar year.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.dataprovide.UserOrderData;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperBean;
import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperSubmitResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.constant.AppConstant;

import java.util.Calendar;

import sense.support.v1.DataProvider.User.User;
import sense.support.v1.DataProvider.User.UserData;

/**
 * 数字报订单
 * 先向服务器确认所在版面的订购信息与价格，再提交订单。提交后订单为待支付状态，是否已购由服务器判定。
 */
public class UserOrderCreateGen extends BaseGen {
    /**
     * 购买类型：1 按版面购买
     */
    private static final int BUY_NEWSPAPER_TYPE_PAGE = 1;

    /**
     * Loaded from shared preferences in onCreate; a null user or a user id of 0 or less is treated
     * as logged out.
     */
    private User user;
    /**
     * Page id of the current article; stays 0 when the application object holds no article.
     */
    private int newspaperPageId;
    /**
     * Forwarded unchanged to the login screen in an extra of the same name.
     */
    private String sourceClassName;
    /**
     * Set only by a successful confirmation; SubmitOrder reads its price, which is why submit
     * stays disabled until then.
     */
    private UserOrderNewspaperBean userOrderNewspaper;

    private TextView needPayMessage;
    private Button btnUserOrderSubmit;
    private Button btnUserOrderCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = new UserData(null).GetUserFromSharedPreferences(this);
        // Runs before the login check because the login branch needs sourceClassName.
        initParamData();
        if (user != null && user.getUserId() > 0) {
            setContentView(R.layout.user_order_create);
            initView();
            initListener();
            LoadData();
        } else {
            Intent intent = new Intent(this, UserLoginGen.class);
            Bundle bundle = new Bundle();
            bundle.putString("sourceClassName", sourceClassName);
            intent.putExtras(bundle);
            startActivity(intent);
            // Closing this screen keeps it from remaining on the stack behind the login screen.
            finish();
        }
    }

    private void initParamData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            sourceClassName = bundle.getString("sourceClassName");
        }
        // 订单按文章所在的版面生成，文章取自列表或目录中点开的那一篇
        NewspaperArticleBean newspaperArticle = ((AppApplication) getApplicationContext()).getCurrentNewspaperArticle();
        if (newspaperArticle != null) {
            newspaperPageId = newspaperArticle.getNewspaperPageId();
        }
    }

    private void initView() {
        needPayMessage = (TextView) findViewById(R.id.need_pay_message);
        btnUserOrderSubmit = (Button) findViewById(R.id.btnUserOrderSubmit);
        btnUserOrderCancel = (Button) findViewById(R.id.btnUserOrderCancel);
        // 确认信息返回前不能提交
        btnUserOrderSubmit.setEnabled(false);
    }

    private void initListener() {
        btnUserOrderSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitOrder();
            }
        });
        btnUserOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 确认订购信息与价格
     */
    private void LoadData() {
        // Confirmation request for buy type 1, by page, in the current year; the site id is parsed
        // from a string resource, and Integer.parseInt throws NumberFormatException if that
        // resource is not numeric.
        UserOrderData.getInstance().getConfirmForNewspaper(this, newspaperPageId, BUY_NEWSPAPER_TYPE_PAGE,
                getBuyYear(), Integer.parseInt(getString(R.string.config_site_id)), AppConstant.NEWSPAPER_CHANNEL_ID,
                new MasterCallback<UserOrderNewspaperResponse>() {
                    @Override
                    public void success(UserOrderNewspaperResponse response) {
                        // Result code 1 with an order bean is the only success case; any other
                        // response shows the server's message and leaves submit disabled.
                        if (response.getResultCode() == 1 && response.getUserOrderBean() != null) {
                            userOrderNewspaper = response.getUserOrderBean();
                            needPayMessage.setText(getString(R.string.newspaper_need_pay_msg,
                                    userOrderNewspaper.getChannelName(), userOrderNewspaper.getOrderPrice()));
                            btnUserOrderSubmit.setEnabled(true);
                        } else {
                            ToastUtil.show(UserOrderCreateGen.this, response.getErrorMessage());
                        }
                    }

                    // On a request error nothing changes, so the submit button stays disabled.
                    @Override
                    public void error(ApiException e) {
                    }
                });
    }

    /**
     * 提交订单，订单生成后等待支付
     */
    private void SubmitOrder() {
        // Disabled at once so repeated taps cannot send the order twice; it is re-enabled only
        // when the submit fails.
        btnUserOrderSubmit.setEnabled(false);
        // The argument order differs from getConfirmForNewspaper: the channel id comes before the
        // site id, and the year follows them.
        UserOrderData.getInstance().submit(this, newspaperPageId, BUY_NEWSPAPER_TYPE_PAGE,
                AppConstant.NEWSPAPER_CHANNEL_ID, Integer.parseInt(getString(R.string.config_site_id)), getBuyYear(),
                userOrderNewspaper.getOrderPrice(), user.getUserAccount(), user.getUserPass(),
                new MasterCallback<UserOrderNewspaperSubmitResponse>() {
                    @Override
                    public void success(UserOrderNewspaperSubmitResponse response) {
                        if (response.getResultCode() == 1) {
                            // On success the button stays disabled, and the message switches to
                            // payment instructions carrying the new order id.
                            needPayMessage.setText(getString(R.string.newspaper_pay_mode_msg, response.getUserOrderId()));
                        } else {
                            ToastUtil.show(UserOrderCreateGen.this, response.getErrorMessage());
                            btnUserOrderSubmit.setEnabled(true);
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        btnUserOrderSubmit.setEnabled(true);
                    }
                });
    }

    private String getBuyYear() {
        // Calendar year from the device clock as a decimal string, shared by the confirm and
        // submit calls.
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }
}
