/*
 * Describes one parameter of a legacy program: its type, usage, length, array count, precision and
 * nested children, with an upward link through m_parentAttribute. Length and count are kept as
 * strings and parsed to ints on demand, and -1 stands for text that is not a plain number.
 * getSchemaType maps the parameter type, length and precision to an integer schema code.
 * appendToIdlContent writes one IDL line whose type token comes from a parallel mapping, and for
 * structures it recurses into the children. Three nested enums list visibility, parameter types
 * and usage modes.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXLegacyAttribute extends GXAbstractAttribute
{
  private static final long serialVersionUID = 1L;
  private int m_id;
  private int m_sequence;
  private int m_parentStructueIndex;
  private GXParameterTypes m_parameterType;
  private int m_CCSID;
  private GXUsageTypes m_usage;
  /**
   * The length is text because it may be a legacy parameter reference, which
   * retrieveParameterLength reports as -1; the default is "0".
   */
  private String m_length = "0";
  /**
   * Array count as text. getCount gives -1 when the text is not an integer, and the default "0"
   * makes isArray false.
   */
  private String m_countBy = "0";
  private String m_outputSize;
  private int m_precision;
  private String m_originalName;
  private String m_originalDescription;
  private int m_inputRedefineIndex;
  private int m_outputRedefineIndex;
  private GXUsageTypes m_exposeUsage;
  private GXGlobalPrivateTypes m_globalPrivate;
  private int m_minCountBy;
  private int m_maxCountBy;
  /**
   * toString uses the parent to qualify the name, and appendToIdlContent writes the children for
   * STRUCTURE parameters.
   */
  private GXLegacyAttribute m_parentAttribute;
  /**
   * getChildren hands out this same final list, so children are added and removed through it.
   */
  private final List<GXLegacyAttribute> m_children = new ArrayList();

  public int retrieveParameterLength()
  {
    // A parameter-reference length gives -1; otherwise the text is converted by
    // GXStringUtil.toInt, so "12" gives 12.
    return GXStringUtil.isLegacyParameterReference(getLength()) ? -1 : GXStringUtil.toInt(getLength());
  }

  public int getCount() {
    try {
      // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, and
      // each of those cases yields -1.
      return Integer.parseInt(m_countBy);
    } catch (NumberFormatException ex) {
    }
    return -1;
  }

  public String getCountBy()
  {
    return m_countBy;
  }

  public void setCountBy(String countBy) {
    m_countBy = countBy;
  }

  public GXUsageTypes getExposeUsage() {
    return m_exposeUsage;
  }

  public void setExposeUsage(GXUsageTypes exposeUsage) {
    m_exposeUsage = exposeUsage;
  }

  public GXGlobalPrivateTypes getGlobalPrivate() {
    return m_globalPrivate;
  }

  public void setGlobalPrivate(GXGlobalPrivateTypes globalPrivate) {
    m_globalPrivate = globalPrivate;
  }

  public int getId() {
    return m_id;
  }

  public void setId(int id) {
    m_id = id;
  }

  public int getInputRedefineIndex() {
    return m_inputRedefineIndex;
  }

  public void setInputRedefineIndex(int inputRedefineIndex) {
    m_inputRedefineIndex = inputRedefineIndex;
  }

  public String getLength() {
    return m_length;
  }

  public void setLength(String length) {
    m_length = length;
  }

  public int getMaxCountBy() {
    return m_maxCountBy;
  }

  public void setMaxCountBy(int maxCountBy) {
    m_maxCountBy = maxCountBy;
  }

  public int getMinCountBy() {
    return m_minCountBy;
  }

  public void setMinCountBy(int minCountBy) {
    m_minCountBy = minCountBy;
  }
  @Override
  public String getDescription() {
    // The description is always the original description; there is no separate field for it.
    return getOriginalDescription();
  }

  public String getOriginalDescription() {
    return m_originalDescription;
  }

  public void setOriginalDescription(String originalDescription) {
    m_originalDescription = originalDescription;
  }

  public String getOriginalName() {
    return m_originalName;
  }

  public void setOriginalName(String originalName) {
    m_originalName = originalName;
  }

  public int getOutputRedefineIndex() {
    return m_outputRedefineIndex;
  }

  public void setOutputRedefineIndex(int outputRedefineIndex) {
    m_outputRedefineIndex = outputRedefineIndex;
  }

  public String getOutputSize() {
    return m_outputSize;
  }

  public void setOutputSize(String outputSize) {
    m_outputSize = outputSize;
  }

  public GXParameterTypes getParameterType() {
    return m_parameterType;
  }

  public void setParameterType(GXParameterTypes parameterType) {
    m_parameterType = parameterType;
  }

  public int getCCSID() {
    return m_CCSID;
  }

  public void setCCSID(int value) {
    m_CCSID = value;
  }

  public int getParentStructueIndex() {
    return m_parentStructueIndex;
  }

  public void setParentStructueIndex(int parentStructueIndex) {
    m_parentStructueIndex = parentStructueIndex;
  }

  public int getPrecision() {
    return m_precision;
  }

  public void setPrecision(int precision) {
    m_precision = precision;
  }

  public int getSequence() {
    return m_sequence;
  }

  public void setSequence(int sequence) {
    m_sequence = sequence;
  }

  public GXUsageTypes getUsage() {
    return m_usage;
  }

  public void setUsage(GXUsageTypes usage) {
    m_usage = usage;
  }

  public GXLegacyAttribute getParentAttribute() {
    return m_parentAttribute;
  }

  public void setParentAttribute(GXLegacyAttribute parentAttribute) {
    m_parentAttribute = parentAttribute;
  }

  public List<GXLegacyAttribute> getChildren() {
    return m_children;
  }

  public boolean isArray()
  {
    // An empty count is not an array. Otherwise the count must parse to a positive number, so "0",
    // "-1" and "n" all give false while "5" gives true.
    if (GXStringUtil.isStringEmpty(getCountBy())) {
      return false;
    }

    return getCount() > 0;
  }

  public boolean isStructure()
  {
    // Requires the parameter type to be set; a null type throws NullPointerException.
    return getParameterType().equals(GXParameterTypes.STRUCTURE);
  }

  public int getSchemaType()
  {
    int retVal;
    switch (getParameterType())
    {
    case CHAR:
      retVal = 0;

      break;
    case BYTE:
      retVal = 6;

      break;
    case FLOAT:
    case HEXADECIMAL_FLOAT:
      // The raw length decides the code here: "8" gives 2 and "16" gives 5.
      if (GXStringUtil.toInt(getLength()) > 9)
        retVal = 5;
      else
        retVal = 2;

      break;
    case INT:
      retVal = 4;

      break;
    case PACKED:
    case ZONED:
    case COMP_UNSIGNED:
    case COMP_SIGNED:
      int precision = getPrecision();
      int length = retrieveParameterLength();
      // Decimal-style types depend on precision and parsed length; see
      // handlePersicionRelatedAttributes.
      retVal = handlePersicionRelatedAttributes(precision, length);
      break;
    // STRUCTURE and any other type fall back to 0, the same code as CHAR.
    default:
      retVal = 0;
    }

    return retVal;
  }

  /**
   * Zero or negative precision means a whole number: a length up to 10 gives 4 and a longer one
   * gives 1, while any positive precision gives 5. For example precision 0 with length 15 gives 1,
   * and a reference length of -1 gives 4.
   */
  public static int handlePersicionRelatedAttributes(int precision, int length)
  {
    int retVal;
    if (precision <= 0) {
      if (length <= 10)
        retVal = 4;
      else
        retVal = 1;
    }
    else {
      retVal = 5;
    }

    return retVal;
  }

  /**
   * Follows the same rules as handlePersicionRelatedAttributes but yields IDL type tokens.
   * Precision 0 with length 7 gives "I4", length 13 gives "P13", and a positive precision gives
   * "F8".
   */
  private String handleEXXPersicionRelatedAttributes()
  {
    String retVal;
    int precision = getPrecision();
    int length = retrieveParameterLength();
    if (precision <= 0) {
      if (length <= 10)
        retVal = "I4";
      else
        retVal = "P" + length;
    }
    else {
      retVal = "F8";
    }

    return retVal;
  }

  private String handleEXXHexadecimalFloat()
  {
    // Lengths of 9 or less, including the -1 of a parameter reference, give "F4".
    if (retrieveParameterLength() > 9) {
      return "F8";
    }
    return "F4";
  }

  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof GXLegacyAttribute)) {
      return false;
    }
    GXLegacyAttribute other = (GXLegacyAttribute)obj;
    // Compares the superclass state plus parameter type, usage, exposed usage, children and CCSID.
    // Comparing the children lists calls equals on each child, so the comparison descends the
    // whole subtree.
    return new EqualsBuilder().appendSuper(super.equals(obj)).append(getParameterType(), other.getParameterType())
      .append(getUsage(), other.getUsage()).append(getExposeUsage(), other.getExposeUsage())
      .append(getChildren(), other.getChildren()).append(getCCSID(), other.getCCSID()).isEquals();
  }

  public String toString()
  {
    // A child prints as parent.name, for example HDR.CODE, and only the direct parent's name is
    // prefixed. Top-level attributes print just their name.
    return getParentAttribute() == null ? getName() : getParentAttribute().getName() + "." + getName();
  }

  public int hashCode()
  {
    // The hash is just the numeric id.
    return getId();
  }

  /**
   * Writes the indent, the level and a space, then the name and the type in parentheses. With
   * level 1, indent of four spaces, direction "In" and an INT type, the line starts "    1 i_NAME
   * (I4) In".
   */
  public void appendToIdlContent(StringBuffer sb, int level, String indent, String direction, boolean appendDirection)
  {
    sb.append(indent);
    sb.append(Integer.toString(level));
    sb.append(" ");
    if (appendDirection) {
      // The first letter of the direction is lowercased with an underscore, so "Out" gives "o_".
      // The direction must be non-empty whenever appendDirection is true.
      sb.append((direction.charAt(0) + "_").toLowerCase());
    }
    sb.append(getName());
    sb.append(" ");

    // Stays "?" for any type the switch does not handle.
    String type = "?";

    switch (getParameterType())
    {
    case CHAR:
      type = "AV";
      break;
    case BYTE:
      type = "BV";
      break;
    case FLOAT:
      // Plain FLOAT is always F4 here, whatever its length, while HEXADECIMAL_FLOAT depends on its
      // length.
      type = "F4";
      break;
    case HEXADECIMAL_FLOAT:
      type = handleEXXHexadecimalFloat();
      break;
    case INT:
      type = "I4";
      break;
    case PACKED:
    case ZONED:
    case COMP_UNSIGNED:
    case COMP_SIGNED:
      type = handleEXXPersicionRelatedAttributes();
      break;
    case STRUCTURE:
      // For STRUCTURE, isStructure is true, so "(/V)" follows the name, then the direction and a
      // newline.
      if (isStructure()) {
        sb.append("(/V)");
      }

      sb.append(" ");
      sb.append(direction);
      sb.append(GXStringConsts.NEW_LINE);
      // Each child is written one level deeper with two more spaces of indent and an empty
      // direction, and the return skips the type suffix and generateIDLComments.
      for (GXLegacyAttribute attr : getChildren()) {
        attr.appendToIdlContent(sb, level + 1, indent + "  ", "");
      }
      return;
    default:
      break;
    }
    sb.append("(");
    sb.append(type);
    if (isStructure()) {
      sb.append("/V");
    }
    sb.append(")");
    sb.append(" ");
    sb.append(direction);
    generateIDLComments(sb);
    sb.append(GXStringConsts.NEW_LINE);
  }

  public static enum GXGlobalPrivateTypes
  {
    PRIVATE, GLOBAL;

    private static final long serialVersionUID = 1L;
  }

  /**
   * Display names come back from toString; getSchemaType and appendToIdlContent switch on these
   * constants.
   */
  public static enum GXParameterTypes
  {
    BYTE("Byte"), 
    INT("Int"), 
    CHAR("Char"), 
    PACKED("Packed"), 
    ZONED("Zoned"), 
    FLOAT("Float"), 
    COMP_UNSIGNED("Unsigned"), 
    COMP_SIGNED("Signed"), 
    STRUCTURE("Structure"), 
    HEXADECIMAL_FLOAT("Hexadecimal Float");

    private static final long serialVersionUID = 1L;
    private final String m_text;

    private GXParameterTypes(String text) { this.m_text = text; }

    
    public String toString() {
      return this.m_text;
    }
  }

  /**
   * Each usage records whether it is exposed on the input side and on the output side; NOT_USED
   * and NOT_SELECTABLE are exposed on neither.
   */
  public static enum GXUsageTypes
  {
    INPUT("Input", true, false), 
    INPUT_OUTPUT("Input/Output", true, true), 
    OUTPUT("Output", false, true), 
    NOT_USED("Not Used", false, false), 
    NOT_SELECTABLE("Not Selectable", false, false);

    private static final long serialVersionUID = 1L;
    private final String m_text;
    private final boolean m_exposeInput;
    private final boolean m_exposeOutput;

    private GXUsageTypes(String text, boolean exposeInput, boolean exposeOutput)
    {
      this.m_text = text;
      this.m_exposeInput = exposeInput;
      this.m_exposeOutput = exposeOutput;
    }

    /**
     * true asks about the input side and false about the output side. INPUT_OUTPUT gives true
     * either way, and OUTPUT gives false for input.
     */
    public boolean doExpose(boolean isInput)
    {
      if (isInput) {
        return this.m_exposeInput;
      }

      return this.m_exposeOutput;
    }

    
    public String toString()
    {
      return this.m_text;
    }
  }
}
