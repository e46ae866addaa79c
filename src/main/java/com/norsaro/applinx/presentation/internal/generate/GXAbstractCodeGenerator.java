/*
 * Fills code templates for a screen and writes the results to the configured code folder. Tokens
 * become the screen name, the joined snippet code, or a dot-prefixed package suffix, and any token
 * not recognised becomes empty text.
 */
package com.norsaro.applinx.presentation.internal.generate;

import java.util.Collection;
import java.util.Iterator;

public abstract class GXAbstractCodeGenerator extends GXAbstractGenerator{
	public String getTargetFolder(){
		return m_config.getTargetCodeFolder();
	}
	
	protected String handleToken(String tokenName){
		if(tokenName.equalsIgnoreCase("Class Name")){
			return m_screen.getName();
		} 
		else if(tokenName.equalsIgnoreCase("Snippets")){
			return concatSnippets(m_config.getCllSnippets());
		}
		else if(tokenName.equalsIgnoreCase("Code Package") && m_config.isFoldersEnabled()){
			// Every slash or backslash becomes a dot, so "/accounts/list/" gives ".accounts.list."
			// and then ".accounts.list", while a bare "/" or an empty path yields empty text.
			String path = m_screen.getFolderPath().trim().replaceAll("[\\\\\\/]", ".");
			if((!path.equals(".")) && (path.length() != 0)){
				path = path.startsWith(".") ? path : "."+path;
				path = path.endsWith(".") ? path.substring(0, path.length()-1) : path;
				return path;
			}
		}
		return "";
	}
	
	private String concatSnippets(Collection cllSnippets){
		StringBuffer buff = new StringBuffer("");
		for(Iterator iter = cllSnippets.iterator(); iter.hasNext();){
			GXSnippet snip = (GXSnippet)iter.next();
			buff.append(snip.getCode().getCode() + "\n");
		}
		return buff.toString();
	}
}
