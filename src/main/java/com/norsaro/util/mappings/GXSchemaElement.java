package com.norsaro.util.mappings;

import com.norsaro.util.GXObjectUtils;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXICategoryFilter;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

/**
 * The definition of a data element: a tree of named schema elements, each simple (holding a
 * value of its data type) or a structure (holding children), and each single or an array.
 * GXElement instances are created from it and hold the values.
 */
public class GXSchemaElement implements GXINamedObject, GXITextProvider, Serializable
{
    private static final long serialVersionUID = 1L;

    public static final String ATTR_ID = "id";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_DESCRIPTION = "description";
    public static final String ATTR_IS_ARRAY = "isArray";
    public static final String ATTR_IS_STRUCTURE = "isStructure";
    public static final String ATTR_IS_ATTRIBUTE = "isAttribute";
    public static final String ATTR_DATA_TYPE = "dataType";
    public static final String ATTR_GUI_TYPE = "guiType";
    public static final String ATTR_DEFAULT_VALUE = "defaultValue";
    public static final String ATTR_IS_IO_SCHEMA = "isIOSchema";
    public static final String ATTR_IS_READ_ONLY = "isReadOnly";

    public static final String TAG_NAME = "Schema";

    private String m_id;
    private String m_name;
    private String m_description;
    private Object m_defaultValue;
    private boolean m_isArray;
    private boolean m_isStructure;
    private boolean m_isAttribute;
    private boolean m_isIOSchema;
    private boolean m_isReadOnly;
    private boolean m_isDeleted;
    private boolean m_isExpose = true;
    private transient String m_childId;
    private int m_dataType = GXObjectUtils.ELEMENT_DATA_TYPE_STRING;
    private String m_guiType = "";
    private String m_namespace;
    private GXSchemaElement m_parent;
    private Vector<GXSchemaElement> m_children;

    public GXSchemaElement(String name, String description, Object defaultValue, boolean isArray, boolean isStructure)
    {
        m_name = name;
        m_description = description;
        m_defaultValue = defaultValue;
        m_isArray = isArray;
        m_isStructure = isStructure;
    }

    /**
     * A simple element with the given default value.
     */
    public GXSchemaElement(String name, String description, Object defaultValue, boolean isArray)
    {
        this(name, description, defaultValue, isArray, false);
    }

    /**
     * A structure element.
     */
    public GXSchemaElement(String name, String description, boolean isArray)
    {
        this(name, description, null, isArray, true);
    }

    ////////////////////////////////////////////////////////////
    // Properties
    ////////////////////////////////////////////////////////////

    /**
     * The id is made on first request when none was set.
     */
    public String getId()
    {
        if (m_id == null)
            m_id = UUID.randomUUID().toString();
        return m_id;
    }

    public void setId(String id)
    {
        m_id = id;
    }

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public String getDescription()
    {
        return m_description;
    }

    public void setDescription(String description)
    {
        m_description = description;
    }

    public Object getDefaultValue()
    {
        return m_defaultValue;
    }

    public void setDefaultValue(Object defaultValue)
    {
        m_defaultValue = defaultValue;
    }

    public boolean isArray()
    {
        return m_isArray;
    }

    public void setIsArray(boolean isArray)
    {
        m_isArray = isArray;
    }

    public boolean isStructure()
    {
        return m_isStructure;
    }

    public void setIsStructure(boolean isStructure)
    {
        m_isStructure = isStructure;
    }

    public boolean isAttribute()
    {
        return m_isAttribute;
    }

    public void setIsAttribute(boolean isAttribute)
    {
        m_isAttribute = isAttribute;
    }

    public boolean isIOSchema()
    {
        return m_isIOSchema;
    }

    public void setIsIOSchema(boolean isIOSchema)
    {
        m_isIOSchema = isIOSchema;
    }

    /**
     * An element is read only when it is marked so or when its parent is.
     */
    public boolean isReadOnly()
    {
        if (m_isReadOnly) return true;
        return m_parent != null && m_parent.isReadOnly();
    }

    public void setReadOnly(boolean readOnly)
    {
        m_isReadOnly = readOnly;
    }

    /**
     * Whether the element is shown to the callers of a procedure (in its metadata and its
     * serialized data); true unless turned off.
     */
    public boolean isExpose()
    {
        return m_isExpose;
    }

    public void setIsExpose(boolean expose)
    {
        m_isExpose = expose;
    }

    public boolean isDeleted()
    {
        return m_isDeleted;
    }

    public void setDeleted(boolean deleted)
    {
        m_isDeleted = deleted;
    }

    public int getDataType()
    {
        return m_dataType;
    }

    public void setDataType(int dataType)
    {
        m_dataType = dataType;
    }

    public String getGuiType()
    {
        return m_guiType;
    }

    public void setGuiType(String guiType)
    {
        m_guiType = guiType == null ? "" : guiType;
    }

    /**
     * The XML namespace of the element, as for elements of external web services; null when it
     * has none.
     */
    public String getNamespace()
    {
        return m_namespace;
    }

    public void setNamespace(String namespace)
    {
        m_namespace = namespace;
    }

    public GXSchemaElement getParent()
    {
        return m_parent;
    }

    public void setParent(GXSchemaElement parent)
    {
        m_parent = parent;
    }

    /**
     * Converts a value to the Java type of this element's data type.
     */
    public Object getValueAccordingToType(Object value)
    {
        if (value == null || value instanceof GXElementList) return value;
        return GXObjectUtils.instance().getValueAccordingToType(m_dataType, value);
    }

    ////////////////////////////////////////////////////////////
    // Children
    ////////////////////////////////////////////////////////////

    public int getChildCount()
    {
        return m_children == null ? 0 : m_children.size();
    }

    public GXSchemaElement getElementAt(int index)
    {
        return m_children.get(index);
    }

    /**
     * The live list of children; when there are none yet, a new empty list that the element
     * does not keep (add children with addChild).
     */
    public Vector<GXSchemaElement> getChildren()
    {
        return m_children == null ? new Vector<GXSchemaElement>() : m_children;
    }

    public boolean hasChildren()
    {
        return getChildCount() > 0;
    }

    /**
     * Adds a child at the end and makes this element its parent. An element that gets a child
     * becomes a structure.
     */
    public void addChild(GXSchemaElement child)
    {
        if (m_children == null) m_children = new Vector<GXSchemaElement>();
        m_children.add(child);
        child.setParent(this);
        m_isStructure = true;
    }

    public void insertChildAt(GXSchemaElement child, int index)
    {
        if (m_children == null) m_children = new Vector<GXSchemaElement>();
        m_children.add(index, child);
        child.setParent(this);
        m_isStructure = true;
    }

    public void removeChild(GXSchemaElement child)
    {
        if (m_children != null && m_children.remove(child))
            child.setParent(null);
    }

    public void removeElement(GXSchemaElement child)
    {
        removeChild(child);
    }

    /**
     * Removes all children.
     */
    public void clear()
    {
        removeAllChildren();
    }

    public void removeAllChildren()
    {
        if (m_children == null) return;
        for (GXSchemaElement child : m_children)
            child.setParent(null);
        m_children.clear();
    }

    /**
     * The position of the child among the children, compared by identity; -1 when absent.
     */
    public int getChildIndex(GXSchemaElement child)
    {
        for (int i = 0; i < getChildCount(); i++)
        {
            if (m_children.get(i) == child) return i;
        }
        return -1;
    }

    /**
     * The children ordered by the length of their names, longest first, so that a name that
     * begins another is handled after it.
     */
    public List<GXSchemaElement> sortByNameLength()
    {
        List<GXSchemaElement> sorted = new LinkedList<GXSchemaElement>();
        if (m_children != null) sorted.addAll(m_children);
        java.util.Collections.sort(sorted, new java.util.Comparator<GXSchemaElement>()
        {
            public int compare(GXSchemaElement a, GXSchemaElement b)
            {
                return length(b.getName()) - length(a.getName());
            }

            private int length(String name)
            {
                return name == null ? 0 : name.length();
            }
        });
        return sorted;
    }

    public GXSchemaElement getFirstChildByName(String name)
    {
        return getFirstChildByName(name, true, false);
    }

    public GXSchemaElement getFirstChildByNameIgnoreCase(String name)
    {
        return getFirstChildByName(name, false, false);
    }

    public GXSchemaElement getFirstChildByNameRecursive(String name)
    {
        return getFirstChildByName(name, true, true);
    }

    private GXSchemaElement getFirstChildByName(String name, boolean caseSensitive, boolean isRecursive)
    {
        for (int i = 0; i < getChildCount(); i++)
        {
            GXSchemaElement child = getElementAt(i);
            String childName = child.getName();
            if (childName != null && (caseSensitive ? childName.equals(name) : childName.equalsIgnoreCase(name)))
                return child;
            if (isRecursive)
            {
                GXSchemaElement found = child.getFirstChildByName(name, caseSensitive, isRecursive);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Finds the element with the given id in this tree, this element included.
     */
    public GXSchemaElement getElementById(String id)
    {
        if (id == null) return null;
        if (id.equals(getId())) return this;
        for (int i = 0; i < getChildCount(); i++)
        {
            GXSchemaElement found = getElementAt(i).getElementById(id);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Finds the element with the given name in this tree, this element included, depth first.
     */
    public GXSchemaElement findByNameRecursive(String name)
    {
        if (name == null) return null;
        if (name.equals(getName())) return this;
        return getFirstChildByNameRecursive(name);
    }

    public GXSchemaElement findByIdRecursive(String id)
    {
        return getElementById(id);
    }

    /**
     * The schema levels above this element, top first, up to (not including) the given ancestor,
     * or up to the top of the tree when the ancestor is null or not above this element (as for
     * a schema whose top level is registered under a root by a copy).
     */
    public List<GXSchemaElement> getPathToRoot(GXSchemaElement ancestor)
    {
        LinkedList<GXSchemaElement> path = new LinkedList<GXSchemaElement>();
        GXSchemaElement current = m_parent;
        while (current != null && !current.equals(ancestor))
        {
            path.addFirst(current);
            current = current.getParent();
        }
        return path;
    }

    /**
     * The schema levels from the root down to this element, root first.
     */
    public List<GXSchemaElement> getPathToRoot()
    {
        LinkedList<GXSchemaElement> path = new LinkedList<GXSchemaElement>();
        for (GXSchemaElement current = this; current != null; current = current.getParent())
            path.addFirst(current);
        return path;
    }

    public GXSchemaElement getRoot()
    {
        GXSchemaElement current = this;
        while (current.getParent() != null) current = current.getParent();
        return current;
    }

    /**
     * The names from the root down to this element joined by the separator.
     */
    public String getCanonialName(String separator)
    {
        StringBuilder sb = new StringBuilder();
        for (GXSchemaElement element : getPathToRoot())
        {
            if (sb.length() > 0) sb.append(separator);
            sb.append(element.getName());
        }
        return sb.toString();
    }

    public String getCanonialName()
    {
        return getCanonialName(".");
    }

    /**
     * Whether this element or one of its ancestors is an array.
     */
    public boolean isArrayRecursive()
    {
        for (GXSchemaElement current = this; current != null; current = current.getParent())
            if (current.isArray()) return true;
        return false;
    }

    public boolean hasDefaultValueRecursice()
    {
        if (getDefaultValue() != null) return true;
        for (int i = 0; i < getChildCount(); i++)
            if (getElementAt(i).hasDefaultValueRecursice()) return true;
        return false;
    }

    ////////////////////////////////////////////////////////////
    // Element creation
    ////////////////////////////////////////////////////////////

    /**
     * The empty element a new instance starts from; subclasses take theirs from a pool.
     */
    protected GXElement retrieveElementFromPool()
    {
        return new GXElement();
    }

    /**
     * An element of this definition holding only the children that have default values.
     */
    public GXElement createElement()
    {
        GXElement element = retrieveElementFromPool();
        element.createFromSchema(this);
        return element;
    }

    /**
     * An element of this definition with an element for every non-array child, recursively.
     */
    public GXElement createElementRecursive()
    {
        return createElementRecursive(false, null);
    }

    /**
     * As createElementRecursive(), with the given session data element standing (copied) for
     * the child of its definition.
     */
    public GXElement createElementRecursive(GXElement sessionData)
    {
        return createElementRecursive(false, sessionData);
    }

    /**
     * An element of this definition with an element for every child, recursively; arrays get one
     * occurrence when createArrayElements is set and none otherwise. A child of the definition of
     * the session data element gets a copy of that element.
     */
    public GXElement createElementRecursive(boolean createArrayElements, GXElement sessionData)
    {
        GXElement element = retrieveElementFromPool();
        element.setSchemaElement(this);
        if (getDefaultValue() != null && !isStructure())
            element.setValue(getDefaultValue());
        for (int i = 0; i < getChildCount(); i++)
        {
            GXSchemaElement child = getElementAt(i);
            if (sessionData != null && child.equals(sessionData.getDefinition()))
            {
                GXElement copy = child.retrieveElementFromPool();
                copy.setSchemaElement(child);
                GXMappingUtils.instance().copyElement(sessionData, copy);
                element.addChild(copy);
            }
            else if (!child.isArray() || createArrayElements)
            {
                element.addChild(child.createElementRecursive(createArrayElements, sessionData));
            }
        }
        return element;
    }

    public GXElement createElementWithEmptyValues()
    {
        GXElement element = retrieveElementFromPool();
        element.createFromSchema(this, true, false);
        return element;
    }

    public GXElement createElementsWithDefaultValuesOnly()
    {
        GXElement element = retrieveElementFromPool();
        element.createFromSchema(this, true, true);
        return element;
    }

    ////////////////////////////////////////////////////////////
    // Copies
    ////////////////////////////////////////////////////////////

    /**
     * A new element of the same kind with the same name, description, default and array flag;
     * subclasses return their own type.
     */
    public GXSchemaElement newSchema()
    {
        return new GXSchemaElement(getName(), getDescription(), getDefaultValue(), isArray(), isStructure());
    }

    /**
     * Copies what subclasses add over the common properties.
     */
    protected void copyAdditionalAttributes(GXSchemaElement copy)
    {
    }

    /**
     * A copy of this element with its id and properties and no parent, sharing the children of
     * this element (they keep this element as their parent).
     */
    public GXSchemaElement copyShallow()
    {
        GXSchemaElement copy = copyProperties();
        copy.m_children = m_children;
        return copy;
    }

    /**
     * A new element of the same kind with the id and properties of this one, without parent
     * and children.
     */
    private GXSchemaElement copyProperties()
    {
        GXSchemaElement copy = newSchema();
        copy.m_id = m_id;
        copy.m_name = m_name;
        copy.m_description = m_description;
        copy.m_defaultValue = m_defaultValue;
        copy.m_isArray = m_isArray;
        copy.m_isStructure = m_isStructure;
        copy.m_isAttribute = m_isAttribute;
        copy.m_isIOSchema = m_isIOSchema;
        copy.m_isReadOnly = m_isReadOnly;
        copy.m_isDeleted = m_isDeleted;
        copy.m_isExpose = m_isExpose;
        copy.m_dataType = m_dataType;
        copy.m_guiType = m_guiType;
        copy.m_namespace = m_namespace;
        copy.m_parent = null;
        copy.m_children = null;
        copyAdditionalAttributes(copy);
        return copy;
    }

    /**
     * A copy of this element and all its descendants, ids kept.
     */
    public GXSchemaElement copyDeep()
    {
        GXSchemaElement copy = copyProperties();
        for (int i = 0; i < getChildCount(); i++)
            copy.addChild(getElementAt(i).copyDeep());
        copy.m_isStructure = m_isStructure;
        return copy;
    }

    /**
     * A deep copy whose ids are the original ids with the character added, as for an output
     * schema made from an input schema.
     */
    public GXSchemaElement copyDeep(char idSuffix)
    {
        GXSchemaElement copy = copyProperties();
        copy.setId(getId() + idSuffix);
        for (int i = 0; i < getChildCount(); i++)
            copy.addChild(getElementAt(i).copyDeep(idSuffix));
        copy.m_isStructure = m_isStructure;
        return copy;
    }

    /**
     * A deep copy owned by the object of the given id: each id is that id, "_" and the original
     * id, so copies made for different owners do not share ids.
     */
    public GXSchemaElement copyDeep(String ownerId)
    {
        GXSchemaElement copy = copyProperties();
        copy.setId(ownerId + "_" + getId());
        for (int i = 0; i < getChildCount(); i++)
            copy.addChild(getElementAt(i).copyDeep(ownerId));
        copy.m_isStructure = m_isStructure;
        return copy;
    }

    ////////////////////////////////////////////////////////////
    // Text
    ////////////////////////////////////////////////////////////

    public String getChildId()
    {
        return m_childId;
    }

    public void setChildId(String childId)
    {
        m_childId = childId;
    }

    public String getSetterName()
    {
        return null;
    }

    public String getRemoverName()
    {
        return null;
    }

    public GXICategoryFilter getFilter()
    {
        return null;
    }

    /**
     * The text of the element as shown in a flow: its names from the root down.
     */
    public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider textProvider)
    {
        textProvider.setChildId(getId());
        GXITextWrapperTree list = new GXTextWrapperTree();
        list.add(factory.newExpression(getCanonialName("."), list));
        return list;
    }

    ////////////////////////////////////////////////////////////
    // XML
    ////////////////////////////////////////////////////////////

    protected String getTagName()
    {
        return TAG_NAME;
    }

    /**
     * Writes this element and its children as nested XML elements carrying the properties as
     * attributes.
     */
    public void xmlSerialize(PrintWriter out)
    {
        out.print("<");
        out.print(getTagName());
        writeProperty(out, ATTR_ID, getId());
        writeProperty(out, ATTR_NAME, getName());
        writeProperty(out, ATTR_DESCRIPTION, getDescription());
        writeProperty(out, ATTR_IS_ARRAY, String.valueOf(isArray()));
        writeProperty(out, ATTR_IS_STRUCTURE, String.valueOf(isStructure()));
        if (isAttribute()) writeProperty(out, ATTR_IS_ATTRIBUTE, "true");
        writeProperty(out, ATTR_DATA_TYPE, String.valueOf(getDataType()));
        writeProperty(out, ATTR_GUI_TYPE, getGuiType());
        if (getDefaultValue() != null)
            writeProperty(out, ATTR_DEFAULT_VALUE, GXMappingUtils.instance().formatObject(getDefaultValue()).toString());
        if (m_isIOSchema) writeProperty(out, ATTR_IS_IO_SCHEMA, "true");
        if (m_isReadOnly) writeProperty(out, ATTR_IS_READ_ONLY, "true");
        writeAdditionalAttributes(out);
        if (getChildCount() == 0)
        {
            out.println("/>");
            return;
        }
        out.println(">");
        for (int i = 0; i < getChildCount(); i++)
            getElementAt(i).xmlSerialize(out);
        out.print("</");
        out.print(getTagName());
        out.println(">");
    }

    /**
     * The XML of this element and its children as text.
     */
    public String toXML()
    {
        java.io.StringWriter writer = new java.io.StringWriter();
        PrintWriter out = new PrintWriter(writer);
        xmlSerialize(out);
        out.flush();
        return writer.toString();
    }

    /**
     * Writes what subclasses add as further attributes.
     */
    protected void writeAdditionalAttributes(PrintWriter out)
    {
    }

    /**
     * Writes one attribute; a null value writes nothing.
     */
    protected void writeProperty(PrintWriter out, String name, String value)
    {
        if (value == null) return;
        out.print(" ");
        out.print(name);
        out.print("=\"");
        out.print(GXStringUtil.htmlEncode(value));
        out.print("\"");
    }

    ////////////////////////////////////////////////////////////
    // Object
    ////////////////////////////////////////////////////////////

    public String toString()
    {
        return getName();
    }

    /**
     * Schema elements are the same when their ids are.
     */
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof GXSchemaElement)) return false;
        return getId().equals(((GXSchemaElement)obj).getId());
    }

    public int hashCode()
    {
        return getId().hashCode();
    }
}
