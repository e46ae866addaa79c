/*
 * Holds the parse state the conditions share: a character buffer, a pending argument name and the
 * map of finished arguments. Characters are appended one at a time, and the derive methods move
 * the buffer into the name or into a map entry, clearing it only on success.
 */
package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.algorithms.state_machine.GXIStateMachineInput;

import java.util.HashMap;
import java.util.Map;

public class GXSdfArgumentsParserContext
{
	private static final String DERIVE_EMPTY_VALUE_ERROR = "SDF Argument parser state machine tried to derive an empty value";
	private static final Object DERIVE_ARG_ONLY_ERROR = "SDF Argument parser state machine failed to derive keyword only value";
	/**
	 * A repeated name replaces its earlier value, and printArgs lists entries in no fixed order.
	 */
	private Map<String, String> m_args = new HashMap<String, String>();
	private StringBuffer m_bufferedInput = new StringBuffer();
	private String m_argName;

	public Map<String, String> getData()
	{
		return m_args;
	}

	public boolean isEmptyArgName()
	{
		return m_argName == null;
	}

	public String getArgName()
	{
		return m_argName;
	}

	public void deriveArgName()
	{
		m_argName = m_bufferedInput.toString();
		m_bufferedInput = new StringBuffer();
	}

	public void deriveArgValue()
	{
		final String argVal = m_bufferedInput.toString();

		// On an empty name or value only a warning is logged; the buffer and the name are kept, so
		// their text carries into the next token.
		if (GXStringUtil.isStringEmpty(m_argName) || GXStringUtil.isStringEmpty(argVal))
		{
			GXLog.warning(this, DERIVE_EMPTY_VALUE_ERROR);
			return;
		}

		m_bufferedInput = new StringBuffer();
		m_args.put(m_argName, argVal);
		m_argName = null;
	}

	public void deriveArgWithoutValue()
	{
		String arg = m_bufferedInput.toString();

		// A bare keyword is stored as both key and value, e.g. buffer B gives B mapped to B; it is
		// refused with a warning, buffer kept, when a name is pending or the buffer is empty.
		if (m_argName != null || GXStringUtil.isStringEmpty(arg))
		{
			GXLog.warning(this, DERIVE_ARG_ONLY_ERROR);
			return;
		}

		m_bufferedInput = new StringBuffer();
		m_args.put(arg, arg);
	}

	public void addInputToBuffer(GXIStateMachineInput input)
	{
		// append(Object) adds String.valueOf of the data, so a Character adds its single char.
		m_bufferedInput.append(input.getData());
	}

	public String toString()
	{
		return String.format("Arguments derived: \n%s \nBuffer: %s\nArgName: %s", printArgs(), m_bufferedInput.toString(), m_argName);
	}

	private String printArgs()
	{
		final StringBuilder str = new StringBuilder();
		for (final Map.Entry<String, String> argEntry : m_args.entrySet())
		{
			str.append("arg: ");
			str.append(argEntry.getKey());
			str.append(" value: ");
			str.append(argEntry.getValue());
			str.append('\n');
		}

		return str.toString();
	}
}
