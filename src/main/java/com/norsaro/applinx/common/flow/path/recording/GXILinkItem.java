/*
 * An item that can become one end of a mapping link, and is comparable.
 */
package com.norsaro.applinx.common.flow.path.recording;

import com.norsaro.applinx.common.flow.GXLinkPoint;
import com.norsaro.util.flow.GXIMapperContainer;

public interface GXILinkItem extends Comparable
{
	public GXLinkPoint asLinkPoint(GXIMapperContainer mapperContainer, boolean isSource);
}
