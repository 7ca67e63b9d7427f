/*
 * Exposes doEchoTest to page scripts through a WebView bridge, showing the passed text as a short
 * toast.
 */
package com.pritero.escolasabatina.util

import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast

class JSInterface (appView: WebView) {
    private val mAppView: WebView = appView

    @JavascriptInterface
    fun doEchoTest(echo: String) {
        Toast.makeText(this.mAppView.context, echo, Toast.LENGTH_SHORT).show()
    }
}
