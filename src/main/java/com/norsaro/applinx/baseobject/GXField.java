package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXPosition;

import java.io.Serializable;

/**
 * Plain serializable holder of one screen field's attributes; setters are protected, so outside
 * code only reads it through GXIField.
 */
public class GXField implements GXIField, Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * Leaves every field at its default (null, 0, false), which is how lookup probes in
     * GXFieldCollection are built before setting only name, index or position.
     */
    public GXField() {

    }

    /**
     * These values differ from GXIField.TYPE_HOSTFIELD (0) and TYPE_APPFIELD (1), which run the
     * other way; do not mix the two sets.
     */
    final public static int FIELD_TYPE_APPFIELD = 0;
    final public static int FIELD_TYPE_HOSTFIELD = 1;
    private String m_name;
    private int m_index;
    private GXPosition m_position;
    private int m_length;
    private int m_dataType;
    private String m_content;
    private boolean m_isProtected;
    private boolean m_isVisible;
    private boolean m_isHighIntensified;
    private boolean m_isAutoEnter;
    private boolean m_isAutoCursorSkip;
    private boolean m_isMultiple;
    private int m_bgColor;
    private int m_fgColor;
    private boolean m_isBlinking;
    private String m_screenName;
    private int m_seqScreenNumber;


    /**
     * input mask pattern of the field.
     */
    private String m_inputMask;

    protected void setScreenName(String screenName) {
        m_screenName = screenName;
    }

    @Override
    public String getScreenName() {
        return m_screenName;
    }

    protected void setScreenSequenceNumber(int seqScreenNumber) {
        m_seqScreenNumber = seqScreenNumber;
    }

    @Override
    public int getScreenSequenceNumber() {
        return m_seqScreenNumber;
    }


    /**
     * set field name
     * 
     * @param name
     */
    protected void setName(String name) {
        m_name = name;
    }

    /**
     * get field name
     * 
     * @return String
     */
    @Override
    public String getName() {
        return m_name;
    }

    /**
     * set field index
     * 
     * @param index
     */
    protected void setIndex(int index) {
        m_index = index;
    }

    /**
     * get field index
     * 
     * @return int
     */
    @Override
    public int getIndex() {
        return m_index;
    }

    /**
     * set position on screen
     * 
     * @param pos
     */
    protected void setPosition(GXPosition pos) {
        m_position = pos;
    }

    /**
     * get position on screen
     * 
     * @return GXPosition
     */
    @Override
    public GXPosition getPosition() {
        return m_position;
    }

    /**
     * get length
     */
    @Override
    public int getLength() {
        return m_length;
    }

    /**
     * set length
     * 
     * @param length
     */
    protected void setLength(int length) {
        m_length = length;
    }

    /**
     * get content
     * 
     * @return String
     */
    @Override
    public String getContent() {
        return m_content;
    }

    /**
     * set content
     * 
     * @param content
     */
    protected void setContent(String content) {
        m_content = content;
    }

    /**
     * is field protected
     * 
     * @return boolean
     */
    @Override
    public boolean isProtected() {
        return m_isProtected;
    }

    /**
     * set field protected
     * 
     * @param isProtected
     */
    protected void setIsProtected(boolean isProtected) {
        m_isProtected = isProtected;
    }

    /**
     * is field visible
     * 
     * @return boolean
     */
    @Override
    public boolean isVisible() {
        return m_isVisible;
    }

    /**
     * set field visible
     * 
     * @param isVisible
     */
    protected void setIsVisible(boolean isVisible) {
        m_isVisible = isVisible;
    }

    /**
     * @return whether the field is high intensified
     */
    @Override
    public boolean isHighIntensified() {
        return m_isHighIntensified;
    }

    /**
     * @param isHigh whether the field is high intensified
     */
    protected void setIsHighIntensified(boolean isHigh) {
        m_isHighIntensified = isHigh;
    }

    /**
     * is field auto enter
     * 
     * @return boolean
     */
    @Override
    public boolean isAutoEnter() {
        return m_isAutoEnter;
    }

    /**
     * set auto enter
     * 
     * @param isAutoEnter
     */
    protected void setIsAutoEnter(boolean isAutoEnter) {
        m_isAutoEnter = isAutoEnter;
    }


    /**
     * get BG color
     * 
     * @return int
     */
    @Override
    public int getBGColor() {
        return m_bgColor;
    }

    /**
     * set BG color
     * 
     * @param bgColor
     */
    protected void setBGColor(int bgColor) {
        m_bgColor = bgColor;
    }

    /**
     * get FG color
     * 
     * @return int
     */
    @Override
    public int getFGColor() {
        return m_fgColor;
    }

    /**
     * set FG color
     * 
     * @param fgColor
     */
    protected void setFGColor(int fgColor) {
        m_fgColor = fgColor;
    }


    /**
     * set Auto cursor jump
     * 
     * @param isAutoJump
     */
    protected void setIsAutoCursorJump(boolean isAutoJump) {
        // The getter and setter are named cursor "jump" but store m_isAutoCursorSkip; equals
        // compares that same field.
        m_isAutoCursorSkip = isAutoJump;
    }


    /**
     * is Auto cursor jump
     * 
     * @return isAutoJump
     */
    @Override
    public boolean isAutoCursorJump() {
        return m_isAutoCursorSkip;
    }

    /**
     * is AppField. The same as "is name not empty".
     * 
     * @return boolean
     */
    @Override
    public boolean isAppField() {
        // A name of "" counts as not an app field here, while GXFieldCollection.buildFieldsTable
        // indexes any non-null name, so an empty name is still grouped there.
        return m_name != null && m_name.length() > 0;
    }

    /**
     * is hostKey field.
     * 
     * @return boolean, always false for this class.
     */
    @SuppressWarnings("static-method")
    public boolean isHostKeyField() {
        return false;
    }


    /**
     * is Multiple
     * 
     * @return boolean
     */
    @Override
    public boolean isMultiple() {
        // A field with no name is never multiple, whatever was stored with setIsMultiple.
        return isAppField() && m_isMultiple;
    }

    protected void setIsMultiple(boolean isMultiple) {
        m_isMultiple = isMultiple;
    }

    /**
     * @param isBlinking whether the field is set to blink.
     */
    protected void setIsBlinking(boolean isBlinking) {
        m_isBlinking = isBlinking;
    }

    /**
     * @return whether the field is set to blink.
     */
    @Override
    public boolean isBlinking() {
        return m_isBlinking;
    }


    /**
     * Sets the data type of this field
     * 
     * @param dataType the data type
     * @see com.norsaro.applinx.baseobject.GXIField#getDataType()
     */
    protected void setDataType(int dataType) {
        m_dataType = dataType;
    }

    /**
     * Gets the data type of this field
     * 
     * @return dataType the data type
     * @see com.norsaro.applinx.baseobject.GXIField#getDataType()
     */
    @Override
    public int getDataType() {
        return m_dataType;
    }


    /**
     * not supported by this class, always null.
     */
    @Override
    public String getVisualContent() {
        // Fixed values below do not take part in equals, since they cannot differ between two
        // instances.
        return null;
    }

    /**
     * not supported by this class, always false.
     */
    @Override
    public boolean isUnderlined() {
        return false;
    }

    /**
     * not supported by this class, always false.
     */
    @Override
    public boolean isReversedVideo() {
        return false;
    }


    /**
     * set input mask pattern
     * 
     * @param inputMask
     */
    protected void setInputMask(String inputMask) {
        m_inputMask = inputMask;
    }


    /**
     * get input mask pattern
     * 
     * @return the input mask or null
     */
    @Override
    public String getInputMask() {
        return m_inputMask;
    }




    /**
     * Compares every stored attribute, with nulls equal only to nulls; two fields that differ in
     * any flag, colour or screen sequence number are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        // Any subclass instance passes this check, so equality against a subclass is decided only
        // by these fields.
        if (!(obj instanceof GXField)) {
            return false;
        }

        GXField other=(GXField) obj;
        return
            ( ( m_name==null && other.m_name==null) || ( m_name!=null && m_name.equals( other.m_name )) ) &&
            m_index == other.m_index &&
            ( ( m_position==null && other.m_position==null) || ( m_position!=null && m_position.equals( other.m_position )) ) &&
            m_length == other.m_length &&
            m_dataType == other.m_dataType &&
            ( ( m_content==null && other.m_content==null) || ( m_content!=null && m_content.equals( other.m_content )) ) &&
            m_isProtected == other.m_isProtected &&
            m_isVisible == other.m_isVisible &&
            m_isHighIntensified == other.m_isHighIntensified &&
            m_isAutoEnter == other.m_isAutoEnter &&
            m_isAutoCursorSkip == other.m_isAutoCursorSkip &&
            m_isMultiple == other.m_isMultiple &&
            m_bgColor == other.m_bgColor &&
            m_fgColor == other.m_fgColor &&
            m_isBlinking == other.m_isBlinking &&
            ( ( m_screenName==null && other.m_screenName==null) || ( m_screenName!=null && m_screenName.equals( other.m_screenName )) ) &&
            m_seqScreenNumber == other.m_seqScreenNumber &&
            ( ( m_inputMask==null && other.m_inputMask==null) || ( m_inputMask!=null && m_inputMask.equals( other.m_inputMask )) ) 
        ;
    }


}
