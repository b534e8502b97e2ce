/*
 * Supplies images for HTML rendered into a TextView. getDrawable returns an empty URLDrawable at
 * once, and Glide fills it in later. When the load finishes, the TextView's text is set again so
 * it is laid out with the real image size.
 */
package com.alleto.LoudiInHand.Control;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageGetterAsync implements Html.ImageGetter {
    private Context _context = null;
    private String _baseUrl = null;
    private String _wholeUrl = null;
    private TextView mTextView;

    /**
     *
     * @param baseUrl 除了图片之外的域名地址
     * @param textView 使用本类的textview
     */
    public ImageGetterAsync(Context context, String baseUrl, TextView textView) {
        _context = context;
        _baseUrl = baseUrl;
        mTextView = textView;
    }

    public Drawable getDrawable(String source) {
        final URLDrawable urlDrawable = new URLDrawable(null,null);

        // Sources that do not start with "http" (a check that also covers https) are treated as
        // relative and get _baseUrl in front. Null or empty sources go to Glide unchanged.
        if (source != null && source.length() > 0 && !source.startsWith("http")){
            _wholeUrl = _baseUrl + source;
        } else {
            _wholeUrl = source;
        }


        Glide.with(_context.getApplicationContext())
                .load(_wholeUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Both the inner drawable and the wrapper take the image's intrinsic size.
                        // The TextView lays out by the wrapper's bounds, while draw() paints the
                        // inner drawable.
                        urlDrawable.drawable = resource;
                        urlDrawable.drawable.setBounds(0,0,resource.getIntrinsicWidth(),resource.getIntrinsicHeight());
                        urlDrawable.setBounds(0,0,resource.getIntrinsicWidth(),resource.getIntrinsicHeight());

                        // Setting the same text again makes the TextView lay out anew with the
                        // loaded bounds.
                        mTextView.setText(mTextView.getText());
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A fresh URLDrawable has no inner drawable, so on failure only the text
                        // refresh takes effect.
                        if (urlDrawable.drawable != null) {
                            urlDrawable.drawable.setBounds(0,0,0,0);
                        }
                        mTextView.setText(mTextView.getText());
                    }
                });

        return urlDrawable;
    }

    /**
     * Placeholder wrapper handed to the TextView before the image exists. It draws nothing until
     * drawable is set.
     */
    private class URLDrawable extends BitmapDrawable{
        protected Drawable drawable;
        private URLDrawable(Resources res, Bitmap bitmap) {
            super(res, bitmap);
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null){
                drawable.draw(canvas);
            }
        }
    }
}
