/*
 * Contract for looking up a Core_Element by name.
 */
package com.norsaro.applinx.server.core.flow;

import com.norsaro.core_tech.entities.element.Core_Element;

public interface GXICoreElementsProvider 
{
	Core_Element getCore_Element(String name);	
}
