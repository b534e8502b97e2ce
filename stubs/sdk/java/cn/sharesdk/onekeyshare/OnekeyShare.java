// Stand-in for ShareSDK's OnekeyShare share panel (served only from the vendor's own repository): no panel, no network.
package cn.sharesdk.onekeyshare;

import android.content.Context;

/**
 * Takes the share's content and accepts the share on show(); nothing more is reported, as there
 * is no share service here. The last share shown is kept, as the panel would hold it.
 */
public class OnekeyShare {

    public static OnekeyShare lastShown;

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Drops its argument, as every setter here does except setTitle and setUrl; the real
     * OnekeyShare carries these values into the share.
     */
    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
        this.url = url;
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
        lastShown = this;
    }
}
