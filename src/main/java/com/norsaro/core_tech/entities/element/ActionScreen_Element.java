/*
 * Holds one optional Core_Element child and exposes it as an XML-bindable element named
 * ActionScreen. Each id, name, type, parent, guid and visibility accessor forwards to the core
 * through addCore, which creates an empty core on first use, so even a getter can leave the
 * element with a core where it had none. Serialization writes and reads only the child called
 * Core, and the static content-getter list names only getCore.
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

public class ActionScreen_Element extends GXXmlbindAbstractElement implements GXICopyable {
	private static final long serialVersionUID = 12L;
	@Override
	public void copyInto(Object target) {
		// Replaces whatever core the target had with a deep clone of this one, or clears it when
		// this element has none; a target of another class fails the cast.
		ActionScreen_Element out = (ActionScreen_Element)target;
		if(m_Core != null){
			out.setCore(m_Core.clone(true));
		}else{
			out.setCore(null);
		}
	}

	/**
	 * A deep clone copies the core recursively, while a shallow clone shares the same core
	 * instance, so edits made through either element show in both.
	 */
	public ActionScreen_Element clone(boolean isDeep) {
		ActionScreen_Element out = new ActionScreen_Element();
		if(isDeep){
			if(m_Core != null){out.setCore(m_Core.clone(true));}
		}else{
			out.setCore(m_Core);
		}
		return out;
	}
	@Override
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		serializationHandler.writeChildObject("Core", m_Core);
	}

	@Override
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		m_Core = (Core_Element)deserializationHandler.readChildObject("Core", Core_Element.class);
	}

	@Override
	public String toString(int depth) {
		// Each depth level adds one tab, and the child core is printed one level deeper than the
		// ActionScreen header.
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++)stringBuf.append("\t");
		stringBuf.append("ActionScreen\n");
		depth++;
		if(getCore() != null)stringBuf.append(getCore().toString(depth));
		return stringBuf.toString();
	}

	public void setCore(Core_Element Core){
		 m_Core = Core;
	}

	public Core_Element getCore(){
		 return m_Core;}

	/**
	 * Lazily creates an empty core so that the delegating accessors below never work on null; the
	 * core returned is the one now stored in the field.
	 */
	public Core_Element addCore(){
		if(getCore() == null){
			setCore(new Core_Element());
		}
		return m_Core;}

	public void setId(int Id){
		addCore().setId(Id);
	}

	public int getId(){
		return addCore().getId();
	}

	public void setName(String Name){
		addCore().setName(Name);
	}

	public String getName(){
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


	private Core_Element m_Core;

	public ActionScreen_Element(){
	}

	/**
	 * A false flag is refused outright; the core is filled with random test content only when the
	 * shared randomizer's nextBoolean returns true, and stays null otherwise.
	 */
	public ActionScreen_Element(boolean isTest) {
		if(!isTest)throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		if(randomizer.nextBoolean()){
			m_Core = new Core_Element(true);
		}
	}
	@Override
	public String ___get_XmlElementName() {
		return m__classname;
	}

	private static String m__classname = "ActionScreen";
	@Override
	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
	private static Vector m_contentGetMethods = new Vector();


	static {
		// Reflection lookup of getCore; any failure is swallowed and leaves the content-getter
		// list empty.
		try{
		m_contentGetMethods.addElement(ActionScreen_Element.class.getMethod("getCore", null));
		}catch(Exception e){
			//ignore
		}
	}
}
