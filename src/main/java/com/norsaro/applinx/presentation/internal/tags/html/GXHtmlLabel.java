/*
 * Renders a label as a span. Its text is the inner text, and getText, getContent and toString all
 * return that same value.
 */
package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.presentation.tags.GXILabelTag;

/**
 * This class represents a label in Html.
 */
public class GXHtmlLabel extends GXHtmlTag implements GXILabelTag {

    /** Creates a new instance of this class. */
    public GXHtmlLabel(String innerText) {
        // The text given to the constructor becomes the span's inner text.
        setInnerText(innerText);
    }

    @Override
    public void initialize() {
        super.initialize();
        setTagName(GXHtmlConstants.SPAN);
    }

    @Override
    public String getText() {
        return getInnerText();
    }

    @Override
    public void setText(String value) {
        setInnerText(value);
    }

    @Override
    public String getContent() {
        return getText();
    }

    @Override
    public String toString() {
        // Returns the label text, not markup.
        return getContent();
    }

}
