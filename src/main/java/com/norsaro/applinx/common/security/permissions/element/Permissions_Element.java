/*
 * Holds an ordered list of Permission_Element children for XML data binding. readObjectData
 * replaces the list with the children read under the name "Permission", and writeObjectData writes
 * that same list back under the same name. The static m_contentGetMethods registers
 * getPermission_List by reflection, so the base class can reach the content through
 * ___getContentGetMethods. equals compares the lists in order, clone copies them either shallow or
 * deep, and the indexed accessors delegate directly to the Vector.
 */
package com.norsaro.applinx.common.security.permissions.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
*
* Xml General Element Class - Permissions_Element Class
*
*/
public class Permissions_Element extends GXXmlbindAbstractElement
{

	private static final long serialVersionUID = 1L;

	private static String m__classname = "Permissions";

	private static Vector m_contentGetMethods = new Vector();
	static
	{
		try
		{
			// Passing null as the parameter-types array selects the no-argument getter. If the
			// lookup throws, the exception is swallowed and m_contentGetMethods stays empty, so
			// ___getContentGetMethods returns no methods.
			m_contentGetMethods.addElement(Permissions_Element.class
					.getMethod("getPermission_List", null));
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * constructor
	 */
	public Permissions_Element()
	{
		super();
	}

	/**
	 * constructor
	 * @param isTest should be true.
	 */
	public Permissions_Element(boolean isTest)
	{
		// This constructor is only for tests. When the random flag is set, it adds nextInt(4)+1
		// randomly built Permission_Element children; otherwise the list stays empty.
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom rand = GXRandom.instance();
		if (rand.nextBoolean()) {
			int size = rand.nextInt(4)+1;
			for (int i = 0; i< size; i++) {
				addPermission(new Permission_Element(true));
			}
		}
	}

	/**
	 * determs if the passed object is equal to this
	 * @param other the object to determ for
	 * @return true if equal
	 */
	public boolean equals(Object other)
	{
		if (!(other instanceof Permissions_Element))
			return false;
		Permissions_Element t = (Permissions_Element)other;

		// Sizes are checked first, so the loop never reads past the end of ten. Equality depends
		// on order: lists [a, b] and [b, a] are not equal.
		if (m_Permission_List.size() != t.m_Permission_List.size())
			return false;
		Enumeration en = m_Permission_List.elements();
		Enumeration ten = t.m_Permission_List.elements();
		while (en.hasMoreElements())
		{
			if (!(en.nextElement().equals(ten.nextElement())))
				return false;
		}

		return true;
	}

	public Permissions_Element clone(boolean isDeep)
	{
		Permissions_Element out = new Permissions_Element();
		// Null entries are skipped, so a clone can be shorter than the original and then not equal
		// to it. A shallow clone shares the same Permission_Element instances with the original.
		if (m_Permission_List != null) {
			Enumeration Permission = m_Permission_List.elements();
			while (Permission.hasMoreElements()) {
				Permission_Element curr = (Permission_Element)Permission.nextElement();
				if (curr != null) {
					if (isDeep)
						out.addPermission(curr.clone(true));
					else
						out.addPermission(curr);
				}
			}
		}

		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		serializationHandler.writeChildrenVector("Permission", m_Permission_List);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		m_Permission_List = deserializationHandler.readChildrenVector("Permission", Permission_Element.class);
	}

	/**
	 * @see GXXmlbindAbstractElement#toString(int) Method toString
	 */
	public String toString(int depth)
	{
		// Writes one tab per depth level, then the element name, then each child at depth + 1. For
		// example, depth 1 gives "\tPermissions\n" followed by the children indented two tabs.
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append(m__classname).append("\n");
		depth++;

		for (Enumeration listEn = m_Permission_List.elements(); listEn.hasMoreElements();)
		{
			GXXmlbindIElement innerElement = (GXXmlbindIElement) listEn.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}

		return stringBuf.toString();
	}

	private Vector m_Permission_List = new Vector();

	public Enumeration getPermission_List()
	{
		return m_Permission_List.elements();
	}

	public Permission_Element getPermissionAt(int indx)
	{
		return (Permission_Element) m_Permission_List.elementAt(indx);
	}

	public void removePermissionAt(int indx)
	{
		m_Permission_List.removeElementAt(indx);
	}

	public void removeAllPermission()
	{
		m_Permission_List.removeAllElements();
	}

	public void setPermissionAt(int indx, Permission_Element Permission)
	{
		// Vector takes its arguments in the order (element, index). An index at or past the
		// current size throws ArrayIndexOutOfBoundsException.
		m_Permission_List.setElementAt(Permission, indx);
	}

	public void insertPermissionAt(int indx, Permission_Element Permission)
	{
		// Vector allows insertion at index == size, which appends; any larger index throws.
		m_Permission_List.insertElementAt(Permission, indx);
	}

	public int addPermission(Permission_Element Permission)
	{
		m_Permission_List.addElement(Permission);
		// Returns the size after the add, so the first add on an empty list returns 1.
		return getPermissionCount();
	}

	public int getPermissionCount()
	{
		return m_Permission_List.size();
	}

	/**
	 * @see GXXmlbindAbstractElement#___get_XmlElementName() Method ___get_XmlElementName
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
