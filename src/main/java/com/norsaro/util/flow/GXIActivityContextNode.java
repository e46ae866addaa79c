/*
 * Supplies context schemas for a node, given an expression wrapper path.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXSchemaElement;

public interface GXIActivityContextNode {

	GXSchemaElement[] getContextSchemes(GXExpressionWrapper path);
}
