package com.norsaro.util.io;

import java.io.Serializable;

/**
 * This the interface that should be implemented in the core data model
 */
public interface GXICoreDataModel extends Serializable
{
}
