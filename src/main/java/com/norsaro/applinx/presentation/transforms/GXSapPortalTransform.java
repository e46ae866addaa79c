/*
 * Restyles newly created tags with fixed CSS class names as the render events announce each one.
 * Labels, text fields, buttons, links, checkboxes, comboboxes, tables, rows and cells all go
 * through setCssClass. That method removes any existing class attribute before setting the new
 * one, so a class set earlier by other code is replaced rather than merged. Radio button groups
 * get an empty handler, so they keep whatever class they already have. Each handler uses only its
 * tag argument.
 */
package com.norsaro.applinx.presentation.transforms;

import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.event.GXTagListener;
import com.norsaro.applinx.presentation.tags.GXIButtonTag;
import com.norsaro.applinx.presentation.tags.GXICheckboxTag;
import com.norsaro.applinx.presentation.tags.GXIComboboxTag;
import com.norsaro.applinx.presentation.tags.GXILabelTag;
import com.norsaro.applinx.presentation.tags.GXILinkTag;
import com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag;
import com.norsaro.applinx.presentation.tags.GXITableCellTag;
import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXITableTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;

public class GXSapPortalTransform extends GXTagListener
{
	/**
	 * Every handler writes its class under this one attribute name.
	 */
	private static final String CSS_CLASS_ATTRIBUTE = "class";

	private static final String LABEL_CSS_CLASS = "gSAPP";
	private static final String INPUT_CSS_CLASS = "gSAPInputText";
	private static final String BUTTON_CSS_CLASS = "gSAPInputButton";
	private static final String LINK_CSS_CLASS = "gSAPA";
	private static final String TABLE_CSS_CLASS = "gSAPTable";
	private static final String TR_CSS_CLASS = "gSAPTr";
	private static final String TD_CSS_CLASS = "gSAPTd";
	private static final String COMBO_CSS_CLASS = "gSAPSelect";
	private static final String CHECKBOX_CSS_CLASS = "gSAPInputCheckbox";


	private void setCssClass(GXITag tag, String cssClass)
	{
		// Removing first makes the result a replacement. For example, a text field that arrives
		// with class gx_x leaves with only gSAPInputText.
		tag.removeAttribute(CSS_CLASS_ATTRIBUTE);
		tag.setAttribute(CSS_CLASS_ATTRIBUTE, cssClass);		
	}
	
	public void onNewLabel(GXRenderEvent event, GXILabelTag label)
	{
		setCssClass(label, LABEL_CSS_CLASS);
	}

	public void onNewTextField(GXRenderEvent event, GXITextFieldTag textField)
	{
		setCssClass(textField, INPUT_CSS_CLASS);
	}

	public void onNewButton(GXRenderEvent event, GXIButtonTag button)
	{
		setCssClass(button, BUTTON_CSS_CLASS);
	}

	public void onNewLink(GXRenderEvent event, GXILinkTag link)
	{
		setCssClass(link, LINK_CSS_CLASS);		
	}

	public void onNewCheckbox(GXRenderEvent event, GXICheckboxTag checkbox)
	{
		setCssClass(checkbox, CHECKBOX_CSS_CLASS);		
	}

	public void onNewCombobox(GXRenderEvent event, GXIComboboxTag combox)
	{
		setCssClass(combox, COMBO_CSS_CLASS);		
	}

	/**
	 * Radio button groups are left without a CSS class.
	 */
	public void onNewRadioButtonGroup(GXRenderEvent event, GXIRadioButtonGroupTag radioGroup)
	{
	}

	/**
	 * Tables, rows and cells each receive their own class, so a rendered grid carries gSAPTable,
	 * gSAPTr and gSAPTd at the three levels.
	 */
	public void onNewTable(GXRenderEvent event, GXITableTag table)
    {
		setCssClass(table, TABLE_CSS_CLASS);
    }


	public void onNewTableRow(GXRenderEvent event, GXITableRowTag tableRow)
    {
		setCssClass(tableRow, TR_CSS_CLASS);
    }

	/**
	 * Any tag announced as a table cell gets gSAPTd, replacing a class it already had.
	 */
	public void onNewTableCell(GXRenderEvent event, GXITableCellTag tableCell)
	{
		setCssClass(tableCell, TD_CSS_CLASS);
	}
	
}
