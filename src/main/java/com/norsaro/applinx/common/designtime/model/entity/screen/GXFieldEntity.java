/*
 * Holds the design-time definition of a screen field: its data type, an example value, an input
 * mask and a length. These default to alphanumeric, empty strings and zero. It can build a
 * slash-separated path from the field's folder, a given screen and its own name, and it refers to
 * no other entities.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class GXFieldEntity extends GXAbstractEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum GXDataType {
		DATA_TYPE_ALPHANUMERIC("Alphanumeric"), DATA_TYPE_NUMERIC("Numeric");
		private static final long serialVersionUID = 1L;
		/**
		 * Text returned by toString, for example "Numeric" for DATA_TYPE_NUMERIC.
		 */
		private final String m_displayValue;

		GXDataType(String displayValue) {
			m_displayValue = displayValue;
		}

		@Override
		public String toString() {
			return m_displayValue;
		}
	}

	private GXDataType m_dataType = GXDataType.DATA_TYPE_ALPHANUMERIC;
	private String m_exampleValue = "";
	private String m_inputMask = "";
	private int m_length = 0;

	public GXDataType getDataType() {
		return m_dataType;
	}

	public void setDataType(GXDataType dataType) {
		m_dataType = dataType;
	}

	public String getExampleValue() {
		return m_exampleValue;
	}

	public void setExampleValue(String exampleValue) {
		m_exampleValue = exampleValue;
	}

	public String getInputMask() {
		return m_inputMask;
	}

	public void setInputMask(String inputMask) {
		m_inputMask = inputMask;
	}

	public int getLength() {
		return m_length;
	}

	public void setLength(int length) {
		m_length = length;
	}
	
	/**
	 * Reads the folder and name from the descriptor, so a descriptor with a folder must be set.
	 * With folder "Main", screen "Login" and name "User", the result is "Main/Login/User"; a null
	 * screen leaves the middle empty, giving "Main//User".
	 */
	public String getFieldFullPath(GXIEntityDescriptor screen) {
		String folder = this.getDescriptor().getFolder().getFullName();
		String name = this.getDescriptor().getName();
		String screenName = "";
		if (screen != null) {
			screenName = screen.getName();
		}
		return folder+"/"+screenName+"/"+name;
	}

	@Override
	public List<? extends GXIReference> getReferred() {
		// Returns the immutable shared empty list, so callers cannot add to it.
		return Collections.emptyList();
	}

}
