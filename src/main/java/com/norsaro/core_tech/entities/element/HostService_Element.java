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
 *  is the aggregated root element of all HostService nodes. It defines only the general Core attributes
 * 
 */
public class HostService_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 12L;

	private static String m__classname = "HostService";
	private static Vector m_contentGetMethods = new Vector();
	
	public HostService_Element()
	{
	}

	/**
	 * Only true is accepted; when nextBoolean is false, Core is left null.
	 */
	public HostService_Element(boolean isTest)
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
		HostService_Element out = (HostService_Element)target;

		// A null Core in the source clears the target's Core, so no previous Core survives the
		// copy.
		if(m_Core != null)
			out.setCore(m_Core.clone(true)); 
		else out.setCore(null);
	}

	public HostService_Element clone(boolean isDeep)
	{
		HostService_Element out = new HostService_Element();

		// A deep clone copies Core, and a shallow one shares the same Core_Element instance, so
		// changes through either element affect both.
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
		stringBuf.append("HostService\n");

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
			// Registers getCore by name for ___getContentGetMethods; renaming the getter without
			// updating this string drops Core from that enumeration without an error.
			m_contentGetMethods.addElement(HostService_Element.class.getMethod("getCore"));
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
		// All getters below call addCore, so reading any value, for example getName, creates an
		// empty Core if none exists; from then on writeObjectData emits a Core child.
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
