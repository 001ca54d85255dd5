/*
 * Holds optional service details for a story box (a mask id, a birthday user id, a text-editor
 * flag and a situational suggest id) and carries them through a Serializer stream. serializeTo
 * writes the four values in the same order the Serializer constructor reads them back, so the two
 * must change together. equals, hashCode and toString all cover the four fields.
 */
package com.vk.superapp.api.dto.story;

import com.vk.core.serialize.Serializer;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class WebServiceInfo extends Serializer.StreamParcelableAdapter {
    /**
     * Creator used by the Serializer framework; it hands the stream to the Serializer constructor,
     * so the read logic lives in one place.
     */
    public static final Serializer.Creator<WebServiceInfo> CREATOR = new Serializer.Creator<WebServiceInfo>() {
        @Override
        public WebServiceInfo createFromSerializer(Serializer serializer) {
            Intrinsics.checkNotNullParameter(serializer, "s");
            return new WebServiceInfo(serializer);
        }

        @Override
        public WebServiceInfo[] newArray(int size) {
            return new WebServiceInfo[size];
        }
    };
    public final String maskId;
    public final boolean openTextEditor;
    public final Integer situationalSuggestId;
    public final Integer userIdBirthday;

    /**
     * Parameter order differs from field declaration order: userIdBirthday comes second, matching
     * the order in which serializeTo writes the values.
     */
    public WebServiceInfo(String maskId, Integer userIdBirthday, boolean openTextEditor, Integer situationalSuggestId) {
        this.maskId = maskId;
        this.userIdBirthday = userIdBirthday;
        this.openTextEditor = openTextEditor;
        this.situationalSuggestId = situationalSuggestId;
    }

    @Override
    public void serializeTo(Serializer serializer) throws IOException {
        Intrinsics.checkNotNullParameter(serializer, "s");
        serializer.writeString(this.maskId);
        serializer.writeNullableInt(this.userIdBirthday);
        // The flag is written as one byte, 1 for true and 0 for false, and the stream constructor
        // reads it back with readBoolean.
        serializer.writeByte(this.openTextEditor ? (byte) 1 : 0);
        serializer.writeNullableInt(this.situationalSuggestId);
    }

    public WebServiceInfo(Serializer serializer) {
        // Java evaluates arguments left to right, so these four reads consume the stream in
        // exactly the order serializeTo wrote them.
        this(serializer.readString(), serializer.readNullableInt(), serializer.readBoolean(), serializer.readNullableInt());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebServiceInfo)) {
            return false;
        }
        WebServiceInfo other = (WebServiceInfo) obj;
        if (!Intrinsics.areEqual(this.maskId, other.maskId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userIdBirthday, other.userIdBirthday)) {
            return false;
        }
        if (this.openTextEditor != other.openTextEditor) {
            return false;
        }
        return Intrinsics.areEqual(this.situationalSuggestId, other.situationalSuggestId);
    }

    @Override
    public int hashCode() {
        String maskId = this.maskId;
        // A 31-multiplier chain in which null counts as 0: with every field null and
        // openTextEditor false the result is 0, and setting only openTextEditor to true gives (0 +
        // 1) * 31 = 31.
        int hashCode = (maskId == null ? 0 : maskId.hashCode()) * 31;
        Integer userIdBirthday = this.userIdBirthday;
        int hashCode2 = (hashCode + (userIdBirthday == null ? 0 : userIdBirthday.hashCode())) * 31;
        boolean openTextEditor = this.openTextEditor;
        int openTextEditorHash = 0;
        if (openTextEditor) {
            openTextEditorHash = 1;
        }
        int hashCode3 = (hashCode2 + openTextEditorHash) * 31;
        Integer situationalSuggestId = this.situationalSuggestId;
        return hashCode3 + (situationalSuggestId != null ? situationalSuggestId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "WebServiceInfo(maskId=" + this.maskId + ", userIdBirthday=" + this.userIdBirthday + ", openTextEditor=" + this.openTextEditor + ", situationalSuggestId=" + this.situationalSuggestId + ")";
    }
}
