/*
 * Holds one optional Core_Element child and exposes the core's fields as its own properties. It
 * writes and reads that child under the name "Core" through the xmldatabind handlers. It copies
 * the child deeply or shallowly on request. The property accessors all go through addCore, so any
 * read or write first makes sure a core exists.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ParentCore_Element extends GXXmlbindAbstractElement implements GXICopyable
{
  private static final long serialVersionUID = 12L;

  private static String m__classname = "ParentCore";

  public ParentCore_Element()
  {
  }

  /**
   * Test-only constructor that throws unless isTest is true. On a random boolean it fills the core
   * with a randomly built test Core_Element, otherwise it leaves the core null.
   */
  public ParentCore_Element( boolean isTest)
  {
    if (!isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }
    GXRandom randomizer = GXRandom.instance();
    if (randomizer.nextBoolean()) {
      m_Core = new Core_Element(true);
    }
  }

  /**
   * The core is always deep-cloned into target, and target's core is set to null when this one has
   * none, so target's previous core is replaced either way.
   */
  public void copyInto(Object target)
  {
    ParentCore_Element out = (ParentCore_Element)target;

    if( m_Core != null) {
      out.setCore( m_Core.clone(true));
    }
    else {
      out.setCore(null);
    }
  }

  public ParentCore_Element clone( boolean isDeep)
  {
    ParentCore_Element out = new ParentCore_Element();

    // A deep clone copies the core only when present, since a new instance starts null. A shallow
    // clone shares the same Core_Element, so edits through either object show in both.
    if( isDeep) {
      if(m_Core != null) {
        out.setCore( m_Core.clone(true));
      }
    }
    else {
      out.setCore( m_Core);
    }

    return out;
  }

  public void writeObjectData( GXISerializationHandler serializationHandler) throws IOException
  {
    serializationHandler.writeChildObject( "Core", m_Core);
  }

  public void readObjectData( GXIDeserializationHandler deserializationHandler) throws IOException
  {
    m_Core = (Core_Element)deserializationHandler.readChildObject("Core", Core_Element.class);
  }

  public String toString( int depth)
  {
    StringBuffer stringBuf = new StringBuffer();
    for( int i=0; i<depth; i++) stringBuf.append( "\t");
    stringBuf.append( "ParentCore\n");

    // The child is printed one tab deeper: depth 1 gives "\tParentCore\n", then the core at depth
    // 2.
    depth++;

    if( getCore() != null) {
      stringBuf.append( getCore().toString(depth));
    }

    return stringBuf.toString();
  }

  private Core_Element m_Core;
  private static Vector m_contentGetMethods = new Vector();
  static {
    try
    {
      // The getCore method found here is what ___getContentGetMethods enumerates.
      m_contentGetMethods.addElement( ParentCore_Element.class.getMethod( "getCore"));
    }
    catch( Exception e) {
    }
  }

  public void setCore( Core_Element Core) { m_Core = Core; }
  public Core_Element getCore() { return m_Core; }
  /**
   * Every delegating getter below calls this, so even reading Id or Name on an empty element
   * attaches a new core, which writeObjectData will then write.
   */
  public Core_Element addCore() { if( getCore() == null) { setCore( new Core_Element());} return m_Core; }

  public void setId( int Id) { addCore().setId( Id); }
  public int getId() { return addCore().getId(); }

  public void setName( String Name) { addCore().setName( Name); }
  public String getName() { return addCore().getName(); }

  public void setType( int Type) { addCore().setType( Type); }
  public int getType() { return addCore().getType(); }

  public void setParentIndex( int ParentIndex) { addCore().setParentIndex( ParentIndex); }
  public int getParentIndex() { return addCore().getParentIndex(); }

  public void setGuid( String Guid) { addCore().setGuid( Guid); }
  public String getGuid() { return addCore().getGuid(); }

  public void setParentGuid( String ParentGuid) { addCore().setParentGuid( ParentGuid); }
  public String getParentGuid() { return addCore().getParentGuid(); }

  public void setVisibility( int Visibility) { addCore().setVisibility( Visibility); }
  public int getVisibility() { return addCore().getVisibility(); }

  public String ___get_XmlElementName() { return m__classname; }
  public Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); }
}
