/*
 * Starts SplashActivity from the app's launcher intent and steps the main looper clock. After 100
 * ms the controls are gone, the action bar is hidden and the splash is still open; three seconds
 * later MainActivity has been started and the splash is finishing.
 */
package ixvozo.com.TesteDeDons

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun launcherShowsSplashThenOpensMainScreen() {
        val context = RuntimeEnvironment.getApplication()
        // The manifest must list SplashActivity as the launcher entry, or there is no intent and
        // the !! throws.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        // idleFor moves the paused looper's clock, running only the posts due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fullscreen_content_controls).visibility)
        assertFalse(activity.supportActionBar!!.isShowing)
        assertFalse(activity.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
