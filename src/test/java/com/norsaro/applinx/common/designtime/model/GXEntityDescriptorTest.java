package com.norsaro.applinx.common.designtime.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * An entity descriptor of an application answers for the application whether its entities may
 * only be viewed.
 */
public class GXEntityDescriptorTest
{
	/** An application context that is read-only or editable. */
	private GXIApplicationContext application(final boolean readOnly)
	{
		return (GXIApplicationContext) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { GXIApplicationContext.class }, (proxy, method, args) -> {
				switch (method.getName())
				{
				case "isReadOnly":
					return readOnly;
				case "hashCode":
					return System.identityHashCode(proxy);
				case "equals":
					return proxy == args[0];
				default:
					return null;
				}
			});
	}

	@Test
	public void entitiesOfAnEditableApplicationAreNotViewOnly()
	{
		assertFalse(new GXEntityDescriptor(application(false), "F1", "Screens", GXFolderType.instance(), null).isViewOnly());
		assertTrue(new GXEntityDescriptor(application(true), "F1", "Screens", GXFolderType.instance(), null).isViewOnly());
	}
}
