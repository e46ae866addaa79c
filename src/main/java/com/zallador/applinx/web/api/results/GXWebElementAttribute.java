/*
 * Lists the element attributes a result can carry, each paired with the display label that
 * getAttribute returns. GXWebElementResultType takes its default and supported attributes from
 * these constants.
 */
package com.zallador.applinx.web.api.results;

/**
 * Common attribute names
 */
public enum  GXWebElementAttribute {
    CAPTION("Caption"),
    CHECKED("Checked"),
    CHECKED_BY_DEFAULT("Checked By Default"),
    LINK_NAME("Link"),

    LINK_ADDRESS("Address"),
    SELECTED("Selected"),

    TEXTCONTENT("Text Content"),
    TEXT("Text"),

    VALUE("Value"),

    HTML_CONTENT("Html Content"),

    /**
     * Absolute Xpath of the web element
     */
    CANONICAL_XPATH("Canonical XPath"),

    TAG_NAME("Tag Name");

    private final String m_attribute;

    GXWebElementAttribute(String attribute) {
        this.m_attribute = attribute;
    }

     public String getAttribute() {
        return m_attribute;
    }
}
