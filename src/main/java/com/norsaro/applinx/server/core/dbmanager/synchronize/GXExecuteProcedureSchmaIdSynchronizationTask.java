/*
 * Rewrites the schema ids that execute procedure nodes refer to, so that each leaf id ends with
 * the id of its node. execute walks the application's folder tree from the root, fetches each
 * procedure and passes it to fixExecuteProcedureInputOutputIds. That method visits each execute
 * procedure node whose target resolves to a flow procedure. For each such node, input links are
 * fixed in the node's own mapper, and output leaf ids are renamed across the calling procedure's
 * mappers and path items. Changed procedures collect in one shared list and are saved in a single
 * updateEntities call, only when the application is not read-only.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.filter.GXEntityTypesFilter;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIFolderEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFlowProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;
import com.norsaro.applinx.common.flow.GXExecuteProcedureNode;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.mappings.GXUpdateLinkParentIdOperation;
import com.norsaro.util.version.GXVersion;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Synchronize schema id for an execute procedure node input/output tree mapper links.<br>
 * Output schema leaf node id changes from "GX_ROOT.<procedure_path_names>" to "GX_ROOT.<procedure_path_names><execute_procedure_node_id>".<br>
 * Intput schema leaf node id changes from "<execute_procedure_node_input_port_id>.<procedure_path_names>" to
 * "<execute_procedure_node_input_port_id>.<procedure_path_names><execute_procedure_node_input_port_id>".
 * 
 */

public class GXExecuteProcedureSchmaIdSynchronizationTask implements GXIEntitiesSynchronizationTask {

	/**@return true if Applinx version is older than 9.6.0.0000.0061.APX*/
	public boolean shouldExecute(float dbVersion,GXVersion version) {
		// Only the version argument decides the result: a version that compares below the one
		// built from that string and suffix returns true, and an equal or newer one returns false.
		if (version.compareTo(new GXVersion("9.6.0.0000.0061","APX")) < 0) //$NON-NLS-1$ //$NON-NLS-2$
			return true; 
		else
			return false;
	}

	/**
	 * Fixes the execute procedure schema ids of all procedures and saves the changed ones.
	 * @return report of the synchronized procedures, empty if nothing was saved.
	 */
	public String execute(GXIApplicationContext application) throws GXDesignTimeException {
		StringBuilder report=new StringBuilder();
		List<GXIEntity> changedEntities=new ArrayList<GXIEntity>();
		// Recursion starts at the fetched root folder, and the same changedEntities list is filled
		// at every level of the walk.
		GXIFolderEntity root=(GXIFolderEntity)application.getRoot().fetchEntity();
		fixAllExecuteProceduresInputOutputIds(root,changedEntities);
		// The walk above has already changed the procedures in memory whether or not anything is
		// saved here; with no changes, or with a read-only application, the method returns an
		// empty string.
		if(!changedEntities.isEmpty() && !application.isReadOnly()){
			report.append("Update schemas for converted paths that include Execute Procedure nodes "+GXStringConsts.NEW_LINE+GXStringConsts.NEW_LINE+GXStringConsts.NEW_LINE+"Checking execute procedures Input/Output Schema:"+GXStringConsts.NEW_LINE); //$NON-NLS-1$ //$NON-NLS-2$
			// All changed procedures are saved in one call before the report lists each of them by
			// its descriptor name.
			application.updateEntities(changedEntities);
			for(GXIEntity entity:changedEntities)
				report.append("\tProcedure "+entity.getDescriptor().getName()+": schema was synchronized."+GXStringConsts.NEW_LINE); //$NON-NLS-1$ //$NON-NLS-2$
			report.append(" - OK"+GXStringConsts.NEW_LINE); //$NON-NLS-1$
			report.append(GXStringConsts.NEW_LINE+"Execute procedure schamas id synchronization has been completed successfully."); //$NON-NLS-1$
		}
		return report.toString();
	}
	
	private void fixAllExecuteProceduresInputOutputIds(GXIFolderEntity folder,List<GXIEntity> changedEntities) throws GXDesignTimeException{
		// Descriptors of the folder type are recursed into; every other descriptor is cast to
		// GXFlowProcedureEntity, so the listing must yield only folders and entities castable to
		// that class.
		for(GXIEntityDescriptor descriptor:folder.getEntities(new GXEntityTypesFilter(new GXIEntityType[] {GXFlowProcedureType.instance(),GXPathProcedureType.instance()}))){
			if(descriptor.getEntityType().equals(GXFolderType.instance()))
				fixAllExecuteProceduresInputOutputIds((GXIFolderEntity)descriptor.fetchEntity(),changedEntities);
			else{
				GXFlowProcedureEntity entity=(GXFlowProcedureEntity)descriptor.fetchEntity();
				if(fixExecuteProcedureInputOutputIds(entity))
					changedEntities.add(entity);
			}
				
		}
	}
	
	/**@return true if procedure entity was updated*/
	public boolean fixExecuteProcedureInputOutputIds(GXFlowProcedureEntity procedure) throws GXDesignTimeException {
		boolean isUpdated=false;
		Enumeration<GXFlowObject> elements = procedure.getFlowRoot().getObjectTable().elements();
		while (elements.hasMoreElements()) {
			GXFlowObject element = elements.nextElement();
			if (!(element instanceof GXExecuteProcedureNode))
				continue;
			GXExecuteProcedureNode execProcNode = (GXExecuteProcedureNode) element;
			// Nodes with no procedure reference are skipped, and so are references whose fetched
			// entity is not a flow procedure.
			if (execProcNode.getProcedure().getProcedureRef() != null) {
				GXIEntity procedureRef = execProcNode.getProcedure().getProcedureRef().fetchEntity();
				if (!(procedureRef instanceof GXFlowProcedureEntity))
					continue;
				
				// The node id is the suffix for both fixes; the non-short-circuit |= below runs
				// both for every node, whereas with || a later fix would be skipped once an
				// earlier one had reported a change.
				String parentId = ((GXExecuteProcedureNode) element).getId();
				
				//fix Input
				isUpdated |= fixInputSchema(element, execProcNode, parentId);

				//fix Output
				isUpdated |= fixOutputSchema(procedure, execProcNode, parentId);
			}
		}
		return isUpdated;
	}

	private boolean fixOutputSchema(GXFlowProcedureEntity procedure, GXExecuteProcedureNode execProcNode, String parentId) {
		boolean isUpdated=false;
		// Output ids are renamed in the calling procedure rather than in the node's mapper: this
		// covers link parent ids in all mappers of its object table and its path items.
		GXSchemaElement output = execProcNode.getProcedure().getOutput();
		if (output.getChildren() != null) {
			List<GXSchemaElement> sortedSchemas = output.sortByNameLength();
			for(GXSchemaElement schema:sortedSchemas){
				// Only leaf elements are renamed, and each leaf marks the procedure as updated
				// whether or not any link or path item actually matched.
				if(schema.getChildCount() == 0){
					String schemaIdOldForm = getOldSchemaIdForm(parentId, schema);
					// Example: with parentId "N5" and leaf id "GX_ROOT.a.bN5", the old form is
					// "GX_ROOT.a.b" and links move from it to "GX_ROOT.a.bN5"; a leaf id that
					// lacks the suffix gives the same pair.
					GXUpdateLinkParentIdOperation operation = new GXUpdateLinkParentIdOperation (schemaIdOldForm, schemaIdOldForm + parentId);					
					procedure.getFlowRoot().getObjectTable().fixLinkInAllMappers(operation);
					procedure.getFlowRoot().getObjectTable().fixPathItems(schemaIdOldForm, schemaIdOldForm + parentId);
					isUpdated = true;
				}
			}
		}
		return isUpdated;
	}

	private boolean fixInputSchema(GXFlowObject element, GXExecuteProcedureNode execProcNode, String parentId) {
		boolean isUpdated=false;
		GXSchemaElement input = execProcNode.getProcedure().getInput();
		// Unlike the output fix, every element in the sorted list is passed, not only leaves. The
		// procedure counts as updated only when the node's mapper reports a changed link.
		if(!input.getChildren().isEmpty()){
			List<GXSchemaElement> sortedSchemas = input.sortByNameLength();
			for(GXSchemaElement schema:sortedSchemas){
				String schemaId = getOldSchemaIdForm(parentId, schema);
				// The old-form id and the parent id go to the node's own mapper, which does the
				// conversion; its boolean result alone sets the update flag.
				if(((GXExecuteProcedureNode) element).getMapper().fixConvertedPathLinks(schemaId, parentId, true))
					isUpdated=true;
			}
		}
		return isUpdated;
	}
	
	private String getOldSchemaIdForm(String parentId,GXSchemaElement schema){
		// String.replace drops every occurrence of parentId anywhere in the id. For example,
		// parentId "7" turns "GX_ROOT.x7" into "GX_ROOT.x" and also turns "GX_ROOT.a7b7" into
		// "GX_ROOT.ab".
		return schema.getId().replace(parentId,""); //$NON-NLS-1$
	}
}
