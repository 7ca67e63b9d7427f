/*
 * Shows a splash layout and, after 3000 ms, opens MainActivity and finishes. The same layout
 * carries fullscreen show and hide logic driven by one Handler. 100 ms after creation, hide()
 * removes the action bar and the control strip. show() would bring them back UI_ANIMATION_DELAY ms
 * later through mShowPart2Runnable, and hide() cancels that pending step. Every delayed task is
 * posted to mHideHandler, so onDestroy clears all of them at once.
 */
package ixvozo.com.TesteDeDons

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

/**
 * A splash screen that opens [MainActivity] after a delay, hiding the action bar
 * and the controls shortly after it is created.
 */
class SplashActivity : AppCompatActivity() {
    /**
     * Whether or not the UI is currently visible. This is a cached value
     * from calls to [.hide] and [.show].
     */
    private var mVisible: Boolean = false
    /**
     * Created on the main thread with the activity, so its posts run on the UI thread and may
     * touch views.
     */
    private val mHideHandler = Handler()
    /**
     * Second half of show(); it runs 300 ms after show() unless hide() removes it first.
     */
    private val mShowPart2Runnable = object : Runnable {
        override fun run() {
            // Delayed display of UI elements
            val actionBar = supportActionBar
            actionBar?.show()
            val controlsView = findViewById<LinearLayout>(R.id.fullscreen_content_controls)
            controlsView.visibility = View.VISIBLE
        }
    }
    /**
     * Kept as one instance so delayedHide can cancel it with removeCallbacks before reposting.
     */
    private val mHideRunnable = object : Runnable {
        override fun run() {
            hide()
        }
    }
    /**
     * Touch listener to use for in-layout UI controls to delay hiding the
     * UI while interacting with the activity.
     */
    private val mDelayHideTouchListener = object : View.OnTouchListener {
        // Returning false lets the touched view still handle the event; each touch restarts the
        // hide countdown.
        override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
            if (AUTO_HIDE) {
                delayedHide(AUTO_HIDE_DELAY_MILLIS)
            }
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Starts true because the layout first shows the controls.
        mVisible = true

        // Posted to mHideHandler so that onDestroy's removeCallbacksAndMessages also cancels the
        // launch.
        mHideHandler.postDelayed(object : Runnable {
            override fun run() {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                // Finishing takes the splash off the back stack, so Back from MainActivity does
                // not return here.
                finish()
            }
        }, 3000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending post. If the user leaves within 3 s, MainActivity is
        // then never started.
        mHideHandler.removeCallbacksAndMessages(null)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Trigger the initial hide() shortly after the activity has been
        // created, to briefly hint to the user that UI controls
        // are available.
        delayedHide(100)
    }

    private fun toggle() {
        // Flips by the cached flag, not by the actual view state.
        if (mVisible) {
            hide()
        } else {
            show()
        }
    }

    private fun hide() {
        // Hide UI first
        val actionBar = supportActionBar
        actionBar?.hide()
        val controlsView = findViewById<LinearLayout>(R.id.fullscreen_content_controls)
        controlsView.visibility = View.GONE
        // Set after hiding, so toggle() next calls show().
        mVisible = false

        // Cancel any pending display of the UI elements
        mHideHandler.removeCallbacks(mShowPart2Runnable)
    }

    private fun show() {
        // The flag turns true at once, even though the views only appear after the delay.
        mVisible = true

        // Schedule a runnable to display UI elements after a delay
        mHideHandler.postDelayed(mShowPart2Runnable, UI_ANIMATION_DELAY.toLong())
    }

    /**
     * Schedules a call to hide() in [delayMillis] milliseconds, canceling any
     * previously scheduled calls.
     */
    private fun delayedHide(delayMillis: Int) {
        // Removing first leaves at most one pending hide; touches at 1 s and 2 s with a 3000 ms
        // delay give one hide at 5 s.
        mHideHandler.removeCallbacks(mHideRunnable)
        mHideHandler.postDelayed(mHideRunnable, delayMillis.toLong())
    }

    /**
     * Mutable settings shared by all instances of this activity.
     */
    companion object {
        /**
         * Whether or not the UI should be auto-hidden after
         * [.AUTO_HIDE_DELAY_MILLIS] milliseconds.
         */
        private var AUTO_HIDE = true

        /**
         * If [.AUTO_HIDE] is set, the number of milliseconds to wait after
         * user interaction before hiding the UI.
         */
        private var AUTO_HIDE_DELAY_MILLIS = 3000

        /**
         * Delay in milliseconds before the UI elements are shown again.
         */
        private var UI_ANIMATION_DELAY = 300
    }
}
