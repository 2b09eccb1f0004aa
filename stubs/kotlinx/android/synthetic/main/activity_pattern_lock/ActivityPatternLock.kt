// Stands in for the kotlin-android-extensions synthetic accessors of layout activity_pattern_lock (that compiler plugin can't be
// had with Maven): one property per id the app uses, a findViewById lookup behind each.
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.activity_pattern_lock

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.andrognito.patternlockview.PatternLockView
import com.lornetix.R

/**
 * Looked up on each read; the plugin caches found views.
 */
val Activity.tv_day: TextView get() = findViewById(R.id.tv_day)
val Activity.tv_month: TextView get() = findViewById(R.id.tv_month)
val Activity.iv_avatar: ImageView get() = findViewById(R.id.iv_avatar)
val Activity.ll_hint: TextView get() = findViewById(R.id.ll_hint)
val Activity.tv_reset: TextView get() = findViewById(R.id.tv_reset)
val Activity.tv_other_way: TextView get() = findViewById(R.id.tv_other_way)
val Activity.pattern_lock_view: PatternLockView get() = findViewById(R.id.pattern_lock_view)
