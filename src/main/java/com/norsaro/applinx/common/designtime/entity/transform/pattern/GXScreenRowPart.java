/*
 * A piece of row text with its start position and no setters. The blank flag is computed once in
 * the constructor from the trimmed content. Every instance reports itself as protected. Two parts
 * are equal when content, blank flag and position all match.
 */
package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;

public class GXScreenRowPart implements GXIScreenRowPart {
    private GXScreenPosition m_position;
    private String m_content;
    private boolean m_isEmpty = false;

    /**
     * Takes the original content from shiftStart up to newEnd (exclusive) and moves the start
     * position by shiftStart, so the part keeps its place on the screen. newEnd is an index into
     * the original content, not a length.
     */
    public GXScreenRowPart(GXIScreenRowPart originalPart, int shiftStart, int newEnd) {
    	this(originalPart.getPosition().moveBy(shiftStart), originalPart.getContent().substring(shiftStart, newEnd));
    }
    
    public GXScreenRowPart(GXScreenPosition position, String content) {
        m_position = position;
        m_content = content;

        // Whitespace-only content such as "   " counts as empty; trim needs non-null content.
        m_isEmpty = (m_content.trim().length() == 0); 
    }

    public boolean isEmpty() {
    	return m_isEmpty;
    }
    
    public String getContent() {
        return m_content;
    }

    public boolean isProtected() {
		return true;
	}

	public GXScreenPosition getPosition() {
        return m_position;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("col:").append(m_position.getColumn());
        sb.append("[");
        sb.append(m_content);
        sb.append("]");
        return sb.toString();

    }

    /**
     * @see GXIScreenRowPart#getLength()
     */
    public int getLength() {
        return ((m_content == null) ? 0 : m_content.length());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        GXScreenRowPart other = (GXScreenRowPart) obj;
        if (m_content == null) {
            if (other.m_content != null) {
                return false;
            }
        } else if (!m_content.equals(other.m_content)) {
            return false;
        }
        if (m_isEmpty != other.m_isEmpty) {
            return false;
        }
        if (m_position == null) {
            if (other.m_position != null) {
                return false;
            }
        } else if (!m_position.equals(other.m_position)) {
            return false;
        }
        return true;
    }

}
