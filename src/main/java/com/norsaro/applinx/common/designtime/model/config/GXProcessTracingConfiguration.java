/*
 * Configuration part that holds no settings of its own, only a serialVersionUID.
 */
package com.norsaro.applinx.common.designtime.model.config;

public class GXProcessTracingConfiguration implements GXIApplicationConfigPart {

	private static final long serialVersionUID = 1L;

}
