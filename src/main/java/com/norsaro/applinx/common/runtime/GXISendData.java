/*
 * Interface of four getters, cursor, field collection, send-key action string and timestamp, with
 * no setters, so each implementer decides how the values are filled.
 */
package com.norsaro.applinx.common.runtime;

import com.norsaro.applinx.baseobject.GXCursor;
import com.norsaro.applinx.baseobject.GXIFieldCollection;

import java.util.Date;

public interface GXISendData
{

    public abstract GXCursor getCursor();

    public abstract GXIFieldCollection getFields();

    public abstract String getSendKeyAction();

    public abstract Date getTimeStamp();

}
