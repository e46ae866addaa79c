/*
 * Click event that pairs an action key with an input field. Both are stored as given and returned
 * by the getters.
 */
package com.norsaro.applinx.common.runtime.transform.product.event;

import com.norsaro.applinx.common.runtime.field.GXIField;

public class GXSendKeysEvent implements GXIClickEvent {
    private static final long serialVersionUID = 1L;

    private String m_actionKey;

    private GXIField m_field;

    public GXSendKeysEvent(String actionKey, GXIField inputField) {
        this.m_actionKey = actionKey;
        this.m_field = inputField;
    }

    public String getActionKey() {
        return this.m_actionKey;
    }

    /**
     * Returns the field passed to the constructor as inputField, possibly null.
     */
    public GXIField getInputField() {
        return this.m_field;
    }
}
