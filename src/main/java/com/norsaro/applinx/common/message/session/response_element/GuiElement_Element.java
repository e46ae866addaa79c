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
 * A "GuiElement" node: an integer GuiType, a Name attribute and an ordered list of GuiValue
 * children. It is written both as XML through the binding handlers and through Externalizable, and
 * the two paths must keep the same fields.
 */
public class GuiElement_Element 
    extends GXXmlbindAbstractElement
	implements Externalizable
{
    private static final long serialVersionUID = 1L;
    private static String m__classname =  "GuiElement";

    private static Vector m_contentGetMethods = new Vector();
    
    /** Default constructor, used when de-serializing using the 'new' operator.
     */
    public GuiElement_Element()
    {
    }

    /** Debug mode constructor - initializes the class with random data
     */
    public GuiElement_Element(boolean isTest)
    {
	    // The random-data constructor refuses to run unless the caller passes true, so production
	    // code cannot fill an element with random values by mistake.
	    if (!isTest)
	    {
	        throw new IllegalArgumentException("Called debug ctor not in test context!");
	    }
	
	    GXRandom randomizer = GXRandom.instance();
	    if (randomizer.nextBoolean())
	    {
	        // nextInt(3) + 1 gives 1, 2 or 3, matching the CHECKBOX, RADIO_BUTTON and COMBOBOX
	        // constants. When the coin flip fails, GuiType keeps its default of 0.
	        switch (randomizer.nextInt(3) + 1)
	        {
	            case 1: 
	            m_GuiType = ATT_GuiType_CHECKBOX;
	            break;
	            
	            case 2: 
	            m_GuiType = ATT_GuiType_RADIO_BUTTON;
	            break;
	            
	            case 3: 
	            m_GuiType = ATT_GuiType_COMBOBOX;
	            break;
	            
	        }
	    }
	    if (randomizer.nextBoolean())
	    {
	        //generate a printable string (no control characters) of length randomizer.nextInt(50)
	        m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
	    }
	    // generate a vector containing GuiValue elements
	    if (randomizer.nextBoolean())
	    {
	        // Between 1 and 4 children are added, so a list filled by this branch is never empty.
	        int count = randomizer.nextInt(4) + 1;
	        for (int i = 0; i < count; i++)
	        {
	            addGuiValue(new GuiValue_Element(true));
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
	    if (!(other instanceof GuiElement_Element))
        {
            return false;
        }
        
        GuiElement_Element otherElement = (GuiElement_Element)other;
        // The sizes are compared first. This lets the paired walk below run on this list's
        // enumeration alone, because the other list cannot run out early.
        if (m_GuiValue_List.size() != otherElement.m_GuiValue_List.size())
        {
            return false;
        }
        
        Enumeration elementsEnumeration = m_GuiValue_List.elements();
        Enumeration otherElementsEnumeration = otherElement.m_GuiValue_List.elements();
        while(elementsEnumeration.hasMoreElements())
        {
            // Children are compared in order, so two lists that hold the same values in a
            // different order are not equal. A null child here would throw a NullPointerException.
            if (!(elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement())))
            {
                return false;
            }
        }
        
        // getName() maps null to "", so a null Name and an empty Name compare as equal. equals is
        // overridden without hashCode, so equal elements may hash differently.
        return getGuiType() == otherElement.getGuiType()
            && getName().equals(otherElement.getName());
    }
    
    /** Returns a cloned instance of the current object. Depending on the clone type specified, the repeating items on the copy are created by value. */          
    public GuiElement_Element clone(boolean isDeep)
    {
        // The copy is made through the setters. Because getName() is used, a null Name becomes ""
        // in the clone.
        GuiElement_Element out = new GuiElement_Element();
        out.setGuiType(getGuiType());
        out.setName(getName());
        
        if (m_GuiValue_List != null)
        {
            Enumeration GuiValue = m_GuiValue_List.elements();
            while(GuiValue.hasMoreElements())
            {
                    GuiValue_Element curr = (GuiValue_Element)GuiValue.nextElement();
                    // Null children are dropped, so a clone can hold fewer children than the
                    // source. In that case the clone is not equals() to the source.
                    if (curr != null)
                    {
                        if (isDeep)
                         {
                            out.addGuiValue( curr.clone(true));
                         }
                        else
                        {
                            // A shallow clone shares the same GuiValue_Element instances, so
                            // changing a child in one element also changes it in the other.
                            out.addGuiValue( curr);
                        }
                    }
            }
        }
        
        return out;
    }

	/** Serializes the object's internal data using the serialization handler provided.
	 * This implementation is the one that handles the 'GuiElement' element data.
     * 'GuiElement' is a 'ComplexType'.
	 * @param serializationHandler - The serialization handler to be used. Override to customize.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws IOException
	{
	// Attribute names here must match the ones read back in readObjectData. The "" argument is the
	// same default the reader falls back to.
	serializationHandler.writeIntAttribute("GuiType",m_GuiType);
	serializationHandler.writeStringAttribute("Name",m_Name,"");
	serializationHandler.writeChildrenVector("GuiValue", m_GuiValue_List);
	}     
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput outStream)
		throws IOException
	{
	    // The field order must match readExternal exactly: GuiType, then Name, then the list.
	    outStream.writeInt(m_GuiType);
	    safeWriteString(outStream, m_Name);
	    safeWriteElementList(outStream, m_GuiValue_List);
	}
	
	/** De-serializes object's internal data using the de-serialization handler provided.
	 * This implementation is the one that handles the 'GuiElement' element data.
	 * 'GuiElement' is a 'ComplexType'. 
	 * @param deserializationHandler - the deserialization handler to be used. Override to customize.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException     	
	{
		// A missing GuiType attribute reads back as 0, the declared default.
		m_GuiType = deserializationHandler.readIntAttribute("GuiType",0);
		m_Name = deserializationHandler.readStringAttribute("Name","");
		// The list is replaced by whatever the handler returns, not merged into the existing one.
		m_GuiValue_List = deserializationHandler.readChildrenVector("GuiValue", com.norsaro.applinx.common.message.session.response_element.GuiValue_Element.class);
	}
	
	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput inStream)
		throws IOException, ClassNotFoundException
	{
	    // These reads must stay in the same order and use the same types as writeExternal, or the
	    // stream falls out of step.
	    m_GuiType = inStream.readInt();
	    m_Name = safeReadString(inStream);
	    m_GuiValue_List = safeReadElementList(inStream, com.norsaro.applinx.common.message.session.response_element.GuiValue_Element.class);
	}
	     
	/** Dumps the object as tab-indented text, one attribute per line, followed by its child elements. 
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
    stringBuf.append("GuiElement\n");
    // Attribute lines and children are indented one tab deeper than the header. For example, depth
    // 1 puts the header at one tab and "GuiType = 2" at two tabs.
    ++depth;
    
    for (int i = 0; i < depth; i++)
    {
    stringBuf.append("\t");
    }
    stringBuf.append("GuiType = " + getGuiType() + "\n");
    for (int i = 0; i < depth; i++)
    {
    stringBuf.append("\t");
    }
    stringBuf.append("Name = " + getName() + "\n");
    Enumeration elementsEnumeration = m_GuiValue_List.elements();
    while(elementsEnumeration.hasMoreElements())
        {
            GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
            // Each child renders itself, so the indentation grows one level per nesting.
            stringBuf.append(innerElement.toString(depth));
        }
    return stringBuf.toString();
    }
	
	// ATTRIBUTE 'GuiType'
    private int m_GuiType = 0;
    public int getGuiType()
    {
        return m_GuiType;
    }
    public void setGuiType(int GuiType)
    {
        m_GuiType = GuiType;
    }
    /** Enumeration of the attribute 'GuiType''' possible values */
    public static final int ATT_GuiType_CHECKBOX = 1;
    public static final int ATT_GuiType_RADIO_BUTTON = 2;
    public static final int ATT_GuiType_COMBOBOX = 3;
    /** Definition of the attribute 'GuiType' default value */
    public static final int ATT_DEF_VALUES_TABLE_GuiType = 0;
	//
	// ATTRIBUTE 'Name'
	//
    private String m_Name = null;
    /**
     * A null or empty Name is returned as "", so this getter never returns null.
     */
    public String getName()
    {
        if ((m_Name == null) || (m_Name.length() == 0))
        {
            return ATT_DEF_VALUES_TABLE_Name;
        }
        else
        {
            return m_Name;
        }
    }
    public void setName(String Name)
    {
        m_Name = Name;
    }
    /** Definition of the attribute 'Name' default value */
    public static final String ATT_DEF_VALUES_TABLE_Name = "";
	
	// ELEMENT: 'GuiValue'
    private Vector m_GuiValue_List = new Vector();
    
    static
    {
        try
        {
            // The getter is looked up once, when the class loads. If the lookup fails, the
            // exception is swallowed and the list of content getters stays empty.
            m_contentGetMethods.addElement( GuiElement_Element.class.getMethod("getGuiValue_List", new Class[0] ) );
                        
            
        }
        catch(Exception e){}
    }
    
    /** Convenience getter. Returns the GuiValue content for which  the Original_Value attribute GuiElementfed as a parameter is equal to.
    *   If such an element is not found, it returns null.
    **/
    public GuiValue_Element getGuiValueByOriginalValue(String key)
    {
        int i = getIndexOfGuiValueByOriginalValue(key);
        if (i >= 0)            
        {
            return getGuiValueAt(i);        
        }
        
        return null;
    }
    
    /** Convenience getter. Returns the index of the  GuiValue content for which  the Original_Value attribute GuiElementfed as a parameter is equal to.
    *   If such an element is not found, it returns -1.
    **/
    public int getIndexOfGuiValueByOriginalValue(String key)
    {
        // i starts at -1 and is incremented before each test, so it holds the zero-based position
        // of the current child. Only the first match is returned.
        Enumeration elements = getGuiValue_List();
        int i = -1;
        while (elements.hasMoreElements())
        {
            ++i;
            GuiValue_Element GuiValue = (GuiValue_Element)elements.nextElement();
            // The child's getter never returns null, but a null key never matches. A null child in
            // the list would throw here.
            if (GuiValue.getOriginalValue().equals(key))
            {
                return i;
            }
        }
        
        return -1;
    }
    
    /** Convenience remover. Removes the GuiValue content for which  the Original_Value attribute GuiElementfed as a parameter is equal to.
    */
    public void removeGuiValueByOriginalValue(String key)
    {
        // Only the first matching child is removed. Any duplicates stay in the list.
        int i = getIndexOfGuiValueByOriginalValue(key);        
        if (i >= 0)
        {
            removeGuiValueAt(i);            
        }
    }
    
    /** Convenience getter. Returns the GuiValue content for which  the Original_Value attribute GuiElementfed as a parameter is equal to, ignoring case.
    *   If such an element is not found, it returns null.
    **/
    public GuiValue_Element getGuiValueByOriginalValueIgnoreCase(String key)
    {
        int i = getIndexOfGuiValueByOriginalValueIgnoreCase(key);
        if (i >= 0) 
        {
            return getGuiValueAt(i);
        }
        
        return null;
    }
    
    /** Convenience getter. Returns the index of the  GuiValue content for which  the Original_Value attribute GuiElementfed as a parameter is equal to, ignoring case.
    *   If such an element is not found, it returns -1.
    **/
    public int getIndexOfGuiValueByOriginalValueIgnoreCase(String key)
    {
        Enumeration elements = getGuiValue_List();
        int i = -1;
        while (elements.hasMoreElements())
        {
            ++i;
            GuiValue_Element GuiValue = (GuiValue_Element)elements.nextElement();
            // The case-insensitive lookup also returns only the first child that matches.
            if (GuiValue.getOriginalValue().equalsIgnoreCase(key))
            {
                return i;
            }
        }
        
        return -1;        
    }
    
    /** Convenience remover. Removes the GuiValue content for which  the Original_Value attribute GuiElementfed as a parameter is equal to, ignoring case.
    */
    public void removeGuiValueByOriginalValueIgnoreCase(String key)
    {
        int i = getIndexOfGuiValueByOriginalValueIgnoreCase(key);
        if (i >= 0)
        {            
            removeGuiValueAt(i);            
        }        
    }
    
    /** Convenience getter. Returns the GuiValue content for which  the Display_Value attribute GuiElementfed as a parameter is equal to.
    *   If such an element is not found, it returns null.
    **/
    public GuiValue_Element getGuiValueByDisplayValue(String key)
    {
        int i = getIndexOfGuiValueByDisplayValue(key);
        if (i >= 0)            
        {
            return getGuiValueAt(i);        
        }
        
        return null;
    }
    
    /** Convenience getter. Returns the index of the  GuiValue content for which  the Display_Value attribute GuiElementfed as a parameter is equal to.
    *   If such an element is not found, it returns -1.
    **/
    public int getIndexOfGuiValueByDisplayValue(String key)
    {
        Enumeration elements = getGuiValue_List();
        int i = -1;
        while (elements.hasMoreElements())
        {
            ++i;
            GuiValue_Element GuiValue = (GuiValue_Element)elements.nextElement();
            // Matching is on the display value. A child whose display value is empty matches the
            // key "".
            if (GuiValue.getDisplayValue().equals(key))
            {
                return i;
            }
        }
        
        return -1;
    }
    
    /** Convenience remover. Removes the GuiValue content for which  the Display_Value attribute GuiElementfed as a parameter is equal to.
    */
    public void removeGuiValueByDisplayValue(String key)
    {
        int i = getIndexOfGuiValueByDisplayValue(key);        
        if (i >= 0)
        {
            removeGuiValueAt(i);            
        }
    }
    
    /** Convenience getter. Returns the GuiValue content for which  the Display_Value attribute GuiElementfed as a parameter is equal to, ignoring case.
    *   If such an element is not found, it returns null.
    **/
    public GuiValue_Element getGuiValueByDisplayValueIgnoreCase(String key)
    {
        int i = getIndexOfGuiValueByDisplayValueIgnoreCase(key);
        if (i >= 0) 
        {
            return getGuiValueAt(i);
        }
        
        return null;
    }
    
    /** Convenience getter. Returns the index of the  GuiValue content for which  the Display_Value attribute GuiElementfed as a parameter is equal to, ignoring case.
    *   If such an element is not found, it returns -1.
    **/
    public int getIndexOfGuiValueByDisplayValueIgnoreCase(String key)
    {
        Enumeration elements = getGuiValue_List();
        int i = -1;
        while (elements.hasMoreElements())
        {
            ++i;
            GuiValue_Element GuiValue = (GuiValue_Element)elements.nextElement();
            if (GuiValue.getDisplayValue().equalsIgnoreCase(key))
            {
                return i;
            }
        }
        
        return -1;        
    }
    
    /** Convenience remover. Removes the GuiValue content for which  the Display_Value attribute GuiElementfed as a parameter is equal to, ignoring case.
    */
    public void removeGuiValueByDisplayValueIgnoreCase(String key)
    {
        int i = getIndexOfGuiValueByDisplayValueIgnoreCase(key);
        if (i >= 0)
        {            
            removeGuiValueAt(i);            
        }        
    }  
    
    /** Returns an enumaration containing all the GuiValue elements in the vector */
    public Enumeration getGuiValue_List()
    {
        return m_GuiValue_List.elements();
    }

    public GuiValue_Element getGuiValueAt(int index)
    {
        // An index outside 0..count-1 throws ArrayIndexOutOfBoundsException.
        return (GuiValue_Element)m_GuiValue_List.elementAt(index);
    }

    public void removeGuiValueAt(int index)
    {
        m_GuiValue_List.removeElementAt(index);
        return;
    }

    public void removeAllGuiValue()
    {
        m_GuiValue_List.removeAllElements();
        return;
    }
    
    public void setGuiValueAt(int index, GuiValue_Element GuiValue)
    {
        m_GuiValue_List.setElementAt(GuiValue, index);
        return;
    }
    
    public void insertGuiValueAt(int index, GuiValue_Element GuiValue)
    {
        m_GuiValue_List.insertElementAt(GuiValue, index);
        return;
    }

    /**
     * Returns the new count, not the index of the added child. The child's index is the returned
     * value minus 1.
     */
    public int addGuiValue(GuiValue_Element GuiValue)
    {
        m_GuiValue_List.addElement(GuiValue);
        return getGuiValueCount();
    }

    public int getGuiValueCount()
    {
        return m_GuiValue_List.size();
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
