/*
 * Supplies GXAbstractGenerateCodeServlet with a Java code generator for the given procedure group
 * and with "java" as its service type.
 */
package com.norsaro.applinx.server.runtime.servlet;

import com.norsaro.applinx.server.core.GXProcedureGroup;
import com.norsaro.applinx.server.generation.binary.GXAbstractCodeGenerator;
import com.norsaro.applinx.server.generation.binary.GXJavaCodeGenerator;

public class GXJavaGenerateCodeServlet extends GXAbstractGenerateCodeServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected GXAbstractCodeGenerator createCodeGenerator(GXProcedureGroup procedureGroup) {
		return new GXJavaCodeGenerator(procedureGroup);
	}

	@Override
	protected String getServiceType(){
		return "java";
	}
}
