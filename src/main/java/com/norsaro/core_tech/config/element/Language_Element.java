/*
 * Holds the four int attributes of an XML element named "Language" and moves them to and from XML
 * through the serialization handlers. Three direction attributes use the constants 0 for LTR and 1
 * for RTL, while Type defaults to 9. Because the fields are primitives, there is no null state:
 * getters return the stored ints directly, and the field initializers, the ATT_DEF_VALUES_TABLE
 * constants and the readObjectData defaults all carry the same starting values. The boolean
 * constructor randomizes a subset of fields for tests.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class Language_Element extends GXXmlbindAbstractElement 
{
    private static final long serialVersionUID = 1;

    /** the xml element name that is associated to this class **/
    private static String m__classname = "Language";

    /** this table is used in order to get the content elements **/
    private static java.util.Vector m_contentGetMethods = new java.util.Vector();


    /** definition table for default values for attribute TabDirection **/
    public static final int ATT_DEF_VALUES_TABLE_TabDirection = 0;

    /** class default ctor **/
    public Language_Element()
    {

    }

    /** class default ctor used for test purposes. Creates an object with random data **/
    public Language_Element(boolean isTest)
    {
        // Only a call with true gets past this check; false throws IllegalArgumentException before
        // any field changes.
        if(isTest != true)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		
		com.norsaro.util.GXRandom randomizer=com.norsaro.util.GXRandom.instance();
		
		// When this draw is true, the switch maps nextInt(2)+1 to case 1 or 2, setting 0 (LTR) or
		// 1 (RTL). Any other value reaches default and leaves the initial 0 in place.
		// ScreenDirection and TypingDirection below follow the same pattern.
		if(randomizer.nextBoolean() == true) 
	    {
	        switch((randomizer.nextInt(2))+1)
	        {
	            case 1:
	                m_TabDirection = 0;
	                break;
	            case 2:
	                m_TabDirection = 1;
	                break;
	            default:
	                break;
	        }
	    }
        
		
		if(randomizer.nextBoolean() == true) 
	    {
	        switch((randomizer.nextInt(2))+1)
	        {
	            case 1:
	                m_ScreenDirection = 0;
	                break;
	            case 2:
	                m_ScreenDirection = 1;
	                break;
	            default:
	                break;
	        }
	    }
        
		
		if(randomizer.nextBoolean() == true) 
	    {
	        
	        // Type gets randomizer.nextInt() with no bound or switch, so unlike the direction
	        // fields it is not limited to 0 or 1.
	        m_Type = randomizer.nextInt();
	    }
        
		
		if(randomizer.nextBoolean() == true) 
	    {
	        switch((randomizer.nextInt(2))+1)
	        {
	            case 1:
	                m_TypingDirection = 0;
	                break;
	            case 2:
	                m_TypingDirection = 1;
	                break;
	            default:
	                break;
	        }
	    }
        
		
		
    }

    /** the equals method **/
    public boolean equals(Object other) 
    {
        // A null argument fails instanceof, so the result is false.
        if (!(other instanceof Language_Element)) 
        {
            return false;
        }
        Language_Element otherElement = (Language_Element)other;
        // All four attributes are compared with ==. With no null mapping involved, two elements
        // are equal exactly when their stored ints match.
        return
                
                getTabDirection() == otherElement.getTabDirection() &&
                
                getScreenDirection() == otherElement.getScreenDirection() &&
                
                getType() == otherElement.getType() &&
                
                getTypingDirection() == otherElement.getTypingDirection()
        
        ;
    }

    /** the clone method **/
    public Language_Element clone(boolean isDeep)
    {
        // Every field is an int, so copying through the setters gives a full, independent copy
        // whichever isDeep value is passed.
        Language_Element out = new Language_Element();
        
        out.setTabDirection(getTabDirection());
        
        out.setScreenDirection(getScreenDirection());
        
        out.setType(getType());
        
        out.setTypingDirection(getTypingDirection());
        
		return out;
    }


    /** writes class data using the serialization handler **/
    public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
    {
        // writeIntAttribute gets no default argument, so each value is written as stored, even
        // when it equals the default.
        serializationHandler.writeIntAttribute("TabDirection",m_TabDirection);
        serializationHandler.writeIntAttribute("ScreenDirection",m_ScreenDirection);
        serializationHandler.writeIntAttribute("Type",m_Type);
        serializationHandler.writeIntAttribute("TypingDirection",m_TypingDirection);
        
        
    }

    /** read class data using the deserialization handler **/
    public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
    {
        
        // Read defaults mirror the field initializers: 0 for the three directions and 9 for Type.
        // If the handler returns the default for a missing attribute, an element read with no
        // attributes equals a newly constructed one.
        m_TabDirection = deserializationHandler.readIntAttribute("TabDirection",0);
        
        m_ScreenDirection = deserializationHandler.readIntAttribute("ScreenDirection",0);
        
        m_Type = deserializationHandler.readIntAttribute("Type",9);
        
        m_TypingDirection = deserializationHandler.readIntAttribute("TypingDirection",0);
        
        
    }


    /** returns element print representation**/
     public String toString(int depth)
	 {
		 // With depth 0, the output is "Language\n" followed by four attribute lines, each
		 // starting with one tab.
		 StringBuffer stringBuf = new StringBuffer();
		
		for(int i=0;i<depth;i++) 
		{
			stringBuf.append("\t");
		}
		 stringBuf.append("Language\n");
         
		 //nesting added
		 depth++;

         
		 for(int i=0;i<depth;i++) 
		 {
			stringBuf.append("\t");
		 }
		stringBuf.append("TabDirection = " + getTabDirection() + "\n");
         
		for(int i=0;i<depth;i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ScreenDirection = " + getScreenDirection() + "\n");
         
		for(int i=0;i<depth;i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Type = " + getType() + "\n");
         
		for(int i=0;i<depth;i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("TypingDirection = " + getTypingDirection() + "\n");
         
		
		


		 return stringBuf.toString();
		 


	 }

    
    // TabDirection attribute values
    public static final int ATT_TabDirection_LTR =0;
    public static final int ATT_TabDirection_RTL =1;

    /**
     * Starts at 0, the LTR value. setTabDirection stores any int, not only the two constants.
     */
    private int m_TabDirection=0;

    public int getTabDirection()
    {
        return m_TabDirection;
    }


    /** set for the TabDirection attribute
    **/
    public void setTabDirection(int TabDirection)
    {
        
        
        this.m_TabDirection = TabDirection;
        
    }

    // definition table for default values for attribute ScreenDirection
    public static final int ATT_DEF_VALUES_TABLE_ScreenDirection = 0;

    // ScreenDirection attribute values
    public static final int ATT_ScreenDirection_LTR =0;
    public static final int ATT_ScreenDirection_RTL =1;

    /**
     * Starts at 0, the same value as ATT_DEF_VALUES_TABLE_ScreenDirection and
     * ATT_ScreenDirection_LTR.
     */
    private int m_ScreenDirection=0;

    public int getScreenDirection()
    {
       
           return m_ScreenDirection;
        
    }




    /** set for the ScreenDirection attribute
    **/
    public void setScreenDirection(int ScreenDirection)
    {
        
        
        this.m_ScreenDirection = ScreenDirection;
        
    }

    // definition table for default values for attribute Type
    public static final int ATT_DEF_VALUES_TABLE_Type = 9;

    /**
     * Starts at 9, the same value as ATT_DEF_VALUES_TABLE_Type and the readObjectData default. No
     * named constants exist for Type values.
     */
    private int m_Type=9;

    public int getType()
    {
         
           return m_Type;
        
    }




    /** set for the Type attribute
    **/
    public void setType(int Type)
    {
        
        
        this.m_Type = Type;
        
    }

    // definition table for default values for attribute TypingDirection
    public static final int ATT_DEF_VALUES_TABLE_TypingDirection = 0;

    // TypingDirection attribute values
    public static final int ATT_TypingDirection_LTR =0;
    public static final int ATT_TypingDirection_RTL =1;

    /**
     * Starts at 0 (LTR), which matches the readObjectData default for TypingDirection.
     */
    private int m_TypingDirection=0;

    public int getTypingDirection()
    {
        return m_TypingDirection;
    }


    /** set for the TypingDirection attribute
    **/
    public void setTypingDirection(int TypingDirection)
    {
        
        
        this.m_TypingDirection = TypingDirection;
        
    }


    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    /**
     * Enumerates the static m_contentGetMethods vector shared by all instances. Nothing in this
     * class adds to it.
     */
    public java.util.Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }
}
