// Stand-in for the Google Mobile Ads SDK, which is not served here: only the members this app calls.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        /**
         * The agent is dropped here, while the SDK's builder keeps it.
         */
        fun setRequestAgent(requestAgent: String) = this

        fun build() = AdRequest()
    }
}
