/*
 * Parses SOAP service URLs of the form application/[folders/]group, where the last path word names
 * the procedure group.
 */
package com.norsaro.applinx.server.runtime.webservices;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXIServerContext;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXLog;

import java.util.List;

public class GXSOAPURLParser extends GXAbstractURLParser
{
	public GXSOAPURLParser(GXIServerContext context)
	{
		super(context);
	}

	public GXSOAPURLParser()
	{
		super(GXServerContext.instance());
	}

	@Override
	protected String getPattern()
	{
		// E.g. App/F1/Group gives App, F1/ and Group.
		return "(\\w+?)/(\\S+/)?(\\w+)";
	}

	@Override
	public void parseUsingServerContext(String url)
	{
		List<String> splittedValuesList = getSplittedValuesList(url);

		m_application = getApplication(splittedValuesList);

		GXIApplicationContext application = m_serverContext.getApplicationByName(m_application);

		// Runs before getFolder so the group tokens, searched backward from the last token, are
		// cut off and only folder tokens remain, e.g. [F1, G] becomes [F1].
		m_service = getProcedureGroup(splittedValuesList, application, 1);

		try
		{
			m_folder = getFolder(splittedValuesList, application);
		}
		catch (GXDataRetrievalException ex)
		{
			GXLog.exception(this, ex);
		}
		catch (GXDesignTimeException ex)
		{
			GXLog.exception(this, ex);
		}
	}
}
