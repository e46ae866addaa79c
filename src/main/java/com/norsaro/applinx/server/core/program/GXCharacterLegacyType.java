/*
 * Maps a fixed-length character field between Java strings and host bytes, using a translator
 * chosen by the field's CCSID. createJavaObject checks a value against the declared length in
 * characters. writeBytes then encodes it, checks its byte count against the output buffer and
 * writes it left-aligned into a buffer prefilled with the encoded space character. Reading goes
 * through trim, which drops leading control bytes when the data starts with a zero byte, and then
 * through toObject. A positive field CCSID wins over the system CCSID, and only the field CCSID
 * takes part in equality.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.core_tech.server.legacytype.GXAbstractSimpleLegacyTypeSchema;
import com.norsaro.core_tech.server.legacytype.GXILegacyTypeSerializer;
import com.norsaro.core_tech.server.legacytype.GXILegacyTypeTracer;
import com.norsaro.core_tech.server.legacytype.GXISerializationContext;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXElement;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.MessageFormat;
import java.util.Arrays;

public class GXCharacterLegacyType extends GXAbstractSimpleLegacyTypeSchema

{
	private static final long serialVersionUID = 1L;
	/**
	 * Single space; the translator encodes it to make the padding bytes, and toObject returns it
	 * for empty or single-zero-byte input.
	 */
	static final String PADDING_STR = " "; //$NON-NLS-1$
	/**
	 * This value is used as CCSID, when the default CCSID from the runtime environment should be used. 
	 */
	public static final int DEFAULT_CCSID_VALUE = 0;
	
	/**
	 * CCSID declared for the field; zero or a negative value means getCCSID falls back to
	 * m_systemCCSID.
	 */
	private int m_CCSID;
	/**
	 * Transient, so Java serialization skips it and it reads back as zero; it is also left out of
	 * equals and hashCode.
	 */
	private transient int m_systemCCSID;


	public GXCharacterLegacyType(int id, String uniqueId, String name,
								 String originalName, String originalStatement,
								 int length, int ccsid) {
		super(id, uniqueId, name, length);
		setOriginalName(originalName);
		setOriginalStatement(originalStatement);
		
		setCCSID(ccsid);
		setSystemCCSID(DEFAULT_CCSID_VALUE);
	}
	
	/**
	 * @return Returns the cCSID.
	 */
	public int getCCSID() {
		// Example: a field CCSID of 500 is returned as is, while 0 returns whatever setSystemCCSID
		// stored, which the constructor sets to 0.
		return m_CCSID > 0 ? m_CCSID : m_systemCCSID;
	}

	/**
	 * @param ccsid The cCSID to set.
	 */
	public void setCCSID(int ccsid) {
		m_CCSID = ccsid;
	}

	
	
	/**
	 * @param ccsid The system CCSID to set.
	 */
	public void setSystemCCSID(int ccsid) {
		m_systemCCSID = ccsid;
	}


	protected Object createJavaObject(Object value) {
		if (value == null)
			return getDefaultValue();

		String str = null;
		if (value instanceof Number) { 
			str = value.toString(); 
		} else if (value instanceof byte[]) { 
			str = GXStringUtil.encodeBinary((byte[]) value);
		} else if (value instanceof String) {
			str = (String) value;
		} else {
		  throw (getRuntimeException("Type mismatch: " + value.getClass())); //$NON-NLS-1$
		}
		// Guards against a null result from the conversions above, so the length check never
		// dereferences null.
		if (str == null)
			str = ""; //$NON-NLS-1$
		// The limit here counts characters; writeBytes checks the encoded byte count again.
		if (str.length() > getDataLength())
			throw getRuntimeException(
				"Data, " + str + " length is greater than: " + getDataLength()); //$NON-NLS-1$//$NON-NLS-2$
		return str;
	}


	private byte[] allocatePaddingBytes(GXISerializationContext context) {
		int size = 0;
		
		// A positive length reference means the real size is another field's value, read from the
		// serialization context; with no context or no reference the declared length is used.
		int sizeRefID = getLengthReference();
		if (context != null && sizeRefID > 0) {
		 	size = context.getObjectValue( sizeRefID);
		}
		else {
			size = getDataLength();
		}
		return allocatePaddingBytes(size);
	}
	
	private byte[] allocatePaddingBytes(int size) {
		byte[] bytes = new byte[size];

		byte[] padding = getPaddingBytes(); 

		// Padding is the translator's encoding of one space, so single-byte encodings can fill the
		// array directly.
		if (padding.length == 1)
			Arrays.fill(bytes,padding[0]);
		else {
			int offset = 0;
			// repeat the multi-byte padding as long as it fits, then copy the remainder
			while (size >= (offset + padding.length)) {
				System.arraycopy(
					padding,
					0,
					bytes,
					offset,
					padding.length);
				offset += padding.length;
			}
			// Example: size 5 with 2-byte padding copies at offsets 0 and 2, then one remaining
			// byte, the first padding byte, at offset 4.
			System.arraycopy(padding, 0, bytes, offset, size - offset);
		}
		return bytes;
	}

	public void writeBytes(
		GXILegacyTypeSerializer serializer,
		GXILegacyTypeTracer tracer,
		GXElement element,
		OutputStream out,
		GXISerializationContext context)
		throws IOException {

		// The buffer starts fully padded, so a shorter value ends up left-aligned with trailing
		// padding.
		byte[] bytes = allocatePaddingBytes(context);
				
		String value = element == null ? null : (String)element.getValue(); 
		if (value != null) {
			byte[] valueAsBytes = toBytesArray(value);
			// Compared in bytes, because one character can encode to several bytes.
			if (bytes.length < valueAsBytes.length) {
				String msg =	MessageFormat.format("The given value {0} for the field {1} requires {2} bytes, but the field has been defined with a size of {3} bytes.", new Object[] {value, getName(), Integer.valueOf(valueAsBytes.length), Integer.valueOf(bytes.length)});
				throw new RuntimeException(msg);
			}
			
			if (valueAsBytes.length != 0) {					
				// After the check above this is always valueAsBytes.length.
				int length =  (valueAsBytes.length <= bytes.length? valueAsBytes.length : bytes.length);
				System.arraycopy(valueAsBytes, 0, bytes, 0, length);
			}
		}
		out.write(bytes);

		if (tracer!=null){
			// The trace receives the original string, or null, together with the exact bytes
			// written.
			tracer.writeInputParameter(this, value, bytes);
		}
	}

	/**
	 * Method trim. In case the first byte in the array <code>bytes</code> is 0, removes all the leading control characters.
	 * @param bytes the array of bytes
	 * @return the trimmed array of characters as bytes
	 */
	private byte[] trim(byte[] bytes) { 
		int offset = 0;
		//check if the first byte is 0, if so skip the leading control characters
		if (bytes[offset] == 0) {
			int byte0;
			// Stops at the first byte Character.isISOControl rejects; if every byte is a control
			// byte the offset reaches the end, the slice is empty, and toObject turns that into a
			// single space.
			for (; offset < bytes.length; offset++) { 
				byte0 = bytes[offset];
				//stop at the first non-control character
				if ( !(Character.isISOControl(byte0))) { 
					break;
				}
			}
		}
		
		// Copies everything from offset to the end into a new array.
		ByteBuffer buffer = ByteBuffer.wrap(bytes, offset, bytes.length - offset);
		byte[] slice = new byte[bytes.length - offset];
		buffer.get(slice);
		return slice;		
	}

	protected Object toObject(byte[] bytes, GXILegacyTypeSerializer serializer) {
		return toObject(trim(bytes));
	}

	public String toString(GXElement element) {
		String s = element.getValue().toString();
		// Strings that GXStringUtil reports as needing binary encoding are replaced by an empty
		// string and a logged warning.
		if (GXStringUtil.needsBinaryEncoding(s)) {
			s = ""; //$NON-NLS-1$
			logWarning(
				"The data-type should be defined binary. Program:" + getProgramName()); //$NON-NLS-1$
		}
		return s;
	}

	public String getTypeName() {
		return "Char"; //$NON-NLS-1$
	}
	
	/**
	 * The factory is asked again on every call, so a CCSID change applies to the next conversion.
	 */
	private GXITranslator getTranslator (){
		return GXTranslatorFactory.getTranslator(getCCSID());
	}
	
	public String toObject(byte[] bytes) {
		// Empty input and a lone zero byte both decode to a single space, not an empty string.
		return (bytes.length == 0 || ((bytes.length == 1) && bytes[0] == 0)) // null terminated string
		? PADDING_STR
		: getTranslator().byteArrayToString(bytes); 
	}

	public byte[] toBytesArray(GXElement element) {
		return toBytesArray((String) element.getValue());
	}

	public byte[] toBytesArray(String value){
		return getTranslator().stringToByteArray(value);
	}

	
	private byte[] getPaddingBytes() {
		return getTranslator().stringToByteArray(PADDING_STR);
	}
	


	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// Uses the declared m_CCSID rather than getCCSID, matching equals.
		result = prime * result + m_CCSID;
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		GXCharacterLegacyType other = (GXCharacterLegacyType) obj;
		if (m_CCSID != other.m_CCSID)
			return false;
		return true;
	}


}
