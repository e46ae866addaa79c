/*
 * Lists the modes a procedure can run in: stateless, stateful or both.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import java.io.Serializable;

public enum GXExecutionMode implements Serializable {
	STATELESS, STATEFUL, BOTH;

	private static final long serialVersionUID = 1L;
}
