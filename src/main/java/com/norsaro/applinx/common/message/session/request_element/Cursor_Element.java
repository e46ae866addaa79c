/*
 * Describes a cursor in a session request: a field name, a field index and an optional
 * Position_Element child holding row and column. The name follows the null-or-empty-to-default
 * getter rule, the index is a plain int defaulting to 0, and Position may stay null. XML binding
 * writes the name and index as attributes and Position as a child object. Externalizable writes
 * name, index and Position in that order, and readExternal must mirror it. The row and column
 * accessors create a Position on first use.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;

import java.io.IOException;
import java.util.Vector;

public class Cursor_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable{

	private static final long serialVersionUID = 3L;
  
	private static String m__classname = "Cursor";
  private static Vector m_contentGetMethods = new Vector();
  public Cursor_Element() {
  }
  /**
   * Test-only: false throws IllegalArgumentException. True sets each member on its own coin flip,
   * and a chosen Position is itself built by Position_Element's random test constructor.
   */
  public Cursor_Element(boolean isTest) {
  	super();
  	if(isTest == false) {
  		throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
  	}
  	else {
  		GXRandom r = GXRandom.instance();
  		if(r.nextBoolean()) {
  			this.m_FieldName = r.nextPrintableString(r.nextInt(50));
  		}
  		if(r.nextBoolean()) {
  			this.m_FieldIndex = r.nextInt();
  		}
  		if(r.nextBoolean()) {
  			this.m_Position = new Position_Element(true);  		}
  	}
  }
  public boolean equals(Object obj) {
    if(obj instanceof Cursor_Element == false) {
      return false;
    }
    Cursor_Element o = (Cursor_Element)obj;

  	// Position is compared with a null check first, so two cursors without a Position match on
  	// that member. The name goes through its getter, so null and "" compare equal.
  	return(this.getFieldName().equals(o.getFieldName())

    	&& this.getFieldIndex() == o.getFieldIndex()

    	&& (this.getPosition() == null ? o.getPosition() == null : this.getPosition().equals(o.getPosition()))

    );
  }
  
  public Cursor_Element clone(boolean cloneContent) {
  	Cursor_Element out = new Cursor_Element();

    out.setFieldName(this.getFieldName());

    out.setFieldIndex(this.getFieldIndex());

  	// With cloneContent true, the Position is deep-copied. With false, the clone shares the same
  	// Position_Element instance, so a row or column change made through either cursor shows in
  	// both.
  	if(cloneContent) {
  		if(m_Position != null) {
  			out.setPosition(m_Position.clone(true));
  		}
  	}
  	else {
  		out.setPosition(m_Position);
  	}

    return out;
  }
  
  public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler out) throws IOException {
  
    // FieldName member
    out.writeStringAttribute("FieldName", this.m_FieldName,ATT_DEF_VALUES_TABLE_FieldName);

    // FieldIndex member
    out.writeIntAttribute("FieldIndex", this.m_FieldIndex);


    // Position member
    
    out.writeChildObject("Position", m_Position);

  }
  public void writeExternal(java.io.ObjectOutput out) throws IOException {

    // FieldName member
    this.safeWriteString(out, this.m_FieldName);
	
    // FieldIndex member
    out.writeInt(this.m_FieldIndex);
	
    // Position member
    this.safeWriteElement(out, this.m_Position);
  }
  /**
   * A missing FieldIndex falls back to ATT_DEF_VALUES_TABLE_FieldIndex, which is 0. Position is
   * read as a Position_Element child.
   */
  public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler in) throws IOException {
    
    // FieldName member
    this.m_FieldName = in.readStringAttribute("FieldName",ATT_DEF_VALUES_TABLE_FieldName);

    // FieldIndex member
    this.m_FieldIndex = in.readIntAttribute("FieldIndex",ATT_DEF_VALUES_TABLE_FieldIndex);


    // Position member
    
    this.m_Position = (Position_Element)in.readChildObject("Position", Position_Element.class);

  }
  public void readExternal(java.io.ObjectInput in) throws IOException , ClassNotFoundException {

    // FieldName member
    this.m_FieldName = this.safeReadString(in);
	
    // FieldIndex member
    this.m_FieldIndex = in.readInt();
	
    // Position member
    this.m_Position = (Position_Element)this.safeReadElement(in, Position_Element.class);
  }

  public String toString(int ind) {
    StringBuffer outBuf = new StringBuffer();
    for(int j = 0; j < ind; j++) {
      outBuf.append("\t");
    }
    outBuf.append("Cursor\n");
    ind++;

    
    for(int j = 0; j < ind; j++) {
      outBuf.append("\t");
    }
    outBuf.append("FieldName = " + this.getFieldName() + "\n");
    
    for(int j = 0; j < ind; j++) {
      outBuf.append("\t");
    }
    outBuf.append("FieldIndex = " + this.getFieldIndex() + "\n");
    
    // Position is printed only when present, at the already incremented indent, so it lines up
    // with FieldName and FieldIndex.
    if(getPosition() != null) {
    outBuf.append(getPosition().toString(ind));
    }
    return(outBuf.toString());
  }

  /* Element content */


  private String m_FieldName = null;
  public static final String ATT_DEF_VALUES_TABLE_FieldName = "";
  public String getFieldName() { 
    if((this.m_FieldName == null) || (this.m_FieldName.length() == 0)) {
      return ATT_DEF_VALUES_TABLE_FieldName ;
     }
    return(this.m_FieldName);
  }
  public void setFieldName(String val) { 
    this.m_FieldName = val;
  }




  private int m_FieldIndex = 0;
  public static final int ATT_DEF_VALUES_TABLE_FieldIndex = 0;
  public int getFieldIndex() { 
    return(this.m_FieldIndex);
  }
  public void setFieldIndex(int val) { 
    this.m_FieldIndex = val;
  }



  private Position_Element m_Position;
  static {
    try {
      m_contentGetMethods.addElement(com.norsaro.applinx.common.message.session.request_element.Cursor_Element.class.getMethod("getPosition"));
    }
    catch(Exception e) {
    }
  }

    public void setPosition(Position_Element Position) {
    m_Position = Position;
  }
  public Position_Element getPosition() {
    return m_Position;
  }

  /**
   * Returns the existing Position, or creates and stores an empty one, so the result is never
   * null.
   */
  public Position_Element addPosition() {
    if(this.getPosition() == null) {
      this.setPosition(new Position_Element());
    }
    return this.m_Position;
  }



    public void setPositionRow(int val) { 
      this.addPosition().setRow(val);
    }

    /**
     * Even this read goes through addPosition, so calling it on a cursor without a Position
     * attaches a new one. That Position then appears in equals, toString and serialization.
     */
    public int getPositionRow() { 
      return (this.addPosition().getRow());
    }

    public void setPositionColumn(int val) { 
      this.addPosition().setColumn(val);
    }

    public int getPositionColumn() { 
      return (this.addPosition().getColumn());
    }


    /* Abstract base method declaration */

    public String ___get_XmlElementName() {
      return(m__classname);
    }
    public java.util.Enumeration ___getContentGetMethods() {
      return(m_contentGetMethods.elements());
    }	
  
  
  }
