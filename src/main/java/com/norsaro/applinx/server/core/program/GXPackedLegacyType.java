/*
 * Encodes numbers into packed decimal bytes and decodes them back, with two decimal digits per
 * byte and a final sign nibble. writeBytes turns the element value into a Java number through
 * createJavaObject and takes the digits of its absolute value, scaled by the precision for a
 * BigDecimal. It left-pads those digits with zero nibbles and writes exactly getByteLength bytes.
 * toObject reverses this: it reads the sign from the last low nibble and returns a BigDecimal with
 * the precision as its scale, or a BigInteger otherwise.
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

public class GXPackedLegacyType extends GXAbstractPZLegacyType {
    private static final long serialVersionUID = 1L;

    public GXPackedLegacyType(int id, String uniqueID, String name, String originalName, String originalStatement, Object defaultValue, int length, int precision) {
        super(id, uniqueID, name, originalName, originalStatement, defaultValue, length, precision);
    }

    public void writeBytes(GXILegacyTypeSerializer serializer, GXILegacyTypeTracer tracer, GXElement element, OutputStream out, GXISerializationContext context) throws IOException {
        int offset = 0;
        int size = this.getDataLength();
        int precision = this.getPrecision();
        // The buffer holds the data length in digit nibbles plus one sign nibble, rounded up to
        // whole bytes, so an even data length gets one extra leading zero nibble.
        int outLength = this.getByteLength();
        byte[] b = new byte[outLength];
        Object value = element == null ? null : element.getValue();
        Object javaObject = this.createJavaObject(value);
        this.registerForReference(javaObject, context);
        char[] inChars = null;
        int sign = 0;
        if (javaObject instanceof BigDecimal) {
            BigDecimal inValue = (BigDecimal)javaObject;
            // A scale above the precision would lose digits when shifted, so it is rejected; e.g.
            // 1.234 with precision 2 fails, while 12.5 with precision 2 becomes the digit string
            // 1250.
            if (inValue.scale() > precision) {
                throw this.getRuntimeException("Invalid length. Precision length is: " + precision);
            }

            inChars = inValue.abs().movePointRight(precision).toBigInteger().toString().toCharArray();
            sign = inValue.signum();
        } else if (javaObject instanceof BigInteger) {
            BigInteger inValue = (BigInteger)javaObject;
            inChars = inValue.abs().toString().toCharArray();
            sign = inValue.signum();
        }

        // Reached for any other result of createJavaObject, null included, since neither
        // instanceof test matches it.
        if (inChars == null) {
            throw this.getRuntimeException("inChars was not initlizaed");
        } else {
            int inLength = inChars.length;
            if (inLength > size) {
                throw this.getRuntimeException("Invalid length. Data length is greater than: " + this.getDataLength());
            } else {
                int inPosition = 0;
                // Counts the zero nibbles in front of the digits so that digits plus sign fill the
                // buffer exactly; e.g. size 5 with value 123 gives 2 (bytes 00 12 3F), and size 4
                // with value -12 gives 3 (bytes 00 01 2D).
                int leadingZero = size % 2 == 0 ? size - inLength + 1 : size - inLength;

                for(int i = 0; i < leadingZero - 1; i += 2) {
                    b[offset++] = 0;
                }

                // An odd count leaves one zero nibble, which takes the high half of a byte whose
                // low half is the first digit.
                if (leadingZero % 2 == 1) {
                    b[offset++] = (byte)(inChars[inPosition++] & 15);
                }

                // Packs the digits two per byte; the padding above leaves an odd number of digits
                // here, so exactly one is left for the sign byte.
                while(inPosition < inChars.length - 1) {
                    int firstNibble = (inChars[inPosition++] & 15) << 4;
                    int secondNibble = inChars[inPosition++] & 15;
                    b[offset++] = (byte)(firstNibble + secondNibble);
                }

                int firstNibble = (inChars[inPosition++] & 15) << 4;
                // The sign nibble is F for zero and positive values and D for negative ones.
                if (sign != -1) {
                    b[offset++] = (byte)(firstNibble + 15);
                } else {
                    b[offset++] = (byte)(firstNibble + 13);
                }

                out.write(b);
                // The tracer is optional and receives the raw element value, not the converted
                // number.
                if (tracer != null) {
                    tracer.writeInputParameter(this, value, b);
                }

            }
        }
    }

    public int getByteLength() {
        return this.getDataLength() / 2 + 1;
    }

    public Object toObject(byte[] ba, GXILegacyTypeSerializer serializer) {
        int offset = 0;
        int size = this.getDataLength();
        // This is the same byte count as getByteLength; an even length is bumped to odd so the
        // leading pad nibble is decoded as a digit, e.g. length 4 reads 3 bytes into 5 digits.
        int inputSize = size / 2 + 1;
        if (size % 2 == 0) {
            ++size;
        }

        int outputPosition = 0;
        // The low nibble of the last byte carries the sign: A, C, E and F count as positive, B and
        // D as negative with a leading minus sign, and any other value is logged and zero is
        // returned.
        int nibble = ba[offset + inputSize - 1] & 15;
        char[] outputData;
        switch(nibble) {
            case 10:
            case 12:
            case 14:
            case 15:
                outputData = new char[size];
                break;
            case 11:
            case 13:
                outputData = new char[size + 1];
                outputData[outputPosition++] = '-';
                break;
            default:
                this.logError("NumberFormatException: " + (offset + inputSize - 1));
                return new BigInteger("0");
        }

        // Takes the high nibble and then the low nibble of each byte until one digit slot remains,
        // which the high nibble of the sign byte fills.
        while(outputPosition < outputData.length - 1) {
            nibble = (ba[offset] & 255) >>> 4;
            // A nibble above 9 is not a decimal digit, so the byte offset is logged and BigInteger
            // zero is returned, even for a type with precision.
            if (nibble > 9) {
                this.logError("NumberFormatException: " + offset);
                return new BigInteger("0");
            }

            outputData[outputPosition++] = (char)(nibble | 48);
            nibble = ba[offset++] & 15;
            if (nibble > 9) {
                this.logError("NumberFormatException: " + (offset - 1));
                return new BigInteger("0");
            }

            outputData[outputPosition++] = (char)(nibble | 48);
        }

        nibble = (ba[offset] & 255) >>> 4;
        if (nibble > 9) {
            this.logError("NumberFormatException: " + offset);
            return new BigInteger("0");
        } else {
            outputData[outputPosition++] = (char)(nibble | 48);
            String stringValue = new String(outputData);
            Object javaObject;
            // The digit string is read as an unscaled integer; e.g. the digits 01250 with
            // precision 2 become 12.50.
            if (this.getPrecision() > 0) {
                javaObject = new BigDecimal(new BigInteger(stringValue), this.getPrecision());
            } else {
                javaObject = new BigInteger(stringValue);
            }

            return javaObject;
        }
    }

    public String getTypeName() {
        return "Packed";
    }
}
