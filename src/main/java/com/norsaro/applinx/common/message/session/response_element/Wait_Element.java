/*
 * Describes a wait step with string attributes Flicker and TimeOut, an integer Type whose codes 1
 * to 8 are named by the ATT_Type_* constants, and an optional Conditions_Element child. Scalars
 * travel as attributes, and the child goes through writeChildObject/readChildObject in XML and
 * safeWriteElement/safeReadElement in externalization, always after the three scalars. The
 * condition-list methods delegate to the child. Readers return an empty enumeration, null or 0
 * when there is no child, while writers call addConditions to create it first. A static block
 * registers getConditions as the content getter.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Wait_Element extends GXXmlbindAbstractElement implements java.io.Externalizable {

  private static final long serialVersionUID = 1L;
  private static String m__classname = "Wait";

  private static java.util.Vector m_contentGetMethods = new java.util.Vector();
  public final static  String ATT_DEF_VALUES_TABLE_Flicker = "";
  public final static  String ATT_DEF_VALUES_TABLE_TimeOut = "";
  public final static  int ATT_DEF_VALUES_TABLE_Type = 0;
  

public Wait_Element() { 
  super();
}

/**
 * Passing false throws. Each field is set on a coin flip, and the child, when chosen, is itself
 * built with random test values.
 */
public Wait_Element(boolean initTestValues) {
  if (!initTestValues)      
    throw new IllegalArgumentException("Called debug ctor not in test context!");
    GXRandom randgen = GXRandom.instance();
    if (randgen.nextBoolean())
      m_Flicker = randgen.nextPrintableString(randgen.nextInt(50));
    if (randgen.nextBoolean())
      m_TimeOut = randgen.nextPrintableString(randgen.nextInt(50));
    // Adds 1 to nextInt(8), so a draw from 0 to 7 maps onto the ATT_Type_* codes 1 to 8 and never
    // onto 0, the unset default.
    if (randgen.nextBoolean())
      m_Type = (randgen.nextInt(8)+1);
    if (randgen.nextBoolean())
      m_Conditions = new  Conditions_Element(true);

  }

  /**
   * Strings are compared through their getters, so null and "" match. The child must be null on
   * both sides or equal by Conditions_Element.equals.
   */
  public boolean equals(Object other) {
    if( !(other instanceof Wait_Element))
      return false;

    Wait_Element otherElement = (Wait_Element)other;
      if (!( getFlicker().equals( otherElement.getFlicker())))
        return false;
      if (!( getTimeOut().equals( otherElement.getTimeOut())))
        return false;
      if ( getType() != otherElement.getType() )
        return false;
      // Two missing children count as equal, and a child on only one side makes the elements
      // unequal.
      if(getConditions()==null)  {
        if(otherElement.getConditions()!=null)
          return false;
      }
      else
      if (!( getConditions().equals( otherElement.getConditions())))
        return false;

    return true;
  }

  /**
   * A deep copy gets its own cloned child, so later edits do not reach the original. A shallow
   * copy shares the same Conditions_Element instance, so adding a condition through either Wait
   * shows up in both. In both cases a null child stays null.
   */
  public Wait_Element clone(boolean deep) {
    Wait_Element out = new  Wait_Element();
      out.setFlicker( getFlicker() );
      out.setTimeOut( getTimeOut() );
      out.setType( getType() );
      if (deep) {
        if(m_Conditions!=null)
          out.setConditions( m_Conditions.clone(true ) );
      }
      else
          out.setConditions( m_Conditions );

    return out;
  }

  public void writeObjectData(GXISerializationHandler h)
  throws java.io.IOException {
      h.writeStringAttribute("Flicker",m_Flicker,"");
      h.writeStringAttribute("TimeOut",m_TimeOut,"");
      h.writeIntAttribute("Type",m_Type);
      h.writeChildObject("Conditions",m_Conditions);

  }  

  /**
   * Order is Flicker, TimeOut, Type, Conditions; readExternal must mirror it exactly.
   */
  public void writeExternal(ObjectOutput out) throws java.io.IOException {
      safeWriteString( out, m_Flicker);
      safeWriteString( out, m_TimeOut);
      out.writeInt(m_Type);
      safeWriteElement( out,m_Conditions);

  }  

  public void readObjectData(GXIDeserializationHandler h)
  throws java.io.IOException {
      m_Flicker  = h.readStringAttribute ("Flicker","");
      m_TimeOut  = h.readStringAttribute ("TimeOut","");
      m_Type  = h.readIntAttribute ("Type",0);
      // The child comes back as the class passed in, and the cast requires that class to stay
      // Conditions_Element.
      m_Conditions  = (Conditions_Element )h.readChildObject("Conditions", Conditions_Element.class);

  }  

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      m_Flicker = safeReadString( in);
      m_TimeOut = safeReadString( in);
      m_Type = in.readInt();
      m_Conditions = (Conditions_Element) safeReadElement(in,Conditions_Element.class);

  }  

  /**
   * The child is printed with the already incremented indent, so it nests one level under the Wait
   * header. For example, indent 0 puts "Wait" at column 0 and both the fields and the child's
   * header at one tab. Without a child, only the header and the three field lines appear.
   */
  public String toString(int indent) {
    StringBuffer stringBuf = new StringBuffer();
    for( int i = 0; i < indent; i++ )
      stringBuf.append("\t");
    stringBuf.append("Wait\n");
    indent++;
    for( int i = 0; i < indent; i++ )
      stringBuf.append("\t");
    stringBuf.append("Flicker = " + getFlicker() + "\n");
    for( int i = 0; i < indent; i++ )
      stringBuf.append("\t");
    stringBuf.append("TimeOut = " + getTimeOut() + "\n");
    for( int i = 0; i < indent; i++ )
      stringBuf.append("\t");
    stringBuf.append("Type = " + getType() + "\n");
    if(getConditions()!=null)  {
      stringBuf.append( getConditions().toString(indent) );
    }
    return stringBuf.toString();
  }
    
  private String m_Flicker = null ;
  public String getFlicker(){
    if ( m_Flicker==null || m_Flicker.length() == 0 )
        return "";
    return m_Flicker;
  }
  public void setFlicker(String Flicker){
    m_Flicker = Flicker;
  }

  private String m_TimeOut = null ;
  public String getTimeOut(){
    if ( m_TimeOut==null || m_TimeOut.length() == 0 )
        return "";
    return m_TimeOut;
  }
  public void setTimeOut(String TimeOut){
    m_TimeOut = TimeOut;
  }

  private int m_Type = 0 ;
  public static final int ATT_Type_FOR_HOST_QUIET = 1;
  public static final int ATT_Type_FOR_STRING = 2;
  public static final int ATT_Type_FOR_CURSOR = 3;
  public static final int ATT_Type_FOR_SCREEN_ID = 4;
  public static final int ATT_Type_WHILE_STRING = 5;
  public static final int ATT_Type_WHILE_CURSOR = 6;
  public static final int ATT_Type_WHILE_SCREEN_ID = 7;
  public static final int ATT_Type_WHILE_DYNAMIC_STRING = 8;

  private Conditions_Element m_Conditions;

  static {
  try {
    m_contentGetMethods.addElement( Wait_Element.class.getMethod("getConditions") );
    } catch( Exception e ) {}
  }
  public int getType(){
    return m_Type;
  }
  public void setType(int Type){
    m_Type = Type;
  }

  public void setConditions(Conditions_Element Conditions) {
      m_Conditions=Conditions;
  }
  public Conditions_Element getConditions() {
      return m_Conditions;
  }

  /**
   * Creates an empty child only when none exists and otherwise returns the existing one.
   * setConditionAt, insertConditionAt and addCondition all go through here, so writing a condition
   * to a Wait without a child first creates that child.
   */
  public Conditions_Element addConditions() {
    if (getConditions()==null)
      setConditions(new Conditions_Element());
    return m_Conditions;

  }

    public java.util.Enumeration getCondition_List() {
	    Conditions_Element Conditions=getConditions();
	    if (Conditions==null)
	      return new java.util.Vector().elements();
	    else
	      return Conditions.getCondition_List();
    }

    /**
     * Returns null when there is no child. Otherwise index handling is left entirely to
     * Conditions_Element.
     */
    public Condition_Element getConditionAt(int ___internalIndex) {
	    Conditions_Element Conditions=getConditions();
	    if (Conditions==null) {
          return null;
	    } else {
          return Conditions.getConditionAt(___internalIndex);
	    }
    }

    /**
     * Does nothing without a child. Removing entries never removes the child itself, so an emptied
     * Conditions_Element stays attached and is still written.
     */
    public void removeConditionAt(int ___internalIndex) {
	    Conditions_Element Conditions=getConditions();
	    if (Conditions!=null) {
          Conditions.removeConditionAt(___internalIndex);
	    }
    }

    public void removeAllCondition() {
	    Conditions_Element Conditions=getConditions();
	    if (Conditions!=null) {
          Conditions.removeAllCondition();
	    }
    }

    public void setConditionAt(int ___internalIndex,Condition_Element Condition_arg) {
          addConditions().setConditionAt(___internalIndex, Condition_arg);
    }

    public void insertConditionAt(int ___internalIndex,Condition_Element Condition_arg) {
          addConditions().insertConditionAt(___internalIndex, Condition_arg);
    }

    /**
     * Returns whatever Conditions_Element.addCondition returns, after creating the child if
     * needed.
     */
    public int addCondition(Condition_Element Condition_arg) {
	    return addConditions().addCondition(Condition_arg);
    }

    /**
     * Reports 0 without a child rather than creating one, so counting never changes the element's
     * serialized form.
     */
    public int getConditionCount() {
	    Conditions_Element Conditions=getConditions();
	    if (Conditions==null)
	      return 0;
	    else
	      return Conditions.getConditionCount();
    }


  public String ___get_XmlElementName() {
    return m__classname;
  }

  public java.util.Enumeration ___getContentGetMethods(){
      return m_contentGetMethods.elements();
  }

    
}
