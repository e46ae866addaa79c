/*
 * Models a UserID XML element whose only content is a text value, read and written through the
 * GXXmlbind handlers, compared by that text and copied by clone.
 */
package com.norsaro.applinx.common.security.local.element;

public class UserID_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement {
  private static final long serialVersionUID = 1L;
  private static String className = "UserID";
  private static java.util.Vector contentGetMethods = new java.util.Vector();

  public UserID_Element() {
  }

  // For testing purposes only
  public UserID_Element(boolean isTest) {
    // Only true is accepted; any other call fails instead of producing random test data.
    if (isTest != true) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }

    com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();

    // randomize text data
    this.textData = randomizer.nextPrintableString(randomizer.nextInt(1000));
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof UserID_Element)) {
      return false;
    }

    UserID_Element rhs = (UserID_Element) obj;

    // Comparing through getTextData makes unset text and an empty string equal.
    if (this.getTextData().equals(rhs.getTextData()) != true) {
      return false;
    }

    return true;
  }

  public UserID_Element clone(boolean deep) {
    UserID_Element cloneObj = new UserID_Element();

    // Strings are immutable, so sharing the value is enough and the deep flag changes nothing.
    cloneObj.setTextData(this.getTextData());

    return cloneObj;
  }

  public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException {
    // The raw field is written, so an element whose text was never set or read passes null rather
    // than the empty string getTextData would give.
    serializationHandler.writeStringAttribute(null, this.textData, null);
  }

  public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
    this.textData = deserializationHandler.readStringAttribute(null, "");
  }

  public String toString(int indent) {
    StringBuffer stringBuf = new StringBuffer();

    for (int i = 0; i < indent; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("UserID");
    stringBuf.append("\n");

    indent++;

    for (int i = 0; i < indent; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Text content: ");
    stringBuf.append(this.getTextData());
    stringBuf.append("\n");

    return stringBuf.toString();
  }

// Local variable section

  // Text content of the element
  private String textData = null;

  static {
    // Register the get methods of the element content
    try {
      contentGetMethods.addElement(UserID_Element.class.getMethod("getTextData", null));
    } catch (Exception e) {
      // No action is needed
    }
  }

  public String getTextData() {
     // The empty string is stored on first read, so after any getTextData call, including from
     // equals or toString, the field is no longer null.
     if(textData == null) textData = "";
     return textData;
  }
  public void setTextData(String val) {
      textData = val;
  }


  public String ___get_XmlElementName() {
    return className;
  }

  public java.util.Enumeration ___getContentGetMethods() {
    return contentGetMethods.elements();
  }

}
