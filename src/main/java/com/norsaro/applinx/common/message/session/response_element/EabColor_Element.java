/*
 * Wraps one byte array as the body of the EabColor element. It carries that array through the XML
 * binding handler's bytes-attribute methods, or through externalization as an int length followed
 * by the bytes. getBinaryData turns an unset array into an empty one, and equals, writeExternal
 * and toString all read through it, so null and zero-length data act alike there. A static vector
 * with the reflected getBinaryData getter is shared by all instances.
 */
package com.norsaro.applinx.common.message.session.response_element;

public class EabColor_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable
{
   private static final long serialVersionUID = 1L;
   private static String m__classname = "EabColor";
   private static java.util.Vector m_contentGetMethods = new java.util.Vector();

   /** Default Constructor */
   public EabColor_Element()
   {
   }

   /** Constructor for debug/testing only */
   public EabColor_Element(boolean isTest)
   {
      super();
      // A false flag throws IllegalArgumentException. Otherwise the body is random bytes of a
      // random length bounded by randomizer.nextInt(1000).
      if (!isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
      this.m_pcdatatext = randomizer.nextBytes(randomizer.nextInt(1000));
   }

   public boolean equals(Object other)
   {
      if (!(other instanceof EabColor_Element))
      {
         return false;
      }
      EabColor_Element otherElement = (EabColor_Element) other;
      // Because both sides go through getBinaryData, unset data equals an empty array. Otherwise
      // lengths are compared, then the bytes one by one.
      if (this.getBinaryData().length != otherElement.getBinaryData().length)
      {
         return false;
      }
      for (int i = 0; i < this.getBinaryData().length; i++)
      {
         if (this.getBinaryData()[i] != otherElement.getBinaryData()[i])
         {
            return false;
         }
      }
      return true;
   }

   public EabColor_Element clone(boolean isDeep)
   {
      EabColor_Element out = new EabColor_Element();
      // A deep clone copies the array. A shallow clone shares it, so writing into the array shows
      // in both elements.
      out.m_pcdatatext = (isDeep && this.m_pcdatatext != null) ? this.m_pcdatatext.clone() : this.m_pcdatatext;
      return out;
   }

   public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
   {
      serializationHandler.writeBytesAttribute(null, this.m_pcdatatext);
   }

   public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException
   {
      // Unset data is written as an empty array
      byte[] data = this.getBinaryData();
      // readExternal reads this length back to know how many bytes follow. Unset data goes out as
      // length 0 and returns as an empty, non-null array.
      outStream.writeInt(data.length);
      outStream.write(data);
   }

   public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
   {
      this.m_pcdatatext = deserializationHandler.readBytesAttribute(null, null);
   }

   public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException
   {
      int size = inStream.readInt();
      this.m_pcdatatext = readBinaryData(inStream, size);
   }

   private static byte[] readBinaryData(java.io.ObjectInput inStream, int size) throws java.io.IOException
   {
      // writeExternal never writes a negative length, so one here marks the stream as corrupt.
      if (size < 0)
      {
         throw new java.io.StreamCorruptedException("Invalid binary data length: " + size);
      }
      // Capping the starting capacity at 8192 avoids reserving a large buffer for a declared
      // length before any bytes arrive.
      java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream(Math.min(size, 8192));
      byte[] buffer = new byte[8192];
      int remaining = size;
      while (remaining > 0)
      {
         // read can return fewer bytes than asked for, hence the loop. With full reads, size 20000
         // takes requests of 8192, 8192 and 3616.
         int read = inStream.read(buffer, 0, Math.min(remaining, buffer.length));
         if (read < 0)
         {
            throw new java.io.EOFException();
         }
         data.write(buffer, 0, read);
         remaining -= read;
      }
      return data.toByteArray();
   }


   public String toString(int depth)
   {
      StringBuffer stringBuf = new StringBuffer();
      for (int i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }
      stringBuf.append("EabColor\n");
      depth++;
      for (int i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }
      // Ref is the array's default identity-based text, not its contents. With unset data a new
      // empty array is made on each call, so Ref differs between calls.
      stringBuf.append("Binary content. Length = " + this.getBinaryData().length + ", Ref = " + this.getBinaryData() + "\n");
      return stringBuf.toString();
   }

   private byte[] m_pcdatatext = null;

   // PUBLIC ACCESSORS

   /**
    * NOTE: If the array is not set, an empty array is returned.
    */
   public byte[] getBinaryData()
   {
      if (m_pcdatatext == null)
      {
         return new byte[0];
      }
      // Returns the stored array itself, not a copy, so callers writing into it change this
      // element.
      return m_pcdatatext; 
   }

   /**
    * @param data  The data to set. Setting null makes getBinaryData() return an empty array.
    */
   public void setBinaryData(byte[] data)
   {
      m_pcdatatext = data;
   }

   public String ___get_XmlElementName()
   {
      return m__classname;
   }

   public java.util.Enumeration ___getContentGetMethods()
   {
      return m_contentGetMethods.elements();
   }

   static
   {
      try
      {
         m_contentGetMethods.addElement(EabColor_Element.class.getMethod("getBinaryData"));
      }
      catch (Exception e)
      {
      }
   }
}
