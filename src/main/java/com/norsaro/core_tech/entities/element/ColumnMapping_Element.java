/*
 * Models one column mapping: an integer mapping type, a variable name, an optional Core child and
 * an optional MappedScreens child, bound to XML under the element name ColumnMapping. The two
 * scalars are written and read as attributes and the two children as nested objects, and copyInto
 * and clone copy the same four fields. Id, name, guid and the other Core properties are exposed on
 * the mapping itself by forwarding to the Core, which is created on first access. The MappedScreen
 * list methods forward to MappedScreens and create it only for writes. A static block registers
 * the two child getters for ___getContentGetMethods.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ColumnMapping_Element
    extends GXXmlbindAbstractElement
    implements GXICopyable
{
    private static final long serialVersionUID = 12L;

    private static String m__classname = "ColumnMapping";

    private static Vector m_contentGetMethods = new Vector();

    /**
     * Default mapping type, equal to ATT_MappingType_FIELD, so a new mapping, or one read without
     * the attribute, reads as FIELD.
     */
    public static final int ATT_DEF_VALUES_TABLE_MappingType = 0;

    /* default constructor */
    public ColumnMapping_Element()
    {
    }

    /* debugging constructor */
    public ColumnMapping_Element( boolean isTest )
    {
        // Passing false throws IllegalArgumentException before any field is touched.
        if ( ! isTest )
            throw new IllegalArgumentException( "Called debug ctor not in test context!" );

        GXRandom randomizer = GXRandom.instance();

        if ( randomizer.nextBoolean() )
        {
            // Assuming nextInt(n) yields 0 to n-1, this picks 1 or 2, which map to FIELD and
            // ARRAY_VARIABLE. Without the flip the type stays at its default 0.
            switch ( randomizer.nextInt( 2 ) + 1 )
            {
                case 1:
                    m_MappingType = ATT_MappingType_FIELD;
                    break;
                case 2:
                    m_MappingType = ATT_MappingType_ARRAY_VARIABLE;
                    break;
            }
        }

        // Each of the four fields is randomized independently, so any combination of set and unset
        // fields can result.
        if ( randomizer.nextBoolean() )
            m_VariableName = randomizer.nextPrintableString( randomizer.nextInt( 50 ) );

        if ( randomizer.nextBoolean() )
            m_Core = new Core_Element( true );

        if ( randomizer.nextBoolean() )
            m_MappedScreens = new MappedScreens_Element( true );
    }

    public void copyInto( Object target )
    {
        ColumnMapping_Element out = (ColumnMapping_Element) target;
        out.setMappingType( getMappingType() );
        // Goes through getVariableName, so a null or empty name reaches the target as "" rather
        // than null.
        out.setVariableName( getVariableName() );
        // Children are always deep cloned here. A null child clears the target's child instead of
        // leaving the one it had.
        if ( m_Core != null )
            out.setCore( m_Core.clone( true ) );
        else
            out.setCore( null );

        if ( m_MappedScreens != null )
            out.setMappedScreens( m_MappedScreens.clone( true ) );
        else
            out.setMappedScreens( null );
    }

    public ColumnMapping_Element clone( boolean isDeep )
    {
        ColumnMapping_Element out = new ColumnMapping_Element();
        out.setMappingType( getMappingType() );
        out.setVariableName( getVariableName() );
        // In the deep case a null child is simply not set, which leaves the new object's field at
        // its initial null. In the shallow case both objects share the same child instance.
        if ( isDeep )
        {
            if ( m_Core != null ) out.setCore( m_Core.clone( true ) );
        }
        else
            out.setCore( m_Core );

        if ( isDeep )
        {
            if ( m_MappedScreens != null ) out.setMappedScreens( m_MappedScreens.clone( true ) );
        }
        else
            out.setMappedScreens( m_MappedScreens );

        return out;
    }

    public void writeObjectData( GXISerializationHandler serializationHandler )
        throws IOException
    {
        // The "" passed to writeStringAttribute matches the default used by readStringAttribute,
        // and the int read defaults to 0. Attribute and child names must stay identical between
        // writeObjectData and readObjectData.
        serializationHandler.writeIntAttribute( "MappingType", m_MappingType );
        serializationHandler.writeStringAttribute( "VariableName", m_VariableName, "" );
        serializationHandler.writeChildObject( "Core", m_Core );
        serializationHandler.writeChildObject( "MappedScreens", m_MappedScreens );
    }

    public void readObjectData( GXIDeserializationHandler deserializationHandler )
        throws IOException
    {
        m_MappingType = deserializationHandler.readIntAttribute( "MappingType", 0 );
        m_VariableName = deserializationHandler.readStringAttribute( "VariableName", "" );
        // Both children are overwritten with what the handler returns, discarding any Core or
        // MappedScreens held before reading.
        m_Core = (Core_Element) deserializationHandler.readChildObject( "Core", com.norsaro.core_tech.entities.element.Core_Element.class );
        m_MappedScreens = (MappedScreens_Element) deserializationHandler.readChildObject( "MappedScreens", com.norsaro.core_tech.entities.element.MappedScreens_Element.class );
    }


    public String toString(int depth)
    {
        StringBuffer stringBuf = new StringBuffer();

        // indent your object name according to your depth level.
        for(int i = 0; i < depth; i++)
        {
            stringBuf.append("\t"); // indenting 1 level
        }

        stringBuf.append("ColumnMapping\n");

        // level one (one tab) indent for pcdata.
        depth++;
        for(int i = 0; i < depth; i++)
        {
            stringBuf.append("\t");
        }
        // Example at depth 0: "ColumnMapping\n", then "\tMappingType = 1\n" for ARRAY_VARIABLE,
        // with the children rendered at depth 1.
        stringBuf.append("MappingType = " + getMappingType() + "\n");

        for(int i = 0; i < depth; i++)
        {
            stringBuf.append("\t");
        }
        // Uses the getter, so an unset name prints as nothing after "VariableName = ".
        stringBuf.append("VariableName = " + getVariableName() + "\n");

        // child element
        if (getCore() != null)
        {
            // Children are printed only when present, Core before MappedScreens.
            stringBuf.append(getCore().toString(depth));
        }
        // child element
        if (getMappedScreens() != null)
        {
            stringBuf.append(getMappedScreens().toString(depth));
        }
        return stringBuf.toString();
    }


    // pcdata fields
    private int m_MappingType = ATT_DEF_VALUES_TABLE_MappingType;
    public static final int ATT_MappingType_FIELD = 0;
    public static final int ATT_MappingType_ARRAY_VARIABLE = 1; 
    public static final String ATT_DEF_VALUES_TABLE_VariableName = "";
    /**
     * Stays null until set or read; getVariableName hides the difference between null and "".
     */
    private String m_VariableName = null;
    private Core_Element m_Core;
    private MappedScreens_Element m_MappedScreens;
    static
    {
        try
        {
            // Each lookup has its own try, so a failing one does not stop the other. A failure is
            // swallowed and leaves that getter unregistered. Core is registered before
            // MappedScreens.
            m_contentGetMethods.addElement( ColumnMapping_Element.class.getMethod( "getCore" ) );
        }
        catch ( Exception e )
        {
        }
        try
        {
            m_contentGetMethods.addElement( ColumnMapping_Element.class.getMethod( "getMappedScreens" ) );
        }
        catch ( Exception e )
        {
        }
    }


    public int getMappingType() 
    { 
        return m_MappingType; 
    }

    public void setMappingType( int MappingType ) 
    { 
        m_MappingType = MappingType; 
    }

    public String getVariableName() 
    { 
        // Returns the default "" for both null and empty, so callers cannot tell an unset name
        // from an empty one.
        return m_VariableName != null && m_VariableName.length() != 0 ? m_VariableName : ATT_DEF_VALUES_TABLE_VariableName; 
    }

    public void setVariableName( String VariableName ) 
    { 
        m_VariableName = VariableName; 
    }

    public void setCore( Core_Element Core ) 
    { 
        m_Core = Core; 
    }

    public Core_Element getCore() 
    { 
        return m_Core; 
    }

    public Core_Element addCore() 
    { 
        // Creates an empty Core on first use. Every Core forwarder below goes through here, so
        // even a getter such as getId adds a Core, which writeObjectData then emits.
        if ( getCore() == null ) setCore( new Core_Element() );
        return m_Core;
    }

    public void setId( int Id ) 
    { 
        addCore().setId( Id ); 
    }

    public int getId() 
    { 
        // Reads from a Core created on demand, so with no prior Core the value is whatever a new
        // Core_Element holds.
        return addCore().getId(); 
    }

    public void setName( String Name ) 
    { 
        addCore().setName( Name ); 
    }

    public String getName() 
    { 
        return addCore().getName(); 
    }

    public void setType( int Type ) 
    { 
        addCore().setType( Type ); 
    }

    public int getType() 
    { 
        return addCore().getType(); 
    }

    public void setParentIndex( int ParentIndex ) 
    { 
        addCore().setParentIndex( ParentIndex ); 
    }

    public int getParentIndex() 
    { 
        return addCore().getParentIndex(); 
    }

    public void setGuid( String Guid ) 
    { 
        addCore().setGuid( Guid ); 
    }

    public String getGuid() 
    { 
        return addCore().getGuid(); 
    }

    public void setParentGuid( String ParentGuid ) 
    { 
        addCore().setParentGuid( ParentGuid ); 
    }

    public String getParentGuid() 
    { 
        return addCore().getParentGuid(); 
    }

    public void setVisibility( int Visibility ) 
    { 
        addCore().setVisibility( Visibility ); 
    }

    public int getVisibility() 
    { 
        return addCore().getVisibility(); 
    }

    public void setMappedScreens( MappedScreens_Element MappedScreens ) 
    { 
        m_MappedScreens = MappedScreens; 
    }

    public MappedScreens_Element getMappedScreens() 
    { 
        return m_MappedScreens; 
    }

    public MappedScreens_Element addMappedScreens() 
    { 
        // Lazily creates MappedScreens. Only the set, insert and add forwarders call this; the
        // read, count and remove forwarders leave a missing MappedScreens absent.
        if ( getMappedScreens() == null ) setMappedScreens( new MappedScreens_Element() );
        return m_MappedScreens;
    }

    public Enumeration getMappedScreensMappedScreen_List() 
    { 
        MappedScreens_Element MappedScreens = getMappedScreens();
        // Without MappedScreens an empty enumeration is returned instead of null, so callers can
        // loop without a null check.
        return MappedScreens != null ? MappedScreens.getMappedScreen_List() : new Vector().elements(); 
    }

    public MappedScreen_Element getMappedScreensMappedScreenAt( int index ) 
    { 
        MappedScreens_Element MappedScreens = getMappedScreens();
        // Returns null for any index when MappedScreens is absent, instead of throwing.
        return MappedScreens != null ? MappedScreens.getMappedScreenAt( index ) : null; 
    }

    public void removeMappedScreensMappedScreenAt( int index ) 
    { 
        MappedScreens_Element MappedScreens = getMappedScreens();
        // No-op when MappedScreens is absent.
        if ( MappedScreens != null ) MappedScreens.removeMappedScreenAt( index );
    }

    public void removeAllMappedScreensMappedScreen() 
    { 
        MappedScreens_Element MappedScreens = getMappedScreens();
        if ( MappedScreens != null ) MappedScreens.removeAllMappedScreen();
    }

    public void setMappedScreensMappedScreenAt( int index, MappedScreen_Element MappedScreen ) 
    { 
        addMappedScreens().setMappedScreenAt( index, MappedScreen );
    }

    public void insertMappedScreensMappedScreenAt( int index, MappedScreen_Element MappedScreen ) 
    { 
        addMappedScreens().insertMappedScreenAt( index, MappedScreen );
    }

    public int addMappedScreensMappedScreen( MappedScreen_Element MappedScreen ) 
    { 
        // Creates MappedScreens if needed and returns whatever its addMappedScreen returns.
        return addMappedScreens().addMappedScreen( MappedScreen );
    }

    public int getMappedScreensMappedScreenCount() 
    { 
        MappedScreens_Element MappedScreens = getMappedScreens();
        // Zero when MappedScreens is absent.
        return MappedScreens != null ? MappedScreens.getMappedScreenCount() : 0;
    }


public String ___get_XmlElementName()
    {
        // Same static name for every instance, used as the XML element name.
        return m__classname;
    }

    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }


}
