<?xml version="1.0" encoding="UTF-8"?>
<!--
  Generates the Java source of one element class from a GenerateRules document.
  Parameter root: the Name of the Element to generate.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="text" encoding="UTF-8"/>
<xsl:param name="root"/>

<xsl:variable name="rules" select="/GenerateRules"/>
<xsl:variable name="props" select="$rules/@EnableProperties = 'true'"/>
<xsl:variable name="ext" select="$rules/@IsExternalizable = 'true'"/>

<xsl:template match="/">
  <xsl:apply-templates select="GenerateRules/Element[@Name = $root]"/>
</xsl:template>

<!-- Java type of an attribute -->
<xsl:template name="type">
  <xsl:choose>
    <xsl:when test="not(@Type) or @Type = 'String'">String</xsl:when>
    <xsl:otherwise><xsl:value-of select="@Type"/></xsl:otherwise>
  </xsl:choose>
</xsl:template>

<!-- Java literal of a value of the attribute's type -->
<xsl:template name="literal">
  <xsl:param name="value"/>
  <xsl:choose>
    <xsl:when test="not(@Type) or @Type = 'String'">"<xsl:call-template name="escape"><xsl:with-param name="text" select="$value"/></xsl:call-template>"</xsl:when>
    <xsl:when test="@Type = 'boolean'"><xsl:choose><xsl:when test="$value = 'true'">true</xsl:when><xsl:otherwise>false</xsl:otherwise></xsl:choose></xsl:when>
    <xsl:otherwise>
      <xsl:choose><xsl:when test="string-length($value) = 0">0</xsl:when><xsl:otherwise><xsl:value-of select="$value"/></xsl:otherwise></xsl:choose>
      <xsl:if test="@Type = 'long'">L</xsl:if>
      <xsl:if test="@Type = 'float'">f</xsl:if>
      <xsl:if test="@Type = 'double'">d</xsl:if>
    </xsl:otherwise>
  </xsl:choose>
</xsl:template>

<!-- Backslash and quote escaping for string literals -->
<xsl:template name="escape">
  <xsl:param name="text"/>
  <xsl:choose>
    <xsl:when test="contains($text, '\')"><xsl:call-template name="escape-quote"><xsl:with-param name="text" select="substring-before($text, '\')"/></xsl:call-template>\\<xsl:call-template name="escape"><xsl:with-param name="text" select="substring-after($text, '\')"/></xsl:call-template></xsl:when>
    <xsl:otherwise><xsl:call-template name="escape-quote"><xsl:with-param name="text" select="$text"/></xsl:call-template></xsl:otherwise>
  </xsl:choose>
</xsl:template>
<xsl:template name="escape-quote">
  <xsl:param name="text"/>
  <xsl:choose>
    <xsl:when test="contains($text, '&quot;')"><xsl:value-of select="substring-before($text, '&quot;')"/>\"<xsl:call-template name="escape-quote"><xsl:with-param name="text" select="substring-after($text, '&quot;')"/></xsl:call-template></xsl:when>
    <xsl:otherwise><xsl:value-of select="$text"/></xsl:otherwise>
  </xsl:choose>
</xsl:template>

<xsl:template match="Element">
  <xsl:variable name="cls" select="concat(@Name, '_Element')"/>
package <xsl:value-of select="$rules/@PackageName"/>;

import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
<xsl:for-each select="$rules/Import">import <xsl:value-of select="@Name"/>.*;
</xsl:for-each>
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * XML-bound "<xsl:value-of select="@Name"/>" element. Generated from the generation rules; do not edit.
 */
public class <xsl:value-of select="$cls"/> extends GXXmlbindAbstractElement<xsl:if test="$ext"> implements java.io.Externalizable</xsl:if>
{
    private static final long serialVersionUID = <xsl:value-of select="concat(@Version, substring('1', 1, number(not(@Version))))"/>L;

    public <xsl:value-of select="$cls"/>()
    {
    }

    // Redefinition of equals operation
    public boolean equals(Object other)
    {
        if (!(other instanceof <xsl:value-of select="$cls"/>))
        {
            return false;
        }
        <xsl:value-of select="$cls"/> otherElement = (<xsl:value-of select="$cls"/>)other;
<xsl:for-each select="Attribute">
  <xsl:choose>
    <xsl:when test="not(@Type) or @Type = 'String'">        if (!get<xsl:value-of select="@Name"/>().equals(otherElement.get<xsl:value-of select="@Name"/>())) return false;
</xsl:when>
    <xsl:otherwise>        if (get<xsl:value-of select="@Name"/>() != otherElement.get<xsl:value-of select="@Name"/>()) return false;
</xsl:otherwise>
  </xsl:choose>
</xsl:for-each>
<xsl:for-each select="Child">
  <xsl:choose>
    <xsl:when test="@IsList = 'true'">        if (!m_<xsl:value-of select="@Name"/>_List.equals(otherElement.m_<xsl:value-of select="@Name"/>_List)) return false;
</xsl:when>
    <xsl:otherwise>        if (m_<xsl:value-of select="@Name"/> == null ? otherElement.m_<xsl:value-of select="@Name"/> != null : !m_<xsl:value-of select="@Name"/>.equals(otherElement.m_<xsl:value-of select="@Name"/>)) return false;
</xsl:otherwise>
  </xsl:choose>
</xsl:for-each>
<xsl:if test="Content[@Type = 'Binary']">        if (!java.util.Arrays.equals(getBinaryData(), otherElement.getBinaryData())) return false;
</xsl:if>
<xsl:if test="Content[not(@Type) or @Type = 'Text']">        if (!getTextData().equals(otherElement.getTextData())) return false;
</xsl:if>
        return true;
    }

    // Clone operation
    public <xsl:value-of select="$cls"/> clone(boolean isDeep)
    {
        <xsl:value-of select="$cls"/> out = new <xsl:value-of select="$cls"/>();
<xsl:for-each select="Attribute">        out.m_<xsl:value-of select="@Name"/> = m_<xsl:value-of select="@Name"/>;
</xsl:for-each>
<xsl:if test="Content">        out.m_pcdata = m_pcdata;
</xsl:if>
<xsl:for-each select="Child">
  <xsl:choose>
    <xsl:when test="@IsList = 'true'">        for (Enumeration e = m_<xsl:value-of select="@Name"/>_List.elements(); e.hasMoreElements();)
        {
            <xsl:value-of select="@Name"/>_Element curr = (<xsl:value-of select="@Name"/>_Element)e.nextElement();
            out.add<xsl:value-of select="@Name"/>(isDeep ? curr.clone(true) : curr);
        }
</xsl:when>
    <xsl:otherwise>        if (m_<xsl:value-of select="@Name"/> != null)
        {
            out.m_<xsl:value-of select="@Name"/> = isDeep ? m_<xsl:value-of select="@Name"/>.clone(true) : m_<xsl:value-of select="@Name"/>;
        }
</xsl:otherwise>
  </xsl:choose>
</xsl:for-each>
        return out;
    }

    // Method is called when serialization starts
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
    {
<xsl:for-each select="Attribute">
  <xsl:variable name="def"><xsl:call-template name="literal"><xsl:with-param name="value" select="@DefaultValue"/></xsl:call-template></xsl:variable>
  <xsl:choose>
    <xsl:when test="not(@Type) or @Type = 'String'">        serializationHandler.writeStringAttribute("<xsl:value-of select="@Name"/>", m_<xsl:value-of select="@Name"/>, <xsl:value-of select="$def"/>);
</xsl:when>
    <xsl:when test="@Type = 'int'">        serializationHandler.writeIntAttribute("<xsl:value-of select="@Name"/>", m_<xsl:value-of select="@Name"/>);
</xsl:when>
    <xsl:when test="@Type = 'long'">        serializationHandler.writeLongAttribute("<xsl:value-of select="@Name"/>", m_<xsl:value-of select="@Name"/>);
</xsl:when>
    <xsl:when test="@Type = 'boolean'">        serializationHandler.writeBooleanAttribute("<xsl:value-of select="@Name"/>", m_<xsl:value-of select="@Name"/> ? "true" : "false");
</xsl:when>
    <xsl:otherwise>        serializationHandler.writeStringAttribute("<xsl:value-of select="@Name"/>", String.valueOf(m_<xsl:value-of select="@Name"/>), String.valueOf(<xsl:value-of select="$def"/>));
</xsl:otherwise>
  </xsl:choose>
</xsl:for-each>
<xsl:if test="Content[@Type = 'Binary']">        serializationHandler.writeBytesAttribute(null, m_pcdata);
</xsl:if>
<xsl:if test="Content[not(@Type) or @Type = 'Text']">        serializationHandler.writeStringAttribute(null, m_pcdata, null);
</xsl:if>
<xsl:for-each select="Child">
  <xsl:choose>
    <xsl:when test="@IsList = 'true'">        serializationHandler.writeChildrenVector("<xsl:value-of select="@Name"/>", m_<xsl:value-of select="@Name"/>_List);
</xsl:when>
    <xsl:otherwise>        serializationHandler.writeChildObject("<xsl:value-of select="@Name"/>", m_<xsl:value-of select="@Name"/>);
</xsl:otherwise>
  </xsl:choose>
</xsl:for-each>
    }

    // Method is called when deserialization starts
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
    {
<xsl:for-each select="Attribute">
  <xsl:choose>
    <xsl:when test="not(@Type) or @Type = 'String'">        m_<xsl:value-of select="@Name"/> = deserializationHandler.readStringAttribute("<xsl:value-of select="@Name"/>", ATT_DEF_VALUES_TABLE_<xsl:value-of select="@Name"/>);
</xsl:when>
    <xsl:when test="@Type = 'int'">        m_<xsl:value-of select="@Name"/> = deserializationHandler.readIntAttribute("<xsl:value-of select="@Name"/>", ATT_DEF_VALUES_TABLE_<xsl:value-of select="@Name"/>);
</xsl:when>
    <xsl:when test="@Type = 'long'">        m_<xsl:value-of select="@Name"/> = deserializationHandler.readLongAttribute("<xsl:value-of select="@Name"/>", ATT_DEF_VALUES_TABLE_<xsl:value-of select="@Name"/>);
</xsl:when>
    <xsl:when test="@Type = 'boolean'">        m_<xsl:value-of select="@Name"/> = deserializationHandler.readBooleanAttribute("<xsl:value-of select="@Name"/>", ATT_DEF_VALUES_TABLE_<xsl:value-of select="@Name"/>);
</xsl:when>
    <xsl:when test="@Type = 'float'">        m_<xsl:value-of select="@Name"/> = Float.parseFloat(deserializationHandler.readStringAttribute("<xsl:value-of select="@Name"/>", String.valueOf(ATT_DEF_VALUES_TABLE_<xsl:value-of select="@Name"/>)));
</xsl:when>
    <xsl:otherwise>        m_<xsl:value-of select="@Name"/> = Double.parseDouble(deserializationHandler.readStringAttribute("<xsl:value-of select="@Name"/>", String.valueOf(ATT_DEF_VALUES_TABLE_<xsl:value-of select="@Name"/>)));
</xsl:otherwise>
  </xsl:choose>
</xsl:for-each>
<xsl:if test="Content[@Type = 'Binary']">        m_pcdata = deserializationHandler.readBytesAttribute(null, null);
</xsl:if>
<xsl:if test="Content[not(@Type) or @Type = 'Text']">        m_pcdata = deserializationHandler.readStringAttribute(null, "");
</xsl:if>
<xsl:for-each select="Child">
  <xsl:choose>
    <xsl:when test="@IsList = 'true'">        m_<xsl:value-of select="@Name"/>_List = deserializationHandler.readChildrenVector("<xsl:value-of select="@Name"/>", <xsl:value-of select="@Name"/>_Element.class);
</xsl:when>
    <xsl:otherwise>        m_<xsl:value-of select="@Name"/> = (<xsl:value-of select="@Name"/>_Element)deserializationHandler.readChildObject("<xsl:value-of select="@Name"/>", <xsl:value-of select="@Name"/>_Element.class);
</xsl:otherwise>
  </xsl:choose>
</xsl:for-each>
    }
<xsl:if test="$ext">
    // Binary form: the same fields in the same order as readExternal reads them.
    public void writeExternal(java.io.ObjectOutput out) throws IOException
    {
<xsl:for-each select="Attribute">
  <xsl:choose>
    <xsl:when test="not(@Type) or @Type = 'String'">        safeWriteString(out, m_<xsl:value-of select="@Name"/>);
</xsl:when>
    <xsl:when test="@Type = 'int'">        out.writeInt(m_<xsl:value-of select="@Name"/>);
</xsl:when>
    <xsl:when test="@Type = 'long'">        out.writeLong(m_<xsl:value-of select="@Name"/>);
</xsl:when>
    <xsl:when test="@Type = 'boolean'">        out.writeBoolean(m_<xsl:value-of select="@Name"/>);
</xsl:when>
    <xsl:when test="@Type = 'float'">        out.writeFloat(m_<xsl:value-of select="@Name"/>);
</xsl:when>
    <xsl:otherwise>        out.writeDouble(m_<xsl:value-of select="@Name"/>);
</xsl:otherwise>
  </xsl:choose>
</xsl:for-each>
<xsl:if test="Content[@Type = 'Binary']">        out.writeInt(m_pcdata == null ? -1 : m_pcdata.length);
        if (m_pcdata != null) out.write(m_pcdata);
</xsl:if>
<xsl:if test="Content[not(@Type) or @Type = 'Text']">        safeWriteString(out, m_pcdata);
</xsl:if>
<xsl:for-each select="Child">
  <xsl:choose>
    <xsl:when test="@IsList = 'true'">        safeWriteElementList(out, m_<xsl:value-of select="@Name"/>_List);
</xsl:when>
    <xsl:otherwise>        safeWriteElement(out, m_<xsl:value-of select="@Name"/>);
</xsl:otherwise>
  </xsl:choose>
</xsl:for-each>
    }

    public void readExternal(java.io.ObjectInput in) throws IOException, ClassNotFoundException
    {
<xsl:for-each select="Attribute">
  <xsl:choose>
    <xsl:when test="not(@Type) or @Type = 'String'">        m_<xsl:value-of select="@Name"/> = safeReadString(in);
</xsl:when>
    <xsl:when test="@Type = 'int'">        m_<xsl:value-of select="@Name"/> = in.readInt();
</xsl:when>
    <xsl:when test="@Type = 'long'">        m_<xsl:value-of select="@Name"/> = in.readLong();
</xsl:when>
    <xsl:when test="@Type = 'boolean'">        m_<xsl:value-of select="@Name"/> = in.readBoolean();
</xsl:when>
    <xsl:when test="@Type = 'float'">        m_<xsl:value-of select="@Name"/> = in.readFloat();
</xsl:when>
    <xsl:otherwise>        m_<xsl:value-of select="@Name"/> = in.readDouble();
</xsl:otherwise>
  </xsl:choose>
</xsl:for-each>
<xsl:if test="Content[@Type = 'Binary']">        int size = in.readInt();
        m_pcdata = size &lt; 0 ? null : new byte[size];
        if (m_pcdata != null) in.readFully(m_pcdata);
</xsl:if>
<xsl:if test="Content[not(@Type) or @Type = 'Text']">        m_pcdata = safeReadString(in);
</xsl:if>
<xsl:for-each select="Child">
  <xsl:choose>
    <xsl:when test="@IsList = 'true'">        m_<xsl:value-of select="@Name"/>_List = safeReadElementList(in, <xsl:value-of select="@Name"/>_Element.class);
</xsl:when>
    <xsl:otherwise>        m_<xsl:value-of select="@Name"/> = (<xsl:value-of select="@Name"/>_Element)safeReadElement(in, <xsl:value-of select="@Name"/>_Element.class);
</xsl:otherwise>
  </xsl:choose>
</xsl:for-each>
    }
</xsl:if>
    // Display method
    public String toString(int depth)
    {
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0; i &lt; depth; i++) stringBuf.append("\t");
        stringBuf.append("<xsl:value-of select="@Name"/>\n");
        depth++;
<xsl:for-each select="Attribute">        for (int i = 0; i &lt; depth; i++) stringBuf.append("\t");
        stringBuf.append("<xsl:value-of select="@Name"/> = " + get<xsl:value-of select="@Name"/>() + "\n");
</xsl:for-each>
<xsl:if test="Content[not(@Type) or @Type = 'Text']">        for (int i = 0; i &lt; depth; i++) stringBuf.append("\t");
        stringBuf.append("Text content: " + getTextData() + "\n");
</xsl:if>
<xsl:for-each select="Child">
  <xsl:choose>
    <xsl:when test="@IsList = 'true'">        for (Enumeration e = m_<xsl:value-of select="@Name"/>_List.elements(); e.hasMoreElements();)
        {
            stringBuf.append(((<xsl:value-of select="@Name"/>_Element)e.nextElement()).toString(depth));
        }
</xsl:when>
    <xsl:otherwise>        if (m_<xsl:value-of select="@Name"/> != null) stringBuf.append(m_<xsl:value-of select="@Name"/>.toString(depth));
</xsl:otherwise>
  </xsl:choose>
</xsl:for-each>
        return stringBuf.toString();
    }
<xsl:for-each select="Attribute">
  <xsl:variable name="type"><xsl:call-template name="type"/></xsl:variable>
  <xsl:variable name="def"><xsl:call-template name="literal"><xsl:with-param name="value" select="@DefaultValue"/></xsl:call-template></xsl:variable>
    // attribute <xsl:value-of select="@Name"/>

    public static final <xsl:value-of select="$type"/> ATT_DEF_VALUES_TABLE_<xsl:value-of select="@Name"/> = <xsl:value-of select="$def"/>;
<xsl:for-each select="EnumValue">
  <xsl:variable name="value" select="@Value"/>
    public static final <xsl:value-of select="$type"/> ATT_<xsl:value-of select="../@Name"/>_<xsl:value-of select="@ConstSuffix"/> = <xsl:for-each select=".."><xsl:call-template name="literal"><xsl:with-param name="value" select="$value"/></xsl:call-template></xsl:for-each>;
</xsl:for-each>
  <xsl:choose>
    <xsl:when test="$type = 'String'">
    private String m_<xsl:value-of select="@Name"/> = null;

    public String ___getReal<xsl:value-of select="@Name"/>Value()
    {
        return m_<xsl:value-of select="@Name"/> == null ? ATT_DEF_VALUES_TABLE_<xsl:value-of select="@Name"/> : m_<xsl:value-of select="@Name"/>;
    }

    public String get<xsl:value-of select="@Name"/>()
    {
<xsl:if test="$props">        if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
        {
            return ___convertStringWithSystemPropertiesVariables(___getReal<xsl:value-of select="@Name"/>Value());
        }
</xsl:if>        return ___getReal<xsl:value-of select="@Name"/>Value();
    }
</xsl:when>
    <xsl:otherwise>
    private <xsl:value-of select="$type"/> m_<xsl:value-of select="@Name"/> = ATT_DEF_VALUES_TABLE_<xsl:value-of select="@Name"/>;

    public <xsl:value-of select="$type"/> get<xsl:value-of select="@Name"/>()
    {
        return m_<xsl:value-of select="@Name"/>;
    }
</xsl:otherwise>
  </xsl:choose>
    public void set<xsl:value-of select="@Name"/>(<xsl:value-of select="$type"/> value)
    {
        m_<xsl:value-of select="@Name"/> = value;
    }
</xsl:for-each>
<xsl:choose>
  <xsl:when test="Content[@Type = 'Binary']">
    // binary content

    private byte[] m_pcdata = null;

    public byte[] getBinaryData()
    {
        return m_pcdata == null ? new byte[0] : m_pcdata;
    }

    public void setBinaryData(byte[] data)
    {
        m_pcdata = data;
    }
</xsl:when>
  <xsl:when test="Content">
    // text content

    private String m_pcdata = null;

    public String getTextData()
    {
        String value = m_pcdata == null ? "" : m_pcdata;
<xsl:if test="$props">        if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
        {
            return ___convertStringWithSystemPropertiesVariables(value);
        }
</xsl:if>        return value;
    }

    public void setTextData(String text)
    {
        m_pcdata = text;
    }
</xsl:when>
</xsl:choose>
<xsl:for-each select="Child">
  <xsl:variable name="t" select="concat(@Name, '_Element')"/>
  <xsl:choose>
    <xsl:when test="@IsList = 'true'">
    // element <xsl:value-of select="@Name"/> (list)

    private Vector m_<xsl:value-of select="@Name"/>_List = new Vector();

    public Enumeration get<xsl:value-of select="@Name"/>_List()
    {
        return m_<xsl:value-of select="@Name"/>_List.elements();
    }
    public <xsl:value-of select="$t"/> get<xsl:value-of select="@Name"/>At(int index)
    {
        return (<xsl:value-of select="$t"/>)m_<xsl:value-of select="@Name"/>_List.elementAt(index);
    }
    public void remove<xsl:value-of select="@Name"/>At(int index)
    {
        m_<xsl:value-of select="@Name"/>_List.removeElementAt(index);
    }
    public void removeAll<xsl:value-of select="@Name"/>()
    {
        m_<xsl:value-of select="@Name"/>_List.removeAllElements();
    }
    public void set<xsl:value-of select="@Name"/>At(int index, <xsl:value-of select="$t"/> value)
    {
        m_<xsl:value-of select="@Name"/>_List.setElementAt(value, index);
    }
    public void insert<xsl:value-of select="@Name"/>At(int index, <xsl:value-of select="$t"/> value)
    {
        m_<xsl:value-of select="@Name"/>_List.insertElementAt(value, index);
    }
    public int add<xsl:value-of select="@Name"/>(<xsl:value-of select="$t"/> value)
    {
        m_<xsl:value-of select="@Name"/>_List.addElement(value);
        return m_<xsl:value-of select="@Name"/>_List.size();
    }
    public int get<xsl:value-of select="@Name"/>Count()
    {
        return m_<xsl:value-of select="@Name"/>_List.size();
    }
</xsl:when>
    <xsl:otherwise>
    // element <xsl:value-of select="@Name"/>

    private <xsl:value-of select="$t"/> m_<xsl:value-of select="@Name"/>;

    public <xsl:value-of select="$t"/> get<xsl:value-of select="@Name"/>()
    {
        return m_<xsl:value-of select="@Name"/>;
    }
    public void set<xsl:value-of select="@Name"/>(<xsl:value-of select="$t"/> value)
    {
        m_<xsl:value-of select="@Name"/> = value;
    }
    public <xsl:value-of select="$t"/> add<xsl:value-of select="@Name"/>()
    {
        if (m_<xsl:value-of select="@Name"/> == null)
        {
            m_<xsl:value-of select="@Name"/> = new <xsl:value-of select="$t"/>();
        }
        return m_<xsl:value-of select="@Name"/>;
    }
</xsl:otherwise>
  </xsl:choose>
</xsl:for-each>
    // XML tag name.
    private static String m__classname = "<xsl:value-of select="@Name"/>";
    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    // Content get methods, in serialization order.
    private static Vector m_contentGetMethods = new Vector();
    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }

    static
    {
        try
        {
<xsl:for-each select="Child">            m_contentGetMethods.addElement(<xsl:value-of select="$cls"/>.class.getMethod("get<xsl:value-of select="@Name"/><xsl:if test="@IsList = 'true'">_List</xsl:if>"));
</xsl:for-each>
        }
        catch (Exception e)
        {
        }
    }
}
</xsl:template>

</xsl:stylesheet>
