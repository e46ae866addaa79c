package com.norsaro.applinx.presentation.internal.tags.generated.jsp;

import com.norsaro.applinx.presentation.internal.tags.GXIGeneratedTag;
import com.norsaro.applinx.presentation.internal.tags.GXTagImpl;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTable;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTableRow;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTag;
import com.norsaro.applinx.presentation.tags.GXICheckboxTag;
import com.norsaro.applinx.presentation.tags.GXIComboboxTag;
import com.norsaro.applinx.presentation.tags.GXILabelTag;
import com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag;
import com.norsaro.applinx.presentation.tags.GXITableCellTag;
import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;
import com.norsaro.applinx.presentation.tags.GXTagList;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.util.GXLog;

/**
 * generates the html of table tag.
 */
public class GXJspTable extends GXHtmlTable implements GXIGeneratedTag {

public void initialize()
{
	super.initialize();
	// Set tag name with 'gx' preffix.
	setTagName(GXJspConstants.TAG_PREFIX + getTagName());
}

/**
 * Replaces tag in tags with a JSP tag of the matching kind, keyed by its host field name. Tags
 * without a host field are left unchanged.
 */
private void changeToHtmlTag(GXITag tag , GXTagList tags) {
	
	GXITag newTag = null;
	if(tag.getHostField() == null) return;
	String tagId = tag.getHostField().getName();
	String tagText = null; 
	// In case of a label get the inner text.   
	if(tag instanceof GXTagImpl) tagText = ((GXTagImpl) tag).getInnerText(); 
				
	// Create the correct tag.
	if (tag instanceof GXITextFieldTag)
		newTag = GXHtmlTagFactory.instance().newTextField(tagId);
	else if (tag instanceof GXICheckboxTag) 
		newTag = GXHtmlTagFactory.instance().newCheckbox(tagId);
	else if (tag instanceof GXIComboboxTag) 
		newTag = GXHtmlTagFactory.instance().newCombobox(tagId);
	else if (tag instanceof GXIRadioButtonGroupTag) 
		newTag = GXHtmlTagFactory.instance().newRadioButtonGroup(tagId);
	else {
		// Otherwise treat the tag as a label.
		if(!(tag instanceof GXILabelTag)) {
			GXLog.warning(this , "Tag type is not supported" +tag);
		}
		newTag = GXHtmlTagFactory.instance().newLabel(tagText);
	}
	// Copy the original tag's properties.
	newTag.copyFrom(tag);
	// Set the id from the host field name.
	newTag.setId(tagId);
	// Copy css classes from tag to html tag
	GXTagUtil.cloneStringList(((GXHtmlTag)tag).getCssClasses(), ((GXHtmlTag)newTag).getCssClasses());
	// Replace tag.
	tags.remove(tag);
	// Removing and adding may move the new tag to the end of the list.
	tags.add(newTag);
}

/**
 * Only the headers and the first row are rendered; getRows().get(0) assumes at least one row
 * exists.
 */
public void renderInto(StringBuffer result) {
		// Render open tag.
		GXJspRenderKit.instance().renderOpenTag(this, result, false);
		// If there are headers to the table then render them.
		if(getHeaders() != null && getHeaders().getCells().getCount() > 0) {
			// Render headers as a row tag so it will add the row tags underneath it.
			((GXHtmlTableRow)getHeaders()).renderInto(result);
			}
		// Get the first row.
		GXITableRowTag row = getRows().get(0);
		// For each cell in the row change the cell's child tag into another matching html tag.
		for (int i=0; i<row.getCells().getCount(); i++) {
			// Only each cell's first child is converted; further children are rendered as they
			// are.
			GXITableCellTag cell = row.getCells().get(i);
			if(cell.hasChildren()) {
				GXTagList tags = cell.getChildren();
				// Change the tag to a another tag.
				changeToHtmlTag(cell.getChildren().get(0) , tags);
			}
		}
		// Render the first row. 
		((GXHtmlTableRow)getRows().get(0)).renderInto(result);
		// Render close tag.
		GXJspRenderKit.instance().renderCloseTag(this, result);
}

public void recycle(){}

}
