/*
 * Calls CallJavaScript.callFunction with a SplashActivity that is built but never created, then
 * checks its logs: tag JS holds only obj == result, and the one js line carries the number 1.
 */
package com.pritero.escolasabatina.util

import ixvozo.com.TesteDeDons.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CallJavaScriptTest {
    @Test
    fun evaluatesScriptAndLogsObject() {
        CallJavaScript.callFunction(Robolectric.buildActivity(SplashActivity::class.java).get())
        assertEquals(listOf("obj == result"), ShadowLog.getLogsForTag("JS").map { it.msg })
        val a = ShadowLog.getLogsForTag("js").single().msg
        assertEquals(1.0, a.removePrefix("obj.a == ").toDouble(), 0.0)
    }
}
