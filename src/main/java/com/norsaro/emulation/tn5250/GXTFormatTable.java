/*
 * Holds the fields of the current 5250 screen as a Vector of GXTFormatField, linked to a GXTPS5250
 * whose host buffer, attribute buffers and screen size it reads and writes. addField only appends
 * a field whose start lies past every existing start, so fields added that way stay in ascending
 * start order. The navigation methods use that order, or, when m_firstResequence is nonzero, they
 * follow each field's 1-based resequence link instead. The table also clears fields, adds implied
 * field attribute bytes to a buffer copy, finds an unfilled mandatory-entry field, and saves or
 * restores itself through FormatTable_Element.
 */
package com.norsaro.emulation.tn5250;

import com.norsaro.emulation.tn5250.element.Field_Element;
import com.norsaro.emulation.tn5250.element.FormatTable_Element;

import java.util.Vector;

public class GXTFormatTable extends Vector implements GXT5250Constants, Cloneable {

    private GXTPS5250 ps;
    /**
     * 0 means fields are visited in table order; otherwise it is the 1-based index of the first
     * field in the resequence chain.
     */
    private short m_firstResequence;

    public GXTFormatTable(GXTPS5250 ps) {
        super(30, 10);
        this.ps = ps;
    }


    /**
     * pos is the position just before the field's first data byte. A field already starting at pos
     * + 1 only gets the new FFW; its FCWs and length are left unchanged. A start that falls before
     * any existing start is rejected and returns null. A new field is appended only while the
     * table has fewer than 256 fields, the field fits within ps.m_screenSize, and it passes
     * checkFieldLength; otherwise the method returns null.
     */
    GXTFormatField addField(int pos, short ffw, short[] ffc, int ffcSize, short len) {
        GXTFormatField newField = null;
        GXTFormatField currField = null;
        int startPos;
        boolean isNew = false;

        if (!isEmpty()) {
            for (int k = 0; k < elementCount; k++) {
                currField = fieldAt(k);
                if ((startPos = currField.getStartPos()) == pos + 1) {
                    currField.setFFW(ffw);
                    isNew = false;
                    newField = currField;
                    break;
                } else {
                    if (startPos > pos + 1) {
                        isNew = false;
                        break;
                    } else {
                        isNew = true;
                    }
                }
            }
        } else {
            isNew = true;
        }

        if (isNew) {
            if (elementCount < 256 && pos + len <= this.ps.m_screenSize) {
                currField = new GXTFormatField(pos, ffw, ffc, ffcSize, len, this.ps.m_hostBuffer);
                if (currField.checkFieldLength()) {
                    addElement(currField);
                    newField = currField;
                }
            }
        }

        return newField;
    }


    /**
     * For each field, the byte before its first data position gets 0x20 set in m_fieldAttrBuffer
     * and its m_EAB entry zeroed. Fields starting at 0 are skipped.
     */
    void clearAll() {
        GXTFormatField currField = null;
        int startPos;
        for (int i = 0; i < elementCount; i++) {
            currField = fieldAt(i);
            if ((startPos = currField.getStartPos()) > 0) {
                this.ps.m_fieldAttrBuffer[--startPos] |= (byte) 0x20;
                this.ps.m_EAB[startPos] = (byte) 0x00;
            }
        }
        super.removeAllElements();
    }


    void setResequenceNumber(short seq) {
        this.m_firstResequence = seq;
    }


    /**
     * Linear search for the first field whose inclusive span holds firstBytePos; positions above
     * ps.getSize() return null without a search.
     */
    GXTFormatField getField(int firstBytePos) {
        GXTFormatField retField = null;
        if (!isEmpty() && firstBytePos <= this.ps.getSize()) {
            for (int i = 0; i < elementCount; i++) {
                retField = fieldAt(i);
                if (firstBytePos >= retField.getStartPos() &&
                        firstBytePos <= retField.getEndPos()) {
                    break;
                } else {
                    retField = null;
                }
            }
        }
        return retField;
    }


    /**
     * Writes into the caller's copy while ps.isFA tests the presentation space itself, so bytes
     * written here never change later tests. Example: a field starting at 80 with length 10 and no
     * attribute at 79, 80 or 90 gets 0xc0 at 79 and 0xe0 at 90.
     */
    protected void adjustFieldAttrBuffer(byte[] currFieldAttrBuffer) {
        GXTFormatField currField = null;
        for (int i = 0; i < elementCount; i++) {
            currField = fieldAt(i);

            // skip bypass fields
            if (currField.isByPassField())
                continue;

            int pos = currField.getStartPos();
            // 	Check prior FA for end of prior field
            if (pos > 0) {
                if (!this.ps.isFA(pos - 1)) {
                    // check contiguous fields
                    if (this.ps.isFA(pos)) {
                        currFieldAttrBuffer[pos] &= 0xDF; // Turn off bit 2
                        currFieldAttrBuffer[pos - 1] = currFieldAttrBuffer[pos];
                    } else
                        currFieldAttrBuffer[pos - 1] = (byte) 0xc0;
                }
            }
            int len = currField.getLength();
            // 	Single byte field?  Don't overlay FA.
            if (len == 1 && this.ps.isFA(pos)) {
                if (pos + len < this.ps.m_screenSize &&
                        !this.ps.isFA(pos + len)) {
                    currFieldAttrBuffer[pos + 1] = currFieldAttrBuffer[pos];
                }
                currFieldAttrBuffer[pos] = (byte) 0x00;
            }
            // 	Check following FA; Add it if needed
            if (pos + len < this.ps.m_screenSize &&
                    !this.ps.isFA(pos + len)) {

                // currFieldAttrBuffer[pos - 1] may be the value written a few lines above in this
                // same pass.
                currFieldAttrBuffer[pos + len] = (pos > 0) ? (byte) (currFieldAttrBuffer[pos - 1] | 0x20) : (byte) 0xe0;
            }
        }
    }


    /*
     * Return the start of the first non-bypass field after startPos.
     * If there is none, wrap to the first non-bypass, non-IO field.
     * If there is no such field either, return -1.
     */
    int nextNonByPassInputFieldPos(int startPos) {
        GXTFormatField currField = null;
        int currPos;
        int retPos = -1;
        if (!isEmpty()) {
            for (int i = 0; i < elementCount; i++) {
                currField = fieldAt(i);
                currPos = currField.getStartPos();
                if (startPos < currPos && !currField.isByPassField()) {
                    retPos = currPos;
                    break;
                }
            }
            if (retPos == -1) {
                for (int i = 0; i < elementCount; i++) {
                    currField = fieldAt(i);
                    if (!currField.isByPassField() && !currField.isIOFieldField()) {
                        retPos = currField.getStartPos();
                        break;
                    }
                }
            }
            // When ps.isSOChar is true at the chosen start, the returned position moves one to the
            // right.
            if (this.ps.isSOChar(retPos)) retPos++;
        }
        return retPos;
    }

    /*
     * Return the start of the nearest non-bypass, non-IO field at or before startPos.
     * If there is none, wrap to the last non-bypass, non-IO field.
     * If there is no such field either, return -1.
     */
    int previousNonByPassInputFieldPos(int startPos) {
        GXTFormatField currField = null;
        int retPos = -1;
        int prevIndex;
        if (!isEmpty()) {
            // Because starts ascend, prevIndex ends up as the count of fields starting at or
            // before startPos. With starts 10, 50 and 90 and a startPos of 60, it is 2, so the
            // search begins at the field starting at 50. A startPos below 10 gives 0, and the wrap
            // search runs instead.
            for (prevIndex = elementCount; prevIndex > 0; prevIndex--) {
                currField = fieldAt(prevIndex - 1);
                if (startPos >= currField.getStartPos())
                    break;
            }

            for (int i = prevIndex; i > 0; i--) {
                currField = fieldAt(i - 1);
                if (!currField.isByPassField() && !currField.isIOFieldField()) {
                    retPos = currField.getStartPos();
                    break;
                }
            }
            if (retPos == -1) {
                for (int i = elementCount; i > 0; i--) {
                    currField = fieldAt(i - 1);
                    if (!currField.isByPassField() && !currField.isIOFieldField()) {
                        retPos = currField.getStartPos();
                        break;
                    }
                }
            }


            if (this.ps.isSOChar(retPos)) retPos++;
        }
        return retPos;
    }


    GXTFormatField firstInputField() {
        // In resequence mode, m_firstResequence is a 1-based index into the table.
        return !isEmpty() ? ((m_firstResequence == 0) ?
                (GXTFormatField) firstElement() :
                fieldAt(m_firstResequence - 1)) : null;
    }

    /**
     * In table order this returns the first field starting after currPos, or null past the last
     * field, without wrapping.
     */
    GXTFormatField nextInputField(int currPos) {
        GXTFormatField nextField = null;
        short nextResequence;
        if (!isEmpty()) {
            if (m_firstResequence == 0) {
                for (int i = 0; i < elementCount; i++) {
                    nextField = fieldAt(i);
                    if (currPos < nextField.getStartPos())
                        break;
                    else
                        nextField = null;
                }
            } else {
                // In resequence mode currPos must equal a field's start exactly, or null is
                // returned. For the last field, next-index 0 has no next field, so null is
                // returned.
                for (int i = 0; i < elementCount; i++) {
                    nextField = fieldAt(i);
                    if (currPos == nextField.getStartPos()) {
                        nextResequence = nextField.getNextResequence();
                        // nextResequence is a masked low byte from 0 to 255, so it compares
                        // directly with 0xFF.
                        if (nextResequence == 0xFF)
                            // return null as no more resequence points
                            nextField = null;
                        else if (nextResequence == 0x00)
                            // sequence to the next field
                            nextField = (i + 1 < elementCount) ? fieldAt(i + 1) : null;
                        else
                            // sequence to the m_nextResequence-th field
                            nextField = fieldAt(nextResequence - 1);
                        break;
                    } else
                        nextField = null;

                }
            }
        }
        return nextField;
    }


    /**
     * The starting field is the first element, or the resequence start; if its MDT is off, the
     * search moves on through nextModifiedField. The result is null when no modified field is
     * found.
     */
    GXTFormatField firstModifiedField() {
        GXTFormatField currField = null;
        if (!isEmpty()) {
            if (m_firstResequence == 0) {
                currField = (GXTFormatField) firstElement();
                if (!currField.isMDTField())
                    currField = nextModifiedField(currField.getStartPos());
            } else {
                currField = fieldAt(m_firstResequence - 1);
                if (!currField.isMDTField())
                    currField = nextModifiedField(currField.getStartPos());
            }
        }
        return currField;
    }


    GXTFormatField nextModifiedField(int startPos) {
        GXTFormatField currField = null;
        int l;
        short seq;
        if (!isEmpty()) {
            if (m_firstResequence == 0) {
                // In table order this returns the first field starting after startPos that has MDT
                // set, or null.
                for (int j = 0; j < elementCount; j++) {
                    currField = fieldAt(j);
                    l = currField.getStartPos();
                    if (startPos < l) {
                        if (currField.isMDTField())
                            break;
                    }
                    currField = null;
                }
            } else {
                for (int k = 0; k < elementCount; k++) {
                    currField = (GXTFormatField) elementAt(k);
                    if (startPos == currField.getStartPos()) {
                        seq = currField.getNextResequence();
                        if (seq == 0xFF) {
                            currField = null;
                            break;
                        }
                        // A seq of 0 means the next field in the table; otherwise it is a 1-based
                        // index.
                        currField = (seq == 0) ? ((k + 1 < elementCount) ? fieldAt(k + 1) : null) :
                                (GXTFormatField) elementAt(seq - 1);
                        if (currField != null && currField.isMDTField()) {
                            break;
                        } else
                            currField = null;
                    } else
                        currField = null;
                }
            }
        }
        return currField;
    }


    /**
     * Returns the start of the first non-bypass field that is mandatory entry with MDT off, but
     * only when ps.getMasterMDT() is true; in every other case it returns 0.
     */
    protected int checkMandatoryFieldCheck() {
        int num = 0;
        GXTFormatField mandatoryField = null;
        GXTFormatField currField;
        boolean search = true;
        int startPos = 0;
        if (super.isEmpty())
            return 0;
        currField = (GXTFormatField) elementAt(num);
        while (currField != null) {
            // Every element, the last included, is examined in turn.
            if (num++ < elementCount && search) {
                if (currField != null && !currField.isByPassField()) { // Is Input Field?
                    if (currField.isMandatoryEntryField() && !currField.isMDTField()) {
                        search = false;
                        mandatoryField = currField;
                    } else
                        currField = (num < elementCount) ? (GXTFormatField) elementAt(num) : null;
                } else
                    currField = (num < elementCount) ? (GXTFormatField) elementAt(num) : null;
            } else
                currField = null;
        }
        if (!search && this.ps.getMasterMDT())
            startPos = mandatoryField.getStartPos();
        return startPos;
    }


    protected GXTFormatField fieldAt(int index) {
        return (GXTFormatField) elementAt(index);
    }

    protected void toSaveScreenInfo(FormatTable_Element tableElement) {
        GXTFormatField currField;
        Field_Element fieldElement;
        // One Field_Element is written per field, in table order.
        for (int i = 0; i < elementCount; i++) {
            currField = fieldAt(i);
            fieldElement = new Field_Element();
            currField.toSaveScreenInfo(fieldElement);
            tableElement.addField(fieldElement);
        }
    }


    /**
     * Replaces the table contents. Fields are appended directly without addField's order, length
     * and count checks, so the saved order is taken as is, and each field is bound to the current
     * ps.m_hostBuffer.
     */
    protected void fromSaveScreenInfo(FormatTable_Element tableElement) {
        int num;
        Field_Element field;
        this.removeAllElements();
        num = tableElement.getFieldCount();
        for (int i = 0; i < num; i++) {
            field = tableElement.getFieldAt(i);
            addElement(new GXTFormatField(field, this.ps.m_hostBuffer));
        }
        this.m_firstResequence = (short) tableElement.getFirstReseq();
    }

}
