/*
 * Encodes and decodes zoned decimal fields: one digit per byte, with 0xF in the high nibble and
 * the sign carried in the high nibble of the last byte. writeBytes turns the element value into a
 * BigDecimal or BigInteger, registers it for references, left-pads with zero digits to the data
 * length, writes the bytes and traces them. toObject reads the sign nibble first, then rebuilds
 * the digit string, returning BigDecimal when the type has a precision and BigInteger otherwise.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.core_tech.server.legacytype.GXILegacyTypeSerializer;
import com.norsaro.core_tech.server.legacytype.GXILegacyTypeTracer;
import com.norsaro.core_tech.server.legacytype.GXISerializationContext;
import com.norsaro.util.mappings.GXElement;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;

public class GXZonedLegacyType extends GXAbstractPZLegacyType{

    private static final long serialVersionUID = 1L;

    public GXZonedLegacyType(int id,String originUniqueId,String alias,String description,String default_info,Object defaultValue,int wordLength,int numberAfterPoint){
        super(id,originUniqueId,alias,description,default_info,defaultValue,wordLength,numberAfterPoint);
    }


    /**
     * Gets bytes (if possible) from the provided element for this object, and
     * writes them to the output writer.
     *
     * @param element   The element containing the data.
     * @param out       The output to write to.
     * @throws IOException  If there was an I/O error.
     */
    public void writeBytes(GXILegacyTypeSerializer serializer, GXILegacyTypeTracer tracer, GXElement element, OutputStream out, GXISerializationContext context) throws IOException{
        int offset = 0;
        int size = getDataLength();
        int precision = getPrecision();
        // The data length is the digit count, and each digit takes exactly one byte.
        byte[] buffer = new byte[size];
        Object value = element==null ? null : element.getValue();

        Object javaObject = createJavaObject(value);

        // Registration happens before any of the length or type checks below can throw.
        registerForReference(javaObject, context);

        char[] inChars = null;
        int sign = 0;

        // Example with data length 5 and precision 2: -12.34 has scale 2, abs shifted two places
        // gives "1234", and the sign is -1, so the bytes become F0 F1 F2 F3 D4.
        if (javaObject instanceof java.math.BigDecimal) {
            java.math.BigDecimal inValue = (java.math.BigDecimal)javaObject;
            if (inValue.scale() > precision) {
                throw getRuntimeException("Invalid length. Precision length is: " + precision);
            }
            inChars = inValue.abs().movePointRight(precision).toBigInteger().toString().toCharArray();
            sign = inValue.signum();
        } else if (javaObject instanceof java.math.BigInteger) {
            java.math.BigInteger inValue = (java.math.BigInteger)javaObject;
            inChars = inValue.abs().toString().toCharArray();
            sign = inValue.signum();

        }

        // Any value that createJavaObject returns other than BigDecimal or BigInteger ends up
        // here.
        if (inChars == null) {
            throw getRuntimeException("inChars was not initlizaed");
        }

        int inLength = inChars.length;

        if (inLength > size) {
            throw getRuntimeException("Invalid length. Data length is greater than: " + getDataLength());
        }


        int inPosition = 0;
        // Leading bytes are filled with 0xF0, a zero digit, so the number is right-aligned.
        for (int totalCounter = 0; totalCounter < size-inLength; totalCounter++) {
            buffer[offset++] = (byte) 0xF0;
        }

        while (inPosition < inChars.length - 1) {
            buffer[offset++] = (byte) (((byte) (inChars[inPosition++]) & (byte) 0x0F) | 0xf0);
        }

        // Zero and positive values take the 0xF zone on the last digit; only negatives take 0xD.
        if (sign != -1) {
            buffer[offset] = (byte) (((byte) (inChars[inPosition]) & (byte) 0x0F) | (byte) 0xf0);
        } else {
            buffer[offset] = (byte) (((byte) (inChars[inPosition]) & (byte) 0x0F) | (byte) 0xd0);
        }

        out.write(buffer);

        if (tracer != null) {
            tracer.writeInputParameter(this, value, buffer);
        }

    }


    /**
     * Converts a series of bytes to a java object that corresponds to this
     * element's type and returns the object.
     *
     * @param data  The data to convert.
     * @return      The converted object.
     */
    public Object toObject(byte[] data, GXILegacyTypeSerializer serializer) {
        int offset = 0;
        int size = getDataLength();
        int n;
        int outputPosition = 0;

        char[] outputData;

        // The high nibble of the last byte selects the sign: A, C, E and F read as positive, B and
        // D as negative with a leading '-'; any other nibble logs an error and yields 0.
        n = (data[offset + size-1] & 0xff) >>> 4;
        switch (n) {
                case 0x0A:
                case 0x0E:
                case 0x0C:
                case 0x0F:
                    outputData = new char[size];
                    break;
                case 0x0D:
                case 0x0B:
                    outputData = new char[size + 1];
                    outputData[outputPosition++] = '-';
                    break;
                default:
                    logError("Bad NumberNumberFormatException: " + String.valueOf(size-1));
                    return new java.math.BigInteger("0");
        }

        // Decoding F0 F1 F2 F3 D4 with length 5 gives "-01234"; the low nibble of each byte
        // becomes one digit, and a nibble above 9 logs an error and yields 0.
        while (outputPosition < outputData.length) {
            n = data[offset++]& (byte)0xf;
            if (n == 0x40) {
                return new java.math.BigInteger("0");
            } else if (n > 9) {
                logError("NumberFormatException: " + String.valueOf(offset-1));
                return new java.math.BigInteger("0");
            } else {
                outputData[outputPosition++] = (char) (0x30 | n);

            }
        }

        String stringValue = new String(outputData);

        // With precision 2, "-01234" becomes BigDecimal -12.34 by using the precision as the
        // scale.
        if (getPrecision() > 0) {
            return new java.math.BigDecimal(new java.math.BigInteger(stringValue), getPrecision());
        }
        return new java.math.BigInteger(stringValue);

    }


    public String getTypeName(){
        return "Zoned";
    }

}
