package com.norsaro.core_tech.config.element;

import com.norsaro.xmldatabind.GXXmlbindFactory;

/**
* A friendly class for reading properties. Delivers package-level constants.
* Don't even think of using this class. The inside matters here.
*/
class __PackageStaticHandler
{
	/**
	 * Must match this file's package declaration, because the factory looks up the flag by this
	 * name.
	 */
	public static final String ___PACKAGE_NAME="com.norsaro.core_tech.config.element";

	public static final boolean ___isConvertPropertiesFlagOn()
	{
		return GXXmlbindFactory.isConvertPropertiesFlagOnForPackage(___PACKAGE_NAME);
	}
}
