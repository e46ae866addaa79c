package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.type.GXMapDummyType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A placeholder entity descriptor.
 * <p>
 * A placeholder is not a real entity. The predefined placeholder descriptors are registered by their GUID and can be looked up with
 * {@link #getPredefinedDescriptor(String)}.
 */
public class GXEntityPlaceHolderDescriptor extends GXEntityDescriptor implements Serializable {
	/**
	 * default serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A predefined descriptor of a place holder for the screen which is not recognized.
	 */
	public static final GXIEntityDescriptor SCREEN_UNKNOWN = new GXEntityPlaceHolderDescriptor("UNKNOWN", "<Unidentified screen>", GXSingleScreenType.instance());

	/**
	 * A predefined descriptor of a place holder for any screen.
	 */
	public static final GXIEntityDescriptor SCREEN_ANY = new GXEntityPlaceHolderDescriptor("ANYSCREEN", "<Any screen>", GXSingleScreenType.instance());

	/**
	 * A predefined descriptor of a special place holder used to represent all the expected screens.
	 */
	public static final GXIEntityDescriptor SCREEN_ALL_EXPECTED = new GXEntityPlaceHolderDescriptor("<All expected screens>", "<All expected screens>", GXSingleScreenType.instance());

	/**
	 * A predefined descriptor of an entity used to call the application map.
	 */
	public static final GXIEntityDescriptor APPLICATION_MAP = new GXEntityPlaceHolderDescriptor("Dummy Map Guid", "Application Map", GXMapDummyType.instance());

	/**
	 * The map between the predefined descriptors GUIDs (converted to lower case) and the descriptors themselves.
	 */
	private static Map<String, GXIEntityDescriptor> predefinedDescriptors = new HashMap<String, GXIEntityDescriptor>();

	/**
	 * Fill the predefined descriptors. Should only include predefined place holders and dummies.
	 */
	static {
		// Keys are stored lower-cased so that lookups, which also lower-case the GUID, ignore
		// case. A new entry must be lower-cased the same way, or it can never be found.
		predefinedDescriptors.put("UNKNOWN".toLowerCase(), SCREEN_UNKNOWN);
		predefinedDescriptors.put("ANYSCREEN".toLowerCase(), SCREEN_ANY);
		// The GUID here is the same text as the display name, so it lower-cases to "<all expected
		// screens>". Any GUID differing from it only in case maps to this descriptor.
		predefinedDescriptors.put("<All expected screens>".toLowerCase(), SCREEN_ALL_EXPECTED);
		predefinedDescriptors.put("Dummy Map Guid".toLowerCase(), APPLICATION_MAP);
	}

	/**
	 * Returns a predefined descriptor specified by the GUID, or null if the GUID is not mapped.
	 * 
	 * @param guid
	 *            The GUID of the descriptor. The lookup ignores case.
	 * @return the predefined descriptor, or null if there is none for the GUID.
	 */
	public static GXIEntityDescriptor getPredefinedDescriptor(String guid) {
		// A null GUID is treated as not mapped rather than passed to toLowerCase, which would
		// throw.
		if (null == guid) {
			return null;
		}
		// toLowerCase() with no argument uses the default locale. The stored keys were built the
		// same way, so both sides agree within one JVM run.
		return predefinedDescriptors.get(guid.toLowerCase());
	}

	/**
	 * checks if the GUID mapped to the pre defined descriptor or not
	 * 
	 * @param guid
	 *            The GUID of the descriptor.
	 * @return <code>true</code> if the GUID in lower case mapped to the pre defined descriptor or <code>false</code> otherwise.
	 * 
	 */
	public static boolean isPredefinedDescriptor(String guid) {
		// The null check here mirrors getPredefinedDescriptor, so a null GUID gives false rather
		// than an exception.
		if (null == guid) {
			return false;
		}
		// This relies on no key being mapped to a null value. Only non-null constants are put into
		// the map in the static block.
		return predefinedDescriptors.get(guid.toLowerCase()) != null;
	}

	/**
	 * Initializes a new instance of a place holder entity descriptor using the descriptor stub.
	 * 
	 * @param original
	 *            The stub of an entity to copy.
	 */
	protected GXEntityPlaceHolderDescriptor(GXEntityDescriptor original) {
		super(original);
	}

	/**
	 * Initializes a new instance of a place holder entity descriptor.
	 * 
	 * @param guid
	 *            Unique identifier of a place holder entity.
	 * @param name
	 *            Name of a place holder entity.
	 * @param type
	 *            Type of a place holder entity.
	 */
	public GXEntityPlaceHolderDescriptor(String guid, String name, GXIEntityType type) {
		// The first and last arguments of the superclass constructor are passed as null, so a
		// placeholder is built from its GUID, name and type alone.
		super(null, guid, name, type, null);
	}

	/**
	 * Calling this method throws an unsupported operation exception because a place holder is not a real entity.
	 * 
	 * @see GXEntityDescriptor#fetchEntity()
	 */
	@Override
	public GXIEntity fetchEntity() {
		// This throws on every call, so callers must check isPlaceHolder() before they fetch the
		// entity.
		throw new UnsupportedOperationException(this + " is not a real entity");
	}

	/**
	 * Always returns <code>true</code>.
	 * 
	 * @see GXEntityDescriptor#isPlaceHolder()
	 */
	@Override
	public boolean isPlaceHolder() {
		return true;
	}

	/**
	 * Always returns <code>null</code>.
	 * @see GXEntityDescriptor#getParent()
	 */
	@Override
	public GXIEntityDescriptor getParent() {
		return null;
	}

	/**
	 * method always returns empty list
	 * 
	 * @see GXEntityDescriptor#getReferred()
	 */
	@Override
	public List<? extends GXIReference> getReferred() {
		// The shared immutable empty list is returned, so callers must not try to add to it.
		return Collections.EMPTY_LIST;
	}
}
