package com.norsaro.applinx.common.message.session.response_element;

/**
 * Holds two optional children, UpperLeft and LowerRight; either may be null.
 */
public class Corners_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable
{
   private static final long serialVersionUID = 1L;
   private static String m__classname = "Corners";
   private static java.util.Vector m_contentGetMethods = new java.util.Vector();
   private UpperLeft_Element m_UpperLeft;
   private LowerRight_Element m_LowerRight;

   /** Default Constructor */
   public Corners_Element()
   {
   }

   /** Constructor for debug/testing only */
   public Corners_Element(boolean isTest)
   {
      super();
      if (!isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
      // Each child is present or absent on its own flip, so tests cover all four combinations.
      if (randomizer.nextBoolean())
      {
         m_UpperLeft = new UpperLeft_Element(true);
      }
      if (randomizer.nextBoolean())
      {
         m_LowerRight = new LowerRight_Element(true);
      }
   }

   public boolean equals(Object other)
   {
      if (!(other instanceof Corners_Element))
      {
         return false;
      }
      Corners_Element otherElement = (Corners_Element) other;
      // Two missing children count as equal; a missing child never equals a present one.
      return (this.getUpperLeft() == null ? otherElement.getUpperLeft() == null : this.getUpperLeft().equals(otherElement.getUpperLeft())) && (this.getLowerRight() == null ? otherElement.getLowerRight() == null : this.getLowerRight().equals(otherElement.getLowerRight()));
   }

   public Corners_Element clone(boolean isDeep)
   {
      Corners_Element out = new Corners_Element();
      if (isDeep)
      {
         // A deep clone of a null child leaves the copy's child null as well.
         if (m_UpperLeft != null)
         {
            out.setUpperLeft(m_UpperLeft.clone(true));
         }
      }
      else
      {
         // A shallow clone shares the child objects with the source.
         out.setUpperLeft(m_UpperLeft);
      }
      if (isDeep)
      {
         if (m_LowerRight != null)
         {
            out.setLowerRight(m_LowerRight.clone(true));
         }
      }
      else
      {
         out.setLowerRight(m_LowerRight);
      }
      return out;
   }

   public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
   {
      // The write order and tags match readObjectData; a null child is passed through to the
      // handler as is.
      serializationHandler.writeChildObject("UpperLeft", this.m_UpperLeft);
      serializationHandler.writeChildObject("LowerRight", this.m_LowerRight);
   }

   public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException
   {
      // readExternal reads UpperLeft and then LowerRight, so this order must not change.
      safeWriteElement(outStream, this.m_UpperLeft);
      safeWriteElement(outStream, this.m_LowerRight);
   }

   public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
   {
      this.m_UpperLeft = (UpperLeft_Element) deserializationHandler.readChildObject("UpperLeft", UpperLeft_Element.class);
      this.m_LowerRight = (LowerRight_Element) deserializationHandler.readChildObject("LowerRight", LowerRight_Element.class);
   }

   public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException
   {
      this.m_UpperLeft = (UpperLeft_Element) safeReadElement(inStream, UpperLeft_Element.class);
      this.m_LowerRight = (LowerRight_Element) safeReadElement(inStream, LowerRight_Element.class);
   }


   public String toString(int depth)
   {
      StringBuffer stringBuf = new StringBuffer();
      for (int i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }
      stringBuf.append("Corners\n");
      depth++;
      if (this.getUpperLeft() != null)
      {
         stringBuf.append(this.getUpperLeft().toString(depth));
      }
      if (this.getLowerRight() != null)
      {
         stringBuf.append(this.getLowerRight().toString(depth));
      }
      // A missing child prints nothing, so the output cannot tell a missing child from an empty
      // one.
      return stringBuf.toString();
   }

   // PUBLIC ACCESSORS

   /**
    * @param UpperLeft The element to set.
    */
   public void setUpperLeft(UpperLeft_Element UpperLeft)
   {
      m_UpperLeft = UpperLeft;
   }

   public UpperLeft_Element getUpperLeft()
   {
      return m_UpperLeft;
   }

   /**
    * Returns the child element, creating it first if it is not present.
    */
   public UpperLeft_Element addUpperLeft()
   {
      if (this.getUpperLeft() == null)
      {
         setUpperLeft(new UpperLeft_Element());
      }
      return m_UpperLeft;
   }

   /**    NOTE: If no child element is present, one will be created using default values.
    * @param Row The value to set.
    */
   public void setUpperLeftRow(int Row)
   {
      this.addUpperLeft().setRow(Row);
   }

   /**
     NOTE: If no child element is present, one will be created using default values and the default value of this field will be returned.
    */
   public int getUpperLeftRow()
   {
      // Even this getter creates an UpperLeft child when none exists, so reading the value changes
      // the object and what equals and serialization see.
      return addUpperLeft().getRow();
   }

   /**    NOTE: If no child element is present, one will be created using default values.
    * @param Column The value to set.
    */
   public void setUpperLeftColumn(int Column)
   {
      this.addUpperLeft().setColumn(Column);
   }

   /**
     NOTE: If no child element is present, one will be created using default values and the default value of this field will be returned.
    */
   public int getUpperLeftColumn()
   {
      return addUpperLeft().getColumn();
   }

   /**
    * @param LowerRight The element to set.
    */
   public void setLowerRight(LowerRight_Element LowerRight)
   {
      m_LowerRight = LowerRight;
   }

   public LowerRight_Element getLowerRight()
   {
      return m_LowerRight;
   }

   /**
    * Returns the child element, creating it first if it is not present.
    */
   public LowerRight_Element addLowerRight()
   {
      if (this.getLowerRight() == null)
      {
         setLowerRight(new LowerRight_Element());
      }
      return m_LowerRight;
   }

   /**    NOTE: If no child element is present, one will be created using default values.
    * @param Row The value to set.
    */
   public void setLowerRightRow(int Row)
   {
      this.addLowerRight().setRow(Row);
   }

   /**
     NOTE: If no child element is present, one will be created using default values and the default value of this field will be returned.
    */
   public int getLowerRightRow()
   {
      // Even this getter creates a LowerRight child when none exists, so reading the value changes
      // the object and what equals and serialization see.
      return addLowerRight().getRow();
   }

   /**    NOTE: If no child element is present, one will be created using default values.
    * @param Column The value to set.
    */
   public void setLowerRightColumn(int Column)
   {
      this.addLowerRight().setColumn(Column);
   }

   /**
     NOTE: If no child element is present, one will be created using default values and the default value of this field will be returned.
    */
   public int getLowerRightColumn()
   {
      return addLowerRight().getColumn();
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
         m_contentGetMethods.addElement(Corners_Element.class.getMethod("getUpperLeft"));
      }
      catch (Exception e)
      {
      }
      try
      {
         m_contentGetMethods.addElement(Corners_Element.class.getMethod("getLowerRight"));
      }
      catch (Exception e)
      {
      }
   }
}
