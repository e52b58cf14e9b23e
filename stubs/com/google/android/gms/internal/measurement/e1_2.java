package com.google.android.gms.internal.measurement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a measurement event message (R8 name e1_2): name, timestamp and parameters. c() writes
 * it as bytes (a plain DataOutput layout, not protobuf) and parse reads them back.
 */
public final class e1_2 {
    public String name = "";
    public long timestampMillis;
    public final List<h1_2> params = new ArrayList<>();

    /** A builder for a new event. */
    public static d1_2 E() {
        return new d1_2();
    }

    /** Sets the event's timestamp. */
    public static void B(long timestampMillis, e1_2 event) {
        event.timestampMillis = timestampMillis;
    }

    public byte[] c() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeUTF(name);
            out.writeLong(timestampMillis);
            out.writeInt(params.size());
            for (h1_2 param : params) {
                out.writeUTF(param.name == null ? "" : param.name);
                if (param.stringValue != null) {
                    out.writeByte('s');
                    out.writeUTF(param.stringValue);
                } else if (param.longValue != null) {
                    out.writeByte('l');
                    out.writeLong(param.longValue);
                } else if (param.doubleValue != null) {
                    out.writeByte('d');
                    out.writeDouble(param.doubleValue);
                } else {
                    out.writeByte('n');
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static e1_2 parse(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        e1_2 event = new e1_2();
        event.name = in.readUTF();
        event.timestampMillis = in.readLong();
        for (int i = in.readInt(); i > 0; i--) {
            h1_2 param = new h1_2();
            param.name = in.readUTF();
            switch (in.readByte()) {
                case 's': param.stringValue = in.readUTF(); break;
                case 'l': param.longValue = in.readLong(); break;
                case 'd': param.doubleValue = in.readDouble(); break;
                default: break;
            }
            event.params.add(param);
        }
        return event;
    }
}
