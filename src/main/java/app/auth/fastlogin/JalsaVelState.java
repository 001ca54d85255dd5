/*
 * Holds the last loaded local-auth info as a closed set of states. The private constructor means
 * that only the nested EmptyState and LoadedSilentUser can extend it, so callers can branch on
 * exactly these two cases.
 */
package app.auth.fastlogin;

import com.vk.jalsavel.JalsaVelInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Хранит последнюю загруженную информацию для локальной авторизации
 */
public abstract class JalsaVelState {
    private JalsaVelState() {}

    /**
     * Пустое состояние (нет информации для авторизации)
     */
    public static final class EmptyState extends JalsaVelState {
        /**
         * Инстанс пустого состояния
         */
        public static final EmptyState EMPTY = new EmptyState();

        /**
         * EmptyState keeps identity equality, so an instance built with this public constructor is
         * not equal to EMPTY; instanceof matches both.
         */
        public EmptyState() { }
    }

    public static final class LoadedSilentUser extends JalsaVelState {
        public final JalsaVelInfo user;

        public LoadedSilentUser(JalsaVelInfo user) {
            this.user = user;
        }

        /**
         * Compares by the wrapped user, so two states built from equal JalsaVelInfo values are
         * equal, and two null users compare equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LoadedSilentUser)) {
                return false;
            } else {
                LoadedSilentUser that = (LoadedSilentUser)other;
                return Intrinsics.areEqual(this.user, that.user);
            }
        }

        @Override
        public int hashCode() {
            // A null user hashes to 0, which keeps hashCode consistent with equals treating two
            // null users as equal.
            return this.user == null ? 0 : this.user.hashCode();
        }

        @Override
        public String toString() {
            return "LoadedSilentUser(user=" + this.user + ")";
        }
    }
}
