/*
 * Runs another path, or a path procedure, as one step of a flow and turns its results into an
 * output element. setInnerPath stores a GUID reference to the called entity and sets m_isMap when
 * that entity is a map. doStep either calls the procedure and copies its fields by name, or wraps
 * the first input in a path IO container and executes the inner path. For maps it also passes the
 * first target screen as the destination. The input and output schemas come from the referenced
 * entity through getPathSchema, with empty "In"/"Out" roots as fallback. The mapper maps into the
 * input schema, and getOutput builds results against the output schema.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXPathEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.GXReferenceUtil;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXISchemable;
import com.norsaro.applinx.common.designtime.model.entity.type.GXMapDummyType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXFixLinkOperation;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

public class GXInnerPathNode extends GXAbstractStepNode implements GXIIndexable {
	private static final long serialVersionUID = 1L;
	/**
	 * GUI types stamped on fetched schemas by setSchemaForPathProcedure, except when a schema
	 * already carries "OldPath_GUI_TYPE".
	 */
	private static final String GUI_TYPE_EXEC_PROC_IN = "GXExecuteProcedureInput";
	private static final String GUI_TYPE_EXEC_PROC_OUT = "GXExecuteProcedureOutput";
	
	/**
	 * Starts with a null descriptor, so getTarget yields nothing until setInnerPath is called;
	 * isEmpty is the guard used before reading it.
	 */
	private GXIEntityReference<GXIEntity> m_innerPath = 
        new GXEntityByGuidReference<GXIEntity>(null, GXEntityRole.PATH_INNER_PATH);
	/**
	 * Computed only in setInnerPath; doStep reads it to decide whether a destination screen is
	 * passed to executePath.
	 */
	private boolean m_isMap = false  ;
	
	public GXInnerPathNode(String name, GXFlowObjectTable table) {
		super(name, table);
	}
	
	public void setInnerPath(GXIEntityDescriptor innerPath) {
		m_innerPath.setEntityDescriptor(innerPath);
		// An empty reference leaves m_isMap as it was.
		if (m_innerPath.isEmpty() == false) {
			if (m_innerPath.getTarget() instanceof GXPathEntityDescriptor) {
				m_isMap = (( GXPathEntityDescriptor ) m_innerPath.getTarget()).isMap();
			}

			// If this is a dummy map
			if ((m_innerPath.getTarget() != null) && (m_innerPath.getTarget().getEntityType() instanceof GXMapDummyType)) {
				m_isMap = true;
			}
		}
	}
	
	/**
	 * @return the inner Path if it is set, null otherwise
	 */
	public GXIEntityDescriptor getInnerPath() {
		return m_innerPath.getTarget();
	}
	
	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXInnerPathNode(getName(), table);
	}
	
	@Override
	public String getNodeType() {
		return "InnerPath";
	}


	@Override
	protected GXElement[] doStep(GXRuntimeScreen initialScreen, GXElement[] inputs, GXIPathRuntimeContext context) throws Exception {
		// Dereferences the target's type directly, so the inner path must be set before the node
		// runs. The procedure gets only inputs[0] and returns before any path IO container is
		// built.
		if (m_innerPath.getTarget().getEntityType().equals(GXPathProcedureType.instance())) { // if inner path is a procedure
			GXElement procedureOut = context.doPathProcedureFromPathProcedure(m_innerPath.getTarget(),inputs[0]);
			// The full output tree is created first, then filled by matching names from the
			// procedure result, so output fields with no counterpart keep their defaults.
			GXElement out = getPathOutputSchema().createElementRecursive(context.getSessionData());
			GXElement.copyElementsByName(procedureOut, out);
			return new GXElement[] {out};
		}
		
		// create path input
		GXPathIOContainer pathInput = context.getPathIOContainer(inputs[0]);			
		
		// A map needs at least one target screen, because get(0) picks the destination; non-map
		// paths run with a null destination.
		GXIEntityDescriptor dest = (m_isMap) ? getTargetScreens().get(0) : null;
		GXPathIOContainer pathOutput = context.executePath(m_innerPath.getTarget(),pathInput,dest);
		//if we have a log print it.
		String log = pathOutput.getLog();
		if (log != null) context.writeDebugLog(log);
		GXElement out = getOutput(pathOutput);
		return new GXElement[] {out};
	}
	
	/**
	 * Each variable in the container is matched to an output schema child by case-insensitive
	 * name, and names with no match are dropped. A multiple variable yields one child per value,
	 * in order. Example: variable "acct" with values ["1","2"] and schema child "ACCT" gives two
	 * ACCT children with values "1" and "2".
	 */
	protected GXElement getOutput(GXPathIOContainer cont) {
		// Only the root is created here; children are added one by one for variables that actually
		// have values.
		GXElement outputElement = getPathOutputSchema().createElement();
		Enumeration<String> names = cont.getVariableNames();
		String name;
		while (names.hasMoreElements()) {
			name = names.nextElement();
			// If the output schema fetch failed, getPathSchema returns an empty root, so nothing matches.
			GXSchemaElement childSchema = getPathOutputSchema().getFirstChildByNameIgnoreCase(name);
			if (childSchema != null) {
				if (cont.isMultipleVariable(name)) {
					Vector<String> values = cont.getMultipleVariable(name);
					for (int i=0;i<values.size();i++) {
						addOutputChild(childSchema,values.elementAt(i),outputElement);
					}
				}
				else {
					addOutputChild(childSchema,cont.getVariable(name),outputElement);
				}				
			}
		}
		return outputElement;
	}
	
	private void addOutputChild(GXSchemaElement childSchema, String value, GXElement outputElement) {
		GXElement child = childSchema.createElement();
		child.setValue(value);
		outputElement.addChild(child);
	}
	
	/**
	 * Skips a null schema so getSchemes never holds null entries.
	 */
	private void addToVector(GXSchemaElement schema,Vector<GXSchemaElement> schemas) {
		if (schema != null) {schemas.addElement(schema);}
	}

	@Override
	public GXSchemaElement[] getTargetSchemas() {
		// The mapper maps flow data into the inner path's inputs, so the input schema is the only
		// target.
		return new GXSchemaElement[] {getPathInputSchema()};
	}

	@Override
	public GXSchemaElement getInputFieldSchema(String fieldName) {
		// Lookup is case-sensitive here, unlike the case-insensitive match used in getOutput.
		return getPathInputSchema().getFirstChildByName(fieldName);
	}

	@Override
	public GXSchemaElement[] getSchemes() {
		// Order is input schema first, then output schema.
		Vector<GXSchemaElement> schemas = new Vector<GXSchemaElement>();
		addToVector(getPathInputSchema(),schemas);
		addToVector(getPathOutputSchema(),schemas);
		GXSchemaElement[] retVal = schemas.toArray(new GXSchemaElement[schemas.size()]);
		return retVal;
	}
	
	/**
	 * @return The schema of the path input. if no path is set the default value is returned. The id of the schema root 
	 * is always the the id of this node with _in suffix.
	 */
	public GXSchemaElement getPathInputSchema() {
		return getPathSchema(true);
	}
	/**
	 * @return The schema of the path output. if no path is set the default value is returned. The id of the schema root 
	 * is always the the id of this node with _out suffix.
	 */
	public GXSchemaElement getPathOutputSchema() {
		return getPathSchema(false);
	}
	
	/**
	 * Builds a fresh schema on every call. With no path, a dummy map or a non-schemable entity it
	 * returns an empty root "In" or "Out"; if the fetch throws, it logs and returns that empty root.
	 */
	private GXSchemaElement getPathSchema(boolean isTarget) {
		GXSchemaElement schema = null;
		// Example: a node with id "N5" gets root id "N5_in" for the input schema and "N5_out" for
		// the output schema.
		String id = getIdWithSufix(isTarget ? "_in" : "_out");
		GXIEntityDescriptor target = m_innerPath.isEmpty() ? null : m_innerPath.getTarget(); 
		GXIEntity entity = null;
		// Short-circuit order matters: fetchEntity runs only for a non-null, non-dummy target, and
		// its result is assigned to entity for the else branch. A null or non-schemable entity
		// falls into the empty-root case.
		if ((target == null) || (target.getEntityType() instanceof GXMapDummyType) || (!((entity = target.fetchEntity()) instanceof GXISchemable))){
			String rootName = isTarget ? "In" : "Out";
			schema = new GXSchemaElement(rootName, "" , false);
			schema.setId(id);
		}
		else { 
			try {
				schema = ((GXISchemable)entity).fetchSchema(isTarget,id,getName());
				// A fetched schema is marked as an IO schema with the execute-procedure GUI type
				// for its direction.
				setSchemaForPathProcedure(isTarget, schema);
			}
			catch (GXDesignTimeException ex) {
				// The failure is logged and the same empty root is returned, so callers still
				// receive a schema with the expected id.
				GXLog.exception(this, ex, "can't fetch schema for " + m_innerPath.toString());
				schema = new GXSchemaElement(isTarget ? "In" : "Out", "" , false);
				schema.setId(id);
			}
		}
		return schema;
	}

	private void setSchemaForPathProcedure(boolean isTarget, GXSchemaElement schema) {
		// getGuiType is dereferenced, so a fetched schema must carry a non-null GUI type.
		if(!schema.getGuiType().equals("OldPath_GUI_TYPE")) {
			schema.setGuiType(isTarget ?  GUI_TYPE_EXEC_PROC_IN : GUI_TYPE_EXEC_PROC_OUT);
			schema.setIsIOSchema(true);
		}
	}
	
	private String getIdWithSufix(String suffix) {
		return (getId() + suffix);
	}
	
	@Override
	public GXSchemaElement[] getScopeSchemes() {
		return new GXSchemaElement[] {getPathOutputSchema()};
	}
	
	/**
	 * Returns the first input whose definition equals the schema, or null when either argument is
	 * null or nothing matches.
	 */
	protected GXElement getElement(GXElement[] inputs, GXSchemaElement schema) {
		GXElement retVal = null;
		if (schema == null || inputs == null) {return retVal;}
		for (int i=0;i<inputs.length;i++) {
			GXElement element = inputs[i];
			if (element != null && element.getDefinition().equals(schema)) {
				retVal = element;
				return retVal;
			}
		}
		return retVal;
	}
	
	@Override
	protected void copyAttributes(GXFlowObject objA, GXFlowObject objB,
			GXFlowObjectTable table) {
		super.copyAttributes(objA, objB, table);
		// Both objects are cast to this class, so copies must stay within this hierarchy.
		GXInnerPathNode nodeA = (GXInnerPathNode)objA;
		GXInnerPathNode nodeB = (GXInnerPathNode)objB;
		// Goes through setInnerPath so m_isMap is recomputed for the copy.
		nodeB.setInnerPath(nodeA.m_innerPath.getTarget());
		// Schema ids are built from the node id, so mapper links still naming the source node's id
		// are rewritten to this node's id.
		nodeB.fixMapper(nodeA.getId());
	}  
	
	public void fixMapper(String oldId) {	
		GXMapper mapper = getMapper();
		// A node without a mapper has no links to rewrite.
		if (mapper != null) {	
			GXFixLinkOperation operation = new GXFixLinkOperation(oldId,getId());
			mapper.fixLink(operation,false);
		}
	}    

	


	public void collectReferred(GXIEntityDescriptor descriptor, Map<String, GXIReference> referenced) {
		super.collectReferred(descriptor, referenced);
		// The inner path reference is added only when it is set, after the references collected by
		// the superclass.
		GXReferenceUtil.addReferenceIfNotEmpty(descriptor, m_innerPath, referenced);
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this,provider);
		html.add(factory.newBoldKeyword("Path ",html));
		// The name is shown only when the reference is set and resolves to a descriptor.
		if ((m_innerPath.isEmpty() == false) && (getInnerPath() != null)) {
			html.add(factory.newExpression(getInnerPath().getName(),html));
		}		

		html.add(factory.newExpression(" (From: ",html));
		//add path from screens
		writeScreens(m_sourceScreens,factory,provider,html);	
		//add path to screens
		html.add(factory.newExpression(" To: ",html));
		writeScreens(m_targetScreens,factory,provider,html);	
		
		//add the inputs of the path.
		addLinksTextContent(getMapper(),factory,html,"Inputs");
		html.add(factory.newExpression(")",html));
		return html;
	}
	
	public String getDefaultNodeName() {
		return "Path";
	}

	/**
	 * Same schema as getPathInputSchema.
	 */
	public GXSchemaElement getTargetSchema() {
		return getPathInputSchema();
	}		
}
