// Stands in for the kotlin-android-extensions synthetic accessors of layout switcher_language (that compiler plugin can't be
// had with Maven): one property per id the app uses, a findViewById lookup behind each.
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.switcher_language.view

import android.view.View
import com.lornetix.R
import top.defaults.view.PickerView

val View.pickerView: PickerView get() = findViewById(R.id.pickerView)
