/*
 * Models waiting for a verification code as a small state machine: each concrete state names how
 * the code is being delivered (app, SMS, voice call, call reset, email) or that it was not
 * received, and nextState gives the state to move to. All states share one Parcelable CREATOR:
 * writeToParcel writes an int tag 0–5, the subclass fields, then linkedState, and createFromParcel
 * reads them back in that order. A typical chain from NotReceive(0, 60000) is SmsWait(now, 60000,
 * 1), then NotReceive(1, 60000), then VoiceCallWait(now, 60000), then NotReceive(2, 60000).
 */
package com.vk.auth.verification.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CodeState implements Parcelable {
    public static final CodeState EMPTY = null;
    /**
     * One minute, 60000 ms; constructors taking a defaultsMask substitute it when their timeout
     * bit is set.
     */
    public static final long DEFAULT_TIMEOUT = TimeUnit.MINUTES.toMillis(1);
    public static final Parcelable.Creator<CodeState> CREATOR = new Creator<>() {

        @Override // android.os.Parcelable.Creator
        public CodeState createFromParcel(Parcel parcel) {
            CodeState codeState;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The tag picks the subclass and fixes how many fields follow; a tag outside 0–5 gives
            // null and leaves linkedState unread.
            int readInt = parcel.readInt();
            if (readInt == 0) {
                codeState = new AppWait(parcel.readLong());
            } else if (readInt == 1) {
                codeState = new SmsWait(parcel.readLong(), parcel.readLong(), parcel.readInt());
            } else if (readInt == 2) {
                codeState = new NotReceive(parcel.readInt(), parcel.readLong());
            } else if (readInt == 3) {
                codeState = new VoiceCallWait(parcel.readLong(), parcel.readLong());
            } else if (readInt == 4) {
                codeState = new CallResetWait(parcel.readLong(), parcel.readLong(), parcel.readInt(), parcel.readInt());
            } else if (readInt != 5) {
                codeState = null;
            } else {
                codeState = new EmailWait(parcel.readLong());
            }
            if (codeState != null) {
                // Read last because writeToParcel writes it after the subclass fields;
                // readParcelable goes through this same CREATOR, so a linked state can carry its
                // own link.
                codeState.linkedState = (CodeState) parcel.readParcelable(CodeState.class.getClassLoader());
            }
            return codeState;
        }

        @Override // android.os.Parcelable.Creator
        public CodeState[] newArray(int i) {
            return new CodeState[i];
        }
    };

    /**
     * No constructor or nextState here sets it; states built by nextState start with it null, and
     * createFromParcel restores it.
     */
    public CodeState linkedState;

    /**
     * Base for states that record when waiting began (timestamp) and for how long (timeout);
     * AppWait and EmailWait always pass 0 as the timeout.
     */
    public static abstract class WithTime extends CodeState {
        public final long timestamp;
        public final long timeout;

        public WithTime(long j, long j2) {
            super(null);
            this.timestamp = j;
            this.timeout = j2;
        }
    }

    public static final class AppWait extends WithTime {

        public AppWait(long j) {
            super(j, 0L);
        }

        @Override // com.vk.auth.verification.base.CodeState
        public CodeState nextState() {
            return new NotReceive(0, 0L);
        }
    }

    public static final class SmsWait extends WithTime {
        public final int attempt;

        public SmsWait(long j, long j2, int i) {
            super(j, j2);
            this.attempt = i;
        }

        @Override // com.vk.auth.verification.base.CodeState
        public CodeState nextState() {
            // Mask 2 swaps the 0 for DEFAULT_TIMEOUT, so SmsWait(t, x, 1) moves to NotReceive(1,
            // 60000) and keeps the attempt count.
            return new NotReceive(this.attempt, 0L, 2);
        }

        // Bits of defaultsMask select default values for the timeout (2) and the attempt (4).
        public SmsWait(long j, long j2, int i, int defaultsMask) {
            super(j, (defaultsMask & 2) != 0 ? CodeState.DEFAULT_TIMEOUT : j2);
            int attemptValue = (defaultsMask & 4) != 0 ? 0 : i;
            this.attempt = attemptValue;
        }
    }

    public static final class NotReceive extends CodeState {
        public final int attempt;
        public final long timeout;

        public NotReceive(int i, long j) {
            super(null);
            this.attempt = i;
            this.timeout = j;
        }

        @Override // com.vk.auth.verification.base.CodeState
        public CodeState nextState() {
            // With attempt 0 this yields an SmsWait numbered 1; from 1 upward it yields a
            // VoiceCallWait. Either way the timeout carries over and the new clock starts at the
            // current time.
            return this.attempt < 1 ? new SmsWait(System.currentTimeMillis(), this.timeout, this.attempt + 1) : new VoiceCallWait(System.currentTimeMillis(), this.timeout);
        }

        // Bits of defaultsMask select default values for the attempt (1) and the timeout (2).
        public NotReceive(int i, long j, int defaultsMask) {
            this((defaultsMask & 1) != 0 ? 0 : i, (defaultsMask & 2) != 0 ? CodeState.DEFAULT_TIMEOUT : j);
        }

        /**
         * Mask 3 applies both defaults: attempt 0 and timeout 60000.
         */
        public NotReceive() {
            this(0, 0L, 3);
        }
    }

    public static final class EmailWait extends WithTime {
        public EmailWait() {
            // Mask 1 stamps the current time; the timeout stays 0.
            this(0L, 1);
        }

        public EmailWait(long j) {
            super(j, 0L);
        }

        // Bit 1 of defaultsMask uses the current time as the timestamp.
        public EmailWait(long j, int defaultsMask) {
            super((defaultsMask & 1) != 0 ? System.currentTimeMillis() : j, 0L);
        }

        @Override // com.vk.auth.verification.base.CodeState
        public CodeState nextState() {
            return new NotReceive(0, 0L);
        }
    }

    public static final class VoiceCallWait extends WithTime {
        public VoiceCallWait(long j, long j2) {
            super(j, j2);
        }

        @Override // com.vk.auth.verification.base.CodeState
        public CodeState nextState() {
            // Always returns NotReceive(2, 60000), whatever led here, so a further nextState gives
            // another VoiceCallWait.
            return new NotReceive(2, 0L, 2);
        }
    }

    public static final class CallResetWait extends WithTime {
        public final int attempts;
        public final int maxRetries;

        // Bits of defaultsMask select default values for the timeout (2), maxRetries (4) and attempts (8).
        public CallResetWait(long j, long j2, int i, int i2, int defaultsMask) {
            super(j, (defaultsMask & 2) != 0 ? CodeState.DEFAULT_TIMEOUT : j2);
            // The defaults are maxRetries 4 when bit 4 is set and attempts 3 when bit 8 is set.
            int retriesValue = (defaultsMask & 4) != 0 ? 4 : i;
            int attemptsValue = (defaultsMask & 8) != 0 ? 3 : i2;
            this.maxRetries = retriesValue;
            this.attempts = attemptsValue;
        }

        public CallResetWait(long j, long j2, int i, int i2) {
            super(j, j2);
            this.maxRetries = i;
            this.attempts = i2;
        }

        @Override // com.vk.auth.verification.base.CodeState
        public CodeState nextState() {
            // Carries attempts over, so attempts 3 leads to NotReceive(3, 60000) and then to a
            // VoiceCallWait, because 3 is not below 1.
            return new NotReceive(this.attempts, 0L, 2);
        }
    }

    public CodeState() {
    }

    public CodeState(DefaultConstructorMarker constructorMarker) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract CodeState nextState();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Intrinsics.checkNotNullParameter(this, "codeState");
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Tags and field order here must mirror createFromParcel. AppWait and EmailWait write only
        // the timestamp, since their timeout is always 0 and the constructors used when reading
        // restore that 0.
        if (this instanceof AppWait) {
            parcel.writeInt(0);
            parcel.writeLong(((AppWait) this).timestamp);
        } else if (this instanceof SmsWait) {
            parcel.writeInt(1);
            SmsWait smsWait = (SmsWait) this;
            parcel.writeLong(smsWait.timestamp);
            parcel.writeLong(smsWait.timeout);
            parcel.writeInt(smsWait.attempt);
        } else if (this instanceof NotReceive) {
            parcel.writeInt(2);
            NotReceive notReceive = (NotReceive) this;
            parcel.writeInt(notReceive.attempt);
            parcel.writeLong(notReceive.timeout);
        } else if (this instanceof VoiceCallWait) {
            parcel.writeInt(3);
            WithTime withTime2 = (VoiceCallWait) this;
            parcel.writeLong(withTime2.timestamp);
            parcel.writeLong(withTime2.timeout);
        } else if (this instanceof CallResetWait) {
            parcel.writeInt(4);
            CallResetWait callResetWait = (CallResetWait) this;
            parcel.writeLong(callResetWait.timestamp);
            parcel.writeLong(callResetWait.timeout);
            // maxRetries goes before attempts, matching the four-argument constructor that assigns
            // its third int to maxRetries.
            parcel.writeInt(callResetWait.maxRetries);
            parcel.writeInt(callResetWait.attempts);
        } else if (this instanceof EmailWait) {
            parcel.writeInt(5);
            parcel.writeLong(((EmailWait) this).timestamp);
        } else {
            // A subclass outside these six writes nothing at all, not even a tag or linkedState.
            return;
        }
        parcel.writeParcelable(this.linkedState, i);
    }
}
