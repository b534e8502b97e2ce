/*
 * Callback that AppUpdateManage invokes when the user accepts an offered update.
 */
package com.alleto.LoudiInHand.lisener;

public interface IAppUpdateListener {
        //请求更新许可
        void requestUpdatePermit();
}
