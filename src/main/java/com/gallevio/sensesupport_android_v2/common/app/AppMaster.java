/*
 * Process-wide holder that forwards every IApplication query to one implementation supplied
 * through init. Callers reach it through getInstance and must call init first. The version, id,
 * context and site getters check for a missing delegate before forwarding; the device, account and
 * URL getters read the delegate directly.
 */
package com.gallevio.sensesupport_android_v2.common.app;

import android.content.Context;

/**
 * @Desc 获取当前Application 的引用
 */
public class AppMaster implements IApplication {

    private static AppMaster mInstance;
    /**
     * Delegate set by init; it is null until then, and every getter reads through it.
     */
    private IApplication app;

    public void init(IApplication cswbApplicationImpl) {
        this.app = cswbApplicationImpl;
    }

    @Override
    public Context getAppContext() {
        checkNull();
        return app.getAppContext();
    }

    @Override
    public String getApplicationId() {
        checkNull();
        return app.getApplicationId();
    }

    @Override
    public String getVersionName() {
        checkNull();
        return app.getVersionName();
    }

    @Override
    public int getVersionCode() {
        checkNull();
        return app.getVersionCode();
    }

    @Override
    public String getAPIVersion() {
        checkNull();
        return app.getAPIVersion();
    }

    @Override
    public int getSiteId() {
        checkNull();
        return app.getSiteId();
    }

    /**
     * There is no checkNull call here, so before init this fails with a plain NullPointerException
     * instead of the initialisation message.
     */
    @Override
    public String getPhoneBrand() {
        return app.getPhoneBrand();
    }

    @Override
    public String getSystemModel() {
        return app.getSystemModel();
    }

    @Override
    public String getSystemVersion() {
        return app.getSystemVersion();
    }

    @Override
    public String getUserAccount() {
        return app.getUserAccount();
    }

    @Override
    public String getUserPassword() {
        return app.getUserPassword();
    }

    @Override
    public String getBaseHttpUrl() {
        return app.getBaseHttpUrl();
    }

    private void checkNull() {
        if (app == null) {
            throw new NullPointerException("IApplication 没有初始化");
        }
    }

    private AppMaster() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the private
     * constructor leaves this as the only way to get one.
     */
    public static AppMaster getInstance() {
        if (mInstance == null) {
            mInstance = new AppMaster();
        }
        return mInstance;
    }
}
