/*
 * Contract for converting one procedure attribute between its XML-bound element and model forms;
 * reading also receives the owning element.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAbstractAttribute;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public interface GXIAttributeBridge {
	GXAbstractAttribute toModelEntity(GXXmlbindAbstractElement element, GXIMainLogicElement parent);
	
	GXXmlbindAbstractElement toElement(GXAbstractAttribute entity);
}
