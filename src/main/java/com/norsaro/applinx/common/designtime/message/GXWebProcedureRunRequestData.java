package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.mappings.GXElement;

import java.io.Serializable;

/**
 * The data of a request to run a web procedure from the designer: the procedure, the flow to
 * run and its input.
 */
public class GXWebProcedureRunRequestData implements Serializable
{
	private static final long serialVersionUID = 1L;

	private GXIEntityDescriptor m_entityDescriptor;

	private GXRootFlow m_rootFlow;

	private GXElement m_input;

	public GXWebProcedureRunRequestData(GXIEntityDescriptor entityDescriptor, GXRootFlow rootFlow, GXElement input)
	{
		m_entityDescriptor = entityDescriptor;
		m_rootFlow = rootFlow;
		m_input = input;
	}

	public GXIEntityDescriptor getEntityDescriptor()
	{
		return m_entityDescriptor;
	}

	public GXRootFlow getRootFlow()
	{
		return m_rootFlow;
	}

	public GXElement getInput()
	{
		return m_input;
	}
}
