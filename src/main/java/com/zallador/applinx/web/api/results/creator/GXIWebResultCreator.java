/*
 * Contract for turning a browser element of type T into a web element result, and for reading one
 * named attribute from such an element.
 */
package com.zallador.applinx.web.api.results.creator;

import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;

public interface GXIWebResultCreator<T>
{
	public GXAbstractSingleWebElementResult createWebElementResult(T browserElement);

	public Object getValueForAttributeName(T browserElement, GXWebElementAttribute attributeName);

}
