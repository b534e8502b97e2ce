/*
 * Picture viewer that reuses the web page top bar, puts the name extra in its title and loads the
 * url extra into the image view through GlideWrapper.
 */
package com.alleto.LoudiInHand.Gen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alleto.LoudiInHand.Control.OutWebViewTopBar;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.R;

/**
 * 看大图：extra "name" 为标题，"url" 为图片地址
 */
public class PicViewGen extends BaseGen {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFrameMainContentView();

        Bundle bundle = getIntent().getExtras();
        // Without any extras both values become empty strings, while a bundle that lacks a key
        // yields null for it.
        String name = bundle != null ? bundle.getString("name") : "";
        String url = bundle != null ? bundle.getString("url") : "";

        topBarLayout.addView(new OutWebViewTopBar(this, null));
        bodyLayout.addView(LayoutInflater.from(this).inflate(R.layout.item_vp, null));
        bottomBarLayout.setVisibility(View.GONE);

        ((TextView) findViewById(R.id.title_txt)).setText(name);
        // Refresh has no use for a still image, so that button of the shared top bar is hidden.
        findViewById(R.id.web_page_refresh_btn).setVisibility(View.GONE);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GlideWrapper.load(this, url, (ImageView) findViewById(R.id.imageView));
    }
}
