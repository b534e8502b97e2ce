/*
 * Carries a single share-picture string; the field starts as an empty string, so the getter
 * returns "" rather than null until set.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

public class NewspaperPagePicBean {
    private String newspaper_page_share_pic = "";

    public String getNewspaper_page_share_pic() {
        return newspaper_page_share_pic;
    }

    public void setNewspaper_page_share_pic(String newspaper_page_share_pic) {
        this.newspaper_page_share_pic = newspaper_page_share_pic;
    }
}
