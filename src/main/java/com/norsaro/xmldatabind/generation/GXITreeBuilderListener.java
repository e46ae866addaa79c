/*
 * Callback contract through which an element tree builder (registered via
 * addElementTreeBuilderListener) reports every change to its rules tree: additions, removals and
 * renames of elements, children, attributes and enum values, plus include-file, package-name and
 * save events.
 */
package com.norsaro.xmldatabind.generation;

/**
 * Interface for receiving events from GXIElementTreeBuilders
 */
abstract public interface GXITreeBuilderListener
{

   public void elementAdded(String elementName);

   public void elementRemoved(String elementName);

   public void childAdded(String element, String childName);

   public void childRemoved(String element, String childName);

   public void attributeRemoved(String element, String attributeName);

   public void attributeAdded(String element, String attributeName);

   public void enumValueRemoved(String element, String attributeName, String EnumValue);

   public void enumValueAdded(String element, String attributeName, String EnumValue);

   public void includeFileRemoved(String file);

   public void includeFileAdded(String file);

   /**
    * Takes no arguments because the whole tree is gone rather than a single node.
    */
   public void treeRemoved();

   public void elementChanged(String element, String newName);

   public void childChanged(String element, String newName);

   public void attributeChanged(String element, String attribute, String newName);

   /**
    * For enum values the old value is passed with the new name, since enum values are found by
    * their value within an attribute.
    */
   public void enumValueChanged(String element, String anAttribute, String OldValue, String newName);

   public void packageNameHasChanged(String newPackage);

   public void treeSaved();

   public void includeFileUpgraded();


}
