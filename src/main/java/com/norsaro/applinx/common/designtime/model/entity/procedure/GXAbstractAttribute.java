package com.norsaro.applinx.common.designtime.model.entity.procedure;

import java.io.Serializable;

/**
 * Attribute base that can write itself as IDL lines and report a schema type; by default it is
 * neither an array nor a structure.
 */
public abstract class GXAbstractAttribute extends GXAbstractSubStructure implements Serializable {

	private static final long serialVersionUID = 1L;

	public GXAbstractAttribute() {
		super();
	}
	
	public GXAbstractAttribute(GXSubStructureRole role) {
		super(role);
	}

	/**
	 * Same as the five-argument form with appendDirection set to false, so the name carries no
	 * direction prefix.
	 */
	public void appendToIdlContent(StringBuffer sb, int depth, String indent, String direction) {
		appendToIdlContent(sb, depth, indent, direction, false);
	}
	
	/**
	 * This method should be called from the override method appendToIdlContent of
	 * the derived classes for each child
	 * 
	 * @param sb
	 *            The output buffer
	 * @param depth
	 *            For nested arrays
	 * @param indent
	 *            for nested structures
	 * @param direction
	 *            in out or parameter representation
	 * @param appendDirection
	 *            Indication if to add the direction to the name
	 */
	public abstract void appendToIdlContent(StringBuffer sb, int depth, String indent, String direction,
			boolean appendDirection);

	public abstract int getSchemaType();

	public boolean isArray() {
		return false;
	}

	public boolean isStructure() {
		return false;
	}

	

}
