package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  is the aggregated root element of all Gui nodes. It defines only the general Core attributes
 * 
 */
public class Gui_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 12L;

	private static String m__classname = "Gui";
	private static Vector m_contentGetMethods = new Vector();
	
	public Gui_Element()
	{
	}

	/**
	 * Only true is accepted; when nextBoolean is false, Core stays null.
	 */
	public Gui_Element(boolean isTest)
	{
		if(!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();
		
		// Add randomly create 1 instance...
		if(randomizer.nextBoolean())
		    m_Core = new Core_Element(true); 
	}

	public void copyInto(Object target)
	{
		Gui_Element out = (Gui_Element)target;

		// A null Core in the source clears the target's Core, so the target ends up matching the
		// source exactly.
		if(m_Core != null)
			out.setCore(m_Core.clone(true)); 
		else out.setCore(null);
	}

	public Gui_Element clone(boolean isDeep)
	{
		Gui_Element out = new Gui_Element();

		// A deep clone copies Core and a shallow one shares the same Core_Element instance, so a
		// change through either element shows in both.
		if(isDeep)
		{
			if(m_Core != null)
				out.setCore(m_Core.clone(true)); 
		}
		else out.setCore(m_Core);

		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		serializationHandler.writeChildObject("Core", m_Core); 
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		m_Core = (Core_Element)deserializationHandler.readChildObject("Core", Core_Element.class);
	}

	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		
		for(int i=0;i<depth;++i)
			stringBuf.append("\t");
		stringBuf.append("Gui\n");

		++depth;

		if(getCore() != null)
			stringBuf.append(getCore().toString(depth));

		return stringBuf.toString();
	}



	private Core_Element m_Core; 
	
	static
	{
		try
		{
			// Registers getCore as content for ___getContentGetMethods; the lookup is by name
			// string, so renaming getCore silently drops Core from that enumeration.
			m_contentGetMethods.addElement(Gui_Element.class.getMethod("getCore"));
		}
		catch(Exception e)
		{
			// the getter is declared in this class; lookup failures are ignored
		}
	}

	/**
	  * Assigns an element of type com.norsaro.core_tech.entities.element.Core_Element.  
	  * @param Core The new value
	  */
	public void setCore( Core_Element Core ) { m_Core = Core; }
	
	/**
	  * Retrieve the value of the Core element.
	  * @return An instance of com.norsaro.core_tech.entities.element.Core_Element
	  */
	public Core_Element getCore() { return m_Core; }

	/**
	  * Gets the instance of the Core element. If element is not yet set, an instance will be created.
	  * This is a convenience method for simple usage of nested container hierarchies - instead of 
	  * <code><br>
	  * MyContainer.getFirstChild().getChild().aMethod();<br>
	  * </code>
	  * you can write:
	  * <code>
	  * <br> 
	  * MyContainer.addFirstChild().addChild().aMethod();
	  * </code>
	  *
	  */
	public Core_Element addCore()
	{
		// Every getter below goes through addCore, so even reading a value such as getId creates
		// an empty Core as a side effect; afterwards getCore is no longer null and writeObjectData
		// writes a Core child.
		if(getCore() == null) 
			setCore( new Core_Element() );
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
    	

	public String ___get_XmlElementName() { return m__classname; }
	public Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); }
}
