// Stand-in for ShareSDK's OnekeyShare share panel (served only from the vendor's own repository): no panel, no network.
package cn.sharesdk.onekeyshare;

import android.content.Context;

/**
 * Takes the share's content and accepts the share on show(); nothing more is reported, as there
 * is no share service here.
 */
public class OnekeyShare {

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void show(Context context) {
    }
}
