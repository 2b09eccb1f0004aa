// Stands in for the kotlin-android-extensions synthetic accessors of layout dialog_withdraw (that compiler plugin can't be
// had with Maven): one property per id the app uses, a findViewById lookup behind each.
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.dialog_withdraw

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lornetix.R

// On a fragment the lookup runs in the fragment's view, so it needs the view to exist.
val Fragment.tv_final_money: TextView get() = requireView().findViewById(R.id.tv_final_money)
/**
 * No view: these throw, the plugin gives null.
 */
val Fragment.tv_service_fee: TextView get() = requireView().findViewById(R.id.tv_service_fee)
val Fragment.tv_rate: TextView get() = requireView().findViewById(R.id.tv_rate)
val Fragment.tv_min: TextView get() = requireView().findViewById(R.id.tv_min)
val Fragment.tv_max: TextView get() = requireView().findViewById(R.id.tv_max)
