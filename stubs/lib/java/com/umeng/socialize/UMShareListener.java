// Stand-in for Umeng share: the result listener type ShareAction.setCallback takes (no share service here).
// Written for this project from its callers.
package com.umeng.socialize;

/**
 * No methods, unlike Umeng's, which declares onStart, onResult, onError and onCancel.
 */
public interface UMShareListener {
}
