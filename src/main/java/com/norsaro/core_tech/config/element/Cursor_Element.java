/*
 * Holds the settings of the Cursor XML element as thirteen typed fields: two integer mode codes,
 * nine boolean switches and two string keys. readObjectData fills every field from a
 * deserialization handler, passing the matching ATT_DEF_VALUES_TABLE constant as each attribute's
 * default, and writeObjectData sends the fields back out, with booleans written as the strings
 * "true" and "false". equals, clone and toString(int) read through the getters, not the raw
 * fields. As a result, the two string attributes are seen after a null field is replaced by its
 * default and after optional system-property conversion. A constructor that takes a flag builds
 * randomized instances for tests.
 */
package com.norsaro.core_tech.config.element;

/**
 * <p>
 * Corresponds to Cursor element
 * <pre>
 * Full name   : Cursor
 * XPath Query : Cursor
 * 
 * Attribute Definition Table:
 * 
 * Attribute name              Actual Value             
 * ------------------------------------------------------------------------
 * NavigationType              Integer                       
 * AutomaticSkip               Boolean                       
 * SendKeyEnabled              Boolean                       
 * SendKey                     String                        
 * SetCursorPosition           Boolean                       
 * CursorNavigation            Integer                       
 * CursorNavigationKey         String                        
 * ArrowsOnProtected           Boolean                       
 * ArrowsInsideUnprotected     Boolean                       
 * DynamicInputCheck           Boolean                       
 * DetailedLog                 Boolean                       
 * SendCharsSeparately         Boolean                       
 * WaitForUnprotected          Boolean                       
 * </pre>
 * <p>
 */

public class Cursor_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement {

  /* Class variables, used for metadata of element */

  private static final long serialVersionUID = 1L;

  /**
   * XML element name that ___get_XmlElementName returns; it is static, so all instances report the
   * same name.
   */
  private static String                                m__classname         = "Cursor";
  /**
   * Static list shared by every instance; ___getContentGetMethods hands out an Enumeration over
   * it, and nothing in this class adds entries.
   */
  private static java.util.Vector                      m_contentGetMethods  = new java.util.Vector();
  /**
   * Default NavigationType, equal to ATT_NavigationType_SKIP_BETWEEN_INPUTS (1); it is used both
   * by the field initializer and by readObjectData.
   */
  public final static int                              ATT_DEF_VALUES_TABLE_NavigationType = 1;

  /* Constructors */

  public Cursor_Element() {
    // Leaves every field at its declared initializer, so booleans and integers hold their table
    // defaults and the two strings hold null.
    super();
  }
  /**
   * Test-only constructor that starts from the defaults and then randomizes each attribute
   * independently.
   */
  public Cursor_Element(boolean testCtorFlag) {
    super();
    // A false flag is rejected, so callers must pass true explicitly to get a randomized instance.
    if (!testCtorFlag) throw new IllegalArgumentException("Called debug ctor not in test context!");
    com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
    // Each attribute block first flips a coin, so about half the attributes keep their declared
    // defaults.
    if (randomizer.nextBoolean()) {
      // nextInt(2) + 1 yields 1 or 2, which selects one of the two switch cases.
      switch (randomizer.nextInt(2) + 1) { // currently there are 2 possible
                                            // values
        case 1:
          this.m_NavigationType = Cursor_Element.ATT_NavigationType_SKIP_BETWEEN_INPUTS;
          break;
        case 2:
          this.m_NavigationType = Cursor_Element.ATT_NavigationType_ALL_OVER_SCREEN;
          break;
      }
    }
    // Boolean blocks choose between the table default and its negation, so either value can
    // appear. The case order differs between attributes, but the choice is still one value or the
    // other.
    if (randomizer.nextBoolean()) {
      switch (randomizer.nextInt(2) + 1) { // 2 cases
        case 1:
          this.m_AutomaticSkip = Cursor_Element.ATT_DEF_VALUES_TABLE_AutomaticSkip;
          break;
        case 2:
          this.m_AutomaticSkip = !Cursor_Element.ATT_DEF_VALUES_TABLE_AutomaticSkip;
          break;
      }
    }
    if (randomizer.nextBoolean()) {
      switch (randomizer.nextInt(2) + 1) { // 2 cases
        case 1:
          this.m_SendKeyEnabled = Cursor_Element.ATT_DEF_VALUES_TABLE_SendKeyEnabled;
          break;
        case 2:
          this.m_SendKeyEnabled = !Cursor_Element.ATT_DEF_VALUES_TABLE_SendKeyEnabled;
          break;
      }
    }
    // Random printable string whose length is 0 to 49; a length of 0 gives an empty string, which
    // differs from the null default.
    if (randomizer.nextBoolean()) m_SendKey = randomizer.nextPrintableString(randomizer.nextInt(50));
    if (randomizer.nextBoolean()) {
      switch (randomizer.nextInt(2) + 1) { // 2 cases
        case 1:
          this.m_SetCursorPosition = !Cursor_Element.ATT_DEF_VALUES_TABLE_SetCursorPosition;
          break;
        case 2:
          this.m_SetCursorPosition = Cursor_Element.ATT_DEF_VALUES_TABLE_SetCursorPosition;
          break;
      }
    }
    // Picks ARROWS (0) or the table default (1, which equals ATT_CursorNavigation_KEY), so both
    // defined codes are covered.
    if (randomizer.nextBoolean()) {
      switch (randomizer.nextInt(2) + 1) { // 2 cases
        case 1:
          this.m_CursorNavigation = ATT_CursorNavigation_ARROWS;
          break;
        case 2:
          this.m_CursorNavigation = Cursor_Element.ATT_DEF_VALUES_TABLE_CursorNavigation;
          break;
      }
    }
    // Same random length rule as SendKey; if this block is skipped, the field stays null and the
    // getter reports "".
    if (randomizer.nextBoolean()) m_CursorNavigationKey = randomizer.nextPrintableString(randomizer.nextInt(50));
    if (randomizer.nextBoolean()) {
      switch (randomizer.nextInt(2) + 1) { // 2 cases
        case 1:
          this.m_ArrowsOnProtected = Cursor_Element.ATT_DEF_VALUES_TABLE_ArrowsOnProtected;
          break;
        case 2:
          this.m_ArrowsOnProtected = !Cursor_Element.ATT_DEF_VALUES_TABLE_ArrowsOnProtected;
          break;
      }
    }
    if (randomizer.nextBoolean()) {
      switch (randomizer.nextInt(2) + 1) { // 2 cases
        case 1:
          this.m_ArrowsInsideUnprotected = Cursor_Element.ATT_DEF_VALUES_TABLE_ArrowsInsideUnprotected;
          break;
        case 2:
          this.m_ArrowsInsideUnprotected = !Cursor_Element.ATT_DEF_VALUES_TABLE_ArrowsInsideUnprotected;
          break;
      }
    }
    if (randomizer.nextBoolean()) {
      switch (randomizer.nextInt(2) + 1) { // 2 cases
        case 1:
          this.m_DynamicInputCheck = !Cursor_Element.ATT_DEF_VALUES_TABLE_DynamicInputCheck;
          break;
        case 2:
          this.m_DynamicInputCheck = Cursor_Element.ATT_DEF_VALUES_TABLE_DynamicInputCheck;
          break;
      }
    }
    if (randomizer.nextBoolean()) {
      switch (randomizer.nextInt(2) + 1) { // 2 cases
        case 1:
          this.m_DetailedLog = Cursor_Element.ATT_DEF_VALUES_TABLE_DetailedLog;
          break;
        case 2:
          this.m_DetailedLog = !Cursor_Element.ATT_DEF_VALUES_TABLE_DetailedLog;
          break;
      }
    }
    if (randomizer.nextBoolean()) {
      switch (randomizer.nextInt(2) + 1) { // 2 cases
        case 1:
          this.m_SendCharsSeparately = !Cursor_Element.ATT_DEF_VALUES_TABLE_SendCharsSeparately;
          break;
        case 2:
          this.m_SendCharsSeparately = Cursor_Element.ATT_DEF_VALUES_TABLE_SendCharsSeparately;
          break;
      }
    }
    if (randomizer.nextBoolean()) {
      switch (randomizer.nextInt(2) + 1) { // 2 cases
        case 1:
          this.m_WaitForUnprotected = !Cursor_Element.ATT_DEF_VALUES_TABLE_WaitForUnprotected;
          break;
        case 2:
          this.m_WaitForUnprotected = Cursor_Element.ATT_DEF_VALUES_TABLE_WaitForUnprotected;
          break;
      }
    }
  }

  /**
   * Compares all thirteen attributes through their getters. For example, an element whose SendKey
   * field is null equals one whose SendKey was set to "[tab]", because both getters return
   * "[tab]".
   */
  public boolean equals(Object o) {
    // Anything that is not a Cursor_Element, including null, is unequal.
    if (!(o instanceof Cursor_Element)) return false;
    Cursor_Element otherElement = (Cursor_Element) o;
    if (!(this.getNavigationType() == otherElement.getNavigationType())) return false;
    if (!(this.getAutomaticSkip() == otherElement.getAutomaticSkip())) return false;
    if (!(this.getSendKeyEnabled() == otherElement.getSendKeyEnabled())) return false;
    // String attributes use equals() on the getter values; the other attributes are primitives and
    // use ==.
    if (!(this.getSendKey().equals(otherElement.getSendKey()))) return false;
    if (!(this.getSetCursorPosition() == otherElement.getSetCursorPosition())) return false;
    if (!(this.getCursorNavigation() == otherElement.getCursorNavigation())) return false;
    if (!(this.getCursorNavigationKey().equals(otherElement.getCursorNavigationKey()))) return false;
    if (!(this.getArrowsOnProtected() == otherElement.getArrowsOnProtected())) return false;
    if (!(this.getArrowsInsideUnprotected() == otherElement.getArrowsInsideUnprotected())) return false;
    if (!(this.getDynamicInputCheck() == otherElement.getDynamicInputCheck())) return false;
    if (!(this.getDetailedLog() == otherElement.getDetailedLog())) return false;
    if (!(this.getSendCharsSeparately() == otherElement.getSendCharsSeparately())) return false;
    if (!(this.getWaitForUnprotected() == otherElement.getWaitForUnprotected())) return false;
    return true;
  }

  /**
   * Builds a new element and copies each attribute by getter and setter. The deepClonning argument
   * is not consulted, because all fields are primitives or strings.
   */
  public Cursor_Element clone(boolean deepClonning) {
    Cursor_Element out = new Cursor_Element();
    out.setNavigationType(this.getNavigationType());
    out.setAutomaticSkip(this.getAutomaticSkip());
    out.setSendKeyEnabled(this.getSendKeyEnabled());
    // The copy stores what getSendKey returns, not the raw field. A null field therefore becomes
    // an explicit "[tab]", and when property conversion is on the clone keeps the converted text.
    out.setSendKey(this.getSendKey());
    out.setSetCursorPosition(this.getSetCursorPosition());
    out.setCursorNavigation(this.getCursorNavigation());
    // Same getter-based copy as SendKey, so a null CursorNavigationKey becomes an explicit "" in
    // the clone.
    out.setCursorNavigationKey(this.getCursorNavigationKey());
    out.setArrowsOnProtected(this.getArrowsOnProtected());
    out.setArrowsInsideUnprotected(this.getArrowsInsideUnprotected());
    out.setDynamicInputCheck(this.getDynamicInputCheck());
    out.setDetailedLog(this.getDetailedLog());
    out.setSendCharsSeparately(this.getSendCharsSeparately());
    out.setWaitForUnprotected(this.getWaitForUnprotected());
    return out;
  }

  /**
   * Write attributes, objects etc.
   */
  public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler handler) throws java.io.IOException {
    // Writes every attribute, in the same order readObjectData reads them. It uses the raw fields,
    // so no default resolution or property conversion is applied here.
    handler.writeIntAttribute("NavigationType", this.m_NavigationType);
    // Boolean fields are turned into the literal strings "true" and "false" before being handed to
    // the handler.
    handler.writeBooleanAttribute("AutomaticSkip", this.m_AutomaticSkip ? "true" : "false");
    handler.writeBooleanAttribute("SendKeyEnabled", this.m_SendKeyEnabled ? "true" : "false");
    // The raw field may be null here; the third argument passes the same "[tab]" default that
    // ATT_DEF_VALUES_TABLE_SendKey holds.
    handler.writeStringAttribute("SendKey", this.m_SendKey, "[tab]");
    handler.writeBooleanAttribute("SetCursorPosition", this.m_SetCursorPosition ? "true" : "false");
    handler.writeIntAttribute("CursorNavigation", this.m_CursorNavigation);
    // Passes the raw, possibly null field with "" as the default, which matches
    // ATT_DEF_VALUES_TABLE_CursorNavigationKey.
    handler.writeStringAttribute("CursorNavigationKey", this.m_CursorNavigationKey, "");
    handler.writeBooleanAttribute("ArrowsOnProtected", this.m_ArrowsOnProtected ? "true" : "false");
    handler.writeBooleanAttribute("ArrowsInsideUnprotected", this.m_ArrowsInsideUnprotected ? "true" : "false");
    handler.writeBooleanAttribute("DynamicInputCheck", this.m_DynamicInputCheck ? "true" : "false");
    handler.writeBooleanAttribute("DetailedLog", this.m_DetailedLog ? "true" : "false");
    handler.writeBooleanAttribute("SendCharsSeparately", this.m_SendCharsSeparately ? "true" : "false");
    handler.writeBooleanAttribute("WaitForUnprotected", this.m_WaitForUnprotected ? "true" : "false");
  }

  /**
   * Read attributes, objects etc.
   */
  public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler handler)
      throws java.io.IOException {
    // Every read passes the matching ATT_DEF_VALUES_TABLE constant as the default for its
    // attribute, and each field is overwritten whatever it held before.
    this.m_NavigationType = handler.readIntAttribute("NavigationType", Cursor_Element.ATT_DEF_VALUES_TABLE_NavigationType);
    this.m_AutomaticSkip = handler.readBooleanAttribute("AutomaticSkip", Cursor_Element.ATT_DEF_VALUES_TABLE_AutomaticSkip);
    this.m_SendKeyEnabled = handler.readBooleanAttribute("SendKeyEnabled", Cursor_Element.ATT_DEF_VALUES_TABLE_SendKeyEnabled);
    // Receives "[tab]" as the default, unlike the field initializer, which leaves SendKey null.
    this.m_SendKey = handler.readStringAttribute("SendKey", Cursor_Element.ATT_DEF_VALUES_TABLE_SendKey);
    this.m_SetCursorPosition = handler.readBooleanAttribute("SetCursorPosition", Cursor_Element.ATT_DEF_VALUES_TABLE_SetCursorPosition);
    // The integer codes are stored exactly as read, with no check against the defined
    // ATT_CursorNavigation or ATT_NavigationType values.
    this.m_CursorNavigation = handler.readIntAttribute("CursorNavigation", Cursor_Element.ATT_DEF_VALUES_TABLE_CursorNavigation);
    this.m_CursorNavigationKey = handler.readStringAttribute("CursorNavigationKey", Cursor_Element.ATT_DEF_VALUES_TABLE_CursorNavigationKey);
    this.m_ArrowsOnProtected = handler.readBooleanAttribute("ArrowsOnProtected", Cursor_Element.ATT_DEF_VALUES_TABLE_ArrowsOnProtected);
    this.m_ArrowsInsideUnprotected = handler.readBooleanAttribute("ArrowsInsideUnprotected", Cursor_Element.ATT_DEF_VALUES_TABLE_ArrowsInsideUnprotected);
    this.m_DynamicInputCheck = handler.readBooleanAttribute("DynamicInputCheck", Cursor_Element.ATT_DEF_VALUES_TABLE_DynamicInputCheck);
    this.m_DetailedLog = handler.readBooleanAttribute("DetailedLog", Cursor_Element.ATT_DEF_VALUES_TABLE_DetailedLog);
    this.m_SendCharsSeparately = handler.readBooleanAttribute("SendCharsSeparately", Cursor_Element.ATT_DEF_VALUES_TABLE_SendCharsSeparately);
    this.m_WaitForUnprotected = handler.readBooleanAttribute("WaitForUnprotected", Cursor_Element.ATT_DEF_VALUES_TABLE_WaitForUnprotected);
  }

  /**
   * For debugging purposes.
   */
  public String toString(int indent) {
    // Builds a multi-line dump: the element name at the given tab depth, then one "name = value"
    // line per attribute one level deeper.
    StringBuffer stringBuf = new StringBuffer();
    for (int i = 0; i < indent; i++)
      stringBuf.append("\t");
    // For example, with indent 1 the output starts "\tCursor\n", and the following lines start
    // with two tabs, such as "\t\tNavigationType = 1\n".
    stringBuf.append("Cursor" + "\n");
    // Only the local copy is raised, so the attribute lines sit one tab deeper than the header.
    indent++;
    for (int i = 0; i < indent; i++)
      stringBuf.append("\t");
    stringBuf.append("NavigationType = " + this.getNavigationType() + "\n");

    for (int i = 0; i < indent; i++)
      stringBuf.append("\t");
    stringBuf.append("AutomaticSkip = " + this.getAutomaticSkip() + "\n");

    for (int i = 0; i < indent; i++)
      stringBuf.append("\t");
    stringBuf.append("SendKeyEnabled = " + this.getSendKeyEnabled() + "\n");

    for (int i = 0; i < indent; i++)
      stringBuf.append("\t");
    // Uses the getter, so a null field prints as "[tab]", after conversion when it is enabled.
    stringBuf.append("SendKey = " + this.getSendKey() + "\n");

    for (int i = 0; i < indent; i++)
      stringBuf.append("\t");
    stringBuf.append("SetCursorPosition = " + this.getSetCursorPosition() + "\n");

    for (int i = 0; i < indent; i++)
      stringBuf.append("\t");
    stringBuf.append("CursorNavigation = " + this.getCursorNavigation() + "\n");

    for (int i = 0; i < indent; i++)
      stringBuf.append("\t");
    stringBuf.append("CursorNavigationKey = " + this.getCursorNavigationKey() + "\n");

    for (int i = 0; i < indent; i++)
      stringBuf.append("\t");
    stringBuf.append("ArrowsOnProtected = " + this.getArrowsOnProtected() + "\n");

    for (int i = 0; i < indent; i++)
      stringBuf.append("\t");
    stringBuf.append("ArrowsInsideUnprotected = " + this.getArrowsInsideUnprotected() + "\n");

    for (int i = 0; i < indent; i++)
      stringBuf.append("\t");
    stringBuf.append("DynamicInputCheck = " + this.getDynamicInputCheck() + "\n");

    for (int i = 0; i < indent; i++)
      stringBuf.append("\t");
    stringBuf.append("DetailedLog = " + this.getDetailedLog() + "\n");

    for (int i = 0; i < indent; i++)
      stringBuf.append("\t");
    stringBuf.append("SendCharsSeparately = " + this.getSendCharsSeparately() + "\n");

    for (int i = 0; i < indent; i++)
      stringBuf.append("\t");
    stringBuf.append("WaitForUnprotected = " + this.getWaitForUnprotected() + "\n");

    // The result ends with a newline after WaitForUnprotected and has no closing line.
    return stringBuf.toString();
  }
	
  /* Attributes */

  private int     m_NavigationType            = ATT_DEF_VALUES_TABLE_NavigationType;
  /**
   * Defined NavigationType codes: 1 and 2, with 1 as the default.
   */
  public final static int ATT_NavigationType_SKIP_BETWEEN_INPUTS = 1;
  public final static int ATT_NavigationType_ALL_OVER_SCREEN = 2;
  /**
   * Plain field accessors; the setter accepts any int, not only the defined codes.
   */
  public int getNavigationType() { return m_NavigationType; }
  public void setNavigationType(int o) { m_NavigationType=o; }

  /**
   * This field and the other boolean fields below each start from their ATT_DEF_VALUES_TABLE
   * constant, which readObjectData also uses as the default.
   */
  private boolean m_AutomaticSkip             = ATT_DEF_VALUES_TABLE_AutomaticSkip;
  public final static String AutomaticSkip_string_true = "true";
  public final static String AutomaticSkip_string_false = "false";
  public final static boolean AutomaticSkip_boolean_true = true;
  public final static boolean AutomaticSkip_boolean_false = false;
  /**
   * AutomaticSkip defaults to true.
   */
  public final static boolean ATT_DEF_VALUES_TABLE_AutomaticSkip = true;
  public boolean  getAutomaticSkip() { return m_AutomaticSkip; }
  public void setAutomaticSkip(boolean o) { m_AutomaticSkip=o; }

  private boolean m_SendKeyEnabled            = ATT_DEF_VALUES_TABLE_SendKeyEnabled;
  public final static String SendKeyEnabled_string_true = "true";
  public final static String SendKeyEnabled_string_false = "false";
  public final static boolean SendKeyEnabled_boolean_true = true;
  public final static boolean SendKeyEnabled_boolean_false = false;
  public final static boolean ATT_DEF_VALUES_TABLE_SendKeyEnabled = true;
  public boolean  getSendKeyEnabled() { return m_SendKeyEnabled; }
  public void setSendKeyEnabled(boolean o) { m_SendKeyEnabled=o; }

  /**
   * A null value means the attribute was not set; ___getRealSendKeyValue maps it to "[tab]".
   */
  private String  m_SendKey                   = null;
  public final static String ATT_DEF_VALUES_TABLE_SendKey = "[tab]";
  /**
   * Returns the stored value, or the "[tab]" default when the field is null. Unlike getSendKey, it
   * never applies property conversion.
   */
  public String ___getRealSendKeyValue() {
  	if (m_SendKey == null) return ATT_DEF_VALUES_TABLE_SendKey;
  	return m_SendKey;
  }
  /**
   * All readers in this class get the value through this method: equals, clone and toString.
   */
  public String  getSendKey() { 
    // Checks a package-wide flag on each call. When the flag is on, the resolved value goes
    // through ___convertStringWithSystemPropertiesVariables; otherwise it is returned unchanged.
    if ( com.norsaro.core_tech.config.element.__PackageStaticHandler.___isConvertPropertiesFlagOn() )
      return ___convertStringWithSystemPropertiesVariables(___getRealSendKeyValue()); 
    else
      return ___getRealSendKeyValue();
  }
  /**
   * Stores the argument as given. Passing null restores default behavior, so the getter reports
   * "[tab]" again.
   */
  public void setSendKey(String o) { 	m_SendKey=o; 
	}

  private boolean m_SetCursorPosition         = ATT_DEF_VALUES_TABLE_SetCursorPosition;
  public final static String SetCursorPosition_string_true = "true";
  public final static String SetCursorPosition_string_false = "false";
  public final static boolean SetCursorPosition_boolean_true = true;
  public final static boolean SetCursorPosition_boolean_false = false;
  /**
   * SetCursorPosition defaults to false.
   */
  public final static boolean ATT_DEF_VALUES_TABLE_SetCursorPosition = false;
  public boolean  getSetCursorPosition() { return m_SetCursorPosition; }
  public void setSetCursorPosition(boolean o) { m_SetCursorPosition=o; }

  /**
   * Holds one of the ATT_CursorNavigation codes; it defaults to 1, which is KEY.
   */
  private int     m_CursorNavigation          = ATT_DEF_VALUES_TABLE_CursorNavigation;
  public final static int ATT_CursorNavigation_ARROWS = 0;
  public final static int ATT_CursorNavigation_KEY = 1;
  /**
   * Defined CursorNavigation codes: 0 for ARROWS and 1 for KEY.
   */
  public final static int ATT_DEF_VALUES_TABLE_CursorNavigation = 1;
  public int      getCursorNavigation() { return m_CursorNavigation; }
  public void setCursorNavigation(int o) { m_CursorNavigation=o; }

  /**
   * Starts as null, which ___getRealCursorNavigationKeyValue maps to the empty string.
   */
  private String  m_CursorNavigationKey       = null;
  public final static String ATT_DEF_VALUES_TABLE_CursorNavigationKey = "";
  /**
   * Returns the stored value, or "" when the field is null, without property conversion.
   */
  public String ___getRealCursorNavigationKeyValue() {
  	if (m_CursorNavigationKey == null) return ATT_DEF_VALUES_TABLE_CursorNavigationKey;
  	return m_CursorNavigationKey;
  }
  /**
   * Follows the same flag check as getSendKey: the resolved value is converted only while the
   * package flag is on.
   */
  public String  getCursorNavigationKey() { 
    if ( com.norsaro.core_tech.config.element.__PackageStaticHandler.___isConvertPropertiesFlagOn() )
      return ___convertStringWithSystemPropertiesVariables(___getRealCursorNavigationKeyValue()); 
    else
      return ___getRealCursorNavigationKeyValue();
  }
  /**
   * Stores the argument directly; null makes the getter fall back to "".
   */
  public void setCursorNavigationKey(String o) { 	m_CursorNavigationKey=o; 
	}

  private boolean m_ArrowsOnProtected         = ATT_DEF_VALUES_TABLE_ArrowsOnProtected;
  public final static String ArrowsOnProtected_string_true = "true";
  public final static String ArrowsOnProtected_string_false = "false";
  public final static boolean ArrowsOnProtected_boolean_true = true;
  public final static boolean ArrowsOnProtected_boolean_false = false;
  /**
   * ArrowsOnProtected defaults to true.
   */
  public final static boolean ATT_DEF_VALUES_TABLE_ArrowsOnProtected = true;
  public boolean  getArrowsOnProtected() { return m_ArrowsOnProtected; }
  public void setArrowsOnProtected(boolean o) { m_ArrowsOnProtected=o; }

  private boolean m_ArrowsInsideUnprotected   = ATT_DEF_VALUES_TABLE_ArrowsInsideUnprotected;
  public final static String ArrowsInsideUnprotected_string_true = "true";
  public final static String ArrowsInsideUnprotected_string_false = "false";
  public final static boolean ArrowsInsideUnprotected_boolean_true = true;
  public final static boolean ArrowsInsideUnprotected_boolean_false = false;
  /**
   * ArrowsInsideUnprotected defaults to true.
   */
  public final static boolean ATT_DEF_VALUES_TABLE_ArrowsInsideUnprotected = true;
  public boolean  getArrowsInsideUnprotected() { return m_ArrowsInsideUnprotected; }
  public void setArrowsInsideUnprotected(boolean o) { m_ArrowsInsideUnprotected=o; }

  private boolean m_DynamicInputCheck         = ATT_DEF_VALUES_TABLE_DynamicInputCheck;
  public final static String DynamicInputCheck_string_true = "true";
  public final static String DynamicInputCheck_string_false = "false";
  public final static boolean DynamicInputCheck_boolean_true = true;
  public final static boolean DynamicInputCheck_boolean_false = false;
  /**
   * DynamicInputCheck defaults to false.
   */
  public final static boolean ATT_DEF_VALUES_TABLE_DynamicInputCheck = false;
  public boolean  getDynamicInputCheck() { return m_DynamicInputCheck; }
  public void setDynamicInputCheck(boolean o) { m_DynamicInputCheck=o; }

  private boolean m_DetailedLog               = ATT_DEF_VALUES_TABLE_DetailedLog;
  public final static String DetailedLog_string_true = "true";
  public final static String DetailedLog_string_false = "false";
  public final static boolean DetailedLog_boolean_true = true;
  public final static boolean DetailedLog_boolean_false = false;
  /**
   * DetailedLog defaults to true.
   */
  public final static boolean ATT_DEF_VALUES_TABLE_DetailedLog = true;
  public boolean  getDetailedLog() { return m_DetailedLog; }
  public void setDetailedLog(boolean o) { m_DetailedLog=o; }

  private boolean m_SendCharsSeparately       = ATT_DEF_VALUES_TABLE_SendCharsSeparately;
  public final static String SendCharsSeparately_string_true = "true";
  public final static String SendCharsSeparately_string_false = "false";
  public final static boolean SendCharsSeparately_boolean_true = true;
  public final static boolean SendCharsSeparately_boolean_false = false;
  /**
   * SendCharsSeparately defaults to false.
   */
  public final static boolean ATT_DEF_VALUES_TABLE_SendCharsSeparately = false;
  public boolean  getSendCharsSeparately() { return m_SendCharsSeparately; }
  public void setSendCharsSeparately(boolean o) { m_SendCharsSeparately=o; }

  private boolean m_WaitForUnprotected        = ATT_DEF_VALUES_TABLE_WaitForUnprotected;
  public final static String WaitForUnprotected_string_true = "true";
  public final static String WaitForUnprotected_string_false = "false";
  public final static boolean WaitForUnprotected_boolean_true = true;
  public final static boolean WaitForUnprotected_boolean_false = false;
  /**
   * WaitForUnprotected defaults to false.
   */
  public final static boolean ATT_DEF_VALUES_TABLE_WaitForUnprotected = false;
  public boolean  getWaitForUnprotected() { return m_WaitForUnprotected; }
  public void setWaitForUnprotected(boolean o) { m_WaitForUnprotected=o; }

	/**
	 * Returns the name of the XML element represented.
	 */
	public String ___get_XmlElementName() { return m__classname; }

	/**
	 * Returns the list of metadata fields
	 */
	public java.util.Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); } 

}
