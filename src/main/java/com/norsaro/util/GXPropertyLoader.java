package com.norsaro.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the message classes: their public static String fields are filled from the resource
 * bundle of the same key names.
 */
public abstract class GXPropertyLoader
{
	/**
	 * Sets each public static non-final String field of the class to the bundle's value of the
	 * key with the field's name. A key the bundle lacks (or a missing bundle) gives a text that
	 * names the missing key.
	 */
	public static void initializeMessages(String bundleName, Class clazz)
	{
		ResourceBundle bundle = null;
		try
		{
			bundle = ResourceBundle.getBundle(bundleName, java.util.Locale.getDefault(), clazz.getClassLoader());
		}
		catch (MissingResourceException e)
		{
			GXLog.warning(GXPropertyLoader.class, "Missing message bundle: " + bundleName);
		}

		Field[] fields = clazz.getDeclaredFields();
		for (int i = 0; i < fields.length; i++)
		{
			Field field = fields[i];
			int modifiers = field.getModifiers();
			if (field.getType() != String.class || !Modifier.isStatic(modifiers) || !Modifier.isPublic(modifiers)
					|| Modifier.isFinal(modifiers))
				continue;
			String value;
			try
			{
				value = bundle == null ? null : bundle.getString(field.getName());
			}
			catch (MissingResourceException e)
			{
				value = null;
			}
			if (value == null)
				value = "Missing message: " + field.getName() + " in: " + bundleName;
			try
			{
				field.set(null, value);
			}
			catch (IllegalAccessException e)
			{
				GXLog.warning(GXPropertyLoader.class, e.getMessage());
			}
		}
	}
}
