/*
 * Holds a single optional string attribute, UId, under the tag AuthSubject. getUId turns a null or
 * zero-length field into its default constant. equals, clone and toString read through getUId, so
 * unset and empty values compare equal and print alike. The XML handler path reads and writes the
 * field by name, while externalization writes and reads it as a single string.
 */
package com.norsaro.applinx.common.message.session.request_element;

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

public class AuthSubject_Element extends GXXmlbindAbstractElement
                implements
                        Externalizable
{
    /**
     * Externalized streams written under another value are rejected on read.
     */
    private static final long serialVersionUID = 2L;
     private static String m__classname = "AuthSubject";
     /**
      * Shared by all instances; nothing in this class adds to it, so ___getContentGetMethods
      * yields an empty enumeration.
      */
     private static Vector  	m_contentGetMethods = new Vector();
    // Zero ctor must be provided!
    public AuthSubject_Element()
    {
    }


   // used for automatic unit testing
   public AuthSubject_Element( boolean isTest ) 
   {
      if(!isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }

      GXRandom randomizer = GXRandom.instance();
      // nextBoolean decides whether UId stays null or gets a random printable string whose length
      // comes from nextInt(50).
      if( randomizer.nextBoolean() )      m_UId = randomizer.nextPrintableString(randomizer.nextInt(50) );

   }
    

    /**
     * Compares through getUId, so null matches a zero-length value; any object of another type,
     * null included, is unequal.
     */
    public boolean equals(Object other)
    {
       if( !(other instanceof AuthSubject_Element) )
          return false;

       AuthSubject_Element otherElement = (AuthSubject_Element)other;

       // Compare all attributes, one after another
       if( ! getUId().equals(otherElement.getUId())  )
       { 
          return false; 
       }


       return true;                     
    }

    /**
     * isDeep changes nothing because only a string is copied. A null UId reaches the copy as the
     * default constant.
     */
    public AuthSubject_Element clone (boolean isDeep) 
    {
       AuthSubject_Element out = new AuthSubject_Element();
       // Copy all attributes, and content
       out.setUId( getUId() );

       return out;
    }



    /**
     * Passes the raw field, possibly null, with the same default constant that readObjectData
     * passes.
     */
    public void writeObjectData( GXISerializationHandler serializationHandler ) throws IOException
    {
        // Write all attributes, one after another
        serializationHandler.writeStringAttribute( "UId", m_UId, ATT_DEF_VALUES_TABLE_UId );
    }

    public void writeExternal( ObjectOutput outStream ) throws IOException
    {
        safeWriteString(outStream, m_UId);
    }

    public void readObjectData( GXIDeserializationHandler deserializationHandler ) throws IOException
    {
        // Read all attributes, one after another
        m_UId = deserializationHandler.readStringAttribute( "UId", ATT_DEF_VALUES_TABLE_UId );
    }

    public void readExternal( ObjectInput inStream ) throws IOException, ClassNotFoundException
    {
        m_UId = safeReadString(inStream);
    }

    /**
     * For depth 0 the output is "AuthSubject", then a line of one tab, "UId = " and the getter's
     * value.
     */
    public String toString(int depth)
    {
        StringBuffer stringBuf = new StringBuffer();
        for ( int i = 0; i < depth; ++i )
            stringBuf.append("\t");
        stringBuf.append( "AuthSubject\n" );

        ++depth;
        for ( int i = 0; i < depth; ++i )
            stringBuf.append("\t");
        stringBuf.append( "UId = " + getUId() + "\n" );


        return stringBuf.toString();
    }

    // Attribute: UId
    private String m_UId = null;
    public static final String ATT_DEF_VALUES_TABLE_UId = "";
    
    /**
     * Returns the default constant when the field is null or has length zero, otherwise the stored
     * string.
     */
    public String getUId ( ) 
    {
        if( m_UId == null || 
            m_UId.length() == 0 )
        { 
             return ATT_DEF_VALUES_TABLE_UId; 
        }
        else
        {
             return m_UId;
        }
    }

    public void setUId (String UId)
    {
        m_UId = UId;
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
