/*
 * A web action node that selects a value in a selectable web element. The select type decides
 * which GUI element type is valid, the category filter on the value expression, and which value
 * types are offered. The selection value type says how the value is matched: by name, by value or
 * by index. At run time processInnerWebAction evaluates the value expression and passes it to the
 * web context's select, with the XPath, the selected element name and both types. The text view
 * shows two toggle links, whose titles route into toggle to cycle the select type or the value
 * type.
 */
package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXISchemaElementsContainer;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXIToggle;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXSchemaElement;
import com.zallador.applinx.web.GXWebProcedureRuntimeContext;
import com.zallador.applinx.web.api.mappings.GXWebSchemaElement;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class GXSelectActionNode extends GXAbstractWebActionNode implements GXISchemaElementsContainer, GXIWebActionNode,
		GXIToggle {

	private static final String NODE_TYPE = "Select";
	public static final String NODE_NAME = "Select";
	/**
	 * These defaults apply when the two-argument constructor is used, as newFlowObject does.
	 * copyAttributes later overwrites them on copies.
	 */
	private GXWebElementSelectActionType m_selectType = GXWebElementSelectActionType.CHECKBOX;

	private GXSelectionValueType m_selectionValueType = GXSelectionValueType.BY_VALUE;

	public GXSelectActionNode(String name, GXFlowObjectTable table, GXWebElementSelectActionType selectType,
			GXSelectionValueType selectionValueType) {
		super(name, table);
		this.m_selectType = selectType;
		this.m_selectionValueType = selectionValueType;
	}

	public GXSelectActionNode(String name, GXFlowObjectTable table) {
		super(name, table);
	}

	@Override
	protected void processInnerWebAction(GXIRuntimeContext context) throws Exception {
		GXWebProcedureRuntimeContext webContext = (GXWebProcedureRuntimeContext) context;
		// Reads m_expression directly, so getExpression's filter update does not run on this path.
		Object expressionValue = this.m_expression.evaluateObject(webContext);
		webContext.select(retrieveXPath(context), retrieveSelectedElementName(), getSelectType(),
				m_selectionValueType, expressionValue);
	}

	@Override
	public String getNodeType() {
		return NODE_TYPE;
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXSelectActionNode(NODE_NAME, table);
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(factory.newBoldKeyword("Select the ", html));
		// This title is what toggle compares against, so a click here cycles the select type.
		html.add(factory.newBinaryComparisonToggle(getSelectTypeDescription(), LINK_TITLE_SELECT_ELEMENT_TYPE, html));
		html.add(factory.newBoldKeyword(" ", html));
		addSelectedWebElementTextContent(factory, html);
		html.add(factory.newBoldKeyword(" value ", html));
		html.add(getFlowParameterText(this.getExpression(), "value", factory, this));
		// The value-type link appears only when the current select type offers at least one value
		// type.
		if (shouldDisplaySelectValueType()) {
			html.add(factory.newBoldKeyword(" (", html));
			html.add(factory.newBinaryComparisonToggle(getSelectValueTypeDisplayStr(), LINK_TITLE_VALUE_TYPE, html));
			html.add(factory.newBoldKeyword(")", html));
		}
		return html;
	}

	/**
	 * Adds nothing; the element type is shown only through the select-type toggle in
	 * getTextContent.
	 */
	@Override
	protected void addWebElementType(GXITextFactory factory, GXITextWrapperTree html) {

	}

	private boolean shouldDisplaySelectValueType() {
		List<GXSelectionValueType> valueTypes = m_selectType.getAvailableValueTypes();
		// An empty list hides the value-type toggle, though m_selectionValueType is still passed
		// to select at run time.
		if (valueTypes.isEmpty()) {
			return false;
		}
		return true;
	}

	private String getSelectValueTypeDisplayStr() {
		return m_selectionValueType.getName();
	}

	public GXSelectionValueType getSelectValueType() {
		return m_selectionValueType;
	}

	public void setSelectValueType(GXSelectionValueType selectValueType) {
		this.m_selectionValueType = selectValueType;
	}

	@Override
	public GXObjectResultExpression getExpression() {
		GXObjectResultExpression expression = super.getExpression();
		// Each call resets the filter on the shared expression to the current select type's
		// categories. The expression picker therefore follows any select-type change.
		expression.setFilter(getSelectType().getCategoryFilter());
		return expression;

	}

	public String getSelectTypeDescription() {
		GXWebElementSelectActionType selectType = getSelectType();
		// A null select type gives an empty string, so isWebElementValid would then match only a
		// GUI type of "".
		return selectType == null ? "" : selectType.getDescription();
	}

	public String getSelectTypeGuiSchemaElement() {
		GXWebElementSelectActionType selectType = getSelectType();
		return selectType == null ? "" : selectType.getGuiType();
	}

	@Override
	public String getDefaultNodeName() {
		return NODE_NAME;
	}

	@Override
	public GXSchemaElement[] getSchemes() {
		List<GXSchemaElement> schemes = new ArrayList<GXSchemaElement>();
		// Always returns a one-entry array that holds whatever getSelectedElement returns.
		schemes.add(this.getSelectedElement());
		GXSchemaElement[] ret = new GXSchemaElement[schemes.size()];
		return schemes.toArray(ret);
	}

	@Override
	protected void copyAttributes(GXFlowObject from, GXFlowObject to, GXFlowObjectTable table) {
		super.copyAttributes(from, to, table);
		GXSelectActionNode fromSelect = (GXSelectActionNode) from;
		GXSelectActionNode toSelect = (GXSelectActionNode) to;
		// The expression is deep-copied into the target table so that the two nodes do not share
		// it. The select type and value type are enum constants, so copying the references is
		// enough.
		toSelect.setExpression((GXObjectResultExpression) fromSelect.getExpression().copyDeep(table));
		toSelect.setSelectType(fromSelect.getSelectType());
		toSelect.setSelectValueType(fromSelect.getSelectValueType());

	}

	@Override
	public void toggle(String title) {
		// Changing the select type resets the state that depends on it. The value type becomes the
		// new type's default, and the value expression and selected element are removed, because
		// they were chosen for the old type.
		if (LINK_TITLE_SELECT_ELEMENT_TYPE.equals(title)) {
			setSelectType(getSelectType().getNext());
			m_selectionValueType = getSelectType().getDefaultValueType();
			removeExpression(null);
			removeSelectedElement();
		}
		// Cycles only the value type, and only when a select type is set.
		if (LINK_TITLE_VALUE_TYPE.equals(title) && m_selectType != null) {
			m_selectionValueType = m_selectType.getNextSelectionValueType(m_selectionValueType);
		}
	}

	public void setSelectType(GXWebElementSelectActionType selectType) {
		this.m_selectType = selectType;
	}

	public GXWebElementSelectActionType getSelectType() {
		return m_selectType;
	}

	@Override
	protected String getDefaultValueExpressionDescription() {
		return "value";
	}

	@Override
	protected boolean isWebElementValid(GXWebSchemaElement webSchemaElement) {
		// An element is valid only if its GUI type string equals the GUI type of the current
		// select type.
		return webSchemaElement.getGuiType().equals(getSelectTypeGuiSchemaElement());
	}

	@Override
	public String getElementSelectionTitle() {
		// Builds a title from the select type's description placed between "Select" and "Element".
		return MessageFormat.format("Select {0} Element", m_selectType.getDescription());
	}

	@Override
	public String getElementSelectionDescription() {
		return "Select the element whose value should be selected.";
	}

}
