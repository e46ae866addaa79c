/*
 * Bundles an authentication step: an int AuthState, a string ModuleName, and two optional child
 * elements, AuthBuffer with raw bytes and AuthSubject with a UId. Attributes and children go
 * through the XML handler by name and through externalization by fixed position. On both paths,
 * reading replaces all four fields. Plain getters return children as stored, possibly null. The
 * add and convenience methods create an empty child on demand and keep it, so even a read through
 * them can attach a child. equals and clone handle absent children on each side. A static block
 * records the two child getters as content getters.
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

public class Authentication_Element extends GXXmlbindAbstractElement
                implements
                        Externalizable
{
    /**
     * Externalized streams written under another value are rejected on read.
     */
    private static final long serialVersionUID = 2L;
     private static String m__classname = "Authentication";
     private static Vector  	m_contentGetMethods = new Vector();
    // Zero ctor must be provided!
    public Authentication_Element()
    {
    }


   // used for automatic unit testing
   public Authentication_Element( boolean isTest ) 
   {
      if(!isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }

      GXRandom randomizer = GXRandom.instance();
      // Each of the four fields is set or left at its default on its own nextBoolean. The children
      // come from their own test constructors, so nesting stays random.
      if( randomizer.nextBoolean() )      m_AuthState = randomizer.nextInt();
      if( randomizer.nextBoolean() )      m_ModuleName = randomizer.nextPrintableString(randomizer.nextInt(50) );
      if( randomizer.nextBoolean() )      m_AuthBuffer = new AuthBuffer_Element(true);
      if( randomizer.nextBoolean() )      m_AuthSubject = new AuthSubject_Element(true);

   }
    

    /**
     * AuthState is compared as an int. ModuleName goes through its getter, so null matches a
     * zero-length value. Each child must be absent on both sides or equal by its own equals; one
     * side null and the other present is unequal.
     */
    public boolean equals(Object other)
    {
       if( !(other instanceof Authentication_Element) )
          return false;

       Authentication_Element otherElement = (Authentication_Element)other;

       // Compare all attributes, one after another
       if( getAuthState() != otherElement.getAuthState() )
       { 
          return false; 
       }

       if( ! getModuleName().equals(otherElement.getModuleName())  )
       { 
          return false; 
       }


       if( getAuthBuffer() == null ?
           otherElement.getAuthBuffer() != null :
           !(getAuthBuffer().equals(otherElement.getAuthBuffer())) 
         )
      {
          return false;
      }

       if( getAuthSubject() == null ?
           otherElement.getAuthSubject() != null :
           !(getAuthSubject().equals(otherElement.getAuthSubject())) 
         )
      {
          return false;
      }


 
       return true;                     
    }

    /**
     * Attributes are copied by value through the getters. A shallow copy shares both child objects
     * with the source. A deep copy clones each child that is present and leaves absent ones null.
     */
    public Authentication_Element clone (boolean isDeep) 
    {
       Authentication_Element out = new Authentication_Element();
       // Copy all attributes, and content
       out.setAuthState( getAuthState() );
       out.setModuleName( getModuleName() );

                   if( isDeep ) 
            {
               if(m_AuthBuffer != null )
                  out.setAuthBuffer( m_AuthBuffer.clone(true) ); 
            }
            else
            {
                out.setAuthBuffer( m_AuthBuffer );
            }
        
                   if( isDeep ) 
            {
               if(m_AuthSubject != null )
                  out.setAuthSubject( m_AuthSubject.clone(true) ); 
            }
            else
            {
                out.setAuthSubject( m_AuthSubject );
            }
        
        
       return out;
    }



    /**
     * Passes the children even when null; readObjectData looks each part up by the same name.
     */
    public void writeObjectData( GXISerializationHandler serializationHandler ) throws IOException
    {
        // Write all attributes, one after another
        serializationHandler.writeIntAttribute( "AuthState", m_AuthState );
        serializationHandler.writeStringAttribute( "ModuleName", m_ModuleName, ATT_DEF_VALUES_TABLE_ModuleName );
       // write content properties
                              serializationHandler.writeChildObject( "AuthBuffer", m_AuthBuffer );
                     serializationHandler.writeChildObject( "AuthSubject", m_AuthSubject );
    }

    /**
     * The order int, ModuleName, AuthBuffer, AuthSubject fixes the externalized layout.
     * readExternal follows the same order, and swapping two steps on one side would misread the
     * stream.
     */
    public void writeExternal( ObjectOutput outStream ) throws IOException
    {
        outStream.writeInt( m_AuthState );
        safeWriteString(outStream, m_ModuleName);
                       safeWriteElement( outStream, m_AuthBuffer );
                       safeWriteElement( outStream, m_AuthSubject );
    }

    /**
     * Passes 0 as the AuthState default, the same value as ATT_DEF_VALUES_TABLE_AuthState.
     */
    public void readObjectData( GXIDeserializationHandler deserializationHandler ) throws IOException
    {
        // Read all attributes, one after another
        m_AuthState = deserializationHandler.readIntAttribute( "AuthState", 0);
        m_ModuleName = deserializationHandler.readStringAttribute( "ModuleName", ATT_DEF_VALUES_TABLE_ModuleName );
       // read content properties
                              m_AuthBuffer = (AuthBuffer_Element)deserializationHandler.readChildObject( "AuthBuffer", AuthBuffer_Element.class );
                     m_AuthSubject = (AuthSubject_Element)deserializationHandler.readChildObject( "AuthSubject", AuthSubject_Element.class );
    }

    public void readExternal( ObjectInput inStream ) throws IOException, ClassNotFoundException
    {
        m_AuthState = inStream.readInt();
        m_ModuleName = safeReadString(inStream);
                       m_AuthBuffer = (AuthBuffer_Element)safeReadElement( inStream, AuthBuffer_Element.class);
                       m_AuthSubject = (AuthSubject_Element)safeReadElement( inStream, AuthSubject_Element.class);
    }

   
    /**
     * Attributes print one level deeper than the tag line. Each child prints at that same depth
     * through its own toString, and only when present.
     */
    public String toString(int depth)
    {
        StringBuffer stringBuf = new StringBuffer();
        for ( int i = 0; i < depth; ++i )
            stringBuf.append("\t");
        stringBuf.append( "Authentication\n" );

        ++depth;
        for ( int i = 0; i < depth; ++i )
            stringBuf.append("\t");
        stringBuf.append( "AuthState = " + getAuthState() + "\n" );
        for ( int i = 0; i < depth; ++i )
            stringBuf.append("\t");
        stringBuf.append( "ModuleName = " + getModuleName() + "\n" );

               if( getAuthBuffer() != null )
            stringBuf.append( getAuthBuffer().toString(depth) );
    	
               if( getAuthSubject() != null )
            stringBuf.append( getAuthSubject().toString(depth) );
    	
    

        return stringBuf.toString();
    }

    // Attribute: AuthState
    private int m_AuthState = 0;    
    public static final int ATT_DEF_VALUES_TABLE_AuthState = 0;

    /**
     * Unlike the string getters there is no default substitution; the field starts at 0.
     */
    public int getAuthState ( ) 
    {
        return m_AuthState;
    }

    public void setAuthState (int AuthState)
    {
        m_AuthState = AuthState;
    }   
    // Attribute: ModuleName
    private String m_ModuleName = null;
    public static final String ATT_DEF_VALUES_TABLE_ModuleName = "";
    
    /**
     * Returns the default constant when the field is null or has length zero, otherwise the stored
     * string.
     */
    public String getModuleName ( ) 
    {
        if( m_ModuleName == null || 
            m_ModuleName.length() == 0 )
        { 
             return ATT_DEF_VALUES_TABLE_ModuleName; 
        }
        else
        {
             return m_ModuleName;
        }
    }

    public void setModuleName (String ModuleName)
    {
        m_ModuleName = ModuleName;
    }
   

    // Child Element AuthBuffer
    private AuthBuffer_Element m_AuthBuffer;
    
    public void setAuthBuffer(AuthBuffer_Element AuthBuffer)
    {
        m_AuthBuffer = AuthBuffer;
    }

    public AuthBuffer_Element getAuthBuffer()
    {
        return m_AuthBuffer; 
    }
    
    /**
     * Creates an empty AuthBuffer_Element on the first call and keeps it, so later calls return
     * the same child.
     */
    public AuthBuffer_Element addAuthBuffer( )
    {
        if( getAuthBuffer() == null )
        {
           setAuthBuffer( new AuthBuffer_Element() );
        }
        return m_AuthBuffer;
    }

    /**
     * Even this read goes through addAuthBuffer. On an element without a buffer it returns a
     * zero-length array and leaves an empty child attached, so getAuthBuffer is no longer null.
     * equals against an element with no buffer then fails, and the child is written on
     * serialization.
     */
    public byte[] getAuthBufferBinaryData()
    {
        return addAuthBuffer().getBinaryData();
    }

    /**
     * Creates the child first if absent, then stores the array reference in it.
     */
    public void setAuthBufferBinaryData(byte[] data)
    {
        addAuthBuffer().setBinaryData(data);
    }
    
    // Child Element AuthSubject
    private AuthSubject_Element m_AuthSubject;

    /**
     * Runs once when the class loads and records getAuthBuffer, then getAuthSubject, in that
     * order.
     */
    static 
    {
         try
         {
            m_contentGetMethods.addElement( Authentication_Element.class.getMethod( "getAuthBuffer" ) );
         }
         catch( Exception e  )
         {
            // Do nothing - does not actually throw
         } 
         try
         {
            m_contentGetMethods.addElement( Authentication_Element.class.getMethod( "getAuthSubject" ) );
         }
         catch( Exception e  )
         {
            // Do nothing - does not actually throw
         } 
    }
    
    public void setAuthSubject(AuthSubject_Element AuthSubject)
    {
        m_AuthSubject = AuthSubject;
    }

    public AuthSubject_Element getAuthSubject()
    {
        return m_AuthSubject; 
    }
    
    /**
     * Creates an empty AuthSubject_Element on the first call and keeps it for later calls.
     */
    public AuthSubject_Element addAuthSubject( )
    {
        if( getAuthSubject() == null )
        {
           setAuthSubject( new AuthSubject_Element() );
        }
        return m_AuthSubject;
    }

    public void setAuthSubjectUId(String UId)
    {
        addAuthSubject().setUId(UId);
    }

    /**
     * Like getAuthBufferBinaryData, a read that attaches an empty AuthSubject when none exists,
     * then returns its UId through getUId.
     */
    public String getAuthSubjectUId()
    {
        return addAuthSubject().getUId();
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
