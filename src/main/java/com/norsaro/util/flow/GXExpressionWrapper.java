/*
 * Expression that holds one other flow object and delegates to it. Evaluation returns the inner
 * expression's result, or an empty list when nothing is wrapped, and the text shows the inner
 * object under a title. Besides the wrapped object it keeps a root node, a type tag from the
 * EXPRESSION_TYPE constants, a title and a context guid, and copyAttributes carries these four
 * over to copies. Replacing or removing the wrapped object also takes it out of the flow object
 * table, and removing the wrapper from the table removes the wrapped object as well.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

public class GXExpressionWrapper extends GXObjectResultExpression
{
	private static final long serialVersionUID = 1l;

    public static final String EXPRESSION_TYPE_BOOLEAN = "boolean";
    public static final String EXPRESSION_TYPE_OTHER = "other";
    public static final String EXPRESSION_TYPE_ALL = "all";
    public static final String EXPRESSION_TYPE_ACTIVITY_SOURCE_SCREEN = "source_screen";
    public static final String EXPRESSION_TYPE_ACTIVITY_TARGET_SCREEN = "target_screen";
    public static final String EXPRESSION_TYPE_ACTIVITY_USER_ACTION = "user_action";
	
	private GXFlowObject m_flowObject;
	private GXAbstractNode m_root;
	
	/**
	 * New wrappers accept every expression type until a narrower tag is set.
	 */
	private String m_expressionType = EXPRESSION_TYPE_ALL;

    /**
     * Title shown for the wrapped expression in the text content.
     */
    private String m_newExpressionTitle = "expr";
	
    private String m_contextGuid;
	
	public GXExpressionWrapper(GXFlowObjectTable table)
	{
		super(table);
	}
	
	public GXExpressionWrapper(GXFlowObjectTable table, GXAbstractNode root)
	{
		super(table);
		setRoot(root);
	}
    
    public GXExpressionWrapper(GXFlowObjectTable table, GXAbstractNode root, String newExpressionTitle)
    {
        this(table, root);
        setNewExpressionTitle(newExpressionTitle);
    }
	
	/**
	 * Replaces the wrapped flow object, removing the previous one from the table
	 * @param flowObject
	 */
	public void setFlowObject(GXFlowObject flowObject)
	{
		// The previous object is removed from the table before being replaced, so the table never
		// keeps an orphaned wrapped object. Passing the current object again keeps it in the
		// table.
		if (m_flowObject != null && m_flowObject != flowObject)
		{
			// removeFlowObject acts on whatever object is held now and then clears the field; the
			// next line stores the replacement.
			removeFlowObject(m_flowObject);
		}
		
		m_flowObject = flowObject;
	}

	public GXFlowObject getFlowObject()
	{
		return m_flowObject;
	}
	
    /**
     * Removes the currently wrapped flow object from the table
     * @param flowParameter
     */
    public void removeFlowObject(GXFlowObject flowParameter)
    {
        // The argument is not consulted: the object held in the field is the one taken out of the
        // table, and the field ends up null even when nothing was wrapped.
        if (m_flowObject != null)
        {
            m_flowObject.removeObjectFromTable();
        }
        
        m_flowObject = null;
    }
    
    /**
     * @param expresionTitle
     */
    public void setNewExpressionTitle(String expresionTitle)
    {
        m_newExpressionTitle = expresionTitle;
    }
	
	public void setExpressionType(String expresionType)
	{
	    m_expressionType = expresionType;
	}
	
	public String getExpressionType()
	{
	    return m_expressionType;
	}
    
    public String getNewExpressionTitle()
    {
        return m_newExpressionTitle;
    }
	
    public void removeObjectFromTable()
    {
    	// The wrapper leaves the table first and then takes its wrapped object with it, so
    	// removing an outer expression cascades down through nested wrappers.
    	super.removeObjectFromTable();
        if (m_flowObject != null)
        {
            m_flowObject.removeObjectFromTable();
        }
    }

    /*
	 * @see GXObjectResultExpression#newFlowObject(GXFlowObjectTable)
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		// The copy starts with only the table; copyAttributes fills in root, type, title and
		// context guid.
		return new GXExpressionWrapper(table);
	}

	/*
	 * @see GXObjectResultExpression#evaluateInner(GXIRuntimeContext)
	 */
	protected GXElementList evaluateInner(GXIRuntimeContext aRuntimeContext) throws Exception
	{
		if (m_flowObject != null)
		{
			// The wrapped object must be a GXObjectResultExpression for evaluation, or the cast
			// throws ClassCastException.
			return ((GXObjectResultExpression)m_flowObject).evaluate(aRuntimeContext);
		}
		// With nothing wrapped, evaluation yields an empty list and no exception.
		return new GXElementList();
	}
	
	/*
	 * @see GXObjectResultExpression#getTextContent(GXITextFactory, GXITextProvider)
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory aFactory, GXITextProvider aProvider)
	{
		// The title defaults to expr unless a constructor or setNewExpressionTitle has replaced
		// it.
		return getFlowParameterText(m_flowObject, getNewExpressionTitle(), aFactory, this);
	}
	
    public String getSetterName()
    {
        // These two strings match the setter and remover methods declared in this class,
        // setFlowObject and removeFlowObject.
        return "setFlowObject";
    }
    
    public String getRemoverName()
    {
        return "removeFlowObject";
    }

	public GXAbstractNode getRoot()
	{
		return m_root;
	}

	/**
	 * @param root
	 */
	public void setRoot(GXAbstractNode root)
	{
		m_root = root;
	}
 
    public void setContextGuid(String contextGuid)
    {
        m_contextGuid = contextGuid;
    }
    
    public String getContextGuid()
    {
        return m_contextGuid;
    }

	/**
	 * @return true if no flow object is wrapped
	 */
	public boolean isEmpty()
	{
		return (getFlowObject() == null);
	}
    
    /*
     * @see GXFlowObject#copyAttributes(GXFlowObject, GXFlowObject, GXFlowObjectTable)
     */
    protected void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable flowObjectTable)
    {
        super.copyAttributes(objA, objB, flowObjectTable);
        
        GXExpressionWrapper expA = (GXExpressionWrapper)objA;
        GXExpressionWrapper expB = (GXExpressionWrapper)objB;
        
        // Only the four plain attributes are copied here. The wrapped flow object is not set by
        // this method.
        expB.setRoot(expA.getRoot());
        expB.setExpressionType(expA.getExpressionType());
        expB.setNewExpressionTitle(expA.getNewExpressionTitle());
        expB.setContextGuid(expA.getContextGuid());
    }
}
