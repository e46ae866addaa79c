/*
 * Holds an ordered, growable list of BusinessEntity_Element children and presents it to the XML
 * data-binding layer as the element named BusinessEntities. On serialization the list is written
 * as repeated BusinessEntity children. On deserialization the whole list is replaced with what the
 * handler reads back. Each key lookup first finds an index with a linear scan that returns the
 * first match or -1, and the matching get and remove methods act on that index only when it is
 * non-negative. A static block records the list getter by reflection so the binding framework can
 * enumerate the content through ___getContentGetMethods.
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

public class BusinessEntities_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 27L;
	/**
	 * Reported as the XML element name and shared by all instances.
	 */
	private static String m__classname = "BusinessEntities";
	/**
	 * Shared by every instance. It must be declared and initialized above the static block below,
	 * because static initializers run in text order and the block would otherwise add to a null
	 * vector.
	 */
	private static Vector m_contentGetMethods = new Vector();
	public BusinessEntities_Element()
	{
	}
	
	/**
	 * Builds random test data. It rejects false with IllegalArgumentException, then on a coin flip
	 * adds children built with the same test constructor, so the result may also be empty.
	 */
	public BusinessEntities_Element(boolean isTest)
	{
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean())
		{
			// nextInt(4) yields 0 to 3, so adding one gives between 1 and 4 children.
			int count = randomizer.nextInt(4) + 1;
			for (int i = 0; i < count; i++)
			{
				addBusinessEntity(new BusinessEntity_Element(true));
			}
		}
	}
	
	/**
	 * Replaces the target's children with deep clones of this object's non-null children. The
	 * target must be a BusinessEntities_Element, or the cast throws ClassCastException.
	 */
	public void copyInto(Object target)
	{
		BusinessEntities_Element out = (BusinessEntities_Element)target;
		// Clearing first makes the copy a replacement rather than an append onto the target's
		// existing children.
		out.removeAllBusinessEntity();
		if (m_BusinessEntity_List != null)
		{
			Enumeration BusinessEntity = m_BusinessEntity_List.elements();
			while(BusinessEntity.hasMoreElements())
			{
				BusinessEntity_Element curr = (BusinessEntity_Element)BusinessEntity.nextElement();
				if (curr != null)
					out.addBusinessEntity(curr.clone(true));
			}
		}
	}
	
	/**
	 * Returns a new container. With isDeep each child is cloned deeply; otherwise the new list
	 * holds the same child objects, so changes to a child show through both containers. Null
	 * entries are dropped in either case, so the clone's count can be smaller than the original's.
	 */
	public BusinessEntities_Element clone(boolean isDeep)
	{
		BusinessEntities_Element out = new BusinessEntities_Element();
		if (m_BusinessEntity_List != null)
		{
			Enumeration BusinessEntity = m_BusinessEntity_List.elements();
			while(BusinessEntity.hasMoreElements())
			{
				BusinessEntity_Element curr = (BusinessEntity_Element)BusinessEntity.nextElement();
				if (curr != null)
					if (isDeep)
						out.addBusinessEntity(curr.clone(true));
					else 
						out.addBusinessEntity(curr);
			}
		}
		return out;
	}
	
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// Writes each list entry as a child named BusinessEntity. readObjectData reads the same
		// name, so both must change together.
		serializationHandler.writeChildrenVector("BusinessEntity", m_BusinessEntity_List);
	}
	
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Assigns the returned vector directly, discarding any children already present rather
		// than merging with them.
		m_BusinessEntity_List = deserializationHandler.readChildrenVector("BusinessEntity", BusinessEntity_Element.class);
	}
	
	/**
	 * Indents its own header by depth tabs and asks each child to print itself one level deeper.
	 * For depth 1 the header is one tab, BusinessEntities and a newline, and each child is called
	 * with depth 2.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("BusinessEntities\n");
		depth++;
		Enumeration elementsEnumeration = m_BusinessEntity_List.elements();
		while(elementsEnumeration.hasMoreElements())
		{
			GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}
		return stringBuf.toString();
	}
	/**
	 * Holds the children in insertion order and starts empty. It is the single store that every
	 * accessor, finder and serializer reads or replaces.
	 */
	private Vector m_BusinessEntity_List = new Vector();
	static
	{
		// Registers the public getter by reflection. Any lookup failure is caught and ignored,
		// which leaves the shared method list empty.
		try
		{
			m_contentGetMethods.addElement(BusinessEntities_Element.class.getMethod("getBusinessEntity_List"));
		}
		catch (Exception e)
		{}
	}
	/**
	 * Returns an enumeration over the live vector, not a snapshot. The finders below iterate it,
	 * so adding or removing children while a scan is in progress changes what that scan sees.
	 */
	public Enumeration getBusinessEntity_List()
	{
		return m_BusinessEntity_List.elements();
	}
	
	/**
	 * Throws ArrayIndexOutOfBoundsException for an index outside 0 to count minus one, as
	 * Vector.elementAt does.
	 */
	public BusinessEntity_Element getBusinessEntityAt(int index)
	{
		return (BusinessEntity_Element)m_BusinessEntity_List.elementAt(index);
	}
	
	public void removeBusinessEntityAt(int index)
	{
		m_BusinessEntity_List.removeElementAt(index);
	}
	
	public void removeAllBusinessEntity()
	{
		m_BusinessEntity_List.removeAllElements();
	}
	
	/**
	 * Overwrites an entry that must already exist. Note that the Vector call takes the element
	 * before the index, the reverse of this method's parameters.
	 */
	public void setBusinessEntityAt(int index, BusinessEntity_Element BusinessEntity)
	{
		m_BusinessEntity_List.setElementAt(BusinessEntity, index);
	}
	
	/**
	 * Shifts the entry at index and all later ones up by one. An index equal to the count appends.
	 */
	public void insertBusinessEntityAt(int index, BusinessEntity_Element BusinessEntity)
	{
		m_BusinessEntity_List.insertElementAt(BusinessEntity, index);
	}
	
	/**
	 * Returns the size after adding, so adding to a list of two returns 3. Duplicates and null are
	 * accepted without checks.
	 */
	public int addBusinessEntity(BusinessEntity_Element BusinessEntity)
	{
		m_BusinessEntity_List.addElement(BusinessEntity);
		return getBusinessEntityCount();
	}
	
	public int getBusinessEntityCount()
	{
		return m_BusinessEntity_List.size();
	}
	
	
	/**
	 * Returns the first child whose id equals key, or null when none match.
	 */
	public BusinessEntity_Element getBusinessEntityById(int key)
	{
		int i = getIndexOfBusinessEntityById(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * Increments i before each test, so the first child is index 0. For ids 7, 9, 7 and key 7 it
	 * returns 0; for key 5 it returns -1.
	 */
	public int getIndexOfBusinessEntityById(int key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getId()==key)
				return i;
		}
		return -1;
	}

	/**
	 * Removes only the first match; later children with the same id stay.
	 */
	public void removeBusinessEntityById(int key)
	{
		int i = getIndexOfBusinessEntityById(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	/**
	 * Uses the exact-case name scan below and returns null when nothing matches.
	 */
	public BusinessEntity_Element getBusinessEntityByName(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByName(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * Compares with String.equals on the child's name, so a null key never matches and the scan
	 * returns -1.
	 */
	public int getIndexOfBusinessEntityByName(java.lang.String key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getName().equals(key))
				return i;
		}
		return -1;
	}

	public void removeBusinessEntityByName(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByName(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	/**
	 * Same as the name lookup but ignores letter case, so key alpha finds a child named ALPHA.
	 */
	public BusinessEntity_Element getBusinessEntityByNameIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByNameIgnoreCase(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	public int getIndexOfBusinessEntityByNameIgnoreCase(java.lang.String key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getName().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	/**
	 * Removes only the first case-insensitive name match.
	 */
	public void removeBusinessEntityByNameIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByNameIgnoreCase(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	/**
	 * Returns the first child whose guid equals key exactly, or null.
	 */
	public BusinessEntity_Element getBusinessEntityByGuid(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByGuid(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * Scans in list order, and letter case must match, unlike the IgnoreCase variant below.
	 */
	public int getIndexOfBusinessEntityByGuid(java.lang.String key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getGuid().equals(key))
				return i;
		}
		return -1;
	}

	public void removeBusinessEntityByGuid(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByGuid(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	public BusinessEntity_Element getBusinessEntityByGuidIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByGuidIgnoreCase(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * Matches guids with equalsIgnoreCase, so spellings that differ only in letter case are
	 * treated as equal.
	 */
	public int getIndexOfBusinessEntityByGuidIgnoreCase(java.lang.String key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getGuid().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeBusinessEntityByGuidIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByGuidIgnoreCase(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	/**
	 * Looks up by the child's BusinessCoreDBName with an exact comparison and returns null when it
	 * is absent.
	 */
	public BusinessEntity_Element getBusinessEntityByBusinessCoreDBName(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByBusinessCoreDBName(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * Returns the index of the first child whose BusinessCoreDBName equals key, or -1.
	 */
	public int getIndexOfBusinessEntityByBusinessCoreDBName(java.lang.String key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getBusinessCoreDBName().equals(key))
				return i;
		}
		return -1;
	}

	public void removeBusinessEntityByBusinessCoreDBName(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByBusinessCoreDBName(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	public BusinessEntity_Element getBusinessEntityByBusinessCoreDBNameIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByBusinessCoreDBNameIgnoreCase(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * Case-insensitive form of the BusinessCoreDBName scan; a null key yields -1.
	 */
	public int getIndexOfBusinessEntityByBusinessCoreDBNameIgnoreCase(java.lang.String key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getBusinessCoreDBName().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeBusinessEntityByBusinessCoreDBNameIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByBusinessCoreDBNameIgnoreCase(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	/**
	 * Looks up by the integer NamespaceCoreId compared with == and returns the first match or
	 * null.
	 */
	public BusinessEntity_Element getBusinessEntityByNamespaceCoreId(int key)
	{
		int i = getIndexOfBusinessEntityByNamespaceCoreId(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * Uses the same first-match, index-from-zero scan as the id lookup, applied to
	 * NamespaceCoreId.
	 */
	public int getIndexOfBusinessEntityByNamespaceCoreId(int key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getNamespaceCoreId()==key)
				return i;
		}
		return -1;
	}

	public void removeBusinessEntityByNamespaceCoreId(int key)
	{
		int i = getIndexOfBusinessEntityByNamespaceCoreId(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	public BusinessEntity_Element getBusinessEntityByNamespaceCoreName(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByNamespaceCoreName(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * Exact match on NamespaceCoreName. When several children share a value, the first in list
	 * order wins.
	 */
	public int getIndexOfBusinessEntityByNamespaceCoreName(java.lang.String key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getNamespaceCoreName().equals(key))
				return i;
		}
		return -1;
	}

	public void removeBusinessEntityByNamespaceCoreName(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByNamespaceCoreName(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	public BusinessEntity_Element getBusinessEntityByNamespaceCoreNameIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByNamespaceCoreNameIgnoreCase(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * Case-insensitive NamespaceCoreName scan. It returns -1 on an empty list because the loop
	 * body never runs.
	 */
	public int getIndexOfBusinessEntityByNamespaceCoreNameIgnoreCase(java.lang.String key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getNamespaceCoreName().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeBusinessEntityByNamespaceCoreNameIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByNamespaceCoreNameIgnoreCase(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	public BusinessEntity_Element getBusinessEntityByNamespaceCoreGuid(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByNamespaceCoreGuid(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * Exact match on NamespaceCoreGuid, returning the first index or -1.
	 */
	public int getIndexOfBusinessEntityByNamespaceCoreGuid(java.lang.String key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getNamespaceCoreGuid().equals(key))
				return i;
		}
		return -1;
	}

	public void removeBusinessEntityByNamespaceCoreGuid(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByNamespaceCoreGuid(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	public BusinessEntity_Element getBusinessEntityByNamespaceCoreGuidIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByNamespaceCoreGuidIgnoreCase(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * NamespaceCoreGuid scan that ignores letter case.
	 */
	public int getIndexOfBusinessEntityByNamespaceCoreGuidIgnoreCase(java.lang.String key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getNamespaceCoreGuid().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeBusinessEntityByNamespaceCoreGuidIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByNamespaceCoreGuidIgnoreCase(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	/**
	 * Several children may share one parent id; this returns only the first in list order.
	 */
	public BusinessEntity_Element getBusinessEntityByParentCoreId(int key)
	{
		int i = getIndexOfBusinessEntityByParentCoreId(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * Compares ParentCoreId with ==, with the same index counting as the other scans.
	 */
	public int getIndexOfBusinessEntityByParentCoreId(int key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getParentCoreId()==key)
				return i;
		}
		return -1;
	}

	public void removeBusinessEntityByParentCoreId(int key)
	{
		int i = getIndexOfBusinessEntityByParentCoreId(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	public BusinessEntity_Element getBusinessEntityByParentCoreName(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreName(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * Exact match on ParentCoreName, returning the first index or -1.
	 */
	public int getIndexOfBusinessEntityByParentCoreName(java.lang.String key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getParentCoreName().equals(key))
				return i;
		}
		return -1;
	}

	public void removeBusinessEntityByParentCoreName(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreName(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	public BusinessEntity_Element getBusinessEntityByParentCoreNameIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreNameIgnoreCase(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * ParentCoreName scan that ignores letter case.
	 */
	public int getIndexOfBusinessEntityByParentCoreNameIgnoreCase(java.lang.String key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getParentCoreName().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeBusinessEntityByParentCoreNameIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreNameIgnoreCase(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	public BusinessEntity_Element getBusinessEntityByParentCoreGuid(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreGuid(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * Exact match on ParentCoreGuid, returning the first index or -1.
	 */
	public int getIndexOfBusinessEntityByParentCoreGuid(java.lang.String key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getParentCoreGuid().equals(key))
				return i;
		}
		return -1;
	}

	public void removeBusinessEntityByParentCoreGuid(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreGuid(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	public BusinessEntity_Element getBusinessEntityByParentCoreGuidIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreGuidIgnoreCase(key);
		if(i>=0)
			return getBusinessEntityAt(i);
		return null;
	}

	/**
	 * ParentCoreGuid scan that ignores letter case.
	 */
	public int getIndexOfBusinessEntityByParentCoreGuidIgnoreCase(java.lang.String key)
	{
		Enumeration elements=getBusinessEntity_List(); int i=-1; 
		while (elements.hasMoreElements())
		{
			i++;
			BusinessEntity_Element BusinessEntity=(BusinessEntity_Element)elements.nextElement();
			if(BusinessEntity.getParentCoreGuid().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	/**
	 * Removes at most one child. To remove every match, call it repeatedly until the index lookup
	 * returns -1.
	 */
	public void removeBusinessEntityByParentCoreGuidIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreGuidIgnoreCase(key);
		if (i >= 0)
			removeBusinessEntityAt(i);
	}


	/**
	 * Gives the binding layer the element name for this type, taken from the value of
	 * m__classname.
	 */
	public  java.lang.String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	/**
	 * Enumerates the static shared method list, so every instance reports the same content
	 * getters.
	 */
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
