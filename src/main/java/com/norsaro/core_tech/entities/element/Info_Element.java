/*
 * Holds the Info record of a model element: an integer sub-type, five text attributes, a long
 * version and an optional Core_Element that carries the shared identity (id, name, type, guid,
 * parent data, visibility). All identity accessors route through addCore, which attaches an empty
 * Core on first use, while getCore and getCoreElement return whatever is stored, possibly null.
 * writeObjectData and readObjectData move the same fields in the same order through the binding
 * handlers, and the static getter list exposes getCore as the content getter. Equality and hashing
 * are decided by the Core alone, never by the Info attributes.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Info_Element
extends GXXmlbindAbstractElement
implements GXICoreElement, GXICopyable {

	public Info_Element() {
		// default ctor
	}// EoDC

	public Info_Element(boolean isTest) {
		// debug ctor
		if (!isTest) {
			// Passing false is rejected, so an element filled with random data is only built where
			// the caller states it is a test.
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		} // fi

		GXRandom randomizer = GXRandom.instance();

		// eval optional properties of multiplicity = 1
		if (randomizer.nextBoolean()) {
			// Cases 1 to 20 each map to one sub-type constant; the constants are not contiguous
			// (0, 10-15, 20-23, 25-27, 30, 40-41, 50-52), so the switch translates position to
			// value, e.g. case 8 gives PROCEDURE_RPC, which is 20.
			int subType = randomizer.nextInt(20)+1;
			switch( subType ) {
				case 1: {
					m_SubType = ATT_SubType_NONE;
					break;
				} // yrts

				case 2: {
					m_SubType = ATT_SubType_PATH_EXACT;
					break;
				} // yrts

				case 3: {
					m_SubType = ATT_SubType_PATH_BYSCREEN;
					break;
				} // yrts

				case 4: {
					m_SubType = ATT_SubType_PATH_MAP;
					break;
				} // yrts

				case 5: {
					m_SubType = ATT_SubType_PATH_EXACT_EXCEPTION;
					break;
				} // yrts

				case 6: {
					m_SubType = ATT_SubType_PATH_BYSCREEN_EXCEPTION;
					break;
				} // yrts

				case 7: {
					m_SubType = ATT_SubType_PATH_MAP_EXCEPTION;
					break;
				} // yrts

				case 8: {
					m_SubType = ATT_SubType_PROCEDURE_RPC;
					break;
				} // yrts

				case 9: {
					m_SubType = ATT_SubType_PROCEDURE_PATH;
					break;
				} // yrts

				case 10: {
					m_SubType = ATT_SubType_PROCEDURE_FLOW;
					break;
				} // yrts

				case 11: {
					m_SubType = ATT_SubType_PROCEDURE_FLOW_PATH;
					break;
				} // yrts

				case 12: {
					m_SubType = ATT_SubType_PROCEDURE_FLOW_PATH_EXCEPTION;
					break;
				} // yrts

				case 13: {
					m_SubType = ATT_SubType_SCREEN_GROUP;
					break;
				} // yrts

				case 14: {
					m_SubType = ATT_SubType_PROCEDURE_EXT_WS;
					break;
				} // yrts

				case 15: {
					m_SubType = ATT_SubType_SCREEN_BASED_TABLE;
					break;
				} // yrts

				case 16: {
					m_SubType = ATT_SubType_PATH_BASED_TABLE;
					break;
				} // yrts

				case 17: {
					m_SubType = ATT_SubType_ONE_OF_PATTERN;
					break;
				} // yrts

				case 18: {
					m_SubType = ATT_SubType_SEQUENCE_PATTERN;
					break;
				} // yrts

				case 19: {
					m_SubType = ATT_SubType_TEXT_PATTERN;
					break;
				} // yrts

				case 20: {
					m_SubType = ATT_SubType_PROCEDURE_WEB;
					break;
				} // yrts

			}

		} // fi

		if (randomizer.nextBoolean()) {
			// Each optional text field is set only when nextBoolean returns true, to a printable
			// string whose length comes from nextInt(50); skipped fields stay null.
			m_Description = randomizer.nextPrintableString(randomizer.nextInt(50));
		} // fi

		if (randomizer.nextBoolean()) {
			m_Created = randomizer.nextPrintableString(randomizer.nextInt(50));
		} // fi

		if (randomizer.nextBoolean()) {
			m_LastUpdated = randomizer.nextPrintableString(randomizer.nextInt(50));
		} // fi

		if (randomizer.nextBoolean()) {
			m_CreatingUser = randomizer.nextPrintableString(randomizer.nextInt(50));
		} // fi

		if (randomizer.nextBoolean()) {
			m_ModifyingUser = randomizer.nextPrintableString(randomizer.nextInt(50));
		} // fi

		if (randomizer.nextBoolean()) {
			m_Version = randomizer.nextLong();
		} // fi

		// eval optional properties of multiplicity = 1
		if (randomizer.nextBoolean()) {
			// Core_Element's own test ctor randomizes the identity, so equals and hashCode on test
			// instances depend on whether this branch ran.
			m_Core = new com.norsaro.core_tech.entities.element.Core_Element(true);
		} // fi

	} // EoDC

	// type specific
	public void copyInto(Object ptr) {
		// Copies through the getters, so a null or empty text field on this side arrives in the
		// target as the default "" rather than null.
		Info_Element out=(Info_Element)ptr;
		out.setSubType(getSubType());
		out.setDescription(getDescription());
		out.setCreated(getCreated());
		out.setLastUpdated(getLastUpdated());
		out.setCreatingUser(getCreatingUser());
		out.setModifyingUser(getModifyingUser());
		out.setVersion(getVersion());

		// Unlike clone(false), copyInto always deep-clones the Core and explicitly clears the
		// target's Core when this one has none, so nothing is shared with or left over from the
		// target's previous state.
		if (m_Core != null) {
			out.setCore(m_Core.clone(true));
		}
		else {
			out.setCore(null);
		}
	}

	// cloneable
	public Info_Element clone(boolean isDeep) {
		// Same getter-based copy as copyInto, so null strings also become "" in the clone.
		Info_Element out=new Info_Element();
		out.setSubType(getSubType());
		out.setDescription(getDescription());
		out.setCreated(getCreated());
		out.setLastUpdated(getLastUpdated());
		out.setCreatingUser(getCreatingUser());
		out.setModifyingUser(getModifyingUser());
		out.setVersion(getVersion());

		// A deep clone gets its own Core, and stays Core-less if this one has none; a shallow
		// clone shares the same Core instance, so identity changes made through either object show
		// up in both.
		if (isDeep) {
			if (m_Core != null) {
				out.setCore(m_Core.clone(true));
			}
		} else {
			out.setCore(m_Core);
		}
		return(out);
	}

	public String toString() {
		// getName goes through addCore, so printing an element with no Core attaches an empty
		// Core_Element, which can change later equals and hashCode results.
		return(getName());
	} // eo toString

	public boolean equals(Object obj) {
		boolean reply=false;
		// Any GXICoreElement is accepted, not only Info_Element, so an Info and a different
		// element kind with the same Core identity compare equal.
		if (obj!=null && obj instanceof GXICoreElement) {

			// getCoreElement returns the Core without creating one, so a null Core on either side
			// only matches another null Core.
			Core_Element thiscore=getCoreElement();
			Core_Element score=((GXICoreElement)obj).getCoreElement();

			// A guid counts only when both sides have a non-empty one; if either is null or "", id
			// and type decide instead.
			if (thiscore==null || score==null) {
				reply=thiscore==score;
			}
			else if (thiscore.getGuid()!=null && score.getGuid()!=null && thiscore.getGuid().length()!=0 && score.getGuid().length()!=0) {
				// both have guids
				reply=thiscore.getGuid().equals(score.getGuid());
			}
			else {
				// compare the elements
				reply=thiscore.getId()==score.getId() && thiscore.getType()==score.getType();
			}

		}
		return(reply);
	} // eo equals

	public int hashCode() {
		Core_Element thiscore=getCoreElement();
		// Must agree with equals, which compares id and type whenever either side lacks a guid, so
		// only id and type are mixed, with or without a guid.
		if (thiscore==null) {
			return(0);
		}
		// Example: id 3 and type 5 give 3<<4 = 48, OR 5 = 53; type values above 15 share bits with
		// the shifted id.
		return(thiscore.getId()<<4|thiscore.getType());
	} // eo hashCode

	public GXICoreElement cloneCoreElement(boolean isDeep) {
		// Returns the Info_Element clone, so the same deep and shallow Core rules apply.
		return(clone(isDeep));
	} // eo cloneCoreElement


	public Core_Element getCoreElement() {
		// Returns the stored Core without calling addCore, so it can be null; equals and hashCode
		// rely on that to tell Core-less elements apart.
		return(getCore());
	} // eo getCoreElement


	// Serializable
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
			// Attribute names and order match readObjectData; renaming a key here needs the same
			// change there.
			serializationHandler.writeIntAttribute("SubType", m_SubType);
				serializationHandler.writeStringAttribute("Description", m_Description, "");
				serializationHandler.writeStringAttribute("Created", m_Created, "");
				serializationHandler.writeStringAttribute("LastUpdated", m_LastUpdated, "");
				serializationHandler.writeStringAttribute("CreatingUser", m_CreatingUser, "");
				serializationHandler.writeStringAttribute("ModifyingUser", m_ModifyingUser, "");
				serializationHandler.writeLongAttribute("Version", m_Version);
		// The Core is written as a child named Core and may be null.
		serializationHandler.writeChildObject("Core", m_Core);
	} // eo writeObjectData

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
			m_SubType = deserializationHandler.readIntAttribute("SubType", ATT_DEF_VALUES_TABLE_SubType);
				m_Description = deserializationHandler.readStringAttribute("Description", ATT_DEF_VALUES_TABLE_Description);
				m_Created = deserializationHandler.readStringAttribute("Created", ATT_DEF_VALUES_TABLE_Created);
				m_LastUpdated = deserializationHandler.readStringAttribute("LastUpdated", ATT_DEF_VALUES_TABLE_LastUpdated);
				m_CreatingUser = deserializationHandler.readStringAttribute("CreatingUser", ATT_DEF_VALUES_TABLE_CreatingUser);
				m_ModifyingUser = deserializationHandler.readStringAttribute("ModifyingUser", ATT_DEF_VALUES_TABLE_ModifyingUser);
				m_Version = deserializationHandler.readLongAttribute("Version", ATT_DEF_VALUES_TABLE_Version);
		// Core_Element.class tells the handler which type to build; the cast assumes it returns
		// that type.
		m_Core = (Core_Element)(deserializationHandler.readChildObject("Core", Core_Element.class));
	} // eo readObjectData


	public String toString(int depth){
		// Indents the header by depth tabs and every field by depth+1, then lets the Core print
		// itself at depth+1; e.g. depth 0 prints Info flush left and each field after one tab,
		// with null strings shown as "" by the getters.
		StringBuffer stringBuf=new StringBuffer();

	for (int i=0; i<depth; i++) {
		stringBuf.append("\t");
	}
	stringBuf.append("Info\n");
	depth++;

			for (int i=0; i<depth; i++) {
                stringBuf.append("\t");
                         }
                stringBuf.append("SubType = " + getSubType() + "\n");
                for (int i=0; i<depth; i++) {
                stringBuf.append("\t");
                         }
                stringBuf.append("Description = " + getDescription() + "\n");
                for (int i=0; i<depth; i++) {
                stringBuf.append("\t");
                         }
                stringBuf.append("Created = " + getCreated() + "\n");
                for (int i=0; i<depth; i++) {
                stringBuf.append("\t");
                         }
                stringBuf.append("LastUpdated = " + getLastUpdated() + "\n");
                for (int i=0; i<depth; i++) {
                stringBuf.append("\t");
                         }
                stringBuf.append("CreatingUser = " + getCreatingUser() + "\n");
                for (int i=0; i<depth; i++) {
                stringBuf.append("\t");
                         }
                stringBuf.append("ModifyingUser = " + getModifyingUser() + "\n");
                for (int i=0; i<depth; i++) {
                stringBuf.append("\t");
                         }
                stringBuf.append("Version = " + getVersion() + "\n");
			// Uses getCore rather than addCore, so this method never creates a Core, unlike
			// toString().
			if (getCore()!=null) {
				stringBuf.append(getCore().toString(depth));
			}

		return(stringBuf.toString());
	} // eo toString

private static String m__classname = "Info";
/**
 * Declared before the static block further down; static initialization runs in textual order, so
 * the Vector exists before the block adds to it.
 */
private static Vector m_contentGetMethods = new Vector();
	public static final int ATT_DEF_VALUES_TABLE_SubType=0;
	/**
	 * The sub-type starts at 0, the same value as ATT_SubType_NONE.
	 */
	private int m_SubType=ATT_DEF_VALUES_TABLE_SubType;
	public static final int ATT_SubType_NONE=0;
	public static final int ATT_SubType_PATH_EXACT=10;
	public static final int ATT_SubType_PATH_BYSCREEN=11;
	public static final int ATT_SubType_PATH_MAP=12;
	public static final int ATT_SubType_PATH_EXACT_EXCEPTION=13;
	public static final int ATT_SubType_PATH_BYSCREEN_EXCEPTION=14;
	public static final int ATT_SubType_PATH_MAP_EXCEPTION=15;
	public static final int ATT_SubType_PROCEDURE_RPC=20;
	public static final int ATT_SubType_PROCEDURE_PATH=21;
	public static final int ATT_SubType_PROCEDURE_FLOW=22;
	public static final int ATT_SubType_PROCEDURE_FLOW_PATH=23;
	public static final int ATT_SubType_PROCEDURE_FLOW_PATH_EXCEPTION=25;
	public static final int ATT_SubType_SCREEN_GROUP=30;
	public static final int ATT_SubType_PROCEDURE_EXT_WS=26;
	public static final int ATT_SubType_SCREEN_BASED_TABLE=40;
	public static final int ATT_SubType_PATH_BASED_TABLE=41;
	public static final int ATT_SubType_ONE_OF_PATTERN=50;
	public static final int ATT_SubType_SEQUENCE_PATTERN=51;
	public static final int ATT_SubType_TEXT_PATTERN=52;
	public static final int ATT_SubType_PROCEDURE_WEB=27;
	// getters

	public int getSubType() {
		return(m_SubType);
	}

	// setters

	public void setSubType(int SubType) {
		m_SubType=SubType;
	}

	public static final String ATT_DEF_VALUES_TABLE_Description="";
	private String m_Description=null;
	// getters

	public String getDescription() {
		// Null and empty are both reported as the default "", so this getter never returns null;
		// the other text getters below follow the same pattern.
		String values=m_Description;
		if (values==null || values.length()==0) {
			values=ATT_DEF_VALUES_TABLE_Description;
		}
		return(values);
	}

	// setters

	public void setDescription(String Description) {
		m_Description=Description;
	}

	public static final String ATT_DEF_VALUES_TABLE_Created="";
	private String m_Created=null;
	// getters

	public String getCreated() {
		String values=m_Created;
		if (values==null || values.length()==0) {
			values=ATT_DEF_VALUES_TABLE_Created;
		}
		return(values);
	}

	// setters

	public void setCreated(String Created) {
		m_Created=Created;
	}

	public static final String ATT_DEF_VALUES_TABLE_LastUpdated="";
	private String m_LastUpdated=null;
	// getters

	public String getLastUpdated() {
		String values=m_LastUpdated;
		if (values==null || values.length()==0) {
			values=ATT_DEF_VALUES_TABLE_LastUpdated;
		}
		return(values);
	}

	// setters

	public void setLastUpdated(String LastUpdated) {
		m_LastUpdated=LastUpdated;
	}

	public static final String ATT_DEF_VALUES_TABLE_CreatingUser="";
	private String m_CreatingUser=null;
	// getters

	public String getCreatingUser() {
		String values=m_CreatingUser;
		if (values==null || values.length()==0) {
			values=ATT_DEF_VALUES_TABLE_CreatingUser;
		}
		return(values);
	}

	// setters

	public void setCreatingUser(String CreatingUser) {
		m_CreatingUser=CreatingUser;
	}

	public static final String ATT_DEF_VALUES_TABLE_ModifyingUser="";
	private String m_ModifyingUser=null;
	// getters

	public String getModifyingUser() {
		String values=m_ModifyingUser;
		if (values==null || values.length()==0) {
			values=ATT_DEF_VALUES_TABLE_ModifyingUser;
		}
		return(values);
	}

	// setters

	public void setModifyingUser(String ModifyingUser) {
		m_ModifyingUser=ModifyingUser;
	}

	public static final long ATT_DEF_VALUES_TABLE_Version=0;
	private long m_Version=ATT_DEF_VALUES_TABLE_Version;
	static {
		try {
			// Registers getCore by reflection as the only content getter; a lookup failure is
			// swallowed and leaves the list empty.
			m_contentGetMethods.addElement(Info_Element.class.getMethod("getCore", new Class[]{}));
		}
		catch(Exception ex) {
		}
	}
	public long getVersion() {
		return(m_Version);
	}

	// setters

	public void setVersion(long Version) {
		m_Version=Version;
	}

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
		// Lazily creates an empty Core so every identity delegate below works on an element that
		// has none; later calls return the same instance.
		if (getCore()==null) {
			setCore(new Core_Element());
		}
		return(m_Core);
	}

	// delegates to Core

	public void setId(int Id) {
		// Every delegate, getters included, goes through addCore, so even a read attaches a Core.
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



public String ___get_XmlElementName() {
	// Returns the fixed name "Info" shared by all instances, which also heads the toString(int)
	// output.
	return(m__classname);
}

public Enumeration ___getContentGetMethods() {
	// Each call returns a new enumeration over the shared static list.
	return(m_contentGetMethods.elements());
}

private static final long serialVersionUID = 19L;
} // Info_Element
