/*
 * Maps a float field to a 4-byte or 8-byte binary value, choosing the width from the declared
 * length, where more than 9 digits gives 8 bytes. createJavaObject turns input into a Float or
 * Double of that width. writeBytes range-checks it, registers it with the serialization context
 * and encodes it through GXBinaryConverter, and toObject reads the same width back. A missing
 * value is written as zero.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.core_tech.server.legacytype.GXILegacyTypeSerializer;
import com.norsaro.core_tech.server.legacytype.GXILegacyTypeTracer;
import com.norsaro.core_tech.server.legacytype.GXISerializationContext;
import com.norsaro.util.GXBinaryConverter;
import com.norsaro.util.mappings.GXElement;

import java.io.IOException;
import java.io.OutputStream;

public class GXFloatLegacyType extends GXBinaryLegacyType {
	private static final long serialVersionUID = 1L;

	/**
	 * Largest finite float; the bounds catch values that become infinite when narrowed.
	 */
	private static final float MAX_FLOAT_VALUE = 3.4028235E38f; //$NON-NLS-1$
	private static final float MIN_FLOAT_VALUE = -MAX_FLOAT_VALUE;

	private static final double MAX_DOUBLE_VALUE = 1.7976931348623157E308; //$NON-NLS-1$
	private static final double MIN_DOUBLE_VALUE = -MAX_DOUBLE_VALUE;

	/**
	 * A length of up to 9 digits results in a 32bit float, a larger one in a 64bit float.
	 */
	public GXFloatLegacyType(int id, String uniqueId, String name,
							 String originalName, String originalStatement,
							 Object defaultValue, int length, int precision) {
		super(id, uniqueId, name, originalName, originalStatement, defaultValue, length, precision);
	}

	protected Object createJavaObject(Object value) {
		Object returnObject = null;

		if (value == null)
			return getDefaultValue();

		// getNumberObject is inherited; its result is then narrowed or widened to the field width
		// below.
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
	
		if (value != null) {
			// Converted to Float or Double first, so the range check sees the value at the field's
			// width.
			numberObject = ((Number) createJavaObject(value));
			validateRange(numberObject,size);
		}
		
		// Called after validation, so an out-of-range number never reaches the context; a missing
		// value is passed as null.
		registerForReference(numberObject, context);
		
		switch (size) {
			case 4 :
				// A null value writes zero in the field's width.
				float f =	numberObject == null ? 0f : numberObject.floatValue();
				GXBinaryConverter.instance().floatToByteArray(f, bytes, 0); //$NON-NLS-1$
				break;
			case 8:
				double d = numberObject == null ? 0 : numberObject.doubleValue();
				GXBinaryConverter.instance().doubleToByteArray(d, bytes, 0); //$NON-NLS-1$
			  break;
		}
		out.write(bytes);
		
		if (tracer!=null){
			tracer.writeInputParameter(this, value, bytes);
		}
	}

	public int getByteLength() {
		// Example: length 9 gives 4 bytes, length 10 gives 8.
		int size = getDataLength() > 9 ? 8 : 4;
		return size;
	}

	protected Object toObject(byte[] bytes, GXILegacyTypeSerializer serializer) {
		int size = getByteLength();
		Object javaObject = null;
		// Reads only the first 4 or 8 bytes, starting at offset 0.
		switch (size) {
			case 4 :
				javaObject = new Float(GXBinaryConverter.instance().byteArrayToFloat(bytes,0));
				break;
			case 8:
				javaObject = new Double(GXBinaryConverter.instance().byteArrayToDouble(bytes,0)); //$NON-NLS-1$
				break;
		}
		return javaObject;
	}
	
	public String getTypeName() {
		return "Float"; //$NON-NLS-1$
	}
	
	/**
	 * NaN fails both comparisons and passes; a double such as 1e39 narrows to float infinity and
	 * is rejected for a 4-byte field.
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
