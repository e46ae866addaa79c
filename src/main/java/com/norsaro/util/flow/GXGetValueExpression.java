package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;
import com.norsaro.util.mappings.GXMappingUtils;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * The get value expression gets the value of a source element as a value result or as a
 * schema reference. For each element in the source an expression can be
 * added as index, so that only the elements for the index are gathered. During evaluation
 * the get value expression will create an element list that contains the selected
 * source elements, copied if requested.
 */
public class GXGetValueExpression extends GXObjectResultExpression implements
		GXIFlowObjectContainer, GXIAdditionalInfoSchemaUser {

	private static final long serialVersionUID = 1L;

	public static final int PATH_TYPE_REGULAR = 0;
	public static final int PATH_TYPE_NOT_LAST_INDEX = 1;

	public static final String STAR = "*";

	/** Path items to indicate the position of a selected element within
	 * the structure. The path can contain any number of path items from
	 * the root element of the structure to the selected item that at least
	 * must contain that selected element.
	 */
	private Vector<GXFlowObject> m_path = new Vector<GXFlowObject>();
	private int m_pathType = PATH_TYPE_REGULAR;

	/**
	 * Standard local object flow constructor.
	 */
	public GXGetValueExpression(GXFlowObjectTable table) {
		super(table);
	}

	/**
	 * Creates a get value expression with initialized path items
	 * according to the given schema element.
	 */
	public static GXGetValueExpression create(GXSchemaElement schema,
			GXFlowObjectTable table) {

		return create(schema, null, table);
	}

	/**
	 * Creates a get value expression with initialized path items
	 * according to the given schema element.
	 */
	public static GXGetValueExpression create(GXSchemaElement schema,
			GXObjectResultExpression index, GXFlowObjectTable table) {

		List<GXGetValuePathItem> valuePathItems = new ArrayList<GXGetValuePathItem>();
		// Walks from the given schema up through its parents, so the list holds the selected
		// element first and the root last. For a schema C with parent B under root A the list is
		// [C, B, A].
		for (GXSchemaElement currentSchema = schema; currentSchema != null; currentSchema = currentSchema
				.getParent()) {
			GXGetValuePathItem pathItem = new GXGetValuePathItem(table);
			pathItem.setSchemaElement(currentSchema);
			valuePathItems.add(pathItem);
		}
		// The index goes only on the selected element, which is entry 0 before the reversal, and
		// only when that element is an array. On a non-array schema a given index is dropped
		// silently.
		if (index != null && valuePathItems.size() > 0 && schema.isArray()) {
			valuePathItems.get(0).setIndexExpression(index);
		}
		GXGetValueExpression valueExpression = new GXGetValueExpression(table);
		// Added in reverse so the path runs root first; evaluateInner and buildList rely on child
		// 0 being the root and the last child being the selected element.
		for (int i = valuePathItems.size() - 1; i >= 0; i--) {
			valueExpression.addChild(valuePathItems.get(i));
		}
		return valueExpression;
	}

	/**
	 * Evaluates the get value expression to a copied list of elements
	 * that has the structure as the selected schema within the path
	 * of this get value expression.
	 */
	public GXElementList evaluate(GXIRuntimeContext context, boolean copySchema) throws GXFlowException {
		try {
			return evaluateInner(context, copySchema);
		} catch (Exception e) {
			throwFlowException(e);
		}
		// Reached only if throwFlowException returns without throwing; callers must then handle a
		// null list.
		return null;
	}

	protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
{
		return evaluateInner(context, true);
	}

 	/**
 	 * With an empty path the result is an empty list, never null.
 	 */
 	protected GXElementList evaluateInner(GXIRuntimeContext context, boolean copySchema) throws Exception
 {
		GXElementList elementList = new GXElementList();
		if (getChildCount() > 0) {
			GXGetValuePathItem item = (GXGetValuePathItem)getChildAt(0);
			GXSchemaElement schema = item.getSchemaElement();
			// Child 0 is the root, so its elements come straight from the runtime context rather
			// than from a parent element.
			GXElementList tmpList = context.getStructureElementList(schema);
			String index = getItemIndex(item, context);
			// Without an index expression the index is "*", and every root element is walked.
			if (index.equals(STAR)) {
				for (int i = 0; i < tmpList.size(); i++) {
					GXElement element = tmpList.getElementAt(i);
					if (element != null) {
						buildList(element, elementList, 1, context, copySchema);
					}
				}
			} else {
				// A non-numeric index string becomes -1, so it selects nothing instead of
				// throwing.
				int intIndex;
				try {
					intIndex = Integer.parseInt(index);
				} catch (NumberFormatException e) {
					intIndex = -1;
				}
				if (intIndex > -1) {
					// An index past the end of the list yields an empty result, not an exception.
					if (tmpList.size() > intIndex) {
						GXElement element = tmpList.getElementAt(intIndex);
						if (element != null) {
							buildList(element, elementList, 1, context, copySchema);
						}
					}
				}
			}
		}
		return elementList;
	}

	/**
	 * Builds the additional schema info of this expression from a copy
	 * of the selected schema.
	 */
	public GXExpressionSchemaElement asSchema() {
		GXExpressionSchemaElement schemaElement = super.asSchema();
		// Clears what the superclass built so the children of the selected schema are not added on
		// top of stale ones when asSchema is called again.
		schemaElement.clear();
		GXSchemaElement selectedSchema = getSchema();
		if (selectedSchema != null) {
			// isArray is false once the last item has an index, because a single member is then
			// selected.
			schemaElement.setIsArray(isArray());
			addSchemasChildren(schemaElement, selectedSchema);
			schemaElement.setName(toString());
		}
		return schemaElement;
	}

	/**
	 * Adds the children of the selected (last) schema to the additional schema
	 * info of this get value expression.
	 */
	protected void addSchemasChildren(GXExpressionSchemaElement schemaElement, GXSchemaElement selectedSchema) {
		schemaElement.setIsStructure(selectedSchema.isStructure());
		for (int i = 0; i < selectedSchema.getChildCount(); i++) {
			schemaElement.addChild(selectedSchema.getElementAt(i));
		}
	}

	/**
	 * Return the schema as it is produced by the implementation
	 * of the superclass.
	 */
	protected GXExpressionSchemaElement asSchemaBasic() {
		return super.asSchema();
	}

	/**
	 * Returns the data type of the selected schema, or the superclass
	 * data type if no schema is selected.
	 */
	public int getDataType() {
		GXSchemaElement selectedSchema = getSelectedSchema();
		if (selectedSchema != null) {
			return selectedSchema.getDataType();
		}
		return super.getDataType();
	}

	/**
	 * @return true if the schema element of any path item is an array.
	 */
	public boolean isIndexable() {
		for (int i = 0; i < getChildCount(); i++) {
			GXGetValuePathItem item = (GXGetValuePathItem)getChildAt(i);
			// Throws a NullPointerException if an item has no schema element.
			if (item != null && item.getSchemaElement().isArray()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns whether the last schema element in the path is an array
	 * and whether an index is set.  If an index is set then this is not
	 * an array but a specific member.
	 */
	private boolean isArray() {
		boolean retVal = false;

		GXGetValuePathItem item = getLastItem();

		if (item != null) {
			// Any index expression counts here, including one that evaluates to "*" at runtime.
			if (item.getIndex() != null) {
				retVal = false;
			} else {
				GXSchemaElement schema = item.getSchemaElement();
				if (schema != null) {
					retVal = schema.isArray();
				}
			}
		}

		return retVal;
	}

	/**
	 * Returns a copy of the selected schema;
	 */
	private GXSchemaElement getSchema() {
		if (getSelectedSchema() != null) {
			return copySchema(getSelectedSchema());
		}
		return null;
	}

	/**
	 * Creates a copy of a given source schema element for the current value
	 * result.
	 */
	private GXSchemaElement copySchema(GXSchemaElement schema) {
		// The copy is tied to this expression's id, so every copy belongs to this expression's
		// result.
		return schema.copyDeep(getId());
	}

	/**
	 * Creates a copy of a given element if the parameter copySchema is true.
	 * This function creates an element based on the previously copied schema
	 * of tis expression result.
	 * @param fromElement The element that shall be copied.
	 * @param copySchema If false no schema for the copy has to be created.
	 */
	private GXElement copyElement(GXElement fromElement, boolean copySchema) {
		if (copySchema) {
			// asSchema copies the schema again for every element copied, so evaluating n elements
			// makes n schema copies.
			GXSchemaElement newSchema = asSchema();
			GXElement newElement = newSchema.createElement();
			GXMappingUtils.instance().copyElement(fromElement, newElement);
			return newElement;
		} else {
			return fromElement;
		}
	}

	/**
	 * Recursively gathers all elements as defined by the path items
	 * and puts it into the given element list. The elements are copies
	 * of the original elements in the get value source.
	 */
	private void buildList(GXElement element, GXElementList list,
			int pathItemCount, GXIRuntimeContext context, boolean copySchema) throws Exception
	{
		// pathItemCount counts the items already matched; once it reaches the path length the
		// element is the selected one and goes into the result. Paths of length 1 therefore add
		// the root elements directly.
		if (pathItemCount == getChildCount()) {
			list.addElement(copyElement(element, copySchema));
		} else {
			GXGetValuePathItem item = (GXGetValuePathItem)getChildAt(pathItemCount);
			GXElementList childrenList = getChildrenByIndex(element,
					item.getSchemaElement(), getItemIndex(item, context));
			// With index "*" one element can branch into several children, so the result may hold
			// more elements than there are roots.
			for (int i = 0; i < childrenList.size(); i++) {
				GXElement child = childrenList.getElementAt(i);
				buildList(child, list, pathItemCount+1, context, copySchema);
			}
		}
	}

	/**
	 * Evaluates the index expression which is assigned to the get value
	 * path item. If no expression is assigned the parameter the index
	 * is set to '*'. Thus, all elements gets traversed.
	 * The returned string value can be an integer or '*'.
	 */
	private String getItemIndex(GXGetValuePathItem item, GXIRuntimeContext context) throws Exception {
		Object index = STAR;
		if (item.getIndexExpression() != null) {
			// The expression may evaluate to null; then null is returned and the caller's
			// index.equals throws.
			index = item.getIndexExpression().evaluateNumber(context);
		}
		if (index != null) {
			if (index instanceof Number) {
				// Fractional numbers are truncated by intValue; 2.7 becomes "2".
				Integer intIndex = new Integer(((Number)index).intValue());
				index = intIndex.toString();
			} else {
				index = index.toString();
			}
		}
		return (String)index;
	}

	/**
	 * Searches for children in the element structure according the
	 * schema element and the index. If index equals '*' all children
	 * found are returned.
	 */
	public GXElementList getChildrenByIndex(GXElement parent,
			GXSchemaElement childSchema, String index) {

		GXElementList list = new GXElementList();
		// Non-array children ignore the index and yield at most their first child of that type.
		if (!childSchema.isArray()) {
			GXElement child = parent.getFirstChildByType(childSchema);
			if (child != null) {
				list.addElement(child);
			}
		} else if (index.equals(STAR)) {
			List<GXElement> children = parent.getChildrenByType(childSchema);
			if (children != null) {
				for (int i = 0; i < children.size(); i++) {
					list.addElement(children.get(i));
				}
			}
		} else {
			int intIndex;
			try {
				intIndex = Integer.parseInt(index);
			} catch (NumberFormatException e) {
				intIndex = -1;
			}
			// Negative or non-numeric indexes select nothing.
			if (intIndex > -1) {
				GXElement child = parent.getChildByTypeAndIndex(childSchema, intIndex);
				if (child != null) {
					list.addElement(child);
				}
			}
		}
		return list;
	}

	/**
	 * Returns the source element that has been selected by this get
	 * value expression by its path.
	 */
	public GXSchemaElement getSelectedSchema() {
		GXSchemaElement schema = null;
		GXGetValuePathItem item = getLastItem();
		if (item != null) {
			schema = item.getSchemaElement();
		}
		return schema;
	}

	/**
	 * @return The last get value path item, or null if the path is empty.
	 */
	protected GXGetValuePathItem getLastItem() {
		GXGetValuePathItem item = null;
		if (getChildCount() > 0) {
			item = (GXGetValuePathItem)getChildAt(getChildCount()-1);
		}
		return item;
	}

	/**
	 * @see com.norsaro.util.flow.GXObjectResultExpression#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable)
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXGetValueExpression(table);
	}

	/**
	 * Set the value for the pathType instance variable which defines
	 * the type of this get value expression.
	 */
	public void setPathType(int pathType) {
		m_pathType = pathType;
	}

	public int getPathType() {
		return m_pathType;
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#copyAttributes(com.norsaro.util.flow.GXFlowObject, com.norsaro.util.flow.GXFlowObject, com.norsaro.util.flow.GXFlowObjectTable)
	 */
	public void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table) {
		super.copyAttributes(objA, objB, table);
		((GXGetValueExpression)objB).setPathType(((GXGetValueExpression)objA).getPathType());
	}

	/**
	 * Add the path item to the path of this expression.
	 */
	public void addChild(GXFlowObject obj) {
		GXGetValuePathItem item = (GXGetValuePathItem)obj;
		// Throws ClassCastException for anything but a path item; a null item is ignored.
		if (item != null) {
			m_path.addElement(obj);
		}
	}

	/**
	 * Removes the given child from the path and sends a removeObjectFromTable
	 * for the delete table.
	 */
	public void removeChild(GXFlowObject obj) {
		m_path.removeElement(obj);
		// Also drops the item and its index expression from the object table, so a removed child
		// must not be reused.
		obj.removeObjectFromTable();
	}

	/**
	 * Sets the given child at the given index.
	 */
	public void insertChildAt(GXFlowObject obj, int i) {
		m_path.insertElementAt(obj, i);
	}

	/**
	 * @see com.norsaro.util.flow.GXIFlowObjectContainer#getChildCount()
	 */
	public int getChildCount() {
		return m_path.size();
	}

	/**
	 * @see com.norsaro.util.flow.GXIFlowObjectContainer#getChildAt(int)
	 */
	public GXFlowObject getChildAt(int i) {
		return m_path.elementAt(i);
	}

	/**
	 * @see com.norsaro.util.flow.GXIFlowObjectContainer#getChildIndex(com.norsaro.util.flow.GXFlowObject)
	 */
	public int getChildIndex(GXFlowObject obj) {
		return m_path.indexOf(obj);
	}

	/**
	 * @see com.norsaro.util.flow.GXIFlowObjectContainer#removeAllChildren()
	 */
	public void removeAllChildren() {
		// Iterates over a snapshot because removeChild changes m_path during the loop.
		Vector<GXFlowObject> children = new Vector<GXFlowObject>();
		for (int i = 0; i < m_path.size(); i++) {
			GXFlowObject child = m_path.elementAt(i);
			children.addElement(child);
		}
		removeChildren(children);
		m_path.removeAllElements();
	}

	/**
	 * Removes the given children from the path.
	 */
	protected void removeChildren(Vector<GXFlowObject> children) {
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				GXFlowObject child = children.elementAt(i);
				removeChild(child);
			}
		}
	}

	/**
	 *  Removes all children from the path, which are also seen as deleted in the schema.
	 *  Called after a deletion in the schema occured.
	 */
	public void checkPath() {
		// Deleted items are collected first and removed afterwards so m_path is not changed while
		// it is iterated.
		Vector<GXFlowObject> children = new Vector<GXFlowObject>();

		for (int i = 0; i < m_path.size(); i++) {
			GXGetValuePathItem item = (GXGetValuePathItem)m_path.elementAt(i);
			// Items without a schema element are kept.
			if (item.getSchemaElement() != null)
				if (item.getSchemaElement().isDeleted())
					children.addElement(item);
		}

		removeChildren(children);
	}

	/**
	 * Always returns true, so the schema of this flow object is serialized.
	 * @see com.norsaro.util.flow.GXFlowObject#needSchemaSerialization()
	 */
	public boolean needSchemaSerialization() {
		return true;
	}

	 /**
	  * Returns the text only content of the either GetValue operation.
	  * @param factory factory to use.
	  * @param provider a provider.
	  * @return unordered list representing the html content.
	  * @see com.norsaro.util.flow.GXFlowObject#getTextContent(com.norsaro.util.flow.GXITextFactory, com.norsaro.util.flow.GXITextProvider)
	  */
	public GXITextWrapperTree getTextContent(GXITextFactory factory,
			GXITextProvider provider) {

		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

		if (getChildCount() > 0) {
			html.add(factory.newExpression("(", html));
			GXGetValuePathItem child = (GXGetValuePathItem)getChildAt(0);
			child.appendTextContent(html, factory, provider);
			for (int i = 1; i < getChildCount(); i++) {
				html.add(factory.newExpression("/", html));
				child = (GXGetValuePathItem)getChildAt(i);
				child.appendTextContent(html, factory, provider);
			}
			html.add(factory.newExpression(")", html));
		} else {
			html.add(factory.newExpression("select", html));
		}

		return html;
	}

	/**
	 * Returns the text content representing the index expression of the last path item.
	 * @return ordered list representing the html content for the index expression.
	 */
	public GXITextWrapperTree getTextIndex(GXITextFactory factory,
			GXITextProvider provider) {

		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		GXGetValuePathItem pathItem = getLastItem();
		if (pathItem != null && pathItem.isIndexable()) {
			pathItem.appendTextContent(html, factory, provider, false);
		}
		return html;
	}

	/**
	 * Returns the selected source schema as a textual content, with the
	 * names below the root separated by '>', that shows the path to the
	 * selected element.
	 * @return The selected sourec schema as string.
	 */
	public String getSelectedSchemaTextContent() {
		StringBuffer textContent = new StringBuffer();
		// Starts at 1, so the root name is left out. For path A, B, C the text is "B>C".
		for (int i = 1; i < getChildCount(); i++) {
			GXGetValuePathItem item = (GXGetValuePathItem)m_path.get(i);
			String name = item.getSchemaElement().getName();
			textContent.append(name);
			if (i + 1 < getChildCount()) {
				textContent.append(">");
			}
		}
		return textContent.toString();
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#getSetterName()
	 */
	public String getSetterName() {
		// The name of the method used to add a child to this expression.
		return "addChild";
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#getRemoverName()
	 */
	public String getRemoverName() {
		return "removeChild";
	}

	public boolean equals(Object obj) {
  		if (obj == null)
    		return false;
  		if (obj == this)
    		return true;
  		if (!(obj instanceof GXGetValueExpression))
    		return false;

        GXGetValueExpression other = (GXGetValueExpression) obj;
        // Path items are compared with their own equals, so the order of the path counts.
        return new EqualsBuilder().appendSuper(super.equals(obj))
            .append(m_path, other.m_path).isEquals();
	}
}
