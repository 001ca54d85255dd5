package ru.pelraro.mrgservice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The SDK's binary archive of maps, lists and plain values. A writer fills data, starting with a
 * header line; a reader is given data (and buffer) and reads the one root object back.
 */
public class MRGSArchive {
    private static final int NULL = 0, STRING = 1, INT = 2, LONG = 3, DOUBLE = 4, BOOLEAN = 5, MAP = 6, LIST = 7, FLOAT = 8;

    /** The archived bytes: what was written so far, or what is to be read. */
    public byte[] data;
    /** The bytes as handed to the reader. */
    public byte[] buffer;
    /** The root object last written. */
    public MRGSMap root;
    /** The read position in data. */
    public int position;

    /** Starts the archive with the header; with reset, whatever was written before is dropped. */
    public void writeHeader(String header, boolean reset) {
        if (reset) data = new byte[0];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            new DataOutputStream(bytes).writeUTF(header);
        } catch (IOException e) {
            MRGSLog.error(e);
        }
        append(bytes.toByteArray());
    }

    /** Appends the object (a map, list, string, number, boolean or null) to data. */
    public void writeObject(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(bytes), object);
        } catch (IOException e) {
            MRGSLog.error(e);
            return;
        }
        append(bytes.toByteArray());
    }

    /** Reads the header and the root object from data; null when the data is not an archive. */
    public Object readObject() {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, position, data.length - position));
            in.readUTF();
            Object result = read(in);
            position = data.length - in.available();
            return result;
        } catch (IOException | RuntimeException e) {
            MRGSLog.error(e);
            return null;
        }
    }

    private void append(byte[] more) {
        byte[] old = data == null ? new byte[0] : data;
        byte[] joined = new byte[old.length + more.length];
        System.arraycopy(old, 0, joined, 0, old.length);
        System.arraycopy(more, 0, joined, old.length, more.length);
        data = joined;
    }

    private static void write(DataOutputStream out, Object o) throws IOException {
        if (o == null) {
            out.writeByte(NULL);
        } else if (o instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) o;
            out.writeByte(MAP);
            out.writeInt(map.size());
            for (Map.Entry<?, ?> e : map.entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
        } else if (o instanceof List) {
            List<?> list = (List<?>) o;
            out.writeByte(LIST);
            out.writeInt(list.size());
            for (Object item : list) write(out, item);
        } else if (o instanceof Integer || o instanceof Short || o instanceof Byte) {
            out.writeByte(INT);
            out.writeInt(((Number) o).intValue());
        } else if (o instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) o);
        } else if (o instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) o);
        } else if (o instanceof Number) {
            out.writeByte(DOUBLE);
            out.writeDouble(((Number) o).doubleValue());
        } else if (o instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) o);
        } else {
            out.writeByte(STRING);
            out.writeUTF(o.toString());
        }
    }

    private static Object read(DataInputStream in) throws IOException {
        int type = in.readByte();
        switch (type) {
            case NULL: return null;
            case STRING: return in.readUTF();
            case INT: return in.readInt();
            case LONG: return in.readLong();
            case FLOAT: return in.readFloat();
            case DOUBLE: return in.readDouble();
            case BOOLEAN: return in.readBoolean();
            case MAP: {
                int n = in.readInt();
                MRGSMap map = new MRGSMap();
                for (int i = 0; i < n; i++) map.put(read(in), read(in));
                return map;
            }
            case LIST: {
                int n = in.readInt();
                MRGSList list = new MRGSList();
                for (int i = 0; i < n; i++) list.add(read(in));
                return list;
            }
            default: throw new IOException("unknown archive type " + type);
        }
    }
}
