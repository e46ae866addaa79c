/*
 * Supplies the base generate-code servlet with a VB code generator for the requested procedure
 * group and reports its service type as vb.
 */
package com.norsaro.applinx.server.runtime.servlet;

import com.norsaro.applinx.server.core.GXProcedureGroup;
import com.norsaro.applinx.server.generation.binary.GXAbstractCodeGenerator;
import com.norsaro.applinx.server.generation.binary.GXVBCodeGenerator;

/**
 * Generates VB code for a procedure group.
 */  
public class GXVBGenerateCodeServlet extends GXAbstractGenerateCodeServlet
{
	private static final long serialVersionUID = 1L;

	@Override
	protected GXAbstractCodeGenerator createCodeGenerator(GXProcedureGroup procedureGroup)
	{
		// A new generator is built on each call, bound to the given group.
		return new GXVBCodeGenerator(procedureGroup);
	}

    @Override
    protected String getServiceType()
    {
   		return "vb";
    }

}
