package com.norsaro.applinx.common.designtime.model.entity.connectioninfo;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;

import java.util.Collections;
import java.util.List;

/**
 * Represents a column that is a property of the application.
 *
 */
public class GXApplicationConnectionInfoColumn extends GXAbstractConnectionInfoColumn {
	
	/**
	 * identification
	 */
    private static final long serialVersionUID = 1L;
	
	/**
	 * column type description
	 */
	private static final String TYPE = "Application Parameter";
	/**
	 * The Attribute type, one of  {@link GXApplicationConnectionInfoAttributeTypes}.
	 */
	private GXApplicationConnectionInfoAttributeTypes m_attributeType;
	/**
	 * This enum defines the possible attribute types.
	 * 
	 *
	 */
	public static enum GXApplicationConnectionInfoAttributeTypes {
		DEVICE_NAME("DeviceName"),
		HLL_API_NAME("HLLAPIName"),
		HOST_PASSWORD("HostPassword", "Host password"),
		HOST_USERNAME("HostUsername", "Host user name"),
		HOST_ADDRESS("HostAddress"),
		HOST_PORT("HostPort"),
		HOST_REPLAY_FILE("HostReplayFile"),
		HOST_TRACE_FILE("HostTraceFile"),
		LANGUAGE("Language");
		/**
		 * identification
		 */
	    private static final long serialVersionUID = 1L;
		
		/**
		 * old name 
		 */
		private String m_oldName;
		/**
		 * displayed name
		 */
		private String m_displayValue;
		
		/**
		 * constructor
		 * 
		 * @param displayValue attribute name to be displayed
		 * @param oldName old name
		 */
		private GXApplicationConnectionInfoAttributeTypes(String displayValue, String oldName) {
			m_displayValue = displayValue;
			m_oldName = oldName;
		}
		
		private GXApplicationConnectionInfoAttributeTypes(String displayValue) {
			m_displayValue = displayValue;
			m_oldName = "";
		}
		/**
		 * name handle
		 * 
		 * @return old name
		 */
		public String getOldName() {
			return m_oldName;
		}
		@Override
		public String toString() {
			return m_displayValue;
		}
		/**
		 * retrieve attribute type by name
		 * 
		 * @param name type name
		 * @return attribute type. {@code null} if not found
		 */
		public static GXApplicationConnectionInfoAttributeTypes getAttributeTypeByName(String name) {
			for (GXApplicationConnectionInfoAttributeTypes i : GXApplicationConnectionInfoAttributeTypes.values()) {
				if (i.toString().equalsIgnoreCase(name) || i.getOldName().equalsIgnoreCase(name)) {
					return i;
				}
			}
			return null;
		}
	}

	/**
	 * constructor - pass parameter to super
	 * 
	 * @param colNum column number
	 */
	public GXApplicationConnectionInfoColumn(int colNum) {
		super(colNum);
	}
	
	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getName() {
		return m_attributeType.toString();
	}
	/**
	 * attribute type get method
	 * 
	 * @return attribute type of this column
	 */
	public GXApplicationConnectionInfoAttributeTypes getAttributeType() {
		return m_attributeType;
	}
	/**
	 * attribute type setting method
	 * 
	 * @param attributeType the attribute type to set
	 */
	public void setAttributeType(GXApplicationConnectionInfoAttributeTypes attributeType) {
		this.m_attributeType = attributeType;
	}
	/**
	 * return an empty list. Since this type does not point to anything, need to do nothing.
	 */
	public List<? extends GXIReference> getReferred() {
		return Collections.emptyList();
	}

}
