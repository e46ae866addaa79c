package com.norsaro.applinx.baseobject;

import com.norsaro.applinx.baseobject.query.GXIScreenCollectionFieldsQuery;

// CHECKSTYLE:OFF

/**
 * interface for a collection of screens.
 *
 */
public interface GXIScreenCollection
{

    /**
     * get screens count.
     *
     * @return sreen count.
     */
    int getScreenCount();

    /**
     * get screen at index.
     *
     * @param screenIndex index in the collection.
     * @return screen value
     */
    GXIScreen getScreenAt( int screenIndex );



    /**
     * 
     * get fields matching query.
     *
     * @param q query for screen collection.
     * @return fields collection that satisfy the query.
     */
    GXIFieldCollection getFields( GXIScreenCollectionFieldsQuery q );

    
    /**
     * get fields by name.
     *
     * @param fieldName field name
     * @return fields collection that satisfy the query.
     */
    GXIFieldCollection getFields( String fieldName );
    
    /**
     * Gets the screens that belong to a certine group.
     * 
     * @param groupName the name of the group
     * @return the screens of this group
     */
    GXIScreenCollection getScreens( String groupName );


}
// CHECKSTYLE:ON
