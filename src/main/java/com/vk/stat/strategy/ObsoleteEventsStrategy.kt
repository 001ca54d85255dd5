package com.vk.stat.strategy

/**
 * Interface that defines Obsolete events fitering behaviour.
 */
public interface ObsoleteEventsStrategy {

    public companion object {

        /**
         * Default strategy for [ObsoleteEventsStrategy].
         */
        public val DEFAULT: ObsoleteEventsStrategy = object : ObsoleteEventsStrategy {

            // Not read by isObsolete here; kept lazy to satisfy the interface.
            override val currentVersionTag: Lazy<String> = lazy { "" }

            override fun isObsolete(eventVersionTag: String): Boolean = false
        }
    }

    /**
     * Event versionTag obsolete provider.
     *
     * @param [eventVersionTag] - versionTag that associated with tracking event
     * on which check is to be performed.
     */
    public fun isObsolete(eventVersionTag: String): Boolean

    /**
     * Current Application version tag.
     */
    public val currentVersionTag: Lazy<String>
}
