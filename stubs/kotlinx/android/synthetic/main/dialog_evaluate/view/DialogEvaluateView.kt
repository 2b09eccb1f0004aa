// Stands in for the kotlin-android-extensions synthetic accessors of layout dialog_evaluate (that compiler plugin can't be
// had with Maven): one property per id the app uses, a findViewById lookup behind each.
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.dialog_evaluate.view

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lornetix.R
import com.willy.ratingbar.ScaleRatingBar

val View.rv_chips: RecyclerView get() = findViewById(R.id.rv_chips)
val View.rating_bar: ScaleRatingBar get() = findViewById(R.id.rating_bar)
val View.et_content: EditText get() = findViewById(R.id.et_content)
