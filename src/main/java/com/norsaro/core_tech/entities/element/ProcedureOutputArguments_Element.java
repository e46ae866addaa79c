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

public class ProcedureOutputArguments_Element
extends GXXmlbindAbstractElement
implements GXICopyable
{
  private static final long serialVersionUID = 12L;
  private static String m__classname = "ProcedureOutputArguments";
  /**
   * Shared by every instance and filled once in the static block; ___getContentGetMethods
   * enumerates it.
   */
  private static Vector m_contentGetMethods = new Vector();
  /**
   * Creates an empty ProcedureOutputArguments_Element
   */
  public ProcedureOutputArguments_Element ()
  {
  }

  /**
   * Creates an ProcedureOutputArguments_Element with demo values
   */
  public ProcedureOutputArguments_Element (boolean isTest)
  {
    // The demo constructor is only meant for tests and refuses to run with false, so random data
    // cannot be built by accident.
    if (!isTest)
      throw new IllegalArgumentException ("Called debug ctor not in test context!");

    GXRandom randomizer = GXRandom.instance();

    // Generate sampled subobjects
    if (randomizer.nextBoolean()) {
      // nextInt(4)+1 gives between 1 and 4 sample arguments, e.g. nextInt returning 3 adds 4; when
      // nextBoolean is false the list stays empty.
      int count = randomizer.nextInt(4) + 1;
      int i = 0;
      while (i++ < count) {
        addProcedureArgument(new ProcedureArgument_Element(true));
      } // while
    } // if

  }

  public void copyInto(Object target) {
    ProcedureOutputArguments_Element out = (ProcedureOutputArguments_Element)target;

    // Objects
    out.removeAllProcedureArgument();
    if (m_ProcedureArgument_List != null) {
      Enumeration ProcedureArgument = m_ProcedureArgument_List.elements();
      ProcedureArgument_Element curr;
      while (ProcedureArgument.hasMoreElements()) {
        curr = (ProcedureArgument_Element) ProcedureArgument.nextElement();
        if (curr != null) {
          // Children are always deep-cloned here, unlike clone(false), so the target never shares
          // ProcedureArgument_Element instances with this object.
          out.addProcedureArgument(curr.clone(true));
        } // if
      } // while
    } // if

  }

  /**
   * Builds a fresh element and copies the child list in order, skipping null entries; with isDeep
   * each child is cloned deeply, otherwise the children are shared.
   */
  public ProcedureOutputArguments_Element clone(boolean isDeep) {
    ProcedureOutputArguments_Element out = new ProcedureOutputArguments_Element();

    // Objects
    if (m_ProcedureArgument_List != null) {
      Enumeration ProcedureArgument = m_ProcedureArgument_List.elements();
      ProcedureArgument_Element curr;
      while (ProcedureArgument.hasMoreElements()) {
        curr = (ProcedureArgument_Element) ProcedureArgument.nextElement();
        if (curr != null) {
          if (isDeep) {
            out.addProcedureArgument(curr.clone(true));
          } else {
            // A shallow clone adds the same child instances to the new list, so changing a child
            // through either object shows in both, while adding or removing children stays
            // independent.
            out.addProcedureArgument(curr);
          } // if
        } // if
      } // while
    } // if

    return out;
  }

  public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
    serializationHandler.writeChildrenVector("ProcedureArgument", m_ProcedureArgument_List);
  }

  public void readObjectData(GXIDeserializationHandler deserializationHandler)
    throws IOException
   {
    // This replaces the whole list with the one returned by the handler rather than appending to
    // it, so any arguments added before reading are dropped. The result may be null, which
    // copyInto and clone guard against but the lookup methods do not.
    m_ProcedureArgument_List = deserializationHandler.readChildrenVector("ProcedureArgument", ProcedureArgument_Element.class);
  }

  public String toString(int depth) {
    StringBuffer stringBuf = new StringBuffer();
    for(int i = 0; i < depth; ++i) {
      stringBuf.append("\t");
    } // for
    
    stringBuf.append("ProcedureOutputArguments\n");
    ++depth;
    // toString reads m_ProcedureArgument_List without the null check that copyInto and clone make,
    // so a list set to null by readObjectData would throw here. Each child gets depth+1 tabs, so
    // nesting shows as one more tab per level.
    Enumeration elementsEnumeration = m_ProcedureArgument_List.elements();
    while(elementsEnumeration.hasMoreElements()) {
      GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
      stringBuf.append(innerElement.toString(depth));
    } // while
    return stringBuf.toString();
  }

  // Create the lists of element (sub elements)
  private Vector m_ProcedureArgument_List = new Vector();

  static {
    try { // Adds content get methods to the vector
      // getMethod is looked up by name, so renaming getProcedureArgument_List would leave this
      // vector empty silently, because the exception is swallowed.
      m_contentGetMethods.addElement(ProcedureOutputArguments_Element.class.getMethod("getProcedureArgument_List"));


    } catch (Exception ex) {/* Should never happen */}
  }

  /**
   * Gets the 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's Name
   * @param key the 'ProcedureArgument''s Name
   * @return the 'ProcedureArgument' entity exists or null if not
   */
  public ProcedureArgument_Element getProcedureArgumentByName(String key) {
    int i = getIndexOfProcedureArgumentByName(key);
    if(i >= 0) {
         return getProcedureArgumentAt(i);
    } /*if*/
   return null;
  }
 
  public int getIndexOfProcedureArgumentByName(String key) {
   Enumeration elements = getProcedureArgument_List();
    // The index starts at -1 and is raised before each comparison, so it equals the position of
    // the element just read; for example, a match on the third element returns 2.
    int i = -1;
    while(elements.hasMoreElements()) {
      i++;
      ProcedureArgument_Element ProcedureArgument = (ProcedureArgument_Element) elements.nextElement();
      // The first match in list order wins, so with duplicate names the later ones are never
      // found. A child whose name is null throws NullPointerException here; a null key simply
      // never matches.
      if(ProcedureArgument.getName().equals(key))
        return i;
      }/*while */
    return -1;
  } 
  /**
   * remove a 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's Name
   * @param key the 'ProcedureArgument''s Name
   */
  public void removeProcedureArgumentByName(String key) {
    int i = getIndexOfProcedureArgumentByName(key);
    if(i >= 0) {
      // Only the first matching argument is removed; call again to remove further duplicates. A
      // missing key leaves the list unchanged.
      removeProcedureArgumentAt (i);
    } /*if*/
  }/*removeProcedureArgumentByName*/
 
  /**
   * Gets the 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's Name
   * Ignoring case-sensitive
   * @param key the 'ProcedureArgument''s Name
   * @return the 'ProcedureArgument' entity exists or null if not
   */
  public ProcedureArgument_Element getProcedureArgumentByNameIgnoreCase(String key) {
    int i = getIndexOfProcedureArgumentByNameIgnoreCase(key);
    if(i >= 0) {
         return getProcedureArgumentAt(i);
    } /*if*/
   return null;
  }
 
  public int getIndexOfProcedureArgumentByNameIgnoreCase(String key) {
   Enumeration elements = getProcedureArgument_List();
    int i = -1;
    while(elements.hasMoreElements()) {
      i++;
      ProcedureArgument_Element ProcedureArgument = (ProcedureArgument_Element) elements.nextElement();
      // Case-insensitive match, still returning the first hit; a null key never matches, but a
      // null name on a child throws.
      if(ProcedureArgument.getName().equalsIgnoreCase(key))
        return i;
      }/*while */
    return -1;
  } 
  /**
   * remove a 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's Name
   * Ignoring case-sensitive
   * @param key the 'ProcedureArgument''s Name
   */
  public void removeProcedureArgumentByNameIgnoreCase(String key) {
    int i = getIndexOfProcedureArgumentByNameIgnoreCase(key);
    if(i >= 0) {
      removeProcedureArgumentAt (i);
    } /*if*/
  }/*removeProcedureArgumentByNameIgnoreCase*/
 
  /**
   * returns all the 'ProcedureArgument' entities of the 'ProcedureOutputArguments'
   * @return the 'ProcedureArgument' entities
   **/
  public Enumeration getProcedureArgument_List () {
    return m_ProcedureArgument_List.elements();
  } // getProcedureArgument_List 
  

  /**
   * returns the 'ProcedureArgument' entity of the 'ProcedureOutputArguments' by index
   * @return the 'ProcedureArgument' entity
   **/
  public ProcedureArgument_Element getProcedureArgumentAt (int i) {
    // Throws ArrayIndexOutOfBoundsException for an index outside 0 to count-1, so lookups check
    // for -1 before calling this.
    return (ProcedureArgument_Element)m_ProcedureArgument_List.elementAt(i);
  } // getProcedureArgumentAt 
  

  /**
   * remove the 'ProcedureArgument' entity of the 'ProcedureOutputArguments' by index
   **/
  public void removeProcedureArgumentAt (int i) {
    m_ProcedureArgument_List.removeElementAt(i);
  } // removeProcedureArgumentAt 
  

  /**
   * Remove all of the 'ProcedureArgument' entity of the 'ProcedureOutputArguments'
   **/
  public void removeAllProcedureArgument () {
    m_ProcedureArgument_List.removeAllElements();
  } // removeAllProcedureArgument 

  /**
   * set the 'ProcedureArgument' at i'th location 'ProcedureOutputArguments'
   * @param ProcedureArgument the ProcedureArgument to be set
   **/
  public void setProcedureArgumentAt (int i, ProcedureArgument_Element ProcedureArgument) {
    // Overwrites the element at index i, which must already exist; to grow the list use
    // insertProcedureArgumentAt or addProcedureArgument.
    m_ProcedureArgument_List.setElementAt(ProcedureArgument, i);;
  } // setProcedureArgumentAt 
  

  /**
   * Insert the 'ProcedureArgument' at i'th location 'ProcedureOutputArguments'
   * @param ProcedureArgument the ProcedureArgument to be added
   **/
  public void insertProcedureArgumentAt (int i, ProcedureArgument_Element ProcedureArgument) {
    // Shifts the element at i and those after it one place up; i may equal the count to append.
    m_ProcedureArgument_List.insertElementAt(ProcedureArgument, i);;
  } // insertProcedureArgumentAt 
  
  /**
   * add the 'ProcedureArgument' entity to the 'ProcedureOutputArguments'
   * @param ProcedureArgument the ProcedureArgument to be added
   * @return the 'ProcedureArgument' entities count after adding
   **/
  public int addProcedureArgument (ProcedureArgument_Element ProcedureArgument) {
    m_ProcedureArgument_List.addElement(ProcedureArgument);
    // Returns the count after adding, so the new element's index is the returned value minus one.
    return getProcedureArgumentCount ();
  } // addProcedureArgument 
  

  /**
   * the 'ProcedureArgument' entities count of the 'ProcedureOutputArguments'
   * @return the 'ProcedureArgument' entities count
   **/
  public int getProcedureArgumentCount () {
    return m_ProcedureArgument_List.size();
  } // getProcedureArgumentCount 

  /**
   * Gets the 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedObjectId
   * @param key the 'ProcedureArgument''s MappedObjectId
   * @return the 'ProcedureArgument' entity exists or null if not
   */
  public ProcedureArgument_Element getProcedureArgumentByMappedObjectId(int key) {
    int i = getIndexOfProcedureArgumentByMappedObjectId(key);
    if(i >= 0) {
         return getProcedureArgumentAt(i);
    } /*if*/
   return null;
  }
 
  public int getIndexOfProcedureArgumentByMappedObjectId(int key) {
   Enumeration elements = getProcedureArgument_List();
    int i = -1;
    while(elements.hasMoreElements()) {
      i++;
      ProcedureArgument_Element ProcedureArgument = (ProcedureArgument_Element) elements.nextElement();
      // Integer ids are compared by value, so the first child with an equal id is returned and
      // duplicates beyond it are unreachable by this lookup.
      if(ProcedureArgument.getMappedObjectId() == key)
        return i;
      }/*while */
    return -1;
  } 
  /**
   * remove a 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedObjectId
   * @param key the 'ProcedureArgument''s MappedObjectId
   */
  public void removeProcedureArgumentByMappedObjectId(int key) {
    int i = getIndexOfProcedureArgumentByMappedObjectId(key);
    if(i >= 0) {
      removeProcedureArgumentAt (i);
    } /*if*/
  }/*removeProcedureArgumentByMappedObjectId*/
 
  /**
   * Gets the 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedObjectName
   * @param key the 'ProcedureArgument''s MappedObjectName
   * @return the 'ProcedureArgument' entity exists or null if not
   */
  public ProcedureArgument_Element getProcedureArgumentByMappedObjectName(String key) {
    int i = getIndexOfProcedureArgumentByMappedObjectName(key);
    if(i >= 0) {
         return getProcedureArgumentAt(i);
    } /*if*/
   return null;
  }
 
  public int getIndexOfProcedureArgumentByMappedObjectName(String key) {
   Enumeration elements = getProcedureArgument_List();
    int i = -1;
    while(elements.hasMoreElements()) {
      i++;
      ProcedureArgument_Element ProcedureArgument = (ProcedureArgument_Element) elements.nextElement();
      // The child's MappedObjectName is dereferenced, so any child with a null name stops the
      // search with a NullPointerException even if a later child would match.
      if(ProcedureArgument.getMappedObjectName().equals(key))
        return i;
      }/*while */
    return -1;
  } 
  /**
   * remove a 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedObjectName
   * @param key the 'ProcedureArgument''s MappedObjectName
   */
  public void removeProcedureArgumentByMappedObjectName(String key) {
    int i = getIndexOfProcedureArgumentByMappedObjectName(key);
    if(i >= 0) {
      removeProcedureArgumentAt (i);
    } /*if*/
  }/*removeProcedureArgumentByMappedObjectName*/
 
  /**
   * Gets the 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedObjectName
   * Ignoring case-sensitive
   * @param key the 'ProcedureArgument''s MappedObjectName
   * @return the 'ProcedureArgument' entity exists or null if not
   */
  public ProcedureArgument_Element getProcedureArgumentByMappedObjectNameIgnoreCase(String key) {
    int i = getIndexOfProcedureArgumentByMappedObjectNameIgnoreCase(key);
    if(i >= 0) {
         return getProcedureArgumentAt(i);
    } /*if*/
   return null;
  }
 
  public int getIndexOfProcedureArgumentByMappedObjectNameIgnoreCase(String key) {
   Enumeration elements = getProcedureArgument_List();
    int i = -1;
    while(elements.hasMoreElements()) {
      i++;
      ProcedureArgument_Element ProcedureArgument = (ProcedureArgument_Element) elements.nextElement();
      if(ProcedureArgument.getMappedObjectName().equalsIgnoreCase(key))
        return i;
      }/*while */
    return -1;
  } 
  /**
   * remove a 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedObjectName
   * Ignoring case-sensitive
   * @param key the 'ProcedureArgument''s MappedObjectName
   */
  public void removeProcedureArgumentByMappedObjectNameIgnoreCase(String key) {
    int i = getIndexOfProcedureArgumentByMappedObjectNameIgnoreCase(key);
    if(i >= 0) {
      removeProcedureArgumentAt (i);
    } /*if*/
  }/*removeProcedureArgumentByMappedObjectNameIgnoreCase*/
 
  /**
   * Gets the 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedObjectGuid
   * @param key the 'ProcedureArgument''s MappedObjectGuid
   * @return the 'ProcedureArgument' entity exists or null if not
   */
  public ProcedureArgument_Element getProcedureArgumentByMappedObjectGuid(String key) {
    int i = getIndexOfProcedureArgumentByMappedObjectGuid(key);
    if(i >= 0) {
         return getProcedureArgumentAt(i);
    } /*if*/
   return null;
  }
 
  public int getIndexOfProcedureArgumentByMappedObjectGuid(String key) {
   Enumeration elements = getProcedureArgument_List();
    int i = -1;
    while(elements.hasMoreElements()) {
      i++;
      ProcedureArgument_Element ProcedureArgument = (ProcedureArgument_Element) elements.nextElement();
      // Exact, case-sensitive comparison of the guid strings; use the IgnoreCase variant when the
      // stored guids may differ in letter case from the key.
      if(ProcedureArgument.getMappedObjectGuid().equals(key))
        return i;
      }/*while */
    return -1;
  } 
  /**
   * remove a 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedObjectGuid
   * @param key the 'ProcedureArgument''s MappedObjectGuid
   */
  public void removeProcedureArgumentByMappedObjectGuid(String key) {
    int i = getIndexOfProcedureArgumentByMappedObjectGuid(key);
    if(i >= 0) {
      removeProcedureArgumentAt (i);
    } /*if*/
  }/*removeProcedureArgumentByMappedObjectGuid*/
 
  /**
   * Gets the 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedObjectGuid
   * Ignoring case-sensitive
   * @param key the 'ProcedureArgument''s MappedObjectGuid
   * @return the 'ProcedureArgument' entity exists or null if not
   */
  public ProcedureArgument_Element getProcedureArgumentByMappedObjectGuidIgnoreCase(String key) {
    int i = getIndexOfProcedureArgumentByMappedObjectGuidIgnoreCase(key);
    if(i >= 0) {
         return getProcedureArgumentAt(i);
    } /*if*/
   return null;
  }
 
  public int getIndexOfProcedureArgumentByMappedObjectGuidIgnoreCase(String key) {
   Enumeration elements = getProcedureArgument_List();
    int i = -1;
    while(elements.hasMoreElements()) {
      i++;
      ProcedureArgument_Element ProcedureArgument = (ProcedureArgument_Element) elements.nextElement();
      if(ProcedureArgument.getMappedObjectGuid().equalsIgnoreCase(key))
        return i;
      }/*while */
    return -1;
  } 
  /**
   * remove a 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedObjectGuid
   * Ignoring case-sensitive
   * @param key the 'ProcedureArgument''s MappedObjectGuid
   */
  public void removeProcedureArgumentByMappedObjectGuidIgnoreCase(String key) {
    int i = getIndexOfProcedureArgumentByMappedObjectGuidIgnoreCase(key);
    if(i >= 0) {
      removeProcedureArgumentAt (i);
    } /*if*/
  }/*removeProcedureArgumentByMappedObjectGuidIgnoreCase*/
 
  /**
   * Gets the 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedScreenId
   * @param key the 'ProcedureArgument''s MappedScreenId
   * @return the 'ProcedureArgument' entity exists or null if not
   */
  public ProcedureArgument_Element getProcedureArgumentByMappedScreenId(int key) {
    int i = getIndexOfProcedureArgumentByMappedScreenId(key);
    if(i >= 0) {
         return getProcedureArgumentAt(i);
    } /*if*/
   return null;
  }
 
  public int getIndexOfProcedureArgumentByMappedScreenId(int key) {
   Enumeration elements = getProcedureArgument_List();
    int i = -1;
    while(elements.hasMoreElements()) {
      i++;
      ProcedureArgument_Element ProcedureArgument = (ProcedureArgument_Element) elements.nextElement();
      // Same rule as the other id lookups: first equal value in list order, or -1 when none.
      if(ProcedureArgument.getMappedScreenId() == key)
        return i;
      }/*while */
    return -1;
  } 
  /**
   * remove a 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedScreenId
   * @param key the 'ProcedureArgument''s MappedScreenId
   */
  public void removeProcedureArgumentByMappedScreenId(int key) {
    int i = getIndexOfProcedureArgumentByMappedScreenId(key);
    if(i >= 0) {
      removeProcedureArgumentAt (i);
    } /*if*/
  }/*removeProcedureArgumentByMappedScreenId*/
 
  /**
   * Gets the 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedScreenName
   * @param key the 'ProcedureArgument''s MappedScreenName
   * @return the 'ProcedureArgument' entity exists or null if not
   */
  public ProcedureArgument_Element getProcedureArgumentByMappedScreenName(String key) {
    int i = getIndexOfProcedureArgumentByMappedScreenName(key);
    if(i >= 0) {
         return getProcedureArgumentAt(i);
    } /*if*/
   return null;
  }
 
  public int getIndexOfProcedureArgumentByMappedScreenName(String key) {
   Enumeration elements = getProcedureArgument_List();
    int i = -1;
    while(elements.hasMoreElements()) {
      i++;
      ProcedureArgument_Element ProcedureArgument = (ProcedureArgument_Element) elements.nextElement();
      if(ProcedureArgument.getMappedScreenName().equals(key))
        return i;
      }/*while */
    return -1;
  } 
  /**
   * remove a 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedScreenName
   * @param key the 'ProcedureArgument''s MappedScreenName
   */
  public void removeProcedureArgumentByMappedScreenName(String key) {
    int i = getIndexOfProcedureArgumentByMappedScreenName(key);
    if(i >= 0) {
      removeProcedureArgumentAt (i);
    } /*if*/
  }/*removeProcedureArgumentByMappedScreenName*/
 
  /**
   * Gets the 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedScreenName
   * Ignoring case-sensitive
   * @param key the 'ProcedureArgument''s MappedScreenName
   * @return the 'ProcedureArgument' entity exists or null if not
   */
  public ProcedureArgument_Element getProcedureArgumentByMappedScreenNameIgnoreCase(String key) {
    int i = getIndexOfProcedureArgumentByMappedScreenNameIgnoreCase(key);
    if(i >= 0) {
         return getProcedureArgumentAt(i);
    } /*if*/
   return null;
  }
 
  public int getIndexOfProcedureArgumentByMappedScreenNameIgnoreCase(String key) {
   Enumeration elements = getProcedureArgument_List();
    int i = -1;
    while(elements.hasMoreElements()) {
      i++;
      ProcedureArgument_Element ProcedureArgument = (ProcedureArgument_Element) elements.nextElement();
      if(ProcedureArgument.getMappedScreenName().equalsIgnoreCase(key))
        return i;
      }/*while */
    return -1;
  } 
  /**
   * remove a 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedScreenName
   * Ignoring case-sensitive
   * @param key the 'ProcedureArgument''s MappedScreenName
   */
  public void removeProcedureArgumentByMappedScreenNameIgnoreCase(String key) {
    int i = getIndexOfProcedureArgumentByMappedScreenNameIgnoreCase(key);
    if(i >= 0) {
      removeProcedureArgumentAt (i);
    } /*if*/
  }/*removeProcedureArgumentByMappedScreenNameIgnoreCase*/
 
  /**
   * Gets the 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedScreenGuid
   * @param key the 'ProcedureArgument''s MappedScreenGuid
   * @return the 'ProcedureArgument' entity exists or null if not
   */
  public ProcedureArgument_Element getProcedureArgumentByMappedScreenGuid(String key) {
    int i = getIndexOfProcedureArgumentByMappedScreenGuid(key);
    if(i >= 0) {
         return getProcedureArgumentAt(i);
    } /*if*/
   return null;
  }
 
  public int getIndexOfProcedureArgumentByMappedScreenGuid(String key) {
   Enumeration elements = getProcedureArgument_List();
    int i = -1;
    while(elements.hasMoreElements()) {
      i++;
      ProcedureArgument_Element ProcedureArgument = (ProcedureArgument_Element) elements.nextElement();
      if(ProcedureArgument.getMappedScreenGuid().equals(key))
        return i;
      }/*while */
    return -1;
  } 
  /**
   * remove a 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedScreenGuid
   * @param key the 'ProcedureArgument''s MappedScreenGuid
   */
  public void removeProcedureArgumentByMappedScreenGuid(String key) {
    int i = getIndexOfProcedureArgumentByMappedScreenGuid(key);
    if(i >= 0) {
      removeProcedureArgumentAt (i);
    } /*if*/
  }/*removeProcedureArgumentByMappedScreenGuid*/
 
  /**
   * Gets the 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedScreenGuid
   * Ignoring case-sensitive
   * @param key the 'ProcedureArgument''s MappedScreenGuid
   * @return the 'ProcedureArgument' entity exists or null if not
   */
  public ProcedureArgument_Element getProcedureArgumentByMappedScreenGuidIgnoreCase(String key) {
    int i = getIndexOfProcedureArgumentByMappedScreenGuidIgnoreCase(key);
    if(i >= 0) {
         return getProcedureArgumentAt(i);
    } /*if*/
   return null;
  }
 
  public int getIndexOfProcedureArgumentByMappedScreenGuidIgnoreCase(String key) {
   Enumeration elements = getProcedureArgument_List();
    int i = -1;
    while(elements.hasMoreElements()) {
      i++;
      ProcedureArgument_Element ProcedureArgument = (ProcedureArgument_Element) elements.nextElement();
      if(ProcedureArgument.getMappedScreenGuid().equalsIgnoreCase(key))
        return i;
      }/*while */
    return -1;
  } 
  /**
   * remove a 'ProcedureArgument' sub element from the 'ProcedureOutputArguments' list by it's MappedScreenGuid
   * Ignoring case-sensitive
   * @param key the 'ProcedureArgument''s MappedScreenGuid
   */
  public void removeProcedureArgumentByMappedScreenGuidIgnoreCase(String key) {
    int i = getIndexOfProcedureArgumentByMappedScreenGuidIgnoreCase(key);
    if(i >= 0) {
      removeProcedureArgumentAt (i);
    } /*if*/
  }/*removeProcedureArgumentByMappedScreenGuidIgnoreCase*/
 
  /**
   * The method returns the xml element name it processes. 
   * @return xml element this object processes
   */
  public String ___get_XmlElementName() {
    // The XML element name is the fixed class-level name, the same for every instance.
    return m__classname;
  }
  /**
   * The method returns the methods registered to get xml content
   */
  public Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }

} // ProcedureOutputArguments_Element
