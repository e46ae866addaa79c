package com.norsaro.applinx.common.designtime.model.entity.connectioninfo;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;

import java.util.Collections;
import java.util.List;

/**
 * represent column is not supposed to be deleted. It represents the ID and Repeat columns.
 * These columns should always be first and after it should be others.
 * 
 *
 */
public class GXPredefinedConnectionInfoColumn extends GXAbstractConnectionInfoColumn {

	/**
	 * identification
	 */
    private static final long serialVersionUID = 1L;
    /**
	 * column type description
	 */
	private static final String TYPE = "Predefined";
	/**
	 * The GXPredefinedConnectionInfoColumnTypes type determines the type of the GXPredefinedConnectionInfoColumn.
	 * 
	 *
	 */
	public static enum GXPredefinedConnectionInfoColumnTypes {
		ID("ID"),
		REPEAT("Repeat");
        private String m_displayValue;
        private GXPredefinedConnectionInfoColumnTypes(String displayValue) {
            m_displayValue = displayValue;
        }
		/**
		 * identification
		 */
		private static final long serialVersionUID = 1L;
		@Override
		public String toString() {
			return m_displayValue;
		}

	}

	/**
	 * The column type, one of {@link GXPredefinedConnectionInfoColumnTypes}.
	 */
	private GXPredefinedConnectionInfoColumnTypes m_columnType;


	/**
	 * constructor - pass parameter to super
	 * 
	 * @param type ID or Repeat.
	 * @param columnId the column id
	 */
	public GXPredefinedConnectionInfoColumn(GXPredefinedConnectionInfoColumnTypes type, int columnId) {
		super(columnId);
		m_columnType = type;
	}			

	@Override	
	public String getType() {
		return TYPE;
	}

	@Override
	public String getName() {
		return m_columnType.toString();
	}

	public List<? extends GXIReference> getReferred() {
		return Collections.emptyList();
	}	
}
