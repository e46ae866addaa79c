/*
 * Writes a tag tree into a StringBuffer as indented markup, using one shared instance returned by
 * instance(). renderTag decides whether a tag is written at all and whether it closes itself, then
 * calls renderOpenTag, renderInnerTag and renderCloseTag in that order. renderInnerTag writes the
 * tag's encoded text and then has each child render itself into the same buffer, so the tree is
 * written depth first. Each line is indented by one tab per level of the tag's depth. A tag's
 * content starts on a new line only when it has children, table rows or row cells.
 */
package com.norsaro.applinx.presentation.internal.tags;

import com.norsaro.applinx.presentation.internal.GXIRenderKit;
import com.norsaro.applinx.presentation.internal.GXRenderConstants;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTable;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTableRow;
import com.norsaro.applinx.presentation.tags.GXILabelTag;
import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXITableTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;

public class GXTagRenderKit implements GXIRenderKit {
	
	private static final String DOUBLE_SPACE = "  ";

	/**
	 * @return instance of singleton
	 */
	public static GXIRenderKit instance(){
		// The instance is created when the class is loaded, by the field declared at the end of
		// the class.
		return instance;
	}
	
	public void renderOpenTag(GXITag tag, StringBuffer result, boolean withSlash){
		tabsAlign(tag, result);
		result.append("<");
		result.append(tag.getTagName());
		renderAttributes(tag, result);
		if (withSlash) {
			result.append("/");
		}
		result.append(">");
		
		if (tag.hasChildren() || 
			(tag instanceof GXITableTag && ((GXITableTag)tag).getRows().getCount() > 0) || 
			(tag instanceof GXITableRowTag && ((GXITableRowTag)tag).getCells().getCount() > 0)) {
			// if no children, doesn't start on new line.
			result.append(GXRenderConstants.NEW_LINE);
		}
	}

    @Override
	public void renderTag(GXITag tag, StringBuffer result){
		
		String outText = null;
		
		if (tag instanceof GXTagImpl){
			GXTagImpl tagImpl = (GXTagImpl)tag;
			
			// A GXTagImpl is written only if it is generated or flagged for rendering. In every
			// other case nothing is written, except for the self-closing span below.
			if (tag instanceof GXIGeneratedTag || tagImpl.isDoRender()){
				outText = tagImpl.getInnerText();
			}else{
				
				// The tag names are compared case-insensitively, so "SPAN" inside "TD" also
				// matches.
				if (tag.getTagName() != null && ("span").toLowerCase().equals(tag.getTagName().toLowerCase()) && 
					(tag.getParent() != null && tag.getParent().getTagName() != null && ("td").toLowerCase().equals(tag.getParent().getTagName().toLowerCase()))){
					renderOpenTag(tag, result, true);
				} 
				
				return;
			}
			
		}
		
		boolean withSlash = false;
		// A tag with no text and no children is written self-closing, and no close tag follows.
		if (outText == null && tag.hasChildren() == false){
			withSlash = true;
		}
		
		renderOpenTag(tag, result, withSlash);
		renderInnerTag(tag, result);
		if (withSlash == false){
		    renderCloseTag(tag, result);
		}
	}
		
    //holds all the inner text including the text of the children tags.
	protected void renderInnerTag(GXITag tag, StringBuffer result){
		
		String innerText = null;
		
		if (tag instanceof GXTagImpl){
			innerText = ((GXTagImpl)tag).getInnerText();
		}
		
		// An empty tag still ends its line, so the next tag starts on a new line.
		if (innerText == null && tag.hasChildren() == false){
			result.append(GXRenderConstants.NEW_LINE);
			return;
		}
		
		if (innerText != null){
		    
		    String innerHTML = GXStringUtil.htmlEncode(innerText);
			boolean renderLeadingSpaces = false;
			if (tag instanceof GXTagImpl){
				renderLeadingSpaces = ((GXTagImpl)tag).isRenderLeadingSpaces();	
			}
			
			// Text is trimmed only if something is left, so an all-blank text keeps its spaces.
			if (!renderLeadingSpaces && innerHTML.trim().length() > 0)
				innerHTML = innerHTML.trim();
						
			if (tag instanceof GXILabelTag && !renderLeadingSpaces)
				innerHTML = GXStringUtil.rtrim(innerHTML);
		    	
		    // Runs of blanks would be collapsed by HTML, so they become non-breaking spaces. For
		    // example, "  A  B " is trimmed to "A  B", and that still holds a double space.
		    if (innerHTML.indexOf(DOUBLE_SPACE) >= 0 || renderLeadingSpaces) {
		        innerHTML = GXStringUtil.replaceBlanksToNbsp(innerHTML);
		    }
		    
        	result.append(innerHTML);		
		}				
		
		if (tag.hasChildren() == true){
		    for(int i=0; i< tag.getChildren().getCount(); i++){
		        // Each child is cast to GXTagImpl, so the children must be of that type.
		        GXTagImpl childTag = (GXTagImpl)tag.getChildren().get(i);
		        if (childTag != null){
		            childTag.renderInto(result);
                }
		    }
		}
	    
	}
	
	public void renderCloseTag(GXITag tag, StringBuffer result){

		// The close tag is indented only when the content spanned lines. For the HTML table and
		// row classes, this matches the newline written by renderOpenTag.
		if (tag.hasChildren() == true ||
		    (tag instanceof GXHtmlTable && ((GXHtmlTable)tag).getRows().getCount() > 0) ||
            (tag instanceof GXHtmlTableRow && ((GXHtmlTableRow)tag).getCells().getCount() > 0)) {
			tabsAlign(tag, result);
		}
		
		result.append("<");
		result.append("/");
		result.append(tag.getTagName());
		result.append(">");
		result.append(GXRenderConstants.NEW_LINE);
	}
    
	public void renderAttributes(GXITag tag, StringBuffer result){
		
		 String id = tag.getAttribute("id");
		 renderAttribute(tag, "id", result);
		 // The id is written first and then removed, so the loop below does not write it a second
		 // time; it is put back on the tag once the loop is done.
		 tag.setAttribute("id", null);
		
		 // The tag is cast to GXTagImpl here without a check, unlike the free-text step below.
		 String[] names = ((GXTagImpl)tag).getAttributes().getNames();
		 
		 for (int i = 0; i < names.length; i++) {
		     renderAttribute(tag, names[i], result);
		 }
		 if (id != null){
		     tag.setAttribute("id", id);
		 }
		 
		 if (tag instanceof GXTagImpl){
		     
		     // Free-text attributes are appended as they are, with no quoting or escaping.
		     String ftAttr = ((GXTagImpl)tag).getFreeTextAttributes();
		     if (ftAttr != null){
		         result.append(" ");
		         result.append(ftAttr);
		     }
		 }
		 
	}
	
	public void renderAttribute(GXITag tag, String attributeName, StringBuffer result){
	    
	    String attributeValue = tag.getAttribute(attributeName);
	    
	    if (attributeValue == null) {
			return;
		}
		
        renderAttributeStart(attributeName, attributeValue, result);
        // The closing quote is added here because renderAttributeStart leaves the value open. For
        // example, title with value a"b gives  title="a&quot;b".
        result.append("\"");
	}

	protected void renderAttributeStart(String attributeName, String attributeValue, StringBuffer result){
	    result.append(" ");
		result.append(attributeName);
		result.append("=");
		result.append("\"");
		// Double quotes in the value are escaped, so it cannot end the attribute early.
		result.append(GXStringUtil.replaceAll(attributeValue, "\"", "&quot;"));
	}
	
	private void tabsAlign(GXITag tag, StringBuffer result){
		
		// The depth gives the number of tabs, so a depth of 0 means no indent.
		for (int i=0; i < ((GXTagImpl)tag).getDepth(); i++){
			result.append(GXStringConsts.TAB);
		}
	}
	
	private static final GXTagRenderKit instance = new GXTagRenderKit();	
}
