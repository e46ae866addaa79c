/*
 * Holds an ordered list of Procedure_Element children and exposes it to an XML data-binding
 * framework. Callers add, remove and look up children by position or by a linear scan that matches
 * one field of each child, such as Id, Name, Guid, InvokedObject and HostService fields. Each
 * lookup family has an index finder, and the matching get and remove methods reuse it. copyInto
 * and clone copy the list into another instance, and deep copies clone each child. Serialization
 * writes and reads the list as repeated "Procedure" children, and a static block registers the
 * list getter by reflection as the content accessor reported to the framework.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Element class of type 'Procedures'
 */
public class Procedures_Element extends GXXmlbindAbstractElement implements GXICopyable
{
  /**
   * Fixed version number for Java serialization; changing it stops previously serialized instances
   * of this class from being read back.
   */
  private static final long serialVersionUID = 42L;

  // ---- Constructors -------------------------------------------
  /**
   * Default constructor
   */
  public Procedures_Element()
  {
    // The list field initializer runs after this call, so a default instance starts with an empty,
    // non-null list.
    super();
  }

  /**
   * INTERNAL 
   * Only used by quality assurance software.
   * Causes an IllegalArgumentException to be raised if isTest does
   * not indicate that we are in a test context.
   */
  public Procedures_Element(boolean isTest)
  {
    super();
    // Guard that throws unless the caller passes true, so this random-content constructor cannot
    // be used by accident outside tests.
    if (isTest == false) throw new IllegalArgumentException("Called debug ctor not in test context!");
    GXRandom oRand = GXRandom.instance();
    boolean bCreate = false;
    bCreate = oRand.nextBoolean();
    // When the random boolean is false the instance keeps its empty list, so test objects with no
    // children are produced too.
    if (bCreate == false) return;
    // The added one keeps the child count above whatever nextInt(4) returns, so this branch never
    // skips the loop when that call returns zero.
    int num = oRand.nextInt(4) + 1;

    for (int i=0; i<num; i++)
    {
      // Each child is built with its own test constructor, so the nested content is random as
      // well.
      addProcedure(new Procedure_Element(true));
    }
  }

  /**
   * Implementation of the GXICopyable interface.
   */   
  public void copyInto(Object obj)
  {
    // obj is expected to be of type Procedures_Element!
    Procedures_Element out = (Procedures_Element)obj;
    // The target is cleared first so it ends up holding only copies of this list rather than
    // appending to its old entries; an obj that is not a Procedures_Element makes the cast throw
    // ClassCastException.
    out.removeAllProcedure();
    // With a null list the target is simply left empty.
    if (m_Procedure_List != null)
    {
      Enumeration Procedure = m_Procedure_List.elements();
      while (Procedure.hasMoreElements())
      {
        Procedure_Element curr = (Procedure_Element)Procedure.nextElement();
        // Null entries are skipped, so the copy can be shorter than the source; for example [a,
        // null, b] copies to two children.
        if (curr != null)
        {
          // copyInto always deep-clones each child, unlike clone(false), so the target never
          // shares child objects with this instance.
          out.addProcedure(curr.clone(true));
        }
      }
    }
  }

  /**
   * Clone this object if 'bDeep' is 'true',
   * otherwise copy a "shallow" copy: References to contained non-primitive types
   * are copied, not contents.
   */
  public Procedures_Element clone(boolean bDeep)
  {
    // The result has its own new Vector in both modes; only the children differ between deep and
    // shallow copies.
    Procedures_Element out = new Procedures_Element();
    if (m_Procedure_List != null)
    {
      Enumeration Procedure = m_Procedure_List.elements();
      while (Procedure.hasMoreElements())
      {
        Procedure_Element curr = (Procedure_Element)Procedure.nextElement();
        if (curr != null)
        {
          // Deep mode gives each child its own clone; shallow mode adds the same child objects, so
          // a change made to a child through either parent shows up in both.
          if (bDeep == true) out.addProcedure(curr.clone(true));
          else out.addProcedure(curr);
        }
      }
    }
    return out;
  }

  // ---- (De)-Serialization support methods ---------------------
  /**
   * Default write operation. Write all data elements as children.
   */
  public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
  {
  	// Each entry of the list is written as a child element named "Procedure", in list order.
  	serializationHandler.writeChildrenVector("Procedure", m_Procedure_List);
  }

  /**
   * Default read operation. Read all children as data elements.
   */
  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
  {
    // The list is replaced outright by what the handler returns, so any children present before
    // reading are discarded.
    m_Procedure_List = deserializationHandler.readChildrenVector("Procedure", Procedure_Element.class);
  }

  /**
   * Returns the contents of this object for debugging purposes
   */
  public String toString(int level)
  {
    StringBuffer stringBuf = new StringBuffer();
    int i = 0;
    // One tab is added per nesting level; level 2 gives two leading tabs before "Procedures".
    for (i=0; i<level; i++) stringBuf.append("	");
    stringBuf.append("Procedures" + "\n");
    // Children are rendered one level deeper than this header, so their lines indent one tab
    // further.
    level++;
    {
      Enumeration elements = m_Procedure_List.elements();
      while (elements.hasMoreElements())
      {
        // Each entry must implement GXXmlbindIElement for this cast to succeed; the child then
        // formats itself at the deeper level.
        GXXmlbindIElement el = (GXXmlbindIElement)elements.nextElement();
        stringBuf.append(el.toString(level));
      }    
    }
    return stringBuf.toString();
  }  

  // ---- Attributes ---------------------------------------------
  // Array containing all 'repeatable' member variables
  private Vector m_Procedure_List = new Vector(); 


  // ---- Static methods and variables ---------------------------
  /**
   * The name of this class as the target expects it
   */
  private static String m__classname = "Procedures";

  /**
   * Vector of methods (method objects) that access content
   */   
  private static Vector m_contentGetMethods = new Vector();

  /**
   * Runs once when the class loads. It looks up the public no-argument getProcedure_List method by
   * reflection and stores it for ___getContentGetMethods. If the lookup throws, the exception is
   * swallowed and the vector stays empty.
   */
  static 
  {
    try
    {
      m_contentGetMethods.addElement(Procedures_Element.class.getMethod("getProcedure_List", new Class[] {} ));
    }
    catch(Exception e)
    {
      // ignore
    }
  }

  public Enumeration getProcedure_List()
  {
    // Vector.elements reads the live Vector rather than a copy, so changes made while the
    // enumeration is in use affect what it returns.
    return m_Procedure_List.elements();
  }

  public Procedure_Element  getProcedureAt(int index)
  {
    // Throws ArrayIndexOutOfBoundsException unless index is between 0 and size minus 1.
    return (Procedure_Element )m_Procedure_List.elementAt(index);
  }

  public void removeProcedureAt(int index)
  {
    // Elements after the index shift down by one, so indices obtained earlier for them become
    // stale.
    m_Procedure_List.removeElementAt(index);
  }

  public void removeAllProcedure()
  {
    m_Procedure_List.removeAllElements();
  }

  public void setProcedureAt(int index, Procedure_Element Procedure)
  {
    // Replaces an existing entry only; index must already be within 0 to size minus 1, so this
    // cannot grow the list.
    m_Procedure_List.setElementAt(Procedure, index);
  }

  public void insertProcedureAt(int index, Procedure_Element Procedure)
  {
    // Index may equal the current size, which appends; elements at or after index shift up by one.
    m_Procedure_List.insertElementAt(Procedure, index);
  }

  public int addProcedure(Procedure_Element Procedure)
  {
    m_Procedure_List.addElement(Procedure);
    // Returns the new count, not the position; adding to a list of 2 returns 3, so the new child's
    // index is the result minus 1.
    return getProcedureCount();
  }

  public int getProcedureCount()
  {
    return m_Procedure_List.size();
  }

  // Generated methods for Id

  public Procedure_Element getProcedureById(int value)
  {
    // Delegates the scan to the index finder and maps its -1 result to null.
    int idx = getIndexOfProcedureById(value);
    if (idx >= 0 )
    {
      return getProcedureAt(idx);
    }
    return null;
  }

  public int getIndexOfProcedureById(int value)
  {
    // idx starts at -1 and is incremented before each comparison, so it always equals the position
    // of the element just read; the first element gives 0.
    int idx = -1;
    Enumeration elements;
    elements = getProcedure_List();
    while (elements.hasMoreElements())
    {
      idx++;
      Procedure_Element el = (Procedure_Element )elements.nextElement();
      // The scan stops at the first match, so later children with the same Id are never returned
      // by this family of methods.
      if (el.getId() == value)
      {
        return idx;
      }
    }
    // Reached when nothing matches, including an empty list.
    return -1;
  }

  public void removeProcedureById(int value)
  {
    int idx = getIndexOfProcedureById(value);
    if (idx >= 0 )
    {
      // Only the first matching child is removed; further duplicates stay in the list.
      removeProcedureAt(idx);
    }
  }


  // Generated methods for Name

  public Procedure_Element getProcedureByName(String value)
  {
    int idx = getIndexOfProcedureByName(value);
    if (idx >= 0 )
    {
      return getProcedureAt(idx);
    }
    return null;
  }

  public int getIndexOfProcedureByName(String value)
  {
    int idx = -1;
    Enumeration elements;
    elements = getProcedure_List();
    while (elements.hasMoreElements())
    {
      idx++;
      Procedure_Element el = (Procedure_Element )elements.nextElement();
      // Calls equals on the child's name, so a child with a null name throws NullPointerException,
      // while a null argument simply never matches.
      if (el.getName().equals(value))
      {
        return idx;
      }
    }
    return -1;
  }

  public void removeProcedureByName(String value)
  {
    int idx = getIndexOfProcedureByName(value);
    if (idx >= 0 )
    {
      removeProcedureAt(idx);
    }
  }


  // Generated methods for Name IgnoreCase

  public Procedure_Element getProcedureByNameIgnoreCase(String value)
  {
    int idx = getIndexOfProcedureByNameIgnoreCase(value);
    if (idx >= 0 )
    {
      return getProcedureAt(idx);
    }
    return null;
  }

  public int getIndexOfProcedureByNameIgnoreCase(String value)
  {
    int idx = -1;
    Enumeration elements;
    elements = getProcedure_List();
    while (elements.hasMoreElements())
    {
      idx++;
      Procedure_Element el = (Procedure_Element )elements.nextElement();
      // equalsIgnoreCase returns false for a null argument; "Main" and "MAIN" match here but not
      // in the exact-case finder.
      if (el.getName().equalsIgnoreCase(value))
      {
        return idx;
      }
    }
    return -1;
  }

  public void removeProcedureByNameIgnoreCase(String value)
  {
    int idx = getIndexOfProcedureByNameIgnoreCase(value);
    if (idx >= 0 )
    {
      removeProcedureAt(idx);
    }
  }


  // Generated methods for Guid

  public Procedure_Element getProcedureByGuid(String value)
  {
    int idx = getIndexOfProcedureByGuid(value);
    if (idx >= 0 )
    {
      return getProcedureAt(idx);
    }
    return null;
  }

  public int getIndexOfProcedureByGuid(String value)
  {
    int idx = -1;
    Enumeration elements;
    elements = getProcedure_List();
    while (elements.hasMoreElements())
    {
      idx++;
      Procedure_Element el = (Procedure_Element )elements.nextElement();
      // Exact comparison, so Guids differing only in letter case do not match; the IgnoreCase
      // variant below accepts them.
      if (el.getGuid().equals(value))
      {
        return idx;
      }
    }
    return -1;
  }

  public void removeProcedureByGuid(String value)
  {
    int idx = getIndexOfProcedureByGuid(value);
    if (idx >= 0 )
    {
      removeProcedureAt(idx);
    }
  }


  // Generated methods for Guid IgnoreCase

  public Procedure_Element getProcedureByGuidIgnoreCase(String value)
  {
    int idx = getIndexOfProcedureByGuidIgnoreCase(value);
    if (idx >= 0 )
    {
      return getProcedureAt(idx);
    }
    return null;
  }

  public int getIndexOfProcedureByGuidIgnoreCase(String value)
  {
    int idx = -1;
    Enumeration elements;
    elements = getProcedure_List();
    while (elements.hasMoreElements())
    {
      idx++;
      Procedure_Element el = (Procedure_Element )elements.nextElement();
      // The first child whose Guid equals the argument ignoring case wins, even if a later child
      // matches the exact case.
      if (el.getGuid().equalsIgnoreCase(value))
      {
        return idx;
      }
    }
    return -1;
  }

  public void removeProcedureByGuidIgnoreCase(String value)
  {
    int idx = getIndexOfProcedureByGuidIgnoreCase(value);
    if (idx >= 0 )
    {
      removeProcedureAt(idx);
    }
  }


  // Generated methods for InvokedObjectId

  public Procedure_Element getProcedureByInvokedObjectId(int value)
  {
    int idx = getIndexOfProcedureByInvokedObjectId(value);
    if (idx >= 0 )
    {
      return getProcedureAt(idx);
    }
    return null;
  }

  public int getIndexOfProcedureByInvokedObjectId(int value)
  {
    int idx = -1;
    Enumeration elements;
    elements = getProcedure_List();
    while (elements.hasMoreElements())
    {
      idx++;
      Procedure_Element el = (Procedure_Element )elements.nextElement();
      // Primitive comparison on the invoked object id, with the same first-match rule as the Id
      // finder.
      if (el.getInvokedObjectId() == value)
      {
        return idx;
      }
    }
    return -1;
  }

  public void removeProcedureByInvokedObjectId(int value)
  {
    int idx = getIndexOfProcedureByInvokedObjectId(value);
    if (idx >= 0 )
    {
      removeProcedureAt(idx);
    }
  }


  // Generated methods for InvokedObjectName

  public Procedure_Element getProcedureByInvokedObjectName(String value)
  {
    int idx = getIndexOfProcedureByInvokedObjectName(value);
    if (idx >= 0 )
    {
      return getProcedureAt(idx);
    }
    return null;
  }

  public int getIndexOfProcedureByInvokedObjectName(String value)
  {
    int idx = -1;
    Enumeration elements;
    elements = getProcedure_List();
    while (elements.hasMoreElements())
    {
      idx++;
      Procedure_Element el = (Procedure_Element )elements.nextElement();
      // Compared with equals on the child's value, so the child's invoked object name must be
      // non-null for the scan to pass it.
      if (el.getInvokedObjectName().equals(value))
      {
        return idx;
      }
    }
    return -1;
  }

  public void removeProcedureByInvokedObjectName(String value)
  {
    int idx = getIndexOfProcedureByInvokedObjectName(value);
    if (idx >= 0 )
    {
      removeProcedureAt(idx);
    }
  }


  // Generated methods for InvokedObjectName IgnoreCase

  public Procedure_Element getProcedureByInvokedObjectNameIgnoreCase(String value)
  {
    int idx = getIndexOfProcedureByInvokedObjectNameIgnoreCase(value);
    if (idx >= 0 )
    {
      return getProcedureAt(idx);
    }
    return null;
  }

  public int getIndexOfProcedureByInvokedObjectNameIgnoreCase(String value)
  {
    int idx = -1;
    Enumeration elements;
    elements = getProcedure_List();
    while (elements.hasMoreElements())
    {
      idx++;
      Procedure_Element el = (Procedure_Element )elements.nextElement();
      // Case-insensitive twin of the exact finder above; both return the same index when the first
      // match has identical case.
      if (el.getInvokedObjectName().equalsIgnoreCase(value))
      {
        return idx;
      }
    }
    return -1;
  }

  public void removeProcedureByInvokedObjectNameIgnoreCase(String value)
  {
    int idx = getIndexOfProcedureByInvokedObjectNameIgnoreCase(value);
    if (idx >= 0 )
    {
      removeProcedureAt(idx);
    }
  }


  // Generated methods for InvokedObjectGuid

  public Procedure_Element getProcedureByInvokedObjectGuid(String value)
  {
    int idx = getIndexOfProcedureByInvokedObjectGuid(value);
    if (idx >= 0 )
    {
      return getProcedureAt(idx);
    }
    return null;
  }

  public int getIndexOfProcedureByInvokedObjectGuid(String value)
  {
    int idx = -1;
    Enumeration elements;
    elements = getProcedure_List();
    while (elements.hasMoreElements())
    {
      idx++;
      Procedure_Element el = (Procedure_Element )elements.nextElement();
      // Exact-case match on the invoked object Guid, stopping at the first hit.
      if (el.getInvokedObjectGuid().equals(value))
      {
        return idx;
      }
    }
    return -1;
  }

  public void removeProcedureByInvokedObjectGuid(String value)
  {
    int idx = getIndexOfProcedureByInvokedObjectGuid(value);
    if (idx >= 0 )
    {
      removeProcedureAt(idx);
    }
  }


  // Generated methods for InvokedObjectGuid IgnoreCase

  public Procedure_Element getProcedureByInvokedObjectGuidIgnoreCase(String value)
  {
    int idx = getIndexOfProcedureByInvokedObjectGuidIgnoreCase(value);
    if (idx >= 0 )
    {
      return getProcedureAt(idx);
    }
    return null;
  }

  public int getIndexOfProcedureByInvokedObjectGuidIgnoreCase(String value)
  {
    int idx = -1;
    Enumeration elements;
    elements = getProcedure_List();
    while (elements.hasMoreElements())
    {
      idx++;
      Procedure_Element el = (Procedure_Element )elements.nextElement();
      // Same scan as above but ignoring letter case.
      if (el.getInvokedObjectGuid().equalsIgnoreCase(value))
      {
        return idx;
      }
    }
    return -1;
  }

  public void removeProcedureByInvokedObjectGuidIgnoreCase(String value)
  {
    int idx = getIndexOfProcedureByInvokedObjectGuidIgnoreCase(value);
    if (idx >= 0 )
    {
      removeProcedureAt(idx);
    }
  }


  // Generated methods for HostServiceId

  public Procedure_Element getProcedureByHostServiceId(int value)
  {
    int idx = getIndexOfProcedureByHostServiceId(value);
    if (idx >= 0 )
    {
      return getProcedureAt(idx);
    }
    return null;
  }

  public int getIndexOfProcedureByHostServiceId(int value)
  {
    int idx = -1;
    Enumeration elements;
    elements = getProcedure_List();
    while (elements.hasMoreElements())
    {
      idx++;
      Procedure_Element el = (Procedure_Element )elements.nextElement();
      // Primitive comparison on the host service id; the first matching position is returned.
      if (el.getHostServiceId() == value)
      {
        return idx;
      }
    }
    return -1;
  }

  public void removeProcedureByHostServiceId(int value)
  {
    int idx = getIndexOfProcedureByHostServiceId(value);
    if (idx >= 0 )
    {
      removeProcedureAt(idx);
    }
  }


  // Generated methods for HostServiceName

  public Procedure_Element getProcedureByHostServiceName(String value)
  {
    int idx = getIndexOfProcedureByHostServiceName(value);
    if (idx >= 0 )
    {
      return getProcedureAt(idx);
    }
    return null;
  }

  public int getIndexOfProcedureByHostServiceName(String value)
  {
    int idx = -1;
    Enumeration elements;
    elements = getProcedure_List();
    while (elements.hasMoreElements())
    {
      idx++;
      Procedure_Element el = (Procedure_Element )elements.nextElement();
      // Exact match on the host service name, called on the child's value, so that value must be
      // non-null.
      if (el.getHostServiceName().equals(value))
      {
        return idx;
      }
    }
    return -1;
  }

  public void removeProcedureByHostServiceName(String value)
  {
    int idx = getIndexOfProcedureByHostServiceName(value);
    if (idx >= 0 )
    {
      removeProcedureAt(idx);
    }
  }


  // Generated methods for HostServiceName IgnoreCase

  public Procedure_Element getProcedureByHostServiceNameIgnoreCase(String value)
  {
    int idx = getIndexOfProcedureByHostServiceNameIgnoreCase(value);
    if (idx >= 0 )
    {
      return getProcedureAt(idx);
    }
    return null;
  }

  public int getIndexOfProcedureByHostServiceNameIgnoreCase(String value)
  {
    int idx = -1;
    Enumeration elements;
    elements = getProcedure_List();
    while (elements.hasMoreElements())
    {
      idx++;
      Procedure_Element el = (Procedure_Element )elements.nextElement();
      // Case-insensitive comparison of the host service name, with first-match semantics.
      if (el.getHostServiceName().equalsIgnoreCase(value))
      {
        return idx;
      }
    }
    return -1;
  }

  public void removeProcedureByHostServiceNameIgnoreCase(String value)
  {
    int idx = getIndexOfProcedureByHostServiceNameIgnoreCase(value);
    if (idx >= 0 )
    {
      removeProcedureAt(idx);
    }
  }


  // Generated methods for HostServiceGuid

  public Procedure_Element getProcedureByHostServiceGuid(String value)
  {
    int idx = getIndexOfProcedureByHostServiceGuid(value);
    if (idx >= 0 )
    {
      return getProcedureAt(idx);
    }
    return null;
  }

  public int getIndexOfProcedureByHostServiceGuid(String value)
  {
    int idx = -1;
    Enumeration elements;
    elements = getProcedure_List();
    while (elements.hasMoreElements())
    {
      idx++;
      Procedure_Element el = (Procedure_Element )elements.nextElement();
      // Exact-case comparison of the host service Guid.
      if (el.getHostServiceGuid().equals(value))
      {
        return idx;
      }
    }
    return -1;
  }

  public void removeProcedureByHostServiceGuid(String value)
  {
    int idx = getIndexOfProcedureByHostServiceGuid(value);
    if (idx >= 0 )
    {
      removeProcedureAt(idx);
    }
  }


  // Generated methods for HostServiceGuid IgnoreCase

  public Procedure_Element getProcedureByHostServiceGuidIgnoreCase(String value)
  {
    int idx = getIndexOfProcedureByHostServiceGuidIgnoreCase(value);
    if (idx >= 0 )
    {
      return getProcedureAt(idx);
    }
    return null;
  }

  public int getIndexOfProcedureByHostServiceGuidIgnoreCase(String value)
  {
    int idx = -1;
    Enumeration elements;
    elements = getProcedure_List();
    while (elements.hasMoreElements())
    {
      idx++;
      Procedure_Element el = (Procedure_Element )elements.nextElement();
      // Same scan ignoring case; the remove method below relies on this index.
      if (el.getHostServiceGuid().equalsIgnoreCase(value))
      {
        return idx;
      }
    }
    return -1;
  }

  public void removeProcedureByHostServiceGuidIgnoreCase(String value)
  {
    int idx = getIndexOfProcedureByHostServiceGuidIgnoreCase(value);
    if (idx >= 0 )
    {
      // Removal goes through removeProcedureAt, so later children shift down by one.
      removeProcedureAt(idx);
    }
  }


  // Implementation of abstract methods from GXXmlbindIElement
  public String ___get_XmlElementName()
  {
    // Returns "Procedures", the element name under which the framework reads and writes this
    // object.
    return m__classname;
  }
  
  public Enumeration ___getContentGetMethods()
  {
    // Yields the reflected getters gathered by the static block; it is empty if that lookup
    // failed.
    return m_contentGetMethods.elements();
  }
}
