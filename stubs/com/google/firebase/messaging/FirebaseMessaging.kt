// Stand-in for Firebase Cloud Messaging, which needs Google's push servers: it keeps the auto-init flag.
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {
    /**
     * False here; the SDK defaults to on unless turned off.
     */
    private var autoInitEnabled = false

    fun setAutoInitEnabled(enable: Boolean) {
        autoInitEnabled = enable
    }

    fun isAutoInitEnabled() = autoInitEnabled

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
