package com.norsaro.util.flow;

import com.norsaro.util.GXLog;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

/**
 * This is the node of the error handling scope of the try node.
 */
public class GXOnErrorNode extends GXBlockNode implements
		GXISchemaElementsContainer, GXIScopeSchemesContainer, GXIIndexable {

	private static final long serialVersionUID = 1L;

	/**
	 * This element is used to store the variable defined as the exception
	 * object. The variable will only exist in the scope of this node.
	 */
	private GXElement m_exceptionElement;

	/**
	 * Constructor
	 * 
	 * @param storage
	 */
	public GXOnErrorNode(GXFlowObjectTable storage) {
		super("", storage);
	}

	/**
	 * @see GXFlowObject
	 */
	public String getNodeType() {
		return "OnError";
	}

	/**
	 * Processes the error; if this node has no children the exception is
	 * rethrown
	 * 
	 * @param e
	 * @param context
	 * @throws Exception
	 */
	public void processExeption(Exception e, GXIRuntimeContext context)
			throws Exception {
		// Without children there is nothing to handle the error, so it propagates to the caller.
		if (getChildCount() > 0) {
			GXSchemaElement errorSchema = getErrorSchema();
			m_exceptionElement = ((GXErrorSchemaElement) errorSchema)
					.createElement(e, (GXAbstractFlowNode) getParent());

			// queue this node so its scope runs with the exception element
			context.enqueue(this);
			String errorMessage = "Error in procedure [" + context.getFullName()
			+ "] - ";
			if (e instanceof GXFlowException) {
				GXLog.error(this, errorMessage + ((GXFlowException) e).getErrorPath());
			} else {
				GXLog.error(this, errorMessage + e.toString());
			}
		} else {
			throw e;
		}
	}

	public void onBeginScope(GXIRuntimeContext context) {
		context.setStructure(m_exceptionElement);
	}

	public GXSchemaElement getErrorSchema() {
		String name = "OnError";
		// The error variable takes its name from the parent container when there is one, otherwise
		// "OnError".
		if(getParent()!=null && getParent() instanceof GXIOnErrorContainer){
			GXIOnErrorContainer parent = (GXIOnErrorContainer)getParent();
			name = parent.getErrorName();
		}
		// A new schema element is built on each call, carrying this node's id.
		return new GXErrorSchemaElement(getId(), name);
	}

	/**
	 * @see GXIScopeSchemesContainer
	 */
	public GXSchemaElement[] getScopeSchemes(boolean getTargetSchemes) {
		return getScopeSchemes();
	}

	/**
	 * @see GXIScopeSchemesContainer
	 */
	public GXSchemaElement[] getScopeSchemes() {
		return getSchemes();
	}

	/**
	 * @see GXISchemaElementsContainer
	 */
	public GXSchemaElement[] getSchemes() {
		GXSchemaElement[] retVal = new GXSchemaElement[1];
		retVal[0] = getErrorSchema();
		return retVal;
	}

	/**
	 * @see GXFlowObject
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXOnErrorNode(table);
	}

	public String getName() {
		if (getParent() != null) {
			return getParent().getName() + "_OnError";
		}
		return "OnError";
	}

	/**
	 * @see GXFlowObject
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		
		GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
		
		list.add(factory.newBoldKeyword("On Error...", list));
		return list;
	}
	
}
