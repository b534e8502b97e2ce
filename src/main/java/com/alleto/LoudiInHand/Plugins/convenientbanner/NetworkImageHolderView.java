/*
 * Shows one BannerBean as an image with a title. createView inflates banner_layout and prepares a
 * zero-saturation filter. UpdateUI then finds the views in that layout, grays the image when the
 * stored skin_type is 2, loads the image through GlideWrapper and sets the title. createView must
 * run first, since view is null until then.
 */
package com.alleto.LoudiInHand.Plugins.convenientbanner;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alleto.LoudiInHand.Bean.BannerBean;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.Plugins.convenientbanner.holder.Holder;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.util.SprfUtil;

public class NetworkImageHolderView implements Holder<BannerBean> {

    private ImageView iv_banner_pic;
    private TextView tv_banner_title;

    private View view;
    private ColorMatrixColorFilter grayColorFilter;
    private Context context;

    @Override
    public View createView(Context context) {
        this.context = context;
        view = View.inflate(context, R.layout.banner_layout, null);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        grayColorFilter = new ColorMatrixColorFilter(cm);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        iv_banner_pic = (ImageView) view.findViewById(R.id.iv_banner_pic);
        //皮肤类型为2时将轮播图置灰
        if (SprfUtil.getInt(context, "skin_type", 0) == 2 ) {
            iv_banner_pic.setColorFilter(grayColorFilter) ;
        }else {
            // Clearing the filter undoes gray left by an earlier UpdateUI if skin_type has since
            // changed.
            iv_banner_pic.setColorFilter(null);
        }
        GlideWrapper.loadRoundImg(context,data.getUploadFilePath(), iv_banner_pic,0);
        tv_banner_title = (TextView) view.findViewById(R.id.tv_banner_title);
        tv_banner_title.setText(data.getPicSliderTitle());
    }
}
