/*
 * Holds, with no setters, the id, full name and description of a user or group entry. The
 * two-argument constructor sets the full name to an empty string instead of null.
 */
package com.norsaro.util.authentication;

public class GXMember
{
    private String m_id;
    private String m_fullName;
    private String m_description;

    public GXMember( String id, String fullName, String description )
    {
        m_id          = id;
        m_fullName    = fullName;
        m_description = description;
    }

    public GXMember( String id, String description )
    {
        this( id, "", description );
    }

    public String getID( )
    {
        return m_id;
    }

    public String getFullName( )
    {
        return m_fullName;
    }

    public String getDescription( )
    {
        return m_description;
    }
}
