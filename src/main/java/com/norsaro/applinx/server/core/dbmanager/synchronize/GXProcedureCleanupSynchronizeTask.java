/*
 * Runs a cleanup pass over the procedure entities of an application. Subclasses choose the entity
 * types to load and decide for each procedure whether it changed. execute saves all changed
 * procedures in a single updateEntities call and returns the subclass's report message only when
 * something was saved.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureEntity;

import java.util.LinkedList;
import java.util.List;

public abstract class GXProcedureCleanupSynchronizeTask implements GXIEntitiesSynchronizationTask{
	
	public GXProcedureCleanupSynchronizeTask(){}
	
	
	@Override
	public String execute(GXIApplicationContext application) throws GXDesignTimeException {
		// A read-only application is skipped and yields null, while a run that changes nothing
		// yields an empty string.
		if(application.isReadOnly()){
			return null;
		}
		List<GXIEntity> entities = 
			application.getEntities(getEntitiesTypeToUpdate());
		List<GXIEntity> entitiesToUpdate = new LinkedList<GXIEntity>();
		
		StringBuilder report = new StringBuilder();
		
		for(GXIEntity pathEntity : entities){
			// Every fetched entity is cast to a procedure, so getEntitiesTypeToUpdate must name
			// procedure types only.
			if(cleanProcedure((GXProcedureEntity)pathEntity)){
				entitiesToUpdate.add(pathEntity);
			}
		}
		
		if(!entitiesToUpdate.isEmpty()){
			application.updateEntities(entitiesToUpdate);
			report.append(getReportMessage());
		}
		
		return report.toString();
	}
	

	
	/************************************************
	 * 		Abstract Methods
	 ***********************************************/
	
	/**
	 * @return report message for the task.
	 */
	protected abstract String getReportMessage();
	
	
	protected abstract GXIEntityType[] getEntitiesTypeToUpdate();
	
	/**
	 * Returns true when it changed the procedure, which queues that procedure for the batch
	 * update.
	 */
	protected abstract boolean cleanProcedure(GXProcedureEntity<?> procedure);

}
