/*
 * Holds four string settings of a block-mode request element and moves them between memory, an XML
 * binding handler and a Java Externalizable stream. Each setting is a nullable String whose getter
 * turns null and empty into the empty default, so equals, clone and toString all see "" for an
 * unset value. writeObjectData and readObjectData go through the handler's string-attribute calls.
 * writeExternal and readExternal move the same four values in one fixed order that both sides must
 * keep. The boolean constructor builds a random instance for tests.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;

import java.io.IOException;
import java.util.Vector;

public class BlockModeSettings_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable{

	private static final long serialVersionUID = 6L;
  
	private static String m__classname = "BlockModeSettings";
  /**
   * No entries are added to this list in this class, so ___getContentGetMethods yields an empty
   * enumeration here.
   */
  private static Vector m_contentGetMethods = new Vector();
  public BlockModeSettings_Element() {
  }
  /**
   * Test-only constructor: passing false throws IllegalArgumentException. Passing true gives each
   * of the four fields its own coin flip, and any field not picked stays null.
   */
  public BlockModeSettings_Element(boolean isTest) {
  	super();
  	if(isTest == false) {
  		throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
  	}
  	else {
  		GXRandom r = GXRandom.instance();
  		if(r.nextBoolean()) {
  			// r.nextInt(2)+1 selects case 1 for "true" or case 2 for "false", so when the field is
  			// set it holds one of those two strings.
  			switch(r.nextInt(2)+1) {
  			case 1:
  				this.m_AutomaticFieldSkip = "true";
  				break;
  			case 2:
  				this.m_AutomaticFieldSkip = "false";
  				break;
  			}
  		}
  		if(r.nextBoolean()) {
  			switch(r.nextInt(2)+1) {
  			case 1:
  				this.m_TraverseAndClassifyDynamicFields = "true";
  				break;
  			case 2:
  				this.m_TraverseAndClassifyDynamicFields = "false";
  				break;
  			}
  		}
  		if(r.nextBoolean()) {
  			// The key strings get a random printable value whose length comes from r.nextInt(50).
  			this.m_FieldTraversalKey = r.nextPrintableString(r.nextInt(50));
  		}
  		if(r.nextBoolean()) {
  			this.m_CursorPositioningKeys = r.nextPrintableString(r.nextInt(50));
  		}
  		
  	}
  }
  /**
   * Compares through the getters, so a null field equals an empty one and no comparison
   * dereferences a null field. Any argument that is not a BlockModeSettings_Element, null
   * included, returns false.
   */
  public boolean equals(Object obj) {
    if(obj instanceof BlockModeSettings_Element == false) {
      return false;
    }
    BlockModeSettings_Element o = (BlockModeSettings_Element)obj;

  	return(this.getAutomaticFieldSkip().equals(o.getAutomaticFieldSkip())

    	&& this.getTraverseAndClassifyDynamicFields().equals(o.getTraverseAndClassifyDynamicFields())

    	&& this.getFieldTraversalKey().equals(o.getFieldTraversalKey())

    	&& this.getCursorPositioningKeys().equals(o.getCursorPositioningKeys())

    );
  }
  
  /**
   * The flag is ignored because every member is an immutable String. Values go through the
   * getters, so a null source field arrives in the copy as "".
   */
  public BlockModeSettings_Element clone(boolean cloneContent) {
  	BlockModeSettings_Element out = new BlockModeSettings_Element();

    out.setAutomaticFieldSkip(this.getAutomaticFieldSkip());

    out.setTraverseAndClassifyDynamicFields(this.getTraverseAndClassifyDynamicFields());

    out.setFieldTraversalKey(this.getFieldTraversalKey());

    out.setCursorPositioningKeys(this.getCursorPositioningKeys());

    return out;
  }
  
  /**
   * Writes the raw fields, which may be null, together with each field's default value.
   * readObjectData must request the same attribute names.
   */
  public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler out) throws IOException {
  
    // AutomaticFieldSkip member
    out.writeStringAttribute("AutomaticFieldSkip", this.m_AutomaticFieldSkip,ATT_DEF_VALUES_TABLE_AutomaticFieldSkip);

    // TraverseAndClassifyDynamicFields member
    out.writeStringAttribute("TraverseAndClassifyDynamicFields", this.m_TraverseAndClassifyDynamicFields,ATT_DEF_VALUES_TABLE_TraverseAndClassifyDynamicFields);

    // FieldTraversalKey member
    out.writeStringAttribute("FieldTraversalKey", this.m_FieldTraversalKey,ATT_DEF_VALUES_TABLE_FieldTraversalKey);

    // CursorPositioningKeys member
    out.writeStringAttribute("CursorPositioningKeys", this.m_CursorPositioningKeys,ATT_DEF_VALUES_TABLE_CursorPositioningKeys);

  }
  /**
   * Writes in the order AutomaticFieldSkip, TraverseAndClassifyDynamicFields, FieldTraversalKey,
   * CursorPositioningKeys. readExternal reads in exactly that order, so changing or adding a
   * member here without the matching change there shifts every later value.
   */
  public void writeExternal(java.io.ObjectOutput out) throws IOException {

    // AutomaticFieldSkip member
    this.safeWriteString(out, this.m_AutomaticFieldSkip);
	
    // TraverseAndClassifyDynamicFields member
    this.safeWriteString(out, this.m_TraverseAndClassifyDynamicFields);
	
    // FieldTraversalKey member
    this.safeWriteString(out, this.m_FieldTraversalKey);
	
    // CursorPositioningKeys member
    this.safeWriteString(out, this.m_CursorPositioningKeys);
	
  }
  /**
   * Each read passes that attribute's empty-string default to the handler, the same value the
   * getters fall back to.
   */
  public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler in) throws IOException {
    
    // AutomaticFieldSkip member
    this.m_AutomaticFieldSkip = in.readStringAttribute("AutomaticFieldSkip",ATT_DEF_VALUES_TABLE_AutomaticFieldSkip);

    // TraverseAndClassifyDynamicFields member
    this.m_TraverseAndClassifyDynamicFields = in.readStringAttribute("TraverseAndClassifyDynamicFields",ATT_DEF_VALUES_TABLE_TraverseAndClassifyDynamicFields);

    // FieldTraversalKey member
    this.m_FieldTraversalKey = in.readStringAttribute("FieldTraversalKey",ATT_DEF_VALUES_TABLE_FieldTraversalKey);

    // CursorPositioningKeys member
    this.m_CursorPositioningKeys = in.readStringAttribute("CursorPositioningKeys",ATT_DEF_VALUES_TABLE_CursorPositioningKeys);

  }
  public void readExternal(java.io.ObjectInput in) throws IOException , ClassNotFoundException {

    // AutomaticFieldSkip member
    this.m_AutomaticFieldSkip = this.safeReadString(in);
	
    // TraverseAndClassifyDynamicFields member
    this.m_TraverseAndClassifyDynamicFields = this.safeReadString(in);
	
    // FieldTraversalKey member
    this.m_FieldTraversalKey = this.safeReadString(in);
	
    // CursorPositioningKeys member
    this.m_CursorPositioningKeys = this.safeReadString(in);
	
  }

  /**
   * Puts the element name at ind tabs and each setting on its own line at ind+1 tabs. For ind = 1
   * the output starts with one tab plus BlockModeSettings, then two tabs plus "AutomaticFieldSkip
   * = " and its value.
   */
  public String toString(int ind) {
    StringBuffer outBuf = new StringBuffer();
    for(int j = 0; j < ind; j++) {
      outBuf.append("\t");
    }
    outBuf.append("BlockModeSettings\n");
    ind++;

    
    for(int j = 0; j < ind; j++) {
      outBuf.append("\t");
    }
    outBuf.append("AutomaticFieldSkip = " + this.getAutomaticFieldSkip() + "\n");
    
    for(int j = 0; j < ind; j++) {
      outBuf.append("\t");
    }
    outBuf.append("TraverseAndClassifyDynamicFields = " + this.getTraverseAndClassifyDynamicFields() + "\n");
    
    for(int j = 0; j < ind; j++) {
      outBuf.append("\t");
    }
    outBuf.append("FieldTraversalKey = " + this.getFieldTraversalKey() + "\n");
    
    for(int j = 0; j < ind; j++) {
      outBuf.append("\t");
    }
    outBuf.append("CursorPositioningKeys = " + this.getCursorPositioningKeys() + "\n");
    
    return(outBuf.toString());
  }

  /* Element content */


  private String m_AutomaticFieldSkip = null;
  public static final String ATT_DEF_VALUES_TABLE_AutomaticFieldSkip = "";
  /**
   * Returns ATT_DEF_VALUES_TABLE_AutomaticFieldSkip when the field is null or zero-length,
   * otherwise the stored string. The other three getters follow the same rule.
   */
  public String getAutomaticFieldSkip() { 
    if((this.m_AutomaticFieldSkip == null) || (this.m_AutomaticFieldSkip.length() == 0)) {
      return ATT_DEF_VALUES_TABLE_AutomaticFieldSkip ;
     }
    return(this.m_AutomaticFieldSkip);
  }
  /**
   * Stores the value as given, null included. The getter later maps null or "" to the default.
   */
  public void setAutomaticFieldSkip(String val) { 
    this.m_AutomaticFieldSkip = val;
  }





  private String m_TraverseAndClassifyDynamicFields = null;
  public static final String ATT_DEF_VALUES_TABLE_TraverseAndClassifyDynamicFields = "";
  public String getTraverseAndClassifyDynamicFields() { 
    if((this.m_TraverseAndClassifyDynamicFields == null) || (this.m_TraverseAndClassifyDynamicFields.length() == 0)) {
      return ATT_DEF_VALUES_TABLE_TraverseAndClassifyDynamicFields ;
     }
    return(this.m_TraverseAndClassifyDynamicFields);
  }
  public void setTraverseAndClassifyDynamicFields(String val) { 
    this.m_TraverseAndClassifyDynamicFields = val;
  }





  private String m_FieldTraversalKey = null;
  public static final String ATT_DEF_VALUES_TABLE_FieldTraversalKey = "";
  public String getFieldTraversalKey() { 
    if((this.m_FieldTraversalKey == null) || (this.m_FieldTraversalKey.length() == 0)) {
      return ATT_DEF_VALUES_TABLE_FieldTraversalKey ;
     }
    return(this.m_FieldTraversalKey);
  }
  public void setFieldTraversalKey(String val) { 
    this.m_FieldTraversalKey = val;
  }





  private String m_CursorPositioningKeys = null;
  public static final String ATT_DEF_VALUES_TABLE_CursorPositioningKeys = "";
  public String getCursorPositioningKeys() { 
    if((this.m_CursorPositioningKeys == null) || (this.m_CursorPositioningKeys.length() == 0)) {
      return ATT_DEF_VALUES_TABLE_CursorPositioningKeys ;
     }
    return(this.m_CursorPositioningKeys);
  }
  public void setCursorPositioningKeys(String val) { 
    this.m_CursorPositioningKeys = val;
  }





  /* Abstract base method declaration */

  public String ___get_XmlElementName() {
    return(m__classname);
  }
  public java.util.Enumeration ___getContentGetMethods() {
    return(m_contentGetMethods.elements());
  }	


}
