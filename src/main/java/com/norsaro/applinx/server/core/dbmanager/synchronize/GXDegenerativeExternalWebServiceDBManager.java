/*
 * Limits an external web service DB manager to inserts: update, load, delete, getElementCore and
 * clearAll each throw UnsupportedOperationException naming the operation. Insert delegates to the
 * superclass and counts each call that returns normally, and that count replaces the superclass's
 * highest-index calculation.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXExternalWebServiceDBManager;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;

import java.text.MessageFormat;

public class GXDegenerativeExternalWebServiceDBManager extends GXExternalWebServiceDBManager
{
	private static final String ERROR_NOT_SUPPORTED = "The {0} operation is not supported by the degenerative db manager.";
	
	/**
	 * Increases only after super.insert returns, so an insert that throws is not counted; nothing
	 * in this class resets it, so it starts at zero for each new instance.
	 */
	private int m_counter = 0;

	protected GXDegenerativeExternalWebServiceDBManager(String applGuid)
	{
		super(applGuid, null);
	}

	@Override
	public void update(GXApplDbConn conn, GXIMainLogicElement element)
			throws GXDBManagerException
	{
		// MessageFormat puts the operation name into {0}, giving "The update operation is not
		// supported by the degenerative db manager."
		throw new UnsupportedOperationException(MessageFormat.format(ERROR_NOT_SUPPORTED, "update"));
	}

	@Override
	public void load(GXApplDbConn conn, String guid)
			throws GXDBManagerException
	{
		throw new UnsupportedOperationException(MessageFormat.format(ERROR_NOT_SUPPORTED, "load"));
	}

	@Override
	public void delete(GXApplDbConn conn, GXIMainLogicElement element)
			throws GXDBManagerException
	{
		throw new UnsupportedOperationException(MessageFormat.format(ERROR_NOT_SUPPORTED, "delete"));
	}

	@Override
	public Core_Element getElementCore(int elementId, int elementType)
	{
		throw new UnsupportedOperationException(MessageFormat.format(ERROR_NOT_SUPPORTED, "getElementCore"));
	}

	@Override
	public void clearAll(GXApplDbConn dbObj) throws GXDBManagerException
	{
		throw new UnsupportedOperationException(MessageFormat.format(ERROR_NOT_SUPPORTED, "clearAll"));
	}

	@Override
	public String insert(GXApplDbConn conn, GXIMainLogicElement element,
			boolean isCopy) throws GXDBManagerException
	{
		String retVal = super.insert(conn, element, isCopy);
		m_counter++;
		return retVal;
	}

	/**
	 * For example, after three completed inserts this returns 3.
	 */
	@Override
	protected int calculateHighestIndex()
	{
		// the highest index is the number of inserts done so far.
		return m_counter;
	}
	
	
}
