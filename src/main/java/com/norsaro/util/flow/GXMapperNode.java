/*
 * Runs a mapper transform over the runtime context, after pushing the results of optional helper
 * expressions into the context as extra structures. Those structures are removed again when the
 * transform finishes. Both the mapper and the expressions container are created lazily. Whenever
 * either is replaced, the container is pointed at the current mapper, so removing an expression
 * also drops that mapper's links from its schema. The design-time text is the keyword "Map "
 * followed by the mapper's links.
 */
package com.norsaro.util.flow;

import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXSchemaElement;

import org.apache.commons.lang.ArrayUtils;

public class GXMapperNode extends GXAbstractFlowNode implements
		GXIMapperContainer, GXIIndexable {

	private static final long serialVersionUID = 1L;

	private static final int MAX_ELEMENTS_TO_SHOW = 3;

	private GXMapper m_mapper;

	private GXMapperExpressionsContainer m_expressions;

	public GXMapperNode(String name, GXFlowObjectTable storage) {
		super(name, storage);
	}

	/**
	 * @see GXIMapperContainer#setMapper(GXMapper, boolean)
	 */
	public void setMapper(GXMapper mapper, boolean clear) {
		// With clear false the old mapper is replaced without being cleared.
		if (clear && (m_mapper != null)) {
			m_mapper.clear();
		}
		m_mapper = mapper;
		// Rewires an existing expressions container to the new mapper.
		setExpressionsMapper();
	}

	/**
	 * @see GXIMapperContainer#setMapper(GXMapper mapper)
	 */
	public void setMapper(GXMapper mapper) {
		setMapper(mapper, true);
	}

	/**
	 * @see GXIMapperContainer#getMapper()
	 */
	public GXMapper getMapper() {
		// Creates an empty mapper on first access. processInner reads the field directly, so a
		// node whose mapper was never requested skips the transform.
		if (m_mapper == null) {
			m_mapper = new GXMapper();
		}
		return m_mapper;
	}

	/**
	 * @see GXAbstractFlowNode
	 */
	protected void processInner(GXIRuntimeContext context) throws Exception {
		if (m_expressions != null) {
			// Expression results must be in the context before the transform so that mapper links
			// can read them as sources.
			m_expressions.process(context);
		}
		try {
			if (m_mapper != null) {
				m_mapper.transform(getSourceStructure(context),
						getTargetStructure(context), context);
			}
		} finally {
			// The finally block removes the expression structures even when the transform throws.
			if (m_expressions != null) {
				m_expressions.clear(context);
			}
		}
	}

	/**
	 * Source and target are both the current context structure. These methods are protected, so a
	 * subclass can map between different structures.
	 */
	protected GXElement getSourceStructure(GXIRuntimeContext context) {
		return context.getStructure();
	}

	protected GXElement getTargetStructure(GXIRuntimeContext context) {
		return context.getStructure();
	}

	/**
	 * @see GXFlowObject
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable storage) {
		// The new instance carries only the name and the given table.
		return new GXMapperNode(getName(), storage);
	}

	public GXMapperExpressionsContainer getExpressionsContainer() {
		if (m_expressions == null) {
			// The container is built on this node's own object table.
			m_expressions = new GXMapperExpressionsContainer(getObjectTable());
			setExpressionsMapper();
		}
		return m_expressions;
	}

	public void setExpressionsContainer(GXMapperExpressionsContainer container) {
		if (m_expressions != null) {
			// The old container leaves the table together with all of its expressions.
			m_expressions.removeObjectFromTable();
		}
		m_expressions = container;
		setExpressionsMapper();
	}

	private void setExpressionsMapper() {
		// Needs both parts; whichever of setMapper or setExpressionsContainer runs last completes
		// the wiring.
		if (m_mapper != null && m_expressions != null) {
			m_expressions.setMapper(m_mapper);
		}
	}

	/**
	 * @see GXFlowObject
	 */
	public String getNodeType() {
		return "Mapper";
	}

	/**
	 * @see GXFlowObject
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {

		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		
		html.add(factory.newBoldKeyword("Map ", html));
		// Checks the field rather than calling getMapper, so rendering never creates a mapper.
		if (m_mapper == null) {
			return html;
		}
		addLinksTextContent(getMapper(), factory, html, "Links");	
		return html;
	}


	public String getDefaultNodeName(){
		return "Mapper";
	}

	/**
	 * @see GXIMapperContainer
	 */
	public GXSchemaElement[] getSourceSchemas() {
		return GXFlowDesignTimeUtils.instance().getAllStructuresForScope(this);
	}

	/**
	 * @see GXIMapperContainer
	 */
	public GXSchemaElement[] getTargetSchemas() {
		return GXFlowDesignTimeUtils.instance().getAllStructuresForScope(this,
				true);
	}

	/**
	 * Returns all the schemas visible to this node.
	 * 
	 * @return
	 */
	public GXSchemaElement[] getAllSchemas() {
		GXSchemaElement[] contextSchemas = GXFlowDesignTimeUtils.instance()
		.getAllStructuresForScope(this);
		GXSchemaElement[] expressionSchemas = getExpressionsContainer()
		.getExpressionSchemes();
		// Context schemas come first, then one schema for every expression. This call may create
		// the expressions container.
		return (GXSchemaElement[]) ArrayUtils.addAll(contextSchemas, expressionSchemas );
	}

	/**
	 * @see GXIFlowTreeObject
	 */
	public Object[] getFlowTreeVisibleLinks() {
		// May create an empty mapper, giving an empty link array.
		return getMapper().getLinks();
	}

	/**
	 * @see GXIFlowTreeObject
	 */
	public boolean hasIOInTargetSchemas() {
		return true;
	}

	/**
	 * @see GXIFlowTreeObject
	 */
	public boolean hasIOInSourceSchemas() {
		return true;
	}
}
