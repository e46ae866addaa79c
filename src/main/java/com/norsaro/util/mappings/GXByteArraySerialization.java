/*
 * Converts a tree of GXElement values to and from a compact binary form, driven by the
 * GXSchemaElement tree that describes it. serialize walks the schema rather than the element, so
 * only exposed schema children are written, in schema order, and the reader must walk the same
 * schema in the same order to stay aligned. Structures carry an optional presence byte, arrays an
 * int count, and simple values a fixed-size number or a length-prefixed UTF-8 string. getValue
 * supplies type defaults for elements that hold no value, and readBytes pulls length-prefixed
 * payloads from the input.
 */
package com.norsaro.util.mappings;

import com.norsaro.util.date.GXW3cDateFormat;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;

public class GXByteArraySerialization {
    /**
     * Shared boxed zeros that getValue hands out for numeric elements that hold no value.
     */
    public static final Long ZERO_LONG = new Long(0L);
    public static final Double ZERO_DOUBLE = new Double(0D);
    public static final Integer ZERO_INT = new Integer(0);
    public static final Float ZERO_FLOAT = new Float(0F);
    public static final Byte ZERO_BYTE = new Byte((byte)0);
    /**
     * Charset name used for both string and date payloads, when writing and when reading.
     */
    public static final String UTF_8 = "UTF8";
    public static final String EMPTY_STRING = "";
    private static GXByteArraySerialization m_instance = null;

    /**
     * Creates the instance on the first call and returns that same one afterwards; the protected
     * constructor still lets subclasses be built.
     */
    public static GXByteArraySerialization instance() {
        if (m_instance == null) {
            m_instance = new GXByteArraySerialization();
        }
        return m_instance;
    }

    protected GXByteArraySerialization() {
    }

    /**
     * Writes only the root's children, with no presence byte for the root itself; read it back
     * with deserializeRoot and checkNull false.
     */
    public void serializeWithoutRoot(GXElement root, DataOutputStream out) throws IOException, Exception {
        serialize(root.getDefinition(), root, out, false);
    }

    /**
     * For a structure root, writes a presence byte of 1 before its children; read it back with
     * deserializeRoot and checkNull true.
     */
    public void serializeWithRoot(GXElement root, DataOutputStream out) throws IOException, Exception {
        serialize(root.getDefinition(), root, out, true);
    }

    /**
     * serializeParent decides whether a structure gets its presence byte; every nested call passes
     * true, so only the root can omit it.
     */
    protected void serialize(GXSchemaElement def, GXElement element,
                             DataOutputStream out, boolean serializeParent) throws IOException, Exception {

        int childrenSize;
        GXSchemaElement childDef;
        GXElement child;
        List<GXElement> children;
        String dateString;
        
        if (element == null) {
            // A missing structure is written as a single 0 byte, which deserializeOne reads as
            // absent, and then it skips the whole subtree.
            if (def.isStructure() && serializeParent) {
                out.write(0);
            } else {
             // Escribir valores por defecto:
             // 0 para numericos y booleanos, -1 (null) para Strings, arreglos y FechaHora
                switch (def.getDataType()) {
                    case GXKeyValueDataType.BYTE_ARRAY:
                    case GXKeyValueDataType.STRING:
                    case GXKeyValueDataType.DATE_TIME:
                        // Strings, byte arrays and dates use -1 as the length, which the reader
                        // turns into no child at all, while numbers and booleans come back as real
                        // zero or false values.
                        out.writeInt(-1);
                        break;
                    case GXKeyValueDataType.LONG:
                        out.writeLong(0L);
                        break;
                    case GXKeyValueDataType.DOUBLE:
                        out.writeDouble(0D);
                        break;
                    case GXKeyValueDataType.INTEGER:
                        out.writeInt(0);
                        break;
                    case GXKeyValueDataType.FLOAT:
                        out.writeFloat(0F);
                        break;
                    case GXKeyValueDataType.BOOLEAN:
                        out.write(0);
                        break;
                }
            }
            
        } else {
            if (def.isStructure()) {
                if (serializeParent) {
                    out.write(1); // Existe Estructura
                }
                // Iterates the schema, not the element's children, so children of unexposed types
                // are never written.
                for (int i=0; i<def.getChildCount(); i++) {
                    childDef = def.getElementAt(i);
                    if (childDef.isExpose()) {
                        children = element.getChildrenByType(childDef);
                        if (childDef.isArray()) {
                            // A null list is written as -1 and an empty one as 0; both make the
                            // reader's loop run zero times, so the two cases read back the same.
                            childrenSize = (children == null) ? -1 : children.size();
                            out.writeInt(childrenSize);
                            for (int j=0; j<childrenSize; j++) {
                                child = children.get(j);
                                serialize(childDef, child, out, true);
                            }

                        } else {
                            // For a single-valued field only the first matching child is written;
                            // extra children of that type are dropped, and having none at all
                            // falls into the default-value branch above.
                            child = (children == null || children.size() == 0) ? null : children.get(0);
                            serialize(childDef, child, out, true);
                        }
                    }
                }
            } else {
                // getValue turns a missing value into its type default, so the casts below expect
                // a Boolean or a Number for those types.
                Object value = getValue(element, def);
                switch (def.getDataType()) {
                    case GXKeyValueDataType.BOOLEAN:
                        // Written as one byte, 1 for true and 0 for false.
                        byte bool = (((Boolean)value).booleanValue()) ? (byte)1 : (byte)0;
                        out.write(bool);
                        break;
                    case GXKeyValueDataType.INTEGER:
                        int i = ((Number)value).intValue();
                        out.writeInt(i);
                        break;
                    case GXKeyValueDataType.LONG:
                        long l = ((Number)value).longValue();
                        out.writeLong(l);
                        break;
                    case GXKeyValueDataType.FLOAT:
                        float f = ((Number)value).floatValue();
                        out.writeFloat(f);
                        break;
                    case GXKeyValueDataType.DOUBLE:
                        double d = ((Number)value).doubleValue();
                        out.writeDouble(d);
                        break;
                    case GXKeyValueDataType.BYTE_ARRAY:
                        if (value == null) {
                            out.writeInt(-1);
                        } else if (value instanceof byte[]) {
                            byte[] ba = (byte[])value;
                            out.writeInt(ba.length);
                            out.write(ba);
                        }
                        break;
                    case GXKeyValueDataType.STRING:
                        writeStringWithLength((String)value, out);
                        break;
                    case GXKeyValueDataType.DATE_TIME:
                        dateString = null;
                        if (value != null && value instanceof Date) {
                            Date date = (Date)value;
                            // Dates are sent as W3C-formatted text; a null or non-Date value is
                            // written with length -1.
                            dateString = GXW3cDateFormat.format(date);
                        }
                        writeStringWithLength(dateString, out);
                        break;
                }
            }
        } 
    }
    
    /**
     * The prefix counts UTF-8 bytes, not characters: a string holding only "é" takes 2 bytes, so 2
     * is written, followed by those 2 bytes.
     */
    public static void writeStringWithLength(String value, DataOutputStream out) throws Exception {
        if (value == null) {
            out.writeInt(-1);
        } else {
            try {
                byte[] ba = value.getBytes(UTF_8);
                out.writeInt(ba.length);
                out.write(ba);
            } catch (UnsupportedEncodingException ex) {
            }
        }
    }
    
    public GXElement deserializeRoot(DataInputStream in, GXSchemaElement schema) throws Exception {
        return this.deserializeRoot(in, schema, false);
    }

    /**
     * checkNull must match how the data was written: with true the first byte is the presence
     * flag, and anything but 1 returns null; with false the root is taken as present. A null
     * schema returns null without reading anything.
     */
    public GXElement deserializeRoot(DataInputStream in, GXSchemaElement schema, boolean checkNull) throws Exception {
        GXElement retVal = null;
        if (schema != null) {

            byte isNullByte;
            if (checkNull) {
                isNullByte = (byte)in.read();
            } else {
                isNullByte = 1;
            }

            if (isNullByte == 1) {
                retVal = schema.createElement();
                // Every child schema is passed on; deserialize itself skips unexposed ones,
                // matching what the writer left out.
                for (int i=0; i<schema.getChildCount(); i++) {
                    GXSchemaElement childSchema = schema.getElementAt(i);
                    deserialize(in, childSchema, retVal);
                }
            }
        }
        return retVal;
    }

    public void deserialize(DataInputStream in,
                               GXSchemaElement schema,
                               GXElement element) throws Exception {
        if (schema.isExpose()) {
            if (schema.isArray()) {
                // A count of -1 or 0 adds no children.
                int count = in.readInt();
                for (int i=0; i<count; i++) {
                    deserializeOne(in, schema, element);
                }
            } else {
                deserializeOne(in, schema, element);                
            }
        }
    }

    private void deserializeOne(DataInputStream in,
                               GXSchemaElement schema, 
                               GXElement element) throws Exception {

        if (schema.isStructure()) {
            // Nested structures always carry the presence byte, because the writer passes
            // serializeParent true for every nested call.
            byte isNullByte = (byte)in.read();
            if (isNullByte == 1) {
                GXElement structure = schema.createElement();
                // The structure is attached to its parent before its own children are read into
                // it.
                element.addChild(structure);
                for (int i=0; i<schema.getChildCount(); i++) {
                    GXSchemaElement childSchema = schema.getElementAt(i);
                    if (childSchema.isExpose()) {
                        deserialize(in, childSchema, structure);
                    }
                }
            }
            
        } else {
            Object value = null;

            switch (schema.getDataType()) {
                case GXKeyValueDataType.BOOLEAN:                    
                    // Only a byte of exactly 1 is true; 0 and any other value, including end of
                    // stream (-1 cast to byte), give false.
                    byte boolByte = (byte)in.read();
                    value = (boolByte == 1) ? Boolean.TRUE : Boolean.FALSE;
                    break;
                case GXKeyValueDataType.INTEGER:
                    value = new Integer(in.readInt());
                    break;
                case GXKeyValueDataType.LONG:
                    value = new Long(in.readLong());
                    break;
                case GXKeyValueDataType.FLOAT:
                    value = new Float(in.readFloat());
                    break;
                case GXKeyValueDataType.DOUBLE:
                    value = new Double(in.readDouble());
                    break;
                case GXKeyValueDataType.BYTE_ARRAY:
                    // Length 0 gives an empty array, a positive length reads that many bytes, and
                    // -1 leaves value null so no child is added.
                    int arrayLenght = in.readInt();
                    if (arrayLenght == 0) {
                        value = new byte[0]; // Empty Array
                    } else if (arrayLenght > 0) {
                        byte[] byteArr = readBytes(in, arrayLenght);
                        value = byteArr;
                    }
                    break;
                case GXKeyValueDataType.STRING:
                    int stringLenght = in.readInt();
                    // Empty and null strings differ in the data: length 0 gives "" while -1 leaves
                    // the field without a child.
                    if (stringLenght == 0) {
                        value = EMPTY_STRING; // Empty String
                    } else if (stringLenght > 0) {
                        byte[] strByteArr = readBytes(in, stringLenght);
                        value = new String(strByteArr, UTF_8);
                    }
                    break;
                case GXKeyValueDataType.DATE_TIME:
                    // Unlike strings, a zero length here is handled like -1 and adds no child.
                    stringLenght = in.readInt();
                    if (stringLenght > 0) {
                        byte[] strByteArr = readBytes(in, stringLenght);
                        String dateString = new String(strByteArr, UTF_8);                        
                        value = GXW3cDateFormat.parse(dateString);
                    }
                    break;
            }
            
            // A null value means the field was absent, so no child is created; numeric and boolean
            // fields always produce a child.
            if (value != null) {
                GXElement simple = schema.createElement();
                simple.setValue(value);
                element.addChild(simple);
            }
        }
    }


    private static byte[] readBytes(DataInputStream in, int length) throws IOException {
        // Reads in chunks of at most 8192 bytes and loops because read may return fewer bytes than
        // asked for; length 20000 takes at least three reads of 8192, 8192 and 3616. The buffer
        // grows only as bytes arrive instead of being sized to the declared length up front.
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int read = in.read(chunk, 0, Math.min(remaining, chunk.length));
            // If the stream ends before length bytes are read, this raises EOFException instead of
            // returning a short array.
            if (read < 0) {
                throw new EOFException();
            }
            buffer.write(chunk, 0, read);
            remaining -= read;
        }
        return buffer.toByteArray();
    }

    /**
     * Gives the value to write for a simple element: a type default when it holds null, otherwise
     * the stored value converted by the schema element for its data type.
     */
    public Object getValue(GXElement element, GXSchemaElement def) throws Exception {
        Object retvalue = null;

        if (element.getValue() == null) {
            switch (def.getDataType()) {
                case GXKeyValueDataType.BOOLEAN:                    
                    retvalue = Boolean.FALSE;
                    break;
                case GXKeyValueDataType.STRING:
                case GXKeyValueDataType.DATE_TIME:
                case GXKeyValueDataType.BYTE_ARRAY:
                    retvalue = null;
                    break;
                case GXKeyValueDataType.INTEGER:
                    retvalue = ZERO_INT;
                    break;
                case GXKeyValueDataType.LONG:
                    retvalue = ZERO_LONG;
                    break;
                case GXKeyValueDataType.FLOAT:
                    retvalue = ZERO_FLOAT;
                    break;
                case GXKeyValueDataType.DOUBLE:
                    retvalue = ZERO_DOUBLE;
                    break;
            }
        } else {
            retvalue = def.getValueAccordingToType(element.getValue());
        }
        return retvalue;
    }

}
