/*
 * Flow expression that reads the display attributes of one screen field at run time and returns
 * them as a structured element, or only one chosen part of that element. asSchema builds and
 * caches a fixed schema: six flag entries, the content, and two color sub-structures.
 * evaluateInner fills a fresh element of that schema from the field that the screen area resolves
 * through the path runtime context. The area starts as a field area and can be replaced by a
 * position area. An optional selected-schema expression narrows both the returned value and
 * getSchema to one child, and removing this object from the table also removes the area and
 * selected-schema objects it holds.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.runtime.field.GXBlockModeCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.util.flow.GXExpressionSchemaElement;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXGetValueExpression;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXISchemaElementsContainer;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextProvider;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXGetFieldAttributeExpression extends GXObjectResultExpression implements GXIScreenAreaExpression,
		GXISchemaElementsContainer
{

	private static final long serialVersionUID = 1L;

	/**
	 * These constants serve as the schema child names, the lookup keys in addChildToElement and
	 * part of each child id, so the same string must be used in asSchema and in evaluateInner.
	 */
	public static final String CONTENT = "content";
	public static final String COLOR = "color";
	public static final String COLOR_CODE = "colorCode";
	public static final String IS_PROTECTED = "isProtected";
	public static final String IS_HIDDEN = "isHidden";
	public static final String IS_INTENSIFIED = "isIntensified";
	public static final String IS_REVERSED_VIDEO = "isReversedVideo";
	public static final String IS_BLINKING = "isBlinking";
	public static final String IS_UNDERLINED = "isUnderlined";
	public static final String BACKGROUND_COLOR = "backgroundColor";
	public static final String FOREGROUND_COLOR = "foregroundColor";

	/**
	 * Created lazily by getArea as a field area, and removed from the object table when it is
	 * replaced or when this expression is removed.
	 */
	private GXFlowObject m_area;
	/**
	 * Built once by asSchema and then reused, so its children never change after the first call;
	 * refreshFieldName dereferences it, so asSchema must have run before it.
	 */
	private GXExpressionSchemaElement m_schemaElement;
	/**
	 * When this holds at least one child, evaluateInner, getSchema and getTextContent all narrow
	 * to the schema it selects.
	 */
	private GXGetValueExpression m_selectedSchema;

	public GXGetFieldAttributeExpression(GXFlowObjectTable table)
	{
		super(table);
	}

	@Override
	public GXExpressionSchemaElement asSchema()
	{
		// The tree is built on the first call only, but the name is refreshed on every call
		// because the area can change between calls.
		if (m_schemaElement == null)
		{
			m_schemaElement = new GXExpressionSchemaElement(this);
			m_schemaElement.setIsArray(false);
			m_schemaElement.setIsStructure(true);

			m_schemaElement.addChild(newSchema(3, IS_PROTECTED, null, IS_PROTECTED,
					false, false, null));
			m_schemaElement.addChild(newSchema(3, IS_HIDDEN, null, IS_HIDDEN,
					false, false, null));
			m_schemaElement.addChild(newSchema(3, IS_INTENSIFIED, null,
					IS_INTENSIFIED, false, false, null));
			m_schemaElement.addChild(newSchema(3, IS_REVERSED_VIDEO, null,
					IS_REVERSED_VIDEO, false, false, null));
			m_schemaElement.addChild(newSchema(3, IS_BLINKING, null, IS_BLINKING,
					false, false, null));
			m_schemaElement.addChild(newSchema(3, IS_UNDERLINED, null,
					IS_UNDERLINED, false, false, null));
			m_schemaElement.addChild(newSchema(0, CONTENT, null, CONTENT, false,
					false, null));

			GXSchemaElement backgroundSchema = getColorSchema(BACKGROUND_COLOR);
			m_schemaElement.addChild(backgroundSchema);

			GXSchemaElement foregroundSchema = getColorSchema(FOREGROUND_COLOR);
			m_schemaElement.addChild(foregroundSchema);
		}

		refreshFieldName();

		return m_schemaElement;
	}

	/**
	 * For example, the name becomes "Attributes" followed by the area's toString when the area is
	 * a field area that has a field, and stays "Attributes" for a position area or an unset field.
	 */
	public void refreshFieldName()
	{
		StringBuffer fieldName = new StringBuffer("Attributes");

		if (getArea() instanceof GXFieldArea)
		{
			if (((GXFieldArea) getArea()).getField() != null)
			{
				fieldName.append(getArea().toString());
			}
		}

		m_schemaElement.setName(fieldName.toString());
	}

	/**
	 * The color name is passed as the prefix of both children, so their ids stay distinct. For
	 * example, with an id of "7" this gives "7_backgroundColor_colorCode" and
	 * "7_foregroundColor_colorCode".
	 */
	private GXSchemaElement getColorSchema(String name)
	{
		GXSchemaElement backgroundSchema = newSchema(0, name, null, name, true,
				false, null);
		backgroundSchema.addChild(newSchema(0, COLOR_CODE, name, COLOR_CODE, false,
				false, null));
		backgroundSchema.addChild(newSchema(0, COLOR, name, COLOR, false, false,
				null));
		return backgroundSchema;
	}

	/**
	 * The id is this expression's id, then the optional prefix, then the name, joined by
	 * underscores. For example, id "7" with a null prefix and name "isHidden" gives "7_isHidden".
	 * Note that the GXSchemaElement constructor takes isArray before isStructure, which is the
	 * reverse of this method's parameter order.
	 */
	public GXSchemaElement newSchema(int elementType, String name, String prefix, String desc, boolean isStructure,
			boolean isArray, String guiType)
	{
		GXSchemaElement schema = new GXSchemaElement(name, desc, null, isArray, isStructure);
		StringBuffer sb = new StringBuffer();
		sb.append(getId()).append("_");
		if (prefix != null)
		{
			sb.append(prefix).append("_");
		}
		sb.append(name);
		schema.setId(sb.toString());
		schema.setGuiType(guiType);
		schema.setDataType(elementType);
		return schema;
	}

	@Override
	protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
	{
		// A new element is created on every evaluation, so results from earlier runs are not
		// shared.
		GXElement element = asSchema().createElement();
		GXElementList reply = new GXElementList();

		// The context must be a path runtime context, otherwise the cast throws
		// ClassCastException.
		GXIPathRuntimeContext pathCtxt = (GXIPathRuntimeContext) context;

		GXIField field = getScreenArea().getField(pathCtxt);

		if (field == null)
		{
			// No field resolved means the result is null rather than an empty list.
			return null;
		}

		// Only block-mode common data is handled; any other data type fails this cast.
		GXBlockModeCommonFieldData data = (GXBlockModeCommonFieldData) field.getCommonData();

		// The protected flag comes from the field itself, while the other five flags come from its
		// common data.
		addChildToElement(element, IS_PROTECTED, field.isProtected());
		addChildToElement(element, IS_HIDDEN, data.isHidden());
		addChildToElement(element, IS_INTENSIFIED, data.isIntensified());
		addChildToElement(element, IS_REVERSED_VIDEO, data.isReversedVideo());
		addChildToElement(element, IS_BLINKING, data.isBlinking());
		addChildToElement(element, IS_UNDERLINED, data.isUnderlined());
		// The content is read through the area again instead of from the resolved field.
		addChildToElement(element, CONTENT, getScreenArea().getContent(pathCtxt));

		element.addChild(getColorElement(element, data.getBackgroundColor(), BACKGROUND_COLOR));
		element.addChild(getColorElement(element, data.getForegroundColor(), FOREGROUND_COLOR));

		// When a selection exists, only the first element matching the selected schema anywhere in
		// the tree is returned; otherwise the whole attribute structure is returned.
		if (m_selectedSchema != null && m_selectedSchema.getChildCount() > 0)
		{
			GXElement ret = element.getChildrenByTypeRecursive(
					m_selectedSchema.getSelectedSchema()).get(0);
			reply.addElement(ret);
		}
		else
		{
			reply.addElement(element);
		}

		return reply;
	}

	/**
	 * This makes the same choice as evaluateInner, so the declared schema matches the shape of the
	 * value that is returned.
	 */
	public GXSchemaElement getSchema()
	{
		GXSchemaElement schema;
		if (m_selectedSchema != null && m_selectedSchema.getChildCount() > 0)
		{
			schema = m_selectedSchema.asSchema();
		}
		else
		{
			schema = asSchema();
		}

		return schema;
	}

	/**
	 * The previous selection is removed from the table before it is replaced. A non-null argument
	 * must be a GXGetValueExpression, while null simply clears the selection.
	 */
	public void setSelectedSchema(GXFlowObject selected)
	{
		if (m_selectedSchema != null)
		{
			m_selectedSchema.removeObjectFromTable();
		}
		m_selectedSchema = (GXGetValueExpression) selected;
	}

	/**
	 * This creates an empty selection on first use. After that the field is non-null, which turns
	 * the text label from "screen" into the quoted selected text.
	 */
	public GXGetValueExpression getSelectedSchema()
	{
		if (m_selectedSchema == null)
		{
			m_selectedSchema = new GXGetValueExpression(getObjectTable());
		}
		return m_selectedSchema;
	}

	@Override
	public GXSchemaElement[] getSchemes()
	{
		return new GXSchemaElement[] { asSchema() };
	}

	/**
	 * The cascade keeps the owned area and selection from staying behind in the table after this
	 * expression is removed.
	 */
	@Override
	public void removeObjectFromTable()
	{
		super.removeObjectFromTable();
		if (m_selectedSchema != null)
		{
			m_selectedSchema.removeObjectFromTable();
		}
		if (m_area != null)
		{
			m_area.removeObjectFromTable();
		}
	}

	/**
	 * The color child's definition is found by name in the element's schema, so the name must be
	 * one of the color structures added in asSchema. The raw int is stored as the code, and
	 * GXTestScreenAttributeExpression.getColorString supplies the text.
	 */
	private GXElement getColorElement(GXElement element, int color, String name)
	{
		GXElement child = element.getDefinition().getFirstChildByName(name).createElement();
		addChildToElement(child, COLOR_CODE, color);
		addChildToElement(child, COLOR, GXTestScreenAttributeExpression.getColorString(color));
		return child;

	}

	/**
	 * The value is stored as given under the schema child of that name, so every name passed here
	 * must exist in the definition built by asSchema.
	 */
	private void addChildToElement(GXElement element, String name, Object value)
	{
		GXElement child = element.getDefinition().getFirstChildByName(name).createElement();
		child.setValue(value);
		element.addChild(child);
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXGetFieldAttributeExpression(table);
	}

	@Override
	public GXFlowObject getArea()
	{
		if (m_area == null)
		{
			m_area = new GXFieldArea(getObjectTable());
		}
		return m_area;
	}

	@Override
	public GXIScreenArea getScreenArea()
	{
		return (GXIScreenArea) getArea();
	}

	/**
	 * The old area is removed from the table only when the new one differs by equals, so setting
	 * the same area again keeps it registered.
	 */
	@Override
	public void setArea(GXFlowObject area)
	{
		if (m_area != null && !m_area.equals(area))
		{
			m_area.removeObjectFromTable();
		}

		m_area = area;
	}

	@Override
	public void setArea(int area)
	{
		// The int is mapped to a screen area type, which then creates a new area object in this
		// table.
		setArea(GXITestAttributeExpression.GXScreenAreaType.fromInt(area).toFlowObject(getObjectTable()));
	}

	@Override
	public GXITestAttributeExpression.GXScreenAreaType[] getAvailableScreenAreaTypes()
	{
		GXITestAttributeExpression.GXScreenAreaType[] list = { GXITestAttributeExpression.GXScreenAreaType.Position,
				GXITestAttributeExpression.GXScreenAreaType.Field };
		return list;
	}

	@Override
	public GXITextWrapperTree getAreaText(GXITextFactory factory)
	{
		return getArea().getText(factory, getArea());

	}

	/**
	 * For example, with no selection the text reads "Get screen attribute from ", followed by a
	 * link for choosing the area type that calls setArea, followed by the area's own text.
	 */
	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
	{

		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

		String name = m_selectedSchema == null ? "screen" : "'" + m_selectedSchema.getSelectedSchemaTextContent()
				+ "'";

		html.add(factory.newExpression("Get " + name + " attribute from ", html));
		html.add(getTypesLinkText(
				GXITestAttributeExpression.GXScreenAreaType.fromType(getArea()),
				"Area",
				factory,
				new GXTextProvider(getId(), null, "setArea", getRemoverName()),
				getAvailableScreenAreaTypes()));

		html.add(getAreaText(factory));

		return html;
	}

	@Override
	protected void copyAttributes(GXFlowObject from, GXFlowObject to, GXFlowObjectTable table)
	{
		super.copyAttributes(from, to, table);
		// getSelectedSchema creates a selection on the source when it has none, so the copy always
		// receives a deep-copied selection in the target table.
		GXFlowObject copy = ((GXGetFieldAttributeExpression) from).getSelectedSchema().copyDeep(table);

		((GXGetFieldAttributeExpression) to).setSelectedSchema(copy);
	}
}
