/*
 * Tracks the named input and output attributes of a recorded flow and hands out attribute
 * instances on request, appending a new one to the matching list when no suitable one exists.
 * Plain lookups reuse one array attribute per name, but a scalar request whose name is taken
 * always gets a new, renamed attribute, built with newName and a counter table that inputs and
 * outputs share. Lookups by structure GUID instead reuse any attribute with the same name, array
 * flag and GUID, and never rename. The lists are handed out directly, so callers and the add and
 * remove methods all act on the same state.
 */
package com.norsaro.applinx.common.flow.recording;

import com.norsaro.applinx.common.flow.path.recording.GXExternalAttribute;
import com.norsaro.util.GXCounterTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class GXAbstractRecordedFlow
{
	/**
	 * One counter per prefix, shared by inputs and outputs, so names generated for either list
	 * draw from the same count.
	 */
	private GXCounterTable<String> m_nameCounters;
    private List<GXExternalAttribute> m_inputs;
    private List<GXExternalAttribute> m_outputs;

    public GXAbstractRecordedFlow()
    {
        m_nameCounters = new GXCounterTable<String>();
        m_inputs = new ArrayList<GXExternalAttribute>();
        m_outputs = new ArrayList<GXExternalAttribute>();
    }

    /**
     * Registers the prefix, then appends the count the table reports for it; with a table that
     * counts each put, three calls for "Field" give "Field_1", "Field_2" and "Field_3".
     */
    public String newName(String prefix)
    {
        m_nameCounters.put(prefix);

        int count = m_nameCounters.getNumberOfInstances(prefix);

        StringBuffer sb = new StringBuffer();
        sb.append(prefix).append("_").append(count);

        return sb.toString();
    }

    public GXExternalAttribute getOutputInstance(String name, String defaultValue, boolean isArray)
    {
        return getExternalInstance(name, defaultValue, isArray, m_outputs);
    }

    public GXExternalAttribute getInputInstance(String name, String defaultValue, boolean isArray)
    {
        return getExternalInstance(name, defaultValue, isArray, m_inputs);
    }
    
    public GXExternalAttribute getInputInstance(String name, boolean isArray, String structureGuid)
    {
        return getExternalInstance(name, isArray, structureGuid, m_inputs);
    }

    /**
     * Returns the existing attribute for arrays; otherwise creates a new attribute,
     * renaming it until the name is unique in the list.
     */
    private GXExternalAttribute getExternalInstance(String name, String defaultValue, boolean isArray,
            List<GXExternalAttribute> externalsList)
    {
        GXExternalAttribute externalAttribute = null;
        
        externalAttribute = findAttribute(name, isArray, externalsList);
        // Arrays are reused: a second request for an existing array name returns the same
        // attribute instead of adding another.
        if (isArray && externalAttribute != null)
        {
            return  externalAttribute;
        }
        
        // Each rename suffixes the current name, not the original, so if a generated name is also
        // taken the next candidate carries a second suffix on top of the first; the loop stops at
        // the first name with no match for the same array flag.
        while (externalAttribute != null)
        {
            name = newName(name);
            externalAttribute = findAttribute(name, isArray, externalsList);
        }

        externalAttribute = new GXExternalAttribute(this, name, defaultValue, isArray);
        externalsList.add(externalAttribute);

        return externalAttribute;
    }
    
    private GXExternalAttribute getExternalInstance(String name, boolean isArray, String structureGuid, 
            List<GXExternalAttribute> externalsList)
    {
        for (GXExternalAttribute external : externalsList)
        {
            // Objects.equals lets two null structure GUIDs match; a different GUID under the same
            // name adds a second attribute with that same name rather than a renamed one.
            if ( match(external, name, isArray) && Objects.equals(external.getStructureGuid(), structureGuid) )
            {
                return external;
            }
        }
        
        GXExternalAttribute external = new GXExternalAttribute(this, name, isArray, structureGuid);
            
        externalsList.add(external);

        return external; 
    }
    
    /**
     * Both the name and the array flag must agree, so a scalar and an array attribute can share
     * one name without counting as a match.
     */
    private boolean match(GXExternalAttribute attribute, String name, boolean isArray)
    {
        return ( attribute != null && 
                 attribute.getName().equals(name) && 
                 attribute.isArray() == isArray );
    }

    private GXExternalAttribute findAttribute(String name, boolean isArray,
            List<GXExternalAttribute> externalList)
    {
        for (GXExternalAttribute external : externalList)
        {
            if ( match(external, name, isArray) )
            {
                return external;
            }
        }
        
        return null; 
    }

    private boolean externalExists(String name, boolean isArray, List<GXExternalAttribute> externalList)
    {
        return findAttribute(name, isArray, externalList) != null;
    }

    public boolean outputExists(String name, boolean isArray)
    {
        return externalExists(name, isArray, m_outputs);
    }

    /**
     * True only when neither list holds any attribute.
     */
    public boolean isInputOutputEmpty()
    {
        return ((m_inputs == null || m_inputs.isEmpty()) && (m_outputs == null || m_outputs
                .isEmpty()));
    }

    /**
     * Returns the live list, so changes made through it change this flow directly.
     */
    public List<GXExternalAttribute> getOutputs()
    {
        return m_outputs;
    }
    
    public List<GXExternalAttribute> getInputs()
    {
        return m_inputs;
    }

    /**
     * Removes from the outputs every element equal to one in the given list.
     */
    public void removeUnmappedOutputs(List<GXExternalAttribute> unmappedOutputs)
    {
        m_outputs.removeAll(unmappedOutputs);
    }

    public void addOutput(GXExternalAttribute output)
    {
        m_outputs.add(output);
    }
    
    protected void removeOutput(GXExternalAttribute output)
    {
        m_outputs.remove(output);
    }
 
    public void addInput(GXExternalAttribute input)
    {
        m_inputs.add(input);
    }
    
    protected void removeInput(GXExternalAttribute input)
    {
        m_inputs.remove(input);
    }
}
