/*
 * Describes which flow a code-check presenter is serving, as one of three variants: Auth carries
 * an auth state, SignUp carries sign-up validation screen data, and Validation carries two texts
 * and an enabled flag. Each variant is a stream parcelable whose static CREATOR rebuilds it by
 * reading fields in exactly the order its serializeTo writes them, so the two methods must be
 * changed together. Auth and SignUp delegate their whole payload to one nested parcelable, while
 * Validation writes its primitives directly.
 */
package com.vk.auth.verification.base;

import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.core.serialize.Serializer;
import com.vk.superapp.api.states.VkAuthState;

import app.util.text.MessageUtils;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CheckPresenterInfo extends Serializer.StreamParcelableAdapter {
    public CheckPresenterInfo() {
    }

    /**
     * Does the same as the no-argument constructor; every subclass here calls it with null.
     */
    public CheckPresenterInfo(DefaultConstructorMarker constructorMarker) {
    }

    public static final class Auth extends CheckPresenterInfo {
        public static final Serializer.Creator<Auth> CREATOR = new Serializer.Creator<>() {

            @Override
            public Auth createFromSerializer(Serializer serializer) {
                // Intrinsics.checkNotNullParameter rejects a null argument, so a null serializer fails here rather
                // than inside the read.
                Intrinsics.checkNotNullParameter(serializer, "s");
                return new Auth((VkAuthState) MessageUtils.readParcelable(VkAuthState.class, serializer));
            }

            @Override
            public Auth[] newArray(int i) {
                return new Auth[i];
            }
        };

        public final VkAuthState authState;

        /**
         * Rejects a null authState, so if the stream yields null for it, createFromSerializer
         * throws instead of building an Auth with no state.
         */
        public Auth(VkAuthState authState) {
            super(null);
            Intrinsics.checkNotNullParameter(authState, "authState");
            this.authState = authState;
        }

        @Override // com.vk.core.serialize.Serializer.StreamParcelable
        public void serializeTo(Serializer serializer) throws IOException {
            Intrinsics.checkNotNullParameter(serializer, "s");
            serializer.writeParcelable(this.authState);
        }
    }

    public static final class SignUp extends CheckPresenterInfo {
        public static final Serializer.Creator<SignUp> CREATOR = new Serializer.Creator<>() {

            @Override
            public SignUp createFromSerializer(Serializer serializer) {
                Intrinsics.checkNotNullParameter(serializer, "s");
                return new SignUp((SignUpValidationScreenData) MessageUtils.readParcelable(SignUpValidationScreenData.class, serializer));
            }

            @Override
            public SignUp[] newArray(int i) {
                return new SignUp[i];
            }
        };

        public final SignUpValidationScreenData validationData;

        /**
         * Same null rule as Auth: a SignUp always holds non-null validation data.
         */
        public SignUp(SignUpValidationScreenData signUpValidationScreenData) {
            super(null);
            Intrinsics.checkNotNullParameter(signUpValidationScreenData, "validationData");
            this.validationData = signUpValidationScreenData;
        }

        @Override // com.vk.core.serialize.Serializer.StreamParcelable
        public void serializeTo(Serializer serializer) throws IOException {
            Intrinsics.checkNotNullParameter(serializer, "s");
            serializer.writeParcelable(this.validationData);
        }
    }

    public static final class Validation extends CheckPresenterInfo {
        public static final Serializer.Creator<Validation> CREATOR = new Serializer.Creator<>() {

            @Override
            public Validation createFromSerializer(Serializer serializer) {
                Intrinsics.checkNotNullParameter(serializer, "s");
                // Java evaluates arguments left to right, giving the read order string, byte,
                // string that matches serializeTo; any nonzero byte counts as enabled.
                return new Validation(serializer.readString(), serializer.readByte() != 0, serializer.readString());
            }

            @Override
            public Validation[] newArray(int i) {
                return new Validation[i];
            }
        };

        public final String primaryText;

        public final boolean enabled;

        public final String secondaryText;

        /**
         * Unlike Auth and SignUp there is no null check here; either text may be null.
         */
        public Validation(String str, boolean z, String str2) {
            super(null);
            this.primaryText = str;
            this.enabled = z;
            this.secondaryText = str2;
        }

        @Override // com.vk.core.serialize.Serializer.StreamParcelable
        public void serializeTo(Serializer serializer) throws IOException {
            Intrinsics.checkNotNullParameter(serializer, "s");
            serializer.writeString(this.primaryText);
            // The flag goes on the stream as byte 1 or 0, and the reader maps 1 back to true.
            serializer.writeByte(this.enabled ? (byte) 1 : 0);
            serializer.writeString(this.secondaryText);
        }

        // Default-arguments constructor: the third value is always left as null.
        public Validation(String str, boolean z, String str2, int defaultsMask) {
            super(null);
            int thirdArgDefault = defaultsMask & 4;
            this.primaryText = str;
            this.enabled = z;
            this.secondaryText = null;
        }
    }
}
