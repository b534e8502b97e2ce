package com.alleto.LoudiInHand.event;

// 文稿新闻 下一条
public class NextDocumentNews {
}
