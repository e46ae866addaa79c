/*
 * Design-time helpers for the schema trees of a flow. They gather the scope schemes that container
 * nodes expose, flatten separator groups into plain lists, and add chosen structures and an
 * expressions element under a root separator. Flags decide whether error elements, expressions and
 * read-only structures are included. Static methods search a schema tree depth-first for an
 * element by id or by name.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.mappings.GXSchemaSeperator;

import java.util.Iterator;
import java.util.Vector;

public class GXFlowDesignTimeUtils 
{
	/**
	 * The shared instance is reachable both through this public field and through instance().
	 */
	public final static GXFlowDesignTimeUtils m_instance = new GXFlowDesignTimeUtils();
	
	public static GXFlowDesignTimeUtils instance()
	{
		return m_instance;
	}
	
	public GXSchemaSeperator createRootElement(GXSchemaElement root, GXSchemaElement[] structs, GXSchemaElement expressions)
	{
		// By default both expressions and errors are added, and the structures are not treated as
		// a target.
		return createRootElement(root, structs, expressions, true, true);		
	}
	
	public GXSchemaSeperator createRootElement(GXSchemaElement root, GXSchemaElement[] structs, GXSchemaElement expressions, boolean addExpressions, boolean addErrors)
	{
	    return createRootElement(root, structs, expressions, addExpressions, addErrors, false);
	}
	
	public GXSchemaSeperator createRootElement(GXSchemaElement root, GXSchemaElement[] structs, GXSchemaElement expressions, boolean addExpressions, boolean addErrors, boolean isTarget)
	{

		if (structs != null)
		{
			for (int i = 0; i < structs.length; i++)
			{
				// Null entries are skipped, and error schema elements are skipped unless addErrors
				// is set.
				if(structs[i] != null && (addErrors || !(structs[i] instanceof GXErrorSchemaElement)))
				{
				    // For a target, read-only structures are left out unless they are IO schemas.
				    // For a source, every remaining structure is added.
				    if(!isTarget || !structs[i].isReadOnly() || structs[i].isIOSchema())
					{
						root.addChild(structs[i]);
					}
				}
			}
		}
		
		// When addExpressions is false, the expressions element is still added if it already has
		// children.
		if(expressions != null && (addExpressions || expressions.getChildCount() > 0))
		{
			root.addChild(expressions);
		}
		
		// The root passed in must be a GXSchemaSeperator, or this cast throws ClassCastException.
		return (GXSchemaSeperator)root;
	}

	/**
	 * Flattens one level: each separator is replaced by its direct children, and other entries,
	 * nulls included, are kept in order. For example, [A, Sep(B, C), D] becomes [A, B, C, D]. Null
	 * input gives an empty array.
	 */
	public GXSchemaElement[] checkSeparatorStructures(GXSchemaElement[] structs)
	{
		Vector vector = new Vector();
		
		if (structs != null)
		{
			for (int i = 0; i < structs.length; i++)
			{
				if (structs[i] instanceof GXSchemaSeperator)
				{
					for (int j = 0; j < structs[i].getChildCount(); j++)
					{
						vector.addElement(structs[i].getElementAt(j));
					}
				}
				else
				{
					vector.addElement(structs[i]);
				}
			}
		}
		
		GXSchemaElement[] newStructs = new GXSchemaElement[vector.size()];
		vector.copyInto(newStructs);
		
		return newStructs;
	}
	
	public GXSchemaElement[] getAllStructuresForScope(GXAbstractNode scope)
    {
	    return getAllStructuresForScope(scope, false);
    }

    public GXSchemaElement[] getAllStructuresForScope(GXAbstractNode scope, boolean isTarget)
    {
        return getAllStructuresForScope(scope, false, isTarget);
    }
    
    /**
     * The two shorter overloads always pass false for includeScope, so the scope node's own
     * schemes are left out there.
     */
    public GXSchemaElement[] getAllStructuresForScope(GXAbstractNode scope, boolean includeScope, boolean isTarget)
	{
		GXAbstractNode[] nodes;
		
		// Both helpers are given the container interface, so every returned node can be cast to
		// GXIScopeSchemesContainer below.
		if(includeScope)
		{
			nodes = GXFlowUtil.getAllNodesForScope(GXIScopeSchemesContainer.class, scope);
		}
		else
		{
			nodes = GXFlowUtil.getNodesForScope(new Class[]{GXIScopeSchemesContainer.class}, scope); 
		}
		
		Vector schemes = new Vector();
		for (int i = 0; i < nodes.length; i++)
		{
			// A node that returns null adds nothing. The collected schemes are flattened before
			// returning.
			GXSchemaElement[] nodeSchemes = ((GXIScopeSchemesContainer)nodes[i]).getScopeSchemes(isTarget);
			
			if (nodeSchemes != null)
			{
				for (int j = 0; j < nodeSchemes.length; j++)
				{
					schemes.addElement(nodeSchemes[j]);
				}
			}
		}
		
		GXSchemaElement[] retVal = new GXSchemaElement[schemes.size()];
		schemes.copyInto(retVal);
		
		return checkSeparatorStructures(retVal);
	}
	
	/**
	 * this method check whether a node contains whether other schema element than error or the loop counter
	 * @param node
	 * @return true if node does have structs in it's context scope/scheme
	 */
	public boolean defaultStructsCheck(GXAbstractFlowNode node)
	{
		// The second argument is isTarget, so this gathers the target-side structures of the
		// enclosing scopes without the node itself.
		GXSchemaElement[] structs = getAllStructuresForScope(node, true);
		boolean retVal = false;
		
		if (structs != null)
		{
			for (int i = 0; i < structs.length; i++)
			{
				if (!(structs[i] instanceof GXErrorSchemaElement) && !(structs[i] instanceof GXLoopCounterSchemaElement))
				{
					retVal = true;
					break;
				}
			}
		}
		
		// The node's own schemes are checked only when no enclosing scope had a structure other
		// than an error or loop-counter element.
		if (!retVal && node instanceof GXIScopeSchemesContainer)
		{
			structs = ((GXIScopeSchemesContainer)node).getScopeSchemes();
			
			if (structs != null)
			{
				for (int i = 0; i < structs.length; i++)
				{
					if (!(structs[i] instanceof GXErrorSchemaElement) && !(structs[i] instanceof GXLoopCounterSchemaElement))
					{
						retVal = true;
						break;
					}
				}
			}				
		}
		
		return retVal;
	}
	
	/**
	 * Pre-order depth-first search that returns the first element whose id equals schemaId. A null
	 * root gives null, and schemaId must not be null.
	 */
	public static GXSchemaElement isSchemaElemenExistInRoot(GXSchemaElement root, String schemaId)
	{
		GXSchemaElement schema = null;
		if(root == null)
			return null;
		
		if(schemaId.equals(root.getId()) == true)
		{
			schema = root;
			return schema;
		}
		Vector children = root.getChildren();
		if(children == null)
			return null;
		
		Iterator current = children.iterator();
		while(current.hasNext())
		{
			GXSchemaElement tmp = (GXSchemaElement)current.next();
			schema = GXFlowDesignTimeUtils.isSchemaElemenExistInRoot(tmp, schemaId);
			if(schema != null)
			{
				return schema;
			}
		}
		return null;
	}
	
	/**
	 * Roots are searched in array order and the first hit wins. The array must not be null.
	 */
	public static GXSchemaElement searchSchemaElementExistInRoots(GXSchemaElement[] roots, String searchId)
	{
		GXSchemaElement schema = null;
		
		for(int i=0; i<roots.length; i++)
		{
			schema = GXFlowDesignTimeUtils.isSchemaElemenExistInRoot(roots[i], searchId);
			if(schema != null) 
				return schema;
		}
		return null;
	}
	public static GXSchemaElement searchSchemaElementExistInRoots(GXSchemaElement[] roots, GXSchemaElement searchFor)
	{
		GXSchemaElement schema = null;
		
		for(int i=0; i<roots.length; i++)
		{
			schema = GXFlowDesignTimeUtils.isSchemaElemenExistInRoot(roots[i], searchFor);
			if(schema != null) 
				return schema;
		}
		return null;
	}
	
	/**
	 * Matches by id only, so a different element object carrying the same id is returned.
	 */
	public static GXSchemaElement isSchemaElemenExistInRoot(GXSchemaElement root, GXSchemaElement schema)
	{
		return isSchemaElemenExistInRoot(root, schema.getId());
	}
	/**
	 * Same pre-order search as the id variant but compares names. Name must not be null, and the
	 * first match in pre-order wins.
	 */
	public static GXSchemaElement isSchemaElemenExistInRootByName(GXSchemaElement root, String name)
	{
		GXSchemaElement schema = null;
		if(root == null)
			return null;
		
		if(name.equals(root.getName()) == true)
		{
			schema = root;
			return schema;
		}
		
		Vector children = root.getChildren();
		if(children == null)
			return null;
		
		Iterator current = children.iterator();
		while(current.hasNext())
		{
			GXSchemaElement tmp = (GXSchemaElement)current.next();
			schema = GXFlowDesignTimeUtils.isSchemaElemenExistInRootByName(tmp, name);
			if(schema != null)
			    return schema;
		}
		return null;
	}
}
