/*
 * Hosts a bundled HTML app in a WebView with a progress bar and a JavaScript bridge named Android,
 * and places a banner ad in the same parent. Links with the http or https scheme load inside the
 * WebView. Any other scheme is handed to the system as an ACTION_VIEW intent. If the adaptive
 * banner fails to load, a standard BANNER view takes its place at the same child index. onCreate
 * also requests the Firebase instance ID token for logging and enables messaging auto-init. The
 * toolbar reload item reloads the current page.
 */
package ixvozo.com.TesteDeDons

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.pritero.escolasabatina.util.JSInterface
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging

import java.util.regex.Matcher
import java.util.regex.Pattern

class MainActivity : AppCompatActivity() {

    /**
     * Reassigned by the failure listener, so it always refers to the banner currently in the
     * layout.
     */
    lateinit var mAdView: AdView
    /**
     * Assigned in onCreate; the !! dereferences elsewhere rely on that having run.
     */
    var mywebview: WebView? = null
    var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        //Inicialização do banner
        mAdView = AdView(this)
        // SMART_BANNER stretches to the screen width and picks a height from the screen size.
        mAdView.adSize = AdSize.SMART_BANNER
        mAdView.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        // Ad callbacks are delivered on the main thread after onCreate returns, so setting the
        // listener after loadAd still catches them.
        mAdView.adListener = object: AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Log.e("ADS BANNER", "errorCode: $errorCode")
                // An AdView takes its size once: the fallback is a new BANNER view in its place.
                val smartBanner = mAdView
                // The replacement gets no listener, so a failed BANNER load stays put and is not
                // swapped again.
                mAdView = AdView(this@MainActivity)
                mAdView.adSize = AdSize.BANNER
                mAdView.adUnitId = smartBanner.adUnitId
                (smartBanner.parent as ViewGroup).run { addView(mAdView, indexOfChild(smartBanner)); removeView(smartBanner) }
                // The new view sits at the old view's index before that view is removed, so
                // sibling order is unchanged.
                mAdView.loadAd(AdRequest.Builder().build())
                super.onAdFailedToLoad(errorCode)
            }
        }


        //Fim inicialização do banner


        progressBar = findViewById(R.id.progressbar)
        // Shown until onProgressChanged reports 100.
        progressBar?.visibility = View.VISIBLE

        // The banner is added below as the last child of the WebView's parent, after the WebView
        // itself.
        mywebview = findViewById(R.id.webview)
        (mywebview!!.parent as ViewGroup).addView(mAdView)
        mywebview!!.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
        val webSettings = mywebview!!.settings

        webSettings.javaScriptEnabled = true

        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false

        webSettings.useWideViewPort = true

        webSettings.setAppCacheEnabled(true)
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT // load from cache if available

        webSettings.loadsImagesAutomatically = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.safeBrowsingEnabled = true // api 26
        }
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        // Lets page media start playing without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) webSettings.mediaPlaybackRequiresUserGesture = false

        webSettings.domStorageEnabled = true

        webSettings.setSupportMultipleWindows(true)
        webSettings.loadWithOverviewMode = true
        webSettings.allowContentAccess = true

        webSettings.setGeolocationEnabled(true)

        // Lets scripts of a file: page, such as the asset index loaded below, access content from
        // any origin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) webSettings.setAllowUniversalAccessFromFileURLs(true)

        webSettings.allowFileAccess = true


        mywebview!!.setFitsSystemWindows(true)
        mywebview!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        mywebview!!.webChromeClient = object : WebChromeClient() {
            // Progress runs from 0 to 100 and updates the bar directly; only the value 100 hides
            // it.
            override fun onProgressChanged(view: WebView, progress: Int) {
                progressBar!!.setProgress(progress)
                if (progress == 100) {
                    progressBar!!.visibility = View.INVISIBLE
                }
            }

            override fun onConsoleMessage(cm: ConsoleMessage?): Boolean {
                val msg = String.format(
                        "%s @ %d: %s",
                        cm?.message(), cm?.lineNumber(), cm?.sourceId()
                )
                Log.d("CONTENT", msg)
                return true
            }
        }

        mywebview!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // On API 21 and above, the URL comes from the request object.
                val url=if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    request!!.url.toString()
                } else{
                    request.toString()
                }
                val regex: Pattern = Pattern.compile("(http|https)://(.*)")
                val matcher: Matcher = regex.matcher(url)


                if (matcher.matches()) {
                    // Loads the URL again in the same WebView; returning true below cancels the
                    // original navigation.
                    mywebview?.loadUrl(url)
                }else{
                    val intent = Intent(Intent.ACTION_VIEW)
                    val uri = Uri.parse(url)
                    intent.data = uri
                    try {
                        // Hands links such as mailto:, tel: or intent-style schemes to whatever
                        // app on the device handles them.
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No app on the device opens this link: stay on the page.
                    }
                }
                // Always true, so every navigation goes through the branch above and the WebView
                // never follows a link by itself.
                return true
            }
        }

        // Registered before loadUrl because an interface only becomes visible to pages loaded
        // after it is added.
        mywebview!!.addJavascriptInterface(JSInterface(mywebview!!), "Android")
        mywebview!!.loadUrl("file:///android_asset/www/index.html")

        // Runs asynchronously; on failure the exception is logged and the token is skipped.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("FIREBASE", "getInstanceId failed", task.exception)
                return@addOnCompleteListener
            }
            // Get new Instance ID token
            val token = task.result
            Log.d("FIREBASE_TOKEN", token?.token)
        }
        // Lets the messaging library generate a token and register without further calls.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true)


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.toolbar_menu, menu)

        // Delegating to super keeps the menu shown, since the base implementation returns true.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_reload) {
            // Reloads whatever page the WebView currently shows, not necessarily the start page.
            mywebview!!.reload()
        }
        return super.onOptionsItemSelected(item)
    }
}
