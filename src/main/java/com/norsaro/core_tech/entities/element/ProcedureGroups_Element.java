/*
 * Holds an ordered, growable list of ProcedureGroup_Element children and binds it to XML through
 * the GXXmlbindAbstractElement contract. writeObjectData and readObjectData move the whole list
 * under the child tag "ProcedureGroup", and toString renders it as an indented tree. Callers edit
 * the list by position (get/set/insert/remove/add) or through key lookups. Each lookup scans in
 * order, returns the first match's index or -1, and feeds the matching by-key getter and remover.
 * The static content-getter vector lets the binding framework find getProcedureGroup_List by
 * reflection.
 */
package com.norsaro.core_tech.entities.element;

import java.util.Enumeration;

public class ProcedureGroups_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements com.norsaro.util.GXICopyable
{
   private static final long serialVersionUID = 24l;
   /**
    * Element name handed back by ___get_XmlElementName, so serialized output is tagged
    * "ProcedureGroups".
    */
   private static String m__classname = "ProcedureGroups";

   /**
    * Leaves the list empty; clone uses this constructor before it copies children in.
    */
   public ProcedureGroups_Element( )
   {
   }

   /**
    *
    * DEBUG CONSTRUCTOR.
    *
    **/
   public ProcedureGroups_Element(boolean isTest)
     {

       super();

       // Guard so random content can only be produced when the caller explicitly passes true.
       if (!isTest)
         throw new IllegalArgumentException("Called debug ctor not in test context!");

       com.norsaro.util.GXRandom r = com.norsaro.util.GXRandom.instance();

       if (r.nextBoolean())
       {
         // Adding one keeps the count above zero for any non-negative draw, so when the branch is
         // taken the list is not left empty.
         int cnt = r.nextInt(4) + 1;

         for (int i = 0; i < cnt; i++)
            addProcedureGroup(new ProcedureGroup_Element(true));
       }

     }

   /**
    * Replaces the target's children with deep clones of this object's children, so later edits to
    * either side do not reach the other. The target is cleared first, so anything it held before
    * is dropped rather than merged.
    */
   @Override
public void copyInto( Object into )
     {
       ProcedureGroups_Element _into = (ProcedureGroups_Element)into;
       _into.removeAllProcedureGroup();

       if ( m_ProcedureGroup_List != null )
       {
         Enumeration ProcedureGroup;

         ProcedureGroup = m_ProcedureGroup_List.elements();

         while ( ProcedureGroup.hasMoreElements() )
         {
           ProcedureGroup_Element curr = (ProcedureGroup_Element)ProcedureGroup.nextElement();

           // Null slots, possible through setProcedureGroupAt or insertProcedureGroupAt, are
           // skipped, so the copy can be shorter than the source.
           if ( curr != null )
           {
            _into.addProcedureGroup( curr.clone(true) );
           }
         }
       }
     }

   /**
    * Builds a new container in the same order, skipping null entries. With isDeep true each child
    * is cloned too. With false the new list holds the very same child objects, so changing a child
    * through one container shows through the other, while adding or removing entries does not.
    */
   public ProcedureGroups_Element clone(boolean isDeep)
   {
     ProcedureGroups_Element ret_val = new ProcedureGroups_Element();

     if ( m_ProcedureGroup_List != null )
     {
       Enumeration ProcedureGroup;

       ProcedureGroup = m_ProcedureGroup_List.elements();

       while ( ProcedureGroup.hasMoreElements() )
       {
         ProcedureGroup_Element curr = (ProcedureGroup_Element)ProcedureGroup.nextElement();

         if ( curr != null )
         {
           if (isDeep)
	           {
                    ret_val.addProcedureGroup(curr.clone(true));
                   }
	                else
	                   {
           ret_val.addProcedureGroup(curr);
         }
       }
     }
     }

     return ret_val;
   }

   /**
    * Writes every entry under the child tag "ProcedureGroup"; readObjectData reads with the same
    * tag, which is what lets a write and read round-trip.
    */
   @Override
public void writeObjectData( com.norsaro.xmldatabind.GXISerializationHandler serializationHandler ) throws java.io.IOException
   {
     serializationHandler.writeChildrenVector( "ProcedureGroup", m_ProcedureGroup_List );
   }

   /**
    * Swaps in the list the handler builds, discarding whatever entries were held before, with
    * ProcedureGroup_Element as the child type.
    */
   @Override
public void readObjectData( com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler ) throws java.io.IOException
   {
    m_ProcedureGroup_List = deserializationHandler.readChildrenVector("ProcedureGroup", ProcedureGroup_Element.class );
   }


  /**
   * Prefixes one tab per depth level, adds the element name, then renders each child at depth plus
   * one. For example, depth 2 gives two tabs before "ProcedureGroups" and children indented by
   * three.
   */
  @Override
public String toString( int depth )
  {
    StringBuffer strBuf = new StringBuffer();


    for (int i=0; i < depth; i++)
    {
      strBuf.append("\t");
    }

    strBuf.append("ProcedureGroups");
    strBuf.append("\n");

    depth++;

    Enumeration e = m_ProcedureGroup_List.elements();

    while (e.hasMoreElements())
    {
      // The cast is to the generic binding interface, so each child produces its own nested text
      // through its own toString(int).
      com.norsaro.xmldatabind.GXXmlbindIElement xb = (com.norsaro.xmldatabind.GXXmlbindIElement)e.nextElement();
      strBuf.append(xb.toString(depth));
    }

    return strBuf.toString();
  }


   /**
    * Backing store shared by every accessor, lookup and serializer here; positions in it are the
    * indexes the by-key methods return.
    */
   private java.util.Vector m_ProcedureGroup_List = new java.util.Vector();

  /**
   * Shared by all instances: reflective handles to the getters that expose content, served through
   * ___getContentGetMethods.
   */
  static private java.util.Vector	m_contentGetMethods = new java.util.Vector();
  /**
   * Registers getProcedureGroup_List once at class load. Any lookup exception is discarded, which
   * would leave the vector without that entry.
   */
  static
   {
    try
    {
      m_contentGetMethods.addElement( ProcedureGroups_Element.class.getMethod( "getProcedureGroup_List" ) );
    }
    catch ( Exception e ) { }
  }
   /**
    * Returns a Vector enumeration over the live list, not a snapshot.
    */
   public Enumeration getProcedureGroup_List()
   {
     return m_ProcedureGroup_List.elements();
   }

   /**
    * Index must be within 0..count-1, otherwise Vector throws ArrayIndexOutOfBoundsException.
    */
   public ProcedureGroup_Element getProcedureGroupAt( int index )
   {
     return (ProcedureGroup_Element)m_ProcedureGroup_List.elementAt( index );
   }

   public void removeProcedureGroupAt( int index )
   {
     m_ProcedureGroup_List.removeElementAt( index );
   }

   public void removeAllProcedureGroup()
   {
     m_ProcedureGroup_List.removeAllElements();
   }

   /**
    * Overwrites an existing slot only; the index must already exist, so this cannot grow the list.
    */
   public void setProcedureGroupAt( int index, ProcedureGroup_Element ProcedureGroup )
   {
     m_ProcedureGroup_List.setElementAt( ProcedureGroup, index );
   }

   /**
    * Accepts 0 through count inclusive, shifting later entries up by one; inserting at count
    * appends.
    */
   public void insertProcedureGroupAt( int index, ProcedureGroup_Element ProcedureGroup )
   {
     m_ProcedureGroup_List.insertElementAt( ProcedureGroup, index );
   }

   /**
    * Appends and returns the new size, which is also the 1-based position of the added entry:
    * adding to an empty list returns 1.
    */
   public int addProcedureGroup( ProcedureGroup_Element ProcedureGroup )
   {
     m_ProcedureGroup_List.addElement( ProcedureGroup );
     return getProcedureGroupCount();
   }

   public int getProcedureGroupCount()
   {
     return m_ProcedureGroup_List.size();
   }

  /**
   * Returns the first group whose id equals key, or null when none matches or the list is empty.
   */
  public ProcedureGroup_Element getProcedureGroupById(int key)
  {
              int index = this.getIndexOfProcedureGroupById(key);
              if (index >= 0)
     return getProcedureGroupAt(index);
         return null;
   }

   /**
    * Counts position alongside the enumeration. retVal starts at -1 and is bumped before each
    * test, so the first element is index 0. With ids [5, 7, 9] and key 9 it goes 0, 1, 2 and
    * returns 2.
    */
   public int getIndexOfProcedureGroupById(int key)
   {
     Enumeration _enum;
     int retVal = -1;
              
     _enum = getProcedureGroup_List();

     while (_enum.hasMoreElements())
              {
       retVal++;
              
       ProcedureGroup_Element el = (ProcedureGroup_Element)_enum.nextElement();              if (el.getId()==key) {
                return retVal;
              }
     }

     // Reached only when no element matched, including for an empty list.
     return -1;
   }

   /**
    * Only the first match is removed; a duplicate key further on stays in place.
    */
   public void removeProcedureGroupById(int key)
   {
     int index = getIndexOfProcedureGroupById(key);

     if (index >= 0)
        removeProcedureGroupAt(index);
   }

  /**
   * Exact, case-sensitive name match; a null key never equals a name, so it returns null.
   */
  public ProcedureGroup_Element getProcedureGroupByName(String key)
  {
              int index = this.getIndexOfProcedureGroupByName(key);
              if (index >= 0)
     return getProcedureGroupAt(index);
         return null;
   }

   /**
    * Same positional scan as the id lookup, comparing key against each element's name with equals.
    */
   public int getIndexOfProcedureGroupByName(String key)
   {
     Enumeration _enum;
     int retVal = -1;
              
     _enum = getProcedureGroup_List();

     while (_enum.hasMoreElements())
              {
       retVal++;
              
       ProcedureGroup_Element el = (ProcedureGroup_Element)_enum.nextElement();              if (el.getName().equals(key)) {
                return retVal;
              }
     }

     return -1;
   }

   public void removeProcedureGroupByName(String key)
   {
     int index = getIndexOfProcedureGroupByName(key);

     if (index >= 0)
        removeProcedureGroupAt(index);
   }

  /**
   * Case-insensitive variant: "Main" and "MAIN" find the same group, and the first such match in
   * list order wins.
   */
  public ProcedureGroup_Element getProcedureGroupByNameIgnoreCase(String key)
  {
              int index = this.getIndexOfProcedureGroupByNameIgnoreCase(key);
              if (index >= 0)
     return getProcedureGroupAt(index);
         return null;
   }

   public int getIndexOfProcedureGroupByNameIgnoreCase(String key)
   {
     Enumeration _enum;
     int retVal = -1;
              
     _enum = getProcedureGroup_List();

     while (_enum.hasMoreElements())
              {
       retVal++;
              
       ProcedureGroup_Element el = (ProcedureGroup_Element)_enum.nextElement();              if (el.getName().equalsIgnoreCase(key)) {
                return retVal;
              }
     }

     return -1;
   }

   public void removeProcedureGroupByNameIgnoreCase(String key)
   {
     int index = getIndexOfProcedureGroupByNameIgnoreCase(key);

     if (index >= 0)
        removeProcedureGroupAt(index);
   }

  /**
   * Matches the guid exactly; the IgnoreCase variant below compares letters without regard to
   * case.
   */
  public ProcedureGroup_Element getProcedureGroupByGuid(String key)
  {
              int index = this.getIndexOfProcedureGroupByGuid(key);
              if (index >= 0)
     return getProcedureGroupAt(index);
         return null;
   }

   public int getIndexOfProcedureGroupByGuid(String key)
   {
     Enumeration _enum;
     int retVal = -1;
              
     _enum = getProcedureGroup_List();

     while (_enum.hasMoreElements())
              {
       retVal++;
              
       ProcedureGroup_Element el = (ProcedureGroup_Element)_enum.nextElement();              if (el.getGuid().equals(key)) {
                return retVal;
              }
     }

     return -1;
   }

   public void removeProcedureGroupByGuid(String key)
   {
     int index = getIndexOfProcedureGroupByGuid(key);

     if (index >= 0)
        removeProcedureGroupAt(index);
   }

  public ProcedureGroup_Element getProcedureGroupByGuidIgnoreCase(String key)
  {
              int index = this.getIndexOfProcedureGroupByGuidIgnoreCase(key);
              if (index >= 0)
     return getProcedureGroupAt(index);
         return null;
   }

   public int getIndexOfProcedureGroupByGuidIgnoreCase(String key)
   {
     Enumeration _enum;
     int retVal = -1;
              
     _enum = getProcedureGroup_List();

     while (_enum.hasMoreElements())
              {
       retVal++;
              
       ProcedureGroup_Element el = (ProcedureGroup_Element)_enum.nextElement();              if (el.getGuid().equalsIgnoreCase(key)) {
                return retVal;
              }
     }

     return -1;
   }

   public void removeProcedureGroupByGuidIgnoreCase(String key)
   {
     int index = getIndexOfProcedureGroupByGuidIgnoreCase(key);

     if (index >= 0)
        removeProcedureGroupAt(index);
   }

  /**
   * Integer comparison on the namespace core id, returning the first group in list order that
   * carries it.
   */
  public ProcedureGroup_Element getProcedureGroupByNamespaceCoreId(int key)
  {
              int index = this.getIndexOfProcedureGroupByNamespaceCoreId(key);
              if (index >= 0)
     return getProcedureGroupAt(index);
         return null;
   }

   public int getIndexOfProcedureGroupByNamespaceCoreId(int key)
   {
     Enumeration _enum;
     int retVal = -1;
              
     _enum = getProcedureGroup_List();

     while (_enum.hasMoreElements())
              {
       retVal++;
              
       ProcedureGroup_Element el = (ProcedureGroup_Element)_enum.nextElement();              if (el.getNamespaceCoreId()==key) {
                return retVal;
              }
     }

     return -1;
   }

   public void removeProcedureGroupByNamespaceCoreId(int key)
   {
     int index = getIndexOfProcedureGroupByNamespaceCoreId(key);

     if (index >= 0)
        removeProcedureGroupAt(index);
   }

  /**
   * Case-sensitive match on the namespace core name; see the IgnoreCase variant for a looser
   * compare.
   */
  public ProcedureGroup_Element getProcedureGroupByNamespaceCoreName(String key)
  {
              int index = this.getIndexOfProcedureGroupByNamespaceCoreName(key);
              if (index >= 0)
     return getProcedureGroupAt(index);
         return null;
   }

   public int getIndexOfProcedureGroupByNamespaceCoreName(String key)
   {
     Enumeration _enum;
     int retVal = -1;
              
     _enum = getProcedureGroup_List();

     while (_enum.hasMoreElements())
              {
       retVal++;
              
       ProcedureGroup_Element el = (ProcedureGroup_Element)_enum.nextElement();              if (el.getNamespaceCoreName().equals(key)) {
                return retVal;
              }
     }

     return -1;
   }

   public void removeProcedureGroupByNamespaceCoreName(String key)
   {
     int index = getIndexOfProcedureGroupByNamespaceCoreName(key);

     if (index >= 0)
        removeProcedureGroupAt(index);
   }

  public ProcedureGroup_Element getProcedureGroupByNamespaceCoreNameIgnoreCase(String key)
  {
              int index = this.getIndexOfProcedureGroupByNamespaceCoreNameIgnoreCase(key);
              if (index >= 0)
     return getProcedureGroupAt(index);
         return null;
   }

   public int getIndexOfProcedureGroupByNamespaceCoreNameIgnoreCase(String key)
   {
     Enumeration _enum;
     int retVal = -1;
              
     _enum = getProcedureGroup_List();

     while (_enum.hasMoreElements())
              {
       retVal++;
              
       ProcedureGroup_Element el = (ProcedureGroup_Element)_enum.nextElement();              if (el.getNamespaceCoreName().equalsIgnoreCase(key)) {
                return retVal;
              }
     }

     return -1;
   }

   public void removeProcedureGroupByNamespaceCoreNameIgnoreCase(String key)
   {
     int index = getIndexOfProcedureGroupByNamespaceCoreNameIgnoreCase(key);

     if (index >= 0)
        removeProcedureGroupAt(index);
   }

  /**
   * Case-sensitive match on the namespace core guid, with the same first-match and null-on-miss
   * rules as the other getters.
   */
  public ProcedureGroup_Element getProcedureGroupByNamespaceCoreGuid(String key)
  {
              int index = this.getIndexOfProcedureGroupByNamespaceCoreGuid(key);
              if (index >= 0)
     return getProcedureGroupAt(index);
         return null;
   }

   public int getIndexOfProcedureGroupByNamespaceCoreGuid(String key)
   {
     Enumeration _enum;
     int retVal = -1;
              
     _enum = getProcedureGroup_List();

     while (_enum.hasMoreElements())
              {
       retVal++;
              
       ProcedureGroup_Element el = (ProcedureGroup_Element)_enum.nextElement();              if (el.getNamespaceCoreGuid().equals(key)) {
                return retVal;
              }
     }

     return -1;
   }

   public void removeProcedureGroupByNamespaceCoreGuid(String key)
   {
     int index = getIndexOfProcedureGroupByNamespaceCoreGuid(key);

     if (index >= 0)
        removeProcedureGroupAt(index);
   }

  public ProcedureGroup_Element getProcedureGroupByNamespaceCoreGuidIgnoreCase(String key)
  {
              int index = this.getIndexOfProcedureGroupByNamespaceCoreGuidIgnoreCase(key);
              if (index >= 0)
     return getProcedureGroupAt(index);
         return null;
   }

   public int getIndexOfProcedureGroupByNamespaceCoreGuidIgnoreCase(String key)
   {
     Enumeration _enum;
     int retVal = -1;
              
     _enum = getProcedureGroup_List();

     while (_enum.hasMoreElements())
              {
       retVal++;
              
       ProcedureGroup_Element el = (ProcedureGroup_Element)_enum.nextElement();              if (el.getNamespaceCoreGuid().equalsIgnoreCase(key)) {
                return retVal;
              }
     }

     return -1;
   }

   public void removeProcedureGroupByNamespaceCoreGuidIgnoreCase(String key)
   {
     int index = getIndexOfProcedureGroupByNamespaceCoreGuidIgnoreCase(key);

     if (index >= 0)
        removeProcedureGroupAt(index);
   }

   /**
    * Supplies the tag the binding framework uses for this element.
    */
   @Override
public String ___get_XmlElementName()
   {
      return m__classname;
   }

   /**
    * Enumerates the shared static vector, so every instance reports the same getter.
    */
   @Override
   public Enumeration ___getContentGetMethods()
   {
      return m_contentGetMethods.elements();
   }

}
