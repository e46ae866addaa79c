/*
 * Holds an ordered list of Server entries as one XML-bound container. The list starts empty and is
 * filled through the add, insert and set methods, or replaced whole by readObjectData. It is
 * written back as repeated Server children. equals, clone and toString walk the list in order, and
 * a debug constructor builds a random list of test servers.
 */
package com.norsaro.applinx.common.security.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Servers_Element extends GXXmlbindAbstractElement
{

	private static final long serialVersionUID = 1L;

	private static String m__classname = "Servers";

	/**
	 * Holds the reflected getServer_List getter; stays empty if the lookup fails.
	 */
	private static Vector m_contentGetMethods = new Vector();

	static
	{
		try
		{
			m_contentGetMethods.addElement(Servers_Element.class
					.getMethod("getServer_List", null));
		}
		catch (Exception gxblError)
		{
		}
	}

	/*
	 * ================================================================
	 * ===== DefaultConstructor
	 */
	public Servers_Element()
	{
		super();
	}

	/*
	 * ================================================================
	 * ===== DebuggingConstructor
	 */
	public Servers_Element(boolean fortest)
	{
		super();
		// Throws unless called with true. When nextBoolean passes, adds one more than
		// rand.nextInt(4) random servers; otherwise the list stays empty.
		if (fortest == false)
		{
			throw new IllegalArgumentException(
					"Called debug ctor not in test context!");
		}
		GXRandom rand = GXRandom.instance();
		if (rand.nextBoolean())
		{
			for (int i = 0, j = rand.nextInt(4) + 1; i < j; i++)
			{
				addServer(new Server_Element(true));
			}
		}
	}

	/*
	 * ================================================================
	 * =====
	 * Equals
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Servers_Element))
		{
			return false;
		}
		Servers_Element realObj = (Servers_Element) obj;
		// Lists of different lengths are unequal. Same-length lists compare element by element in
		// order, so the same servers in a different order do not match.
		if (m_Server_List.size() == realObj.m_Server_List.size())
		{
			for (Enumeration e1 = m_Server_List.elements(), e2 = realObj.m_Server_List
					.elements(); e1.hasMoreElements();)
			{
				if (!e1.nextElement().equals(e2.nextElement()))
				{
					return false;
				}
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	/*
	 * ================================================================
	 * =====
	 * Cloning
	 */
	public Servers_Element clone(boolean deep)
	{
		//
		// Copies the non-null children.
		//
		Servers_Element ret = new Servers_Element();
		// Null entries are dropped, so a list of three with one null clones to two. Shallow copies
		// share the Server objects; deep copies clone each one.
		if (m_Server_List != null)
		{
			for (Enumeration e = m_Server_List.elements(); e.hasMoreElements();)
			{
				Server_Element clonee = (Server_Element) e.nextElement();
				if (clonee != null)
				{
					if (deep)
					{
						ret.addServer(clonee.clone(true));
					}
					else
					{
						ret.addServer(clonee);
					}
				}
			}
		}

		return ret;
	}

	/*
	 * ================================================================
	 * =====
	 * Serialization
	 */
	public void writeObjectData(GXISerializationHandler serializer)
			throws IOException
	{
		// Writes every list entry as a Server child, in list order.
		serializer.writeChildrenVector("Server", m_Server_List);

	}

	/**
	 * Replaces the list with the one the handler returns, discarding current entries.
	 */
	public void readObjectData(GXIDeserializationHandler deserializer)
			throws IOException
	{
		//
		// Children.
		//
		m_Server_List = deserializer.readChildrenVector("Server",
				Server_Element.class);

	}

	/*
	 * ================================================================
	 * =====
	 * toString
	 */
	public String toString(int indent)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < indent; i++, sb.append("\t"))
		{
		}
		sb.append("Servers\n");
		indent++;
		// Each server renders itself one level deeper than the Servers header line.
		for (Enumeration e = m_Server_List.elements(); e.hasMoreElements();)
		{
			GXXmlbindIElement child = (GXXmlbindIElement) e.nextElement();
			sb.append(child.toString(indent));
		}

		return sb.toString();
	}

	/**
	 * Backing list. The positional methods below index it directly, so an out-of-range position
	 * raises the Vector's ArrayIndexOutOfBoundsException.
	 */
	private Vector m_Server_List = new Vector();

	public Enumeration getServer_List()
	{
		return m_Server_List.elements();
	}

	public Server_Element getServerAt(int at)
	{
		return (Server_Element) m_Server_List.elementAt(at);
	}

	public void removeServerAt(int at)
	{
		m_Server_List.removeElementAt(at);
	}

	public void removeAllServer()
	{
		m_Server_List.removeAllElements();
	}

	public void setServerAt(int at, Server_Element val)
	{
		m_Server_List.setElementAt(val, at);
	}

	public void insertServerAt(int at, Server_Element val)
	{
		m_Server_List.insertElementAt(val, at);
	}

	/**
	 * Returns the size after appending, not the new index: adding to an empty list returns 1.
	 */
	public int addServer(Server_Element val)
	{
		m_Server_List.addElement(val);
		return getServerCount();
	}

	public int getServerCount()
	{
		return m_Server_List.size();
	}

	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	/**
	 * Enumeration over the static getter list shared by all instances.
	 */
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}

}
