/*
 * Flow expression that returns the text content of a screen area, either a field or a position, as
 * a one-value result list, or null when the area yields no content. The area is created lazily as
 * a field area and can be set by type index or by object. It is removed from the object table when
 * it is replaced or when this expression is removed, and a position area given to it is allowed a
 * length.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextProvider;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElementList;

public class GXGetScreenContentExpression extends GXObjectResultExpression implements GXIScreenAreaExpression
{

	private static final long serialVersionUID = 1L;

	/**
	 * Created lazily by getArea and owned by this expression: it is removed from the table
	 * whenever it is replaced.
	 */
	private GXFlowObject m_area;

	public GXGetScreenContentExpression(GXFlowObjectTable table)
	{
		super(table);
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXGetScreenContentExpression(table);
	}

	@Override
	public GXFlowObject getArea()
	{
		if (m_area == null)
			m_area = new GXFieldArea(getObjectTable());
		return m_area;
	}
	
	@Override
	public GXIScreenArea getScreenArea()
	{
		return (GXIScreenArea) getArea();
	}

	@Override
	public void setArea(int area)
	{
		setArea(GXITestAttributeExpression.GXScreenAreaType.fromInt(area).toFlowObject(getObjectTable()));
	}

	@Override
	public void setArea(GXFlowObject area)
	{
		// The current area is removed even when the same object is passed again. Passing null
		// clears the area, which is how removeObjectFromTable uses this method.
		if (m_area != null)
			m_area.removeObjectFromTable();
		// This check runs on the incoming area, so the length setting goes
		// to the new position area.
		if (area instanceof GXPositionArea)
			((GXPositionArea) area).setAllowLength(true);

		m_area = area;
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

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
	{

		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

		// The label is followed by a link for choosing the area type that calls setArea, and then
		// by the area's own text.
		html.add(factory.newExpression("Field Content from ", html));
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
	protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
	{
		GXIPathRuntimeContext pathCtxt = (GXIPathRuntimeContext) context;
		String value = getScreenArea().getContent(pathCtxt);
		// A null content gives a null result rather than an empty list.
		return value == null ? null : createListFromObject(value);
	}
	
	@Override
	public void removeObjectFromTable()
	{
		super.removeObjectFromTable();
		// After this, a later getArea call would create a fresh default field area.
		setArea(null);
	}
}
