/*
 * Runs a small JavaScript snippet with the org.mozilla.javascript engine, then reads the object it
 * defined back from the global scope and logs it. The engine is bound to the calling thread
 * between Context.enter and Context.exit.
 */
package com.pritero.escolasabatina.util

import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject

object CallJavaScript {
    fun callFunction(mContext: AppCompatActivity): Any? {
        val params = arrayOf<Any>("")
        val cx = Context.enter()
        // Level -1 makes the engine interpret scripts rather than generate JVM bytecode, which
        // Android cannot load at runtime.
        cx.optimizationLevel = -1
        try {
            val scope: ScriptableObject = cx.initStandardObjects()
            cx.languageVersion = Context.VERSION_1_2
            val result = cx.evaluateString(scope, "obj={a:1,b:['x','y']}", "MySource", -1, null)
            val obj = scope.get("obj", scope) as Scriptable
            Log.i("JS", "obj " + (if (obj === result) "==" else "!=") + " result")
            Log.i("js", "obj.a == " + obj.get("a", obj))
            val b = obj.get("b", obj) as Scriptable
        } finally {
            // Runs even if evaluation throws, so each enter is matched by an exit on this thread.
            Context.exit()
        }
        return null
    }
}
