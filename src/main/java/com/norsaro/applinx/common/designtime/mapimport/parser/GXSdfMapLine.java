package com.norsaro.applinx.common.designtime.mapimport.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a line of an SDF map: its name, its macro and the macro's arguments.
 */
public class GXSdfMapLine {
	/**
	 * Macro names longer than this many characters are rejected by setMacro.
	 */
	private final static int 			MAX_MACRO_NAME = 8;

	/**
	 * A macro name that contains any of these characters is rejected by setMacro.
	 */
	private final static CharSequence[]	INVALID_MACRO_NAME_CHARS = new CharSequence[] {"'", "=", "(", ")", ",", "\\", };

    private String 						m_name;
    private String 						m_originalName;
	private String 						m_macro;
	private Map<String, String> 		m_args = new HashMap<String, String>();

	/**
	 * Sets the name of the map part that current line represents.
	 * @param name
	 */
	public void setName(String name) {
	    m_name = name;
	}
	
	/**
	 * Gets the name of the map part that current line represents.
	 * @return name
	 */
	public String getName() {
		return m_name;
	}
	
	/**
	 * Sets the macro of the map part.
	 * @param macro
	 * @throws GXSdfModelParserException if the macro is too long or contains invalid characters
	 */
	public void setMacro(String macro) throws GXSdfModelParserException {
		
		// Throws NullPointerException when macro is null.
		if(macro.length() > MAX_MACRO_NAME || containsInvalidChars(macro)) {
			throw new GXSdfModelParserException("Invalid macro name");
		}
		
		m_macro = macro;
	}
	
	private boolean containsInvalidChars(String macro) {
		
		for(CharSequence cs: INVALID_MACRO_NAME_CHARS) {
			
			if(macro.contains(cs)) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Gets the macro of the map part
	 * @return macro
	 */
	public String getMacro() {
		return m_macro;
	}
	
	/**
	 * Adds argument to the map line
	 * @param argName name of the argument
	 * @param argVal value of the argument
	 */
	public void addArg(String argName, String argVal) {
		// A repeated argName replaces the earlier value.
		m_args.put(argName, argVal);
	}
	
	/**
	 * Gets all the arguments that map line has.
	 * @return map of argument name-value parameters 
	 */
	public Map<String, String> getArgs() {
	    // Returns the live map, so changes made by the caller affect this line.
	    return m_args;
	}
	
	/**
	 * Replaces the arguments of the map line
	 * @param args
	 */
	public void setArgs(Map<String, String> args) {
	    // The given map is stored, not copied, and may be null; printArgs handles the null case.
	    m_args = args;
	}
	
	/**
	 * Gets the string representation of the map line
	 * @return string representation of the map line
	 */
	@Override
	public String toString() {
		return String.format("%s  %s : %s ", m_name, m_macro, printArgs());
	}

	private String printArgs() {
		// Reached only after setArgs(null), because the field starts out as an empty map.
		if(m_args == null) {
			return "no arguments were parsed";
		}
		
		StringBuilder str = new StringBuilder();
		
		for(Map.Entry<String, String> argEntry : m_args.entrySet()) {
			str.append(argEntry.getKey());
			str.append("=");
			str.append(argEntry.getValue());
			str.append(", ");
		}
		
		String args = str.toString();
		
		if(args.length() == 0) {
			return args;
		}
		
		// removes redundant ", " from the last entry;
		return args.substring(0, args.length() - 2);
	}

	public void setOriginalName(String originalName) 
	{
		m_originalName = originalName;		
	}
	
	public String getOriginalName()
	{
		return m_originalName;
	}
}
