/*
 * Holds one optional Core_Element child under the element name MappingIDField. It lets the XML
 * binding layer write, read, copy and print that child. writeObjectData and readObjectData both
 * use the child name Core, and the static getter list gives the binding layer getCore. Every id,
 * name, type, parent and visibility accessor goes through addCore, so any of them, getters
 * included, attaches an empty Core_Element when none is present.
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

public class MappingIDField_Element extends GXXmlbindAbstractElement implements GXICopyable{
   private static final long serialVersionUID = 12L;

   private static String m__classname = "MappingIDField";
   /**
    * Shared by every instance and filled once in the static block; each call to
    * ___getContentGetMethods returns a fresh enumeration over it.
    */
   private static Vector m_contentGetMethods = new Vector();
   private Core_Element m_Core;
   // Getters of the child elements, looked up reflectively for XML binding
   static {
      try {
         m_contentGetMethods.addElement(MappingIDField_Element.class.getMethod("getCore"));
      }
      catch (Exception e) {
      }
   }

   public MappingIDField_Element() {
      super();
   }

   // Test-only constructor that randomly populates the children
   public MappingIDField_Element(boolean isTest) {
      // Passing false throws instead of building an empty element; the no-argument constructor is
      // the way to get one of those.
      if (!isTest) {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      GXRandom randomizer = GXRandom.instance();
      if (randomizer.nextBoolean()) {
         m_Core = new Core_Element(true);
      }
   }

   public void copyInto(Object target) {
      MappingIDField_Element out = (MappingIDField_Element)target;
      // The target's previous Core is always replaced, by a deep clone when this element has one
      // and by null otherwise, so the target's old Core never survives the copy.
      if (m_Core!=null) {
         out.setCore(m_Core.clone(true));
      }
      else {
         out.setCore(null);
      }
   }

   public MappingIDField_Element clone(boolean isDeep) {
      MappingIDField_Element out = new MappingIDField_Element();
      // A deep clone gets its own Core copy. A shallow clone holds the same Core instance, so
      // setId or setName on either element changes what both read.
      if (isDeep) {
         if (m_Core!=null) {
            out.setCore(m_Core.clone(true));
         }
      }
      else {
         out.setCore(m_Core);
      }
      return out;
   }

   public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
      serializationHandler.writeChildObject("Core", m_Core);
   }

   public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
      m_Core = (Core_Element)deserializationHandler.readChildObject("Core", Core_Element.class);
   }

   public String toString(int depth) {
      StringBuffer stringBuf = new StringBuffer();
      // Example: toString(1) gives one tab plus MappingIDField, then the Core printed by its own
      // toString at depth 2.
      for(int i=0;i<depth;i++) {
         stringBuf.append("\t");
      }
      stringBuf.append("MappingIDField\n");
      depth++;
      if (this.getCore()!=null) {
         stringBuf.append(this.getCore().toString(depth));
      }
      return stringBuf.toString();
   }

   public void setCore(Core_Element Core) {
      m_Core = Core;
   }

   public Core_Element getCore() {
      return m_Core;
   }

   /**
    * Lazily creates an empty Core so the delegating accessors below always have a target; once
    * called, getCore stays non-null and writeObjectData is handed that Core.
    */
   public Core_Element addCore() {
      if (this.getCore()==null) {
           this.setCore(new Core_Element());
      }
      return m_Core;
   }

   public  void setId(int Id) {
       this.addCore().setId(Id);
   }

   /**
    * Even reading goes through addCore, so calling getId on an element with no Core attaches a new
    * empty one as a side effect.
    */
   public  int getId() {
       return this.addCore().getId();
   }

   public  void setName(String Name) {
       this.addCore().setName(Name);
   }

   public  String getName() {
       return this.addCore().getName();
   }

   public  void setType(int Type) {
       this.addCore().setType(Type);
   }

   public  int getType() {
       return this.addCore().getType();
   }

   public  void setParentIndex(int ParentIndex) {
       this.addCore().setParentIndex(ParentIndex);
   }

   public  int getParentIndex() {
       return this.addCore().getParentIndex();
   }

   public  void setGuid(String Guid) {
       this.addCore().setGuid(Guid);
   }

   public  String getGuid() {
       return this.addCore().getGuid();
   }

   public  void setParentGuid(String ParentGuid) {
       this.addCore().setParentGuid(ParentGuid);
   }

   public  String getParentGuid() {
       return this.addCore().getParentGuid();
   }

   public  void setVisibility(int Visibility) {
       this.addCore().setVisibility(Visibility);
   }

   public  int getVisibility() {
       return this.addCore().getVisibility();
   }

   public String ___get_XmlElementName() {
      return m__classname;
   }

   public Enumeration ___getContentGetMethods() {
      return m_contentGetMethods.elements();
   }
}
