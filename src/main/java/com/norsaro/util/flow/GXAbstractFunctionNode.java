package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXSchemaElement;

/**
 * Function node that passes in-elements, mapping and out-elements through the runtime context.
 */
public abstract class GXAbstractFunctionNode extends GXAbstractOnErrorContainerNode implements GXISchemaElementsContainer, GXIScopeSchemesContainer, GXIReturnValueNode, GXIMapperContainer {
	private static final long serialVersionUID = 1L;

	private GXMapper m_mapper;
	
	private GXMapperExpressionsContainer m_expressions;
	
	public GXAbstractFunctionNode(String name, GXFlowObjectTable table) {
		super(name, table);
	}

	public String getErrorName(){
		return getName() + "_Error";
	}

	/**
	 * Always runs serially, even when started as part of a parallel node.
	 */
	public void runAsParallel(GXIRuntimeContext context) throws Exception{
		//this method ignores any parallel action of a parallel node and runs the function serially
		doProcess(context);
	}
	
	/**
	 * Order matters: local schemes are cleared first, then value expressions run, then inputs are
	 * set before mapping so the mapper can see them. The finally block removes inputs and
	 * expression values even when the function throws.
	 */
	protected void doProcess(GXIRuntimeContext context) throws Exception {
		GXSchemaElement[] schemes = getTargetSchemas();
		try{
			// remove all the local elemnts
			GXSchemaElement[] toRemoveSchemes = this.getSchemes();
			if (toRemoveSchemes != null){
				for (int i = 0; i < toRemoveSchemes.length; i++){
					context.removeStructure(toRemoveSchemes[i]);
				}				
			}

			// runs the value expressions for the schemas if any
			if (m_expressions != null) {
			    m_expressions.process(context);
			}

			// 1 - set in all attributes of in-elements to the context
			GXElement[] elements = setInputElements(schemes, context);

			// 2 - transforms the source structure to the target structure
			if (m_mapper != null){
				m_mapper.transform(getSourceStructure(context), getTargetStructure(context), context);
			}

			// 3- runs the function
			GXElement[] out = runFunction(context, elements);

			// 4 - returns the out-elements to the context
			returnValue(out, context);
		}
		finally{
			// 5 - remove the in-elements from the context
			removeInputElements(schemes, context);
			// 5-1 removes the values from the context
			if (m_expressions != null){
				m_expressions.clear(context);
			}
		}
	}

	protected GXElement getSourceStructure(GXIRuntimeContext context){
		// By default source and target are both the context's current structure; subclasses may
		// override either one.
		return context.getStructure();
	}
	protected GXElement getTargetStructure(GXIRuntimeContext context){
		return context.getStructure();
	}
	protected GXElement[] setInputElements(GXSchemaElement[] schemes, GXIRuntimeContext context){
		GXElement[] elements = null;

		// Null schemes give a null array, not an empty one, so runFunction must accept null.
		if (schemes != null){
			elements = new GXElement[schemes.length];
			for (int i = 0; i < schemes.length; i++){
				GXElement element = schemes[i].createElement();
				elements[i] = element;

				context.setStructure(element);
			}
		}
		return elements;
	}

	protected void removeInputElements(GXSchemaElement[] schemes, GXIRuntimeContext context){
		if (schemes != null){
			for (int i = 0; i < schemes.length; i++){
				context.removeStructure(schemes[i]);
			}
		}
	}	
	
	/**
	 * subclasses must implement this function not updating the error element
	 * @param context The context
	 * @param elements the already initialized elements to be used in the function
	 * @return the return elements
	 * @throws Exception thrown if an error occurs during execution
	 */
	protected abstract GXElement[] runFunction(GXIRuntimeContext context, GXElement[] elements) throws Exception;
	
	public void returnValue(GXElement[] elements, GXIRuntimeContext context){
		if (elements != null){
			for (int i = 0; i < elements.length; i++){
				context.setStructure(elements[i]);
			}
		}
	}

	/**
	 * Created on first call. Default initialization runs only if no mapper existed yet, so it does
	 * not overwrite expressions tied to an existing mapper.
	 */
	public GXMapperExpressionsContainer getExpressionsContainer(){
		if (m_expressions == null){
			boolean initializeExpressionContainer = m_mapper == null;
			m_expressions = new GXMapperExpressionsContainer(getObjectTable());
			setExpressionsMapper();
			if (initializeExpressionContainer){
				initializeExpressionContainer(m_expressions);
			}
		}
		return m_expressions;
	}

	protected void initializeExpressionContainer(GXMapperExpressionsContainer expressionsContainer){
	}

	protected boolean isExpressionsContainerInitialized(){
		return m_expressions != null;
	}
	
	public void setExpressionsContainer(GXMapperExpressionsContainer container){
		if (m_expressions != null){
			m_expressions.removeObjectFromTable();
		}
		m_expressions = container;
		setExpressionsMapper();
	}

	public void setMapper(GXMapper mapper){
	    setMapper(mapper, true);
	}

	/**
	 * @see com.norsaro.util.flow.GXIMapperContainer#setMapper(com.norsaro.util.mappings.GXMapper, boolean)
	 */
	public void setMapper(GXMapper mapper, boolean clearMapper) {
		if (clearMapper){
		    if (m_mapper != null){
		        m_mapper.clear();
		    }
		}
		m_mapper = mapper;
		setExpressionsMapper();
	}

	public GXMapper getMapper(){
		if (m_mapper == null){
			m_mapper = new GXMapper();
			setExpressionsMapper();
		}
		return m_mapper;
	}

	/**
	 * Keeps the expressions container bound to the current mapper whenever either one changes.
	 */
	private void setExpressionsMapper(){
		if (m_mapper != null && m_expressions != null){
			m_expressions.setMapper(m_mapper);
		}
	}
	
	public GXSchemaElement[] getSourceSchemas(){
		return GXFlowDesignTimeUtils.instance().getAllStructuresForScope(this, false);
	}

	/**
	 * Calling this creates an empty mapper if none exists yet.
	 */
	public Object[] getFlowTreeVisibleLinks(){
		return getMapper().getLinks();
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#hasIOInSourceSchemas()
	 */
	public boolean hasIOInSourceSchemas() {
		return true;
	}
	
	/**
	 * @see com.norsaro.util.flow.GXFlowObject#hasIOInTargetSchemas()
	 */
	public boolean hasIOInTargetSchemas() {
		return false;
	}
	
	/**
	 * @see com.norsaro.util.flow.GXIScopeSchemesContainer#getScopeSchemes(boolean)
	 */
	public GXSchemaElement[] getScopeSchemes(boolean isTarget) {
		return getScopeSchemes();
	}
	
	/**
	 * @see com.norsaro.util.flow.GXIMapperContainer#getScopeSchemes()
	 */
	abstract public GXSchemaElement[] getScopeSchemes();
}
