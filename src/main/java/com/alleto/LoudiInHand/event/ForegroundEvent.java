package com.alleto.LoudiInHand.event;

/**
 * 前台事件
 *
 */
public class ForegroundEvent {
}
