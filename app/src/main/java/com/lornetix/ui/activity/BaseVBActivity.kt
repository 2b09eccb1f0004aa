/*
 * Adds view binding to BaseActivity: it inflates the binding class given as the second type
 * argument and returns its root as the content view.
 */
package com.lornetix.ui.activity

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseVBActivity<VM : ViewModel, VB : ViewBinding> : BaseActivity<VM>() {
    lateinit var binding: VB

    override fun onCreateView(): View {
        // Inflate the binding from the second generic type argument via its static inflate method
        val superClass = javaClass.genericSuperclass
        if (superClass is ParameterizedType) {
            val aClass = superClass.actualTypeArguments[1] as Class<VB>
            // inflate is static, hence the null receiver. A subclass whose direct superclass is
            // not parameterized ends in the exception below.
            val method = aClass.getMethod("inflate", LayoutInflater::class.java)
            binding = method.invoke(null, layoutInflater) as VB
            return binding.root
        }
        throw IllegalArgumentException("获取布局contentView异常")
    }
}
