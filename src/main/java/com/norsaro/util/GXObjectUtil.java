package com.norsaro.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Common object helpers: deep cloning and string serialization.
 */
public class GXObjectUtil {

    /**
     * As this is a singleton, this is the reference of the instance.
     * Refer to {@link #instance()} for more details.
     */
    private static GXObjectUtil m_instance;

    /**
     * @return The shared instance, created on first use.
     */
    public static GXObjectUtil instance() {
        // The check and the assignment are not synchronized, so two threads racing on first use
        // may each create an instance. Callers should not rely on identity.
        if (m_instance == null) {
            m_instance = new GXObjectUtil();
        }

        return m_instance;
    }

    /**
     * Does a deep clone of the specified source object.
     * Source objects which are not serializable cause an error.
     */
    public Object deepClone(Object srcObject) {
        try {
            // Serializing to memory and reading it back gives a copy that shares no mutable
            // objects with the source. Every object reachable from the source must be
            // Serializable.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(srcObject);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            return ois.readObject();
        } catch (Throwable t) {
            GXLog.exception(this, t, "while cloning \"" + srcObject + "\": " + t.getMessage());
            throw new RuntimeException("while cloning \"" + srcObject + "\": " + t.getMessage());
        }
    }
    
    /**
     * Writes the string to the output stream as a length followed by its UTF-8 bytes.
     * A null string is written as length -1.
     */
    public void writeString(String s, DataOutput out) throws IOException {
        if (s == null) {
            // -1 marks null, so that readString can tell null apart from the empty string, which
            // is written as length 0.
            out.writeInt(-1);
        } else {
            byte [] ba = s.getBytes("UTF8");
            // The length is the UTF-8 byte count, not the char count. For example, "é" is one char
            // but is written as length 2.
            out.writeInt(ba.length);
            out.write(ba, 0, ba.length);
        }
    }
    
    /**
     * Reads a string from an input stream.
     * This is supposed to be the reverse operation of the {@link #writeString(String, DataOutput)}.
     */
    public String readString(DataInput in) throws IOException {
    	// Any negative length gives null, not just -1.
    	int length = in.readInt();
    	String str = null;
    	
    	if (length >= 0) {
    		byte [] ba = new byte[length];
    		// readFully blocks until all the bytes arrive, or throws EOFException if the stream
    		// ends first.
    		in.readFully(ba, 0, length);
    		str = new String(ba, "UTF8");
    	}

		return str;
    }
    
    /**
     * Returns the exception's message, or its string form if it has no message.
     */
    public String getExceptionMessage(Throwable t) {
        // toString() is the fallback because getMessage() may be null, for example for a bare
        // NullPointerException.
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }
}
