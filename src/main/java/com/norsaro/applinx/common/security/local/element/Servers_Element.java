/*
 * Models a Servers XML element as an ordered Vector of Server_Element children, bound through the
 * GXXmlbind framework under the "Server" tag. readObjectData swaps in the vector the handler
 * builds, and writeObjectData writes the current one back out. Callers edit the list by index, or
 * find, fetch and remove a child by address, matched exactly or ignoring case. Each by-address
 * operation first locates the index of the first match with a linear scan.
 */
package com.norsaro.applinx.common.security.local.element;

public class Servers_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement {
  private static final long serialVersionUID = 2L;
  private static String className = "Servers";
  /**
   * One registry shared by every instance, filled once by the static block and exposed through
   * ___getContentGetMethods.
   */
  private static java.util.Vector contentGetMethods = new java.util.Vector();

  public Servers_Element() {
  }

  // For testing purposes only
  public Servers_Element(boolean isTest) {
    // Only true gets past this check; passing false fails at once instead of building random data.
    if (isTest != true) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }

    com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();

    // Randomize optional elements

    if (randomizer.nextBoolean() == true) {
      // Either the list stays empty or count children are added, each randomized by the Server
      // test constructor, so tests see both the empty and the populated form.
      int count = randomizer.nextInt(4) + 1;
      for (int i = 0; i < count; i++) {
        addServer(new Server_Element(true));
      }
    }

  }

  public boolean equals(Object obj) {
    if (!(obj instanceof Servers_Element)) {
      return false;
    }

    Servers_Element rhs = (Servers_Element) obj;

    // Equal sizes let the loop advance both enumerations in step; children are compared by
    // position, so the same servers in another order compare unequal.
    if (this.serverList.size() != rhs.serverList.size()) {
      return false;
    }

    java.util.Enumeration lhsIter = this.serverList.elements();
    java.util.Enumeration rhsIter = rhs.serverList.elements();
    while (lhsIter.hasMoreElements()) {
      Object lhsChild = lhsIter.nextElement();
      Object rhsChild = rhsIter.nextElement();
      if (lhsChild.equals(rhsChild) != true) {
        return false;
      }
    }

    return true;
  }

  public Servers_Element clone(boolean deep) {
    Servers_Element cloneObj = new Servers_Element();

    if (this.serverList != null) {
      java.util.Enumeration serverListIter = this.serverList.elements();
      while (serverListIter.hasMoreElements()) {
        Server_Element currChild = (Server_Element)serverListIter.nextElement();
        // Null entries are dropped, so a clone can be shorter than its source.
        if (currChild != null) {
          // A deep clone gets its own Server copies; a shallow one shares the same Server objects,
          // so edits to a child show through both lists.
          if (deep == true) {
            cloneObj.addServer(currChild.clone(true));
          } else {
            cloneObj.addServer(currChild);
          }
        }
      }
    }

    return cloneObj;
  }

  public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException {
    // Write all contained sub-elements
    serializationHandler.writeChildrenVector("Server", this.serverList);
  }

  public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
    // Read all contained sub-elements
    this.serverList = deserializationHandler.readChildrenVector("Server", Server_Element.class);
  }

  public String toString(int indent) {
    StringBuffer stringBuf = new StringBuffer();

    for (int i = 0; i < indent; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Servers");
    stringBuf.append("\n");

    indent++;

    // Print all contained sub-elements
    java.util.Enumeration en_serverList = this.serverList.elements();
    while (en_serverList.hasMoreElements()) {
      // Each child prints itself one tab deeper than the Servers header.
      com.norsaro.xmldatabind.GXXmlbindIElement innerElement = (com.norsaro.xmldatabind.GXXmlbindIElement) en_serverList.nextElement();
      stringBuf.append(innerElement.toString(indent));
    }

    return stringBuf.toString();
  }

// Local variable section

  // Contained Server elements
  private java.util.Vector serverList = new java.util.Vector();

  static {
    // Register the get methods of the element content
    try {
      // Passing null looks up the no-argument getter; if the lookup throws, the exception is
      // swallowed and the registry stays empty.
      contentGetMethods.addElement(Servers_Element.class.getMethod("getServer_List", null));
    } catch (Exception e) {
      // No action is needed
    }
  }

  public Server_Element getServerByAddress(String key) {
     int i = getIndexOfServerByAddress(key);
     if (i >= 0) return getServerAt(i);
     return null;
  }

  /**
   * The result is the position of the first child whose address equals key, or -1 for no match or
   * an empty list; i is advanced before the test so it matches the element just read.
   */
  public int getIndexOfServerByAddress(String key) {
     java.util.Enumeration e = getServer_List();
     int i = -1;
     while (e.hasMoreElements() ) {
        i++;
        Server_Element temp = (Server_Element)e.nextElement();
        if (temp.getAddress().equals(key) == true) return i;
     }
     return -1;
  }

  /**
   * Only the first match is removed; later children with the same address stay, and an absent key
   * leaves the list unchanged.
   */
  public void removeServerByAddress(String key) {
    int i = getIndexOfServerByAddress(key);
    if (i >= 0) removeServerAt(i);
  }

  public Server_Element getServerByAddressIgnoreCase(String key) {
     int i = getIndexOfServerByAddressIgnoreCase(key);
     if (i >= 0) return getServerAt(i);
     return null;
  }

  /**
   * This is the same scan as the exact-match lookup but case-insensitive, so an address stored in
   * upper case is found by a lower-case key.
   */
  public int getIndexOfServerByAddressIgnoreCase(String key) {
     java.util.Enumeration e = getServer_List();
     int i = -1;
     while (e.hasMoreElements() ) {
        i++;
        Server_Element temp = (Server_Element)e.nextElement();
        if (temp.getAddress().equalsIgnoreCase(key) == true) return i;
     }
     return -1;
  }

  public void removeServerByAddressIgnoreCase(String key) {
    int i = getIndexOfServerByAddressIgnoreCase(key);
    if (i >= 0) removeServerAt(i);
  }

  public java.util.Enumeration getServer_List() {
    return serverList.elements();
  }
  /**
   * Vector index rules apply: an index outside 0..count-1 throws ArrayIndexOutOfBoundsException
   * here and in removeServerAt and setServerAt, while insertServerAt also accepts count to append.
   */
  public Server_Element getServerAt(int index) {
    return (Server_Element)serverList.elementAt(index);
  }
  public void removeServerAt(int index) {
    serverList.removeElementAt(index);
  }
  public void removeAllServer() {
    serverList.removeAllElements();
  }
  public void setServerAt(int index, Server_Element server) {
    serverList.setElementAt(server, index);
  }
  public void insertServerAt(int index, Server_Element server) {
    serverList.insertElementAt(server, index);
  }
  /**
   * The size after the append is returned, so adding to a list of two servers returns 3.
   */
  public int addServer(Server_Element server) {
    serverList.addElement(server);
    return getServerCount();
  }
  public int getServerCount() {
    return serverList.size();
  }

  public String ___get_XmlElementName() {
    return className;
  }

  public java.util.Enumeration ___getContentGetMethods() {
    return contentGetMethods.elements();
  }
}
