<?xml version="1.0" encoding="UTF-8"?>
<!-- Renders generation rules (a whole GenerateRules document or one Element) as HTML. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="UTF-8"/>

<xsl:template match="/">
  <html><body>
    <xsl:apply-templates select="GenerateRules | Element"/>
  </body></html>
</xsl:template>

<xsl:template match="GenerateRules">
  <h2>Package <xsl:value-of select="@PackageName"/></h2>
  <p>Version <xsl:value-of select="@Version"/>,
     properties <xsl:value-of select="@EnableProperties"/>,
     externalizable <xsl:value-of select="@IsExternalizable"/></p>
  <xsl:if test="Include | Import">
    <ul>
      <xsl:for-each select="Include"><li>include <xsl:value-of select="@File"/></li></xsl:for-each>
      <xsl:for-each select="Import"><li>import <xsl:value-of select="@Name"/></li></xsl:for-each>
    </ul>
  </xsl:if>
  <xsl:apply-templates select="Element"/>
</xsl:template>

<xsl:template match="Element">
  <h3><xsl:value-of select="@Name"/></h3>
  <xsl:if test="Content"><p>Content: <xsl:value-of select="Content/@Type"/></p></xsl:if>
  <xsl:if test="Attribute">
    <table border="1" cellspacing="0" cellpadding="2">
      <tr><th>Attribute</th><th>Type</th><th>Default</th><th>Key</th><th>Values</th></tr>
      <xsl:for-each select="Attribute">
        <tr>
          <td><xsl:value-of select="@Name"/></td>
          <td><xsl:value-of select="concat(@Type, substring('String', 1, 6 * not(@Type)))"/></td>
          <td><xsl:value-of select="@DefaultValue"/></td>
          <td><xsl:value-of select="@IsKey"/></td>
          <td><xsl:for-each select="EnumValue"><xsl:if test="position() &gt; 1">, </xsl:if><xsl:value-of select="@ConstSuffix"/>=<xsl:value-of select="@Value"/></xsl:for-each></td>
        </tr>
      </xsl:for-each>
    </table>
  </xsl:if>
  <xsl:if test="Child">
    <p>Children:</p>
    <ul>
      <xsl:for-each select="Child">
        <li><xsl:value-of select="@Name"/><xsl:if test="@IsList = 'true'"> (list)</xsl:if></li>
      </xsl:for-each>
    </ul>
  </xsl:if>
</xsl:template>

</xsl:stylesheet>
