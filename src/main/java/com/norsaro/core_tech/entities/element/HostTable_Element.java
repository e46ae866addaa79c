/*
 * Holds one host table definition as an in-memory model: an int table type plus eight optional
 * child elements (columns, info, invoked object, record filters, sort, master screen, header,
 * lookup path), with null meaning a child is absent. Data enters through readObjectData or the
 * setters and leaves through writeObjectData, clone, copyInto and toString. The many convenience
 * methods delegate to a child, and each follows one of two patterns. Plain getters and removers
 * return null, -1, 0 or an empty enumeration, or do nothing, when the child is missing. The
 * add-based accessors create the child, and for Info also its Core, on first use, even when only
 * reading. Identity for equals and hashCode comes from the Core inside Info.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Acts both as a main logic element, whose core identity is reached through its Info child, and as
 * a copyable element that can be cloned or copied into another instance.
 */
public class HostTable_Element extends GXXmlbindAbstractElement implements GXIMainLogicElement, GXICopyable {

	/**
	 * Transient, so Java serialization does not carry it, and soft, so the garbage collector may
	 * drop the cached entity under memory pressure; callers must be ready for a null result.
	 */
	private transient SoftReference<GXIEntity> m_cachedEntity = null;
	
	// Composited Element Type --> 13
		/** Serial Version UID */
		private static final long serialVersionUID = 20;

	/**
	 * Returned as the XML element name, so renaming it changes the serialized tag.
	 */
	private static String m__classname = "HostTable";
	/**
	 * Static and shared by every instance; holds reflective getter Methods in registration order
	 * for the xml binding base class to walk.
	 */
	private static Vector m_contentGetMethods = new Vector();

	public static final int ATT_DEF_VALUES_TABLE_TableType = 0;

	static {

		// Each lookup has its own try so that one failing name does not stop the rest; a failure
		// is swallowed and that getter is simply left out. The registration order here matches the
		// child order in writeObjectData.
		try {
			m_contentGetMethods.addElement(HostTable_Element.class.getMethod("getTableColumns"));
		} catch (Exception e) {
		}

		try {
			m_contentGetMethods.addElement(HostTable_Element.class.getMethod("getInfo"));
		} catch (Exception e) {
		}

		try {
			m_contentGetMethods.addElement(HostTable_Element.class.getMethod("getInvokedObject"));
		} catch (Exception e) {
		}

		try {
			m_contentGetMethods.addElement(HostTable_Element.class.getMethod("getRecordFilters"));
		} catch (Exception e) {
		}

		try {
			m_contentGetMethods.addElement(HostTable_Element.class.getMethod("getTableSort"));
		} catch (Exception e) {
		}

		try {
			m_contentGetMethods.addElement(HostTable_Element.class.getMethod("getMasterScreen"));
		} catch (Exception e) {
		}

		try {
			m_contentGetMethods.addElement(HostTable_Element.class.getMethod("getTableHeader"));
		} catch (Exception e) {
		}

		try {
			m_contentGetMethods.addElement(HostTable_Element.class.getMethod("getLookupPath"));
		} catch (Exception e) {
		}

	}

	/**
	 * setType goes through addInfoCore, which creates Info and its Core, so every instance made
	 * here starts with a non-null Info and Core whose type is already set.
	 */
	public HostTable_Element() {
		super();
		setType(Core_Element.ATT_Type_HOST_TABLE);
	}

	/**
	 * Test-only constructor: passing false throws at once. It never calls setType, so unless the
	 * random draw creates an Info, getCoreElement returns null on the result.
	 */
	public HostTable_Element(boolean isTest) {
		super();
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean()) {
			// nextInt(2) + 1 yields 1 or 2, picking STANDARD or MASTER; when the preceding
			// nextBoolean is false, the table type keeps its field default of 0, which is
			// STANDARD.
			switch (randomizer.nextInt(2) + 1) {

			case 1:
				m_TableType = ATT_TableType_STANDARD; // INDICATES THAT "STANDARD" SHOULD BE THE VALUE HOLDS BY
				// "TableType" !
				break;
			case 2:
				m_TableType = ATT_TableType_MASTER; // INDICATES THAT "MASTER" SHOULD BE THE VALUE HOLDS BY
				// "TableType" !
				break;
			}
		}
		// Each child is created, through its own test constructor, on an independent coin flip in
		// fixed order, so any subset of the eight children may be present.
		if (randomizer.nextBoolean()) {
			m_TableColumns = new TableColumns_Element(true);
		}

		if (randomizer.nextBoolean()) {
			m_Info = new Info_Element(true);
		}

		if (randomizer.nextBoolean()) {
			m_InvokedObject = new InvokedObject_Element(true);
		}

		if (randomizer.nextBoolean()) {
			m_RecordFilters = new RecordFilters_Element(true);
		}

		if (randomizer.nextBoolean()) {
			m_TableSort = new TableSort_Element(true);
		}

		if (randomizer.nextBoolean()) {
			m_MasterScreen = new MasterScreen_Element(true);
		}

		if (randomizer.nextBoolean()) {
			m_TableHeader = new TableHeader_Element(true);
		}

		if (randomizer.nextBoolean()) {
			m_LookupPath = new LookupPath_Element(true);
		}

	}

	@Override
	public void copyInto(Object target) {
		// Throws ClassCastException unless the target is a HostTable_Element. Every field of the
		// target is overwritten, including setting children to null where this instance has none,
		// and present children are deep-cloned so the target shares no child objects with this
		// one.
		HostTable_Element out = (HostTable_Element) target;
		out.setTableType(getTableType());

		if (m_TableColumns != null) {
			out.setTableColumns(m_TableColumns.clone(true));
		} else {
			out.setTableColumns(null);
		}

		if (m_Info != null) {
			out.setInfo(m_Info.clone(true));
		} else {
			out.setInfo(null);
		}

		if (m_InvokedObject != null) {
			out.setInvokedObject(m_InvokedObject.clone(true));
		} else {
			out.setInvokedObject(null);
		}

		if (m_RecordFilters != null) {
			out.setRecordFilters(m_RecordFilters.clone(true));
		} else {
			out.setRecordFilters(null);
		}

		if (m_TableSort != null) {
			out.setTableSort(m_TableSort.clone(true));
		} else {
			out.setTableSort(null);
		}

		if (m_MasterScreen != null) {
			out.setMasterScreen(m_MasterScreen.clone(true));
		} else {
			out.setMasterScreen(null);
		}

		if (m_TableHeader != null) {
			out.setTableHeader(m_TableHeader.clone(true));
		} else {
			out.setTableHeader(null);
		}

		if (m_LookupPath != null) {
			out.setLookupPath(m_LookupPath.clone(true));
		} else {
			out.setLookupPath(null);
		}

	}

	@Override
	public HostTable_Element clone(boolean isDeep) {
		// The default constructor already gives the copy a fresh Info with a Core whose type is
		// set, before any field is copied.
		HostTable_Element out = new HostTable_Element();
		out.setTableType(getTableType());

		// In deep mode a null child here is skipped rather than copied. For Info this means the
		// copy keeps the fresh Info from its constructor, while copyInto would set it to null; the
		// other children stay null either way.
		if (isDeep) {
			if (m_TableColumns != null) {
				out.setTableColumns(m_TableColumns.clone(true));
			}
		} else {
			// Shallow mode hands over the same child objects, so a change made through either
			// element's child is seen by both.
			out.setTableColumns(m_TableColumns);
		}

		if (isDeep) {
			if (m_Info != null) {
				out.setInfo(m_Info.clone(true));
			}
		} else {
			out.setInfo(m_Info);
		}

		if (isDeep) {
			if (m_InvokedObject != null) {
				out.setInvokedObject(m_InvokedObject.clone(true));
			}
		} else {
			out.setInvokedObject(m_InvokedObject);
		}

		if (isDeep) {
			if (m_RecordFilters != null) {
				out.setRecordFilters(m_RecordFilters.clone(true));
			}
		} else {
			out.setRecordFilters(m_RecordFilters);
		}

		if (isDeep) {
			if (m_TableSort != null) {
				out.setTableSort(m_TableSort.clone(true));
			}
		} else {
			out.setTableSort(m_TableSort);
		}

		if (isDeep) {
			if (m_MasterScreen != null) {
				out.setMasterScreen(m_MasterScreen.clone(true));
			}
		} else {
			out.setMasterScreen(m_MasterScreen);
		}

		if (isDeep) {
			if (m_TableHeader != null) {
				out.setTableHeader(m_TableHeader.clone(true));
			}
		} else {
			out.setTableHeader(m_TableHeader);
		}

		if (isDeep) {
			if (m_LookupPath != null) {
				out.setLookupPath(m_LookupPath.clone(true));
			}
		} else {
			out.setLookupPath(m_LookupPath);
		}

		return out;
	}

	@Override
	public boolean equals(Object obj) {
		boolean reply = false;
		// Any GXICoreElement can match, not only a HostTable_Element, since only core identity is
		// compared.
		if (obj != null && obj instanceof GXICoreElement) {
			Core_Element core = getCoreElement();
			Core_Element other = ((GXICoreElement) obj).getCoreElement();
			// Guids decide only when both sides have a non-empty one. For example, guids "A" and
			// "A" compare equal whatever the ids are, while an empty guid on either side falls
			// back to id and type.
			if ((core.getGuid() != null) && (other.getGuid() != null)
					&& (core.getGuid().length() != 0)
					&& (other.getGuid().length() != 0)) {
				reply = (core.getGuid().equals(other.getGuid()));
			} else {
				// Fallback: equal only when both id and type match, e.g. id 5, type 13 on each
				// side.
				reply = (core.getId() == other.getId())
						&& (core.getType() == other.getType());
			}
		}
		return reply;
	}

	/**
	 * Hashes id and type only, with or without a guid: equals compares them whenever either side
	 * lacks a guid, so an element with a guid can equal one without. Example: id 5, type 13 gives
	 * (5 << 4) | 13 = 80 | 13 = 93.
	 */
	@Override
	public int hashCode() {
		Core_Element core = getCoreElement();
		return (core.getId() << 4 | core.getType());
	}

	@Override
	public GXICoreElement cloneCoreElement(boolean isDeep) {
		// Clones this element itself with the given depth.
		return clone(isDeep);
	}

	@Override
	public Core_Element getCoreElement() {
		// Reads the Core without creating it, so this is null whenever Info is missing, unlike
		// getId and the other add-based accessors.
		return getInfoCore();
	}

	@Override
	public void writeObjectData(GXISerializationHandler serializationHandler)
			throws IOException {
		// The attribute is written before the children, and children go out in the same order as
		// the static getter list; null children are handed to the handler unchanged.
		serializationHandler.writeIntAttribute("TableType", m_TableType);
		serializationHandler.writeChildObject("TableColumns", m_TableColumns);
		serializationHandler.writeChildObject("Info", m_Info);
		serializationHandler.writeChildObject("InvokedObject", m_InvokedObject);
		serializationHandler.writeChildObject("RecordFilters", m_RecordFilters);
		serializationHandler.writeChildObject("TableSort", m_TableSort);
		serializationHandler.writeChildObject("MasterScreen", m_MasterScreen);
		serializationHandler.writeChildObject("TableHeader", m_TableHeader);
		serializationHandler.writeChildObject("LookupPath", m_LookupPath);
	}

	@Override
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
			throws IOException {
		// A missing TableType attribute reads as 0, which is STANDARD. Every field is reassigned,
		// so values set before reading do not survive.
		m_TableType = deserializationHandler
				.readIntAttribute("TableType", 0);
		m_TableColumns = (TableColumns_Element) deserializationHandler
				.readChildObject("TableColumns", TableColumns_Element.class);
		m_Info = (Info_Element) deserializationHandler.readChildObject("Info",
				Info_Element.class);
		m_InvokedObject = (InvokedObject_Element) deserializationHandler
				.readChildObject("InvokedObject", InvokedObject_Element.class);
		m_RecordFilters = (RecordFilters_Element) deserializationHandler
				.readChildObject("RecordFilters", RecordFilters_Element.class);
		m_TableSort = (TableSort_Element) deserializationHandler
				.readChildObject("TableSort", TableSort_Element.class);
		m_MasterScreen = (MasterScreen_Element) deserializationHandler
				.readChildObject("MasterScreen", MasterScreen_Element.class);
		m_TableHeader = (TableHeader_Element) deserializationHandler
				.readChildObject("TableHeader", TableHeader_Element.class);
		m_LookupPath = (LookupPath_Element) deserializationHandler
				.readChildObject("LookupPath", LookupPath_Element.class);
	}

	@Override
	public String toString(int depth) {
		// Builds an indented dump: one tab per depth level before the class line, then one more
		// level for the attribute and for each child.
		StringBuffer stringBuf = new StringBuffer();
		{
			for (int i = 0; i < depth; i++)
				stringBuf.append("\t");
			stringBuf.append("HostTable" + "\n");
			// Raising depth here makes the attribute line and every child's own toString sit one
			// tab deeper than the "HostTable" header line.
			depth++;

			for (int i = 0; i < depth; i++)
				stringBuf.append("\t");
			stringBuf.append("TableType" + " = " + getTableType() + "\n");

			// Absent children produce no output at all, not even an empty line.
			if (getTableColumns() != null) {
				stringBuf.append(getTableColumns().toString(depth));
			}

			if (getInfo() != null) {
				stringBuf.append(getInfo().toString(depth));
			}

			if (getInvokedObject() != null) {
				stringBuf.append(getInvokedObject().toString(depth));
			}

			if (getRecordFilters() != null) {
				stringBuf.append(getRecordFilters().toString(depth));
			}

			if (getTableSort() != null) {
				stringBuf.append(getTableSort().toString(depth));
			}

			if (getMasterScreen() != null) {
				stringBuf.append(getMasterScreen().toString(depth));
			}

			if (getTableHeader() != null) {
				stringBuf.append(getTableHeader().toString(depth));
			}

			if (getLookupPath() != null) {
				stringBuf.append(getLookupPath().toString(depth));
			}

		}
		return stringBuf.toString();
	}

	/**
	 * Only the STANDARD (0) and MASTER (1) constants are defined; setTableType stores any int
	 * without checking it.
	 */
	private int m_TableType = 0;

	public static final int ATT_TableType_STANDARD = 0;
	public static final int ATT_TableType_MASTER = 1;

	/**
	 * Each child element below is optional; null means absent and is how the plain getters report
	 * a missing section.
	 */
	private TableColumns_Element m_TableColumns;

	private Info_Element m_Info;

	private InvokedObject_Element m_InvokedObject;

	private RecordFilters_Element m_RecordFilters;

	private TableSort_Element m_TableSort;

	private MasterScreen_Element m_MasterScreen;

	private TableHeader_Element m_TableHeader;

	private LookupPath_Element m_LookupPath;

	public int getTableType() {
		return m_TableType;
	}

	public void setTableType(int TableType) {
		m_TableType = TableType;
	}

	public void setTableColumns(TableColumns_Element TableColumns) {
		m_TableColumns = TableColumns;
	}

	public TableColumns_Element getTableColumns() {
		return m_TableColumns;
	}

	/**
	 * Lazy-create idiom shared by every add method: it returns the existing child if there is one,
	 * otherwise installs a new empty one, so repeated calls return the same object.
	 */
	public TableColumns_Element addTableColumns() {
		if (getTableColumns() == null) {
			setTableColumns(new TableColumns_Element());
		}
		return m_TableColumns;
	}

	/**
	 * The lookups by name and id delegate to the columns container and report null, or -1 for
	 * indexes, when no container exists.
	 */
	public TableColumn_Element getTableColumnByName(String key) {
		TableColumns_Element TableColumns = getTableColumns();
		return ((TableColumns != null) ? TableColumns
				.getTableColumnByName(key) : null);
	}

	public int getIndexOfTableColumnByName(String key) {
		TableColumns_Element TableColumns = getTableColumns();
		return ((TableColumns != null) ? TableColumns
				.getIndexOfTableColumnByName(key) : -1);
	}

	public void removeTableColumnByName(String key) {
		TableColumns_Element TableColumns = getTableColumns();
		if (TableColumns != null) {
			TableColumns.removeTableColumnByName(key);
		}
	}

	public TableColumn_Element getTableColumnByNameIgnoreCase(String key) {
		TableColumns_Element TableColumns = getTableColumns();
		return ((TableColumns != null) ? TableColumns
				.getTableColumnByNameIgnoreCase(key) : null);
	}

	public int getIndexOfTableColumnByNameIgnoreCase(String key) {
		TableColumns_Element TableColumns = getTableColumns();
		return ((TableColumns != null) ? TableColumns
				.getIndexOfTableColumnByNameIgnoreCase(key) : -1);
	}

	public void removeTableColumnByNameIgnoreCase(String key) {
		TableColumns_Element TableColumns = getTableColumns();
		if (TableColumns != null) {
			TableColumns.removeTableColumnByNameIgnoreCase(key);
		}
	}

	public TableColumn_Element getTableColumnById(int key) {
		TableColumns_Element TableColumns = getTableColumns();
		return ((TableColumns != null) ? TableColumns.getTableColumnById(key)
				: null);
	}

	public int getIndexOfTableColumnById(int key) {
		TableColumns_Element TableColumns = getTableColumns();
		return ((TableColumns != null) ? TableColumns
				.getIndexOfTableColumnById(key) : -1);
	}

	public void removeTableColumnById(int key) {
		TableColumns_Element TableColumns = getTableColumns();
		if (TableColumns != null) {
			TableColumns.removeTableColumnById(key);
		}
	}

	/**
	 * Returns an empty enumeration rather than null when there is no container, so the
	 * column-mapping scans below can iterate without a null check.
	 */
	public Enumeration getTableColumn_List() {
		TableColumns_Element TableColumns = getTableColumns();
		return ((TableColumns != null) ? TableColumns.getTableColumn_List()
				: new Vector().elements());
	}

	public TableColumn_Element getTableColumnAt(int index) {
		TableColumns_Element TableColumns = getTableColumns();
		return ((TableColumns != null) ? TableColumns.getTableColumnAt(index)
				: null);
	}

	public void removeTableColumnAt(int index) {
		TableColumns_Element TableColumns = getTableColumns();
		if (TableColumns != null) {
			TableColumns.removeTableColumnAt(index);
		}
	}

	public void removeAllTableColumn() {
		TableColumns_Element TableColumns = getTableColumns();
		if (TableColumns != null) {
			TableColumns.removeAllTableColumn();
		}
	}

	/**
	 * Writing methods go through addTableColumns, so setting, inserting or adding a column creates
	 * the container if needed.
	 */
	public void setTableColumnAt(int index, TableColumn_Element TableColumn) {
		addTableColumns().setTableColumnAt(index, TableColumn);
	}

	public void insertTableColumnAt(int index, TableColumn_Element TableColumn) {
		addTableColumns().insertTableColumnAt(index, TableColumn);
	}

	public int addTableColumn(TableColumn_Element TableColumn) {
		return addTableColumns().addTableColumn(TableColumn);
	}

	/**
	 * Zero when there is no container, the same as for an empty one.
	 */
	public int getTableColumnCount() {
		TableColumns_Element TableColumns = getTableColumns();
		return ((TableColumns != null) ? TableColumns.getTableColumnCount() : 0);
	}

	public TableColumn_Element getTableColumnByColumnMappingId(int key) {
		int i = getIndexOfTableColumnByColumnMappingId(key);
		if (i >= 0) {
			return getTableColumnAt(i);
		}
		return null;
	}

	/**
	 * Linear scan. The index starts at -1 and is raised before each element is examined, so the
	 * first column gets index 0.
	 */
	public int getIndexOfTableColumnByColumnMappingId(int key) {
		Enumeration elements = getTableColumn_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			TableColumn_Element TableColumn = (TableColumn_Element) elements
					.nextElement();
			// The first match wins. For mapping ids 7, 9, 9 and key 9 the scan returns 1, and a
			// key not present returns -1.
			if (TableColumn.getColumnMappingId() == key) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Only the first column with a matching mapping id is removed; later duplicates stay.
	 */
	public void removeTableColumnByColumnMappingId(int key) {
		int i = getIndexOfTableColumnByColumnMappingId(key);
		if (i >= 0) {
			removeTableColumnAt(i);
		}
	}

	public TableColumn_Element getTableColumnByColumnMappingName(String key) {
		int i = getIndexOfTableColumnByColumnMappingName(key);
		if (i >= 0) {
			return getTableColumnAt(i);
		}
		return null;
	}

	public int getIndexOfTableColumnByColumnMappingName(String key) {
		Enumeration elements = getTableColumn_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			TableColumn_Element TableColumn = (TableColumn_Element) elements
					.nextElement();
			// Case-sensitive match, called on the column's own mapping name.
			if (TableColumn.getColumnMappingName().equals(key)) {
				return i;
			}
		}
		return -1;
	}

	public void removeTableColumnByColumnMappingName(String key) {
		int i = getIndexOfTableColumnByColumnMappingName(key);
		if (i >= 0) {
			removeTableColumnAt(i);
		}
	}

	public TableColumn_Element getTableColumnByColumnMappingNameIgnoreCase(
			String key) {
		int i = getIndexOfTableColumnByColumnMappingNameIgnoreCase(key);
		if (i >= 0) {
			return getTableColumnAt(i);
		}
		return null;
	}

	public int getIndexOfTableColumnByColumnMappingNameIgnoreCase(String key) {
		Enumeration elements = getTableColumn_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			TableColumn_Element TableColumn = (TableColumn_Element) elements
					.nextElement();
			// Same scan as the exact-name version, but "Name" and "NAME" are treated as equal.
			if (TableColumn.getColumnMappingName().equalsIgnoreCase(key)) {
				return i;
			}
		}
		return -1;
	}

	public void removeTableColumnByColumnMappingNameIgnoreCase(String key) {
		int i = getIndexOfTableColumnByColumnMappingNameIgnoreCase(key);
		if (i >= 0) {
			removeTableColumnAt(i);
		}
	}

	public TableColumn_Element getTableColumnByColumnMappingGuid(String key) {
		int i = getIndexOfTableColumnByColumnMappingGuid(key);
		if (i >= 0) {
			return getTableColumnAt(i);
		}
		return null;
	}

	public int getIndexOfTableColumnByColumnMappingGuid(String key) {
		Enumeration elements = getTableColumn_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			TableColumn_Element TableColumn = (TableColumn_Element) elements
					.nextElement();
			// Exact, case-sensitive guid match; the first hit is returned.
			if (TableColumn.getColumnMappingGuid().equals(key)) {
				return i;
			}
		}
		return -1;
	}

	public void removeTableColumnByColumnMappingGuid(String key) {
		int i = getIndexOfTableColumnByColumnMappingGuid(key);
		if (i >= 0) {
			removeTableColumnAt(i);
		}
	}

	public TableColumn_Element getTableColumnByColumnMappingGuidIgnoreCase(
			String key) {
		int i = getIndexOfTableColumnByColumnMappingGuidIgnoreCase(key);
		if (i >= 0) {
			return getTableColumnAt(i);
		}
		return null;
	}

	public int getIndexOfTableColumnByColumnMappingGuidIgnoreCase(String key) {
		Enumeration elements = getTableColumn_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			TableColumn_Element TableColumn = (TableColumn_Element) elements
					.nextElement();
			// Guid comparison that treats letter case as equal; the first match in list order
			// wins.
			if (TableColumn.getColumnMappingGuid().equalsIgnoreCase(key)) {
				return i;
			}
		}
		return -1;
	}

	public void removeTableColumnByColumnMappingGuidIgnoreCase(String key) {
		int i = getIndexOfTableColumnByColumnMappingGuidIgnoreCase(key);
		if (i >= 0) {
			removeTableColumnAt(i);
		}
	}

	@Override
	public void setInfo(Info_Element Info) {
		m_Info = Info;
	}

	@Override
	public Info_Element getInfo() {
		return m_Info;
	}

	/**
	 * Creates Info on first call; the Info-backed accessors below all go through it.
	 */
	public Info_Element addInfo() {
		if (getInfo() == null) {
			setInfo(new Info_Element());
		}
		return m_Info;
	}

	/**
	 * Both setters and getters of these Info fields call addInfo, so even reading a value creates
	 * an empty Info when none exists.
	 */
	@Override
	public void setSubType(int SubType) {
		addInfo().setSubType(SubType);
	}

	@Override
	public int getSubType() {
		return addInfo().getSubType();
	}

	@Override
	public void setDescription(String Description) {
		addInfo().setDescription(Description);
	}

	@Override
	public String getDescription() {
		return addInfo().getDescription();
	}

	@Override
	public void setCreated(String Created) {
		addInfo().setCreated(Created);
	}

	@Override
	public String getCreated() {
		return addInfo().getCreated();
	}

	@Override
	public void setLastUpdated(String LastUpdated) {
		addInfo().setLastUpdated(LastUpdated);
	}

	@Override
	public String getLastUpdated() {
		return addInfo().getLastUpdated();
	}

	@Override
	public void setCreatingUser(String CreatingUser) {
		addInfo().setCreatingUser(CreatingUser);
	}

	@Override
	public String getCreatingUser() {
		return addInfo().getCreatingUser();
	}

	@Override
	public void setModifyingUser(String ModifyingUser) {
		addInfo().setModifyingUser(ModifyingUser);
	}

	@Override
	public String getModifyingUser() {
		return addInfo().getModifyingUser();
	}

	public void setVersion(long Version) {
		addInfo().setVersion(Version);
	}

	@Override
	public long getVersion() {
		return addInfo().getVersion();
	}

	/**
	 * The identity accessors go through addInfoCore, which creates Info and its Core if missing,
	 * so reading getId on a bare element leaves both in place.
	 */
	@Override
	public void setId(int Id) {
		addInfoCore().setId(Id);
	}

	@Override
	public int getId() {
		return addInfoCore().getId();
	}

	@Override
	public void setName(String Name) {
		addInfoCore().setName(Name);
	}

	@Override
	public String getName() {
		return addInfoCore().getName();
	}

	@Override
	public void setType(int Type) {
		addInfoCore().setType(Type);
	}

	@Override
	public int getType() {
		return addInfoCore().getType();
	}

	@Override
	public void setParentIndex(int ParentIndex) {
		addInfoCore().setParentIndex(ParentIndex);
	}

	@Override
	public int getParentIndex() {
		return addInfoCore().getParentIndex();
	}

	@Override
	public void setGuid(String Guid) {
		addInfoCore().setGuid(Guid);
	}

	@Override
	public String getGuid() {
		return addInfoCore().getGuid();
	}

	@Override
	public void setParentGuid(String ParentGuid) {
		addInfoCore().setParentGuid(ParentGuid);
	}

	@Override
	public String getParentGuid() {
		return addInfoCore().getParentGuid();
	}

	public void setVisibility(int Visibility) {
		addInfoCore().setVisibility(Visibility);
	}

	@Override
	public int getVisibility() {
		return addInfoCore().getVisibility();
	}

	@Override
	public void setInfoCore(Core_Element Core) {
		addInfo().setCore(Core);
	}

	@Override
	public Core_Element getInfoCore() {
		Info_Element Info = getInfo();
		return ((Info != null) ? Info.getCore() : null);
	}

	/**
	 * Creates Info and then its Core as needed, and returns the Core.
	 */
	public Core_Element addInfoCore() {
		return addInfo().addCore();
	}

	public void setInvokedObject(InvokedObject_Element InvokedObject) {
		m_InvokedObject = InvokedObject;
	}

	public InvokedObject_Element getInvokedObject() {
		return m_InvokedObject;
	}

	/**
	 * Lazily creates the invoked-object reference; the accessors below rely on it.
	 */
	public InvokedObject_Element addInvokedObject() {
		if (getInvokedObject() == null) {
			setInvokedObject(new InvokedObject_Element());
		}
		return m_InvokedObject;
	}

	/**
	 * Each invoked-object accessor, getter or setter, goes through addInvokedObjectCore and so
	 * creates the invoked object and its Core on first use.
	 */
	public void setInvokedObjectId(int Id) {
		addInvokedObjectCore().setId(Id);
	}

	public int getInvokedObjectId() {
		return addInvokedObjectCore().getId();
	}

	public void setInvokedObjectName(String Name) {
		addInvokedObjectCore().setName(Name);
	}

	public String getInvokedObjectName() {
		return addInvokedObjectCore().getName();
	}

	public void setInvokedObjectType(int Type) {
		addInvokedObjectCore().setType(Type);
	}

	public int getInvokedObjectType() {
		return addInvokedObjectCore().getType();
	}

	public void setInvokedObjectParentIndex(int ParentIndex) {
		addInvokedObjectCore().setParentIndex(ParentIndex);
	}

	public int getInvokedObjectParentIndex() {
		return addInvokedObjectCore().getParentIndex();
	}

	public void setInvokedObjectGuid(String Guid) {
		addInvokedObjectCore().setGuid(Guid);
	}

	public String getInvokedObjectGuid() {
		return addInvokedObjectCore().getGuid();
	}

	public void setInvokedObjectParentGuid(String ParentGuid) {
		addInvokedObjectCore().setParentGuid(ParentGuid);
	}

	public String getInvokedObjectParentGuid() {
		return addInvokedObjectCore().getParentGuid();
	}

	public void setInvokedObjectVisibility(int Visibility) {
		addInvokedObjectCore().setVisibility(Visibility);
	}

	public int getInvokedObjectVisibility() {
		return addInvokedObjectCore().getVisibility();
	}

	public void setInvokedObjectCore(Core_Element Core) {
		addInvokedObject().setCore(Core);
	}

	/**
	 * Non-creating read: null if either the invoked object is missing or its Core is not set.
	 */
	public Core_Element getInvokedObjectCore() {
		InvokedObject_Element InvokedObject = getInvokedObject();
		return ((InvokedObject != null) ? InvokedObject.getCore() : null);
	}

	public Core_Element addInvokedObjectCore() {
		return addInvokedObject().addCore();
	}

	public void setRecordFilters(RecordFilters_Element RecordFilters) {
		m_RecordFilters = RecordFilters;
	}

	public RecordFilters_Element getRecordFilters() {
		return m_RecordFilters;
	}

	/**
	 * Lazily creates the record filter container, which the writing methods below use.
	 */
	public RecordFilters_Element addRecordFilters() {
		if (getRecordFilters() == null) {
			setRecordFilters(new RecordFilters_Element());
		}
		return m_RecordFilters;
	}

	/**
	 * Filter lookups delegate to the container and report null or -1 when it is absent.
	 */
	public RecordFilter_Element getRecordFilterByName(String key) {
		RecordFilters_Element RecordFilters = getRecordFilters();
		return ((RecordFilters != null) ? RecordFilters
				.getRecordFilterByName(key) : null);
	}

	public int getIndexOfRecordFilterByName(String key) {
		RecordFilters_Element RecordFilters = getRecordFilters();
		return ((RecordFilters != null) ? RecordFilters
				.getIndexOfRecordFilterByName(key) : -1);
	}

	public void removeRecordFilterByName(String key) {
		RecordFilters_Element RecordFilters = getRecordFilters();
		if (RecordFilters != null) {
			RecordFilters.removeRecordFilterByName(key);
		}
	}

	public RecordFilter_Element getRecordFilterByNameIgnoreCase(String key) {
		RecordFilters_Element RecordFilters = getRecordFilters();
		return ((RecordFilters != null) ? RecordFilters
				.getRecordFilterByNameIgnoreCase(key) : null);
	}

	public int getIndexOfRecordFilterByNameIgnoreCase(String key) {
		RecordFilters_Element RecordFilters = getRecordFilters();
		return ((RecordFilters != null) ? RecordFilters
				.getIndexOfRecordFilterByNameIgnoreCase(key) : -1);
	}

	public void removeRecordFilterByNameIgnoreCase(String key) {
		RecordFilters_Element RecordFilters = getRecordFilters();
		if (RecordFilters != null) {
			RecordFilters.removeRecordFilterByNameIgnoreCase(key);
		}
	}

	/**
	 * Yields an empty enumeration when there is no filter container.
	 */
	public Enumeration getRecordFilter_List() {
		RecordFilters_Element RecordFilters = getRecordFilters();
		return ((RecordFilters != null) ? RecordFilters.getRecordFilter_List()
				: new Vector().elements());
	}

	public RecordFilter_Element getRecordFilterAt(int index) {
		RecordFilters_Element RecordFilters = getRecordFilters();
		return ((RecordFilters != null) ? RecordFilters.getRecordFilterAt(index)
				: null);
	}

	public void removeRecordFilterAt(int index) {
		RecordFilters_Element RecordFilters = getRecordFilters();
		if (RecordFilters != null) {
			RecordFilters.removeRecordFilterAt(index);
		}
	}

	public void removeAllRecordFilter() {
		RecordFilters_Element RecordFilters = getRecordFilters();
		if (RecordFilters != null) {
			RecordFilters.removeAllRecordFilter();
		}
	}

	/**
	 * These three writers create the container first, so they work on an element that has no
	 * filters yet.
	 */
	public void setRecordFilterAt(int index, RecordFilter_Element RecordFilter) {
		addRecordFilters().setRecordFilterAt(index, RecordFilter);
	}

	public void insertRecordFilterAt(int index,
			RecordFilter_Element RecordFilter) {
		addRecordFilters().insertRecordFilterAt(index, RecordFilter);
	}

	public int addRecordFilter(RecordFilter_Element RecordFilter) {
		return addRecordFilters().addRecordFilter(RecordFilter);
	}

	/**
	 * Zero both when the container is missing and when it is empty.
	 */
	public int getRecordFilterCount() {
		RecordFilters_Element RecordFilters = getRecordFilters();
		return ((RecordFilters != null) ? RecordFilters.getRecordFilterCount()
				: 0);
	}

	public void setTableSort(TableSort_Element TableSort) {
		m_TableSort = TableSort;
	}

	public TableSort_Element getTableSort() {
		return m_TableSort;
	}

	/**
	 * Lazily creates the sort container used by the sort-rule writers.
	 */
	public TableSort_Element addTableSort() {
		if (getTableSort() == null) {
			setTableSort(new TableSort_Element());
		}
		return m_TableSort;
	}

	/**
	 * Sort rules are keyed by column id. The lookup returns null, or -1 for the index form, when
	 * there is no sort container.
	 */
	public SortRule_Element getSortRuleByColumnId(int key) {
		TableSort_Element TableSort = getTableSort();
		return ((TableSort != null) ? TableSort.getSortRuleByColumnId(key)
				: null);
	}

	public int getIndexOfSortRuleByColumnId(int key) {
		TableSort_Element TableSort = getTableSort();
		return ((TableSort != null) ? TableSort.getIndexOfSortRuleByColumnId(key)
				: -1);
	}

	public void removeSortRuleByColumnId(int key) {
		TableSort_Element TableSort = getTableSort();
		if (TableSort != null) {
			TableSort.removeSortRuleByColumnId(key);
		}
	}

	/**
	 * Empty enumeration when no sort is defined.
	 */
	public Enumeration getSortRule_List() {
		TableSort_Element TableSort = getTableSort();
		return ((TableSort != null) ? TableSort.getSortRule_List()
				: new Vector().elements());
	}

	public SortRule_Element getSortRuleAt(int index) {
		TableSort_Element TableSort = getTableSort();
		return ((TableSort != null) ? TableSort.getSortRuleAt(index) : null);
	}

	public void removeSortRuleAt(int index) {
		TableSort_Element TableSort = getTableSort();
		if (TableSort != null) {
			TableSort.removeSortRuleAt(index);
		}
	}

	public void removeAllSortRule() {
		TableSort_Element TableSort = getTableSort();
		if (TableSort != null) {
			TableSort.removeAllSortRule();
		}
	}

	/**
	 * Setting, inserting or adding a sort rule creates the sort container on demand.
	 */
	public void setSortRuleAt(int index, SortRule_Element SortRule) {
		addTableSort().setSortRuleAt(index, SortRule);
	}

	public void insertSortRuleAt(int index, SortRule_Element SortRule) {
		addTableSort().insertSortRuleAt(index, SortRule);
	}

	public int addSortRule(SortRule_Element SortRule) {
		return addTableSort().addSortRule(SortRule);
	}

	/**
	 * Zero when no sort container exists.
	 */
	public int getSortRuleCount() {
		TableSort_Element TableSort = getTableSort();
		return ((TableSort != null) ? TableSort.getSortRuleCount() : 0);
	}

	public void setMasterScreen(MasterScreen_Element MasterScreen) {
		m_MasterScreen = MasterScreen;
	}

	public MasterScreen_Element getMasterScreen() {
		return m_MasterScreen;
	}

	/**
	 * Lazily creates the master-screen reference.
	 */
	public MasterScreen_Element addMasterScreen() {
		if (getMasterScreen() == null) {
			setMasterScreen(new MasterScreen_Element());
		}
		return m_MasterScreen;
	}

	/**
	 * All master-screen accessors, reads included, create the master screen and its Core through
	 * addMasterScreenCore.
	 */
	public void setMasterScreenId(int Id) {
		addMasterScreenCore().setId(Id);
	}

	public int getMasterScreenId() {
		return addMasterScreenCore().getId();
	}

	public void setMasterScreenName(String Name) {
		addMasterScreenCore().setName(Name);
	}

	public String getMasterScreenName() {
		return addMasterScreenCore().getName();
	}

	public void setMasterScreenType(int Type) {
		addMasterScreenCore().setType(Type);
	}

	public int getMasterScreenType() {
		return addMasterScreenCore().getType();
	}

	public void setMasterScreenParentIndex(int ParentIndex) {
		addMasterScreenCore().setParentIndex(ParentIndex);
	}

	public int getMasterScreenParentIndex() {
		return addMasterScreenCore().getParentIndex();
	}

	public void setMasterScreenGuid(String Guid) {
		addMasterScreenCore().setGuid(Guid);
	}

	public String getMasterScreenGuid() {
		return addMasterScreenCore().getGuid();
	}

	public void setMasterScreenParentGuid(String ParentGuid) {
		addMasterScreenCore().setParentGuid(ParentGuid);
	}

	public String getMasterScreenParentGuid() {
		return addMasterScreenCore().getParentGuid();
	}

	public void setMasterScreenVisibility(int Visibility) {
		addMasterScreenCore().setVisibility(Visibility);
	}

	public int getMasterScreenVisibility() {
		return addMasterScreenCore().getVisibility();
	}

	public void setMasterScreenCore(Core_Element Core) {
		addMasterScreen().setCore(Core);
	}

	/**
	 * Non-creating read of the master screen's Core; null if it is absent.
	 */
	public Core_Element getMasterScreenCore() {
		MasterScreen_Element MasterScreen = getMasterScreen();
		return ((MasterScreen != null) ? MasterScreen.getCore() : null);
	}

	public Core_Element addMasterScreenCore() {
		return addMasterScreen().addCore();
	}

	public void setTableHeader(TableHeader_Element TableHeader) {
		m_TableHeader = TableHeader;
	}

	public TableHeader_Element getTableHeader() {
		return m_TableHeader;
	}

	/**
	 * Lazily creates the header, which the corner accessors below rely on.
	 */
	public TableHeader_Element addTableHeader() {
		if (getTableHeader() == null) {
			setTableHeader(new TableHeader_Element());
		}
		return m_TableHeader;
	}

	/**
	 * The upper-left row and column accessors create both the header and its UpperLeft corner when
	 * missing, even when they only read.
	 */
	public void setTableHeaderUpperLeftRow(int Row) {
		addTableHeaderUpperLeft().setRow(Row);
	}

	public int getTableHeaderUpperLeftRow() {
		return addTableHeaderUpperLeft().getRow();
	}

	public void setTableHeaderUpperLeftColumn(int Column) {
		addTableHeaderUpperLeft().setColumn(Column);
	}

	public int getTableHeaderUpperLeftColumn() {
		return addTableHeaderUpperLeft().getColumn();
	}

	public void setTableHeaderUpperLeft(UpperLeft_Element UpperLeft) {
		addTableHeader().setUpperLeft(UpperLeft);
	}

	/**
	 * Reads the corner without creating it; null when there is no header.
	 */
	public UpperLeft_Element getTableHeaderUpperLeft() {
		TableHeader_Element TableHeader = getTableHeader();
		return ((TableHeader != null) ? TableHeader.getUpperLeft() : null);
	}

	public UpperLeft_Element addTableHeaderUpperLeft() {
		return addTableHeader().addUpperLeft();
	}

	/**
	 * The lower-right accessors create the header and its LowerRight corner on demand, in the same
	 * way as the upper-left ones.
	 */
	public void setTableHeaderLowerRightRow(int Row) {
		addTableHeaderLowerRight().setRow(Row);
	}

	public int getTableHeaderLowerRightRow() {
		return addTableHeaderLowerRight().getRow();
	}

	public void setTableHeaderLowerRightColumn(int Column) {
		addTableHeaderLowerRight().setColumn(Column);
	}

	public int getTableHeaderLowerRightColumn() {
		return addTableHeaderLowerRight().getColumn();
	}

	public void setTableHeaderLowerRight(LowerRight_Element LowerRight) {
		addTableHeader().setLowerRight(LowerRight);
	}

	/**
	 * Non-creating read; null if no header exists.
	 */
	public LowerRight_Element getTableHeaderLowerRight() {
		TableHeader_Element TableHeader = getTableHeader();
		return ((TableHeader != null) ? TableHeader.getLowerRight() : null);
	}

	public LowerRight_Element addTableHeaderLowerRight() {
		return addTableHeader().addLowerRight();
	}

	public void setLookupPath(LookupPath_Element LookupPath) {
		m_LookupPath = LookupPath;
	}

	public LookupPath_Element getLookupPath() {
		return m_LookupPath;
	}

	/**
	 * Lazily creates the lookup-path reference.
	 */
	public LookupPath_Element addLookupPath() {
		if (getLookupPath() == null) {
			setLookupPath(new LookupPath_Element());
		}
		return m_LookupPath;
	}

	/**
	 * Each lookup-path accessor creates the lookup path and its Core through addLookupPathCore.
	 */
	public void setLookupPathId(int Id) {
		addLookupPathCore().setId(Id);
	}

	public int getLookupPathId() {
		return addLookupPathCore().getId();
	}

	public void setLookupPathName(String Name) {
		addLookupPathCore().setName(Name);
	}

	public String getLookupPathName() {
		return addLookupPathCore().getName();
	}

	public void setLookupPathType(int Type) {
		addLookupPathCore().setType(Type);
	}

	public int getLookupPathType() {
		return addLookupPathCore().getType();
	}

	public void setLookupPathParentIndex(int ParentIndex) {
		addLookupPathCore().setParentIndex(ParentIndex);
	}

	public int getLookupPathParentIndex() {
		return addLookupPathCore().getParentIndex();
	}

	public void setLookupPathGuid(String Guid) {
		addLookupPathCore().setGuid(Guid);
	}

	public String getLookupPathGuid() {
		return addLookupPathCore().getGuid();
	}

	public void setLookupPathParentGuid(String ParentGuid) {
		addLookupPathCore().setParentGuid(ParentGuid);
	}

	public String getLookupPathParentGuid() {
		return addLookupPathCore().getParentGuid();
	}

	public void setLookupPathVisibility(int Visibility) {
		addLookupPathCore().setVisibility(Visibility);
	}

	public int getLookupPathVisibility() {
		return addLookupPathCore().getVisibility();
	}

	public void setLookupPathCore(Core_Element Core) {
		addLookupPath().setCore(Core);
	}

	/**
	 * Non-creating read; null if there is no lookup path or it has no Core.
	 */
	public Core_Element getLookupPathCore() {
		LookupPath_Element LookupPath = getLookupPath();
		return ((LookupPath != null) ? LookupPath.getCore() : null);
	}

	public Core_Element addLookupPathCore() {
		return addLookupPath().addCore();
	}

	@Override
	public String ___get_XmlElementName() {
		return m__classname;
	}

	@Override
	public Enumeration ___getContentGetMethods() {
		// Gives a new enumeration on each call over the shared static list, in registration order.
		return m_contentGetMethods.elements();

	}

	@Override
	public GXIEntity getCachedEntity() {
		// Null if no entity was ever cached. After a clear, or once the garbage collector has
		// dropped the referent, the reference's get also yields null.
		if(m_cachedEntity != null){
			return m_cachedEntity.get();
		}
		return null;
	}

	@Override
	public void setCachedEntity(GXIEntity entity) {
		// Wraps the entity softly, so caching does not keep it alive on its own.
		m_cachedEntity = new SoftReference<GXIEntity>(entity);
	}

	@Override
	public void clearCachedEntity(){
		// Installs an empty soft reference rather than nulling the field, so getCachedEntity still
		// returns null through the get path.
		m_cachedEntity = new SoftReference<GXIEntity>(null);
	}

}
