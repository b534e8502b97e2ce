/*
 * Declares an empty public class with no fields or methods.
 */
package com.alleto.LoudiInHand;

public class AlibabaCustomReceiver {}
