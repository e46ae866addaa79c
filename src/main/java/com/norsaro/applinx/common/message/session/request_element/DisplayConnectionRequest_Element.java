/*
 * Holds the ten string settings of a display connection request and moves them between the object
 * and two forms: XML attributes through the databind handlers, and a binary stream through
 * Externalizable. Each field is stored raw and may be null, while its getter turns null or empty
 * into a fallback: "" for most fields and "A" for HllapiName. equals, clone and toString all go
 * through the getters, so they see these normalized values, while writeObjectData and
 * writeExternal send the raw fields. readExternal must read fields in exactly the order
 * writeExternal writes them. A test-only constructor fills a random subset of the fields.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;

import java.io.IOException;
import java.util.Vector;

/**
 * XML-bound element of the DisplayConnectionRequest message.
 * 
 * Class name : DisplayConnectionRequest_Element
 * 
 */
public class DisplayConnectionRequest_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable{
	/**
	 * Fixed stream version for Java serialization; changing it makes streams written under the old
	 * value unreadable by this class.
	 */
	private static final long serialVersionUID = 24L;

	/**
	 * Static name returned by ___get_XmlElementName and printed as the header line of toString; it
	 * lacks the "_Element" suffix of the class name.
	 */
	private static String m__classname 
		= "DisplayConnectionRequest";
                        
	/**
	 * One static vector shared by every instance; ___getContentGetMethods enumerates it, so a
	 * change to it shows up for all elements of this class.
	 */
	private static Vector m_contentGetMethods = new Vector();
  /**
   * Default passed with ServiceName to both the XML writer and reader. Each field's default is
   * declared just above the next field's members, so a default's position does not show which
   * field it serves.
   */
  public static final String ATT_DEF_VALUES_TABLE_ServiceName = "";
  
  
  /** 
   * Constructor for <b>DisplayConnectionRequest_Element</b>.
   */
  public DisplayConnectionRequest_Element (){
    
    
    }
  
  
  /**
	 * Debug constructor : construct an object with random values
	 * @param isTest - must be true, otherwise an IllegalArgumentException is thrown
	 */
	public DisplayConnectionRequest_Element(boolean isTest){
		// Guard so random data can only be built when a caller explicitly asks for the test form;
		// false fails at once, before any field is touched.
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
    // Each field is picked on its own coin flip, so any subset, including none, may be filled. A
    // field left unpicked stays null and its getter reports it as "" ("A" for HllapiName).
    if (randomizer.nextBoolean()){
			m_ServiceName = randomizer.nextPrintableString(randomizer.nextInt(50));
			}
   if (randomizer.nextBoolean()){
			m_ReplayFile = randomizer.nextPrintableString(randomizer.nextInt(50));
			}
   if (randomizer.nextBoolean()){
			m_TraceFile = randomizer.nextPrintableString(randomizer.nextInt(50));
			}
   if (randomizer.nextBoolean()){
			m_DeviceName = randomizer.nextPrintableString(randomizer.nextInt(50));
			}
   if (randomizer.nextBoolean()){
			m_HostAddress = randomizer.nextPrintableString(randomizer.nextInt(50));
			}
   if (randomizer.nextBoolean()){
			m_HostPort = randomizer.nextPrintableString(randomizer.nextInt(50));
			}
   if (randomizer.nextBoolean()){
			m_HllapiName = randomizer.nextPrintableString(randomizer.nextInt(50));
			}
   if (randomizer.nextBoolean()){
			m_SecuredUserId = randomizer.nextPrintableString(randomizer.nextInt(50));
			}
   if (randomizer.nextBoolean()){
			m_SecuredUserPassword = randomizer.nextPrintableString(randomizer.nextInt(50));
			}
   if (randomizer.nextBoolean()){
			m_ProcessType = randomizer.nextPrintableString(randomizer.nextInt(50));
			}
   
     
    
		}
  
  /**
	 * Method equals : standard
	 * @param other - Object to compare
	 * @return true if equals     
	 */
  public boolean equals(Object other){
      // A null argument fails the instanceof test, so equals(null) returns false instead of
      // throwing.
      if (other instanceof DisplayConnectionRequest_Element == false)
         return false;
      DisplayConnectionRequest_Element e 
         = (DisplayConnectionRequest_Element) other;
      // Compares getter values, not raw fields. A null field therefore equals an empty one, and a
      // null HllapiName equals "A", because both sides normalize to the same string.
      return  this.getServiceName().equals(e.getServiceName()) 
&& this.getReplayFile().equals(e.getReplayFile()) 
&& this.getTraceFile().equals(e.getTraceFile()) 
&& this.getDeviceName().equals(e.getDeviceName()) 
&& this.getHostAddress().equals(e.getHostAddress()) 
&& this.getHostPort().equals(e.getHostPort()) 
&& this.getHllapiName().equals(e.getHllapiName()) 
&& this.getSecuredUserId().equals(e.getSecuredUserId()) 
&& this.getSecuredUserPassword().equals(e.getSecuredUserPassword()) 
&& this.getProcessType().equals(e.getProcessType()) ;
}
      
  /**
   * Returns a copy of this element 
   * @param isDeep boolean determining whether to copy deep or 
   *                shallow. Since all the attributes in this element are
   *                simple values - this parameter is ignored 
   * @return the clone
   */
  public DisplayConnectionRequest_Element clone(boolean isDeep) {
    // Starts from a blank element and copies every field through setter(getter()), so isDeep makes
    // no difference.
    DisplayConnectionRequest_Element ret = new DisplayConnectionRequest_Element ();
    // Because values pass through the getters, a null field becomes "" in the copy, and a null
    // HllapiName becomes the literal "A". The copy is equal to the source but not always identical
    // in its raw fields.
    ret.setServiceName(this.getServiceName());
ret.setReplayFile(this.getReplayFile());
ret.setTraceFile(this.getTraceFile());
ret.setDeviceName(this.getDeviceName());
ret.setHostAddress(this.getHostAddress());
ret.setHostPort(this.getHostPort());
ret.setHllapiName(this.getHllapiName());
ret.setSecuredUserId(this.getSecuredUserId());
ret.setSecuredUserPassword(this.getSecuredUserPassword());
ret.setProcessType(this.getProcessType());
return ret;
  }
  /**
   * This method is used to write the content (attributes + sub-elements)
   * of the element into XML / XPDL
   * @param p_target a GXISerializationHandler
   */
  public void writeObjectData(GXISerializationHandler p_target) throws IOException {
    // Writes each raw field as a named attribute together with its declared default. The attribute
    // names here must match the names that readObjectData looks up.
    p_target.writeStringAttribute("ServiceName", this.m_ServiceName, DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_ServiceName);               
									


p_target.writeStringAttribute("ReplayFile", this.m_ReplayFile, DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_ReplayFile);               
									


p_target.writeStringAttribute("TraceFile", this.m_TraceFile, DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_TraceFile);               
									


p_target.writeStringAttribute("DeviceName", this.m_DeviceName, DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_DeviceName);               
									


p_target.writeStringAttribute("HostAddress", this.m_HostAddress, DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_HostAddress);               
									


p_target.writeStringAttribute("HostPort", this.m_HostPort, DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_HostPort);               
									


p_target.writeStringAttribute("HllapiName", this.m_HllapiName, DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_HllapiName);               
									


p_target.writeStringAttribute("SecuredUserId", this.m_SecuredUserId, DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_SecuredUserId);               
									


p_target.writeStringAttribute("SecuredUserPassword", this.m_SecuredUserPassword, DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_SecuredUserPassword);               
									


p_target.writeStringAttribute("ProcessType", this.m_ProcessType, DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_ProcessType);               
									


		
		
		
  }
	/**
	 * Binary form: the ten strings are written one after another with no names or count, so
	 * position alone tells the reader which field is which.
	 */
	public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException{
		

									
// Order ServiceName, ReplayFile, TraceFile, DeviceName, HostAddress, HostPort, HllapiName,
// SecuredUserId, SecuredUserPassword, ProcessType; readExternal must follow the same sequence.
safeWriteString(outStream, this.m_ServiceName);
									
safeWriteString(outStream, this.m_ReplayFile);
									
safeWriteString(outStream, this.m_TraceFile);
									
safeWriteString(outStream, this.m_DeviceName);
									
safeWriteString(outStream, this.m_HostAddress);
									
safeWriteString(outStream, this.m_HostPort);
									
safeWriteString(outStream, this.m_HllapiName);
									
safeWriteString(outStream, this.m_SecuredUserId);
									
safeWriteString(outStream, this.m_SecuredUserPassword);
									
safeWriteString(outStream, this.m_ProcessType);
									

     
   
	}
  
  
  /**
   * This method is used to read the content (attributes + sub-elements)
   * from XML / XPDL and update this object data
   * @param p_src an GXIDeserializationHandler
   */
  public void readObjectData(GXIDeserializationHandler p_src) throws IOException {
// Each field is replaced by the handler's result for its attribute name, with the field's declared
// default passed along. Whatever the field held before is overwritten.
this.m_ServiceName = p_src.readStringAttribute("ServiceName", DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_ServiceName);
									

this.m_ReplayFile = p_src.readStringAttribute("ReplayFile", DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_ReplayFile);
									

this.m_TraceFile = p_src.readStringAttribute("TraceFile", DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_TraceFile);
									

this.m_DeviceName = p_src.readStringAttribute("DeviceName", DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_DeviceName);
									

this.m_HostAddress = p_src.readStringAttribute("HostAddress", DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_HostAddress);
									

this.m_HostPort = p_src.readStringAttribute("HostPort", DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_HostPort);
									

this.m_HllapiName = p_src.readStringAttribute("HllapiName", DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_HllapiName);
									

this.m_SecuredUserId = p_src.readStringAttribute("SecuredUserId", DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_SecuredUserId);
									

this.m_SecuredUserPassword = p_src.readStringAttribute("SecuredUserPassword", DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_SecuredUserPassword);
									

this.m_ProcessType = p_src.readStringAttribute("ProcessType", DisplayConnectionRequest_Element.ATT_DEF_VALUES_TABLE_ProcessType);
									

      
		
		

  }
  /**
   * Mirror of writeExternal. Reordering, adding or dropping a read here without the matching write
   * shifts every later value into the wrong field.
   */
  public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException{ 
		

									
this.m_ServiceName = this.safeReadString(inStream);
									
this.m_ReplayFile = this.safeReadString(inStream);
									
this.m_TraceFile = this.safeReadString(inStream);
									
this.m_DeviceName = this.safeReadString(inStream);
									
this.m_HostAddress = this.safeReadString(inStream);
									
this.m_HostPort = this.safeReadString(inStream);
									
this.m_HllapiName = this.safeReadString(inStream);
									
this.m_SecuredUserId = this.safeReadString(inStream);
									
this.m_SecuredUserPassword = this.safeReadString(inStream);
									
this.m_ProcessType = this.safeReadString(inStream);
									
  }

  
  /**
   * @param p_depth int representing the depth of the tab. 
   * All members of this element will be shown with indentation
   * @return a string that contains all the members of this element
   */
  public String toString(int p_depth) {
    // Builds a tab-indented dump. With p_depth 1, the header "DisplayConnectionRequest" gets one
    // leading tab and each of the ten "Name = value" lines gets two.
    StringBuffer stringBuf = new StringBuffer();
    for (int i = 0; i < p_depth; i++){
    	stringBuf.append("\t");
    }
    
    
    stringBuf.append("DisplayConnectionRequest\n");
    // Raises the indent by one for the field lines. p_depth is a local copy, so the caller's value
    // is unchanged.
    p_depth++;
    for (int i = 0; i < p_depth; i++){
    	stringBuf.append("\t");
    }
    // Each append writes a field line, and the loop after it writes the tabs for the next line.
    // The last field is followed by no tabs, so the text ends in a bare newline.
    stringBuf.append("ServiceName = "+ this.getServiceName()+"\n");for (int i = 0; i < p_depth; i++){
    	stringBuf.append("\t");
    }
    stringBuf.append("ReplayFile = "+ this.getReplayFile()+"\n");for (int i = 0; i < p_depth; i++){
    	stringBuf.append("\t");
    }
    stringBuf.append("TraceFile = "+ this.getTraceFile()+"\n");for (int i = 0; i < p_depth; i++){
    	stringBuf.append("\t");
    }
    stringBuf.append("DeviceName = "+ this.getDeviceName()+"\n");for (int i = 0; i < p_depth; i++){
    	stringBuf.append("\t");
    }
    stringBuf.append("HostAddress = "+ this.getHostAddress()+"\n");for (int i = 0; i < p_depth; i++){
    	stringBuf.append("\t");
    }
    stringBuf.append("HostPort = "+ this.getHostPort()+"\n");for (int i = 0; i < p_depth; i++){
    	stringBuf.append("\t");
    }
    stringBuf.append("HllapiName = "+ this.getHllapiName()+"\n");for (int i = 0; i < p_depth; i++){
    	stringBuf.append("\t");
    }
    stringBuf.append("SecuredUserId = "+ this.getSecuredUserId()+"\n");for (int i = 0; i < p_depth; i++){
    	stringBuf.append("\t");
    }
    stringBuf.append("SecuredUserPassword = "+ this.getSecuredUserPassword()+"\n");for (int i = 0; i < p_depth; i++){
    	stringBuf.append("\t");
    }
    stringBuf.append("ProcessType = "+ this.getProcessType()+"\n");
    
    
    
    
    return stringBuf.toString();
  }
  
  
    /**
     * Raw storage starts as null; getServiceName reports that as "".
     */
    private String m_ServiceName  =  null;
    public static final String ATT_DEF_VALUES_TABLE_ReplayFile  =  "";
    public String getServiceName()   {
		// Null and zero-length values collapse to one result. An unset field, a field set to null
		// and a field set to "" all read back as "".
		if (this.m_ServiceName == null || this.m_ServiceName.length() == 0)
			return "";
		else            
    		return this.m_ServiceName;
    }
    /**
     * Stores the argument as given, null included; any normalization happens only on read.
     */
    public void setServiceName( String ServiceName ) {
      	      
      	
        	this.m_ServiceName  =  ServiceName;
    }
    
    
    private String m_ReplayFile  =  null;
    public static final String ATT_DEF_VALUES_TABLE_TraceFile  =  "";
    public String getReplayFile()   {
		if (this.m_ReplayFile == null || this.m_ReplayFile.length() == 0)
			return "";
		else            
    		return this.m_ReplayFile;
    }
    public void setReplayFile( String ReplayFile ) {
      	      
      	
        	this.m_ReplayFile  =  ReplayFile;
    }
    
    
    private String m_TraceFile  =  null;
    public static final String ATT_DEF_VALUES_TABLE_DeviceName  =  "";
    public String getTraceFile()   {
		if (this.m_TraceFile == null || this.m_TraceFile.length() == 0)
			return "";
		else            
    		return this.m_TraceFile;
    }
    public void setTraceFile( String TraceFile ) {
      	      
      	
        	this.m_TraceFile  =  TraceFile;
    }
    
    
    private String m_DeviceName  =  null;
    public static final String ATT_DEF_VALUES_TABLE_HostAddress  =  "";
    public String getDeviceName()   {
		if (this.m_DeviceName == null || this.m_DeviceName.length() == 0)
			return "";
		else            
    		return this.m_DeviceName;
    }
    public void setDeviceName( String DeviceName ) {
      	      
      	
        	this.m_DeviceName  =  DeviceName;
    }
    
    
    private String m_HostAddress  =  null;
    public static final String ATT_DEF_VALUES_TABLE_HostPort  =  "";
    public String getHostAddress()   {
		if (this.m_HostAddress == null || this.m_HostAddress.length() == 0)
			return "";
		else            
    		return this.m_HostAddress;
    }
    public void setHostAddress( String HostAddress ) {
      	      
      	
        	this.m_HostAddress  =  HostAddress;
    }
    
    
    private String m_HostPort  =  null;
    /**
     * Declared default for HllapiName, sitting beside HostPort's members. Its value "A" matches
     * the fallback that getHllapiName returns.
     */
    public static final String ATT_DEF_VALUES_TABLE_HllapiName  =  "A";
    public String getHostPort()   {
		if (this.m_HostPort == null || this.m_HostPort.length() == 0)
			return "";
		else            
    		return this.m_HostPort;
    }
    public void setHostPort( String HostPort ) {
      	      
      	
        	this.m_HostPort  =  HostPort;
    }
    
    
    private String m_HllapiName  =  null;
    public static final String ATT_DEF_VALUES_TABLE_SecuredUserId  =  "";
    /**
     * The only getter whose fallback is not empty: a null or empty HllapiName reads as "A". This
     * carries into equals, clone and toString.
     */
    public String getHllapiName()   {
		if (this.m_HllapiName == null || this.m_HllapiName.length() == 0)
			return "A";
		else            
    		return this.m_HllapiName;
    }
    public void setHllapiName( String HllapiName ) {
      	      
      	
        	this.m_HllapiName  =  HllapiName;
    }
    
    
    private String m_SecuredUserId  =  null;
    public static final String ATT_DEF_VALUES_TABLE_SecuredUserPassword  =  "";
    public String getSecuredUserId()   {
		if (this.m_SecuredUserId == null || this.m_SecuredUserId.length() == 0)
			return "";
		else            
    		return this.m_SecuredUserId;
    }
    public void setSecuredUserId( String SecuredUserId ) {
      	      
      	
        	this.m_SecuredUserId  =  SecuredUserId;
    }
    
    
    private String m_SecuredUserPassword  =  null;
    public static final String ATT_DEF_VALUES_TABLE_ProcessType  =  "";
    public String getSecuredUserPassword()   {
		if (this.m_SecuredUserPassword == null || this.m_SecuredUserPassword.length() == 0)
			return "";
		else            
    		return this.m_SecuredUserPassword;
    }
    public void setSecuredUserPassword( String SecuredUserPassword ) {
      	      
      	
        	this.m_SecuredUserPassword  =  SecuredUserPassword;
    }
    
    
    private String m_ProcessType  =  null;
    public String getProcessType()   {
		if (this.m_ProcessType == null || this.m_ProcessType.length() == 0)
			return "";
		else            
    		return this.m_ProcessType;
    }
    public void setProcessType( String ProcessType ) {
      	      
      	
        	this.m_ProcessType  =  ProcessType;
    }
    
    
    
  
  /**
   * Returns the static "DisplayConnectionRequest", the same for every instance.
   */
  public String ___get_XmlElementName(){
    return m__classname;    
  } 
  /**
   * Gives a fresh enumeration over the shared static vector on each call.
   */
  public java.util.Enumeration ___getContentGetMethods(){
    return m_contentGetMethods.elements();
  }
} // End of DisplayConnectionRequest_Element
