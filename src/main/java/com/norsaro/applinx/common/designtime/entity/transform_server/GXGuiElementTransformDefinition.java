/*
 * Transform definition base that only stores the static application configuration given to its
 * constructor in a protected field for subclasses, adding no processing of its own.
 */
package com.norsaro.applinx.common.designtime.entity.transform_server;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformDefinition;
import com.norsaro.applinx.server.GXStaticApplicationConfiguration;

public class GXGuiElementTransformDefinition extends GXTransformDefinition
{
	private static final long serialVersionUID = 1L;

	protected GXStaticApplicationConfiguration m_repository = null;

	/**
	 * Constructor.
	 */
	public GXGuiElementTransformDefinition(GXStaticApplicationConfiguration repository)
	{
		m_repository = repository;
	}
}
