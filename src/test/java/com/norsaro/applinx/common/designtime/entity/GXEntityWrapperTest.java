package com.norsaro.applinx.common.designtime.entity;

import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.designtime.model.entity.transformation.GXTransformationEntity;

import org.junit.Test;

/**
 * A repository element that wraps a model entity (a pattern or a business activity) is cloned
 * when it is moved or updated; the clone carries the wrapped entity.
 */
public class GXEntityWrapperTest
{
	@Test
	public void cloneKeepsTheWrappedEntity()
	{
		GXTransformationEntity payload = new GXTransformationEntity();
		GXEntityWrapper wrapper = new GXEntityWrapper();
		wrapper.setEntity(payload);

		GXEntityWrapper copy = (GXEntityWrapper) wrapper.clone(true);
		assertTrue("the clone lost the wrapped entity", copy.getEntity() == payload);
	}
}
