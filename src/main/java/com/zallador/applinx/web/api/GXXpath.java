/*
 * Holds an ordered list of xpath strings and renders it in three ways: as JavaScript that fills an
 * array named xpath, as one string with the document separator before each part, or as a plain
 * concatenation. Equality and hashing depend only on the parts list, so two paths with the same
 * parts in the same order are equal. Iteration walks the parts in their stored order.
 */
package com.zallador.applinx.web.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GXXpath
		implements
		Serializable,
		Iterable<String>
{

	/**
	 * Placed before every part, including the first, by constructMultiDocumentXPath.
	 */
	public final static String APPLINX_DOM_DOCUMENT_SEPARATOR = "%%%APPLINX_DOM_DOCUMENT_SEPARATOR%%%";

	private final List<String> m_parts;

	public GXXpath()
	{
		m_parts = new ArrayList<String>();
	}

	public GXXpath(String... xpathParts)
	{
		// Arrays.asList returns a fixed-size list backed by the caller's array, so later writes to
		// that array show up in this path.
		m_parts = Arrays.asList(xpathParts);
	}

	public GXXpath(Object[] xpathParts)
	{
		// A null array gives an empty path; otherwise each element is cast to String, so a
		// non-string element throws ClassCastException.
		if (xpathParts != null)
		{
			int length = xpathParts.length;
			String[] array = new String[length];
			for (int i = 0; i < length; i++)
			{
				array[i] = (String) xpathParts[i];
			}
			m_parts = Arrays.asList(array);
		}
		else
		{
			m_parts = new ArrayList<String>();
		}
	}

	/*
	 * Not editable
	 */
	public List<String> getParts()
	{
		// Returns a read-only view, so writes through it throw UnsupportedOperationException.
		return Collections.unmodifiableList(m_parts);
	}

	@Override
	public int hashCode()
	{
		HashCodeBuilder builder = new HashCodeBuilder();
		// Built from the list's own hash so that it agrees with equals, which compares the lists
		// element by element.
		builder.append(m_parts.hashCode());
		return builder.toHashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (!(obj instanceof GXXpath))
		{
			return false;
		}
		GXXpath other = (GXXpath) obj;

		EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.m_parts, other.m_parts);
		return builder.isEquals();
	}

	public Object[] getPartsObject()
	{
		Object[] arr = new Object[m_parts.size()];
		int i = 0;
		for (String part : this)
		{
			arr[i] = part;
			i++;
		}
		return arr;
	}

	public String prepareJavascript()
	{
		StringBuilder sb = new StringBuilder();
		// For example, parts a and b"c produce xpath[0] = "a"; and xpath[1] = "b\"c";, with the
		// quote escaped by escapeJavaScript.
		sb.append("var xpath = new Array();\n");
		int i = 0;
		for (String part : this)
		{
			sb.append("\txpath[");
			sb.append(i);
			sb.append("] = \"");
			sb.append(StringEscapeUtils.escapeJavaScript(part));
			sb.append("\";\n");
			i++;
		}
		return sb.toString();
	}

	public String constructMultiDocumentXPath()
	{
		StringBuffer multiDocumentCanonicalXPath = new StringBuffer();
		// For example, parts /html and /body give separator + /html + separator + /body; an empty
		// path gives an empty string.
		for (String part : this)
		{
			multiDocumentCanonicalXPath.append(GXXpath.APPLINX_DOM_DOCUMENT_SEPARATOR);
			multiDocumentCanonicalXPath.append(part);
		}
		return multiDocumentCanonicalXPath.toString();
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// The parts are joined with no separator, so the paths (/a, /b) and (/a/b) print the same
		// even though they are not equal.
		for (String part : this)
		{
			sb.append(part);
		}
		return sb.toString();
	}

	@Override
	public Iterator<String> iterator()
	{
		return m_parts.iterator();
	}

	public boolean isEmpty()
	{
		return m_parts.isEmpty();
	}
}
