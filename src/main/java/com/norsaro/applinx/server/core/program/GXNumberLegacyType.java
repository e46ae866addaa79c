/*
 * Base for numeric field types. It holds the precision, supplies zero as the fallback default,
 * formats numbers as text and parses text into exact BigInteger or BigDecimal values.
 * registerForReference stores a number in the serialization context when the context marks this
 * field's id as a reference. getByteLengthForOutput does this with the default value before
 * delegating.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.core_tech.server.legacytype.GXAbstractSimpleLegacyTypeSchema;
import com.norsaro.core_tech.server.legacytype.GXISerializationContext;
import com.norsaro.util.mappings.GXElement;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public abstract class GXNumberLegacyType extends GXAbstractSimpleLegacyTypeSchema

{
	private static final long serialVersionUID = 1L;

	public static final String FRACTION_POINT = "."; //$NON-NLS-1$
	public static final String MINUS_SIGN = "-"; //$NON-NLS-1$
	private int m_precision;
	/**
	 * Built lazily on the first format call from the precision, then reused.
	 */
	private DecimalFormat NUMBERFORMAT;

	public GXNumberLegacyType(int id, String uniqueId,  String name,
							  String originalName, String originalStatement, 							  
							  Object defaultValue, int length, int precision) {
		super(id, uniqueId, name, "", length, defaultValue); //$NON-NLS-1$ 
		m_precision = precision;		
		setOriginalName(originalName);
		setOriginalStatement(originalStatement);
	}

	/**
	 * @return Returns the precision.
	 */
	public int getPrecision() {
		return m_precision;
	}

	public Object getDefaultValue() {
		Object value = super.getDefaultValue();
		// Falls back to zero when no default was given, so callers of this method never receive
		// null.
		return value == null ? new Integer(0) : value;
	}

	public String toString(GXElement value) {
		return getFormattedNumber(value.getValue());
	}

	protected String getFormattedNumber(Object object) {
		if (NUMBERFORMAT == null) {
			//format the decimal as xxx.yyy
			NUMBERFORMAT = new DecimalFormat();
			// Minimum and maximum are both set, so with precision 2 the value 3.5 formats as 3.50;
			// the decimal separator follows the default locale.
			NUMBERFORMAT.setMaximumFractionDigits(getPrecision());
			NUMBERFORMAT.setMinimumFractionDigits(getPrecision());
			NUMBERFORMAT.setGroupingUsed(false);
		}
		// BigDecimal and BigInteger skip the format and keep their own scale.
		if (object instanceof BigDecimal) {
			BigDecimal number = (BigDecimal) object;
			return number.toPlainString();
		} else if (object instanceof BigInteger) {
			//in this case, the BigInteger doesn't have a precision
			return object.toString();
		}
		Number num = 	((Number) object);
	    return NUMBERFORMAT.format(num);
	}

	protected Number numberFromString(String str) {
		try {
			int indexOfFractionPoint = str.indexOf(FRACTION_POINT);
			Number returnObject = null;
			if (indexOfFractionPoint < 0) {
				returnObject = new BigInteger(str);
			} else {
				// Example: "123.45" has the point at index 3, so the scale is 6 - 4 = 2, the
				// digits "12345" become BigInteger 12345, and the result is 123.45.
				int scale = str.length() - (indexOfFractionPoint + 1);
				str =
					str.substring(0, indexOfFractionPoint)
						+ str.substring(indexOfFractionPoint + 1);
				// A leading minus stays with the digits, so "-1.5" becomes -15 with scale 1.
				returnObject = new BigDecimal(new BigInteger(str), scale);
			}
			return returnObject;
		} catch (NumberFormatException e) {
			// Any parse failure, such as letters in the text, becomes this type's runtime
			// exception.
			throw getRuntimeException("NumberFormatException: " + e.getMessage());
		}
	}


	protected void registerForReference(Object value, GXISerializationContext context) {
		// Does nothing without a context or when this id is not a reference; a null value is
		// registered as Integer 0.
		if (context != null && context.isReference(getApplinXId())) {
			Number num = value == null ? new Integer(0) : (Number)value;
			context.registerReference(getApplinXId(), num);
		}
		
	}

	public int getByteLengthForOutput(GXISerializationContext context) {
			// Registers the default value first, then returns the superclass's length unchanged.
			registerForReference(getDefaultValue(), context);
			return super.getByteLengthForOutput(context);
	}

}
