/*
 * Holds one XML-bound TypedPaths node: two int attributes, Type and DefaultIndex, plus two
 * optional child nodes, a ScreenIds container and a PathsHolder container. writeObjectData and
 * readObjectData move the attributes first and then the children, and the static table of content
 * getters lists the same two children for the binding framework. Most other methods forward list
 * operations to whichever child container holds the items. Reads treat an absent container as
 * empty, while writes create the container when it is needed. copyInto, clone and the random test
 * constructor each build a copy or a sample of the whole subtree.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.util.Enumeration;
import java.util.Vector;

public class TypedPaths_Element extends GXXmlbindAbstractElement implements GXICopyable
{
    private static final long serialVersionUID = 12L;

	/**
	 * Overwrites every field of the target, which must be a TypedPaths_Element or the cast throws
	 * ClassCastException. Children are always deep-cloned here, unlike clone(false). A null child
	 * in this object clears the target's child rather than leaving the old one in place.
	 */
	@Override
	public void copyInto(Object p_target)
    {
    	TypedPaths_Element out = (TypedPaths_Element)p_target;
    	out.setType(this.getType());
    	out.setDefaultIndex(this.getDefaultIndex ());
    	if (this.m_ScreenIds != null)
    		out.setScreenIds(m_ScreenIds.clone(true));
    	else
    		out.setScreenIds(null);
    	if (this.m_PathsHolder != null)
    		out.setPathsHolder(m_PathsHolder.clone(true));
    	else
    		out.setPathsHolder(null);
    }

    /**
     * With p_deep true, both children are cloned recursively, so edits to the copy's lists don't
     * reach this object, and a null child stays null in the fresh copy. With p_deep false, the
     * copy shares the same ScreenIds and PathsHolder instances, so list changes made through
     * either object show in both.
     */
    public TypedPaths_Element clone(boolean p_deep)
    {
    	TypedPaths_Element out = new TypedPaths_Element();
    	out.setType(this.getType());
    	out.setDefaultIndex(this.getDefaultIndex ());
    	if (p_deep)
    	{
	    	if (this.m_ScreenIds != null)
	    		out.setScreenIds(m_ScreenIds.clone(true));
    	}
    	else
    		out.setScreenIds(this.m_ScreenIds);
    	if (p_deep)
    	{
	    	if (this.m_PathsHolder != null)
	    		out.setPathsHolder(m_PathsHolder.clone(true));
    	}
    	else
    		out.setPathsHolder(this.m_PathsHolder);
    	return out;
    }

    /**
     * Attributes are written before child objects. readObjectData reads them back under the same
     * names, so renaming one side breaks the round trip.
     */
    public void writeObjectData(GXISerializationHandler p_serializer) throws java.io.IOException
    {
    	p_serializer.writeIntAttribute("Type", m_Type);
    	p_serializer.writeIntAttribute("DefaultIndex", m_DefaultIndex);
    	p_serializer.writeChildObject("ScreenIds", m_ScreenIds);
    	p_serializer.writeChildObject("PathsHolder", m_PathsHolder);
    }

    public void readObjectData(GXIDeserializationHandler p_deserializer) throws java.io.IOException
    {
    	// The fallback of 0 passed here equals the field initializers' defaults, so an element
    	// read without these attributes matches a freshly constructed one.
    	m_Type = p_deserializer.readIntAttribute("Type",0);
    	m_DefaultIndex = p_deserializer.readIntAttribute("DefaultIndex",0);
    	m_ScreenIds = (ScreenIds_Element)p_deserializer.readChildObject("ScreenIds", ScreenIds_Element.class);
    	m_PathsHolder = (PathsHolder_Element)p_deserializer.readChildObject("PathsHolder", PathsHolder_Element.class);
    }

	public TypedPaths_Element()
	{
	}

    /**
     * Builds a randomly filled instance for tests and throws IllegalArgumentException unless
     * p_isTest is true. Each of the four fields is set independently on a coin flip, so any of
     * them may keep its default of 0 or null.
     */
    public TypedPaths_Element(boolean p_isTest)
	{
		if (!p_isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom random = GXRandom.instance();
    	if (random.nextBoolean())
    	{
    		// nextInt(6) + 1 yields 1 to 6, the range of the ATT_Type_ constants, and each case
    		// stores the number it matched. For example, a draw of 2 becomes 3, which is
    		// ATT_Type_RECYCLE.
    		switch(random.nextInt(6) + 1)
    		{
			case 1:
	    		m_Type = 1;
				break;
			case 2:
	    		m_Type = 2;
				break;
			case 3:
	    		m_Type = 3;
				break;
			case 4:
	    		m_Type = 4;
				break;
			case 5:
	    		m_Type = 5;
				break;
			case 6:
	    		m_Type = 6;
				break;
    		}
    	}

    	
    	// Any int may be drawn here, negatives included. Nothing in this class checks DefaultIndex
    	// against the number of screen ids or paths.
    	if (random.nextBoolean())
			m_DefaultIndex = random.nextInt();
    	
    	// The child's own test constructor fills it randomly too, so one call can produce a whole
    	// random subtree.
    	if (random.nextBoolean())
			m_ScreenIds = new ScreenIds_Element(true); // Recursion!
    	
    	if (random.nextBoolean())
			m_PathsHolder = new PathsHolder_Element(true); // Recursion!
	}

	/**
	 * Indents the header by p_depth tabs and the attribute lines by one more, then renders each
	 * present child at that deeper level. For p_depth 1 with Type 3 and DefaultIndex 0, the output
	 * starts \tTypedPaths\n\t\tType = 3\n\t\tDefaultIndex = 0\n.
	 */
	public String toString(int p_depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		int i;
		for(i=0; i<p_depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("TypedPaths\n");
		p_depth++;
		for(i=0; i<p_depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Type = " + getType() + "\n");
		for(i=0; i<p_depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("DefaultIndex = " + getDefaultIndex() + "\n");
		if (this.getScreenIds() != null)
		{
			stringBuf.append((this.getScreenIds()).toString(p_depth));
		}
		if (this.getPathsHolder() != null)
		{
			stringBuf.append((this.getPathsHolder()).toString(p_depth));
		}
		return stringBuf.toString();

	}

    /**
     * Tag name handed to the XML binding through ___get_XmlElementName.
     */
    private static String m__classname = "TypedPaths";
    public String ___get_XmlElementName() { return m__classname; }

    private static Vector m_contentGetMethods = new Vector();
    /**
     * Records the reflective getters for the two child elements, in the same order writeObjectData
     * writes them. A failed lookup is swallowed, so that child would be left out of the list and
     * class loading would still go on.
     */
    static
    {
		try
		{
	    	m_contentGetMethods.addElement(TypedPaths_Element.class.getMethod("getScreenIds"));
		}
		catch (Exception ex) {}
		try
		{
	    	m_contentGetMethods.addElement(TypedPaths_Element.class.getMethod("getPathsHolder"));
		}
		catch (Exception ex) {}
    }
    /**
     * Backed by one static Vector shared by every instance and filled once by the static block
     * above.
     */
    public Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); }
    public static final int ATT_DEF_VALUES_TABLE_Type = 0;

    /**
     * Defaults to 0, which is not one of the named ATT_Type_ values 1 to 6 below.
     */
    private int m_Type = ATT_DEF_VALUES_TABLE_Type;

    public int getType()
    {
    	return m_Type;
    }
    public void setType(int p_value){ m_Type = p_value; }

    public static final int ATT_Type_INITIALIZATION = 1;
    public static final int ATT_Type_EXECUTION = 2;
    public static final int ATT_Type_RECYCLE = 3;
    public static final int ATT_Type_TERMINATION = 4;
    public static final int ATT_Type_KEEPALIVE = 5;
    public static final int ATT_Type_INIT_SCREEN = 6;

    public static final int ATT_DEF_VALUES_TABLE_DefaultIndex = 0;

    private int m_DefaultIndex = ATT_DEF_VALUES_TABLE_DefaultIndex;

    public int getDefaultIndex()
    {
    	return m_DefaultIndex;
    }
    public void setDefaultIndex(int p_value){ m_DefaultIndex = p_value; }

    private ScreenIds_Element m_ScreenIds;

    public void setScreenIds(ScreenIds_Element p_value){ m_ScreenIds = p_value; }

    public ScreenIds_Element getScreenIds()
    {
    	return m_ScreenIds;
    }
    /**
     * Creates an empty ScreenIds container on first use and returns the existing one after that.
     * The set, insert and add helpers below go through here, so they never reach a null container.
     */
    public ScreenIds_Element addScreenIds()
    {
            if (this.getScreenIds () == null)
                    this.setScreenIds (new ScreenIds_Element());
    	return m_ScreenIds;
    }

    /**
     * Reads never create the container. Without one, this returns an empty Enumeration, and the
     * other read helpers return null, -1 or 0.
     */
    public Enumeration getScreenId_List()
    {
		ScreenIds_Element parentElement = this.getScreenIds ();
    	if (parentElement != null)
                return parentElement.getScreenId_List();
                return new Vector().elements();
    }

    public ScreenId_Element getScreenIdAt(int p_index)
    {
		ScreenIds_Element parentElement = this.getScreenIds ();
    	if (parentElement != null)
    		return parentElement.getScreenIdAt(p_index);
    	return null;
    }

    /**
     * Does nothing when there is no container, rather than creating one.
     */
    public void removeScreenIdAt(int p_index)
    {
		ScreenIds_Element parentElement = this.getScreenIds ();
    	if (parentElement != null)
    		parentElement.removeScreenIdAt(p_index);
    }

    public void removeAllScreenId()
    {
		ScreenIds_Element parentElement = this.getScreenIds ();
    	if (parentElement != null)
    		parentElement.removeAllScreenId();
    }

    public void setScreenIdAt(int p_index, ScreenId_Element p_value){ this.addScreenIds().setScreenIdAt(p_index, p_value); }

    public void insertScreenIdAt(int p_index, ScreenId_Element p_value) { this.addScreenIds ().insertScreenIdAt(p_index, p_value); }
    /**
     * Returns whatever index ScreenIds_Element.addScreenId reports for the new entry, creating the
     * container first if it is absent.
     */
    public int addScreenId(ScreenId_Element p_value){ return this.addScreenIds().addScreenId(p_value); }

    public int getScreenIdCount()
    {
		ScreenIds_Element parentElement = this.getScreenIds ();
    	if (parentElement != null)
    		return parentElement.getScreenIdCount();
    	return 0;
    }
    /**
     * Finds the index first and then fetches by that index, so the list is scanned once and then
     * indexed. Returns null when no entry matches.
     */
    public ScreenId_Element getScreenIdById(int p_id)
    {
	    int i = getIndexOfScreenIdById(p_id);
	    if (i >= 0)
    		return this.getScreenIdAt(i);
	    return null;
    }

    /**
     * Linear scan that returns the position of the first entry whose id equals p_id. i starts at
     * -1 and is raised before each compare, so a match on the third entry returns 2. No match, or
     * no container, returns -1.
     */
    public int getIndexOfScreenIdById(int p_id)
    {

		Enumeration elements = this.getScreenId_List();
		int i = -1;
		while (elements.hasMoreElements())
		{
		    i++;
			ScreenId_Element ScreenId = (ScreenId_Element)elements.nextElement();
			if (ScreenId.getId() == p_id)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Only the first matching entry is removed; later entries with the same id stay.
	 */
	public void removeScreenIdById(int p_id)
	{
	    int i = getIndexOfScreenIdById(p_id);
	    if (i >= 0)
    		this.removeScreenIdAt(i);
	}

    public ScreenId_Element getScreenIdByName(String p_name)
    {
	    int i = getIndexOfScreenIdByName(p_name);
	    if (i >= 0)
    		return this.getScreenIdAt(i);
	    return null;
    }

    /**
     * Same scan as the id lookup, but it compares each entry's name to p_name with case-sensitive
     * equals, called on the entry's name and not on p_name.
     */
    public int getIndexOfScreenIdByName(String p_name)
    {

		Enumeration elements = this.getScreenId_List();
		int i = -1;
		while (elements.hasMoreElements())
		{
		    i++;
			ScreenId_Element ScreenId = (ScreenId_Element)elements.nextElement();
			if (ScreenId.getName().equals(p_name))
			{
				return i;
			}
		}
		return -1;
	}

	public void removeScreenIdByName(String p_name)
	{
	    int i = getIndexOfScreenIdByName(p_name);
	    if (i >= 0)
    		this.removeScreenIdAt(i);
	}

    public ScreenId_Element getScreenIdByNameIgnoreCase(String p_name)
    {
	    int i = getIndexOfScreenIdByNameIgnoreCase(p_name);
	    if (i >= 0)
    		return this.getScreenIdAt(i);
	    return null;
    }

    /**
     * Case-insensitive variant: "Main" and "MAIN" match the same entry, and the first such entry
     * in list order wins.
     */
    public int getIndexOfScreenIdByNameIgnoreCase(String p_name)
    {

		Enumeration elements = this.getScreenId_List();
		int i = -1;
		while (elements.hasMoreElements())
		{
		    i++;
			ScreenId_Element ScreenId = (ScreenId_Element)elements.nextElement();
			if (ScreenId.getName().equalsIgnoreCase(p_name))
			{
				return i;
			}
		}
		return -1;
	}

	public void removeScreenIdByNameIgnoreCase(String p_name)
	{
	    int i = getIndexOfScreenIdByNameIgnoreCase(p_name);
	    if (i >= 0)
    		this.removeScreenIdAt(i);
	}

    public ScreenId_Element getScreenIdByGuid(String p_guid)
    {
	    int i = getIndexOfScreenIdByGuid(p_guid);
	    if (i >= 0)
    		return this.getScreenIdAt(i);
	    return null;
    }

    /**
     * Matches on guid with exact, case-sensitive comparison. The IgnoreCase variant below also
     * accepts a guid whose letter case differs.
     */
    public int getIndexOfScreenIdByGuid(String p_guid)
    {

		Enumeration elements = this.getScreenId_List();
		int i = -1;
		while (elements.hasMoreElements())
		{
		    i++;
			ScreenId_Element ScreenId = (ScreenId_Element)elements.nextElement();
			if (ScreenId.getGuid().equals(p_guid))
			{
				return i;
			}
		}
		return -1;
	}

	public void removeScreenIdByGuid(String p_guid)
	{
	    int i = getIndexOfScreenIdByGuid(p_guid);
	    if (i >= 0)
    		this.removeScreenIdAt(i);
	}

    public ScreenId_Element getScreenIdByGuidIgnoreCase(String p_guid)
    {
	    int i = getIndexOfScreenIdByGuidIgnoreCase(p_guid);
	    if (i >= 0)
    		return this.getScreenIdAt(i);
	    return null;
    }

    public int getIndexOfScreenIdByGuidIgnoreCase(String p_guid)
    {

		Enumeration elements = this.getScreenId_List();
		int i = -1;
		while (elements.hasMoreElements())
		{
		    i++;
			ScreenId_Element ScreenId = (ScreenId_Element)elements.nextElement();
			if (ScreenId.getGuid().equalsIgnoreCase(p_guid))
			{
				return i;
			}
		}
		return -1;
	}

	public void removeScreenIdByGuidIgnoreCase(String p_guid)
	{
	    int i = getIndexOfScreenIdByGuidIgnoreCase(p_guid);
	    if (i >= 0)
    		this.removeScreenIdAt(i);
	}

    private PathsHolder_Element m_PathsHolder;

    public void setPathsHolder(PathsHolder_Element p_value){ m_PathsHolder = p_value; }

    public PathsHolder_Element getPathsHolder()
    {
    	return m_PathsHolder;
    }
    /**
     * Creates the PathsHolder container lazily, the same way addScreenIds does.
     * setPathsHolderCoreAt, insertPathsHolderCoreAt and addPathsHolderCore depend on it.
     */
    public PathsHolder_Element addPathsHolder()
    {
            if (this.getPathsHolder () == null)
                    this.setPathsHolder (new PathsHolder_Element());
    	return m_PathsHolder;
    }

    /**
     * Each PathsHolder helper from here on forwards to the matching Core method on the container.
     * With no container, they return null, -1, 0 or an empty Enumeration, and removals do nothing.
     */
    public Core_Element getPathsHolderCoreById(int p_id)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		return parentElement.getCoreById(p_id);
    	return null;
    }

    public int getIndexOfPathsHolderCoreById(int p_id)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		return parentElement.getIndexOfCoreById(p_id);
    	return -1;
    }

    public void removePathsHolderCoreById(int p_id)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		parentElement.removeCoreById(p_id);
    }

    public Core_Element getPathsHolderCoreByName(String p_name)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		return parentElement.getCoreByName(p_name);
    	return null;
    }

    public int getIndexOfPathsHolderCoreByName(String p_name)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		return parentElement.getIndexOfCoreByName(p_name);
    	return -1;
    }

    public void removePathsHolderCoreByName(String p_name)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		parentElement.removeCoreByName(p_name);
    }

    public Core_Element getPathsHolderCoreByNameIgnoreCase(String p_name)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		return parentElement.getCoreByNameIgnoreCase(p_name);
    	return null;
    }

    public int getIndexOfPathsHolderCoreByNameIgnoreCase(String p_name)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		return parentElement.getIndexOfCoreByNameIgnoreCase(p_name);
    	return -1;
    }

    public void removePathsHolderCoreByNameIgnoreCase(String p_name)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		parentElement.removeCoreByNameIgnoreCase(p_name);
    }

    public Core_Element getPathsHolderCoreByGuid(String p_guid)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		return parentElement.getCoreByGuid(p_guid);
    	return null;
    }

    public int getIndexOfPathsHolderCoreByGuid(String p_guid)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		return parentElement.getIndexOfCoreByGuid(p_guid);
    	return -1;
    }

    public void removePathsHolderCoreByGuid(String p_guid)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		parentElement.removeCoreByGuid(p_guid);
    }

    public Core_Element getPathsHolderCoreByGuidIgnoreCase(String p_guid)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		return parentElement.getCoreByGuidIgnoreCase(p_guid);
    	return null;
    }

    public int getIndexOfPathsHolderCoreByGuidIgnoreCase(String p_guid)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		return parentElement.getIndexOfCoreByGuidIgnoreCase(p_guid);
    	return -1;
    }

    public void removePathsHolderCoreByGuidIgnoreCase(String p_guid)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		parentElement.removeCoreByGuidIgnoreCase(p_guid);
    }

    /**
     * A new empty Vector's elements are returned when there is no container, so callers can
     * iterate without a null check.
     */
    public Enumeration getPathsHolderCore_List()
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
                return parentElement.getCore_List();
                return new Vector().elements();
    }

    public Core_Element getPathsHolderCoreAt(int p_index)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		return parentElement.getCoreAt(p_index);
    	return null;
    }

    public void removePathsHolderCoreAt(int p_index)
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		parentElement.removeCoreAt(p_index);
    }

    public void removeAllPathsHolderCore()
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		parentElement.removeAllCore();
    }

    /**
     * Creates the container if needed before delegating; index bounds are left to
     * PathsHolder_Element.setCoreAt.
     */
    public void setPathsHolderCoreAt(int p_index, Core_Element p_value){ this.addPathsHolder().setCoreAt(p_index, p_value); }

    public void insertPathsHolderCoreAt(int p_index, Core_Element p_value) { this.addPathsHolder ().insertCoreAt(p_index, p_value); }
    public int addPathsHolderCore(Core_Element p_value){ return this.addPathsHolder().addCore(p_value); }

    /**
     * Reports 0 rather than failing when no PathsHolder exists.
     */
    public int getPathsHolderCoreCount()
    {
		PathsHolder_Element parentElement = this.getPathsHolder ();
    	if (parentElement != null)
    		return parentElement.getCoreCount();
    	return 0;
    }
}
