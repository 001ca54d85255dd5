/*
 * Bundles an app id, a log directory, a log file name, an archive name and a LogHeader into an
 * immutable value object. The constructor throws on a null for any of the five, through Kotlin's
 * non-null parameter checks. equals compares all five fields, hashCode folds them together with
 * multiplier 31, and toString names each of them in turn.
 */
package app.log.settings;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Directory and file names for log files.
 */
public final class FileSettings {

    /** Application id. */
    public final String appId;

    /** Directory for log files. */
    public final String dir;

    public final String fileName;

    public final String archiveName;

    public final LogHeader header;


    /**
     * The argument order differs from the field order: header comes third, before fileName and
     * archiveName. Callers passing positional strings must keep that order, or the names land in
     * the wrong fields.
     */
    public FileSettings(String appId, String dir, LogHeader header, String fileName, String archiveName) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(dir, "dir");
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(archiveName, "archiveName");
        this.appId = appId;
        this.dir = dir;
        this.header = header;
        this.fileName = fileName;
        this.archiveName = archiveName;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FileSettings)) return false;
        FileSettings that = (FileSettings) other;
        if (!Intrinsics.areEqual(this.appId, that.appId)) return false;
        if (!Intrinsics.areEqual(this.dir, that.dir)) return false;
        if (!Intrinsics.areEqual(this.header, that.header)) return false;
        if (!Intrinsics.areEqual(this.fileName, that.fileName)) return false;
        if (!Intrinsics.areEqual(this.archiveName, that.archiveName)) return false;
        return true;
    }
    @Override
    public int hashCode() {
        // The hash starts from appId's hash times 31, and the remaining fields are folded in
        // declaration order. archiveName is added last, with no further multiply, so swapping any
        // two fields changes the result.
        int h = this.appId.hashCode() * 31;
        h = MessageUtils.hashMix(this.dir, h, 31);
        h = (this.header.hashCode() + h) * 31;
        h = MessageUtils.hashMix(this.fileName, h, 31);
        h = h + this.archiveName.hashCode();
        return h;
    }
    @Override
    public String toString() {
        StringBuilder sb = MessageUtils.newBuilderFive("FileSettings(appId=", this.appId, ", dir=", this.dir, ", header=");
        sb.append(this.header);
        sb.append(", fileName=");
        sb.append(this.fileName);
        sb.append(", archiveName=");
        return MessageUtils.appendTwo(sb, this.archiveName, ")");
    }
}
