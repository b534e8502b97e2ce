package com.alleto.LoudiInHand.event;

//WebView 加载数据
public class WebViewReload {
}
