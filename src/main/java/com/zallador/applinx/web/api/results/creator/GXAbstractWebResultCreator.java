/*
 * Builds a single web element result from a browser element of generic type T in one fixed pass. A
 * subclass supplies the empty result object and attaches debug information first. It is then asked
 * for a value for each attribute that the result itself declares. Subclasses decide how values are
 * read from T; this class only drives the order and skips missing values.
 */
package com.zallador.applinx.web.api.results.creator;

import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;

import java.util.Collection;

public abstract class GXAbstractWebResultCreator<T> implements GXIWebResultCreator<T>
{
	@Override
	public GXAbstractSingleWebElementResult createWebElementResult(final T browserElement)
	{
		final GXAbstractSingleWebElementResult result = createWebElement();
		addDebugInfo(browserElement, result);
		final Collection<GXWebElementAttribute> attributeList = result.getAvailableAttributeNames();

		for (final GXWebElementAttribute attributeName : attributeList)
		{
			final Object value = getValueForAttributeName(browserElement, attributeName);
			// A null value leaves that attribute unset on the result rather than storing null.
			if (value != null)
			{
				result.setValue(attributeName, value);
			}
		}

		return result;
	}

	protected abstract void addDebugInfo(T browserElement, GXAbstractSingleWebElementResult result);

	@Override
	public abstract Object getValueForAttributeName(T browserElement, GXWebElementAttribute attributeName);

	public abstract GXAbstractSingleWebElementResult createWebElement();

}
