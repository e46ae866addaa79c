<?xml version="1.0" encoding="UTF-8"?>
<!-- Generates a DTD of the documents described by a GenerateRules document. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="text" encoding="UTF-8"/>

<xsl:template match="/GenerateRules">
  <xsl:for-each select="Element">
    <xsl:text>&lt;!ELEMENT </xsl:text><xsl:value-of select="@Name"/><xsl:text> </xsl:text>
    <xsl:choose>
      <xsl:when test="Content and Child">(#PCDATA<xsl:for-each select="Child"> | <xsl:value-of select="@Name"/></xsl:for-each>)*</xsl:when>
      <xsl:when test="Content">(#PCDATA)</xsl:when>
      <xsl:when test="Child">(<xsl:for-each select="Child"><xsl:if test="position() &gt; 1">, </xsl:if><xsl:value-of select="@Name"/><xsl:choose><xsl:when test="@IsList = 'true'">*</xsl:when><xsl:otherwise>?</xsl:otherwise></xsl:choose></xsl:for-each>)</xsl:when>
      <xsl:otherwise>EMPTY</xsl:otherwise>
    </xsl:choose>
    <xsl:text>&gt;&#10;</xsl:text>
    <xsl:if test="Attribute">
      <xsl:text>&lt;!ATTLIST </xsl:text><xsl:value-of select="@Name"/><xsl:text>&#10;</xsl:text>
      <xsl:for-each select="Attribute">
        <xsl:text>    </xsl:text><xsl:value-of select="@Name"/><xsl:text> </xsl:text>
        <xsl:choose>
          <xsl:when test="EnumValue">(<xsl:for-each select="EnumValue"><xsl:if test="position() &gt; 1">|</xsl:if><xsl:value-of select="@Value"/></xsl:for-each>)</xsl:when>
          <xsl:otherwise>CDATA</xsl:otherwise>
        </xsl:choose>
        <xsl:choose>
          <xsl:when test="@IsKey = 'true'"> #REQUIRED</xsl:when>
          <xsl:when test="string-length(@DefaultValue) &gt; 0"> "<xsl:value-of select="@DefaultValue"/>"</xsl:when>
          <xsl:otherwise> #IMPLIED</xsl:otherwise>
        </xsl:choose>
        <xsl:text>&#10;</xsl:text>
      </xsl:for-each>
      <xsl:text>&gt;&#10;</xsl:text>
    </xsl:if>
    <xsl:text>&#10;</xsl:text>
  </xsl:for-each>
</xsl:template>

</xsl:stylesheet>
