/*
 * Static helpers around the WebView CookieManager for reading, setting, expiring and adding
 * cookies for a URL. Cookie strings are split on ";" into segments, and each segment is split at
 * its first "=" into a name and a value. removeCookies rewrites every current cookie with an
 * expiry in the past. addCookies rewrites each incoming Set-Cookie string, replacing its expires,
 * Max-Age, path and domain values before storing it through setCookie. Each change is followed by
 * flush() so it is written to storage.
 */
package com.gallevio.sensesupport_android_v2.http.cookie;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

import java.util.Date;
import java.util.List;

/**
 * Cookie 帮助类
 */
public class MobCookieManager {
    /**
     * 私有化构造函数
     */
    private MobCookieManager() {
    }

    /**
     * 初始化CookieSyncManager才能保存Cookies
     *
     * @param context
     */
    public static void init(Context context){
        // Creates the CookieSyncManager singleton for the given context before cookies are saved.
        CookieSyncManager.createInstance(context);
    }

    /**
     * 获取当前的Cookie
     *
     * @param url
     * @return
     */
    public static String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    /**
     * 编辑Cookie
     *
     * @param url    请求地址
     * @param cookie 键值对以等号相连，用分号分开。
     */
    public static void setCookie(String url, String cookie) {
        CookieManager mgr = CookieManager.getInstance();
        // Cookie acceptance is turned on before writing, and flush() then saves the change to
        // storage instead of leaving it only in memory.
        mgr.setAcceptCookie(true);
        mgr.setCookie(url, cookie);
        mgr.flush();
    }

    /**
     * 使指定地址的cookie过期
     */
    public static void removeCookies(String url, String domian, String path) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String cookieStr = getCookie(url);
        // The expiry is ten seconds earlier than now (current milliseconds minus 10000), formatted
        // as a GMT cookie date, so each rewritten cookie is already out of date.
        Date oDate=new Date(new Date().getTime()-10000);
        String strCookie= DateTimeHelper.FormatToString(DateTimeHelper.FormatToGmt(oDate), "EEE, dd-MMM-yyyy HH:mm:ss 'GMT'");
        if(!StringUtil.isNull(cookieStr)){
            String[] cookieArray=cookieStr.split(";");
            if(cookieArray!=null){
                for(int i=0;i<cookieArray.length;i++){
                    String a= cookieArray[i];
                    if(!StringUtil.isNull(a)){
                        String[] temp = a.split(";");
                        if(temp!=null&&temp.length>0){
                            // Keeps the name and the whole value after the first "=", then adds
                            // the given domain and path plus Max-Age=-1 and the past expires. For
                            // example "sid=abc" becomes
                            // "sid=abc;domain=D;path=P;Max-Age=-1;expires=<past date>;".
                            cookieManager.setCookie(url, temp[0].split("=")[0].trim() + "=" + temp[0].split("=", 2)[1] + ";domain=" + domian + ";path=" + path + ";Max-Age=-1;expires=" + strCookie + ";");
                        }
                    }
                    cookieManager.flush();
                }

            }
        }

    }

    /**
     * 移除所有请求头的cookie
     */
    public static void removeAllCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clears session cookies first and then all stored cookies, with acceptance switched on,
        // and then flushes.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.flush();
    }

    /**
     * 为Cookie增加过期时间
     *
     * @param oriCookie
     * @return
     */
    private static String addExpireToCookie(String oriCookie) {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so the expiry is one day after the current time.
        Date exp = new Date(new Date().getTime() + 24 * 60 * 60 * 1000);
        String expTime = DateTimeHelper.FormatToString(DateTimeHelper.FormatToGmt(exp), "EEE, dd-MMM-yyyy HH:mm:ss 'GMT'");
        String[] oris = oriCookie.split(";");
        StringBuilder cookieSb = new StringBuilder();
        // The Expires attribute goes right after the first name=value segment, and the remaining
        // segments follow unchanged. For example "a=1; Path=/" becomes "a=1; Expires=<date>;
        // Path=/".
        cookieSb.append(oris[0]).append("; Expires=").append(expTime);
        if (oris.length > 1) {
            for (int i = 1; i < oris.length; i++) {
                cookieSb.append(";").append(oris[i]);
            }
        }
        return cookieSb.toString();
    }

    /**
     * @param url    请求地址
     * @param domian 域名
     * @param path   路径
     * @param cookie 添加cookie值
     */
    public static void addCookies(String url, String domian, String path, List<String> cookie) {
        // The expires value given to every cookie is built once from this fixed millisecond
        // instant, formatted as a GMT cookie date.
        Date oDate=new Date(3153600000000L);
        String strCookie= DateTimeHelper.FormatToString(DateTimeHelper.FormatToGmt(oDate),"EEE, dd-MMM-yyyy HH:mm:ss 'GMT'");
        for(int m=0;m<cookie.size();m++){
            String a=cookie.get(m);
            if(!StringUtil.isNull(a)){
                String[] temp = a.split(";");
                if(temp!=null&&temp.length>0){
                    String strTemp = "";
                    for(int i=0;i<temp.length;i++){
                        String v = temp[i];
                        String d=v.split("=")[0].trim();
                        // secure and HttpOnly, and any other segment longer than two characters
                        // with no "=", are kept as bare flags. Segments of two characters or fewer
                        // are dropped.
                        if(d.equals("secure")||d.equals("HttpOnly")||(v.length()>2&&!v.contains("="))){
                            strTemp = strTemp + d + ";";
                        }
                        else{
                            if(v.length()>2){
                                // The value is everything after the first "=". Attribute names are
                                // compared case-sensitively, so only lowercase expires, path and
                                // domain and exact Max-Age are replaced. For example "sid=abc;
                                // Path=/; HttpOnly" keeps "Path=/" and becomes
                                // "sid=abc;Path=/;HttpOnly".
                                v=v.split("=", 2)[1];
                                if(d.equals("expires")){
                                    v=strCookie;
                                }
                                else if(d.equals("Max-Age")){
                                    v="3153600000000";
                                }
                                else if(d.equals("path")){
                                    v=path;
                                }
                                else if(d.equals("domain")){
                                    v=domian;
                                }
                                strTemp = strTemp + d+"="+v+";";
                            }
                        }

                    }
                    // Removes the trailing ";" left by the loop. A string where every segment was
                    // dropped stays empty and is still passed to setCookie.
                    if(strTemp.length()>0)
                        strTemp=strTemp.substring(0,strTemp.length()-1);
                    setCookie(url, strTemp);
                }
            }
        }

    }

}
