/*
 * Keeps an ordered list of Pool_Element children for XML data binding. It copies and clones that
 * list, writes and reads it under the child tag "Pool", prints it as an indented tree, and looks
 * entries up by several keys. Each keyed lookup scans for the index of the first match. The
 * matching get and remove methods reuse that index and return null or do nothing when it is -1. A
 * static block records getPool_List reflectively, and ___getContentGetMethods hands that record
 * out.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

// Pools holds the collection of Pool elements.

public class Pools_Element extends GXXmlbindAbstractElement implements GXICopyable
{
    private static final long serialVersionUID = 20;

    /**
     * Returned by ___get_XmlElementName as the element name, distinct from the "Pool" tag used for
     * each child.
     */
    private static String m__classname = "Pools";
    /**
     * Shared by every instance; filled once by the static block below with the getter that exposes
     * this element's children.
     */
    private static Vector m_contentGetMethods = new Vector();
    
    public Pools_Element () 
    { 
    	
    }
    
    // Debug ctor which adds some debug data
    public Pools_Element(boolean isTest)
    {
    	// Guards the random-data constructor so passing false fails at once instead of building an
    	// instance with test data.
    	if (!isTest)
    		throw new IllegalArgumentException("Called debug ctor not in test context!");
    	
    	GXRandom ra = GXRandom.instance();
    	
    	// Half the time, depending on the generator, the list is left empty, so test data covers
    	// the no-children case.
    	if (ra.nextBoolean())
    	{
			// The +1 keeps the count at least one when this branch runs, so a return of 0 from
			// nextInt still adds one pool.
			int n = (ra.nextInt(4) + 1);

			for (int i = 0; i < n; i++)
				addPool(new Pool_Element(true));
		}
    }
    
    /**
     * The target's existing pools are discarded first, so afterwards it holds only deep clones of
     * this list's non-null entries, in the same order. Null entries are skipped, so indices in the
     * target can differ from this list's.
     */
    public void copyInto(Object o)
    {
    	Pools_Element clone = (Pools_Element) o;
    	
    	clone.removeAllPool();
        
        if (m_Pool_List != null)
        {
        	Enumeration Pool = m_Pool_List.elements();
	        
	        while (Pool.hasMoreElements())
	        {
	            Pool_Element curr = (Pool_Element) Pool.nextElement();
	            
	            if (curr != null)
	            	clone.addPool(curr.clone(true));
	        }
        }
    	
    }
    
    /**
     * With deep false the new list shares the same Pool_Element objects, so editing a pool through
     * either container shows in both. With deep true each pool is cloned. Either way null entries
     * are dropped.
     */
    public Pools_Element clone(boolean deep)
    {
        Pools_Element clone = new Pools_Element();
        
        if (m_Pool_List != null)
        {
        	Enumeration Pool = m_Pool_List.elements();
	        
	        while (Pool.hasMoreElements())
	        {
	            Pool_Element curr = (Pool_Element) Pool.nextElement();
	            
	            if (curr != null)
	            {
	            	if (deep)
	            		clone.addPool(curr.clone(true));
	            	else
	            		clone.addPool(curr);	
	            }
	        }
        }
        
        return clone;
    }


    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
    {
       // Writes the whole list under the child tag "Pool", the same tag readObjectData reads back,
       // so the two must stay in step.
       serializationHandler.writeChildrenVector("Pool", m_Pool_List);
    }

    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
    {
    	// Replaces the list object with the one the handler returns rather than merging into it,
    	// so any pools added before reading are lost.
    	m_Pool_List = deserializationHandler.readChildrenVector("Pool", Pool_Element.class);

    }

    /**
     * With depth 1 the output begins "\tPools\n", and each child is then asked to print itself at
     * depth 2, one tab deeper.
     */
    public String toString(int depth)
    {
       // tree output
       StringBuffer stringBuf = new StringBuffer();

       // indentation
       for (int i = 0; i < depth; i++)
       {
           stringBuf.append("\t");
       }
       stringBuf.append("Pools\n");

       // Incremented after the header so children indent one level below it.
       depth++;

       Enumeration elementsEnumeration = m_Pool_List.elements();
       while (elementsEnumeration.hasMoreElements())
       {
           GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
           stringBuf.append(innerElement.toString(depth));
       }
       return stringBuf.toString();
    }

    /**
     * The single store behind every accessor, index lookup and serialization method; order is
     * insertion order unless changed by insertPoolAt or setPoolAt.
     */
    private Vector m_Pool_List = new Vector();

    static
    {
        // Any exception from getMethod is swallowed, which leaves m_contentGetMethods empty.
        try
        {
            // getContentMethods
            m_contentGetMethods.addElement(Pools_Element.class.getMethod("getPool_List"));
        }
        catch(Exception e) {}



    }

    public Enumeration getPool_List ()
    {
        // Returns a live enumeration over the Vector, so the lookup loops below walk the current
        // contents in index order.
        return m_Pool_List.elements();
    }

    public Pool_Element getPoolAt(int index)
    {
        // An index outside 0 to count-1 makes the Vector throw ArrayIndexOutOfBoundsException, and
        // the same holds for the other index-based methods.
        return (Pool_Element) m_Pool_List.elementAt(index);
    }

    public void removePoolAt(int index)
    {
        m_Pool_List.removeElementAt(index);
    }

    public void removeAllPool()
    {
        m_Pool_List.removeAllElements();
    }

    public void setPoolAt(int index, Pool_Element Pool)
    {
        // Vector.setElementAt takes the element first and the index second, the reverse of this
        // method's parameters.
        m_Pool_List.setElementAt(Pool, index);
    }

    public void insertPoolAt(int index, Pool_Element Pool)
    {
        // Entries at and after index shift up by one; index may equal the count to append.
        m_Pool_List.insertElementAt(Pool, index);
    }

    /**
     * Returns the size after adding: appending to a list of 2 returns 3.
     */
    public int addPool(Pool_Element Pool)
    {
        m_Pool_List.addElement(Pool);
        return getPoolCount();
    }

    public int getPoolCount()
    {
        return m_Pool_List.size();
    }
	public Pool_Element getPoolById(int key)
	{
		// Only the first pool with this id is found, so with duplicate ids the later ones are
		// never returned here.
		int i = getIndexOfPoolById(key);
		if (i >= 0)
			return getPoolAt(i);
		return null;
	}
	public int getIndexOfPoolById(int key)
	{
		Enumeration elements = getPool_List();
		// Starting at -1 and incrementing before each test makes the first element index 0. For
		// ids 7, 9, 9 and key 9 the loop returns 1.
		int i=-1;
		while(elements.hasMoreElements())
		{
			i++;
			Pool_Element Pool = (Pool_Element)elements.nextElement();
			if (Pool.getId() == key)
				return i;
		}
		return -1;
	}
	/**
	 * Removes at most one pool, the first match; call again to remove later duplicates.
	 */
	public void removePoolById(int key)
	{
		int i = getIndexOfPoolById(key);
		if (i>=0)
			removePoolAt(i);
	}

	public Pool_Element getPoolByName(String key)
	{
		int i = getIndexOfPoolByName(key);
		if (i >= 0)
			return getPoolAt(i);
		return null;
	}
	/**
	 * A null key never equals a name, so it yields -1 and the get and remove variants then return
	 * null or do nothing.
	 */
	public int getIndexOfPoolByName(String key)
	{
		Enumeration elements = getPool_List();
		int i=-1;
		while(elements.hasMoreElements())
		{
			i++;
			Pool_Element Pool = (Pool_Element)elements.nextElement();
			if (Pool.getName().equals(key))
				return i;
		}
		return -1;
	}
	public void removePoolByName(String key)
	{
		int i = getIndexOfPoolByName(key);
		if (i>=0)
			removePoolAt(i);
	}

	/**
	 * Same scan as the exact-name version, but "POOL1" and "pool1" match here.
	 */
	public Pool_Element getPoolByNameIgnoreCase(String key)
	{
		int i = getIndexOfPoolByNameIgnoreCase(key);
		if (i >= 0)
			return getPoolAt(i);
		return null;
	}
	public int getIndexOfPoolByNameIgnoreCase(String key)
	{
		Enumeration elements = getPool_List();
		int i=-1;
		while(elements.hasMoreElements())
		{
			i++;
			Pool_Element Pool = (Pool_Element)elements.nextElement();
			if (Pool.getName().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}
	public void removePoolByNameIgnoreCase(String key)
	{
		int i = getIndexOfPoolByNameIgnoreCase(key);
		if (i>=0)
			removePoolAt(i);
	}

	/**
	 * Guid lookups follow the same first-match scan, comparing with equals here and
	 * equalsIgnoreCase in the variant below.
	 */
	public Pool_Element getPoolByGuid(String key)
	{
		int i = getIndexOfPoolByGuid(key);
		if (i >= 0)
			return getPoolAt(i);
		return null;
	}
	public int getIndexOfPoolByGuid(String key)
	{
		Enumeration elements = getPool_List();
		int i=-1;
		while(elements.hasMoreElements())
		{
			i++;
			Pool_Element Pool = (Pool_Element)elements.nextElement();
			if (Pool.getGuid().equals(key))
				return i;
		}
		return -1;
	}
	public void removePoolByGuid(String key)
	{
		int i = getIndexOfPoolByGuid(key);
		if (i>=0)
			removePoolAt(i);
	}

	public Pool_Element getPoolByGuidIgnoreCase(String key)
	{
		int i = getIndexOfPoolByGuidIgnoreCase(key);
		if (i >= 0)
			return getPoolAt(i);
		return null;
	}
	public int getIndexOfPoolByGuidIgnoreCase(String key)
	{
		Enumeration elements = getPool_List();
		int i=-1;
		while(elements.hasMoreElements())
		{
			i++;
			Pool_Element Pool = (Pool_Element)elements.nextElement();
			if (Pool.getGuid().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}
	public void removePoolByGuidIgnoreCase(String key)
	{
		int i = getIndexOfPoolByGuidIgnoreCase(key);
		if (i>=0)
			removePoolAt(i);
	}

	/**
	 * Matches on the int value from getConnectionInfoSetCoreId with ==, so several pools sharing
	 * one value resolve to the lowest index.
	 */
	public Pool_Element getPoolByConnectionInfoSetCoreId(int key)
	{
		int i = getIndexOfPoolByConnectionInfoSetCoreId(key);
		if (i >= 0)
			return getPoolAt(i);
		return null;
	}
	public int getIndexOfPoolByConnectionInfoSetCoreId(int key)
	{
		Enumeration elements = getPool_List();
		int i=-1;
		while(elements.hasMoreElements())
		{
			i++;
			Pool_Element Pool = (Pool_Element)elements.nextElement();
			if (Pool.getConnectionInfoSetCoreId() == key)
				return i;
		}
		return -1;
	}
	public void removePoolByConnectionInfoSetCoreId(int key)
	{
		int i = getIndexOfPoolByConnectionInfoSetCoreId(key);
		if (i>=0)
			removePoolAt(i);
	}

	/**
	 * Compares getConnectionInfoSetCoreName with equals, so case differences prevent a match; the
	 * next variant ignores case.
	 */
	public Pool_Element getPoolByConnectionInfoSetCoreName(String key)
	{
		int i = getIndexOfPoolByConnectionInfoSetCoreName(key);
		if (i >= 0)
			return getPoolAt(i);
		return null;
	}
	public int getIndexOfPoolByConnectionInfoSetCoreName(String key)
	{
		Enumeration elements = getPool_List();
		int i=-1;
		while(elements.hasMoreElements())
		{
			i++;
			Pool_Element Pool = (Pool_Element)elements.nextElement();
			if (Pool.getConnectionInfoSetCoreName().equals(key))
				return i;
		}
		return -1;
	}
	public void removePoolByConnectionInfoSetCoreName(String key)
	{
		int i = getIndexOfPoolByConnectionInfoSetCoreName(key);
		if (i>=0)
			removePoolAt(i);
	}

	public Pool_Element getPoolByConnectionInfoSetCoreNameIgnoreCase(String key)
	{
		int i = getIndexOfPoolByConnectionInfoSetCoreNameIgnoreCase(key);
		if (i >= 0)
			return getPoolAt(i);
		return null;
	}
	public int getIndexOfPoolByConnectionInfoSetCoreNameIgnoreCase(String key)
	{
		Enumeration elements = getPool_List();
		int i=-1;
		while(elements.hasMoreElements())
		{
			i++;
			Pool_Element Pool = (Pool_Element)elements.nextElement();
			if (Pool.getConnectionInfoSetCoreName().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}
	public void removePoolByConnectionInfoSetCoreNameIgnoreCase(String key)
	{
		int i = getIndexOfPoolByConnectionInfoSetCoreNameIgnoreCase(key);
		if (i>=0)
			removePoolAt(i);
	}

	/**
	 * Exact-case comparison on getConnectionInfoSetCoreGuid; first match wins, as in the other
	 * lookups.
	 */
	public Pool_Element getPoolByConnectionInfoSetCoreGuid(String key)
	{
		int i = getIndexOfPoolByConnectionInfoSetCoreGuid(key);
		if (i >= 0)
			return getPoolAt(i);
		return null;
	}
	public int getIndexOfPoolByConnectionInfoSetCoreGuid(String key)
	{
		Enumeration elements = getPool_List();
		int i=-1;
		while(elements.hasMoreElements())
		{
			i++;
			Pool_Element Pool = (Pool_Element)elements.nextElement();
			if (Pool.getConnectionInfoSetCoreGuid().equals(key))
				return i;
		}
		return -1;
	}
	public void removePoolByConnectionInfoSetCoreGuid(String key)
	{
		int i = getIndexOfPoolByConnectionInfoSetCoreGuid(key);
		if (i>=0)
			removePoolAt(i);
	}

	/**
	 * Case-insensitive counterpart of the lookup above; a null key never matches.
	 */
	public Pool_Element getPoolByConnectionInfoSetCoreGuidIgnoreCase(String key)
	{
		int i = getIndexOfPoolByConnectionInfoSetCoreGuidIgnoreCase(key);
		if (i >= 0)
			return getPoolAt(i);
		return null;
	}
	public int getIndexOfPoolByConnectionInfoSetCoreGuidIgnoreCase(String key)
	{
		Enumeration elements = getPool_List();
		int i=-1;
		while(elements.hasMoreElements())
		{
			i++;
			Pool_Element Pool = (Pool_Element)elements.nextElement();
			if (Pool.getConnectionInfoSetCoreGuid().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}
	public void removePoolByConnectionInfoSetCoreGuidIgnoreCase(String key)
	{
		int i = getIndexOfPoolByConnectionInfoSetCoreGuidIgnoreCase(key);
		if (i>=0)
			removePoolAt(i);
	}

    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    /**
     * Lists the getters recorded by the static block, one entry when getMethod succeeded.
     */
    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }
}
