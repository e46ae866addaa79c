<?xml version="1.0" encoding="UTF-8"?>
<!-- Generates the __PackageStaticHandler class of a generated element package. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="text" encoding="UTF-8"/>

<xsl:template match="/GenerateRules">package <xsl:value-of select="@PackageName"/>;

import com.norsaro.xmldatabind.GXXmlbindFactory;

/**
 * Package-level constants of the generated elements. Generated from the generation rules; do not
 * edit.
 */
class __PackageStaticHandler
{
	/**
	 * Must match this file's package declaration, because the factory looks up the flag by this
	 * name.
	 */
	public static final String ___PACKAGE_NAME="<xsl:value-of select="@PackageName"/>";

	public static final boolean ___isConvertPropertiesFlagOn()
	{
		return GXXmlbindFactory.isConvertPropertiesFlagOnForPackage(___PACKAGE_NAME);
	}
}
</xsl:template>

</xsl:stylesheet>
