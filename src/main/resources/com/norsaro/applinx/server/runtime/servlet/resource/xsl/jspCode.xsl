<?xml version="1.0" encoding="UTF-8"?>
<!-- Procedure metadata to the code class of its JSP page: calls the procedure through the
     generated client of its service. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="text" encoding="UTF-8"/>
	<xsl:param name="GX_Application"/>
	<xsl:param name="GX_Service"/>
	<xsl:param name="GX_Method"/>

	<xsl:template match="/Procedure">
		<xsl:text>/**
 * Code class of the page of procedure </xsl:text><xsl:value-of select="$GX_Method"/><xsl:text> (application </xsl:text><xsl:value-of select="$GX_Application"/><xsl:text>).
 */
public class </xsl:text><xsl:value-of select="$GX_Method"/><xsl:text> {

	public </xsl:text><xsl:value-of select="$GX_Method"/><xsl:text>Response execute(</xsl:text><xsl:value-of select="$GX_Method"/><xsl:text>Request request) throws Exception {
		return new </xsl:text><xsl:value-of select="$GX_Service"/><xsl:text>().</xsl:text><xsl:value-of select="$GX_Method"/><xsl:text>(request);
	}
}
</xsl:text>
	</xsl:template>
</xsl:stylesheet>
