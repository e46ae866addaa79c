package com.norsaro.applinx.common.designtime.model.config.server;

import java.io.Serializable;

// tag interface
public interface GXIServerConfigPart extends Serializable {

}
