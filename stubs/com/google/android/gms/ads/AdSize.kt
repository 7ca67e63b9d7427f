// Stand-in for the Google Mobile Ads SDK, which is not served here: only the members this app calls.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    companion object {
        /** Full width, height chosen by the screen. */
        @JvmField val SMART_BANNER = AdSize(-1, -2)
        @JvmField val BANNER = AdSize(320, 50)
    }
}
