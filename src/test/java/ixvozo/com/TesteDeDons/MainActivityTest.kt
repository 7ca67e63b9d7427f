/*
 * Checks MainActivity against Robolectric shadows and the ad and Firebase stubs: the bundled page
 * and its WebView clients, the Android JavaScript bridge, the reload item, the banner below the
 * page with its fallback, and push setup. Each test gets a fully set-up activity whose posted
 * start-up work has already run.
 */
package ixvozo.com.TesteDeDons

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.PopupMenu
import android.widget.ProgressBar
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.firebase.messaging.FirebaseMessaging
import com.pritero.escolasabatina.util.JSInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    private lateinit var webView: WebView

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        webView = activity.findViewById(R.id.webview)
    }

    private fun messages(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun loadsBundledPageAndShowsProgress() {
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        // The page must call the bridge by the name Android that the activity registers.
        val page = activity.assets.open("www/index.html").bufferedReader().readText()
        assertTrue(page.contains("Android.doEchoTest("))

        val progressBar = activity.findViewById<ProgressBar>(R.id.progressbar)
        val chrome = shadowOf(webView).webChromeClient
        // At 40 the bar shows that value; at 100 it turns INVISIBLE, not GONE, so it keeps its
        // space.
        chrome.onProgressChanged(webView, 40)
        assertEquals(40, progressBar.progress)
        assertEquals(View.VISIBLE, progressBar.visibility)
        chrome.onProgressChanged(webView, 100)
        assertEquals(View.INVISIBLE, progressBar.visibility)

        // Console lines go to tag CONTENT as message @ line: source, giving hello @ 7: index.html.
        chrome.onConsoleMessage(ConsoleMessage("hello", "index.html", 7, ConsoleMessage.MessageLevel.LOG))
        assertTrue(messages("CONTENT").contains("hello @ 7: index.html"))
    }

    @Test
    fun webLinksStayInWebViewOtherLinksOpenOutside() {
        val client = shadowOf(webView).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.org/")))
        assertEquals("https://example.org/", shadowOf(webView).lastLoadedUrl)

        // A mailto link leaves as an ACTION_VIEW intent, and the WebView stays on its last page.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("mailto:someone@example.org")))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("mailto:someone@example.org"), intent.data)
        assertEquals("https://example.org/", shadowOf(webView).lastLoadedUrl)

        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.org/page.html")))
        assertEquals("https://example.org/page.html", shadowOf(webView).lastLoadedUrl)
        // With activity checking on, Robolectric throws when nothing handles an intent, so a tel
        // link with no handler must still be consumed without an exception.
        shadowOf(activity.application).checkActivities(true)
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:123")))
    }

    @Test
    fun pageEchoShowsToast() {
        (shadowOf(webView).getJavascriptInterface("Android") as JSInterface).doEchoTest("from the page")
        assertEquals("from the page", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reloadMenuItemReloadsPage() {
        val menu = PopupMenu(activity, webView).menu
        activity.onCreateOptionsMenu(menu)
        activity.onOptionsItemSelected(menu.findItem(R.id.action_reload))
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun bannerIsShownBelowPage() {
        val parent = webView.parent as ViewGroup
        assertEquals(parent.indexOfChild(webView) + 1, parent.indexOfChild(activity.mAdView))
        assertEquals(AdSize.SMART_BANNER, activity.mAdView.adSize)
        // The stub fails a load only when no ad unit ID is set, so having no ADS BANNER line after
        // the idled start-up shows that the banner got an ID.
        assertTrue(messages("ADS BANNER").isEmpty())
    }

    @Test
    fun failedBannerLoadFallsBackToBannerSizeAndLoadsAgain() {
        val smartBanner = activity.mAdView
        // On failure code 3 the activity logs it and, since an AdView's size is set only once,
        // puts a new BANNER view with the same unit ID in the old view's slot.
        smartBanner.adListener!!.onAdFailedToLoad(3)
        assertEquals(listOf("errorCode: 3"), messages("ADS BANNER"))
        assertEquals(AdSize.BANNER, activity.mAdView.adSize)
        assertEquals(smartBanner.adUnitId, activity.mAdView.adUnitId)
        assertEquals(null, smartBanner.parent)
        val parent = webView.parent as ViewGroup
        assertEquals(parent.indexOfChild(webView) + 1, parent.indexOfChild(activity.mAdView))

        var loaded = false
        // The stub reads the listener only when its posted answer runs, so one set here, before
        // idle, still hears the new banner's load.
        activity.mAdView.adListener = object : AdListener() {
            override fun onAdLoaded() { loaded = true }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loaded)
    }

    @Test
    fun registersForPush() {
        // The stub token is a random UUID, so only one non-empty FIREBASE_TOKEN line is checked.
        assertEquals(1, messages("FIREBASE_TOKEN").filter { it.isNotEmpty() }.size)
        // The stub starts with auto-init off, so true here means the activity turned it on.
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled())
    }
}
