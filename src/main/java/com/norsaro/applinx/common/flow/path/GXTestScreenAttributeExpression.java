/*
 * A Boolean path expression that tests one attribute of a host field: protection, block-mode
 * display flags, foreground or background color, text content, or numeric content. trueEval gets
 * the field from the configured screen area through the path context, then switches on
 * m_attribute. m_color, m_contains, m_numericComparison and m_content matter only to the
 * attributes that read them. The getTextContent family builds the designer text, whose links carry
 * this object's id and the names of setter and remover methods (setAttribute, setColor, setArea,
 * setNumericComparison, setContent, removeContent, toggleContains).
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.runtime.field.GXBlockModeCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXExtractNumberExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextFactory;
import com.norsaro.util.flow.GXTextProvider;
import com.norsaro.util.flow.GXTextWrapperTree;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Expression that tests the value of some attribute of the screen (or, host area within the screen)
 *
 * @see GXITestAttributeExpression
 */
public class GXTestScreenAttributeExpression
	extends GXAbstractTestScreenExpression
	implements GXITestAttributeExpression
{
	private static final long serialVersionUID = 1L;

	// attribute 1 is "protected"
	private int m_attribute = IS_PROTECTED;
	// color 7 is white
	private int m_color = COLOR_WHITE;
    /**
     * Defaults to an equality comparison; only NUMERIC_CONTENT reads it.
     */
    private int m_numericComparison = GXNumericContentTypes.EQUAL_TO.getId();
	/**
	 * Evaluated to a string for CONTENT and NUMERIC_CONTENT; trueEval casts it to
	 * GXObjectResultExpression, so it must be set to one before those attributes are evaluated.
	 */
	private GXFlowObject m_content;
	/**
	 * Area types offered in the designer's Area link. Attribute tests can be bound to a position
	 * or a field.
	 */
	private GXScreenAreaType m_availableScreenAreaTypes[] = new GXScreenAreaType [] {
		GXScreenAreaType.Position,
		GXScreenAreaType.Field
	};
	/**
	 * true gives substring matching for CONTENT; false gives exact matching. Both sides are
	 * trimmed either way.
	 */
	private boolean m_contains = true;

	public GXTestScreenAttributeExpression(boolean mask, GXFlowObjectTable table){
		super(mask, table);
		// Every new instance starts with a field area on the same object table.
		setArea(new GXFieldArea(getObjectTable()));
	}

	public GXTestScreenAttributeExpression(GXFlowObjectTable table){
		// Same as the two-argument constructor with mask set to true.
		this(true, table);
	}

	/**
	 * @see GXFlowObject#newFlowObject()
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXTestScreenAttributeExpression(true, table);
	}

	/**
	 * Test expression evaluation.
	 *
	 * @see com.norsaro.util.flow.GXBooleanExpression#trueEval
	 */
	public boolean trueEval(GXIRuntimeContext context)
		throws Exception
	{
		GXIPathRuntimeContext pathCtxt = (GXIPathRuntimeContext)context;
        // If the area resolves to no field, the test is false whatever attribute is chosen.
        GXIField field = getScreenArea().getField(pathCtxt);
        if (field == null) {
        	return false;
        }

        GXCommonFieldData data = field.getCommonData();
        switch (m_attribute) {
        case IS_PROTECTED: // protected
        	return field.isProtected();
        case IS_HIDDEN: // hidden
     	    // Hidden, intensified, reversed video, blinking and underlined are read only from
     	    // block-mode field data; any other data kind always gives false for these flags.
     	    if (data instanceof GXBlockModeCommonFieldData) {
   		    	return (((GXBlockModeCommonFieldData)data).isHidden());
     	    } else {
     		    return false;
     	    }
        case IS_INTENSIFIED: // intensified
    	    if (data instanceof GXBlockModeCommonFieldData) {
    	    	return (((GXBlockModeCommonFieldData)data).isIntensified());
    	    } else {
    		    return false;
    	    }
        case IS_REVERSED_VIDEO: // reversed video
    	    if (data instanceof GXBlockModeCommonFieldData) {
    	    	return (((GXBlockModeCommonFieldData)data).isReversedVideo());
    	    } else {
    		    return false;
    	    }
        case IS_BACKGROUND_COLOR: // background color
        	int bgColor = data.getBackgroundColor();
        	// Writes the actual color name to the debug log before comparing the raw value with
        	// m_color. The area text comes from the default text factory.
        	pathCtxt.writeDebugLog("Background color of " + getAreaText(GXTextFactory.get()) + " is " + getColorString(bgColor) + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        	return (bgColor == getColor());
        case IS_FOREGROUND_COLOR: // foreground color
        	int fgColor = data.getForegroundColor();
        	pathCtxt.writeDebugLog("Foreground color of " + getAreaText(GXTextFactory.get()) + " is " + getColorString(fgColor) + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        	return (fgColor == getColor());
        case CONTENT: // content
        	// Example: a field holding "  ACCT 123 " matches the text "ACCT" in contains mode. It
        	// matches in exact mode only against "ACCT 123".
        	String currText = field.getContent();
        	String text = ((GXObjectResultExpression)m_content).evaluateString(context);
			if (isContains()) {
				return GXStringUtil.contains(currText.trim(), text.trim());
			} else {
				return (currText.trim().equals(text.trim()));
			}
        case IS_BLINKING: // blinking
        	if (data instanceof GXBlockModeCommonFieldData) {
        		return (((GXBlockModeCommonFieldData)data).isBlinking());
        	} else {
        		return false;
        	}
        case IS_UNDERLINED: // underlined
        	if (data instanceof GXBlockModeCommonFieldData) {
        		return (((GXBlockModeCommonFieldData)data).isUnderlined());
        	} else {
        		return false;
        	}
        case NUMERIC_CONTENT: // numeric content
        	String fieldText = field.getContent();
        	// Both sides go through number extraction, and either side failing the numeric check
        	// makes the test false. Each side is then rounded to a long, so a field of "12.6"
        	// becomes 13 and equals the text "13".
        	fieldText = GXExtractNumberExpression.extractNumber(fieldText);
        	if (!GXStringUtil.isDoubleNumeric(fieldText)) {
        		return false;
        	}
        	long fieldNumber = Math.round(Double.valueOf(fieldText).doubleValue());
        	text = ((GXObjectResultExpression)m_content).evaluateString(context);
        	text = GXExtractNumberExpression.extractNumber(text);
        	if (!GXStringUtil.isDoubleNumeric(text)) {
        		return false;
        	}
        	long currNumber = Math.round(Double.valueOf(text).doubleValue());
            // The stored id is mapped to its comparison, with the field on the left: under
            // LESS_THEN, a field of 5 and a text of 10 give true.
            GXNumericContentTypes numericType = GXNumericContentTypes.fromInt(getNumericComparison());
        	switch(numericType) {
               case EQUAL_TO:
                    return (fieldNumber == currNumber);
               case LESS_THEN:
                    return (fieldNumber < currNumber);
               case LESS_THEN_OR_EQUAL_TO:
                    return (fieldNumber <= currNumber);
               case GREATER_THEN_OR_EQUAL_TO:
                    return (fieldNumber >= currNumber);
               case GREATER_THEN:
                    return (fieldNumber > currNumber);
               case NOT_EQUAL_TO:
                    return (fieldNumber!= currNumber);
               default:
               	    return false;
        	}
        default:
        	// An attribute id outside the handled constants evaluates to false.
        	return false;
        }
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.norsaro.applinx.common.flow.path.GXITestAttributeExpression#getAttribute()
	 **/
	public int getAttribute() {
		return m_attribute;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.norsaro.applinx.common.flow.path.GXITestAttributeExpression#setAttribute(int)
	 **/
	public void setAttribute(int attribute) {
		m_attribute = attribute;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.norsaro.applinx.common.flow.path.GXITestAttributeExpression#getColor()
	 **/
	public int getColor() {
		return m_color;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.norsaro.applinx.common.flow.path.GXITestAttributeExpression#setColor(int)
	 **/
	public void setColor(int color) {
		m_color = color;
	}

	public void setNumericComparison(int numericComparison) {
		m_numericComparison = numericComparison;
	}

	public int getNumericComparison() {
		return m_numericComparison;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.norsaro.applinx.common.flow.path.GXITestAttributeExpression#isNumericAttribute()
	 **/
	public boolean isNumericAttribute() {
		// copyAttributes uses this to decide whether the numeric comparison is copied.
		return (m_attribute == NUMERIC_CONTENT);
	}


	/**
	 * {@inheritDoc}
	 *
	 * @see com.norsaro.applinx.common.flow.path.GXITestAttributeExpression#isColorAttribute()
	 **/
	public boolean isColorAttribute() {
		// copyAttributes uses this to decide whether m_color is copied.
		return (m_attribute == IS_FOREGROUND_COLOR) || (m_attribute == IS_BACKGROUND_COLOR);
	}

	/**
	 * @see GXAbstractTestScreenExpression#copyAttributes(com.norsaro.util.flow.GXFlowObject, com.norsaro.util.flow.GXFlowObject, com.norsaro.util.flow.GXFlowObjectTable)
	 */
	public void copyAttributes(GXFlowObject objA, GXFlowObject objB,
			GXFlowObjectTable table) {
		// The attribute is always copied. Color is copied only for a color attribute and the
		// numeric comparison only for NUMERIC_CONTENT. This method does not copy content or the
		// contains flag.
		super.copyAttributes(objA, objB, table);

		GXITestAttributeExpression expA = (GXITestAttributeExpression) objA;
		GXITestAttributeExpression expB = (GXITestAttributeExpression) objB;

		expB.setAttribute(expA.getAttribute());

		if (expA.isColorAttribute()) {
			expB.setColor(expA.getColor());
		}

		if (expA.isNumericAttribute()) {
			expB.setNumericComparison(expA.getNumericComparison());
		}
	}

	public GXFlowObject getContent() {
		return m_content;
	}

	/**
	 * Set the content of the field.
	 *
	 * @param content An GXFlowObject that represents the content.
	 */
	public void setContent(GXFlowObject content) {
		// The previous content object is removed from the flow object table before it is replaced,
		// so setContent(null) also drops it from the table.
		if (m_content != null) {
			m_content.removeObjectFromTable();
		}
		m_content = content;
	}

	/**
	 * Remove the content from the field.
	 */
	public void removeContent(GXFlowObject content) {
		// The argument is ignored; whatever content is set gets cleared.
		setContent(null);
	}

	public boolean isContentEnabled() {
	    return false;
	}

	/**
	 * @see com.norsaro.applinx.common.flow.path.GXITestAttributeExpression#getAvailableScreenAreaTypes()
	 */
	public GXScreenAreaType[] getAvailableScreenAreaTypes() {
		// Returns the stored array itself, not a copy.
		return m_availableScreenAreaTypes;
	}

	public void setAvailableScreenAreaTypes(GXScreenAreaType[] availableScreenAreaTypes) {
		this.m_availableScreenAreaTypes = availableScreenAreaTypes;
	}

	/**
	 * Maps the color constants to display names, with "Unknown Color" for any other value. The
	 * same names appear in the debug log and in the Color link.
	 */
	public static String getColorString(int color) {
		switch (color) {
			case COLOR_BLACK:
				return "Black"; //$NON-NLS-1$
			case COLOR_BLUE:
				return "Blue"; //$NON-NLS-1$
			case COLOR_GREEN:
				return "Green"; //$NON-NLS-1$
			case COLOR_CYAN:
				return "Cyan"; //$NON-NLS-1$
			case COLOR_RED:
				return "Red"; //$NON-NLS-1$
			case COLOR_MAGENTA:
				return "Magenta"; //$NON-NLS-1$
			case COLOR_BROWN:
				return "Brown"; //$NON-NLS-1$
			case COLOR_WHITE:
				return "White"; //$NON-NLS-1$
			case COLOR_GRAY:
				return "Gray"; //$NON-NLS-1$
			case COLOR_LIGHT_BLUE:
				return "Light Blue"; //$NON-NLS-1$
			case COLOR_LIGHT_GREEN:
				return "Light Green"; //$NON-NLS-1$
			case COLOR_LIGHT_CYAN:
				return "Light Cyan"; //$NON-NLS-1$
			case COLOR_LIGHT_RED:
				return "Light Red"; //$NON-NLS-1$
			case COLOR_LIGHT_MAGNETA:
				return "Light Magenta"; //$NON-NLS-1$
			case COLOR_LIGHT_YELLOW:
				return "Light Yellow"; //$NON-NLS-1$
			case COLOR_LIGHT_WHITE:
				return "High Intensity White"; //$NON-NLS-1$
			default:
				return "Unknown Color"; //$NON-NLS-1$
		}
	}

	/**
	 * @see com.norsaro.applinx.common.flow.path.GXAbstractTestScreenExpression#getTextContent()
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		// Each attribute id selects a text layout: flag attributes share one, the two colors share
		// another, and content and numeric content each have their own. An unknown id yields an
		// empty tree.
		switch (getAttribute()) {
		case IS_PROTECTED:
			return getAttributeHtml(factory, provider, "Protected"); //$NON-NLS-1$
		case IS_HIDDEN:
			return getAttributeHtml(factory, provider, "Hidden"); //$NON-NLS-1$
		case IS_INTENSIFIED:
			return getAttributeHtml(factory, provider, "Intensified"); //$NON-NLS-1$
		case IS_REVERSED_VIDEO:
			return getAttributeHtml(factory, provider, "Reversed Video"); //$NON-NLS-1$
		case IS_BACKGROUND_COLOR:
			return getColorHtml(factory, provider, false);
		case IS_FOREGROUND_COLOR:
			return getColorHtml(factory, provider, true);
		case CONTENT:
			return getContentHtml(factory, provider);
		case IS_BLINKING:
			return getAttributeHtml(factory, provider, "Blinking"); //$NON-NLS-1$
		case IS_UNDERLINED:
			return getAttributeHtml(factory, provider, "Underlined"); //$NON-NLS-1$
		case NUMERIC_CONTENT:
			return getNumericContentHtml(factory, provider);
		default:
			return new GXTextWrapperTree(this, provider);
		}
	}

	/**
	 * @see com.norsaro.applinx.common.flow.path.GXAbstractTestScreenExpression#removeObjectFromTable()
	 */
	public void removeObjectFromTable() {
		// Removing this expression from the table also removes and clears its content.
		super.removeObjectFromTable();
		setContent(null);
	}

	private GXITextWrapperTree getContentHtml(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

		// Layout: mask, Attribute link, "(", Contains/Exact toggle, content parameter, ") in ",
		// Area link, area text.
		html.add(super.getMaskHtml(factory, html));
		html.add(getTypesLinkText(
			GXScreenAttributeType.fromInt(getAttribute()).toString(),
			"Attribute", //$NON-NLS-1$
			factory,
			new GXTextProvider(getId(), null, "setAttribute", ""), //$NON-NLS-1$ //$NON-NLS-2$
			GXScreenAttributeType.values()));
		html.add(factory.newExpression("(", html)); //$NON-NLS-1$
		// The toggle link names toggleContains as its setter, which flips m_contains when
		// activated.
		html.add(getFlowParameterToggle(getContainsToggleText(), factory, new GXTextProvider(getId(), getId(), "toggleContains", getRemoverName()))); //$NON-NLS-1$
		html.add(factory.newExpression(" ", html)); //$NON-NLS-1$
		html.add(getFlowParameterText(getContent(), "text", factory, new GXTextProvider(getId(), null, getSetterName(), getRemoverName()))); //$NON-NLS-1$
		html.add(factory.newExpression(") in ", html)); //$NON-NLS-1$
		html.add(getTypesLinkText(
				GXScreenAreaType.fromType(getArea()),
				"Area", //$NON-NLS-1$
				factory,
				new GXTextProvider(getId(), null, "setArea", getRemoverName()), //$NON-NLS-1$
				getAvailableScreenAreaTypes()));
		html.add(getAreaText(factory));
		return html;
	}

	private String getContainsToggleText() {
		if(isContains()) {
			return "Contains";
		} else {
			return "Exact";
		}
	}

	public void toggleContains(GXFlowObject flow) {
		// Flips between contains and exact matching; the flow argument is not used.
		setContains(!isContains());
	}

	private GXITextWrapperTree getNumericContentHtml(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

		html.add(super.getMaskHtml(factory, html));
		html.add(getTypesLinkText(
				GXScreenAttributeType.fromInt(getAttribute()).toString(),
				"Attribute", //$NON-NLS-1$
				factory,
				new GXTextProvider(getId(), null, "setAttribute", ""), //$NON-NLS-1$ //$NON-NLS-2$
				GXScreenAttributeType.values()));
		html.add(factory.newExpression("(", html)); //$NON-NLS-1$
		// The numeric layout replaces the contains toggle with a link that picks the comparison,
		// whose setter is setNumericComparison.
		html.add(getTypesLinkText(GXNumericContentTypes.fromInt(getNumericComparison()).toString(),
				"NumericComparison", factory, new GXTextProvider(getId(), null, "setNumericComparison", getRemoverName()), //$NON-NLS-1$ //$NON-NLS-2$
				GXNumericContentTypes.values()));
		html.add(factory.newExpression(" ", html)); //$NON-NLS-1$
		html.add(getFlowParameterText(getContent(), "text", factory, new GXTextProvider(getId(), null, getSetterName(), getRemoverName()))); //$NON-NLS-1$
		html.add(factory.newExpression(") in ", html)); //$NON-NLS-1$
		html.add(getTypesLinkText(
				GXScreenAreaType.fromType(getArea()),
				"Area", //$NON-NLS-1$
				factory,
				new GXTextProvider(getId(), null, "setArea", getRemoverName()), //$NON-NLS-1$
				getAvailableScreenAreaTypes()));
		html.add(getAreaText(factory));
		return html;
	}


	private GXITextWrapperTree getAttributeHtml(GXITextFactory factory, GXITextProvider provider, String attribute) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

		html.add(super.getMaskHtml(factory, html));
		// The flag layout prefixes a space to the attribute name and has no parenthesized operand.
		html.add(getTypesLinkText(
			" " + GXScreenAttributeType.fromInt(getAttribute()).toString(), //$NON-NLS-1$
			"Attribute", //$NON-NLS-1$
			factory,
			new GXTextProvider(getId(), null, "setAttribute", ""), //$NON-NLS-1$ //$NON-NLS-2$
			GXScreenAttributeType.values()));
		html.add(factory.newExpression(" in ", html)); //$NON-NLS-1$
		html.add(getTypesLinkText(
				GXScreenAreaType.fromType(getArea()),
				"Area", //$NON-NLS-1$
				factory,
				new GXTextProvider(getId(), null, "setArea", getRemoverName()), //$NON-NLS-1$
				getAvailableScreenAreaTypes()));
		html.add(getAreaText(factory));
		return html;
	}

	private GXITextWrapperTree getColorHtml(GXITextFactory factory, GXITextProvider provider, boolean isForeground) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

		html.add(super.getMaskHtml(factory, html));
		// The label comes from isForeground rather than from the attribute type's name, giving
		// "Foreground Color" or "Background Color".
		StringBuffer colorText = new StringBuffer(isForeground ? "Foreground" : "Background").append(" Color"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		html.add(getTypesLinkText(
				colorText.toString(),
				"Attribute", //$NON-NLS-1$
				factory,
				new GXTextProvider(getId(), null, "setAttribute", ""), //$NON-NLS-1$ //$NON-NLS-2$
				GXScreenAttributeType.values()));
		html.add(factory.newExpression("(", html)); //$NON-NLS-1$
		html.add(getTypesLinkText(
				getColorString(getColor()),
				"Color", //$NON-NLS-1$
				factory,
				new GXTextProvider(getId(), null, "setColor", getRemoverName()), //$NON-NLS-1$
				GXScreenAttributeTypeColors.values()));
		html.add(factory.newExpression(") in ", html)); //$NON-NLS-1$
		html.add(getTypesLinkText(
				GXScreenAreaType.fromType(getArea()),
				"Area", //$NON-NLS-1$
				factory,
				new GXTextProvider(getId(), null, "setArea", getRemoverName()), //$NON-NLS-1$
				getAvailableScreenAreaTypes()));
		html.add(getAreaText(factory));
		return html;
	}

	public String getSetterName() {
		// Names the setContent method of this class; content parameter links use it as their
		// setter.
		return "setContent"; //$NON-NLS-1$
	}

	public String getRemoverName() {
		// Names the removeContent method of this class; links use it as their remover.
		return "removeContent"; //$NON-NLS-1$
	}

	public void setContains(boolean contains) {
		m_contains = contains;
	}

	public boolean isContains() {
		return m_contains;
	}

	/**
         * @see com.norsaro.applinx.common.flow.path.GXAbstractTestScreenExpression#equals(java.lang.Object)
         **/
        		public boolean equals(Object obj) {
        			if (obj == null) {
					return false;
                                }
                                else if (obj == this) {
					return true;
                                }
                                else if (!(obj instanceof GXTestScreenAttributeExpression)) {
        				return false;
        			}
        			else {
        				GXTestScreenAttributeExpression other = (GXTestScreenAttributeExpression)obj;
                                        // Equality combines the superclass check with color,
                                        // attribute and content. Color is compared even when the
                                        // attribute is not a color attribute.
                                        return new EqualsBuilder().appendSuper(super.equals(obj))
                                        .append(getColor(), other.getColor())
        				.append(getAttribute(), other.getAttribute())
					.append(getContent(), other.getContent())
                                        .isEquals();
        			}
        		}


}
