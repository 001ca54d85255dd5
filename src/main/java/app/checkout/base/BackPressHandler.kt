package app.checkout.base

/**
 * Presenter side of a checkout screen: gets the screen's lifecycle and back presses from
 * [BaseMvpFragment]. Every hook does nothing by default; a back press is not handled by default.
 */
interface BackPressHandler {

    /** True when the press was handled and the screen stays. */
    fun onBackPressed(): Boolean = false

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}

    /** Drops the presenter's running subscriptions. */
    fun dispose() {}

    /** The default hooks, for Java presenters that call them explicitly. */
    object LifecycleHelper {
        @JvmStatic
        fun onBackPressed(handler: BackPressHandler): Boolean = false

        @JvmStatic
        fun onResume(handler: BackPressHandler) {}

        @JvmStatic
        fun onPause(handler: BackPressHandler) {}

        @JvmStatic
        fun onDestroy(handler: BackPressHandler) {}

        @JvmStatic
        fun resume(handler: BackPressHandler) {}

        @JvmStatic
        fun pause(handler: BackPressHandler) {}

        /** The screen is gone: nothing stays registered for it. */
        @JvmStatic
        fun unregister(handler: BackPressHandler) {}
    }
}
