/*
 * Holds an ordered list of HostKey_Element children and gives it the same four forms its children
 * have: XML through the handler's children-vector calls, a binary Externalizable stream, an
 * indented text dump, and shallow or deep copies. Each instance owns its Vector. The indexed
 * accessors change it in place, and the XML and stream readers replace it wholesale. A static
 * block records the list getter by reflection so ___getContentGetMethods can report it.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.Externalizable;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class HostKeys_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements Externalizable
{
  private static final long serialVersionUID = 1L;
  private static String m__classname = "HostKeys";
  private static Vector m_contentGetMethods = new Vector();
  static
  {
    // If the reflective lookup throws, the exception is swallowed and the shared vector stays
    // empty, so ___getContentGetMethods then returns no methods.
    try
    {
      m_contentGetMethods.addElement( HostKeys_Element.class.getMethod( "getHostKey_List" ) );
      ;    }
    catch( Exception ignore ){}
  }
  /**
   * Default ctor.
   */
  public HostKeys_Element()
  {
  }

  /**
   * Randomize data members.
   */
  public HostKeys_Element( boolean isTest )
  {
    if( !isTest ) {throw new IllegalArgumentException( "Called debug ctor not in test context!" );}

    GXRandom randomizer = GXRandom.instance();

    // When this coin flip is false the list stays empty; otherwise it gets between one and four
    // children, each built with the randomizing constructor.
    if( randomizer.nextBoolean() ){
    int count = randomizer.nextInt( 4 ) + 1; // at least 1
    for( int i = 0; i < count; i++ )
    {
      addHostKey( new HostKey_Element(  true  ) );
    }
   }
  }

  public boolean equals( Object other )
  {
    if( !( other instanceof HostKeys_Element ) ) {return false;}

    HostKeys_Element otherElement = ( HostKeys_Element )other;

    // Check Vector lenghts.
    if( m_HostKey_List.size() != otherElement.m_HostKey_List.size() ) {return false;}

    // Enumerate via both vectors and check that the list contents are equal.
    Enumeration elementsEnumeration = m_HostKey_List.elements();
    Enumeration otherElementsEnumeration = otherElement.m_HostKey_List.elements();

    // The size check above means both enumerations run out together, so nextElement on the other
    // list cannot overrun. Order matters, so the same keys in a different order compare unequal.
    while( elementsEnumeration.hasMoreElements() )
    {
      if( !( elementsEnumeration.nextElement().equals( otherElementsEnumeration.nextElement() ) ) ) {return false;}
    }
    return true;
  }

  /**
   * Null entries are skipped, so a list holding a null gives a shorter copy. With isDeep true each
   * child is cloned. With false the copy holds the same HostKey_Element objects, so a change made
   * through either container shows in both.
   */
  public HostKeys_Element clone( boolean isDeep )
  {
    HostKeys_Element out =  new HostKeys_Element();
    if( m_HostKey_List != null )
    {
      Enumeration HostKey = m_HostKey_List.elements();
      while( HostKey.hasMoreElements() )
      {
        HostKey_Element curr = ( HostKey_Element )HostKey.nextElement();
        if( curr != null )
        {
          if( isDeep )
          {
            out.addHostKey( curr.clone( true ) );
          }
          else
          {
            out.addHostKey( curr );
          }
        }
      }
    }
    return out;
  }

  /**
   * Write element data members to the supplied serialization handler.
   */
  public void writeObjectData( GXISerializationHandler serializationHandler ) throws IOException
  {
    // Writes each child under the "HostKey" tag; readObjectData reads them back as HostKey_Element
    // under the same tag.
    serializationHandler.writeChildrenVector( "HostKey", m_HostKey_List );

  }

  /**
   * Serialization implementation.
   */
  public void writeExternal(java.io.ObjectOutput outStream)
            throws java.io.IOException
  {
    safeWriteElementList(outStream, m_HostKey_List);

  }

  /**
   * Maps xml data configured for this object during generation phase to a recognizable one.
   * return value: String of the xml tag assoc to this.
   */
  public String ___get_XmlElementName()
  {
    return m__classname;
  }

  /**
   * Read element data members as supplied in the serialization handler.
   */
  public void readObjectData( GXIDeserializationHandler deserializationHandler ) throws IOException
  {
    // Replaces the whole list with the one the handler builds, dropping any children held before.
    m_HostKey_List = deserializationHandler.readChildrenVector( "HostKey", com.norsaro.applinx.common.message.session.response_element.HostKey_Element.class );
  }

  /**
   * De-serialization implementation.
   */
  public void readExternal(java.io.ObjectInput inStream)
            throws java.io.IOException, java.lang.ClassNotFoundException
  {
    m_HostKey_List = safeReadElementList(inStream, com.norsaro.applinx.common.message.session.response_element.HostKey_Element.class);
  }

  public Enumeration ___getContentGetMethods()
  {
    return m_contentGetMethods.elements();
  }

  /**
   * Prints the HostKeys header at depth tabs, then has each child print itself at depth plus one.
   * For depth 0 with one child the output is HostKeys, then a tab plus HostKey, then its
   * attributes at two tabs.
   */
  public String toString( int depth )
  {
    StringBuffer stringBuf = new StringBuffer();

    for( int i = 0; i < depth; i++ )
    {
      stringBuf.append( "	" );
    }
    stringBuf.append( "HostKeys" );stringBuf.append( "\n" );
    depth++;
    Enumeration elementsEnumeration=null;
    GXXmlbindIElement innerElement;
  
    elementsEnumeration=m_HostKey_List.elements();
    while( elementsEnumeration.hasMoreElements() )
    {
      innerElement = ( GXXmlbindIElement )elementsEnumeration.nextElement();
      stringBuf.append( innerElement.toString( depth ) );
    }
 
    return stringBuf.toString();
  }

  // Code for HostKey list.
  private Vector m_HostKey_List = new Vector();

  /**
   * Enumerates the live vector, not a copy, so later changes to the list can show through.
   */
  public Enumeration getHostKey_List()
  {
    return m_HostKey_List.elements();
  }

  /**
   * Indexes follow Vector rules: any index outside 0 to size minus 1 throws
   * ArrayIndexOutOfBoundsException.
   */
  public HostKey_Element getHostKeyAt( int index )
  {
    return ( HostKey_Element )m_HostKey_List.elementAt( index );
  }

  public void removeHostKeyAt( int index )
  {
    m_HostKey_List.removeElementAt( index );
  }
  
  public void removeAllHostKey()
  {
    m_HostKey_List.removeAllElements();
  }

  public void setHostKeyAt( int index, HostKey_Element HostKey )
  {
    m_HostKey_List.setElementAt( HostKey, index );
  }

  /**
   * Accepts an index equal to the current size, which appends; children at or after the index
   * shift up by one.
   */
  public void insertHostKeyAt( int index, HostKey_Element HostKey )
  {
    m_HostKey_List.insertElementAt( HostKey, index );
  }

  /**
   * Returns the new size, for example 3 after adding to a list of 2.
   */
  public int  addHostKey( HostKey_Element HostKey )
  {
    m_HostKey_List.addElement( HostKey );
    return getHostKeyCount();
  }

  public int getHostKeyCount()
  {
    return m_HostKey_List.size();
  }
}
