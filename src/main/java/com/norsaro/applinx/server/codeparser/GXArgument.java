package com.norsaro.applinx.server.codeparser;

import java.util.Vector;

/**
 This class represents an argument in a mapped program
 */
public class GXArgument
{
    private char m_recType = ' ';
    private int m_length = 0;                   // the length field length
    private int m_precision = 0;
    private int m_paramType = 0;                // the param type: input, output ,inOut?
    private String m_likeName="";               // name of field in a given structure ("like")
    private String m_defaultValue="";           // default value of a field (in case it's display field)
    private String m_countBy="";                // number of occurances for multiple argument
    /**
     * Stays null until a subfield is added or set, so getSubFields() can return null.
     */
    private Vector m_subfields=null;            // Array of subfield names for multiple argument
    private String m_originalDesc="";           // original text in the source program described this arg

    public void setParamType(int i)
    {
        m_paramType = i;
    }
    public void setRecType(char c)
    {
        m_recType = c;
    }
    public void setLikeName(String c)
    {
        m_likeName = c;
    }
    public void setDefaultValue(String c)
    {
        m_defaultValue = c;
    }
    public void setLength(int i)
    {
        m_length = i;
    }
    public void setPrecision(int i)
    {
        m_precision = i;
    }
    public void setCountBy(String i)
    {
        m_countBy = i;
    }
    public void setSubFields(Vector i)
    {
        m_subfields = i;
    }
    /**
     * Creates the list on first use, so a null list also means no subfields.
     */
    public void addSubField(String i)
    {
        if (m_subfields == null)
            m_subfields = new Vector();
        m_subfields.addElement(i);
    }
    public void setOriginalDesc(String i)
    {
        m_originalDesc = i;
    }
    public char getRecType()
    {
        return m_recType;
    }
    public int getParamType()
    {
        return m_paramType;
    }
    public int getLength()
    {
        return m_length;
    }
    public int getPrecision()
    {
        return m_precision;
    }
    public String getCountBy()
    {
        return m_countBy;
    }
    public Vector getSubFields()
    {
        return m_subfields;
    }
    public String getOriginalDesc()
    {
        return m_originalDesc;
    }
    public String getDefaultValue()
    {
        return m_defaultValue;
    }
    public String getLikeName()
    {
        return m_likeName;
    }
}
