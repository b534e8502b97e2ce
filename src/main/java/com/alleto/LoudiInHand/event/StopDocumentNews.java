package com.alleto.LoudiInHand.event;

// 文稿新闻 停止
public class StopDocumentNews {
}
