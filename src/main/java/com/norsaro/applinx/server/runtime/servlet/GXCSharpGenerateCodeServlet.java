/*
 * Supplies C# client code generation to the shared servlet logic, serving requests whose path
 * contains "/csharp-service/".
 */
package com.norsaro.applinx.server.runtime.servlet;

import com.norsaro.applinx.server.core.GXProcedureGroup;
import com.norsaro.applinx.server.generation.binary.GXAbstractCodeGenerator;
import com.norsaro.applinx.server.generation.binary.GXCSharpCodeGenerator;

public class GXCSharpGenerateCodeServlet extends GXAbstractGenerateCodeServlet {
    private static final long serialVersionUID = 1L;

	@Override
	protected GXAbstractCodeGenerator createCodeGenerator(GXProcedureGroup procedureGroup) {
		// Each request gets a new generator bound to the group it resolved.
		return new GXCSharpCodeGenerator(procedureGroup);
	}
	
	@Override
	protected String getServiceType() {
		return "csharp";
	}
}
