/*
 * Filters user-defined keyboard mappings down to those with a non-blank hexadecimal code, keeping
 * their order in a new list.
 */
package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.designtime.model.keyboard.GXKeyboardMapping;
import com.norsaro.util.GXStringUtil;

import java.util.LinkedList;
import java.util.List;

public class GXVTHostKeyMappingBuilder {
	
	public static List<GXKeyboardMapping> getAllKeyboardHexaHostKeyMappings(List<GXKeyboardMapping> userDefinedKeys) {
		
		  // A null input gives null, while an empty list gives an empty list.
		  if (userDefinedKeys == null) {
			  return null;
		  }
		  
		  List<GXKeyboardMapping> hexaKeys = new LinkedList<GXKeyboardMapping>();
		  
		  for (GXKeyboardMapping km : userDefinedKeys) {
			  
			  // A code made only of whitespace counts as empty, and that mapping is dropped.
			  boolean isEmptyHexaCode = GXStringUtil.isStringEmptyWithTrim(km.getHexaCode());
			  if (!isEmptyHexaCode) {
				  hexaKeys.add(km);
			  }
		  }
		  return hexaKeys;
	  }

}
