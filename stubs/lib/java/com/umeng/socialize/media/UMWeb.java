// Stand-in for Umeng share: a web page to share (nothing is shared in this build).
// Written for this project from its callers.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    /**
     * Title, thumb and description are dropped, while Umeng's UMWeb keeps them for the shared
     * card.
     */
    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
