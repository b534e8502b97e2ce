/*
 * Plain mutable holder pairing a drawable with a string flag and a selection toggle.
 */
package com.alleto.LoudiInHand.Gen.Emotion.model;

import android.graphics.drawable.Drawable;

public class ImageModel {

    public String flag = null;
    public Drawable icon = null;
    public boolean isSelected = false;
}
