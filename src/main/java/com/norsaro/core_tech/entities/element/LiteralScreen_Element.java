/*
 * An XML-bindable element that holds at most one Core_Element child and forwards its id, name,
 * type, parent index, guid, parent guid and visibility accessors to that child. Each forwarding
 * getter and setter goes through addCore, so even reading a property on an element with no core
 * attaches an empty Core_Element. Serialization writes and reads only the "Core" child, and the
 * reflective list of content getters names getCore alone. copyInto and clone(true) copy the core
 * deeply, while clone(false) shares one Core_Element instance between both elements.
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

public class LiteralScreen_Element extends GXXmlbindAbstractElement implements GXICopyable
   {
   private static final long serialVersionUID = 12L;

   private static String m__classname = "LiteralScreen";

   private Core_Element m_Core;
   public LiteralScreen_Element()
      {

      }

   /**
    * Test-only constructor: it throws unless given true, then a random coin flip either leaves the
    * core null or fills it from Core_Element's own test constructor, so callers see both shapes.
    */
   public LiteralScreen_Element(boolean isTest)
      {
      if (!isTest)
         {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
         }

      GXRandom randomizer = GXRandom.instance();

      if (randomizer.nextBoolean())
         {
         this.m_Core = new Core_Element(true);
         }
      }

   /**
    * The target must be a LiteralScreen_Element or the cast throws ClassCastException; a null core
    * here clears the target's core instead of leaving its old one in place.
    */
   public void copyInto(Object target)
      {
      LiteralScreen_Element out = (LiteralScreen_Element)target;

      if (this.m_Core != null)
         {
         out.setCore(this.m_Core.clone(true));
         }
      else
         {
         out.setCore(null);
         }
      }

   public LiteralScreen_Element clone(boolean isDeep)
      {
      LiteralScreen_Element out = new LiteralScreen_Element();

      // A deep clone leaves the copy's core null when this core is null; a shallow clone shares
      // the reference, so forwarding setters on either element change both.
      if (isDeep)
         {
         if (this.m_Core != null)
            {
            out.setCore(m_Core.clone(true));
            }
         }
      else
         {
         out.setCore(m_Core);
         }

      return out;
      }

   public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
      {
      serializationHandler.writeChildObject("Core",m_Core);
      }

   public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
      {
      m_Core = (Core_Element)deserializationHandler.readChildObject("Core", Core_Element.class);
      }

   public String toString(int depth)
      {
      StringBuffer stringBuf = new StringBuffer();

      for (int i=0 ; i<depth; i++ )
         {
         stringBuf.append("\t");
         }

      stringBuf.append("LiteralScreen").append("\n");
      // The child core is printed one tab deeper, e.g. depth 1 yields "\tLiteralScreen\n" followed
      // by the core rendered at depth 2.
      depth++;

      if (this.getCore() != null)
         {
         stringBuf.append(this.getCore().toString(depth));
         }

      return stringBuf.toString();
      }

   private static Vector m_contentGetMethods = new Vector();

   /**
    * If the getCore lookup throws, the exception is swallowed and the list stays empty, so
    * ___getContentGetMethods would enumerate nothing.
    */
   static
      {
      try
         {
         m_contentGetMethods.addElement(LiteralScreen_Element.class.getMethod("getCore"));
         }
      catch (Exception e)
         {
         }
      }

   public void setCore(Core_Element Core)
      {
      m_Core = Core;
      }
   public Core_Element getCore()
      {
      return m_Core;
      }
   /**
    * Creates an empty core on first use and returns it, so the result is not null; the forwarding
    * accessors below rely on this.
    */
   public Core_Element addCore()
      {
      if (this.getCore() == null)
         {
         this.setCore(new Core_Element());
         }
      return m_Core;
      }

   public void setId(int Id)
      {
      this.addCore().setId(Id);
      }

   /**
    * This getter changes state: on an element without a core it attaches a new Core_Element, which
    * writeObjectData then writes out.
    */
   public int getId()
      {
      return this.addCore().getId();
      }

   public void setName(String Name)
      {
      this.addCore().setName(Name);
      }

   public String getName()
      {
      return this.addCore().getName();
      }

   public void setType(int Type)
      {
      this.addCore().setType(Type);
      }

   public int getType()
      {
      return this.addCore().getType();
      }

   public void setParentIndex(int ParentIndex)
      {
      this.addCore().setParentIndex(ParentIndex);
      }

   public int getParentIndex()
      {
      return this.addCore().getParentIndex();
      }

   public void setGuid(String Guid)
      {
      this.addCore().setGuid(Guid);
      }

   public String getGuid()
      {
      return this.addCore().getGuid();
      }

   public void setParentGuid(String ParentGuid)
      {
      this.addCore().setParentGuid(ParentGuid);
      }

   public String getParentGuid()
      {
      return this.addCore().getParentGuid();
      }

   public void setVisibility(int Visibility)
      {
      this.addCore().setVisibility(Visibility);
      }

   public int getVisibility()
      {
      return this.addCore().getVisibility();
      }

   public String ___get_XmlElementName()
      {
      return m__classname;
      }

   public Enumeration ___getContentGetMethods()
      {
      return m_contentGetMethods.elements();
      }

   }
