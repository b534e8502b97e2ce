/*
 * Custom top bar for use in XML that inflates its layout into itself and gives two of its controls
 * actions. The first right button opens an in-app web page for a fixed newspaper address titled
 * 数字报, and the center area opens the search list screen.
 */
package com.alleto.LoudiInHand.Control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.Gen.Search.SearchListGen;
import com.alleto.LoudiInHand.R;

public class DefaultTopBar extends LinearLayout {

    private ImageView leftBtn, rightBtn_1, rightBtn_2;
    private LinearLayout center_btn;

    private Context _context;

    /**
     * Inflates nothing; only the attribute constructor builds and wires the bar.
     */
    public DefaultTopBar(Context context) {
        super(context);
    }

    public DefaultTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        _context = context;

        LayoutInflater.from(context).inflate(R.layout.default_top_bar, this);

        initViews();
        initListener();
    }

    private void initViews() {
        center_btn = this.findViewById(R.id.center_btn);
        leftBtn = this.findViewById(R.id.left_btn);
        rightBtn_1 = this.findViewById(R.id.right_btn_1);
        rightBtn_2 = this.findViewById(R.id.right_btn_2);
    }

    private void initListener() {
        rightBtn_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page address and its title reach OutWebViewGen as the url and name extras.
                Intent intent = new Intent(_context, OutWebViewGen.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://epaper.example/m/index.aspx?paper=daily");
                bundle.putString("name", "数字报");
                intent.putExtras(bundle);
                _context.startActivity(intent);
            }
        });
        center_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(_context, SearchListGen.class);
                _context.startActivity(intent);
            }
        });
    }
}
