/*
 * Saves the user's chosen skin number, then writes that skin's appearance values into the SprfUtil
 * preference file under fixed string keys. These values are image URLs, drawable and mipmap
 * resource IDs, hex colour strings and a status-bar text flag. Nothing is applied to views here;
 * code that later reads these keys picks up the new look. Each call overwrites only the keys its
 * branch writes.
 */
package com.alleto.LoudiInHand.manager;

import android.content.Context;

import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.util.SprfUtil;

/**
 * 皮肤管理类
 */

public class SkinManager {



    /**
     * 换肤说明：
     * 这里换肤，主要概括成换以下文件：
     * top_bar,left_btn,center_btn,right_btn_1,right_btn_2,view_paper_back,more
     */

    public static void saveSkinType(int skinType) {
        Context context = AppManager.getInstance().getApplicationContext();
        // The skin number is stored before the branch, so it is recorded even for values that fall
        // through to the default look.
        SprfUtil.setInt(context, "skin_type", skinType);
        // Only 1 and 2 have their own branches; any other value, such as 0 or 7, gets the default
        // set.
        switch (skinType) {
            // Skin 1 writes every key the default branch writes, so switching to it replaces all
            // of them; status_bar_text_color becomes 1 here against 0 in the default.
            case 1:
                SprfUtil.setString(context, "top_bar", "https://template.example/app/app_skin/version5000/skin_red/header_bg.png");
                SprfUtil.setString(context, "left_btn", "https://template.example/app/app_skin/version5000/skin_red/header_logo.png");
                SprfUtil.setInt(context,"flip_channel_title_pic",R.mipmap.flip_document_news_channel_title);
                SprfUtil.setInt(context,"status_bar_text_color",1);
                SprfUtil.setString(context,"tab_layout_back","#CA271E");
                SprfUtil.setString(context,"tab_layout_text_color","#FFFFFF");
                SprfUtil.setString(context,"tab_layout_text_color_selected","#FFFFFF");
                SprfUtil.setInt(context, "tab_selector", R.drawable.tab_selector);
                SprfUtil.setInt(context, "view_paper_back", R.drawable.top_viewpaper_background);
                SprfUtil.setInt(context, "center_btn", R.drawable.default_top_bar_center_bar_background);
                SprfUtil.setString(context, "right_btn_1", "https://skin.example/front_template/app/app_skin/version5000/skin_red/header_read_newspaper.png");
                SprfUtil.setInt(context, "right_btn_2", R.drawable.default_top_bar_right_btn_2);
                SprfUtil.setInt(context, "more", R.drawable.nav_right_btn);
                break;
            // Skin 2 writes only eight keys. status_bar_text_color, tab_selector, view_paper_back,
            // center_btn and right_btn_2 keep whatever an earlier call stored, so the result
            // depends on the skin chosen before.
            case 2:
                SprfUtil.setString(context, "top_bar", "https://skin.example/front_template/app/app_skin/version5000/skin_gray/header_bg.png");
                SprfUtil.setString(context, "left_btn", "https://skin.example/front_template/app/app_skin/version5000/skin_gray/header_logo.png");
                SprfUtil.setString(context, "right_btn_1", "https://skin.example/front_template/app/app_skin/version5000/skin_gray/header_read_newspaper.png");
                SprfUtil.setInt(context,"flip_channel_title_pic",R.mipmap.flip_document_news_channel_title_gray);
                SprfUtil.setString(context,"tab_layout_back","#B8B8B8");
                SprfUtil.setString(context,"tab_layout_text_color","#000000");
                SprfUtil.setString(context,"tab_layout_text_color_selected","#FFFFFF");
                SprfUtil.setInt(context, "more", R.drawable.nav_right_btn);
                break;
            // In the default look the selected tab text colour differs from the plain text colour,
            // while both branches above make selected text white.
            default:
                SprfUtil.setString(context, "top_bar", "https://skin.example/front_template/app/app_skin/version5000/skin_default/header_bg.png");
                SprfUtil.setString(context, "left_btn", "https://skin.example/front_template/app/app_skin/version5000/skin_default/header_logo.png");
                SprfUtil.setInt(context,"flip_channel_title_pic",R.mipmap.flip_document_news_channel_title);
                SprfUtil.setInt(context,"status_bar_text_color",0);
                SprfUtil.setString(context,"tab_layout_back","#FFFFFF");
                SprfUtil.setString(context,"tab_layout_text_color","#000000");
                SprfUtil.setString(context,"tab_layout_text_color_selected","#d42b2b");
                SprfUtil.setInt(context, "tab_selector", R.drawable.tab_selector_red);
                SprfUtil.setInt(context, "view_paper_back", R.drawable.top_viewpaper_background);
                SprfUtil.setInt(context, "center_btn", R.drawable.default_top_bar_center_bar_background);
                SprfUtil.setString(context, "right_btn_1", "https://skin.example/front_template/app/app_skin/version5000/skin_default/header_read_newspaper.png");
                SprfUtil.setInt(context, "right_btn_2", R.drawable.default_top_bar_right_btn_2);
                SprfUtil.setInt(context, "more", R.drawable.nav_right_btn_gray);
                break;
        }
    }

}
