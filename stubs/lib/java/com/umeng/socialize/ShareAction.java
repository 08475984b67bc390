// Stand-in for Umeng share: takes what to share and drops it; open() does nothing
// (no share service in this build).
// Written for this project from its callers.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        return this;
    }

    /**
     * Umeng's open() shows a share board of the chosen targets, while this one shows nothing.
     */
    public void open() {
    }
}
