// Stand-in for the Appnext SDK: not served here, and no ad server to reach.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
