/*
 * Models the states of the fast-login screen, each subclass carrying the
 * VkFastLoginStateChangeListener.State value it stands for plus its own data. UsersLoading holds
 * nothing, LoadedUsers a user list with a selected position and a hasMore flag, ProvidedUser a
 * phone with optional name and avatar, EnterLogin a phone, three flags and a login, and NoNeedData
 * a possibly null user info. Each CREATOR reads fields in the order its class's serializeTo writes
 * them. UsersLoading inherits the base serializeTo, which writes nothing, matching a CREATOR that
 * reads nothing.
 */
package com.vk.auth.ui.fastlogin;

import com.vk.auth.utils.VkAuthPhone;
import com.vk.core.serialize.Serializer;

import app.util.text.MessageUtils;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class VkFastLoginState extends Serializer.StreamParcelableAdapter {
    /**
     * Fixed when the object is built. EnterLogin picks it from isEmailAvailable; every other
     * subclass always uses one value.
     */
    public final VkFastLoginStateChangeListener.State state;

    public static final class UsersLoading extends VkFastLoginState {
        public static final UsersLoading INSTANCE = new UsersLoading();
        public static final Serializer.Creator<UsersLoading> CREATOR = new Serializer.Creator<UsersLoading>() {
            @Override
            public UsersLoading createFromSerializer(Serializer s) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Nothing is read, matching the empty base serializeTo, and every restored copy is
                // the shared INSTANCE.
                return UsersLoading.INSTANCE;
            }

            @Override
            public UsersLoading[] newArray(int size) {
                return new UsersLoading[size];
            }
        };

        public UsersLoading() {
            super(VkFastLoginStateChangeListener.State.LOADING, null);
        }
    }

    public static final class LoadedUsers extends VkFastLoginState {
        public static final Serializer.Creator<LoadedUsers> CREATOR = new Serializer.Creator<LoadedUsers>() {
            @Override
            public LoadedUsers createFromSerializer(Serializer s) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Arguments are read left to right as list, int, boolean, the order serializeTo
                // writes them. List elements are loaded with VkJalsaVelUiInfo's class loader.
                return new LoadedUsers(s.readArrayList(VkJalsaVelUiInfo.class.getClassLoader()), s.readInt(), s.readBoolean());
            }

            @Override
            public LoadedUsers[] newArray(int size) {
                return new LoadedUsers[size];
            }
        };
        public final boolean hasMore;
        /**
         * The only non-final field, so it can be changed in place, and it is serialized with its
         * current value.
         */
        public int position;
        public final List<VkJalsaVelUiInfo> users;

        public LoadedUsers(List<VkJalsaVelUiInfo> users, int position, boolean hasMore) {
            super(VkFastLoginStateChangeListener.State.LOADED_USERS, null);
            Intrinsics.checkNotNullParameter(users, "users");
            this.users = users;
            this.position = position;
            this.hasMore = hasMore;
        }

        @Override
        public void serializeTo(Serializer s) throws IOException {
            Intrinsics.checkNotNullParameter(s, "s");
            Intrinsics.checkNotNullParameter(s, "s");
            s.writeList(this.users);
            s.writeInt(this.position);
            // The flag is stored as one byte, 1 or 0, and CREATOR reads it back with readBoolean.
            s.writeByte(this.hasMore ? (byte) 1 : (byte) 0);
        }
    }

    public static final class ProvidedUser extends VkFastLoginState {
        public static final Serializer.Creator<ProvidedUser> CREATOR = new Serializer.Creator<ProvidedUser>() {
            @Override
            public ProvidedUser createFromSerializer(Serializer s) {
                Intrinsics.checkNotNullParameter(s, "s");
                String phone = s.readString();
                // Phone must be present; a null read fails here before the object is built.
                Intrinsics.checkNotNull(phone);
                // Name and avatar URL may be null.
                return new ProvidedUser(phone, s.readString(), s.readString());
            }

            @Override
            public ProvidedUser[] newArray(int size) {
                return new ProvidedUser[size];
            }
        };
        public final String avatarUrl;
        public final String name;
        public final String phone;

        public ProvidedUser(String phone, String name, String avatarUrl) {
            super(VkFastLoginStateChangeListener.State.PROVIDED_USER, null);
            Intrinsics.checkNotNullParameter(phone, "phone");
            this.phone = phone;
            this.name = name;
            this.avatarUrl = avatarUrl;
        }

        @Override
        public void serializeTo(Serializer s) throws IOException {
            Intrinsics.checkNotNullParameter(s, "s");
            Intrinsics.checkNotNullParameter(s, "s");
            s.writeString(this.phone);
            s.writeString(this.name);
            s.writeString(this.avatarUrl);
        }
    }

    public static final class EnterLogin extends VkFastLoginState {
        public static final Serializer.Creator<EnterLogin> CREATOR = new Serializer.Creator<EnterLogin>() {
            @Override
            public EnterLogin createFromSerializer(Serializer s) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Read order is phone, force, disableTrackState, isEmailAvailable, login, matching
                // serializeTo; the constructor rejects a null phone.
                VkAuthPhone vkAuthPhone = s.readStreamParcelable(VkAuthPhone.class.getClassLoader());
                boolean force = s.readBoolean();
                boolean disableTrackState = s.readBoolean();
                boolean isEmailAvailable = s.readBoolean();
                String login = s.readString();
                Intrinsics.checkNotNull(login);
                return new EnterLogin(vkAuthPhone, force, disableTrackState, isEmailAvailable, login);
            }

            @Override
            public EnterLogin[] newArray(int size) {
                return new EnterLogin[size];
            }
        };
        public final boolean disableTrackState;
        public final boolean force;
        public final boolean isEmailAvailable;
        public final String login;
        public final VkAuthPhone phone;

        public EnterLogin(VkAuthPhone phone, boolean force, boolean disableTrackState, boolean isEmailAvailable, String login) {
            // isEmailAvailable true gives ENTER_LOGIN and false gives ENTER_PHONE, so changing
            // that flag changes the state.
            super(isEmailAvailable ? VkFastLoginStateChangeListener.State.ENTER_LOGIN : VkFastLoginStateChangeListener.State.ENTER_PHONE, null);
            Intrinsics.checkNotNullParameter(phone, "phone");
            Intrinsics.checkNotNullParameter(login, "login");
            this.phone = phone;
            this.force = force;
            this.disableTrackState = disableTrackState;
            this.isEmailAvailable = isEmailAvailable;
            this.login = login;
        }

        @Override
        public void serializeTo(Serializer s) throws IOException {
            Intrinsics.checkNotNullParameter(s, "s");
            Intrinsics.checkNotNullParameter(s, "s");
            s.writeStreamParcelable(this.phone);
            s.writeByte(this.force ? (byte) 1 : (byte) 0);
            s.writeByte(this.disableTrackState ? (byte) 1 : (byte) 0);
            s.writeByte(this.isEmailAvailable ? (byte) 1 : (byte) 0);
            s.writeString(this.login);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EnterLogin)) {
                return false;
            }
            EnterLogin enterLogin = (EnterLogin) obj;
            if (!Intrinsics.areEqual(this.phone, enterLogin.phone)) {
                return false;
            }
            if (this.force != enterLogin.force) {
                return false;
            }
            if (this.disableTrackState != enterLogin.disableTrackState) {
                return false;
            }
            if (this.isEmailAvailable != enterLogin.isEmailAvailable) {
                return false;
            }
            return Intrinsics.areEqual(this.login, enterLogin.login);
        }

        public int hashCode() {
            // Folds the fields as ((((h(phone) * 31 + f) * 31 + d) * 31 + e) * 31) + h(login),
            // where each flag counts as 1 or 0.
            int phoneHash = this.phone.hashCode() * 31;
            boolean force = this.force;
            int emailBit = 1;
            int forceHash = (phoneHash + (force ? 1 : 0)) * 31;
            boolean disableTrackState = this.disableTrackState;
            int disableHash = (forceHash + (disableTrackState ? 1 : 0)) * 31;
            boolean isEmailAvailable = this.isEmailAvailable;
            // emailBit ends as 0 only when isEmailAvailable is false, and otherwise stays 1.
            if (!isEmailAvailable) {
                emailBit = isEmailAvailable ? 1 : 0;
            }
            return this.login.hashCode() + ((disableHash + emailBit) * 31);
        }

        public String toString() {
            VkAuthPhone vkAuthPhone = this.phone;
            boolean force = this.force;
            boolean disableTrackState = this.disableTrackState;
            boolean isEmailAvailable = this.isEmailAvailable;
            String login = this.login;
            StringBuilder sb = new StringBuilder();
            sb.append("EnterLogin(phone=");
            sb.append(vkAuthPhone);
            sb.append(", force=");
            sb.append(force);
            sb.append(", disableTrackState=");
            sb.append(disableTrackState);
            sb.append(", isEmailAvailable=");
            sb.append(isEmailAvailable);
            sb.append(", login=");
            return MessageUtils.appendTwo(sb, login, ")");
        }

        // Arguments whose bit is set in mask fall back to their defaults.
        public EnterLogin(VkAuthPhone phone, boolean force, boolean disableTrackState, boolean isEmailAvailable, String login, int mask) {
            // Bit 4 resets disableTrackState and bit 8 resets isEmailAvailable, both to false; bit
            // 16 resets login to an empty string. Phone and force always come from the arguments.
            // Mask 24 therefore yields ENTER_PHONE with an empty login.
            this(phone, force, (mask & 4) != 0 ? false : disableTrackState, (mask & 8) != 0 ? false : isEmailAvailable, (mask & 16) != 0 ? "" : login);
        }

        // Copies source, taking every field whose bit is set in mask from source instead of the arguments.
        public static EnterLogin copy(EnterLogin source, VkAuthPhone phone, boolean force, boolean disableTrackState,
                boolean isEmailAvailable, String login, int mask) {
            // Bits are 1 for phone, 2 for force, 4 for disableTrackState, 8 for isEmailAvailable
            // and 16 for login. Mask 30 keeps everything from source except the phone.
            VkAuthPhone newPhone = (mask & 1) != 0 ? source.phone : phone;
            boolean newForce = (mask & 2) != 0 ? source.force : force;
            boolean newDisableTrackState = (mask & 4) != 0 ? source.disableTrackState : disableTrackState;
            boolean newIsEmailAvailable = (mask & 8) != 0 ? source.isEmailAvailable : isEmailAvailable;
            String newLogin = (mask & 16) != 0 ? source.login : login;
            Objects.requireNonNull(source);
            Intrinsics.checkNotNullParameter(newPhone, "phone");
            Intrinsics.checkNotNullParameter(newLogin, "login");
            // The constructor recomputes state, so a copy with a different isEmailAvailable
            // switches between ENTER_LOGIN and ENTER_PHONE.
            return new EnterLogin(newPhone, newForce, newDisableTrackState, newIsEmailAvailable, newLogin);
        }
    }

    public static final class NoNeedData extends VkFastLoginState {
        public static final Serializer.Creator<NoNeedData> CREATOR = new Serializer.Creator<NoNeedData>() {
            @Override
            public NoNeedData createFromSerializer(Serializer s) {
                Intrinsics.checkNotNullParameter(s, "s");
                // The cast result may be null, which the constructor accepts.
                return new NoNeedData((VkFastLoginNoNeedDataUserInfo) s.readStreamParcelable(VkFastLoginNoNeedDataUserInfo.class.getClassLoader()));
            }

            @Override
            public NoNeedData[] newArray(int size) {
                return new NoNeedData[size];
            }
        };
        /**
         * May be null; hashCode then returns 0, and equals treats two null infos as equal.
         */
        public final VkFastLoginNoNeedDataUserInfo userInfo;

        public NoNeedData(VkFastLoginNoNeedDataUserInfo vkFastLoginNoNeedDataUserInfo) {
            super(VkFastLoginStateChangeListener.State.NO_DATA, null);
            this.userInfo = vkFastLoginNoNeedDataUserInfo;
        }

        @Override
        public void serializeTo(Serializer s) throws IOException {
            Intrinsics.checkNotNullParameter(s, "s");
            Intrinsics.checkNotNullParameter(s, "s");
            s.writeStreamParcelable(this.userInfo);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NoNeedData)) {
                return false;
            }
            // Compares only userInfo, since state is always NO_DATA for this class.
            return Intrinsics.areEqual(this.userInfo, ((NoNeedData) obj).userInfo);
        }

        public int hashCode() {
            VkFastLoginNoNeedDataUserInfo vkFastLoginNoNeedDataUserInfo = this.userInfo;
            return vkFastLoginNoNeedDataUserInfo == null ? 0 : vkFastLoginNoNeedDataUserInfo.hashCode();
        }

        public String toString() {
            return "NoNeedData(userInfo=" + this.userInfo + ")";
        }
    }

    @Override
    public void serializeTo(Serializer dest) throws IOException {
        // Writes nothing. Subclass overrides do not call it, and UsersLoading relies on it as its
        // whole serialized form.
        Intrinsics.checkNotNullParameter(dest, "s");
    }

    public VkFastLoginState(VkFastLoginStateChangeListener.State state, DefaultConstructorMarker constructorMarker) {
        // The marker argument is ignored, and every subclass passes null for it.
        this.state = state;
    }
}
