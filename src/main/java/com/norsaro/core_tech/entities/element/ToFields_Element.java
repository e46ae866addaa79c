/*
 * Keeps an ordered, growable list of ToField_Element children and lets the xmldatabind handlers
 * read and write it under the element name ToFields. Serialization writes and reads the whole list
 * as a children vector tagged ToField. A getter looked up once by reflection in a static block
 * exposes the same list as the element's content. Callers edit the list by position or through
 * twenty key variants, each a linear scan that yields the index of the first child whose key
 * matches; the get and remove forms of each key reuse that index. Copy and clone rebuild the list
 * and drop null entries.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ToFields_Element extends GXXmlbindAbstractElement implements GXICopyable {
private static final long serialVersionUID = 24l;
   /**
    * Static and shared by every instance; ___get_XmlElementName returns it as the XML element
    * name, so changing it changes the tag written and expected for this element.
    */
   private static String m__classname_ = "ToFields";
   /**
    * Holds java.lang.reflect.Method objects for the content getters, filled once when the class
    * loads and shared by all instances.
    */
   private static Vector m_contentGetMethods_;
   static {
      m_contentGetMethods_ = new Vector();
      // getMethod with a null parameter array finds the public no-argument getToField_List; any
      // exception is swallowed, which leaves the vector empty so ___getContentGetMethods then
      // enumerates nothing.
      try {
         m_contentGetMethods_.addElement(ToFields_Element.class.getMethod("getToField_List", (Class[])null));
      } catch (Exception exc) {
      }
   }
   /**
    * The list starts empty because m_ToField_List_ is set in its field initializer, which runs
    * before any constructor body.
    */
   public ToFields_Element() {
   }
   /**
    * Test-only constructor that fills the instance with random content; passing false is rejected
    * before any randomness is drawn.
    */
   public ToFields_Element(boolean isTest) {
      if (!isTest) {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      GXRandom randomizer = GXRandom.instance();
      // On a false draw the instance keeps an empty list, so tests see both empty and non-empty
      // cases.
      if (randomizer.nextBoolean()) {
         // limit is nextInt(4) plus one; for example a draw of 2 gives limit 3 and three random
         // children are added.
         int limit = randomizer.nextInt(4) +1;
         for (int i=0; i < limit; i++) {
            // Each child comes from ToField_Element's own test constructor, so the random content
            // extends into the children.
            this.addToField( new ToField_Element(true));
         }
      }
   }
   /**
    * Overwrites the target's children with deep copies of this instance's children; the argument
    * must be a ToFields_Element or the cast throws ClassCastException.
    */
   public void copyInto(Object object) {
      ToFields_Element toCopy = (ToFields_Element) object;
      // Clearing first makes the call a replacement rather than an append; without it, calling
      // copyInto twice on the same target would double its children.
      toCopy.removeAllToField();
      if (m_ToField_List_ != null) {
         Enumeration ToField_elements = m_ToField_List_.elements();
         while (ToField_elements.hasMoreElements()) {
            ToField_Element ToField = (ToField_Element) ToField_elements.nextElement();
            // Null entries are skipped, so the target can end up shorter than this list and later
            // indices shift down.
            if (ToField != null) {
            // Always deep, whatever the caller wants, so the target never shares child objects
            // with this instance.
            toCopy.addToField(ToField.clone(true));
         }
      }
      }
   }
   /**
    * Builds a new instance; with isDeep true every child is cloned, with false the same child
    * objects are shared, so editing a child through one parent is seen through the other.
    */
   public ToFields_Element clone(boolean isDeep) {
      ToFields_Element toCopy = new ToFields_Element();
      if (m_ToField_List_ != null) {
         Enumeration ToField_elements = m_ToField_List_.elements();
         while (ToField_elements.hasMoreElements()) {
            ToField_Element ToField = (ToField_Element) ToField_elements.nextElement();
            // Nulls are dropped here too; for example a list [a, null, b] clones to two entries
            // with the copy of b at index 1 instead of 2.
            if (ToField != null) {
            if (isDeep) {
               toCopy.addToField(ToField.clone(true));
            } else {
               toCopy.addToField(ToField);
            }
         }
      }
      }
      return toCopy;
   }
   public void writeObjectData(GXISerializationHandler handler) throws IOException {
      // The whole list goes to the handler as one children vector under the tag ToField, in list
      // order.
      handler.writeChildrenVector("ToField", m_ToField_List_);
   }
   public void readObjectData(GXIDeserializationHandler handler) throws IOException {
      // Replaces the list with the vector the handler returns, so children held before the read
      // are discarded, not merged.
      m_ToField_List_ = handler.readChildrenVector("ToField", ToField_Element.class);
   }
   public String ___get_XmlElementName() {
      return m__classname_;
   }
   public Enumeration ___getContentGetMethods() {
      return m_contentGetMethods_.elements();
   }
   /**
    * Renders this element and its children as indented text, one tab per level; for example
    * indentation 1 yields "\tToFields\n" and each child is rendered at level 2.
    */
   public String toString(int indentation) {
      StringBuffer stringBuf = new StringBuffer();
      for (int i=0; i < indentation; i++) {
         stringBuf.append("\t");
      }
      stringBuf.append("ToFields\n");
      // The increment makes every child line sit one tab deeper than the header.
      indentation++;
      Enumeration elementsEnumeration;
      GXXmlbindIElement innerElement;
      elementsEnumeration = m_ToField_List_.elements();
      while (elementsEnumeration.hasMoreElements()) {
         // Children are cast to GXXmlbindIElement so their own toString(int) can be called with
         // the deeper level.
         innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
         stringBuf.append(innerElement.toString(indentation));
      }
      return stringBuf.toString();
   }
   /**
    * The only instance state; every accessor, lookup, copy and serialization path reads or
    * replaces this one vector.
    */
   private Vector m_ToField_List_ = new Vector();
   /**
    * The enumeration walks the live vector, not a snapshot, and this is the method the static
    * block registers as the content getter.
    */
   public Enumeration getToField_List() {
      return m_ToField_List_.elements();
   }
   public ToField_Element getToFieldAt(int index) {
      // Throws ArrayIndexOutOfBoundsException when index is negative or not below getToFieldCount.
      return (ToField_Element) m_ToField_List_.elementAt(index);
   }
   public void removeToFieldAt(int index) {
      // Later elements move down one place, so indices taken before the removal no longer point at
      // the same children.
      m_ToField_List_.removeElementAt(index);
   }
   public void removeAllToField() {
      m_ToField_List_.removeAllElements();
   }
   /**
    * Replaces in place; index must already exist, it cannot be used to append.
    */
   public void setToFieldAt(int index, ToField_Element newValue) {
      m_ToField_List_.setElementAt(newValue, index);
   }
   public void insertToFieldAt(int index, ToField_Element newValue) {
      // index may equal getToFieldCount, which appends; elements at and after index move up one
      // place.
      m_ToField_List_.insertElementAt(newValue, index);
   }
   /**
    * Returns the count after the add, so the new child's index is the result minus one; with two
    * children present it returns 3 and the child sits at index 2. Nulls are accepted.
    */
   public int addToField(ToField_Element newValue) {
      m_ToField_List_.addElement(newValue);
      return this.getToFieldCount();
   }
   public int getToFieldCount() {
      return m_ToField_List_.size();
   }
   /**
    * Returns the first child whose MappingFieldId equals key0, or null when none does.
    */
   public ToField_Element getToFieldByMappingFieldId(int key0) {
      int index = this.getIndexOfToFieldByMappingFieldId(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   public int getIndexOfToFieldByMappingFieldId(int key0) {
      // index starts at -1 and is bumped before each element is examined, so the first element is
      // reported as 0 and the counter always matches the element just read.
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         // The scan stops at the first match, so when several children share a key only the lowest
         // index is ever found.
         if (elem.getMappingFieldId() == key0) {
            return index;
         }
      }
      return -1;
   }
   /**
    * Removes at most one child, the first match; when the key is absent nothing changes and no
    * exception is thrown.
    */
   public void removeToFieldByMappingFieldId(int key0) {
      int index = this.getIndexOfToFieldByMappingFieldId(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingFieldName(String key0) {
      int index = this.getIndexOfToFieldByMappingFieldName(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * A null key0 never matches, because String.equals returns false for null.
    */
   public int getIndexOfToFieldByMappingFieldName(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         // Exact, case-sensitive comparison; "Abc" does not match "abc" here.
         if (elem.getMappingFieldName().equals(key0)) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingFieldName(String key0) {
      int index = this.getIndexOfToFieldByMappingFieldName(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingFieldNameIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingFieldNameIgnoreCase(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Same scan as the exact name lookup but case-insensitive, so "Abc" matches "aBC".
    */
   public int getIndexOfToFieldByMappingFieldNameIgnoreCase(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingFieldName().equalsIgnoreCase(key0)) {
            return index;
         }
      }
      return -1;
   }
   /**
    * Removes the first case-insensitive match; to remove every match, call it until
    * getIndexOfToFieldByMappingFieldNameIgnoreCase returns -1.
    */
   public void removeToFieldByMappingFieldNameIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingFieldNameIgnoreCase(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingFieldGuid(String key0) {
      int index = this.getIndexOfToFieldByMappingFieldGuid(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Looks children up by MappingFieldGuid with an exact String comparison; a null key0 returns
    * -1.
    */
   public int getIndexOfToFieldByMappingFieldGuid(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingFieldGuid().equals(key0)) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingFieldGuid(String key0) {
      int index = this.getIndexOfToFieldByMappingFieldGuid(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingFieldGuidIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingFieldGuidIgnoreCase(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Case-insensitive GUID match, so strings differing only in letter case are treated as the same
    * key.
    */
   public int getIndexOfToFieldByMappingFieldGuidIgnoreCase(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingFieldGuid().equalsIgnoreCase(key0)) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingFieldGuidIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingFieldGuidIgnoreCase(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingGuiId(int key0) {
      int index = this.getIndexOfToFieldByMappingGuiId(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Integer key compared with ==; for example children with GuiId 7, 3, 7 give index 0 for key 7
    * and -1 for key 5.
    */
   public int getIndexOfToFieldByMappingGuiId(int key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingGuiId() == key0) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingGuiId(int key0) {
      int index = this.getIndexOfToFieldByMappingGuiId(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingGuiName(String key0) {
      int index = this.getIndexOfToFieldByMappingGuiName(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Exact, case-sensitive match on MappingGuiName; the first matching child wins.
    */
   public int getIndexOfToFieldByMappingGuiName(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingGuiName().equals(key0)) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingGuiName(String key0) {
      int index = this.getIndexOfToFieldByMappingGuiName(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   /**
    * Returns null both when no child matches and when the matching slot holds null, so a null
    * result alone does not tell these apart.
    */
   public ToField_Element getToFieldByMappingGuiNameIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingGuiNameIgnoreCase(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Case-insensitive match on MappingGuiName; a null key0 never matches, since equalsIgnoreCase
    * returns false for null.
    */
   public int getIndexOfToFieldByMappingGuiNameIgnoreCase(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingGuiName().equalsIgnoreCase(key0)) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingGuiNameIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingGuiNameIgnoreCase(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingGuiGuid(String key0) {
      int index = this.getIndexOfToFieldByMappingGuiGuid(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Exact match on MappingGuiGuid, scanning from index 0 upward.
    */
   public int getIndexOfToFieldByMappingGuiGuid(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingGuiGuid().equals(key0)) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingGuiGuid(String key0) {
      int index = this.getIndexOfToFieldByMappingGuiGuid(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingGuiGuidIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingGuiGuidIgnoreCase(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Case-insensitive match on MappingGuiGuid; the index returned is valid only until the list is
    * next changed.
    */
   public int getIndexOfToFieldByMappingGuiGuidIgnoreCase(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingGuiGuid().equalsIgnoreCase(key0)) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingGuiGuidIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingGuiGuidIgnoreCase(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingBlockModeNextMappingId(int key0) {
      int index = this.getIndexOfToFieldByMappingBlockModeNextMappingId(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Integer key compared with ==; the first child whose BlockModeNextMappingId equals key0 gives
    * the index.
    */
   public int getIndexOfToFieldByMappingBlockModeNextMappingId(int key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingBlockModeNextMappingId() == key0) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingBlockModeNextMappingId(int key0) {
      int index = this.getIndexOfToFieldByMappingBlockModeNextMappingId(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingBlockModeNextMappingName(String key0) {
      int index = this.getIndexOfToFieldByMappingBlockModeNextMappingName(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Exact, case-sensitive match on MappingBlockModeNextMappingName.
    */
   public int getIndexOfToFieldByMappingBlockModeNextMappingName(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingBlockModeNextMappingName().equals(key0)) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingBlockModeNextMappingName(String key0) {
      int index = this.getIndexOfToFieldByMappingBlockModeNextMappingName(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingBlockModeNextMappingNameIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingBlockModeNextMappingNameIgnoreCase(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Case-insensitive variant of the block-mode name lookup; it returns the same first-match index
    * that the exact form would return whenever the cases agree.
    */
   public int getIndexOfToFieldByMappingBlockModeNextMappingNameIgnoreCase(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingBlockModeNextMappingName().equalsIgnoreCase(key0)) {
            return index;
         }
      }
      return -1;
   }
   /**
    * Only the first case-insensitive match is removed; any later matches keep their values but
    * move down one index.
    */
   public void removeToFieldByMappingBlockModeNextMappingNameIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingBlockModeNextMappingNameIgnoreCase(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingBlockModeNextMappingGuid(String key0) {
      int index = this.getIndexOfToFieldByMappingBlockModeNextMappingGuid(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Exact match on MappingBlockModeNextMappingGuid; returns -1 for an empty list since the loop
    * never runs.
    */
   public int getIndexOfToFieldByMappingBlockModeNextMappingGuid(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingBlockModeNextMappingGuid().equals(key0)) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingBlockModeNextMappingGuid(String key0) {
      int index = this.getIndexOfToFieldByMappingBlockModeNextMappingGuid(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingBlockModeNextMappingGuidIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingBlockModeNextMappingGuidIgnoreCase(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Case-insensitive match on MappingBlockModeNextMappingGuid.
    */
   public int getIndexOfToFieldByMappingBlockModeNextMappingGuidIgnoreCase(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingBlockModeNextMappingGuid().equalsIgnoreCase(key0)) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingBlockModeNextMappingGuidIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingBlockModeNextMappingGuidIgnoreCase(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingCharacterModeNextMappingId(int key0) {
      int index = this.getIndexOfToFieldByMappingCharacterModeNextMappingId(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Integer key compared with ==; for example with CharacterModeNextMappingId values 4 and 9, key
    * 9 gives index 1.
    */
   public int getIndexOfToFieldByMappingCharacterModeNextMappingId(int key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingCharacterModeNextMappingId() == key0) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingCharacterModeNextMappingId(int key0) {
      int index = this.getIndexOfToFieldByMappingCharacterModeNextMappingId(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingCharacterModeNextMappingName(String key0) {
      int index = this.getIndexOfToFieldByMappingCharacterModeNextMappingName(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Exact, case-sensitive match on MappingCharacterModeNextMappingName.
    */
   public int getIndexOfToFieldByMappingCharacterModeNextMappingName(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingCharacterModeNextMappingName().equals(key0)) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingCharacterModeNextMappingName(String key0) {
      int index = this.getIndexOfToFieldByMappingCharacterModeNextMappingName(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingCharacterModeNextMappingNameIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingCharacterModeNextMappingNameIgnoreCase(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Case-insensitive match on MappingCharacterModeNextMappingName; the first match wins.
    */
   public int getIndexOfToFieldByMappingCharacterModeNextMappingNameIgnoreCase(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingCharacterModeNextMappingName().equalsIgnoreCase(key0)) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingCharacterModeNextMappingNameIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingCharacterModeNextMappingNameIgnoreCase(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingCharacterModeNextMappingGuid(String key0) {
      int index = this.getIndexOfToFieldByMappingCharacterModeNextMappingGuid(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Exact match on MappingCharacterModeNextMappingGuid; a null key0 returns -1.
    */
   public int getIndexOfToFieldByMappingCharacterModeNextMappingGuid(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingCharacterModeNextMappingGuid().equals(key0)) {
            return index;
         }
      }
      return -1;
   }
   public void removeToFieldByMappingCharacterModeNextMappingGuid(String key0) {
      int index = this.getIndexOfToFieldByMappingCharacterModeNextMappingGuid(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
   public ToField_Element getToFieldByMappingCharacterModeNextMappingGuidIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingCharacterModeNextMappingGuidIgnoreCase(key0);
      if (index >= 0) {
         return this.getToFieldAt(index);
      } else {
         return null;
      }
   }
   /**
    * Case-insensitive match on MappingCharacterModeNextMappingGuid.
    */
   public int getIndexOfToFieldByMappingCharacterModeNextMappingGuidIgnoreCase(String key0) {
      int index = -1;
      Enumeration elems = this.getToField_List();
      while (elems.hasMoreElements()) {
         index++;
         ToField_Element elem = (ToField_Element) elems.nextElement();
         if (elem.getMappingCharacterModeNextMappingGuid().equalsIgnoreCase(key0)) {
            return index;
         }
      }
      return -1;
   }
   /**
    * Looks up the index and then removes at it in two separate calls; no change when the index is
    * -1.
    */
   public void removeToFieldByMappingCharacterModeNextMappingGuidIgnoreCase(String key0) {
      int index = this.getIndexOfToFieldByMappingCharacterModeNextMappingGuidIgnoreCase(key0);
      if (index >= 0) {
         this.removeToFieldAt(index);
      }
   }
}
