/*
 * Wraps one transform definition in a design-time entity that receives a newly generated GUID and
 * the transformation type code when constructed. Copying writes into the target's existing
 * definition when one exists, installs a deep clone otherwise, and clears it when the source has
 * none; the base entity's state is copied afterwards.
 */
package com.norsaro.applinx.common.designtime.entity.transform;

import com.norsaro.applinx.common.designtime.entity.GXEntity;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXICloneable;

/**
 * Transformations definition entity.
 */
public class GXTransformOldEntity extends GXEntity
{
	/**
	 * requested by serializable interface.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The transform definition.
	 */
	private GXTransformDefinition m_definition;

/**
 * Constructor.
 */
public GXTransformOldEntity()
{
	super();
	this.setGuid(new GXGuidGen().toString());
	// entity type code of transformations
	this.setType(Core_Element.ATT_Type_TRANSFORM);
}

/**
 * @return The transform definition.
 */
public GXTransformDefinition getDefinition()
{
	return m_definition;
}

public void setDefinition(final GXTransformDefinition definition)
{
	m_definition = definition;
}

/**
 * {@inheritDoc}
 */
@Override
public void copyInto(final Object target)
{
	// The target must be a GXTransformOldEntity, or the cast throws ClassCastException.
	final GXTransformDefinition targetDefinition = ((GXTransformOldEntity) target).getDefinition();
	if (m_definition != null)
	{
		if (targetDefinition != null)
		{
			m_definition.copyInto(targetDefinition);
		}
		else
		{
			((GXTransformOldEntity) target).setDefinition((GXTransformDefinition) m_definition.clone(true));
		}
	}
	else
	{
		((GXTransformOldEntity) target).setDefinition(null);
	}

	super.copyInto(target);
}

/*
 * (non-Javadoc)
 * @see com.norsaro.util.GXICloneable#clone(boolean )
 */
@Override
public GXICloneable clone(final boolean isDeep)
{
	final GXTransformOldEntity reply = new GXTransformOldEntity();
	// A fresh entity has no definition yet, so this takes the deep-clone branch.
	this.copyInto(reply);
	return reply;
}
}
