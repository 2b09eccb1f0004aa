/*
 * Keeps a stack of activities that callers register with addActivity and drop with removeActivity.
 * The other methods look them up by class or finish them all, by class, or down to a target, all
 * on the one shared stack.
 */
package com.lornetix.manager

import android.app.Activity
import java.util.Stack

class ActivityStack private constructor() {
    companion object {
        /**
         * Created inside instanceHolder, so it is touched only through getInstance, which runs
         * that initialiser first.
         */
        private lateinit var mActivityStack: Stack<Activity>

        private val instanceHolder by lazy {
            mActivityStack = Stack()
            ActivityStack()
        }

        fun getInstance(): ActivityStack = instanceHolder
    }

    fun addActivity(activity: Activity) {
        mActivityStack.add(activity)
    }

    fun removeActivity(activity: Activity){
        mActivityStack.remove(activity)
    }

    fun finishAllActivity() {
        // Pops until empty, so the stack is cleared even when finishing never leads to
        // removeActivity.
        while (!mActivityStack.empty()) {
            val activity: Activity? = mActivityStack.pop()
            activity?.finish()
        }
    }

    fun finishActivity(cls: Class<*>) {
        // 遍历副本，finishActivity 会修改栈
        for (activity in mActivityStack.toList()) {
            if (activity.javaClass == cls) {
                finishActivity(activity)
            }
        }
    }

    fun finishActivity(activity: Activity) {
        // Removed before finish so that later lookups no longer find it.
        mActivityStack.remove(activity)
        activity.finish()
    }

    fun checkActivity(cls: Class<*>): Boolean {
        for (activity in mActivityStack) {
            if (activity.javaClass == cls) {
                return true
            }
        }
        return false
    }

    fun <T> findActivity(cls: Class<T>): T? {
        for (activity in mActivityStack) {
            if (activity.javaClass == cls) {
                return activity as? T
            }
        }
        return null
    }

    fun findTopActivity(): Activity {
        // The top is the last element; on an empty stack the index is -1 and the call throws.
        return mActivityStack[mActivityStack.lastIndex]
    }

    /**
     * @param actCls  目标Activity
     * @param isIncludeSelf 是否包含自己
     */
    fun <T : Activity> finishToActivity(actCls: Class<T>, isIncludeSelf: Boolean): Boolean {
        val needFinishList = mutableListOf<Activity>()
        // Walks from the top down, collecting activities above the first entry whose class is
        // actCls or a supertype of it, and the top one only if isIncludeSelf. E.g. stack [A, B, C]
        // with target A: false finishes B, true finishes C and B, and A stays. With no match
        // nothing is finished and false is returned.
        for (i in mActivityStack.lastIndex downTo 0) {
            val preActivity = mActivityStack[i]
            if (preActivity::class.java.isAssignableFrom(actCls)) {
                needFinishList.forEach { it.finish() }
                return true
            } else if (i == mActivityStack.lastIndex && isIncludeSelf) {
                needFinishList.add(preActivity)
            } else if (i != mActivityStack.lastIndex) {
                needFinishList.add(preActivity)
            }
        }
        return false
    }
}
