/*
 * An expression whose value is a screen position built from two numeric sub-expressions, row and
 * column. asSchema describes it as a structure with "row" and "column" children and caches that
 * until either sub-expression is replaced; evaluateInner fills an element of that shape with the
 * evaluated numbers. evaluateAsPosition returns the pair as a GXPosition, using -1 for a missing
 * part. The row and column expressions belong to this object: the setters remove the previous one
 * from the object table, and copyFrom deep-copies them into this object's table. getTextContent
 * renders "Position(row, column)", dropping the prefix when the area flag is set.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.util.GXPosition;
import com.norsaro.util.flow.GXArithmeticExpressionsFilter;
import com.norsaro.util.flow.GXExpressionSchemaElement;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXICategoryFilter;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXISupportGetFromScreen;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextProvider;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;

/**
 * This expressions represent a position in the screen
 */
public class GXPositionExpression extends GXObjectResultExpression implements GXISupportGetFromScreen {

    private static final long serialVersionUID = 1L;
    /**
     * Names shared by the schema children and the rendered parameter labels.
     */
    public static final String ROW_NAME = "row";
	public static final String COL_NAME = "column";

	/**
	 * Owned sub-expressions; either may be null, which asSchema and evaluateInner skip and the
	 * value getters report as -1.
	 */
	private GXObjectResultExpression m_row;
	private GXObjectResultExpression m_column;

	/**
	 * Cached schema; each method that replaces m_row or m_column sets it to null so the next
	 * asSchema rebuilds it.
	 */
	private GXExpressionSchemaElement m_schemaElement;

	/**
	 * Set by GXPositionArea.getTextContent; it only removes the "Position" prefix from the
	 * rendered text.
	 */
	private boolean m_isArea = false;

	private GXICategoryFilter m_filter;

	public GXPositionExpression(GXFlowObjectTable table) {
		super(table);
	}

	protected GXFlowObject newFlowObject(
			GXFlowObjectTable table) {

		return new GXPositionExpression(table);
	}


	/**
	 * ${@inheritDoc}
	 */
	public GXExpressionSchemaElement asSchema() {
		// Built once and cached; a child is added only for a sub-expression that is present, so
		// with no row the schema holds just a column child.
		if (m_schemaElement == null) {
			m_schemaElement = new GXExpressionSchemaElement(this);

			m_schemaElement.setIsArray(false);
			m_schemaElement.setIsStructure(true);

			if (m_row != null) {
				GXExpressionSchemaElement row =
					new GXExpressionSchemaElement(m_row);

				row.setIsArray(false);
				row.setIsStructure(false);
				row.setDataType(4);
				row.setName(ROW_NAME);

				m_schemaElement.addChild(row);
			}

			if (m_column != null) {
				GXExpressionSchemaElement col =
					new GXExpressionSchemaElement(m_column);

				col.setIsArray(false);
				col.setIsStructure(false);
				col.setDataType(4);
				col.setName(COL_NAME);

				m_schemaElement.addChild(col);
			}

		}

		return m_schemaElement;
	}

	/**
	 * ${@inheritDoc}
	 */
	public GXElementList evaluateInner(GXIRuntimeContext context) throws Exception {

  		// Returns a one-element list holding a structure element; an evaluation error in either
  		// sub-expression propagates to the caller.
  		GXElement element = asSchema().createElement();
		GXElementList reply = new GXElementList();
		reply.addElement(element);

		if (m_row != null) {
			GXElement row = m_row.asSchema().createElement();
			// The child element comes from the sub-expression's own schema, so its name is set
			// here to match the parent's child names.
			row.getDefinition().setName("row");
			row.setValue(m_row.evaluateNumber(context));
			element.addChild(row);
		}

		if (m_column != null) {
			GXElement col = m_column.asSchema().createElement();
			col.getDefinition().setName("column");
			col.setValue(m_column.evaluateNumber(context));
			element.addChild(col);
		}

		return reply;
	}

	/**
	 * {@inheritDoc}
	 */
	public void copyFrom(GXFlowObject flowObject) {
		// Sub-expressions are deep-copied into this object's table rather than shared, and setRow
		// and setColumn release whatever this object held before.
		super.copyFrom(flowObject);
		GXPositionExpression pos = (GXPositionExpression)flowObject;

		GXFlowObjectTable table = getObjectTable();
		setRow((pos.m_row == null) ?
				null : pos.m_row.copyDeep(table));
		setColumn((pos.m_column == null) ?
				null : pos.m_column.copyDeep(table));
	}

	/**
	 * ${@inheritDoc}
	 */
	public void removeObjectFromTable() {
		// Base removal first, then the setters remove both sub-expressions from the table and
		// clear the cached schema.
		super.removeObjectFromTable();

		setRow(null);
		setColumn(null);
	}

	/**
	 * Sets the expression with free text values as a static position
	 *
	 * @param position a static position
	 */

	public void setPosition(GXPosition position) {
		// Existing free-text parts are reused and only their text changes; other kinds are
		// replaced through setRow and setColumn. Row 5, column 12 gives the free texts "5" and
		// "12".
		if (m_row == null || !(m_row instanceof GXFreeTextExpression)) {
			setRow(new GXFreeTextExpression(getObjectTable()));
		}

		((GXFreeTextExpression)m_row).
			setFreeText(String.valueOf(position.getRow()));

		if (m_column == null || !(m_column instanceof GXFreeTextExpression)) {
			setColumn(new GXFreeTextExpression(getObjectTable()));
		}

		((GXFreeTextExpression)m_column).
			setFreeText(String.valueOf(position.getColumn()));
	}


	/**
	 * Sets the row as a static field
	 */
	public void setRowValue(int row) {
		// Same reuse rule as setPosition, applied to the row alone.
		if (m_row == null || !(m_row instanceof GXFreeTextExpression)) {
			if (m_row != null)
				m_row.removeObjectFromTable();

			// Assigned directly rather than through setRow, so the cached schema is cleared here.
			m_row = new GXFreeTextExpression(getObjectTable());
			m_schemaElement = null;
		}

		((GXFreeTextExpression)m_row).
			setFreeText(String.valueOf(row));
	}

	/**
	 * Sets the row as an expression
	 */
	public void setRow(GXFlowObject row) {
		// The argument is cast, so it must be a GXObjectResultExpression or null.
		if (m_row != null)
			m_row.removeObjectFromTable();

		m_row = (GXObjectResultExpression)row;
		m_schemaElement=null;
	}

	/**
	 * Returns the row expression
	 */
	public GXFlowObject getRow() {
		return m_row;
	}

	/**
	 * Named as the remove handler in getTextContent's text provider; the argument is not
	 * consulted.
	 */
	public void removeRow(GXFlowObject object) {
		setRow(null);
	}
	/**
	 * Returns the row as an int
	 */
	public int getRowValue(GXIRuntimeContext context) throws GXFlowException {
		// A missing row gives -1, which evaluateAsPosition passes on unchanged.
		if (m_row == null)
			return -1;

		return m_row.evaluateNumber(context).intValue();
	}

	/**
	 * Sets the column position as a static int
	 */
	public void setColumnValue(int column) {
		// Same reuse rule as setRowValue, applied to the column.
		if (m_column == null || !(m_column instanceof GXFreeTextExpression)) {
			if (m_column != null)
				m_column.removeObjectFromTable();

			// Assigned directly, so the cached schema is cleared here, as with setRowValue.
			m_column = new GXFreeTextExpression(getObjectTable());
			m_schemaElement = null;
		}

		((GXFreeTextExpression)m_column).
			setFreeText(String.valueOf(column));
	}

	/**
	 * sets the column from an expression
	 */
	public void setColumn(GXFlowObject column) {
		if (m_column != null)
			m_column.removeObjectFromTable();

		m_column = (GXObjectResultExpression)column;
		m_schemaElement=null;
	}

	/**
	 * Returns the column expression
	 */
	public GXFlowObject getColumn() {
		return m_column;
	}

	public void removeColumn(GXFlowObject object) {
		setColumn(null);
	}

	/**
	 * Returns the column as an int
	 */
	public int getColumnValue(GXIRuntimeContext context) throws GXFlowException {
		// A missing column gives -1, as with the row.
		if (m_column == null)
			return -1;

		return m_column.evaluateNumber(context).intValue();
	}

	public boolean isArea() {
		return m_isArea;
	}

	public void setIsArea(boolean isArea) {
		m_isArea = isArea;
	}

	/**
	 * Evaluates the expression as a position
	 * @param context the context used to
	 * resolve the position
	 */
	public GXPosition evaluateAsPosition(GXIRuntimeContext context)
		throws GXFlowException {

		// Row is evaluated before column; with row text "5" and no column expression the result is
		// (5, -1).
		return new GXPosition(getRowValue(context),
							getColumnValue(context));
	}

	public boolean needSchemaSerialization() {
		return true;
	}

	/**
	 * ${@inheritDoc}
	 */
	public GXICategoryFilter getFilter() {
		// Uses the shared arithmetic expressions filter, fetched on first use.
		if (m_filter == null)
			m_filter = GXArithmeticExpressionsFilter.getInstance();

		return m_filter;
	}

	/**
	 * ${@inheritDoc}
	 */
	public GXITextWrapperTree getTextContent(
		GXITextFactory factory, GXITextProvider provider) {

		GXITextWrapperTree html = new GXTextWrapperTree(this,provider);
        // An enclosing area supplies its own brackets, so only the bare "(row, column)" follows.
        if (!m_isArea)
        	html.add(factory.newExpression("Position",html));
		html.add(factory.newExpression("(",html));
		// The provider names setRow and removeRow as handlers and passes the arithmetic filter
		// along.
		html.add(
			getFlowParameterText(
				m_row,
				GXPositionExpression.ROW_NAME,
				factory,
				new GXTextProvider(
					getId(),
					null,
					"setRow",
					"removeRow",
					getFilter())
			)
		);
		html.add(factory.newExpression(", ",html));
		html.add(
			getFlowParameterText(m_column,
				GXPositionExpression.COL_NAME,
				factory,
				new GXTextProvider(
					getId(),
					null,
					"setColumn",
					"removeColumn",
					getFilter())
				)
		);
		html.add(factory.newExpression(")",html));


		return html;
	}

}
