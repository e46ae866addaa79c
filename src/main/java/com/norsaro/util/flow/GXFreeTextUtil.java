/*
 * Finds $(name) placeholders in template text and substitutes values for them. Parsing yields one
 * schema element per distinct name, in order of first appearance, with an id formed from the
 * caller's id, "_" and the name. Substitution replaces every occurrence of each element's
 * placeholder with the value a default-value context gives for it. A single lazily created
 * instance and a single default context are shared by all callers.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Hashtable;
import java.util.Vector;

public final class GXFreeTextUtil {
	
	public static final String START_VAR_STRING = "$(";
	public static final String END_VAR_STRING = ")";
	private static final String UNDERLINE = "_";
	
	private static GXFreeTextDefaultVarValueContext m_context = new GXFreeTextDefaultVarValueContext();

	private static GXFreeTextUtil m_instance;
	
	public static GXFreeTextUtil instance() {
		if (m_instance == null)
			m_instance = new GXFreeTextUtil();
		return m_instance;
	}
	
	private GXFreeTextUtil() {}
	
	
    /**
     * Returns an empty array, never null, for null, blank or placeholder-free text.
     */
    public GXSchemaElement[] parseFreeText(String statement, String id) {        
        Vector v = new Vector();
    	parseFreeText(v, statement, id, new Hashtable());
        GXSchemaElement[] schemas = new GXSchemaElement[v.size()];
        v.copyInto(schemas);
        return schemas;
    }
    
    /**
     * Uses an empty id prefix since only names are needed; returns null rather than an empty array
     * when there are no placeholders.
     */
    public String[] parseFreeTextAsString(String statement) { 
       	 GXSchemaElement[] params = parseFreeText(statement,"");
    	 if (params != null && params.length > 0)
    	 {
    		 String[] strParams = new String[params.length];
    		 for (int i = 0;i<params.length;i++)
    			 strParams[i] = params[i].getName();
    		
    		 return strParams;
    	 }
      	 return null;
    }
    
    public String[] getStringsFromFreeTextSchemas(GXSchemaElement[] params) { 
       	
    	 if (params != null && params.length > 0)
    	 {
    		 String[] strParams = new String[params.length];
    		 for (int i = 0;i<params.length;i++)
    			 strParams[i] = params[i].getName();
    		
    		 return strParams;
    	 }
      	 return null;
    }
    
    /**
     * Recurses once per "$(" found, each time continuing from the "(" just after the "$", so the
     * same placeholder is not found twice. A "$(" that ends the text (index + 2 == length) stops
     * the scan. For "a $(x) $(y) $(x)" with id "e" the result is x and y, with ids "e_x" and
     * "e_y"; the second x is skipped through the tokens table.
     */
    private void parseFreeText(Vector v, String statement, String id, Hashtable tokens) {       
        if (statement!= null && statement.trim().length() > 0) {
        	int index = statement.indexOf(START_VAR_STRING);
        	if (index > -1 && (index + START_VAR_STRING.length() < statement.length())) {
        		String newStatement = statement.substring(index + 1);
        		String varName = getWord(newStatement);
        		// Each variable name is registered only once
        		if (varName != null && tokens.get(varName) == null) {
        			GXSchemaElement varSchema = new GXSchemaElement (varName,"",null,false,false);
        			varSchema.setId(id + UNDERLINE + varName);
        			v.addElement(varSchema);
        			tokens.put(varName,varName);
        		}
        		parseFreeText(v, newStatement, id, tokens);
        	}
        }    
    }

	/**
	 * statement starts at "(", so the name runs from index 1 up to the first ")": "(x) rest" gives
	 * "x". With no ")", the whole statement, "(" included, is returned.
	 */
	private String getWord(String statement) {
		String retVal = null;
		int index = statement.indexOf(END_VAR_STRING);
		if (index > - 1) {
			retVal = statement.substring(START_VAR_STRING.length() - 1, index);
		} else {
			retVal = statement;
		}
		return retVal;
	}

	public String buildFreeText(GXElement[] input, String freeText) {

		return buildFreeText(input, freeText, m_context);
	}

	/**
	 * A null text gives null, and a null value from the context leaves that placeholder in place.
	 * Every occurrence of "$(name)" is replaced, so a name repeated in the text receives one value
	 * throughout.
	 */
	public String buildFreeText(GXElement[] input, String freeText,
								GXFreeTextDefaultVarValueContext varContext) {

			String retVal = null;
			if (freeText != null) {
				retVal = freeText;
				if (input != null) {
					for (int i = 0; i < input.length; i++) {
						GXElement child = input[i];
						String name = child.getDefinition().getName();
						String strValue = varContext.getVarValue(name, child);
						if (strValue != null) {
							retVal = GXStringUtil.replaceAll(retVal,START_VAR_STRING + name + END_VAR_STRING,
											  				 strValue);
						}
					}
				}
			}
			return retVal;
	}
}
