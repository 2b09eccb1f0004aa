/*
 * Starts the app as the launcher would and saves what its first screen shows. The manifest's
 * launch intent names the activity, and Robolectric builds it through resume and makes it visible.
 * The window is then drawn into a bitmap saved as target/start/screen.png. The texts of shown
 * TextViews go to target/start/texts.txt, one per line.
 */
package com.lornetix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.robolectric.RuntimeEnvironment
import backend.Backend
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part of the start (README): the backend stand-in runs on 127.0.0.1, Robolectric creates the real
 * DriverApp and the launcher activity from the manifest, and the screen goes to target/start/ as a PNG and its texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.start() }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as DriverApp
        // Brings up the process lifecycle as the manifest's provider would on a device.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().visible().get()
        // Runs the work the activity posted to the paused main looper before drawing.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // createBitmap rejects zero sizes, so an unmeasured window still gives a 1 by 1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start").apply { mkdirs() }
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        // Walks depth first. A hidden view's whole subtree is skipped, and buttons and edit fields
        // count as TextViews.
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        File(out, "texts.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("started ${app.javaClass.name} and ${cls.name}; screen and texts in ${out.absolutePath}")
    }
}
