/*
 * Models one host screen field: a run of cells that starts at a position and spans a length, with
 * its text and optional data parts that mark it as an application field or an unprotected field.
 * GXHostFieldCollection places each field on every cell of its run, and trims or splits fields
 * through these setters and clone.
 */
package com.norsaro.applinx.common.runtime.field;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;

public interface GXIField extends Cloneable, GXIScreenRowPart {

    @Override
    GXScreenPosition getPosition();

    void setPosition(GXScreenPosition screenPosition);

    @Override
    String getContent();

    void setContent(String value);

    String getVisualContent();

    void setVisualContent(String visualContent);


    @Override
    int getLength();

    void setLength(int length);

    GXCommonFieldData getCommonData();

    void setCommonData(GXCommonFieldData commonData);

    GXAppfieldData getAppFieldData();

    void setAppFieldData(GXAppfieldData data);

    GXUnprotectedFieldData getUnprotectedFieldData();

    void setUnprotectedFieldData(GXUnprotectedFieldData data);

    GXUnprotectedAppfieldData getUnprotectedAppFieldData();

    void setUnprotectedAppFieldData(GXUnprotectedAppfieldData data);

    boolean isApplicationField();

    @Override
    boolean isProtected();

    Object clone();

}
