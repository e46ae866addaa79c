<?xml version="1.0" encoding="UTF-8"?>
<!-- Copies a .NET web.config, setting the values of its appSettings entries ApplicationName,
     ServerName and ServerPort from the parameters that are given (build.xml passes application-name,
     server-name and server-port); everything else, comments included, is kept. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="xml" encoding="UTF-8"/>
	<xsl:param name="application-name"/>
	<xsl:param name="server-name"/>
	<xsl:param name="server-port"/>

	<xsl:template match="@*|node()">
		<xsl:copy>
			<xsl:apply-templates select="@*|node()"/>
		</xsl:copy>
	</xsl:template>

	<!-- local-name() so that the .NET configuration namespace, when present, makes no difference. -->
	<xsl:template match="*[local-name()='appSettings']/*[local-name()='add']/@value">
		<xsl:attribute name="value">
			<xsl:choose>
				<xsl:when test="../@key='ApplicationName' and $application-name != ''"><xsl:value-of select="$application-name"/></xsl:when>
				<xsl:when test="../@key='ServerName' and $server-name != ''"><xsl:value-of select="$server-name"/></xsl:when>
				<xsl:when test="../@key='ServerPort' and $server-port != ''"><xsl:value-of select="$server-port"/></xsl:when>
				<xsl:otherwise><xsl:value-of select="."/></xsl:otherwise>
			</xsl:choose>
		</xsl:attribute>
	</xsl:template>
</xsl:stylesheet>
