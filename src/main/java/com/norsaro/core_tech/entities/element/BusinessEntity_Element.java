/*
 * Models one business entity as an XML-bound element with up to four optional child parts: Info,
 * which holds the entity's identifying Core; BusinessCore, which holds a DB name, a namespace
 * qualifier and an attribute list; NamespaceCore; and ParentCore. Most public accessors are
 * one-line delegations down to these parts, and the "add" variants create any missing part on the
 * way, so even a getter can grow the tree. Identity in equals and hashCode comes from the Info
 * Core's GUID, or from its id and type when no GUID is set. A transient soft reference caches a
 * related entity object.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXIBusinessLogic;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Vector;

public class BusinessEntity_Element
	extends GXXmlbindAbstractElement
	implements GXIBusinessLogic, GXICopyable
{
	
	/**
	 * Soft and transient: it is not serialized, and the garbage collector may clear it under
	 * memory pressure, so callers must be ready for getCachedEntity to return null even right
	 * after setCachedEntity.
	 */
	private transient SoftReference<GXIEntity> m_cachedEntity = null;

	private static final long serialVersionUID = 27L;

	/**
	 * Static, so shared by every instance; it is the same name that toString prints at the head of
	 * each dump.
	 */
	private static String m__classname;

	/**
	 * Static list of reflective getters, filled once in the static block and shared by all
	 * instances.
	 */
	private static Vector m_contentGetMethods;

	private Info_Element m_Info;
	private BusinessCore_Element m_BusinessCore;
	private NamespaceCore_Element m_NamespaceCore;
	private ParentCore_Element m_ParentCore;

	static {
		m__classname = "BusinessEntity";
		m_contentGetMethods = new Vector();
		try {
			// The order of these additions fixes the order ___getContentGetMethods enumerates:
			// Info, BusinessCore, NamespaceCore, ParentCore, the same order writeObjectData writes
			// the children. All four getters are public methods of this class, so each lookup
			// finds its method and every getter is added.
			m_contentGetMethods.addElement(BusinessEntity_Element.class.getMethod("getInfo"));
		}
		catch (Exception exception) {
		}
		try {
			m_contentGetMethods.addElement(BusinessEntity_Element.class.getMethod("getBusinessCore"));
		}
		catch (Exception exception) {
		}
		try {
			m_contentGetMethods.addElement(BusinessEntity_Element.class.getMethod("getNamespaceCore"));
		}
		catch (Exception exception) {
		}
		try {
			m_contentGetMethods.addElement(BusinessEntity_Element.class.getMethod("getParentCore"));
		}
		catch (Exception exception) {
		}
	}

	public BusinessEntity_Element() {
		// setType goes through addInfoCore, so a default-built element always starts with a
		// non-null Info and Core, whose type is the business-entity constant. getCoreElement,
		// equals and hashCode read that Core.
		this.setType( Core_Element.ATT_Type_BUSINESS_ENTITY );
	}

	/**
	 * Builds randomly populated instances: each of the four parts is present or absent
	 * independently, according to its own nextBoolean draw. Passing false throws
	 * IllegalArgumentException. Unlike the no-arg constructor, this path sets no type and creates
	 * no Info unless the draw adds one.
	 */
	public BusinessEntity_Element(boolean isTest) {
		super();
		if (isTest == true) {
			GXRandom randomizer = GXRandom.instance();
			if (randomizer.nextBoolean()) {
				m_Info = new Info_Element(true);
			}
			if (randomizer.nextBoolean()) {
				m_BusinessCore = new BusinessCore_Element(true);
			}
			if (randomizer.nextBoolean()) {
				m_NamespaceCore = new NamespaceCore_Element(true);
			}
			if (randomizer.nextBoolean()) {
				m_ParentCore = new ParentCore_Element(true);
			}
		}
		else { throw new IllegalArgumentException("Called debug ctor not in test context!"); }
	}

	/**
	 * Deep-copies every part into the target. A null part here is written as null on the target,
	 * so the target ends up mirroring this object's shape exactly. The argument must be a
	 * BusinessEntity_Element, or the cast throws ClassCastException.
	 */
	public void copyInto(Object targetObj) {
		BusinessEntity_Element other = (BusinessEntity_Element)targetObj;
		if (m_Info!=null) {other.setInfo(m_Info.clone(true));}
		else {other.setInfo((Info_Element)null);}
		if (m_BusinessCore!=null) {other.setBusinessCore(m_BusinessCore.clone(true));}
		else {other.setBusinessCore((BusinessCore_Element)null);}
		if (m_NamespaceCore!=null) {other.setNamespaceCore(m_NamespaceCore.clone(true));}
		else {other.setNamespaceCore((NamespaceCore_Element)null);}
		if (m_ParentCore!=null) {other.setParentCore(m_ParentCore.clone(true));}
		else {other.setParentCore((ParentCore_Element)null);}
	}

	/**
	 * Starts from the no-arg constructor, so retobj already owns an Info whose Core carries the
	 * business-entity type. When deep is false, the four children are shared by reference, and a
	 * change made through either object shows in both.
	 */
	public BusinessEntity_Element clone(boolean deep) {
		BusinessEntity_Element retobj = new BusinessEntity_Element();
		if (deep == true) {
			// In deep mode a null source part leaves retobj's existing part alone. For Info this
			// keeps the Info made by the constructor, and for the other three parts they stay
			// null.
			if (m_Info!=null) {retobj.setInfo(m_Info.clone(true));}
		}
		else {retobj.setInfo(m_Info);}
		if (deep == true) {
			if (m_BusinessCore!=null) {retobj.setBusinessCore(m_BusinessCore.clone(true));}
		}
		else {retobj.setBusinessCore(m_BusinessCore);}
		if (deep == true) {
			if (m_NamespaceCore!=null) {retobj.setNamespaceCore(m_NamespaceCore.clone(true));}
		}
		else {retobj.setNamespaceCore(m_NamespaceCore);}
		if (deep == true) {
			if (m_ParentCore!=null) {retobj.setParentCore(m_ParentCore.clone(true));}
		}
		else {retobj.setParentCore(m_ParentCore);}
		return retobj;
	}

	public boolean equals(Object obj) {
		boolean reply = false;
		// Accepts any GXICoreElement, not only this class, so an element of another kind can
		// compare equal if its Core has the same GUID.
		if (obj == null || !(obj instanceof GXICoreElement)) {
			return reply;
		}
		Core_Element thisCore = this.getCoreElement();
		Core_Element otherCore = ((GXICoreElement) obj).getCoreElement();
		// Both GUIDs must be present and non-empty for GUID comparison. If neither side has one,
		// equality falls back to id plus type; if only one side has one, they are not equal. This
		// matches hashCode, which also hashes the GUID when present and id/type otherwise.
		if ( thisCore.getGuid() != null
			&& otherCore.getGuid() != null
			&& thisCore.getGuid().length() != 0
			&& otherCore.getGuid().length() != 0) {
			reply = thisCore.getGuid().equals(otherCore.getGuid());
		} else if ((thisCore.getGuid() == null || thisCore.getGuid().length() == 0)
			&& (otherCore.getGuid() == null || otherCore.getGuid().length() == 0)) {
			// Reached only when both GUIDs are null or empty. Id and type are compared as ints, so
			// for example two cores with id 7 and type 2 are equal whatever their names.
			reply =
				thisCore.getId() == otherCore.getId()
					&& thisCore.getType() == otherCore.getType();
		}
		return reply;
	}

	public int hashCode() {
		Core_Element thisCore = this.getCoreElement();
		if (thisCore.getGuid() == null || thisCore.getGuid().length() == 0) {
			// Shift binds tighter than OR, so this is (id << 4) | type. For id 5 and type 3 it
			// gives 80 | 3 = 83. Objects equal through the id/type branch of equals have the same
			// id and type, so they always hash alike.
			return thisCore.getId() << 4 | thisCore.getType();
		}
		// Any GUID that is non-null and non-empty is hashed by its string value, matching the GUID
		// branch of equals.
		return thisCore.getGuid().hashCode();
	}

	/* @see com.norsaro.core_tech.entities.GXICoreElement#cloneCoreElement(boolean)
	*/
	public GXICoreElement cloneCoreElement(boolean type) {
		// The parameter is passed on as clone's deep flag: true gives a deep copy, false shares
		// the children.
		return this.clone(type);
	}

	/* @see com.norsaro.core_tech.entities.GXICoreElement#getCoreElement()
	*/
	public Core_Element getCoreElement() {
		// Reads without creating anything: it returns null when Info or its Core is absent. equals
		// and hashCode then call methods on that null.
		return this.getInfoCore();
	}

	/**
	 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler)
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		// These child names must match the names readObjectData asks for, or a written child will
		// not be found when read back.
		serializationHandler.writeChildObject("Info", m_Info);
		serializationHandler.writeChildObject("BusinessCore", m_BusinessCore);
		serializationHandler.writeChildObject("NamespaceCore", m_NamespaceCore);
		serializationHandler.writeChildObject("ParentCore", m_ParentCore);
	}

	/**
	 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler)
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// Replaces all four parts with what the handler reads under the same names used by
		// writeObjectData.
		m_Info = (Info_Element)deserializationHandler.readChildObject("Info", Info_Element.class);
		m_BusinessCore = (BusinessCore_Element)deserializationHandler.readChildObject("BusinessCore", BusinessCore_Element.class);
		m_NamespaceCore = (NamespaceCore_Element)deserializationHandler.readChildObject("NamespaceCore", NamespaceCore_Element.class);
		m_ParentCore = (ParentCore_Element)deserializationHandler.readChildObject("ParentCore", ParentCore_Element.class);
	}

	/**
	 * Indents with one tab per depth level, then dumps each present child at depth + 1. For
	 * example, depth 0 prints "BusinessEntity" with no indent and its children one tab in. Absent
	 * parts print nothing.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("BusinessEntity" + "\n");
		depth += 1;
		if (this.getInfo() != null) {
			stringBuf.append(this.getInfo().toString(depth));
		}
		if (this.getBusinessCore() != null) {
			stringBuf.append(this.getBusinessCore().toString(depth));
		}
		if (this.getNamespaceCore() != null) {
			stringBuf.append(this.getNamespaceCore().toString(depth));
		}
		if (this.getParentCore() != null) {
			stringBuf.append(this.getParentCore().toString(depth));
		}
		return stringBuf.toString();
	}

	public void setInfo(Info_Element Info) { m_Info = Info; }

	public  Info_Element getInfo() { return m_Info; }

	/**
	 * Auto add parent element if necessary
	 */
	public  Info_Element addInfo() {
		// Creates Info lazily, so every later call returns the same Info instance until setInfo
		// replaces it.
		if (this.getInfo() == null) {
			this.setInfo(new Info_Element());
		}
		return m_Info;
	}

	/**
	 * Each Info-backed getter and setter goes through addInfo, so even reading SubType or
	 * Description on an element without Info creates an empty one.
	 */
	public void setSubType(int SubType) { addInfo().setSubType(SubType); }
	public  int getSubType() { return addInfo().getSubType(); }

	public void setDescription(String Description) { addInfo().setDescription(Description); }
	public  String getDescription() { return addInfo().getDescription(); }

	public void setCreated(String Created) { addInfo().setCreated(Created); }
	public  String getCreated() { return addInfo().getCreated(); }

	public void setLastUpdated(String LastUpdated) { addInfo().setLastUpdated(LastUpdated); }
	public  String getLastUpdated() { return addInfo().getLastUpdated(); }

	public void setCreatingUser(String CreatingUser) { addInfo().setCreatingUser(CreatingUser); }
	public  String getCreatingUser() { return addInfo().getCreatingUser(); }

	public void setModifyingUser(String ModifyingUser) { addInfo().setModifyingUser(ModifyingUser); }
	public  String getModifyingUser() { return addInfo().getModifyingUser(); }

	public void setVersion(long Version) { addInfo().setVersion(Version); }
	public  long getVersion() { return addInfo().getVersion(); }

	/**
	 * Id, name, type, parent index, GUIDs and visibility are stored in the Info's Core. Reaching
	 * them through addInfoCore creates both Info and Core when missing. Setting the GUID here
	 * changes which branch equals and hashCode take.
	 */
	public void setId(int Id) { addInfoCore().setId(Id); }
	public  int getId() { return addInfoCore().getId(); }

	public void setName(String Name) { addInfoCore().setName(Name); }
	public  String getName() { return addInfoCore().getName(); }

	public void setType(int Type) { addInfoCore().setType(Type); }
	public  int getType() { return addInfoCore().getType(); }

	public void setParentIndex(int ParentIndex) { addInfoCore().setParentIndex(ParentIndex); }
	public  int getParentIndex() { return addInfoCore().getParentIndex(); }

	public void setGuid(String Guid) { addInfoCore().setGuid(Guid); }
	public  String getGuid() { return addInfoCore().getGuid(); }

	public void setParentGuid(String ParentGuid) { addInfoCore().setParentGuid(ParentGuid); }
	public  String getParentGuid() { return addInfoCore().getParentGuid(); }

	public void setVisibility(int Visibility) { addInfoCore().setVisibility(Visibility); }
	public  int getVisibility() { return addInfoCore().getVisibility(); }

	public void setInfoCore(Core_Element Core) { addInfo().setCore(Core); }

	/**
	 * Unlike addInfoCore, this getter never creates anything and returns null if Info is missing.
	 */
	public  Core_Element getInfoCore() { Info_Element Info = this.getInfo(); return (Info != null)? Info.getCore() : null; }

	/**
	 * Auto add parent element if necessary
	 */
	public  Core_Element addInfoCore() { return addInfo().addCore(); }

	public void setBusinessCore(BusinessCore_Element BusinessCore) { m_BusinessCore = BusinessCore; }

	public  BusinessCore_Element getBusinessCore() { return m_BusinessCore; }

	/**
	 * Auto add parent element if necessary
	 */
	public  BusinessCore_Element addBusinessCore() {
		// Same lazy creation as addInfo, for the BusinessCore part.
		if (this.getBusinessCore() == null) {
			this.setBusinessCore(new BusinessCore_Element());
		}
		return m_BusinessCore;
	}

	/**
	 * The DB name and namespace qualifier accessors create BusinessCore if needed, including on a
	 * get.
	 */
	public void setBusinessCoreDBName(String DBName) { addBusinessCore().setDBName(DBName); }
	public  String getBusinessCoreDBName() { return addBusinessCore().getDBName(); }

	public void setBusinessCoreNamespaceQualifier(String NamespaceQualifier) { addBusinessCore().setNamespaceQualifier(NamespaceQualifier); }
	public  String getBusinessCoreNamespaceQualifier() { return addBusinessCore().getNamespaceQualifier(); }

	public void setBusinessCoreAttributes(Attributes_Element Attributes) { addBusinessCore().setAttributes(Attributes); }

	/**
	 * Null-safe read that does not create BusinessCore or Attributes. The by-name, by-GUID, count
	 * and list helpers below all start from it.
	 */
	public  Attributes_Element getBusinessCoreAttributes() { BusinessCore_Element BusinessCore = this.getBusinessCore(); return (BusinessCore != null)? BusinessCore.getAttributes() : null; }

	/**
	 * Auto add parent element if necessary
	 */
	public  Attributes_Element addBusinessCoreAttributes() { return addBusinessCore().addAttributes(); }

	public Attribute_Element getBusinessCoreAttributesAttributeByName(java.lang.String key) {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		// When no attribute list exists, lookups return null, index lookups return -1, and
		// removals do nothing. This holds for each lookup variant: by name or by GUID, and
		// case-sensitive or not.
		return (Attributes != null)? Attributes.getAttributeByName(key) : null;
	}
 
	public int getIndexOfBusinessCoreAttributesAttributeByName(java.lang.String key) {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		return (Attributes != null)? Attributes.getIndexOfAttributeByName(key) : -1;
	}

	public void removeBusinessCoreAttributesAttributeByName(java.lang.String key) {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		if (Attributes != null) { 
			Attributes.removeAttributeByName(key); 
		}
	}
	public Attribute_Element getBusinessCoreAttributesAttributeByNameIgnoreCase(java.lang.String key) {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		return (Attributes != null)? Attributes.getAttributeByNameIgnoreCase(key) : null;
	}
 
	public int getIndexOfBusinessCoreAttributesAttributeByNameIgnoreCase(java.lang.String key) {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		return (Attributes != null)? Attributes.getIndexOfAttributeByNameIgnoreCase(key) : -1;
	}

	public void removeBusinessCoreAttributesAttributeByNameIgnoreCase(java.lang.String key) {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		if (Attributes != null) { 
			Attributes.removeAttributeByNameIgnoreCase(key); 
		}
	}
	public Attribute_Element getBusinessCoreAttributesAttributeByGuid(java.lang.String key) {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		return (Attributes != null)? Attributes.getAttributeByGuid(key) : null;
	}
 
	public int getIndexOfBusinessCoreAttributesAttributeByGuid(java.lang.String key) {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		return (Attributes != null)? Attributes.getIndexOfAttributeByGuid(key) : -1;
	}

	public void removeBusinessCoreAttributesAttributeByGuid(java.lang.String key) {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		if (Attributes != null) { 
			Attributes.removeAttributeByGuid(key); 
		}
	}
	public Attribute_Element getBusinessCoreAttributesAttributeByGuidIgnoreCase(java.lang.String key) {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		return (Attributes != null)? Attributes.getAttributeByGuidIgnoreCase(key) : null;
	}
 
	public int getIndexOfBusinessCoreAttributesAttributeByGuidIgnoreCase(java.lang.String key) {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		return (Attributes != null)? Attributes.getIndexOfAttributeByGuidIgnoreCase(key) : -1;
	}

	public void removeBusinessCoreAttributesAttributeByGuidIgnoreCase(java.lang.String key) {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		if (Attributes != null) { 
			Attributes.removeAttributeByGuidIgnoreCase(key); 
		}
	}
 
	public java.util.Enumeration getBusinessCoreAttributesAttribute_List() {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		// Returns an empty enumeration rather than null, so callers can loop without a null check.
		return (Attributes != null)? Attributes.getAttribute_List() : new java.util.Vector().elements();
	}
 
	public Attribute_Element getBusinessCoreAttributesAttributeAt(int index) {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		// With no attribute list this returns null for any index instead of throwing; with a list,
		// range handling is up to Attributes_Element.
		return (Attributes != null)? Attributes.getAttributeAt(index) : null;
	}

	public void removeBusinessCoreAttributesAttributeAt(int index) {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		if (Attributes != null) { 
			Attributes.removeAttributeAt(index); 
		}
	} 

	public void removeAllBusinessCoreAttributesAttribute() {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		if (Attributes != null) { 
			Attributes.removeAllAttribute(); 
		}
	}

	public void setBusinessCoreAttributesAttributeAt(int index, Attribute_Element Attribute) {
		// Writes create the BusinessCore and Attributes chain first, so the set, insert and add
		// calls always reach a list.
		this.addBusinessCoreAttributes().setAttributeAt(index, Attribute);
	}

	public void insertBusinessCoreAttributesAttributeAt(int index, Attribute_Element Attribute) {
		this.addBusinessCoreAttributes().insertAttributeAt(index, Attribute);
	}

	/**
	 * Returns whatever Attributes_Element.addAttribute returns, which is passed back to the caller
	 * unchanged.
	 */
	public int addBusinessCoreAttributesAttribute(Attribute_Element Attribute) { return addBusinessCoreAttributes().addAttribute(Attribute); }

	public int getBusinessCoreAttributesAttributeCount() {
		Attributes_Element Attributes = this.getBusinessCoreAttributes();
		// Gives a count of 0 when there is no attribute list, without creating one.
		return (Attributes != null)? Attributes.getAttributeCount() : 0;
	}

	public void setNamespaceCore(NamespaceCore_Element NamespaceCore) { m_NamespaceCore = NamespaceCore; }

	public  NamespaceCore_Element getNamespaceCore() { return m_NamespaceCore; }

	/**
	 * Auto add parent element if necessary
	 */
	public  NamespaceCore_Element addNamespaceCore() {
		// Lazily creates NamespaceCore, in the same way addInfo creates Info.
		if (this.getNamespaceCore() == null) {
			this.setNamespaceCore(new NamespaceCore_Element());
		}
		return m_NamespaceCore;
	}

	/**
	 * The namespace accessors reach the Core inside NamespaceCore through addNamespaceCoreCore, so
	 * a get can create both NamespaceCore and its Core.
	 */
	public void setNamespaceCoreId(int Id) { addNamespaceCoreCore().setId(Id); }
	public  int getNamespaceCoreId() { return addNamespaceCoreCore().getId(); }

	public void setNamespaceCoreName(String Name) { addNamespaceCoreCore().setName(Name); }
	public  String getNamespaceCoreName() { return addNamespaceCoreCore().getName(); }

	public void setNamespaceCoreType(int Type) { addNamespaceCoreCore().setType(Type); }
	public  int getNamespaceCoreType() { return addNamespaceCoreCore().getType(); }

	public void setNamespaceCoreParentIndex(int ParentIndex) { addNamespaceCoreCore().setParentIndex(ParentIndex); }
	public  int getNamespaceCoreParentIndex() { return addNamespaceCoreCore().getParentIndex(); }

	public void setNamespaceCoreGuid(String Guid) { addNamespaceCoreCore().setGuid(Guid); }
	public  String getNamespaceCoreGuid() { return addNamespaceCoreCore().getGuid(); }

	public void setNamespaceCoreParentGuid(String ParentGuid) { addNamespaceCoreCore().setParentGuid(ParentGuid); }
	public  String getNamespaceCoreParentGuid() { return addNamespaceCoreCore().getParentGuid(); }

	public void setNamespaceCoreVisibility(int Visibility) { addNamespaceCoreCore().setVisibility(Visibility); }
	public  int getNamespaceCoreVisibility() { return addNamespaceCoreCore().getVisibility(); }

	public void setNamespaceCoreCore(Core_Element Core) { addNamespaceCore().setCore(Core); }

	/**
	 * Null-safe read of the namespace Core: it returns null without creating anything.
	 */
	public  Core_Element getNamespaceCoreCore() { NamespaceCore_Element NamespaceCore = this.getNamespaceCore(); return (NamespaceCore != null)? NamespaceCore.getCore() : null; }

	/**
	 * Auto add parent element if necessary
	 */
	public  Core_Element addNamespaceCoreCore() { return addNamespaceCore().addCore(); }

	public void setParentCore(ParentCore_Element ParentCore) { m_ParentCore = ParentCore; }

	public  ParentCore_Element getParentCore() { return m_ParentCore; }

	/**
	 * Auto add parent element if necessary
	 */
	public  ParentCore_Element addParentCore() {
		// Lazily creates ParentCore, in the same way as the other add methods.
		if (this.getParentCore() == null) {
			this.setParentCore(new ParentCore_Element());
		}
		return m_ParentCore;
	}

	/**
	 * The parent accessors work like the namespace accessors, but on the Core inside ParentCore;
	 * reads can create ParentCore and its Core.
	 */
	public void setParentCoreId(int Id) { addParentCoreCore().setId(Id); }
	public  int getParentCoreId() { return addParentCoreCore().getId(); }

	public void setParentCoreName(String Name) { addParentCoreCore().setName(Name); }
	public  String getParentCoreName() { return addParentCoreCore().getName(); }

	public void setParentCoreType(int Type) { addParentCoreCore().setType(Type); }
	public  int getParentCoreType() { return addParentCoreCore().getType(); }

	public void setParentCoreParentIndex(int ParentIndex) { addParentCoreCore().setParentIndex(ParentIndex); }
	public  int getParentCoreParentIndex() { return addParentCoreCore().getParentIndex(); }

	public void setParentCoreGuid(String Guid) { addParentCoreCore().setGuid(Guid); }
	public  String getParentCoreGuid() { return addParentCoreCore().getGuid(); }

	public void setParentCoreParentGuid(String ParentGuid) { addParentCoreCore().setParentGuid(ParentGuid); }
	public  String getParentCoreParentGuid() { return addParentCoreCore().getParentGuid(); }

	public void setParentCoreVisibility(int Visibility) { addParentCoreCore().setVisibility(Visibility); }
	public  int getParentCoreVisibility() { return addParentCoreCore().getVisibility(); }

	public void setParentCoreCore(Core_Element Core) { addParentCore().setCore(Core); }

	/**
	 * Returns null when ParentCore is absent, without creating it.
	 */
	public  Core_Element getParentCoreCore() { ParentCore_Element ParentCore = this.getParentCore(); return (ParentCore != null)? ParentCore.getCore() : null; }

	/**
	 * Auto add parent element if necessary
	 */
	public  Core_Element addParentCoreCore() { return addParentCore().addCore(); }

	public String ___get_XmlElementName() {
		return m__classname;
	}

	public java.util.Enumeration ___getContentGetMethods() {
		// Each call returns a fresh enumeration over the shared static list, in the order set by
		// the static block.
		return m_contentGetMethods.elements();
	}

	public GXIEntity getCachedEntity() {
		// Returns null in three cases: nothing was ever cached, the cache was cleared, or the
		// garbage collector dropped the referent.
		if (m_cachedEntity != null) {
			return m_cachedEntity.get();
		}
		return null;
	}

	public void setCachedEntity(GXIEntity entity) {
		// Keeps only a soft reference, so caching an entity does not by itself keep it in memory.
		m_cachedEntity = new SoftReference<GXIEntity>(entity);
	}

	public void clearCachedEntity() {
		// Swaps in a reference to null rather than setting the field to null; either way
		// getCachedEntity then returns null.
		m_cachedEntity = new SoftReference<GXIEntity>(null);
	}
}
