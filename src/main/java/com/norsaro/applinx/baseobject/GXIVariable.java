package com.norsaro.applinx.baseobject;

import java.io.Serializable;

/**
 * NULL and OVERRIDE are reserved string values, so a real variable value equal to them is treated
 * as one.
 */
public interface GXIVariable extends Serializable {
	/**
	 * Null (used for variables bindings).
	 */
public static final String NULL = "-";
	/**
	 * Override.
	 */
public static final String OVERRIDE = "-1";

	String getName();
	void setName(String name);
}
