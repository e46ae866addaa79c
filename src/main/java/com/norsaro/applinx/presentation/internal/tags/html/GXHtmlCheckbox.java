package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.tags.GXICheckboxTag;
import com.norsaro.applinx.presentation.tags.GXITableCellTag;
import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXITableTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlGenericTag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlHidden;
import com.norsaro.applinx.presentation.tags.html.GXHtmlString;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.util.GXObjectPoolingUtil;

/**
 * This class represents an html checkbox.
 * A checkbox in html envinroment could be rendered as a table which contains first cell for the checkbox itself
 * and the second for the related text, if this one is defined.
 */
public class GXHtmlCheckbox extends GXHtmlTag  implements GXICheckboxTag {

    /**
     * Which of the checked or unchecked values the hidden field carries.
     */
    private boolean isChecked;
    private String checkedValue;
    private String uncheckedValue;
    private String caption;
    /**
     * The visible input gets this prefix so its id differs from the hidden field, which keeps the
     * tag's own id.
     */
    private static String CHECKBOX_NAME_PREFIX="__";


    public GXHtmlCheckbox(String tagId) {
        super(tagId);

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
        return checkedValue;
    }

    @Override
    public String getContent() {
    	if (isChecked) {
    		return checkedValue;
    	} else {
    		return uncheckedValue;
    	}
    }

    @Override
    public void setCheckedValue(String checkedValue) {
        this.checkedValue = checkedValue;
    }

    @Override
    public String getUncheckedValue() {
        return uncheckedValue;
    }

    @Override
    public void setUncheckedValue(String uncheckedValue) {
        this.uncheckedValue = uncheckedValue;
    }

    @Override
    public String getCaption() {
        return caption;
    }

    @Override
    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public void initialize() {
        super.initialize();
        // Reset so a pooled instance holds no state from its last use.
        this.isChecked = false;
        this.checkedValue = null;
        this.uncheckedValue = null;
        this.caption = null;
    }

    @Override
    public void renderInto(StringBuffer result) {
        // Gets the ids in order to render the references correctly
        GXHtmlHidden hidden = GXHtmlTagFactory.instance().newHiddenTag(getId());
        
        GXHtmlGenericTag internalCheckbox = GXHtmlTagFactory.instance().newGenericTag("input");
        internalCheckbox.setAttribute(GXHtmlConstants.TYPE, GXHtmlConstants.CHECKBOX);
        
        //Clonning the attributes
        GXTagUtil.cloneAttributes(this, internalCheckbox);

        //Resets the checkbox id, so the client can handle the correct value
        internalCheckbox.setId(CHECKBOX_NAME_PREFIX+getId());

        if (isChecked()) {
            internalCheckbox.setAttribute(GXHtmlConstants.CHECKED,GXHtmlConstants.TRUE);
            hidden.setValue(getCheckedValue());
        } else {
            hidden.setValue(getUncheckedValue());
        }

        String onClickAttr = internalCheckbox.getAttribute(GXHtmlConstants.ONCLICK);
        if (onClickAttr != null) {
        	// A cloned onclick runs first, then the script that updates the hidden field.
        	onClickAttr = onClickAttr + ";" + getOnClick();
        } else {
	        onClickAttr = getOnClick();
        }
        internalCheckbox.setAttribute(GXHtmlConstants.ONCLICK, onClickAttr);
        internalCheckbox.setFreeTextAttributes(getFreeTextAttributes());
        
        //Render the checkbox with or without its caption
        if (caption == null) {

        	internalCheckbox.setOffsetTop(getOffsetTop());
        	internalCheckbox.setOffsetLeft(getOffsetLeft());
			//We have only the hidden and the checkbox themself.
            hidden.renderInto(result);
            hidden.recycle();
            internalCheckbox.renderInto(result);
            internalCheckbox.recycle();

        } else {
        	
        	//We have to build a whole table row.         	
            GXITableTag tableTag = GXHtmlTagFactory.instance().newTable();
            GXITableRowTag rowTag = GXHtmlTagFactory.instance().newTableRow();
            GXITableCellTag cellTag = GXHtmlTagFactory.instance().newTableCell();

            ((GXHtmlTable) tableTag).setCssClasses( getCssClasses() );
            
        	rowTag.getCells().add(cellTag);
            tableTag.getRows().add(rowTag);

            //Add the checkbox and its caption
            cellTag.getChildren().add(hidden);
            cellTag.getChildren().add(internalCheckbox);
            GXHtmlString textTag = GXHtmlTagFactory.instance().newHtmlString(getCaption());
            cellTag.getChildren().add(textTag);      
            
            //Add an empty cell to reach the original width with the tag.
            cellTag = GXHtmlTagFactory.instance().newTableCell();
            rowTag.getCells().add(cellTag); 
            
            //set the position for this table's caption 
            //if the parent element is a table cell, do not override the position
            if (!(getParent() instanceof GXITableCellTag)) {
            	tableTag.setOffsetTop(getOffsetTop());
            	tableTag.setOffsetLeft(getOffsetLeft());
            	tableTag.setPosition(getPosition());
            }

            
            //Start rendering
            ((GXHtmlTable)tableTag).renderInto(result);
            ((GXHtmlTable)tableTag).recycle();
        }

    }

    /**
     * Generates the ClientScript to the checkbox will set the value of the hidden field
     * to checkedValue or unchekedValue.
     * @return the input onclick event script.
     */
    private String getOnClick() {
        // Both branches write into the hidden field whose id is the tag's own id. Values go in
        // unescaped, so a quote in them breaks the script.
        StringBuffer onclick = GXObjectPoolingUtil.instance().newStringBuffer();
       	onclick.append("if (this.checked){document.getElementById('");
        onclick.append(getId());
        onclick.append("').value='");
        onclick.append(getCheckedValue());
        onclick.append("';} else{document.getElementById('" );
        onclick.append(getId());
        onclick.append("').value='");
        onclick.append(getUncheckedValue());
        onclick.append("';}");
        String result = onclick.toString();
        GXObjectPoolingUtil.instance().recycleObject(onclick);
        return result;
    }

    @Override
    public void copyFrom(GXITag tag) {
    	super.copyFrom(tag);
    	
    	// Checkbox fields are copied only when the source is a checkbox, and otherwise keep their
    	// values.
    	if (tag instanceof GXHtmlCheckbox) {
    		GXHtmlCheckbox chkTag = (GXHtmlCheckbox) tag;
    		setCheckedValue(chkTag.getCheckedValue());
    		setUncheckedValue(chkTag.getUncheckedValue());
    		setChecked(chkTag.isChecked());
    		setCaption(chkTag.getCaption());
    	}
    	
    }

}
