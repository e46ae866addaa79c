/*
 * Maps short string acronyms to classes and back for GXIClassesInitiator. Both maps are static,
 * filled once in the static initializer and shared by every instance, which is why the constructor
 * is empty. Lookups in either direction return null for anything not registered.
 */
package com.norsaro.applinx.common.runtime;

import com.norsaro.applinx.baseobject.table.GXFieldTableCell;
import com.norsaro.applinx.common.runtime.field.GXAppfieldData;
import com.norsaro.applinx.common.runtime.field.GXBlockModeCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXField;
import com.norsaro.applinx.common.runtime.field.GXMainframeUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.transform.product.GXMultipleOptionsTransformData;
import com.norsaro.util.GXIClassesInitiator;
import com.norsaro.util.GXSize;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class GXScreenClassesInitiator implements GXIClassesInitiator
{
	private static Map m_classes = new HashMap();
	private static Map m_reverseClasses = new HashMap();

	static
	{
		m_classes.put("s", String.class);
		m_classes.put("i", Integer.class);
		m_classes.put("h", Hashtable.class);
		m_classes.put("v", Vector.class);
		m_classes.put("r", ArrayList.class);
		m_classes.put("b", GXBlockModeCommonFieldData.class);
		m_classes.put("z", GXSize.class);
		m_classes.put("p", GXScreenPosition.class);
		m_classes.put("a", GXAppfieldData.class);
		m_classes.put("u", GXUnprotectedFieldData.class);
		m_classes.put("m", GXMainframeUnprotectedFieldData.class);
		m_classes.put("f", GXField.class);
		m_classes.put("g", GXAppfieldData.GXGap.class);
		m_classes.put("c", GXFieldTableCell.class);
		m_classes.put("mt", GXMultipleOptionsTransformData.class);

		//Creating reverse 
		Collection values = m_classes.keySet();
		Iterator iterator = values.iterator();
		while (iterator.hasNext())
		{
			String clsAcronim = (String)iterator.next();
			m_reverseClasses.put(m_classes.get(clsAcronim), clsAcronim);
		}
	}

	public GXScreenClassesInitiator()
	{
	}

	/**
	 * Returns null for an unknown acronym, such as "x".
	 */
	public Class getClassFromAcronym(String clsAcronim)
	{
		return (Class)m_classes.get(clsAcronim);

	}

	/**
	 * Lookup is by exact Class key, so a subclass of a registered class gets null.
	 */
	public String getAcronymForClass(Class cls)
	{
		return (String)m_reverseClasses.get(cls);
	}

}
