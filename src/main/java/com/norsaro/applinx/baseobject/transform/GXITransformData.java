package com.norsaro.applinx.baseobject.transform;

import java.io.Externalizable;

/******************************************
 * The GXITransformData interface is used as a marker for classes able to serve as data in the
 * GXTransform objects.
 */
public interface GXITransformData extends Externalizable {
}
