/*
 * Describes the web procedure kind as a single shared instance that is registered with
 * GXProcedureType when the class loads. It supplies the identifier, display name, description and
 * ordering used for this kind, creates new GXWebProcedureEntity objects, and allows the kind only
 * under a license with SOA enabled.
 */
package com.zallador.applinx.web.api.entity;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXAbstractFlowProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXProcedureType;

public class GXWebProcedureType extends GXAbstractFlowProcedureType
{
	/**
	 * Declared before the static block, so this initializer runs first and instance() is already
	 * non-null when registration happens.
	 */
	private static GXWebProcedureType m_instance = new GXWebProcedureType();

	static
	{
		// Runs once, on first use of the class, so the type becomes known to GXProcedureType only
		// after the class has been loaded.
		GXProcedureType.addInstance(instance());
	}

	public static GXWebProcedureType instance()
	{
		return m_instance;
	}

	@Override
	public int getOrder()
	{
		return 101;
	}

	@Override
	public String getId()
	{
		return "com.zallador.applinx.entity.web_procedure";
	}

	@Override
	public String getName()
	{
		return "Web Procedure";
	}

	@Override
	public String getDescription()
	{
		return "A procedure which performs Web page navigation and user defined logic";
	}

	@Override
	public GXIEntity newEntity()
	{
		return new GXWebProcedureEntity();
	}

	@Override
	public boolean isSupportLicense(final GXServerLicense license)
	{
        // Any license without SOA enabled makes this procedure type unsupported.
        return license.isSOAEnabled();
	}


}
