/*
 * An attribute that is itself a data structure: each instance owns a child GXDataStructure created
 * with no data role, and the structure methods (list, add, look up, remove, replace, set) are
 * passed on to it. Both constructors set the attribute type to DATA_STRUCTURE and store the given
 * name.
 */
package com.norsaro.applinx.common.designtime.model.entity.activity;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAbstractAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAbstractSubStructure;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataRole;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructure;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXIStructure;

import java.util.List;

/**
 * Use this class to represent structure elements that contain attributes
 *
 * @param <A>
 */
public class GXStructureAttribute<A extends GXAbstractAttribute> extends GXAttribute implements GXIStructure<A>
{

	/**
	 * Holds the nested attributes; the structure methods below read this field directly, so
	 * setting it to null makes them throw.
	 */
	private GXDataStructure<A> m_childStructure;

	/**
	 * The name argument is stored here, as in the two-argument constructor.
	 */
	public GXStructureAttribute(String name)
	{
		this.setChildStructure(new GXDataStructure<A>(GXDataRole.NO_ROLE));
		this.setType(GXAttributeType.DATA_STRUCTURE);
		this.setName(name);
	}

	/**
	 * Like the one-argument form, but passes the sub-structure role to the superclass, where the
	 * other form uses the superclass's no-argument constructor.
	 */
	public GXStructureAttribute(String name, GXAbstractSubStructure.GXSubStructureRole role)
	{
		super(role);
		this.setChildStructure(new GXDataStructure<A>(GXDataRole.NO_ROLE));
		this.setType(GXAttributeType.DATA_STRUCTURE);
		this.setName(name);
	}

	public void replaceChildAttribute(A replaced, A replacement)
	{
		getChildStructure().replaceAttribute(replaced, replacement);
	}

	/**
	 * Swaps in a whole new child structure; attributes held by the previous one are not carried
	 * over.
	 */
	public void setChildStructure(GXDataStructure<A> childStructure)
	{
		m_childStructure = childStructure;
	}

	public GXDataStructure<A> getChildStructure()
	{
		return m_childStructure;
	}

	/************************************************************************
	 * FROM Structure
	 ************************************************************************/
	@Override
	public List<A> getAttributes()
	{
		return m_childStructure.getAttributes();
	}

	@Override
	public void addAttribute(A attribute)
	{
		m_childStructure.addAttribute(attribute);
	}

	/**
	 * Looks the attribute up by its guid, not by its name.
	 */
	@Override
	public A getAttribute(String guid)
	{
		return m_childStructure.getAttribute(guid);
	}

	@Override
	public A removeAttribute(String guid)
	{
		return m_childStructure.removeAttribute(guid);
	}

	@Override
	public void replaceAttribute(A replaced, A replacement)
	{
		m_childStructure.replaceAttribute(replaced, replacement);
	}

	@Override
	public void setAttributes(List<A> attributes)
	{
		m_childStructure.setAttributes(attributes);
	}
}
