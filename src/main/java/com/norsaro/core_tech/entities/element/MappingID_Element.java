/*
 * Holds two optional children, a MappingIDScreen_Element and a MappingIDField_Element, under the
 * element name MappingID, and writes, reads, copies and prints them as one tree. The binding layer
 * reaches the children through the getter list built in the static block. writeObjectData and
 * readObjectData handle the children in the same order, screen then field. Flattened accessors
 * such as getMappingIDScreenId walk two levels, creating the child element and its Core_Element on
 * demand through addMappingIDScreenCore or addMappingIDFieldCore. Among the accessors, only
 * getMappingIDScreen, getMappingIDField and the two get...Core methods read without creating
 * anything.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class MappingID_Element extends GXXmlbindAbstractElement implements GXICopyable{
   private static final long serialVersionUID = 12L;

   private static String m__classname = "MappingID";
   private static Vector m_contentGetMethods = new Vector();
   private MappingIDScreen_Element m_MappingIDScreen;
   private MappingIDField_Element m_MappingIDField;
   // Getters of the child elements, looked up reflectively for XML binding
   static {
      // Registered screen first, then field, the order writeObjectData and toString also use; each
      // lookup has its own try, so one throwing does not stop the other from being added.
      try {
         m_contentGetMethods.addElement(MappingID_Element.class.getMethod("getMappingIDScreen"));
      }
      catch (Exception e) {
      }
      try {
         m_contentGetMethods.addElement(MappingID_Element.class.getMethod("getMappingIDField"));
      }
      catch (Exception e) {
      }
   }

   public MappingID_Element() {
      super();
   }

   // Test-only constructor that randomly populates the children
   public MappingID_Element(boolean isTest) {
      if (!isTest) {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      // Each child is decided by its own nextBoolean call, so a test element may have neither
      // child, either one or both.
      GXRandom randomizer = GXRandom.instance();
      if (randomizer.nextBoolean()) {
         m_MappingIDScreen = new MappingIDScreen_Element(true);
      }
      if (randomizer.nextBoolean()) {
         m_MappingIDField = new MappingIDField_Element(true);
      }
   }

   public void copyInto(Object target) {
      MappingID_Element out = (MappingID_Element)target;
      // Both children of the target are replaced, each by a deep clone or by null, so a child the
      // source lacks is removed from the target as well.
      if (m_MappingIDScreen!=null) {
         out.setMappingIDScreen(m_MappingIDScreen.clone(true));
      }
      else {
         out.setMappingIDScreen(null);
      }
      if (m_MappingIDField!=null) {
         out.setMappingIDField(m_MappingIDField.clone(true));
      }
      else {
         out.setMappingIDField(null);
      }
   }

   public MappingID_Element clone(boolean isDeep) {
      MappingID_Element out = new MappingID_Element();
      // With isDeep false the clone holds the same child instances, so when the screen exists,
      // setMappingIDScreenId on the copy changes what the original reads. With isDeep true each
      // non-null child is cloned deeply, and a null child stays null.
      if (isDeep) {
         if (m_MappingIDScreen!=null) {
            out.setMappingIDScreen(m_MappingIDScreen.clone(true));
         }
      }
      else {
         out.setMappingIDScreen(m_MappingIDScreen);
      }
      if (isDeep) {
         if (m_MappingIDField!=null) {
            out.setMappingIDField(m_MappingIDField.clone(true));
         }
      }
      else {
         out.setMappingIDField(m_MappingIDField);
      }
      return out;
   }

   public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
      // Child names here must match those passed to readChildObject in readObjectData, or a
      // written child will not be read back into the right field.
      serializationHandler.writeChildObject("MappingIDScreen", m_MappingIDScreen);
      serializationHandler.writeChildObject("MappingIDField", m_MappingIDField);
   }

   public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
      // Reads back in the order writeObjectData wrote, screen then field, and overwrites both
      // fields with whatever the handler returns.
      m_MappingIDScreen = (MappingIDScreen_Element)deserializationHandler.readChildObject("MappingIDScreen", MappingIDScreen_Element.class);
      m_MappingIDField = (MappingIDField_Element)deserializationHandler.readChildObject("MappingIDField", MappingIDField_Element.class);
   }

   public String toString(int depth) {
      StringBuffer stringBuf = new StringBuffer();
      // Example: toString(0) prints MappingID with no indent, each present child at depth 1, and
      // each child's Core at depth 2 through the children's own toString.
      for(int i=0;i<depth;i++) {
         stringBuf.append("\t");
      }
      stringBuf.append("MappingID\n");
      depth++;
      if (this.getMappingIDScreen()!=null) {
         stringBuf.append(this.getMappingIDScreen().toString(depth));
      }
      if (this.getMappingIDField()!=null) {
         stringBuf.append(this.getMappingIDField().toString(depth));
      }
      return stringBuf.toString();
   }

   public void setMappingIDScreen(MappingIDScreen_Element MappingIDScreen) {
      m_MappingIDScreen = MappingIDScreen;
   }

   public MappingIDScreen_Element getMappingIDScreen() {
      return m_MappingIDScreen;
   }

   /**
    * Creates an empty screen element only when none is present; an existing screen, with its Core,
    * is returned unchanged.
    */
   public MappingIDScreen_Element addMappingIDScreen() {
      if (this.getMappingIDScreen()==null) {
           this.setMappingIDScreen(new MappingIDScreen_Element());
      }
      return m_MappingIDScreen;
   }

   public  void setMappingIDScreenId(int Id) {
       // On an element with no screen this builds both levels: a new MappingIDScreen_Element and,
       // inside it, a new Core_Element.
       this.addMappingIDScreenCore().setId(Id);
   }

   public  int getMappingIDScreenId() {
       // Reading also builds both levels when they are missing, so afterwards getMappingIDScreen
       // is non-null and writeObjectData is handed that screen.
       return this.addMappingIDScreenCore().getId();
   }

   public  void setMappingIDScreenName(String Name) {
       this.addMappingIDScreenCore().setName(Name);
   }

   public  String getMappingIDScreenName() {
       return this.addMappingIDScreenCore().getName();
   }

   public  void setMappingIDScreenType(int Type) {
       this.addMappingIDScreenCore().setType(Type);
   }

   public  int getMappingIDScreenType() {
       return this.addMappingIDScreenCore().getType();
   }

   public  void setMappingIDScreenParentIndex(int ParentIndex) {
       this.addMappingIDScreenCore().setParentIndex(ParentIndex);
   }

   public  int getMappingIDScreenParentIndex() {
       return this.addMappingIDScreenCore().getParentIndex();
   }

   public  void setMappingIDScreenGuid(String Guid) {
       this.addMappingIDScreenCore().setGuid(Guid);
   }

   public  String getMappingIDScreenGuid() {
       return this.addMappingIDScreenCore().getGuid();
   }

   public  void setMappingIDScreenParentGuid(String ParentGuid) {
       this.addMappingIDScreenCore().setParentGuid(ParentGuid);
   }

   public  String getMappingIDScreenParentGuid() {
       return this.addMappingIDScreenCore().getParentGuid();
   }

   public  void setMappingIDScreenVisibility(int Visibility) {
       this.addMappingIDScreenCore().setVisibility(Visibility);
   }

   public  int getMappingIDScreenVisibility() {
       return this.addMappingIDScreenCore().getVisibility();
   }

   public void setMappingIDScreenCore(Core_Element Core) {
      // Creates the screen element if absent and then replaces its Core, even with null, which
      // leaves an empty screen element attached.
      this.addMappingIDScreen().setCore(Core);
   }

   public Core_Element getMappingIDScreenCore() {
      // Unlike addMappingIDScreenCore, returns null instead of creating anything when either the
      // screen or its Core is absent.
      MappingIDScreen_Element MappingIDScreen = this.getMappingIDScreen();
      return (MappingIDScreen!=null ? MappingIDScreen.getCore() : null);
   }

   public Core_Element addMappingIDScreenCore() {
      return this.addMappingIDScreen().addCore();
   }

   public void setMappingIDField(MappingIDField_Element MappingIDField) {
      m_MappingIDField = MappingIDField;
   }

   public MappingIDField_Element getMappingIDField() {
      return m_MappingIDField;
   }

   public MappingIDField_Element addMappingIDField() {
      if (this.getMappingIDField()==null) {
           this.setMappingIDField(new MappingIDField_Element());
      }
      return m_MappingIDField;
   }

   public  void setMappingIDFieldId(int Id) {
       // Same two-level creation as the screen setters, applied to the field child.
       this.addMappingIDFieldCore().setId(Id);
   }

   public  int getMappingIDFieldId() {
       return this.addMappingIDFieldCore().getId();
   }

   public  void setMappingIDFieldName(String Name) {
       this.addMappingIDFieldCore().setName(Name);
   }

   public  String getMappingIDFieldName() {
       return this.addMappingIDFieldCore().getName();
   }

   public  void setMappingIDFieldType(int Type) {
       this.addMappingIDFieldCore().setType(Type);
   }

   public  int getMappingIDFieldType() {
       return this.addMappingIDFieldCore().getType();
   }

   public  void setMappingIDFieldParentIndex(int ParentIndex) {
       this.addMappingIDFieldCore().setParentIndex(ParentIndex);
   }

   public  int getMappingIDFieldParentIndex() {
       return this.addMappingIDFieldCore().getParentIndex();
   }

   public  void setMappingIDFieldGuid(String Guid) {
       this.addMappingIDFieldCore().setGuid(Guid);
   }

   public  String getMappingIDFieldGuid() {
       return this.addMappingIDFieldCore().getGuid();
   }

   public  void setMappingIDFieldParentGuid(String ParentGuid) {
       this.addMappingIDFieldCore().setParentGuid(ParentGuid);
   }

   public  String getMappingIDFieldParentGuid() {
       return this.addMappingIDFieldCore().getParentGuid();
   }

   public  void setMappingIDFieldVisibility(int Visibility) {
       this.addMappingIDFieldCore().setVisibility(Visibility);
   }

   public  int getMappingIDFieldVisibility() {
       return this.addMappingIDFieldCore().getVisibility();
   }

   public void setMappingIDFieldCore(Core_Element Core) {
      // As with the screen, passing null still leaves an empty field element attached to this
      // element.
      this.addMappingIDField().setCore(Core);
   }

   public Core_Element getMappingIDFieldCore() {
      // Null-safe read: yields null when the field element or its Core is missing, and creates
      // neither.
      MappingIDField_Element MappingIDField = this.getMappingIDField();
      return (MappingIDField!=null ? MappingIDField.getCore() : null);
   }

   public Core_Element addMappingIDFieldCore() {
      return this.addMappingIDField().addCore();
   }

   public String ___get_XmlElementName() {
      return m__classname;
   }

   public Enumeration ___getContentGetMethods() {
      // Returns a new enumeration over the shared list, which yields getMappingIDScreen before
      // getMappingIDField.
      return m_contentGetMethods.elements();
   }
}
