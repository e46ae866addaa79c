package com.norsaro.emulation.natux;

import com.norsaro.util.GXPosition;

import java.util.Vector;

/**
 * Represents a Natux Inbound Screen. The fields (row and col)
 * start with position 0 (zero).
 */
class GXInboundScreen {

    /**
     * Field indicating which is the pressed key.
     */
    private byte pressedKey;

    /**
     * Field containing the vector of all available <code>GXInboundField</code> objects.
     */
    private Vector<GXInboundField> m_fields;

    /**
     * Field containing the cursor position for the outbound screen.
     */
    private GXPosition m_cursorPosition;

    /**
     * Initializes the vector list, to add all <code>GXInboundField</code> objects.
     */
    public void initialize() {
        // Until this runs, m_fields is null: getFields returns an empty array, but addField throws
        // NullPointerException.
        m_fields = new Vector<GXInboundField>();
    }

    /**
     * Returns the pressed key.
     * @return pressed key
     */
    public byte getPressedKey() {
        return pressedKey;
    }

    /**
     * Sets the pressed key.
     * @param pressedKey sets the pressed key
     */
    public void setPressedKey(byte pressedKey) {
        this.pressedKey = pressedKey;
    }

    /**
     * Returns the cursor position from the outbound image.
     * @return cursor position
     */
    public GXPosition getCursorPosition() {
        return m_cursorPosition;
    }

    /**
     * Sets the cursor position.
     * @param cursorPosition the cursor position to set
     */
    public void setCursorPosition(GXPosition cursorPosition) {
        this.m_cursorPosition = cursorPosition;
    }

    /**
     * Returns all <code>GXInboundFields</code> of the inbound
     * screen as array of objects.
     * @return list of all <code>GXInboundField</code> entries
     */
    public GXInboundField[] getFields() {
        // Returning a fresh copy means callers can change the array without touching the field
        // list.
        if (m_fields == null) {
            return new GXInboundField[0];
        }
        GXInboundField[] fieldArray = new GXInboundField[m_fields.size()];
        m_fields.copyInto(fieldArray);
        return fieldArray;
    }

    /**
     * Adds a field to the inbound screen content.
     * @param inboundField the field to be added
     */
    public void addField(GXInboundField inboundField) {
        m_fields.addElement(inboundField);
    }

    /**
     * Receives the field of the corresponding position if available in
     * the outbound image. If not available from the <code>GXInboundField</code>
     * list, than retrieve null object reference.
     * @param pos the relative field position
     * @return <code>GXInboundField</code> object reference if found,
     * otherwise null object reference
     */
    public GXInboundField getFieldAtPosition(GXPosition pos) {
        GXInboundField[] inboundFields = getFields();
        int numberOfFields = inboundFields.length;

        // This is a linear scan that returns the first field whose position equals pos, so if two
        // fields share a position the earlier one wins.
        for (int i = 0; i < numberOfFields; i++) {
            GXInboundField inboundField = inboundFields[i];
            // A field with a null position throws NullPointerException here.
            if (inboundField.getPosition().equals(pos)) {
                return inboundField;
            }
        }
        //does not exist in inbound screen
        return null;
    }

}
