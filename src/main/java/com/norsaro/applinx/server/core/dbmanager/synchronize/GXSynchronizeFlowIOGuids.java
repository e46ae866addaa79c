/*
 * Repairs mapper links in flow procedures whose input and output schema elements carry ids formed
 * from the parent's id only. For every flow procedure reached from the application root, it builds
 * the schema both with the Faulty methods and with fetchSchema. The root node's object table then
 * relinks all mappers from the first set of ids to the second, and the new schema is stored on
 * each side that changed. Changed procedures are saved in one updateEntities call and listed in
 * the report, and shouldExecute limits the task to a range of application versions.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.filter.GXEntityTypesFilter;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIFolderEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructure;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFlowProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;
import com.norsaro.applinx.common.flow.GXFlowProcedureRootNode;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.version.GXVersion;

import java.util.ArrayList;
import java.util.List;

public class GXSynchronizeFlowIOGuids implements GXIEntitiesSynchronizationTask {

	@Override
	public String execute(GXIApplicationContext application) throws GXDesignTimeException {
		StringBuffer report = new StringBuffer(
				
				"\t\t\tData Structure Synchronization Results"
						+ GXStringConsts.NEW_LINE + GXStringConsts.NEW_LINE
						+ GXStringConsts.NEW_LINE
						+ "Checking Procedures Input/Output Schema:"
						+ GXStringConsts.NEW_LINE);
		
	
		List<GXIEntity> changedEntities = new ArrayList<GXIEntity>();
		// Starts the recursive walk at the application root folder, collecting changed procedures
		// into changedEntities.
		fixAllFlowProceduresInputOutputGuids((GXIFolderEntity) application.getRoot()
				.fetchEntity(),changedEntities);
		
		if(!changedEntities.isEmpty()){
			application.updateEntities(changedEntities);
			for(GXIEntity entity : changedEntities){
				report.append("\tProcedure " + entity.getDescriptor().getName()
						+ ": schema was synchronized." + GXStringConsts.NEW_LINE
						);
			}
		}
		// The " - OK" line and the closing line are appended whether or not any procedure changed.
		report.append(" - OK" + GXStringConsts.NEW_LINE);
		report.append(GXStringConsts.NEW_LINE
				+ "Data Structure synchronization has been completed successfully.");
		return report.toString();
	}

	/**
	 * Fix all flow procedures from folder and its sub folders input/output schemas.
	 * @param folder the folder to scan
	 * @param changedEntities list of entities populated by this method
	 * @throws GXDesignTimeException
	 */
	private void fixAllFlowProceduresInputOutputGuids(GXIFolderEntity folder, List<GXIEntity> changedEntities)
		throws GXDesignTimeException {
		
		// The filter lists flow and path procedure types. Descriptors of folder type are descended
		// into, and every other descriptor is fetched and cast to a flow procedure.
		for (GXIEntityDescriptor descriptor : folder.getEntities(
				new GXEntityTypesFilter(new GXIEntityType[] {GXFlowProcedureType.instance(),
						GXPathProcedureType.instance()}))) {
			
			if (descriptor.getEntityType().equals(GXFolderType.instance())) {
				fixAllFlowProceduresInputOutputGuids((GXIFolderEntity) descriptor
						.fetchEntity(),changedEntities);
			} else {
				GXFlowProcedureEntity entity = (GXFlowProcedureEntity)descriptor.fetchEntity();
				if(fixFlowProcedureInputOutputGuids(entity)) {
					changedEntities.add(entity);
				}
			}
		}
	}
	
	/**
	 * @param flow a flow procedure
	 * @return true if any of the input or output schema has been changed, false otherwise
	 * @throws GXDesignTimeException
	 */
	public boolean fixFlowProcedureInputOutputGuids(GXFlowProcedureEntity flow) throws GXDesignTimeException {
		
		GXFlowProcedureRootNode root = flow.getFlowRoot();
		// Both schema pairs are built from the same root id and root name, so the Faulty and
		// correct elements line up one to one and differ only in their ids.
		GXSchemaElement currentInput = fetchSchemaFaulty(flow, true, root.getId(), "_" +root.getName());
		GXSchemaElement currentOutput = fetchSchemaFaulty(flow, false, root.getId(), "_" + root.getName());
		
		GXSchemaElement desiredInput = flow.fetchSchema(
				true, root.getId(), "_" +root.getName());
		GXSchemaElement desiredOutput = flow.fetchSchema(
				false, root.getId(), "_" +root.getName());
		
		boolean inputHadChange;
		boolean outputHadChange;
		
		try {
			// Each call relinks the mappers in the root's object table from the ids in the first
			// schema to those in the second and reports whether anything changed. The output is
			// checked even when the input already changed.
			inputHadChange = root.getObjectTable().fixAllLinksInAllMappers(currentInput, desiredInput);
			outputHadChange = root.getObjectTable().fixAllLinksInAllMappers(currentOutput, desiredOutput);

			// The stored schema is replaced only on the side whose links changed.
			if(inputHadChange){
				root.setInput(desiredInput);
			}

			if(outputHadChange){
				root.setOutput(desiredOutput);
			}
		} catch (IllegalArgumentException ex) {
			// An IllegalArgumentException from relinking becomes a design-time exception that
			// names the procedure and carries code 7019.
			throw new GXDesignTimeException(
					"Error synchronizing schema for procedure: "
							+ flow.getDescriptor().getName(), ex,
					7019);
		}

		// Both flags are already computed, so this is true when either side changed.
		return inputHadChange | outputHadChange;
		
	}

	@Override
	public boolean shouldExecute(float version, GXVersion gxVersion) {

		// Runs only for versions strictly between 7.24 and 7.34: 7.3 qualifies, while 7.24 and
		// 7.34 do not.
		return version > 7.24f && version < 7.34f;

	}
	

	
	/**
	 * Fetches the input/output schema of a flow procedure, building the ids of
	 * nested business logic elements from the parent's id only.
	 * The method SHOULD BE USED ONLY FOR THE FlowRootNode
	 * @param proc the procedure
	 * @param isTarget true for input, false for output
	 * @param prefix the id of the root node
	 * @param nodeName the name of the root node
	 * @return the schema
	 */
	public GXSchemaElement fetchSchemaFaulty(GXFlowProcedureEntity proc, boolean isTarget,
			String prefix, String nodeName) throws GXDesignTimeException {
		GXDataStructure<GXAttribute> dataStructures = isTarget ? proc.getInput()
				: proc.getOutput();

		String rootName = isTarget ? "In" : "Out";

		GXSchemaElement schema = new GXSchemaElement(rootName,
				"",false);
		String suffix = "_" + rootName;
		// The id is first set to the bare prefix, so attributes built in the loop receive it
		// without the In or Out suffix, and only afterwards does the root take prefix plus suffix.
		// With prefix R and isTarget true, the children are built from R while the schema ends up
		// as R_In.
		schema.setId(prefix);

		List<GXAttribute> attributes = dataStructures.getAttributes();

		for (GXAttribute attribute : attributes) {
			schema.addChild( createSchemaForAttributeFaulty(proc, attribute, schema.getId(),
					suffix));
		}

		schema.setId(prefix + suffix);

		return schema;
	}
	
	
	/**
	 * Builds the schema element for one attribute, recursing through createSchemaForBusinessLogic
	 * when the attribute is a structure.
	 */
	public GXSchemaElement createSchemaForAttributeFaulty(GXFlowProcedureEntity proc, GXAttribute attr, String beId,
			String suffix) throws GXDesignTimeException, GXDataRetrievalException {

		// create element and id
		GXSchemaElement attrSchema = new GXSchemaElement(attr.getName(), null,
				null, attr.isArray());

		// The helper derives the attribute's id from beId and suffix, sets up attrSchema, and
		// returns that id, which becomes the base for any nested ids.
		String strId = GXFlowSchemaUtil.initSchemaForSimpleAttribute(attr, beId,
				suffix, attrSchema);

		// if complex attribute recursively attach children
		if (attr.isStructure() && attr.getDataStructure() != null) {
			
		    // For a structured attribute, the data structure entity is loaded from the application
		    // by GUID, and its nested ids start from this attribute's id followed by an underscore
		    // and the attribute GUID.
		    GXIEntity logic = proc.getDescriptor().getApplication().getEntity(
					attr.getDataStructure().getGuid());

			// process sub elements
			GXSchemaElement entitySchema = createSchemaForBusinessLogic(
					proc, (GXDataStructureEntity) logic, strId + "_" + attr.getGuid(),
					suffix);

			// atach schema to parent
			if (entitySchema != null) {
				// Only the children are copied across, so the business logic's own root element
				// does not appear in the tree.
				for (int i = 0; i < entitySchema.getChildCount(); i++) {
					attrSchema.addChild(entitySchema.getElementAt(i));
				}
			}
		}

		return attrSchema;

	}
	
	/**
	 * Builds an element for a business logic entity with one child per attribute; callers in this
	 * class use only its children.
	 */
	public GXSchemaElement createSchemaForBusinessLogic(GXFlowProcedureEntity proc, GXDataStructureEntity logic,
			String rootId, String suffix) throws GXDesignTimeException, GXDataRetrievalException {

		// create root
		GXSchemaElement root = new GXSchemaElement(logic.getDescriptor()
				.getName(), logic.getDescriptor().getDescription(),false);
		root.setGuiType("ENTITY_GUI_TYPE");


		// The business logic root gets rootId plus suffix, but its attributes are built from
		// rootId alone. With rootId X and suffix _In, the root is X_In while each attribute id is
		// derived from X.
		String strId = rootId;
		if (suffix != null) {
			strId += suffix;		
		} 
			
		
		root.setId(strId);

		// create element for each attribute
		List<GXAttribute> attributes = logic.getAttributes();
		// A data structure without attributes yields a root with no children.
		if (attributes != null) {
			for (GXAttribute attribute : attributes) {
				GXSchemaElement attrSchema = createSchemaForAttributeFaulty(proc, attribute,
						rootId, suffix);
				root.addChild(attrSchema);
			}
		}

		return root;
	}
	

}
