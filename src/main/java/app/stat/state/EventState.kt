/*
 * Tracks the latest event state and the last committed one, and derives the next event id from the
 * current state. If there is no current state, the id is random.
 */
package app.stat.state

import com.vk.stat.utils.EventIdGenerator

class EventState {
    var current: State? = null

    var committed: State? = null

    internal val idGenerator = EventIdGenerator()

    /**
     * The committed state changes only when `isCommitted` is true; otherwise only `current` moves.
     */
    fun setCurrent(next: State, isCommitted: Boolean = false) {
        current = next
        if (isCommitted) {
            committed = next
        }
    }

    /**
     * With current id 41 this returns 42. With no current state, the random value lies in 1000
     * until 10000000, so the result lies in 1001 to 10000000.
     */
    fun nextId(): Int = (current?.id ?: idGenerator.random.nextInt(
        from = 1000,
        until = 10000000
    )) + 1

    class State(
        val id: Int,
        val timestamp: String
    ) {
        /**
         * Two states are equal when both `id` and `timestamp` match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as State

            if (id != other.id) return false
            if (timestamp != other.timestamp) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + timestamp.hashCode()
            return result
        }
    }

    /**
     * `idGenerator` is left out of equality, so two instances with equal states compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EventState

        if (current != other.current) return false
        if (committed != other.committed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = current?.hashCode() ?: 0
        result = 31 * result + (committed?.hashCode() ?: 0)
        return result
    }
}
