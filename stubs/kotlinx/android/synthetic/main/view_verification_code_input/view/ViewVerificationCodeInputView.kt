// Stands in for the kotlin-android-extensions synthetic accessors of layout view_verification_code_input (that compiler plugin can't be
// had with Maven): one property per id the app uses, a findViewById lookup behind each.
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.view_verification_code_input.view

import android.view.View
import android.widget.EditText
import com.lornetix.R

val View.et_code_1: EditText get() = findViewById(R.id.et_code_1)
val View.et_code_2: EditText get() = findViewById(R.id.et_code_2)
val View.et_code_3: EditText get() = findViewById(R.id.et_code_3)
val View.et_code_4: EditText get() = findViewById(R.id.et_code_4)
val View.et_code_5: EditText get() = findViewById(R.id.et_code_5)
val View.et_code_6: EditText get() = findViewById(R.id.et_code_6)
