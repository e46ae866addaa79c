/*
 * Models an "Item" element whose only state is one text string. The class copies and clones that
 * string, writes it and reads it back through the handlers with a null name, and prints it as an
 * indented line. getTextData turns a null text into an empty string and stores the empty string in
 * the field.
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

public class Item_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	// The serial version id
	private static final long serialVersionUID = 1L;
	
	// The real class name
	private static String m__classname = "Item";
	
	// These are the content 'get' methods
	private static Vector m_contentGetMethods;
    
    public Item_Element() {}
    
    /**
     * Passing false throws. Otherwise the text is always set, with a length taken from
     * nextInt(1000).
     */
    public Item_Element( boolean isTest )
    {
		if( ! isTest )
			throw new IllegalArgumentException( "Called debug ctor not in test context!" );

		GXRandom randomizer = GXRandom.instance();

		m_pcdatatext = randomizer.nextPrintableString( randomizer.nextInt( 1000 ) );
    }
    
	public void copyInto( Object target )
    {
    	Item_Element out = ( Item_Element ) target;

    	// The text is copied through getTextData, so a null source text arrives as an empty string
    	// and the source's field is set to "" as a side effect.
    	out.setTextData( getTextData() );
    }

    /**
     * isDeep has no effect because the only state is an immutable String, so deep and shallow
     * clones are the same.
     */
    public Item_Element clone( boolean isDeep )
    {
    	Item_Element out = new Item_Element();

    	out.setTextData( getTextData() );

    	return out;
    }

	public void writeObjectData( GXISerializationHandler serializationHandler )
       	throws IOException
    {
		// The text is passed with a null name and a null default. readObjectData reads it back
		// with the same null name and an empty-string default.
		serializationHandler.writeStringAttribute( null, m_pcdatatext, null );	
    }

    public void readObjectData( GXIDeserializationHandler deserializationHandler )
       	throws IOException
    {
		m_pcdatatext = deserializationHandler.readStringAttribute( null, "" );
    }

	public String toString( int depth )
    {
		StringBuffer stringBuf = new StringBuffer();
		for( int i = 0; i < depth; i++ ) stringBuf.append( "\t" );
		stringBuf.append( "Item\n" );

		++depth;
		for( int i = 0; i < depth; i++ ) stringBuf.append( "\t" );
		stringBuf.append( "Text content: " + getTextData() + "\n" );

		return stringBuf.toString();
    }

	// 'Text' container
	private String m_pcdatatext = null;

    static
    {
        m_contentGetMethods = new Vector();

        try
        {
            m_contentGetMethods.addElement(
                Item_Element.class.getMethod( "getTextData", new Class[ 0 ] ) );
        }catch( Exception ex ){}
    }

    /**
     * A null field is replaced by "" and stored, so after setTextData(null) the next read returns
     * "" and leaves the field non-null.
     */
    public String getTextData()
    {
        if( m_pcdatatext == null )
            m_pcdatatext = "";
        return m_pcdatatext;
    }

    public void setTextData( String data )
    {
        m_pcdatatext = data;
    }

    public String ___get_XmlElementName(){ return m__classname; }
    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }

}
