package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingDynamic;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Field_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Pool_Element;
import com.norsaro.core_tech.entities.element.ProcedureArgument_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.core_tech.entities.element.ScreenId_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.Service_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.ToScreen_Element;
import com.norsaro.core_tech.entities.element.TypedPaths_Element;
import com.norsaro.core_tech.entities.element.Wait_Element;

import java.util.Enumeration;
import java.util.List;

/**
 * This class takes care of refreshing references to entities in configuration
 * data after changes are persisted.<br><br>
 * 
 * When fields, screens or services are deleted, the references to them are
 * removed from the other elements that use them.
 */

public class GXTableSynchronization implements GXIDBListener
{
	//member fields
	private GXTables m_tables;

	/**
	 * Everything comes from the applResource it must be associated with
	 * 
	 * @param p_applResouece the specific aplx file executing this code
	 * @param p_tables the tables to keep synchronized
	 */
	public GXTableSynchronization(GXApplicationResource p_applResouece, GXTables p_tables)
	{
		m_tables = p_tables;
		p_applResouece.addDBListener(this);
	}

	/**
	 * Table records (wrapped inside DB events) have changed (inserted/
	 * updated/deleted) so we make sure we can fix any outcome of this change
	 * 
	 * @param p_applResouece the database that changed
	 * @param p_recordsChanged list of all the changes
	 */
	@Override
	public void recordsChanged(GXApplicationResource p_applResouece, List<GXDBEvent> p_recordsChanged)
	{
		for(GXDBEvent event: p_recordsChanged)
		{
			switch(event.getType())
			{
				case GXDBEvent.FIELD_DELETE: //field deleted
					runRemoveFieldFromElements(event.getNewEntity());
					break;
				case GXDBEvent.SCREEN_DELETE: //screen deleted
					runRemoveScreenFromElements(event.getNewEntity());
					break;
				case GXDBEvent.SERVICE_DELETE: //service deleted
					runRemoveServiceFromElements(event.getNewEntity());
					break;
			}
		}
	}

	private void runRemoveFieldFromElements(GXIMainLogicElement p_deletedEntity)
	{
		int fieldId = ((Field_Element)p_deletedEntity).getId();
		
		//first remove the relevant field mappings from all the screens:
		for(Screen_Element screenElement : m_tables.getScreens())
		{
			GXOldAbstractScreenEntity screen = GXOldAbstractScreenEntity.newInstance(screenElement);

			synchronized(screen)
			{
				//take care of static mappings
				Mappings_Element mappings = screen.getStaticMappings();
				
				if(mappings != null)
				{
					mappings.removeMappingByFieldId(fieldId);
				}
				
				//take care of dynamic mappings
				List<GXFieldMappingDynamic> dynamicFieldMappings = screen.getDynamicFieldMappings();
				
				for(int i=0;i<dynamicFieldMappings.size();i++)
				{
					GXFieldMappingDynamic dynamicField = dynamicFieldMappings.get(i);
					if(p_deletedEntity.getGuid().equals(dynamicField.getField().getGuid()))
					{
						dynamicFieldMappings.remove(i--);
					}
				}
			}
		}
		
		//remove the field mapping from the RPCs
		Enumeration rpcs = m_tables.getRPCs().getRPC_List();
		while(rpcs.hasMoreElements())
		{
			RPC_Element rpc = (RPC_Element)rpcs.nextElement();
			
			synchronized(rpc)
			{
				rpc.removeParameterByParameterFieldId(fieldId);
			}
		}
		
		//remove field mapping from Procedures
		Enumeration procedures = m_tables.getProcedures().getProcedure_List();
		while(procedures.hasMoreElements())
		{
			Procedure_Element procedure = (Procedure_Element)procedures.nextElement();
			
			synchronized(procedure)
			{
				Enumeration inputArgs = procedure.getProcedureInputArgumentsProcedureArgument_List();
				while(inputArgs.hasMoreElements())
				{
					ProcedureArgument_Element argument = (ProcedureArgument_Element)inputArgs.nextElement();
					if(argument.getMappedObjectId() == fieldId)
						argument.setMappedObjectCore(null);
				}

				Enumeration outputArgs = procedure.getProcedureOutputArgumentsProcedureArgument_List();
				while(outputArgs.hasMoreElements())
				{
					ProcedureArgument_Element argument = (ProcedureArgument_Element)outputArgs.nextElement();
					if(argument.getMappedObjectId() == fieldId)
						argument.setMappedObjectCore(null);
				}
			}
		}
	}

	private void runRemoveScreenFromElements(GXIMainLogicElement p_deletedEntity)
	{
		int screenId = p_deletedEntity.getId();
		
		//first remove the screen references from all the paths:
		Enumeration paths = m_tables.getPaths().getPath_List();
		while(paths.hasMoreElements())
		{
			Path_Element path = (Path_Element)paths.nextElement();
			
			synchronized(path)
			{
				//run on all the steps:
				Enumeration steps = path.getStep_List();
				while(steps.hasMoreElements())
				{
					Step_Element step = (Step_Element)steps.nextElement();
					
					if(GXElementHandler.getFirstFromScreenCore(step).getId() == screenId)
						GXElementHandler.setFirstFromScreenCore(step, GXApplicationResource.ANY_SCREEN_CORE);
					
					step.removeToScreenById(screenId); //destination screen
					
					if(step.getToScreenCount() == 0) //no more valid destination screens
					{
						//set a "ANY_SCREEN" destination screen in case all
						//screens were deleted
						ToScreen_Element toScreen = new ToScreen_Element(); 
						toScreen.setCore(GXApplicationResource.ANY_SCREEN_CORE);
						step.addToScreen(toScreen);
					}

					//run all waits in a step
					for(int w=0;w<step.getWaitCount();w++)
					{
						Wait_Element wait = step.getWaitAt(w);
						wait.removeScreenIdById(screenId);
						
						if(wait.getScreenIdCount() == 0) //no more valid wait screens
						{
							switch(wait.getType())
							{
								case 4:
									//set a "ANY_SCREEN" wait screen in case all
									//screens were deleted
									ScreenId_Element waitScreen = new ScreenId_Element();
									waitScreen.setCore(GXApplicationResource.ANY_SCREEN_CORE);
									wait.addScreenId(waitScreen);
									break;
								case 7:
									//remove the wait itself
									step.removeWaitAt(w--);
									break;
								default:
									break;
							}
						}
					}
				}
			}
		}
		
		//remove screen references from Pools
		Enumeration pools = m_tables.getPools().getPool_List();
		while(pools.hasMoreElements())
		{
			Pool_Element pool = (Pool_Element)pools.nextElement();
			
			synchronized(pool)
			{
				Enumeration typedPathsEnum = pool.getTypedPaths_List();
				while(typedPathsEnum.hasMoreElements())
				{
					TypedPaths_Element typedPaths = (TypedPaths_Element)typedPathsEnum.nextElement();
					typedPaths.removeScreenIdById(screenId);
				}
			}
		}
		
		//remove screen mapping from Procedures
		Enumeration procedures = m_tables.getProcedures().getProcedure_List();
		while(procedures.hasMoreElements())
		{
			Procedure_Element procedure = (Procedure_Element)procedures.nextElement();
			
			synchronized(procedure)
			{
				Enumeration inputArgs = procedure.getProcedureInputArgumentsProcedureArgument_List();
				while(inputArgs.hasMoreElements())
				{
					ProcedureArgument_Element argument = (ProcedureArgument_Element)inputArgs.nextElement();
					if(argument.getMappedScreenId() == screenId)
						argument.setMappedScreenCore(null);
				}

				Enumeration outputArgs = procedure.getProcedureOutputArgumentsProcedureArgument_List();
				while(outputArgs.hasMoreElements())
				{
					ProcedureArgument_Element argument = (ProcedureArgument_Element)outputArgs.nextElement();
					if(argument.getMappedScreenId() == screenId)
						argument.setMappedScreenCore(null);
				}
			}
		}
	}
	
	private void runRemoveServiceFromElements(GXIMainLogicElement p_deletedEntity)
	{
		int serviceId = ((Service_Element)p_deletedEntity).getId();
		
		//remove host service references from Procedures
		Enumeration procedures = m_tables.getProcedures().getProcedure_List();
		while(procedures.hasMoreElements())
		{
			Procedure_Element procedure = (Procedure_Element)procedures.nextElement();
			
			synchronized(procedure)
			{
				if(procedure.getHostServiceId() == serviceId)
					procedure.setHostServiceCore(null);
			}
		}
	}
}
