/*
 * Wraps one literal string so it can be an end of a mapping link: asLinkPoint turns the text into
 * a free-text expression, registers it with the mapper container and links to that expression's
 * schema. Ordering and equality follow the string's natural order.
 */
package com.norsaro.applinx.common.flow.path.recording;

import com.norsaro.applinx.common.flow.GXLinkPoint;
import com.norsaro.applinx.common.flow.recording.GXAbstractRecordedFlow;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXIMapperContainer;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXConstant extends GXAbstractRecordingItem implements GXILinkItem
{
	private String m_value;

	public GXConstant(GXAbstractRecordedFlow rec, String value)
	{
		super(rec);
		m_value = value;
	}

	
	/**
	 * Each call adds a new expression to the container's expressions, so resolving the same
	 * constant twice registers two expressions.
	 */
	private GXSchemaElement asSchema(GXIMapperContainer mapperContainer,
			boolean isSource)
	{
		GXFreeTextExpression expr = new GXFreeTextExpression(mapperContainer.getObjectTable());
		expr.setFreeText(m_value);
		mapperContainer.getExpressionsContainer().addExpression(expr);
		return expr.asSchema();
	}

	public GXLinkPoint asLinkPoint(GXIMapperContainer mapperContainer, boolean isSource)
	{
		return new GXLinkPoint(asSchema(mapperContainer, isSource));
	}

	public int compareTo(Object o)
	{
		GXConstant constant = (GXConstant) o;

		return m_value.compareTo(constant.m_value);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GXConstant))
		{
			return false;
		}
		return compareTo(obj) == 0;
	}
	
	public String toString()
	{
		return "\"" + m_value + "\"";
	}
}
