// Stand-in for Umeng share: an image given by URL (nothing is shared in this build).
// Written for this project from its callers.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    /**
     * The url is ignored here, whereas Umeng's UMImage keeps it as the image to share.
     */
    public UMImage(Context context, String url) {
    }
}
