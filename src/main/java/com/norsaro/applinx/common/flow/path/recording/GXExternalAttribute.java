/*
 * Names an attribute of a flow's input or output structure as a link end, found by a recursive
 * name search in the object table's schema. An optional index, fixed or dynamic, becomes a string
 * expression on the link point. Two constructors separate a simple attribute carrying a default
 * value from a structure attribute carrying a structure GUID, and the two copy methods keep that
 * split under a new name.
 */
package com.norsaro.applinx.common.flow.path.recording;

import com.norsaro.applinx.common.flow.GXLinkPoint;
import com.norsaro.applinx.common.flow.activity.GXActivityObjectTable;
import com.norsaro.applinx.common.flow.create.GXIStatementUnit;
import com.norsaro.applinx.common.flow.create.GXStatement;
import com.norsaro.applinx.common.flow.recording.GXAbstractRecordedFlow;
import com.norsaro.util.flow.GXIMapperContainer;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXExternalAttribute extends GXAbstractRecordingItem implements GXILinkItem
{
	private String m_name;
	private String m_structureGuid;
	private boolean m_isArray;
	private String m_index;
	private String m_defaultValue;
    
	public GXExternalAttribute(GXAbstractRecordedFlow recording, String name, String defaultValue, boolean isArray)
	{
		super(recording);
		m_name = name;
		m_isArray = isArray;
		m_defaultValue = defaultValue;
	}
	
    /**
     * Passes a null default, so an attribute built this way starts without one.
     */
    public GXExternalAttribute(GXAbstractRecordedFlow recording, String name, boolean isArray, String structureGuid)
	{
		this(recording, name, null, isArray);
		m_structureGuid = structureGuid;
	}
    
    public String getName()
    {
        return m_name;
    }
	public String getStructureGuid()
	{
		return m_structureGuid;
	}
    
	public String getDefaultValue()
	{
		return m_defaultValue;
	}

	public void setDefaultValue(String defaultValue)
	{
		m_defaultValue = defaultValue;
	}
    
	/**
	 * Index 3 is stored as "3"; this replaces any index set before, fixed or dynamic.
	 */
	public void setFixedIndex(int index)
	{
		m_index = String.valueOf(index);
	}

	/**
	 * A variable name i is stored as "$(i)", which asLinkPoint hands to GXStatement to build a
	 * string expression.
	 */
	public void setDynamicIndex(String varName)
	{
		m_index = "$(" + varName + ")";
	}
	
	private GXSchemaElement asSchema(GXIMapperContainer mapperContainer, boolean isSource)
	{
        GXSchemaElement struct;		
        // In this branch the output structure serves both source and target ends, whatever
        // isSource says.
        if (mapperContainer.getObjectTable() instanceof GXActivityObjectTable) // design-time object table, not the runtime one
        {
            struct = mapperContainer.getObjectTable().getOutput();
        }
        else
        {
            struct = isSource ? mapperContainer.getObjectTable().getInput() : mapperContainer.getObjectTable().getOutput();
        }
		return struct.findByNameRecursive(m_name); 
    }

	public GXLinkPoint asLinkPoint(GXIMapperContainer mapperContainer, boolean isSource)
	{
		GXLinkPoint reply = new GXLinkPoint(asSchema(mapperContainer, isSource));

		
		// Without an index the link point addresses the attribute as a whole.
		if (m_index != null)
		{
			reply.setIndex(new GXStatement(m_index, mapperContainer.getObjectTable()).asExpression(GXIStatementUnit.TYPE_STRING, false));
		}

		return reply;
	}

	public boolean isArray()
	{
		return m_isArray;
	}

	/**
	 * Array attributes sort before non-array ones; after that name, structure GUID and index are
	 * compared in turn, each only when this side's value is set, and the first difference decides.
	 */
	public int compareTo(Object o)
	{
		GXExternalAttribute attribute = (GXExternalAttribute) o;
		if (m_isArray && !attribute.m_isArray)
		{
			return -1;
		}
		else if (!m_isArray && attribute.m_isArray)
		{
			return 1;
		}
        
        if (m_name != null)
        {
            int compareRes = m_name.compareTo(attribute.m_name);
            if (compareRes != 0)
            {
                return compareRes;
            }
        }
        if (m_structureGuid != null)
        {
            int compareRes = m_structureGuid.compareTo(attribute.m_structureGuid);
            if (compareRes != 0)
            {
                return compareRes;
            }
        }
		
		if (m_index != null)
		{
			int compareRes = m_index.compareTo(attribute.m_index);
			if (compareRes != 0)
			{
				return compareRes;
			}
		}
		
		return 0;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GXExternalAttribute))
		{
			return false;
		}
		return compareTo(obj) == 0;
	}
	
	public String toString()
	{
		return "external: " + m_name;
	}
	
	/**
	 * The copy keeps the default value and array flag but not the structure GUID or index.
	 */
	public GXExternalAttribute createSimpleCopyWithNewName(String newName)
	{
	    return new GXExternalAttribute(getRecording(), newName, m_defaultValue, m_isArray);
	}
    
    /**
     * The copy keeps the structure GUID and array flag; the default value and index are not
     * carried over.
     */
    public GXExternalAttribute createStructureCopyWithNewName(String newName)
    {
        return new GXExternalAttribute(getRecording(), newName, m_isArray, m_structureGuid);
    }
}
