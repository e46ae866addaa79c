package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.mappings.GXSchemaSeperator;

import java.util.Iterator;
import java.util.List;

/**
 * The class GXGetValuePathItem represents one path item inside a GXGetValueExpression.
 */
public class GXGetValuePathItem extends GXFlowObject implements GXISchemaElementsContainer {

	private static final long serialVersionUID = 1L;

	private GXSchemaElement m_schemaElement;

	private GXObjectResultExpression m_indexExpression;

	/** Defines whether this path item is indexable or not.
	 */
	private boolean m_isIndexable = true;

	public GXGetValuePathItem(GXFlowObjectTable table)
	{
		super(table);
	}

	/**
	 * Constructor with indexable flag.
	 * @param table flow object table.
	 * @param isIndexable flag, that indicates whether the path item
	 * is indexable or not.
	 */
	public GXGetValuePathItem(GXFlowObjectTable table, boolean isIndexable)
	{
		super(table);
		m_isIndexable = isIndexable;
	}

	/**
	 * The schemaElement represents a reference to GXSchemaElement.
	 * @param schema the schema element which is referenced.
	 */
	public void setSchemaElement(GXSchemaElement schema)
	{
		m_schemaElement = schema;
	}

	/**
	 * @return the referenced schema element.
	 */
	public GXSchemaElement getSchemaElement()
	{
		return m_schemaElement;
	}

	/**
	 * Sets the expression that computes the index for this path item.
	 * @param index the index to use for this path item.
	 */
	public void setIndexExpression(GXObjectResultExpression index) {
		// The replaced index expression leaves the object table, so it cannot be shared with
		// another item.
		if (m_indexExpression != null && m_indexExpression != index) {
			m_indexExpression.removeObjectFromTable();
		}
		m_indexExpression = index;
	}

	/**
	 * @return the expression that computes the index for this path item.
	 */
	public GXObjectResultExpression getIndexExpression() {
		return m_indexExpression;
	}

	/**
	 * Removes the index expression.
	 */
	public void removeIndex(GXFlowObject value) {
		setIndexExpression(null);
	}

	/**
	 * Gets the index expression as a GXFlowObject.
	 */
	public GXFlowObject getIndex() {
		return m_indexExpression;
	}

	/**
	 * Sets the result expression as index for this path item.
	 * @param value expected to be a GXObjectResultExpression flow object.
	 */
	public void setIndex(GXFlowObject value) {
		setIndexExpression((GXObjectResultExpression)value);
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable)
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXGetValuePathItem(table);
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#copyDeep(com.norsaro.util.flow.GXFlowObjectTable)
	 *
	 * This method copies the Schema reference also to the copied PathItem
	 */
	public GXFlowObject copyDeep(GXFlowObjectTable table) {
		GXGetValuePathItem copyOf;
		copyOf = (GXGetValuePathItem)super.copyDeep(table);
		// The schema element is shared with the copy, not copied.
		copyOf.setSchemaElement(getSchemaElement());
		copyOf.setIndexable(isIndexable());
		return copyOf;
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#copyFrom(com.norsaro.util.flow.GXFlowObject)
	 */
	public void copyFrom(GXFlowObject flowObject) {
		super.copyFrom(flowObject);
		GXGetValuePathItem item = (GXGetValuePathItem)flowObject;
		GXSchemaElement element = item.getSchemaElement();
		GXObjectResultExpression index = item.getIndexExpression();
		// A null schema or index in the source leaves this item's current value unchanged.
		if (element != null) {
			setSchemaElement(element);
		}
		if (index != null) {
			// The index expression is deep copied into this item's table, so the two items never
			// share it.
			setIndexExpression((GXObjectResultExpression)index.copyDeep(getObjectTable()));
		}
		setIndexable(item.isIndexable());
	}

	/**
	 * Calls the superclass method and removes the result expression of the index from
	 * the object table.
	 * @see com.norsaro.util.flow.GXFlowObject#removeObjectFromTable()
	 */
	public void removeObjectFromTable() {
		super.removeObjectFromTable();
		// Also removes the index expression, whose lifetime is bound to this item.
		if (m_indexExpression != null) {
			m_indexExpression.removeObjectFromTable();
		}
	}

	/**
	 * Implementation of the GXFlowObejct interface.
	 * @see com.norsaro.util.flow.GXFlowObject#getTextContent(com.norsaro.util.flow.GXITextFactory, com.norsaro.util.flow.GXITextProvider)
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory factory,
			GXITextProvider provider) {

		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		appendTextContent(html, factory, provider);
		return html;
	}

	/**
	 * Appends the text content of this path item to the given html list.
	 * This method will result in appending the 'name[index]' string of this
	 * path item.
	 * @param html the html list, to which this item is added.
	 */
	public void appendTextContent(GXITextWrapperTree html, GXITextFactory factory,
			GXITextProvider provider) {

		appendTextContent(html, factory, provider, true);
	}

	/**
	 * Appends the text content of this path item to the given html list.
	 * This method will result in appending the 'name[index]' string of this
	 * path item.
	 * If the parameter doAppendName is not set, the element's name is left out
	 * and only '[expression]' will be written.
	 * @param html the html list, to which this item is added.
	 * @param doAppendName if not set, only the index expression tree is appended.
	 */
	public void appendTextContent(GXITextWrapperTree html, GXITextFactory factory,
			GXITextProvider provider, boolean doAppendName) {

		if (m_schemaElement != null) {
			if (doAppendName) {
				html.add(factory.newExpression(m_schemaElement.getName(), html));
			}
			// Brackets are written for every array, even when no index may be modeled, so "name[]"
			// marks a non-indexable array.
			if (m_schemaElement.isArray()) {
				html.add(factory.newExpression("[", html));
				if (isIndexable()) {
					html.add(getFlowParameterText(m_indexExpression, "index", factory, this));
				}
				html.add(factory.newExpression("]", html));
			}
		}
	}

	/**
	 * Returns whether the path item is indexable. 
	 * This means that the index expression for this element
	 * can be modeled and added as child.
	 */
	public boolean isIndexable() {
		return m_isIndexable;
	}

	/**
	 * Sets whether this pathItem is indexable or not. Defaults to true!
	 */
	public void setIndexable(boolean isIndexable) {
		m_isIndexable = isIndexable;
	}
	

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#getSetterName()
	 */
	public String getSetterName() {
		return "setIndex";
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#getRemoverName()
	 */
	public String getRemoverName() {
		return "removeIndex";
	}

	/**
	 * This method creates a new get value expression path item  which is wraps
	 * the given schema element. Path items for the elements on the path to the
	 * root are added to the given expression.
	 * @param expr the get value expression to create the pathItem for
	 * @param sourceElement the element that this pathItem wraps
	 * @return a new created pathItem that wraps the given schema element.
	 */
	public static GXFlowObject createPathItem(GXObjectResultExpression expr, GXSchemaElement sourceElement) {
		
		GXGetValuePathItem pathItem = new GXGetValuePathItem(expr.getObjectTable());
		
		// Adds items for the ancestors straight to the expression while the returned item is not
		// added; the caller must add it last to keep the path root first.
		List<GXSchemaElement> pathToRoot = sourceElement.getPathToRoot(null);
		for (Iterator<GXSchemaElement> i = pathToRoot.iterator(); i.hasNext();) {
			GXSchemaElement parentSchema = i.next();
			
			// GXGetValueExpressions dont care for seperators...
			if (parentSchema instanceof GXSchemaSeperator) {
				continue;
			}
			
			GXGetValuePathItem pathRootItem = new GXGetValuePathItem(expr.getObjectTable());
			
			pathRootItem.setSchemaElement(parentSchema);
			((GXGetValueExpression)expr).addChild(pathRootItem);
		}

		// finally the path item to wrap the selected element has to be added
		pathItem.setSchemaElement(sourceElement);
		
		return pathItem;
	}

	/**
	 * Implementation of interface GXISchemaElementsContainer.
	 * @see com.norsaro.util.flow.GXISchemaElementsContainer#getSchemes()
	 */
	public GXSchemaElement[] getSchemes() {
		// The array holds one entry, which is null when no schema is set.
		return new GXSchemaElement[] { m_schemaElement };
	}
}
