package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.util.elements.Position_Element;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Generated XML-bound element holding one optional Position child, where null means absent.
 */
public class EndPos_Element extends GXXmlbindAbstractElement implements GXICopyable {

	private final static long serialVersionUID = 4L;
	
	private static String m__classname = "EndPos";
	/**
	 * Holds only getPosition. A failed lookup leaves the list empty and no error is raised.
	 */
	private static Vector m_contentGetMethods;

	private Position_Element m_Position;

	static
	{
		m_contentGetMethods = new Vector();
		try
		{
			m_contentGetMethods.addElement(EndPos_Element.class.getMethod("getPosition", new Class[]{}));
		}
		catch (Exception e) {}
	}
	
	/**
	* Standard public, parameterless constructor.
	*/
	
	public EndPos_Element()
	{
		super();
		// Elements are lazy loaded
	}
	
	/**
	* Test ctor - used by Testing Framework... 
	* Randomly populates the data members.
	*
	* @param isTest true - called in test context
	*/
	
	public EndPos_Element(boolean isTest)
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
			m_Position = new Position_Element(isTest);
		}
	}
	
	/**
	* A copyInto method. Used for cloning instances of this type.
	*
	* @param target the object to copy contents into.
	*/
	
	public void copyInto(Object target)
	{
		EndPos_Element out = (EndPos_Element) target;
		// Always a deep copy. A null Position clears the target's Position instead of leaving it
		// unchanged.
		if (m_Position != null)
		{
			out.setPosition(m_Position.clone(true));
		}
		else
		{
			out.setPosition(null);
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
	
	public EndPos_Element clone(boolean isDeep)
	{
		EndPos_Element out = new EndPos_Element();
		// A deep clone of an empty receiver leaves the new instance's Position null.
		if (isDeep)
		{
			if (m_Position != null)
			{
				out.setPosition(m_Position.clone(true));
			}
		}
		else
		{
			// A shallow clone shares the Position object with the receiver.
			out.setPosition(m_Position);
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
		serializationHandler.writeChildObject("Position", m_Position);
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
		// Overwrites any existing Position with the handler's result.
		m_Position = (Position_Element)deserializationHandler.readChildObject("Position", Position_Element.class);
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
		// Uses getPosition, so printing never creates a Position.
		if (getPosition() != null)
		{
			stringBuf.append(getPosition().toString(depth));
		}

		return stringBuf.toString();
	}
	
	/** Setter of the sub-element <b>Position</b>.
	* 
	*/
	
	public void setPosition(Position_Element Position)
	{
		this.m_Position = Position;
	}
	
	/** Getter of the sub-element <b>Position</b>.
	* 
	*/
	
	public Position_Element getPosition()
	{
		return this.m_Position;
	}
	
	/** Add method of the sub-element <b>Position</b>.
	* If the element does not exist in the collection, it will be created.
	* 
	*/
	
	public Position_Element addPosition()
	{
		if (getPosition() == null)
		{
			setPosition(new Position_Element());
		}
		return m_Position;
	}
	
	/** Setter of the sub-attribute Row in element Position.
	* @see name of subElement - Row 
	* @see Type of subElement - int 
	**/
	
	public void setPositionRow(int Row)
	{
		addPosition().setRow(Row);
	}
	
	/** Getter of the sub-attribute Row from element Position.
	* @see Name of subElement - Row 
	* @see Type of subElement - int 
	**/
	
	public int getPositionRow()
	{
		return addPosition().getRow();
	}
	
	/** Setter of the sub-attribute Column in element Position.
	* @see name of subElement - Column 
	* @see Type of subElement - int 
	**/
	
	public void setPositionColumn(int Column)
	{
		addPosition().setColumn(Column);
	}
	
	/** Getter of the sub-attribute Column from element Position.
	* @see Name of subElement - Column 
	* @see Type of subElement - int 
	**/
	
	public int getPositionColumn()
	{
		return addPosition().getColumn();
	}
	
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
