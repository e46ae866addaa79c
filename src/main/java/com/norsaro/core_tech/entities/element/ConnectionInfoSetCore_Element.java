/*
 * Represents an XML-bound element that holds one long attribute, a delay, and an optional
 * Core_Element child. Serialization and deserialization go through the xmldatabind handlers, which
 * write and read the attribute and the child by name. Instances can be copied into another
 * instance or cloned, and can be printed as an indented tree. The child's properties are exposed
 * as pass-through accessors, each of which first creates an empty Core_Element if none is set.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.util.Enumeration;
import java.util.Vector;

public class ConnectionInfoSetCore_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 12L;

	public ConnectionInfoSetCore_Element()
	{
	}

   /**
    * Test-only constructor that throws unless isTest is true; each field is then filled with a
    * random value only when a coin flip succeeds, so either field may keep its default.
    */
   public ConnectionInfoSetCore_Element(boolean isTest)
   {
      if (!isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      GXRandom randomizer = GXRandom.instance();
      if (randomizer.nextBoolean())
      {
         m_DelayBetweenLimitedInfos = randomizer.nextLong();
      }
      if (randomizer.nextBoolean())
      {
         m_Core = new Core_Element(true);
      }
   }

   /**
    * Always deep-copies the child, even though clone can share it. The cast throws
    * ClassCastException when target is not this element type.
    */
   public  void copyInto(Object target)
   {
      ConnectionInfoSetCore_Element out = (ConnectionInfoSetCore_Element)target;
      out.setDelayBetweenLimitedInfos(getDelayBetweenLimitedInfos());
      if (m_Core != null)
      {
         out.setCore(m_Core.clone(true));
      }
      else
      {
         out.setCore(null);
      }
   }

   /**
    * A shallow clone shares the same Core_Element instance as the source. A deep clone of an
    * element with no core leaves the copy's core null, because the new instance starts with none.
    */
   public ConnectionInfoSetCore_Element clone(boolean isDeep)
   {
	   ConnectionInfoSetCore_Element out = new ConnectionInfoSetCore_Element();
      out.setDelayBetweenLimitedInfos(getDelayBetweenLimitedInfos());
      if (isDeep)
      {
	      if (m_Core != null)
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

	public  void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		serializationHandler.writeLongAttribute("DelayBetweenLimitedInfos", m_DelayBetweenLimitedInfos);
		serializationHandler.writeChildObject("Core", m_Core);
	}

	public  void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException
	{
		// The second argument is the declared default constant, 0, passed to the handler along
		// with the attribute name.
		m_DelayBetweenLimitedInfos = deserializationHandler.readLongAttribute("DelayBetweenLimitedInfos", ATT_DEF_VALUES_TABLE_DelayBetweenLimitedInfos);
		m_Core = (Core_Element) deserializationHandler.readChildObject("Core", Core_Element.class);
	}

	/**
	 * The depth argument sets the indentation. At depth 1, the class name gets one tab, the delay
	 * line gets two, and the core is printed at depth 2.
	 */
	public  String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append(m__classname);
		stringBuf.append("\n");
		depth++;
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("DelayBetweenLimitedInfos = " + getDelayBetweenLimitedInfos() + "\n");
		if (getCore() != null) stringBuf.append(getCore().toString(depth));
		return stringBuf.toString();
	}

	private static String m__classname = "ConnectionInfoSetCore";
   private static Vector m_contentGetMethods = new Vector();
	public static final long ATT_DEF_VALUES_TABLE_DelayBetweenLimitedInfos=0;
	private long m_DelayBetweenLimitedInfos = 0L;
  private Core_Element m_Core;

   /**
    * Registers getCore reflectively as the only content getter. Any exception is swallowed, which
    * would leave the shared list empty.
    */
   static
   {
      try
      {
         m_contentGetMethods.addElement(ConnectionInfoSetCore_Element.class.getMethod("getCore"));
      }
      catch (Exception e)
      {
      }
   }

  public long getDelayBetweenLimitedInfos()
  {
    return m_DelayBetweenLimitedInfos;
  }

  public void setDelayBetweenLimitedInfos(long DelayBetweenLimitedInfos)
  {
    m_DelayBetweenLimitedInfos = DelayBetweenLimitedInfos;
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
   * Creates the child lazily, so every forwarding getter below also attaches a new empty
   * Core_Element when none exists. That core is then written on the next serialization.
   */
  public Core_Element addCore()
  {
    if (getCore() == null) setCore(new Core_Element());
    return m_Core;
  }

  public void setId(int Id)
  {
    addCore().setId(Id);
  }

  public int getId()
  {
    return addCore().getId();
  }

  public void setName(String Name)
  {
    addCore().setName(Name);
  }

  public String getName()
  {
    return addCore().getName();
  }

  public void setType(int Type)
  {
    addCore().setType(Type);
  }

  public int getType()
  {
    return addCore().getType();
  }

  public void setParentIndex(int ParentIndex)
  {
    addCore().setParentIndex(ParentIndex);
  }

  public int getParentIndex()
  {
    return addCore().getParentIndex();
  }

  public void setGuid(String Guid)
  {
    addCore().setGuid(Guid);
  }

  public String getGuid()
  {
    return addCore().getGuid();
  }

  public void setParentGuid(String ParentGuid)
  {
    addCore().setParentGuid(ParentGuid);
  }

  public String getParentGuid()
  {
    return addCore().getParentGuid();
  }

  public void setVisibility(int Visibility)
  {
    addCore().setVisibility(Visibility);
  }

  public int getVisibility()
  {
    return addCore().getVisibility();
  }


	/**
	 * Returns the XML name "ConnectionInfoSetCore", not the Java class name.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

   public Enumeration ___getContentGetMethods()
   {
      return m_contentGetMethods.elements();
   }

}
