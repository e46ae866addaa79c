/*
 * Pools HostField_Element objects so a screen's field list can be rebuilt without allocating new
 * elements each time. m_counter indexes the next element to hand out, and m_fields only grows.
 * reset() rewinds the counter so later calls overwrite earlier elements. Example: three calls
 * allocate three elements; after reset(), two calls reuse elements 0 and 1, and the vector still
 * holds three.
 */
package com.norsaro.applinx.server.core.message;

import com.norsaro.applinx.common.message.session.response_element.HostField_Element;

import java.util.Vector;

public class GXHostFieldsContainer {
    private Vector m_fields;
    private int m_counter;

    public GXHostFieldsContainer() {
        m_fields = new Vector();
        m_counter = 0;
    }

    // Reuses previously created field elements after reset() instead of allocating new ones
    public HostField_Element newHostField_Element(int position, int length, int protectedType, int dataType, int visible, int intensified, int autoEnter, int rightAdjust) {
        HostField_Element newfield = null;
        if (m_counter >= m_fields.size()) {
            newfield = new HostField_Element();
            m_fields.addElement(newfield);
        } else newfield = (HostField_Element) m_fields.elementAt(m_counter);
        m_counter++;
        newfield.setFieldPosition(position);
        newfield.setFieldLength(length);
        newfield.setFieldProtected(protectedType);
        newfield.setFieldDataType(dataType);
        newfield.setVisible(visible);
        newfield.setIntensified(intensified);
        newfield.setAutoEnter(autoEnter);
        newfield.setRightAdjust(rightAdjust);
        // Auto-skip, content and translation are cleared because a reused element still holds the
        // values from its previous use.
        newfield.setAutoSkip(0);
        newfield.setFieldContent(null);
        newfield.setFieldTranslation(null);
        return newfield;
    }

    /**
     * Elements returned before reset are overwritten by later calls, so callers must be done with
     * them first.
     */
    public void reset(){
        m_counter = 0;
    }
}
