/*
 * Builds an HTML radio input. The group name and the checked value live as tag attributes, while
 * the checked state and the caption are plain fields. renderInto turns the checked field into a
 * checked attribute, writes the open input tag, then the caption as text, then a new line.
 * getContent exposes the value only while the button is checked, matching what a form posts.
 */
package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.presentation.internal.GXRenderConstants;
import com.norsaro.applinx.presentation.tags.GXIRadioButtonTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlString;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;

/**
 * This class represents an html radio button: an input of type radio whose name is the name of its
 * group, and whose value is posted when it is checked. A caption, if defined, follows the input.
 */
public class GXHtmlRadioButton extends GXHtmlTag implements GXIRadioButtonTag {

    /**
     * Kept apart from the attributes; renderInto is where it reaches the markup.
     */
    private boolean isChecked;
    private String caption;

    public GXHtmlRadioButton(String tagName, String tagCheckedValue) {
        super();
        setName(tagName);
        setCheckedValue(tagCheckedValue);
    }

    @Override
    public String getName() {
        return getAttribute(GXHtmlConstants.NAME);
    }

    @Override
    public void setName(String name) {
        setAttribute(GXHtmlConstants.NAME, name);
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean aChecked) {
        this.isChecked = aChecked;
    }

    @Override
    public String getCheckedValue() {
        return getAttribute(GXHtmlConstants.VALUE);
    }

    @Override
    public void setCheckedValue(String checkedValue) {
        setAttribute(GXHtmlConstants.VALUE, checkedValue);
    }

    @Override
    public String getCaption() {
        return caption;
    }

    @Override
    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * The content is the value the button posts: its checked value when checked, else null.
     */
    @Override
    public String getContent() {
        return isChecked ? getCheckedValue() : null;
    }

    /**
     * Resets the checked state and caption, and makes the tag an input, so a reused instance
     * starts unchecked and without a caption.
     */
    @Override
    public void initialize() {
        super.initialize();
        setTagName(GXHtmlConstants.INPUT);
        this.isChecked = false;
        this.caption = null;
    }

    @Override
    public void renderInto(StringBuffer result) {
        // The type is set on every render. The checked attribute is removed when unchecked, so a
        // tag that once rendered checked does not keep a stale attribute.
        setAttribute(GXHtmlConstants.TYPE, GXHtmlConstants.RADIO);
        if (isChecked) {
            setAttribute(GXHtmlConstants.CHECKED, GXHtmlConstants.CHECKED);
        } else {
            removeAttribute(GXHtmlConstants.CHECKED);
        }
        GXHtmlRenderKit.instance().renderOpenTag(this, result, true);
        if (caption != null) {
            // Skipped when caption is null, so the input is then followed only by the new line.
            GXHtmlString textTag = GXHtmlTagFactory.instance().newHtmlString(caption);
            textTag.renderInto(result);
        }
        result.append(GXRenderConstants.NEW_LINE);
    }

    /**
     * The checked state and caption are fields, not attributes, so they are copied here only when
     * the source is a radio button. From any other tag they keep their current values.
     */
    @Override
    public void copyFrom(GXITag tag) {
        super.copyFrom(tag);
        if (tag instanceof GXHtmlRadioButton) {
            GXHtmlRadioButton radioTag = (GXHtmlRadioButton) tag;
            setChecked(radioTag.isChecked());
            setCaption(radioTag.getCaption());
        }
    }
}
