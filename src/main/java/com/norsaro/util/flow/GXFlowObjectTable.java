/*
 * Holds a flow's objects in a Hashtable keyed by object id and tracks the single root flow, which
 * is set only through putFlowObject. The other methods scan the table and filter by type to
 * collect nodes, expressions, schema elements and mapper containers. Schema relinking walks two
 * schema trees in parallel and applies one link operation per differing id to every mapper
 * container. XML serialization writes the nodes through handlers from the shared handler factory,
 * then the schema structures with each id written once. Removals are announced to registered
 * listeners.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.xml.GXXmlHandlersFactory;
import com.norsaro.util.mappings.GXAbstractFixLinkOperation;
import com.norsaro.util.mappings.GXFixLinkOperation;
import com.norsaro.util.mappings.GXISchemaSeperator;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * This class represents the object table instance which holds all of the flow
 * objects that belong to the flow instance that the object table represents.
 *
 * The static construction of the flow can be managed from here.
 *
 * Keys: object id
 * Values: GXFlowObject
 */
public class GXFlowObjectTable implements Serializable {

	static final private long serialVersionUID = 1;
	/**
	 * Keys are object ids, so an object put under an id already present replaces the old one;
	 * Hashtable rejects null ids and values.
	 */
	protected Hashtable<String, GXFlowObject> m_objectTable;
	/**
	 * Stays null until a GXRootFlow is put, so getInput and getOutput throw NullPointerException
	 * before that.
	 */
	private GXRootFlow m_root;

	/**
	 * GXFlowObjectTable constructor.
	 */
	public GXFlowObjectTable() {
		super();
		m_objectTable = new Hashtable<String, GXFlowObject>();
	}

	/**
	 * Adds a flow object to the table. A new root flow replaces the previous one.
	 *
	 * @param obj GXFlowObject
	 */
	public void putFlowObject(GXFlowObject obj) {

		// The object is stored before the root check, so a root flow is always in the table by the
		// time it becomes m_root.
		m_objectTable.put(obj.getId(), obj);

		if (obj instanceof GXRootFlow) {
			// A different root (different id) is asked to remove itself from the table; putting
			// the same root again skips this.
			if (m_root != null
				&& !m_root.getId().equals(obj.getId())) {
				m_root.removeObjectFromTable();
			}
			m_root = (GXRootFlow) obj;
		}
	}

	public GXRootFlow getRootFlow() {
		return m_root;
	}

	public GXSchemaElement getInput() {
		return m_root.getInput();
	}

	public GXSchemaElement getOutput() {
		return m_root.getOutputSchema();
	}

	/**
	 * Removes a flow object from the table and notifies the listeners.
	 *
	 * @param obj GXFlowObject
	 */
	public void removeFlowObject(GXFlowObject obj) {
		// The event fires even when no object with this id was in the table.
		m_objectTable.remove(obj.getId());

		fireObjectRemovedEvent(new GXFlowObjectEvent(this, obj));
	}

	/**
	 * getFlowObject.
	 *
	 * @param id java.lang.String
	 */
	public GXFlowObject getFlowObject(String id) {
		return m_objectTable.get(id);
	}

	/**
	 * getFlowNodes.
	 * Returns all nodes in the table.
	 */
	public GXAbstractNode[] getFlowNodes() {

		// Hashtable enumeration order is unspecified, so the order of the returned array is not
		// stable.
		Enumeration<GXFlowObject> elements = m_objectTable.elements();

		Vector<GXFlowObject> v = new Vector<GXFlowObject>();
		GXFlowObject element;
		while (elements.hasMoreElements()) {
			element = elements.nextElement();
			if (element instanceof GXAbstractNode)
				v.addElement(element);
		}
		GXAbstractNode[] nodes = new GXAbstractNode[v.size()];
		v.copyInto(nodes);

		return nodes;
	}

	public List<GXSchemaElement> getSchemaElements() {
		Enumeration<GXFlowObject> elements = m_objectTable.elements();

		List<GXSchemaElement> listSchemes = new LinkedList<GXSchemaElement>();
		GXFlowObject element;
		while (elements.hasMoreElements()) {
			element = elements.nextElement();
			// Null schemes are skipped; a separator adds its direct children instead of itself
			// (one level only), and any other scheme is added as is. The list may hold the same
			// schema twice; xmlSerialize drops repeats by id.
			if (element instanceof GXISchemaElementsContainer) {					
					GXSchemaElement[] schemes =	((GXISchemaElementsContainer)element).getSchemes();
					for (GXSchemaElement seperator: schemes) {
						if (seperator != null) {
							if (seperator instanceof GXISchemaSeperator) {
								for (int j = 0; j < seperator.getChildCount(); j++) {
									listSchemes.add(seperator.getElementAt(j));
								}
							}
							else {
								listSchemes.add(seperator);
							}
						}
					}
				}
		}
		
		return listSchemes;
	}

	/**
	 * fixAllLinksInAllMappers.
	 * Relinks all mappers from the current schema to the desired schema, recursively.
	 *
	 */
	public boolean fixAllLinksInAllMappers(GXSchemaElement currentSchema, GXSchemaElement desiredSchema) {

		boolean hadChange = false;
		GXFixLinkOperation operation;
		// Each level whose ids differ gets its own relink operation, so a rename deep in the tree
		// is fixed even when the parents match.
		if (!desiredSchema.getId().equals(currentSchema.getId())) {
			hadChange = true;
			operation = new GXFixLinkOperation(currentSchema.getId(), desiredSchema.getId());
			fixLinkInAllMappers(operation);
		}

		// Iterate over all the structure element children
		List<GXSchemaElement> currentChildren = currentSchema.getChildren();
		List<GXSchemaElement> desiredChildren = desiredSchema.getChildren();

		if (currentChildren != null) {
			// Children are paired by position; a count mismatch throws, but relinks already made
			// at higher levels stay applied.
			if (desiredChildren == null || currentChildren.size() != desiredChildren.size())
				throw new IllegalArgumentException("Inconsistent schema structure");
			
			for (int i = 0; i < currentChildren.size(); i++) {
				// |= evaluates the recursive call every time, so all children are visited and one
				// change anywhere makes the result true.
				hadChange |= fixAllLinksInAllMappers(currentChildren.get(i), desiredChildren.get(i));				
			}			
		}

		return hadChange;
	}
	
	public boolean fixLinkInAllMappers(GXAbstractFixLinkOperation operation) {
		boolean hadLink = false;
		// The result is true whenever any mapper container exists, even when every fixLink call is
		// skipped.
		List<GXFlowObject> mapperContainers = getElements(GXIMapperContainer.class);

		for (GXFlowObject element: mapperContainers) {
			hadLink = true;
			String oldTargetId = operation.getOldTargetId();
			String newId = operation.getNewId();
			// Skips the relink when the old id already ends with the new id, e.g. old "a/b" with
			// new "b".
			if(!oldTargetId.endsWith(newId)) {
				((GXIMapperContainer)element).getMapper().fixLink(operation,false);
			}
		}

		return hadLink;
	}

	public boolean fixConvertedPathLinkInAllMappers(String schemaId, String parentId) {
		boolean hadLink = false;
		List<GXFlowObject> mapperContainers = getElements(GXIMapperContainer.class);

		for (GXFlowObject element: mapperContainers) {
			// Every mapper container is asked to fix converted path links; the result only says
			// that at least one container existed.
			hadLink = true;
			((GXIMapperContainer)element).getMapper().fixConvertedPathLinks(schemaId,parentId,false);
		}

		return hadLink;
	}

	public void fixPathItems(String oldId, String newId) {
		List<GXFlowObject> pathItems = getElements(GXGetValuePathItem.class);
		GXSchemaElement schema;

		for (GXFlowObject element: pathItems) {
			GXGetValuePathItem pathItem = (GXGetValuePathItem)element;
			schema = pathItem.getSchemaElement();
			// Only path items whose schema id equals oldId exactly are changed.
			if (schema != null && oldId.equals(schema.getId()))
				schema.setId(GXStringUtil.replaceAll(schema.getId(), oldId, newId));
		}
	}

	/**
	 * An element is kept when it is an instance of any given type; with no types the list is
	 * empty.
	 */
	public List<GXFlowObject> getElements(Class<?>... types) {

		Enumeration<GXFlowObject> tableElements = m_objectTable.elements();
		List<GXFlowObject> elements = new ArrayList<GXFlowObject>();
		GXFlowObject element;
		while (tableElements.hasMoreElements()) {
			element = tableElements.nextElement();
			
			if (GXFlowUtil.isType(types, element)) 
				elements.add(element);
		}

		return elements;
	}

	/**
	 * getFlowExpressions.
	 * Returns all result expressions in the table.
	 */
	public GXObjectResultExpression[] getFlowExpressions() {

		Enumeration<GXFlowObject> elements = m_objectTable.elements();

		Vector<GXObjectResultExpression> v = new Vector<GXObjectResultExpression>();
		GXFlowObject element;
		while (elements.hasMoreElements()) {
			element = elements.nextElement();
			if (element instanceof GXObjectResultExpression)
				v.addElement((GXObjectResultExpression)element);
		}
		GXObjectResultExpression[] nodes = new GXObjectResultExpression[v.size()];
		v.copyInto(nodes);

		return nodes;
	}

	/**
	 * keys.
	 * @return Enumeration
	 */
	public Enumeration<String> keys() {
		return m_objectTable.keys();
	}
	/**
	 * elements.
	 * @return Enumeration
	 */
	public Enumeration<GXFlowObject> elements() {
		return m_objectTable.elements();
	}

	/**
	 * Enumerates a copy of the table, safe against concurrent modification.
	 * @return java.util.Enumeration
	 */
	public Enumeration<GXFlowObject> safeElements() {
		// A shallow clone, so puts and removes during iteration do not disturb the enumeration;
		// the objects themselves are shared with the table.
		return ((Hashtable<String, GXFlowObject>) m_objectTable.clone()).elements();
	}
	/**
	 * xmlSerialize.
	 * @param out PrintWriter
	 */
	public void xmlSerialize(PrintWriter out) {
		this.xmlSerialize(out, true);
	}
	
	private boolean hasParent(GXFlowObject object) { 
		 // Only on-error nodes can fail this test: those with no parent are left out of the first
		 // serialization pass.
		 if (object instanceof GXOnErrorNode)
			 return ((GXAbstractFlowNode)object).getParent() != null;
		 else
			 return true;
	}
	
	/**
	 * xmlSerialize.
	 * 
	 * @param out PrintWriter
	 * @param serializeStructures whether to also write the schema structures
	 */
	public void xmlSerialize(PrintWriter out, boolean serializeStructures) {

		out.println("<FlowTable>");
		out.println("<Nodes>");

		// Snapshot taken before the first pass; the second pass writes only objects whose ids are
		// not in it, i.e. objects added while handlers ran, and skips the parent and dummy
		// filters.
		Hashtable<String, GXFlowObject> temp = (Hashtable<String, GXFlowObject>) m_objectTable.clone();
		Enumeration<GXFlowObject> elements = safeElements();
		GXFlowObject object;
		while (elements.hasMoreElements()) {
			object = elements.nextElement();
			if (hasParent(object) && !(object instanceof GXIDummyFlowNode)) {
				getXmlHandlersFactory().getXmlHandler(object.getClass()).xmlSerialize(out, object);
			}
		}
		
		// Serialize objects that were added to the table during the first pass
		Enumeration<GXFlowObject> moreElements = safeElements();
		while (moreElements.hasMoreElements()) {
			object = moreElements.nextElement();
			if (temp.get(object.getId()) == null) {
				getXmlHandlersFactory().getXmlHandler(object.getClass()).xmlSerialize(out, object);
			}
		}

		out.println("</Nodes>");

		if (serializeStructures) {
	
			Hashtable<String, GXSchemaElement> structureTable = new Hashtable<String, GXSchemaElement>();
			out.println("<Structures>");
			List<GXSchemaElement> schemes = new LinkedList<GXSchemaElement>();
			// Root input and output go first, so on a repeated id they are the copies written.
			if (m_root != null) {
				schemes.add(getInput());
				schemes.add(getOutput());
			}
			schemes.addAll(getSchemaElements());
			
			for (GXSchemaElement scheme: schemes) {
				String guid = scheme.getId();
				// Deduplicated by id: the first scheme with a given id is serialized and later
				// ones are skipped.
				if (structureTable.get(guid) == null) {
					scheme.xmlSerialize(out);
					structureTable.put(guid, scheme);			
				}
			}
			out.println("</Structures>");
		}
		out.println("</FlowTable>");
		
	}

	protected Vector<GXFlowObjectListener> m_objectListeners = new Vector<GXFlowObjectListener>();
	/**
	 * fireObjectRemovedEvent.
	 * @param event GXFlowObjectEvent
	 */
	protected void fireObjectRemovedEvent(GXFlowObjectEvent event) {
		GXFlowObjectListener listener;
		// Iterates a copy, so listeners added during notification are not called for this event;
		// every listener gets the same event object.
		Vector<GXFlowObjectListener> list = (Vector<GXFlowObjectListener>) m_objectListeners.clone();
		for (int i = 0; i < list.size(); i++) {
			listener = list.elementAt(i);

			listener.flowObjectRemoved(event);
		}
	}

	public void addFlowObjectListener(GXFlowObjectListener listener) {
		m_objectListeners.addElement(listener);
	}

	/**
	 * getXmlHandlersFactory.
	 * @return GXXmlHandlersFactory
	*/
	public GXXmlHandlersFactory getXmlHandlersFactory() {
		// loadXmlHandlers loads into whatever this returns, so handlers loaded through one table
		// are those used by every call to GXXmlHandlersFactory.instance().
		return GXXmlHandlersFactory.instance();
	}

	/**
	 * Loads the xml handlers into the handlers factory.
	 * @param xmlHandlers
	 */
	public void loadXmlHandlers(Properties xmlHandlers) {

		GXXmlHandlersFactory factory = getXmlHandlersFactory();
		factory.load(xmlHandlers);
	}

	@Override
	public boolean equals(Object obj) {

		if (null == obj) {
			return false;
		}
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof GXFlowObjectTable)) {			
			return false;
		}
		
		GXFlowObjectTable other = (GXFlowObjectTable) obj;
		// Equality depends only on the root flow: tables with equal roots are equal whatever else
		// they hold, and two tables without roots are equal.
		return new EqualsBuilder().append(this.getRootFlow(), other.getRootFlow()).isEquals();
	}
	
}
