/*
 * Models an Admins XML element as an ordered Vector of Member_Element children, bound through
 * GXXmlbind under the "Member" tag. readObjectData swaps in the vector the handler builds and
 * writeObjectData writes the current one, while the indexed accessors edit it in place. equals,
 * clone and toString walk the children in list order, and the static block registers
 * getMember_List so the framework can find the content getter.
 */
package com.norsaro.applinx.common.security.permissions.element;

public class Admins_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement {
  private static final long serialVersionUID = 1L;
  private static String className = "Admins";
  /**
   * One registry shared by all instances, filled by the static block.
   */
  private static java.util.Vector contentGetMethods = new java.util.Vector();

  public Admins_Element() {
  }

  // For testing purposes only
  public Admins_Element(boolean isTest) {
    if (isTest != true) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }

    com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();

    // Randomize optional elements

    if (randomizer.nextBoolean() == true) {
      // The list is left empty or filled with count random members, each built by the Member test
      // constructor.
      int count = randomizer.nextInt(4) + 1;
      for (int i = 0; i < count; i++) {
        addMember(new Member_Element(true));
      }
    }

  }

  public boolean equals(Object obj) {
    if (!(obj instanceof Admins_Element)) {
      return false;
    }

    Admins_Element rhs = (Admins_Element) obj;

    // Matching sizes let both enumerations advance in step; children are compared by position, so
    // reordered members make the elements unequal.
    if (this.memberList.size() != rhs.memberList.size()) {
      return false;
    }

    java.util.Enumeration lhsIter = this.memberList.elements();
    java.util.Enumeration rhsIter = rhs.memberList.elements();
    while (lhsIter.hasMoreElements()) {
      Object lhsChild = lhsIter.nextElement();
      Object rhsChild = rhsIter.nextElement();
      if (lhsChild.equals(rhsChild) != true) {
        return false;
      }
    }

    return true;
  }

  public Admins_Element clone(boolean deep) {
    Admins_Element cloneObj = new Admins_Element();

    if (this.memberList != null) {
      java.util.Enumeration memberListIter = this.memberList.elements();
      while (memberListIter.hasMoreElements()) {
        Member_Element currChild = (Member_Element)memberListIter.nextElement();
        // Null entries are skipped, so the clone can hold fewer members than the source.
        if (currChild != null) {
          // Deep copies each member; otherwise both lists share the same Member objects.
          if (deep == true) {
            cloneObj.addMember(currChild.clone(true));
          } else {
            cloneObj.addMember(currChild);
          }
        }
      }
    }

    return cloneObj;
  }

  public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException {
    // Write all contained sub-elements
    serializationHandler.writeChildrenVector("Member", this.memberList);
  }

  /**
   * The list is replaced rather than appended to, so members added before a read are discarded.
   */
  public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
    // Read all contained sub-elements
    this.memberList = deserializationHandler.readChildrenVector("Member", Member_Element.class);
  }

  public String toString(int indent) {
    StringBuffer stringBuf = new StringBuffer();

    for (int i = 0; i < indent; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Admins");
    stringBuf.append("\n");

    indent++;

    // Print all contained sub-elements
    java.util.Enumeration en_memberList = this.memberList.elements();
    while (en_memberList.hasMoreElements()) {
      com.norsaro.xmldatabind.GXXmlbindIElement innerElement = (com.norsaro.xmldatabind.GXXmlbindIElement) en_memberList.nextElement();
      // Children print one tab level below the Admins header.
      stringBuf.append(innerElement.toString(indent));
    }

    return stringBuf.toString();
  }

// Local variable section

  // Contained Member elements
  private java.util.Vector memberList = new java.util.Vector();

  static {
    // Register the get methods of the element content
    try {
      // A failed lookup is swallowed, leaving the registry empty.
      contentGetMethods.addElement(Admins_Element.class.getMethod("getMember_List", null));
    } catch (Exception e) {
      // No action is needed
    }
  }

  public java.util.Enumeration getMember_List() {
    return memberList.elements();
  }
  /**
   * Out-of-range indices throw ArrayIndexOutOfBoundsException as Vector does; insertMemberAt also
   * accepts the current count to append.
   */
  public Member_Element getMemberAt(int index) {
    return (Member_Element)memberList.elementAt(index);
  }
  public void removeMemberAt(int index) {
    memberList.removeElementAt(index);
  }
  public void removeAllMember() {
    memberList.removeAllElements();
  }
  public void setMemberAt(int index, Member_Element member) {
    memberList.setElementAt(member, index);
  }
  public void insertMemberAt(int index, Member_Element member) {
    memberList.insertElementAt(member, index);
  }
  /**
   * The new size is returned, so the first member added to an empty list returns 1.
   */
  public int addMember(Member_Element member) {
    memberList.addElement(member);
    return getMemberCount();
  }
  public int getMemberCount() {
    return memberList.size();
  }

  public String ___get_XmlElementName() {
    return className;
  }

  public java.util.Enumeration ___getContentGetMethods() {
    return contentGetMethods.elements();
  }
}
