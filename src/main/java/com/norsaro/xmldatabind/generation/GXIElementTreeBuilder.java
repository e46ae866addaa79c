package com.norsaro.xmldatabind.generation;

import com.norsaro.xmldatabind.GXXmlbindException;
import com.norsaro.xmldatabind.generation.rules.Attribute_Element;
import com.norsaro.xmldatabind.generation.rules.Child_Element;
import com.norsaro.xmldatabind.generation.rules.Element_Element;
import com.norsaro.xmldatabind.generation.rules.EnumValue_Element;
import com.norsaro.xmldatabind.generation.rules.GenerateRules_Element;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Abstract element tree builder
 *
 */
abstract public interface GXIElementTreeBuilder
{

   /**
    * Registers a listener for the change events declared in GXITreeBuilderListener; the matching
    * remove method below takes the same instance back out.
    */
   public void addElementTreeBuilderListener(GXITreeBuilderListener listener);

   /**
    * Counterpart of addElementTreeBuilderListener; pass the same listener instance that was
    * registered.
    */
   public void removeElementTreeBuilderListener(GXITreeBuilderListener listener);

   /**
    * Initialize the element tree from a template
    * @param template Template from which the tree will be initialized
    */
   public GenerateRules_Element init(
         File template,
         boolean isValidating)
   throws IOException, GXXmlbindException;

   /**
    * Initialize the element tree from an existing instance
    * @param template Template from which the tree will be initialized
    */
   public void init(
         GenerateRules_Element template,
         boolean isValidating)
         throws IOException, GXXmlbindException;

   /**
    * Set parent tree builder
    * @param parent Parent tree builder
    */
   public void setParentTreeBuilder(GXIElementTreeBuilder parent);

   /**
    * Get parent tree builder
    * @return Parent element tree builder
    */
   public GXIElementTreeBuilder getParentTreeBuilder();

   /**
    * Get backing file
    * @return Backing file
    */
   public File getFile();

   /**
    * Set package name
    * @param name Package name
    */
   public void setPackageName(String name);

   /**
    * Enable locale encoding protection
    * @param value Enable locale encoding protection flag
    */
   public void setEnableProperties(boolean value);

   /**
    * Enable Externalizable interface generation
    * @param value Enable Externalizable interface
    */
   public void setIsExternalizable(boolean value);

   /**
    * Get package name
    * @return Package name
    */
   public String getPackageName();

   /**
    * Is locale encoding protected ?
    * @return True if locale encoding is protected
    */
   public boolean getEnableProperties();

   /**
    * Get Externalizable property
    * @return Value of the Externalizable property
    */
   public boolean getIsExternalizable();

   /**
    * Get element from name
    * @param name Element name
    * @return The Element_Element having this value, null if not found
    */
   public Element_Element getElementByName(String name, boolean fromIncludes);

   /**
    * Get names of root elements
    * @return Names of root elements
    */
   public Enumeration getRootElementsNames();

   /**
    * Save generation rules
    * @param dest Destination file for serialization
    */
   public void save(File dest) throws IOException, GXXmlbindException;

   /**
    * Get tree builder on include file
    * @param fileName File name
    * @return A tree builder on the include file
    */
   public GXIElementTreeBuilder getIncludeTree(String fileName);

   /**
    * Get names from GenerateRules_Element
    * @return Include file names
    */
   public Enumeration getIncludeFileNames();

   /**
    * Get generation rules to be used for code generation
    * @return A new GenerateRules_Element instance with elements from included files
    */
   public GenerateRules_Element getGenRulesForGeneration();

   /**
    * Get generation rules
    * @return Generation rules
    */
   public GenerateRules_Element getGenRules();


   /**
    * Add an element from an Element_Element
    * @param element Element_Element which will be added
    */
   public void addElement(Element_Element element);

   /**
    * Remove an element
    * @param name Name of the Element to remove
    */
   public void removeElement(String name);

   /**
    * Get names of all elements
    * @param fromIncludes Looks for element in included files
    * @return Vector of names of elements
    */
   public Vector getElementNames(boolean fromIncludes);

   /**
    * Get list of elements having a certain child
    * @param childName Child name to lookup
    * @return parent elements
    */
   public Vector getParentElementsForChild(String childName);

   /**
    * Add a Child_Element
    * @param element Parent element for child
    * @param childElement Element to add
    */
   public void addChildForElement(String element, Child_Element childElement);

   /**
    * Remove a Child_Element
    * @param element Parent element to remove from
    * @param name Name of Child_Element to remove
    */
   public void removeChildFromElement(String element, String name);

   /**
    * Add a Attribute Element
    * @param element Name of the element to which will be added the Attribute
    * @param attributeElement Element to add
    */
   public void addAttributeForElement(String element, Attribute_Element attributeElement);

   /**
    * Remove a Attribute Element
    * @param element Name of element to remove from
    * @param name Name of attribute to remove
    */
   public void removeAttributeFromElement(String element, String name);

   /**
    * Add a EnumValue Element
    * @param elementName Name of element
    * @param attributeName Name of attribute
    * @param EnumValue EnumValue_Element to add
    */
   public void addEnumValueForAttribute(String elementName, String attributeName,  EnumValue_Element EnumValue);

   /**
    * Remove a EnumValue Element
    * @param elementName Name of element
    * @param attributeName Name of attribute
    * @param EnumValue EnumValue to remove
    */
   public void removeEnumValueFromAttribute(String elementName, String attributeName, String EnumValue);

   /**
    * Add an xi include file
    * @param fileToInclude Name of the file which will be included
    * @param createIfNotExisting True to create file if not existing
    */
   public void addIncludeFile(String fileToInclude, boolean createIfNotExisting) throws IOException, GXXmlbindException;

   /**
    * Remove an xi include file
    * @param fileToInclude Name of the file to remove
    */
   public void removeIncludeFile(String fileToInclude) throws IOException, GXXmlbindException;



   /**
    * Get reference count for an element
    * @param elementName Element name
    */
   public int getRefCountForElement(String elementName);
   //### PROPERTIES UPDATES

   /**
    * Update Element_Element properties
    * @param oldName Old name
    * @param updatecontent Element_Element containing updated properties
    */
   public void updateElementProperties(String oldName, Element_Element updatecontent);

   /**
    * Update Child_Element properties
    * @param element Element name
    * @param oldName Old child name
    * @param updatecontent Child_Element containing updated properties
    */
   public void updateChildProperties(String element, String oldName, Child_Element updatecontent);

   /**
    * Update Attribute_Element properties
    * @param element Element name
    * @param oldName Old attribute name
    * @param updatecontent Attribute_Element containing updated properties
    */
   public void updateAttributeProperties(String element, String oldName, Attribute_Element updatecontent);

   /**
    * Update EnumValue_Element properties
    * @param element Element name
    * @param anAttribute Old attribute name
    * @param oldName Old logicalname
    * @param updatecontent EnumValue_Element containing updated properties
    */
   public void updateEnumProperties(String element, String anAttribute,  String oldName, EnumValue_Element updatecontent);


   /**
    * Get Element properties
    * @param elementName Element name
    * @return Element_Element containing properties
    */
   public Element_Element getElementProperties(String elementName);

   /**
    * Get Child_Element properties
    * @param element Element name
    * @param oldName Child name
    * @return Child_Element containing properties
    */
   public Child_Element getChildProperties(String element, String oldName);

   /**
    * Get Attribute_Element properties
    * @param element Element name
    * @param oldName Attribute name
    * @return Attribute_Element containing properties
    */
   public Attribute_Element getAttributeProperties(String element, String oldName);

   /**
    * Get EnumValue_Element properties
    * @param element Element name
    * @param anAttribute Attribute name
    * @param oldName Logical name
    * @return EnumValue_Element containing properties
    */
   public EnumValue_Element getEnumValueProperties(String element, String anAttribute,  String oldName);

}
