package com.zallador.applinx.web.api.results;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * GXAbstractSingleWebElementResult.java<p>
 * <i>Abstract</i> web element result.<br>
 * Defines a given element's result, according to the element type.<br>
 * Each result should define :
 * <ul>
 * <li>result type (GXWebElementResultType)</li>
 * <li>attribute retrieved (GXWebElementAttribute)</li>
 * </ul>
 * 
 */
public abstract class  GXAbstractSingleWebElementResult implements GXIWebOperationResult<Object>
{
    private final GXWebElementResultType        m_resultType;
    private Map<GXWebElementAttribute, Object> m_result;

    /**
     * The type fixes both the default attribute and the supported attribute set; values start
     * empty and are filled by setValue.
     */
    protected GXAbstractSingleWebElementResult(GXWebElementResultType resultType) {
        this.m_resultType = resultType;
        this.m_result = new HashMap<>();
    }

    public GXWebElementResultType getResultType() {
        return m_resultType;
    }

    @Override
    public boolean isMultiple(){
        return false;
    }

    public Collection<GXWebElementAttribute> getAvailableAttributeNames() {
        // Comes from the result type, not from the values actually set, so listed attributes may
        // still return null.
        return this.m_resultType.getAttributeList();
    }

    public GXWebElementAttribute getDefaultAttributeName() {
        return this.m_resultType.getDefaultAttribute();
    }

    public Object getAttributeValue(GXWebElementAttribute attributeName) {
        // Returns null for an attribute that was never set, including one that the type supports.
        return this.m_result.get(attributeName);
    }

    /**
     * Sets the value of an attribute
     * @param attribute : attribute
     * @param result : associated value
     */
    public void setValue(GXWebElementAttribute attribute, Object result){
        // Any attribute key is accepted, even one outside the type's attribute list; a repeated
        // key overwrites.
        this.m_result.put(attribute, result);
    }


}
