/*
 * Common base for batch tasks; subclasses supply the descriptor list, and getServiceGuids derives
 * their GUIDs from it.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureGroupDescriptor;

import java.util.LinkedList;
import java.util.List;

public abstract class GXMassDeploymentTask extends GXDeploymentTask
{
	public GXMassDeploymentTask(String appName)
	{
		super(appName);
	}
	
	/**
	 * Builds a new list in the order of getProcedureGroups, one GUID per descriptor; an empty list
	 * gives an empty result.
	 */
	public List<String> getServiceGuids()
	{
		List<String> guids = new LinkedList<String>();
		for (GXProcedureGroupDescriptor pg : getProcedureGroups())
		{
			guids.add(pg.getGuid());
		}
		return guids;
	}

	public abstract List<GXProcedureGroupDescriptor> getProcedureGroups();
}
