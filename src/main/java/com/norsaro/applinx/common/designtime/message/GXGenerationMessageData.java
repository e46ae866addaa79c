/*
 * Groups the enums that a generation request uses to choose which fields, which protected side and
 * which screen region to generate; the outer class holds no state of its own.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

/**
 * Container class for components of generation settings.
 */
public class GXGenerationMessageData implements Serializable {
	private static final long serialVersionUID = 1L;

	public static enum GXScreenFieldsType {
		ALL_FIELDS,
		SPECIFIC_FIELDS;
		private static final long serialVersionUID = 1L;
	}
	
	public static enum GXProtectedType {
		LEFT("Left"),
		RIGHT("Right");
		private static final long serialVersionUID = 1L;
		
		private String m_name;
		private GXProtectedType(String name) {
			m_name = name;
		}
		
		@Override
		public String toString() {
			return m_name;
		}
		
		/**
		 * This matches the display name from toString, not the constant name, and ignores case:
		 * "left" or "LEFT" yields LEFT. Null or any other text throws IllegalStateException rather
		 * than returning null.
		 */
		public static GXProtectedType getTypeByName(String name) throws IllegalStateException {
			for (GXProtectedType i : values()) {
				if (i.toString().equalsIgnoreCase(name)) {
					return i;
				}
			}
			throw new IllegalStateException("Illegal type:" + name);
		}
	}
	
	public static enum GXScreenRegionType {
		ENTIRE_SCREEN,
		ROW_RANGE;
		private static final long serialVersionUID = 1L;
	}
}
