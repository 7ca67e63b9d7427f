/*
 * Gates a level counter behind an interstitial ad. The Next Level button is disabled while an ad
 * loads and is re-enabled once loading succeeds or fails. A tap shows the loaded ad, or it skips
 * straight ahead when no ad is ready. Closing the ad and skipping both go through goToNextLevel.
 * That method bumps the level, builds a fresh interstitial with its own listener and starts
 * loading it, so the disable-load-enable cycle repeats every level.
 */
package ixvozo.com.TesteDeDons

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class AdmobActivity : AppCompatActivity() {
    /**
     * Replaced with a new instance on every level change; the listener of each instance drives the
     * button and level flow.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Set to 1 in onCreate and pre-incremented before display, so the first advance shows "Level
     * 2".
     */
    private var currentLevel: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admob)

        //Click do botão que irá carregar o anuncio
        findViewById<Button>(R.id.next_level_button).isEnabled = false
        // Cannot be tapped until the first ad callback enables the button.
        findViewById<Button>(R.id.next_level_button).setOnClickListener {
            showInterstitial()
        }


        // Start at the first level
        currentLevel = 1

        // Create the interstitial and load the first ad.
        interstitialAd = newInterstitialAd()
        // Leaves the button disabled until onAdLoaded or onAdFailedToLoad runs.
        loadInterstitial()

        // Toasts the test ad message on the screen. Remove this after defining your own ad unit ID.
        Toast.makeText(this, "Test ads are being shown. To show live ads, replace" + " the ad unit ID in res/values/strings.xml with your own ad unit ID.",
                Toast.LENGTH_LONG).show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_admob, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        return if (id == R.id.action_settings) {
            // Consumes the settings item without any further action.
            true
        } else super.onOptionsItemSelected(item)

    }

    /**
     * Creates a new interstitial with a listener that updates the next level button.
     */
    private fun newInterstitialAd(): InterstitialAd {
        return InterstitialAd(this).apply {
            // The unit ID comes from a string resource, so switching ad units needs no code
            // change.
            adUnitId = getString(R.string.interstitial_ad_unit_id)
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    findViewById<Button>(R.id.next_level_button).isEnabled = true
                }

                // Enabling on failure as well keeps the user from being stuck; a tap then finds
                // isLoaded false and advances without an ad.
                override fun onAdFailedToLoad(errorCode: Int) {
                    findViewById<Button>(R.id.next_level_button).isEnabled = true
                }

                // Only a closed ad advances the level on this path, so the user must dismiss the
                // ad to move on.
                override fun onAdClosed() {
                    // Proceed to the next level.
                    goToNextLevel()
                }
            }
        }
    }

    /** Called when the user taps the Next Level button */
    private fun showInterstitial() {
        // Show the ad if it's ready. Otherwise toast and go to the next level.
        if (interstitialAd?.isLoaded == true) {
            // The level does not change here; it changes in onAdClosed once the user dismisses the
            // ad.
            interstitialAd?.show()
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show()
            // The skip path advances at once and also starts loading a new ad.
            goToNextLevel()
        }
    }

    /**
     * Disables the next level button and loads the ad.
     */
    private fun loadInterstitial() {
        // Re-disabled on every load so a tap cannot reach an instance that is still loading.
        findViewById<Button>(R.id.next_level_button).isEnabled = false

        // Disable the next level button and load the ad.
        val adRequest = AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build()
        // If interstitialAd were null, nothing would load and the button would stay disabled.
        interstitialAd?.loadAd(adRequest)
    }

    /**
     * Advances to the next level and reloads the ad.
     */
    private fun goToNextLevel() {
        // Show the next level and reload the ad to prepare for the level after.
        findViewById<TextView>(R.id.level).text = "Level " + ++currentLevel
        // A new instance replaces the shown one, and its fresh listener takes over the button and
        // level callbacks.
        interstitialAd = newInterstitialAd()
        loadInterstitial()
    }
}
