/*
 * Builds, at run time, one element that describes the host screen the path context is on: whether
 * a window is shown, the height and width, the window title, the cursor row and column, and the
 * application field under the cursor. The element is shaped by a schema from GXFlowSchemaUtil that
 * asSchema builds once and caches. Each child is created by looking up its name in that schema, so
 * the names used here must match the schema's child names. When a selected-schema sub-expression
 * with children is set, evaluation and getSchema narrow the result to that part of the schema.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.flow.GXExpressionSchemaElement;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXGetValueExpression;
import com.norsaro.util.flow.GXIConstantExpression;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXISchemaElementsContainer;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXIWizardRevisedExpression;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXScreenPropertiesExpression extends GXObjectResultExpression implements GXIConstantExpression,
		GXIWizardRevisedExpression, GXISchemaElementsContainer {
	private static final long		serialVersionUID	= 1L;
	/**
	 * Cached output schema, built lazily by asSchema.
	 */
	private GXExpressionSchemaElement	m_schemaElement;
	/**
	 * Optional sub-expression that picks one part of the properties schema; it is registered in
	 * the object table, so it is removed from there when replaced or when this expression is
	 * removed.
	 */
	private GXGetValueExpression	m_selectedSchema;

	/**
	 * Constructor
	 * 
	 * @param objectTable The {@link GXFlowObjectTable} of the flow associated
	 *            with this object.
	 */
	public GXScreenPropertiesExpression(GXFlowObjectTable objectTable) {
		super(objectTable);
	}

	/**
	 * Returns a GXExpressionSchemaElement that represents the output
	 * schema for the schema element.
	 */
	public GXExpressionSchemaElement asSchema() {
		if (m_schemaElement == null) {
			m_schemaElement = GXFlowSchemaUtil.createScreenPropertiesSchema(this);
		}
		return m_schemaElement;
	}


	/**
	 * @see com.norsaro.util.flow.GXObjectResultExpression#evaluateInner(com.norsaro.util.flow.GXIRuntimeContext)
	 */
	protected GXElementList evaluateInner(GXIRuntimeContext runtimeContext) throws Exception {
		GXElement element = asSchema().createElement();
		GXElementList reply = new GXElementList();
		GXIPathRuntimeContext pathCtxt = ((GXIPathRuntimeContext) runtimeContext);
		GXRuntimeScreen screen = pathCtxt.getRuntimeScreen();

		boolean isWindow = screen.hasWindow();
		addChildToElement(element, "Is Window", isWindow);
		// Screen Size is a nested element: it is created from its own child definition, filled,
		// and only then attached to the root element.
		GXElement screenSize = element.getDefinition().getFirstChildByName("Screen Size").createElement();
		// Height and width are passed the window flag, so they describe the window when one is
		// shown and the whole screen otherwise.
		addChildToElement(screenSize, "Height", screen.getHeight(isWindow));
		addChildToElement(screenSize, "Width", screen.getWidth(isWindow));
		element.addChild(screenSize);
		if (screen.hasWindow()) {
			addChildToElement(element, "Window Title", screen.getLastWindow().getTitle());
		}
		if (screen.getCursorPosition() != null) {
			GXElement cursor = element.getDefinition().getFirstChildByName("Cursor").createElement();
			GXScreenPosition cursorPosition = screen.getCursorPosition();
			if (screen.hasWindow()) {
				// With a window, the reported cursor row and column are translated to be relative
				// to the window bound.
				cursorPosition = GXHostWindow.getPositionRelativeToWindow(screen.getWindowBound(),
						cursorPosition);
			}
			int cursorRow = cursorPosition.getRow();
			int cursorCol = cursorPosition.getColumn();
			addChildToElement(cursor, "Row", cursorRow);
			addChildToElement(cursor, "Column", cursorCol);
			if (!screen.getFields().isEmpty()) {
				// The field lookup keys on the screen's absolute cursor position, not on the
				// window-relative one computed above.
				GXIField field = screen.getFields().get(screen.getCursorPosition());
				if (field != null && field.isApplicationField()) {
					addChildToElement(cursor, "Field", field.getAppFieldData().getName());
				}
			}
			element.addChild(cursor);
		}
		// A selected schema without children counts as no selection, and the whole properties
		// element is returned.
		if ((m_selectedSchema != null) && (m_selectedSchema.getChildCount() > 0)) {
			// Only the first descendant whose type matches the selected schema is returned.
			GXElement ret = element.getChildrenByTypeRecursive(
					m_selectedSchema.getSelectedSchema()).get(0);
			reply.addElement(ret);
		} else {
			reply.addElement(element);
		}
		return reply;
	}

	/**
	 * @see com.norsaro.util.flow.GXIWizardRevisedExpression#needSchemaSerialization()
	 */
	public boolean needSchemaSerialization() {
		return true;
	}

	/**
	 * @see com.norsaro.util.flow.GXIWizardRevisedExpression#getSchema()
	 */
	public GXSchemaElement getSchema() {
		GXSchemaElement schema;
		if ((m_selectedSchema != null) && (m_selectedSchema.getChildCount() > 0)) {
			schema = m_selectedSchema.asSchema();
		} else {
			schema = asSchema();
		}
		return schema;
	}

	public void setSelectedSchema(GXFlowObject selectedSchema) {
		if (m_selectedSchema != null) {
			m_selectedSchema.removeObjectFromTable();
		}
		// The argument is cast to GXGetValueExpression, so any other flow object type fails here.
		m_selectedSchema = (GXGetValueExpression) selectedSchema;
	}

	public GXGetValueExpression getSelectedSchema() {
		// Creating the sub-expression on demand means this getter never returns null.
		// copyAttributes depends on this when the source has no selection.
		if (m_selectedSchema == null) {
			m_selectedSchema = new GXGetValueExpression(getObjectTable());
		}
		return m_selectedSchema;
	}

	/**
	 * @see com.norsaro.util.flow.GXAbstractObject#removeObjectFromTable()
	 */
	public void removeObjectFromTable() {
		super.removeObjectFromTable();
		if (m_selectedSchema != null) {
			m_selectedSchema.removeObjectFromTable();
		}
	}

	/**
	 * Looks up the child definition by name under the parent's own definition, creates the child,
	 * sets its value and attaches it.
	 */
	private void addChildToElement(GXElement element, String name, Object value) {
		GXElement child = element.getDefinition().getFirstChildByName(name).createElement();
		child.setValue(value);
		element.addChild(child);
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable)
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable objectTable) {
		return new GXScreenPropertiesExpression(objectTable);
	}

	/**
	 * @see com.norsaro.util.flow.GXAbstractExpression#getTextContent()
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree list = new GXTextWrapperTree(this, provider);

		// A selected schema that has been created, even an empty one, changes the label from
		// "screen" to its quoted text.
		String name = m_selectedSchema == null ? "screen" : "'" + m_selectedSchema.getSelectedSchemaTextContent() + "'";

		list.add(factory.newExpression("Get " + name + " property", list));
		return list;
	}

	/**
	 * Returns a GXExpressionSchemaElement that represents the schema of the
	 * properties of the screen
	 * 
	 * @return a GXExpressionSchemaElement.
	 */
	public GXExpressionSchemaElement getExpressionSchema() {
		// Returns the cached schema as it stands, which is null until asSchema has run.
		return m_schemaElement;
	}

	/**
	 * @see com.norsaro.util.flow.GXAbstractNode#copyAttributes(GXFlowObject,GXFlowObject,GXFlowObjectTable)
	 */
	protected void copyAttributes(GXFlowObject source, GXFlowObject destination, GXFlowObjectTable objectTable) {
		super.copyAttributes(source, destination, objectTable);

		// The selection is deep-copied into the destination's object table, and setSelectedSchema
		// then drops any selection the destination already held.
		GXFlowObject selectedSchema = ((GXScreenPropertiesExpression) source).getSelectedSchema().copyDeep(objectTable);
		((GXScreenPropertiesExpression) destination).setSelectedSchema(selectedSchema);
	}

	/**
	 * @see com.norsaro.util.flow.GXISchemaElementsContainer#getSchemes()
	 */
	public GXSchemaElement[] getSchemes() {
		// Builds a new schema on each call instead of returning the one cached by asSchema.
		return new GXSchemaElement[] { GXFlowSchemaUtil.createScreenPropertiesSchema(this) };
	}

}
