/*
 * Immutable holder: the code is set once in the constructor and only read afterwards.
 */
package com.alleto.LoudiInHand.event;

//微信登录回调:授权后取得的code
public class WXLoginEvent {
    private String code;

    public WXLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
