// Stand-in for the shaded protobuf BinaryWriter of the crypto library (the real class is package-private): a writer
// that fills its buffer from the back.
package com.google.crypto.tink.shaded.protobuf;

public abstract class BinaryWriter {
    public abstract int getTotalBytesWritten();

    public abstract void writeVarint32(int value);

    public abstract void writeTag(int fieldNumber, int wireType);
}
