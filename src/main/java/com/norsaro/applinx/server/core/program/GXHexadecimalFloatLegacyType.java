/*
 * Stores a float field through GXBinaryConverter's hexadecimal-float routines instead of the plain
 * float ones. The declared length picks the width: 4 bytes for up to 9 digits, 8 bytes beyond.
 * createJavaObject yields a Float or Double of that width. writeBytes range-checks it, registers
 * it with the serialization context and encodes it, and toObject decodes the same width back. A
 * null value is encoded as zero.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.core_tech.server.legacytype.GXILegacyTypeSerializer;
import com.norsaro.core_tech.server.legacytype.GXILegacyTypeTracer;
import com.norsaro.core_tech.server.legacytype.GXISerializationContext;
import com.norsaro.util.GXBinaryConverter;
import com.norsaro.util.mappings.GXElement;

import java.io.IOException;
import java.io.OutputStream;

public class GXHexadecimalFloatLegacyType extends GXBinaryLegacyType {

	private static final long serialVersionUID = 1L;

	/**
	 * Range bounds are those of Java's float and double types.
	 */
	private static final float MAX_FLOAT_VALUE = 3.4028235E38f; //$NON-NLS-1$
	private static final float MIN_FLOAT_VALUE = -MAX_FLOAT_VALUE;

	private static final double MAX_DOUBLE_VALUE = 1.7976931348623157E308; //$NON-NLS-1$
	private static final double MIN_DOUBLE_VALUE = -MAX_DOUBLE_VALUE;

	/**
	 * A length of up to 9 digits results in a 32bit float, a larger one in a 64bit float.
	 */
	public GXHexadecimalFloatLegacyType(int id, String uniqueId, String name,
							 String originalName, String originalStatement,
							 Object defaultValue, int length, int precision) {
		super(id, uniqueId, name, originalName, originalStatement, defaultValue, length, precision);
	}

	@Override
	protected Object createJavaObject(Object value) {
		Object returnObject = null;

		if (value == null)
			return getDefaultValue();

		// The number conversion itself is done by the inherited getNumberObject.
		Number num = getNumberObject(value);

		int size = getByteLength();
		switch (size) {
			case 4 :
				returnObject = new Float(num.floatValue());
				break;
			case 8:
				returnObject = new Double(num.doubleValue());
				break;
		}
		return returnObject;
	}

	@Override
	public void writeBytes(GXILegacyTypeSerializer serializer,
						   GXILegacyTypeTracer tracer,
						   GXElement element,
						   OutputStream out,
						   GXISerializationContext context)
		throws IOException {

		int size = getByteLength();

		byte[] bytes = new byte[size];

		Object value = element == null ? null : element.getValue();

		Number numberObject = null;
	
		// Skipped for null, so neither conversion nor range check runs and zero is encoded below.
		if (value != null) {
			numberObject = ((Number) createJavaObject(value));
			validateRange(numberObject,size);
		}
		
		// Called after validation, with null when no value was given.
		registerForReference(numberObject, context);
		
		switch (size) {
			case 4 :
				float f =	numberObject == null ? 0f : numberObject.floatValue();
				// Only these hexadecimal conversion calls differ from the plain float type's
				// writeBytes.
				GXBinaryConverter.instance().floatToHexadecimalFloatInByteArray(f, bytes, 0); //$NON-NLS-1$
				break;
			case 8:
				double d = numberObject == null ? 0 : numberObject.doubleValue();
				GXBinaryConverter.instance().doubleToHexadecimalDoubleInByteArray(d, bytes, 0); //$NON-NLS-1$
			  break;
		}
		out.write(bytes);
		
		if (tracer!=null){
			// The trace gets the caller's original value, not the converted Float or Double.
			tracer.writeInputParameter(this, value, bytes);
		}
	}

	@Override
	public int getByteLength() {
		// Example: length 9 gives 4 bytes, length 16 gives 8.
		int size = getDataLength() > 9 ? 8 : 4;
		return size;
	}

	@Override
	protected Object toObject(byte[] bytes, GXILegacyTypeSerializer serializer) {
		int size = getByteLength();
		Object javaObject = null;
		switch (size) {
			case 4 :
				// Decodes from offset 0 with the routine matching the width used when writing.
				javaObject = new Float(GXBinaryConverter.instance().hexadecimalFloatInByteArrayToFloat(bytes,0));
				break;
			case 8:
				javaObject = new Double(GXBinaryConverter.instance().hexadecimalDoubleInByteArrayToDouble(bytes,0)); //$NON-NLS-1$
				break;
		}
		return javaObject;
	}
	
	@Override
	public String getTypeName() {
		return "Hexadecimal Float"; //$NON-NLS-1$
	}
	
	/**
	 * Example: a double of 1e39 narrows to float infinity and fails for a 4-byte field; NaN passes
	 * both comparisons.
	 */
	private void validateRange(Number number, int size) {
		switch (size) {
			case 4:
				float floatValue =	number.floatValue();
				if (floatValue < MIN_FLOAT_VALUE || floatValue > MAX_FLOAT_VALUE) {
					throw getRuntimeException("Data out of range: " + number.toString());								
				}
				break;
			case 8:
				double doubleValue =	number.doubleValue();
				if (doubleValue < MIN_DOUBLE_VALUE || doubleValue > MAX_DOUBLE_VALUE) {
					throw getRuntimeException("Data out of range: " + number.toString());								
				}
			break;
		}
	}
}
