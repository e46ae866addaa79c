/*
 * Models the GenerateRules root element: four scalar attributes (PackageName, EnableProperties,
 * Version, IsExternalizable) and three ordered child lists holding Element_Element,
 * Include_Element and Import_Element entries. The same state moves along two routes, XML through
 * the serialization handler pair and binary through writeExternal and readExternal, and each
 * route's write and read sides must keep the same field order. A static block registers the three
 * list getters reflectively, so the binding framework can walk the children through
 * ___getContentGetMethods. Each list offers index access plus linear lookup by a key field, exact
 * or case-insensitive. Lookups return the first match, which makes list order significant.
 */
package com.norsaro.xmldatabind.generation.rules;

import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.util.Enumeration;

public class GenerateRules_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable
{
   private static final long serialVersionUID = 7L;
   /**
    * XML element name handed to the binding framework by ___get_XmlElementName.
    */
   private static String m__classname = "GenerateRules";
   /**
    * Filled by the static block further down with the three list getter Method objects. It is
    * declared here so that it is initialized before that block runs in textual order.
    */
   private static java.util.Vector m_contentGetMethods = new java.util.Vector();

   // Public no-arg constructor, required for Externalizable
	public GenerateRules_Element()
	{}
			
   
   // Constructor for test mode
   public GenerateRules_Element(boolean isTest)
   {
      // The random-filling constructor may only be used from tests; any other call fails at once.
      if (! isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      
      com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
      if (randomizer.nextBoolean())
      {
         this.m_PackageName = randomizer.nextPrintableString(randomizer.nextInt(50));
      }
      // nextInt(2) + 1 picks case 1 or case 2, setting true or false. When the outer coin flip
      // fails, the field keeps its false initializer.
      if (randomizer.nextBoolean())
      {
         switch (randomizer.nextInt(2) + 1)
         {
            case 1:
               this.m_EnableProperties = true;
               break;
            case 2:
               this.m_EnableProperties = false;
               break;
         }
      }
      if (randomizer.nextBoolean())
      {
         // Any int may be drawn here, including negatives; when skipped, Version keeps its
         // initializer of 1.
         this.m_Version = randomizer.nextInt();
      }
      if (randomizer.nextBoolean())
      {
         switch (randomizer.nextInt(2) + 1)
         {
            case 1:
               this.m_IsExternalizable = true;
               break;
            case 2:
               this.m_IsExternalizable = false;
               break;
         }
      }
      if (randomizer.nextBoolean())
      {
         // The count adds 1 to nextInt(4), so a filled list is never empty. Each child is itself
         // built by its own test constructor, which makes the randomness recursive.
         int count = randomizer.nextInt(5 - 1) + 1;
         for (int i = 0; i < count; i++)
         {
            this.addElement(new Element_Element(true));
         }
      }
      if (randomizer.nextBoolean())
      {
         int count = randomizer.nextInt(5 - 1) + 1;
         for (int i = 0; i < count; i++)
         {
            this.addInclude(new Include_Element(true));
         }
      }
      if (randomizer.nextBoolean())
      {
         int count = randomizer.nextInt(5 - 1) + 1;
         for (int i = 0; i < count; i++)
         {
            this.addImport(new Import_Element(true));
         }
      }
   }

   
   public boolean equals(Object other)
   {
      if (!(other instanceof GenerateRules_Element)) return false;
      GenerateRules_Element otherElement = (GenerateRules_Element) other;
      
      // Lists are compared first, by size and then pairwise in order. The same children in a
      // different order make the elements unequal.
      if (m_Element_List.size() != otherElement.m_Element_List.size())
      {
         return false;
      }
      java.util.Enumeration elementsEnumeration = m_Element_List.elements();
      java.util.Enumeration otherElementsEnumeration = otherElement.m_Element_List.elements();
      while (elementsEnumeration.hasMoreElements())
      {
         if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement()))
         {
            return false;
         }
      }
      if (m_Include_List.size() != otherElement.m_Include_List.size())
      {
         return false;
      }
      elementsEnumeration = m_Include_List.elements();
      otherElementsEnumeration = otherElement.m_Include_List.elements();
      while (elementsEnumeration.hasMoreElements())
      {
         if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement()))
         {
            return false;
         }
      }
      if (m_Import_List.size() != otherElement.m_Import_List.size())
      {
         return false;
      }
      elementsEnumeration = m_Import_List.elements();
      otherElementsEnumeration = otherElement.m_Import_List.elements();
      while (elementsEnumeration.hasMoreElements())
      {
         if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement()))
         {
            return false;
         }
      }
      
      // Scalars are compared last; PackageName goes through its getter, so null and "" count as
      // equal.
      return (this.getPackageName().equals(otherElement.getPackageName())) &&
             (this.getEnableProperties() == otherElement.getEnableProperties()) &&
             (this.getVersion() == otherElement.getVersion()) &&
             (this.getIsExternalizable() == otherElement.getIsExternalizable());
   }


   public GenerateRules_Element clone(boolean isDeep)
   {
      GenerateRules_Element out = new GenerateRules_Element();
      out.setPackageName(this.getPackageName());
      out.setEnableProperties(this.getEnableProperties());
      out.setVersion(this.getVersion());
      out.setIsExternalizable(this.getIsExternalizable());
      // Copies the scalars through the getters (a null PackageName becomes ""), then walks each
      // list. With isDeep each child is cloned recursively; otherwise the copy shares the same
      // child objects as this one. Null entries are skipped, so a copied list can be shorter than
      // the source.
      if (this.m_Element_List != null)
      {
         java.util.Enumeration Element = this.m_Element_List.elements();
         Element_Element curr;
         while (Element.hasMoreElements())
         {
            curr = (Element_Element) Element.nextElement();
            if (curr != null)
            {
               if (isDeep)
               {
                  out.addElement(curr.clone(true));
               }
               else
               {
                  out.addElement(curr);
               }
            }
         }
      }
      if (this.m_Include_List != null)
      {
         java.util.Enumeration Include = this.m_Include_List.elements();
         Include_Element curr;
         while (Include.hasMoreElements())
         {
            curr = (Include_Element) Include.nextElement();
            if (curr != null)
            {
               if (isDeep)
               {
                  out.addInclude(curr.clone(true));
               }
               else
               {
                  out.addInclude(curr);
               }
            }
         }
      }
      if (this.m_Import_List != null)
      {
         java.util.Enumeration Import = this.m_Import_List.elements();
         Import_Element curr;
         while (Import.hasMoreElements())
         {
            curr = (Import_Element) Import.nextElement();
            if (curr != null)
            {
               if (isDeep)
               {
                  out.addImport(curr.clone(true));
               }
               else
               {
                  out.addImport(curr);
               }
            }
         }
      }
      return out;
   }


   public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
   {
      serializationHandler.writeStringAttribute("PackageName", m_PackageName, "");
      // Booleans are written as the literal strings "true"/"false", the same values as the
      // *_string_true/false constants.
      serializationHandler.writeBooleanAttribute("EnableProperties", (m_EnableProperties ? "true" : "false"));
      serializationHandler.writeIntAttribute("Version", m_Version);
      serializationHandler.writeBooleanAttribute("IsExternalizable", (m_IsExternalizable ? "true" : "false"));
      // The three child lists are written after all attributes, in the order Element, Include,
      // Import.
      serializationHandler.writeChildrenVector("Element", m_Element_List);
      serializationHandler.writeChildrenVector("Include", m_Include_List);
      serializationHandler.writeChildrenVector("Import", m_Import_List);
   }

   /**
    * The binary layout is PackageName string, boolean, int, boolean, then three element lists;
    * readExternal must consume exactly this sequence.
    */
   public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException
   {
      safeWriteString(outStream, m_PackageName);
      outStream.writeBoolean(m_EnableProperties);
      outStream.writeInt(m_Version);
      outStream.writeBoolean(m_IsExternalizable);
      safeWriteElementList(outStream, m_Element_List);
      safeWriteElementList(outStream, m_Include_List);
      safeWriteElementList(outStream, m_Import_List);
   }

   public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
   {
      // A missing attribute takes the default given here: "" for PackageName, false for both
      // booleans and 1 for Version, which matches the field initializers and the
      // ATT_DEF_VALUES_TABLE constants.
      this.m_PackageName = deserializationHandler.readStringAttribute("PackageName", "");
      this.m_EnableProperties = deserializationHandler.readBooleanAttribute("EnableProperties", false);
      this.m_Version = deserializationHandler.readIntAttribute("Version", 1);
      this.m_IsExternalizable = deserializationHandler.readBooleanAttribute("IsExternalizable", false);
      // Each child list is replaced wholesale by the vector the handler returns, with the child
      // class telling it what to build.
      this.m_Element_List = deserializationHandler.readChildrenVector("Element", Element_Element.class);
      this.m_Include_List = deserializationHandler.readChildrenVector("Include", Include_Element.class);
      this.m_Import_List = deserializationHandler.readChildrenVector("Import", Import_Element.class);
   }

   public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, java.lang.ClassNotFoundException
   {
      m_PackageName = safeReadString(inStream);
      m_EnableProperties = inStream.readBoolean();
      m_Version = inStream.readInt();
      m_IsExternalizable = inStream.readBoolean();
      // Lists are read in the same Element, Include, Import order that writeExternal wrote them.
      m_Element_List = safeReadElementList(inStream, Element_Element.class);
      m_Include_List = safeReadElementList(inStream, Include_Element.class);
      m_Import_List = safeReadElementList(inStream, Import_Element.class);
   }

   public String toString(int depth)
   {
      int i;
      StringBuffer stringBuf = new StringBuffer();
      for (i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }
      stringBuf.append("GenerateRules\n");
      // After the header, depth is raised once and used both for the attribute lines and for each
      // child's own toString. With depth 0 the output starts "GenerateRules\n\tPackageName = ...",
      // and each child header is indented one tab.
      depth++;
      for (i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }
      stringBuf.append("PackageName = " + this.getPackageName() + "\n");
      for (i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }
      stringBuf.append("EnableProperties = " + this.getEnableProperties() + "\n");
      for (i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }
      stringBuf.append("Version = " + this.getVersion() + "\n");
      for (i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }
      stringBuf.append("IsExternalizable = " + this.getIsExternalizable() + "\n");
      // Children are printed list by list, Elements first, then Includes, then Imports; each one
      // is cast to GXXmlbindIElement, so every entry must implement it.
      java.util.Enumeration elementsEnumeration = m_Element_List.elements();
      GXXmlbindIElement innerElement;
      while (elementsEnumeration.hasMoreElements())
      {
         innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
         stringBuf.append(innerElement.toString(depth));
      }
      elementsEnumeration = m_Include_List.elements();
      while (elementsEnumeration.hasMoreElements())
      {
         innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
         stringBuf.append(innerElement.toString(depth));
      }
      elementsEnumeration = m_Import_List.elements();
      while (elementsEnumeration.hasMoreElements())
      {
         innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
         stringBuf.append(innerElement.toString(depth));
      }
      return stringBuf.toString();
   }


   ////////////////////////////////////////////////////////////////
   //                                                            //
   //   Attribute Code: PackageName                              //
   //                                                            //
   ////////////////////////////////////////////////////////////////

   private String m_PackageName = null;
   public static final String ATT_DEF_VALUES_TABLE_PackageName = "";

   public String ___getRealPackageNameValue()
   {
      // Null means unset, so the declared "" default is returned in its place.
      if (m_PackageName == null) { return ATT_DEF_VALUES_TABLE_PackageName; }
      return m_PackageName;
   }

   public String getPackageName()
   {
		// With the package flag on, the package name is passed through system-property conversion
		// before it is returned; the boolean and int getters below never convert.
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealPackageNameValue());
		}
		else
      {
         return ___getRealPackageNameValue();
      }
   }

   public void setPackageName(String PackageName)
   {
       this.m_PackageName = PackageName;
   }


   ////////////////////////////////////////////////////////////////
   //                                                            //
   //   Attribute Code: EnableProperties                         //
   //                                                            //
   ////////////////////////////////////////////////////////////////

   private boolean m_EnableProperties = false;
   public static final String EnableProperties_string_true = "true";
   public static final String EnableProperties_string_false = "false";
   public static final boolean EnableProperties_boolean_true = true;
   public static final boolean EnableProperties_boolean_false = false;
   /**
    * Default used when EnableProperties is absent; it equals the false passed to
    * readBooleanAttribute.
    */
   public static final boolean ATT_DEF_VALUES_TABLE_EnableProperties = EnableProperties_boolean_false;

   public boolean getEnableProperties()
   {
         return m_EnableProperties;
   }

   public void setEnableProperties(boolean EnableProperties)
   {
       this.m_EnableProperties = EnableProperties;
   }


   ////////////////////////////////////////////////////////////////
   //                                                            //
   //   Attribute Code: Version                                  //
   //                                                            //
   ////////////////////////////////////////////////////////////////

   private int m_Version = 1;
   /**
    * Default Version; it equals the field initializer and the fallback used in readObjectData.
    */
   public static final int ATT_DEF_VALUES_TABLE_Version = 1;

   public int getVersion()
   {
         return m_Version;
   }

   public void setVersion(int Version)
   {
       this.m_Version = Version;
   }


   ////////////////////////////////////////////////////////////////
   //                                                            //
   //   Attribute Code: IsExternalizable                         //
   //                                                            //
   ////////////////////////////////////////////////////////////////

   private boolean m_IsExternalizable = false;
   public static final boolean ATT_IsExternalizable_true = true;
   public static final boolean ATT_IsExternalizable_false = false;
   public static final String IsExternalizable_string_true = "true";
   public static final String IsExternalizable_string_false = "false";
   public static final boolean IsExternalizable_boolean_true = true;
   public static final boolean IsExternalizable_boolean_false = false;
   public static final boolean ATT_DEF_VALUES_TABLE_IsExternalizable = IsExternalizable_boolean_false;

   public boolean getIsExternalizable()
   {
         return m_IsExternalizable;
   }

   public void setIsExternalizable(boolean IsExternalizable)
   {
       this.m_IsExternalizable = IsExternalizable;
   }


   ////////////////////////////////////////////////////////////////
   //                                                            //
   //   Element List Code: Element                               //
   //                                                            //
   ////////////////////////////////////////////////////////////////

   private java.util.Vector m_Element_List = new java.util.Vector();

   /**
    * Returns the first element whose name matches, or null when none does.
    */
   public Element_Element getElementByName(String key)
   {
      int i = getIndexOfElementByName(key);
      if (i >= 0) { return getElementAt(i); }
      return null;
   }

   public int getIndexOfElementByName(String key)
   {
      java.util.Enumeration elements = this.getElement_List();
      // Starting at -1 and incrementing before each test makes the first entry index 0. For names
      // [a, b, a] and key "a", the result is 0, so later duplicates are never reached by name.
      int i = -1;
      while (elements.hasMoreElements())
      {
         i++;
         Element_Element Element = (Element_Element)elements.nextElement();
         // Returns as soon as one entry matches; -1 from the final line means no entry matched.
         if (Element.getName().equals(key)) { return i; }
      }

      return -1;
   }

   /**
    * Removes only the first matching entry; a missing key leaves the list unchanged.
    */
   public void removeElementByName(String key)
   {
      int i = getIndexOfElementByName(key);
      if (i >= 0)
      {
         removeElementAt(i);
      }
   }

   public Element_Element getElementByNameIgnoreCase(String key)
   {
      int i = getIndexOfElementByNameIgnoreCase(key);
      if (i >= 0) { return getElementAt(i); }
      return null;
   }

   public int getIndexOfElementByNameIgnoreCase(String key)
   {
      java.util.Enumeration elements = this.getElement_List();
      int i = -1;
      while (elements.hasMoreElements())
      {
         i++;
         Element_Element Element = (Element_Element)elements.nextElement();
         // Same first-match scan as getIndexOfElementByName, but the names are compared with
         // equalsIgnoreCase.
         if (Element.getName().equalsIgnoreCase(key)) { return i; }
      }

      return -1;
   }

   public void removeElementByNameIgnoreCase(String key)
   {
      int i = getIndexOfElementByNameIgnoreCase(key);
      if (i >= 0)
      {
         removeElementAt(i);
      }
   }

   /**
    * Returns a live Vector enumeration, not a snapshot; the reflective content walk registered
    * below also reaches the list through this method.
    */
   public java.util.Enumeration getElement_List()
   { 
      return m_Element_List.elements(); 
   }

   public Element_Element getElementAt(int index)
   {
      // Index checks are left to Vector, so an index outside 0..size-1 throws.
      return (Element_Element) m_Element_List.elementAt(index);
   }

   public void removeElementAt(int index)
   {
      m_Element_List.removeElementAt(index);
   }

   public void removeAllElement()
   {
      m_Element_List.removeAllElements();
   }

   public void setElementAt(int index, Element_Element Element)
   {
      // Vector.setElementAt takes the value first and the index second, the reverse of this
      // method's parameters.
      m_Element_List.setElementAt(Element, index);
   }

   public void insertElementAt(int index, Element_Element Element)
   {
      m_Element_List.insertElementAt(Element, index);
   }

   /**
    * Returns the list size after the append, so the new entry's index is the result minus 1.
    */
   public int addElement(Element_Element Element)
   {
      m_Element_List.addElement(Element);
      return getElementCount();
   }

   public int getElementCount()
   {
      return m_Element_List.size();
   }


   ////////////////////////////////////////////////////////////////
   //                                                            //
   //   Element List Code: Include                               //
   //                                                            //
   ////////////////////////////////////////////////////////////////

   private java.util.Vector m_Include_List = new java.util.Vector();

   public Include_Element getIncludeByFile(String key)
   {
      int i = getIndexOfIncludeByFile(key);
      if (i >= 0) { return getIncludeAt(i); }
      return null;
   }

   /**
    * First-match scan on getFile(), same -1 start and early return as the Element lookup.
    */
   public int getIndexOfIncludeByFile(String key)
   {
      java.util.Enumeration elements = this.getInclude_List();
      int i = -1;
      while (elements.hasMoreElements())
      {
         i++;
         Include_Element Include = (Include_Element)elements.nextElement();
         if (Include.getFile().equals(key)) { return i; }
      }

      return -1;
   }

   /**
    * Removes only the first Include whose file matches.
    */
   public void removeIncludeByFile(String key)
   {
      int i = getIndexOfIncludeByFile(key);
      if (i >= 0)
      {
         removeIncludeAt(i);
      }
   }

   public Include_Element getIncludeByFileIgnoreCase(String key)
   {
      int i = getIndexOfIncludeByFileIgnoreCase(key);
      if (i >= 0) { return getIncludeAt(i); }
      return null;
   }

   /**
    * Case-insensitive variant of getIndexOfIncludeByFile.
    */
   public int getIndexOfIncludeByFileIgnoreCase(String key)
   {
      java.util.Enumeration elements = this.getInclude_List();
      int i = -1;
      while (elements.hasMoreElements())
      {
         i++;
         Include_Element Include = (Include_Element)elements.nextElement();
         if (Include.getFile().equalsIgnoreCase(key)) { return i; }
      }

      return -1;
   }

   public void removeIncludeByFileIgnoreCase(String key)
   {
      int i = getIndexOfIncludeByFileIgnoreCase(key);
      if (i >= 0)
      {
         removeIncludeAt(i);
      }
   }

   public java.util.Enumeration getInclude_List()
   { 
      return m_Include_List.elements(); 
   }

   public Include_Element getIncludeAt(int index)
   {
      return (Include_Element) m_Include_List.elementAt(index);
   }

   public void removeIncludeAt(int index)
   {
      m_Include_List.removeElementAt(index);
   }

   public void removeAllInclude()
   {
      m_Include_List.removeAllElements();
   }

   public void setIncludeAt(int index, Include_Element Include)
   {
      m_Include_List.setElementAt(Include, index);
   }

   public void insertIncludeAt(int index, Include_Element Include)
   {
      m_Include_List.insertElementAt(Include, index);
   }

   /**
    * Returns the Include count after the append.
    */
   public int addInclude(Include_Element Include)
   {
      m_Include_List.addElement(Include);
      return getIncludeCount();
   }

   public int getIncludeCount()
   {
      return m_Include_List.size();
   }


   ////////////////////////////////////////////////////////////////
   //                                                            //
   //   Element List Code: Import                                //
   //                                                            //
   ////////////////////////////////////////////////////////////////

   private java.util.Vector m_Import_List = new java.util.Vector();
   /**
    * Registers the three list getters in Element, Include, Import order. This is the sequence
    * ___getContentGetMethods hands the framework. The null argument means a method with no
    * parameters, and a lookup failure is swallowed, so that getter would simply not be registered.
    */
   static
   {
      try { m_contentGetMethods.addElement(GenerateRules_Element.class.getMethod("getElement_List",null)); }
      catch (Exception e) {}
      try { m_contentGetMethods.addElement(GenerateRules_Element.class.getMethod("getInclude_List",null)); }
      catch (Exception e) {}
      try { m_contentGetMethods.addElement(GenerateRules_Element.class.getMethod("getImport_List",null)); }
      catch (Exception e) {}
   }

   public Import_Element getImportByName(String key)
   {
      int i = getIndexOfImportByName(key);
      if (i >= 0) { return getImportAt(i); }
      return null;
   }

   /**
    * First-match scan on getName() over the Import list; -1 means no match.
    */
   public int getIndexOfImportByName(String key)
   {
      java.util.Enumeration elements = this.getImport_List();
      int i = -1;
      while (elements.hasMoreElements())
      {
         i++;
         Import_Element Import = (Import_Element)elements.nextElement();
         if (Import.getName().equals(key)) { return i; }
      }

      return -1;
   }

   public void removeImportByName(String key)
   {
      int i = getIndexOfImportByName(key);
      if (i >= 0)
      {
         removeImportAt(i);
      }
   }

   public Import_Element getImportByNameIgnoreCase(String key)
   {
      int i = getIndexOfImportByNameIgnoreCase(key);
      if (i >= 0) { return getImportAt(i); }
      return null;
   }

   /**
    * Case-insensitive variant of getIndexOfImportByName.
    */
   public int getIndexOfImportByNameIgnoreCase(String key)
   {
      java.util.Enumeration elements = this.getImport_List();
      int i = -1;
      while (elements.hasMoreElements())
      {
         i++;
         Import_Element Import = (Import_Element)elements.nextElement();
         if (Import.getName().equalsIgnoreCase(key)) { return i; }
      }

      return -1;
   }

   public void removeImportByNameIgnoreCase(String key)
   {
      int i = getIndexOfImportByNameIgnoreCase(key);
      if (i >= 0)
      {
         removeImportAt(i);
      }
   }

   public java.util.Enumeration getImport_List()
   { 
      return m_Import_List.elements(); 
   }

   public Import_Element getImportAt(int index)
   {
      return (Import_Element) m_Import_List.elementAt(index);
   }

   public void removeImportAt(int index)
   {
      m_Import_List.removeElementAt(index);
   }

   public void removeAllImport()
   {
      m_Import_List.removeAllElements();
   }

   public void setImportAt(int index, Import_Element Import)
   {
      // Argument order is swapped for Vector.setElementAt, which takes the element first.
      m_Import_List.setElementAt(Import, index);
   }

   public void insertImportAt(int index, Import_Element Import)
   {
      m_Import_List.insertElementAt(Import, index);
   }

   /**
    * Returns the Import count after the append.
    */
   public int addImport(Import_Element Import)
   {
      m_Import_List.addElement(Import);
      return getImportCount();
   }

   public int getImportCount()
   {
      return m_Import_List.size();
   }


   // XML element name used by the binding framework
	public String ___get_XmlElementName()
	{ return m__classname; }
	
	// Implementation of 'GXXmlbindAbstractElement' abstract method
	public Enumeration ___getContentGetMethods()
	{ return m_contentGetMethods.elements(); }
   
   
}
