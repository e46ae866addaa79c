package com.norsaro.applinx.common.designtime.model.entity.interfaces;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.util.mappings.GXSchemaElement;

/**
 * Defines the ability to return an XSD schema element representing this entity.
 * Schema element is an XML entity, represented by {@link GXSchemaElement}.
 * This interface is usually implemented by entities that can be used as input or
 * output to and from the host. 
 *
 */
public interface GXISchemable {
    /**
     * Retrieves a schema representation of this entity
     * @param allowReferences Whether to allow schema elements that match REFERENCE types to be returned.
     * 			See {@link GXEntitiesUtils#fetchSchema(org.apache.xmlbeans.SchemaTypeLoader, boolean, GXIEntity, String, String)}
     * 			for additional information.
     * @param schemaTypeName The schema type name to pass on to the mapping and data structures being fetched
     * @param schemaElementName When TRUE, this parameter causes the returned structure to be nested inside 
     * 			an element with the same name as the model this method is invoked on.
     */
    GXSchemaElement fetchSchema(boolean allowReferences, String schemaTypeName, String schemaElementName) throws GXDesignTimeException;
}
