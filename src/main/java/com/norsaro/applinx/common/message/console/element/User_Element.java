package com.norsaro.applinx.common.message.console.element;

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

@SuppressWarnings("all")
public class User_Element extends GXXmlbindAbstractElement 
	implements Externalizable 
{
    /**
     * Changing this value makes objects serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 2L;
    
    private static String m__classname = "User";
    /**
     * This list is shared by every instance and is filled once in the static block below.
     */
    private static Vector m_contentGetMethods = new Vector();
    
    public User_Element() {
    }

    /**
     * This constructor is only for tests. Passing false throws at once, before any field is set.
     */
    public User_Element(boolean isTest) {
	if (!isTest)
	    throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
	
	GXRandom randomizer = GXRandom.instance();

	// Each field is filled on a coin flip, and a skipped field stays null. The string length comes
	// from nextInt(50), so it is 0 to 49; a length of 0 reads back as "" through the getter.
	if(randomizer.nextBoolean())
	    m_Id = randomizer.nextPrintableString(randomizer.nextInt(50));
	if(randomizer.nextBoolean())
	    m_Application = randomizer.nextPrintableString(randomizer.nextInt(50));
	if(randomizer.nextBoolean())
	    m_HostReceived = randomizer.nextPrintableString(randomizer.nextInt(50));
	if(randomizer.nextBoolean())
	    m_State = randomizer.nextPrintableString(randomizer.nextInt(50));
	if(randomizer.nextBoolean())
	    m_Duration = randomizer.nextPrintableString(randomizer.nextInt(50));
	if(randomizer.nextBoolean())
	    m_HostStatus = randomizer.nextPrintableString(randomizer.nextInt(50));
	if(randomizer.nextBoolean())
	    m_HostSent = randomizer.nextPrintableString(randomizer.nextInt(50));
	if(randomizer.nextBoolean())
	    m_Address = randomizer.nextPrintableString(randomizer.nextInt(50));
	if(randomizer.nextBoolean())
	    m_HostAddress = randomizer.nextPrintableString(randomizer.nextInt(50));
	if(randomizer.nextBoolean())
	    m_NumberOfCalls = randomizer.nextPrintableString(randomizer.nextInt(50));
	if(randomizer.nextBoolean())
	    switch(randomizer.nextInt(2) + 1) {
	    case 1:
		m_SessionType = ATT_SessionType_SESSION_TYPE_DISPLAY;
		break;
	    case 2:
		m_SessionType = ATT_SessionType_SESSION_TYPE_PRINTER;
		break;
	    } 
	if(randomizer.nextBoolean())
	    m_Trace = randomizer.nextPrintableString(randomizer.nextInt(50));
	if(randomizer.nextBoolean())
	    m_DeviceName = randomizer.nextPrintableString(randomizer.nextInt(50));
	if(randomizer.nextBoolean())
	    m_ScreenName = randomizer.nextPrintableString(randomizer.nextInt(50));
	if(randomizer.nextBoolean())
	    m_Age = randomizer.nextPrintableString(randomizer.nextInt(50));
	if(randomizer.nextBoolean())
	    m_ClientAddress = randomizer.nextPrintableString(randomizer.nextInt(50));
	if(randomizer.nextBoolean())
	    m_ServiceName = randomizer.nextPrintableString(randomizer.nextInt(50));
	// The text data is always set, to a length from 0 to 999.
	m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));
    }

    /**
     *	Test if this object is equal to another User_Element object.
     * @param Other: another User_Element object
     * @return true if the other object is equal to this.
     */
    public boolean equals(Object Other) {
        if (!(Other instanceof User_Element))
	    return false;

	User_Element other_e = (User_Element)Other;

	// The text data is checked first, and differing text returns false before any attribute is
	// compared.
	if(!getTextData().equals(other_e.getTextData()))
	    return false;
	// The getters turn null and empty into "", so a field left null here equals the same field set
	// to "" there. SessionType is an int, so it is compared with ==.
	return(getId().equals(other_e.getId()) && getApplication().equals(other_e.getApplication()) && getHostReceived().equals(other_e.getHostReceived()) && getState().equals(other_e.getState()) && getDuration().equals(other_e.getDuration()) && getHostStatus().equals(other_e.getHostStatus()) && getHostSent().equals(other_e.getHostSent()) && getAddress().equals(other_e.getAddress()) && getHostAddress().equals(other_e.getHostAddress()) && getNumberOfCalls().equals(other_e.getNumberOfCalls()) && getSessionType() == other_e.getSessionType() && getTrace().equals(other_e.getTrace()) && getDeviceName().equals(other_e.getDeviceName()) && getScreenName().equals(other_e.getScreenName()) && getAge().equals(other_e.getAge()) && getClientAddress().equals(other_e.getClientAddress()) && getServiceName().equals(other_e.getServiceName()));
    }

    /**
     * Clone the current object.
     * @param isDeep: not used; all attribute values and the text data
     * are copied the same way either way.
     */
    public User_Element clone(boolean isDeep) {
	// Each value is copied through its getter, so a null field in this object comes out as "" in
	// the clone. The clone still equals the original under equals.
	User_Element xmlelem = new User_Element();
	xmlelem.setId(getId());
	xmlelem.setApplication(getApplication());
	xmlelem.setHostReceived(getHostReceived());
	xmlelem.setState(getState());
	xmlelem.setDuration(getDuration());
	xmlelem.setHostStatus(getHostStatus());
	xmlelem.setHostSent(getHostSent());
	xmlelem.setAddress(getAddress());
	xmlelem.setHostAddress(getHostAddress());
	xmlelem.setNumberOfCalls(getNumberOfCalls());
	// SessionType is copied as-is, with no mapping through the getter's default.
	xmlelem.setSessionType(getSessionType());
	xmlelem.setTrace(getTrace());
	xmlelem.setDeviceName(getDeviceName());
	xmlelem.setScreenName(getScreenName());
	xmlelem.setAge(getAge());
	xmlelem.setClientAddress(getClientAddress());
	xmlelem.setServiceName(getServiceName());
	// getTextData stores "" into this object's own field when it was null, so cloning can change
	// the source object.
	xmlelem.setTextData(getTextData());
	return xmlelem;
    }

    /**
     * Called to serialize the attributes data.
     * @param pHandler: the serializable handler to receive the attributes.
     * @throws IOException 
     */
    public void writeObjectData(GXISerializationHandler pHandler) throws java.io.IOException {	
	pHandler.writeStringAttribute("Id",m_Id,"");
	pHandler.writeStringAttribute("Application",m_Application,"");
	pHandler.writeStringAttribute("HostReceived",m_HostReceived,"");
	pHandler.writeStringAttribute("State",m_State,"");
	pHandler.writeStringAttribute("Duration",m_Duration,"");
	pHandler.writeStringAttribute("HostStatus",m_HostStatus,"");
	pHandler.writeStringAttribute("HostSent",m_HostSent,"");
	pHandler.writeStringAttribute("Address",m_Address,"");
	pHandler.writeStringAttribute("HostAddress",m_HostAddress,"");
	pHandler.writeStringAttribute("NumberOfCalls",m_NumberOfCalls,"");
	// SessionType is written without a default argument, unlike the string attributes.
	pHandler.writeIntAttribute("SessionType",m_SessionType);
	pHandler.writeStringAttribute("Trace",m_Trace,"");
	pHandler.writeStringAttribute("DeviceName",m_DeviceName,"");
	pHandler.writeStringAttribute("ScreenName",m_ScreenName,"");
	pHandler.writeStringAttribute("Age",m_Age,"");
	pHandler.writeStringAttribute("ClientAddress",m_ClientAddress,"");
	pHandler.writeStringAttribute("ServiceName",m_ServiceName,"");
	// A null name writes the character content rather than a named attribute. readObjectData reads
	// it back the same way.
	pHandler.writeStringAttribute(null,m_pcdatatext,null);
    }

    /**
     * Called to externalize (serialize) the attributes data.
     * @param outStream: the external stream to write the attributes to.
     * @throws IOException 
     */
    public void writeExternal(ObjectOutput outStream) throws java.io.IOException {	
	// The read order in readExternal must match this write order one for one. Moving, adding or
	// dropping a field on one side only shifts every later value.
	safeWriteString(outStream, m_Id);
	safeWriteString(outStream, m_Application);
	safeWriteString(outStream, m_HostReceived);
	safeWriteString(outStream, m_State);
	safeWriteString(outStream, m_Duration);
	safeWriteString(outStream, m_HostStatus);
	safeWriteString(outStream, m_HostSent);
	safeWriteString(outStream, m_Address);
	safeWriteString(outStream, m_HostAddress);
	safeWriteString(outStream, m_NumberOfCalls);
	// SessionType is the one raw int in the stream, in the eleventh slot. safeReadString and
	// readInt must meet it at that same spot when reading back.
	outStream.writeInt(m_SessionType);
	safeWriteString(outStream, m_Trace);
	safeWriteString(outStream, m_DeviceName);
	safeWriteString(outStream, m_ScreenName);
	safeWriteString(outStream, m_Age);
	safeWriteString(outStream, m_ClientAddress);
	safeWriteString(outStream, m_ServiceName);
	// The text data goes last in the stream. readExternal reads it last as well.
	safeWriteString(outStream, m_pcdatatext);
    }

    /**
     * Called to read the attributes data.
     * @param pHandler: the deserializable handler to get the 
     * attributes data.
     * @throws IOException 
     */
    public void readObjectData(GXIDeserializationHandler pHandler) throws java.io.IOException{
	// When an attribute is absent, each read falls back to its ATT_DEF_VALUES_TABLE default. For
	// every string field that default is "", and for SessionType it is 0.
	m_Id = pHandler.readStringAttribute("Id",ATT_DEF_VALUES_TABLE_Id);
	m_Application = pHandler.readStringAttribute("Application",ATT_DEF_VALUES_TABLE_Application);
	m_HostReceived = pHandler.readStringAttribute("HostReceived",ATT_DEF_VALUES_TABLE_HostReceived);
	m_State = pHandler.readStringAttribute("State",ATT_DEF_VALUES_TABLE_State);
	m_Duration = pHandler.readStringAttribute("Duration",ATT_DEF_VALUES_TABLE_Duration);
	m_HostStatus = pHandler.readStringAttribute("HostStatus",ATT_DEF_VALUES_TABLE_HostStatus);
	m_HostSent = pHandler.readStringAttribute("HostSent",ATT_DEF_VALUES_TABLE_HostSent);
	m_Address = pHandler.readStringAttribute("Address",ATT_DEF_VALUES_TABLE_Address);
	m_HostAddress = pHandler.readStringAttribute("HostAddress",ATT_DEF_VALUES_TABLE_HostAddress);
	m_NumberOfCalls = pHandler.readStringAttribute("NumberOfCalls",ATT_DEF_VALUES_TABLE_NumberOfCalls);
	m_SessionType = pHandler.readIntAttribute("SessionType",ATT_DEF_VALUES_TABLE_SessionType);
	m_Trace = pHandler.readStringAttribute("Trace",ATT_DEF_VALUES_TABLE_Trace);
	m_DeviceName = pHandler.readStringAttribute("DeviceName",ATT_DEF_VALUES_TABLE_DeviceName);
	m_ScreenName = pHandler.readStringAttribute("ScreenName",ATT_DEF_VALUES_TABLE_ScreenName);
	m_Age = pHandler.readStringAttribute("Age",ATT_DEF_VALUES_TABLE_Age);
	m_ClientAddress = pHandler.readStringAttribute("ClientAddress",ATT_DEF_VALUES_TABLE_ClientAddress);
	m_ServiceName = pHandler.readStringAttribute("ServiceName",ATT_DEF_VALUES_TABLE_ServiceName);
	// A null attribute name stands for the element's character content, the same convention
	// writeObjectData uses when writing it.
	m_pcdatatext =  pHandler.readStringAttribute(null,"");
    }

    /**
     * Called to externalize (read) the attributes from the external
     * stream.
     * @param inStream: the external stream to read the attributes from.
     * @throws IOException 
     */
    public void readExternal(ObjectInput inStream) throws java.io.IOException, ClassNotFoundException{
	// Fields are read in exactly the order writeExternal wrote them. The int read for SessionType
	// sits between NumberOfCalls and Trace.
	m_Id = safeReadString(inStream);
	m_Application = safeReadString(inStream);
	m_HostReceived = safeReadString(inStream);
	m_State = safeReadString(inStream);
	m_Duration = safeReadString(inStream);
	m_HostStatus = safeReadString(inStream);
	m_HostSent = safeReadString(inStream);
	m_Address = safeReadString(inStream);
	m_HostAddress = safeReadString(inStream);
	m_NumberOfCalls = safeReadString(inStream);
	// No range check is made here, so any int from the stream is stored, not only DISPLAY or
	// PRINTER.
	m_SessionType = inStream.readInt();
	m_Trace = safeReadString(inStream);
	m_DeviceName = safeReadString(inStream);
	m_ScreenName = safeReadString(inStream);
	m_Age = safeReadString(inStream);
	m_ClientAddress = safeReadString(inStream);
	m_ServiceName = safeReadString(inStream);
	m_pcdatatext = safeReadString(inStream);
    }

    /**
     * Called to dump the class data to String for debugging.
     * @param sIndent: start indentation level (number of tabs).
     * @return: string representation of the class fields.
     */
    public String toString(int sIndent) {
	// Each level is one tab. With sIndent 1, the header is "\tUser\n" and each field line starts
	// with two tabs.
	StringBuffer stringBuf = new StringBuffer();
	int 	iLevel = sIndent;
	//Indentation :
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("User\n");
	// Field lines sit one level deeper than the "User" header line.
	iLevel++;
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("Id = " + getId() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("Application = " + getApplication() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("HostReceived = " + getHostReceived() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("State = " + getState() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("Duration = " + getDuration() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("HostStatus = " + getHostStatus() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("HostSent = " + getHostSent() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("Address = " + getAddress() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("HostAddress = " + getHostAddress() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("NumberOfCalls = " + getNumberOfCalls() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("SessionType = " + getSessionType() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("Trace = " + getTrace() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("DeviceName = " + getDeviceName() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("ScreenName = " + getScreenName() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("Age = " + getAge() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("ClientAddress = " + getClientAddress() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	stringBuf.append("ServiceName = " + getServiceName() + "\n");
	for (int indent = 0; indent < iLevel; indent++)
	    stringBuf.append("\t");
	// This value goes through getTextData, which replaces a null with "" in the field itself.
	stringBuf.append("Text content: " + getTextData() + "\n");
	return(stringBuf.toString());
    }

    // Attribute Id

    private String m_Id = null;
    public static final String ATT_DEF_VALUES_TABLE_Id =  "";

    /**
     * Get the Id attribute value.
     * @return The Id value.
     */
    public String getId() {
	// Both null and the empty string give the table default. Callers therefore never see null and
	// cannot tell an unset Id from an empty one.
	if ((m_Id == null) || (m_Id.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_Id;
	}
	return m_Id;
    }


    /**
     * Set the Id attribute value.
     * @param Id: attribute value. 
     */
    public void  setId(String Id) {
	// null or "" may be stored. Both read back as "" through getId.
	m_Id = Id;
    }


    // Attribute Application

    private String m_Application = null;
    public static final String ATT_DEF_VALUES_TABLE_Application =  "";

    /**
     * Get the Application attribute value.
     * @return The Application value.
     */
    public String getApplication() {
	if ((m_Application == null) || (m_Application.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_Application;
	}
	return m_Application;
    }


        /**
     * Set the Application attribute value.
     * @param Application: attribute value. 
     */
    public void  setApplication(String Application) {
	m_Application = Application;
    }


    // Attribute HostReceived

    private String m_HostReceived = null;
    public static final String ATT_DEF_VALUES_TABLE_HostReceived =  "";

    /**
     * Get the HostReceived attribute value.
     * @return The HostReceived value.
     */
    public String getHostReceived() {
	if ((m_HostReceived == null) || (m_HostReceived.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_HostReceived;
	}
	return m_HostReceived;
    }


        /**
     * Set the HostReceived attribute value.
     * @param HostReceived: attribute value. 
     */
    public void  setHostReceived(String HostReceived) {
	m_HostReceived = HostReceived;
    }


    // Attribute State

    private String m_State = null;
    public static final String ATT_DEF_VALUES_TABLE_State =  "";

    /**
     * Get the State attribute value.
     * @return The State value.
     */
    public String getState() {
	if ((m_State == null) || (m_State.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_State;
	}
	return m_State;
    }


        /**
     * Set the State attribute value.
     * @param State: attribute value. 
     */
    public void  setState(String State) {
	m_State = State;
    }


    // Attribute Duration

    private String m_Duration = null;
    public static final String ATT_DEF_VALUES_TABLE_Duration =  "";

    /**
     * Get the Duration attribute value.
     * @return The Duration value.
     */
    public String getDuration() {
	if ((m_Duration == null) || (m_Duration.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_Duration;
	}
	return m_Duration;
    }


        /**
     * Set the Duration attribute value.
     * @param Duration: attribute value. 
     */
    public void  setDuration(String Duration) {
	m_Duration = Duration;
    }


    // Attribute HostStatus

    private String m_HostStatus = null;
    public static final String ATT_DEF_VALUES_TABLE_HostStatus =  "";

    /**
     * Get the HostStatus attribute value.
     * @return The HostStatus value.
     */
    public String getHostStatus() {
	if ((m_HostStatus == null) || (m_HostStatus.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_HostStatus;
	}
	return m_HostStatus;
    }


        /**
     * Set the HostStatus attribute value.
     * @param HostStatus: attribute value. 
     */
    public void  setHostStatus(String HostStatus) {
	m_HostStatus = HostStatus;
    }


    // Attribute HostSent

    private String m_HostSent = null;
    public static final String ATT_DEF_VALUES_TABLE_HostSent =  "";

    /**
     * Get the HostSent attribute value.
     * @return The HostSent value.
     */
    public String getHostSent() {
	if ((m_HostSent == null) || (m_HostSent.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_HostSent;
	}
	return m_HostSent;
    }


        /**
     * Set the HostSent attribute value.
     * @param HostSent: attribute value. 
     */
    public void  setHostSent(String HostSent) {
	m_HostSent = HostSent;
    }


    // Attribute Address

    private String m_Address = null;
    public static final String ATT_DEF_VALUES_TABLE_Address =  "";

    /**
     * Get the Address attribute value.
     * @return The Address value.
     */
    public String getAddress() {
	if ((m_Address == null) || (m_Address.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_Address;
	}
	return m_Address;
    }


        /**
     * Set the Address attribute value.
     * @param Address: attribute value. 
     */
    public void  setAddress(String Address) {
	m_Address = Address;
    }


    // Attribute HostAddress

    private String m_HostAddress = null;
    public static final String ATT_DEF_VALUES_TABLE_HostAddress =  "";

    /**
     * Get the HostAddress attribute value.
     * @return The HostAddress value.
     */
    public String getHostAddress() {
	if ((m_HostAddress == null) || (m_HostAddress.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_HostAddress;
	}
	return m_HostAddress;
    }


        /**
     * Set the HostAddress attribute value.
     * @param HostAddress: attribute value. 
     */
    public void  setHostAddress(String HostAddress) {
	m_HostAddress = HostAddress;
    }


    // Attribute NumberOfCalls

    private String m_NumberOfCalls = null;
    public static final String ATT_DEF_VALUES_TABLE_NumberOfCalls =  "";

    /**
     * Get the NumberOfCalls attribute value.
     * @return The NumberOfCalls value.
     */
    public String getNumberOfCalls() {
	if ((m_NumberOfCalls == null) || (m_NumberOfCalls.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_NumberOfCalls;
	}
	return m_NumberOfCalls;
    }


        /**
     * Set the NumberOfCalls attribute value.
     * @param NumberOfCalls: attribute value. 
     */
    public void  setNumberOfCalls(String NumberOfCalls) {
	m_NumberOfCalls = NumberOfCalls;
    }


    // Attribute SessionType

    public static final int ATT_DEF_VALUES_TABLE_SessionType =  0;
    

    /**
     * 0 is both the default and the DISPLAY value, so an unset SessionType reads as DISPLAY.
     */
    private int m_SessionType = 0;
    
    /**
     * These two constants are the only values the test constructor assigns. The setter and readers
     * accept any int.
     */
    public static final int ATT_SessionType_SESSION_TYPE_DISPLAY = 0;
    public static final int ATT_SessionType_SESSION_TYPE_PRINTER = 1;
    
    /**
     * Get the SessionType attribute value as an enumeration.
     * @return The SessionType enumeration value.
     */
    public int getSessionType() {
	// No default mapping applies here, unlike the string getters.
	return m_SessionType;
    }


        /**
     * Set the SessionType attribute as an enumeration.
     * @param SessionType: attribute value. 
     */
    public void  setSessionType( int SessionType) {
	 m_SessionType = SessionType;
    }


    // Attribute Trace

    private String m_Trace = null;
    public static final String ATT_DEF_VALUES_TABLE_Trace =  "";

    /**
     * Get the Trace attribute value.
     * @return The Trace value.
     */
    public String getTrace() {
	if ((m_Trace == null) || (m_Trace.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_Trace;
	}
	return m_Trace;
    }


        /**
     * Set the Trace attribute value.
     * @param Trace: attribute value. 
     */
    public void  setTrace(String Trace) {
	m_Trace = Trace;
    }


    // Attribute DeviceName

    private String m_DeviceName = null;
    public static final String ATT_DEF_VALUES_TABLE_DeviceName =  "";

    /**
     * Get the DeviceName attribute value.
     * @return The DeviceName value.
     */
    public String getDeviceName() {
	if ((m_DeviceName == null) || (m_DeviceName.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_DeviceName;
	}
	return m_DeviceName;
    }


        /**
     * Set the DeviceName attribute value.
     * @param DeviceName: attribute value. 
     */
    public void  setDeviceName(String DeviceName) {
	m_DeviceName = DeviceName;
    }


    // Attribute ScreenName

    private String m_ScreenName = null;
    public static final String ATT_DEF_VALUES_TABLE_ScreenName =  "";

    /**
     * Get the ScreenName attribute value.
     * @return The ScreenName value.
     */
    public String getScreenName() {
	if ((m_ScreenName == null) || (m_ScreenName.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_ScreenName;
	}
	return m_ScreenName;
    }


        /**
     * Set the ScreenName attribute value.
     * @param ScreenName: attribute value. 
     */
    public void  setScreenName(String ScreenName) {
	m_ScreenName = ScreenName;
    }


    // Attribute Age

    private String m_Age = null;
    public static final String ATT_DEF_VALUES_TABLE_Age =  "";

    /**
     * Get the Age attribute value.
     * @return The Age value.
     */
    public String getAge() {
	if ((m_Age == null) || (m_Age.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_Age;
	}
	return m_Age;
    }


        /**
     * Set the Age attribute value.
     * @param Age: attribute value. 
     */
    public void  setAge(String Age) {
	m_Age = Age;
    }


    // Attribute ClientAddress

    private String m_ClientAddress = null;
    public static final String ATT_DEF_VALUES_TABLE_ClientAddress =  "";

    /**
     * Get the ClientAddress attribute value.
     * @return The ClientAddress value.
     */
    public String getClientAddress() {
	if ((m_ClientAddress == null) || (m_ClientAddress.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_ClientAddress;
	}
	return m_ClientAddress;
    }


        /**
     * Set the ClientAddress attribute value.
     * @param ClientAddress: attribute value. 
     */
    public void  setClientAddress(String ClientAddress) {
	m_ClientAddress = ClientAddress;
    }


    // Attribute ServiceName

    private String m_ServiceName = null;
    public static final String ATT_DEF_VALUES_TABLE_ServiceName =  "";

    /**
     * Get the ServiceName attribute value.
     * @return The ServiceName value.
     */
    public String getServiceName() {
	if ((m_ServiceName == null) || (m_ServiceName.length() == 0)) {
	    return ATT_DEF_VALUES_TABLE_ServiceName;
	}
	return m_ServiceName;
    }


        /**
     * Set the ServiceName attribute value.
     * @param ServiceName: attribute value. 
     */
    public void  setServiceName(String ServiceName) {
	m_ServiceName = ServiceName;
    }

    private String m_pcdatatext = null;

    static {
	// getTextData is registered as the only content getter for ___getContentGetMethods. If the
	// lookup throws, the exception is dropped and the list stays empty.
	try {
	    m_contentGetMethods.addElement(User_Element.class.getMethod("getTextData"));
	}
	catch (Exception e) {
	}
    }
    
    /**
     * Get the concatenated data represented by the element
     * of the xml document containing character
     * data and children that are elements that does not contain data. 
     * 
     * @return The concatenated data.
     */
    public String getTextData() {
	// This getter writes "" into the field on first read of a null. After the first call the field
	// is never null until setTextData(null).
	if (m_pcdatatext == null)
	    m_pcdatatext = "";
        return m_pcdatatext;
    }

    /**
     * Set the concatenated data represented by the element
     * of the xml document containing character
     * data and children that are elements that does not contain data. 
     * 
     * @param data
     */
    public void setTextData(String data) {
        // null is allowed here. It is turned into "" on the next getTextData call.
        m_pcdatatext = data;
    }

  /**
     * Get the class element name.
     * @return: the element xml name.
     */
    public String ___get_XmlElementName() {
	// This is the XML element name, "User", shared by all instances.
	return (m__classname);
    }

    /**
     * Get the xml element nodes enumeration data getter methods.
     * @return: the enumeration of getter methods.
     */
    public Enumeration ___getContentGetMethods() {
	// Every call returns a fresh Enumeration over the same shared static Vector.
	return (m_contentGetMethods.elements());
    }
}
