/*
 * Computes the position of the first occurrence of a repeating screen field whose attribute test
 * passes, giving -1 when none does. An inner GXTestScreenAttributeExpression holds the test and a
 * GXFieldArea naming the field, and the attribute, color, mask, field and screen accessors forward
 * to it. evaluateInner fetches the field's occurrences from the current screen, points the area at
 * each index in turn and evaluates the test. The index and multiplicity setters are inert because
 * the index is the result.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElementList;

public class GXIndexOfFieldExpression extends GXObjectResultExpression implements GXIFieldExpression,
		GXITestAttributeExpression {

	private static final long serialVersionUID = 1L;
	private GXFlowObject m_testExpr;
	/**
	 * Restricts the inner test's area choices to Field when the expression is rendered.
	 */
	private static final GXScreenAreaType[] AVAILABLE_SCREEN_AREA_TYPES = { GXScreenAreaType.Field };

	public GXIndexOfFieldExpression(GXFlowObjectTable table) {
		super(table);
		// Starts with a content test; the test also carries the area that getFieldArea reads.
		m_testExpr = new GXTestScreenAttributeExpression(true, table);
		getTest().setAttribute(CONTENT);

	}

	/**
	 * No-op targets for the names returned by getSetterName and getRemoverName.
	 */
	public void setDummy(GXFlowObject dummy) {
	}

	public void removeDummy(GXFlowObject dummy) {
	}

	public GXFlowObject getInnerExpression() {
		return m_testExpr;
	}

	/**
	 * Casts the inner expression, so whatever setInnerExpression stores must be a
	 * GXTestScreenAttributeExpression; after the inner expression is cleared this returns null.
	 */
	public GXTestScreenAttributeExpression getTest() {
		return (GXTestScreenAttributeExpression) m_testExpr;
	}

	public void setInnerExpression(GXFlowObject expr) {

		// Takes the old expression out of the object table before dropping the reference.
		if (m_testExpr != null) {
			m_testExpr.removeObjectFromTable();
		}

		m_testExpr = expr;
	}

	/**
	 * Ignores its argument and always clears the current inner expression.
	 */
	public void removeInnerExpression(GXFlowObject expr) {
		setInnerExpression(null);
	}

	@Override
	public void removeObjectFromTable() {
		super.removeObjectFromTable();

		// Runs after the superclass removal so the inner test is also taken out of the table.
		setInnerExpression(null);
	}

	// Returns the index of the first field occurrence that passes the test, or -1.
	@Override
	protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception {
		int index = -1;
		GXIPathRuntimeContext pathCtxt = (GXIPathRuntimeContext) context;
		// Occurrences are looked up by the field's guid on the current screen; a null result
		// counts as zero, so the loop is skipped and -1 is returned.
		GXIField[] fields = pathCtxt.viewRuntimeScreen().getFields()
				.getApplicationFieldsByGuid(getField().getGuid());
		int count = fields == null ? 0 : fields.length;
		boolean isMulti = getFieldArea().isMultiple();

		// Forcing multiple mode lets setIndexValue pick the occurrence the test reads. Example:
		// with three occurrences testing false, true, true, the loop stops at i = 1 and returns 1.
		getFieldArea().setMultiple(true);
		try {
			for (int i = 0; i < count; i++) {
				getFieldArea().setIndexValue(i);

				GXElementList val = getTest().evaluate(context);
				// Only a non-empty result whose first element is true counts as a match.
				if (val != null && val.size() > 0 && val.getElementAt(0).getBoolean()) {
					index = i;
					break;
				}
			}
		} finally {
			// In a finally block, so an exception from evaluate still restores the caller's flag.
			getFieldArea().setMultiple(isMulti);
		}

		return createListFromObject(index);

	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXIndexOfFieldExpression(table);
	}

	/**
	 * If the test's area is missing or not a field area, a new GXFieldArea replaces it, so callers
	 * always get a field area, though an earlier rectangle or position choice is dropped.
	 */
	private GXFieldArea getFieldArea() {
		GXFlowObject area = getTest().getArea();
		if (!(area instanceof GXFieldArea)) {
			area = new GXFieldArea(getObjectTable());
			getTest().setArea(area);
		}

		return (GXFieldArea) area;
	}

	public GXIEntityDescriptor getField() {
		return getFieldArea().getField();
	}

	public void setField(GXIEntityDescriptor field) {
		getFieldArea().setField(field);

	}

	public GXIEntityDescriptor getScreen() {
		return getFieldArea().getScreen();
	}

	public void setScreen(GXIEntityDescriptor screen) {
		getFieldArea().setScreen(screen);

	}

	/**
	 * The index is what evaluation produces, so these index and multiple accessors neither store
	 * nor use their input.
	 */
	public GXFlowObject getIndex() {
		return null;
	}

	public void setIndex(GXFlowObject index) {
	}

	public void removeIndex(GXFlowObject object) {
	}

	public void setMultiple(boolean isMultiple) {
	}

	public boolean isMultiple() {
		return true;
	}

	public int getAttribute() {
		return getTest().getAttribute();
	}

	public void setAttribute(int attribute) {
		getTest().setAttribute(attribute);
	}

	public int getColor() {
		return getTest().getColor();
	}

	public void setColor(int color) {
		getTest().setColor(color);
	}

	public boolean isColorAttribute() {
		return getTest().isColorAttribute();
	}

	public int getNumericComparison() {
		return getTest().getNumericComparison();
	}

	public void setNumericComparison(int numericComparison) {
		getTest().setNumericComparison(numericComparison);
	}

	public boolean isNumericAttribute() {
		return getTest().isNumericAttribute();
	}

	public boolean isContentEnabled() {
		return true;
	}

	public boolean getMask() {
		return getTest().getMask();
	}

	public void setMask(boolean mask) {
		getTest().setMask(mask);
	}

	public boolean isMultipleFieldSelection() {
		return true;
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider textProvider) {

		GXITextWrapperTree html = new GXTextWrapperTree(this, textProvider);

		html.add(factory.newExpression("Find the Index where(", html));

		// Before rendering, the test is limited to field areas that show only repeating fields,
		// with the index hidden.
		if (getTest() != null) {
			handleInnerExpressionUI();
			html.add(getTest().getText(factory, m_testExpr));
		}

		html.add(factory.newExpression(")", html));

		return html;
	}

	private void handleInnerExpressionUI() {
		getTest().setAvailableScreenAreaTypes(AVAILABLE_SCREEN_AREA_TYPES);
		getFieldArea().setMultipleFieldsVisibleOnly(true);
		getFieldArea().setIndexVisible(false);
	}

	@Override
	public String getSetterName() {
		return "setDummy";
	}

	@Override
	public String getRemoverName() {
		return "removeDummy";
	}
}
