/*
 * Builds a lookup table from bracketed numeric keys to integers and answers lookups by map type.
 * The static block fills the classic map once, when the class loads. getImgByName returns the
 * mapped integer, or -1 when the type is unknown or the key is absent. getEmojiMap hands out the
 * shared classic map, or the shared empty map for any other type.
 */
package com.alleto.LoudiInHand.Gen.Emotion.utils;

import android.util.ArrayMap;

import com.gallevio.sensesupport_android_v2.util.LogUtil;

public class EmotionUtils {
    public static final int EMOTION_CLASSIC_TYPE = 1;
    public static ArrayMap<String,Integer> EMPTY_MAP = new ArrayMap<>();
    public static ArrayMap<String,Integer> EMOTION_CLASSIC_MAP = new ArrayMap<>();
    static {
        // The upper bound is exclusive, so this adds 79 entries; for example, key "[128512]" maps
        // to 128512.
        for(int i = 128512;i < 128591;i++) {
            EMOTION_CLASSIC_MAP.put("["+i+"]",i);
        }
    }
    public static int getImgByName(int type,String imgName){
        Integer integer = null;
        switch (type) {
            case EmotionUtils.EMOTION_CLASSIC_TYPE: {
                integer = EmotionUtils.EMOTION_CLASSIC_MAP.get(imgName);
                break;
            }
            default: {
                /* U can make your own emojiLib. */
                LogUtil.e("emotion", "the emojiMap is null!! Handle Yourself ");
            }
        }
        if(integer == null) {
            return -1;
        }
        return integer;
    }

    /**
     * Returns the static map itself, so any change a caller makes also changes what getImgByName
     * finds afterwards.
     */
    public static ArrayMap<String, Integer> getEmojiMap(int type) {
        ArrayMap<String,Integer> data = null;
        switch(type) {
            case EmotionUtils.EMOTION_CLASSIC_TYPE: {
                data = EmotionUtils.EMOTION_CLASSIC_MAP;
                break;
            }
            default: {
                data = EmotionUtils.EMPTY_MAP;
            }
        }
        return data;
    }
}
