package com.norsaro.util.auditing.config;

import java.io.Serializable;

/************************************************************************/
/* GXIApplicationConfigPart marks a serializable part of the application configuration*/
/************************************************************************/

public interface GXIApplicationConfigPart extends Serializable {

}
