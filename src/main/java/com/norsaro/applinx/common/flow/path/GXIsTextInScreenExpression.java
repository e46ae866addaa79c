/*
 * Test-screen expression that is true when a text value, computed by a nested expression, is found
 * in a chosen screen area. The constructor gives every instance a rectangle area by default.
 * trueEval evaluates the nested text to a string and asks the screen area whether it contains it.
 * The nested expression is owned by this object: setText removes any replaced expression from the
 * flow object table, and removal of this expression clears the text too. setTextValue makes sure a
 * free-text expression is in place before setting its text.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.flow.path.GXITestAttributeExpression.GXScreenAreaType;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextProvider;
import com.norsaro.util.flow.GXTextWrapperTree;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXIsTextInScreenExpression extends GXAbstractTestScreenExpression {
	private static final long serialVersionUID = 1L;
	/**
	 * Owned nested expression; change it only through setText, so the old one is removed from the
	 * table.
	 */
	private GXFlowObject m_text;
	/**
	 * Constructor for GXIsTextInScreenExpression.
	 */
	public GXIsTextInScreenExpression(boolean mask,GXFlowObjectTable table) {
		super(mask,table);
		// A fresh instance always has an area, so getScreenArea works before the user chooses an
		// area type.
		GXRectangleArea defaultArea = new GXRectangleArea(getObjectTable());
		setArea(defaultArea);
	}
	/**
	 * Constructor for GXIsTextInScreenExpression.
	 */
	public GXIsTextInScreenExpression(GXFlowObjectTable table) {
		this(true,table);
	}	
	
	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXIsTextInScreenExpression(true,table);
    }

	@Override
	public boolean trueEval(GXIRuntimeContext context) throws Exception {
		GXIPathRuntimeContext pathCtxt = (GXIPathRuntimeContext)context;      
		// m_text must be set and be a GXObjectResultExpression; a null text or another flow object
		// type fails here.
		String value = ((GXObjectResultExpression)m_text).evaluateString(context);
		return getScreenArea().containsText(value,pathCtxt);						
	}
	
	/**
	 * @return Returns the text expression.
	 */
	public GXFlowObject getText() {
		return m_text;
	}
	
	/**
	 * Sets the text expression - Any text set before will be removed.
	 */
	
	public void setText(GXFlowObject text) {
		// Removing the previous expression from the table keeps unused text objects from staying
		// registered.
		if (m_text != null) {
			m_text.removeObjectFromTable();
		}
		m_text = text;
	}
	
	public void setTextValue(String textVal) {
		// An existing free-text expression is reused; any other kind is removed first and replaced
		// with a new one. Example: a non-free-text expression is dropped from the table, a new
		// GXFreeTextExpression is created, and then its text is set to textVal.
		if ((m_text == null) || (m_text instanceof GXFreeTextExpression == false)) {
			setText(null);
		}
		if (m_text == null) {
			setText(new GXFreeTextExpression(getObjectTable()));
		}
		((GXFreeTextExpression)m_text).setFreeText(textVal);
	}
	
	public GXScreenAreaType[] getAvailableScreenAreaTypes() {
		// Only these three area types are offered in the area-type selector.
		GXScreenAreaType[] list = { GXScreenAreaType.Position,GXScreenAreaType.Field ,GXScreenAreaType.Rectangle};
		return list;
	}
	
	/**
	 * The argument is ignored; whatever text is present is removed.
	 */
	public void removeText(GXFlowObject object) {
		setText(null);
	}
	
	public void removeObjectFromTable() {
		super.removeObjectFromTable();
		// The nested text leaves the table together with this expression.
		setText(null);
	}
	
	public GXITextWrapperTree getTextContent(GXITextFactory factory,GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this,provider);
		html.add(super.getMaskHtml(factory, html));
		html.add(factory.newExpression(" Content(",html));
		
		// The provider carries "setText" and "removeText", so the rendered parameter is edited
		// through those methods by name.
		html.add(getFlowParameterText(getText(),"text",factory,new GXTextProvider(getId(),null,getSetterName(),getRemoverName()))
				);
		
		html.add(factory.newExpression(") in ",html));
		
		// Changing the area type goes through setArea, with an empty remover name because an area
		// is always required.
		html.add(getTypesLinkText(GXScreenAreaType.fromType(getArea()),"Area Type",factory,new GXTextProvider(getId(),null,"setArea",""),getAvailableScreenAreaTypes()));		
		
		html.add(getAreaText(factory));
		return html;
	}
	
	@Override
	public String getSetterName() {
		return "setText";
	}
	
	@Override
	public String getRemoverName() {
		return "removeText";
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (!(obj instanceof GXIsTextInScreenExpression))
			return false;
		GXIsTextInScreenExpression other = (GXIsTextInScreenExpression) obj;
		// Combines the superclass comparison with equality of the nested text expression.
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(getText(),
				other.getText()).isEquals();
	}
}
