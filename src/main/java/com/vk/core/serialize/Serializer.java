package com.vk.core.serialize;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Parcel-like stream of values over an {@link Parcel}. Values are read back in the order they were
 * written. Stream parcelables are written as their class name followed by their own fields, and
 * read back through the class's static CREATOR field.
 */
public final class Serializer {

    private final Parcel parcel;

    private Serializer(Parcel parcel) {
        this.parcel = parcel;
    }

    /** A serializer that writes to and reads from the given parcel at its current position. */
    public static Serializer of(Parcel parcel) {
        return new Serializer(parcel);
    }

    /** Writes the fields of the value into the parcel, as Parcelable.writeToParcel does. */
    public static void writeParcel(StreamParcelable value, Parcel dest) {
        try {
            value.serializeTo(of(dest));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    public int readInt() {
        return parcel.readInt();
    }

    public void writeLong(long value) {
        parcel.writeLong(value);
    }

    public long readLong() {
        return parcel.readLong();
    }

    public void writeByte(byte value) {
        parcel.writeByte(value);
    }

    public byte readByte() {
        return parcel.readByte();
    }

    /** Reads a byte written as 1 or 0; any non-zero byte is true. */
    public boolean readBoolean() {
        return parcel.readByte() != 0;
    }

    public void writeString(String value) {
        parcel.writeString(value);
    }

    public String readString() {
        return parcel.readString();
    }

    /** Writes a presence flag, then the value when it is not null. */
    public void writeNullableInt(Integer value) {
        parcel.writeByte(value == null ? (byte) 0 : (byte) 1);
        if (value != null) {
            parcel.writeInt(value);
        }
    }

    public Integer readNullableInt() {
        return parcel.readByte() == 0 ? null : parcel.readInt();
    }

    /** Writes a presence flag, then the value when it is not null. */
    public void writeNullableLong(Long value) {
        parcel.writeByte(value == null ? (byte) 0 : (byte) 1);
        if (value != null) {
            parcel.writeLong(value);
        }
    }

    public Long readNullableLong() {
        return parcel.readByte() == 0 ? null : parcel.readLong();
    }

    public void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T readParcelable(ClassLoader loader) {
        return (T) parcel.readParcelable(loader);
    }

    public void writeSerializable(Serializable value) {
        parcel.writeSerializable(value);
    }

    @SuppressWarnings("unchecked")
    public <T extends Serializable> T readSerializable() {
        return (T) parcel.readSerializable();
    }

    /** Writes the class name (null for a null value), then the value's own fields. */
    public void writeStreamParcelable(StreamParcelable value) {
        if (value == null) {
            parcel.writeString(null);
            return;
        }
        parcel.writeString(value.getClass().getName());
        try {
            value.serializeTo(this);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads a value written by writeStreamParcelable, creating it through the static CREATOR field
     * of the class named in the stream, loaded by the given loader.
     */
    @SuppressWarnings("unchecked")
    public <T extends StreamParcelable> T readStreamParcelable(ClassLoader loader) {
        String className = parcel.readString();
        if (className == null) {
            return null;
        }
        try {
            Class<?> type = Class.forName(className, true, loader == null ? Serializer.class.getClassLoader() : loader);
            Field field = type.getField("CREATOR");
            StreamCreator<?> creator = (StreamCreator<?>) field.get(null);
            if (creator == null) {
                throw new DeserializationError(new IllegalStateException("CREATOR of " + className + " is null"));
            }
            return (T) creator.createFromSerializer(this);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new DeserializationError(e);
        }
    }

    /**
     * Writes a list (null allowed) of values that a Parcel can hold: stream parcelables and other
     * parcelables, strings, boxed primitives, serializables.
     */
    public void writeList(List<?> list) {
        parcel.writeList(list);
    }

    /** Reads a list written by writeList, loading element classes with the loader; null stays null. */
    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> readArrayList(ClassLoader loader) {
        return (ArrayList<T>) parcel.readArrayList(loader);
    }

    /** A value that writes its fields to a Serializer and is read back by its CREATOR. */
    public interface StreamParcelable extends Parcelable {
        void serializeTo(Serializer s) throws IOException;
    }

    /** Reads a value back from a Serializer; the static CREATOR of a stream parcelable. */
    public interface StreamCreator<T> {
        T createFromSerializer(Serializer s);
    }

    /** A stream creator that also serves as the Parcelable creator, reading from the parcel. */
    public interface Creator<T> extends StreamCreator<T>, Parcelable.Creator<T> {
        @Override
        default T createFromParcel(Parcel source) {
            return createFromSerializer(Serializer.of(source));
        }
    }

    /** Base for stream parcelables: the parcel form is the Serializer stream form. */
    public abstract static class StreamParcelableAdapter implements StreamParcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            writeParcel(this, dest);
        }
    }

    /** Thrown when a stream cannot be read back into its value. */
    public static class DeserializationError extends RuntimeException {
        public DeserializationError(Throwable cause) {
            super(cause);
        }
    }
}
