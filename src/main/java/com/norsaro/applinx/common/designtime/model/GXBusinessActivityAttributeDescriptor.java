/*
 * Points to an attribute of a business activity entity. The attribute is found among the
 * activity's output attributes first and then among its local variables. exists builds on the base
 * null checks and adds a real lookup, so the reference counts as present only when the attribute
 * is found.
 */
package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXBusinessActivityEntity;

public class GXBusinessActivityAttributeDescriptor extends GXAttributeDescriptor
{
	
	public GXBusinessActivityAttributeDescriptor(GXAbstractEntity entity, GXAttribute attribute)
	{
		super(entity, attribute);
	}
	
	
	public GXBusinessActivityAttributeDescriptor(
			GXICoreApplication application, String guid, String attributeGuid)
	{
		super(application, guid, attributeGuid);
	}
	
	public GXAttribute fetchAttribute() throws GXDesignTimeException, GXDataRetrievalException
	{
		// The cast throws ClassCastException when the container guid points to an entity of
		// another kind; exists turns that into false.
		GXBusinessActivityEntity<?> activityEntity = (GXBusinessActivityEntity<?>)fetchContainer();
		GXAttribute attribute = activityEntity.getOutput().getAttribute(m_attributeGuid);
		// The output is searched first, so when both the output and the local variables hold the
		// guid, the output attribute is returned.
		if (attribute == null)
		{
			attribute = activityEntity.getLocalVariables().getAttribute(m_attributeGuid);
		}
		return attribute;
	}


    @Override
    public boolean exists()
    {
        if (!super.exists())
        {
            return false;
        }
        // Any Throwable from the lookup, such as a missing container or a failed cast, counts as
        // "does not exist".
        try
        {
            return fetchAttribute() != null;
        }
        catch(Throwable e)
        {
            return false;
        }
    }


    @Override
    protected String getEntityName()
    {
        return "business activity";
    }
}
