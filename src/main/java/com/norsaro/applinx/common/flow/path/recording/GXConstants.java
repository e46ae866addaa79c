/*
 * Turns an array of literal strings into one link end: a string container holding one free-text
 * expression per value, in array order, is registered with the mapper container, and its schema
 * becomes the link point. Instances order first by how many values they hold, then value by value.
 */
package com.norsaro.applinx.common.flow.path.recording;

import com.norsaro.applinx.common.flow.GXLinkPoint;
import com.norsaro.applinx.common.flow.recording.GXAbstractRecordedFlow;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXIMapperContainer;
import com.norsaro.util.flow.GXStringContainer;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Arrays;

public class GXConstants extends GXAbstractRecordingItem implements GXILinkItem
{
	private String[] m_values;

	public GXConstants(GXAbstractRecordedFlow rec, String[] values)
	{
		super(rec);
		m_values = values;
	}

	private GXSchemaElement asSchema(GXIMapperContainer mapperContainer,
			boolean isSource)
	{
		GXStringContainer expr = new GXStringContainer(mapperContainer
				.getObjectTable());
		for (int i = 0; i < m_values.length; i++)
		{
			GXFreeTextExpression textExpr = new GXFreeTextExpression(
					mapperContainer.getObjectTable());
			textExpr.setFreeText(m_values[i]);
			expr.addChild(textExpr);
		}

		// Registered only after all children are added, so the container goes in complete; every
		// call registers a fresh container.
		mapperContainer.getExpressionsContainer().addExpression(expr);
		return expr.asSchema();
	}

	public GXLinkPoint asLinkPoint(GXIMapperContainer mapperContainer,
			boolean isSource)
	{
		return new GXLinkPoint(asSchema(mapperContainer, isSource));
	}

	public int compareTo(Object o)
	{
		GXConstants constants = (GXConstants) o;
		// When either side has no array the two compare as equal; otherwise fewer values sort
		// first, and equal lengths compare value by value, so {a, b} against {a, c} gives -1.
		if ((constants.m_values != null) && (m_values != null))
		{
			if (constants.m_values.length < m_values.length)
			{
				return 1;
			}
			else if (constants.m_values.length > m_values.length)
			{
				return -1;
			}
			for (int i = 0; i < m_values.length; i++)
			{
				if (m_values[i].compareTo(constants.m_values[i]) < 0)
				{
					return -1;
				}
				if (m_values[i].compareTo(constants.m_values[i]) > 0)
				{
					return 1;
				}
			}
			return 0;
		}

		return 0;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GXConstants))
		{
			return false;
		}
		return compareTo(obj) == 0;
	}

	public String toString()
	{
		return Arrays.toString(m_values);
	}
}
