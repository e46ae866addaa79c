package com.norsaro.applinx.baseobject;

import com.norsaro.applinx.baseobject.table.GXICellable;
import com.norsaro.util.GXPosition;

/**
 *
 * Applinx API field interface
 *
 */
public interface GXIField extends GXICellable{

    // field type constants
    int TYPE_HOSTFIELD = 0;

    /**
     * These type numbers do not match GXField's FIELD_TYPE_* constants, where app field is 0.
     */
    int TYPE_APPFIELD = 1;

    int TYPE_MULTIPLE_APPFIELD = 2;

    int TYPE_HOSTKEY_FIELD = 3;

    // CHECKSTYLE:OFF

    /**
     * get screen name
     *
     * @return String
     */
    java.lang.String getScreenName();

    /**
     * get screen sequence number
     *
     * @return int
     */
    int getScreenSequenceNumber();

    /**
     * get field name
     *
     * @return String
     */
    java.lang.String getName();

    /**
     * get field index
     *
     * @return int
     */
    int getIndex();

    /**
     * get position on screen
     *
     * @return GXPosition
     */
    GXPosition getPosition();

    /**
     * get length
     *
     * @return int
     */
    int getLength();

    /**
     * get content
     *
     * @return String
     */
    @Override
    java.lang.String getContent();

    /**
     * is field protected
     *
     * @return boolean
     */
    boolean isProtected();

    /**
     * is field visible
     *
     * @return boolean
     */
    boolean isVisible();

    /**
     * is field highlighted
     *
     * @return boolean
     */
    boolean isHighIntensified();

    /**
     * is field auto enter
     *
     * @return boolean
     */
    boolean isAutoEnter();


    /**
     * get BG color
     *
     * @return int
     */
    int getBGColor();

    /**
     * get FG color
     *
     * @return int
     */
    int getFGColor();

    /**
     * is auto cursor jump
     *
     * @return true if autojump is on
     */
    boolean isAutoCursorJump();

    /**
     * Is this GXIField an application (named) field
     *
     * @return true -> the field is an application field, or false -> the field is not an application field
     */
    boolean isAppField();


    /**
     * is this GXIField a multiple (shared) field
     *
     * @return true if is multiple
     */
    boolean isMultiple();

    /**
     * @return whether the field is set to blink.
     */
    boolean isBlinking();

    /**
     * Gets the data type of this field
     *
     * @return dataType the data type
     */
    int getDataType();

    /**
     * Returns the visual content of the field.
     *
     * @return the visual content
     */
    java.lang.String getVisualContent();


    /**
     * whether this field is set as underlined on the host screen.
     *
     * @return boolean
     */
    boolean isUnderlined();


    /**
     * whether this field is set as reversed video on the host screen.
     *
     * @return boolean
     */
    boolean isReversedVideo();






    /**
     * field input mask pattern, or null.
     */
    java.lang.String getInputMask();
// CHECKSTYLE:ON


}
