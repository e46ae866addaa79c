package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

/**
 * The error schema element should be used to represent errors
 */
public class GXErrorSchemaElement extends GXSchemaElement
{
    private static final long serialVersionUID = 1l;

    /**
	 * Constructor for GXErrorSchemaElement
	 */
    public GXErrorSchemaElement(String parentId, String name)
    {
        super(name, "", false);
        setGuiType("GXErrorSchema");
        if (parentId != null)
	    {
            setId(parentId + "_1");
            GXSchemaElement errorElement = new GXSchemaElement("Message", "", null, false, false);
            errorElement.setId(parentId + "_2");
            GXSchemaElement nodeNameElement = new GXSchemaElement("NodeName", "", null, false, false);
            nodeNameElement.setId(parentId + "_3");
            GXSchemaElement nodeTypeElement = new GXSchemaElement("NodeType", "", null, false, false);
            nodeTypeElement.setId(parentId + "_4");
	        // Child order is relied on by index: 0 is Message, 1 is NodeName, 2 is NodeType, as
	        // used by the setters below.
	        addChild(errorElement);
            addChild(nodeNameElement);
            addChild(nodeTypeElement);
	    }
    }

    /**
	 * Creates an Elementcontaining the error information
	 * @param e the exception to set into the result value
	 * @param node the node to get nodename and node type
	 * @return GXElement containing values from e and node
	 */
    public GXElement createElement(Exception e, GXAbstractFlowNode node)
    {
        // Builds a fresh element tree from this schema and fills it; the schema must have been
        // built with a non-null parentId or the indexed children will not exist.
        GXElement errorElement = createElementRecursive();
        setException(errorElement, e);
        setNodeName(errorElement, node);
        setNodeType(errorElement, node);
        return errorElement;
    }

	/**
	 * Sets the exception message value on the given GXElement
	 * @param errorElement the error element
	 * @param exception the exception
	 */
	private void setException(GXElement errorElement, Exception exception)
	{
		// Stores getMessage(), which may be null for exceptions created without a message.
		errorElement.getElementAt(0).setValue(exception.getMessage());
	}

	/**
	 * Sets the node name value on the given GXElement
	 * @param errorElement the error element
	 * @param node the node
	 */
	private void setNodeName(GXElement errorElement, GXAbstractFlowNode node)
	{
		// A null node leaves NodeName and NodeType at whatever createElementRecursive produced.
		if (node != null)
		{
			errorElement.getElementAt(1).setValue(node.getName());
		}
	}

	/**
	 * Sets the node type value on the given GXElement
	 * @param errorElement the error element
	 * @param node the node
	 */
	private void setNodeType(GXElement errorElement, GXAbstractFlowNode node)
	{
	    if (node != null)
		{
			errorElement.getElementAt(2).setValue(node.getNodeType());
		}
	}
}
