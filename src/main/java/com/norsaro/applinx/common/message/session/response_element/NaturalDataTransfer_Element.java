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

/**
 * Class to provide easy access to an XML Element NaturalDataTransfer.
 * descendant of com.norsaro.xmldatabind.GXXmlbindAbstractElement
 * 	 		<xs:attribute name="Filename"                  type="xs:string" default="" />
  		<xs:attribute name="WorkfileCode"              type="xs:string" default="" />
  		<xs:attribute name="ProcessedRecordsNumber"    type="xs:int"    default="0"/>
  		<xs:attribute name="IsTransferComplete"        type="xs:boolean" default="false" />
  		<xs:attribute name="IsCommandSynchronous"      type="xs:boolean" default="false"/>
	      <xs:element name="Buffer" minOccurs="0" maxOccurs="1"/>
 */
public class NaturalDataTransfer_Element
extends GXXmlbindAbstractElement
implements Externalizable
{
		 /**
		  * The serialized form is the field sequence in writeExternal; change this value whenever
		  * that sequence changes.
		  */
		 private static final long serialVersionUID = 4L;

  /* * *** Fields **** */
  /**
   * Local field holding the tag name
   */
  private static String m__classname = new String("NaturalDataTransfer");
  /**
   * Local vector holding the content methods
   */
  private static Vector m_contentGetMethods = new Vector();
/**
 * Attribute defaults; each one matches the fallback passed to the matching readXxxAttribute call
 * and the field's initial value.
 */
public static final String ATT_DEF_VALUES_TABLE_Filename = "";
public static final String ATT_DEF_VALUES_TABLE_WorkfileCode = "";
public static final int ATT_DEF_VALUES_TABLE_ProcessedRecordsNumber = 0;
public static final boolean ATT_DEF_VALUES_TABLE_IsTransferComplete = false;
public static final boolean ATT_DEF_VALUES_TABLE_IsCommandSynchronous = false;

  /* * *** Definition **** */

  /**
   * Static method to initialize the 'get' methods of the element.
   */
  static {
    //Fill in the content methods list, not attributes
	//Element declaration -> Buffer_Element
    try {m_contentGetMethods.addElement(NaturalDataTransfer_Element.class.getMethod("getBuffer"));} catch (Exception e) {}

  }//static method

  /**
   * Element Constructor.
   */
  public NaturalDataTransfer_Element() {	  }//Constructor

  /**
   * Element Constructor for Test.
   * @param isTest indicates whether it is a test constructor.
   */
  public NaturalDataTransfer_Element(boolean isTest) {
    if (!isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    } else {
      GXRandom randomizer = GXRandom.instance();
//Prepare String Filename Attribute
if (randomizer.nextBoolean()) {
	m_Filename = randomizer.nextPrintableString(randomizer.nextInt(50));
	}
  		//Prepare String WorkfileCode Attribute
if (randomizer.nextBoolean()) {
	m_WorkfileCode = randomizer.nextPrintableString(randomizer.nextInt(50));
	}
  		//Prepare Int ProcessedRecordsNumber Integer
if (randomizer.nextBoolean()) {
	m_ProcessedRecordsNumber = randomizer.nextInt();
	}
  		//Prepare Boolean IsTransferComplete Boolean
if (randomizer.nextBoolean()) {
	// nextInt(2)+1 gives 1 or 2, each picking one boolean value; when the outer coin fails the
	// field keeps its default false.
	int boolSwitch = randomizer.nextInt(2)+1;
	switch (boolSwitch) {
		case 1 : {m_IsTransferComplete = true; break;}
		case 2 : {m_IsTransferComplete = false; break;}
	}//switch
}//bool chance
  		//Prepare Boolean IsCommandSynchronous Boolean
if (randomizer.nextBoolean()) {
	int boolSwitch = randomizer.nextInt(2)+1;
	switch (boolSwitch) {
		case 1 : {m_IsCommandSynchronous = true; break;}
		case 2 : {m_IsCommandSynchronous = false; break;}
	}//switch
}//bool chance

      //Prepare Buffer element
      if (randomizer.nextBoolean()) {
		// Buffer stays null half the time, so tests cover the absent optional child.
		m_Buffer = new Buffer_Element(true);
      }
    }
  }//Debug Constructor

  /**
   * Equals method.
   * @param other the other instance to compare to.
   *
   * @returns true if ALL of the fields of the compared instances are equal.
   */
  public boolean equals(Object other) {
    //Check the type
    if (!(other instanceof NaturalDataTransfer_Element)) {
      return false;
    }

    NaturalDataTransfer_Element otherElement = (NaturalDataTransfer_Element)other;
	    // The string getters map null and "" both to "", so null and empty names compare equal.
	    if (
      !getFilename().equals(otherElement.getFilename())) {
      return false;
	   }
	     if (!getWorkfileCode().equals(otherElement.getWorkfileCode()) ) {      return false;
			   }
			     if (getProcessedRecordsNumber()!=otherElement.getProcessedRecordsNumber() ) {      return false;
			   }
	     if (getIsTransferComplete() !=otherElement.getIsTransferComplete()) {
      return false;
		   }
	     if (getIsCommandSynchronous() !=otherElement.getIsCommandSynchronous()) {
      return false;
		   }

				    // A null Buffer equals only a null Buffer; the next line covers a non-null
				    // Buffer through Buffer_Element.equals.
				    if ((m_Buffer==null) && (otherElement.getBuffer()!=null)) {	      return false;	    }
	    if (!(m_Buffer==null) && !m_Buffer.equals(otherElement.getBuffer())) {	      return false;	    }
	    return true;
  }

  /**
   * Method to clone the element.
   * @return a clone of the instance.
   */
  public NaturalDataTransfer_Element clone(boolean isDeep) {
    NaturalDataTransfer_Element out = new NaturalDataTransfer_Element();

      out.setFilename(getFilename());
  out.setWorkfileCode(getWorkfileCode());
  out.setProcessedRecordsNumber(getProcessedRecordsNumber());
  out.setIsTransferComplete(getIsTransferComplete());
  out.setIsCommandSynchronous(getIsCommandSynchronous());
    // A deep clone leaves out Buffer null when the source Buffer is null; the shallow branch
    // shares the same Buffer instance.
    if (isDeep) {
    	//Buildup the current element, if not null
    	  if (m_Buffer!=null) {out.setBuffer(m_Buffer.clone(true));}
    } else {
    	//Share the current element
    	  	out.setBuffer(m_Buffer);
    }//deep

    return out;
  }

  /**
   * Externalization method.
   * @param serializationHandler the methods to serialize the field content.
   */
  public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
	    // "" is passed as the default, presumably so a default value need not be written out.
	    serializationHandler.writeStringAttribute("Filename", m_Filename,"");
    
  	serializationHandler.writeStringAttribute("WorkfileCode", m_WorkfileCode,"");
    
  	serializationHandler.writeIntAttribute("ProcessedRecordsNumber", m_ProcessedRecordsNumber);
    
  	serializationHandler.writeBooleanAttribute("IsTransferComplete", m_IsTransferComplete ? "true" :"false");
    
  	serializationHandler.writeBooleanAttribute("IsCommandSynchronous", m_IsCommandSynchronous ? "true" :"false");
    
	// A null Buffer is passed through; the handler decides whether anything is written for it.
	serializationHandler.writeChildObject("Buffer", m_Buffer);    }

  /**
   * Externalization Interface writeExternal method.
   * Saves the element field to the previously prepared output stream.
   * @param outStream the output stream to be externalized to.
   */
  public void writeExternal(ObjectOutput outStream) throws IOException {
	    // The order of these writes is the stream format: Filename, WorkfileCode, count, the two
	    // flags, then Buffer. readExternal must match it exactly.
	    safeWriteString(outStream, m_Filename);
    
  	safeWriteString(outStream, m_WorkfileCode);
    
  	outStream.writeInt(m_ProcessedRecordsNumber);
    
  	outStream.writeBoolean(m_IsTransferComplete);
    
  	outStream.writeBoolean(m_IsCommandSynchronous);
    
	safeWriteElement(outStream, m_Buffer);    }

  /**
   * Deserialization method
   * @param deserializationHandler the methods reference to the serialized content.
   */
  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
	    m_Filename = deserializationHandler.readStringAttribute("Filename","");

    
	m_WorkfileCode = deserializationHandler.readStringAttribute("WorkfileCode","");

    
	m_ProcessedRecordsNumber = deserializationHandler.readIntAttribute("ProcessedRecordsNumber",0);

    
	m_IsTransferComplete = deserializationHandler.readBooleanAttribute("IsTransferComplete",false);

    
	m_IsCommandSynchronous = deserializationHandler.readBooleanAttribute("IsCommandSynchronous",false);

    
	// The Buffer comes back as null when the child is absent.
	m_Buffer = (Buffer_Element)deserializationHandler.readChildObject("Buffer",Buffer_Element.class);    }

  /**
   * Externalization Interface readExternal method.
   * Reads this element's state from the current object stream.
   * @param inStream the input stream to read.
   */
  public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException{
	    m_Filename = safeReadString(inStream);
    
  	m_WorkfileCode = safeReadString(inStream);
    
  	m_ProcessedRecordsNumber = inStream.readInt();
    
  	m_IsTransferComplete = inStream.readBoolean();
    
  	m_IsCommandSynchronous = inStream.readBoolean();
    
	m_Buffer = (Buffer_Element)safeReadElement(inStream, Buffer_Element.class);    
  }


  /**
   * Debugging method to get the string representation of the current object.
   * @param depth the depth of the current indentation.
   *
   * @returns the formatted string tree representation of the instance.
   */
  public String toString(int depth) {

    StringBuffer stringBuf = new StringBuffer();

    for (int i=0;i<depth;i++) {stringBuf.append("\t");}
    stringBuf.append("NaturalDataTransfer\n");
    depth++;
	for (int i=0;i<depth;i++) {stringBuf.append("\t");}
	stringBuf.append("Filename = "+getFilename()+"\n");
    for (int i=0;i<depth;i++) {stringBuf.append("\t");}
	stringBuf.append("WorkfileCode = "+getWorkfileCode()+"\n");
    for (int i=0;i<depth;i++) {stringBuf.append("\t");}
	stringBuf.append("ProcessedRecordsNumber = "+getProcessedRecordsNumber()+"\n");
    for (int i=0;i<depth;i++) {stringBuf.append("\t");}
	stringBuf.append("IsTransferComplete = "+getIsTransferComplete()+"\n");
    for (int i=0;i<depth;i++) {stringBuf.append("\t");}
	stringBuf.append("IsCommandSynchronous = "+getIsCommandSynchronous()+"\n");
    	    	//Buffer_Element
    if (getBuffer()!=null) {  stringBuf.append(getBuffer().toString(depth));}
  

    return stringBuf.toString();
  }

  /* * *** Local Fields **** */

  /**
   * Local field holding "Filename" attribute data.
   */
  private String m_Filename = null;

  /* * *** Attributes am methods **** */

  /**
   * Method ( get ) to handle the 'Filename' member.
   */
  public String getFilename() {
  	// An empty string and null are both reported as "".
  	if (m_Filename != null && m_Filename.length() != 0) {  		return m_Filename;  	}
    	return "";  }//method

  /**
   * Method ( set ) to handle the 'Filename' member.
   */
  public void setFilename(String Filename) {	  	m_Filename = Filename;   }//method
  /**
   * Local field holding "WorkfileCode" attribute data.
   */
  private String m_WorkfileCode = null;

  /**
   * Method ( get ) to handle the 'WorkfileCode' member.
   */
  public String getWorkfileCode() {
  	if (m_WorkfileCode != null && m_WorkfileCode.length() != 0) {  		return m_WorkfileCode;  	}
    	return "";  }//method

  /**
   * Method ( set ) to handle the 'WorkfileCode' member.
   */
  public void setWorkfileCode(String WorkfileCode) {	  	m_WorkfileCode = WorkfileCode;   }//method
  /**
   * Local field holding "ProcessedRecordsNumber" attribute data.
   */
  private int m_ProcessedRecordsNumber = 0;

  /**
   * Method ( get ) to handle the 'ProcessedRecordsNumber' member.
   */
  public int getProcessedRecordsNumber() {	  	return m_ProcessedRecordsNumber;  }//method

  /**
   * Method ( set ) to handle the 'ProcessedRecordsNumber' member.
   */
  public void setProcessedRecordsNumber(int ProcessedRecordsNumber) {	  	m_ProcessedRecordsNumber = ProcessedRecordsNumber;   }//method
  /**
   * Local field holding "IsTransferComplete" attribute data.
   */
  private boolean m_IsTransferComplete = false;

public static final boolean ATT_IsTransferComplete_true = true;

public static final boolean ATT_IsTransferComplete_false = false;

public static final String IsTransferComplete_string_true = "true";
public static final String IsTransferComplete_string_false = "false";

public static final boolean IsTransferComplete_boolean_true = true;

public static final boolean IsTransferComplete_boolean_false = false;

  /**
   * Method ( get ) to handle the 'IsTransferComplete' member.
   */
  public boolean getIsTransferComplete() {	  	return m_IsTransferComplete;  }//method

  /**
   * Method ( set ) to handle the 'IsTransferComplete' member.
   */
  public void setIsTransferComplete(boolean IsTransferComplete) {	  	m_IsTransferComplete = IsTransferComplete;   }//method
  /**
   * Local field holding "IsCommandSynchronous" attribute data.
   */
  private boolean m_IsCommandSynchronous = false;

public static final boolean ATT_IsCommandSynchronous_true = true;

public static final boolean ATT_IsCommandSynchronous_false = false;

public static final String IsCommandSynchronous_string_true = "true";
public static final String IsCommandSynchronous_string_false = "false";

public static final boolean IsCommandSynchronous_boolean_true = true;

public static final boolean IsCommandSynchronous_boolean_false = false;

  /**
   * Local member holding the Buffer_Element instance for element 'Buffer'
   */
    private Buffer_Element m_Buffer;

  /* * *** Element am methods **** */

  /**
   * Method ( get ) to handle the 'IsCommandSynchronous' member.
   */
  public boolean getIsCommandSynchronous() {	  	return m_IsCommandSynchronous;  }//method

  /**
   * Method ( set ) to handle the 'IsCommandSynchronous' member.
   */
  public void setIsCommandSynchronous(boolean IsCommandSynchronous) {	  	m_IsCommandSynchronous = IsCommandSynchronous;   }//method

  /**
   * Method ( set ) to handle the 'Buffer' element member.
   */
  public void setBuffer(Buffer_Element Buffer) {	                             			m_Buffer = Buffer;	  	  }//method

  /**
   * Method ( get ) to handle the 'Buffer' element member.
   */
  public Buffer_Element getBuffer() {	  return m_Buffer; }//method

    /**
   * Method to get the 'Buffer' element, creating it if absent.
   */
  public Buffer_Element addBuffer() {
  	// Creates an empty Buffer if there is none, so this changes equals and serialization: the
  	// object then counts as having a Buffer.
  	if (getBuffer()==null) {setBuffer(new Buffer_Element());} 
	return m_Buffer;
  }//method

  /**
   * Method to get the binary data of the 'Buffer' element.
   */
  public byte[] getBufferBinaryData() {
    // Even a read goes through addBuffer, so calling this getter creates a Buffer if there was
    // none.
    return addBuffer().getBinaryData();
  }//method

  /**
   * Method to set the binary data of the 'Buffer' element.
   */
  public void setBufferBinaryData(byte[] data) {
    addBuffer().setBinaryData(data);
  }//method

  /* * *** Implemented Methods **** */

  /**
   * Method to get the xml element name.
   * @return the element name.
   */
  public String ___get_XmlElementName() { return m__classname; }//method

 /**
  * Method to get the enumeration of get methods - retrieve element content methods.
  * @return the enumeration of the get methods.
  */
  public Enumeration ___getContentGetMethods() {	return m_contentGetMethods.elements(); }//method

}//class
