package com.norsaro.core_tech.entities.element;

public class Parameter_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
  implements com.norsaro.util.GXICopyable {
  //-------------------------------------------------------------------------
  private static final long serialVersionUID = 13;
  //-------------------------------------------------------------------------
  private static String m__classname = "Parameter";
  /**
   * Shared by every instance and filled once by the static initializer below, which adds only the
   * reflected getParameterField method.
   */
  private static java.util.Vector m_contentGetMethods = new java.util.Vector();
  //-------------------------------------------------------------------------
  // Default ctor for xmlbind runtime
  public Parameter_Element() {
  }

  //-------------------------------------------------------------------------
  // debug ctor only for testing
  public Parameter_Element(boolean isTest) {

    // The boolean exists only to choose this constructor; passing false fails at once, before any
    // field is touched.
    if (!isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
     }
      // One shared randomizer instance drives every field choice below, so the result differs on
      // each call.
      com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();

      // Each field is set only when nextBoolean is true; otherwise it keeps its declared
      // initializer, so a test object mixes random and default values.
      if (randomizer.nextBoolean()) {
        // The string's length comes from nextInt(50), so this call can also yield an empty Guid,
        // which getGuid then reports as the default constant.
        m_Guid = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if (randomizer.nextBoolean()) {
        m_Id = randomizer.nextInt();
      }

      if (randomizer.nextBoolean()) {
        m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if (randomizer.nextBoolean()) {
        m_Sequence = randomizer.nextInt();
      }

      if (randomizer.nextBoolean()) {
        m_ParentStructureIndex = randomizer.nextInt();
      }

      if (randomizer.nextBoolean()) {
        {
        // The switch maps a position to a constant instead of assigning rval directly, because the
        // codes are not contiguous: e.g. rval 8 gives case 9, STRUCTURE (99), and rval 9 gives
        // case 10, HEXADECIMAL_FLOAT (8).
        int rval = randomizer.nextInt(10);
        switch (1 + rval) {
        case 1:
          m_ParameterType = ATT_ParameterType_BYTE;
          break;
        case 2:
          m_ParameterType = ATT_ParameterType_INT;
          break;
        case 3:
          m_ParameterType = ATT_ParameterType_CHAR;
          break;
        case 4:
          m_ParameterType = ATT_ParameterType_PACKED;
          break;
        case 5:
          m_ParameterType = ATT_ParameterType_ZONED;
          break;
        case 6:
          m_ParameterType = ATT_ParameterType_FLOAT;
          break;
        case 7:
          m_ParameterType = ATT_ParameterType_COMP_UNSIGNED;
          break;
        case 8:
          m_ParameterType = ATT_ParameterType_COMP_SIGNED;
          break;
        case 9:
          m_ParameterType = ATT_ParameterType_STRUCTURE;
          break;
        case 10:
          m_ParameterType = ATT_ParameterType_HEXADECIMAL_FLOAT;
          break;
        }
      }
      }

      if (randomizer.nextBoolean()) {
        {
        // Same position-to-code mapping for Usage, whose codes run from 2 down to -2: e.g. rval 3
        // gives case 4, NOT_USED (-1), and rval 4 gives case 5, NOT_SELECTABLE (-2).
        int rval = randomizer.nextInt(5);
        switch (1 + rval) {
        case 1:
          m_Usage = ATT_Usage_INPUT;
          break;
        case 2:
          m_Usage = ATT_Usage_INPUT_OUTPUT;
          break;
        case 3:
          m_Usage = ATT_Usage_OUTPUT;
          break;
        case 4:
          m_Usage = ATT_Usage_NOT_USED;
          break;
        case 5:
          m_Usage = ATT_Usage_NOT_SELECTABLE;
          break;
        }
      }
      }

      if (randomizer.nextBoolean()) {
        m_Length = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if (randomizer.nextBoolean()) {
        m_DefaultValue = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if (randomizer.nextBoolean()) {
        m_CountBy = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if (randomizer.nextBoolean()) {
        m_OutputSize = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if (randomizer.nextBoolean()) {
        m_Precision = randomizer.nextInt();
      }

      if (randomizer.nextBoolean()) {
        m_MaxVrm = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if (randomizer.nextBoolean()) {
        m_MinVrm = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if (randomizer.nextBoolean()) {
        m_OriginalName = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if (randomizer.nextBoolean()) {
        m_OriginalDescription = randomizer.nextPrintableString(randomizer.nextInt(50));
      }

      if (randomizer.nextBoolean()) {
        m_InputRedefineIndex = randomizer.nextInt();
      }

      if (randomizer.nextBoolean()) {
        m_OutputRedefineIndex = randomizer.nextInt();
      }

      if (randomizer.nextBoolean()) {
        m_ExposeUsage = randomizer.nextInt();
      }

      if (randomizer.nextBoolean()) {
        {
        // Two choices only: rval 0 gives case 1, PRIVATE (0), and rval 1 gives case 2, GLOBAL (1).
        int rval = randomizer.nextInt(2);
        switch (1 + rval) {
        case 1:
          m_GlobalPrivate = ATT_GlobalPrivate_PRIVATE;
          break;
        case 2:
          m_GlobalPrivate = ATT_GlobalPrivate_GLOBAL;
          break;
        }
      }
      }

      if (randomizer.nextBoolean()) {
        m_MinCountBy = randomizer.nextInt();
      }

      if (randomizer.nextBoolean()) {
        m_MaxCountBy = randomizer.nextInt();
      }

      if (randomizer.nextBoolean()) {
        m_CCSID = randomizer.nextInt();
      }

    if (randomizer.nextBoolean()) {
      // Builds the nested element through its own test constructor, so the random fill extends one
      // level down into the child.
      m_ParameterField = new ParameterField_Element(true);
    }
  }
  //-------------------------------------------------------------------------
  public void copyInto (Object target) {

    // The target must be a Parameter_Element; any other type makes this cast throw
    // ClassCastException before anything is copied.
    Parameter_Element out = (Parameter_Element) target;

    // Values pass through the getters, so a null or empty string field here reaches the target as
    // its ATT_DEF_VALUES_TABLE constant, not as null.
    out.setGuid(this.getGuid());
    out.setId(this.getId());
    out.setName(this.getName());
    out.setSequence(this.getSequence());
    out.setParentStructureIndex(this.getParentStructureIndex());
    out.setParameterType(this.getParameterType());
    out.setUsage(this.getUsage());
    out.setLength(this.getLength());
    out.setDefaultValue(this.getDefaultValue());
    out.setCountBy(this.getCountBy());
    out.setOutputSize(this.getOutputSize());
    out.setPrecision(this.getPrecision());
    out.setMaxVrm(this.getMaxVrm());
    out.setMinVrm(this.getMinVrm());
    out.setOriginalName(this.getOriginalName());
    out.setOriginalDescription(this.getOriginalDescription());
    out.setInputRedefineIndex(this.getInputRedefineIndex());
    out.setOutputRedefineIndex(this.getOutputRedefineIndex());
    out.setExposeUsage(this.getExposeUsage());
    out.setGlobalPrivate(this.getGlobalPrivate());
    out.setMinCountBy(this.getMinCountBy());
    out.setMaxCountBy(this.getMaxCountBy());
    out.setCCSID(this.getCCSID());
    //InnerElement
     if (this.m_ParameterField != null) {
       out.setParameterField(this.m_ParameterField.clone(true)) ;
     } else {
 // Clears whatever nested element the target already had, so after the copy both objects agree on
 // having none.
 out.setParameterField(null);
     }

    }
  public com.norsaro.core_tech.entities.element.Parameter_Element clone (boolean isDeep) {

    // Starts from the default constructor, so an attribute left unset by the setters below would
    // keep its declared initializer.
    Parameter_Element out = new Parameter_Element();

    //Attributes:
    out.setGuid(getGuid());
    out.setId(getId());
    out.setName(getName());
    out.setSequence(getSequence());
    out.setParentStructureIndex(getParentStructureIndex());
    out.setParameterType(getParameterType());
    out.setUsage(getUsage());
    out.setLength(getLength());
    out.setDefaultValue(getDefaultValue());
    out.setCountBy(getCountBy());
    out.setOutputSize(getOutputSize());
    out.setPrecision(getPrecision());
    out.setMaxVrm(getMaxVrm());
    out.setMinVrm(getMinVrm());
    out.setOriginalName(getOriginalName());
    out.setOriginalDescription(getOriginalDescription());
    out.setInputRedefineIndex(getInputRedefineIndex());
    out.setOutputRedefineIndex(getOutputRedefineIndex());
    out.setExposeUsage(getExposeUsage());
    out.setGlobalPrivate(getGlobalPrivate());
    out.setMinCountBy(getMinCountBy());
    out.setMaxCountBy(getMaxCountBy());
    out.setCCSID(getCCSID());

    // InnerElements:
    if(isDeep) {
        if (this.m_ParameterField != null) {
          out.setParameterField(m_ParameterField.clone(true)) ;
        }
    }
    else
    {
        // Shallow mode shares the same ParameterField_Element reference, so a change made through
        // either object is visible in both.
        out.setParameterField(m_ParameterField) ;
    }

    return out;
  }


//-------------------------------------------------------------------------
  public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler)
      throws java.io.IOException {
    // Writes the raw field, not the getter, so a null Guid is handed to the handler as null, with
    // "" as the third argument, the same value as ATT_DEF_VALUES_TABLE_Guid.
    serializationHandler.writeStringAttribute("Guid", m_Guid, "");
    // Int attributes are written with no extra argument, so every int field is always passed to
    // the handler, including values equal to its default.
    serializationHandler.writeIntAttribute("Id", m_Id);
    serializationHandler.writeStringAttribute("Name", m_Name, "");
    serializationHandler.writeIntAttribute("Sequence", m_Sequence);
    serializationHandler.writeIntAttribute("ParentStructureIndex", m_ParentStructureIndex);
    serializationHandler.writeIntAttribute("ParameterType", m_ParameterType);
    serializationHandler.writeIntAttribute("Usage", m_Usage);
    serializationHandler.writeStringAttribute("Length", m_Length, "");
    serializationHandler.writeStringAttribute("DefaultValue", m_DefaultValue, "");
    serializationHandler.writeStringAttribute("CountBy", m_CountBy, "");
    serializationHandler.writeStringAttribute("OutputSize", m_OutputSize, "");
    serializationHandler.writeIntAttribute("Precision", m_Precision);
    serializationHandler.writeStringAttribute("MaxVrm", m_MaxVrm, "");
    serializationHandler.writeStringAttribute("MinVrm", m_MinVrm, "");
    serializationHandler.writeStringAttribute("OriginalName", m_OriginalName, "");
    serializationHandler.writeStringAttribute("OriginalDescription", m_OriginalDescription, "");
    serializationHandler.writeIntAttribute("InputRedefineIndex", m_InputRedefineIndex);
    serializationHandler.writeIntAttribute("OutputRedefineIndex", m_OutputRedefineIndex);
    serializationHandler.writeIntAttribute("ExposeUsage", m_ExposeUsage);
    serializationHandler.writeIntAttribute("GlobalPrivate", m_GlobalPrivate);
    serializationHandler.writeIntAttribute("MinCountBy", m_MinCountBy);
    serializationHandler.writeIntAttribute("MaxCountBy", m_MaxCountBy);
    serializationHandler.writeIntAttribute("CCSID", m_CCSID);
    // Passes the nested element even when it is null; the handler receives the child name together
    // with that reference.
    serializationHandler.writeChildObject("ParameterField", m_ParameterField);
  }
//-------------------------------------------------------------------------
  public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler)
    throws java.io.IOException {
    // Reads happen in the same order as the writes above. Guid and Name pass a literal "", while
    // the other fields pass their ATT_DEF_VALUES_TABLE constants, which currently hold the same
    // value.
    m_Guid = deserializationHandler.readStringAttribute("Guid", "");
    // The second argument is the field's table constant, equal to its declared initializer, e.g. 0
    // here and -1 for Usage and ExposeUsage.
    m_Id = deserializationHandler.readIntAttribute("Id", Parameter_Element.ATT_DEF_VALUES_TABLE_Id);
    m_Name = deserializationHandler.readStringAttribute("Name", "");
    m_Sequence = deserializationHandler.readIntAttribute("Sequence", Parameter_Element.ATT_DEF_VALUES_TABLE_Sequence);
    m_ParentStructureIndex = deserializationHandler.readIntAttribute("ParentStructureIndex", Parameter_Element.ATT_DEF_VALUES_TABLE_ParentStructureIndex);
    m_ParameterType = deserializationHandler.readIntAttribute("ParameterType", Parameter_Element.ATT_DEF_VALUES_TABLE_ParameterType);
    // Usage passes -1, which is also ATT_Usage_NOT_USED, so this default and that code cannot be
    // told apart after reading.
    m_Usage = deserializationHandler.readIntAttribute("Usage", Parameter_Element.ATT_DEF_VALUES_TABLE_Usage);
    m_Length = deserializationHandler.readStringAttribute("Length", Parameter_Element.ATT_DEF_VALUES_TABLE_Length);
    m_DefaultValue = deserializationHandler.readStringAttribute("DefaultValue", Parameter_Element.ATT_DEF_VALUES_TABLE_DefaultValue);
    m_CountBy = deserializationHandler.readStringAttribute("CountBy", Parameter_Element.ATT_DEF_VALUES_TABLE_CountBy);
    m_OutputSize = deserializationHandler.readStringAttribute("OutputSize", Parameter_Element.ATT_DEF_VALUES_TABLE_OutputSize);
    m_Precision = deserializationHandler.readIntAttribute("Precision", Parameter_Element.ATT_DEF_VALUES_TABLE_Precision);
    m_MaxVrm = deserializationHandler.readStringAttribute("MaxVrm", Parameter_Element.ATT_DEF_VALUES_TABLE_MaxVrm);
    m_MinVrm = deserializationHandler.readStringAttribute("MinVrm", Parameter_Element.ATT_DEF_VALUES_TABLE_MinVrm);
    m_OriginalName = deserializationHandler.readStringAttribute("OriginalName", Parameter_Element.ATT_DEF_VALUES_TABLE_OriginalName);
    m_OriginalDescription = deserializationHandler.readStringAttribute("OriginalDescription", Parameter_Element.ATT_DEF_VALUES_TABLE_OriginalDescription);
    m_InputRedefineIndex = deserializationHandler.readIntAttribute("InputRedefineIndex", Parameter_Element.ATT_DEF_VALUES_TABLE_InputRedefineIndex);
    m_OutputRedefineIndex = deserializationHandler.readIntAttribute("OutputRedefineIndex", Parameter_Element.ATT_DEF_VALUES_TABLE_OutputRedefineIndex);
    m_ExposeUsage = deserializationHandler.readIntAttribute("ExposeUsage", Parameter_Element.ATT_DEF_VALUES_TABLE_ExposeUsage);
    m_GlobalPrivate = deserializationHandler.readIntAttribute("GlobalPrivate", Parameter_Element.ATT_DEF_VALUES_TABLE_GlobalPrivate);
    m_MinCountBy = deserializationHandler.readIntAttribute("MinCountBy", Parameter_Element.ATT_DEF_VALUES_TABLE_MinCountBy);
    m_MaxCountBy = deserializationHandler.readIntAttribute("MaxCountBy", Parameter_Element.ATT_DEF_VALUES_TABLE_MaxCountBy);
    m_CCSID = deserializationHandler.readIntAttribute("CCSID", Parameter_Element.ATT_DEF_VALUES_TABLE_CCSID);
    // The class literal tells the handler which type to build for the child, and the result is
    // cast back to the field's type.
    m_ParameterField = (ParameterField_Element) deserializationHandler
        .readChildObject("ParameterField", ParameterField_Element.class);
  }
  //------------------------------------------------------------------------------
  public String toString(int depth) {
    // Builds a tab-indented dump: the header at depth tabs, each attribute one tab deeper, then
    // the nested element's own dump.
    StringBuffer stringBuf = new StringBuffer();
    // indent
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    // then go for class name ...
    stringBuf.append("Parameter");
    // then attributes
    stringBuf.append("\n");
    // After this increment, attributes and the nested element sit one level below the header: at
    // depth 0 the output begins "Parameter", then a line of one tab followed by "Guid = ...".
    depth++;
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    // Uses the getters, so a null string field prints as its default constant rather than the word
    // null.
    stringBuf.append("Guid = " + getGuid() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Id = " + getId() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Name = " + getName() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Sequence = " + getSequence() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("ParentStructureIndex = " + getParentStructureIndex() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("ParameterType = " + getParameterType() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Usage = " + getUsage() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Length = " + getLength() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("DefaultValue = " + getDefaultValue() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("CountBy = " + getCountBy() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("OutputSize = " + getOutputSize() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Precision = " + getPrecision() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("MaxVrm = " + getMaxVrm() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("MinVrm = " + getMinVrm() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("OriginalName = " + getOriginalName() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("OriginalDescription = " + getOriginalDescription() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("InputRedefineIndex = " + getInputRedefineIndex() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("OutputRedefineIndex = " + getOutputRedefineIndex() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("ExposeUsage = " + getExposeUsage() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("GlobalPrivate = " + getGlobalPrivate() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("MinCountBy = " + getMinCountBy() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("MaxCountBy = " + getMaxCountBy() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("CCSID = " + getCCSID() + "\n");
    // then the contents
    if (getParameterField() != null) stringBuf.append(getParameterField().
        toString(depth));
    return stringBuf.toString();
  }
  //---------------------------------------------------------------------
  private java.lang.String m_Guid  =  null;
  public static final String ATT_DEF_VALUES_TABLE_Guid = "" ;
  //---------------------------------------------------------------------
  public String getGuid() {
    // Treats null and empty the same and returns the table constant for both; every String getter
    // in this class follows this pattern.
    if ((m_Guid == null) || (m_Guid.length() == 0 )) {
      return ATT_DEF_VALUES_TABLE_Guid;
    } else {
      return m_Guid;
    }
  }
  public void setGuid(String Guid ) {
    this.m_Guid= Guid;
  }
  /**
   * Plain int field with no named codes; its table constant matches the initializer, so a fresh
   * object and a read without a value agree.
   */
  private int m_Id  =  0;
  public static final int ATT_DEF_VALUES_TABLE_Id = 0 ;
  //---------------------------------------------------------------------
  public int getId() {
    return m_Id;
  }
  public void setId(int Id ) {
    this.m_Id= Id;
  }
  private java.lang.String m_Name  =  null;
  public static final String ATT_DEF_VALUES_TABLE_Name = "" ;
  //---------------------------------------------------------------------
  public String getName() {
    if ((m_Name == null) || (m_Name.length() == 0 )) {
      return ATT_DEF_VALUES_TABLE_Name;
    } else {
      return m_Name;
    }
  }
  public void setName(String Name ) {
    this.m_Name= Name;
  }
  private int m_Sequence  =  0;
  public static final int ATT_DEF_VALUES_TABLE_Sequence = 0 ;
  //---------------------------------------------------------------------
  public int getSequence() {
    return m_Sequence;
  }
  public void setSequence(int Sequence ) {
    this.m_Sequence= Sequence;
  }
  private int m_ParentStructureIndex  =  0;
  public static final int ATT_DEF_VALUES_TABLE_ParentStructureIndex = 0 ;
  //---------------------------------------------------------------------
  public int getParentStructureIndex() {
    return m_ParentStructureIndex;
  }
  public void setParentStructureIndex(int ParentStructureIndex ) {
    this.m_ParentStructureIndex= ParentStructureIndex;
  }
  /**
   * Numeric type code; the default 0 is the same value as ATT_ParameterType_BYTE, so an unset type
   * reads as BYTE.
   */
  private int m_ParameterType  =  0;
  public static final int ATT_DEF_VALUES_TABLE_ParameterType = 0 ;
    public static final int ATT_ParameterType_BYTE  =  0;
    public static final int ATT_ParameterType_INT  =  1;
    public static final int ATT_ParameterType_CHAR  =  2;
    public static final int ATT_ParameterType_PACKED  =  3;
    public static final int ATT_ParameterType_ZONED  =  4;
    public static final int ATT_ParameterType_FLOAT  =  5;
    public static final int ATT_ParameterType_COMP_UNSIGNED  =  6;
    public static final int ATT_ParameterType_COMP_SIGNED  =  7;
    /**
     * STRUCTURE breaks the 0..8 run, so code that loops over a range of type codes would miss it.
     */
    public static final int ATT_ParameterType_STRUCTURE  =  99;
    public static final int ATT_ParameterType_HEXADECIMAL_FLOAT  =  8;
  //---------------------------------------------------------------------
  public int getParameterType() {
    return m_ParameterType;
  }
  public void setParameterType(int ParameterType ) {
    this.m_ParameterType= ParameterType;
  }
  /**
   * Starts at -1, which equals ATT_Usage_NOT_USED and the read default below.
   */
  private int m_Usage  =  -1;
    public static final int ATT_Usage_INPUT  =  0;
    public static final int ATT_Usage_INPUT_OUTPUT  =  1;
    public static final int ATT_Usage_OUTPUT  =  2;
    public static final int ATT_Usage_NOT_USED  =  -1;
    /**
     * Usage codes include negatives, so a check for a positive value would treat NOT_USED and
     * NOT_SELECTABLE alike.
     */
    public static final int ATT_Usage_NOT_SELECTABLE  =  -2;
  public static final int ATT_DEF_VALUES_TABLE_Usage = -1 ;
  //---------------------------------------------------------------------
  public int getUsage() {
    return m_Usage;
  }
  public void setUsage(int Usage ) {
    this.m_Usage= Usage;
  }
  /**
   * Length is stored as text, not as an int, and is written and read through the string attribute
   * calls.
   */
  private java.lang.String m_Length  =  null;
  public static final String ATT_DEF_VALUES_TABLE_Length = "" ;
  //---------------------------------------------------------------------
  public String getLength() {
    if ((m_Length == null) || (m_Length.length() == 0 )) {
      return ATT_DEF_VALUES_TABLE_Length;
    } else {
      return m_Length;
    }
  }
  public void setLength(String Length ) {
    this.m_Length= Length;
  }
  private java.lang.String m_DefaultValue  =  null;
  public static final String ATT_DEF_VALUES_TABLE_DefaultValue = "" ;
  //---------------------------------------------------------------------
  public String getDefaultValue() {
    if ((m_DefaultValue == null) || (m_DefaultValue.length() == 0 )) {
      return ATT_DEF_VALUES_TABLE_DefaultValue;
    } else {
      return m_DefaultValue;
    }
  }
  public void setDefaultValue(String DefaultValue ) {
    this.m_DefaultValue= DefaultValue;
  }
  private java.lang.String m_CountBy  =  null;
  public static final String ATT_DEF_VALUES_TABLE_CountBy = "" ;
  //---------------------------------------------------------------------
  public String getCountBy() {
    if ((m_CountBy == null) || (m_CountBy.length() == 0 )) {
      return ATT_DEF_VALUES_TABLE_CountBy;
    } else {
      return m_CountBy;
    }
  }
  public void setCountBy(String CountBy ) {
    this.m_CountBy= CountBy;
  }
  private java.lang.String m_OutputSize  =  null;
  public static final String ATT_DEF_VALUES_TABLE_OutputSize = "" ;
  //---------------------------------------------------------------------
  public String getOutputSize() {
    if ((m_OutputSize == null) || (m_OutputSize.length() == 0 )) {
      return ATT_DEF_VALUES_TABLE_OutputSize;
    } else {
      return m_OutputSize;
    }
  }
  public void setOutputSize(String OutputSize ) {
    this.m_OutputSize= OutputSize;
  }
  /**
   * Unlike Length and OutputSize, Precision is an int and goes through the int attribute calls.
   */
  private int m_Precision  =  0;
  public static final int ATT_DEF_VALUES_TABLE_Precision = 0 ;
  //---------------------------------------------------------------------
  public int getPrecision() {
    return m_Precision;
  }
  public void setPrecision(int Precision ) {
    this.m_Precision= Precision;
  }
  private java.lang.String m_MaxVrm  =  null;
  public static final String ATT_DEF_VALUES_TABLE_MaxVrm = "" ;
  //---------------------------------------------------------------------
  public String getMaxVrm() {
    if ((m_MaxVrm == null) || (m_MaxVrm.length() == 0 )) {
      return ATT_DEF_VALUES_TABLE_MaxVrm;
    } else {
      return m_MaxVrm;
    }
  }
  public void setMaxVrm(String MaxVrm ) {
    this.m_MaxVrm= MaxVrm;
  }
  private java.lang.String m_MinVrm  =  null;
  public static final String ATT_DEF_VALUES_TABLE_MinVrm = "" ;
  //---------------------------------------------------------------------
  public String getMinVrm() {
    if ((m_MinVrm == null) || (m_MinVrm.length() == 0 )) {
      return ATT_DEF_VALUES_TABLE_MinVrm;
    } else {
      return m_MinVrm;
    }
  }
  public void setMinVrm(String MinVrm ) {
    this.m_MinVrm= MinVrm;
  }
  private java.lang.String m_OriginalName  =  null;
  public static final String ATT_DEF_VALUES_TABLE_OriginalName = "" ;
  //---------------------------------------------------------------------
  public String getOriginalName() {
    if ((m_OriginalName == null) || (m_OriginalName.length() == 0 )) {
      return ATT_DEF_VALUES_TABLE_OriginalName;
    } else {
      return m_OriginalName;
    }
  }
  public void setOriginalName(String OriginalName ) {
    this.m_OriginalName= OriginalName;
  }
  private java.lang.String m_OriginalDescription  =  null;
  public static final String ATT_DEF_VALUES_TABLE_OriginalDescription = "" ;
  //---------------------------------------------------------------------
  public String getOriginalDescription() {
    if ((m_OriginalDescription == null) || (m_OriginalDescription.length() == 0 )) {
      return ATT_DEF_VALUES_TABLE_OriginalDescription;
    } else {
      return m_OriginalDescription;
    }
  }
  public void setOriginalDescription(String OriginalDescription ) {
    this.m_OriginalDescription= OriginalDescription;
  }
  private int m_InputRedefineIndex  =  0;
  public static final int ATT_DEF_VALUES_TABLE_InputRedefineIndex = 0 ;
  //---------------------------------------------------------------------
  public int getInputRedefineIndex() {
    return m_InputRedefineIndex;
  }
  public void setInputRedefineIndex(int InputRedefineIndex ) {
    this.m_InputRedefineIndex= InputRedefineIndex;
  }
  private int m_OutputRedefineIndex  =  0;
  public static final int ATT_DEF_VALUES_TABLE_OutputRedefineIndex = 0 ;
  //---------------------------------------------------------------------
  public int getOutputRedefineIndex() {
    return m_OutputRedefineIndex;
  }
  public void setOutputRedefineIndex(int OutputRedefineIndex ) {
    this.m_OutputRedefineIndex= OutputRedefineIndex;
  }
  /**
   * Defaults to -1 like Usage, but has no named codes; the test constructor fills it with any
   * random int.
   */
  private int m_ExposeUsage  =  -1;
  public static final int ATT_DEF_VALUES_TABLE_ExposeUsage = -1 ;
  //---------------------------------------------------------------------
  public int getExposeUsage() {
    return m_ExposeUsage;
  }
  public void setExposeUsage(int ExposeUsage ) {
    this.m_ExposeUsage= ExposeUsage;
  }
  /**
   * Default 0 equals ATT_GlobalPrivate_PRIVATE, so an unset or unread value means PRIVATE.
   */
  private int m_GlobalPrivate  =  0;
    public static final int ATT_GlobalPrivate_PRIVATE  =  0;
    public static final int ATT_GlobalPrivate_GLOBAL  =  1;
  public static final int ATT_DEF_VALUES_TABLE_GlobalPrivate = 0 ;
  //---------------------------------------------------------------------
  public int getGlobalPrivate() {
    return m_GlobalPrivate;
  }
  public void setGlobalPrivate(int GlobalPrivate ) {
    this.m_GlobalPrivate= GlobalPrivate;
  }
  private int m_MinCountBy  =  0;
  public static final int ATT_DEF_VALUES_TABLE_MinCountBy = 0 ;
  //---------------------------------------------------------------------
  public int getMinCountBy() {
    return m_MinCountBy;
  }
  public void setMinCountBy(int MinCountBy ) {
    this.m_MinCountBy= MinCountBy;
  }
  private int m_MaxCountBy  =  0;
  public static final int ATT_DEF_VALUES_TABLE_MaxCountBy = 0 ;
  //---------------------------------------------------------------------
  public int getMaxCountBy() {
    return m_MaxCountBy;
  }
  public void setMaxCountBy(int MaxCountBy ) {
    this.m_MaxCountBy= MaxCountBy;
  }
  /**
   * Plain int with default 0; it is copied, serialized and printed like the other int attributes.
   */
  private int m_CCSID  =  0;
  public static final int ATT_DEF_VALUES_TABLE_CCSID = 0 ;
  //---------------------------------------------------------------------
  public int getCCSID() {
    return m_CCSID;
  }
  public void setCCSID(int CCSID ) {
    this.m_CCSID= CCSID;
  }
  private ParameterField_Element m_ParameterField;
  static {
    // getMethod throws if the method cannot be found; the empty catch then leaves the vector
    // without this entry and reports nothing.
    try {
      m_contentGetMethods.addElement(Parameter_Element.class.getMethod("getParameterField"));
    } catch (Exception e) {
    }
  }
  public void setParameterField(ParameterField_Element ParameterField ) {
    this.m_ParameterField= ParameterField;
  }
  public ParameterField_Element getParameterField() {
    return m_ParameterField;
  }
  public ParameterField_Element addParameterField() {
    // Creates the nested element only when none exists, so repeated calls return the same
    // instance.
    if (getParameterField() == null) setParameterField(new ParameterField_Element());
    return m_ParameterField;
  }
  public void setParameterFieldId(int Id) {
    // Every ParameterField* getter and setter goes through addParameterFieldCore, so even a read
    // such as getParameterFieldId creates a ParameterField when none exists, and writeObjectData
    // will then emit a child object.
    addParameterFieldCore().setId(Id);
  }
  public int getParameterFieldId() {
     return addParameterFieldCore().getId();
  }
  public void setParameterFieldName(String Name) {
    addParameterFieldCore().setName(Name);
  }
  public String getParameterFieldName() {
     return addParameterFieldCore().getName();
  }
  public void setParameterFieldType(int Type) {
    addParameterFieldCore().setType(Type);
  }
  public int getParameterFieldType() {
     return addParameterFieldCore().getType();
  }
  public void setParameterFieldParentIndex(int ParentIndex) {
    addParameterFieldCore().setParentIndex(ParentIndex);
  }
  public int getParameterFieldParentIndex() {
     return addParameterFieldCore().getParentIndex();
  }
  public void setParameterFieldGuid(String Guid) {
    addParameterFieldCore().setGuid(Guid);
  }
  public String getParameterFieldGuid() {
     return addParameterFieldCore().getGuid();
  }
  public void setParameterFieldParentGuid(String ParentGuid) {
    addParameterFieldCore().setParentGuid(ParentGuid);
  }
  public String getParameterFieldParentGuid() {
     return addParameterFieldCore().getParentGuid();
  }
  public void setParameterFieldVisibility(int Visibility) {
    addParameterFieldCore().setVisibility(Visibility);
  }
  public int getParameterFieldVisibility() {
     return addParameterFieldCore().getVisibility();
  }
  /**
   * Creates the ParameterField if needed, then replaces its Core with the given one, which may be
   * null.
   */
  public void setParameterFieldCore(Core_Element Core) {
    addParameterField().setCore(Core);
  }
  /**
   * The only Core accessor that creates nothing: it returns null when there is no ParameterField
   * instead of adding one.
   */
  public Core_Element getParameterFieldCore() {
    ParameterField_Element ParameterField = getParameterField();
    return (ParameterField != null) ? ParameterField.getCore() : null;
  }
  /**
   * Always goes through addParameterField, so a missing ParameterField is created first; obtaining
   * the Core itself is left to ParameterField_Element.addCore.
   */
  public Core_Element addParameterFieldCore() {
    return addParameterField().addCore();
  }
  /**
   * Returns the static m__classname, the same value for every instance.
   */
  public String ___get_XmlElementName() {
    return m__classname;
  }
  /**
   * Each call gives a new Enumeration over the shared static vector, which holds getParameterField
   * when the static lookup succeeded.
   */
  public java.util.Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }
//-------------------------------------------------------------------------
}
