/*
 * Builds repeated target elements from an array at runtime. For each element that the for-each
 * path selects, the node optionally tests its condition, creates a new instance of the schema
 * chosen by the create path, attaches it under the context's root structure, and maps values into
 * it. Mapping goes through a per-run copy of the mapper, in which array-sourced links without an
 * index read a shared constant expression holding the current loop position. That position is held
 * in a read-only counter structure that is set into the context before the loop and removed when
 * the loop ends. The other members serve the design-time editor: text rendering through lazily
 * built providers, and the source, target and scope schemas.
 */
package com.norsaro.util.flow;

import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXMapperLink;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Enumeration;

public class GXGroupArrayNode extends GXAbstractFlowNode implements
		GXIMapperContainer, GXITestableNode, GXISchemaElementsContainer,
		GXIScopeSchemesContainer, GXIIndexable {

	private static final long serialVersionUID = 1L;
	private GXGetValueArrayExpression m_forEachPath;
	private GXGetValueArrayExpression m_createPath;
	private GXMapper m_mapper;
	private GXIBooleanExpression m_condition;
	private transient GXITextProvider m_createProvider;
	private transient GXITextProvider m_forEachProvider;
	private transient GXITextProvider m_conditionProvider;

	public GXGroupArrayNode(String name, GXFlowObjectTable test) {
		super(name, test);
	}
	
	protected void processInner(GXIRuntimeContext context) throws Exception {
		if (m_forEachPath == null	|| m_createPath == null || m_createPath.getSelectedSchema() == null){
			return;
		}
		// Captured before the index structure is set into the context further down; every created
		// target element is attached under this root.
		GXElement rootElement = context.getStructure();
		GXSchemaElement targetRoot = m_createPath.getSelectedSchema();
		
		// Only the size of this list is used here; it fixes how many iterations run.
		GXElementList forEachEl = m_forEachPath.evaluate(context, false);
		// Starts at -1 and is rewritten to the loop position before each mapping, so every link
		// bound to it reads the current element; on the third iteration it holds "2".
		GXConstantExpression exp = new GXConstantExpression(getObjectTable());
		exp.setExpression("-1");
		GXMapper mapper = null;
		// The mapper copy is built once per run; only the shared constant changes between
		// iterations.
		if (m_mapper != null){
			mapper = setMapperLinks(m_mapper, context, exp);	
		}
		
		GXSchemaElement index = getIndexSchema();
		context.setStructure(index.createElement());
		
		for (int i = 0; i < forEachEl.size(); i++) {
			// The position is stored before the condition runs, so the condition can refer to the
			// current index.
			context.getStructure(index).setValue(new Integer(i));
			// With no condition every element yields a target; otherwise the first element of the
			// condition's result decides. For three elements where the condition rejects index 1,
			// two targets are created.
			if (m_condition == null
					|| m_condition.evaluate(context).getElementAt(0)
							.getBoolean()) {
				// A target element is created and attached even when there is no mapper to fill
				// it.
				GXElement currentTargetRoot = targetRoot.createElement();
				rootElement.addChildRecursive(currentTargetRoot);
								
				if (mapper != null) {
					exp.setExpression(new Integer(i).toString());
					mapper.transform(context.getStructure(), currentTargetRoot, context);

				}
			}		
		}
		context.removeStructure(index);
	}

	
	//call it at runtime to create index for every link
	private GXMapper setMapperLinks(GXMapper mapper, GXIRuntimeContext context, GXConstantExpression expr) throws Exception{
		// Builds a new mapper instead of editing the stored one, so the design-time links keep
		// their own indexes between runs.
		GXMapper newMapper = new GXMapper();
		
		Enumeration<GXSchemaElement> links = mapper.getLinkTargets();
		// With no link targets the copy is empty, and mapping then writes nothing.
		if (links == null){
			return newMapper;
		}
		while(links.hasMoreElements()){
			GXSchemaElement link = links.nextElement();
			GXMapperLink mapperLink = mapper.getLink(link);
			GXMapperLink newMapperLink = new GXMapperLink(mapperLink.getSource(), mapperLink.getTarget());
			newMapperLink.setSourceIndex(mapperLink.getSourceIndex());
			newMapperLink.setSourceCount(mapperLink.getSourceCount());
			newMapperLink.setTargetIndex(mapperLink.getTargetIndex());
			
			// Only array sources lacking an index expression, or whose wrapper holds no flow
			// object, are bound to the loop position; explicit indexes are kept.
			if (newMapperLink.getSource().isArray() 
				&& (newMapperLink.getSourceIndex() == null 
					|| newMapperLink.getSourceIndex().getFlowObject() == null)){
				GXExpressionWrapper indexWrapper = new GXExpressionWrapper(getObjectTable());
				indexWrapper.setFlowObject(expr);
				newMapperLink.setSourceIndex(indexWrapper);				
			}
			newMapper.addLink(newMapperLink);			
			
		}
		
		return newMapper;
	}
	
	@Override
	public GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXGroupArrayNode(getName(), table);
	}

	public GXFlowObject getForEachPathExpression(){
		return m_forEachPath;
	}
	
	/**
	 * The previous expression is removed from the object table before being replaced; a non-null
	 * argument must be a GXGetValueArrayExpression or the cast throws.
	 */
	public void setForEachPathExpression(GXFlowObject forEachPathExpression) {
		if (m_forEachPath != null) {
			m_forEachPath.removeObjectFromTable();
		}
		m_forEachPath = (GXGetValueArrayExpression) forEachPathExpression;
		if (forEachPathExpression != null){
			m_forEachPath.setPathType(1);
		}
	}
	
	/**
	 * The argument is ignored; the path is always cleared.
	 */
	public void removeForEachPathExpression(GXFlowObject forEachPathExpression) {
		setForEachPathExpression(null);
	}
	
	public GXFlowObject getCreatePathExpression(){
		return m_createPath;
	}
	
	public void setCreatePathExpression(GXFlowObject createPath) {
		if (m_createPath != null) {
			m_createPath.removeObjectFromTable();
		}
		m_createPath = (GXGetValueArrayExpression) createPath;
		if (m_createPath != null){
			 m_createPath.setPathType(1);
		}
	}
	
	public void removeCreatePathExpression(GXFlowObject createPath) {
		setCreatePathExpression(null);
	}
	
	public void setMapper(GXMapper mapper){
		setMapper(mapper, true);
	}
	
	/**
	 * The boolean flag is not read; any existing mapper is cleared before the field is replaced.
	 */
	public void setMapper(GXMapper mapper, boolean holeclearMapper) {
		if (m_mapper != null) {
			m_mapper.clear();
		}
		m_mapper = mapper;
	}

	/**
	 * Created lazily so callers never get null, while processInner reads the field directly and
	 * skips mapping when none was ever set.
	 */
	public GXMapper getMapper() {
		if (m_mapper == null) {
			m_mapper = new GXMapper();
		}
		return m_mapper;
	}
	
	public GXIBooleanExpression getCondition() {
		return m_condition;
	}

	public void setCondition(GXFlowObject condition) {
		if (m_condition != null) {
			m_condition.removeObjectFromTable();
		}
		m_condition = (GXIBooleanExpression) condition;
	}

	public void removeCondition(GXFlowObject condition) {
		setCondition(null);
	}
	
	public String getNodeType() {
		return "GroupArray";
	}
	
	/**
	 * Detaches the child expressions from the table and empties the mapper along with the node
	 * itself.
	 */
	public void removeObjectFromTable(){
		super.removeObjectFromTable();
		setForEachPathExpression(null);
		setCreatePathExpression(null);
		if (m_mapper != null){
			m_mapper.clear();
		}
		setCondition(null);
	}
	
	public GXMapperExpressionsContainer getExpressionsContainer() {
		return null;
	}

	public void setExpressionsContainer(GXMapperExpressionsContainer container) {
	}
	
	public GXSchemaElement[] getSchemes() {
		return new GXSchemaElement[] { getIndexSchema() };
	}
	
	/**
	 * A new schema object is built on each call, named and identified by this node's name and id
	 * plus "_index", and marked read-only with a counter GUI type.
	 */
	public GXSchemaElement getIndexSchema() {
		GXSchemaElement schP = new GXSchemaElement(getName() + "_index", null,
				null, false, false);
		schP.setId(getId() + "_index");
		schP.setGuiType("GXCounterSchema");
		schP.setReadOnly(true);
		return schP;
	}

	
	/**
	 * The providers are transient, so they are rebuilt on first use after deserialization; each
	 * names this node's setter and remover methods, and the filter admits only
	 * GXGetValueArrayExpression.
	 */
	private GXITextProvider getCreateProvider(){
		if (m_createProvider == null){
			m_createProvider = new GXTextProvider(getId(), null, "setCreatePathExpression", "removeCreatePathExpression", new GXClassFilter(GXGetValueArrayExpression.class));
		}
		return m_createProvider;
	}
	
	private GXITextProvider getForEachProvider(){
		if (m_forEachProvider == null){
			m_forEachProvider = new GXTextProvider(getId(), null, "setForEachPathExpression", "removeForEachPathExpression", new GXClassFilter(GXGetValueArrayExpression.class));
		}
		return m_forEachProvider;
	}
	
	private GXITextProvider getConditionProvider(){
		if (m_conditionProvider == null){
			m_conditionProvider= new GXTextProvider(getId(), null, "setCondition", "removeCondition", GXBooleanExpressionFilter.getInstance());
		}
		return m_conditionProvider;
	}	

	/**
	 * Renders as "Create <create> For Each <for-each> Where <condition>"; mapper links are
	 * appended only when a condition is set.
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider){
		GXITextWrapperTree result = new GXTextWrapperTree(this, provider);
		result.add(factory.newBoldKeyword("Create ", result));
		result.add(getFlowParameterText(m_createPath, "select", factory, getCreateProvider()));
		
		result.add(factory.newBoldExpression(" For Each ", result));
		result.add(getFlowParameterText(m_forEachPath, "select", factory, getForEachProvider()));
		
		result.add(factory.newBoldExpression(" Where ", result));
		result.add(getFlowParameterText((GXFlowObject) m_condition, "Condition", factory, getConditionProvider()));
		
		if (m_condition != null){
			addLinksTextContent(getMapper(), factory, result, "- Number of Arrays");
		}
		
		return result;
	}
	
	public String getDefaultNodeName() {
		return "MergeArrays";
	}
	

	public GXSchemaElement[] getSourceSchemas() {
		/*
		 * this is the list of schemas that can be sources for expressions
		 * in the design time, we will return all structures for scope
		 */
		return GXFlowDesignTimeUtils.instance().getAllStructuresForScope(this, false);
	}


	/**
	 * Empty when no create path is set; otherwise the schema that path selects.
	 */
	public GXSchemaElement[] getTargetSchemas() {
		if (getCreatePathExpression() == null){
			return new GXSchemaElement[]{};
		}
		return new GXSchemaElement[]{((GXGetValueArrayExpression)getCreatePathExpression()).getSelectedSchema()};
	}
	
	public boolean hasIOInTargetSchemas(){
		return false;
	}
	
	public boolean hasIOInSourceSchemas(){
		return true;
	}
	
	/**
	 * The flag is ignored; both variants return only the index schema.
	 */
	public GXSchemaElement[] getScopeSchemes(boolean isTarget) {
		return getScopeSchemes();
	}


	public GXSchemaElement[] getScopeSchemes() {
		return getSchemes();
	}


	public Object[] getFlowTreeVisibleLinks() {
		return getMapper().getLinks();
	}
}
