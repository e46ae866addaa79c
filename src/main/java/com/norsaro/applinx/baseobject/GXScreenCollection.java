/*
 * Holds client screens in a fixed array and answers lookups over them. Field lookups by name wrap
 * the name in a GXScreenCollectionFieldNameQuery and hand this collection to the query, which does
 * the search. Screen lookups filter by name or group into a new collection.
 */
package com.norsaro.applinx.baseobject;

import com.norsaro.applinx.baseobject.query.GXIScreenCollectionFieldsQuery;
import com.norsaro.applinx.baseobject.query.GXScreenCollectionFieldNameQuery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A collection of client screens, in the order given.
 */
public class GXScreenCollection implements GXIScreenCollection, Serializable
{
    private static final long serialVersionUID = 1L;

    private GXIScreen[] m_screens;

    public GXScreenCollection( GXIScreen[] screens )
    {
        // A null array becomes an empty one, so getScreenCount gives 0 rather than throwing. A
        // given array is kept, not copied, so later changes to it show here and in getScreenArray.
        m_screens = screens == null ? new GXIScreen[0] : screens;
    }

    public GXScreenCollection( GXIScreen screen )
    {
        m_screens = new GXIScreen[] { screen };
    }

    public GXIScreen[] getScreenArray()
    {
        return m_screens;
    }

    public int getScreenCount()
    {
        return m_screens.length;
    }

    public GXIScreen getScreenAt( int screenIndex )
    {
        return m_screens[screenIndex];
    }

    public GXIFieldCollection getFields( GXIScreenCollectionFieldsQuery q )
    {
        return q.getFields( this );
    }

    public GXIFieldCollection getFields( String fieldName )
    {
        return getFields( new GXScreenCollectionFieldNameQuery( fieldName ) );
    }

    /**
     * Returns the screens whose name (case-insensitive) or one of whose groups is the given name;
     * an empty collection when none is.
     */
    public GXIScreenCollection getScreens( String groupName )
    {
        List screens = new ArrayList();
        for ( int i = 0; i < m_screens.length; i++ )
        {
            // groupName must not be null, since it is the receiver of equalsIgnoreCase.
            if ( groupName.equalsIgnoreCase( m_screens[i].getName() ) || m_screens[i].isMemberOf( groupName ) )
            {
                screens.add( m_screens[i] );
            }
        }
        return new GXScreenCollection( ( GXIScreen[] )screens.toArray( new GXIScreen[screens.size()] ) );
    }
}
