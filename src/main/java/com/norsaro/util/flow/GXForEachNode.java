package com.norsaro.util.flow;

import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;
import com.norsaro.util.mappings.GXMappingUtils;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Hashtable;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * This is a ForEach Node
 */
public class GXForEachNode extends GXAbstractIteratorNode implements GXITestableNode, GXIIndexable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The condition.
	 */
	private GXIBooleanExpression m_condition;

	/**
	 * The path of the forEach node.
	 */
	private GXGetValueArrayExpression m_path;
			
	/**
	 * The forEach node suffix for copyDeep operation in case
	 * the forEach node is in the copyDeep argument.
	 */
	private static final String COPY_DEEP_SUFFIX = "forEach"; //$NON-NLS-1$
	
	/**
	 * The schema for the forEach node run time.
	 */
	private GXSchemaElement m_itemRTSchema;
	
    private static final String ITEM_NAME_SUFFIX = "_Item"; //$NON-NLS-1$

	/**
	 * Constructor of this class.
	 * @param name node name.
	 * @param table of nodes.
	 */
	public GXForEachNode(String name, GXFlowObjectTable table) {
		super(name, table);
	}

	/**
	 * Runs once per loop step: the node re-enqueues itself after each item, and index -1 marks the
	 * first visit, when the filtered list is built. When the index passes the list end, the
	 * per-activation data and start time are removed, so a later activation starts again at -1.
	 */
	public void processInner(GXIRuntimeContext context) throws Exception {
		//set the index of the forEach
		int index = getRunTimeIndex(context);
		if (index == -1) {
			initRunTime(context);
		}
		index++;
		setRunTimeIndex(index, context);
		//test if there is more objects to process
    	GXElementList list = getRunTimeList(context);
		// A null or empty list ends the loop on the first visit without processing any commands.
		if (list != null && index < list.size()) {
			setCurrentItem(context, list.getElementAt(index));
			iterate(context);
			//process the commands
			super.processInner(context);
			//re set the function on the queue
			context.enqueue(this);
		} else {
			//the function has ended
			//remove the data about for each loop
			context.removeFlowObjectData(this);
			//end the track of activation time for this for each
			context.unRegisterStartTime(this);
		}
	}
	
	/**
	 * Init the run time
	 * @param context
	 * @throws Exception
	 */
	private void initRunTime(GXIRuntimeContext context) throws Exception {
		// Indexes are recorded for every element before filtering, so an item keeps its position
		// in the source list, not in the filtered list.
		if (m_path != null) {
			//get the worker list
			GXElementList tmpList = m_path.evaluate(context, false);
			if (tmpList != null) {
				for (int i = 0; i < tmpList.size(); i++) {
					getRunTimeIndexes(context).put(
							tmpList.getElementAt(i), new Integer(i));
					// The condition is evaluated against the item structure, so the current item
					// must be set before evaluating it.
					setCurrentItem(context, tmpList.getElementAt(i));
					//test on condition
					if (evaluateCondition(context)) {
						getRunTimeList(context).addElement(
								tmpList.getElementAt(i));
					}
				}
			}
		}
		//remove the variable since it belong to the current activation
		context.removeStructure(getItemSchemaAtRunTime());
	}
	
	/**
	 * Set the current item of the list of workers.
	 * @param context runtime context
	 * @param item current
	 */
	private void setCurrentItem (GXIRuntimeContext context, GXElement item) {
		GXSchemaElement itemSchema = getItemSchemaAtRunTime();
		if (item != null && itemSchema != null) {
			GXElement currentElement = context.getStructure(itemSchema);
			if (currentElement == null) {
				context.beginScope(this);				
				currentElement = fillElement(itemSchema, item);
				context.setStructure(currentElement);
			} else {
				copyElement(item, currentElement);
			}
            // needed to change the name
            currentElement.getDefinition().setName(getItemSchemaName());
		    // The copied data may carry the source array flag and name, so both are reset to match
		    // the item schema.
		    currentElement.getDefinition().setIsArray(false);
            GXElement indexElement = getIndexSchema().createElement();
            // The index comes from the table filled in initRunTime; an item not found there gets a
            // null value.
            indexElement.setValue(getRunTimeIndexes(context).get(item));
            currentElement.addChild(indexElement);
		}
	}
	
	/**
	 * Fill the element given from the element.
	 * @param schema the schema
	 * @param fromElement the source
	 * @return element
	 */
	private GXElement fillElement(GXSchemaElement schema, GXElement fromElement) {
		GXElement newElement = schema.createElement();
		copyElement(fromElement, newElement);
		return newElement;
	}

	/**
	 * Children are cleared first, so leftovers from the previous item do not survive into the next
	 * one.
	 */
	private void copyElement(GXElement source, GXElement target) {
		//removed all children of the new element
		target.removeAllChildren();
		//copy the source into target
		GXMappingUtils.instance().copyElement(source, target);
	}
	
	/**
	 * Evaluate condition.
	 */
	public boolean evaluateCondition(GXIRuntimeContext context)
			throws Exception {
		// With no condition, every item passes.
		boolean retVal = true;
		if (m_condition != null) {
			//may throw an exception
			retVal = m_condition.evaluate(context).getElementAt(
					0).getBoolean();
		}
		return retVal;
	}
	
	private String getItemSchemaName() {
	    return getName() + ITEM_NAME_SUFFIX;
	}
	
	/**
	 * The item schema, when there is one, is placed first, ahead of the inherited schemes; a null
	 * from the parent becomes an empty array.
	 */
	public GXSchemaElement[] getSchemes() {
		GXSchemaElement[] retVal = super.getSchemes();
		if (retVal == null) {
			retVal = new GXSchemaElement[0];
		}
		GXSchemaElement itemSchema = getItemSchema();
		if (itemSchema != null) {
			GXSchemaElement[] tmpSchema = new GXSchemaElement[retVal.length + 1];
			tmpSchema[0] = itemSchema;
			for (int i = 0; i < retVal.length; i++) {
				tmpSchema[i + 1] = retVal[i];
			}
			retVal = tmpSchema;
		}
		return retVal;
	}
	
	public GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXForEachNode(getName(), table);
	}
	
	public GXFlowObject getPathExpression() {
		return m_path;
	}
	
	public void setPathExpression(GXFlowObject path) {
		if (m_path != null) {
			m_path.removeObjectFromTable();
		}
		// A path of any other type is ignored, and the field is then left null, since the old path
		// has already been detached.
		if (path == null || path instanceof GXGetValueArrayExpression) {
			m_path = (GXGetValueArrayExpression)path;
		}
		if (m_path != null) {
			// Every accepted path is given path type 1.
			m_path.setPathType(1);
		}
	}
	
	public void removePathExpression(GXFlowObject path) {
		setPathExpression(null);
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
	
	/**
	 * Cached on first use, so later edits to the path do not change the runtime schema once it has
	 * been built.
	 */
	private GXSchemaElement getItemSchemaAtRunTime() {
		if (m_itemRTSchema == null) {
			m_itemRTSchema = getItemSchema();
		}
		return m_itemRTSchema;
	}
	
	/**
	 * Create the item of the foreach at run time that holds the current item.
	 * @return schema -- record
	 */
	private GXSchemaElement getItemSchema() {
		GXSchemaElement itemSchema = null;
		if (m_path != null && m_path.getSelectedSchema() != null) {
			GXSchemaElement selectedSchema = m_path.getSelectedSchema();
			itemSchema = selectedSchema.copyDeep(getId());
			itemSchema.setIsStructure(true);
			itemSchema.setName(getItemSchemaName());
			itemSchema.setIsArray(false);
			// A selected schema that is not a structure is marked as an attribute.
			itemSchema.setIsAttribute(!selectedSchema.isStructure());
			itemSchema.setReadOnly(true);
			itemSchema.addChild(getIndexSchema());
		}
		return itemSchema;
	}
	
	public GXSchemaElement getCounterSchema() {
		return super.getCounterSchema(); 
	}
	
	/**
	 * Create the schema of the index child of the current item.
	 * @return index schema
	 */
	private GXSchemaElement getIndexSchema () {
		GXSchemaElement indexSchema = new GXSchemaElement(
				"index", null, null, false, false); //$NON-NLS-1$
		indexSchema.setId(getId() + COPY_DEEP_SUFFIX);
		indexSchema.setGuiType("GXCounterSchema");
		return indexSchema;
	}
	
	public String getNodeType() {
		return "ForEach";
	}
	
	public void removeObjectFromTable() {
		super.removeObjectFromTable();
		setPathExpression(null);
	}
	
	private int getRunTimeIndex(GXIRuntimeContext context) {
		return getContextData(context).getIndex();
	}
	
	private void setRunTimeIndex(int index, GXIRuntimeContext context) {
		getContextData(context).setIndex(index);
	}
	
	private GXElementList getRunTimeList(GXIRuntimeContext context) {
		return getContextData(context).getList();
	}
	
	private Hashtable<GXElement, Integer> getRunTimeIndexes(GXIRuntimeContext context) {
		return getContextData(context).getIndexes();
	}
	
	/**
	 * Get the for each data at run time.
	 * @param context runtime context
	 * @return for each data at run time
	 */
	private GXForEachData getContextData (GXIRuntimeContext context) {
		// Data is kept per context, so separate activations do not share the index or the list.
		Object dataObj = context.getFlowObjectData(this);
		if (dataObj != null) {
			return (GXForEachData) dataObj;
		}
		GXForEachData newData = new GXForEachData();
		context.setFlowObjectData(this, newData);
		return newData;
	}
	
	/**
	 * The data set and get for the for each node at run time.
	 * 
	 */
	class GXForEachData {
		/**
		 * The index of the current item in the list.
		 */
		int m_index = -1;
		
		/**
		 * The indexes table.
		 */
		Hashtable<GXElement, Integer> m_indexes;
		
		/**
		 * The list of workers.
		 */
		GXElementList m_list;
		
		/**
		 * Set the index.
		 * @param index
		 */
		void setIndex (int index) {
			m_index = index;
		}
		
		
		/**
		 * Get the index.
		 * @return int
		 */
		int getIndex () {
			return m_index;
		}
		
		/**
		 * Get the indexes
		 * @return indexes table
		 */
		Hashtable<GXElement, Integer> getIndexes() {
			if (m_indexes == null) {
				m_indexes = new Hashtable<GXElement, Integer>();
			}
			return m_indexes;
		}
		
		/**
		 * Get the list.
		 * @return list of workers
		 */
		GXElementList getList(){
			if (m_list == null) {
				m_list = new GXElementList();
			}
			return m_list;
		}
	}

	public GXITextWrapperTree getTextContent(GXITextFactory factory,
		GXITextProvider provider) {
    
        GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

		html.add(factory.newBoldKeyword("For Each ", html));
		html.add(factory.newExpression(getItemSchemaName(), html));
		html.add(factory.newBoldExpression(" In ", html));
        html.add(
		    getFlowParameterText(
			    m_path, "Object", factory, 
			    new GXTextProvider(
				    getId(), null, "setPathExpression", "removePathExpression", getPathFilter())));
        html.add(factory.newBoldExpression(" Where ", html));
        html.add(
            getFlowParameterText((GXFlowObject) m_condition, "Condition", factory, 
            new GXTextProvider(
			    getId(), null, "setCondition", "removeCondition", GXBooleanExpressionFilter.getInstance())));

        return html;
    }
    
    public String getDefaultNodeName() {
        return "ForEach";
    }

    private GXICategoryFilter getPathFilter() {
        return new GXClassFilter(GXGetValueArrayExpression.class);
    }

    
    /**
     * Compares two for each nodes.
     * @param obj the object for which the comparison is done
     * @return true if they are equal, false othewise.
	 */
    public boolean equals(Object obj) {
	    if (obj == null) {
		    return false;
		}
		if (obj == this) {
			return true;
		}
        if (!(obj instanceof GXForEachNode)) {
			return false;
        }
        GXForEachNode other = (GXForEachNode) obj;
        return new EqualsBuilder().appendSuper(super.equals(obj))
            .append(getCondition(), other.getCondition())
            .append(getPathExpression(), other.getPathExpression())
            .isEquals();
    }
}
