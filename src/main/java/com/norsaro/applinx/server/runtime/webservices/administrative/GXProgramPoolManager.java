package com.norsaro.applinx.server.runtime.webservices.administrative;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.program.GXProgramConnectionManager;
import com.norsaro.util.GXGeneralException;
import com.zallador.applinx.wsstack.services.administrative.common.GXIProgramPoolManager;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXPoolInformationResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXProgramPoolManagerRequest;

/**
 * A web service that exposes the information and management of an application's program
 * connection pool.<br>
 * Refer to the {@link GXIProgramPoolManager} class documentation for more information
 */
public class GXProgramPoolManager extends GXWebService implements GXIProgramPoolManager 
{
	private static GXProgramPoolManager m_instance = new GXProgramPoolManager();
	private GXProgramPoolManager() 
	{
	}
	
	public static GXProgramPoolManager getInstance(){
		return m_instance;
	}
	
	
	/**
	 * @see com.zallador.applinx.wsstack.services.administrative.common.GXIProgramPoolManager#getProgramPoolInformation
	 * (com.zallador.applinx.wsstack.services.administrative.common.model.GXProgramPoolManagerRequest)
	 */
	public GXPoolInformationResponse getProgramPoolInformation(GXProgramPoolManagerRequest request) throws Exception
	{
		// Perform permissions check
		this.checkUserPermissions(request.getUsername(), request.getPassword(), GXWebService.ACTION_GET_PROGRAM_POOL_INFO);
		GXAppl appl = getApplication(request.getApplicationName());
		GXProgramConnectionManager manager = appl.getProgramConnectionManager();
		GXPoolInformationResponse res = new GXPoolInformationResponse();
		fillPoolInformation(res, manager);
		return res;
	}
	
	/**
	 * This method fills the {@code res} parameter's fields with the pool information specified
	 * on the given {@code manager} instance.
	 * @param res - the pool information response object to fill in the data
	 * @param manager a ProgramConnectionManager instance which is an instance
	 * that manages the program component's gateway connections pool
	 * @throws Exception in case an error occurs during the program connection pool information retrieval 
	 */
	private void fillPoolInformation(GXPoolInformationResponse res, GXProgramConnectionManager manager) throws Exception 
	{
		try {
			res.setAvailableConnectionsCount(manager.getAvailableCount());
			res.setAwaitingCheckinCount(manager.getAwaitingCheckinCount());
			res.setExcludedCount(manager.getExcludedCount());
			res.setMaxPoolSize(manager.getMaxPoolSize());
			res.setMinPoolSize(manager.getMinPoolSize());
			res.setPoolSize(manager.getPoolSize());
		} catch (GXGeneralException ex) {
			throw new Exception(ex.getMessage());
		}
	}

	/**
	 * @see com.zallador.applinx.wsstack.services.administrative.common.GXIProgramPoolManager#resetPool
	 * (com.zallador.applinx.wsstack.services.administrative.common.model.GXProgramPoolManagerRequest)
	 */
	public void resetPool(GXProgramPoolManagerRequest request) throws Exception 
	{
		// Perform permissions check
		this.checkUserPermissions(request.getUsername(), request.getPassword(), 401);
		GXAppl appl = getApplication(request.getApplicationName());
		GXProgramConnectionManager manager = appl.getProgramConnectionManager();
		manager.resetPool();
	}
}
