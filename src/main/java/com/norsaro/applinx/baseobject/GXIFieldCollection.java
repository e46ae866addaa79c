package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXPosition;

/**
 *
 * Collection of applinx fields.
 * Each field in the collection should
 * implement GXIField interface.
 *
 */
public interface GXIFieldCollection {

    // CHECKSTYLE:OFF

    /**
     * get fields count.
     *
     * @return field count.
     */
    int getFieldCount();

    /**
     * get field at index.
     *
     * @param index index in the field array.
     * @return field value
     */
    GXIField getFieldAt( int index );

    /**
     * @return an array with all fields in the collection 
     */
    GXIField[]  getFields();



    /**
     * get all application fields.
     *
     * @return a collection with all application fields in the collection
     */
    GXIFieldCollection getAppFields();

    /**
     * get field by position.
     *
     * @return field or null if not found.
     */
    GXIField getFieldByPosition( GXPosition position );

    /**
     * get a field with a given name and index.
     *
     * @param name
     * @param fieldIndex
     * @return the field or null if not found.
     */
    GXIField getFieldInstance( String name, int fieldIndex );

    /**
     * get the first field with a given name.
     *
     * @param name
     * @return the first application field or null if not found.
     */
    GXIField getFirstFieldInstance( String name );

    /**
     * get the last field with a given name.
     *
     * @param name
     * @return the last application field or null if not found.
     */
    GXIField getLastFieldInstance( String name );

    /**
     * get fields of the same name.
     *
     * @param name
     * @return fields collection
     */
    GXIFieldCollection getFields( String name );
// CHECKSTYLE:ON

}
