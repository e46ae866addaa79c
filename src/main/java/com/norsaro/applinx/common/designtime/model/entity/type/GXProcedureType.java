/*
 * Abstract base for procedure kinds that also holds a static, class-wide list, which the concrete
 * procedure types fill from their static initializers. addInstance appends with no duplicate
 * check, and getInstances returns that same mutable list rather than a copy.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import java.util.ArrayList;
import java.util.List;

public abstract class GXProcedureType extends GXAbstractEntityType {
	private static List<GXProcedureType> instances = new ArrayList<GXProcedureType>();
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	public static List<GXProcedureType> getInstances() {
		return instances;
	}
	
	public static void addInstance(GXProcedureType instance) {
		instances.add(instance);
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.procedure";
	}
	
	public String getName() {
		return "Procedure";
	}
	
	public String getDescription() {
		return "An action with well define input and output structures. Can be used as a web-service operation, or a method of a procedure group client";
	}
}
