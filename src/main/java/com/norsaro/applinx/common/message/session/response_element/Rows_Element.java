/*
 * Holds an ordered Vector of Row_Element and lets callers look up, remove or replace rows by
 * position or by primary key. Key lookups scan the list from the start, and the ignore-case
 * variants use equalsIgnoreCase. The get and remove methods reuse the index finders, so each acts
 * only on the first matching row. The list goes out as repeated "Row" children in XML, or as an
 * element list in the Externalizable form, and either read path replaces the whole list.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class Rows_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements Externalizable
{
	private static final long serialVersionUID = 1;/* , identify classname */private static String m__classname = "Rows";private static Vector	 m_contentGetMethods = new Vector();public Rows_Element()
	{
		super();
	}public Rows_Element(boolean isTest)
	{
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom r = GXRandom.instance();
		if (r.nextBoolean())
		{
			// When the coin flip succeeds, ncount randomly filled rows are appended through
			// addRow.
			int ncount = r.nextInt(4) + 1;			for (int i=0; i<ncount; i++)			{
				this.addRow(new Row_Element(true));			}		}
	}	public boolean equals(Object o)
	{
		if (!(o instanceof Rows_Element))
		{			return false;
		}		Rows_Element other = (Rows_Element)o;
			// Sizes are checked first, so the parallel enumeration e2 never runs out; rows are
			// then compared pairwise in order, so the same rows in another order are not equal.
			if (m_Row_List.size() != other.m_Row_List.size())
			{
				return false;
			}			Enumeration e = m_Row_List.elements();
			Enumeration e2 = other.m_Row_List.elements();
			while (e.hasMoreElements())
			{
				if (!e.nextElement().equals(e2.nextElement()))
				{
					return false;
				}
			}				return true;	}	public Rows_Element clone(boolean deep)
	{
		Rows_Element ret = new Rows_Element();
		// Null entries are skipped, so a clone can hold fewer rows than the source; a shallow
		// clone shares the Row_Element objects themselves.
		if (m_Row_List != null)
		{
			Enumeration Row = m_Row_List.elements();
			while (Row.hasMoreElements())
			{
				Row_Element curr = (Row_Element)Row.nextElement();
				if (curr != null) {
					if (deep) {
						ret.addRow(curr.clone(true));
					}
					else {
						ret.addRow(curr);
					}
				}
			}		}		return ret;
	}	public void writeObjectData(GXISerializationHandler w)	throws IOException
	{
		// Every entry is written under the element name "Row", which readObjectData must use to
		// read them back.
		w.writeChildrenVector("Row", m_Row_List);
		}public void writeExternal(ObjectOutput out)throws IOException
{
	safeWriteElementList(out, m_Row_List);
}public void readObjectData(GXIDeserializationHandler r)
throws IOException
{
	// Replaces the list with whatever the handler returns, dropping any rows added before the
	// read.
	m_Row_List = r.readChildrenVector("Row", Row_Element.class);
	}public void readExternal(ObjectInput in)throws IOException,ClassNotFoundException
{
	m_Row_List = safeReadElementList(in, Row_Element.class);
}	public String toString(int tabs)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < tabs; i++)
		{
			sb.append("\t");
		}		sb.append("Rows\n");
		tabs++;		Enumeration e = m_Row_List.elements();
		while (e.hasMoreElements())
		{
			// Each entry is cast to GXXmlbindIElement so its own indented toString can be
			// appended.
			GXXmlbindIElement E = (GXXmlbindIElement) e.nextElement();
			sb.append(E.toString(tabs));
		}				return sb.toString();	}	static {
		try			{
			m_contentGetMethods.addElement(Rows_Element.class.getMethod("getRow_List", new Class[] {}));
		}		catch (Exception e)		{/* this shouldn't happen. but be tolerant */}
	}	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	public Enumeration ___getContentGetMethods()	{
		return m_contentGetMethods.elements();	}/* logical content variables */	private	Vector m_Row_List = new Vector();/* getter and setter additional logical access methods */	public  Row_Element getRowByPrimaryKey(String p_PrimaryKey)
	{
		int i = getIndexOfRowByPrimaryKey(p_PrimaryKey);
		if (i >= 0)
		{			return getRowAt(i);
		}
		return null;	}
	public  int getIndexOfRowByPrimaryKey(String p_PrimaryKey)
	{
		Enumeration e = getRow_List();
		// i starts at -1 and is raised before each test, so the first row has index 0; for keys
		// ["a","b"], searching "b" returns 1. Because getPrimaryKey maps null to "", searching ""
		// also matches rows whose key was never set, and a null argument matches nothing.
		int i= -1;
		while (e.hasMoreElements())
		{
			i++;
			Row_Element curr = (Row_Element)e.nextElement();
			// With duplicate keys the first match wins.
			if (curr.getPrimaryKey().equals(p_PrimaryKey))
			{
				return i;
			}
		}
		return -1;
	}
	public  void removeRowByPrimaryKey(String p_PrimaryKey)
	{
		int i = getIndexOfRowByPrimaryKey(p_PrimaryKey);
		// Only the first row with the key is removed; nothing happens when none matches.
		if (i >= 0)
		{			removeRowAt(i);
		}
	}
	public  Row_Element getRowByPrimaryKeyIgnoreCase(String p_PrimaryKey)
	{
		int i = getIndexOfRowByPrimaryKeyIgnoreCase(p_PrimaryKey);
		if (i >= 0)
		{			return getRowAt(i);
		}
		return null;	}
	public  int getIndexOfRowByPrimaryKeyIgnoreCase(String p_PrimaryKey)
	{
		Enumeration e = getRow_List();
		int i= -1;
		while (e.hasMoreElements())
		{
			i++;
			Row_Element curr = (Row_Element)e.nextElement();
			// Same scan as the exact match but with equalsIgnoreCase, so "ABC" finds a row keyed
			// "abc".
			if (curr.getPrimaryKey().equalsIgnoreCase(p_PrimaryKey))
			{
				return i;
			}
		}
		return -1;
	}
	public  void removeRowByPrimaryKeyIgnoreCase(String p_PrimaryKey)
	{
		int i = getIndexOfRowByPrimaryKeyIgnoreCase(p_PrimaryKey);
		if (i >= 0)
		{			removeRowAt(i);
		}
	}
	public  Enumeration getRow_List()
	{
		return m_Row_List.elements();
	}	public  Row_Element getRowAt(int i)
	{
		// An index outside 0..size-1 makes the Vector throw ArrayIndexOutOfBoundsException.
		return (Row_Element)m_Row_List.elementAt(i);
	}	public  void removeRowAt(int i)
	{
		m_Row_List.removeElementAt(i);
	}	public  void removeAllRow()
	{
		m_Row_List.removeAllElements();
	}	public  void setRowAt(int i, Row_Element o)
	{
		// Vector.setElementAt takes the object first and the index second, the reverse of this
		// method's parameters.
		m_Row_List.setElementAt(o, i);
	}	public  void insertRowAt(int i, Row_Element o)
	{
		m_Row_List.insertElementAt(o, i);
	}	public  int addRow(Row_Element o)
	{
		m_Row_List.addElement(o);
		// Returns the new row count, not the index of the row just added; adding to a list of 2
		// returns 3.
		return getRowCount();
	}	public  int getRowCount()
	{
		return m_Row_List.size();
	}}
