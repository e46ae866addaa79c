/*
 * Models one "Screen" element of a session response as a data-bound object: direction and flag
 * strings, counts and a cursor position, two booleans and a session-type code, seven optional
 * child elements and an ordered list of ScreenGroup children. Values arrive through setters,
 * through the delegating helpers that reach into the children, or through readObjectData (XML
 * handler) and readExternal (binary stream). They leave through the matching write methods,
 * toString, equals and clone. The string getters replace null or empty with a per-field default,
 * and equals, clone and toString all read through them. A static list of child getters, filled
 * once at class load, is handed out by ___getContentGetMethods.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.util.Enumeration;

/**
 * XML-bound element named "Screen". It can be written two ways: as XML through
 * writeObjectData/readObjectData, or as a binary stream through writeExternal/readExternal. Each
 * pair must read back exactly what it writes, so a new field has to be added to all four methods,
 * and to equals, clone and toString as well.
 */
public class Screen_Element extends GXXmlbindAbstractElement implements java.io.Externalizable
{
	/**
	 * Does not matter for the field layout, because Externalizable writes fields by hand; it still
	 * has to match between writer and reader classes.
	 */
	private static final long serialVersionUID = 6L;
	/**
	 * Returned by ___get_XmlElementName as the XML element name; serialized documents depend on
	 * it.
	 */
	private static String m__classname = "Screen";
   /**
    * Static and shared by every instance; it is filled once by the static block below.
    */
   private static java.util.Vector m_contentGetMethods = new java.util.Vector();

   /**
    * Leaves every field at its declared initial value: strings null, ints 0, CharacterMode false,
    * DisplayChanged true, no children and an empty ScreenGroup Vector. clone builds its result
    * from this constructor. Because the class is Externalizable, the Java runtime also needs this
    * public no-argument constructor to create an instance before it calls readExternal.
    */
   public Screen_Element()
   {
   }

   /**
    * Test-only constructor that fills a random subset of fields. Passing false throws, so
    * production code must use the no-argument constructor.
    */
   public Screen_Element(boolean testDebug)
   {
      // The flag exists only to separate this constructor from the no-argument one. The check runs
      // before any field is touched, so a false argument leaves no partly filled object behind.
      if (!testDebug)
         throw new IllegalArgumentException("Called debug ctor not in test context!");

      // Each field is set only inside its own nextBoolean branch. A field whose coin flip fails
      // keeps its declared initial value, so an unset DisplayChanged stays true and an unset Rows
      // stays 0.
      GXRandom rnd = GXRandom.instance();
      // Reused as the 1-based case selector for every enumerated field in turn. Its value from one
      // block never carries into the next, because each block assigns it before the switch.
      int tmp_int;
      boolean withElement;

      if (rnd.nextBoolean())
      {
         // Random string length is 0..49, so an empty Id is possible. An empty Id reads back
         // through getId as the default.
         m_Id = rnd.nextPrintableString(rnd.nextInt(50));
      }


      if (rnd.nextBoolean())
      {
         // nextInt(2) yields 0 or 1, so tmp_int is 1 or 2. The default branch is never taken and
         // the field stays unset when the coin flip fails. The same pattern repeats for each of
         // the enumerated string and boolean fields below.
         tmp_int = (1 + rnd.nextInt(2));
         switch (tmp_int)
         {
            case 1 :
               m_ScreenDir = "RTL";
               break;
            case 2 :
               m_ScreenDir = "LTR";
               break;
            default :
               break;
         }
      }
      if (rnd.nextBoolean())
      {
         tmp_int = (1 + rnd.nextInt(2));
         switch (tmp_int)
         {
            case 1 :
               m_ManualSkip = "true";
               break;
            case 2 :
               m_ManualSkip = "false";
               break;
            default :
               break;
         }
      }
      // Uses nextInt with no bound, so the test value can be any int, negative ones included. The
      // field and its setter impose no range of their own.
      if (rnd.nextBoolean())
      {
         m_SeqNumber = rnd.nextInt();
      }
      if (rnd.nextBoolean())
      {
         // ScreenIdx is a free-form string here rather than a number, matching its String type.
         // When the length draw is 0 the getter reads the field back as the empty default.
         m_ScreenIdx = rnd.nextPrintableString(rnd.nextInt(50));
      }

      if (rnd.nextBoolean())
      {
         tmp_int = (1 + rnd.nextInt(2));
         switch (tmp_int)
         {
            case 1 :
               m_TabDir = "RTL";
               break;
            case 2 :
               m_TabDir = "LTR";
               break;
            default :
               break;
         }
      }
      if (rnd.nextBoolean())
      {
         // CursorPos, Rows and Columns are drawn independently. Nothing ties the cursor to the
         // grid, so a random instance can hold a cursor far outside Rows times Columns.
         m_CursorPos = rnd.nextInt();
      }
      if (rnd.nextBoolean())
      {
         tmp_int = (1 + rnd.nextInt(2));
         switch (tmp_int)
         {
            case 1 :
               m_SendControlT = "true";
               break;
            case 2 :
               m_SendControlT = "false";
               break;
            default :
               break;
         }
      }
      if (rnd.nextBoolean())
      {
         m_ProtectedFieldsNumber = rnd.nextInt();
      }
      if (rnd.nextBoolean())
      {
         tmp_int = (1 + rnd.nextInt(2));
         switch (tmp_int)
         {
            case 1 :
               m_TypingDir = "RTL";
               break;
            case 2 :
               m_TypingDir = "LTR";
               break;
            default :
               break;
         }
      }
      if (rnd.nextBoolean())
      {
         m_Rows = rnd.nextInt();
      }
      if (rnd.nextBoolean())
      {
         // SendCursor is filled with random printable text, whereas ManualSkip, SendControlT and
         // DynamicCheck only ever get "true" or "false" in this constructor.
         m_SendCursor = rnd.nextPrintableString(rnd.nextInt(50));
      }
      if (rnd.nextBoolean())
      {
         m_UnprotectedFieldsNumber = rnd.nextInt();
      }
      if (rnd.nextBoolean())
      {
         m_Columns = rnd.nextInt();
      }
      if (rnd.nextBoolean())
      {
         m_KeyBetweenFields = rnd.nextPrintableString(rnd.nextInt(50));
      }
      if (rnd.nextBoolean())
      {
         tmp_int = (1 + rnd.nextInt(2));
         switch (tmp_int)
         {
            case 1 :
               m_DynamicCheck = "true";
               break;
            case 2 :
               m_DynamicCheck = "false";
               break;
            default :
               break;
         }
      }
      if (rnd.nextBoolean())
      {
         m_ScreenFolder = rnd.nextPrintableString(rnd.nextInt(50));
      }
      if (rnd.nextBoolean())
      {
         // Case 2 assigns false, which is already the initial value, so only case 1 changes
         // CharacterMode from a fresh instance.
         tmp_int = (1 + rnd.nextInt(2));
         switch (tmp_int)
         {
            case 1 :
               m_CharacterMode = true;
               break;
            case 2 :
               m_CharacterMode = false;
               break;
            default :
               break;
         }
      }
      if (rnd.nextBoolean())
      {
         // This mirrors the CharacterMode block in reverse. Case 1 assigns true, which is
         // DisplayChanged's initial value, so only case 2 produces an instance that differs from a
         // fresh one.
         tmp_int = (1 + rnd.nextInt(2));
         switch (tmp_int)
         {
            case 1 :
               m_DisplayChanged = true;
               break;
            case 2 :
               m_DisplayChanged = false;
               break;
            default :
               break;
         }
      }
      if (rnd.nextBoolean())
      {
         // nextInt(7) plus 1 gives 1..7, mapped onto the seven NaturalDataTransferSessionType
         // constants, including -1 for unknown.
         tmp_int = (1 + rnd.nextInt(7));
         switch (tmp_int)
         {
            case 1 :
               m_NaturalDataTransferSessionType = ATT_NaturalDataTransferSessionType_NONE;
               break;
            case 2 :
               m_NaturalDataTransferSessionType = ATT_NaturalDataTransferSessionType_DOWNLOAD_BEGINNING;
               break;
            case 3 :
               m_NaturalDataTransferSessionType = ATT_NaturalDataTransferSessionType_DOWNLOAD_IN_PROCESS;
               break;
            case 4 :
               m_NaturalDataTransferSessionType = ATT_NaturalDataTransferSessionType_UNKOWN;
               break;
            case 5 :
               m_NaturalDataTransferSessionType = ATT_NaturalDataTransferSessionType_UPLOAD_BEGINNING;
               break;
            case 6 :
               m_NaturalDataTransferSessionType = ATT_NaturalDataTransferSessionType_UPLOAD_IN_PROCESS;
               break;
            case 7 :
               m_NaturalDataTransferSessionType = ATT_NaturalDataTransferSessionType_COMMAND;
               break;
            default :
               break;
         }
      }
      // Each child is built with its own test constructor, so the random filling continues down
      // the tree. A deep random Screen can therefore hold random children, grandchildren and
      // ScreenGroups at several levels.
      if (rnd.nextBoolean())
      {
         m_HostFields = new HostFields_Element(true);
      }
      if (rnd.nextBoolean())
      {
         m_AppFields = new AppFields_Element(true);
      }
      if (rnd.nextBoolean())
      {
         m_Buffers = new Buffers_Element(true);
      }
      if (rnd.nextBoolean())
      {
         m_HostWindow = new HostWindow_Element(true);
      }
      if (rnd.nextBoolean())
      {
         m_Action = new Action_Element(true);
      }
      if (rnd.nextBoolean())
      {
         m_HostKeys = new HostKeys_Element(true);
      }
      if (rnd.nextBoolean())
      {
         m_GuiElements = new GuiElements_Element(true);
      }
      // About half the time no ScreenGroup is added; otherwise between 1 and 4 are added.
      withElement = rnd.nextBoolean();
      // For example, nextInt(4) returning 2 gives clc_1 = 3, so three groups are added. When
      // withElement is false the loop body never runs.
      int clc_1 = withElement ? (1 + rnd.nextInt(4)) : 0;
      for (int i = 0; i < clc_1; i++)
      {
         // addScreenGroup appends at the end and returns the new count, which is discarded here.
         // The groups end up in creation order.
         addScreenGroup(new ScreenGroup_Element(true));
      }
   }

   /**
    * Two instances are equal when their ScreenGroup lists match pairwise and every scalar and
    * child compares equal. Strings are compared through the getters, ints and booleans by value,
    * and children through their own equals methods.
    */
   public boolean equals(Object o)
   {
      if (!(o instanceof Screen_Element))
         return false;

      // The instanceof test above also rejects null, because null is not an instance of any type.
      // It lets instances of a subclass through, and they are then compared on these fields alone.
      Screen_Element i = (Screen_Element) o;
      Enumeration e1;
      Enumeration e2;
      boolean result = true;

      // ScreenGroup lists must match in size and then element by element in order. The same groups
      // in a different order are not equal. Sizes are checked first so the paired enumerations
      // below end together.
      result = result && m_ScreenGroup_List.size() == i.m_ScreenGroup_List.size();
      // A size mismatch returns false at once. No element is compared, and the enumerations below
      // are never created.
      if (!result)
         return result;
      e1 = m_ScreenGroup_List.elements();
      e2 = i.m_ScreenGroup_List.elements();
      // The loop stops at the first unequal pair because result turns false. Since the sizes
      // already match, e2 always has an element when e1 has one.
      while (result && e1.hasMoreElements())
      {
         // Calls equals on this side's element. A null entry in this list would throw here, while
         // a null on the other side only compares false.
         result = result && e1.nextElement().equals(e2.nextElement());
      }
      // String fields are compared through their getters, which map null and "" to the default. So
      // an unset ScreenDir equals one explicitly set to "LTR", and a null Id equals "". Child
      // elements are null-checked on both sides, and two nulls count as equal.
      return result && getId().equals(i.getId()) && getScreenDir().equals(i.getScreenDir()) && getManualSkip().equals(i.getManualSkip()) && getSeqNumber() == i.getSeqNumber() && getScreenIdx().equals(i.getScreenIdx()) && getTabDir().equals(i.getTabDir()) && getCursorPos() == i.getCursorPos() && getSendControlT().equals(i.getSendControlT()) && getProtectedFieldsNumber() == i.getProtectedFieldsNumber() && getTypingDir().equals(i.getTypingDir()) && getRows() == i.getRows() && getSendCursor().equals(i.getSendCursor()) && getUnprotectedFieldsNumber() == i.getUnprotectedFieldsNumber() && getColumns() == i.getColumns() && getKeyBetweenFields().equals(i.getKeyBetweenFields()) && getDynamicCheck().equals(i.getDynamicCheck()) && getScreenFolder().equals(i.getScreenFolder()) && getCharacterMode() == i.getCharacterMode() && getDisplayChanged() == i.getDisplayChanged() && getNaturalDataTransferSessionType() == i.getNaturalDataTransferSessionType() && (getHostFields() == null ? i.getHostFields() == null : getHostFields().equals(i.getHostFields())) && (getAppFields() == null ? i.getAppFields() == null : getAppFields().equals(i.getAppFields())) && (getBuffers() == null ? i.getBuffers() == null : getBuffers().equals(i.getBuffers())) && (getHostWindow() == null ? i.getHostWindow() == null : getHostWindow().equals(i.getHostWindow())) && (getAction() == null ? i.getAction() == null : getAction().equals(i.getAction())) && (getHostKeys() == null ? i.getHostKeys() == null : getHostKeys().equals(i.getHostKeys())) && (getGuiElements() == null ? i.getGuiElements() == null : getGuiElements().equals(i.getGuiElements()));
   }

   /**
    * Scalar fields are copied through the getters, so null or empty strings arrive in the copy as
    * their defaults. For example, a null m_TabDir becomes "LTR" in the clone. The clone still
    * compares equal to the source, but its raw fields differ.
    */
   public Screen_Element clone(boolean deep)
   {
      // The result starts with an empty ScreenGroup Vector and DisplayChanged true. Every scalar
      // is then overwritten below, so these initial values do not leak into the copy.
      Screen_Element result = new Screen_Element();

      // Passing a getter value into the setter normalises the field. For example, a source with
      // m_Id = null gives a clone with m_Id = "", and a source with m_ScreenDir = "" gives a clone
      // with m_ScreenDir = "LTR".
      result.setId(getId());
      result.setScreenDir(getScreenDir());
      result.setManualSkip(getManualSkip());
      result.setSeqNumber(getSeqNumber());
      result.setScreenIdx(getScreenIdx());
      result.setTabDir(getTabDir());
      result.setCursorPos(getCursorPos());
      result.setSendControlT(getSendControlT());
      result.setProtectedFieldsNumber(getProtectedFieldsNumber());
      result.setTypingDir(getTypingDir());
      result.setRows(getRows());
      result.setSendCursor(getSendCursor());
      result.setUnprotectedFieldsNumber(getUnprotectedFieldsNumber());
      result.setColumns(getColumns());
      result.setKeyBetweenFields(getKeyBetweenFields());
      result.setDynamicCheck(getDynamicCheck());
      result.setScreenFolder(getScreenFolder());
      // Booleans, ints and the session type have no default mapping in their getters, so they are
      // copied exactly as stored.
      result.setCharacterMode(getCharacterMode());
      result.setDisplayChanged(getDisplayChanged());
      result.setNaturalDataTransferSessionType(getNaturalDataTransferSessionType());
      // With deep=false the clone shares the same child objects, so a change made through either
      // instance is seen by both. With deep=true a null child stays null in the clone.
      if (deep)
      {
         // A deep copy calls the child's own clone(true), so the child decides how far its copy
         // goes. The null check is needed because clone is an instance method and cannot be called
         // on a missing child.
         if (m_HostFields != null)
         {
            result.setHostFields(m_HostFields.clone(true));
         }
      }
      else
      {
         // The reference is copied even when it is null, which leaves the clone's child null as
         // well. Both instances then point at one HostFields object.
         result.setHostFields(m_HostFields);
      }
      if (deep)
      {
         if (m_AppFields != null)
         {
            result.setAppFields(m_AppFields.clone(true));
         }
      }
      else
      {
         result.setAppFields(m_AppFields);
      }
      if (deep)
      {
         if (m_Buffers != null)
         {
            result.setBuffers(m_Buffers.clone(true));
         }
      }
      else
      {
         result.setBuffers(m_Buffers);
      }
      if (deep)
      {
         if (m_HostWindow != null)
         {
            result.setHostWindow(m_HostWindow.clone(true));
         }
      }
      else
      {
         result.setHostWindow(m_HostWindow);
      }
      if (deep)
      {
         if (m_Action != null)
         {
            result.setAction(m_Action.clone(true));
         }
      }
      else
      {
         result.setAction(m_Action);
      }
      if (deep)
      {
         if (m_HostKeys != null)
         {
            result.setHostKeys(m_HostKeys.clone(true));
         }
      }
      else
      {
         result.setHostKeys(m_HostKeys);
      }
      if (deep)
      {
         if (m_GuiElements != null)
         {
            result.setGuiElements(m_GuiElements.clone(true));
         }
      }
      else
      {
         result.setGuiElements(m_GuiElements);
      }
      // Null entries in the ScreenGroup list are skipped, so a clone can hold fewer groups than
      // its source. When that happens, equals between them fails on size.
      if (m_ScreenGroup_List != null)
      {
         ScreenGroup_Element currScreenGroup;
         // The enumeration walks the source Vector directly. Adding groups to or removing groups
         // from this source while the clone runs would change what is copied.
         Enumeration screenGroupEnum = m_ScreenGroup_List.elements();

         while (screenGroupEnum.hasMoreElements())
         {
            currScreenGroup = (ScreenGroup_Element) screenGroupEnum.nextElement();
            if (currScreenGroup != null)
            {
               if (deep)
               {
                  // A deep clone gives the copy its own group objects, so later edits to a source
                  // group do not show up in the clone.
                  result.addScreenGroup(currScreenGroup.clone(true));
               }
               else
               {
                  // A shallow clone puts the same group objects into a new Vector. Replacing or
                  // removing a group in one list leaves the other list alone, but changes made
                  // inside a shared group are seen by both.
                  result.addScreenGroup(currScreenGroup);
               }
            }
         }
      }
      // The result holds normalised copies of the scalars and either fresh or shared children,
      // depending on deep.
      return result;
   }

	/**
	 * String attributes are passed their default constant as well, so the handler can compare the
	 * value against it. Int attributes are written with no default.
	 */
	public void writeObjectData(GXISerializationHandler h) throws java.io.IOException
	{
		// The raw field is passed, not the getter result, so the handler receives null or ""
		// exactly as stored. Any treatment of a value that equals its default is left to the
		// handler.
		h.writeStringAttribute("Id", this.m_Id, ATT_DEF_VALUES_TABLE_Id);
		h.writeStringAttribute("ScreenDir", this.m_ScreenDir, ATT_DEF_VALUES_TABLE_ScreenDir);
		h.writeStringAttribute("ManualSkip", this.m_ManualSkip, ATT_DEF_VALUES_TABLE_ManualSkip);
		// SeqNumber is written straight from the field. readObjectData reads it back with
		// ATT_DEF_VALUES_TABLE_SeqNumber (0) as the fallback for a missing attribute.
		h.writeIntAttribute("SeqNumber", this.m_SeqNumber);
		h.writeStringAttribute("ScreenIdx", this.m_ScreenIdx, ATT_DEF_VALUES_TABLE_ScreenIdx);
		h.writeStringAttribute("TabDir", this.m_TabDir, ATT_DEF_VALUES_TABLE_TabDir);
		h.writeIntAttribute("CursorPos", this.m_CursorPos);
		h.writeStringAttribute("SendControlT", this.m_SendControlT, ATT_DEF_VALUES_TABLE_SendControlT);
		h.writeIntAttribute("ProtectedFieldsNumber", this.m_ProtectedFieldsNumber);
		h.writeStringAttribute("TypingDir", this.m_TypingDir, ATT_DEF_VALUES_TABLE_TypingDir);
		h.writeIntAttribute("Rows", this.m_Rows);
		h.writeStringAttribute("SendCursor", this.m_SendCursor, ATT_DEF_VALUES_TABLE_SendCursor);
		h.writeIntAttribute("UnprotectedFieldsNumber", this.m_UnprotectedFieldsNumber);
		h.writeIntAttribute("Columns", this.m_Columns);
		h.writeStringAttribute("KeyBetweenFields", this.m_KeyBetweenFields, ATT_DEF_VALUES_TABLE_KeyBetweenFields);
		h.writeStringAttribute("DynamicCheck", this.m_DynamicCheck, ATT_DEF_VALUES_TABLE_DynamicCheck);
		h.writeStringAttribute("ScreenFolder", this.m_ScreenFolder, ATT_DEF_VALUES_TABLE_ScreenFolder);
		// Booleans go out through the string constants "true"/"false" rather than the raw boolean.
		// The comparison with CharacterMode_boolean_true (true) simply selects the matching
		// string.
		h.writeBooleanAttribute("CharacterMode", this.m_CharacterMode == CharacterMode_boolean_true ? CharacterMode_string_true : CharacterMode_string_false);
		// For example, m_DisplayChanged = false fails the comparison with
		// DisplayChanged_boolean_true and sends DisplayChanged_string_false, which is "false".
		h.writeBooleanAttribute("DisplayChanged", this.m_DisplayChanged == DisplayChanged_boolean_true ? DisplayChanged_string_true : DisplayChanged_string_false);
		// The session type goes out as a plain int. The constants declared below are not checked,
		// so any stored value is written as is.
		h.writeIntAttribute("NaturalDataTransferSessionType", this.m_NaturalDataTransferSessionType);
		// A null child is passed to the handler unchanged. The handler decides whether a missing
		// child produces any output.
		h.writeChildObject("HostFields", m_HostFields);
		h.writeChildObject("AppFields", m_AppFields);
		h.writeChildObject("Buffers", m_Buffers);
		h.writeChildObject("HostWindow", m_HostWindow);
		h.writeChildObject("Action", m_Action);
		h.writeChildObject("HostKeys", m_HostKeys);
		h.writeChildObject("GuiElements", m_GuiElements);
		// The whole ScreenGroup Vector is handed over under the element name "ScreenGroup", and
		// the handler writes the entries in the Vector's order.
		h.writeChildrenVector("ScreenGroup", this.m_ScreenGroup_List);
	}

	/**
	 * This write order is the binary format. readExternal must mirror it line for line. The
	 * sequence is: strings and ints interleaved as declared, then the two booleans, then the
	 * session type, then the seven child elements, then the ScreenGroup list.
	 */
	public void writeExternal(java.io.ObjectOutput stream) throws java.io.IOException
	{
		// Strings go through the inherited safeWriteString helper and ints through the stream's
		// writeInt. The exact pairing of helper and type must match what readExternal calls at the
		// same position.
		safeWriteString(stream, this.m_Id);
		safeWriteString(stream, this.m_ScreenDir);
		safeWriteString(stream, this.m_ManualSkip);
		stream.writeInt(this.m_SeqNumber);
		safeWriteString(stream, this.m_ScreenIdx);
		safeWriteString(stream, this.m_TabDir);
		stream.writeInt(this.m_CursorPos);
		safeWriteString(stream, this.m_SendControlT);
		stream.writeInt(this.m_ProtectedFieldsNumber);
		safeWriteString(stream, this.m_TypingDir);
		stream.writeInt(this.m_Rows);
		safeWriteString(stream, this.m_SendCursor);
		stream.writeInt(this.m_UnprotectedFieldsNumber);
		stream.writeInt(this.m_Columns);
		safeWriteString(stream, this.m_KeyBetweenFields);
		safeWriteString(stream, this.m_DynamicCheck);
		safeWriteString(stream, this.m_ScreenFolder);
		// The two booleans are written raw with writeBoolean. Unlike writeObjectData, no
		// "true"/"false" strings are involved in the binary form.
		stream.writeBoolean(this.m_CharacterMode);
		stream.writeBoolean(this.m_DisplayChanged);
		stream.writeInt(this.m_NaturalDataTransferSessionType);
		// Each child goes through safeWriteElement, including null ones. readExternal reads each
		// back with safeReadElement and the matching class at the same position.
		safeWriteElement(stream, m_HostFields);
		safeWriteElement(stream, m_AppFields);
		safeWriteElement(stream, m_Buffers);
		safeWriteElement(stream, m_HostWindow);
		safeWriteElement(stream, m_Action);
		safeWriteElement(stream, m_HostKeys);
		safeWriteElement(stream, m_GuiElements);
		// The ScreenGroup list is written last. readExternal reads it last with
		// ScreenGroup_Element.class as the element type.
		safeWriteElementList(stream, this.m_ScreenGroup_List);
	}

	/**
	 * Absent attributes fall back to the ATT_DEF_VALUES_TABLE_* constant passed in, so a missing
	 * ScreenDir reads as "LTR" and a missing DisplayChanged as true. Child objects and the list
	 * come from whatever the handler returns for absent elements.
	 */
	public void readObjectData(GXIDeserializationHandler h) throws java.io.IOException
	{
		// Every field, including all children and the group list, is assigned here. Reading into a
		// used instance therefore replaces all of its state instead of merging with it.
		this.m_Id = h.readStringAttribute("Id", ATT_DEF_VALUES_TABLE_Id);
		this.m_ScreenDir = h.readStringAttribute("ScreenDir", ATT_DEF_VALUES_TABLE_ScreenDir);
		this.m_ManualSkip = h.readStringAttribute("ManualSkip", ATT_DEF_VALUES_TABLE_ManualSkip);
		// Int attributes take their ATT_DEF_VALUES_TABLE_* fallback, 0 for all of them here, so a
		// missing SeqNumber, CursorPos or Rows reads as 0.
		this.m_SeqNumber = h.readIntAttribute("SeqNumber", ATT_DEF_VALUES_TABLE_SeqNumber);
		this.m_ScreenIdx = h.readStringAttribute("ScreenIdx", ATT_DEF_VALUES_TABLE_ScreenIdx);
		this.m_TabDir = h.readStringAttribute("TabDir", ATT_DEF_VALUES_TABLE_TabDir);
		this.m_CursorPos = h.readIntAttribute("CursorPos", ATT_DEF_VALUES_TABLE_CursorPos);
		this.m_SendControlT = h.readStringAttribute("SendControlT", ATT_DEF_VALUES_TABLE_SendControlT);
		this.m_ProtectedFieldsNumber = h.readIntAttribute("ProtectedFieldsNumber", ATT_DEF_VALUES_TABLE_ProtectedFieldsNumber);
		this.m_TypingDir = h.readStringAttribute("TypingDir", ATT_DEF_VALUES_TABLE_TypingDir);
		this.m_Rows = h.readIntAttribute("Rows", ATT_DEF_VALUES_TABLE_Rows);
		this.m_SendCursor = h.readStringAttribute("SendCursor", ATT_DEF_VALUES_TABLE_SendCursor);
		this.m_UnprotectedFieldsNumber = h.readIntAttribute("UnprotectedFieldsNumber", ATT_DEF_VALUES_TABLE_UnprotectedFieldsNumber);
		this.m_Columns = h.readIntAttribute("Columns", ATT_DEF_VALUES_TABLE_Columns);
		this.m_KeyBetweenFields = h.readStringAttribute("KeyBetweenFields", ATT_DEF_VALUES_TABLE_KeyBetweenFields);
		this.m_DynamicCheck = h.readStringAttribute("DynamicCheck", ATT_DEF_VALUES_TABLE_DynamicCheck);
		this.m_ScreenFolder = h.readStringAttribute("ScreenFolder", ATT_DEF_VALUES_TABLE_ScreenFolder);
		// A missing CharacterMode reads as false and a missing DisplayChanged as true. These
		// fallbacks match the fields' initial values, so an absent attribute leaves the same state
		// as a fresh instance.
		this.m_CharacterMode = h.readBooleanAttribute("CharacterMode", ATT_DEF_VALUES_TABLE_CharacterMode);
		this.m_DisplayChanged = h.readBooleanAttribute("DisplayChanged", ATT_DEF_VALUES_TABLE_DisplayChanged);
		this.m_NaturalDataTransferSessionType = h.readIntAttribute("NaturalDataTransferSessionType", ATT_DEF_VALUES_TABLE_NaturalDataTransferSessionType);
		// The handler's result is cast to the expected class. A result of another class raises
		// ClassCastException, and a null result leaves the child unset.
		this.m_HostFields = (HostFields_Element) h.readChildObject("HostFields", HostFields_Element.class);
		this.m_AppFields = (AppFields_Element) h.readChildObject("AppFields", AppFields_Element.class);
		this.m_Buffers = (Buffers_Element) h.readChildObject("Buffers", Buffers_Element.class);
		this.m_HostWindow = (HostWindow_Element) h.readChildObject("HostWindow", HostWindow_Element.class);
		this.m_Action = (Action_Element) h.readChildObject("Action", Action_Element.class);
		this.m_HostKeys = (HostKeys_Element) h.readChildObject("HostKeys", HostKeys_Element.class);
		this.m_GuiElements = (GuiElements_Element) h.readChildObject("GuiElements", GuiElements_Element.class);
		// The Vector built at construction is replaced by whatever the handler returns. The
		// ScreenGroup helpers and toString then work on that object.
		this.m_ScreenGroup_List = h.readChildrenVector("ScreenGroup", ScreenGroup_Element.class);
	}

	/**
	 * Reads fields strictly in the order writeExternal writes them. The stream has no field names,
	 * so reordering, adding or removing a field on one side only shifts every later value into the
	 * wrong field. Streams written by the other order will not read back.
	 */
	public void readExternal(java.io.ObjectInput stream) throws java.io.IOException, ClassNotFoundException
	{
		// Fields are read back in exactly the writeExternal order: string, string, string, int,
		// and so on. A string read where an int was written throws or yields garbage instead of a
		// clean error.
		this.m_Id = safeReadString(stream);
		this.m_ScreenDir = safeReadString(stream);
		this.m_ManualSkip = safeReadString(stream);
		this.m_SeqNumber = stream.readInt();
		this.m_ScreenIdx = safeReadString(stream);
		this.m_TabDir = safeReadString(stream);
		this.m_CursorPos = stream.readInt();
		this.m_SendControlT = safeReadString(stream);
		this.m_ProtectedFieldsNumber = stream.readInt();
		this.m_TypingDir = safeReadString(stream);
		this.m_Rows = stream.readInt();
		this.m_SendCursor = safeReadString(stream);
		this.m_UnprotectedFieldsNumber = stream.readInt();
		this.m_Columns = stream.readInt();
		this.m_KeyBetweenFields = safeReadString(stream);
		this.m_DynamicCheck = safeReadString(stream);
		this.m_ScreenFolder = safeReadString(stream);
		// readBoolean here must line up with the two writeBoolean calls in writeExternal. These
		// are the only single-byte values in the stream.
		this.m_CharacterMode = stream.readBoolean();
		this.m_DisplayChanged = stream.readBoolean();
		this.m_NaturalDataTransferSessionType = stream.readInt();
		// safeReadElement is given the expected class, and its result is cast. A null child
		// written by writeExternal comes back in whatever form that helper returns for it.
		this.m_HostFields = (HostFields_Element) safeReadElement(stream, HostFields_Element.class);
		this.m_AppFields = (AppFields_Element) safeReadElement(stream, AppFields_Element.class);
		this.m_Buffers = (Buffers_Element) safeReadElement(stream, Buffers_Element.class);
		this.m_HostWindow = (HostWindow_Element) safeReadElement(stream, HostWindow_Element.class);
		this.m_Action = (Action_Element) safeReadElement(stream, Action_Element.class);
		this.m_HostKeys = (HostKeys_Element) safeReadElement(stream, HostKeys_Element.class);
		this.m_GuiElements = (GuiElements_Element) safeReadElement(stream, GuiElements_Element.class);
		// This replaces the ScreenGroup Vector wholesale with the list read from the stream, the
		// same way readObjectData does.
		this.m_ScreenGroup_List = safeReadElementList(stream, ScreenGroup_Element.class);
	}

  /**
   * Writes one line per field, indented with depth tabs. The children and groups are indented one
   * level deeper than the "Screen" header.
   */
  public String toString(int depth)
   {
      // The text is built up in one StringBuffer and returned once at the end. No tabs or newlines
      // come from the caller.
      StringBuffer stringBuf = new StringBuffer();
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      // The header line uses the caller's depth. For example, depth 0 gives "Screen" with no
      // indent.
      stringBuf.append("Screen\n");
      // After this increment every field line and every child gets one more tab. Called with depth
      // 0, the result starts "Screen\n\tId = ...\n".
      depth++;
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      // Values come from the getters, so an unset ScreenDir prints as "LTR" and an unset Id prints
      // as empty after "Id = ".
      stringBuf.append("Id = " + getId() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("ScreenDir = " + getScreenDir() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("ManualSkip = " + getManualSkip() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("SeqNumber = " + getSeqNumber() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("ScreenIdx = " + getScreenIdx() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("TabDir = " + getTabDir() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("CursorPos = " + getCursorPos() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("SendControlT = " + getSendControlT() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("ProtectedFieldsNumber = " + getProtectedFieldsNumber() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("TypingDir = " + getTypingDir() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("Rows = " + getRows() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("SendCursor = " + getSendCursor() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("UnprotectedFieldsNumber = " + getUnprotectedFieldsNumber() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("Columns = " + getColumns() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("KeyBetweenFields = " + getKeyBetweenFields() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("DynamicCheck = " + getDynamicCheck() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("ScreenFolder = " + getScreenFolder() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("CharacterMode = " + getCharacterMode() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("DisplayChanged = " + getDisplayChanged() + "\n");
      for (int i = 0; i < depth; i++)
         stringBuf.append("\t");
      stringBuf.append("NaturalDataTransferSessionType = " + getNaturalDataTransferSessionType() + "\n");
      // Children receive the already incremented depth. Each child's own toString prints its
      // header at that depth and its fields one level deeper, so nesting shows up as extra tabs.
      if (getHostFields() != null)
         stringBuf.append(getHostFields().toString(depth));
      if (getAppFields() != null)
         stringBuf.append(getAppFields().toString(depth));
      if (getBuffers() != null)
         stringBuf.append(getBuffers().toString(depth));
      if (getHostWindow() != null)
         stringBuf.append(getHostWindow().toString(depth));
      if (getAction() != null)
         stringBuf.append(getAction().toString(depth));
      if (getHostKeys() != null)
         stringBuf.append(getHostKeys().toString(depth));
      if (getGuiElements() != null)
         stringBuf.append(getGuiElements().toString(depth));
      // Assumes m_ScreenGroup_List is non-null. It is initialised at construction, but
      // readObjectData and readExternal replace it with whatever their handlers return.
      java.util.Enumeration enum_1 = m_ScreenGroup_List.elements();
      while (enum_1.hasMoreElements())
      {
         // Each entry is cast to GXXmlbindIElement to call toString(int). ScreenGroup_Element
         // entries are expected here, printed in list order after the seven children.
         GXXmlbindIElement child = (GXXmlbindIElement) enum_1.nextElement();
         stringBuf.append(child.toString(depth));
      }

      // The result always ends with a newline, because every appended line, whether here or from a
      // child, ends with "\n".
      return stringBuf.toString();
   }

   /**
    * The string getters below return the ATT_DEF_VALUES_TABLE_* value whenever the field is null
    * or empty. Setting "" is therefore indistinguishable from leaving the field unset, through the
    * getters, equals and clone.
    */
   private String m_Id = null;
   public static final String ATT_DEF_VALUES_TABLE_Id = "";
   /**
    * For example, after setId("") or with m_Id still null, getId returns ATT_DEF_VALUES_TABLE_Id.
    * Only a non-empty string comes back as stored.
    */
   public String getId()
   {
      if ((m_Id != null) && (m_Id.length() != 0))
         return m_Id;
      else
         return ATT_DEF_VALUES_TABLE_Id;
   }
   /**
    * Stores the argument as given, null and "" included. Normalisation happens only when the value
    * is read through getId.
    */
   public void setId(String Id)
   {
      m_Id = Id;
   }
   private String m_ScreenDir = null;
   /**
    * The default is "LTR", not empty, so getScreenDir never returns null or "".
    */
   public static final String ATT_DEF_VALUES_TABLE_ScreenDir = "LTR";
   /**
    * For example, after setScreenDir("RTL") this returns "RTL", while after setScreenDir(null) it
    * returns "LTR".
    */
   public String getScreenDir()
   {
      if ((m_ScreenDir != null) && (m_ScreenDir.length() != 0))
         return m_ScreenDir;
      else
         return ATT_DEF_VALUES_TABLE_ScreenDir;
   }
   public void setScreenDir(String ScreenDir)
   {
      m_ScreenDir = ScreenDir;
   }
   private String m_ManualSkip = null;
   public static final String ATT_DEF_VALUES_TABLE_ManualSkip = "";
   /**
    * The same null-or-empty rule applies. A stored "true" or "false" comes back unchanged, and
    * anything else non-empty is returned as stored.
    */
   public String getManualSkip()
   {
      if ((m_ManualSkip != null) && (m_ManualSkip.length() != 0))
         return m_ManualSkip;
      else
         return ATT_DEF_VALUES_TABLE_ManualSkip;
   }
   public void setManualSkip(String ManualSkip)
   {
      m_ManualSkip = ManualSkip;
   }
   /**
    * Int fields keep raw values with no null state; 0 is both the initial value and the declared
    * default.
    */
   private int m_SeqNumber = 0;
   /**
    * This fallback is used only by readObjectData for a missing attribute. getSeqNumber itself
    * returns the raw field.
    */
   public static final int ATT_DEF_VALUES_TABLE_SeqNumber = 0;
   public int getSeqNumber()
   {
      return m_SeqNumber;
   }
   public void setSeqNumber(int SeqNumber)
   {
      m_SeqNumber = SeqNumber;
   }
   private String m_ScreenIdx = null;
   public static final String ATT_DEF_VALUES_TABLE_ScreenIdx = "";
   /**
    * Follows the same rule as getId: the default is empty, so null and "" both read as "".
    */
   public String getScreenIdx()
   {
      if ((m_ScreenIdx != null) && (m_ScreenIdx.length() != 0))
         return m_ScreenIdx;
      else
         return ATT_DEF_VALUES_TABLE_ScreenIdx;
   }
   public void setScreenIdx(String ScreenIdx)
   {
      m_ScreenIdx = ScreenIdx;
   }
   private String m_TabDir = null;
   /**
    * TabDir and TypingDir share ScreenDir's "LTR" default. All three direction getters therefore
    * return a non-empty value.
    */
   public static final String ATT_DEF_VALUES_TABLE_TabDir = "LTR";
   public String getTabDir()
   {
      if ((m_TabDir != null) && (m_TabDir.length() != 0))
         return m_TabDir;
      else
         return ATT_DEF_VALUES_TABLE_TabDir;
   }
   public void setTabDir(String TabDir)
   {
      m_TabDir = TabDir;
   }
   private int m_CursorPos = 0;
   public static final int ATT_DEF_VALUES_TABLE_CursorPos = 0;
   /**
    * Returns the raw int with no check against Rows or Columns.
    */
   public int getCursorPos()
   {
      return m_CursorPos;
   }
   public void setCursorPos(int CursorPos)
   {
      m_CursorPos = CursorPos;
   }
   private String m_SendControlT = null;
   public static final String ATT_DEF_VALUES_TABLE_SendControlT = "";
   /**
    * An unset SendControlT reads as the empty default, so it cannot be told apart from one
    * explicitly set to "".
    */
   public String getSendControlT()
   {
      if ((m_SendControlT != null) && (m_SendControlT.length() != 0))
         return m_SendControlT;
      else
         return ATT_DEF_VALUES_TABLE_SendControlT;
   }
   public void setSendControlT(String SendControlT)
   {
      m_SendControlT = SendControlT;
   }
   private int m_ProtectedFieldsNumber = 0;
   public static final int ATT_DEF_VALUES_TABLE_ProtectedFieldsNumber = 0;
   public int getProtectedFieldsNumber()
   {
      return m_ProtectedFieldsNumber;
   }
   public void setProtectedFieldsNumber(int ProtectedFieldsNumber)
   {
      m_ProtectedFieldsNumber = ProtectedFieldsNumber;
   }
   private String m_TypingDir = null;
   public static final String ATT_DEF_VALUES_TABLE_TypingDir = "LTR";
   /**
    * For example, a TypingDir read from XML without the attribute falls back to "LTR", and the
    * getter returns "LTR" as well.
    */
   public String getTypingDir()
   {
      if ((m_TypingDir != null) && (m_TypingDir.length() != 0))
         return m_TypingDir;
      else
         return ATT_DEF_VALUES_TABLE_TypingDir;
   }
   public void setTypingDir(String TypingDir)
   {
      m_TypingDir = TypingDir;
   }
   private int m_Rows = 0;
   public static final int ATT_DEF_VALUES_TABLE_Rows = 0;
   /**
    * Rows and Columns are independent raw ints. Nothing here keeps them positive or consistent
    * with CursorPos.
    */
   public int getRows()
   {
      return m_Rows;
   }
   public void setRows(int Rows)
   {
      m_Rows = Rows;
   }
   private String m_SendCursor = null;
   public static final String ATT_DEF_VALUES_TABLE_SendCursor = "";
   /**
    * SendCursor is a free-form string with an empty default. Null, "" and a missing attribute all
    * read as "".
    */
   public String getSendCursor()
   {
      if ((m_SendCursor != null) && (m_SendCursor.length() != 0))
         return m_SendCursor;
      else
         return ATT_DEF_VALUES_TABLE_SendCursor;
   }
   public void setSendCursor(String SendCursor)
   {
      m_SendCursor = SendCursor;
   }
   private int m_UnprotectedFieldsNumber = 0;
   public static final int ATT_DEF_VALUES_TABLE_UnprotectedFieldsNumber = 0;
   public int getUnprotectedFieldsNumber()
   {
      return m_UnprotectedFieldsNumber;
   }
   public void setUnprotectedFieldsNumber(int UnprotectedFieldsNumber)
   {
      m_UnprotectedFieldsNumber = UnprotectedFieldsNumber;
   }
   private int m_Columns = 0;
   public static final int ATT_DEF_VALUES_TABLE_Columns = 0;
   /**
    * Like the other int getters, this returns the stored value with no fallback; the declared
    * default above matters only during XML reading.
    */
   public int getColumns()
   {
      return m_Columns;
   }
   public void setColumns(int Columns)
   {
      m_Columns = Columns;
   }
   private String m_KeyBetweenFields = null;
   public static final String ATT_DEF_VALUES_TABLE_KeyBetweenFields = "";
   public String getKeyBetweenFields()
   {
      if ((m_KeyBetweenFields != null) && (m_KeyBetweenFields.length() != 0))
         return m_KeyBetweenFields;
      else
         return ATT_DEF_VALUES_TABLE_KeyBetweenFields;
   }
   public void setKeyBetweenFields(String KeyBetweenFields)
   {
      m_KeyBetweenFields = KeyBetweenFields;
   }
   private String m_DynamicCheck = null;
   public static final String ATT_DEF_VALUES_TABLE_DynamicCheck = "";
   /**
    * The default is empty even though the test constructor only ever stores "true" or "false". A
    * fresh instance therefore reads as "".
    */
   public String getDynamicCheck()
   {
      if ((m_DynamicCheck != null) && (m_DynamicCheck.length() != 0))
         return m_DynamicCheck;
      else
         return ATT_DEF_VALUES_TABLE_DynamicCheck;
   }
   public void setDynamicCheck(String DynamicCheck)
   {
      m_DynamicCheck = DynamicCheck;
   }
   private String m_ScreenFolder = null;
   public static final String ATT_DEF_VALUES_TABLE_ScreenFolder = "";
   /**
    * Same null-or-empty rule as the other string getters, with an empty default.
    */
   public String getScreenFolder()
   {
      if ((m_ScreenFolder != null) && (m_ScreenFolder.length() != 0))
         return m_ScreenFolder;
      else
         return ATT_DEF_VALUES_TABLE_ScreenFolder;
   }
   public void setScreenFolder(String ScreenFolder)
   {
      m_ScreenFolder = ScreenFolder;
   }
   private boolean m_CharacterMode = false;
   public static final boolean ATT_DEF_VALUES_TABLE_CharacterMode = false;
   /**
    * Returns the raw boolean; false is both the initial value and the XML fallback.
    */
   public boolean getCharacterMode()
   {
      return m_CharacterMode;
   }
   public void setCharacterMode(boolean CharacterMode)
   {
      m_CharacterMode = CharacterMode;
   }
   /**
    * Starts as true, unlike CharacterMode. A fresh instance and a read with the attribute absent
    * both report a changed display.
    */
   private boolean m_DisplayChanged = true;
   /**
    * writeObjectData uses these CharacterMode constants to turn the boolean into the string it
    * passes to writeBooleanAttribute.
    */
   public static final String CharacterMode_string_true = "true";
   public static final String CharacterMode_string_false = "false";
   public static final boolean CharacterMode_boolean_true = true;
   public static final boolean CharacterMode_boolean_false = false;
   /**
    * readObjectData uses this as the fallback for a missing DisplayChanged attribute, so an absent
    * attribute gives true.
    */
   public static final boolean ATT_DEF_VALUES_TABLE_DisplayChanged = true;
   public boolean getDisplayChanged()
   {
      return m_DisplayChanged;
   }
   public void setDisplayChanged(boolean DisplayChanged)
   {
      m_DisplayChanged = DisplayChanged;
   }
   /**
    * The initial value 0 equals ATT_NaturalDataTransferSessionType_NONE, so a fresh instance
    * reports NONE.
    */
   private int m_NaturalDataTransferSessionType = 0;
   public static final boolean ATT_DisplayChanged_true = true;
   public static final boolean ATT_DisplayChanged_false = false;
   public static final String DisplayChanged_string_true = "true";
   public static final String DisplayChanged_string_false = "false";
   public static final boolean DisplayChanged_boolean_true = true;
   public static final boolean DisplayChanged_boolean_false = false;
   /**
    * Valid session type values are -1 through 5. The setter accepts any int without checking.
    */
   public static final int ATT_NaturalDataTransferSessionType_NONE = 0;
   public static final int ATT_NaturalDataTransferSessionType_DOWNLOAD_BEGINNING = 1;
   public static final int ATT_NaturalDataTransferSessionType_DOWNLOAD_IN_PROCESS = 2;
   /**
    * UNKOWN is the only negative code. The name is used exactly as declared, so references must
    * keep this spelling.
    */
   public static final int ATT_NaturalDataTransferSessionType_UNKOWN = -1;
   public static final int ATT_NaturalDataTransferSessionType_UPLOAD_BEGINNING = 3;
   public static final int ATT_NaturalDataTransferSessionType_UPLOAD_IN_PROCESS = 4;
   public static final int ATT_NaturalDataTransferSessionType_COMMAND = 5;
   /**
    * This fallback is used when reading XML, so a missing session type reads as 0 (NONE).
    */
   public static final int ATT_DEF_VALUES_TABLE_NaturalDataTransferSessionType = 0;
   public int getNaturalDataTransferSessionType()
   {
      return m_NaturalDataTransferSessionType;
   }
   public void setNaturalDataTransferSessionType(int NaturalDataTransferSessionType)
   {
      m_NaturalDataTransferSessionType = NaturalDataTransferSessionType;
   }
   private HostFields_Element m_HostFields;

   /**
    * Passing null removes the child. writeObjectData and writeExternal then pass null for it, and
    * toString skips it.
    */
   public void setHostFields(HostFields_Element HostFields)
   {
      m_HostFields = HostFields;
   }

   public HostFields_Element getHostFields()
   {
      return m_HostFields;
   }
   /**
    * Lazily creates the HostFields container. The set/insert/add helpers below go through it, so
    * they always leave a non-null child, while the get/remove helpers return null, 0 or an empty
    * enumeration when the child is absent.
    */
   public HostFields_Element addHostFields()
   {
      if (getHostFields() == null)
         setHostFields(new HostFields_Element());
      return m_HostFields;
   }
   /**
    * The enumeration comes from the child when it exists. The fresh empty Vector used otherwise is
    * not kept, so it does not create a child.
    */
   public java.util.Enumeration getHostField_List()
   {
      HostFields_Element local_m_HostFields;
      local_m_HostFields = getHostFields();
      // An absent child yields an empty enumeration rather than null, so callers can iterate
      // without a null check.
      return (local_m_HostFields != null) ? local_m_HostFields.getHostField_List() : new java.util.Vector().elements();
   }
   /**
    * Returns null without a HostFields child. With one, the child's own getHostFieldAt applies
    * whatever range checks it has.
    */
   public HostField_Element getHostFieldAt(int pos)
   {
      HostFields_Element local_m_HostFields;
      local_m_HostFields = getHostFields();
      return (local_m_HostFields != null) ? local_m_HostFields.getHostFieldAt(pos) : null;
   }
   public void removeHostFieldAt(int pos)
   {
      HostFields_Element local_m_HostFields;
      local_m_HostFields = getHostFields();
      if (local_m_HostFields != null)
         local_m_HostFields.removeHostFieldAt(pos);
   }
   public void removeAllHostField()
   {
      HostFields_Element local_m_HostFields;
      local_m_HostFields = getHostFields();
      if (local_m_HostFields != null)
         local_m_HostFields.removeAllHostField();
   }
   /**
    * Goes through addHostFields, so setting a field on a screen without HostFields first creates
    * an empty container and then delegates the position write to it.
    */
   public void setHostFieldAt(int pos, HostField_Element val)
   {
      addHostFields().setHostFieldAt(pos, val);
   }
   public void insertHostFieldAt(int pos, HostField_Element val)
   {
      addHostFields().insertHostFieldAt(pos, val);
   }
   /**
    * Returns whatever the child's addHostField returns. The creation of the container happens only
    * on the first call.
    */
   public int addHostField(HostField_Element val)
   {
      return addHostFields().addHostField(val);
   }
   /**
    * Non-creating: returns 0 when the container is absent, so counting does not change what gets
    * serialized.
    */
   public int getHostFieldCount()
   {
      HostFields_Element local_m_HostFields;
      local_m_HostFields = getHostFields();
      return (local_m_HostFields != null) ? local_m_HostFields.getHostFieldCount() : 0;
   }

   private AppFields_Element m_AppFields;

   public void setAppFields(AppFields_Element AppFields)
   {
      m_AppFields = AppFields;
   }

   public AppFields_Element getAppFields()
   {
      return m_AppFields;
   }
   /**
    * Same lazy-creation pattern as addHostFields. Later calls return the existing child unchanged.
    */
   public AppFields_Element addAppFields()
   {
      if (getAppFields() == null)
         setAppFields(new AppFields_Element());
      return m_AppFields;
   }

   /**
    * Lookup by name is left entirely to AppFields_Element. This method only adds the null result
    * for a missing container.
    */
   public AppField_Element getAppFieldByName(String key)
   {
      AppFields_Element local_m_AppFields;
      local_m_AppFields = getAppFields();
      return (local_m_AppFields != null) ? local_m_AppFields.getAppFieldByName(key) : null;
   }

   /**
    * -1 means no AppFields child or no match; the two cases are not distinguished.
    */
   public int getIndexOfAppFieldByName(String key)
   {
      AppFields_Element local_m_AppFields;
      local_m_AppFields = getAppFields();
      return (local_m_AppFields != null) ? local_m_AppFields.getIndexOfAppFieldByName(key) : -1;
   }

   public void removeAppFieldByName(String key)
   {
      AppFields_Element local_m_AppFields;
      local_m_AppFields = getAppFields();
      if (local_m_AppFields != null)
         local_m_AppFields.removeAppFieldByName(key);
   }

   /**
    * The case-insensitive variants delegate the same way as the exact-name ones and do not create
    * the container either.
    */
   public AppField_Element getAppFieldByNameIgnoreCase(String key)
   {
      AppFields_Element local_m_AppFields;
      local_m_AppFields = getAppFields();
      return (local_m_AppFields != null) ? local_m_AppFields.getAppFieldByNameIgnoreCase(key) : null;
   }

   public int getIndexOfAppFieldByNameIgnoreCase(String key)
   {
      AppFields_Element local_m_AppFields;
      local_m_AppFields = getAppFields();
      return (local_m_AppFields != null) ? local_m_AppFields.getIndexOfAppFieldByNameIgnoreCase(key) : -1;
   }

   public void removeAppFieldByNameIgnoreCase(String key)
   {
      AppFields_Element local_m_AppFields;
      local_m_AppFields = getAppFields();
      if (local_m_AppFields != null)
         local_m_AppFields.removeAppFieldByNameIgnoreCase(key);
   }
   public java.util.Enumeration getAppField_List()
   {
      AppFields_Element local_m_AppFields;
      local_m_AppFields = getAppFields();
      return (local_m_AppFields != null) ? local_m_AppFields.getAppField_List() : new java.util.Vector().elements();
   }
   public AppField_Element getAppFieldAt(int pos)
   {
      AppFields_Element local_m_AppFields;
      local_m_AppFields = getAppFields();
      return (local_m_AppFields != null) ? local_m_AppFields.getAppFieldAt(pos) : null;
   }
   public void removeAppFieldAt(int pos)
   {
      AppFields_Element local_m_AppFields;
      local_m_AppFields = getAppFields();
      if (local_m_AppFields != null)
         local_m_AppFields.removeAppFieldAt(pos);
   }
   public void removeAllAppField()
   {
      AppFields_Element local_m_AppFields;
      local_m_AppFields = getAppFields();
      if (local_m_AppFields != null)
         local_m_AppFields.removeAllAppField();
   }
   /**
    * Creates AppFields if needed before delegating, unlike the get and remove helpers, which leave
    * a missing child missing.
    */
   public void setAppFieldAt(int pos, AppField_Element val)
   {
      addAppFields().setAppFieldAt(pos, val);
   }
   public void insertAppFieldAt(int pos, AppField_Element val)
   {
      addAppFields().insertAppFieldAt(pos, val);
   }
   public int addAppField(AppField_Element val)
   {
      return addAppFields().addAppField(val);
   }
   public int getAppFieldCount()
   {
      AppFields_Element local_m_AppFields;
      local_m_AppFields = getAppFields();
      return (local_m_AppFields != null) ? local_m_AppFields.getAppFieldCount() : 0;
   }

   private Buffers_Element m_Buffers;

   public void setBuffers(Buffers_Element Buffers)
   {
      m_Buffers = Buffers;
   }

   public Buffers_Element getBuffers()
   {
      return m_Buffers;
   }
   /**
    * Every Buffers sub-helper that writes, and several that read, goes through this method, so
    * Buffers is created on first use.
    */
   public Buffers_Element addBuffers()
   {
      if (getBuffers() == null)
         setBuffers(new Buffers_Element());
      return m_Buffers;
   }
   public void setBuffersScreenData(ScreenData_Element val)
   {
      addBuffers().setScreenData(val);
   }
   /**
    * Non-creating: returns null when either Buffers or its ScreenData is missing.
    */
   public ScreenData_Element getBuffersScreenData()
   {
      Buffers_Element local_m_Buffers;
      local_m_Buffers = getBuffers();
      return (local_m_Buffers != null) ? local_m_Buffers.getScreenData() : null;
   }
   /**
    * Creates Buffers if needed and then asks it for its ScreenData through addScreenData. The
    * creation chain runs top-down.
    */
   public ScreenData_Element addBuffersScreenData()
   {
      return addBuffers().addScreenData();
   }
   /**
    * Goes through addBuffersScreenData, so merely reading creates Buffers and ScreenData if
    * missing. This changes what equals, serialization and toString see afterwards. The same
    * applies to the other getters here built on add*.
    */
   public String getBuffersScreenDataTextData()
   {
      return addBuffersScreenData().getTextData();
   }
   public void setBuffersScreenDataTextData(String val)
   {
      // Creates Buffers and ScreenData if either is missing, then stores the text in the
      // ScreenData child.
      addBuffersScreenData().setTextData(val);
   }
   public void setBuffersEab(Eab_Element val)
   {
      addBuffers().setEab(val);
   }
   public Eab_Element getBuffersEab()
   {
      Buffers_Element local_m_Buffers;
      local_m_Buffers = getBuffers();
      return (local_m_Buffers != null) ? local_m_Buffers.getEab() : null;
   }
   public Eab_Element addBuffersEab()
   {
      return addBuffers().addEab();
   }
   /**
    * A read with side effects: it creates Buffers and Eab when absent, as do the EabColor and
    * ScreenAttr binary getters below.
    */
   public byte[] getBuffersEabBinaryData()
   {
      return addBuffersEab().getBinaryData();
   }
   /**
    * The array reference is handed to the Eab child as given. Whether it is copied is up to that
    * child.
    */
   public void setBuffersEabBinaryData(byte[] val)
   {
      addBuffersEab().setBinaryData(val);
   }
   public void setBuffersEabColor(EabColor_Element val)
   {
      addBuffers().setEabColor(val);
   }
   /**
    * Non-creating, unlike getBuffersEabColorBinaryData below, which builds Buffers and EabColor
    * when they are absent.
    */
   public EabColor_Element getBuffersEabColor()
   {
      Buffers_Element local_m_Buffers;
      local_m_Buffers = getBuffers();
      return (local_m_Buffers != null) ? local_m_Buffers.getEabColor() : null;
   }
   public EabColor_Element addBuffersEabColor()
   {
      return addBuffers().addEabColor();
   }
   public byte[] getBuffersEabColorBinaryData()
   {
      return addBuffersEabColor().getBinaryData();
   }
   public void setBuffersEabColorBinaryData(byte[] val)
   {
      addBuffersEabColor().setBinaryData(val);
   }
   public void setBuffersScreenAttr(ScreenAttr_Element val)
   {
      addBuffers().setScreenAttr(val);
   }
   /**
    * Returns null when Buffers or ScreenAttr is missing, and creates nothing.
    */
   public ScreenAttr_Element getBuffersScreenAttr()
   {
      Buffers_Element local_m_Buffers;
      local_m_Buffers = getBuffers();
      return (local_m_Buffers != null) ? local_m_Buffers.getScreenAttr() : null;
   }
   public ScreenAttr_Element addBuffersScreenAttr()
   {
      return addBuffers().addScreenAttr();
   }
   public byte[] getBuffersScreenAttrBinaryData()
   {
      return addBuffersScreenAttr().getBinaryData();
   }
   public void setBuffersScreenAttrBinaryData(byte[] val)
   {
      addBuffersScreenAttr().setBinaryData(val);
   }
   /**
    * Creates Buffers if needed, then replaces its ScsList with the argument, which may be null.
    */
   public void setBuffersScsList(ScsList_Element val)
   {
      addBuffers().setScsList(val);
   }
   public ScsList_Element getBuffersScsList()
   {
      Buffers_Element local_m_Buffers;
      local_m_Buffers = getBuffers();
      return (local_m_Buffers != null) ? local_m_Buffers.getScsList() : null;
   }
   public ScsList_Element addBuffersScsList()
   {
      return addBuffers().addScsList();
   }
   /**
    * Uses getBuffersScsList, which does not create anything, so an absent Buffers or ScsList gives
    * an empty enumeration.
    */
   public java.util.Enumeration getBuffersScs_List()
   {
      ScsList_Element local_m_ScsList;
      local_m_ScsList = getBuffersScsList();
      return (local_m_ScsList != null) ? local_m_ScsList.getScs_List() : new java.util.Vector().elements();
   }
   public Scs_Element getBuffersScsAt(int pos)
   {
      ScsList_Element local_m_ScsList;
      local_m_ScsList = getBuffersScsList();
      return (local_m_ScsList != null) ? local_m_ScsList.getScsAt(pos) : null;
   }
   public void removeBuffersScsAt(int pos)
   {
      ScsList_Element local_m_ScsList;
      local_m_ScsList = getBuffersScsList();
      if (local_m_ScsList != null)
         local_m_ScsList.removeScsAt(pos);
   }
   public void removeAllBuffersScs()
   {
      ScsList_Element local_m_ScsList;
      local_m_ScsList = getBuffersScsList();
      if (local_m_ScsList != null)
         local_m_ScsList.removeAllScs();
   }
   /**
    * Creates both Buffers and ScsList when absent, then delegates the positional write to the
    * list.
    */
   public void setBuffersScsAt(int pos, Scs_Element val)
   {
      addBuffersScsList().setScsAt(pos, val);
   }
   public void insertBuffersScsAt(int pos, Scs_Element val)
   {
      addBuffersScsList().insertScsAt(pos, val);
   }
   public int addBuffersScs(Scs_Element val)
   {
      return addBuffersScsList().addScs(val);
   }
   /**
    * Non-creating: returns 0 if either Buffers or ScsList is absent.
    */
   public int getBuffersScsCount()
   {
      ScsList_Element local_m_ScsList;
      local_m_ScsList = getBuffersScsList();
      return (local_m_ScsList != null) ? local_m_ScsList.getScsCount() : 0;
   }

   private HostWindow_Element m_HostWindow;

   public void setHostWindow(HostWindow_Element HostWindow)
   {
      m_HostWindow = HostWindow;
   }

   public HostWindow_Element getHostWindow()
   {
      return m_HostWindow;
   }
   /**
    * The HostWindow setters and getters below all go through this method. After any of them is
    * called, the screen has a HostWindow child.
    */
   public HostWindow_Element addHostWindow()
   {
      if (getHostWindow() == null)
         setHostWindow(new HostWindow_Element());
      return m_HostWindow;
   }
   /**
    * Creates the window if needed and stores the coordinate. The window's own setter decides any
    * range rules.
    */
   public void setHostWindowY2(int val)
   {
      addHostWindow().setY2(val);
   }
   /**
    * Every HostWindow getter below calls addHostWindow. Reading a coordinate on a screen without a
    * window creates an empty HostWindow, and it is then written out with this element.
    */
   public int getHostWindowY2()
   {
      return addHostWindow().getY2();
   }
   public void setHostWindowY1(int val)
   {
      addHostWindow().setY1(val);
   }
   public int getHostWindowY1()
   {
      return addHostWindow().getY1();
   }
   public void setHostWindowX2(int val)
   {
      addHostWindow().setX2(val);
   }
   public int getHostWindowX2()
   {
      return addHostWindow().getX2();
   }
   public void setHostWindowX1(int val)
   {
      addHostWindow().setX1(val);
   }
   public int getHostWindowX1()
   {
      return addHostWindow().getX1();
   }
   public void setHostWindowIncludeFrame(boolean val)
   {
      addHostWindow().setIncludeFrame(val);
   }
   public boolean getHostWindowIncludeFrame()
   {
      return addHostWindow().getIncludeFrame();
   }
   public void setHostWindowKeepTitle(boolean val)
   {
      addHostWindow().setKeepTitle(val);
   }
   public boolean getHostWindowKeepTitle()
   {
      return addHostWindow().getKeepTitle();
   }
   public void setHostWindowHorizontalChar(int val)
   {
      addHostWindow().setHorizontalChar(val);
   }
   public int getHostWindowHorizontalChar()
   {
      return addHostWindow().getHorizontalChar();
   }
   /**
    * Like the coordinate getters, this creates an empty HostWindow when none exists before it
    * returns the text.
    */
   public String getHostWindowTextData()
   {
      return addHostWindow().getTextData();
   }
   public void setHostWindowTextData(String val)
   {
      addHostWindow().setTextData(val);
   }

   private Action_Element m_Action;

   public void setAction(Action_Element Action)
   {
      m_Action = Action;
   }

   public Action_Element getAction()
   {
      return m_Action;
   }
   /**
    * The Action child is the root of the Key and Wait paths below. Both their creating and
    * non-creating helpers start here.
    */
   public Action_Element addAction()
   {
      if (getAction() == null)
         setAction(new Action_Element());
      return m_Action;
   }
   /**
    * Creates Action and Key if needed, then sets the type on the Key.
    */
   public void setActionKeyType(String val)
   {
      addActionKey().setType(val);
   }
   /**
    * Creates Action and Key if absent, just to read the type.
    */
   public String getActionKeyType()
   {
      return addActionKey().getType();
   }
   public void setActionKey(Key_Element val)
   {
      addAction().setKey(val);
   }
   /**
    * Non-creating: returns null when Action is missing, and otherwise whatever the Action holds as
    * its Key.
    */
   public Key_Element getActionKey()
   {
      Action_Element local_m_Action;
      local_m_Action = getAction();
      return (local_m_Action != null) ? local_m_Action.getKey() : null;
   }
   public Key_Element addActionKey()
   {
      return addAction().addKey();
   }
   public void setActionKeyContent(Content_Element val)
   {
      addActionKey().setContent(val);
   }
   /**
    * Follows Action and then Key without creating either, and returns null if any step is missing.
    */
   public Content_Element getActionKeyContent()
   {
      Key_Element local_m_Key;
      local_m_Key = getActionKey();
      return (local_m_Key != null) ? local_m_Key.getContent() : null;
   }
   public Content_Element addActionKeyContent()
   {
      return addActionKey().addContent();
   }
   /**
    * Creates Action, Key and Content as needed before reading the text, so the call can add three
    * levels of children.
    */
   public String getActionKeyContentTextData()
   {
      return addActionKeyContent().getTextData();
   }
   public void setActionKeyContentTextData(String val)
   {
      addActionKeyContent().setTextData(val);
   }
   public void setActionWaitFlicker(String val)
   {
      addActionWait().setFlicker(val);
   }
   /**
    * Creates Action and Wait if absent; the same holds for the other Wait getters except
    * getActionWait itself.
    */
   public String getActionWaitFlicker()
   {
      return addActionWait().getFlicker();
   }
   public void setActionWaitTimeOut(String val)
   {
      addActionWait().setTimeOut(val);
   }
   public String getActionWaitTimeOut()
   {
      return addActionWait().getTimeOut();
   }
   /**
    * The Wait type is an int, unlike Flicker and TimeOut, which are strings. All three setters
    * create Action and Wait first.
    */
   public void setActionWaitType(int val)
   {
      addActionWait().setType(val);
   }
   public int getActionWaitType()
   {
      return addActionWait().getType();
   }
   public void setActionWait(Wait_Element val)
   {
      addAction().setWait(val);
   }
   /**
    * Non-creating entry point for the Wait path. getActionWaitConditions and the Condition readers
    * build on it.
    */
   public Wait_Element getActionWait()
   {
      Action_Element local_m_Action;
      local_m_Action = getAction();
      return (local_m_Action != null) ? local_m_Action.getWait() : null;
   }
   /**
    * Creates Action if needed and then asks it for its Wait through addWait, so both levels can be
    * created by one call.
    */
   public Wait_Element addActionWait()
   {
      return addAction().addWait();
   }
   public void setActionWaitConditions(Conditions_Element val)
   {
      addActionWait().setConditions(val);
   }
   /**
    * Non-creating path: returns null if Action, Wait or Conditions is missing.
    */
   public Conditions_Element getActionWaitConditions()
   {
      Wait_Element local_m_Wait;
      local_m_Wait = getActionWait();
      return (local_m_Wait != null) ? local_m_Wait.getConditions() : null;
   }
   public Conditions_Element addActionWaitConditions()
   {
      return addActionWait().addConditions();
   }
   /**
    * Returns an empty enumeration whenever Action, Wait or Conditions is missing. The temporary
    * Vector is not stored anywhere.
    */
   public java.util.Enumeration getActionWaitCondition_List()
   {
      Conditions_Element local_m_Conditions;
      local_m_Conditions = getActionWaitConditions();
      return (local_m_Conditions != null) ? local_m_Conditions.getCondition_List() : new java.util.Vector().elements();
   }
   public Condition_Element getActionWaitConditionAt(int pos)
   {
      Conditions_Element local_m_Conditions;
      local_m_Conditions = getActionWaitConditions();
      return (local_m_Conditions != null) ? local_m_Conditions.getConditionAt(pos) : null;
   }
   public void removeActionWaitConditionAt(int pos)
   {
      Conditions_Element local_m_Conditions;
      local_m_Conditions = getActionWaitConditions();
      if (local_m_Conditions != null)
         local_m_Conditions.removeConditionAt(pos);
   }
   public void removeAllActionWaitCondition()
   {
      Conditions_Element local_m_Conditions;
      local_m_Conditions = getActionWaitConditions();
      if (local_m_Conditions != null)
         local_m_Conditions.removeAllCondition();
   }
   /**
    * Creates Action, Wait and Conditions if needed before the positional write, which the
    * Conditions child then handles.
    */
   public void setActionWaitConditionAt(int pos, Condition_Element val)
   {
      addActionWaitConditions().setConditionAt(pos, val);
   }
   public void insertActionWaitConditionAt(int pos, Condition_Element val)
   {
      addActionWaitConditions().insertConditionAt(pos, val);
   }
   /**
    * Creating path: returns the Conditions child's result after making sure Action, Wait and
    * Conditions all exist.
    */
   public int addActionWaitCondition(Condition_Element val)
   {
      return addActionWaitConditions().addCondition(val);
   }
   /**
    * Returns 0 when any container on the path is missing, without creating it.
    */
   public int getActionWaitConditionCount()
   {
      Conditions_Element local_m_Conditions;
      local_m_Conditions = getActionWaitConditions();
      return (local_m_Conditions != null) ? local_m_Conditions.getConditionCount() : 0;
   }

   private HostKeys_Element m_HostKeys;

   public void setHostKeys(HostKeys_Element HostKeys)
   {
      m_HostKeys = HostKeys;
   }

   public HostKeys_Element getHostKeys()
   {
      return m_HostKeys;
   }
   /**
    * Lazily creates the HostKeys container. Only the set, insert and add helpers below call this.
    */
   public HostKeys_Element addHostKeys()
   {
      if (getHostKeys() == null)
         setHostKeys(new HostKeys_Element());
      return m_HostKeys;
   }
   /**
    * Non-creating: an empty enumeration when HostKeys is absent.
    */
   public java.util.Enumeration getHostKey_List()
   {
      HostKeys_Element local_m_HostKeys;
      local_m_HostKeys = getHostKeys();
      return (local_m_HostKeys != null) ? local_m_HostKeys.getHostKey_List() : new java.util.Vector().elements();
   }
   public HostKey_Element getHostKeyAt(int pos)
   {
      HostKeys_Element local_m_HostKeys;
      local_m_HostKeys = getHostKeys();
      return (local_m_HostKeys != null) ? local_m_HostKeys.getHostKeyAt(pos) : null;
   }
   public void removeHostKeyAt(int pos)
   {
      HostKeys_Element local_m_HostKeys;
      local_m_HostKeys = getHostKeys();
      if (local_m_HostKeys != null)
         local_m_HostKeys.removeHostKeyAt(pos);
   }
   public void removeAllHostKey()
   {
      HostKeys_Element local_m_HostKeys;
      local_m_HostKeys = getHostKeys();
      if (local_m_HostKeys != null)
         local_m_HostKeys.removeAllHostKey();
   }
   /**
    * Creates HostKeys if absent, then delegates the positional write to it.
    */
   public void setHostKeyAt(int pos, HostKey_Element val)
   {
      addHostKeys().setHostKeyAt(pos, val);
   }
   public void insertHostKeyAt(int pos, HostKey_Element val)
   {
      addHostKeys().insertHostKeyAt(pos, val);
   }
   public int addHostKey(HostKey_Element val)
   {
      return addHostKeys().addHostKey(val);
   }
   /**
    * Returns 0 for a missing HostKeys child without creating it.
    */
   public int getHostKeyCount()
   {
      HostKeys_Element local_m_HostKeys;
      local_m_HostKeys = getHostKeys();
      return (local_m_HostKeys != null) ? local_m_HostKeys.getHostKeyCount() : 0;
   }

   private GuiElements_Element m_GuiElements;

   public void setGuiElements(GuiElements_Element GuiElements)
   {
      m_GuiElements = GuiElements;
   }

   public GuiElements_Element getGuiElements()
   {
      return m_GuiElements;
   }
   /**
    * Lazily creates the GuiElements container for the set, insert and add helpers.
    */
   public GuiElements_Element addGuiElements()
   {
      if (getGuiElements() == null)
         setGuiElements(new GuiElements_Element());
      return m_GuiElements;
   }

   /**
    * Name lookups return null, or -1 for the index form, when there is no GuiElements child.
    */
   public GuiElement_Element getGuiElementByName(String key)
   {
      GuiElements_Element local_m_GuiElements;
      local_m_GuiElements = getGuiElements();
      return (local_m_GuiElements != null) ? local_m_GuiElements.getGuiElementByName(key) : null;
   }

   /**
    * Returns -1 both when GuiElements is absent and when the child finds no match.
    */
   public int getIndexOfGuiElementByName(String key)
   {
      GuiElements_Element local_m_GuiElements;
      local_m_GuiElements = getGuiElements();
      return (local_m_GuiElements != null) ? local_m_GuiElements.getIndexOfGuiElementByName(key) : -1;
   }

   public void removeGuiElementByName(String key)
   {
      GuiElements_Element local_m_GuiElements;
      local_m_GuiElements = getGuiElements();
      if (local_m_GuiElements != null)
         local_m_GuiElements.removeGuiElementByName(key);
   }

   /**
    * Case-insensitive lookup is delegated to GuiElements_Element; a missing container gives null.
    */
   public GuiElement_Element getGuiElementByNameIgnoreCase(String key)
   {
      GuiElements_Element local_m_GuiElements;
      local_m_GuiElements = getGuiElements();
      return (local_m_GuiElements != null) ? local_m_GuiElements.getGuiElementByNameIgnoreCase(key) : null;
   }

   public int getIndexOfGuiElementByNameIgnoreCase(String key)
   {
      GuiElements_Element local_m_GuiElements;
      local_m_GuiElements = getGuiElements();
      return (local_m_GuiElements != null) ? local_m_GuiElements.getIndexOfGuiElementByNameIgnoreCase(key) : -1;
   }

   public void removeGuiElementByNameIgnoreCase(String key)
   {
      GuiElements_Element local_m_GuiElements;
      local_m_GuiElements = getGuiElements();
      if (local_m_GuiElements != null)
         local_m_GuiElements.removeGuiElementByNameIgnoreCase(key);
   }
   /**
    * Returns the child's enumeration when present, and otherwise an empty one without creating
    * GuiElements.
    */
   public java.util.Enumeration getGuiElement_List()
   {
      GuiElements_Element local_m_GuiElements;
      local_m_GuiElements = getGuiElements();
      return (local_m_GuiElements != null) ? local_m_GuiElements.getGuiElement_List() : new java.util.Vector().elements();
   }
   public GuiElement_Element getGuiElementAt(int pos)
   {
      GuiElements_Element local_m_GuiElements;
      local_m_GuiElements = getGuiElements();
      return (local_m_GuiElements != null) ? local_m_GuiElements.getGuiElementAt(pos) : null;
   }
   public void removeGuiElementAt(int pos)
   {
      GuiElements_Element local_m_GuiElements;
      local_m_GuiElements = getGuiElements();
      if (local_m_GuiElements != null)
         local_m_GuiElements.removeGuiElementAt(pos);
   }
   public void removeAllGuiElement()
   {
      GuiElements_Element local_m_GuiElements;
      local_m_GuiElements = getGuiElements();
      if (local_m_GuiElements != null)
         local_m_GuiElements.removeAllGuiElement();
   }
   public void setGuiElementAt(int pos, GuiElement_Element val)
   {
      addGuiElements().setGuiElementAt(pos, val);
   }
   public void insertGuiElementAt(int pos, GuiElement_Element val)
   {
      addGuiElements().insertGuiElementAt(pos, val);
   }
   /**
    * Creates GuiElements if needed and returns whatever its addGuiElement returns.
    */
   public int addGuiElement(GuiElement_Element val)
   {
      return addGuiElements().addGuiElement(val);
   }
   /**
    * Non-creating count; 0 when GuiElements is absent.
    */
   public int getGuiElementCount()
   {
      GuiElements_Element local_m_GuiElements;
      local_m_GuiElements = getGuiElements();
      return (local_m_GuiElements != null) ? local_m_GuiElements.getGuiElementCount() : 0;
   }

   /**
    * Initialised at construction so the ScreenGroup methods can work without a null check. clone
    * and equals still guard or assume it differently; see above.
    */
   private java.util.Vector m_ScreenGroup_List = new java.util.Vector();
   /**
    * Registers, at class load, the getters that expose child content, in the same order as the
    * children are serialized. ___getContentGetMethods hands them out in this order. A lookup that
    * fails is swallowed, so a renamed getter silently drops out of the list instead of failing.
    */
   static
   {
      // Class.getMethod finds only public methods. Every getter registered here is public, so each
      // lookup is expected to succeed and add one entry.
      try
      {
         // The entries are Method objects, not values. They must be invoked on an instance to
         // obtain that instance's children.
         m_contentGetMethods.addElement(Screen_Element.class.getMethod("getHostFields", new Class[] {}));
      }
      catch (Exception e)
      {
      }

      try
      {
         m_contentGetMethods.addElement(Screen_Element.class.getMethod("getAppFields", new Class[] {}));
      }
      catch (Exception e)
      {
      }

      try
      {
         m_contentGetMethods.addElement(Screen_Element.class.getMethod("getBuffers", new Class[] {}));
      }
      catch (Exception e)
      {
      }

      try
      {
         m_contentGetMethods.addElement(Screen_Element.class.getMethod("getHostWindow", new Class[] {}));
      }
      catch (Exception e)
      {
      }

      try
      {
         m_contentGetMethods.addElement(Screen_Element.class.getMethod("getAction", new Class[] {}));
      }
      catch (Exception e)
      {
      }

      try
      {
         m_contentGetMethods.addElement(Screen_Element.class.getMethod("getHostKeys", new Class[] {}));
      }
      catch (Exception e)
      {
      }

      try
      {
         m_contentGetMethods.addElement(Screen_Element.class.getMethod("getGuiElements", new Class[] {}));
      }
      catch (Exception e)
      {
      }

      try
      {
         // This last entry returns an Enumeration of groups rather than a single child, unlike the
         // seven getters registered before it.
         m_contentGetMethods.addElement(Screen_Element.class.getMethod("getScreenGroup_List", new Class[] {}));
      }
      catch (Exception e)
      {
      }
   }
   /**
    * Enumerates the live Vector, so adding or removing groups while enumerating affects what is
    * seen.
    */
   public java.util.Enumeration getScreenGroup_List()
   {
      // A new Enumeration is created on every call. Nothing from the Vector is copied, so the
      // list's current contents are what the caller sees.
      return (m_ScreenGroup_List).elements();
   }
   /**
    * Throws ArrayIndexOutOfBoundsException for a pos outside 0..count-1; the parent-level
    * delegates below rely on the child classes for the same range rules.
    */
   public ScreenGroup_Element getScreenGroupAt(int pos)
   {
      return (ScreenGroup_Element) (m_ScreenGroup_List).elementAt(pos);
   }
   /**
    * Later elements shift down by one. For example, removing position 0 from [a, b, c] leaves [b,
    * c] with b now at position 0.
    */
   public void removeScreenGroupAt(int pos)
   {
      (m_ScreenGroup_List).removeElementAt(pos);
   }
   /**
    * Empties the list in place. The same Vector object stays in the field, so enumerations
    * obtained earlier now see no more elements.
    */
   public void removeAllScreenGroup()
   {
      (m_ScreenGroup_List).removeAllElements();
   }
   /**
    * Vector.setElementAt takes the element first and the position second, the reverse of this
    * method's parameters. It replaces an existing slot and cannot extend the list, so pos must be
    * below the count.
    */
   public void setScreenGroupAt(int pos, ScreenGroup_Element val)
   {
      (m_ScreenGroup_List).setElementAt(val, pos);
   }
   /**
    * Vector.insertElementAt accepts pos from 0 up to the count inclusive. Inserting at the count
    * appends, and later elements shift up by one.
    */
   public void insertScreenGroupAt(int pos, ScreenGroup_Element val)
   {
      (m_ScreenGroup_List).insertElementAt(val, pos);
   }
   /**
    * Returns the new count, not the index of the added element. Adding to an empty list returns 1,
    * so use the result minus one as the position.
    */
   public int addScreenGroup(ScreenGroup_Element val)
   {
      (m_ScreenGroup_List).addElement(val);
      // The count is read after the append. For example, with two groups already present the new
      // one sits at position 2 and the method returns 3.
      return getScreenGroupCount();
   }
   public int getScreenGroupCount()
   {
      // Counts every entry in the Vector, null entries included.
      return (m_ScreenGroup_List).size();
   }

   public String ___get_XmlElementName()
   {
      // Returns the static name "Screen", the same for every instance.
      return m__classname;
   }
   /**
    * The Vector is static, so every instance returns an enumeration over the same Method list in
    * registration order.
    */
   public java.util.Enumeration ___getContentGetMethods()
   {
      return m_contentGetMethods.elements();
   }
}
