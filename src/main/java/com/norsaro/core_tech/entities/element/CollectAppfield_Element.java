/*
 * Holds the single optional "Core" child of a "CollectAppfield" XML element and has no attributes
 * of its own. Serialization writes and reads only that child, and the static getter list exposes
 * getCore. The Id, Name, Type, ParentIndex, Guid, ParentGuid and Visibility accessors forward to
 * the Core through addCore, which creates the Core on first use.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Data-binding element for the XML type "CollectAppfield" with its child
 * element "Core".
 */
public class CollectAppfield_Element
    extends GXXmlbindAbstractElement
    implements GXICopyable
{

	private static final long serialVersionUID = 12L;
	private static String m__classname = "CollectAppfield";
	/**
	 * Filled once by the static block below with the reflective getCore getter; a failed lookup is
	 * swallowed and leaves the list empty.
	 */
	private static Vector m_contentGetMethods = new Vector();
	private Core_Element m_Core;
	static
	{
		try {
			m_contentGetMethods.addElement(CollectAppfield_Element.class.getMethod("getCore"));
		} catch (Exception e) {}
	}
	public CollectAppfield_Element()
	{
	}

	/**
	 * Creates a new CollectAppfield_Element with random values for testing.
	 * Use this method only with testing purposes.
	 * 
	 * @param isTest must be always true to indicate natural of ctor.
	 * 
	 * @exception IllegalArgumentException thrown if not in test context.
	 */
	public CollectAppfield_Element(boolean isTest)
	{
		// Rejects false so the random-filling constructor is used only on purpose.
		if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean()) {
			// There is a 50% chance of a randomly filled Core; otherwise the child stays null.
			m_Core = new Core_Element(true);
		}

	}
	@Override
	public void copyInto(Object target)
	{
		// Throws ClassCastException for another target type; the Core is deep-copied, or the
		// target's Core is cleared when this one has none.
		CollectAppfield_Element out = (CollectAppfield_Element)target;
		if (m_Core != null) {
			out.setCore(m_Core.clone(true));
		} else {
			out.setCore(null);
		}
	}
	public CollectAppfield_Element clone(boolean isDeep)
	{
		CollectAppfield_Element out = new CollectAppfield_Element();
		if (isDeep) {
			if (m_Core != null) {
				out.setCore(m_Core.clone(true));
			}
		} else {
			// A shallow clone shares the same Core object with this element.
			out.setCore(m_Core);
		}
		return out;
	}
	@Override
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws IOException
	{
		serializationHandler.writeChildObject("Core", m_Core);
	}
	@Override
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException
	{
		m_Core = (Core_Element)deserializationHandler.readChildObject("Core", Core_Element.class);
	}
	/**
	 * Returns a string representation for this CollectAppfield_Element object.
	 * 
	 * @param depth a int indicating the depth of object graph.
	 * 
	 * @return a String.
	 */
	@Override
	public String toString(int depth)
	{
		// Prints the header at depth and the Core at depth+1; with no Core, only the header line
		// is returned.
		StringBuffer stringBuf = new StringBuffer();
		int i = 0;
		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("CollectAppfield\n");
		++depth;
		if (getCore() != null) {
			stringBuf.append(getCore().toString(depth));
		}
		return stringBuf.toString();
	}
	public void setCore(Core_Element Core)
	{
		m_Core = Core;
	}
	public Core_Element getCore()
	{
		return m_Core;
	}
	public Core_Element addCore()
	{
		// Creates the Core on first use, so callers always get a non-null Core.
		if (getCore() == null) {
			setCore(new Core_Element());
		}
		return m_Core;
	}
	public void setId(int Id)
	{
		addCore().setId(Id);
	}
	public int getId()
	{
		// Even a read creates an empty Core if none exists, and the Core is then part of later
		// serialization.
		return addCore().getId();
	}
	public void setName(String Name)
	{
		addCore().setName(Name);
	}
	public String getName()
	{
		return addCore().getName();
	}
	public void setType(int Type)
	{
		addCore().setType(Type);
	}
	public int getType()
	{
		return addCore().getType();
	}
	public void setParentIndex(int ParentIndex)
	{
		addCore().setParentIndex(ParentIndex);
	}
	public int getParentIndex()
	{
		return addCore().getParentIndex();
	}
	public void setGuid(String Guid)
	{
		addCore().setGuid(Guid);
	}
	public String getGuid()
	{
		return addCore().getGuid();
	}
	public void setParentGuid(String ParentGuid)
	{
		addCore().setParentGuid(ParentGuid);
	}
	public String getParentGuid()
	{
		return addCore().getParentGuid();
	}
	public void setVisibility(int Visibility)
	{
		addCore().setVisibility(Visibility);
	}
	public int getVisibility()
	{
		return addCore().getVisibility();
	}

	@Override
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	@Override
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}

}
