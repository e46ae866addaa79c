package com.norsaro.applinx.common.designtime.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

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

	/** Descriptors equal by guid, of two applications, hash alike, so a set finds one by the other. */
	@Test
	public void descriptorsWithTheSameGuidHashAlike()
	{
		GXEntityDescriptor first = new GXEntityDescriptor(application(false), "F1", "Screens", GXFolderType.instance(), null);
		GXEntityDescriptor second = new GXEntityDescriptor(application(false), "F1", "Screens", GXFolderType.instance(), null);
		assertEquals(first, second);
		assertEquals(first.hashCode(), second.hashCode());
		Set<GXEntityDescriptor> set = new HashSet<>();
		set.add(first);
		assertTrue(set.contains(second));
	}
}
