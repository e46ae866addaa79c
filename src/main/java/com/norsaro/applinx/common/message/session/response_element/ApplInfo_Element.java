/*
 * Holds one "ApplInfo" element: integer, long and string attributes plus three optional child
 * elements (HostKeys, PrinterConfig, ScreenContent), and moves it between objects and two formats.
 * readObjectData and writeObjectData exchange it with the data-binding handlers by attribute name,
 * passing a per-attribute default. readExternal and writeExternal exchange it with Java object
 * streams by position only, so the field order of those two must stay identical. Most string
 * getters return the matching default when the field is null or empty. Convenience accessors reach
 * into the child elements and create missing ones on demand through the add* methods, while a
 * static block records the three child getters reflectively for ___getContentGetMethods.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class ApplInfo_Element extends GXXmlbindAbstractElement implements Externalizable   {

   /**
    * Java serialization compares this value to check class compatibility. The Externalizable
    * stream layout itself is fixed only by the field order in writeExternal and readExternal.
    */
   private static final long serialVersionUID = 5;
   /**
    * Static and shared by every instance; ___get_XmlElementName returns it, so the element name is
    * "ApplInfo" without the class-name suffix.
    */
   private static String m__classname = "ApplInfo";

   /**
    * One list shared by all instances. The static block fills it once at class initialization with
    * the Method objects of the child getters, in the order HostKeys, PrinterConfig, ScreenContent.
    */
   private static Vector m_contentGetMethods = new Vector();


    /**
     * The ATT_DEF_VALUES_TABLE_* constants serve as fallbacks in readObjectData and as defaults in
     * writeObjectData. The string getters also return them when a field is unset, and the int and
     * long ones match the field initializers below.
     */
    public static final int ATT_DEF_VALUES_TABLE_Language = 0;


    public static final String ATT_DEF_VALUES_TABLE_Id = "";


    public static final String ATT_DEF_VALUES_TABLE_HostTraceFile = "";


    public static final String ATT_DEF_VALUES_TABLE_AssociateDeviceName = "";


    public static final String ATT_DEF_VALUES_TABLE_DeviceName = "";


    public static final String ATT_DEF_VALUES_TABLE_TranslateLanguage = "";


    public static final String ATT_DEF_VALUES_TABLE_HostReplayFile = "";


    public static final String ATT_DEF_VALUES_TABLE_DeviceType = "";


    public static final String ATT_DEF_VALUES_TABLE_ScreenImage = "";


    public static final String ATT_DEF_VALUES_TABLE_HostAddress = "";


    public static final String ATT_DEF_VALUES_TABLE_ExistingSession = "";


    public static final String ATT_DEF_VALUES_TABLE_WorkingFolder = "";


    public static final int ATT_DEF_VALUES_TABLE_ScreenImageFolder = 0;


    public static final String ATT_DEF_VALUES_TABLE_MessageQueue = "";


    public static final String ATT_DEF_VALUES_TABLE_MessageLibrary = "";


    public static final String ATT_DEF_VALUES_TABLE_UppercaseInput = "";


    /**
     * This is the only non-empty string default, so getHllapiName returns "A" whenever
     * m_HllapiName is null or "", and clone copies "A" into the new object in that case.
     */
    public static final String ATT_DEF_VALUES_TABLE_HllapiName = "A";


    public static final String ATT_DEF_VALUES_TABLE_RemoveCharacter = "";


    public static final int ATT_DEF_VALUES_TABLE_LogicalContent = 0;


    /**
     * These are the intended values of m_LogicalContent, but setLogicalContent and readExternal
     * accept any int, and only the debug constructor is limited to these two.
     */
    public static final int ATT_LogicalContent_FALSE = 0;
    public static final int ATT_LogicalContent_TRUE = 1;

    public static final String ATT_DEF_VALUES_TABLE_HostPort = "";


    /**
     * Fallback passed to readLongAttribute when reading AuditingProcessID.
     */
    public static final long ATT_DEF_VALUES_TABLE_AuditingProcessID = 0;

    /**
     * Leaves every string field null, every numeric field 0 and every child null; string getters
     * still report the defaults.
     */
    public ApplInfo_Element () {
	super();

    }

    /**
     * Test-only constructor that fills a random subset of fields. Each field is set only when its
     * own nextBoolean() draw is true, so two instances usually differ in which fields are present.
     * Child elements are built with their own debug constructors, which randomizes the whole
     * subtree.
     */
    public ApplInfo_Element (boolean debug) {
	super();

	if (debug == false)
	{
		// Passing false is rejected with IllegalArgumentException so this constructor cannot be
		// mistaken for the plain one.
		throw new IllegalArgumentException("Called debug ctor not in test context!");
	}

	// Every draw below comes from this one instance, so the fields are filled in source order from
	// a single sequence.
	GXRandom randomizer = GXRandom.instance();
	if (randomizer.nextBoolean())
		setLanguage(randomizer.nextInt());
	if (randomizer.nextBoolean())
		setId(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setHostTraceFile(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setAssociateDeviceName(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setDeviceName(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setTranslateLanguage(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setHostReplayFile(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setDeviceType(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setScreenImage(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setHostAddress(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setExistingSession(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setWorkingFolder(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setScreenImageFolder(randomizer.nextInt());
	if (randomizer.nextBoolean())
		setMessageQueue(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setMessageLibrary(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setUppercaseInput(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setHllapiName(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setRemoveCharacter(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
	{
		// The draw plus one selects case 1 or case 2. Any other value falls to default and leaves
		// m_LogicalContent at its prior value of 0.
		switch (randomizer.nextInt(2)+1)
		{
			case 1:
				// Assigns the field directly; the effect is the same as setLogicalContent.
				m_LogicalContent = ATT_LogicalContent_FALSE;
				break;
			case 2:
				m_LogicalContent = ATT_LogicalContent_TRUE;
				break;
			default:
				// ENUM errors  do not cause throws
				break;
		}
	}
	if (randomizer.nextBoolean())
		setHostPort(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if (randomizer.nextBoolean())
		setAuditingProcessID(randomizer.nextLong());
	if (randomizer.nextBoolean())
		setHostKeys(new HostKeys_Element(true));
	if (randomizer.nextBoolean())
		setPrinterConfig(new PrinterConfig_Element(true));
	if (randomizer.nextBoolean())
		setScreenContent(new ScreenContent_Element(true));

    }

    /**
     * Compares through the getters, not the raw fields, so a null string and "" count as equal,
     * and for HllapiName a null field equals "A". Child elements are compared null-safely: both
     * null is equal, one null is not. Any non-ApplInfo_Element argument, including null, fails the
     * instanceof check and yields false.
     */
    public boolean equals(Object o) {
	if (o instanceof ApplInfo_Element) {
	    ApplInfo_Element other = (ApplInfo_Element) o;
	    return (
		getLanguage() == other.getLanguage() &&
		getId().equals(other.getId()) &&
		getHostTraceFile().equals(other.getHostTraceFile()) &&
		getAssociateDeviceName().equals(other.getAssociateDeviceName()) &&
		getDeviceName().equals(other.getDeviceName()) &&
		getTranslateLanguage().equals(other.getTranslateLanguage()) &&
		getHostReplayFile().equals(other.getHostReplayFile()) &&
		getDeviceType().equals(other.getDeviceType()) &&
		getScreenImage().equals(other.getScreenImage()) &&
		getHostAddress().equals(other.getHostAddress()) &&
		getExistingSession().equals(other.getExistingSession()) &&
		getWorkingFolder().equals(other.getWorkingFolder()) &&
		getScreenImageFolder() == other.getScreenImageFolder() &&
		getMessageQueue().equals(other.getMessageQueue()) &&
		getMessageLibrary().equals(other.getMessageLibrary()) &&
		getUppercaseInput().equals(other.getUppercaseInput()) &&
		getHllapiName().equals(other.getHllapiName()) &&
		getRemoveCharacter().equals(other.getRemoveCharacter()) &&
		getLogicalContent() == other.getLogicalContent() &&
		getHostPort().equals(other.getHostPort()) &&
		getAuditingProcessID() == other.getAuditingProcessID() &&
		(getHostKeys()==null?other.getHostKeys()==null:getHostKeys().equals(other.getHostKeys())) &&
		(getPrinterConfig()==null?other.getPrinterConfig()==null:getPrinterConfig().equals(other.getPrinterConfig())) &&
		(getScreenContent()==null?other.getScreenContent()==null:getScreenContent().equals(other.getScreenContent()))
	    );
	} else {
	    // Reached for null and for objects of any other type.
	    return false;
	}
    }

    /**
     * Builds a new element and copies every scalar through its getter, so unset strings arrive as
     * their defaults rather than null. For example, m_Id == null gives out.m_Id == "", and
     * m_HllapiName == null gives "A". With deepCopy the children are cloned recursively. Without
     * it the new element shares the same child instances, so a change made through either object's
     * getHostKeys() shows in both.
     */
    public ApplInfo_Element clone (boolean deepCopy) {
	ApplInfo_Element out = new ApplInfo_Element();

	out.setLanguage(getLanguage());
	out.setId(getId());
	out.setHostTraceFile(getHostTraceFile());
	out.setAssociateDeviceName(getAssociateDeviceName());
	out.setDeviceName(getDeviceName());
	out.setTranslateLanguage(getTranslateLanguage());
	out.setHostReplayFile(getHostReplayFile());
	out.setDeviceType(getDeviceType());
	out.setScreenImage(getScreenImage());
	out.setHostAddress(getHostAddress());
	out.setExistingSession(getExistingSession());
	out.setWorkingFolder(getWorkingFolder());
	out.setScreenImageFolder(getScreenImageFolder());
	out.setMessageQueue(getMessageQueue());
	out.setMessageLibrary(getMessageLibrary());
	out.setUppercaseInput(getUppercaseInput());
	out.setHllapiName(getHllapiName());
	out.setRemoveCharacter(getRemoveCharacter());
	out.setLogicalContent(getLogicalContent());
	out.setHostPort(getHostPort());
	out.setAuditingProcessID(getAuditingProcessID());
	// A null child is skipped here, leaving the copy's child null, because the default constructor
	// already set it that way.
	if (deepCopy) {
		if (m_HostKeys != null) {
			out.setHostKeys(m_HostKeys.clone(true));
		}
	} else {
		out.setHostKeys(m_HostKeys);
	}
	if (deepCopy) {
		if (m_PrinterConfig != null) {
			out.setPrinterConfig(m_PrinterConfig.clone(true));
		}
	} else {
		out.setPrinterConfig(m_PrinterConfig);
	}
	if (deepCopy) {
		if (m_ScreenContent != null) {
			out.setScreenContent(m_ScreenContent.clone(true));
		}
	} else {
		out.setScreenContent(m_ScreenContent);
	}

	return out;
    }

    /**
     * Writes the raw fields, not the getters, so an unset string reaches the handler as null
     * together with its default. Integers and the long are written with no default argument, and
     * children are handed over even when null. The handler decides how to emit each value.
     */
    public void writeObjectData(GXISerializationHandler handler)
	throws IOException
    {
	// Attribute names are the same strings readObjectData uses; renaming one on only one side
	// breaks round trips.
	handler.writeIntAttribute("Language", m_Language);
	handler.writeStringAttribute("Id", m_Id, ATT_DEF_VALUES_TABLE_Id);
	handler.writeStringAttribute("HostTraceFile", m_HostTraceFile, ATT_DEF_VALUES_TABLE_HostTraceFile);
	handler.writeStringAttribute("AssociateDeviceName", m_AssociateDeviceName, ATT_DEF_VALUES_TABLE_AssociateDeviceName);
	handler.writeStringAttribute("DeviceName", m_DeviceName, ATT_DEF_VALUES_TABLE_DeviceName);
	handler.writeStringAttribute("TranslateLanguage", m_TranslateLanguage, ATT_DEF_VALUES_TABLE_TranslateLanguage);
	handler.writeStringAttribute("HostReplayFile", m_HostReplayFile, ATT_DEF_VALUES_TABLE_HostReplayFile);
	handler.writeStringAttribute("DeviceType", m_DeviceType, ATT_DEF_VALUES_TABLE_DeviceType);
	handler.writeStringAttribute("ScreenImage", m_ScreenImage, ATT_DEF_VALUES_TABLE_ScreenImage);
	handler.writeStringAttribute("HostAddress", m_HostAddress, ATT_DEF_VALUES_TABLE_HostAddress);
	handler.writeStringAttribute("ExistingSession", m_ExistingSession, ATT_DEF_VALUES_TABLE_ExistingSession);
	handler.writeStringAttribute("WorkingFolder", m_WorkingFolder, ATT_DEF_VALUES_TABLE_WorkingFolder);
	handler.writeIntAttribute("ScreenImageFolder", m_ScreenImageFolder);
	handler.writeStringAttribute("MessageQueue", m_MessageQueue, ATT_DEF_VALUES_TABLE_MessageQueue);
	handler.writeStringAttribute("MessageLibrary", m_MessageLibrary, ATT_DEF_VALUES_TABLE_MessageLibrary);
	handler.writeStringAttribute("UppercaseInput", m_UppercaseInput, ATT_DEF_VALUES_TABLE_UppercaseInput);
	handler.writeStringAttribute("HllapiName", m_HllapiName, ATT_DEF_VALUES_TABLE_HllapiName);
	handler.writeStringAttribute("RemoveCharacter", m_RemoveCharacter, ATT_DEF_VALUES_TABLE_RemoveCharacter);
	handler.writeIntAttribute("LogicalContent", m_LogicalContent);
	handler.writeStringAttribute("HostPort", m_HostPort, ATT_DEF_VALUES_TABLE_HostPort);
	handler.writeLongAttribute("AuditingProcessID", m_AuditingProcessID);
	// Children are written after all attributes, in the same order as the static getter list.
	handler.writeChildObject("HostKeys", m_HostKeys);
	handler.writeChildObject("PrinterConfig", m_PrinterConfig);
	handler.writeChildObject("ScreenContent", m_ScreenContent);
    }

    /**
     * Positional binary layout: each value has no name or tag, so readExternal must read exactly
     * the same types in exactly this order. Adding a field means inserting it at the same position
     * in both methods, and older streams then no longer line up.
     */
    public void writeExternal (ObjectOutput out)
	throws IOException
    {
        // Numeric fields go through the stream's own writeInt or writeLong; strings and children
        // go through the helpers inherited from the base class.
        out.writeInt(m_Language);
	safeWriteString(out, m_Id);
	safeWriteString(out, m_HostTraceFile);
	safeWriteString(out, m_AssociateDeviceName);
	safeWriteString(out, m_DeviceName);
	safeWriteString(out, m_TranslateLanguage);
	safeWriteString(out, m_HostReplayFile);
	safeWriteString(out, m_DeviceType);
	safeWriteString(out, m_ScreenImage);
	safeWriteString(out, m_HostAddress);
	safeWriteString(out, m_ExistingSession);
	safeWriteString(out, m_WorkingFolder);
        out.writeInt(m_ScreenImageFolder);
	safeWriteString(out, m_MessageQueue);
	safeWriteString(out, m_MessageLibrary);
	safeWriteString(out, m_UppercaseInput);
	safeWriteString(out, m_HllapiName);
	safeWriteString(out, m_RemoveCharacter);
        out.writeInt(m_LogicalContent);
	safeWriteString(out, m_HostPort);
        out.writeLong(m_AuditingProcessID);
	// The three children are written last, in the same order readExternal restores them.
	safeWriteElement(out, m_HostKeys);
	safeWriteElement(out, m_PrinterConfig);
	safeWriteElement(out, m_ScreenContent);

    }

    /**
     * Reads each attribute by name, passing its ATT_DEF_VALUES_TABLE constant as the fallback.
     * Each child is read with its concrete class and cast, and whatever the handler returns for an
     * absent child is stored as is.
     */
    public void readObjectData(GXIDeserializationHandler handler)
	throws IOException
    {
	// Every field is overwritten, so a reused instance keeps nothing from its previous content.
	m_Language = handler.readIntAttribute("Language", ATT_DEF_VALUES_TABLE_Language);
	m_Id = handler.readStringAttribute("Id", ATT_DEF_VALUES_TABLE_Id);
	m_HostTraceFile = handler.readStringAttribute("HostTraceFile", ATT_DEF_VALUES_TABLE_HostTraceFile);
	m_AssociateDeviceName = handler.readStringAttribute("AssociateDeviceName", ATT_DEF_VALUES_TABLE_AssociateDeviceName);
	m_DeviceName = handler.readStringAttribute("DeviceName", ATT_DEF_VALUES_TABLE_DeviceName);
	m_TranslateLanguage = handler.readStringAttribute("TranslateLanguage", ATT_DEF_VALUES_TABLE_TranslateLanguage);
	m_HostReplayFile = handler.readStringAttribute("HostReplayFile", ATT_DEF_VALUES_TABLE_HostReplayFile);
	m_DeviceType = handler.readStringAttribute("DeviceType", ATT_DEF_VALUES_TABLE_DeviceType);
	m_ScreenImage = handler.readStringAttribute("ScreenImage", ATT_DEF_VALUES_TABLE_ScreenImage);
	m_HostAddress = handler.readStringAttribute("HostAddress", ATT_DEF_VALUES_TABLE_HostAddress);
	m_ExistingSession = handler.readStringAttribute("ExistingSession", ATT_DEF_VALUES_TABLE_ExistingSession);
	m_WorkingFolder = handler.readStringAttribute("WorkingFolder", ATT_DEF_VALUES_TABLE_WorkingFolder);
	m_ScreenImageFolder = handler.readIntAttribute("ScreenImageFolder", ATT_DEF_VALUES_TABLE_ScreenImageFolder);
	m_MessageQueue = handler.readStringAttribute("MessageQueue", ATT_DEF_VALUES_TABLE_MessageQueue);
	m_MessageLibrary = handler.readStringAttribute("MessageLibrary", ATT_DEF_VALUES_TABLE_MessageLibrary);
	m_UppercaseInput = handler.readStringAttribute("UppercaseInput", ATT_DEF_VALUES_TABLE_UppercaseInput);
	m_HllapiName = handler.readStringAttribute("HllapiName", ATT_DEF_VALUES_TABLE_HllapiName);
	m_RemoveCharacter = handler.readStringAttribute("RemoveCharacter", ATT_DEF_VALUES_TABLE_RemoveCharacter);
	m_LogicalContent = handler.readIntAttribute("LogicalContent", ATT_DEF_VALUES_TABLE_LogicalContent);
	m_HostPort = handler.readStringAttribute("HostPort", ATT_DEF_VALUES_TABLE_HostPort);
	m_AuditingProcessID = handler.readLongAttribute("AuditingProcessID", ATT_DEF_VALUES_TABLE_AuditingProcessID);
	m_HostKeys = (HostKeys_Element) handler.readChildObject("HostKeys", HostKeys_Element.class);
	m_PrinterConfig = (PrinterConfig_Element) handler.readChildObject("PrinterConfig", PrinterConfig_Element.class);
	m_ScreenContent = (ScreenContent_Element) handler.readChildObject("ScreenContent", ScreenContent_Element.class);
    }

    /**
     * Mirror of writeExternal. If one read here has a different type or position from its write,
     * every later field is misread; for example, an extra readInt before m_Id would shift all the
     * strings.
     */
    public void readExternal (ObjectInput in)
	throws IOException, ClassNotFoundException
    {
	m_Language = in.readInt();
	m_Id = safeReadString(in);
	m_HostTraceFile = safeReadString(in);
	m_AssociateDeviceName = safeReadString(in);
	m_DeviceName = safeReadString(in);
	m_TranslateLanguage = safeReadString(in);
	m_HostReplayFile = safeReadString(in);
	m_DeviceType = safeReadString(in);
	m_ScreenImage = safeReadString(in);
	m_HostAddress = safeReadString(in);
	m_ExistingSession = safeReadString(in);
	m_WorkingFolder = safeReadString(in);
	m_ScreenImageFolder = in.readInt();
	m_MessageQueue = safeReadString(in);
	m_MessageLibrary = safeReadString(in);
	m_UppercaseInput = safeReadString(in);
	m_HllapiName = safeReadString(in);
	m_RemoveCharacter = safeReadString(in);
	m_LogicalContent = in.readInt();
	m_HostPort = safeReadString(in);
	m_AuditingProcessID = in.readLong();
	// Each child is read with its expected class and then cast to the field type.
	m_HostKeys = (HostKeys_Element) safeReadElement(in, HostKeys_Element.class);
	m_PrinterConfig = (PrinterConfig_Element) safeReadElement(in, PrinterConfig_Element.class);
	m_ScreenContent = (ScreenContent_Element) safeReadElement(in, ScreenContent_Element.class);

    }

    /**
     * Builds an indented text dump of this element and its children. The header line gets depth
     * tabs, and each attribute line gets depth+1 tabs. For depth 0 the output starts
     * "ApplInfo\n\tLanguage = 0\n". Children are printed by their own toString with the increased
     * depth, so their headers line up with this element's attributes. Absent children are left
     * out.
     */
    public String toString(int depth) {
	StringBuffer stringBuf = new StringBuffer();

	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("ApplInfo\n");
	// Raising depth once here indents every attribute one level below the header and passes that
	// level on to the children.
	depth++;

	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	// Values come from the getters, so unset strings print as their defaults: empty for most, "A"
	// for HllapiName.
	stringBuf.append("Language = " + getLanguage() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("Id = " + getId() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("HostTraceFile = " + getHostTraceFile() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("AssociateDeviceName = " + getAssociateDeviceName() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("DeviceName = " + getDeviceName() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("TranslateLanguage = " + getTranslateLanguage() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("HostReplayFile = " + getHostReplayFile() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("DeviceType = " + getDeviceType() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("ScreenImage = " + getScreenImage() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("HostAddress = " + getHostAddress() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("ExistingSession = " + getExistingSession() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("WorkingFolder = " + getWorkingFolder() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("ScreenImageFolder = " + getScreenImageFolder() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("MessageQueue = " + getMessageQueue() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("MessageLibrary = " + getMessageLibrary() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("UppercaseInput = " + getUppercaseInput() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("HllapiName = " + getHllapiName() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("RemoveCharacter = " + getRemoveCharacter() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("LogicalContent = " + getLogicalContent() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("HostPort = " + getHostPort() + "\n");
	for (int i = 0; i < depth; i++) { stringBuf.append("\t"); }
	stringBuf.append("AuditingProcessID = " + getAuditingProcessID() + "\n");
	// A null child adds nothing, not even a header.
	if (getHostKeys() != null) {
		stringBuf.append(getHostKeys().toString(depth));
	}
	if (getPrinterConfig() != null) {
		stringBuf.append(getPrinterConfig().toString(depth));
	}
	if (getScreenContent() != null) {
		stringBuf.append(getScreenContent().toString(depth));
	}

	return stringBuf.toString();
    }

    
    /**
     * Raw language value with no range check; the debug constructor may store any int.
     */
    private int m_Language = 0;
    public int getLanguage() {
	return m_Language;
    } 
    public void setLanguage(int Language) {
	m_Language = Language;
    }
    
    
    /**
     * Null means never set. The getter hides the difference between null and "".
     */
    private String m_Id = null;
    public String getId() {
	// Returns the default when the field is null or has length 0, otherwise the stored value. The
	// same rule applies to every string getter below, so callers never get null from them as long
	// as the defaults are non-null.
	return (m_Id == null || m_Id.length() == 0) ? ATT_DEF_VALUES_TABLE_Id : m_Id;
    } 
    /**
     * Stores the argument as is, including null or "". The getter normalizes later, but
     * writeObjectData and writeExternal see the raw value.
     */
    public void setId(String Id) {
	m_Id = Id;
    }
    
    
    private String m_HostTraceFile = null;
    public String getHostTraceFile() {
	return (m_HostTraceFile == null || m_HostTraceFile.length() == 0) ? ATT_DEF_VALUES_TABLE_HostTraceFile : m_HostTraceFile;
    } 
    public void setHostTraceFile(String HostTraceFile) {
	m_HostTraceFile = HostTraceFile;
    }
    
    
    private String m_AssociateDeviceName = null;
    public String getAssociateDeviceName() {
	return (m_AssociateDeviceName == null || m_AssociateDeviceName.length() == 0) ? ATT_DEF_VALUES_TABLE_AssociateDeviceName : m_AssociateDeviceName;
    } 
    public void setAssociateDeviceName(String AssociateDeviceName) {
	m_AssociateDeviceName = AssociateDeviceName;
    }
    
    
    private String m_DeviceName = null;
    public String getDeviceName() {
	return (m_DeviceName == null || m_DeviceName.length() == 0) ? ATT_DEF_VALUES_TABLE_DeviceName : m_DeviceName;
    } 
    public void setDeviceName(String DeviceName) {
	m_DeviceName = DeviceName;
    }
    
    
    private String m_TranslateLanguage = null;
    public String getTranslateLanguage() {
	return (m_TranslateLanguage == null || m_TranslateLanguage.length() == 0) ? ATT_DEF_VALUES_TABLE_TranslateLanguage : m_TranslateLanguage;
    } 
    public void setTranslateLanguage(String TranslateLanguage) {
	m_TranslateLanguage = TranslateLanguage;
    }
    
    
    private String m_HostReplayFile = null;
    public String getHostReplayFile() {
	return (m_HostReplayFile == null || m_HostReplayFile.length() == 0) ? ATT_DEF_VALUES_TABLE_HostReplayFile : m_HostReplayFile;
    } 
    public void setHostReplayFile(String HostReplayFile) {
	m_HostReplayFile = HostReplayFile;
    }
    
    
    private String m_DeviceType = null;
    public String getDeviceType() {
	return (m_DeviceType == null || m_DeviceType.length() == 0) ? ATT_DEF_VALUES_TABLE_DeviceType : m_DeviceType;
    } 
    public void setDeviceType(String DeviceType) {
	m_DeviceType = DeviceType;
    }
    
    
    private String m_ScreenImage = null;
    public String getScreenImage() {
	return (m_ScreenImage == null || m_ScreenImage.length() == 0) ? ATT_DEF_VALUES_TABLE_ScreenImage : m_ScreenImage;
    } 
    public void setScreenImage(String ScreenImage) {
	m_ScreenImage = ScreenImage;
    }
    
    
    private String m_HostAddress = null;
    public String getHostAddress() {
	return (m_HostAddress == null || m_HostAddress.length() == 0) ? ATT_DEF_VALUES_TABLE_HostAddress : m_HostAddress;
    } 
    public void setHostAddress(String HostAddress) {
	m_HostAddress = HostAddress;
    }
    
    
    private String m_ExistingSession = null;
    public String getExistingSession() {
	return (m_ExistingSession == null || m_ExistingSession.length() == 0) ? ATT_DEF_VALUES_TABLE_ExistingSession : m_ExistingSession;
    } 
    public void setExistingSession(String ExistingSession) {
	m_ExistingSession = ExistingSession;
    }
    
    
    private String m_WorkingFolder = null;
    public String getWorkingFolder() {
	return (m_WorkingFolder == null || m_WorkingFolder.length() == 0) ? ATT_DEF_VALUES_TABLE_WorkingFolder : m_WorkingFolder;
    } 
    public void setWorkingFolder(String WorkingFolder) {
	m_WorkingFolder = WorkingFolder;
    }
    
    
    /**
     * Plain int with default 0. Unlike the string fields, it has no getter fallback.
     */
    private int m_ScreenImageFolder = 0;
    public int getScreenImageFolder() {
	return m_ScreenImageFolder;
    } 
    public void setScreenImageFolder(int ScreenImageFolder) {
	m_ScreenImageFolder = ScreenImageFolder;
    }
    
    
    private String m_MessageQueue = null;
    public String getMessageQueue() {
	return (m_MessageQueue == null || m_MessageQueue.length() == 0) ? ATT_DEF_VALUES_TABLE_MessageQueue : m_MessageQueue;
    } 
    public void setMessageQueue(String MessageQueue) {
	m_MessageQueue = MessageQueue;
    }
    
    
    private String m_MessageLibrary = null;
    public String getMessageLibrary() {
	return (m_MessageLibrary == null || m_MessageLibrary.length() == 0) ? ATT_DEF_VALUES_TABLE_MessageLibrary : m_MessageLibrary;
    } 
    public void setMessageLibrary(String MessageLibrary) {
	m_MessageLibrary = MessageLibrary;
    }
    
    
    private String m_UppercaseInput = null;
    public String getUppercaseInput() {
	return (m_UppercaseInput == null || m_UppercaseInput.length() == 0) ? ATT_DEF_VALUES_TABLE_UppercaseInput : m_UppercaseInput;
    } 
    public void setUppercaseInput(String UppercaseInput) {
	m_UppercaseInput = UppercaseInput;
    }
    
    
    /**
     * With default "A", both null and "" read back as "A", so an empty name cannot be expressed
     * through getHllapiName.
     */
    private String m_HllapiName = null;
    public String getHllapiName() {
	return (m_HllapiName == null || m_HllapiName.length() == 0) ? ATT_DEF_VALUES_TABLE_HllapiName : m_HllapiName;
    } 
    public void setHllapiName(String HllapiName) {
	m_HllapiName = HllapiName;
    }
    
    
    private String m_RemoveCharacter = null;
    public String getRemoveCharacter() {
	return (m_RemoveCharacter == null || m_RemoveCharacter.length() == 0) ? ATT_DEF_VALUES_TABLE_RemoveCharacter : m_RemoveCharacter;
    } 
    public void setRemoveCharacter(String RemoveCharacter) {
	m_RemoveCharacter = RemoveCharacter;
    }
    
    
    /**
     * Meant to hold ATT_LogicalContent_FALSE (0) or ATT_LogicalContent_TRUE (1), but nothing
     * enforces that.
     */
    private int m_LogicalContent = 0;
    public int getLogicalContent() {
	return m_LogicalContent;
    } 
    public void setLogicalContent(int LogicalContent) {
	m_LogicalContent = LogicalContent;
    }
    
    
    private String m_HostPort = null;
    public String getHostPort() {
	return (m_HostPort == null || m_HostPort.length() == 0) ? ATT_DEF_VALUES_TABLE_HostPort : m_HostPort;
    } 
    public void setHostPort(String HostPort) {
	m_HostPort = HostPort;
    }
    
    
    /**
     * Long value, written with writeLong and read with readLong in the external stream.
     */
    private long m_AuditingProcessID = 0;
    public long getAuditingProcessID() {
	return m_AuditingProcessID;
    } 
    public void setAuditingProcessID(long AuditingProcessID) {
	m_AuditingProcessID = AuditingProcessID;
    }
    

    /**
     * Null means the child is absent, and then writeObjectData, toString and equals treat it as
     * missing. The getter does no lazy creation.
     */
    private HostKeys_Element m_HostKeys;
    public void setHostKeys(HostKeys_Element HostKeys) {
	m_HostKeys = HostKeys;
    }	
    public HostKeys_Element getHostKeys() {
	return m_HostKeys;
    }
    /**
     * Creates an empty HostKeys_Element only when none exists; otherwise it returns the current
     * one. Each host-key mutator below goes through here.
     */
    public HostKeys_Element addHostKeys() {
	if (getHostKeys() == null) {
	    setHostKeys(new HostKeys_Element());
	}
	return m_HostKeys;
    }
    /**
     * Returns an empty enumeration when there is no HostKeys child, so callers can iterate without
     * a null check.
     */
    public Enumeration getHostKey_List() {
	HostKeys_Element HostKeys = getHostKeys();
	return (HostKeys != null) ? HostKeys.getHostKey_List() : (new Vector()).elements();
    }
    /**
     * Returns null when there is no HostKeys child. Out-of-range positions are handled by
     * HostKeys_Element.
     */
    public HostKey_Element getHostKeyAt(int position) {
	HostKeys_Element HostKeys = getHostKeys();
	return (HostKeys != null) ? HostKeys.getHostKeyAt(position) : null;
    }
    /**
     * Does nothing when there is no HostKeys child, and does not create one.
     */
    public void removeHostKeyAt(int position) {
	HostKeys_Element HostKeys = getHostKeys();
	if (HostKeys != null) {
	    HostKeys.removeHostKeyAt(position);
	}
    }
    public void removeAllHostKey() {
	HostKeys_Element HostKeys = getHostKeys();
	if (HostKeys != null) {
	    HostKeys.removeAllHostKey();
	}
    }
    /**
     * Creates the HostKeys child first if it is missing. After this call the child exists and will
     * be serialized, even if the inner call then fails.
     */
    public void setHostKeyAt(int position, HostKey_Element hostkey) {
	addHostKeys().setHostKeyAt(position, hostkey);
    }
    public void insertHostKeyAt(int position, HostKey_Element hostkey) {
	addHostKeys().insertHostKeyAt(position, hostkey);
    }
    /**
     * Returns whatever HostKeys_Element.addHostKey returns, after ensuring the container exists.
     */
    public int addHostKey(HostKey_Element hostkey) {
	return addHostKeys().addHostKey(hostkey);
    }
    /**
     * Reports 0 when there is no HostKeys child, without creating one.
     */
    public int getHostKeyCount() {
	HostKeys_Element HostKeys = getHostKeys();
	return (HostKeys != null) ? HostKeys.getHostKeyCount() : 0;
    }


    private PrinterConfig_Element m_PrinterConfig;
    public void setPrinterConfig(PrinterConfig_Element PrinterConfig) {
	m_PrinterConfig = PrinterConfig;
    }	
    public PrinterConfig_Element getPrinterConfig() {
	return m_PrinterConfig;
    }
    /**
     * Lazily creates an empty PrinterConfig_Element. The printer accessors below call this for
     * writes and also for reads.
     */
    public PrinterConfig_Element addPrinterConfig() {
	if (getPrinterConfig() == null) {
	    setPrinterConfig(new PrinterConfig_Element());
	}
	return m_PrinterConfig;
    }
    public void setPrinterConfigIgnoreVCS(boolean IgnoreVCS) {
	addPrinterConfig().setIgnoreVCS(IgnoreVCS);
    }
    /**
     * Even this read goes through addPrinterConfig, so calling it on an element without
     * PrinterConfig attaches a new empty child. After that, equals against an untouched copy
     * returns false and the child appears in serialized output.
     */
    public boolean getPrinterConfigIgnoreVCS() {
	return addPrinterConfig().getIgnoreVCS();
    }
    public void setPrinterConfigIgnoreTransparent(boolean IgnoreTransparent) {
	addPrinterConfig().setIgnoreTransparent(IgnoreTransparent);
    }
    public boolean getPrinterConfigIgnoreTransparent() {
	return addPrinterConfig().getIgnoreTransparent();
    }
    public void setPrinterConfigTransparentDataASCII(boolean TransparentDataASCII) {
	addPrinterConfig().setTransparentDataASCII(TransparentDataASCII);
    }
    public boolean getPrinterConfigTransparentDataASCII() {
	return addPrinterConfig().getTransparentDataASCII();
    }
    public void setPrinterConfigIgnoreFFinTransparent(boolean IgnoreFFinTransparent) {
	addPrinterConfig().setIgnoreFFinTransparent(IgnoreFFinTransparent);
    }
    public boolean getPrinterConfigIgnoreFFinTransparent() {
	return addPrinterConfig().getIgnoreFFinTransparent();
    }
    public void setPrinterConfigEscapeTranslation(String EscapeTranslation) {
	addPrinterConfig().setEscapeTranslation(EscapeTranslation);
    }
    public String getPrinterConfigEscapeTranslation() {
	return addPrinterConfig().getEscapeTranslation();
    }
    public void setPrinterConfigDisplaySessionID(String DisplaySessionID) {
	addPrinterConfig().setDisplaySessionID(DisplaySessionID);
    }
    public String getPrinterConfigDisplaySessionID() {
	return addPrinterConfig().getDisplaySessionID();
    }
    /**
     * Goes through addPrinterConfigTransparent, which can create both the PrinterConfig child and
     * its Transparent child in one call.
     */
    public void setPrinterConfigTransparentStartTrigger(String StartTrigger) {
	addPrinterConfigTransparent().setStartTrigger(StartTrigger);
    }
    /**
     * Also a creating read: it may attach new PrinterConfig and Transparent children as a side
     * effect.
     */
    public String getPrinterConfigTransparentStartTrigger() {
	return addPrinterConfigTransparent().getStartTrigger();
    }
    public void setPrinterConfigTransparentEndTrigger(String EndTrigger) {
	addPrinterConfigTransparent().setEndTrigger(EndTrigger);
    }
    public String getPrinterConfigTransparentEndTrigger() {
	return addPrinterConfigTransparent().getEndTrigger();
    }
    public void setPrinterConfigTransparentBypassGDI(boolean BypassGDI) {
	addPrinterConfigTransparent().setBypassGDI(BypassGDI);
    }
    public boolean getPrinterConfigTransparentBypassGDI() {
	return addPrinterConfigTransparent().getBypassGDI();
    }
    /**
     * Replaces the Transparent child inside PrinterConfig, creating PrinterConfig first if it is
     * missing.
     */
    public void setPrinterConfigTransparent(Transparent_Element Transparent) {
	addPrinterConfig().setTransparent(Transparent);
    }
    /**
     * Unlike the other printer getters, this one creates nothing and returns null when
     * PrinterConfig is missing.
     */
    public Transparent_Element getPrinterConfigTransparent() {
	PrinterConfig_Element PrinterConfig = getPrinterConfig();
	return (PrinterConfig != null) ? PrinterConfig.getTransparent() : null;
    }
    /**
     * Creation chain: it ensures PrinterConfig, then asks it for its Transparent child, which
     * PrinterConfig_Element.addTransparent provides.
     */
    public Transparent_Element addPrinterConfigTransparent() {
	return addPrinterConfig().addTransparent();
    }


    private ScreenContent_Element m_ScreenContent;
    public void setScreenContent(ScreenContent_Element ScreenContent) {
	m_ScreenContent = ScreenContent;
    }	
    public ScreenContent_Element getScreenContent() {
	return m_ScreenContent;
    }
    /**
     * Lazily creates an empty ScreenContent_Element; the screen-content accessors below all depend
     * on it.
     */
    public ScreenContent_Element addScreenContent() {
	if (getScreenContent() == null) {
	    setScreenContent(new ScreenContent_Element());
	}
	return m_ScreenContent;
    }
    public void setScreenContentShowHiddenFields(boolean ShowHiddenFields) {
	addScreenContent().setShowHiddenFields(ShowHiddenFields);
    }
    /**
     * A read with a side effect: it creates ScreenContent if it is missing, just as the printer
     * getters do.
     */
    public boolean getScreenContentShowHiddenFields() {
	return addScreenContent().getShowHiddenFields();
    }
    /**
     * Goes through addScreenContentRemoveChar, so ScreenContent and its RemoveChar child may both
     * be created.
     */
    public void setScreenContentRemoveCharBothSides(int BothSides) {
	addScreenContentRemoveChar().setBothSides(BothSides);
    }
    public int getScreenContentRemoveCharBothSides() {
	return addScreenContentRemoveChar().getBothSides();
    }
    public void setScreenContentRemoveCharFields(int Fields) {
	addScreenContentRemoveChar().setFields(Fields);
    }
    public int getScreenContentRemoveCharFields() {
	return addScreenContentRemoveChar().getFields();
    }
    public void setScreenContentRemoveChar(RemoveChar_Element RemoveChar) {
	addScreenContent().setRemoveChar(RemoveChar);
    }
    /**
     * Returns null without creating anything when ScreenContent is missing.
     */
    public RemoveChar_Element getScreenContentRemoveChar() {
	ScreenContent_Element ScreenContent = getScreenContent();
	return (ScreenContent != null) ? ScreenContent.getRemoveChar() : null;
    }
    /**
     * Chains lazy creation: ScreenContent first, then its RemoveChar through
     * ScreenContent_Element.addRemoveChar.
     */
    public RemoveChar_Element addScreenContentRemoveChar() {
	return addScreenContent().addRemoveChar();
    }
    /**
     * Same creating chain as RemoveChar, but for the Trim child.
     */
    public void setScreenContentTrimBothSides(int BothSides) {
	addScreenContentTrim().setBothSides(BothSides);
    }
    public int getScreenContentTrimBothSides() {
	return addScreenContentTrim().getBothSides();
    }
    public void setScreenContentTrimFields(int Fields) {
	addScreenContentTrim().setFields(Fields);
    }
    public int getScreenContentTrimFields() {
	return addScreenContentTrim().getFields();
    }
    public void setScreenContentTrim(Trim_Element Trim) {
	addScreenContent().setTrim(Trim);
    }
    /**
     * Returns null without creating anything when ScreenContent is missing.
     */
    public Trim_Element getScreenContentTrim() {
	ScreenContent_Element ScreenContent = getScreenContent();
	return (ScreenContent != null) ? ScreenContent.getTrim() : null;
    }
    public Trim_Element addScreenContentTrim() {
	return addScreenContent().addTrim();
    }




  static {
	// Runs once when the class is initialized. Each lookup has its own try, and any exception is
	// swallowed, so a failed lookup simply leaves that getter out of the list while the others are
	// still added. The order of these blocks sets the order seen through ___getContentGetMethods.
	try {
		m_contentGetMethods.addElement(ApplInfo_Element.class.getMethod("getHostKeys"));
  	} catch (Exception e) {}
	try {
		m_contentGetMethods.addElement(ApplInfo_Element.class.getMethod("getPrinterConfig"));
  	} catch (Exception e) {}
	try {
		m_contentGetMethods.addElement(ApplInfo_Element.class.getMethod("getScreenContent"));
  	} catch (Exception e) {}
   }


    /**
     * Returns the static name "ApplInfo", which is shared by all instances.
     */
    public String ___get_XmlElementName() {
	return m__classname;
    }

    /**
     * Each call returns a new enumeration over the shared static list, which is fixed after class
     * initialization.
     */
    public Enumeration ___getContentGetMethods() {
	   return m_contentGetMethods.elements();
    }

}
