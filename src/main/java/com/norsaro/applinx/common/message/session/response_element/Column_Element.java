/*
 * Describes one column with a name, a caption and two int codes, DataType and Type, and converts
 * it to and from XML attributes, a Java object stream and an indented text dump. The getters turn
 * a null or empty name or caption into the "" default. Because equals, clone and toString all go
 * through those getters, null and "" are treated alike everywhere except in the raw fields.
 * writeExternal and readExternal must keep the same field order.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class Column_Element extends GXXmlbindAbstractElement implements Externalizable  {

    private static final long serialVersionUID = 1L;


    private static String m__classname = "Column";

    private static Vector m_contentGetMethods = new Vector();



    public Column_Element() {
        super();
    }

    /**
    Random elements constructor
    */
    public Column_Element(boolean isTest)
    {
        super();
        if(!isTest)
            throw new IllegalArgumentException("Called debug ctor not in test context!");

        GXRandom randomizer = GXRandom.instance();

        boolean b;

        b=randomizer.nextBoolean();
        if(b) {
            // The name length comes from nextInt(50). When this branch is skipped the name stays
            // null, which getName reports as "".
            this.m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        b=randomizer.nextBoolean();
        if(b) {
            // nextInt(2)+1 selects case 1 or 2, one per DataType constant. If the branch is
            // skipped, the field keeps its ALPHANUMERIC starting value.
            switch(randomizer.nextInt(2)+1)
            {
                case 1 : this.m_DataType = ATT_DataType_ALPHANUMERIC;break;
                case 2 : this.m_DataType = ATT_DataType_NUMERIC;break;
            }
        }

        b=randomizer.nextBoolean();
        if(b) {
            this.m_Caption = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        b=randomizer.nextBoolean();
        if(b) {
            switch(randomizer.nextInt(2)+1)
            {
                case 1 : this.m_Type = ATT_Type_FIELD;break;
                case 2 : this.m_Type = ATT_Type_ARRAY_VARIABLE;break;
            }
        }

    }

    public boolean equals(Object anotherObject)
    {
        if(!(anotherObject instanceof Column_Element))
            return false;
          
        Column_Element another = (Column_Element)anotherObject;
        // Strings are compared through the getters, so a null caption equals an empty one; the int
        // codes are compared directly.
        return (
        this.getName().equals(another.getName()) &&
            this.getDataType() == another.getDataType() &&
            this.getCaption().equals(another.getCaption()) &&
            this.getType() == another.getType()
        );
    }

    public Column_Element clone(boolean isDeep)
    {
        // isDeep is not consulted, because every field is a String or an int and a field copy is
        // already complete. Copying through the getters turns a null name or caption into "" in
        // the clone.
        Column_Element out = new Column_Element();
     
        out.setName(this.getName());
        out.setDataType(this.getDataType());
        out.setCaption(this.getCaption());
        out.setType(this.getType());
        return out;
    }
    
    public void writeObjectData(GXISerializationHandler serializationHandler) 
            throws java.io.IOException  {

        // These attribute names must match the ones readObjectData looks up.
        serializationHandler.writeStringAttribute("Name", this.m_Name, "");
        serializationHandler.writeIntAttribute("DataType", this.m_DataType);
        serializationHandler.writeStringAttribute("Caption", this.m_Caption, "");
        serializationHandler.writeIntAttribute("Type", this.m_Type);

    }
    
    public void writeExternal(ObjectOutput outStream) 
          throws java.io.IOException
    {
        
        // The order Name, DataType, Caption, Type is the stream format. readExternal reads fields
        // in the same order, and changing only one side would shift every later field.
        safeWriteString(outStream, m_Name);
        outStream.writeInt(m_DataType);
        safeWriteString(outStream, m_Caption);
        outStream.writeInt(m_Type);
    }


    public void readObjectData(GXIDeserializationHandler deserializationHandler) 
        throws java.io.IOException {
        

        // Each read passes the matching ATT_DEF_VALUES_TABLE constant as the attribute's default.
        this.m_Name = deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
        this.m_DataType = deserializationHandler.readIntAttribute("DataType", ATT_DEF_VALUES_TABLE_DataType);
        this.m_Caption = deserializationHandler.readStringAttribute("Caption", ATT_DEF_VALUES_TABLE_Caption);
        this.m_Type = deserializationHandler.readIntAttribute("Type", ATT_DEF_VALUES_TABLE_Type);

    }

    public void readExternal(ObjectInput inStream) 
          throws java.io.IOException, java.lang.ClassNotFoundException
    {
        
        m_Name = safeReadString(inStream);
        m_DataType  = inStream.readInt();
        m_Caption = safeReadString(inStream);
        m_Type  = inStream.readInt();

    }

    public String toString(int indent)
    {
        StringBuffer stringBuf = new StringBuffer();
        int i;
        for(i=0;i<indent;i++) 
            stringBuf.append("\t");
            
        // Example: indent 0 with a column named ID prints "Column\n" and then "\tName = ID\n"; the
        // other three fields follow at the same depth, one tab deeper than the header.
        stringBuf.append("Column\n");
        indent++;
        for(i=0;i<indent;i++) 
            stringBuf.append("\t");
            
        stringBuf.append("Name = " + getName() + "\n");
        for(i=0;i<indent;i++) 
            stringBuf.append("\t");
            
        stringBuf.append("DataType = " + getDataType() + "\n");
        for(i=0;i<indent;i++) 
            stringBuf.append("\t");
            
        stringBuf.append("Caption = " + getCaption() + "\n");
        for(i=0;i<indent;i++) 
            stringBuf.append("\t");
            
        stringBuf.append("Type = " + getType() + "\n");
        return stringBuf.toString();
        
    }



    private String m_Name = null;

    public final static String ATT_DEF_VALUES_TABLE_Name = "";
    



    /**
     * Starts at ALPHANUMERIC, which is 0 and so equals ATT_DEF_VALUES_TABLE_DataType.
     */
    private int m_DataType = ATT_DataType_ALPHANUMERIC;

    public static final int ATT_DEF_VALUES_TABLE_DataType = 0;

    /**
     * Codes for DataType; setDataType does not check that a value is one of these.
     */
    public static final int ATT_DataType_ALPHANUMERIC = 0;
    public static final int ATT_DataType_NUMERIC = 1;

    private String m_Caption = null;

    public final static String ATT_DEF_VALUES_TABLE_Caption = "";
    



    /**
     * Starts at FIELD, which is 0 and so equals ATT_DEF_VALUES_TABLE_Type.
     */
    private int m_Type = ATT_Type_FIELD;

    public static final int ATT_DEF_VALUES_TABLE_Type = 0;

    public static final int ATT_Type_FIELD = 0;
    public static final int ATT_Type_ARRAY_VARIABLE = 1;




    


    public String getName()
    {
        // Null and empty both fall back to the "" default, so this getter does not return null.
        if(m_Name == null || m_Name.length()==0) 
            return  ATT_DEF_VALUES_TABLE_Name;
        else
            return m_Name;
    }


    public void setName(String val)
    {
        m_Name = val;
    }


    public int getDataType()
    {
        return m_DataType;
    }


    public void setDataType(int val)
    {
        m_DataType = val;
    }


    public String getCaption()
    {
        if(m_Caption == null || m_Caption.length()==0) 
            return  ATT_DEF_VALUES_TABLE_Caption;
        else
            return m_Caption;
    }


    public void setCaption(String val)
    {
        m_Caption = val;
    }


    public int getType()
    {
        return m_Type;
    }


    public void setType(int val)
    {
        m_Type = val;
    }



    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }


}
