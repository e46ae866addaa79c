/*
 * Wraps one optional Core_Element child for the XML binding layer, written and read under the
 * child name "Core". Every getter and setter for id, name, type, parent index, guid, parent guid
 * and visibility goes through addCore. addCore creates an empty Core_Element on first use, so even
 * a read leaves a core attached afterward. copyInto and clone copy the core deep or shallow. The
 * static block registers getCore as the reflective content getter.
 */
package com.norsaro.core_tech.entities.element;

import java.util.Enumeration;
import java.util.Vector;

public class NamespaceCore_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements com.norsaro.util.GXICopyable{

	private static final long serialVersionUID = 12L;
	

	
		
		
		static private String m__classname = "NamespaceCore";
	
		static private Vector m_contentGetMethods = new Vector();
		static {
			try {
			
				m_contentGetMethods.addElement(com.norsaro.core_tech.entities.element.NamespaceCore_Element.class.getMethod("getCore", (java.lang.Class[])null ));
	 		} catch(Exception e) { }
		}
	
	public NamespaceCore_Element() {
	}
	
	/**
	 * Test-only constructor: it throws unless isTest is true. A false coin flip leaves the core
	 * null, and otherwise it builds a random one.
	 */
	public NamespaceCore_Element(boolean isTest) {
		if(isTest == false)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		
		com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
		if(randomizer.nextBoolean() == false)
			return;

		m_Core = new com.norsaro.core_tech.entities.element.Core_Element(true);
	}

	 /**
	  * Always deep-clones a present core. A null core sets the target's core to null as well, so
	  * the target mirrors this wrapper either way.
	  */
	 public void copyInto(Object target) {
		com.norsaro.core_tech.entities.element.NamespaceCore_Element out = (com.norsaro.core_tech.entities.element.NamespaceCore_Element)target;
		
	 			if(	m_Core						!= null) { 
					out.setCore(
					
					(m_Core.clone(true))
					);
				} else {
					out.setCore(
					null);
				}
							}
	
	/**
	 * A deep clone copies a present core. A shallow clone shares the same Core_Element, so a
	 * change made through either wrapper shows in both.
	 */
	public com.norsaro.core_tech.entities.element.NamespaceCore_Element clone(boolean isDeep) { 
		com.norsaro.core_tech.entities.element.NamespaceCore_Element out = new com.norsaro.core_tech.entities.element.NamespaceCore_Element();

	         
		if(isDeep) {

	 			if(	m_Core						!= null) { 
					out.setCore(
					(
					m_Core.clone(true)
					));
					}
							} else {
	 		out.setCore(
			m_Core
			);
		}
		return out;
	}
	 public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException {
			serializationHandler.writeChildObject("Core", m_Core);
return;	}

	 public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
			 // Replaces the core with whatever the handler reads under "Core", matching the name
			 // used in writeObjectData.
			 m_Core = (com.norsaro.core_tech.entities.element.Core_Element)deserializationHandler.readChildObject("Core", com.norsaro.core_tech.entities.element.Core_Element.class);
 	}
	 
	
   /**
    * Prints the header after depth tabs, then the core at depth + 1. It checks getCore instead of
    * calling addCore, so printing never creates a core.
    */
   public String toString(int depth) {

		StringBuffer stringBuf = new StringBuffer();
		for(int i = 0; i < depth; i++)
			stringBuf.append("\t");
		
		stringBuf.append("NamespaceCore" + "\n");

		depth++;

		if(getCore() != null)
			stringBuf.append(getCore().toString(depth));
 
 

		return stringBuf.toString();
	}
	
	

private com.norsaro.core_tech.entities.element.Core_Element m_Core;
	public void	setCore(com.norsaro.core_tech.entities.element.Core_Element	Core)
	{
		m_Core = Core;
	}
	public com.norsaro.core_tech.entities.element.Core_Element	getCore() {
		return m_Core;
	}
	
	/**
	 * Creates an empty core only when none exists, and otherwise returns the current one
	 * unchanged.
	 */
	public com.norsaro.core_tech.entities.element.Core_Element addCore() {
		if(getCore() == null) {
			setCore(new com.norsaro.core_tech.entities.element.Core_Element());
		}
		return m_Core;
	}

	
	public void setId(int Id) {
		addCore().setId(
		Id);
	}
	public int getId() {
		// Reading through addCore attaches an empty core to a fresh wrapper. After that,
		// writeObjectData has a non-null core to write.
		return addCore().getId();
	}
	
	public void setName(String Name) {
		addCore().setName(
		Name);
	}
	public String getName() {
		return addCore().getName();
	}
	
	public void setType(int Type) {
		addCore().setType(
		Type);
	}
	public int getType() {
		return addCore().getType();
	}
	
	public void setParentIndex(int ParentIndex) {
		addCore().setParentIndex(
		ParentIndex);
	}
	public int getParentIndex() {
		return addCore().getParentIndex();
	}
	
	public void setGuid(String Guid) {
		addCore().setGuid(
		Guid);
	}
	public String getGuid() {
		return addCore().getGuid();
	}
	
	public void setParentGuid(String ParentGuid) {
		addCore().setParentGuid(
		ParentGuid);
	}
	public String getParentGuid() {
		return addCore().getParentGuid();
	}
	
	public void setVisibility(int Visibility) {
		addCore().setVisibility(
		Visibility);
	}
	public int getVisibility() {
		return addCore().getVisibility();
	}
	
	public String ___get_XmlElementName() {
		return m__classname;
	}
	
	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}

}
