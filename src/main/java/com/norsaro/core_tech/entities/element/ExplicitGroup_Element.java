/*
 * Wraps an optional Core_Element child as the XML element named ExplicitGroup, and registers
 * getCore as its only content getter for traversal by reflection. The child is written and read as
 * the child object "Core". Copying and cloning either share it or duplicate it through
 * Core_Element.clone(true). Every convenience accessor goes through addCore, so any of them,
 * getters included, creates an empty Core_Element when none is present, and from then on
 * serialization writes a Core child.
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

public class ExplicitGroup_Element
extends GXXmlbindAbstractElement
implements GXICopyable {

   private static final long serialVersionUID = 11L;

   private static String m__classname = "ExplicitGroup";
   /**
    * Filled once by the static block below and handed out by ___getContentGetMethods; after a
    * successful lookup it holds only the Method for getCore.
    */
   private static Vector m_contentGetMethods = new Vector();

   static{
      try{
         // If the reflective lookup throws, the exception is discarded and the list stays empty.
         m_contentGetMethods.addElement(ExplicitGroup_Element.class.getMethod("getCore"));
      }
      catch(Exception e){}
   }

   public ExplicitGroup_Element(){
   }

   /**
    * Test-only constructor: it rejects false, then on a random coin flip fills the child with a
    * randomly built Core_Element, so tests get both empty and populated groups.
    */
   public ExplicitGroup_Element(boolean isTest){
      if (!isTest){
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      GXRandom randomizer = GXRandom.instance();
      if (randomizer.nextBoolean()){
         m_Core = new Core_Element(true);
      }
   }

   /**
    * Always copies deeply whatever isDeep would say: the target gets a fresh clone of the child,
    * or null, and loses any child it held before.
    */
   public void copyInto(Object p_object){
      ExplicitGroup_Element out = (ExplicitGroup_Element)p_object;
      if (m_Core != null){
         out.setCore(m_Core.clone(true));
      }
      else{
         out.setCore(null);
      }
   }

   /**
    * With isDeep false the copy shares the same Core_Element instance, so edits through either
    * object show in both. With isDeep true it gets its own clone, or no child at all when this one
    * has none.
    */
   public ExplicitGroup_Element clone(boolean isDeep){
      ExplicitGroup_Element out = new ExplicitGroup_Element();
      if (isDeep){
         if (m_Core != null){
            out.setCore(m_Core.clone(true));
         }
      }
      else{
         out.setCore(m_Core);
      }
      return out;
   }

   /** Saves this object's member data.
   * @param   p_SerializationHandler   serialization-handler
   **/
   public void writeObjectData(GXISerializationHandler p_SerializationHandler) throws IOException{
      p_SerializationHandler.writeChildObject("Core",m_Core);
   }

   /** Reads member data for this object.
   * @param   p_DeserializationHandler   deserialization-handler
   **/
   public void readObjectData(GXIDeserializationHandler p_DeserializationHandler) throws IOException{
      // The handler's result is cast to Core_Element and replaces any existing child.
      m_Core = (Core_Element)p_DeserializationHandler.readChildObject("Core",Core_Element.class);
   }

   // debug dump
   public String toString(int depth){
      StringBuffer stringBuf = new StringBuffer();
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("ExplicitGroup\n");
      depth++;
      if (getCore() != null){
         stringBuf.append(getCore().toString(depth));
      }
      return stringBuf.toString();
   }

   // ---------------------------------------------------------------------------
   // child objects
   // ---------------------------------------------------------------------------
   private Core_Element m_Core;

   public void setCore(Core_Element Core){
      m_Core = Core;
   }

   public Core_Element getCore(){
      return m_Core;
   }

   /**
    * Creates the child on first use so that callers can always dereference the result; an existing
    * child is returned untouched.
    */
   public Core_Element addCore(){
      if (getCore() == null){
         setCore(new Core_Element());
      }
      return m_Core;
   }


   // ---------------------------------------------------------------------------
   // convenience accessors
   // ---------------------------------------------------------------------------
   public void setId(int Id){
      addCore().setId(Id);
   }
   /**
    * Even this getter creates an empty child when none exists, so reading an id leaves the group
    * holding a Core that will then be serialized.
    */
   public int getId(){
      return addCore().getId();
   }

   public void setName(String Name){
      addCore().setName(Name);
   }
   public String getName(){
      // Like getId, this creates the child if it is absent before it delegates.
      return addCore().getName();
   }

   public void setType(int Type){
      addCore().setType(Type);
   }
   public int getType(){
      return addCore().getType();
   }

   public void setParentIndex(int ParentIndex){
      addCore().setParentIndex(ParentIndex);
   }
   public int getParentIndex(){
      return addCore().getParentIndex();
   }

   public void setGuid(String Guid){
      addCore().setGuid(Guid);
   }
   public String getGuid(){
      return addCore().getGuid();
   }

   public void setParentGuid(String ParentGuid){
      addCore().setParentGuid(ParentGuid);
   }
   public String getParentGuid(){
      return addCore().getParentGuid();
   }

   public void setVisibility(int Visibility){
      addCore().setVisibility(Visibility);
   }
   public int getVisibility(){
      return addCore().getVisibility();
   }


   // get name of xml metatdata element
   public String ___get_XmlElementName(){
      return m__classname;
   }

   // contextual reflection method names
   public Enumeration ___getContentGetMethods(){
      return m_contentGetMethods.elements();
   }

}
