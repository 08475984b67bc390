// Stand-in for Umeng share: an image given by URL. Written for this project from its callers.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
