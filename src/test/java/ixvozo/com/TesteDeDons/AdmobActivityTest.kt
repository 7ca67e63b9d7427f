/*
 * Drives AdmobActivity through its levels with the stub interstitial, whose load answer is posted
 * to the main looper. The next-level button stays disabled until idle runs that answer, and each
 * tap shows the ad if one is loaded, moves the level up and loads again.
 */
package ixvozo.com.TesteDeDons

import android.os.Looper
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdmobActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own created activity.
     */
    private val activity = Robolectric.buildActivity(AdmobActivity::class.java).create().get()
    private val button = activity.findViewById<Button>(R.id.next_level_button)
    private val level = activity.findViewById<TextView>(R.id.level)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun levelsAdvanceThroughInterstitials() {
        assertEquals("Level 1", level.text.toString())
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Test ads are being shown"))
        assertFalse(button.isEnabled)
        idle()
        assertTrue(button.isEnabled)

        button.performClick()
        assertEquals("Level 2", level.text.toString())
        assertFalse(button.isEnabled)
        idle()
        assertTrue(button.isEnabled)
        button.performClick()
        assertEquals("Level 3", level.text.toString())

        val menu = PopupMenu(activity, button).menu
        assertTrue(activity.onCreateOptionsMenu(menu))
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)))
    }

    @Test
    fun tapWithoutLoadedAdStillAdvances() {
        // Without idle the posted load answer has not run, so no ad is loaded.
        button.performClick()
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast())
        assertEquals("Level 2", level.text.toString())
    }
}
