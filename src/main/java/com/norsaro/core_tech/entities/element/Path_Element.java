package com.norsaro.core_tech.entities.element;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Object representation of the 'Path' entity.
 */

public class Path_Element extends GXXmlbindAbstractElement
	implements GXIMainLogicElement, GXICopyable {

private transient SoftReference<GXIEntity> m_cachedEntity = null;
private static final long serialVersionUID = 27L;

/**
 * Creates new <code>Path_Element</code>.
 */
public Path_Element ( ) {
	super() ;
	// This goes through addInfoCore(), so every element built by this constructor already has an
	// Info with a Core, and getCoreElement() returns non-null for it.
	setType(Core_Element.ATT_Type_PATH);
}

/**
 * Creates new <code>Path_Element</code> with randomly assigned values for all non-linked fields when
 * appropriate, for testing purposes <code>isTest</code> should be true.
 * The range of values is the exist range or linked range in the entity.
 * @param isTest Indicates if Random ctor should be activated
 */
public Path_Element(boolean isTest) {
	// This calls super() rather than this(), so setType(4) is not applied here and Info exists
	// only if the random branch below creates it.
	super();
	// The random constructor refuses to run unless the caller passes true, which keeps test-only
	// randomised data out of normal construction.
	if (!isTest) {
		throw new IllegalArgumentException("Called debug ctor not in test context!");
	}
	GXRandom randomizer = GXRandom.instance();

	if (randomizer.nextBoolean()) {
		// The cast applies to the nextInt result before one is added, so the switch sees that
		// result plus one. The default shares case 1, so any value outside 1 to 4 falls back to
		// BY_SCREEN_ID.
		switch ((byte)randomizer.nextInt(4) + 1) {
			case 1:
			default:
				m_RecordType = Path_Element.ATT_RecordType_BY_SCREEN_ID;
				break;
			case 2:
				m_RecordType = Path_Element.ATT_RecordType_EXACT;
				break;
			case 3:
				m_RecordType = Path_Element.ATT_RecordType_MAP;
				break;
			case 4:
				m_RecordType = Path_Element.ATT_RecordType_FIELD_NAVIGATION;
				break;
		}
	}

	if (randomizer.nextBoolean()) {
		// Any long is possible here, including negative values, since the Timeout setters and
		// fields place no range on it.
		m_Timeout = randomizer.nextLong();
	}

	if (randomizer.nextBoolean()) {
		// The default shares case 1, so an unexpected value yields EXECUTE.
		switch ((byte)randomizer.nextInt(3) + 1) {
			case 1:
			default:
				m_InvocationType = Path_Element.ATT_InvocationType_EXECUTE;
				break;
			case 2:
				m_InvocationType = Path_Element.ATT_InvocationType_EXCEPTION;
				break;
			case 3:
				m_InvocationType = Path_Element.ATT_InvocationType_NOT_SUPPORTED;
				break;
		}
	}

	if (randomizer.nextBoolean()) {
		switch ((byte)randomizer.nextInt(2) + 1) {
			case 1:
			default:
				m_SendLastScreen = Path_Element.SendLastScreen_boolean_true;
				break;
			case 2:
				m_SendLastScreen = Path_Element.SendLastScreen_boolean_false;
				break;
		}
	}

	if (randomizer.nextBoolean()) {
		// Sub-elements are built with their own random constructors, so the whole tree is
		// randomised.
		m_Info = new Info_Element(true);
	}

	if (randomizer.nextBoolean()) {
		m_Steps = new Steps_Element(true);
	}

 }

/**
 * Copies this object into <code>target</code>. Embedded objects contained by
 * this instance are deep-cloned and set in <code>target</code>.
 * @param target the object where copy of this instance will be placed.
 */
@Override
public void copyInto(Object target) {
	// The target must be a Path_Element, otherwise the cast throws ClassCastException.
	Path_Element out = (Path_Element) target;
	out.setRecordType(getRecordType());
	out.setTimeout(getTimeout());
	out.setInvocationType(getInvocationType());
	out.setSendLastScreen(getSendLastScreen());
	
	// will create a through copy of this object and all its sub objects
	if(m_Info != null) {
		out.setInfo(m_Info.clone(true));
	} else {
		// A null Info or Steps here also clears the target's existing one, so the target ends up
		// mirroring this object exactly.
		out.setInfo(null);
	}
	if(m_Steps != null) {
		out.setSteps(m_Steps.clone(true));
	} else {
		out.setSteps(null);
	}
}

/**
 * Returns a clone of this Path_Element object. If <code>isDeep</code> is
 * <code>true</code> embedded objects contained by this instance are also cloned.
 * @return the clone of this object.
 * @param isDeep <CODE>true</CODE> if this objects is to be cloned in a thorough manner;
 * <CODE>false</CODE> otherwise.
 */
@Override
public Path_Element clone(boolean isDeep) {
	// The new element starts with the Info and Core created by the default constructor (type 4).
	// In a deep clone where this object has no Info, that fresh Info is kept rather than set to
	// null, unlike copyInto.
	Path_Element out = new Path_Element();
	out.setRecordType(getRecordType());
	out.setTimeout(getTimeout());
	out.setInvocationType(getInvocationType());
	out.setSendLastScreen(getSendLastScreen());
	
	// if isDeep is true will create a through copy of this object and all its sub objects
	// else will create a shallow copy, setting references to objects
	if(isDeep) {
		if(m_Info != null) {
			out.setInfo(m_Info.clone(true));
		}
	} else {
		// A shallow clone shares the same Info and Steps instances, so changes through either
		// object are seen by both.
		out.setInfo(m_Info);
	}
	if(isDeep) {
		if(m_Steps != null) {
			out.setSteps(m_Steps.clone(true));
		}
	} else {
		out.setSteps(m_Steps);
	}
	return out;
}

/**
 * Compares this object against obj to be equality. If identical type and IDs
 * then return true. For main elements and for embedded elements both of the
 * same type. if there is a guid then compare them , else compare the ids and
 * then the type.
 * @return true if equally identified.
 */
@Override
public boolean equals(Object obj) {
	boolean reply = false;
	if (obj == null)
	{
		return reply;
	}
	// Equality is by identity data only: any GXICoreElement with the same guid, or with the same
	// id and type, counts as equal, even if it is of another class or its attributes differ.
	if (obj instanceof GXICoreElement) {
		// core comes from getInfoCore() and is null when this element has no Info, and other can be
		// null in the same way. Without both cores, only the same instance counts as equal.
		Core_Element core = getCoreElement();
		Core_Element other = ((GXICoreElement)obj).getCoreElement();
		if (core == null || other == null) {
			return this == obj;
		}
		// The guid decides only when both sides have a non-empty guid. If either lacks one, id and
		// type decide, so guid-only and id-only elements can still compare equal.
		if(core.getGuid() != null && 
			other.getGuid() != null && 
			core.getGuid().length() != 0 && 
			other.getGuid().length() != 0) {
			reply = core.getGuid().equals(other.getGuid());
		} else {
			reply = 
				core.getId() == other.getId() && 
				core.getType() == other.getType(); 
		}
	}
	return reply;
}

/**
 * Returns hashcode for this object: the id shifted << 4 and or with the type, with or without a
 * guid. For main elements and for embedded elements both of the same type.
 * @return hashcode for this instance.
 */
@Override
public int hashCode() {
	// This must stay consistent with equals, which compares id and type whenever either side
	// lacks a guid, so a guid-only element can equal an id-only one.
	Core_Element core = getCoreElement();
	if (core == null) {
		return System.identityHashCode(this);
	}
	// For example, id 3 and type 4 give (3 << 4) | 4 = 52. Types above 15 overlap the id bits,
	// which only affects hash spread and not correctness.
	return (core.getId() << 4) | core.getType();
}


/**
 * Creates a copy of this <CODE>Path_Element</CODE> object, deep if
 * <code>isDeep</code> is <code>true</code>.
 * @return the clone of this object.
 */
@Override
public GXICoreElement cloneCoreElement(boolean isDeep) {
	return clone(isDeep);
}


/**
 * Returns the core element of this <CODE>Path_Element</CODE>'s Info.
 * @return the core element, or null if there is no Info.
 */
@Override
public Core_Element getCoreElement() {
	// The core comes from Info without creating it, so the result is null when no Info exists. The
	// delegated getters below do create Info.
	return getInfoCore();
}


@Override
public void writeObjectData(GXISerializationHandler serializationHandler)
	throws IOException
{
	// The attribute names written here must match those read in readObjectData, and attributes are
	// written before child objects.
	serializationHandler.writeIntAttribute("RecordType", m_RecordType);
	serializationHandler.writeLongAttribute("Timeout", m_Timeout);
	serializationHandler.writeIntAttribute("InvocationType", m_InvocationType);
	// The boolean is written as one of the two string constants, "true" or "false".
	serializationHandler.writeBooleanAttribute("SendLastScreen", m_SendLastScreen == true ? Path_Element.SendLastScreen_string_true : Path_Element.SendLastScreen_string_false);
	serializationHandler.writeChildObject("Info", m_Info);
	serializationHandler.writeChildObject("Steps", m_Steps);
}

@Override
public void readObjectData(GXIDeserializationHandler deserializationHandler)
	throws IOException
{
	// Each missing attribute falls back to the ATT_DEF_VALUES_TABLE default, so an absent
	// RecordType becomes BY_SCREEN_ID, an absent Timeout becomes 0 and an absent SendLastScreen
	// becomes true.
	m_RecordType = deserializationHandler.readIntAttribute("RecordType", Path_Element.ATT_DEF_VALUES_TABLE_RecordType);
	m_Timeout = deserializationHandler.readLongAttribute("Timeout", Path_Element.ATT_DEF_VALUES_TABLE_Timeout);
	m_InvocationType = deserializationHandler.readIntAttribute("InvocationType", Path_Element.ATT_DEF_VALUES_TABLE_InvocationType);
	m_SendLastScreen = deserializationHandler.readBooleanAttribute("SendLastScreen", Path_Element.ATT_DEF_VALUES_TABLE_SendLastScreen);
	// This replaces any Info made by the constructor. If the input has no Info child, whatever
	// readChildObject returns for it is stored as is.
	m_Info = (Info_Element)deserializationHandler.readChildObject("Info", Info_Element.class);
	m_Steps = (Steps_Element)deserializationHandler.readChildObject("Steps", Steps_Element.class);
}

@Override
public String toString(int depth) {
	StringBuffer stringBuf = new StringBuffer();
	// The element name is indented by depth tabs. Fields and children are indented by depth + 1,
	// so a depth of 0 gives the fields one tab.
	int i = depth;
	while(i-- > 0) {
		stringBuf.append("\t");
	}
	stringBuf.append("Path\n");
	depth++;
	i = depth;
	while(i-- > 0) {
		stringBuf.append("\t");
	}
	stringBuf.append("RecordType = " + getRecordType() + "\n");
	i = depth;
	while(i-- > 0) {
		stringBuf.append("\t");
	}
	stringBuf.append("Timeout = " + getTimeout() + "\n");
	i = depth;
	while(i-- > 0) {
		stringBuf.append("\t");
	}
	stringBuf.append("InvocationType = " + getInvocationType() + "\n");
	i = depth;
	while(i-- > 0) {
		stringBuf.append("\t");
	}
	stringBuf.append("SendLastScreen = " + getSendLastScreen() + "\n");
	if(getInfo() != null) {
		// Children receive the already incremented depth, so they nest one level under this
		// element's name.
		stringBuf.append(getInfo().toString(depth));
	}
	if(getSteps() != null) {
		stringBuf.append(getSteps().toString(depth));
	}
	return stringBuf.toString();
}

//--------------------------------------------------------------------------
// Entity Content

/*** Static Attributes ***/
private static String m__classname = "Path";
/**
 * This is shared by all instances and is filled once by the static block below. Its order is the
 * order returned by ___getContentGetMethods().
 */
private static Vector m_contentGetMethods = new Vector();
public static final int ATT_DEF_VALUES_TABLE_RecordType = 0;
private int m_RecordType = Path_Element.ATT_DEF_VALUES_TABLE_RecordType;
public static final int ATT_RecordType_BY_SCREEN_ID = 0;
public static final int ATT_RecordType_EXACT = 1;
public static final int ATT_RecordType_MAP = 2;
public static final int ATT_RecordType_FIELD_NAVIGATION = 3;
public static final long ATT_DEF_VALUES_TABLE_Timeout = 0L;
private long m_Timeout = Path_Element.ATT_DEF_VALUES_TABLE_Timeout;
public static final int ATT_DEF_VALUES_TABLE_InvocationType = 0;
private int m_InvocationType = Path_Element.ATT_DEF_VALUES_TABLE_InvocationType;
public static final int ATT_InvocationType_EXECUTE = 0;
public static final int ATT_InvocationType_EXCEPTION = 1;
/**
 * NOT_SUPPORTED is negative, while the default InvocationType is 0, which is EXECUTE.
 */
public static final int ATT_InvocationType_NOT_SUPPORTED = -1;
public static final boolean ATT_DEF_VALUES_TABLE_SendLastScreen = true;
private boolean m_SendLastScreen = Path_Element.ATT_DEF_VALUES_TABLE_SendLastScreen;
public static final String SendLastScreen_string_true = "true";
public static final String SendLastScreen_string_false = "false";
public static final boolean SendLastScreen_boolean_true = true;
public static final boolean SendLastScreen_boolean_false = false;

/**
 * No range check is made, so values outside the ATT_RecordType constants are stored and serialized
 * unchanged.
 */
public void setRecordType(int el) {
	m_RecordType = el;
}

public int getRecordType() {
	return m_RecordType;
}

public void setTimeout(long el) {
	m_Timeout = el;
}

public long getTimeout() {
	return m_Timeout;
}

public void setInvocationType(int el) {
	m_InvocationType = el;
}

public int getInvocationType() {
	return m_InvocationType;
}

public void setSendLastScreen(boolean el) {
	m_SendLastScreen = el;
}

public boolean getSendLastScreen() {
	return m_SendLastScreen;
}

/*** Attributes Declaration ***/
private Info_Element m_Info;
private Steps_Element m_Steps;

/*** Attributes Get Methods Declaration ***/
static {
	try {
		// Info is registered before Steps, so content-driven processing visits them in that order.
		m_contentGetMethods.addElement(Path_Element.class.getMethod("getInfo"));
	} catch (Exception e) {}
	try {
		m_contentGetMethods.addElement(Path_Element.class.getMethod("getSteps"));
	} catch (Exception e) {}
}

/**
 * Returns the Info of this object.
 */
@Override
public Info_Element getInfo() {
	return m_Info;
}

/**
 * Returns the Info of this object, creating it if absent.
 * @See Info_Element
 */
public Info_Element addInfo() {
	// Lazy creation means callers of addInfo() never get null, whereas getInfo() may return null.
	if(getInfo() == null){
		setInfo(new Info_Element());
	}
	return m_Info;
}



//--------------------------------------------------------------------------
// Embedded Entities

/**
 * Sets the contained <code>Info</code>.
 * @param Info the <code>Info</code> to contain.
 */
@Override
public void setInfo(Info_Element Info) {
	m_Info =Info;
}

/**
 * Delegated version info method from Info entity.
 * @See Info_Element
 */
@Override
public void setSubType(int SubType) {
	// Every delegated Info accessor, getters included, creates an empty Info when none exists.
	// Reading a value therefore changes the object, and a later getInfo() or getCoreElement() is
	// no longer null.
	Info_Element Info=addInfo();
	Info.setSubType(SubType);
}

/**
 * Delegated version info method from Info entity.
 * @See Info_Element
 */
@Override
public int getSubType() {
	Info_Element Info=addInfo();
	return Info.getSubType();
}

/**
 * Delegated version info method from Info entity.
 * @See Info_Element
 */
@Override
public void setDescription(String Description) {
	Info_Element Info=addInfo();
	Info.setDescription(Description);
}

/**
 * Delegated version info method from Info entity.
 * @See Info_Element
 */
@Override
public String getDescription() {
	Info_Element Info=addInfo();
	return Info.getDescription();
}

/**
 * Delegated version info method from Info entity.
 * @See Info_Element
 */
@Override
public void setCreated(String Created) {
	Info_Element Info=addInfo();
	Info.setCreated(Created);
}

/**
 * Delegated version info method from Info entity.
 * @See Info_Element
 */
@Override
public String getCreated() {
	Info_Element Info=addInfo();
	return Info.getCreated();
}

/**
 * Delegated version info method from Info entity.
 * @See Info_Element
 */
@Override
public void setLastUpdated(String LastUpdated) {
	Info_Element Info=addInfo();
	Info.setLastUpdated(LastUpdated);
}

/**
 * Delegated version info method from Info entity.
 * @See Info_Element
 */
@Override
public String getLastUpdated() {
	Info_Element Info=addInfo();
	return Info.getLastUpdated();
}

/**
 * Delegated version info method from Info entity.
 * @See Info_Element
 */
@Override
public void setCreatingUser(String CreatingUser) {
	Info_Element Info=addInfo();
	Info.setCreatingUser(CreatingUser);
}

/**
 * Delegated version info method from Info entity.
 * @See Info_Element
 */
@Override
public String getCreatingUser() {
	Info_Element Info=addInfo();
	return Info.getCreatingUser();
}

/**
 * Delegated version info method from Info entity.
 * @See Info_Element
 */
@Override
public void setModifyingUser(String ModifyingUser) {
	Info_Element Info=addInfo();
	Info.setModifyingUser(ModifyingUser);
}

/**
 * Delegated version info method from Info entity.
 * @See Info_Element
 */
@Override
public String getModifyingUser() {
	Info_Element Info=addInfo();
	return Info.getModifyingUser();
}

/**
 * Delegated version info method from Info entity.
 * @See Info_Element
 */
public void setVersion(long Version) {
	Info_Element Info=addInfo();
	Info.setVersion(Version);
}

/**
 * Delegated version info method from Info entity.
 * @See Info_Element
 */
@Override
public long getVersion() {
	Info_Element Info=addInfo();
	return Info.getVersion();
}

/**
 * Delegated core method from Core entity.
 * @See Core_Element
 */
@Override
public void setId(int Id) {
	// The Core accessors create both Info and Core when absent, so even a read such as getId()
	// leaves them in place.
	addInfoCore().setId(Id);
}

/**
 * Delegated core method from Core entity.
 * @See Core_Element
 */
@Override
public int getId() {
	return addInfoCore().getId();
}

/**
 * Delegated core method from Core entity.
 * @See Core_Element
 */
@Override
public void setName(String Name) {
	addInfoCore().setName(Name);
}

/**
 * Delegated core method from Core entity.
 * @See Core_Element
 */
@Override
public String getName() {
	return addInfoCore().getName();
}

/**
 * Delegated core method from Core entity.
 * @See Core_Element
 */
@Override
public void setType(int Type) {
	addInfoCore().setType(Type);
}

/**
 * Delegated core method from Core entity.
 * @See Core_Element
 */
@Override
public int getType() {
	return addInfoCore().getType();
}

/**
 * Delegated core method from Core entity.
 * @See Core_Element
 */
@Override
public void setParentIndex(int ParentIndex) {
	addInfoCore().setParentIndex(ParentIndex);
}

/**
 * Delegated core method from Core entity.
 * @See Core_Element
 */
@Override
public int getParentIndex() {
	return addInfoCore().getParentIndex();
}

/**
 * Delegated core method from Core entity.
 * @See Core_Element
 */
@Override
public void setGuid(String Guid) {
	addInfoCore().setGuid(Guid);
}

/**
 * Delegated core method from Core entity.
 * @See Core_Element
 */
@Override
public String getGuid() {
	return addInfoCore().getGuid();
}

/**
 * Delegated core method from Core entity.
 * @See Core_Element
 */
@Override
public void setParentGuid(String ParentGuid) {
	addInfoCore().setParentGuid(ParentGuid);
}

/**
 * Delegated core method from Core entity.
 * @See Core_Element
 */
@Override
public String getParentGuid() {
	return addInfoCore().getParentGuid();
}

/**
 * Delegated core method from Core entity.
 * @See Core_Element
 */
public void setVisibility(int Visibility) {
	addInfoCore().setVisibility(Visibility);
}

/**
 * Delegated core method from Core entity.
 * @See Core_Element
 */
@Override
public int getVisibility() {
	return addInfoCore().getVisibility();
}

/**
 * Sets the <code>Core</code> of the contained <code>Info</code>, creating the Info if absent.
 * @param Core the <code>Core</code> to set.
 */
@Override
public void setInfoCore(Core_Element Core) {
	Info_Element Info=addInfo();
	Info.setCore(Core);
}

/**
 * Returns the <code>Core</code> of the contained <code>Info</code>.
 * @return Core, or null if there is no Info.
 */
@Override
public Core_Element getInfoCore() {
	Info_Element Info=getInfo();
	// Unlike addInfoCore(), this never creates anything. It returns null when Info is absent, and
	// also returns Info.getCore() as is.
	return (Info != null) ? Info.getCore() : null;
}

/**
 * Returns the link to the contained <code>Core</code>.
 * It may be an original <code>Core</code> or a newly created.
 * @return <code>Core</code> contained link where subentity can
 * be set or retrived.
 */
public Core_Element addInfoCore() {
	return addInfo().addCore();
}




/**
 * Sets the contained <code>Steps</code>.
 * @param Steps the <code>Steps</code> to contain.
 */
public void setSteps(Steps_Element Steps) {
	m_Steps =Steps;
}

/**
 * Returns the contained <code>Steps</code>.
 * @return Steps, or null if absent.
 */
public Steps_Element getSteps() {
	return m_Steps;
}

/**
 * Returns the link to the contained <code>Steps</code>.
 * It may be an original <code>Steps</code> or a newly created.
 * @return <code>Steps</code> contained link where subentity can
 * be set or retrived.
 */
public Steps_Element addSteps() {
	// Like addInfo(), this creates an empty Steps when absent. The lookup and remove methods below
	// use getSteps() instead, so they never create one.
	if (getSteps() == null){
		setSteps(new Steps_Element());
	}

	return getSteps();
}




/**
 * Returns the object <code>Step</code>
 * if found on Vector (linear search on this internal vector).
 * @param key id of the element searched.
 * @return The filtered element.
 */
public Step_Element getStepById(int key) {
	Steps_Element Steps = getSteps();
	// With no Steps, every lookup returns null, or -1 for index lookups, and each remove does
	// nothing.
	return (Steps != null) ? Steps.getStepById(key) : null;
}

/**
 * Returns index of the element with the id searched.
 * The search is made linearly on this entity of element (Step_Element) and on the Vector.
 * @param key id of searched <code>Step</code>.
 * @return index of the element, -1 if not found.
 */
public int getIndexOfStepById(int key) {
	Steps_Element Steps = getSteps();
	return (Steps != null) ? Steps.getIndexOfStepById(key) : -1;
}

/**
 * Removes object <code>Step</code> From the Vector
 * if the element was found (linear search on this entity and vector).
 *  @param key Id of the <code>Step</code> Element.
 */
public void removeStepById(int key){
	Steps_Element Steps = getSteps();
	if(Steps != null){
	  Steps.removeStepById(key);
	}
}





/**
 * Returns the object <code>Step</code>
 * if found on Vector (linear search on this internal vector).
 * @param key name of the element searched.
 * @return The filtered element.
 */
public Step_Element getStepByName(String key) {
	Steps_Element Steps = getSteps();
	return (Steps != null) ? Steps.getStepByName(key) : null;
}

/**
 * Returns index of the element with the name searched.
 * The search is made linearly on this entity of element (Step_Element) and on the Vector.
 * @param key name of searched <code>Step</code>.
 * @return index of the element, -1 if not found.
 */
public int getIndexOfStepByName(String key) {
	Steps_Element Steps = getSteps();
	return (Steps != null) ? Steps.getIndexOfStepByName(key) : -1;
}

/**
 * Removes object <code>Step</code> From the Vector
 * if the element was found (linear search on this entity and vector).
 *  @param key Name of the <code>Step</code> Element.
 */
public void removeStepByName(String key){
	Steps_Element Steps = getSteps();
	if(Steps != null){
	  Steps.removeStepByName(key);
	}
}




/**
 * Returns the object <code>Step</code>
 * if found on Vector (linear search on this internal vector).
 * @param key name of the element searched.
 * @return The filtered element.
 */
public Step_Element getStepByNameIgnoreCase(String key) {
	Steps_Element Steps = getSteps();
	return (Steps != null) ? Steps.getStepByNameIgnoreCase(key) : null;
}

/**
 * Returns index of the element with the name searched, ignoring case.
 * The search is made linearly on this entity of element (Step_Element) and on the Vector.
 * @param key name of searched <code>Step</code>.
 * @return index of the element, -1 if not found.
 */
public int getIndexOfStepByNameIgnoreCase(String key) {
	Steps_Element Steps = getSteps();
	return (Steps != null) ? Steps.getIndexOfStepByNameIgnoreCase(key) : -1;
}

/**
 * Removes object <code>Step</code> From the Vector
 * if the element was found (linear search on this entity and vector).
 *  @param key name of the <code>Step</code> Element.
 */
public void removeStepByNameIgnoreCase(String key){
	Steps_Element Steps = getSteps();
	if(Steps != null){
	  Steps.removeStepByNameIgnoreCase(key);
	}
}



/**
 * Returns the enumeration of the contained <code>Step</code> object.
 * @return an object to sequentially access each element of enumeration.
 * A typical use is <code>
 * Enumeration enum = entity.getStep_List();
 * while(enum.hasMoreElements()){
 *   Step_Element tuple=(Step_Element)enum.nextElement();
 * }
 * </code>
 */
public Enumeration getStep_List(){
	Steps_Element Steps = getSteps();
	// With no Steps, this returns an empty enumeration, so the inner-path searches below need no
	// null check.
	return (Steps != null) ? Steps.getStep_List() : new Vector().elements();
}


/**
 * Returns the <code>Step</code> object that is in the <code>index</code>
 * position of the Vector (object and vector manipulation).
 * @param index of the element to get on the vector
 * @return the <code>Step</code> contained.
 */
public Step_Element getStepAt(int index){
	Steps_Element Steps = getSteps();
	return (Steps != null) ? Steps.getStepAt(index) : null;
}

/**
 * Removes the <code>Step</code> object that is in the <code>index</code>
 * position of internal Vector (vector manipulation only).
 * @param index of the element to remove from the vector
 */
public void removeStepAt(int index){
	Steps_Element Steps = getSteps();
	if(Steps != null){
	  Steps.removeStepAt(index);
	}
}


/**
 * Removes all the <code>Step</code> objects inside the <code>Steps</code> Element.
 */
public void removeAllStep(){
	Steps_Element Steps = getSteps();
	if(Steps != null){
	  Steps.removeAllStep();
	}
}


/**
 * Sets the <code>Step</code> object in the internal Vector
 * in the <code>index</code>
 * position of the <code>Steps</code> Element.
 * @param index of the element to set in the <code>Steps</code> Element.
 * @param Step Element to be set.
 */
public void setStepAt(int index, Step_Element Step){
	// The mutating Step methods call addSteps(), so adding to a path without Steps first creates
	// an empty Steps.
	Steps_Element Steps = addSteps();
	Steps.setStepAt(index,Step);
}

/**
 * Inserts the <code>Step</code> object to the internal Vector
 * in the <code>index</code>
 * position of the <code>Steps</code> Element.
 * @param index of the element to insert to the <code>Steps</code> Element.
 * @param Step Element to be inserted.
 */
public void insertStepAt(int index, Step_Element Step){
  Steps_Element Steps = addSteps();
	Steps.insertStepAt(index,Step);
}


/**
 * Adds a <code>Step</code> object to the internal Vector
 * in the <code>last</code>
 * position of the <code>Steps</code> Element.
 * @param Step Element to be added.
 */
public int addStep(Step_Element Step){
  Steps_Element Steps = addSteps();
	return Steps.addStep(Step);
}


/**
 * Returns number of objects in the entity
 * in the internal vector.
 * @return Integer number of <code>Step</code> in the vector
 */
public int getStepCount(){
	Steps_Element Steps = getSteps();
	return Steps != null ? Steps.getStepCount() : 0;
}

  /**
   * @param key - a number sequence that identifies thestep inner pathId.
   * @return - the step attribute with the given inner path id of the first
   *           step in the vector that has an inner path id equal to the
   *           argument or null if the id is not found.
   */
  public Step_Element getStepByInnerPathId(int key) {

    // The inner-path lookups scan getStep_List() here rather than in Steps_Element. They rely on
    // the enumeration order matching the indexes used by getStepAt() and removeStepAt().
    int i = getIndexOfStepByInnerPathId(key);
    if (i >= 0) {
      return getStepAt(i);
    }
    return null;
  }

  /**
   * @return the index of the first step in the entity that has
   *         a inner path id that is equal to the argument or -1 if not found.
   * @param key - a inner path id of a step
   */
  public int getIndexOfStepByInnerPathId(int key) {
    Enumeration elements = getStep_List();
    // The counter starts at -1 so that it equals the zero-based position of the element just read.
    // Only the first match is returned, even if duplicates exist.
    int i = -1;
    while (elements.hasMoreElements()) {
      i++;
      Step_Element Step = (Step_Element)elements.nextElement();
      if (Step.getInnerPathId() == key) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Removes step attribute that has the given inner path id. If the vector has
   * several steps with the same inner path id then removes the first one.
   *
   * @param key - the inner path id that identifies the given step.
   */
  public void removeStepByInnerPathId(int key) {

    int i = getIndexOfStepByInnerPathId(key);
    if (i >= 0) {
      removeStepAt(i);
    }
  }

  /**
   * @param key - the inner path name that identifies the given step
   * @return the step attribute with the given inner path name of the first
   *           step in the vector that has a inner path name equals to the argument or
   *           null if not found.
   */
  public Step_Element getStepByInnerPathName(String key) {

    int i = getIndexOfStepByInnerPathName(key);
    if (i >= 0) {
      return getStepAt(i);
    }
    return null;
  }

  /**
   * @return the index of the first step in the entity that has
   *         a inner path name that is equal to the argument or -1 if not found.
   * @param key - a inner path name of a step
   */
  public int getIndexOfStepByInnerPathName(String key) {
    Enumeration elements = getStep_List();
    int i = -1;
    while (elements.hasMoreElements()) {
      i++;
      Step_Element Step = (Step_Element)elements.nextElement();
      // The comparison is called on the step's value, so a null key matches nothing here.
      if (Step.getInnerPathName().equals(key)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Removes step attribute that has the given inner path name. If the vector has
   * several steps with the same inner path name then removes the first one.
   *
   * @param key - the inner path name that identifies the given step.
   */
  public void removeStepByInnerPathName(String key) {

    int i = getIndexOfStepByInnerPathName(key);
    if (i >= 0) {
      removeStepAt(i);
    }
  }

  /**
   * @param key - the inner path name that identifies the given step
   * @return the step attribute with the given inner path name of the first
   *           step in the vector that has a inner path name equals to the argument,
   *           ignoring case, or null if not found.
   */
  public Step_Element getStepByInnerPathNameIgnoreCase(String key) {

    int i = getIndexOfStepByInnerPathNameIgnoreCase(key);
    if (i >= 0) {
      return getStepAt(i);
    }
    return null;
  }

  /**
   * @return the index of the first step in the entity that has
   *         a inner path name that is equal to the argument, ignoring case,
   *         or -1 if not found.
   * @param key - a inner path name of a step
   */
  public int getIndexOfStepByInnerPathNameIgnoreCase(String key) {
    Enumeration elements = getStep_List();
    int i = -1;
    while (elements.hasMoreElements()) {
      i++;
      Step_Element Step = (Step_Element)elements.nextElement();
      // Case is ignored only for the match. The index returned still refers to the step's position
      // in the list.
      if (Step.getInnerPathName().equalsIgnoreCase(key)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Removes step attribute that has the given inner path name, ignoring case. If the vector has
   * several steps with the same inner path name then removes the first one.
   *
   * @param key - the inner path name that identifies the given step.
   */
  public void removeStepByInnerPathNameIgnoreCase(String key) {

    int i = getIndexOfStepByInnerPathNameIgnoreCase(key);
    if (i >= 0) {
      removeStepAt(i);
    }
  }
  /**
   * @param key - the inner path Guid that identifies the given step
   * @return the step attribute with the given inner path Guid of the first
   *           step in the vector that has a inner path Guid equals to the argument or
   *           null if not found.
   */
  public Step_Element getStepByInnerPathGuid(String key) {

    int i = getIndexOfStepByInnerPathGuid(key);
    if (i >= 0) {
      return getStepAt(i);
    }
    return null;
  }

  /**
   * @return the index of the first step in the entity that has
   *         a inner path Guid that is equal to the argument or -1 if not found.
   * @param key - a inner path Guid of a step
   */
  public int getIndexOfStepByInnerPathGuid(String key) {
    Enumeration elements = getStep_List();
    int i = -1;
    while (elements.hasMoreElements()) {
      i++;
      Step_Element Step = (Step_Element)elements.nextElement();
      // This compares the step's inner path guid, not the Core guid used by equals.
      if (Step.getInnerPathGuid().equals(key)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Removes step attribute that has the given inner path Guid. If the vector has
   * several steps with the same inner path Guid then removes the first one.
   *
   * @param key - the inner path Guid that identifies the given step.
   */
  public void removeStepByInnerPathGuid(String key) {

    int i = getIndexOfStepByInnerPathGuid(key);
    if (i >= 0) {
      removeStepAt(i);
    }
  }

  /**
   * @param key - the inner path Guid that identifies the given step
   * @return the step attribute with the given inner path Guid of the first
   *           step in the vector that has a inner path Guid equals to the argument,
   *           ignoring case, or null if not found.
   */
  public Step_Element getStepByInnerPathGuidIgnoreCase(String key) {

    int i = getIndexOfStepByInnerPathGuidIgnoreCase(key);
    if (i >= 0) {
      return getStepAt(i);
    }
    return null;
  }

  /**
   * @return the index of the first step in the entity that has
   *         a inner path Guid that is equal to the argument, ignoring case,
   *         or -1 if not found.
   * @param key - a inner path Guid of a step
   */
  public int getIndexOfStepByInnerPathGuidIgnoreCase(String key) {
    Enumeration elements = getStep_List();
    int i = -1;
    while (elements.hasMoreElements()) {
      i++;
      Step_Element Step = (Step_Element)elements.nextElement();
      if (Step.getInnerPathGuid().equalsIgnoreCase(key)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Removes step attribute that has the given inner path Guid, ignoring case. If the vector has
   * several steps with the same inner path Guid then removes the first one.
   *
   * @param key - the inner path Guid that identifies the given step.
   */
  public void removeStepByInnerPathGuidIgnoreCase(String key) {

    int i = getIndexOfStepByInnerPathGuidIgnoreCase(key);
    if (i >= 0) {
      removeStepAt(i);
    }
  }


@Override
public String ___get_XmlElementName() {
	return m__classname;
}

@Override
public Enumeration ___getContentGetMethods() {
	return m_contentGetMethods.elements();
}

//--------------------------------------------------------------------------
// EJB Entity

	@Override
	public GXIEntity getCachedEntity() {
		// The soft reference may have been cleared by the garbage collector, so callers must be
		// ready for null even after setCachedEntity().
		if (m_cachedEntity != null) {
			return m_cachedEntity.get();
		} else {
			return null;
		}
	}

	@Override
	public void setCachedEntity(GXIEntity entity) {
		// A soft reference lets the cached entity be reclaimed under memory pressure. The field is
		// transient, so the cache is never serialized.
		m_cachedEntity = new SoftReference(entity);
	}
	
	@Override
	public void clearCachedEntity() {
		// After clearing, getCachedEntity() returns null, just as it does when nothing was ever
		// set.
		m_cachedEntity = new SoftReference(null);
    }
}
