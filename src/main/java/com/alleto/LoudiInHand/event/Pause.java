/*
 * An empty type with no fields or methods, so only its class carries meaning.
 */
package com.alleto.LoudiInHand.event;

public class Pause {
}
