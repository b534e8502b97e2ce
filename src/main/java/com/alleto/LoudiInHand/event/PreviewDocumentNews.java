package com.alleto.LoudiInHand.event;

// 文稿新闻 上一条
public class PreviewDocumentNews {
}
