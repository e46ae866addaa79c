/*
 * Carries one block of raw bytes under the tag AuthBuffer. getBinaryData turns unset content into
 * a new zero-length array. equals, clone, toString and writeExternal all read through it, so unset
 * and empty content are treated alike there. The externalized form is a four-byte length followed
 * by that many bytes. readExternal reads it back through readBytes, which checks the length and
 * grows its output only as data arrives. The XML path hands the raw field straight to and from the
 * handler.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;
import java.util.Enumeration;
import java.util.Vector;

public class AuthBuffer_Element extends GXXmlbindAbstractElement
                implements
                        Externalizable
{
    private static final long serialVersionUID = 1L;
     private static String m__classname = "AuthBuffer";
     private static Vector  	m_contentGetMethods = new Vector();
    // Zero ctor must be provided!
    public AuthBuffer_Element()
    {
    }


   // used for automatic unit testing
   public AuthBuffer_Element( boolean isTest ) 
   {
      if(!isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }

      // Content is always set here, to random bytes whose count comes from nextInt(1000).
      GXRandom randomizer = GXRandom.instance();
      // random binary content of bounded length
      m_pcdatatext = randomizer.nextBytes(randomizer.nextInt(1000));

   }
    

    /**
     * Arrays must match first in length, then byte for byte. Two elements with unset content are
     * equal because both yield zero-length arrays.
     */
    public boolean equals(Object other)
    {
       if( !(other instanceof AuthBuffer_Element) )
          return false;

       AuthBuffer_Element otherElement = (AuthBuffer_Element)other;

        if( getBinaryData().length !=  
            otherElement.getBinaryData().length )
        {
           return false;
        }

        for ( int i=0; i<getBinaryData().length;++i )
        {
            if( getBinaryData()[i] !=                   
                otherElement.getBinaryData()[i] )
            {
               return false;
            }
        }

 
       return true;                     
    }

    /**
     * A deep copy gets its own copy of the array. A shallow copy shares the array object, so
     * writing into its bytes affects both. Unset content arrives in the copy as a zero-length
     * array, not null.
     */
    public AuthBuffer_Element clone (boolean isDeep) 
    {
       AuthBuffer_Element out = new AuthBuffer_Element();
       // Copy all content
                              out.setBinaryData(isDeep ? getBinaryData().clone() : getBinaryData()); 

       return out;
    }



    public void writeObjectData( GXISerializationHandler serializationHandler ) throws IOException
    {
        // write attributes if any, and then content
       // write content properties
                              serializationHandler.writeBytesAttribute( null, m_pcdatatext );
    }

    /**
     * Unset content is written as length 0 with no bytes following.
     */
    public void writeExternal( ObjectOutput outStream ) throws IOException
    {
                 byte[] data = getBinaryData();
                 outStream.writeInt( data.length );
                 outStream.write(data);
    }

    public void readObjectData( GXIDeserializationHandler deserializationHandler ) throws IOException
    {
        // read attributes if any, and then content
       // read content properties
                              m_pcdatatext = deserializationHandler.readBytesAttribute( null, null );
    }

    /**
     * Reads the length, then exactly that many bytes; any data after them is left for the next
     * reader.
     */
    public void readExternal( ObjectInput inStream ) throws IOException, ClassNotFoundException
    {
                 int size = inStream.readInt();
                 m_pcdatatext = readBytes(inStream, size);
    }

    /**
     * Rejects a negative length with StreamCorruptedException. Bytes go through a buffer of at
     * most 8192, so a large claimed length is not allocated before its data arrives. For size
     * 20000 the loop reads 8192, 8192 and then 3616 bytes. readFully throws EOFException if the
     * stream ends short. Size 0 skips the loop and returns an empty array.
     */
    private static byte[] readBytes( ObjectInput inStream, int size ) throws IOException
    {
        if( size < 0 )
        {
            throw new StreamCorruptedException("Invalid binary content length: " + size);
        }
        byte[] chunk = new byte[Math.min(size, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = size;
        while( remaining > 0 )
        {
            int n = Math.min(remaining, chunk.length);
            inStream.readFully(chunk, 0, n);
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

   
    /**
     * Prints the length and the array's default Object string, which identifies the array instance
     * rather than showing its bytes.
     */
    public String toString(int depth)
    {
       int i = 0;
        StringBuffer stringBuf = new StringBuffer();
        for ( i = 0; i < depth; ++i )
            stringBuf.append("\t");
    
        stringBuf.append( "AuthBuffer\n" );

        ++depth;

        for ( i = 0; i < depth; ++i )
            stringBuf.append("\t");
    
        stringBuf.append( "Binary content. Length = " + 
                            getBinaryData().length + ", Ref = " + 
                            getBinaryData() +
                          "\n" );

    
        return stringBuf.toString();
    }

    // Binary Content Data
   private byte[] m_pcdatatext = null;

    /**
     * Runs once when the class loads; getBinaryData is the only content getter recorded.
     */
    static 
    {
         try
         {
            m_contentGetMethods.addElement( AuthBuffer_Element.class.getMethod( "getBinaryData" ) );
         }
         catch( Exception e  )
         {
            // Do nothing - does not actually throw
         } 
    }
  

   /**
    * Returns the stored array itself, not a copy, so callers can change its bytes in place. When
    * unset, each call returns a new empty array.
    */
   public byte[] getBinaryData()
   { 
       if( m_pcdatatext == null )
       {
           return new byte[0];
       }
       return m_pcdatatext;
   }

    /**
     * Stores the reference as given, null included.
     */
    public void setBinaryData(byte[] data)
    {
        m_pcdatatext = data;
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
