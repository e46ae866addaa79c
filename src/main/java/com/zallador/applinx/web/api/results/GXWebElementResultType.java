/*
 * Maps each kind of HTML element to its default attribute and to the full set of attributes it
 * supports; single-element results read both through their type. Types built with one argument
 * support only their default, while LINK and RADIO_BUTTON each add one extra attribute.
 */
package com.zallador.applinx.web.api.results;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * GXWebElementResultType.java<br>
 * <p>
 * HTML elements types
 */
public enum GXWebElementResultType {

    BUTTON(GXWebElementAttribute.CAPTION),
    CHECKBOX(GXWebElementAttribute.CHECKED),
    COMBOBOX(GXWebElementAttribute.SELECTED),
    INPUT_PASSWORD(GXWebElementAttribute.TEXTCONTENT),
    INPUT_TEXT(GXWebElementAttribute.TEXTCONTENT),
    LINK(GXWebElementAttribute.LINK_NAME, new GXWebElementAttribute[] {GXWebElementAttribute.LINK_ADDRESS}),
    RADIO_BUTTON(GXWebElementAttribute.SELECTED, new GXWebElementAttribute[] {GXWebElementAttribute.VALUE}),
    TEXTAREA(GXWebElementAttribute.TEXT),
    OTHER(GXWebElementAttribute.TEXTCONTENT);

    private final Set<GXWebElementAttribute> m_attributeList;
    private final GXWebElementAttribute      m_defaultAttribute;

    /**
     * Only default attribute
     * @param defaultAttribute : default attribute, the only supported one
     */
    GXWebElementResultType(GXWebElementAttribute defaultAttribute) {
        this.m_defaultAttribute = defaultAttribute;
        // Collections.singleton gives an immutable one-element set, so callers of getAttributeList
        // cannot change it.
        m_attributeList = Collections.singleton(defaultAttribute);
    }

    /**
     * @param defaultAttribute : default attribute, always supported
     * @param supportedElement : further supported attributes
     */
    GXWebElementResultType(GXWebElementAttribute defaultAttribute,

                           GXWebElementAttribute[] supportedElement)

    {
        this.m_defaultAttribute = defaultAttribute;
        List<GXWebElementAttribute> list = new ArrayList<>(Arrays.asList(supportedElement));
        // The default is added only when the extras lack it, so the set always contains it; for
        // LINK the list becomes LINK_ADDRESS, then LINK_NAME.
        if (!list.contains(defaultAttribute)) {
            list.add(defaultAttribute);
        }
        m_attributeList = new HashSet<>(list);
    }

    /**
     * Returns the stored set itself, not a copy; a HashSet has no fixed iteration order.
     */
    public Set<GXWebElementAttribute> getAttributeList() {
        return m_attributeList;
    }

    public GXWebElementAttribute getDefaultAttribute() {
        return m_defaultAttribute;
    }
}
