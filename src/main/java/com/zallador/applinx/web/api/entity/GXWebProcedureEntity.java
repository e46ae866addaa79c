/*
 * Procedure entity whose flow tree is always rooted in a GXWebProcedureRootNode, whether the root
 * is newly created or supplied by a caller.
 */
package com.zallador.applinx.web.api.entity;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIFlowRootNode;
import com.zallador.applinx.web.api.nodes.GXWebProcedureRootNode;

public class GXWebProcedureEntity extends GXFlowProcedureEntity
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void createNewRoot(final GXIApplicationContext application)
	{
		// Starts a fresh tree with no parent and an empty object table; the application context is
		// not used.
		setFlowRoot(new GXWebProcedureRootNode(null, new GXFlowObjectTable()));
	}

	@Override
	public void setFlowRootNode(final GXIFlowRootNode root)
	{
		// The cast makes a root of any other type fail here with a ClassCastException.
		setFlowRoot((GXWebProcedureRootNode)root);
	}
}
