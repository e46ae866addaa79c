/*
 * Holds one row as a primary-key string plus an optional Cells child, and carries it through two
 * wire forms: the XML handler pair writeObjectData/readObjectData and the Java Externalizable pair
 * writeExternal/readExternal. Each pair must handle the fields in the same order on both sides.
 * The cell helpers hand their work to the Cells child. Read helpers return an empty enumeration,
 * null or 0 when that child is absent, while write helpers first create it through addCells. A
 * static initializer records getCells as the only content getter, which ___getContentGetMethods
 * exposes.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class Row_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements Externalizable
{
	/**
	 * m_contentGetMethods is shared by every instance and is filled once by the static
	 * initializer; it stays empty if the reflective lookup fails.
	 */
	private static final long serialVersionUID = 1;/* , identify classname */private static String m__classname = "Row";private static Vector	 m_contentGetMethods = new Vector();public Row_Element()
	{
		super();
	}public Row_Element(boolean isTest)
	{
		// The test constructor refuses to run unless isTest is true; each field is filled only on
		// a random coin flip, so both the unset and the set state get produced.
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom r = GXRandom.instance();
		if (r.nextBoolean())
		{
			m_PrimaryKey = r.nextPrintableString(r.nextInt(50));		}
		if (r.nextBoolean())
		{
			m_Cells = new Cells_Element(true);		}
	}	public boolean equals(Object o)
	{
		if (!(o instanceof Row_Element))
		{			return false;
		}		Row_Element other = (Row_Element)o;
			// getPrimaryKey turns null into "", so a row with a null key equals one with an empty
			// key and this never throws; Cells is then compared null-safely.
			if (!(getPrimaryKey().equals(other.getPrimaryKey())))
			{
				return false;
			}			if (!(getCells() == null ? other.getCells() == null : getCells().equals(other.getCells())))
			{
				return false;
			}				return true;	}	public Row_Element clone(boolean deep)
	{
		Row_Element ret = new Row_Element();
		// The key is copied through the getter, so a null key becomes "" in the clone.
		ret.setPrimaryKey(getPrimaryKey());		if (deep)
		{
			// A deep clone copies Cells recursively and leaves it null when absent.
			if (m_Cells != null)
			{
				ret.setCells(m_Cells.clone(true));
			}
		}
		else
		{
			// A shallow clone shares the same Cells instance, so cell edits made through either
			// row show in both.
			ret.setCells(m_Cells);
		}		return ret;
	}	public void writeObjectData(GXISerializationHandler w)	throws IOException
	{
		// "" is passed as the attribute default, matching the "" that readObjectData falls back
		// to.
		w.writeStringAttribute("PrimaryKey", m_PrimaryKey, "");
		w.writeChildObject("Cells", m_Cells);
		}public void writeExternal(ObjectOutput out)throws IOException
{
	// The key is written first and Cells second; readExternal must read them in that same order.
	safeWriteString(out, m_PrimaryKey);
	safeWriteElement(out, m_Cells);
}public void readObjectData(GXIDeserializationHandler r)
throws IOException
{
	m_PrimaryKey = r.readStringAttribute("PrimaryKey", "");
	m_Cells = (Cells_Element) r.readChildObject("Cells", Cells_Element.class);
	}public void readExternal(ObjectInput in)throws IOException,ClassNotFoundException
{
	m_PrimaryKey = safeReadString(in);
	m_Cells = (Cells_Element) safeReadElement(in, Cells_Element.class);
}	public String toString(int tabs)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < tabs; i++)
		{
			sb.append("\t");
		}		sb.append("Row\n");
		// Child output is indented one tab deeper than the "Row" header.
		tabs++;		for (int i = 0; i < tabs; i++)
		{
			sb.append("\t");
		}		sb.append("PrimaryKey = " + getPrimaryKey() + "\n");
		if (getCells() != null)
		{
			sb.append(getCells().toString(tabs));
		}				return sb.toString();	}	static {
		try			{
			m_contentGetMethods.addElement(Row_Element.class.getMethod("getCells", new Class[] {}));
		}		catch (Exception e)		{/* this shouldn't happen. but be tolerant */}
	}	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	public Enumeration ___getContentGetMethods()	{
		return m_contentGetMethods.elements();	}/* logical content variables */	private	String m_PrimaryKey = null;	private	Cells_Element m_Cells;/* additional constants for attribute default values (also for type enumeration) */	public static final String ATT_DEF_VALUES_TABLE_PrimaryKey="";/* getter and setter additional logical access methods */	public String getPrimaryKey() 	{
		// Null and empty keys both come back as "", never null.
		if ( m_PrimaryKey == null || m_PrimaryKey.length() == 0 )		{
		 	return "";
		}
		return m_PrimaryKey;	}
	public void setPrimaryKey(String PrimaryKey) 	{
		m_PrimaryKey = PrimaryKey;	}	public  void setCells(Cells_Element Cells)
	{
		m_Cells = Cells;
	}	public  Cells_Element getCells()
	{
		return m_Cells;
	}	public Cells_Element addCells()
	{
		// Creates an empty Cells child on first use; every write helper below goes through here.
		if (getCells() == null)	{
			setCells(new Cells_Element());
		}
		return m_Cells;
	}	public  Enumeration getCell_List()
	{
		Cells_Element e = getCells();
		// With no Cells child the row reports an empty enumeration, getCellAt gives null and
		// getCellCount gives 0.
		return e != null ? e.getCell_List() : new Vector().elements();
	}	public  Cell_Element getCellAt(int i)
	{
		Cells_Element e = getCells();
		return e != null ? e.getCellAt(i) : null;
	}	public  void removeCellAt(int i)
	{
		Cells_Element e = getCells();
		if (e != null)
		{
			e.removeCellAt(i);
		}
	}	public  void removeAllCell()
	{
		Cells_Element e = getCells();
		if (e != null)
		{
			e.removeAllCell();
		}
	}	public  void setCellAt(int i, Cell_Element c) {
		// Setting, inserting or adding a cell on a row without Cells first creates an empty Cells
		// child, so the row gains that child even if the call then fails.
		addCells().setCellAt(i, c);
	}
	public  void insertCellAt(int i, Cell_Element c) {
		addCells().insertCellAt(i, c);
	}
	public  int addCell(Cell_Element c) {
		return addCells().addCell(c);
	}
	public  int getCellCount()
	{
		Cells_Element e = getCells();
		return e != null ? e.getCellCount() : 0;
	}}
