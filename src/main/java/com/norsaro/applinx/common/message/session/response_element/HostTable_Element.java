/*
 * Holds one host table description as a bound XML element: a name, a full-details flag, an integer
 * type and four optional children for rows, columns, corners and header. The same state moves
 * through two paths, the serialization handlers for XML and writeExternal/readExternal for Java
 * streams, and both visit the fields in the same fixed order. Row and column calls delegate to the
 * Rows and Columns children. The read-style ones return null, -1, 0 or an empty enumeration when
 * that child is absent, while the write-style and Corners/Header coordinate calls create missing
 * children on demand. A static list of child getters, built once by reflection, is what the
 * element hands to the framework as its content methods.
 */
package com.norsaro.applinx.common.message.session.response_element;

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

public class HostTable_Element extends GXXmlbindAbstractElement
	implements Externalizable
{
	/* @see java.lang.Object#equals(java.lang.Object) */
	public boolean equals(Object other) {
		if (!(other instanceof HostTable_Element)) {
			return false;
		}

		HostTable_Element otherElement = (HostTable_Element) other;

		// Name is compared through getName, so a null name and an empty name count as equal. Each
		// child pair is equal when both are null, or when the first child's equals accepts the
		// second.
		return getName().equals(otherElement.getName())
			&& getFullDetails() == otherElement.getFullDetails()
			&& getType() == otherElement.getType()
			&& (
			(getRows() == null)
			? (otherElement.getRows() == null)
			: getRows().equals(otherElement.getRows()))
			&& (
			(getColumns() == null)
			? (otherElement.getColumns() == null)
			: getColumns().equals(otherElement.getColumns()))
			&& (
			(getCorners() == null)
			? (otherElement.getCorners() == null)
			: getCorners().equals(otherElement.getCorners()))
			&& (
			(getHeader() == null)
			? (otherElement.getHeader() == null)
			: getHeader().equals(otherElement.getHeader()))
			;
	}

	/**
	 * Externalizable requires a public no-argument constructor, because readExternal fills an
	 * instance built through it.
	 */
	public HostTable_Element()
	{
	}

	/**
	 * Builds a randomly filled instance for tests, and any call with false is refused with
	 * IllegalArgumentException. Each field is set only when its coin flip succeeds and otherwise
	 * keeps its default, so repeated calls cover both absent and present values.
	 */
	public HostTable_Element(boolean isTest)
	{
		if (!isTest) {
			throw new IllegalArgumentException(
				"Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();

		if (randomizer.nextBoolean()) {
			m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
		}

		if (randomizer.nextBoolean()) {

			// nextInt(2) yields 0 or 1, so adding 1 always lands on case 1 or case 2 and no
			// default branch is needed.
			switch (randomizer.nextInt(2) + 1) {

			case 1:
				// use boolean TRUE variation
				setFullDetails(!ATT_DEF_VALUES_TABLE_FullDetails);
				break;

			case 2:
				// use boolean FALSE variation
				setFullDetails(ATT_DEF_VALUES_TABLE_FullDetails);
				break;
			}
		}

		if (randomizer.nextBoolean()) {

			switch (randomizer.nextInt(2) + 1) {

			case 1:
				// use attribute STANDARD value
				setType(ATT_Type_STANDARD);
				break;

			case 2:
				// use attribute MASTER value
				setType(ATT_Type_MASTER);
				break;
			}
		}

		if (randomizer.nextBoolean()) {
			m_Rows = new Rows_Element(true);
		}

		if (randomizer.nextBoolean()) {
			m_Columns = new Columns_Element(true);
		}

		if (randomizer.nextBoolean()) {
			m_Corners = new Corners_Element(true);
		}

		if (randomizer.nextBoolean()) {
			m_Header = new Header_Element(true);
		}
	}

	/* @see com.norsaro.xmldatabind.GXAbstractElement#clone(boolean) */
	public HostTable_Element clone(boolean isDeep)
	{
		// A new instance starts with all four children null, so a null child in this instance
		// stays null in the copy in both the deep and the shallow case.
		HostTable_Element out = new HostTable_Element();

		// Copying through getName turns a null name into ATT_DEF_VALUES_TABLE_Name in the copy,
		// which equals still treats as the same name.
		out.setName(getName());
		out.setFullDetails(getFullDetails());
		out.setType(getType());

		if (isDeep) {
			if (m_Rows != null) {
				out.setRows(m_Rows.clone(true));
			}
		}
		else {
			// A shallow clone shares the child object, so later changes to the rows through either
			// instance are seen by both.
			out.setRows(m_Rows);
		}

		if (isDeep) {
			if (m_Columns != null) {
				out.setColumns(m_Columns.clone(true));
			}
		}
		else {
			out.setColumns(m_Columns);
		}

		if (isDeep) {
			if (m_Corners != null) {
				out.setCorners(m_Corners.clone(true));
			}
		}
		else {
			out.setCorners(m_Corners);
		}

		if (isDeep) {
			if (m_Header != null) {
				out.setHeader(m_Header.clone(true));
			}
		}
		else {
			out.setHeader(m_Header);
		}

		return out;
	}

	public void writeObjectData(
		GXISerializationHandler serializationHandler)
		throws IOException
	{
		// The three scalars go out as attributes and the four children as child objects. An absent
		// child is passed on as null. The attribute and element names here must match the ones
		// readObjectData asks for.
		serializationHandler.writeStringAttribute(
			"Name", m_Name, ATT_DEF_VALUES_TABLE_Name);

		// The flag is written as the text true or false, the same values as
		// FullDetails_string_true and FullDetails_string_false.
		serializationHandler.writeBooleanAttribute(
			"FullDetails", m_FullDetails ? "true" : "false");

		serializationHandler.writeIntAttribute("Type", m_Type);

		serializationHandler.writeChildObject("Rows", m_Rows);

		serializationHandler.writeChildObject("Columns", m_Columns);

		serializationHandler.writeChildObject("Corners", m_Corners);

		serializationHandler.writeChildObject("Header", m_Header);
	}

	public void writeExternal(ObjectOutput outStream)
		throws IOException
	{
		// Binary layout: name, flag, type, then Rows, Columns, Corners and Header through the base
		// class helpers. readExternal reads in exactly this order, so moving or adding a field
		// here without the same change there misreads every value after it.
		safeWriteString(outStream, m_Name);
		outStream.writeBoolean(m_FullDetails);
		outStream.writeInt(m_Type);
		safeWriteElement(outStream, m_Rows);
		safeWriteElement(outStream, m_Columns);
		safeWriteElement(outStream, m_Corners);
		safeWriteElement(outStream, m_Header);
	}

	public void readObjectData(
		GXIDeserializationHandler deserializationHandler)
		throws IOException
	{
		// Each attribute missing from the input falls back to its ATT_DEF_VALUES_TABLE constant.
		// Each child is looked up by the same element name writeObjectData uses and is cast to its
		// own element class.
		m_Name = deserializationHandler.readStringAttribute(
			"Name", ATT_DEF_VALUES_TABLE_Name);
		m_FullDetails = deserializationHandler.readBooleanAttribute(
			"FullDetails", ATT_DEF_VALUES_TABLE_FullDetails);
		m_Type = deserializationHandler.readIntAttribute(
			"Type", ATT_DEF_VALUES_TABLE_Type);
		m_Rows = (Rows_Element) deserializationHandler.readChildObject(
			"Rows", Rows_Element.class);
		m_Columns = (Columns_Element) deserializationHandler.readChildObject(
			"Columns", Columns_Element.class);
		m_Corners = (Corners_Element) deserializationHandler.readChildObject(
			"Corners", Corners_Element.class);
		m_Header = (Header_Element) deserializationHandler.readChildObject(
			"Header", Header_Element.class);
	}

	public void readExternal(ObjectInput inStream)
		throws IOException, ClassNotFoundException
	{
		// Must mirror writeExternal field for field. All seven fields are overwritten from the
		// stream.
		m_Name = safeReadString(inStream);
		m_FullDetails = inStream.readBoolean();
		m_Type = inStream.readInt();
		m_Rows = (Rows_Element) safeReadElement(inStream, Rows_Element.class);
		m_Columns = (Columns_Element) safeReadElement(
			inStream, Columns_Element.class);
		m_Corners = (Corners_Element) safeReadElement(
			inStream, Corners_Element.class);
		m_Header = (Header_Element) safeReadElement(
			inStream, Header_Element.class);
	}

	/* @see com.norsaro.xmldatabind.GXAbstractElement#toString(int) */
	public String toString(int depth)
	{
		// The tag line is indented by depth tabs, and each attribute line by depth plus one. Each
		// present child renders itself at depth plus one, and an absent child adds nothing. For
		// depth 0 the output starts with HostTable, followed by the Name, FullDetails and Type
		// lines, each prefixed by one tab.
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}

		stringBuf.append("HostTable\n");
		depth++;

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}

		stringBuf.append("Name = " + getName() + "\n");

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}

		stringBuf.append("FullDetails = " + getFullDetails() + "\n");

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}

		stringBuf.append("Type = " + getType() + "\n");

		if (getRows() != null) {
			stringBuf.append(getRows().toString(depth));
		}

		if (getColumns() != null) {
			stringBuf.append(getColumns().toString(depth));
		}

		if (getCorners() != null) {
			stringBuf.append(getCorners().toString(depth));
		}

		if (getHeader() != null) {
			stringBuf.append(getHeader().toString(depth));
		}

		return stringBuf.toString();
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Returned by ___get_XmlElementName as this element's XML name.
	 */
	private static String m__classname
		= "HostTable";
	/**
	 * Java type collection holding the get methods for the child
	 * elements of this element.
	 */
	private static Vector m_contentGetMethods = new Vector();

	static {

		// Each getter is looked up in its own try block, so a failed lookup drops only that entry.
		// ___getContentGetMethods lists the getters in the order they are added here: Rows,
		// Columns, Corners, Header.
		try {
			m_contentGetMethods.addElement(
				HostTable_Element.class.getMethod("getRows"));
		}
		catch (Exception e) {
		}

		try {
			m_contentGetMethods.addElement(
				HostTable_Element.class.getMethod("getColumns"));
		}
		catch (Exception e) {
		}

		try {
			m_contentGetMethods.addElement(
				HostTable_Element.class.getMethod("getCorners"));
		}
		catch (Exception e) {
		}

		try {
			m_contentGetMethods.addElement(
				HostTable_Element.class.getMethod("getHeader"));
		}
		catch (Exception e) {
		}
	}

	/**
	 * Stored as given and possibly null or empty. Readers go through getName, which maps both
	 * cases to the default.
	 */
	private String m_Name = null;
	public static final String ATT_DEF_VALUES_TABLE_Name = "";

	public String getName()
	{
		// For example, after setName(null) this returns ATT_DEF_VALUES_TABLE_Name, so callers such
		// as equals and the name lookups never get null back.
		return ((m_Name == null) || (m_Name.length() == 0))
			? ATT_DEF_VALUES_TABLE_Name : m_Name;
	}

	public void setName(String Name)
	{
		m_Name = Name;
	}

	private boolean m_FullDetails = false;
	public static final boolean ATT_DEF_VALUES_TABLE_FullDetails = false;
	/**
	 * The string constants are the textual forms writeObjectData emits, and the boolean constants
	 * below mirror them.
	 */
	public static final String FullDetails_string_true = "true";
	public static final String FullDetails_string_false = "false";
	public static final boolean FullDetails_boolean_true = true;
	public static final boolean FullDetails_boolean_false = false;

	public boolean getFullDetails()
	{
		return m_FullDetails;
	}

	public void setFullDetails(boolean FullDetails)
	{
		m_FullDetails = FullDetails;
	}

	private int m_Type = 0;
	/**
	 * STANDARD and the default share the value 0, so an unset type reads as STANDARD. setType
	 * stores any int without checking it against these two constants.
	 */
	public static final int ATT_DEF_VALUES_TABLE_Type = 0;
	public static final int ATT_Type_STANDARD = 0;
	public static final int ATT_Type_MASTER = 1;

	public int getType()
	{
		return m_Type;
	}

	public void setType(int Type)
	{
		m_Type = Type;
	}

	private Rows_Element m_Rows;

	public void setRows(Rows_Element Rows)
	{
		m_Rows = Rows;
	}

	public Rows_Element getRows()
	{
		return m_Rows;
	}

	/**
	 * Creates an empty Rows child only when none exists and returns the current one either way, so
	 * repeated calls hand back the same object.
	 */
	public Rows_Element addRows()
	{

		if (getRows() == null) {
			this.setRows(new Rows_Element());
		}

		return m_Rows;
	}

	// Additional convenience methods for element Row


	public Row_Element getRowByPrimaryKey(String key)
	{
		// Read-only row helpers like this one never create Rows. With no Rows child they return
		// null, -1, 0 or an empty enumeration instead.
		Rows_Element Rows = getRows();

		return (Rows != null) ? Rows.getRowByPrimaryKey(key) : null;
	}


	public int getIndexOfRowByPrimaryKey(String key)
	{
		Rows_Element Rows = getRows();

		return (Rows != null) ? Rows.getIndexOfRowByPrimaryKey(key) : -1;
	}


	public void removeRowByPrimaryKey(String key)
	{
		Rows_Element Rows = getRows();

		if (Rows != null) {
			Rows.removeRowByPrimaryKey(key);
		}
	}


	public Row_Element getRowByPrimaryKeyIgnoreCase(String key)
	{
		Rows_Element Rows = getRows();

		return (Rows != null) ? Rows.getRowByPrimaryKeyIgnoreCase(key) : null;
	}


	public int getIndexOfRowByPrimaryKeyIgnoreCase(String key)
	{
		Rows_Element Rows = getRows();

		return (Rows != null)
			? Rows.getIndexOfRowByPrimaryKeyIgnoreCase(key) : -1;
	}


	public void removeRowByPrimaryKeyIgnoreCase(String key)
	{
		Rows_Element Rows = getRows();

		if (Rows != null) {
			Rows.removeRowByPrimaryKeyIgnoreCase(key);
		}
	}


	public Enumeration getRow_List()
	{
		Rows_Element Rows = getRows();

		// A fresh empty Vector gives callers an enumeration they can loop over without a null
		// check.
		return (Rows != null) ? Rows.getRow_List() : new Vector().elements();
	}

	// End of additional convenience methods for occurrence element Row

	// Additional convenience methods for element Row


	public Row_Element getRowAt(int index)
	{
		Rows_Element Rows = getRows();

		return (Rows != null) ? Rows.getRowAt(index) : null;
	}


	public void removeRowAt(int index)
	{
		Rows_Element Rows = getRows();

		if (Rows != null) {
			Rows.removeRowAt(index);
		}
	}


	public void removeAllRow()
	{
		Rows_Element Rows = getRows();

		if (Rows != null) {
			Rows.removeAllRow();
		}
	}


	public void setRowAt(int index, Row_Element Row)
	{
		// Write helpers go through addRows, so the first setRowAt, insertRowAt or addRow on a
		// table without rows creates the Rows child.
		addRows().setRowAt(index, Row);
	}


	public void insertRowAt(int index, Row_Element Row)
	{
		addRows().insertRowAt(index, Row);
	}


	public int addRow(Row_Element Row)
	{
		return addRows().addRow(Row);
	}


	public int getRowCount()
	{
		Rows_Element Rows = getRows();

		return (Rows != null) ? Rows.getRowCount() : 0;
	}

	// End of additional convenience methods for occurrence element Row

	private Columns_Element m_Columns;

	public void setColumns(Columns_Element Columns)
	{
		m_Columns = Columns;
	}

	public Columns_Element getColumns()
	{
		return m_Columns;
	}

	public Columns_Element addColumns()
	{

		if (getColumns() == null) {
			this.setColumns(new Columns_Element());
		}

		return m_Columns;
	}

	// Additional convenience methods for element Column


	public Column_Element getColumnByName(String key)
	{
		// Column helpers follow the row pattern: reads leave a missing Columns child absent, and
		// setColumnAt, insertColumnAt and addColumn create it through addColumns.
		Columns_Element Columns = getColumns();

		return (Columns != null) ? Columns.getColumnByName(key) : null;
	}


	public int getIndexOfColumnByName(String key)
	{
		Columns_Element Columns = getColumns();

		return (Columns != null) ? Columns.getIndexOfColumnByName(key) : -1;
	}


	public void removeColumnByName(String key)
	{
		Columns_Element Columns = getColumns();

		if (Columns != null) {
			Columns.removeColumnByName(key);
		}
	}


	public Column_Element getColumnByNameIgnoreCase(String key)
	{
		Columns_Element Columns = getColumns();

		return (Columns != null) ? Columns.getColumnByNameIgnoreCase(key)
			: null;
	}


	public int getIndexOfColumnByNameIgnoreCase(String key)
	{
		Columns_Element Columns = getColumns();

		return (Columns != null) ? Columns.getIndexOfColumnByNameIgnoreCase(
			key) : -1;
	}


	public void removeColumnByNameIgnoreCase(String key)
	{
		Columns_Element Columns = getColumns();

		if (Columns != null) {
			Columns.removeColumnByNameIgnoreCase(key);
		}
	}


	public Enumeration getColumn_List()
	{
		Columns_Element Columns = getColumns();

		// Same empty-enumeration fallback as getRow_List when there are no columns.
		return (Columns != null) ? Columns.getColumn_List()
			: new Vector().elements();
	}

	// End of additional convenience methods for occurrence element Column

	// Additional convenience methods for element Column


	public Column_Element getColumnAt(int index)
	{
		Columns_Element Columns = getColumns();

		return (Columns != null) ? Columns.getColumnAt(index) : null;
	}


	public void removeColumnAt(int index)
	{
		Columns_Element Columns = getColumns();

		if (Columns != null) {
			Columns.removeColumnAt(index);
		}
	}


	public void removeAllColumn()
	{
		Columns_Element Columns = getColumns();

		if (Columns != null) {
			Columns.removeAllColumn();
		}
	}


	public void setColumnAt(int index, Column_Element Column)
	{
		// The first write on a table without columns creates the Columns child.
		addColumns().setColumnAt(index, Column);
	}


	public void insertColumnAt(int index, Column_Element Column)
	{
		addColumns().insertColumnAt(index, Column);
	}


	public int addColumn(Column_Element Column)
	{
		return addColumns().addColumn(Column);
	}


	public int getColumnCount()
	{
		Columns_Element Columns = getColumns();

		return (Columns != null) ? Columns.getColumnCount() : 0;
	}

	// End of additional convenience methods for occurrence element Column

	private Corners_Element m_Corners;

	public void setCorners(Corners_Element Corners)
	{
		m_Corners = Corners;
	}

	public Corners_Element getCorners()
	{
		return m_Corners;
	}

	public Corners_Element addCorners()
	{

		// Lazily creates Corners and returns the same instance on later calls. The coordinate
		// helpers below depend on this.
		if (getCorners() == null) {
			this.setCorners(new Corners_Element());
		}

		return m_Corners;
	}

	// -------------------------------------------------
	// Additional convenience methods for attribute Row

	// of Corners->UpperLeft
	public void setCornersUpperLeftRow(int Row)
	{
		// Creates Corners and its UpperLeft child if either is missing, then sets the row.
		addCornersUpperLeft().setRow(Row);
	}


	public int getCornersUpperLeftRow()
	{
		// This getter also goes through addCornersUpperLeft. Reading the row on a table without
		// corners therefore creates Corners and UpperLeft as a side effect, after which getCorners
		// is non-null and both equals and the serialized output change.
		return addCornersUpperLeft().getRow();
	}

	// End of additional convenience methods for attribute Row

	// -------------------------------------------------
	// Additional convenience methods for attribute Column

	// of Corners->UpperLeft
	public void setCornersUpperLeftColumn(int Column)
	{
		addCornersUpperLeft().setColumn(Column);
	}


	public int getCornersUpperLeftColumn()
	{
		return addCornersUpperLeft().getColumn();
	}

	// End of additional convenience methods for attribute Column

	public void setCornersUpperLeft(UpperLeft_Element UpperLeft)
	{
		addCorners().setUpperLeft(UpperLeft);
	}

	public UpperLeft_Element getCornersUpperLeft()
	{
		// Unlike the coordinate getters, this returns null without creating anything when Corners
		// is absent.
		Corners_Element Corners = getCorners();

		return (Corners != null) ? Corners.getUpperLeft() : null;
	}

	public UpperLeft_Element addCornersUpperLeft()
	{
		// Creates Corners if needed, then returns whatever its addUpperLeft supplies.
		return addCorners().addUpperLeft();
	}

	// -------------------------------------------------
	// Additional convenience methods for attribute Row

	// of Corners->LowerRight
	public void setCornersLowerRightRow(int Row)
	{
		addCornersLowerRight().setRow(Row);
	}


	public int getCornersLowerRightRow()
	{
		// Like the UpperLeft getters, this creates Corners and LowerRight when they are missing.
		return addCornersLowerRight().getRow();
	}

	// End of additional convenience methods for attribute Row

	// -------------------------------------------------
	// Additional convenience methods for attribute Column

	// of Corners->LowerRight
	public void setCornersLowerRightColumn(int Column)
	{
		addCornersLowerRight().setColumn(Column);
	}


	public int getCornersLowerRightColumn()
	{
		return addCornersLowerRight().getColumn();
	}

	// End of additional convenience methods for attribute Column

	public void setCornersLowerRight(LowerRight_Element LowerRight)
	{
		// Creates Corners if needed before replacing its LowerRight child.
		addCorners().setLowerRight(LowerRight);
	}

	public LowerRight_Element getCornersLowerRight()
	{
		Corners_Element Corners = getCorners();

		return (Corners != null) ? Corners.getLowerRight() : null;
	}

	public LowerRight_Element addCornersLowerRight()
	{
		return addCorners().addLowerRight();
	}

	private Header_Element m_Header;

	public void setHeader(Header_Element Header)
	{
		m_Header = Header;
	}

	public Header_Element getHeader()
	{
		return m_Header;
	}

	public Header_Element addHeader()
	{

		// Lazily creates Header. The Header coordinate helpers rely on it in the same way the
		// Corners helpers rely on addCorners.
		if (getHeader() == null) {
			this.setHeader(new Header_Element());
		}

		return m_Header;
	}

	// -------------------------------------------------
	// Additional convenience methods for attribute Row

	// of Header->UpperLeft
	public void setHeaderUpperLeftRow(int Row)
	{
		addHeaderUpperLeft().setRow(Row);
	}


	public int getHeaderUpperLeftRow()
	{
		// Reading through addHeaderUpperLeft creates Header and its UpperLeft child when they are
		// absent, so this getter can change the element's content.
		return addHeaderUpperLeft().getRow();
	}

	// End of additional convenience methods for attribute Row

	// -------------------------------------------------
	// Additional convenience methods for attribute Column

	// of Header->UpperLeft
	public void setHeaderUpperLeftColumn(int Column)
	{
		addHeaderUpperLeft().setColumn(Column);
	}


	public int getHeaderUpperLeftColumn()
	{
		return addHeaderUpperLeft().getColumn();
	}

	// End of additional convenience methods for attribute Column

	public void setHeaderUpperLeft(UpperLeft_Element UpperLeft)
	{
		addHeader().setUpperLeft(UpperLeft);
	}

	public UpperLeft_Element getHeaderUpperLeft()
	{
		Header_Element Header = getHeader();

		// Returns null without creating Header when none exists.
		return (Header != null) ? Header.getUpperLeft() : null;
	}

	public UpperLeft_Element addHeaderUpperLeft()
	{
		return addHeader().addUpperLeft();
	}

	// -------------------------------------------------
	// Additional convenience methods for attribute Row

	// of Header->LowerRight
	public void setHeaderLowerRightRow(int Row)
	{
		addHeaderLowerRight().setRow(Row);
	}


	public int getHeaderLowerRightRow()
	{
		// Creates Header and LowerRight if missing, then reads the row.
		return addHeaderLowerRight().getRow();
	}

	// End of additional convenience methods for attribute Row

	// -------------------------------------------------
	// Additional convenience methods for attribute Column

	// of Header->LowerRight
	public void setHeaderLowerRightColumn(int Column)
	{
		addHeaderLowerRight().setColumn(Column);
	}


	public int getHeaderLowerRightColumn()
	{
		return addHeaderLowerRight().getColumn();
	}

	// End of additional convenience methods for attribute Column

	public void setHeaderLowerRight(LowerRight_Element LowerRight)
	{
		// Creates Header if needed before replacing its LowerRight child.
		addHeader().setLowerRight(LowerRight);
	}

	public LowerRight_Element getHeaderLowerRight()
	{
		Header_Element Header = getHeader();

		return (Header != null) ? Header.getLowerRight() : null;
	}

	public LowerRight_Element addHeaderLowerRight()
	{
		return addHeader().addLowerRight();
	}

	/* @see com.norsaro.xmldatabind.GXIElement#___get_XmlElementName() */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	/* @see com.norsaro.xmldatabind.GXIElement#___getContentGetMethods() */
	public Enumeration ___getContentGetMethods()
	{
		// Each call returns a new enumeration over the same static list, which every instance
		// shares.
		return m_contentGetMethods.elements();
	}
	// End of class definition
}
