/*
 * Wraps one optional Core_Element as an element with no attributes of its own. Identity accessors
 * create the Core on demand through addCore, serialization writes and reads only the Core child,
 * and the static getter list registers getCore for content enumeration.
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

public class InnerPath_Element
extends GXXmlbindAbstractElement
implements GXICopyable {

	public InnerPath_Element() {
		// default ctor
	}// EoDC

	public InnerPath_Element(boolean isTest) {
		// debug ctor
		if (!isTest) {
			// Passing false is rejected, so random data is only produced where the caller states
			// it is a test.
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		} // fi

		GXRandom randomizer = GXRandom.instance();
		// eval optional properties of multiplicity = 1
		if (randomizer.nextBoolean()) {
			m_Core = new com.norsaro.core_tech.entities.element.Core_Element(true);
		} // fi
	} // EoDC

	// type specific
	public void copyInto(Object ptr) {
		InnerPath_Element out=(InnerPath_Element)ptr;

		// copyInto always deep-clones the Core and clears the target's Core when this one is null;
		// clone(false) instead shares the instance.
		if (m_Core != null) {
			out.setCore(m_Core.clone(true));
		}
		else {
			out.setCore(null);
		}
	}

	// cloneable
	public InnerPath_Element clone(boolean isDeep) {
		InnerPath_Element out=new InnerPath_Element();

		// A deep clone of a Core-less element stays Core-less; a shallow clone shares the Core
		// instance with this one.
		if (isDeep) {
			if (m_Core != null) {
				out.setCore(m_Core.clone(true));
			}
		} else {
			out.setCore(m_Core);
		}
		return(out);
	}


	// Serializable
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {

		serializationHandler.writeChildObject("Core", m_Core);
	} // eo writeObjectData

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {

		m_Core = (Core_Element)(deserializationHandler.readChildObject("Core", Core_Element.class));
	} // eo readObjectData


	public String toString(int depth){
		StringBuffer stringBuf=new StringBuffer();

	for (int i=0; i<depth; i++) {
		stringBuf.append("\t");
	}
	stringBuf.append("InnerPath\n");
	depth++;

			// Prints the header at depth tabs and the Core at depth+1 via getCore, so no Core is
			// created; nothing else appears because there are no attributes.
			if (getCore()!=null) {
				stringBuf.append(getCore().toString(depth));
			}

		return(stringBuf.toString());
	} // eo toString

private static String m__classname = "InnerPath";
private static Vector m_contentGetMethods = new Vector();
	private Core_Element m_Core;

	// setters
	public void setCore(Core_Element Core) {
		this.m_Core=Core;
	}

	// getters

	public Core_Element getCore() {
		return(m_Core);
	}

	public Core_Element addCore()  {
		// Creates an empty Core on first use, so each delegate below, getters included, attaches
		// one to a Core-less element.
		if (getCore()==null) {
			setCore(new Core_Element());
		}
		return(m_Core);
	}

	// delegates to Core

	public void setId(int Id) {
		addCore().setId(Id);
	}

	public int getId() {
		return(addCore().getId());
	}

	public void setName(String Name) {
		addCore().setName(Name);
	}

	public String getName() {
		return(addCore().getName());
	}

	public void setType(int Type) {
		addCore().setType(Type);
	}

	public int getType() {
		return(addCore().getType());
	}

	public void setParentIndex(int ParentIndex) {
		addCore().setParentIndex(ParentIndex);
	}

	public int getParentIndex() {
		return(addCore().getParentIndex());
	}

	public void setGuid(String Guid) {
		addCore().setGuid(Guid);
	}

	public String getGuid() {
		return(addCore().getGuid());
	}

	public void setParentGuid(String ParentGuid) {
		addCore().setParentGuid(ParentGuid);
	}

	public String getParentGuid() {
		return(addCore().getParentGuid());
	}

	public void setVisibility(int Visibility) {
		addCore().setVisibility(Visibility);
	}

	public int getVisibility() {
		return(addCore().getVisibility());
	}


	static {
		try {
			// getCore is the only registered content getter, and a reflection failure leaves the
			// list empty; the Vector is declared above, so it already exists when this block runs.
			m_contentGetMethods.addElement(InnerPath_Element.class.getMethod("getCore", new Class[]{}));
		}
		catch(Exception ex) {
		}
	}

public String ___get_XmlElementName() {
	return(m__classname);
}

public Enumeration ___getContentGetMethods() {
	return(m_contentGetMethods.elements());
}

private static final long serialVersionUID = 12L;
} // InnerPath_Element
