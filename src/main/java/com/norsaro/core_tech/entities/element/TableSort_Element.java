/*
 * XML-bound element that keeps an ordered list of sort rule children. The list is written and read
 * as a vector of children named "SortRule" through the serialization handlers. It can be copied
 * into another instance or cloned shallow or deep, and printed as indented text. Rules can be
 * looked up by column id or reached through index-based list accessors. A static initializer
 * registers the list getter for reflection-based content access.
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

/**
 * XML bound element TableSort holding a list of SortRule children
 */
public class TableSort_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 1L;
	private static String m__classname = "TableSort";
	/**
	 * Shared by all instances and filled once in the static initializer below; a failed method
	 * lookup there leaves it without that entry.
	 */
	private static Vector m_contentGetMethods = new Vector();

	public TableSort_Element()
	{
	}

	// Clone support for GXICopyable
	@Override
	public void copyInto(Object target)
	{
		TableSort_Element out = (TableSort_Element)target;
		// The target is cleared first, so its rules are replaced rather than appended to; null
		// entries are skipped, so the target can end up with fewer rules than this list.
		out.removeAllSortRule();
		if(m_SortRule_List!=null)
		{
			Enumeration SortRule = m_SortRule_List.elements();
			while(SortRule.hasMoreElements())
			{
				SortRule_Element curr = (SortRule_Element)SortRule.nextElement();
				if(curr!=null)
					out.addSortRule(curr.clone(true));
			}
		}
	}

	public TableSort_Element clone(boolean isDeep)
	{
		TableSort_Element out = new TableSort_Element();
		if(m_SortRule_List!=null)
		{
			Enumeration SortRule = m_SortRule_List.elements();
			while(SortRule.hasMoreElements())
			{
				SortRule_Element curr = (SortRule_Element)SortRule.nextElement();
				if(curr!=null)
				{
					// A shallow clone gets its own list but holds the same rule objects, so a
					// change to a rule shows through both elements.
					if(isDeep)
						out.addSortRule(curr.clone(true));
					else
						out.addSortRule(curr);
				}
			}
		}
		return out;
	}

	// Stream support
	@Override
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		serializationHandler.writeChildrenVector("SortRule", this.m_SortRule_List);
	}

	@Override
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// The vector returned by the handler becomes the list, replacing any rules held before.
		this.m_SortRule_List = deserializationHandler.readChildrenVector("SortRule", SortRule_Element.class);
	}

	@Override
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		for(int i=0; i<depth; i++)
			stringBuf.append("\t");
		stringBuf.append("TableSort").append("\n");
		depth++;
		// Each child prints one tab level deeper: at depth 1 the header line is "\tTableSort\n"
		// and each rule is printed at depth 2.
		Enumeration elementsEnumeration = this.m_SortRule_List.elements();
		while (elementsEnumeration.hasMoreElements())
		{
			GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}
		return stringBuf.toString();
	}

	// Test support
	public TableSort_Element(boolean isTest)
	{
		this();
		if(!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();

		if(randomizer.nextBoolean())
		{
			// When nextBoolean is false no rules are added; otherwise, if nextInt(4) yields 0 to
			// 3, between 1 and 4 random rules are added.
			int count = randomizer.nextInt(4) + 1;
			for(int i=0; i<count; i++)
				addSortRule(new SortRule_Element(true));
		}
	}

	// all for the Element SortRule
	private Vector m_SortRule_List = new Vector(); // list of SortRule_Element
	public SortRule_Element getSortRuleByColumnId(int key)
	{
		int i = getIndexOfSortRuleByColumnId(key);
		if(i>=0)
		{
			return getSortRuleAt(i);
		}
		return null;
	}

	/**
	 * Linear scan that returns the position of the first rule with a matching column id: for ids
	 * [3, 7, 7] and key 7 it returns 1; with no match it returns -1.
	 */
	public int getIndexOfSortRuleByColumnId(int key)
	{
		Enumeration elements = getSortRule_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			SortRule_Element SortRule = (SortRule_Element)elements.nextElement();
			if(SortRule.getColumnId()==key)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Only the first matching rule is removed; with no match nothing changes.
	 */
	public void removeSortRuleByColumnId(int key)
	{
		int i = getIndexOfSortRuleByColumnId(key);
		if(i>=0)
			removeSortRuleAt(i);
	}

	// Collection access functions
	public Enumeration getSortRule_List()
	{
		return m_SortRule_List.elements();
	}
	public SortRule_Element getSortRuleAt(int index)
	{
		return (SortRule_Element)m_SortRule_List.elementAt(index);
	}
	public void removeSortRuleAt(int index)
	{
		m_SortRule_List.removeElementAt(index);
	}
	public void removeAllSortRule()
	{
		m_SortRule_List.removeAllElements();
	}
	// set element at position index
	public void setSortRuleAt(int index, SortRule_Element SortRule)
	{
		// Vector.setElementAt needs an index below the current size, while insertElementAt below
		// also accepts an index equal to the size, which appends.
		m_SortRule_List.setElementAt(SortRule, index);
	}
	// insert at position index
	public void insertSortRuleAt(int index, SortRule_Element SortRule)
	{
		m_SortRule_List.insertElementAt(SortRule, index);
	}
	// add new element - returns element count
	public int addSortRule(SortRule_Element SortRule)
	{
		m_SortRule_List.addElement(SortRule);
		// The returned count already includes the new rule: adding to a list of 2 returns 3.
		return getSortRuleCount();
	}
	// return element count
	public int getSortRuleCount()
	{
		return m_SortRule_List.size();
	}

	// Element description support (reflection API)
	@Override
	public String ___get_XmlElementName()
	{
		return TableSort_Element.m__classname;
	}

	@Override
	public Enumeration ___getContentGetMethods()
	{
		return TableSort_Element.m_contentGetMethods.elements();
	}

	static
	{
		// Any lookup exception is swallowed.
		try { m_contentGetMethods.addElement(TableSort_Element.class.getMethod("getSortRule_List", new Class[]{})); } catch (Exception e) {}
	}
}
