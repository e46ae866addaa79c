/*
 * Models a Member XML element with one optional Id attribute, read and written through GXXmlbind
 * together with ATT_DEF_VALUES_TABLE_Id. getId turns a missing value into that constant, and
 * equals, clone and toString all read the Id through it.
 */
package com.norsaro.applinx.common.security.permissions.element;

public class Member_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement {
  private static final long serialVersionUID = 1L;
  private static String className = "Member";
  private static java.util.Vector contentGetMethods = new java.util.Vector();

  public Member_Element() {
  }

  // For testing purposes only
  public Member_Element(boolean isTest) {
    if (isTest != true) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }

    com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();

    // Randomize optional attributes

    if (randomizer.nextBoolean() == true) {
      // The Id is left unset in some test objects so the default path is also exercised.
      this.id = randomizer.nextPrintableString(randomizer.nextInt(50));
    }

  }

  public boolean equals(Object obj) {
    if (!(obj instanceof Member_Element)) {
      return false;
    }

    Member_Element rhs = (Member_Element) obj;

    // Going through getId makes a null Id and an empty one compare equal.
    if (this.getId().equals(rhs.getId()) != true) {
      return false;
    }

    return true;
  }

  public Member_Element clone(boolean deep) {
    Member_Element cloneObj = new Member_Element();

    // The normalized value is copied, so a source with a null Id yields a clone holding the
    // default constant instead.
    cloneObj.setId(this.getId());

    return cloneObj;
  }

  public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException {
    // The same default constant is passed on write and on read, so the two directions stay
    // consistent.
    serializationHandler.writeStringAttribute("Id", this.id, ATT_DEF_VALUES_TABLE_Id);
  }

  public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
    this.id = deserializationHandler.readStringAttribute("Id", ATT_DEF_VALUES_TABLE_Id);
  }

  public String toString(int indent) {
    StringBuffer stringBuf = new StringBuffer();

    for (int i = 0; i < indent; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Member");
    stringBuf.append("\n");

    indent++;

    for (int i = 0; i < indent; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Id = ");
    stringBuf.append(this.getId());
    stringBuf.append("\n");

    return stringBuf.toString();
  }

// Local variable section

  private String id = null;
  public static final String ATT_DEF_VALUES_TABLE_Id = "";
  public String getId() {
    // An empty Id is treated like a missing one.
    if(id == null || id.length() == 0) {
      return ATT_DEF_VALUES_TABLE_Id;
    }
     return id;
  }
  public void setId(String Id) {
     id = Id;
  }


  public String ___get_XmlElementName() {
    return className;
  }

  public java.util.Enumeration ___getContentGetMethods() {
    return contentGetMethods.elements();
  }
}
