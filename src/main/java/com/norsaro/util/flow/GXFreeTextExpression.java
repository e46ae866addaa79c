/*
 * Evaluates a text template in which $(name) placeholders are filled from per-variable
 * expressions, and renders the same template as a tree for display. Placeholder names parsed from
 * m_text become schema elements whose ids combine this object's id and the name. During evaluation
 * each one becomes an element in the runtime context, takes the string value of its variable's
 * expression, and is substituted back into the text. Variables can be set directly or derived once
 * from a mapper's links, after which the mapper is cleared and shared with the expressions
 * container. Evaluation removes its input structures and, when present, clears the expressions
 * container on every exit, including failure.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;
import com.norsaro.util.mappings.GXFixLinkOperation;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.parser.Lexer;
import com.norsaro.util.parser.Token;

import java.util.Enumeration;

public class GXFreeTextExpression
	extends GXDynamicMultipleExpressions
	implements GXISchemaElementsContainer,
			   GXIMapperContainer,
			   GITerminalExpression,
			   GXISupportGetFromScreen {

	private static final long serialVersionUID = 1L;
	/**
	 * Quote marker placed before and after the template's text nodes in getTextContent.
	 */
	public final static String FREETEXT_EXPRESSION_IDENTIFIER = "\"";

	/**
	 * Created lazily by getMapper; installing a new mapper clears the previous one first.
	 */
	private GXMapper m_mapper;
	/**
	 * Given m_mapper whenever both are set, and cleared after each evaluation.
	 */
	private GXMapperExpressionsContainer m_expressions;
	/**
	 * Scope for getSourceSchemas; while null, there are no source schemas.
	 */
	private GXAbstractNode m_rootNode;
	
	public GXFreeTextExpression(GXFlowObjectTable table) {
		super(table);
	}
	
	public GXFreeTextExpression(GXFlowObjectTable table, String text) {
		super(table);
		m_text = text;
	}
	

	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXFreeTextExpression(table);
	}

	/**
	 * After the base copy, objB takes objA's text and its mapper links are re-pointed from objA's
	 * id to objB's, because placeholder schema ids embed the owning object's id.
	 */
	public void copyAttributes(GXFlowObject objA,GXFlowObject objB,GXFlowObjectTable table) {
		super.copyAttributes(objA, objB, table); 
		((GXFreeTextExpression)objB).setFreeText(((GXFreeTextExpression)objA).getFreeText());
		((GXFreeTextExpression)objB).fixMapper(((GXFreeTextExpression)objA).getId());
	} 


	public String getFreeText() {
		return m_text;
	}
    
    public void setFreeText(String value) {
		m_text = value;
		clearVariables(m_text);
		fillVariableTokens(m_text);
	}
    
    /**
     * The steps run in a fixed order: stale structures are dropped, the variable expressions
     * publish their results, then fresh input elements are registered, filled and substituted into
     * the text. A null result is returned as an empty string.
     */
    protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception {
    	GXSchemaElement[] schemes = getSchemes();
    	String value = "";
    	try {
    		// Drop any structures with the same schemes still left in the context
    		GXSchemaElement[] toRemoveSchemes = getSchemes();
    		if (toRemoveSchemes != null) {
    			for (int i = 0; i < toRemoveSchemes.length; i++) {
    				context.removeStructure(toRemoveSchemes[i]);
    			}
    		}
 
    		// Runs each variable expression once and publishes every element it returns as a
    		// context structure before the input elements are created.
    		processExpressions(context);
    		GXElement[] elements = setInputElements(schemes,context);
    		processElements(elements, context);
    		value = GXFreeTextUtil.instance().buildFreeText(elements, m_text);
    		return createListFromObject(value == null ? "" : value);
    	} finally {    
    		// Runs on success and on failure, so no input structure or expression state outlives
    		// this call.
    		removeInputElements(schemes,context);
    		if (m_expressions != null)
    			m_expressions.clear(context);
    	} 
    }
    
	protected Lexer createLexer(String text) {
		return new Lexer(text, false);
	}

    /**
     * Any failure, an Error included, is rethrown as a GXFlowException naming the expression that
     * failed.
     */
    public void processExpressions(GXIRuntimeContext context) throws Exception  {
    	Enumeration<String> keys = getVariablesKeys();
    	while (keys.hasMoreElements()) {
			String name = keys.nextElement();
			GXObjectResultExpression oExp = getVariable(name);
			try {
	    		GXElementList result = oExp.evaluate(context);
	    		if (result != null) {
	    			for (int j = 0; j < result.size(); j++) {
						GXElement child = result.getElementAt(j);
						context.setStructure(child);						
					}	
	    		}
	    	}
	    	catch (Throwable t)
	    	{
	    		throw new GXFlowException ("Error evaluating the expression: " +
	    								   oExp.toString(),this);
	    	} 

    	}
    }
        
	/**
	 * Each placeholder element needs a variable of the same name; a single missing variable aborts
	 * evaluation with "Token '...' is not set".
	 */
	private void processElements(GXElement[] elements, GXIRuntimeContext context) throws GXFlowException {
		for (GXElement element : elements) {
			String name = element.getDefinition().getName();
    		GXObjectResultExpression expression = m_variables.get(name);
    		if (expression == null) {
    			throw new GXFlowException("Token '" + name + "' is not set",this);
    		}
    		element.setValue(expression.evaluateString(context));
		}
	}
	
    /**
     * Creates one empty element per scheme, in scheme order, and registers each in the context;
     * returns null only when schemes is null.
     */
    protected GXElement[] setInputElements(GXSchemaElement[] schemes,GXIRuntimeContext context) {
    	GXElement[] elements = null;
    	if (schemes != null) {
    		elements = new GXElement[schemes.length];
    		for (int i = 0; i < schemes.length; i++) {
    			GXElement element = schemes[i].createElement();
    			elements[i] = element;
    			context.setStructure(element);
    		}	
    	}
    	return elements; 
    }
    
    protected void removeInputElements(GXSchemaElement[] schemes,GXIRuntimeContext context) {
    	if (schemes != null) {
    		for (int i = 0; i < schemes.length; i++) {
    			context.removeStructure(schemes[i]);
    		}	
    	} 
    }
    
    /**
     * Produces either a single "EmptyString" node, or a quote marker, alternating plain-text and
     * variable nodes, and a closing quote marker.
     */
    public GXITextWrapperTree getTextContent(GXITextFactory factory,GXITextProvider provider) {
    	GXITextWrapperTree list = new GXTextWrapperTree(this,provider);
    	if (GXStringUtil.isStringEmpty(m_text)) {
    		list.add(factory.newExpression("EmptyString",list));
    		return list;
    	}
    	list.add(factory.newExpression(FREETEXT_EXPRESSION_IDENTIFIER,list));
    	int textIndex = 0;
    	int variableIndex = 0;
    	// Assumes m_variableTokens lists placeholders in text order, since each search starts
    	// where the previous placeholder ended.
    	for (int i = 0; m_variableTokens != null && i < m_variableTokens.size(); i++) {
			Token token = m_variableTokens.get(i);
			String tokenName = token.getTokenString();
			variableIndex = m_text.indexOf("$(" + tokenName + ")", textIndex);
			String textContent = m_text.substring(textIndex,variableIndex);
			// Adds the three characters of "$(" and ")" to the name. For "Hi $(a)!" the first pass
			// emits "Hi " and a, and moves textIndex to 0+4+3=7. The trailing "!" is then added
			// after the loop.
			int variableLength = tokenName.length() + 3;
			int textLength = textContent.length();
			addPlainTextToTextContent(factory,list,textContent);
			addVariableToTextContent(factory,list,tokenName);
			textIndex += variableLength + textLength;
		}
		if (textIndex < m_text.length()) {
			String textContent = m_text.substring(textIndex,m_text.length());
			addPlainTextToTextContent(factory,list,textContent);
		}  
		list.add(factory.newExpression(FREETEXT_EXPRESSION_IDENTIFIER,list));
    	return list;
    }

	/**
	 * An unset variable is shown as "$(", a parameter node with no expression, and ")"; a set
	 * variable is shown by its expression's parameter node alone.
	 */
	private void addVariableToTextContent(GXITextFactory factory,
			                              GXITextWrapperTree list,
								  	      String tokenName) {
		if (m_variables.get(tokenName) == null) {
			list.add(factory.newExpression("$(",list));
			list.add(getFlowParameterText(null,tokenName,factory,
					 					 new GXTextProvider(
					 					 getId(),
										 null,
										 getSetterName(),
										 getRemoverName())));
			list.add(factory.newExpression(")",list));
		}	
		else {
			list.add(getFlowParameterText(
						m_variables.get(tokenName),
						tokenName,
						factory,
					    new GXTextProvider(
					    getId(),
						null,
						getSetterName(),
						getRemoverName())));
		}  
	}

	private void addPlainTextToTextContent(GXITextFactory factory,
										   GXITextWrapperTree list,
								           String text) {
		// CRLF is replaced before LF, so a CRLF pair becomes a single ";" instead of leaving a
		// stray "\r".
		text = GXStringUtil.replaceAll(text, "\r\n", ";");
		text = GXStringUtil.replaceAll(text, "\n", ";");
		list.add(factory.newExpression(text,list));
	}
	
	public void setMapper(GXMapper mapper) {
		setMapper(mapper,true);
	}

	/**
	 * The new mapper's links become variables only while none exist yet and the mapper is not
	 * already cleared. The mapper is then cleared either way and handed to the expressions
	 * container.
	 */
	public void setMapper(GXMapper mapper, boolean clearMapper) {
		if (m_mapper != null)
			m_mapper.clear();
		m_mapper = mapper;
		if ( m_variables.size() == 0 && !mapper.isCleared())
			extractMapData();
		m_mapper.clear();		
		setExpressionsMapper();
	}

	public GXMapper getMapper() {
		if (m_mapper == null) {
			m_mapper = new GXMapper();
			setExpressionsMapper();
		}
		return m_mapper;
	}
 
	private void setExpressionsMapper() {
	  if (m_mapper != null && m_expressions != null)
		  m_expressions.setMapper(m_mapper);
	}
	
	/**
	 * For each link target, a variable named after the target receives either the source's own
	 * expression or, for any other source, a get-value expression whose single path item reads
	 * that source.
	 */
	private void extractMapData() {
		Enumeration<GXSchemaElement> linkTargets = m_mapper.getLinkTargets();
		while (linkTargets.hasMoreElements()) {
			GXSchemaElement targetElement = linkTargets.nextElement();
			GXSchemaElement sourceElement = m_mapper.getLink(targetElement).getSource();
			GXObjectResultExpression expr;
			if ( sourceElement instanceof GXExpressionSchemaElement ) {
				expr = ((GXExpressionSchemaElement) sourceElement).getExpression();
			}
			else {
				expr = new GXGetValueExpression(getObjectTable());
				GXFlowObject oPathItem = GXGetValuePathItem.createPathItem(expr, sourceElement);
				((GXGetValueExpression)expr).addChild(oPathItem);
			}
			setVariable(expr, targetElement.getName());
		}
	}
	
	/**
	 * Parsed afresh on every call, with one element per distinct placeholder; never null, and
	 * empty when the text has no placeholders.
	 */
	public GXSchemaElement[] getSchemes() {
		return GXFreeTextUtil.instance().parseFreeText(m_text,getId());
	}
	/* (non-Javadoc)
	 * @see com.norsaro.util.flow.GXISchemaElementsContainer#getSourceSchemas()
	 */
	public GXSchemaElement[] getSourceSchemas() {
		if (getRootNode() != null)
			return GXFlowDesignTimeUtils.instance().getAllStructuresForScope(getRootNode(), false);
		return null;
	}
	
	private GXAbstractNode getRootNode() {
		return m_rootNode;
	}
	
	public void setRootNode(GXAbstractNode rootNode) {
		this.m_rootNode = rootNode;
	}


	/* (non-Javadoc)
	 * @see com.norsaro.util.flow.GXISchemaElementsContainer#getTargetSchemas()
	 */
	public GXSchemaElement[] getTargetSchemas() {
		return getSchemes();
	}


	public GXMapperExpressionsContainer getExpressionsContainer() {
		if (m_expressions == null) {
			m_expressions = new GXMapperExpressionsContainer(getObjectTable());
			setExpressionsMapper();
		}
		return m_expressions;
	}

	public void setExpressionsContainer(GXMapperExpressionsContainer GXMapperExpressionsContainer) {
		if (m_expressions != null)
			m_expressions.removeObjectFromTable();
		m_expressions = GXMapperExpressionsContainer;
		setExpressionsMapper();
	}

	/**
	 * Re-points links recorded under oldId to this object's current id.
	 */
	public void fixMapper(String oldId) {
		GXMapper mapper = getMapper();
		if (mapper != null) {
			GXFixLinkOperation fixLink = new GXFixLinkOperation(oldId, getId());
			mapper.fixLink(fixLink, false);
		}
	}
	
	public Object[] getFlowTreeVisibleLinks() {
		return getMapper().getLinks();
	}
	
	/* 
	 * There are io in source schemas
	 */
	public boolean hasIOInSourceSchemas() {
		return true;
	}
	/* 
	 * There aren't io in target schemas
	 */
	public boolean hasIOInTargetSchemas() {
		return false;
	}
}
