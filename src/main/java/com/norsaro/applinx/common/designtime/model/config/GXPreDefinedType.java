/*
 * Lists predefined host setting choices, each carrying a display label that toString returns in
 * place of the constant name.
 */
package com.norsaro.applinx.common.designtime.model.config;

public enum GXPreDefinedType
{
		// AS400 Pre Defined options section
		AS400("AS/400"),
		OTHER("Other"),
		NONE("None");

		private static final long serialVersionUID = 1L;
		
		private String m_displayValue;

		private GXPreDefinedType(String displayValue)
		{
			this.m_displayValue = displayValue;
		}

		public String toString()
		{
			return m_displayValue;
		}
}
