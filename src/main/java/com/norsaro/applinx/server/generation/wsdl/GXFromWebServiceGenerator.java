package com.norsaro.applinx.server.generation.wsdl;

import com.norsaro.applinx.server.core.GXProcedure;
import com.norsaro.applinx.server.core.GXProcedureGroup;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXElement;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes the request of a procedure of a procedure group web service as the XML a form of the
 * group's metadata page shows and posts: the wrapper element of the operation, in the group's
 * namespace, holding the input values.
 */
public class GXFromWebServiceGenerator extends GXAbstractWebServiceGenerator
{
	public GXFromWebServiceGenerator(GXProcedureGroup proceduregroup)
	{
		super(proceduregroup);
	}

	/**
	 * Writes the input element under the name of the operation: the procedure name, with the
	 * "Stateful" suffix for the stateful operation.
	 * @param inputElement the input values
	 * @param procedure the procedure
	 * @param stateful whether the stateful operation is asked for
	 * @return the XML of the request's root element
	 */
	public String createRootElement(GXElement inputElement, GXProcedure procedure, boolean stateful)
	{
		String operationName = procedure.getName() + (stateful ? STATEFUL_SUFFIX : EMPTY_STRING);
		StringWriter text = new StringWriter();
		PrintWriter out = new PrintWriter(text);
		inputElement.toXml(out, operationName, " xmlns=" + QUOTE + GXStringUtil.htmlEncode(m_defaultNS.getQualifier()) + QUOTE, null);
		out.flush();
		return text.toString();
	}
}
