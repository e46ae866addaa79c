/*
 * Models a Permission XML element with six attributes: Entity, EntityType, Level, UserID, IsGroup
 * and Application. writeObjectData and readObjectData move each one through the GXXmlbind handlers
 * in the same order. The four string attributes fall back to their ATT_DEF_VALUES_TABLE constant
 * when null or empty. equals, clone and toString read every attribute through its getter, so all
 * of them see the normalized values rather than the raw fields.
 */
package com.norsaro.applinx.common.security.permissions.element;

public class Permission_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement {
  private static final long serialVersionUID = 1L;
  private static String className = "Permission";
  private static java.util.Vector contentGetMethods = new java.util.Vector();

  public Permission_Element() {
  }

  // For testing purposes only
  public Permission_Element(boolean isTest) {
    if (isTest != true) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }

    com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();

    // Randomize optional attributes

    if (randomizer.nextBoolean() == true) {
      // Each attribute is randomized independently, so test objects mix set and unset attributes
      // in varying combinations.
      this.entity = randomizer.nextPrintableString(randomizer.nextInt(50));
    }

    if (randomizer.nextBoolean() == true) {
        // One of the three literal entity types is picked; a switch value outside 1 to 3 would
        // match no case and leave the field unset.
        switch (randomizer.nextInt(3) + 1) {
        case 1:
          this.entityType = "folder";
          break;
        case 2:
          this.entityType = "object";
          break;
        case 3:
          this.entityType = "root";
          break;
        }
    }

    if (randomizer.nextBoolean() == true) {
      // Level takes an unbounded random int rather than a small range like the string lengths.
      this.level = randomizer.nextInt();
    }

    if (randomizer.nextBoolean() == true) {
      this.userID = randomizer.nextPrintableString(randomizer.nextInt(50));
    }

    if (randomizer.nextBoolean() == true) {
        // Case 2 restores the field's initial value of false, so only case 1 changes the object.
        switch (randomizer.nextInt(2) + 1) {
        case 1:
          this.isGroup = true;
          break;
        case 2:
          this.isGroup = false;
          break;
        }
    }

    if (randomizer.nextBoolean() == true) {
      this.application = randomizer.nextPrintableString(randomizer.nextInt(50));
    }

  }

  public boolean equals(Object obj) {
    if (!(obj instanceof Permission_Element)) {
      return false;
    }

    Permission_Element rhs = (Permission_Element) obj;

    // String attributes compare through their getters, so null and empty count as the same value.
    if (this.getEntity().equals(rhs.getEntity()) != true) {
      return false;
    }

    if (this.getEntityType().equals(rhs.getEntityType()) != true) {
      return false;
    }

    // Level and IsGroup are primitives and compare by value directly.
    if (this.getLevel() != rhs.getLevel()) {
      return false;
    }

    if (this.getUserID().equals(rhs.getUserID()) != true) {
      return false;
    }

    if (this.getIsGroup() != rhs.getIsGroup()) {
      return false;
    }

    if (this.getApplication().equals(rhs.getApplication()) != true) {
      return false;
    }

    return true;
  }

  public Permission_Element clone(boolean deep) {
    Permission_Element cloneObj = new Permission_Element();

    // Every field is copied through its getter, so null strings in the source become the default
    // constants in the clone; all values are immutable or primitive, so the deep flag makes no
    // difference.
    cloneObj.setEntity(this.getEntity());

    cloneObj.setEntityType(this.getEntityType());

    cloneObj.setLevel(this.getLevel());

    cloneObj.setUserID(this.getUserID());

    cloneObj.setIsGroup(this.getIsGroup());

    cloneObj.setApplication(this.getApplication());

    return cloneObj;
  }

  public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException {
    serializationHandler.writeStringAttribute("Entity", this.entity, ATT_DEF_VALUES_TABLE_Entity);

    serializationHandler.writeStringAttribute("EntityType", this.entityType, ATT_DEF_VALUES_TABLE_EntityType);

    // Level is written without a default constant, unlike the string attributes.
    serializationHandler.writeIntAttribute("Level", this.level);

    serializationHandler.writeStringAttribute("UserID", this.userID, ATT_DEF_VALUES_TABLE_UserID);

    // IsGroup goes out as the class's true or false string constant rather than as a boolean.
    serializationHandler.writeBooleanAttribute("IsGroup", this.isGroup ? IsGroup_string_true : IsGroup_string_false);

    serializationHandler.writeStringAttribute("Application", this.application, ATT_DEF_VALUES_TABLE_Application);
  }

  public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
    this.entity = deserializationHandler.readStringAttribute("Entity", ATT_DEF_VALUES_TABLE_Entity);

    this.entityType = deserializationHandler.readStringAttribute("EntityType", ATT_DEF_VALUES_TABLE_EntityType);

    // Level and IsGroup are read with ATT_DEF_VALUES_TABLE_Level and ATT_DEF_VALUES_TABLE_IsGroup,
    // 0 and false, which match the fields' initial values.
    this.level = deserializationHandler.readIntAttribute("Level", ATT_DEF_VALUES_TABLE_Level);

    this.userID = deserializationHandler.readStringAttribute("UserID", ATT_DEF_VALUES_TABLE_UserID);

    this.isGroup = deserializationHandler.readBooleanAttribute("IsGroup", ATT_DEF_VALUES_TABLE_IsGroup);

    this.application = deserializationHandler.readStringAttribute("Application", ATT_DEF_VALUES_TABLE_Application);
  }

  /**
   * The normalized values are printed, so an unset string attribute shows nothing after its label
   * and an unset Level shows 0.
   */
  public String toString(int indent) {
    StringBuffer stringBuf = new StringBuffer();

    for (int i = 0; i < indent; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Permission");
    stringBuf.append("\n");

    indent++;

    // All six attribute lines share one indent level, one tab deeper than the Permission header.
    for (int i = 0; i < indent; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Entity = ");
    stringBuf.append(this.getEntity());
    stringBuf.append("\n");

    for (int i = 0; i < indent; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("EntityType = ");
    stringBuf.append(this.getEntityType());
    stringBuf.append("\n");

    for (int i = 0; i < indent; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Level = ");
    stringBuf.append(this.getLevel());
    stringBuf.append("\n");

    for (int i = 0; i < indent; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("UserID = ");
    stringBuf.append(this.getUserID());
    stringBuf.append("\n");

    for (int i = 0; i < indent; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("IsGroup = ");
    stringBuf.append(this.getIsGroup());
    stringBuf.append("\n");

    for (int i = 0; i < indent; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Application = ");
    stringBuf.append(this.getApplication());
    stringBuf.append("\n");

    return stringBuf.toString();
  }

// Local variable section

  private String entity = null;
  public static final String ATT_DEF_VALUES_TABLE_Entity = "";
  public String getEntity() {
    if(entity == null || entity.length() == 0) {
      return ATT_DEF_VALUES_TABLE_Entity;
    }
    return entity;
  }
  public void setEntity(String Entity) {
     entity = Entity;
  }


  private String entityType = null;
  public static final String ATT_DEF_VALUES_TABLE_EntityType = "";
  public String getEntityType() {
    // An empty EntityType is treated like null, so both read back as the default constant.
    if(entityType == null || entityType.length() == 0) {
      return ATT_DEF_VALUES_TABLE_EntityType;
    }
    return entityType;
  }
  public void setEntityType(String EntityType) {
     entityType = EntityType;
  }


  private int level = 0;
  public static final int ATT_DEF_VALUES_TABLE_Level = 0;
  /**
   * No normalization is needed here: an int has no missing state, so a never-set Level reads as
   * its initial 0.
   */
  public int getLevel() {
         return level;
  }
  public void setLevel(int Level) {
     level = Level;
  }


  private String userID = null;
  public static final String ATT_DEF_VALUES_TABLE_UserID = "";
  public String getUserID() {
    // This getter applies the same fallback as the other string getters: a null or empty UserID
    // yields ATT_DEF_VALUES_TABLE_UserID.
    if(userID == null || userID.length() == 0) {
      return ATT_DEF_VALUES_TABLE_UserID;
    }
    return userID;
  }
  public void setUserID(String UserID) {
     userID = UserID;
  }


  private boolean isGroup = false;
  public static final boolean ATT_DEF_VALUES_TABLE_IsGroup = false;
  public static final String IsGroup_string_true = "true";
  public static final String IsGroup_string_false = "false";
  public static final boolean IsGroup_boolean_true = true;
  public static final boolean IsGroup_boolean_false = false;
  public boolean getIsGroup() {
         return isGroup;
  }
  public void setIsGroup(boolean IsGroup) {
     isGroup = IsGroup;
  }


  private String application = null;
  public static final String ATT_DEF_VALUES_TABLE_Application = "";
  public String getApplication() {
    if(application == null || application.length() == 0) {
      return ATT_DEF_VALUES_TABLE_Application;
    }
    return application;
  }
  public void setApplication(String Application) {
     application = Application;
  }


  public String ___get_XmlElementName() {
    return className;
  }

  public java.util.Enumeration ___getContentGetMethods() {
    return contentGetMethods.elements();
  }
}
