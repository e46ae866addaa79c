package com.norsaro.applinx.common.message.session.response_element;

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
 * A "GuiElements" node is only an ordered list of GuiElement children, with no attributes of its
 * own.
 */
public class GuiElements_Element 
    extends GXXmlbindAbstractElement
	implements Externalizable
{
    private static final long serialVersionUID = 1L;
    private static String m__classname =  "GuiElements";

    private static Vector m_contentGetMethods = new Vector();
    
    /** Default constructor, used when de-serializing using the 'new' operator.
     */
    public GuiElements_Element()
    {
    }

    /** Debug mode constructor - initializes the class with random data
     */
    public GuiElements_Element(boolean isTest)
    {
	    // Random data is only allowed when the caller passes true.
	    if (!isTest)
	    {
	        throw new IllegalArgumentException("Called debug ctor not in test context!");
	    }
	
	    GXRandom randomizer = GXRandom.instance();
        // generate a vector containing GuiElement elements
	    if (randomizer.nextBoolean())
	    {
	        // Between 1 and 4 random GuiElement children are added. Each child builds its own
	        // random GuiValue list.
	        int count = randomizer.nextInt(4) + 1;
	        for (int i = 0; i < count; i++)
	        {
	            addGuiElement(new GuiElement_Element(true));
	        }
	    }           
    }
    
    /** Override of the equals functionallity to allow 'by value' comparison.
     * Checks that all internal fields are equal. If not, returns 'false'
     * @param other - object to compare to
     * @return true/false, depanting on whether 'other' contains the same values as the current object
     */
    public boolean equals(Object other)
    {
	    if (!(other instanceof GuiElements_Element))
        {
            return false;
        }
        
        GuiElements_Element otherElement = (GuiElements_Element)other;
        // The sizes are checked first, so the paired walk below never runs past the end of the
        // other list.
        if (m_GuiElement_List.size() != otherElement.m_GuiElement_List.size())
        {
            return false;
        }
        
        Enumeration elementsEnumeration = m_GuiElement_List.elements();
        Enumeration otherElementsEnumeration = otherElement.m_GuiElement_List.elements();
        while(elementsEnumeration.hasMoreElements())
        {
            // Comparison is by position and delegates to GuiElement_Element.equals. Order matters,
            // and a null child would throw.
            if (!(elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement())))
            {
                return false;
            }
        }
        
        // There are no attributes to compare, so two containers with the same children are equal.
        return true;
    }
    
    /** Returns a cloned instance of the current object. Depending on the clone type specified, the repeating items on the copy are created by value. */          
    public GuiElements_Element clone(boolean isDeep)
    {
        GuiElements_Element out = new GuiElements_Element();
        
        if (m_GuiElement_List != null)
        {
            Enumeration GuiElement = m_GuiElement_List.elements();
            while(GuiElement.hasMoreElements())
            {
                    GuiElement_Element curr = (GuiElement_Element)GuiElement.nextElement();
                    // Null children are skipped, so a clone can hold fewer children than the
                    // source.
                    if (curr != null)
                    {
                        if (isDeep)
                         {
                            out.addGuiElement( curr.clone(true));
                         }
                        else
                        {
                            // In a shallow clone both containers hold the same child instances.
                            out.addGuiElement( curr);
                        }
                    }
            }
        }
        
        return out;
    }

	/** Serializes the object's internal data using the serialization handler provided.
	 * This implementation is the one that handles the 'GuiElements' element data.
     * 'GuiElements' is a 'ComplexType'.
	 * @param serializationHandler - The serialization handler to be used. Override to customize.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws IOException
	{
	// The child tag name "GuiElement" must match the name used in readObjectData.
	serializationHandler.writeChildrenVector("GuiElement", m_GuiElement_List);
	}     
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput outStream)
		throws IOException
	{
	    safeWriteElementList(outStream, m_GuiElement_List);
	}
	
	/** De-serializes object's internal data using the de-serialization handler provided.
	 * This implementation is the one that handles the 'GuiElements' element data.
	 * 'GuiElements' is a 'ComplexType'. 
	 * @param deserializationHandler - the deserialization handler to be used. Override to customize.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException     	
	{
		m_GuiElement_List = deserializationHandler.readChildrenVector("GuiElement", com.norsaro.applinx.common.message.session.response_element.GuiElement_Element.class);
	}
	
	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput inStream)
		throws IOException, ClassNotFoundException
	{
	    // Whatever list safeReadElementList returns replaces the current list.
	    m_GuiElement_List = safeReadElementList(inStream, com.norsaro.applinx.common.message.session.response_element.GuiElement_Element.class);
	}
	     
	/** Dumps the object as tab-indented text, followed by its child elements. 
	 * @param depth - the requiered depth (amount of hierarchical tabulation)
	 * @return A string containing the object (recursively) in text form.
	 */
    public String toString(int depth)
    {
    StringBuffer stringBuf = new StringBuffer();
    for (int i = 0; i < depth; i++)
    {
    stringBuf.append("\t");
    }
    stringBuf.append("GuiElements\n");
    // Children are indented one level below the "GuiElements" header.
    ++depth;
    
    Enumeration elementsEnumeration = m_GuiElement_List.elements();
    while(elementsEnumeration.hasMoreElements())
        {
            GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }
    return stringBuf.toString();
    }
	
	// ELEMENT: 'GuiElement'
    private Vector m_GuiElement_List = new Vector();
    
    static
    {
        try
        {
            // The getter is looked up when the class loads. If the lookup fails, the
            // content-getter list stays empty and no error is raised.
            m_contentGetMethods.addElement( GuiElements_Element.class.getMethod("getGuiElement_List", new Class[0] ) );
                        
            
        }
        catch(Exception e){}
    }
    
    /** Convenience getter. Returns the GuiElement content for which  the Name attribute GuiElementfed as a parameter is equal to.
    *   If such an element is not found, it returns null.
    **/
    public GuiElement_Element getGuiElementByName(String key)
    {
        int i = getIndexOfGuiElementByName(key);
        if (i >= 0)            
        {
            return getGuiElementAt(i);        
        }
        
        return null;
    }
    
    /** Convenience getter. Returns the index of the  GuiElement content for which  the Name attribute GuiElementfed as a parameter is equal to.
    *   If such an element is not found, it returns -1.
    **/
    public int getIndexOfGuiElementByName(String key)
    {
        Enumeration elements = getGuiElement_List();
        int i = -1;
        while (elements.hasMoreElements())
        {
            ++i;
            GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
            // Matching uses getName(), which turns a null Name into "". A child with no Name
            // therefore matches the key "". Only the first match is used.
            if (GuiElement.getName().equals(key))
            {
                return i;
            }
        }
        
        return -1;
    }
    
    /** Convenience remover. Removes the GuiElement content for which  the Name attribute GuiElementfed as a parameter is equal to.
    */
    public void removeGuiElementByName(String key)
    {
        // Only the first child with this Name is removed. Any duplicates stay.
        int i = getIndexOfGuiElementByName(key);        
        if (i >= 0)
        {
            removeGuiElementAt(i);            
        }
    }
    
    /** Convenience getter. Returns the GuiElement content for which  the Name attribute GuiElementfed as a parameter is equal to, ignoring case.
    *   If such an element is not found, it returns null.
    **/
    public GuiElement_Element getGuiElementByNameIgnoreCase(String key)
    {
        int i = getIndexOfGuiElementByNameIgnoreCase(key);
        if (i >= 0) 
        {
            return getGuiElementAt(i);
        }
        
        return null;
    }
    
    /** Convenience getter. Returns the index of the  GuiElement content for which  the Name attribute GuiElementfed as a parameter is equal to, ignoring case.
    *   If such an element is not found, it returns -1.
    **/
    public int getIndexOfGuiElementByNameIgnoreCase(String key)
    {
        Enumeration elements = getGuiElement_List();
        int i = -1;
        while (elements.hasMoreElements())
        {
            ++i;
            GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
            if (GuiElement.getName().equalsIgnoreCase(key))
            {
                return i;
            }
        }
        
        return -1;        
    }
    
    /** Convenience remover. Removes the GuiElement content for which  the Name attribute GuiElementfed as a parameter is equal to, ignoring case.
    */
    public void removeGuiElementByNameIgnoreCase(String key)
    {
        int i = getIndexOfGuiElementByNameIgnoreCase(key);
        if (i >= 0)
        {            
            removeGuiElementAt(i);            
        }        
    }  
    
    /** Returns an enumaration containing all the GuiElement elements in the vector */
    public Enumeration getGuiElement_List()
    {
        return m_GuiElement_List.elements();
    }

    public GuiElement_Element getGuiElementAt(int index)
    {
        return (GuiElement_Element)m_GuiElement_List.elementAt(index);
    }

    public void removeGuiElementAt(int index)
    {
        m_GuiElement_List.removeElementAt(index);
        return;
    }

    public void removeAllGuiElement()
    {
        m_GuiElement_List.removeAllElements();
        return;
    }
    
    public void setGuiElementAt(int index, GuiElement_Element GuiElement)
    {
        m_GuiElement_List.setElementAt(GuiElement, index);
        return;
    }
    
    public void insertGuiElementAt(int index, GuiElement_Element GuiElement)
    {
        m_GuiElement_List.insertElementAt(GuiElement, index);
        return;
    }

    /**
     * Returns the count after adding, which is one more than the new child's index.
     */
    public int addGuiElement(GuiElement_Element GuiElement)
    {
        m_GuiElement_List.addElement(GuiElement);
        return getGuiElementCount();
    }

    public int getGuiElementCount()
    {
        return m_GuiElement_List.size();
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
