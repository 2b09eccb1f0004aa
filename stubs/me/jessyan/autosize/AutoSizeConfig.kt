// Stands in for AndroidAutoSize's AutoSizeConfig (me.jessyan:autosize, not served here). The stand-in
// adapts no screen density; it keeps the settings the app makes.
package me.jessyan.autosize

class AutoSizeConfig private constructor() {
    private var customFragment = false

    /** Whether fragments other than the support/androidx ones are adapted too. */
    fun setCustomFragment(customFragment: Boolean): AutoSizeConfig {
        this.customFragment = customFragment
        return this
    }

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance(): AutoSizeConfig = instance
    }
}
