/*
 * Holds an ordered list of LDAPGroup_Element children for the LDAPGroups XML element and moves it
 * through the xmldatabind handlers under the child name "LDAPGroup" or through Externalizable
 * streams. Every method works on one shared Vector: the accessors edit it, equals compares it
 * position by position, clone copies it shallow or deep, and toString renders it as a tab-indented
 * tree. A static block records the list getter so ___getContentGetMethods can hand it to the
 * binding framework. A test constructor fills the list with random groups.
 */
package com.norsaro.applinx.common.message.console.element;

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

/**
 * This element represents <code>LDAPGroups</code> element in the xsd. <br>
 * It extends <code>GXXmlbindAbstractElement</code> and implements
 * <code>Externalizable</code>.
 */

public class LDAPGroups_Element extends GXXmlbindAbstractElement implements
		Externalizable {

	private static final long serialVersionUID = 1L;

	// Constructor
	public LDAPGroups_Element()
	{ 
	}
	
	// Debugging Constructor
	public LDAPGroups_Element(boolean isTest)
	{ 
		// The isTest parameter is just to differentiate this ctor from the default ctor.
		if (!isTest)
		{
			// Passing false is rejected, so this constructor can only ever build randomized test
			// data.
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();

		// Half the time the optional list stays empty, so tests cover both the absent and the
		// filled case.
		if (randomizer.nextBoolean()) //child optional array is filled

		{
			// The +1 stops the filled branch from adding zero groups when nextInt returns 0.
			int count = randomizer.nextInt(4)+1;
			for (int i=0; i < count; i++)
			{
				addLDAPGroup(new LDAPGroup_Element(true));
			}
		}
	}

	// equals method
	public boolean equals(Object other)
	{
		if (!(other instanceof LDAPGroups_Element))
			return false;

		LDAPGroups_Element otherElement = (LDAPGroups_Element)other;

		// Checking sizes first lets the loop below advance both enumerations in step without
		// running one past its end.
		if (m_LDAPGroup_List.size() != otherElement.m_LDAPGroup_List.size())
			return false;	 			

		Enumeration elementsEnumeration = m_LDAPGroup_List.elements();
		Enumeration otherElementsEnumeration = otherElement.m_LDAPGroup_List.elements();

		while(elementsEnumeration.hasMoreElements())
		{
			// The comparison is by position, so the same groups in a different order make the
			// elements unequal.
			if (!(elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement())))
				return false;
		}
		return true;


	}
	
	// clone
	public LDAPGroups_Element clone(boolean isDeep)
	{
		LDAPGroups_Element out = new LDAPGroups_Element();
		 
		if (this.m_LDAPGroup_List != null) { 
			Enumeration e2 = this.getLDAPGroup_List();
			while(e2.hasMoreElements())
			{
				// Null entries are skipped, so the copy can hold fewer groups than the source.
				LDAPGroup_Element __curr = (LDAPGroup_Element)e2.nextElement();
				if (__curr != null) {
					if (isDeep) 
					{
						out.addLDAPGroup(__curr.clone(isDeep));
					}
					else
					{
						// A shallow clone shares these group instances, so editing a group through
						// the copy also changes the source.
						out.addLDAPGroup(__curr);
					}
				}
			}
		}
		
		return out;
	}
 
	// writeObjectData
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// Write complex type to stream
		serializationHandler.writeChildrenVector("LDAPGroup", m_LDAPGroup_List);
		
	}
 
	// writeExternal
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		// Write complex type to stream
		safeWriteElementList(outStream,m_LDAPGroup_List);
	}

	// readObjectData
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Read Complex type from stream
		m_LDAPGroup_List = deserializationHandler.readChildrenVector("LDAPGroup", LDAPGroup_Element.class);
		
	}

	// readExternal
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
	{
		// Read Complex type from stream
		m_LDAPGroup_List = safeReadElementList(inStream, LDAPGroup_Element.class);
	}
	
	// toString
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		int i;
		for ( i = 0; i < depth; i++)  stringBuf.append("\t");

		stringBuf.append("LDAPGroups\n");
		// Children are printed one tab deeper; at depth 0 the header has no tab and each group
		// starts at depth 1.
		depth++;
 
		// array code
		Enumeration elementsEnumeration = m_LDAPGroup_List.elements();
		while(elementsEnumeration.hasMoreElements())
		{
			GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}

		return stringBuf.toString();
	}


	/**
	 * Starts as an empty Vector rather than null, so the accessors, equals and toString can use it
	 * at once; the read methods replace it with the deserialized list.
	 */
	private Vector m_LDAPGroup_List = new Vector();

	// Vectors that hold all 'get' accessor methods according to gtetorder defined in the schema
	static private Vector m_contentGetMethods = new Vector();

	// Static initialization
	static
	{
		try {
			// The getter is looked up once, when the class is loaded, and the same Vector is
			// shared by all instances.
			m_contentGetMethods.addElement(LDAPGroups_Element.class.getMethod("getLDAPGroup_List") );
		} catch (Exception e) {}
	}

	public Enumeration getLDAPGroup_List() { return m_LDAPGroup_List.elements(); }
	public LDAPGroup_Element getLDAPGroupAt(int index) { return (LDAPGroup_Element)m_LDAPGroup_List.elementAt(index); }
	public void removeLDAPGroupAt(int index) { m_LDAPGroup_List.removeElementAt(index); }
	public void removeAllLDAPGroup() { m_LDAPGroup_List.removeAllElements(); }
	public void setLDAPGroupAt(int index, LDAPGroup_Element LDAPGroup) { m_LDAPGroup_List.setElementAt(LDAPGroup,index); }
	public void insertLDAPGroupAt(int index, LDAPGroup_Element LDAPGroup) { m_LDAPGroup_List.insertElementAt(LDAPGroup,index); }
	/**
	 * Returns the new size, which is the added group's index plus one; adding to a list of two
	 * groups returns 3.
	 */
	public int addLDAPGroup(LDAPGroup_Element LDAPGroup) { m_LDAPGroup_List.addElement(LDAPGroup); return getLDAPGroupCount(); }
	public int getLDAPGroupCount() { return m_LDAPGroup_List.size(); }


	private static String m__classname = "LDAPGroups";
	public String ___get_XmlElementName() {
		return m__classname;
	}

	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}

}
