/*
 * Holds the four parallel buffers of a host screen (text plus field attribute, eab and eab color
 * bytes) with the screen's language and size, and no screen object behind them. It serves the
 * runtime buffer interface straight from these fields and renders text through the language
 * helper. Externalization writes and reads the fields in a fixed order.
 */
package com.norsaro.applinx.baseobject.internal;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.screen.GXIScreenBuffers;
import com.norsaro.util.GXArraysForJdk1_1;
import com.norsaro.util.GXSerializationUtils;
import com.norsaro.util.GXSize;
import com.norsaro.util.lang.GXLanguages;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Implementation of GXIScreenBuffers that does not hold any reference to screens - only the screen's buffers.
 */
public class GXClientScreenBuffers implements GXIScreenBuffers, Externalizable {
    private static final long serialVersionUID = 1L;
    private char[] m_textBuffer = null;
    private byte[] m_fieldAttributes = null;
    private byte[] m_eab = null;
    private byte[] m_eabColor = null;
    /**
     * Language value passed to GXLanguages.getString when content is rendered.
     */
    private int m_language;
    /**
     * Screen size, read only by toString to split the text into rows; equals and hashCode ignore
     * it.
     */
    private GXSize m_size;

    /**
     * Constructor for externalization
     */
    public GXClientScreenBuffers() {
    }

    /**
     * Stores the arrays as given, without copying, so later changes to the caller's arrays show
     * through the getters.
     */
    public GXClientScreenBuffers(char[] textBuffer, byte[] fieldAttributes, byte[] eab, byte[] eabColor, int language, GXSize size) {
        m_textBuffer = textBuffer;
        m_fieldAttributes = fieldAttributes;
        m_eab = eab;
        m_eabColor = eabColor;
        m_language = language;
        m_size = size;
    }

    /**
     * @see com.norsaro.applinx.common.runtime.screen.GXIScreenBuffers#getTextBuffer()
     */
    @Override
    public char[] getTextBuffer() {
        return m_textBuffer;
    }
    
    /**
     * @see com.norsaro.applinx.common.runtime.screen.GXIScreenBuffers#getEab()
     */
    @Override
    public byte[] getEab() {
        return m_eab;
    }
    
    /**
     * @see com.norsaro.applinx.common.runtime.screen.GXIScreenBuffers#getEabColor()
     */
    @Override
    public byte[] getEabColor() {
        return m_eabColor;
    }
    
    /**
     * @see com.norsaro.applinx.common.runtime.screen.GXIScreenBuffers#getFieldAttributes()
     */
    @Override
    public byte[] getFieldAttributes() {
        return m_fieldAttributes;
    }

    /**
     * @see com.norsaro.applinx.common.runtime.screen.GXIScreenBuffers#getOriginalContent(GXScreenPosition, int)
     */
    @Override
    public String getOriginalContent(GXScreenPosition position, int length) {
        // Reads the text and eab buffers together from the position's buffer offset for length
        // cells, with m_language passed to the conversion.
        return GXLanguages.getString(m_textBuffer, m_eab, position.getPositionInBuffer(), length, m_language);
    }  

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof GXClientScreenBuffers)){
            return false;
        }
        GXClientScreenBuffers other = (GXClientScreenBuffers)obj;
        // Equality covers the four buffers and the language; m_size is left out, matching
        // hashCode.
        return GXArraysForJdk1_1.equals(m_eab, other.m_eab) && GXArraysForJdk1_1.equals(m_eabColor, other.m_eabColor)
            && GXArraysForJdk1_1.equals(m_fieldAttributes, other.m_fieldAttributes)
            && GXArraysForJdk1_1.equals(m_textBuffer, other.m_textBuffer)
            && (m_language == other.m_language);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Uses the same fields as equals, combined with the usual 31 multiplier, so equal objects
        // hash alike.
        int result = Arrays.hashCode(m_eab);
        result = 31 * result + Arrays.hashCode(m_eabColor);
        result = 31 * result + Arrays.hashCode(m_fieldAttributes);
        result = 31 * result + Arrays.hashCode(m_textBuffer);
        result = 31 * result + m_language;
        return result;
    }


    /**
     * Field order must match writeExternal exactly: eab, eab color, attributes, text, size, and
     * then the language as a plain int.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        m_eab = (byte[])GXSerializationUtils.readObject(in);
        m_eabColor = (byte[])GXSerializationUtils.readObject(in);
        m_fieldAttributes = (byte[])GXSerializationUtils.readObject(in);
        m_textBuffer = (char[])GXSerializationUtils.readObject(in);
        m_size = (GXSize)GXSerializationUtils.readObject(in);
        m_language = in.readInt();
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GXSerializationUtils.writeObject(m_eab, out);
        GXSerializationUtils.writeObject(m_eabColor, out);
        GXSerializationUtils.writeObject(m_fieldAttributes, out);
        GXSerializationUtils.writeObject(m_textBuffer, out);
        GXSerializationUtils.writeObject(m_size, out);
        out.writeInt(m_language);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Without text the result is empty. Otherwise each of the m_size height rows is cut from
        // the flat buffer and ended with a newline, so m_size must be set whenever text is
        // present.
        if (m_textBuffer == null) {
            return "";
        }
        String buffer = new String(m_textBuffer);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i< m_size.getHeight(); i++) {
            sb.append(getRowBuffer(buffer,i, m_size.getWidth()));
            sb.append('\n');
        }
        return sb.toString();
    }

    private static String getRowBuffer(String buffer, int row, int width){
        // Row r begins at offset r times width; for example, with width 80, row 2 starts at 160.
        return buffer.substring(row*width, (row+1)*width -1);
    }
}
