/*
 * Turns a flow variable into the text placed in a SQL statement. It picks a raw or quoted form by
 * the value's type and by whether the variable name starts with "!".
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFreeTextDefaultVarValueContext;
import com.norsaro.util.jdbc.GXSQLUtil;
import com.norsaro.util.mappings.GXElement;

import java.util.Date;

class GXDBStatementFreeTextVarContext extends GXFreeTextDefaultVarValueContext 
{

	private static final String QUOTED_PREFIX = "!";
	private static final String APOSTROPHES = "''";
	private static final String NULL_VALUE = "NULL";
	
	public String getVarValue(String aValueName, GXElement aValueElement) 
	{
		Object valObj = aValueElement.getValue();
		String val = null;
		// A null or blank name skips all conversion and returns null, which also keeps
		// isQuotedString from being called with a null name.
		if (aValueName != null && aValueName.trim().length() > 0) 
		{
			if (valObj == null)
			{
				// SQL NULL is written bare, whatever the name's prefix.
				val = NULL_VALUE;
			}
			else if (valObj instanceof Number) 
			{
				val = aValueElement.getString();
			} 
			else if (valObj instanceof Date) 
			{
				if (isQuotedString(aValueName))
				{
					val = GXSQLUtil.instance().jdbcDateTime((Date)valObj);
				}
				else val = aValueElement.getString();
			} 
			else 
			{
				val = aValueElement.getString();
				// Integer-looking strings stay unquoted even without the prefix, so "42" yields
				// 42. "abc" under the name x goes through convertQuotedValue, while under !x it
				// stays abc.
				if (!GXStringUtil.isIntegerNumeric(val) && isQuotedString(aValueName))
				{
					// An empty string becomes two apostrophes, which is an empty SQL literal.
					if(val != null && val.length() == 0)
						val = APOSTROPHES;
					else val = GXSQLUtil.convertQuotedValue(val);
				}
			}
		}
		return val;
	}

	/**
	 * Variable names starting with the quoted prefix are inserted without quoting.
	 * @param aValueName The variable name.
	 * @return true if the value of the variable should be quoted.
	 */
	private boolean isQuotedString(String aValueName)
	{
		return !aValueName.startsWith(QUOTED_PREFIX);
	}

}
