/*
 * Holds one optional Core_Element child and exposes its fields as flat properties of a ToScreen
 * element. Every field accessor goes through addCore, which creates the Core on first use, so even
 * reading a property leaves a Core attached. The child is written and read under the name "Core"
 * by the data-binding handlers, copied or cloned with deep or shared references, and printed as an
 * indented tree.
 */
package com.norsaro.core_tech.entities.element;

public class ToScreen_Element 
extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
implements	com.norsaro.util.GXICopyable			
{

	private	static final long serialVersionUID = 12L;
	private	static				String	m__classname			= "ToScreen";
	
	/**
	 * Shared by all instances; filled once by the static block with the reflective getter for the
	 * Core child and handed out by ___getContentGetMethods.
	 */
	private static	java.util.Vector m_contentGetMethods	= new java.util.Vector();

	/**	Creates an empty instance of this class. */
	public ToScreen_Element()
	{
		super();
	}

	/**
	 * Test-only constructor: it rejects false, then attaches a randomly built Core only when the
	 * randomizer's nextBoolean comes up true.
	 */
	public ToScreen_Element(boolean isTest) {
		super();
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
		if (randomizer.nextBoolean())
		{
			m_Core = new Core_Element(true);
		}
	}

	/**	Copies this instance's contents into given 'anInstance' param. */
	public void	copyInto(Object anInstance) {
		// Any Core already in the target is replaced: it gets a deep clone when this instance has
		// a Core, otherwise null, so the target ends up matching this instance.
		ToScreen_Element out = (ToScreen_Element) anInstance;
		if (m_Core != null)
		{
			out.setCore( m_Core.clone(true) );
		}
		else
		{
			out.setCore(null);
		}
	}
	

	/**	Clones this instance with optional deep cloning. */
	public ToScreen_Element clone(boolean deepCloning) {
		// With deep cloning and no Core, the new instance keeps its default null Core; shallow
		// cloning shares the same Core object between both instances.
		ToScreen_Element out = new ToScreen_Element();
		if (deepCloning)
		{
			if (m_Core != null)
			{
				out.setCore( m_Core.clone(true) );
			}
		}
		else {
			out.setCore(m_Core);
		}
		return out;
	}
	

	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler ois)
			throws java.io.IOException 
	{
		ois.writeChildObject("Core", m_Core);

	}
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler ois)
			throws java.io.IOException 
	{
		// Replaces any current Core with whatever the handler reads for the "Core" child.
		m_Core =
			(Core_Element) ois.readChildObject("Core", Core_Element.class);		
	}

	
	public String toString(int level) {
		StringBuffer	stringBuf	= new StringBuffer();
		// Indents with one tab per level, e.g. level 2 prints two tabs then ToScreen, and the Core
		// is printed one level deeper at 3.
		for (int i = 0; i < level; i++) {
			stringBuf.append("	");
		}
		stringBuf.append("ToScreen");
		stringBuf.append('\n');
		level += 1;			
		if (getCore() != null) stringBuf.append(getCore().toString(level));
		return stringBuf.toString();
	}

	static {
		// If getCore cannot be found, the exception is swallowed and the method list stays empty.
		try {
			m_contentGetMethods.addElement(
			ToScreen_Element.class.getMethod("getCore"));
		}
		catch (Exception e)	{}
	}

	
	private Core_Element m_Core;

	public void setCore(Core_Element Core) {
		m_Core = Core;
	}
	public Core_Element getCore() {
		return m_Core;
	}
	
	/**
	 * Lazily creates the Core so the delegating accessors below never see null; returns the
	 * existing one when present.
	 */
	public Core_Element addCore() {
		if (getCore() == null) {
			setCore(new com.norsaro.core_tech.entities.element.Core_Element());
		}
		return m_Core; 
	}
	public void setId(int Id) {
		addCore().setId(Id);	
	}
	/**
	 * Even a read creates an empty Core when none exists, so these getters can change the
	 * element's state.
	 */
	public int getId() {
		return addCore().getId();	
	}
	public void setName(java.lang.String Name) {
		addCore().setName(Name);	
	}
	public java.lang.String getName() {
		return addCore().getName();	
	}
	public void setType(int Type) {
		addCore().setType(Type);	
	}
	public int getType() {
		return addCore().getType();	
	}
	public void setParentIndex(int ParentIndex) {
		addCore().setParentIndex(ParentIndex);	
	}
	public int getParentIndex() {
		return addCore().getParentIndex();	
	}
	public void setGuid(java.lang.String Guid) {
		addCore().setGuid(Guid);	
	}
	public java.lang.String getGuid() {
		return addCore().getGuid();	
	}
	public void setParentGuid(java.lang.String ParentGuid) {
		addCore().setParentGuid(ParentGuid);	
	}
	public java.lang.String getParentGuid() {
		return addCore().getParentGuid();	
	}
	public void setVisibility(int Visibility) {
		addCore().setVisibility(Visibility);	
	}
	public int getVisibility() {
		return addCore().getVisibility();	
	}
	
		
	public	String	___get_XmlElementName()	{ return m__classname;}

	public	java.util.Enumeration ___getContentGetMethods()	{
		return m_contentGetMethods.elements();
	}	
}
