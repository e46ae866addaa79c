/*
 * Holds three optional user-count strings, Idle, Active and Processing, as one XML-bound element.
 * They move by two paths: writeObjectData/readObjectData pass them to the XML handlers by
 * attribute name, and writeExternal/readExternal pass them to Java externalization by position.
 * Each getter turns a null or zero-length field into its default constant. equals, clone and
 * toString all read through those getters, so an unset field and an empty one behave the same
 * there. The setters store values unchanged.
 */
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

public class UsersNumber_Element extends GXXmlbindAbstractElement
                implements
                        Externalizable
{
    /**
     * Java serialization checks this value when an externalized instance is read back, so streams
     * written under another value are rejected.
     */
    private static final long serialVersionUID = 1L;
     /**
      * Tag name returned by ___get_XmlElementName.
      */
     private static String m__classname = "UsersNumber";
     /**
      * Shared by all instances; nothing in this class adds to it, so ___getContentGetMethods
      * yields an empty enumeration.
      */
     private static Vector  	m_contentGetMethods = new Vector();
    // Zero ctor must be provided!
    public UsersNumber_Element()
    {
    }


   // used for automatic unit testing
   public UsersNumber_Element( boolean isTest ) 
   {
      // Passing false fails at once, so only an explicit true reaches the random filling below.
      if(!isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }

      GXRandom randomizer = GXRandom.instance();
      // nextBoolean decides, for each attribute on its own, whether it stays null or gets a random
      // printable string whose length comes from nextInt(50).
      if( randomizer.nextBoolean() )      m_Idle = randomizer.nextPrintableString(randomizer.nextInt(50) );
      if( randomizer.nextBoolean() )      m_Active = randomizer.nextPrintableString(randomizer.nextInt(50) );
      if( randomizer.nextBoolean() )      m_Processing = randomizer.nextPrintableString(randomizer.nextInt(50) );

   }
    

    /**
     * Compares the attributes in order through the getters, so a null field matches a zero-length
     * one. Any object that is not a UsersNumber_Element, null included, is unequal.
     */
    public boolean equals(Object other)
    {
       if( !(other instanceof UsersNumber_Element) )
          return false;

       UsersNumber_Element otherElement = (UsersNumber_Element)other;

       // Compare all attributes, one after another
       if( ! getIdle().equals(otherElement.getIdle())  )
       { 
          return false; 
       }

       if( ! getActive().equals(otherElement.getActive())  )
       { 
          return false; 
       }

       if( ! getProcessing().equals(otherElement.getProcessing())  )
       { 
          return false; 
       }


       return true;                     
    }

    /**
     * isDeep changes nothing here because only strings are copied. Values pass through the
     * getters, so a null field arrives in the copy as the default constant, not as null.
     */
    public UsersNumber_Element clone (boolean isDeep) 
    {
       UsersNumber_Element out = new UsersNumber_Element();
       // Copy all attributes, and content
       out.setIdle( getIdle() );
       out.setActive( getActive() );
       out.setProcessing( getProcessing() );

       return out;
    }



    /**
     * Passes the raw field, which may be null, with its default constant; readObjectData hands the
     * handler the same constant for each name.
     */
    public void writeObjectData( GXISerializationHandler serializationHandler ) throws IOException
    {
        // Write all attributes, one after another
        serializationHandler.writeStringAttribute( "Idle", m_Idle, ATT_DEF_VALUES_TABLE_Idle );
        serializationHandler.writeStringAttribute( "Active", m_Active, ATT_DEF_VALUES_TABLE_Active );
        serializationHandler.writeStringAttribute( "Processing", m_Processing, ATT_DEF_VALUES_TABLE_Processing );
    }

    /**
     * Writes the raw fields in the fixed order Idle, Active, Processing; readExternal reads in
     * this order, and swapping two calls on one side would put values in the wrong fields.
     */
    public void writeExternal( ObjectOutput outStream ) throws IOException
    {
        safeWriteString(outStream, m_Idle);
        safeWriteString(outStream, m_Active);
        safeWriteString(outStream, m_Processing);
    }

    /**
     * Attributes are looked up by name, so unlike readExternal the order of these calls does not
     * matter.
     */
    public void readObjectData( GXIDeserializationHandler deserializationHandler ) throws IOException
    {
        // Read all attributes, one after another
        m_Idle = deserializationHandler.readStringAttribute( "Idle", ATT_DEF_VALUES_TABLE_Idle );
        m_Active = deserializationHandler.readStringAttribute( "Active", ATT_DEF_VALUES_TABLE_Active );
        m_Processing = deserializationHandler.readStringAttribute( "Processing", ATT_DEF_VALUES_TABLE_Processing );
    }

    public void readExternal( ObjectInput inStream ) throws IOException, ClassNotFoundException
    {
        m_Idle = safeReadString(inStream);
        m_Active = safeReadString(inStream);
        m_Processing = safeReadString(inStream);
    }

    /**
     * The tag line gets depth tabs and each attribute line one more. For depth 1 the output is one
     * tab and "UsersNumber", then lines of two tabs followed by "Idle = " and the getter's value.
     */
    public String toString(int depth)
    {
        StringBuffer stringBuf = new StringBuffer();
        for ( int i = 0; i < depth; ++i )
            stringBuf.append("\t");
        stringBuf.append( "UsersNumber\n" );

        ++depth;
        for ( int i = 0; i < depth; ++i )
            stringBuf.append("\t");
        stringBuf.append( "Idle = " + getIdle() + "\n" );
        for ( int i = 0; i < depth; ++i )
            stringBuf.append("\t");
        stringBuf.append( "Active = " + getActive() + "\n" );
        for ( int i = 0; i < depth; ++i )
            stringBuf.append("\t");
        stringBuf.append( "Processing = " + getProcessing() + "\n" );


        return stringBuf.toString();
    }

    // Attribute: Idle
    private String m_Idle = null;
    public static final String ATT_DEF_VALUES_TABLE_Idle = "";
    
    /**
     * Returns the default constant when the field is null or has length zero, otherwise the stored
     * string.
     */
    public String getIdle ( ) 
    {
        if( m_Idle == null || 
            m_Idle.length() == 0 )
        { 
             return ATT_DEF_VALUES_TABLE_Idle; 
        }
        else
        {
             return m_Idle;
        }
    }

    /**
     * Stores the argument as given, null included; getIdle hides null behind the default.
     */
    public void setIdle (String Idle)
    {
        m_Idle = Idle;
    }
   
    // Attribute: Active
    private String m_Active = null;
    public static final String ATT_DEF_VALUES_TABLE_Active = "";
    
    public String getActive ( ) 
    {
        if( m_Active == null || 
            m_Active.length() == 0 )
        { 
             return ATT_DEF_VALUES_TABLE_Active; 
        }
        else
        {
             return m_Active;
        }
    }

    public void setActive (String Active)
    {
        m_Active = Active;
    }
   
    // Attribute: Processing
    private String m_Processing = null;
    public static final String ATT_DEF_VALUES_TABLE_Processing = "";
    
    public String getProcessing ( ) 
    {
        if( m_Processing == null || 
            m_Processing.length() == 0 )
        { 
             return ATT_DEF_VALUES_TABLE_Processing; 
        }
        else
        {
             return m_Processing;
        }
    }

    public void setProcessing (String Processing)
    {
        m_Processing = Processing;
    }
   
    
   /**
    * Returns the XML tag name of this tag.
    * @return the local name of the Tag
    */
    public String ___get_XmlElementName() { return m__classname; }

   /**
    * Returns an enumeration of GetMethods
    * @return a list of GetMethods objects
    */
    public Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); } 

}
