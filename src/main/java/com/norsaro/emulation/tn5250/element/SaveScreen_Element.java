/*
 * Holds one saved snapshot made of six scalar state values and up to ten optional child elements,
 * and moves it between memory and two stored forms. The named-attribute path
 * (writeObjectData/readObjectData) writes scalars as attributes and children as named child
 * objects. The Externalizable path (writeExternal/readExternal) writes the same values as a
 * fixed-order binary stream, and each write method must stay in step with its read method. equals,
 * clone and toString walk the same sixteen members and treat a null child as absent. The add* and
 * *BinaryData helpers create a missing child on demand, and the field-list methods forward to the
 * format-table child.
 */
package com.norsaro.emulation.tn5250.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Scalars live in primitive fields that default to 0 or false. Children are references that stay
 * null until they are set, read through a creating accessor, or made by an add* call. equals,
 * clone, both serialization pairs and toString each list the members explicitly, so a new member
 * left out of any one of them is silently dropped by that path.
 */
public class SaveScreen_Element
    extends GXXmlbindAbstractElement
    implements Externalizable
{
  /**
   * Because the class is Externalizable, the layout of the stored content depends on the order in
   * writeExternal and readExternal, not on this value.
   */
  private static final long serialVersionUID = 1L;
  
  /**
   * Element name reported by ___get_XmlElementName; toString prints its own literal header and
   * does not read this field.
   */
  private static String m__classname = "SaveScreen";
  
  /**
   * Shared by all instances and filled once by the static initializer at the end of the class, in
   * the order the getters are added there.
   */
  private static Vector m_contentGetMethods = new Vector();
  /**
   * These six defaults equal both the field initializers and the fallbacks passed in
   * readObjectData, so an attribute missing on read leaves the same value a fresh instance would
   * have.
   */
  public static final int ATT_DEF_VALUES_TABLE_Cursor = 0;
  public static final int ATT_DEF_VALUES_TABLE_HomePos = 0;
  public static final boolean ATT_DEF_VALUES_TABLE_InsertMode = false;
  public static final boolean ATT_DEF_VALUES_TABLE_KeyboardLocked = false;
  public static final int ATT_DEF_VALUES_TABLE_PendingAID = 0;
  public static final int ATT_DEF_VALUES_TABLE_PendingReadCmd = 0;
  
  /**
   * Public no-argument constructor, which Externalizable requires: Java serialization creates the
   * instance through it and then calls readExternal. It leaves every scalar at 0 or false and
   * every child null.
   */
  public SaveScreen_Element() {}
  
  /**
   * Builds a randomly filled instance for tests, and rejects an argument of false before anything
   * is set. Field initializers run before this body, so any member skipped by a false coin flip
   * keeps its default of 0, false or null.
   */
  public SaveScreen_Element(boolean isTest)
  {
    if (!isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }
    GXRandom randomizer = GXRandom.instance();
    // Each member gets its own independent coin flip, so any subset of the sixteen may end up set;
    // an int that is set takes whatever nextInt() returns.
    if (randomizer.nextBoolean()) {
      this.m_Cursor = randomizer.nextInt();
    }
    if (randomizer.nextBoolean()) {
      this.m_HomePos = randomizer.nextInt();
    }
    if (randomizer.nextBoolean()) {
      // Case 1 stores true and case 2 stores false; if neither case matches, the field keeps its
      // default of false.
      switch (randomizer.nextInt(2) + 1)
      {
      case 1: 
        this.m_InsertMode = true;
        break;
      case 2: 
        this.m_InsertMode = false;
        break;
      }
    }
    if (randomizer.nextBoolean()) {
      switch (randomizer.nextInt(2) + 1)
      {
      case 1: 
        this.m_KeyboardLocked = true;
        break;
      case 2: 
        this.m_KeyboardLocked = false;
        break;
      }
    }
    if (randomizer.nextBoolean()) {
      this.m_PendingAID = randomizer.nextInt();
    }
    if (randomizer.nextBoolean()) {
      this.m_PendingReadCmd = randomizer.nextInt();
    }
    // Children are built with their own test constructor, so a child that is set carries its own
    // randomly filled subtree.
    if (randomizer.nextBoolean()) {
      this.m_TextBuffer = new TextBuffer_Element(true);
    }
    if (randomizer.nextBoolean()) {
      this.m_HostBuffer = new HostBuffer_Element(true);
    }
    if (randomizer.nextBoolean()) {
      this.m_AttrBuffer = new AttrBuffer_Element(true);
    }
    if (randomizer.nextBoolean()) {
      this.m_EAB = new EAB_Element(true);
    }
    if (randomizer.nextBoolean()) {
      this.m_EABColor = new EABColor_Element(true);
    }
    if (randomizer.nextBoolean()) {
      this.m_EAD1 = new EAD1_Element(true);
    }
    if (randomizer.nextBoolean()) {
      this.m_EAD1Help = new EAD1Help_Element(true);
    }
    if (randomizer.nextBoolean()) {
      this.m_IEABuffer = new IEABuffer_Element(true);
    }
    if (randomizer.nextBoolean()) {
      this.m_GridBuffer = new GridBuffer_Element(true);
    }
    if (randomizer.nextBoolean()) {
      this.m_FormatTable = new FormatTable_Element(true);
    }
  }
  
  /**
   * Returns false for null or for any object that is not an instance, since instanceof fails for
   * both; an instance of a subclass passes the check.
   */
  public boolean equals(Object other)
  {
    if (!(other instanceof SaveScreen_Element)) {
      return false;
    }
    SaveScreen_Element otherElement = (SaveScreen_Element)other;
    // Scalars compare with ==. Each child compares null-safely: two nulls count as equal, null
    // against non-null is unequal, and otherwise the child's own equals decides. Evaluation stops
    // at the first mismatch in the order listed.
    return (getCursor() == otherElement.getCursor()) && (getHomePos() == otherElement.getHomePos()) && (getInsertMode() == otherElement.getInsertMode()) && (getKeyboardLocked() == otherElement.getKeyboardLocked()) && (getPendingAID() == otherElement.getPendingAID()) && (getPendingReadCmd() == otherElement.getPendingReadCmd()) && ((getTextBuffer() == null ? otherElement.getTextBuffer() == null : getTextBuffer().equals(otherElement.getTextBuffer()))) && ((getHostBuffer() == null ? otherElement.getHostBuffer() == null : getHostBuffer().equals(otherElement.getHostBuffer()))) && ((getAttrBuffer() == null ? otherElement.getAttrBuffer() == null : getAttrBuffer().equals(otherElement.getAttrBuffer()))) && ((getEAB() == null ? otherElement.getEAB() == null : getEAB().equals(otherElement.getEAB()))) && ((getEABColor() == null ? otherElement.getEABColor() == null : getEABColor().equals(otherElement.getEABColor()))) && ((getEAD1() == null ? otherElement.getEAD1() == null : getEAD1().equals(otherElement.getEAD1()))) && ((getEAD1Help() == null ? otherElement.getEAD1Help() == null : getEAD1Help().equals(otherElement.getEAD1Help()))) && ((getIEABuffer() == null ? otherElement.getIEABuffer() == null : getIEABuffer().equals(otherElement.getIEABuffer()))) && ((getGridBuffer() == null ? otherElement.getGridBuffer() == null : getGridBuffer().equals(otherElement.getGridBuffer()))) && ((getFormatTable() == null ? otherElement.getFormatTable() == null : getFormatTable().equals(otherElement.getFormatTable())));
  }
  
  /**
   * Scalars are always copied by value. With isDeep true, each non-null child is replaced by its
   * own deep clone. With false, the copy shares the same child objects, so a change made inside a
   * shared child, such as the copy's text buffer, is seen through both instances.
   */
  public SaveScreen_Element clone(boolean isDeep)
  {
    SaveScreen_Element out = new SaveScreen_Element();
    out.setCursor(getCursor());
    out.setHomePos(getHomePos());
    out.setInsertMode(getInsertMode());
    out.setKeyboardLocked(getKeyboardLocked());
    out.setPendingAID(getPendingAID());
    out.setPendingReadCmd(getPendingReadCmd());
    // A null child needs no else branch on the deep path: out was just built with every child
    // null, so skipping the clone leaves it null.
    if (isDeep)
    {
      if (this.m_TextBuffer != null) {
        out.setTextBuffer(this.m_TextBuffer.clone(true));
      }
    }
    else {
      // The shallow path assigns the reference as is, null included.
      out.setTextBuffer(this.m_TextBuffer);
    }
    if (isDeep)
    {
      if (this.m_HostBuffer != null) {
        out.setHostBuffer(this.m_HostBuffer.clone(true));
      }
    }
    else {
      out.setHostBuffer(this.m_HostBuffer);
    }
    if (isDeep)
    {
      if (this.m_AttrBuffer != null) {
        out.setAttrBuffer(this.m_AttrBuffer.clone(true));
      }
    }
    else {
      out.setAttrBuffer(this.m_AttrBuffer);
    }
    if (isDeep)
    {
      if (this.m_EAB != null) {
        out.setEAB(this.m_EAB.clone(true));
      }
    }
    else {
      out.setEAB(this.m_EAB);
    }
    if (isDeep)
    {
      if (this.m_EABColor != null) {
        out.setEABColor(this.m_EABColor.clone(true));
      }
    }
    else {
      out.setEABColor(this.m_EABColor);
    }
    if (isDeep)
    {
      if (this.m_EAD1 != null) {
        out.setEAD1(this.m_EAD1.clone(true));
      }
    }
    else {
      out.setEAD1(this.m_EAD1);
    }
    if (isDeep)
    {
      if (this.m_EAD1Help != null) {
        out.setEAD1Help(this.m_EAD1Help.clone(true));
      }
    }
    else {
      out.setEAD1Help(this.m_EAD1Help);
    }
    if (isDeep)
    {
      if (this.m_IEABuffer != null) {
        out.setIEABuffer(this.m_IEABuffer.clone(true));
      }
    }
    else {
      out.setIEABuffer(this.m_IEABuffer);
    }
    if (isDeep)
    {
      if (this.m_GridBuffer != null) {
        out.setGridBuffer(this.m_GridBuffer.clone(true));
      }
    }
    else {
      out.setGridBuffer(this.m_GridBuffer);
    }
    if (isDeep)
    {
      if (this.m_FormatTable != null) {
        out.setFormatTable(this.m_FormatTable.clone(true));
      }
    }
    else {
      out.setFormatTable(this.m_FormatTable);
    }
    return out;
  }
  
  /**
   * Scalars go out first as named attributes, then each child under its element name in content
   * order. Booleans are passed as the strings "true" or "false", the same text as the
   * InsertMode_string_* and KeyboardLocked_string_* constants. Child references are passed as they
   * are, null included.
   */
  public void writeObjectData(GXISerializationHandler serializationHandler)
    throws IOException
  {
    serializationHandler.writeIntAttribute("Cursor", this.m_Cursor);
    serializationHandler.writeIntAttribute("HomePos", this.m_HomePos);
    serializationHandler.writeBooleanAttribute("InsertMode", this.m_InsertMode ? "true" : "false");
    serializationHandler.writeBooleanAttribute("KeyboardLocked", this.m_KeyboardLocked ? "true" : "false");
    serializationHandler.writeIntAttribute("PendingAID", this.m_PendingAID);
    serializationHandler.writeIntAttribute("PendingReadCmd", this.m_PendingReadCmd);
    serializationHandler.writeChildObject("TextBuffer", this.m_TextBuffer);
    serializationHandler.writeChildObject("HostBuffer", this.m_HostBuffer);
    serializationHandler.writeChildObject("AttrBuffer", this.m_AttrBuffer);
    serializationHandler.writeChildObject("EAB", this.m_EAB);
    serializationHandler.writeChildObject("EABColor", this.m_EABColor);
    serializationHandler.writeChildObject("EAD1", this.m_EAD1);
    serializationHandler.writeChildObject("EAD1Help", this.m_EAD1Help);
    serializationHandler.writeChildObject("IEABuffer", this.m_IEABuffer);
    serializationHandler.writeChildObject("GridBuffer", this.m_GridBuffer);
    serializationHandler.writeChildObject("FormatTable", this.m_FormatTable);
  }
  
  /**
   * writeInt writes four bytes and writeBoolean one, so the scalar prefix is 4+4+1+1+4+4 = 18
   * bytes, followed by the ten children. Reordering or inserting a member here without the same
   * change in readExternal shifts every later read, and streams already stored in the old layout
   * no longer read back correctly.
   */
  public void writeExternal(ObjectOutput outStream)
    throws IOException
  {
    outStream.writeInt(this.m_Cursor);
    outStream.writeInt(this.m_HomePos);
    outStream.writeBoolean(this.m_InsertMode);
    outStream.writeBoolean(this.m_KeyboardLocked);
    outStream.writeInt(this.m_PendingAID);
    outStream.writeInt(this.m_PendingReadCmd);
    // Children go through the inherited safeWriteElement rather than the stream directly;
    // safeReadElement is its counterpart in readExternal and must see them in this same order.
    safeWriteElement(outStream, this.m_TextBuffer);
    safeWriteElement(outStream, this.m_HostBuffer);
    safeWriteElement(outStream, this.m_AttrBuffer);
    safeWriteElement(outStream, this.m_EAB);
    safeWriteElement(outStream, this.m_EABColor);
    safeWriteElement(outStream, this.m_EAD1);
    safeWriteElement(outStream, this.m_EAD1Help);
    safeWriteElement(outStream, this.m_IEABuffer);
    safeWriteElement(outStream, this.m_GridBuffer);
    safeWriteElement(outStream, this.m_FormatTable);
  }
  
  /**
   * Each scalar read names its attribute and a fallback of 0 or false, equal to the
   * ATT_DEF_VALUES_TABLE_* constants. Every member is overwritten, so reading into a used instance
   * keeps nothing of its earlier state beyond what the handler returns.
   */
  public void readObjectData(GXIDeserializationHandler deserializationHandler)
    throws IOException
  {
    this.m_Cursor = deserializationHandler.readIntAttribute("Cursor", 0);
    this.m_HomePos = deserializationHandler.readIntAttribute("HomePos", 0);
    this.m_InsertMode = deserializationHandler.readBooleanAttribute("InsertMode", false);
    this.m_KeyboardLocked = deserializationHandler.readBooleanAttribute("KeyboardLocked", false);
    this.m_PendingAID = deserializationHandler.readIntAttribute("PendingAID", 0);
    this.m_PendingReadCmd = deserializationHandler.readIntAttribute("PendingReadCmd", 0);
    // The class argument tells the handler which type to build for each child, and the cast on
    // each line must name that same type.
    this.m_TextBuffer = ((TextBuffer_Element)deserializationHandler.readChildObject("TextBuffer", TextBuffer_Element.class));
    this.m_HostBuffer = ((HostBuffer_Element)deserializationHandler.readChildObject("HostBuffer", HostBuffer_Element.class));
    this.m_AttrBuffer = ((AttrBuffer_Element)deserializationHandler.readChildObject("AttrBuffer", AttrBuffer_Element.class));
    this.m_EAB = ((EAB_Element)deserializationHandler.readChildObject("EAB", EAB_Element.class));
    this.m_EABColor = ((EABColor_Element)deserializationHandler.readChildObject("EABColor", EABColor_Element.class));
    this.m_EAD1 = ((EAD1_Element)deserializationHandler.readChildObject("EAD1", EAD1_Element.class));
    this.m_EAD1Help = ((EAD1Help_Element)deserializationHandler.readChildObject("EAD1Help", EAD1Help_Element.class));
    this.m_IEABuffer = ((IEABuffer_Element)deserializationHandler.readChildObject("IEABuffer", IEABuffer_Element.class));
    this.m_GridBuffer = ((GridBuffer_Element)deserializationHandler.readChildObject("GridBuffer", GridBuffer_Element.class));
    this.m_FormatTable = ((FormatTable_Element)deserializationHandler.readChildObject("FormatTable", FormatTable_Element.class));
  }
  
  public void readExternal(ObjectInput inStream)
    throws IOException, ClassNotFoundException
  {
    // Must read in exactly the order writeExternal writes. For example, swapping the two boolean
    // reads would store KeyboardLocked in m_InsertMode and the reverse.
    this.m_Cursor = inStream.readInt();
    this.m_HomePos = inStream.readInt();
    this.m_InsertMode = inStream.readBoolean();
    this.m_KeyboardLocked = inStream.readBoolean();
    this.m_PendingAID = inStream.readInt();
    this.m_PendingReadCmd = inStream.readInt();
    this.m_TextBuffer = ((TextBuffer_Element)safeReadElement(inStream, TextBuffer_Element.class));
    this.m_HostBuffer = ((HostBuffer_Element)safeReadElement(inStream, HostBuffer_Element.class));
    this.m_AttrBuffer = ((AttrBuffer_Element)safeReadElement(inStream, AttrBuffer_Element.class));
    this.m_EAB = ((EAB_Element)safeReadElement(inStream, EAB_Element.class));
    this.m_EABColor = ((EABColor_Element)safeReadElement(inStream, EABColor_Element.class));
    this.m_EAD1 = ((EAD1_Element)safeReadElement(inStream, EAD1_Element.class));
    this.m_EAD1Help = ((EAD1Help_Element)safeReadElement(inStream, EAD1Help_Element.class));
    this.m_IEABuffer = ((IEABuffer_Element)safeReadElement(inStream, IEABuffer_Element.class));
    this.m_GridBuffer = ((GridBuffer_Element)safeReadElement(inStream, GridBuffer_Element.class));
    this.m_FormatTable = ((FormatTable_Element)safeReadElement(inStream, FormatTable_Element.class));
  }
  
  /**
   * Builds an indented tree dump: depth tabs before the header line, depth + 1 tabs before each
   * scalar line, and each non-null child renders itself starting at depth + 1. For depth 0 on a
   * fresh instance the result is "SaveScreen\n" followed by six lines such as "\tCursor = 0\n",
   * with no child lines because every child is null.
   */
  public String toString(int depth)
  {
    StringBuffer stringBuf = new StringBuffer();
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("SaveScreen\n");
    // Incremented once here so that attributes and children sit one level under the header; the
    // same value is reused for every following line.
    depth++;
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Cursor = " + getCursor() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("HomePos = " + getHomePos() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("InsertMode = " + getInsertMode() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("KeyboardLocked = " + getKeyboardLocked() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("PendingAID = " + getPendingAID() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("PendingReadCmd = " + getPendingReadCmd() + "\n");
    // A null child is left out entirely rather than printed as an empty line.
    if (getTextBuffer() != null) {
      stringBuf.append(getTextBuffer().toString(depth));
    }
    if (getHostBuffer() != null) {
      stringBuf.append(getHostBuffer().toString(depth));
    }
    if (getAttrBuffer() != null) {
      stringBuf.append(getAttrBuffer().toString(depth));
    }
    if (getEAB() != null) {
      stringBuf.append(getEAB().toString(depth));
    }
    if (getEABColor() != null) {
      stringBuf.append(getEABColor().toString(depth));
    }
    if (getEAD1() != null) {
      stringBuf.append(getEAD1().toString(depth));
    }
    if (getEAD1Help() != null) {
      stringBuf.append(getEAD1Help().toString(depth));
    }
    if (getIEABuffer() != null) {
      stringBuf.append(getIEABuffer().toString(depth));
    }
    if (getGridBuffer() != null) {
      stringBuf.append(getGridBuffer().toString(depth));
    }
    if (getFormatTable() != null) {
      stringBuf.append(getFormatTable().toString(depth));
    }
    return stringBuf.toString();
  }
  
  private int m_Cursor = 0;
  
  public int getCursor()
  {
    return this.m_Cursor;
  }
  
  public void setCursor(int Cursor)
  {
    this.m_Cursor = Cursor;
  }
  
  private int m_HomePos = 0;
  
  public int getHomePos()
  {
    return this.m_HomePos;
  }
  
  public void setHomePos(int HomePos)
  {
    this.m_HomePos = HomePos;
  }
  
  /**
   * The string and boolean constants below give the two texts and values this flag takes;
   * writeObjectData emits the same "true" or "false" text.
   */
  private boolean m_InsertMode = false;
  public static final String InsertMode_string_true = "true";
  public static final String InsertMode_string_false = "false";
  public static final boolean InsertMode_boolean_true = true;
  public static final boolean InsertMode_boolean_false = false;
  
  public boolean getInsertMode()
  {
    return this.m_InsertMode;
  }
  
  public void setInsertMode(boolean InsertMode)
  {
    this.m_InsertMode = InsertMode;
  }
  
  private boolean m_KeyboardLocked = false;
  public static final String KeyboardLocked_string_true = "true";
  public static final String KeyboardLocked_string_false = "false";
  public static final boolean KeyboardLocked_boolean_true = true;
  public static final boolean KeyboardLocked_boolean_false = false;
  
  public boolean getKeyboardLocked()
  {
    return this.m_KeyboardLocked;
  }
  
  public void setKeyboardLocked(boolean KeyboardLocked)
  {
    this.m_KeyboardLocked = KeyboardLocked;
  }
  
  private int m_PendingAID = 0;
  
  public int getPendingAID()
  {
    return this.m_PendingAID;
  }
  
  public void setPendingAID(int PendingAID)
  {
    this.m_PendingAID = PendingAID;
  }
  
  private int m_PendingReadCmd = 0;
  /**
   * The ten children default to null, meaning absent. equals, clone and toString treat null as a
   * missing child, and the add* methods create a child only on demand.
   */
  private TextBuffer_Element m_TextBuffer;
  private HostBuffer_Element m_HostBuffer;
  private AttrBuffer_Element m_AttrBuffer;
  private EAB_Element m_EAB;
  private EABColor_Element m_EABColor;
  private EAD1_Element m_EAD1;
  private EAD1Help_Element m_EAD1Help;
  private IEABuffer_Element m_IEABuffer;
  private GridBuffer_Element m_GridBuffer;
  private FormatTable_Element m_FormatTable;
  
  public int getPendingReadCmd()
  {
    return this.m_PendingReadCmd;
  }
  
  public void setPendingReadCmd(int PendingReadCmd)
  {
    this.m_PendingReadCmd = PendingReadCmd;
  }
  
  public void setTextBuffer(TextBuffer_Element TextBuffer)
  {
    this.m_TextBuffer = TextBuffer;
  }
  
  public TextBuffer_Element getTextBuffer()
  {
    return this.m_TextBuffer;
  }
  
  /**
   * Get-or-create: returns the existing buffer, or first installs an empty one built with the
   * no-argument constructor. Repeated calls return the same object.
   */
  public TextBuffer_Element addTextBuffer()
  {
    if (getTextBuffer() == null) {
      setTextBuffer(new TextBuffer_Element());
    }
    return this.m_TextBuffer;
  }
  
  /**
   * Reading goes through addTextBuffer, so on an instance with no text buffer this call creates
   * and keeps an empty one. From then on that buffer is written by both serialization paths and
   * counts in equals and toString.
   */
  public byte[] getTextBufferBinaryData()
  {
    return addTextBuffer().getBinaryData();
  }
  
  /**
   * Creates the child if it is missing and stores the data in it; an existing child object is
   * kept, not replaced.
   */
  public void setTextBufferBinaryData(byte[] data)
  {
    addTextBuffer().setBinaryData(data);
  }
  
  public void setHostBuffer(HostBuffer_Element HostBuffer)
  {
    this.m_HostBuffer = HostBuffer;
  }
  
  public HostBuffer_Element getHostBuffer()
  {
    return this.m_HostBuffer;
  }
  
  /**
   * Same get-or-create pattern as addTextBuffer.
   */
  public HostBuffer_Element addHostBuffer()
  {
    if (getHostBuffer() == null) {
      setHostBuffer(new HostBuffer_Element());
    }
    return this.m_HostBuffer;
  }
  
  /**
   * As with the text buffer, a read here creates the host buffer when it was null.
   */
  public byte[] getHostBufferBinaryData()
  {
    return addHostBuffer().getBinaryData();
  }
  
  public void setHostBufferBinaryData(byte[] data)
  {
    addHostBuffer().setBinaryData(data);
  }
  
  public void setAttrBuffer(AttrBuffer_Element AttrBuffer)
  {
    this.m_AttrBuffer = AttrBuffer;
  }
  
  public AttrBuffer_Element getAttrBuffer()
  {
    return this.m_AttrBuffer;
  }
  
  public AttrBuffer_Element addAttrBuffer()
  {
    if (getAttrBuffer() == null) {
      setAttrBuffer(new AttrBuffer_Element());
    }
    return this.m_AttrBuffer;
  }
  
  /**
   * Creates the attribute buffer on read, like the other *BinaryData getters.
   */
  public byte[] getAttrBufferBinaryData()
  {
    return addAttrBuffer().getBinaryData();
  }
  
  public void setAttrBufferBinaryData(byte[] data)
  {
    addAttrBuffer().setBinaryData(data);
  }
  
  public void setEAB(EAB_Element EAB)
  {
    this.m_EAB = EAB;
  }
  
  public EAB_Element getEAB()
  {
    return this.m_EAB;
  }
  
  public EAB_Element addEAB()
  {
    if (getEAB() == null) {
      setEAB(new EAB_Element());
    }
    return this.m_EAB;
  }
  
  /**
   * Creates the child on read, like the other *BinaryData getters.
   */
  public byte[] getEABBinaryData()
  {
    return addEAB().getBinaryData();
  }
  
  public void setEABBinaryData(byte[] data)
  {
    addEAB().setBinaryData(data);
  }
  
  public void setEABColor(EABColor_Element EABColor)
  {
    this.m_EABColor = EABColor;
  }
  
  public EABColor_Element getEABColor()
  {
    return this.m_EABColor;
  }
  
  public EABColor_Element addEABColor()
  {
    if (getEABColor() == null) {
      setEABColor(new EABColor_Element());
    }
    return this.m_EABColor;
  }
  
  public byte[] getEABColorBinaryData()
  {
    return addEABColor().getBinaryData();
  }
  
  public void setEABColorBinaryData(byte[] data)
  {
    addEABColor().setBinaryData(data);
  }
  
  public void setEAD1(EAD1_Element EAD1)
  {
    this.m_EAD1 = EAD1;
  }
  
  public EAD1_Element getEAD1()
  {
    return this.m_EAD1;
  }
  
  public EAD1_Element addEAD1()
  {
    if (getEAD1() == null) {
      setEAD1(new EAD1_Element());
    }
    return this.m_EAD1;
  }
  
  public byte[] getEAD1BinaryData()
  {
    return addEAD1().getBinaryData();
  }
  
  public void setEAD1BinaryData(byte[] data)
  {
    addEAD1().setBinaryData(data);
  }
  
  public void setEAD1Help(EAD1Help_Element EAD1Help)
  {
    this.m_EAD1Help = EAD1Help;
  }
  
  public EAD1Help_Element getEAD1Help()
  {
    return this.m_EAD1Help;
  }
  
  public EAD1Help_Element addEAD1Help()
  {
    if (getEAD1Help() == null) {
      setEAD1Help(new EAD1Help_Element());
    }
    return this.m_EAD1Help;
  }
  
  /**
   * A read on an instance without this child creates and keeps an empty one.
   */
  public byte[] getEAD1HelpBinaryData()
  {
    return addEAD1Help().getBinaryData();
  }
  
  public void setEAD1HelpBinaryData(byte[] data)
  {
    addEAD1Help().setBinaryData(data);
  }
  
  public void setIEABuffer(IEABuffer_Element IEABuffer)
  {
    this.m_IEABuffer = IEABuffer;
  }
  
  public IEABuffer_Element getIEABuffer()
  {
    return this.m_IEABuffer;
  }
  
  public IEABuffer_Element addIEABuffer()
  {
    if (getIEABuffer() == null) {
      setIEABuffer(new IEABuffer_Element());
    }
    return this.m_IEABuffer;
  }
  
  public byte[] getIEABufferBinaryData()
  {
    return addIEABuffer().getBinaryData();
  }
  
  public void setIEABufferBinaryData(byte[] data)
  {
    addIEABuffer().setBinaryData(data);
  }
  
  public void setGridBuffer(GridBuffer_Element GridBuffer)
  {
    this.m_GridBuffer = GridBuffer;
  }
  
  public GridBuffer_Element getGridBuffer()
  {
    return this.m_GridBuffer;
  }
  
  public GridBuffer_Element addGridBuffer()
  {
    if (getGridBuffer() == null) {
      setGridBuffer(new GridBuffer_Element());
    }
    return this.m_GridBuffer;
  }
  
  /**
   * Creates the grid buffer on read when it is absent, like the other *BinaryData getters.
   */
  public byte[] getGridBufferBinaryData()
  {
    return addGridBuffer().getBinaryData();
  }
  
  public void setGridBufferBinaryData(byte[] data)
  {
    addGridBuffer().setBinaryData(data);
  }
  
  public void setFormatTable(FormatTable_Element FormatTable)
  {
    this.m_FormatTable = FormatTable;
  }
  
  public FormatTable_Element getFormatTable()
  {
    return this.m_FormatTable;
  }
  
  /**
   * Get-or-create for the format table; every field-list writer below goes through it.
   */
  public FormatTable_Element addFormatTable()
  {
    if (getFormatTable() == null) {
      setFormatTable(new FormatTable_Element());
    }
    return this.m_FormatTable;
  }
  
  /**
   * Creates the format table if it is absent before storing the value.
   */
  public void setFormatTableFirstReseq(int FirstReseq)
  {
    addFormatTable().setFirstReseq(FirstReseq);
  }
  
  /**
   * Even this getter creates an empty format table when none exists. That changes what equals,
   * toString and serialization see afterwards, and the value returned then comes from the new
   * table.
   */
  public int getFormatTableFirstReseq()
  {
    return addFormatTable().getFirstReseq();
  }
  
  /**
   * Read-only access that does not create the table: with no format table it returns an empty
   * enumeration instead of null, so callers can iterate without a check.
   */
  public Enumeration getField_List()
  {
    FormatTable_Element FormatTable = getFormatTable();
    return FormatTable != null ? FormatTable.getField_List() : new Vector().elements();
  }
  
  /**
   * Returns null when there is no format table; when there is one, index handling is left to the
   * table.
   */
  public Field_Element getFieldAt(int index)
  {
    FormatTable_Element FormatTable = getFormatTable();
    return FormatTable != null ? FormatTable.getFieldAt(index) : null;
  }
  
  /**
   * Does nothing without a format table, rather than creating one only to remove from it.
   */
  public void removeFieldAt(int index)
  {
    FormatTable_Element FormatTable = getFormatTable();
    if (FormatTable != null) {
      FormatTable.removeFieldAt(index);
    }
  }
  
  public void removeAllField()
  {
    FormatTable_Element FormatTable = getFormatTable();
    if (FormatTable != null) {
      FormatTable.removeAllField();
    }
  }
  
  /**
   * The writers create the table first, so setFieldAt, insertFieldAt and addField on an instance
   * without a table act on a new, empty table.
   */
  public void setFieldAt(int index, Field_Element Field)
  {
    addFormatTable().setFieldAt(index, Field);
  }
  
  public void insertFieldAt(int index, Field_Element Field)
  {
    addFormatTable().insertFieldAt(index, Field);
  }
  
  /**
   * Returns whatever the format table's addField returns.
   */
  public int addField(Field_Element Field)
  {
    return addFormatTable().addField(Field);
  }
  
  /**
   * Returns 0 without a format table, consistent with getField_List returning an empty
   * enumeration.
   */
  public int getFieldCount()
  {
    FormatTable_Element FormatTable = getFormatTable();
    return FormatTable != null ? FormatTable.getFieldCount() : 0;
  }
  
  /**
   * Supplies the element name from the static field.
   */
  public String ___get_XmlElementName()
  {
    return m__classname;
  }
  
  /**
   * Enumerates the shared static list of child getters in the order the static initializer added
   * them; the scalar attributes are not included.
   */
  public Enumeration ___getContentGetMethods()
  {
    return m_contentGetMethods.elements();
  }
  
  // Getters of the child elements, looked up reflectively in content order
  static
  {
    // Each lookup sits in its own try, so a getter that cannot be found is left out while the rest
    // are still registered in order.
    try
    {
      m_contentGetMethods.addElement(SaveScreen_Element.class.getMethod("getTextBuffer"));
    }
    catch (Exception e) {}
    try
    {
      m_contentGetMethods.addElement(SaveScreen_Element.class.getMethod("getHostBuffer"));
    }
    catch (Exception e) {}
    try
    {
      m_contentGetMethods.addElement(SaveScreen_Element.class.getMethod("getAttrBuffer"));
    }
    catch (Exception e) {}
    try
    {
      m_contentGetMethods.addElement(SaveScreen_Element.class.getMethod("getEAB"));
    }
    catch (Exception e) {}
    try
    {
      m_contentGetMethods.addElement(SaveScreen_Element.class.getMethod("getEABColor"));
    }
    catch (Exception e) {}
    try
    {
      m_contentGetMethods.addElement(SaveScreen_Element.class.getMethod("getEAD1"));
    }
    catch (Exception e) {}
    try
    {
      m_contentGetMethods.addElement(SaveScreen_Element.class.getMethod("getEAD1Help"));
    }
    catch (Exception e) {}
    try
    {
      m_contentGetMethods.addElement(SaveScreen_Element.class.getMethod("getIEABuffer"));
    }
    catch (Exception e) {}
    try
    {
      m_contentGetMethods.addElement(SaveScreen_Element.class.getMethod("getGridBuffer"));
    }
    catch (Exception e) {}
    try
    {
      // getFormatTable is added last, matching its position as the last child in writeObjectData
      // and writeExternal.
      m_contentGetMethods.addElement(SaveScreen_Element.class.getMethod("getFormatTable"));
    }
    catch (Exception e) {}
  }
}
