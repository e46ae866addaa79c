/*
 * Renders a run of text, which may already hold markup, into a shared buffer. The text is appended
 * unchanged. It is wrapped in an opening tag with rendered attributes and a matching close tag
 * only when the tag has a name, an attribute or a position. The factory reuses instances through
 * setTagText.
 */
package com.norsaro.applinx.presentation.tags.html;

import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlRenderKit;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTag;

/**
 * Represents a String (bits of text) in HTML (may contain HTML content)
 **/
public class GXHtmlString extends GXHtmlTag {

	/*
	 * Used when tag name is not defined, but some attributes are
	 */
	private static String WRAPPING_TAG_NAME = "span";
	
	protected GXHtmlString(String text)
	{
		setInnerText(text);
	}
	
    public void setTagText(String htmlText) {
        setInnerText(htmlText);
    }
		
    public void renderInto(StringBuffer result)
    {
        String tagName = "";

        if (isRenderWrappingTag()) {
        	tagName = getTagName();
        	// A null name with attributes or a position falls back to span. For example, text that
        	// has only a class attribute renders inside a span element.
        	if (tagName == null)
        		tagName = WRAPPING_TAG_NAME;
        	result.append("<");
        	result.append(tagName);
        	GXHtmlRenderKit.instance().renderAttributes(this, result);
        	result.append(">");
        }
    	
        result.append(getInnerText());        
        
        // The check is repeated here with the same state as above, so a close tag is written
        // exactly when an opening tag was written.
        if (isRenderWrappingTag()) {
        	GXHtmlRenderKit.instance().renderCloseTag(this, result);
        }
        
    }

    private boolean isRenderWrappingTag()
    {
    	// Wrapping is skipped only when all three are missing: no name, zero attributes and no
    	// position.
    	if (getTagName() == null && getAttributesCount() <= 0 && getPosition() == null)
    		return false;
    	else
    		return true;
    }
    
    public String getContent()
    {
    	return getInnerText();
    }

    public void setTagName(String tagName) {
        super.setTagName(tagName);
    }
}
