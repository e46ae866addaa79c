/*
 * Holds a RemoveChar XML element with two int code attributes, BothSides and Fields, and a
 * CharacterList string. Each int attribute starts at -1, which is also its NOT_SET code, and its
 * getter returns the field unchanged; only CharacterList maps null or empty to "" on read. As in
 * PrinterConnectionRequest_Element, writeObjectData and readObjectData use named XML attributes,
 * while writeExternal and readExternal use a fixed positional order.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class RemoveChar_Element
    extends com.norsaro.xmldatabind.GXXmlbindAbstractElement 
    implements Externalizable
{
    private static final long serialVersionUID = 2L;

    /**
     * The BothSides codes are 1 and 2 for the named choices, and -1 serves as both the default and
     * NOT_SET. The setter accepts any int; nothing checks it against these constants.
     */
    public static final int ATT_DEF_VALUES_TABLE_BothSides = -1;
    public static final int ATT_BothSides_NUMERIC_FIELDS = 1;
    public static final int ATT_BothSides_ALL = 2;
    public static final int ATT_BothSides_NOT_SET = -1;
    /**
     * remove from input string only numeric fields or from all combined fields
     * 
     * @return int , default value is -1.
     */
    public int getBothSides() {
        return m_BothSides;
    }

    /**
     * setter method for attribute BothSides
     * @parameter int BothSides
     * @return void
     */
    public void setBothSides( int BothSides ) {
        m_BothSides = BothSides;
    }

    /**
     * backing ATTRIBUTE
     */
    private int m_BothSides = ATT_DEF_VALUES_TABLE_BothSides;

    /**
     * The Fields codes are 0, 1 and 2, with -1 for NOT_SET, which is also the default.
     */
    public static final int ATT_DEF_VALUES_TABLE_Fields = -1;
    public static final int ATT_Fields_NONE = 0;
    public static final int ATT_Fields_INPUT_BOTH_FIELDS = 1;
    public static final int ATT_Fields_ALL = 2;
    public static final int ATT_Fields_NOT_SET = -1;
    /**
     * fields from which characters are to be removed 
     * @return int , default value is -1.
     */
    public int getFields() {
        return m_Fields;
    }

    /**
     * setter method for attribute Fields
     * @parameter int Fields
     * @return void
     */
    public void setFields( int Fields ) {
        m_Fields = Fields;
    }

    /**
     * backing ATTRIBUTE
     */
    private int m_Fields = ATT_DEF_VALUES_TABLE_Fields;

    public static final String ATT_DEF_VALUES_TABLE_CharacterList = "";
    /**
     * list of characters to be removed
     *                     
     * @return String , default value is "".
     */
    public String getCharacterList() {
        // Null and "" both return the "" default, so callers never get null.
        if( m_CharacterList == null || m_CharacterList.length() == 0 )
            return ATT_DEF_VALUES_TABLE_CharacterList;
        return m_CharacterList;
    }

    /**
     * setter method for attribute CharacterList
     * @parameter String CharacterList
     * @return void
     */
    public void setCharacterList( String CharacterList ) {
        m_CharacterList = CharacterList;
    }

    /**
     * backing ATTRIBUTE
     */
    private String m_CharacterList = null;


    //////////////////////////////////////////////////////////////////////////////////////////
    //
    // boiler plate stuff from here on
    //     
    //////////////////////////////////////////////////////////////////////////////////////////

    static private String m__classname = "RemoveChar";
    /**
     * element has no content
     */
    static private Vector m_contentGetMethods = new Vector();


    /**
     * Returns the fixed XML element name RemoveChar.
     */
    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    // empty default ctor
    public RemoveChar_Element() {}
    //
    // debug only ctor randomly filling the attributes
    //          
    public RemoveChar_Element( boolean isTest ) {
        // Passing false throws IllegalArgumentException before any field is set.
        if( ! isTest )
            throw new IllegalArgumentException( "Called debug ctor not in test context!" );
        com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
        // Cases 1 to 3 map to each BothSides code, NOT_SET included.
        if( randomizer.nextBoolean() )
            switch( 1 + randomizer.nextInt( 3 ) ) {
                case 1: m_BothSides = ATT_BothSides_NUMERIC_FIELDS; break;
                case 2: m_BothSides = ATT_BothSides_ALL; break;
                case 3: m_BothSides = ATT_BothSides_NOT_SET; break;
               	default: break; // won't happen
            }
        // Cases 1 to 4 map to each Fields code, from NONE through NOT_SET.
        if( randomizer.nextBoolean() )
            switch( 1 + randomizer.nextInt( 4 ) ) {
                case 1: m_Fields = ATT_Fields_NONE; break;
                case 2: m_Fields = ATT_Fields_INPUT_BOTH_FIELDS; break;
                case 3: m_Fields = ATT_Fields_ALL; break;
                case 4: m_Fields = ATT_Fields_NOT_SET; break;
               	default: break; // won't happen
            }
        if( randomizer.nextBoolean() )
            m_CharacterList = randomizer.nextPrintableString( randomizer.nextInt(50) );
    }

    /**
     * The int codes are compared with ==. CharacterList is compared through its getter, so null
     * equals "".
     */
    public boolean equals( Object other ) {
    	if( ! ( other instanceof RemoveChar_Element ) )
        	return false;
    	RemoveChar_Element otherElement = (RemoveChar_Element)other;
        return    	
        	getBothSides() == otherElement.getBothSides()	 && 	
        	getFields() == otherElement.getFields()	 && 	
        	getCharacterList().equals( otherElement.getCharacterList() );
    }

    /**
     * Copies through the getters, so a null CharacterList becomes "" in the copy, and the copy
     * still equals the source.
     */
    public RemoveChar_Element clone( boolean isDeep ) {
        RemoveChar_Element out = new RemoveChar_Element();
        out.setBothSides( getBothSides()			 );
        out.setFields( getFields()			 );
        out.setCharacterList( getCharacterList()			 );
        return out;
    }

    /**
     * Both int codes are written with no default argument, while readObjectData supplies -1 for
     * each when reading.
     */
    public void writeObjectData( GXISerializationHandler h ) throws IOException {
        h.writeIntAttribute( "BothSides", m_BothSides );
        h.writeIntAttribute( "Fields", m_Fields );
        h.writeStringAttribute( "CharacterList", m_CharacterList, ATT_DEF_VALUES_TABLE_CharacterList );
    }
    /**
     * The order is BothSides, Fields, then CharacterList. readExternal must read in the same order
     * and with the same types.
     */
    public void writeExternal( ObjectOutput outStream ) throws IOException {
        outStream.writeInt( m_BothSides   );                
        outStream.writeInt( m_Fields   );                
         safeWriteString( outStream, m_CharacterList   );            
    }
    public void readObjectData( GXIDeserializationHandler h ) throws IOException {
        m_BothSides = h.readIntAttribute( "BothSides", ATT_DEF_VALUES_TABLE_BothSides );
        m_Fields = h.readIntAttribute( "Fields", ATT_DEF_VALUES_TABLE_Fields );
        m_CharacterList = h.readStringAttribute( "CharacterList", ATT_DEF_VALUES_TABLE_CharacterList );
    }
    public void readExternal( ObjectInput inStream ) throws IOException, ClassNotFoundException {
        m_BothSides = inStream.readInt( );                    
        m_Fields = inStream.readInt( );                    
        m_CharacterList = safeReadString( inStream );             
    }
    public java.util.Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }
    /**
     * Writes the RemoveChar header at depth tabs and each attribute one tab deeper. For example,
     * depth 0 gives "RemoveChar" followed by three lines each starting with one tab.
     */
    public String toString( int depth ) {
        StringBuffer stringBuf = new StringBuffer();
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		stringBuf.append( "RemoveChar" + "\n" );
		depth += 1;
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		stringBuf.append( "BothSides" + " = " + getBothSides() + "\n" );
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		stringBuf.append( "Fields" + " = " + getFields() + "\n" );
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		stringBuf.append( "CharacterList" + " = " + getCharacterList() + "\n" );
        return stringBuf.toString();
    }
}
