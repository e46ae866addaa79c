/*
 * Keeps one shared table of authentication managers, each looked up by name. init treats each
 * property key as a manager name and its value as a class name. It loads that class, calls the
 * class's static no-argument instance method and stores the result under the name. The private
 * constructor builds the table with a single NTAUTH entry, and load rebuilds it, dropping the
 * managers from earlier calls.
 */
package com.norsaro.util.authentication;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Creates authentication managers by name from their class names.
 */
public final class GXAuthenticationManagerFactory
{
    private Hashtable m_namesToManagers;

    private static final GXAuthenticationManagerFactory m_instance
        = new GXAuthenticationManagerFactory();

    public static GXAuthenticationManagerFactory instance()
    {
        return m_instance;
    }

    public static void load( Properties namesToClassNames ) {
        instance( ).init( namesToClassNames );
    }

    private GXAuthenticationManagerFactory()
    {
        init( new Properties( ));
    }

    private void init( Properties clsNamesToNames )
    {
        // When the table is empty, the NTAUTH default is added to the caller's Properties object
        // itself.
        if ( clsNamesToNames.size( ) == 0 ) {
            clsNamesToNames.put(
                "NTAUTH",
                "com.norsaro.util.authentication.ntauth.GXNTAuthenticationManager" );
        }

        m_namesToManagers = new Hashtable( );

        Enumeration names = clsNamesToNames.propertyNames( );

        while ( names.hasMoreElements( ) )
        {
            try
            {
                String mgrName = ( String ) names.nextElement( );
                String clsName = clsNamesToNames.getProperty( mgrName );

                // A missing class, a missing instance method or a result of the wrong type throws
                // here or below and ends in the catch.
                Class cls      = Class.forName( clsName );

                // call instance method
                Method method   = cls.getMethod( "instance", null );

                GXIAuthenticationManager manager
                    = ( GXIAuthenticationManager ) method.invoke( null, null );

                m_namesToManagers.put( mgrName, manager );

            } catch ( Exception e )
            {
                // managers that fail to load are skipped
            }

        }
    }

    /**
     * A name that was never loaded gives null.
     */
    public GXIAuthenticationManager getManager( String mgrName )
    {
        return ( ( GXIAuthenticationManager )
                 m_namesToManagers.get( mgrName ));
    }
}
