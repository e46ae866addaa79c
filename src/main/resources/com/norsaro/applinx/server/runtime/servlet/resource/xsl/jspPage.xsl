<?xml version="1.0" encoding="UTF-8"?>
<!-- Procedure metadata (Procedure/Input/Output) to a JSP page: a form of the simple inputs that
     calls the procedure through its code class and shows the simple outputs. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="text" encoding="UTF-8"/>
	<xsl:param name="GX_Application"/>
	<xsl:param name="GX_Service"/>
	<xsl:param name="GX_Method"/>

	<xsl:variable name="upper" select="'ABCDEFGHIJKLMNOPQRSTUVWXYZ'"/>
	<xsl:variable name="lower" select="'abcdefghijklmnopqrstuvwxyz'"/>

	<xsl:template match="/Procedure">
		<xsl:text>&lt;%@ page contentType="text/html; charset=UTF-8" %&gt;
&lt;jsp:useBean id="gxRequest" class="</xsl:text><xsl:value-of select="$GX_Method"/><xsl:text>Request" scope="page"/&gt;
&lt;jsp:setProperty name="gxRequest" property="*"/&gt;
&lt;%
	</xsl:text><xsl:value-of select="$GX_Method"/><xsl:text>Response gxResponse = null;
	String gxError = null;
	if (request.getParameter("GX_Submit") != null) {
		try {
			gxResponse = new </xsl:text><xsl:value-of select="$GX_Method"/><xsl:text>().execute(gxRequest);
		} catch (Exception e) {
			gxError = e.getMessage();
		}
	}
%&gt;
&lt;html&gt;
&lt;head&gt;&lt;title&gt;</xsl:text><xsl:value-of select="$GX_Method"/><xsl:text>&lt;/title&gt;&lt;/head&gt;
&lt;body&gt;
&lt;h3&gt;</xsl:text><xsl:value-of select="$GX_Application"/><xsl:text> / </xsl:text><xsl:value-of select="$GX_Service"/><xsl:text> / </xsl:text><xsl:value-of select="$GX_Method"/><xsl:text>&lt;/h3&gt;
&lt;form method="post"&gt;
&lt;table&gt;
</xsl:text>
		<xsl:for-each select="Input/SimpleType[@isArray='false']">
			<xsl:variable name="prop" select="concat(translate(substring(@Name, 1, 1), $upper, $lower), substring(@Name, 2))"/>
			<xsl:text>&lt;tr&gt;&lt;td&gt;</xsl:text><xsl:value-of select="@Name"/><xsl:text>&lt;/td&gt;&lt;td&gt;&lt;input type="text" name="</xsl:text><xsl:value-of select="$prop"/><xsl:text>"/&gt;&lt;/td&gt;&lt;/tr&gt;
</xsl:text>
		</xsl:for-each>
		<xsl:text>&lt;/table&gt;
&lt;input type="submit" name="GX_Submit" value="Execute"/&gt;
&lt;/form&gt;
&lt;% if (gxError != null) { %&gt;&lt;p&gt;&lt;%= gxError %&gt;&lt;/p&gt;&lt;% } %&gt;
&lt;% if (gxResponse != null) { %&gt;
&lt;table&gt;
</xsl:text>
		<xsl:for-each select="Output/SimpleType[@isArray='false']">
			<xsl:text>&lt;tr&gt;&lt;td&gt;</xsl:text><xsl:value-of select="@Name"/><xsl:text>&lt;/td&gt;&lt;td&gt;&lt;%= gxResponse.get</xsl:text><xsl:value-of select="concat(translate(substring(@Name, 1, 1), $lower, $upper), substring(@Name, 2))"/><xsl:text>() %&gt;&lt;/td&gt;&lt;/tr&gt;
</xsl:text>
		</xsl:for-each>
		<xsl:text>&lt;/table&gt;
&lt;% } %&gt;
&lt;/body&gt;
&lt;/html&gt;
</xsl:text>
	</xsl:template>
</xsl:stylesheet>
