package com.norsaro.applinx.common.message.console.element;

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

/**
 * Element H<b>istory</b> with following children: HistoryUsers.
 */
public class History_Element extends GXXmlbindAbstractElement implements Externalizable
{
	/**
	 * Identifier of this class to be used in serialization contexts.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Name of this element/class.
	 */
	private static String m__classname = "History";
	/**
	 * Get child element methods vector.
	 */
	private static Vector m_contentGetMethods = new Vector ();
	static
	{
		// This getter list drives the generic content walk, so it must name every child getter; a
		// failed lookup is silently dropped.
		try { m_contentGetMethods.addElement (History_Element.class.getMethod ("getHistoryUsers")); } catch (Exception e) {} ;
	}

	/**
	 * Default constructor.
	 */
	public History_Element ()
	{
	}

	/**
	 * Constructor for unit tests.
	 */
	public History_Element (boolean isTest)
	{
		// Only a caller passing true may build a randomly filled instance.
		if(!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();
		
		// Roughly half the test instances carry no HistoryUsers child, which exercises the
		// optional-child path.
		if(randomizer.nextBoolean())
			m_HistoryUsers = new HistoryUsers_Element(true);

	}

	/**
	 * Test to see if current element equals other element.
	 */
	public boolean equals(Object other)
	{
		if(!(other instanceof History_Element))
			return false;

		History_Element otherElement = (History_Element)other;
		
		// Two elements that both lack a child are equal; if only one has it, they differ.
		if(this.getHistoryUsers() == null)
		{
			if(otherElement.getHistoryUsers() != null)
				return false;
		}
		else if(!this.getHistoryUsers().equals(otherElement.getHistoryUsers()))
			return false;

		return true;
	}

	/**
	 * Deep or shallow clone of element instance.
	 */
	public History_Element clone(boolean isDeep)
	{
		History_Element out = new History_Element();
		// A deep clone copies the child, while a shallow clone shares the same child object with
		// this instance.
		if(isDeep)
		{
			if(m_HistoryUsers != null)
				out.setHistoryUsers(m_HistoryUsers.clone(true));
		}
		else
			out.setHistoryUsers(m_HistoryUsers);

		
		return out;
	}

	/**
	 * @see serialization for details.
	 * @param serializationHandler destination.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// The child is written under the tag "HistoryUsers", and readObjectData must use the same
		// name.
		serializationHandler.writeChildObject("HistoryUsers", m_HistoryUsers);
	}

	/**
	 * @see serialization for details.
	 * @param outStream
	 * @throws IOException in case of any errors during write.
	 */
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		// writeExternal and readExternal must handle the children in the same order and count.
		safeWriteElement(outStream, m_HistoryUsers);

	}

	/**
	 * @see serialization for details.
	 * @param deserializationHandler source.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		m_HistoryUsers = (HistoryUsers_Element)deserializationHandler.readChildObject("HistoryUsers", HistoryUsers_Element.class);
	}

	/**
	 * @see serialization for details.
	 * @param inStream source.
	 * @throws IOException in case of any errors during read.
	 * @throws ClassNotFoundException in case of encountering an unknown class.
	 */
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
	{
		// The same class is given here as in readObjectData so both read paths produce the same
		// child type.
		m_HistoryUsers = (HistoryUsers_Element)safeReadElement(inStream, HistoryUsers_Element.class);

	}

	/**
	 * Default toString method implementation.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++)
			stringBuf.append ("\t");
		stringBuf.append ("History\n");

		depth++;

		// An absent child adds no line to the output, and a present child is indented one level
		// deeper.
		if (this.getHistoryUsers() != null)
			stringBuf.append (this.getHistoryUsers().toString(depth));
		
		return stringBuf.toString();
	}

	//--- E N D - S E R I A L I Z A T I O N   S P E C I F I C   M E T H O D S


	private HistoryUsers_Element m_HistoryUsers;

	/**
	 * Cardinality: occurs at most once - optional
	 * Setter for HistoryUsers element.
	 */
	public void setHistoryUsers(HistoryUsers_Element HistoryUsers)
	{
		m_HistoryUsers = HistoryUsers;
	}


	/**
	 * Cardinality: occurs at most once - optional
	 * Getter for HistoryUsers element.
	 */
	public HistoryUsers_Element getHistoryUsers()
	{
		return m_HistoryUsers;
	}

	/**
	 * Cardinality: occurs at most once - optional
	 * Add HistoryUsers element.
	 */
	public HistoryUsers_Element addHistoryUsers()
	{
		// This creates the child only when it is missing, so repeated calls return the same
		// instance.
		if(getHistoryUsers() == null)
			setHistoryUsers(new HistoryUsers_Element());
		return m_HistoryUsers;
	}

	/**
	 * Get text from a HistoryUsers element.
	 */
	public String getHistoryUsersTextData()
	{
		// Reading the text creates an empty HistoryUsers child if none exists, which changes what
		// equals and serialization see.
		return addHistoryUsers().getTextData();
	}

	/**
	 * Set text to a HistoryUsers element.
	 */
	public void setHistoryUsersTextData(String data)
	{
		addHistoryUsers().setTextData(data);
	}

	/**
	 * Get element name.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	/**
	 * Get content get methods.
	 */
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
