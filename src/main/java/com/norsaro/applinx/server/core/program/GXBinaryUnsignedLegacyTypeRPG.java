/*
 * Carries unsigned RPG integers between Java numbers and fixed-width big or little buffers, with
 * the width (1, 2, 4 or 8 bytes) taken from the inherited digit-count mapping. writeBytes
 * range-checks the raw value, converts it with createJavaObject, registers it for reference,
 * encodes it into the buffer and hands the same buffer to the output and tracer. toObject reverses
 * the encoding. Each size is widened to the next larger Java type so the upper half stays
 * positive. A 4 byte field with positive precision is treated as a float on both paths instead.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.core_tech.server.legacytype.GXILegacyTypeSerializer;
import com.norsaro.core_tech.server.legacytype.GXILegacyTypeTracer;
import com.norsaro.core_tech.server.legacytype.GXISerializationContext;
import com.norsaro.util.GXBinaryConverter;
import com.norsaro.util.mappings.GXElement;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents unsigned <code>Binary</code> type. 
 * RPG implementation: throws exception if the input value is out of range 
 *
 */
public class GXBinaryUnsignedLegacyTypeRPG extends GXBinarySignedLegacyTypeRPG {
	private static final long serialVersionUID = 1L;
	
	private static final int MIN_VALUE = 0;

	/**
	 * 255 is the largest unsigned 8 bit value.
	 */
	private static final int MAX_UNSIGNED_BYTE_VALUE = 255;

	/**
	 * 65535 is the largest unsigned 16 bit value.
	 */
	private static final int MAX_UNSIGNED_SHORT_VALUE = 65535;

	/**
	 * 4294967295 is the largest unsigned 32 bit value.
	 */
	private static final long MAX_UNSIGNED_INT_VALUE = 4294967295L;

	public GXBinaryUnsignedLegacyTypeRPG(int id, String uniqueId, String name, String originalName,String originalStatement, Object defaultValue, int length, int precision) {
		super(id, uniqueId, name, originalName,originalStatement, defaultValue, length, precision);
	}

	/**
	 * Unsigned 1, 2 and 4 byte values become Short, Integer and Long, which hold their whole range;
	 * the parent's Byte, Short and Integer would turn the upper half negative.
	 */
	protected Object createJavaObject(Object value) {
		// The inherited getByteLength throws for any digit count other than 3, 5, 10 or 20, so an
		// unsupported length fails before conversion; 5 digits gives size 2 and an Integer result.
		int size = getByteLength();
		if (value != null && size == 1)
			return new Short(getNumberObject(value).shortValue());
		if (value != null && size == 2)
			return new Integer(getNumberObject(value).intValue());
		// A 4 byte field with positive precision goes to the parent instead, pairing with the
		// float encoding in writeBytes and toObject.
		if (value != null && size == 4 && getPrecision() <= 0)
			return new Long(getNumberObject(value).longValue());
		return super.createJavaObject(value);
	}

	public void writeBytes(GXILegacyTypeSerializer serializer,
			GXILegacyTypeTracer tracer,
			GXElement element, 
			OutputStream out,
			GXISerializationContext context) throws IOException 
	{
		int size = getByteLength();
		// A null value writes a zero filled buffer of the full width.
		byte[] buffer = new byte[size];
		Object value = (element == null) ? null : element.getValue();

		Number numberObject = null;
	    if (value != null) {
	      // The check runs on the unconverted number: for size 1, 300 exceeds 255 and -1 is below
	      // zero, and both throw before anything is written.
	      validateRange(getNumberObject(value), size);
	      numberObject = (Number) createJavaObject(value);
	    }

	    // Registered before encoding, as in the other binary types.
	    registerForReference(numberObject, context);
		
	    // Positive precision on a 4 byte field encodes the value as a float through the converter
	    // rather than as an unsigned int.
	    if (getPrecision() > 0 && size == 4) 
	    {
	        float floatVal = (numberObject == null) ? 0 : numberObject.floatValue();
	        GXBinaryConverter.instance().floatToByteArray(floatVal, buffer, 0);
	    } 
	    else 
	    {
	        switch (size) 
	        {
	        case 1 :
	        	// byteValue narrows a Short of 200 to -56, whose bit pattern 0xC8 is the single
	        	// byte an unsigned 200 needs.
	        	buffer[0] = (numberObject == null) ? 0 : numberObject.byteValue();
	        	break;
	        	
	        case 2 :
	            int intVal = (numberObject == null) ? 0 : numberObject.intValue();
	            // The range check has already held the value to 0 through 65535, so it fits the
	            // unsigned short encoding.
	            GXBinaryConverter.instance().unsignedShortToByteArray(intVal, buffer, 0);
	            break;

	        case 4 :
	            long longVal = (numberObject == null) ? 0 : numberObject.longValue();
	            GXBinaryConverter.instance().unsignedIntToByteArray(longVal, buffer, 0);
	            break;

	        case 8 :
	            // Validation keeps the value non-negative, so the signed long encoding gives the
	            // same bytes an unsigned one would.
	            long fullVal = (numberObject == null) ? 0 : numberObject.longValue();
	            GXBinaryConverter.instance().longToByteArray(fullVal, buffer, 0);
	            break;
	        }
	        
	    }
	    out.write(buffer);
	    if (tracer != null) tracer.writeInputParameter(this, value, buffer);
	}
	
	
	protected Object toObject(byte[] bytes, GXILegacyTypeSerializer serializer) 
	{
		int size = getByteLength();
	    Object javaObject = null;
	    
	    if (getPrecision() > 0 && size == 4) {
	        // Mirrors the float branch of writeBytes for the same precision and size.
	        javaObject = new Float(GXBinaryConverter.instance().byteArrayToFloat(bytes, 0));
	    } else 
	    {
	        switch (size) {
	        case 1 :
                // Masking with 0xFF undoes sign extension: byte -56 becomes 200, matching the
                // Short that createJavaObject builds for the same value.
                javaObject = new Short((short) (bytes[0] & 0xFF));
                break;
	        	
	        case 2 :
	            // Returns Integer to match what createJavaObject produces for size 2, so written
	            // and read values have the same type.
	            javaObject = new Integer(GXBinaryConverter.instance().byteArrayToUnsignedShort(bytes, 0));
	            break;
	            
	        case 4 :
	            javaObject = new Long(GXBinaryConverter.instance().byteArrayToUnsignedInt(bytes, 0));
	            break;

	        case 8 :
	            // Decoded as a signed long, matching the signed encoding used for 8 bytes in
	            // writeBytes.
	            javaObject = new Long(GXBinaryConverter.instance().byteArrayToLong(bytes, 0));
	            break;
	        }
	    }
	    return javaObject;
	}
	
	/**
	 * Zero is the lower bound for every size; the 1, 2 and 4 byte upper bounds are the unsigned 8,
	 * 16 and 32 bit maxima, the 8 byte upper bound is the parent's signed maximum.
	 */
	private void validateRange(Number number, int size) 
	{
	    switch (size) 
	    {
		    case 1 :
	            long byteValue = number.longValue();
	            if (byteValue < MIN_VALUE || byteValue > MAX_UNSIGNED_BYTE_VALUE) 
	            	throw getRuntimeException("Data out of range: " + number.toString());
	            break;
		        
	        case 2 :
	            long shortValue = number.longValue();
	            if (shortValue < MIN_VALUE || shortValue > MAX_UNSIGNED_SHORT_VALUE) 
	            	throw getRuntimeException("Data out of range: " + number.toString());
	            break;
	            
	        case 4 :
	            long intValue = number.longValue();
	            if(intValue < MIN_VALUE || intValue > MAX_UNSIGNED_INT_VALUE) 
	            	throw getRuntimeException("Data out of range: " + number.toString());
	            break;
	            
	        case 8 :
	            long longValue = number.longValue();
	            if (longValue < MIN_VALUE || longValue > MAX_LONG_VALUE) 
	            	throw getRuntimeException("Data out of range: " + number.toString());
	            break;
	    }
	}

	public String getTypeName() {
		return "Binary unsigned";
	}
}
