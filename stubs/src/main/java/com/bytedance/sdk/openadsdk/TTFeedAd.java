// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): only the calls this app makes.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
}
