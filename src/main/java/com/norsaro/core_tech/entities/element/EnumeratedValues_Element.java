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
 * Generated XML-bound element holding an ordered list of EnumeratedValue children. The list starts
 * empty.
 */
public class EnumeratedValues_Element extends GXXmlbindAbstractElement implements GXICopyable {

	private final static long serialVersionUID = 1L;
	
	private static String m__classname = "EnumeratedValues";
	private static Vector m_contentGetMethods;

	/**
	* Standard public, parameterless constructor.
	*/
	
	public EnumeratedValues_Element()
	{
		super();
	}
	
	/**
	* Test ctor - used by Testing Framework... 
	* Randomly populates the data members.
	*
	* @param isTest true - called in test context
	*/
	
	public EnumeratedValues_Element(boolean isTest)
	{
		super();
		
		// ensure we are in test context.
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean())
		{
			// The count is shifted up by one, so a list chosen to be populated is not left empty
			// as long as nextInt is non-negative.
			int count = randomizer.nextInt(4) + 1;
			for (int i = 0; i < count ; i++)
			{
				addEnumeratedValue(new EnumeratedValue_Element(isTest));
			}
		}
	}
	
	/**
	* A copyInto method. Used for cloning instances of this type.
	*
	* @param target the object to copy contents into.
	*/
	
	public void copyInto(Object target)
	{
		EnumeratedValues_Element out = (EnumeratedValues_Element) target;
		// The target is cleared first, so its old entries never mix with the copied ones.
		out.removeAllEnumeratedValue();
		// A null list can follow readObjectData if the handler returns null. Copying then leaves
		// the target empty.
		if (m_EnumeratedValue_List != null)
		{
			Enumeration EnumeratedValue = m_EnumeratedValue_List.elements();
			while (EnumeratedValue.hasMoreElements())
			{
				EnumeratedValue_Element curr = (EnumeratedValue_Element)EnumeratedValue.nextElement();
				// Null entries are skipped, so the copy can be shorter than the source.
				if (curr != null)
				{
					// Always deep. The target never shares entries with the receiver.
					out.addEnumeratedValue(curr.clone(true));
				}
			}
		}
	}
	
	/**
	* A clone method. returns a clone containing a shallow or deep
	* copy of the object's data members depending on the boolean flag argument.
	*
	* @param isDeep true - deep clone.
	*				false - shallow copy.
	* @return a copy of the receiver according to the isDeep argument
	*/
	
	public EnumeratedValues_Element clone(boolean isDeep)
	{
		EnumeratedValues_Element out = new EnumeratedValues_Element();
		if (m_EnumeratedValue_List != null)
		{
			Enumeration EnumeratedValue = m_EnumeratedValue_List.elements();
			while (EnumeratedValue.hasMoreElements())
			{
				EnumeratedValue_Element curr = (EnumeratedValue_Element)EnumeratedValue.nextElement();
				if (curr != null)
				{
					// A shallow clone gets its own Vector but shares the entry objects. Adding or
					// removing entries is independent, but editing an entry shows in both.
					if (isDeep)
					{
						out.addEnumeratedValue(curr.clone(true));
					}
					else
					{
						out.addEnumeratedValue(curr);
					}
				}
			}
		}
		return out;
	}
	
	/**
	* A serializing method. Enables serializing an instance of
	* this element to an output stream by using the 
	* GXISerializationHandler argument.
	*
	* @param serializationHandler the handler which carry out the 
	*		actual streaming of state data
	*/
	
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// Entries are written in list order under the element name "EnumeratedValue".
		serializationHandler.writeChildrenVector("EnumeratedValue", m_EnumeratedValue_List);
	}
	
	/**
	* A de-serializing method. Enables de-serializing an instance of
	* this element to an input stream by using the 
	* GXIDeserializationHandler argument.
	*
	* @param deserializationHandler the handler which carry out the 
	*		actual reading of state data
	*/
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Replaces the whole list object, so an Enumeration obtained earlier still walks the old
		// list.
		m_EnumeratedValue_List = deserializationHandler.readChildrenVector("EnumeratedValue", EnumeratedValue_Element.class);
	}

	/**
	* A toString method. Returns this instance's information
	* in a printable fashion.
	*
	*/
	
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		
		for (int i = 0 ; i < depth ; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append(m__classname + "\n");

		depth = depth+1;
		// Each entry is printed one level deeper than this element's name.
		if (m_EnumeratedValue_List != null)
		{
			Enumeration elementsEnumeration = m_EnumeratedValue_List.elements();
			GXXmlbindIElement innerElement;
			while (elementsEnumeration.hasMoreElements())
			{
				innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
				if (innerElement != null)
				{
					stringBuf.append(innerElement.toString(depth));
				}
			}
		}

		return stringBuf.toString();
	}
	
	/** The element field: EnumeratedValue.
	* declared as Vector.
	**/
	
	private Vector m_EnumeratedValue_List = new Vector();
	
	/**
	 * Placed after the list field, but it touches only static state, so the position does not
	 * matter.
	 */
	static
	{
		m_contentGetMethods = new Vector();
		try
		{
			// A failed lookup is swallowed and leaves the content list empty.
			m_contentGetMethods.addElement(EnumeratedValues_Element.class.getMethod("getEnumeratedValue_List", new Class[]{}));
		}
		catch (Exception e) {}
	}	
	
	/** 
	* Getter of the inner elements collection.
	* 
	* @return An enumeration of inner elements 
	*		  in the collection. 
	* @see Description of element - EnumeratedValue.
	**/

	public Enumeration getEnumeratedValue_List()
	{
		// The Enumeration is backed by the live Vector, so changing the list while iterating
		// affects the iteration.
		return m_EnumeratedValue_List.elements();
	}
	
	/** 
	* Element accessor.
	*
	* @param index the index of the element 
	*		in the collection.
	* @return the element at index.
	* @see Description of element - EnumeratedValue.
	**/

	public EnumeratedValue_Element getEnumeratedValueAt(int index)
	{
		// Throws ArrayIndexOutOfBoundsException for an index outside 0 to count-1.
		return (EnumeratedValue_Element) m_EnumeratedValue_List.elementAt(index);
	}
	
	/** 
	* Removes an element from the collection.
	*
	* @param index the index of the element to remove.
	* @see Description of element - EnumeratedValue.
	**/

	public void removeEnumeratedValueAt(int index)
	{
		// Later entries shift down by one. For example, removing index 1 from [a, b, c] leaves [a,
		// c].
		m_EnumeratedValue_List.removeElementAt(index);
	}
	
	/** 
	* Removes all element from the collection.
	*
	* @see Description of element - EnumeratedValue.
	**/

	public void removeAllEnumeratedValue()
	{
		m_EnumeratedValue_List.removeAllElements();
	}
	
	/** 
	* set method of the element collection.
	*
	* @param index the index of the 
	*		element to set.
	* @param EnumeratedValue the object to be set in the 
	*		collection
	* @see Description of element - EnumeratedValue.
	**/

	public void setEnumeratedValueAt(int index, EnumeratedValue_Element EnumeratedValue)
	{
		// Replaces an existing entry. The index must already exist, and the list cannot grow
		// through this method.
		m_EnumeratedValue_List.setElementAt(EnumeratedValue, index);
	}
	
	/** 
	* insert method of the element collection.
	*
	* @param index the index of the 
	*		element to insert at.
	* @param EnumeratedValue the object to be inserted in the 
	*		collection
	* @see Description of element - EnumeratedValue.
	**/

	public void insertEnumeratedValueAt(int index, EnumeratedValue_Element EnumeratedValue)
	{
		// The index may equal the count, which appends. Later entries shift up by one.
		m_EnumeratedValue_List.insertElementAt(EnumeratedValue, index);
	}
	
	/** 
	* adder method of the element collection.
	*
	* @param EnumeratedValue the object to append to the 
	*		collection end.
	* @return the size of the collection after adding.
	* @see Description of element - EnumeratedValue.
	**/

	public int addEnumeratedValue(EnumeratedValue_Element EnumeratedValue)
	{
		// Null is accepted and stored. Copying and cloning later skip it.
		m_EnumeratedValue_List.addElement(EnumeratedValue);
		// The count after adding. For example, adding to a list of 2 returns 3.
		return getEnumeratedValueCount();
	}
	
	/** 
	* Collection size accessor.
	*
	* @return the size of the 
	*		collection
	* @see Description of element - EnumeratedValue.
	**/

	public int getEnumeratedValueCount()
	{
		return this.m_EnumeratedValue_List.size();
	}
	
	/**
	 * The XML element name, which is not the Java class name.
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
