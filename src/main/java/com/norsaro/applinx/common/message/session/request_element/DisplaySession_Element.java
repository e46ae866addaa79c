package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;

import java.io.IOException;
import java.util.Vector;

/**
 * XML-bound element of the DisplaySession message.
 * 
 * Class name : DisplaySession_Element
 * 
 */
public class DisplaySession_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable{
	/**
	 * Binary layout version for Externalizable. It must change whenever the field order or types
	 * in writeExternal/readExternal change.
	 */
	private static final long serialVersionUID = 2L;

	private static String m__classname 
		= "DisplaySession";
                        
	/**
	 * Never filled in this class, so ___getContentGetMethods yields an empty enumeration.
	 */
	private static Vector m_contentGetMethods = new Vector();
  /**
   * Default used when the XML attribute is absent. It matches the field initialiser, so a missing
   * attribute and a never-set number both read as 0.
   */
  public static final int ATT_DEF_VALUES_TABLE_SequentialScreenNumber = 0;
  
  
  /** 
   * Constructor for <b>DisplaySession_Element</b>.
   */
  public DisplaySession_Element (){
    
    
    }
  
  
  /**
	 * Debug constructor : construct an object with random values
	 * @param isTest - must be true, otherwise an IllegalArgumentException is thrown
	 */
	public DisplaySession_Element(boolean isTest){
		// Guards the random-value constructor so it cannot be reached by passing false from normal
		// code.
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
    if (randomizer.nextBoolean()){
			// Uses the full int range, so test objects may hold negative screen numbers.
			m_SequentialScreenNumber = randomizer.nextInt();
			}
   if (randomizer.nextBoolean()){
			m_WorkingFolder = randomizer.nextPrintableString(randomizer.nextInt(50));
			}
   
     
    
		}
  
  /**
	 * Method equals : standard
	 * @param other - Object to compare
	 * @return true if equals     
	 */
  public boolean equals(Object other){
      if (other instanceof DisplaySession_Element == false)
         return false;
      DisplaySession_Element e 
         = (DisplaySession_Element) other;
      // The int is compared by value. The folder is compared through its getter, so null and ""
      // count as equal.
      return  this.getSequentialScreenNumber() == e.getSequentialScreenNumber() 
&& this.getWorkingFolder().equals(e.getWorkingFolder());
}
      
  /**
   * Returns a copy of this element 
   * @param isDeep boolean determining whether to copy deep or 
   *                shallow. Since all the attributes in this element are
   *                simple values - this parameter is ignored 
   * @return the clone
   */
  public DisplaySession_Element clone(boolean isDeep) {
    // Copying through getWorkingFolder turns a null folder into "" in the copy.
    DisplaySession_Element ret = new DisplaySession_Element ();
    ret.setSequentialScreenNumber(this.getSequentialScreenNumber());
ret.setWorkingFolder(this.getWorkingFolder());
return ret;
  }
  /**
   * This method is used to write the content (attributes + sub-elements)
   * of the element into XML / XPDL
   * @param p_target a GXISerializationHandler
   */
  public void writeObjectData(GXISerializationHandler p_target) throws IOException {
    // Written without a default argument, unlike the string attribute below.
    p_target.writeIntAttribute("SequentialScreenNumber", this.m_SequentialScreenNumber);               
									


p_target.writeStringAttribute("WorkingFolder", this.m_WorkingFolder, DisplaySession_Element.ATT_DEF_VALUES_TABLE_WorkingFolder);               
									


		
		
		
  }
	/**
	 * The int comes first, then the string. readExternal depends on this exact order.
	 */
	public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException{
		

									
outStream.writeInt(this.m_SequentialScreenNumber);				


								
safeWriteString(outStream, this.m_WorkingFolder);
									

     
   
	}
  
  
  /**
   * This method is used to read the content (attributes + sub-elements)
   * from XML / XPDL and update this object data
   * @param p_src an GXIDeserializationHandler
   */
  public void readObjectData(GXIDeserializationHandler p_src) throws IOException {
// If the attribute is absent, the number becomes 0 rather than keeping its previous value.
this.m_SequentialScreenNumber = p_src.readIntAttribute("SequentialScreenNumber", DisplaySession_Element.ATT_DEF_VALUES_TABLE_SequentialScreenNumber);
									

this.m_WorkingFolder = p_src.readStringAttribute("WorkingFolder", DisplaySession_Element.ATT_DEF_VALUES_TABLE_WorkingFolder);
									

      
		
		

  }
  public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException{ 
		

									
// Must stay the first read, mirroring writeExternal, or the string read that follows will
// misalign.
this.m_SequentialScreenNumber = inStream.readInt();
								
this.m_WorkingFolder = this.safeReadString(inStream);
									
  }

  
  /**
   * @param p_depth int representing the depth of the tab. 
   * All members of this element will be shown with indentation
   * @return a string that contains all the members of this element
   */
  public String toString(int p_depth) {
    StringBuffer stringBuf = new StringBuffer();
    for (int i = 0; i < p_depth; i++){
    	stringBuf.append("\t");
    }
    
    
    stringBuf.append("DisplaySession\n");
    // Field lines are indented one tab deeper than the header. For example, a depth of 0 gives
    // none before "DisplaySession" and one tab before each field.
    p_depth++;
    for (int i = 0; i < p_depth; i++){
    	stringBuf.append("\t");
    }
    stringBuf.append("SequentialScreenNumber = " + this.getSequentialScreenNumber()+"\n");for (int i = 0; i < p_depth; i++){
    	stringBuf.append("\t");
    }
    stringBuf.append("WorkingFolder = "+ this.getWorkingFolder()+"\n");
    
    
    
    
    return stringBuf.toString();
  }
  
  
    private int m_SequentialScreenNumber  =  0;
     public int getSequentialScreenNumber()   {
        	return this.m_SequentialScreenNumber;
      }        
    public void setSequentialScreenNumber( int SequentialScreenNumber ) {
        	
      	      
        this.m_SequentialScreenNumber = SequentialScreenNumber;
    }
    
    
    private String m_WorkingFolder  =  null;
    public static final String ATT_DEF_VALUES_TABLE_WorkingFolder  =  "";
    /**
     * Never returns null: a null or empty folder reads as "".
     */
    public String getWorkingFolder()   {
		if (this.m_WorkingFolder == null || this.m_WorkingFolder.length() == 0)
			return "";
		else            
    		return this.m_WorkingFolder;
    }
    public void setWorkingFolder( String WorkingFolder ) {
      	      
      	
        	this.m_WorkingFolder  =  WorkingFolder;
    }
    
    
    
  
  public String ___get_XmlElementName(){
    return m__classname;    
  } 
  public java.util.Enumeration ___getContentGetMethods(){
    return m_contentGetMethods.elements();
  }
} // End of DisplaySession_Element
