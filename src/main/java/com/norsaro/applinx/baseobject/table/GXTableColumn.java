package com.norsaro.applinx.baseobject.table;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.util.GXArraysForJdk1_1;

import java.io.Serializable;

/**
 * Allows the mapping of a column by the name of the column in the database table.
 */
public class GXTableColumn implements GXITableColumn, Serializable {
    private static final long serialVersionUID = 1L;
    /** The data type of the column */
    private int m_dataType;

    /** The name of the column */
    private String m_name;

    /** The caption (text) of the column */
    private String m_caption;

    /** The screen names of the column */
    private String[] m_screenNames;
    
    /** Defines if the column should be copied */
    private boolean m_isToCopy;
    
    /** Defines the number of times the column should be copied */
    private int m_copyCount;
    
    /** The short name of the global field that the column matches. */
    private String m_appFieldName;
    
    /** The full name of the global field that the column matches. */
    private String m_appFieldFullName;
    
    /** The name of the variable that the column matches. */
    private String m_variableName;

    /** True if the column belongs to the master row. */
    private boolean m_isMasterRow;

    /** 
     * Builds an instance of this class.
     * @param name The name of the column in the table.
     * @param appFieldName The name of the GXVField being represented in the column.
     * @param screenNames The screen names of the column.
     * @param caption The caption (text) of the column.
     * @param dataType The type of the column.
     */
    public GXTableColumn(String name, String appFieldName, String[] screenNames,
                         String caption, int dataType) {
        m_name = name;
        m_caption = caption;
        m_dataType = dataType;
        m_screenNames = screenNames;
        // The short name is always derived from the full name, so both stay in step.
        setAppFieldFullName(appFieldName);
    }

    /** 
     * Builds an instance of this class. When this constructor is used, then
     * <b>name</b>, <b>caption</b> and <b>appFieldName</b> are all the same with no conversion.
     * @param name The name of the column in the table, and also its caption and global field name.
     */
    public GXTableColumn(String name) {
        // The screen names are null here, so GXPartialRowsTable.addColumn would throw on this
        // column.
        this(name, name, null, name, 0);
    }

    /** 
     * Builds an instance of this class. When this constructor is used, then
     * <b>name</b>, <b>caption</b> and <b>appFieldName</b> are all the same with no conversion.
     * @param name The name of the column in the table, and also its caption and global field name.
     * @param screenNames The screen names of the column.
     */
    public GXTableColumn(String name, String[] screenNames) {
        this(name, name, screenNames, name, 0);
    }

    /** 
     * Builds an instance of this class. When this constructor is used, then
     * <b>name</b> and <b>appFieldName</b> are the same with no conversion.
     * @param name The name of the column in the table, and also the global field name.
     * @param caption The caption of the column in the table.
     * @param dataType The type of the column.
     */
    public GXTableColumn(String name, String caption, int dataType) {
        // The single empty screen name is rejected by GXPartialRowsTable.addColumn.
        this(name, name, new String[] {""}, caption, dataType);
    }

    /** 
     * Builds an instance of this class for a column that matches a variable.
     * @param name The name of the column in the table.
     * @param variableName The name of the variable.
     * @param caption The caption of the column in the table.
     * @param dataType The type of the column.
     */
    public GXTableColumn(String name, String variableName, String caption, int dataType) {
        // This constructor sets no application field names, so getType returns 1 unless one is set
        // later.
        m_name = name;
        m_caption = caption;
        m_dataType = dataType;
        m_variableName = variableName;
    }

    /**
     * @see com.norsaro.applinx.baseobject.table.GXITableColumn#getDataType().
     */
    @Override
    public int getDataType() {
        return m_dataType;
    }

    /**
     * Sets the data type of the column.
     * @param dataType The data type of the column. 
     */
    @Override
    public void setDataType(int dataType) {
        m_dataType = dataType;
    }

    /** 
     * @see com.norsaro.applinx.baseobject.table.GXITableColumn#getName().
     */
    @Override
    public String getName() {
        return m_name;
    }

    /** 
     * Sets the name of the column.
     * @param name The name of the column.
     */
    @Override
    public void setName(String name) {
        m_name = name;
    }

    /** 
     * @see com.norsaro.applinx.baseobject.table.GXITableColumn#getAppFieldName() 
     */
    @Override
    public String getAppFieldName() {
        return m_appFieldName;
    }

    /** 
     * Sets the name of the field
     * @see com.norsaro.applinx.baseobject.table.GXITableColumn#setAppFieldName(String) 
     */
    @Override
    public void setAppFieldName(String appFieldName) {
        m_appFieldName = appFieldName;
    }
    
    /** 
     * @see com.norsaro.applinx.baseobject.table.GXITableColumn#getAppFieldFullName() 
     */
    @Override
    public String getAppFieldFullName() {
        return m_appFieldFullName;
    }

    /** 
     * Sets the full name of the field, and its short name derived from it.
     * @param appFieldName The full name of the global field
     */
    public void setAppFieldFullName(String appFieldName) {
        m_appFieldFullName = appFieldName;
        // Setting only the short name with setAppFieldName leaves the full name as it was.
        setAppFieldName(GXConsts.getShortName(m_appFieldFullName));
    }
    
    /** 
     * @see com.norsaro.applinx.baseobject.table.GXITableColumn#getVariableName().
     */
    @Override
    public String getVariableName() {
        return m_variableName;
    }

    /** 
     * Sets the name of the variable.
     * @param name The name of the variable.
     */
    @Override
    public void setVariableName(String name) {
        m_variableName = name;
    }

    /** 
     * @see com.norsaro.applinx.baseobject.table.GXITableColumn#getCaption().
     */
    @Override
    public String getCaption() {
        return m_caption;
    }

    /**
     * Sets the caption of the column.
     * @param caption The caption of the column.
     */
    @Override
    public void setCaption(String caption) {
        m_caption = caption;
    }

    /** 
     * @see com.norsaro.applinx.baseobject.table.GXITableColumn#getScreenNames().
     */
    @Override
    public String[] getScreenNames() {
        return m_screenNames;
    }

    /**
     * Sets the screen names of the column.
     * @param names The screen names of the column.
     */
    @Override
    public void setScreenNames(String[] names) {
        m_screenNames = names;
    }

    /** 
     * @see com.norsaro.applinx.baseobject.table.GXITableColumn#setIsMasterRow(boolean).
     */
    @Override
    public void setIsMasterRow(boolean isMasterRow) {
        m_isMasterRow = isMasterRow;
    }

    /** 
     * @see com.norsaro.applinx.baseobject.table.GXITableColumn#isMasterRow().
     */
    @Override
    public boolean isMasterRow() {
        return m_isMasterRow;
    }
    
    /**
     * @see com.norsaro.applinx.baseobject.table.GXITableColumn#setIsToCopy(boolean)
     */
    @Override
    public void setIsToCopy(boolean isToCopy) {
        m_isToCopy = isToCopy;
    }
    
    /**
     * @see com.norsaro.applinx.baseobject.table.GXITableColumn#isToCopy()
     */
    @Override
    public boolean isToCopy() {
        return m_isToCopy;
    }
    
    /**
     * @see com.norsaro.applinx.baseobject.table.GXITableColumn#setCopyCount(int)
     */
    @Override
    public void setCopyCount(int copyCount) {
        m_copyCount = copyCount;
    }
    
    /**
     * @see com.norsaro.applinx.baseobject.table.GXITableColumn#getCopyCount()
     */
    @Override
    public int getCopyCount() {
        return m_copyCount;
    }
    
    /**
     * @see com.norsaro.applinx.baseobject.table.GXITableColumn#getType()
     */
    @Override
    public int getType() {
        // An application field name takes priority; a column with both names set returns 0.
        if(m_appFieldName != null) {
            return 0;
        } else if (m_variableName != null) {
            return 1;
        } 
        // Neither an application field nor a variable is set.
		return -1;
    }

    
    /** 
     * @see java.lang.Object#equals(Object) 
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof GXTableColumn)) {
            return false;
        }
        GXTableColumn other = (GXTableColumn) obj; 
        // The full application field name is not compared, only the short one.
        return m_dataType == other.m_dataType &&
               ((m_name == null && other.m_name == null) || (m_name != null && m_name.equals(other.m_name))) &&
               ((m_caption == null && other.m_caption == null) || (m_caption != null && m_caption.equals(other.m_caption))) &&
               GXArraysForJdk1_1.equals(m_screenNames, other.m_screenNames) && 
               m_isToCopy == other.m_isToCopy &&
               m_copyCount == other.m_copyCount &&
               ((m_appFieldName == null && other.m_appFieldName == null) || (m_appFieldName != null && m_appFieldName.equals(other.m_appFieldName))) &&
               ((m_variableName == null && other.m_variableName == null) || (m_variableName != null && m_variableName.equals(other.m_variableName))) &&
               m_isMasterRow == other.m_isMasterRow;
    }
    
    /** 
     * @see java.lang.Object#toString() 
     */
    @Override
    public String toString() {
        return getName();
    }


}
