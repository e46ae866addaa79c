/*
 * Contract for event definitions that turn a pattern hit into a click event; each is also
 * copyable, serializable and able to report the entities it refers to.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product.component;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer;
import com.norsaro.applinx.common.runtime.transform.product.event.GXIClickEvent;
import com.norsaro.util.GXICopyable;

import java.io.Serializable;

public interface GXIEventDefinition extends GXICopyable, Serializable,
		GXIReferenceContainer {
	public GXIClickEvent process(GXPatternHit a_patternHit);
}
