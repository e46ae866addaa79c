/*
 * Holds six boolean options of the XML element named Export and moves them between the object, its
 * copies and XML attributes of the same names. Each option has a private field whose initial value
 * matches its ATT_DEF_VALUES_TABLE constant: RelativePath and ScreenImages default to true, and
 * the other four to false. Serialization writes every option as the text true or false.
 * Deserialization reads each one back and passes its constant as the default argument. No content
 * getters are registered, so traversal by reflection finds no child elements here.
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

public class Export_Element
extends GXXmlbindAbstractElement
implements GXICopyable {

   private static final long serialVersionUID = 1L;

   private static String m__classname = "Export";
   /**
    * Never filled in this class, so ___getContentGetMethods yields an empty enumeration.
    */
   private static Vector m_contentGetMethods = new Vector();

   public Export_Element(){
   }

   /**
    * Test-only constructor: for each option a coin flip decides whether to touch it. If it does,
    * the switch maps 1 to true and 2 to false, and any other result leaves the field at its
    * declared default, just as a skipped flip does. For example, a skipped flip on RelativePath
    * leaves it true.
    */
   public Export_Element(boolean isTest){
      if (!isTest){
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      GXRandom randomizer = GXRandom.instance();
      if (randomizer.nextBoolean()){
         switch (randomizer.nextInt(2)+1){
         case 1: m_Append = true;
                 break;
         case 2: m_Append = false;
                 break;
         }
      }
      if (randomizer.nextBoolean()){
         switch (randomizer.nextInt(2)+1){
         case 1: m_Recursive = true;
                 break;
         case 2: m_Recursive = false;
                 break;
         }
      }
      if (randomizer.nextBoolean()){
         switch (randomizer.nextInt(2)+1){
         case 1: m_RelativePath = true;
                 break;
         case 2: m_RelativePath = false;
                 break;
         }
      }
      if (randomizer.nextBoolean()){
         switch (randomizer.nextInt(2)+1){
         case 1: m_ScreenImages = true;
                 break;
         case 2: m_ScreenImages = false;
                 break;
         }
      }
      if (randomizer.nextBoolean()){
         switch (randomizer.nextInt(2)+1){
         case 1: m_Overwrite = true;
                 break;
         case 2: m_Overwrite = false;
                 break;
         }
      }
      if (randomizer.nextBoolean()){
         switch (randomizer.nextInt(2)+1){
         case 1: m_RelatedEntities = true;
                 break;
         case 2: m_RelatedEntities = false;
                 break;
         }
      }
   }

   /**
    * Copies all six options by value, so the target ends up independent of this object.
    */
   public void copyInto(Object p_object){
      Export_Element out = (Export_Element)p_object;
      out.setAppend(getAppend());
      out.setRecursive(getRecursive());
      out.setRelativePath(getRelativePath());
      out.setScreenImages(getScreenImages());
      out.setOverwrite(getOverwrite());
      out.setRelatedEntities(getRelatedEntities());
   }

   /**
    * isDeep has no effect: all state is primitive booleans, so shallow and deep copies come out
    * the same.
    */
   public Export_Element clone(boolean isDeep){
      Export_Element out = new Export_Element();
      out.setAppend(getAppend());
      out.setRecursive(getRecursive());
      out.setRelativePath(getRelativePath());
      out.setScreenImages(getScreenImages());
      out.setOverwrite(getOverwrite());
      out.setRelatedEntities(getRelatedEntities());
      return out;
   }

   /** Saves this object's member data.
   * @param   p_SerializationHandler   serialization-handler
   **/
   public void writeObjectData(GXISerializationHandler p_SerializationHandler) throws IOException{
      // Each option is written even when it equals its default, as the literal text true or false
      // chosen by the ternary.
      p_SerializationHandler.writeBooleanAttribute("Append",m_Append ? "true" : "false");
      p_SerializationHandler.writeBooleanAttribute("Recursive",m_Recursive ? "true" : "false");
      p_SerializationHandler.writeBooleanAttribute("RelativePath",m_RelativePath ? "true" : "false");
      p_SerializationHandler.writeBooleanAttribute("ScreenImages",m_ScreenImages ? "true" : "false");
      p_SerializationHandler.writeBooleanAttribute("Overwrite",m_Overwrite ? "true" : "false");
      p_SerializationHandler.writeBooleanAttribute("RelatedEntities",m_RelatedEntities ? "true" : "false");
   }

   /** Reads member data for this object.
   * @param   p_DeserializationHandler   deserialization-handler
   **/
   public void readObjectData(GXIDeserializationHandler p_DeserializationHandler) throws IOException{
      // Each read passes the matching ATT_DEF_VALUES_TABLE constant as the default argument, which
      // mirrors the field's initial value: false here and true for RelativePath and ScreenImages.
      m_Append = p_DeserializationHandler.readBooleanAttribute("Append",ATT_DEF_VALUES_TABLE_Append);
      m_Recursive = p_DeserializationHandler.readBooleanAttribute("Recursive",ATT_DEF_VALUES_TABLE_Recursive);
      m_RelativePath = p_DeserializationHandler.readBooleanAttribute("RelativePath",ATT_DEF_VALUES_TABLE_RelativePath);
      m_ScreenImages = p_DeserializationHandler.readBooleanAttribute("ScreenImages",ATT_DEF_VALUES_TABLE_ScreenImages);
      m_Overwrite = p_DeserializationHandler.readBooleanAttribute("Overwrite",ATT_DEF_VALUES_TABLE_Overwrite);
      m_RelatedEntities = p_DeserializationHandler.readBooleanAttribute("RelatedEntities",ATT_DEF_VALUES_TABLE_RelatedEntities);
   }

   // debug dump
   public String toString(int depth){
      StringBuffer stringBuf = new StringBuffer();
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("Export\n");
      depth++;
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("Append = "+getAppend()+"\n");
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("Recursive = "+getRecursive()+"\n");
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("RelativePath = "+getRelativePath()+"\n");
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("ScreenImages = "+getScreenImages()+"\n");
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("Overwrite = "+getOverwrite()+"\n");
      for (int i = 0;i<depth;i++){stringBuf.append("\t");}
      stringBuf.append("RelatedEntities = "+getRelatedEntities()+"\n");
      return stringBuf.toString();
   }

   // ---------------------------------------------------------------------------
   // boolean attributes
   // ---------------------------------------------------------------------------
   // Append - boolean - default = "false"
   private boolean m_Append;
   /**
    * Default for Append passed to the deserializer. Keep it equal to the field's initial value so
    * that a new object and the read default agree.
    */
   public static final boolean ATT_DEF_VALUES_TABLE_Append = false;
   /**
    * Text and boolean spellings of Append's two values; each option below repeats this set of four
    * constants.
    */
   public static final String Append_string_true = "true";
   public static final String Append_string_false = "false";
   public static final boolean Append_boolean_true = true;
   public static final boolean Append_boolean_false = false;
   public boolean getAppend(){
      return m_Append;
   }
   public void setAppend(boolean Append){
      m_Append = Append;
   }

   // Recursive - boolean - default = "false"
   private boolean m_Recursive;
   /**
    * Recursive defaults to false, like Append, both here and in its field.
    */
   public static final boolean ATT_DEF_VALUES_TABLE_Recursive = false;
   public static final String Recursive_string_true = "true";
   public static final String Recursive_string_false = "false";
   public static final boolean Recursive_boolean_true = true;
   public static final boolean Recursive_boolean_false = false;
   public boolean getRecursive(){
      return m_Recursive;
   }
   public void setRecursive(boolean Recursive){
      m_Recursive = Recursive;
   }

   // RelativePath - boolean - default = "true"
   private boolean m_RelativePath = true;
   /**
    * Unlike Append and Recursive, RelativePath defaults to true, both here and in the field's
    * initial value.
    */
   public static final boolean ATT_DEF_VALUES_TABLE_RelativePath = true;
   public static final String RelativePath_string_true = "true";
   public static final String RelativePath_string_false = "false";
   public static final boolean RelativePath_boolean_true = true;
   public static final boolean RelativePath_boolean_false = false;
   public boolean getRelativePath(){
      return m_RelativePath;
   }
   public void setRelativePath(boolean RelativePath){
      m_RelativePath = RelativePath;
   }

   // ScreenImages - boolean - default = "true"
   private boolean m_ScreenImages = true;
   /**
    * ScreenImages also defaults to true, and the test constructor leaves it true when its coin
    * flip skips it.
    */
   public static final boolean ATT_DEF_VALUES_TABLE_ScreenImages = true;
   public static final String ScreenImages_string_true = "true";
   public static final String ScreenImages_string_false = "false";
   public static final boolean ScreenImages_boolean_true = true;
   public static final boolean ScreenImages_boolean_false = false;
   public boolean getScreenImages(){
      return m_ScreenImages;
   }
   public void setScreenImages(boolean ScreenImages){
      m_ScreenImages = ScreenImages;
   }

   // Overwrite - boolean - default = "false"
   private boolean m_Overwrite = false;
   /**
    * Overwrite defaults to false, the same as its explicit field initializer.
    */
   public static final boolean ATT_DEF_VALUES_TABLE_Overwrite = false;
   public static final String Overwrite_string_true = "true";
   public static final String Overwrite_string_false = "false";
   public static final boolean Overwrite_boolean_true = true;
   public static final boolean Overwrite_boolean_false = false;
   public boolean getOverwrite(){
      return m_Overwrite;
   }
   public void setOverwrite(boolean Overwrite){
      m_Overwrite = Overwrite;
   }

   // RelatedEntities - boolean - default = "false"
   private boolean m_RelatedEntities = false;
   /**
    * RelatedEntities defaults to false; it is the last attribute written and read.
    */
   public static final boolean ATT_DEF_VALUES_TABLE_RelatedEntities = false;
   public static final String RelatedEntities_string_true = "true";
   public static final String RelatedEntities_string_false = "false";
   public static final boolean RelatedEntities_boolean_true = true;
   public static final boolean RelatedEntities_boolean_false = false;
   public boolean getRelatedEntities(){
      return m_RelatedEntities;
   }
   public void setRelatedEntities(boolean RelatedEntities){
      m_RelatedEntities = RelatedEntities;
   }

   // get name of xml metatdata element
   public String ___get_XmlElementName(){
      // Element name used for this object in XML: Export.
      return m__classname;
   }

   // contextual reflection method names
   public Enumeration ___getContentGetMethods(){
      return m_contentGetMethods.elements();
   }

}
