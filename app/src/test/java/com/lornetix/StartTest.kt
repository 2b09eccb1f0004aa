/*
 * Checks that the manifest's launcher is LoginActivity. It also checks that the form shows the
 * phone field, the code button and the terms checkbox carrying the login_hint text.
 */
package com.lornetix

import android.text.Html
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.lornetix.ui.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class StartTest : AppTest() {

    @Test
    fun appStartsOnTheLoginForm() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is DriverApp)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        // Waits for the form through the main looper before checking it.
        waitUntil { activity.findViewById<EditText>(R.id.et_phone) != null }
        assertTrue(activity.findViewById<EditText>(R.id.et_phone).isShown)
        assertTrue(activity.findViewById<Button>(R.id.btn_code).isShown)
        val terms = activity.findViewById<CheckBox>(R.id.tv_3)
        assertTrue(terms.isShown)
        // The checkbox's plain text must match login_hint parsed as HTML in legacy mode.
        assertEquals(Html.fromHtml(app.getString(R.string.login_hint), 0).toString(), terms.text.toString())
    }
}
