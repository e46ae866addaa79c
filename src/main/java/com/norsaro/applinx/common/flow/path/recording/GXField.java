/*
 * Names a screen field as a link end, looked up by case-insensitive name among the mapper
 * container's source or target schemas. An optional fixed or dynamic index is attached as a string
 * expression, while the recorded values take part only in ordering and equality. When no schema
 * has the field, asLinkPoint returns null and GXLink then produces no link.
 */
package com.norsaro.applinx.common.flow.path.recording;

import com.norsaro.applinx.common.flow.GXLinkPoint;
import com.norsaro.applinx.common.flow.create.GXIStatementUnit;
import com.norsaro.applinx.common.flow.create.GXStatement;
import com.norsaro.applinx.common.flow.recording.GXAbstractRecordedFlow;
import com.norsaro.util.flow.GXIMapperContainer;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXField extends GXAbstractRecordingItem implements GXILinkItem
{
	private String m_fieldName;
	private String m_index;
	private String[] m_values;

	public GXField(GXAbstractRecordedFlow recording, String name)
	{
		super(recording);
		m_fieldName = name;
	}

	public void setFixedIndex(int index)
	{
		m_index = String.valueOf(index);
	}

	public void setDynamicIndex(String varName)
	{
		// For a variable i the index text is "$(i)"; whichever index setter runs last wins.
		m_index = "$(" + varName + ")";
	}

	private GXSchemaElement asSchema(GXIMapperContainer mapperContainer,
			boolean isSource)
	{
		GXSchemaElement[] schemas = null;
		if (isSource)
		{
			schemas = mapperContainer.getSourceSchemas();
		}
		else
		{
			schemas = mapperContainer.getTargetSchemas();
		}
		GXSchemaElement fieldSchema = null;
		// No schema list means the field cannot be resolved on this side.
		if (schemas == null) return null;
		// Schemas are searched in order and the first one containing the field wins; null entries
		// are passed over by getFieldSchemaByName.
		for (int i = 0; i < schemas.length; i++)
		{
			fieldSchema = getFieldSchemaByName(schemas[i], m_fieldName);
			if (fieldSchema != null)
				break;
		}
		return fieldSchema;
	}
	
	private GXSchemaElement getFieldSchemaByName(GXSchemaElement schema, String fieldName)
	{
		if (schema != null)
			return schema.getFirstChildByNameIgnoreCase(fieldName);
		return null;
	}

	public GXLinkPoint asLinkPoint(GXIMapperContainer mapperContainer,
			boolean isSource)
	{
		GXSchemaElement schema = asSchema(mapperContainer, isSource);
		
		if (schema == null)
		{
			return null;
		}
		GXLinkPoint reply = new GXLinkPoint(schema);

		if (m_index != null)
		{
			reply.setIndex(new GXStatement(m_index, mapperContainer
					.getObjectTable()).asExpression(GXIStatementUnit.TYPE_STRING,
					false));
		}

		return reply;
	}

	public String[] getValues()
	{
		return m_values;
	}

	public void setValues(String[] values)
	{
		m_values = values;
	}

	public int compareTo(Object o)
	{
		GXField field = (GXField) o;
		// Fields order by name first; index and values are compared only when both sides have
		// them, so a field with index 2 equals an otherwise identical one with no index.
		int compareRes = m_fieldName.compareTo(field.m_fieldName);
		if (compareRes != 0)
		{
			return compareRes;
		}

		if ((m_index != null) && (field.m_index != null))
		{
			compareRes = m_index.compareTo(field.m_index);
			if (compareRes != 0)
			{
				return compareRes;
			}
		}

		if ((m_values != null) && (field.m_values != null))
		{
			// Fewer values sort first, so {a} against {a, b} gives -1; equal lengths compare
			// element by element.
			if (m_values.length < field.m_values.length)
			{
				return -1;
			}
			else if (m_values.length > field.m_values.length)
			{
				return 1;
			}
			for (int i = 0; i < m_values.length; i++)
			{
				compareRes = m_values[i].compareTo(field.m_values[i]);
				if (compareRes != 0)
				{
					return compareRes;
				}
			}
		}
		
		return 0;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GXField))
		{
			return false;
		}
		return compareTo(obj) == 0;
	}
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder("field: ").append(m_fieldName);
		if (m_index != null) sb.append("[").append(m_index).append("]");
		return sb.toString();
	}

	public String getFieldName()
	{
		return m_fieldName;
	}
}
