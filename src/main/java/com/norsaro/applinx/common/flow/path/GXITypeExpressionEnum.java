/*
 * Lets each expression enum supply the value stored for its chosen constant.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.util.flow.GXFlowObjectTable;

public interface GXITypeExpressionEnum {
	Object getTypeData(GXFlowObjectTable table);
}
