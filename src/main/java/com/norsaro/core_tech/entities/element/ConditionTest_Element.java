/*
 * Holds a condition-test element for the GXXmlbind XML binding: a negation flag and an ordered
 * Vector of Literal_Element children. writeObjectData emits the flag as a boolean attribute and
 * the literals as "Literal" children, and readObjectData replaces both from the input. copyInto
 * and clone duplicate the flag and list, skipping null entries. The lookup helpers scan the list
 * front to back by one literal key and return the first match's index or -1, and the get and
 * remove variants build on that index. A static block registers getLiteral_List by reflection as
 * the content accessor that ___getContentGetMethods exposes.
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

public class ConditionTest_Element
	extends GXXmlbindAbstractElement
	implements GXICopyable
{
	private static final long serialVersionUID = 15;


	/**
	 * Returned by ___get_XmlElementName; it is static and non-final, so one value is shared by
	 * every instance.
	 */
	private static String m__classname = "ConditionTest";
	/**
	 * Filled once by the static block and shared by all instances; if the reflective lookup fails,
	 * the exception is swallowed and this stays empty.
	 */
	private static Vector m_contentGetMethods = new Vector();
	/**
	 * Same false default used by the field initializer and by readObjectData when the attribute is
	 * absent.
	 */
	public static final boolean ATT_DEF_VALUES_TABLE_IsOperatorNot = false;

	public ConditionTest_Element()
	{
	}

	/**
	 * Test-only constructor that throws IllegalArgumentException unless isTest is true, then fills
	 * the element with random values.
	 */
	public ConditionTest_Element(boolean isTest)
	{
        if(!isTest)
            throw new IllegalArgumentException("Called debug ctor not in test context!");

        GXRandom randomizer = GXRandom.instance();

		// Only touches the flag on a true coin flip; nextInt(2)+1 picks case 1 (true) or case 2
		// (false), and any other value leaves the default false.
		if(randomizer.nextBoolean())
			switch((randomizer.nextInt(2)+1))
			{
				case 1:
					m_IsOperatorNot = true;
					break;

				case 2:
					m_IsOperatorNot = false;
					break;

			}

		if(randomizer.nextBoolean())
		{
			// For example nextInt(4) returning 0 adds one literal and returning 3 adds four; each
			// literal comes from its own test constructor, so children are randomized too.
			int count = randomizer.nextInt(4)+1;
			for (int i = 0; i < count; i++) 
				addLiteral(new Literal_Element(true));
		}
	}

	@Override
	public void copyInto(Object target)
	{
		// The target must be a ConditionTest_Element or the cast throws ClassCastException.
		ConditionTest_Element out = (ConditionTest_Element) target;
		out.setIsOperatorNot(getIsOperatorNot());

		// Clears the target's literals first so the copy replaces rather than appends; null source
		// entries are skipped, so the target can end up shorter.
		out.removeAllLiteral();
		if(m_Literal_List != null)
		{
			Enumeration Literal = m_Literal_List.elements();
			while(Literal.hasMoreElements())
			{
				Literal_Element curr = (Literal_Element) Literal.nextElement();
				if(curr != null)
					out.addLiteral(curr.clone(true));
			}
		}
	}

	/**
	 * With isDeep false the new list shares the same Literal_Element instances, so changing a
	 * literal through one element shows through the other; only the Vector itself is new.
	 */
	public ConditionTest_Element clone(boolean isDeep)
	{
		ConditionTest_Element out = new ConditionTest_Element();
		out.setIsOperatorNot(getIsOperatorNot());

		if(m_Literal_List != null)
		{
			Enumeration Literal = m_Literal_List.elements();
			while(Literal.hasMoreElements())
			{
				Literal_Element curr = (Literal_Element) Literal.nextElement();
				if(curr != null)
                    if(isDeep)
					    out.addLiteral(curr.clone(true));
                    else
                        out.addLiteral(curr);
			}
		}

		return out;
	}

	@Override
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws IOException
	{
		// The flag is passed as the text "true" or "false", matching the IsOperatorNot_string
		// constants.
		serializationHandler.writeBooleanAttribute("IsOperatorNot", m_IsOperatorNot ? "true" : "false");

		serializationHandler.writeChildrenVector("Literal", m_Literal_List);
	}

	@Override
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException
	{

		// An absent attribute yields false.
		m_IsOperatorNot = deserializationHandler.readBooleanAttribute("IsOperatorNot", false);



		// Replaces the whole list with the vector read for "Literal" children, so any literals
		// added before reading are dropped.
		m_Literal_List = deserializationHandler.readChildrenVector("Literal", Literal_Element.class);

	}

	//-----------------------------------------------
	// ToString
	//-----------------------------------------------

	@Override
	public String toString(int depth)
	{
		// Indents with one tab per depth level; at depth 0 the output starts
		// "ConditionTest\n\tIsOperatorNot = false\n", followed by each literal rendered at depth
		// 1.
		StringBuffer stringBuf = new StringBuffer();

		for(int i = 0; i < depth; i++)
			stringBuf.append("\t");

		stringBuf.append("ConditionTest" + "\n");

		// Raised once so the flag line and every child literal sit one level below the header.
		depth++;

		for(int i = 0; i < depth; i++)
			stringBuf.append("\t");

		stringBuf.append("IsOperatorNot = " + getIsOperatorNot() + "\n");

		Enumeration elementsEnumeration = m_Literal_List.elements();

		while(elementsEnumeration.hasMoreElements())
		{
			GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}



		return stringBuf.toString();
	}

	@Override
	    public String ___get_XmlElementName() { return m__classname; }
	@Override
	    public Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); }


	/**
	 * Negation flag; starts false until set, copied or read.
	 */
	private boolean m_IsOperatorNot = false;


	public static final String IsOperatorNot_string_true = "true";
	public static final String IsOperatorNot_string_false = "false";

	public static final boolean IsOperatorNot_boolean_true = true;
	public static final boolean IsOperatorNot_boolean_false = false;
	public boolean getIsOperatorNot()
	{
		return m_IsOperatorNot;
	}

	public void setIsOperatorNot(boolean IsOperatorNot)
	{
		m_IsOperatorNot = IsOperatorNot;
	}

	/**
	 * Ordered literal children; starts empty and is swapped for a new Vector by readObjectData.
	 */
	private Vector m_Literal_List = new Vector();

	static
	{

		try
		{
			// Looked up by name, so renaming getLiteral_List silently removes it from the content
			// methods instead of failing.
			m_contentGetMethods.addElement(ConditionTest_Element.class.getMethod("getLiteral_List"));
		}
		catch(Exception e) { }

	}

	public Enumeration getLiteral_List()
	{
		return m_Literal_List.elements();
	}

	/**
	 * An out-of-range index throws ArrayIndexOutOfBoundsException from Vector.
	 */
	public Literal_Element getLiteralAt(int index)
	{
		return (Literal_Element) m_Literal_List.elementAt(index);
	}

	public void removeLiteralAt(int index)
	{
		m_Literal_List.removeElementAt(index);
	}

	public void removeAllLiteral()
	{
		m_Literal_List.removeAllElements();
	}

	public void setLiteralAt(int index, Literal_Element Literal)
	{
		// Vector.setElementAt takes the element first and the index second, the reverse of this
		// method's parameters.
		m_Literal_List.setElementAt(Literal, index);
	}

	public void insertLiteralAt(int index, Literal_Element Literal)
	{
		// Shifts later literals up by one; an index equal to the count appends.
		m_Literal_List.insertElementAt(Literal, index);
	}

	/**
	 * Returns the new count, which is the added literal's index plus one; adding to an empty list
	 * returns 1.
	 */
	public int addLiteral(Literal_Element Literal)
	{
		m_Literal_List.addElement(Literal);

		return getLiteralCount();
	}

	public int getLiteralCount()
	{
		return m_Literal_List.size();
	}

	/**
	 * Returns the first literal whose id equals key, or null when none does.
	 */
	public Literal_Element getLiteralByFieldInstanceId(int key)
	{
		int i = getIndexOfLiteralByFieldInstanceId(key);
		if(i >= 0)
			return getLiteralAt(i);
		else
			return null;
	}

	public int getIndexOfLiteralByFieldInstanceId(int key)
	{
		Enumeration elements = getLiteral_List();
		// Starting at -1 and incrementing before each comparison keeps i equal to the current
		// element's index; with ids 7, 9, 9 and key 9 the result is 1, and later duplicates are
		// ignored.
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Literal_Element Literal = (Literal_Element) elements.nextElement();
			if(Literal.getFieldInstanceId() == key)
				return i;
		}
		return -1;
	}

	/**
	 * Removes only the first match and does nothing if there is none.
	 */
	public void removeLiteralByFieldInstanceId(int key)
	{
		int i = getIndexOfLiteralByFieldInstanceId(key);
		if(i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByFieldInstanceName(String key)
	{
		int i = getIndexOfLiteralByFieldInstanceName(key);
		if(i >= 0)
			return getLiteralAt(i);
		else
			return null;
	}

	/**
	 * Case-sensitive comparison made by calling equals on each literal's name with key.
	 */
	public int getIndexOfLiteralByFieldInstanceName(String key)
	{
		Enumeration elements = getLiteral_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Literal_Element Literal = (Literal_Element) elements.nextElement();
			if(Literal.getFieldInstanceName().equals(key))
				return i;
		}
		return -1;
	}

	public void removeLiteralByFieldInstanceName(String key)
	{
		int i = getIndexOfLiteralByFieldInstanceName(key);
		if(i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByFieldInstanceNameIgnoreCase(String key)
	{
		int i = getIndexOfLiteralByFieldInstanceNameIgnoreCase(key);
		if(i >= 0)
			return getLiteralAt(i);
		else
			return null;
	}

	/**
	 * Same scan with equalsIgnoreCase, so "Abc" matches a literal named "aBC".
	 */
	public int getIndexOfLiteralByFieldInstanceNameIgnoreCase(String key)
	{
		Enumeration elements = getLiteral_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Literal_Element Literal = (Literal_Element) elements.nextElement();
			if(Literal.getFieldInstanceName().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeLiteralByFieldInstanceNameIgnoreCase(String key)
	{
		int i = getIndexOfLiteralByFieldInstanceNameIgnoreCase(key);
		if(i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByFieldInstanceGuid(String key)
	{
		int i = getIndexOfLiteralByFieldInstanceGuid(key);
		if(i >= 0)
			return getLiteralAt(i);
		else
			return null;
	}

	/**
	 * Same first-match scan over each literal's GUID, case-sensitive.
	 */
	public int getIndexOfLiteralByFieldInstanceGuid(String key)
	{
		Enumeration elements = getLiteral_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Literal_Element Literal = (Literal_Element) elements.nextElement();
			if(Literal.getFieldInstanceGuid().equals(key))
				return i;
		}
		return -1;
	}

	public void removeLiteralByFieldInstanceGuid(String key)
	{
		int i = getIndexOfLiteralByFieldInstanceGuid(key);
		if(i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByFieldInstanceGuidIgnoreCase(String key)
	{
		int i = getIndexOfLiteralByFieldInstanceGuidIgnoreCase(key);
		if(i >= 0)
			return getLiteralAt(i);
		else
			return null;
	}

	/**
	 * Case-insensitive GUID scan; first match wins, -1 if none.
	 */
	public int getIndexOfLiteralByFieldInstanceGuidIgnoreCase(String key)
	{
		Enumeration elements = getLiteral_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Literal_Element Literal = (Literal_Element) elements.nextElement();
			if(Literal.getFieldInstanceGuid().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeLiteralByFieldInstanceGuidIgnoreCase(String key)
	{
		int i = getIndexOfLiteralByFieldInstanceGuidIgnoreCase(key);
		if(i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByLiteralScreenId(int key)
	{
		int i = getIndexOfLiteralByLiteralScreenId(key);
		if(i >= 0)
			return getLiteralAt(i);
		else
			return null;
	}

	/**
	 * Compares the integer screen id with ==; first match wins.
	 */
	public int getIndexOfLiteralByLiteralScreenId(int key)
	{
		Enumeration elements = getLiteral_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Literal_Element Literal = (Literal_Element) elements.nextElement();
			if(Literal.getLiteralScreenId() == key)
				return i;
		}
		return -1;
	}

	public void removeLiteralByLiteralScreenId(int key)
	{
		int i = getIndexOfLiteralByLiteralScreenId(key);
		if(i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByLiteralScreenName(String key)
	{
		int i = getIndexOfLiteralByLiteralScreenName(key);
		if(i >= 0)
			return getLiteralAt(i);
		else
			return null;
	}

	/**
	 * Case-sensitive first-match scan over each literal's screen name.
	 */
	public int getIndexOfLiteralByLiteralScreenName(String key)
	{
		Enumeration elements = getLiteral_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Literal_Element Literal = (Literal_Element) elements.nextElement();
			if(Literal.getLiteralScreenName().equals(key))
				return i;
		}
		return -1;
	}

	public void removeLiteralByLiteralScreenName(String key)
	{
		int i = getIndexOfLiteralByLiteralScreenName(key);
		if(i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByLiteralScreenNameIgnoreCase(String key)
	{
		int i = getIndexOfLiteralByLiteralScreenNameIgnoreCase(key);
		if(i >= 0)
			return getLiteralAt(i);
		else
			return null;
	}

	/**
	 * Case-insensitive screen-name scan, returning the first index or -1.
	 */
	public int getIndexOfLiteralByLiteralScreenNameIgnoreCase(String key)
	{
		Enumeration elements = getLiteral_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Literal_Element Literal = (Literal_Element) elements.nextElement();
			if(Literal.getLiteralScreenName().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeLiteralByLiteralScreenNameIgnoreCase(String key)
	{
		int i = getIndexOfLiteralByLiteralScreenNameIgnoreCase(key);
		if(i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByLiteralScreenGuid(String key)
	{
		int i = getIndexOfLiteralByLiteralScreenGuid(key);
		if(i >= 0)
			return getLiteralAt(i);
		else
			return null;
	}

	/**
	 * Case-sensitive first-match scan over each literal's screen GUID.
	 */
	public int getIndexOfLiteralByLiteralScreenGuid(String key)
	{
		Enumeration elements = getLiteral_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Literal_Element Literal = (Literal_Element) elements.nextElement();
			if(Literal.getLiteralScreenGuid().equals(key))
				return i;
		}
		return -1;
	}

	public void removeLiteralByLiteralScreenGuid(String key)
	{
		int i = getIndexOfLiteralByLiteralScreenGuid(key);
		if(i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByLiteralScreenGuidIgnoreCase(String key)
	{
		int i = getIndexOfLiteralByLiteralScreenGuidIgnoreCase(key);
		if(i >= 0)
			return getLiteralAt(i);
		else
			return null;
	}

	/**
	 * Case-insensitive screen-GUID scan, returning the first index or -1.
	 */
	public int getIndexOfLiteralByLiteralScreenGuidIgnoreCase(String key)
	{
		Enumeration elements = getLiteral_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Literal_Element Literal = (Literal_Element) elements.nextElement();
			if(Literal.getLiteralScreenGuid().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	/**
	 * Removes only the first literal whose screen GUID matches ignoring case, and does nothing if
	 * none matches.
	 */
	public void removeLiteralByLiteralScreenGuidIgnoreCase(String key)
	{
		int i = getIndexOfLiteralByLiteralScreenGuidIgnoreCase(key);
		if(i >= 0)
			removeLiteralAt(i);
	}


}
