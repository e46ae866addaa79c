/*
 * Keeps an ordered Vector of Wait_Element children under the element name WaitConditions and
 * exposes index-based list operations over it. Serialization hands the whole list to the handler
 * as Wait children, and reading replaces the list object with the one the handler returns.
 * copyInto always deep-copies into a cleared target, whereas clone shares or copies the children
 * depending on isDeep. A static initializer registers getWait_List by reflection, so the shared
 * method list reports it as the content getter.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class WaitConditions_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement 
	implements com.norsaro.util.GXICopyable {
	private static final long serialVersionUID = 12;
	private static String m__classname="WaitConditions";
	private static Vector m_contentGetMethods=new Vector();
	
//	***Ctor***	
	public  WaitConditions_Element()
	{
	}
	/**
	 * Test-only: it throws unless isTest is true, and on a coin flip adds nextInt(4)+1 random
	 * Wait_Element children, so when it adds any it adds at least one.
	 */
	public  WaitConditions_Element(boolean isTest)
    {
        if(!isTest)
            throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
        GXRandom randomizer = GXRandom.instance();
        if(randomizer.nextBoolean())
        {
            int nMax = randomizer.nextInt(4) + 1;
            for(int i = 0; i < nMax; ++i)
                this.addWait(new Wait_Element(true));
        }

    }

//	***copyInto***	
	public void copyInto(Object target) 
	{
		WaitConditions_Element out = (WaitConditions_Element) target;
		// Clearing first makes the target's list mirror this one instead of appending to it; null
		// entries are skipped, so the copy can be shorter than the source.
		out.removeAllWait();
		if (m_Wait_List != null)
		{
			Enumeration Wait = m_Wait_List.elements();
			while (Wait.hasMoreElements()) 
			{
				Wait_Element curr = (Wait_Element) Wait.nextElement();
				if (curr != null)
					out.addWait(curr.clone(true));
			}
		}
	}
	public WaitConditions_Element clone(boolean isDeep)
	{
		WaitConditions_Element out = new WaitConditions_Element();
		if (m_Wait_List != null)
		{
			Enumeration Wait = m_Wait_List.elements();
			while (Wait.hasMoreElements()) 
			{
				Wait_Element curr = (Wait_Element) Wait.nextElement();
				if (curr != null)
				{
					// A shallow clone puts the same Wait_Element objects in both lists, so editing
					// a child through either container affects both.
					if (isDeep)
						out.addWait(curr.clone(true));
					else
						out.addWait(curr);
				}
			}
		}
	return out;
	}

//	***writeData***	
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws IOException
	{
		serializationHandler.writeChildrenVector("Wait",m_Wait_List);
	}

//	***readData***	
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws IOException 
	{
		// Replaces the list object itself, so Enumerations taken earlier from getWait_List keep
		// walking the old Vector.
		m_Wait_List = deserializationHandler.readChildrenVector("Wait",Wait_Element.class);
	}

//	***toString	***
	public String toString(int depth)
	{
	  StringBuffer stringBuf = new StringBuffer();
	  int i=0;
	  for(i=0;i<depth;i++)
	    stringBuf.append("\t");
	  stringBuf.append("WaitConditions\n");
	  depth++;

	  // Each child renders itself at depth+1, one tab deeper than the WaitConditions header.
	  java.util.Enumeration elementsEnumeration = m_Wait_List.elements();
		while (elementsEnumeration.hasMoreElements())
		{
	    	GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}

	  return stringBuf.toString();
	}

	
	

//-------------------------------------------------
// Content methods for element (Wait)
//----------------------------------------------------------------
    private Vector m_Wait_List=new Vector();
    public java.util.Enumeration getWait_List()
    {
	return m_Wait_List.elements();
    }
    public Wait_Element getWaitAt(int index)
    {
	return (Wait_Element) m_Wait_List.elementAt(index);
    }
    public void removeWaitAt(int index)
    {
	m_Wait_List.removeElementAt(index);
    }
    public void removeAllWait()
    {
	m_Wait_List.removeAllElements();
    }
    /**
     * Vector index rules apply here and in insertWaitAt: set needs 0 <= index < count, insert also
     * allows index == count to append, and an out-of-range index throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setWaitAt(int index,Wait_Element Wait)
    {
	m_Wait_List.setElementAt(Wait,index);
    }
    public void insertWaitAt(int index,Wait_Element Wait)
    {
	m_Wait_List.insertElementAt(Wait,index);
    }
    /**
     * Returns the new count, so adding to an empty list returns 1; a null argument is stored as an
     * entry like any other.
     */
    public int addWait(Wait_Element Wait)
    {
	m_Wait_List.addElement(Wait);
	return getWaitCount();
    }
    public int getWaitCount()
    {
	return m_Wait_List.size();
    }



	static
	{
		try
		{
				// A getMethod failure is swallowed, which would leave the shared list empty and
				// ___getContentGetMethods reporting no content getter.
				m_contentGetMethods.addElement(WaitConditions_Element.class.getMethod("getWait_List",(Class[])null));
		}
		catch (Exception ex)
		{
				// lookup failure is ignored
		}
	}

	//---------------------------------------------------------------------------
	public String ___get_XmlElementName()
	{
		return WaitConditions_Element.m__classname;
	}
	
	//---------------------------------------------------------------------------
    public Enumeration ___getContentGetMethods() 
    {
		return m_contentGetMethods.elements();
	}
	
}
