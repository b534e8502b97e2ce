/*
 * Turns a string into a SpannableString in which each bracketed token that EmotionUtils can
 * resolve is covered by an image. Tokens are found with a regex and looked up through
 * getImgByName. Each hit is decoded as a drawable resource, scaled to a square sized from the
 * TextView's text size, and attached as an ImageSpan. Unresolved tokens, and tokens whose decode
 * fails, remain ordinary text.
 */
package com.alleto.LoudiInHand.Gen.Emotion.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanStringUtils{
    public static SpannableString getEmotionContent(final int emotion_map_type, final Context context, final TextView tv, final String source) {
        SpannableString spannableString = new SpannableString(source);
        Resources res = context.getResources();
        // Matches "[", one or more CJK ideographs or word characters, then "]", so keys such as
        // "[128512]" are found.
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        while (matcherEmotion.find()) {
            // 获取匹配到的具体字符
            String key = matcherEmotion.group();
            // 匹配字符串的开始位置
            int start = matcherEmotion.start();
            // 利用表情名字获取到对应的图片，找不到时为-1
            Integer imgRes = EmotionUtils.getImgByName(emotion_map_type, key);
            // The returned int is unboxed here; -1 marks a key the map type does not contain.
            if (imgRes != -1) {
                // 压缩表情图片
                int size = (int) tv.getTextSize() * 13 / 10;
                // The looked-up integer is used as a resource id; when decoding yields null, the
                // token stays as plain text.
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                if (bitmap != null) {
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                ImageSpan span = new ImageSpan(context, scaleBitmap);
                // The span covers exactly the matched token, and EXCLUSIVE_EXCLUSIVE keeps text
                // inserted at either edge outside the image.
                spannableString.setSpan(span, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

}
