package com.norsaro.core_tech.entities;

import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.TableColumn_Element;

/**
 * this class holds pointers to common entities. When I mean common, I mean entities which may be used in the
 * same way for different projects.
 */
public class GXCommonCoreEntities
{
    private static Core_Element m_screenCoreUnknown = null;
    private static Core_Element m_screenCoreAny = null;
    private static Core_Element m_screenCoreAll = null;

    private static TableColumn_Element m_columnPrimaryKey = null;


    /**
     * Shared singleton for the unidentified screen, with id 0 and guid "UNKNOWN"; it is the same
     * object for every project, so it must not be modified in place.
     */
    public static synchronized Core_Element getScreenCoreUnknown() {
        if ( m_screenCoreUnknown == null ) {
            m_screenCoreUnknown = new Core_Element(  );
            m_screenCoreUnknown.setId( 0 );
            m_screenCoreUnknown.setName( "<Unidentified screen>" );
            m_screenCoreUnknown.setGuid( "UNKNOWN" );
            m_screenCoreUnknown.setType( Core_Element.ATT_Type_SCREEN );

        }

        return m_screenCoreUnknown;
    }

    public static synchronized Core_Element getScreenCoreAny() {
        if ( m_screenCoreAny == null ) {
            m_screenCoreAny = new Core_Element(  );
            m_screenCoreAny.setId( -1 );
            m_screenCoreAny.setName( "<Any screen>" );
            m_screenCoreAny.setGuid( "ANYSCREEN" );
            m_screenCoreAny.setType( Core_Element.ATT_Type_SCREEN );

        }

        return m_screenCoreAny;
    }


    public static synchronized Core_Element getScreenCoreAll() {
        if ( m_screenCoreAll == null ) {
            m_screenCoreAll = new Core_Element(  );
            m_screenCoreAll.setId( -2 );
            m_screenCoreAll.setName( "<All expected screens>" );
            // This guid equals the display name, and getScreenCoreByGuid matches that same string.
            m_screenCoreAll.setGuid( "<All expected screens>" );
            m_screenCoreAll.setType( Core_Element.ATT_Type_SCREEN );

        }

        return m_screenCoreAll;
    }

   public static synchronized TableColumn_Element getTableColumnPrimaryKey() {
        if ( m_columnPrimaryKey == null ) {
            m_columnPrimaryKey = new TableColumn_Element(  );
            m_columnPrimaryKey.setId( -1 );
            m_columnPrimaryKey.setName( "<Primary Key>" );

        }

        return m_columnPrimaryKey;
    }


    /**
     * Returns known screen core which identity can be known based on its guid.
     * A null guid returns the unidentified screen core.
     * @param guid The screen core GUID.
     * @return The known screen core (other-wise null).
     */
    public static Core_Element getScreenCoreByGuid( String guid ) {
        // A null guid is treated the same as "UNKNOWN".
        if ( guid == null || guid.equals("UNKNOWN")) {
            return getScreenCoreUnknown();
        } else if ( guid.equals("<Any screen>") || guid.equals("ANYSCREEN") ) {
            return getScreenCoreAny();
        } else if ( guid.equals( "<All expected screens>")) {
            return getScreenCoreAll();
        }
        return null;
    }

    /**
     * Returns the known screen core which is identified by the given id.
     * @param id The screen core id.
     * @return The known screen core (other-wise null).
     */
    public static Core_Element getScreenCoreById( int id ) {
        switch ( id ) {
            case -1 :
                return getScreenCoreAny();
            case -2 :
                return getScreenCoreAll();
            case 0 :
                return getScreenCoreUnknown();
        }

        return null;
    }
}
