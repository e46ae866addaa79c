package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.flow.GXDefaultCategoryFilter;
import com.norsaro.util.flow.GXICategoryFilter;
import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.operations.GXAbstractSelectWebOperation;
import com.zallador.applinx.web.api.operations.GXSelectCheckboxWebOperation;
import com.zallador.applinx.web.api.operations.GXSelectComboboxWebOperation;
import com.zallador.applinx.web.api.operations.GXSelectRadioWebOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each constant pairs a display description with a GUI schema type name, and both static lookups
 * match on these exactly, so the strings must stay unique across constants.
 */
public enum GXWebElementSelectActionType {

	/**
	 * CheckBox select action.
	 */
	CHECKBOX("Check Box", "GXWebElementCheckBoxTypeSchema") { //$NON-NLS-1$

		@Override
		public GXWebElementSelectActionType getNext() {
			// Returns the constant at the next ordinal, which ties this to declaration order:
			// reordering the constants changes the cycle CHECKBOX to COMBOBOX to RADIO.
			return values()[ordinal() + 1];
		}

		@Override
		public GXAbstractSelectWebOperation getWebOperation(GXXpath xpath, String elementName, GXSelectionValueType selectionValueType, Object value) {
			// The value is parsed through toString, so only a text equal to "true" ignoring case
			// checks the box; any other text clears it, and a null value throws. The selection
			// value type argument is ignored.
			return new GXSelectCheckboxWebOperation(xpath, elementName, Boolean.valueOf(value.toString()));
		}

		@Override
		public GXICategoryFilter getCategoryFilter() {
			return GXWebCheckBoxBooleanExpressionFilter.getInstance();
		}

		@Override
		public List<GXSelectionValueType> getAvailableValueTypes() {
			// Checkboxes take no value type, so getNextSelectionValueType returns null for this
			// constant.
			return Collections.emptyList();
		}

		@Override
		public GXSelectionValueType getDefaultValueType() {
			return GXSelectionValueType.BY_NAME;
		}

	},

	/**
	 * Combo Box select action.
	 */
	COMBOBOX("Drop-Down List", "GXWebElementComboBoxTypeSchema") { //$NON-NLS-1$

		@Override
		public GXWebElementSelectActionType getNext() {
			// Same ordinal step as CHECKBOX; it relies on RADIO being declared right after
			// COMBOBOX.
			return values()[ordinal() + 1];
		}

		@Override
		public GXAbstractSelectWebOperation getWebOperation(GXXpath xpath, String elementName, GXSelectionValueType selectionValueType, Object value) {
			return new GXSelectComboboxWebOperation(xpath, elementName, selectionValueType, value);
		}
		
		@Override
		public GXICategoryFilter getCategoryFilter() {
			return GXDefaultCategoryFilter.getInstance();
		}

		@Override
		public List<GXSelectionValueType> getAvailableValueTypes() {
			// A new list is built on each call, so callers may change it. Its order fixes the
			// cycle used by getNextSelectionValueType: index, name, value, then back to index.
			ArrayList<GXSelectionValueType> list = new ArrayList<GXSelectionValueType>();
			list.add(GXSelectionValueType.BY_INDEX);
			list.add(GXSelectionValueType.BY_NAME);
			list.add(GXSelectionValueType.BY_VALUE);
			return list;
		}

		@Override
		public GXSelectionValueType getDefaultValueType() {
			return GXSelectionValueType.BY_NAME;
		}

	},

	/**
	 * Radio Button select action.
	 */
	RADIO("Radio Button", "GXWebElementInputRadioeSchema") { //$NON-NLS-1$ //$NON-NLS-2$

		@Override
		public GXWebElementSelectActionType getNext() {
			// RADIO is the last constant, so it wraps to CHECKBOX explicitly; the ordinal step
			// would go past the end of values().
			return CHECKBOX;
		}

		@Override
		public GXAbstractSelectWebOperation getWebOperation(GXXpath xpath, String elementName, GXSelectionValueType selectionValueType, Object value) {
			return new GXSelectRadioWebOperation(xpath, elementName, selectionValueType, value);
		}

		@Override
		public GXICategoryFilter getCategoryFilter() {
			return GXDefaultCategoryFilter.getInstance();
		}

		@Override
		public List<GXSelectionValueType> getAvailableValueTypes() {
			// Cycle order for radios is value, then index; a current type of BY_NAME is not in
			// this list.
			ArrayList<GXSelectionValueType> list = new ArrayList<GXSelectionValueType>();
			list.add(GXSelectionValueType.BY_VALUE);
			list.add(GXSelectionValueType.BY_INDEX);
			return list;
		}

		@Override
		public GXSelectionValueType getDefaultValueType() {
			return GXSelectionValueType.BY_VALUE;
		}

	};

	private final String m_description;
	private final String m_guiType;

	/**
	 * Constructor.
	 * @param description description
	 * @param guiType gui type
	 */
	GXWebElementSelectActionType(final String description, final String guiType) {
		m_description = description;
		m_guiType = guiType;
	}

	/**
	 * Retrieve the next select action type.
	 * @return the next
	 */
	public abstract GXWebElementSelectActionType getNext();

	/**
	 * Retrieve the select web operation.
	 * @param xpath the xpath
	 * @param elementName the element's name
	 * @param selectionValueType the selection value type
	 * @param value the value
	 * @return get web operation
	 */
	public abstract GXAbstractSelectWebOperation getWebOperation(GXXpath xpath, String elementName, GXSelectionValueType selectionValueType, Object value);

	/**
	 * Retrieve the category filter. 
	 * @return category filter
	 */
	public abstract GXICategoryFilter getCategoryFilter();	
	
	/**
	 * Retrieve the selection value types available for this select action type.
	 * @return the available value types, empty if none.
	 */
	public abstract List<GXSelectionValueType> getAvailableValueTypes();
	
	/**
	 * Retrieve the default selection value type.
	 * @return default value type.
	 */
	public abstract GXSelectionValueType getDefaultValueType();
	

	/**
	 * Return the next selection value type according to the available types. 
	 * @param currentSelectionValueType the current selection value type
	 * @return the next selection value type
	 */
	public GXSelectionValueType getNextSelectionValueType(GXSelectionValueType currentSelectionValueType) {
		List<GXSelectionValueType> availableValueTypes = getAvailableValueTypes();
		if (availableValueTypes.isEmpty()) {
			return null;
		}
		// current value type is at the index.
		int index = availableValueTypes.indexOf(currentSelectionValueType);
		// If the current type is not in the list, indexOf gives -1 and the increment yields 0, so
		// an unknown or null current type restarts at the first entry. With a one-entry list the
		// last index is 0, so the same type comes back.
		if (index == getLastIndex(availableValueTypes)) {
			// value type was at the end, next value type is at zero
			index = 0;
		}
		else {
			// next selection value type
			index++;
		}
		
		return availableValueTypes.get(index);
	}

	
	private static int getLastIndex(List<GXSelectionValueType> availableValueTypes) {
		return availableValueTypes.size() - 1;
	}


	/**
	 * @param type type
	 * @return select action type
	 */
	public static GXWebElementSelectActionType getSelectActionType(final String type) {
		for (GXWebElementSelectActionType value : GXWebElementSelectActionType.values()) {
			// Exact, case-sensitive match on the description; null if none matches. A null type
			// matches nothing and also yields null.
			if (value.getDescription().equals(type)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * @param type gui type
	 * @return select action type.
	 */
	public static GXWebElementSelectActionType getSelectActionByGUIType(final String type) {
		for (GXWebElementSelectActionType value : GXWebElementSelectActionType.values()) {
			// Exact match on the GUI schema type name; returns null if none matches.
			if (value.getGuiType().equals(type)) {
				return value;
			}
		}
		return null;
	}
	
	/**
	 * @return the description
	 */
	public String getDescription() {
		return m_description;
	}

	/**
	 * @return the guiType
	 */
	public String getGuiType() {
		return m_guiType;
	}

}
