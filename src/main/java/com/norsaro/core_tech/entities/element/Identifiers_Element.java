/*
 * Holds an ordered list of Identifier_Element children and binds it to the XML element named
 * "Identifiers" through the GXXmlbind base class. readObjectData replaces the whole list with what
 * the handler returns for "Identifier" children, and writeObjectData hands that same list back out
 * under the same name. copyInto and clone rebuild the children elsewhere, and toString renders
 * each one a tab deeper. The ByIndex helpers match on each child's own getIndex value, not on its
 * position in the list.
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

public class Identifiers_Element extends GXXmlbindAbstractElement implements GXICopyable {
    private static final long serialVersionUID = 2L;
    
    
    public  Identifiers_Element() {}
        
    
    /**
     * Test-only constructor: a false argument throws. On a random coin flip it adds nextInt(4)+1
     * random children, so if nextInt(4) returns 2, three are added. Otherwise the list stays
     * empty.
     */
    public  Identifiers_Element(boolean isTest) {
        if(!isTest)
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        
        GXRandom randomizer = GXRandom.instance();
        
        boolean doinit = randomizer.nextBoolean(); 
        
        if(doinit) {
            int count = randomizer.nextInt(4)+1;
            for(int i = 0; i < count; ++i) {
	addIdentifier(new Identifier_Element(true));
            }
        }
    } // ctor

    
    /**
     * Clears the target first so that it ends up mirroring this list, not appending to it. Each
     * non-null child is deep-cloned, so null entries are dropped and the target can come out
     * shorter. An argument of any other class fails the cast.
     */
    public void copyInto(Object __out) {
       Identifiers_Element out = (Identifiers_Element)__out;
       
              out.removeAllIdentifier();
              if(m_Identifier_List != null) {
                 Enumeration Identifier = m_Identifier_List.elements();
                 while(Identifier.hasMoreElements()) {
                    Identifier_Element __curr = (Identifier_Element)Identifier.nextElement();
                    if(__curr != null)
                        out.addIdentifier(__curr.clone(true));
                 }
              }

    } // copyInto()


    public  Identifiers_Element clone(boolean deep) {
       Identifiers_Element out = new  Identifiers_Element();
        
              if(m_Identifier_List != null) {
                 Enumeration Identifier = m_Identifier_List.elements();
                 while(Identifier.hasMoreElements()) {
                    Identifier_Element __curr = (Identifier_Element)Identifier.nextElement();
                    if(__curr != null) {
                        // A shallow clone shares the same child objects, so a change to a child
                        // shows in both lists. Only the list itself is new.
                        if(deep)
                            out.addIdentifier(__curr.clone(true));
                        else
                            out.addIdentifier(__curr);
                    }
                 }
              }

       return out;
    }
        
            
    public  void writeObjectData(GXISerializationHandler xsh) throws IOException {
            xsh.writeChildrenVector("Identifier", m_Identifier_List);
    }
        
  
    public  void readObjectData(GXIDeserializationHandler xdh) throws IOException {
        
		// Replaces the list rather than merging into it, so any children added before reading are
		// discarded.
		m_Identifier_List = xdh.readChildrenVector("Identifier", Identifier_Element.class);
     }


    public String toString(int indentlevel) {
       StringBuffer stringBuf = new StringBuffer();
       // indent
       for (int i=0; i<indentlevel; ++i)
          stringBuf.append("\t");
       stringBuf.append("Identifiers\n");
       
       indentlevel++;
       
         Enumeration elementsEnumeration = m_Identifier_List.elements();

            
         while (elementsEnumeration.hasMoreElements()) {
            GXXmlbindIElement innerElement =
               (GXXmlbindIElement) elementsEnumeration.nextElement();
            // Each child renders itself at the raised indent level, so every level of nesting adds
            // one more tab.
            stringBuf.append(innerElement.toString(indentlevel));
         }

            
       
       return stringBuf.toString();
    }

     private static String m__classname = "Identifiers";
     private static Vector m_contentGetMethods = new Vector();
     static {
        try {
           // The reflected getter is registered once per class. An exception from getMethod is
           // swallowed and leaves the list empty.
           m_contentGetMethods.addElement(Identifiers_Element.class.getMethod("getIdentifier_List"));
        } catch (Exception e) {}
     }

     
       /**
        * Returns null when no child carries that index value.
        */
       public Identifier_Element getIdentifierByIndex(int index) {
          int itemIndex = getIndexOfIdentifierByIndex(index);
          if(itemIndex >= 0)
              return getIdentifierAt(itemIndex);
          return null;
       }
       
       /**
        * Walks the list in order and returns the position of the first child whose getIndex equals
        * the argument, or -1. For children with indexes 7, 3, 3, an argument of 3 gives 1.
        * getIndex is called on every entry it visits.
        */
       public int getIndexOfIdentifierByIndex(int index) {
          Enumeration elements = getIdentifier_List();    
      
          int parseIndex = -1;
          while(elements.hasMoreElements()) {
             ++parseIndex;
              Identifier_Element item = (Identifier_Element)elements.nextElement();
              if(item.getIndex() == index)
                 return parseIndex;
          } return -1;
       }
       
       /**
        * Does nothing when no child matches, and removes only the first match.
        */
       public void removeIdentifierByIndex(int index) {
          int itemIndex = getIndexOfIdentifierByIndex(index);
          if(itemIndex >= 0)
              removeIdentifierAt(itemIndex);
       }
  
    
    public Enumeration getIdentifier_List() {
       return m_Identifier_List.elements();
    }
    
    /**
     * Positional accessors delegate straight to the Vector, which throws
     * ArrayIndexOutOfBoundsException for a position outside the list.
     */
    public Identifier_Element getIdentifierAt(int index) {
       return (Identifier_Element)m_Identifier_List.elementAt(index);
    }
    
    public void removeIdentifierAt(int index) {
       m_Identifier_List.removeElementAt(index);
    }
    
    public void removeAllIdentifier() {
       m_Identifier_List.removeAllElements();
    }
    
    public void setIdentifierAt(int index, Identifier_Element item ) {
       m_Identifier_List.setElementAt(item, index);
    }
    
    public void insertIdentifierAt(int index, Identifier_Element item) {
       m_Identifier_List.insertElementAt(item, index);
    }
    
    /**
     * Returns the size after adding, so adding to a list of 2 returns 3.
     */
    public int addIdentifier(Identifier_Element item) {
       m_Identifier_List.addElement(item);
       return getIdentifierCount();
    }
    
    public int getIdentifierCount() {
       return m_Identifier_List.size();
    }
    

   public String ___get_XmlElementName() {
      return m__classname;
   }

   public Enumeration ___getContentGetMethods() {
      return m_contentGetMethods.elements();
   }


    private Vector m_Identifier_List = new Vector();
    
}
