package com.alleto.LoudiInHand.event;

// 清除标记
public class CleanTextBus {
}
