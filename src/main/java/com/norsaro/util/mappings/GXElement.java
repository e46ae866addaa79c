package com.norsaro.util.mappings;

import com.google.gson.Gson;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXObjectUtils;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.collections.GXIComparator;
import com.norsaro.util.flow.GXDefaultFlowRuntimeContext;
import com.norsaro.util.sort.GXAbstractSorter;
import com.norsaro.util.sort.GXSortFactory;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * GXElement is comprised of GXElement children, and GXSchemaElement definition. 
 * GXElement children are GXElement and are easily retrieved using the getChildrenByType method. 
 * A List containing all of GXElement children are also available for retrieval, 
 * though as a generic list of GXElements.
 * A clone of the children list is not created. Therefore you cannot modidfy the contents of the list 
 * and expect to have GXElements children see the changes.
 * The same goes for the list returned through getChildrenByType. 
 * Instead use the Add child and remove methods provided.
 *
 */

public class GXElement implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private static final String LT = "<";
	private static final String SPACE = " ";
	private static final String EQUALS = "=";
	private static final String QUOTE = "\"";
	private static final String GT = ">";
	private static final String GT_CLOSE= "</";
	private static final String POINTS = ":";
	private static final String NEW_LINE = "\r\n";
	
    /** Element's definition */
    private GXSchemaElement m_definition;

    /** Element's value */
    private Object m_value;

    /** Element's children */
    private List<GXElement> m_children;

    /** List of Element's children by their type */
    private Hashtable<GXSchemaElement,List<GXElement>> m_childrenByTypeTable;

    /**
     * Constructor.
     */
    protected GXElement(){}

    ////////////////////////////////////////////////////////////
    // Schema Methods
    ////////////////////////////////////////////////////////////

    /**
     * Gets the definition of the element.
     *
     * @return The definition of the element.
     */
    public GXSchemaElement getDefinition() {
        return m_definition;
    }

    /**
     * Sets the definition of the element.
     *
     * @param definition The definition of the element.
     */
   public void setSchemaElement(GXSchemaElement definition) {
        setSchemaElement(definition,null);
    }

    /**
     * Sets the definition of the element.
     *
     * @param definition The definition of the element.
     */
    public void setSchemaElement(GXSchemaElement definition,GXElement parent) {
        //MOVES ANY CHILDEREN WITH THE SAME SCHEMA TO NEW SPOT
        if(parent!=null) {
            // The parent's type table is keyed by definition, so it has to be updated while
            // m_definition still holds the old key. Assigning first would pass the new definition
            // as both old and new.
            parent.changeChildSchema(this,m_definition,definition);
        }
        m_definition = definition;
    }
    
    /**
     * Moves a child from the list under its old definition to the list under the new one. The
     * child stays at its position in m_children; only the type table changes. Nothing happens when
     * either definition is null.
     */
    public void changeChildSchema(GXElement child,GXSchemaElement oldDefinition, GXSchemaElement newDefinition) {
        //MOVES ANY CHILDEREN WITH THE SAME SCHEMA TO NEW SPOT
        if(oldDefinition!=null && newDefinition!=null) {
            List<GXElement> oldTypeChildren = getChildrenByType(oldDefinition);
            List<GXElement> newTypeChildren = getChildrenByType(newDefinition);
            if(newTypeChildren==null){
                newTypeChildren = new LinkedList<GXElement>();
                putVectorOfChildrenByType(newDefinition, newTypeChildren);
            }
            //VECTOR CAN HAVE MORE THAN 1 ENTRY ONLY IF ITS AN ARRAY
            newTypeChildren.add(child);
            if(oldTypeChildren!=null) {
                oldTypeChildren.remove(child);
                // An empty list is removed from the table, so a type with no children always reads
                // as null, not as an empty list.
                if(oldTypeChildren.size()==0) removeVectorOfChildrenByType(oldDefinition);
            }
        }
    }

    /**
     * Creates the entire GXElement object tree using the contents of the defintion
     */

    void createFromSchema(GXSchemaElement definition) {
        createFromSchema(definition,false,false);
    }
    /**
     * Simple children with a default value are always created. Other children are created only
     * when the flags allow it; with the single-argument overload both flags are false, so only
     * defaulted simple children appear.
     */
    void createFromSchema(GXSchemaElement definition,boolean createElementForEmptyValues,boolean createOnlyElementsWithDefaultValues) {
        m_definition = definition;
        //Create Children recursively
        int count = m_definition.getChildCount();
        for(int i=0; i<count; i++) {
            GXSchemaElement schema = m_definition.getElementAt(i);
            if(isSimpleWithDefaultValue(schema)) {
                GXElement child = schema.createElement();
                addChild(child);
            } else
            if(doCreateElement(schema, createElementForEmptyValues, createOnlyElementsWithDefaultValues)) {
                GXElement child = createElement(schema,createOnlyElementsWithDefaultValues);
                addChild(child);
            }
        }
    }

	/**
	 * A child is created only when empty values are requested. It is then created either always,
	 * or only when its schema carries a default somewhere below.
	 */
	private boolean doCreateElement(GXSchemaElement schema, boolean createElementForEmptyValues, boolean createOnlyElementsWithDefaultValues) {
		if(!createElementForEmptyValues) return false; 
		if(!createOnlyElementsWithDefaultValues) return true; //ignoring other booleans
		if(schema.hasDefaultValueRecursice()) return true;
		return false;
	}

	private GXElement createElement(GXSchemaElement schema,  boolean createOnlyElementsWithDefaultValues) {
		GXElement child;
		if(createOnlyElementsWithDefaultValues) child = schema.createElementsWithDefaultValuesOnly();
		else child = schema.createElementWithEmptyValues();
		return child;
	}

	private boolean isSimpleWithDefaultValue(GXSchemaElement	schema) {
		return ((!schema.isStructure() && !schema.isArray())&& schema.getDefaultValue()!=null);
	}

    ////////////////////////////////////////////////////////////
    // Value Methods
    ////////////////////////////////////////////////////////////

    /**
     * Gets the value of the element, or the default value of its definition
     * when no value has been set.
     *
     * @return The value of the element.
     */
    public Object getValue() {
        // The value falls back to the schema default without storing it. Clearing m_value
        // therefore brings the default back.
        return (m_value != null) ? m_value : getDefinition().getDefaultValue();
    }

    /**
     * Sets the value of the element. 
     * The value of the element should match the value set in the type
     * property value.
     *
     * @param value The value of the element.
     */
    public void setValue(Object value) {
        // A null value does not overwrite an unset value that has a default, so the default stays
        // in effect. A structure never holds a value of its own, and any value passed to it is
        // ignored.
        if((value == null) &&       //If value is NULL
            (m_value == null) &&    //And current value has not been assigned
            (getDefinition().getDefaultValue() != null))    //And we have a default value
        {
            //It does not make sense to set the value of this element to NULL.
            //Let the default value take the place of the value.
            return;
        }else
        if(getDefinition().isStructure()){
        	//If I am a structure element it does not make sense to add a value.
        	return;
        }
        m_value = getDefinition().getValueAccordingToType(value);
    }

    /**
     * Copies value of the element ignoring type.
     *
     * @param value The value of the element.
     */
    public void copyValue(Object value) {
            // Stores the object as is, without the conversion by type that setValue applies, and
            // without the default and structure checks.
            m_value = value;
    }

    ////////////////////////////////////////////////////////////
    // Element Methods
    ////////////////////////////////////////////////////////////
    /** 
     * Automatically always adds the element at the end of the list. 
     * You have to call sort later to place the element in the correct place. 
     * Does this by inquiring about the elements schema and finding the chain of parent links until 
     * the schema of this element (the one we want to add the new element) is found.
     * Then creates all the intermediate schema elements and adds them along with the new element.
     * Existing non-array intermediate elements are reused; for array types a new one is created.
     */
    public void addChildRecursive(GXElement element) {
        // Holds the chain of schema levels between this element's definition and the element's own
        // definition. Each level is created or reused below so the element ends up at its proper
        // depth.
        List<GXSchemaElement> pathToRoot = element.getDefinition().getPathToRoot(m_definition);
        // An empty path under a root schema, for an element that is not directly under the root
        // and is not a "GXObjectSchema", is taken to mean the schema is not ready yet. The thread
        // sleeps for two seconds and then looks up the path once more.
        if ((m_definition instanceof GXDefaultFlowRuntimeContext.GXRootSchema) && !(element.getDefinition().getParent() instanceof GXDefaultFlowRuntimeContext.GXRootSchema) && pathToRoot.size()==0 && !element.getDefinition().getGuiType().equals("GXObjectSchema")) {
            // Path not found yet; wait and retry once
            GXLog.warning(this,"Problem evaluating '"+element.getDefinition().getName()+"', re-evaluating.");
            try {
                // This blocks the calling thread for two seconds. If the retry still finds no
                // path, the element is added directly to this element.
                Thread.sleep(2000);
                pathToRoot = element.getDefinition().getPathToRoot(m_definition);
                if (pathToRoot.size()==0) {
                    GXLog.error(this,"Error while re-evaluating '"+element.getDefinition().getName()+"', "+" value maybe incorrect.");
                } else {
                    GXLog.warning(this,"Re-evaluation of '"+element.getDefinition().getName()+"' was successful.");
                }
            } catch (InterruptedException ex) {
                GXLog.warning(this,ex.getMessage());
            }
        }
        GXElement parentElement = this;
        GXElement childElement;
        for (GXSchemaElement parentSchema : pathToRoot) {
            List<GXElement> matchingChildren = getChildrenByTypeRecursive(parentSchema);
            childElement = null;
            // A non-array level is reused when it already exists anywhere below this element. An
            // array level always gets a new occurrence, so each added element starts its own array
            // entry.
            if (matchingChildren!=null && matchingChildren.size()!=0 && !parentSchema.isArray()) {
                childElement = matchingChildren.get(0);
            } else { 
                // The new level is attached to the previous level on the path, not to this
                // element, so the intermediate elements nest in schema order.
                childElement = parentSchema.createElement();
                parentElement.addChild(childElement);
            }
            parentElement = childElement;
        }
        if (parentElement!=null) {
            parentElement.addChild(element);
        }
    }

    /** 
     * Automatically always adds the element at the end of the list. 
     * You have to call sort later to place the element in the correct place.
     */
   public void addChild(GXElement element) {
        // Two structures are kept in step: m_children holds every child in display order, and
        // m_childrenByTypeTable maps each schema to the children of that type. Every add and
        // remove below must update both, or type lookups and output will disagree.
        if (m_children == null) m_children = new ArrayList<GXElement>();
        List<GXElement> childrenOfSameType = null;
        GXSchemaElement definition = element.getDefinition();
        if(definition.isArray()) {
            // Array children share one list per definition, so a new occurrence is appended after
            // the earlier ones of the same type.
            childrenOfSameType = getChildrenByType(definition);
            if(childrenOfSameType==null){
                childrenOfSameType =new LinkedList<GXElement>();
                putVectorOfChildrenByType(definition, childrenOfSameType);
            }
        } else {
            // A non-array type allows only one child, so any existing child of the same definition
            // is dropped from both structures before the new one is added. Adding a second child
            // for one field therefore replaces the first instead of duplicating it.
            removeElementsByType(definition); //THROW THE OLD ONE AWAY NON ARRAY CASE
            childrenOfSameType =new LinkedList<GXElement>();
            putVectorOfChildrenByType(definition, childrenOfSameType);
        }
        m_children.add(element);
        childrenOfSameType.add(element);
    }

    /** 
     * Returns the vector of the GXElements if array or just one otherwise
     */
    protected List<GXElement> getVectorOfChildrenByType(GXSchemaElement definition) {
        // Returns the live list held in the type table, not a copy; for a non-array type it holds
        // at most one element, while an array type keeps every occurrence in insertion order. Null
        // means no child of that type has been added.
        if(m_childrenByTypeTable!=null) return m_childrenByTypeTable.get(definition);
        return null;
    }

    /** 
     * adds the vector to our children table
     */
    private void putVectorOfChildrenByType(GXSchemaElement type, List<GXElement> children) {
        if(m_childrenByTypeTable==null) m_childrenByTypeTable = new Hashtable<GXSchemaElement,List<GXElement>>();
        m_childrenByTypeTable.put(type,children);
    }

    /** 
     * removes the vector to our children table
     */
    private void removeVectorOfChildrenByType(GXSchemaElement type) {
        if(m_childrenByTypeTable!=null) m_childrenByTypeTable.remove(type);
    }

    public List<GXElement> getChildrenByType(GXSchemaElement definition) {
        return getVectorOfChildrenByType(definition);
     }

    public int getChildCountByType(GXSchemaElement definition) {
        List<GXElement> children = getChildrenByType(definition);
        return (children != null) ? children.size() : 0;
     }

    public int getChildCount() {
        return (m_children != null) ? m_children.size() : 0;
     }

    /**
     * Returns a new list each time, so callers may change it without affecting this element. A
     * match on this level stops the search there, so descendants of the matching children are not
     * searched. Returns null, never an empty list, when nothing matches.
     */
    public List<GXElement> getChildrenByTypeRecursive(GXSchemaElement definition) {
        List<GXElement> childrenOfSameType = getChildrenByType(definition);
        List<GXElement> children = null;
        if(childrenOfSameType!=null) {
            children = new LinkedList<GXElement>();
            copyList(childrenOfSameType, children);
        } else {
            GXElement child;
            int childCount = getChildCount();
            for(int i=0; i<childCount; i++) {
                child = getElementAt(i);
                childrenOfSameType = child.getChildrenByTypeRecursive(definition);
                if((childrenOfSameType!=null) && (childrenOfSameType.size() > 0)) {
                    if(children==null) children = new LinkedList<GXElement>();
                    copyList(childrenOfSameType, children);
                }
            }
        }
        return children;
     }

    public GXElement getFirstChildByType(GXSchemaElement definition) {
        List<GXElement> childrenOfSameType = getChildrenByType(definition);
        GXElement child = null;
        if(childrenOfSameType!=null && childrenOfSameType.size()>0) {
            child = childrenOfSameType.get(0);
        }
        return child;
     }

    public GXElement getChildByTypeAndIndex(GXSchemaElement definition,int index) {
        List<GXElement> childrenOfSameType = getChildrenByType(definition);
        GXElement child = null;
        if((childrenOfSameType!=null) && (index >= 0) && (index < childrenOfSameType.size())){
            child = childrenOfSameType.get(index);
        }
        return child;
     }

    protected void copyList(List<GXElement> srcList,List<GXElement> destList) {
        Iterator<GXElement> contents = srcList.iterator();
        while (contents.hasNext() ){
            destList.add(contents.next());
        }
     }

    public GXElement getElementAt(int i) {
        if(m_children==null) return null;
        return m_children.get(i);
    }

    public void removeElementAt(int i) {
        // A negative index is not guarded here and throws. An index past the end does nothing.
        if((m_children!=null) && (i < m_children.size())) {
            GXElement child =m_children.get(i);
            GXSchemaElement childSchema = child.getDefinition();
            m_children.remove(i);
            List<GXElement> childrenOfSameType = getChildrenByType(childSchema);
            if(childrenOfSameType!=null){
                childrenOfSameType.remove(child);
                if(childrenOfSameType.size()==0) removeVectorOfChildrenByType(childSchema);
            }
        }
    }
    
    /**
     * Removes by object equality from m_children. Because equals compares values and subtrees, a
     * different child that is equal to the removed one may be taken out in its place.
     */
    public void removeElementsByType(GXSchemaElement schema) {
        List<GXElement> childrenOfSameType = getChildrenByType(schema);
        if(childrenOfSameType!=null) {
            Iterator<GXElement> childrenIter = childrenOfSameType.iterator();
            GXElement child;
            while(childrenIter.hasNext()) {
                child = childrenIter.next();
                m_children.remove(child);
            }
            removeVectorOfChildrenByType(schema);
        }
    }

    public void removeAllChildren() {
        if(m_children!=null) m_children.clear();
        if(m_childrenByTypeTable!=null) m_childrenByTypeTable.clear();
    }

    ////////////////////////////////////////////////////////////
    // Input / Output Methods
    ////////////////////////////////////////////////////////////
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        GXElement child;
        // Attributes print inline as name="value"; child elements each follow on a new line. The
        // value is formatted and then HTML-encoded.
        Object value = GXMappingUtils.instance().formatObject(getValue());
        sb.append(m_definition.getName()).append(EQUALS);
        if(m_definition.isAttribute()) {
            sb.append(QUOTE);
            if(value!=null) {
                sb.append(GXStringUtil.htmlEncode(value.toString()));
            }
            sb.append(QUOTE);
        } else {
            for(int i=0; i<getChildCount(); i++) {
                child = getElementAt(i);
                if(child.getDefinition().isAttribute()) {
                    sb.append(child.toString());
                }
            }
            if(value!=null) {
                sb.append(QUOTE);
                sb.append(GXStringUtil.htmlEncode(value.toString()));
                sb.append(QUOTE);
            }
            for(int i=0; i<getChildCount(); i++) {
                child = getElementAt(i);
                if(!child.getDefinition().isAttribute()) {
                    sb.append(NEW_LINE);
                    sb.append(child.toString());
                }
            }
        }
        return sb.toString();
    }

    public String toStructuredString() {
    	 return toStructuredString(0);
    }
    
    
    public Map<String,Object> toMap() {
    	
    	LinkedHashMap<String,Object> map = new LinkedHashMap<String, Object>();
    	
    	GXElement child;
	    
    	 if(!m_definition.isStructure()) {
 			// A simple element maps its name to its encoded, formatted value, or to an empty
 			// string when the formatted value is null.
 			Object value = GXMappingUtils.instance().formatObject(getValue());
 			map.put(m_definition.getName(),value!=null ? GXStringUtil.htmlEncode(value.toString()) : ""); 
 		 } else {
 			LinkedHashMap<String,Object> childMap = new LinkedHashMap<String, Object>();
 			 for(int i=0; i<getChildCount(); i++) {
                 child = getElementAt(i);
                 if(child.getDefinition().isAttribute()) {
                	 // An attribute is stored under its own name.
                	 childMap.put(child.getDefinition().getName(),child.toMap());
                 } else {
	                 Map<String,Object> retChildMap = child.toMap();
	   				 if(child.getDefinition().isArray() ){
	   					 if (!childMap.containsKey(child.getDefinition().getName())) {
	   						 childMap.put(child.getDefinition().getName(), new ArrayList<LinkedHashMap<String,Object>>());
	                     }
	   					 ((ArrayList)childMap.get(child.getDefinition().getName())).add(retChildMap.size() == 1 ? retChildMap.values().iterator().next() : retChildMap); 
	    			 } else {
	    				 // A single-entry child map is stored as its bare value, so a simple child
	    				 // maps directly to its value instead of to a nested map.
	    				 childMap.put(child.getDefinition().getName(), retChildMap.size() == 1 ? retChildMap.values().iterator().next() : retChildMap);
	    			 }
                 }
 			 }
 			 map.put(m_definition.getName(),childMap);
 		 }
    	 
    	 return map;
    }

    private String toStructuredString(int indent) {
   	 StringBuffer sb = new StringBuffer();
        GXElement child;
        int indentAmount = indent;
        Object value = GXMappingUtils.instance().formatObject(getValue());
        sb.append(m_definition.getName());
        if(!m_definition.isStructure()) {
            sb.append(EQUALS);
            sb.append(QUOTE);
            if(value!=null) {
                sb.append(GXStringUtil.htmlEncode(value.toString()));
           }
            sb.append(QUOTE);
        } else {
           // Children are indented one level deeper than this element. Each indent level is two
           // spaces.
           if(getChildCount() > 0) indentAmount++;
            for(int i=0; i<getChildCount(); i++) {
                child = getElementAt(i);
                if(child.getDefinition().isAttribute()) {
                    for(int currIndent=0;currIndent<indent;currIndent++) {
                        sb.append(SPACE);sb.append(SPACE);
                    }
                    sb.append(child.toStructuredString(indentAmount));
                }
            }
            for(int i=0; i<getChildCount(); i++) {
                child = getElementAt(i);
                if(!child.getDefinition().isAttribute()) {
                    sb.append(NEW_LINE);
                    for(int currIndent=0;currIndent<indent;currIndent++) {
                        sb.append(SPACE);sb.append(SPACE);
                    }
                    sb.append(child.toStructuredString(indentAmount));
                }
            }
        }
       return sb.toString();
    }



    public void toJSon(int indent,PrintWriter out) {
     	GXElement child;
        int indentAmount = indent;
        Object value = GXMappingUtils.instance().formatObject(getValue());
        out.print(QUOTE);
        out.print(m_definition.getName());
        out.print(QUOTE);
        out.print(POINTS);
        if(!m_definition.isStructure()) {
        	if (!m_definition.isArray()) {
        		out.print(QUOTE);
        		if(value!=null) {
        			out.print(GXStringUtil.htmlEncode(value.toString()));
        		}
        		out.print(QUOTE);
        	} else {
        		out.print("[");
        		// A simple array prints its value, if any, as the single member of the list.
        		if(value!=null) {
        			out.print(QUOTE);
        			out.print(GXStringUtil.htmlEncode(value.toString()));
        			out.print(QUOTE);
        		}
        		out.print("]");
        	}
        } else {
            if(getChildCount() > 0) indentAmount++;
            out.print(NEW_LINE);
            for(int currIndent=0;currIndent<indent;currIndent++) {
               out.print(SPACE);
               out.print(SPACE);
            }
            if (m_definition.isArray()) {
        	   out.print("[");
            }
            out.print("{");

            int printed = 0;
            for(int i=0; i<getChildCount(); i++) {
               child = getElementAt(i);
               if(child.getDefinition().isAttribute()) {
                   for(int currIndent=0;currIndent<indent;currIndent++) {
                        out.print(SPACE);out.print(SPACE);
                   }
                   child.toJSon(indentAmount,out);
                   // A comma follows every printed child except the last one printed, counting
                   // attributes first and then the other children.
                   if(++printed<getChildCount()) {
                	   out.print(",");
                   }
               }
            }
            for(int i=0; i<getChildCount(); i++) {
                child = getElementAt(i);
                if(!child.getDefinition().isAttribute()) {
                    out.print(NEW_LINE);
                    for(int currIndent=0;currIndent<indent;currIndent++) {
                        out.print(SPACE);out.print(SPACE);
                    }
                    child.toJSon(indentAmount,out);
                    if(++printed<getChildCount()) {
                	 	out.print(",");
                    }
                }
            }
            out.print(NEW_LINE);
            
            for(int currIndent=0;currIndent<indent;currIndent++) {
               out.print(SPACE);out.print(SPACE);
            }

            out.print("}");
            if (m_definition.isArray()) {
           	   out.print("]");
               }
         
        }
    }

    
    public void toXml(PrintWriter out) {
    	// The output format is chosen by INTERFACE_TYPE. Anything other than XML writes the toMap
    	// result as JSON through Gson.
    	if (GXMappingUtils.instance().INTERFACE_TYPE == GXMappingUtils.Type.XML) {
			toXml(out,null,null);
		} else {
			out.print(GXMappingUtils.lineJson(new Gson().toJson(toMap())));
		}
    }

    public void toXml(PrintWriter out,String nsPrefix) {
        toXml(out, null, null,nsPrefix);
    }
    
    public void toXml(PrintWriter out, String elementName,String addString) {
    	toXml(out, elementName, addString,null);
	}

	public void toXml(PrintWriter out, String elementName,String addString,String nsPrefix) {
        GXElement child;
        Object value = GXMappingUtils.instance().formatObject(getValue());
        if (m_definition.isAttribute()) {
            out.print(" ");
            out.print(m_definition.getName());
            out.print(EQUALS);
            out.print(QUOTE);
            if (value!=null) {
                out.print(GXStringUtil.htmlEncode(value.toString()));
            }
            out.print(QUOTE);
        } else {
            if(elementName==null) elementName = m_definition.getName();
            out.print(LT);
            if(nsPrefix!=null) {
            	 out.print(nsPrefix);
            	 out.print(POINTS);
            }
            out.print(elementName);
            if(addString!=null) {
            	out.print(addString);
            }
            for (int i=0;i<getChildCount();i++) {
                child = getElementAt(i);
                if (child.getDefinition().isAttribute()) {
	                	// An attribute child prints itself as name="value" through toXml(out).
	                	// This relies on INTERFACE_TYPE being XML; under JSON that call would
	                	// write a JSON line inside the tag.
	                	child.toXml(out);
                }
            }
            out.print(GT);
            if(value!=null) {
            	out.print(GXStringUtil.htmlEncode(value.toString()));
            }
            for (int i=0;i<getChildCount();i++) {
                child = getElementAt(i);
                if(!child.getDefinition().isAttribute()) {
                    out.print(NEW_LINE);
                    child.toXml(out,nsPrefix);
                }
            }
            // A structure puts its closing tag on its own line after its children. A simple
            // element closes on the same line as its value.
            if (m_definition.isStructure()) out.print(NEW_LINE);
            
            out.print(GT_CLOSE);
            if(nsPrefix!=null) {
           	 out.print(nsPrefix);
           	 out.print(POINTS);
           }
            out.print(elementName);
            out.print(GT);
        }
    }

    ////////////////////////////////////////////////////////////
    // Sorting Methods
    ////////////////////////////////////////////////////////////

    /**
     * Sort this elements children based on their order in the schema of this
     * element.
     */
    private void sortChildren() {
    	GXAbstractSorter sorter = GXSortFactory.instance();
    	// The comparer gets a snapshot of the current order. Elements of the same definition, such
    	// as array occurrences, keep their relative order, while different types follow the child
    	// index in the schema.
    	sorter.sort(m_children,new GXSchemaComparer(new LinkedList<GXElement>(m_children)));
    }

    /**
     * Sort descendant arrays based on their order in the schema of this
     * element. This operation can be intensive since it runs on
     * every descendant in the tree.
     */
    public void sortBySchemaRecursive() {
        if(m_children != null) {
            sortChildren();
            GXElement child;
            int count = getChildCount();
            for(int i=0; i<count; i++) {
                child = getElementAt(i);
                child.sortBySchemaRecursive();
            }
        }
    }

    ////////////////////////////////////////////////////////////
    // Find Methods
    ////////////////////////////////////////////////////////////
    public GXElement getFirstChildByName(String name) {
    	return getFirstChildByName(name,true,false);
    }

    public GXElement getFirstChildByNameIgnoreCase(String name) {
    	return getFirstChildByName(name,false,false);
    }

    public GXElement getFirstChildByNameRecursive(String name) {
    	return getFirstChildByName(name,true,true);
    }

    private GXElement getFirstChildByName(String name,boolean caseSensitive,boolean isRecursive) {
        // Each child is matched before its descendants are searched, so a direct child wins over a
        // deeper match under an earlier sibling only when it comes first in order. The search is
        // depth-first in child order.
        if(m_children != null) {//Have been expanded. Find the first child by this name
            int count = getChildCount();
            for(int i=0; i<count; i++) {
                GXElement child = getElementAt(i);
                if(child.getDefinition() != null &&
                    child.getDefinition().getName() != null)
                {
                    String childName = child.getDefinition().getName();
                    if(caseSensitive ? childName.equals(name) : childName.equalsIgnoreCase(name)) {
                        return child;
                    } else if(isRecursive) {
                        GXElement element = child.getFirstChildByName(name,caseSensitive,isRecursive);
                        if(element != null) {
                            return element;
                        }
                    }
                }
            }
		}
        return null;
    }

    
    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash mixes in the type table and the children, so it changes whenever a child is
		// added, removed or changed. An element used as a key must not be changed afterwards.
		result = prime * result + ((m_children == null) ? 0 : m_children.hashCode());
		result = prime * result + ((m_childrenByTypeTable == null) ? 0: m_childrenByTypeTable.hashCode());
		result = prime * result + ((m_definition == null) ? 0 : m_definition.hashCode());
		Object value = getValue();
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GXElement other = (GXElement) obj;
	
		// Equality compares effective values, including defaults, then compares the children in
		// order and the definition. The type table is ignored, though hashCode includes it.
		if(getValue()!=null && other.getValue()==null) return false;
		if(getValue()==null && other.getValue()!=null) return false;
		if(getValue()!=null && other.getValue()!=null) {
			if(!getValue().equals(other.getValue())) return false;
		}
		
		if(getChildCount()!=other.getChildCount()) return false;
		
		for (int i = 0; i < getChildCount(); i++) {
			if(!getElementAt(i).equals(other.getElementAt(i))) return false;
		}
		
		if (!m_definition.equals(other.m_definition))
			return false;
		
		
		return true;
	}

	////////////////////////////////////////////////////////////
	// Comparator Methods
	////////////////////////////////////////////////////////////
	
	public class GXSchemaComparer implements GXIComparator {

		private final List<GXElement> m_originalChildren;

		public GXSchemaComparer(List<GXElement> originalChildren) {
			m_originalChildren = originalChildren;
		}

		@Override
		public int compare(Object o1, Object o2) {
			GXSchemaElement sa = ((GXElement) o1).getDefinition();
			GXSchemaElement sb = ((GXElement) o2).getDefinition();
			if (!sa.equals(sb)) {
				GXElement thisElement = GXElement.this;
				if ((thisElement.getDefinition() != null)
						&& (thisElement.getDefinition().getChildIndex(sa) > -1)
						&& (thisElement.getDefinition().getChildIndex(sb) > -1)) {
					// Orders by position in this element's schema. Children whose definition is
					// not a direct child of that schema compare as equal.
					return (thisElement.getDefinition().getChildIndex(sa) - thisElement
							.getDefinition().getChildIndex(sb));
				}
			} else {
				// For elements with same index i.e. occurances of arrays
				return compareBasedOnOriginalIndex(o1, o2);
			}
			return 0;
		}

		/**
		 * Compares by identity in the snapshot, so whichever of the two comes first in the
		 * original order sorts first. An element that is missing from the snapshot compares as
		 * equal.
		 */
		private int compareBasedOnOriginalIndex(Object obj1, Object obj2) {
			Iterator<GXElement> originalChildren = m_originalChildren.iterator();
			GXElement currElement;
			while (originalChildren.hasNext()) {
				currElement = originalChildren.next();
				if (currElement == obj1) {
					if (currElement == obj2)
						return 0;
					else
						return -1;
				}
				if (currElement == obj2)
					return 1;
			}
			return 0;
		}
	}

    public boolean isEmpty() {
        GXSchemaElement definition = this.getDefinition();
        // Only a structure with no children counts as empty. A simple element is never empty, even
        // when it has no value.
        if(definition.isStructure() && getChildCount()==0) return true;
        return false;
    }
    
    public String getString() {
    	return GXObjectUtils.instance().getString(getValue());
    }
    
    public int getInt() {
    	return GXObjectUtils.instance().getInt(getValue());
    }
        
    public long getLong() {
    	return GXObjectUtils.instance().getLong(getValue());
    }
    
    public float getFloat() {
    	return GXObjectUtils.instance().getFloat(getValue());
    }
             
    public double getDouble() {
    	return GXObjectUtils.instance().getDouble(getValue());
    }
    
    public boolean getBoolean() {
    	return GXObjectUtils.instance().getBoolean(getValue());
    }
    
    public Date getDate() {
    	return GXObjectUtils.instance().getDate(getValue());
    }
    
    public Number getNumber() {
    	return GXObjectUtils.instance().getNumber(getValue());
    }
    
    public byte[] getBinary() {
    	return GXObjectUtils.instance().getBinary(getValue());
    }

	public static void copyElementsByName(GXElement from, GXElement to ) {
		to.setValue(from.getValue());
		for(int i = 0 ; i < from.getChildCount() ; i++ ) {
			GXElement fromElement = from.getElementAt(i);
			String fromName = fromElement.getDefinition().getName();
			GXElement toElement = null;
			if (fromElement.getDefinition().isArray()) {
				// need to create one more 
				toElement = to.getDefinition().getFirstChildByNameIgnoreCase(fromName).createElement();
				to.addChild(toElement);
			} else {
				// A non-array child is reused when it exists in the target; otherwise it is
				// created from the target's schema.
				toElement = to.getFirstChildByNameIgnoreCase(fromName);
				if (toElement == null) {
					toElement = to.getDefinition().getFirstChildByNameIgnoreCase(fromName).createElement();
					to.addChild(toElement);
				}
			}
			copyElementsByName(fromElement,toElement);
		}
	}
	
    public static String getElementPropertyValue(GXElement element,String prpName){
    	String retValue = null;
    	if (element!=null) {
	        for (int i=0;i<element.getChildCount();i++) {
	        	if(element.getElementAt(i).getDefinition().getName().equalsIgnoreCase(prpName) && element.getElementAt(i).getValue()!=null) {
	        		// Returns the first child with the given name, compared ignoring case, whose
	        		// value is not null. A value that is blank after trimming is returned as null,
	        		// while a value with content is returned untrimmed.
	        		retValue = element.getElementAt(i).getString().trim().equals("")?null:element.getElementAt(i).getString();
	        		return retValue;
	        	}
	        }
    	}
    	return retValue;
    }

}
