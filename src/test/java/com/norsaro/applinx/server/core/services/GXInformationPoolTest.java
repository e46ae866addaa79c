package com.norsaro.applinx.server.core.services;

import static org.junit.Assert.assertFalse;

import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfo_Element;

import org.junit.Test;

public class GXInformationPoolTest
{
	/** A set with only its default row gives that row to every caller, so it is not limited. */
	@Test
	public void onlyDefaultRowIsNotLimited() throws Exception
	{
		ConnectionInfo_Element row = new ConnectionInfo_Element();
		row.setIsDefault(true);
		ConnectionInfoSet_Element set = new ConnectionInfoSet_Element();
		set.addConnectionInfo(row);
		assertFalse(new GXInformationPool(GXTestServer.allocate(GXTestServer.Application.class), set).isLimited());
	}
}
