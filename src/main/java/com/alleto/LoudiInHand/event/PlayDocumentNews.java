package com.alleto.LoudiInHand.event;

// 文稿新闻 开始
public class PlayDocumentNews {
}
