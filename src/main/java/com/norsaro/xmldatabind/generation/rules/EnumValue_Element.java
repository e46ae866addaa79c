/*
 * Models the EnumValue XML element, which has two optional string attributes, Value and
 * ConstSuffix, and moves them along two routes: XML attributes through the serialization handler
 * pair, and a Java Externalizable stream. Unset fields stay null and read back as the empty
 * default. When the package flag is on, the getters also pass the text through
 * ___convertStringWithSystemPropertiesVariables. equals, clone and toString all read through these
 * getters, so they see the defaulted and possibly converted values, not the raw fields.
 */
package com.norsaro.xmldatabind.generation.rules;

import java.util.Enumeration;

public class EnumValue_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable
{
   private static final long serialVersionUID = 1L;
   /**
    * XML element name handed to the binding framework by ___get_XmlElementName.
    */
   private static String m__classname = "EnumValue";
   /**
    * Nothing is ever added here because this element has no child lists, so
    * ___getContentGetMethods yields an empty enumeration.
    */
   private static java.util.Vector m_contentGetMethods = new java.util.Vector();

   // Public no-arg constructor, required for Externalizable
	public EnumValue_Element()
	{}
			
   
   // Constructor for test mode
   public EnumValue_Element(boolean isTest)
   {
      // The random-filling constructor may only be used from tests; any other call fails at once.
      if (! isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      
      com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
      // Each attribute is set on its own coin flip, so either may stay null and later read as "".
      // A set value gets a random length chosen by nextInt(50).
      if (randomizer.nextBoolean())
      {
         this.m_Value = randomizer.nextPrintableString(randomizer.nextInt(50));
      }
      if (randomizer.nextBoolean())
      {
         this.m_ConstSuffix = randomizer.nextPrintableString(randomizer.nextInt(50));
      }
   }

   
   public boolean equals(Object other)
   {
      if (!(other instanceof EnumValue_Element)) return false;
      EnumValue_Element otherElement = (EnumValue_Element) other;
      
      // Compares getter results, so a null field and an explicit "" count as equal.
      return (this.getValue().equals(otherElement.getValue())) &&
             (this.getConstSuffix().equals(otherElement.getConstSuffix()));
   }


   public EnumValue_Element clone(boolean isDeep)
   {
      EnumValue_Element out = new EnumValue_Element();
      // Copies through the getters: a null source field becomes "" in the copy, and with
      // conversion on the converted text is stored, not the raw one.
      out.setValue(this.getValue());
      out.setConstSuffix(this.getConstSuffix());
      return out;
   }


   public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
   {
      // Writes the raw field, which may be null, together with the "" default.
      serializationHandler.writeStringAttribute("Value", m_Value, "");
      serializationHandler.writeStringAttribute("ConstSuffix", m_ConstSuffix, "");
   }

   public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException
   {
      // Write order must match readExternal exactly: Value first, then ConstSuffix.
      safeWriteString(outStream, m_Value);
      safeWriteString(outStream, m_ConstSuffix);
   }

   public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
   {
      // A missing attribute comes back as the "" default passed here.
      this.m_Value = deserializationHandler.readStringAttribute("Value", "");
      this.m_ConstSuffix = deserializationHandler.readStringAttribute("ConstSuffix", "");
   }

   public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, java.lang.ClassNotFoundException
   {
      m_Value = safeReadString(inStream);
      m_ConstSuffix = safeReadString(inStream);
   }

   public String toString(int depth)
   {
      int i;
      StringBuffer stringBuf = new StringBuffer();
      // Indents the header by depth tabs and each attribute by one more; with depth 1 the output
      // is "\tEnumValue\n\t\tValue = x\n\t\tConstSuffix = y\n".
      for (i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }
      stringBuf.append("EnumValue\n");
      depth++;
      for (i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }
      stringBuf.append("Value = " + this.getValue() + "\n");
      for (i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }
      stringBuf.append("ConstSuffix = " + this.getConstSuffix() + "\n");
      return stringBuf.toString();
   }


   ////////////////////////////////////////////////////////////////
   //                                                            //
   //   Attribute Code: Value                                    //
   //                                                            //
   ////////////////////////////////////////////////////////////////

   private String m_Value = null;
   public static final String ATT_DEF_VALUES_TABLE_Value = "";

   public String ___getRealValueValue()
   {
      // Null means unset, so the declared default is returned in its place.
      if (m_Value == null) { return ATT_DEF_VALUES_TABLE_Value; }
      return m_Value;
   }

   public String getValue()
   {
		// With the package flag on, the defaulted value is passed through system-property
		// conversion before it is returned.
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealValueValue());
		}
		else
      {
         return ___getRealValueValue();
      }
   }

   public void setValue(String Value)
   {
       this.m_Value = Value;
   }


   ////////////////////////////////////////////////////////////////
   //                                                            //
   //   Attribute Code: ConstSuffix                              //
   //                                                            //
   ////////////////////////////////////////////////////////////////

   private String m_ConstSuffix = null;
   public static final String ATT_DEF_VALUES_TABLE_ConstSuffix = "";

   public String ___getRealConstSuffixValue()
   {
      // Same null-to-default rule as for Value.
      if (m_ConstSuffix == null) { return ATT_DEF_VALUES_TABLE_ConstSuffix; }
      return m_ConstSuffix;
   }

   public String getConstSuffix()
   {
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealConstSuffixValue());
		}
		else
      {
         return ___getRealConstSuffixValue();
      }
   }

   public void setConstSuffix(String ConstSuffix)
   {
       this.m_ConstSuffix = ConstSuffix;
   }


   // XML element name used by the binding framework
	public String ___get_XmlElementName()
	{ return m__classname; }
	
	// Implementation of 'GXXmlbindAbstractElement' abstract method
	public Enumeration ___getContentGetMethods()
	{ return m_contentGetMethods.elements(); }
   
   
}
