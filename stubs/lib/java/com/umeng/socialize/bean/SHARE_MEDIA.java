// Stand-in for Umeng share: share targets. Written for this project from its callers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only two targets, where Umeng's enum lists many more, such as QQ and SINA.
     */
    WEIXIN, WEIXIN_CIRCLE
}
