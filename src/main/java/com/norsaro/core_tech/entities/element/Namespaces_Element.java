/*
 * Keeps an ordered list of Namespace_Element children for XML data binding, with index-based
 * editing and linear lookups by id, name and guid. Each keyed method first finds an index with a
 * getIndexOf search and then reuses the index-based get or remove, so only the first match in list
 * order is returned or removed. Serialization writes and reads the whole list under the Namespace
 * child name, and cloning either shares or deep-copies the elements.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.util.Enumeration;

public class Namespaces_Element extends GXXmlbindAbstractElement implements GXICopyable {
    
    
    private static final long serialVersionUID = 20L;
    
    private static String m__classname = "Namespaces";
    private static java.util.Vector m_contentGetMethods = new java.util.Vector();
public Namespaces_Element() {
 }
 /**
  * Only for tests: on a random coin flip it adds nextInt(4) + 1 namespaces built by their test
  * constructor; otherwise the list stays empty.
  */
 public Namespaces_Element(boolean isTest) {
 if (!isTest) throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
 com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
 if (randomizer.nextBoolean()) {
 int count = randomizer.nextInt(4) + 1;
 for (int i = 0; i < count; i++) this.addNamespace(new Namespace_Element(true));    }
 }
 /**
  * Clears the target's list first, so its earlier namespaces are dropped, then adds a deep clone
  * of each non-null element in order; null entries are skipped rather than copied.
  */
 public void copyInto(Object target) {
      Namespaces_Element out = (Namespaces_Element)target;
    out.removeAllNamespace();
    if (m_Namespace_List != null) {
    java.util.Enumeration Namespace = m_Namespace_List.elements();
    while (Namespace.hasMoreElements()) {
    com.norsaro.core_tech.entities.element.Namespace_Element curr = (com.norsaro.core_tech.entities.element.Namespace_Element)Namespace.nextElement();
    if (curr != null) out.addNamespace(curr.clone(true));
    }
    }
 }
/**
 * The returned list is always a new one, but with isDeep false it holds the same Namespace_Element
 * objects, so editing an element through one container changes it in the other. Null entries are
 * left out in both modes.
 */
public Namespaces_Element clone(boolean isDeep) {
 Namespaces_Element out=new Namespaces_Element();
 if (m_Namespace_List != null) {
 java.util.Enumeration Namespace = m_Namespace_List.elements();
 while (Namespace.hasMoreElements()) {
 com.norsaro.core_tech.entities.element.Namespace_Element curr = (com.norsaro.core_tech.entities.element.Namespace_Element)Namespace.nextElement();
 if (curr != null) {
 if (isDeep) {
 out.addNamespace(curr.clone(true));
 } else out.addNamespace(curr);
 }
 }
 }; return out;
 } 
 
 public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {
 serializationHandler.writeChildrenVector("Namespace", m_Namespace_List);
 }
 
 /**
  * Replaces the list object with the one the handler returns instead of filling the existing
  * vector.
  */
 public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
 m_Namespace_List = deserializationHandler.readChildrenVector("Namespace" ,Namespace_Element.class);
 } 
 
 /**
  * Writes the header at depth tabs and each element at depth + 1 through its own toString, in list
  * order.
  */
 public String toString(int depth) {
   { 
       StringBuffer stringBuf = new StringBuffer(); 
       for (int i = 0; i < depth; i++)stringBuf.append("\t"); 
       stringBuf.append("Namespaces" + "\n"); 
       ++depth; 
       for (Enumeration elementsEnumeration = m_Namespace_List.elements(); elementsEnumeration.hasMoreElements();) { 
           GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement(); 
           stringBuf.append(innerElement.toString(depth));
       } 
       return stringBuf.toString(); 
   } 
   }   
 static {
 // Registers getNamespace_List by reflection for the binding framework; if the lookup throws, the
 // list of content getters stays empty.
 try { m_contentGetMethods.addElement(com.norsaro.core_tech.entities.element.Namespaces_Element.class.getMethod("getNamespace_List")); } catch (Exception e) {}
 }
 
    /**
     * Starts as an empty vector, so the accessors and the loops in clone and copyInto can run on a
     * fresh instance.
     */
    private java.util.Vector m_Namespace_List = new java.util.Vector();
public java.util.Enumeration getNamespace_List() {return m_Namespace_List.elements();
}
public com.norsaro.core_tech.entities.element.Namespace_Element getNamespaceAt(int index) {return (com.norsaro.core_tech.entities.element.Namespace_Element)m_Namespace_List.elementAt(index);
}
public void removeNamespaceAt(int index) {m_Namespace_List.removeElementAt(index);
}
public void removeAllNamespace() {m_Namespace_List.removeAllElements();
}
public void setNamespaceAt(int index, Namespace_Element Namespace) {m_Namespace_List.setElementAt(Namespace,index);
}
public void insertNamespaceAt(int index, Namespace_Element Namespace) {m_Namespace_List.insertElementAt(Namespace,index); 
}
/**
 * Returns the size after adding, not the index of the new element: adding to a list of two returns
 * 3, and the element sits at index 2.
 */
public int addNamespace(Namespace_Element Namespace) {m_Namespace_List.addElement(Namespace); return getNamespaceCount(); 
}
public int getNamespaceCount() {return m_Namespace_List.size(); 
}
public com.norsaro.core_tech.entities.element.Namespace_Element getNamespaceById(int key) {
int i = getIndexOfNamespaceById(key);
if (i >= 0) return getNamespaceAt(i);
else return null;
}
/**
 * i starts at -1 and is raised before each comparison, so the first element is index 0; -1 means
 * no match.
 */
public int getIndexOfNamespaceById(int key) {
java.util.Enumeration elements = getNamespace_List();
int i = -1;
while (elements.hasMoreElements()) {
i++;
Namespace_Element Namespace = (Namespace_Element)elements.nextElement();
if (Namespace.getId() == key) return i;
}
return -1;
}
/**
 * Removes only the first element with that id; later elements with the same id stay.
 */
public void removeNamespaceById(int key) {
int i = getIndexOfNamespaceById(key);
if (i >= 0) removeNamespaceAt(i);
}
public com.norsaro.core_tech.entities.element.Namespace_Element getNamespaceByName(java.lang.String key) {
int i = getIndexOfNamespaceByName(key);
if (i >= 0) return getNamespaceAt(i);
else return null;
}
/**
 * Calls each element's getName, which goes through addInfoCore, so the search creates Info and
 * Core on any element that lacks them.
 */
public int getIndexOfNamespaceByName(java.lang.String key) {
java.util.Enumeration elements = getNamespace_List();
int i = -1;
while (elements.hasMoreElements()) {
i++;
Namespace_Element Namespace = (Namespace_Element)elements.nextElement();
if (Namespace.getName().equals(key)) return i;
}
return -1;
}
public void removeNamespaceByName(java.lang.String key) {
int i = getIndexOfNamespaceByName(key);
if (i >= 0) removeNamespaceAt(i);
}
public com.norsaro.core_tech.entities.element.Namespace_Element getNamespaceByNameIgnoreCase(java.lang.String key) {
int i = getIndexOfNamespaceByNameIgnoreCase(key);
if (i >= 0) return getNamespaceAt(i);
else return null;
}
public int getIndexOfNamespaceByNameIgnoreCase(java.lang.String key) {
java.util.Enumeration elements = getNamespace_List();
int i = -1;
while (elements.hasMoreElements()) {
i++;
Namespace_Element Namespace = (Namespace_Element)elements.nextElement();
if (Namespace.getName().equalsIgnoreCase(key)) return i;
}
return -1;
}
public void removeNamespaceByNameIgnoreCase(java.lang.String key) {
int i = getIndexOfNamespaceByNameIgnoreCase(key);
if (i >= 0) removeNamespaceAt(i);
}
public com.norsaro.core_tech.entities.element.Namespace_Element getNamespaceByGuid(java.lang.String key) {
int i = getIndexOfNamespaceByGuid(key);
if (i >= 0) return getNamespaceAt(i);
else return null;
}
/**
 * As with names, getGuid creates a missing Info and Core on each element it inspects, and the
 * element's guid is the one whose equals is called.
 */
public int getIndexOfNamespaceByGuid(java.lang.String key) {
java.util.Enumeration elements = getNamespace_List();
int i = -1;
while (elements.hasMoreElements()) {
i++;
Namespace_Element Namespace = (Namespace_Element)elements.nextElement();
if (Namespace.getGuid().equals(key)) return i;
}
return -1;
}
public void removeNamespaceByGuid(java.lang.String key) {
int i = getIndexOfNamespaceByGuid(key);
if (i >= 0) removeNamespaceAt(i);
}
public com.norsaro.core_tech.entities.element.Namespace_Element getNamespaceByGuidIgnoreCase(java.lang.String key) {
int i = getIndexOfNamespaceByGuidIgnoreCase(key);
if (i >= 0) return getNamespaceAt(i);
else return null;
}
public int getIndexOfNamespaceByGuidIgnoreCase(java.lang.String key) {
java.util.Enumeration elements = getNamespace_List();
int i = -1;
while (elements.hasMoreElements()) {
i++;
Namespace_Element Namespace = (Namespace_Element)elements.nextElement();
if (Namespace.getGuid().equalsIgnoreCase(key)) return i;
}
return -1;
}
public void removeNamespaceByGuidIgnoreCase(java.lang.String key) {
int i = getIndexOfNamespaceByGuidIgnoreCase(key);
if (i >= 0) removeNamespaceAt(i);
}
 
 public String ___get_XmlElementName() { return m__classname; }
 public java.util.Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); } 
 
 
}
