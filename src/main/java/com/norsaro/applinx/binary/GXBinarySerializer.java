/*
 * Turns object graphs into a compact binary stream and back by reflection, and also renders them
 * as debug text or XML. A GXISerializable structure lists its members in getSchema. serialize and
 * deserialize walk that list in order and reach each member in one of two ways: as a public field,
 * or, when the first schema entry is not a public field, through get and set accessors whose
 * prefixes depend on GXConsts.isDotnet(). Nested structures and arrays recurse, and leaf values go
 * through writeBytes. No names or type tags are written, so the reader must use the same schema
 * order and declared types as the writer.
 */
package com.norsaro.applinx.binary;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.util.GXIReflectionInvoker;
import com.norsaro.applinx.util.GXInvokerHolder;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.date.GXW3cDateFormat;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;

public class GXBinarySerializer
{
    /**
     * Charset name passed to String.getBytes and to the String constructor for every string and
     * date payload.
     */
    public static final String UTF_8 = "UTF8";
    
    /**
     * Single-byte markers: 1 for a present structure and for true, 0 for an absent structure and
     * for false.
     */
    private static final byte[] BYTE_1 = new byte[]{0x01};
    private static final byte[] BYTE_0 = new byte[]{0x00};
    private static final byte[] INT_NEGATIVE;
    
    /**
     * Accessor prefixes that getSetMethod and getGetMethod join directly to the schema name: set
     * and get by default, set_ and get_ when GXConsts.isDotnet() is true.
     */
    private static final String SET = "set";
    public static final String GET = "get";
    private static final String SET_ = "set_";
    public static final String GET_ = "get_";
    
	/**
	 * Returned for a zero-length string, so no bytes are read for it.
	 */
	private static final String EMPTY_STRING = "";
	
    // length marker -1 written for null strings and dates
    static
    {
        // DataOutputStream writes ints big-endian, so the array ends up as four 0xFF bytes, the
        // same bytes a length field of -1 produces.
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(s);
        try
        {
            out.writeInt(-1);
            out.flush();
        }
        catch (IOException e)
        {
        }
        
        INT_NEGATIVE = s.toByteArray();
    }
    
    private static GXBinarySerializer m_instance = null;
    
    /**
     * Creates the serializer on the first call and returns that same object on every later call.
     */
    public static GXBinarySerializer instance()
    {
        if (m_instance == null)
            m_instance = new GXBinarySerializer();
            
        return m_instance;
    }
    
    // use instance() to obtain the shared serializer
    protected GXBinarySerializer()
    {
    }

    /**
     * Writes element in the layout chosen by def, the declared type, not by the element's runtime
     * class, so deserialize must be given the same def to read it back. For example, a String[]
     * {"ab", null} becomes count 2, then length 2 with the bytes of "ab", then the -1 marker.
     */
    public void serialize(Object element, Class def, DataOutputStream writer) throws Exception
    {
        // The array check comes before the null check, so a null array still writes its -1 count
        // instead of falling into the null branch.
        if (def.isArray())
        {
            int arraySize = element == null ? -1 : Array.getLength(element);
            writer.writeInt(arraySize);
            
            // A byte[] is written as one raw block after the count. Other arrays recurse per
            // element with the component type, so arrays of structures or of arrays nest.
            if (isBinary(def))
            {
                if (arraySize > 0)
                {
                    byte[] ba = (byte[])element;
                    writer.write(ba);
                }
            }
            else
            {
                for (int i = 0 ; i < arraySize ; i++)
                {
                    serialize(Array.get(element, i), def.getComponentType(), writer);
                }            
            }
        }
        else if (element == null)
        {
            // A null structure is a single 0 byte and a null String or Date is the -1 length. A
            // null of any other declared type writes nothing.
            if (isStructure(def))
                writer.write(BYTE_0);
            else if (isString(def))
                writer.write(INT_NEGATIVE);
        }
        else
        {
            if (isStructure(def))
            {
                // The presence byte 1 comes before the members; deserialize reads it to decide
                // whether to build an object.
                writer.write(BYTE_1);
                GXISerializable structure = (GXISerializable)element;
                String[] schema = structure.getSchema();
                String childDef;
                Field member;
                Class childType;
                Object child;
    
                // The access style is fixed once per object from the first schema entry and then
                // used for every entry.
                boolean isMemberBased = isEntityIsMemberBased(structure, schema);
                for (int i = 0 ; i < schema.length ; i++)
                {
                    childDef = schema[i];
                    if (isMemberBased)
                    {
                        // The field is found by the exact schema name, and its declared type, not
                        // the value's class, picks the child's layout.
                        member = getMember(element, childDef);
                        childType = member.getType();
                        child = member.get(element);
                    }
                    else
                    {
                        // The getter's name is the prefix plus the schema name as given, and it is
                        // called through the shared reflection invoker. Its return type picks the
                        // child's layout.
                        Method getMethod = getGetMethod(structure, childDef);
                        childType = getMethod.getReturnType();
                        child = GXInvokerHolder.instance().invoke(getMethod.getName(), element);
                    }
                    serialize(child, childType, writer);
                }
            }
            else
            {
                // Leaf values reach writeBytes, which dispatches on the runtime class.
                writeBytes(writer, element);
            }
        }
    }

    /**
     * True for any class or interface assignable to GXISerializable, including GXISerializable
     * itself.
     */
    private boolean isStructure(Class type)
    {
        boolean retVal = false;
        
        retVal = GXISerializable.class.isAssignableFrom(type);
        
        return retVal;
    }

    /**
     * String and Date share the length-prefixed text layout, hence one check.
     */
    private boolean isString(Class type)
    {
        return (type.equals(String.class) || type.equals(Date.class));
    }
    
    /**
     * Only byte[] gets the raw block layout; other primitive arrays are written item by item.
     */
    private boolean isBinary(Class type)
    {
        return (type.equals(byte[].class));
    }
    
    /**
     * Finds public fields only, including inherited ones; a missing name throws
     * NoSuchFieldException to the caller.
     */
    private Field getMember(
        Object obj,
        String memberName
        ) throws Exception
    {
        return obj.getClass().getField(memberName);
    }
    
    /**
     * Writes one leaf value chosen by its runtime class. Strings are an int byte length then the
     * UTF-8 bytes; for example "né" gives length 3, because é takes two bytes. Dates use their
     * W3C-formatted text in the same way, and booleans take one byte. Double, Long, Integer and
     * Float take 8, 8, 4 and 4 big-endian bytes. Values of any other type add nothing to the
     * stream.
     */
    public static void writeBytes(DataOutputStream out, Object d) throws Exception
    {
        if (d instanceof String)
        {
            byte[] data = ((String)d).getBytes(UTF_8);
            out.writeInt(data.length);
            out.write(data);
        }
        else if (d instanceof Date)
        {
            String dateString = GXW3cDateFormat.format((Date)d);
            byte[] data = dateString.getBytes(UTF_8);
            out.writeInt(data.length);
            out.write(data);
        }
        else if (d instanceof Boolean)
        {
            byte[] data = (((Boolean)d).booleanValue() ? BYTE_1 : BYTE_0);
            out.write(data);
        }
        else if (d instanceof Number)
        {
            Number n = (Number)d;

            if (d instanceof Double)
            {
                out.writeDouble(n.doubleValue());
            }
            else if (d instanceof Long)
            {
                out.writeLong(n.longValue());
            }
            else if (d instanceof Integer)
            {
                out.writeInt(n.intValue());
            }
            else if (d instanceof Float)
            {
                out.writeFloat(n.floatValue());
            }
        }
    }

    /**
     * readFully blocks until size bytes have arrived and throws EOFException if the stream ends
     * first. A negative size throws NegativeArraySizeException when the array is created.
     */
    public byte[] readBytes(DataInputStream reader, int size) throws Exception
    {
        byte[] b = new byte[size];

        reader.readFully(b);
        return b;
    }

    /**
     * Decodes exactly size bytes as UTF-8, so size is the byte length written by writeBytes, not a
     * character count.
     */
    public String readString(DataInputStream reader, int size)
        throws Exception
    {
        byte[] data = readBytes(reader, size);
        return new String(data, UTF_8);
    }

    /**
     * Reads one value laid out by serialize for declared type def and returns it boxed. The result
     * is null for a null def, an absent structure, a -1 count or length, or a Date length of zero
     * or less. Types outside the handled set return null without reading anything.
     */
    public Object deserialize(DataInputStream reader, Class def)
        throws Exception
    {
        Object retVal = null;
        
        GXIReflectionInvoker invoker = GXInvokerHolder.instance();
        if (def != null)
        {
            if (isStructure(def))
            {
                // Only the value 1 means present; any other byte yields null and no members are
                // read.
                byte isNotNull = reader.readByte();

                if (isNotNull == 1)
                {
                    // Requires a public no-argument constructor. The schema is then taken from
                    // this fresh instance, so it cannot depend on values the stream would fill in.
                    Constructor info = def.getConstructor();
                    retVal = info.newInstance();
        
                    GXISerializable structure = (GXISerializable)retVal;
                    String[] schema = structure.getSchema();
        
                    Class type = null;
                    Method getMethod, setMethod;
                    Field field;
                    Object member;
                    boolean isMemberBased = isEntityIsMemberBased(structure, schema);

                    for (int i = 0 ; i < schema.length ; i++)
                    {
                        type = null;
                        field = null;
                        setMethod = null;

                        // Member-based objects are read through def.getField. Otherwise the
                        // getter's return type gives the member's type, and the setter is looked
                        // up with exactly that parameter type.
                        if (isMemberBased == true)
                        {
                            field = def.getField(schema[i]);
                            type = field.getType();
                        }
                        else
                        {
                            getMethod = getGetMethod(structure, schema[i]);
                            type = getMethod.getReturnType();
                            setMethod = getSetMethod(structure, schema[i], type);
                        }
        
                        // The recursion reads the child in the same order serialize wrote it,
                        // which keeps the stream aligned for the next member.
                        member = deserialize(reader, type);
                        // A null child is not assigned, so the member keeps whatever the
                        // constructor set, and null never reaches a primitive field or setter.
                        if (member != null)
                        {
                            if (isMemberBased == true)
                            {
                                field.set(retVal, member);
                            }
                            else
                            {
                                invoker.invoke(setMethod.getName(), retVal, new Object[] { member }, new Class[] { type });
                            } 
                        }
                    }	
                }
            }
            else if (def.isArray())
            {
                int count = reader.readInt();
                Object item;

                // A count of -1 marks a null array; null is returned and nothing more is read.
                if (count > -1)
                {
                    if (isBinary(def))
                    {
                        byte[] ba = new byte[count];
                        reader.readFully(ba);
                        retVal = ba;
                    }
                    else
                    {
                        // Items are read with the component type; for a primitive component,
                        // Array.set unwraps the boxed result.
                        retVal = Array.newInstance(def.getComponentType(), count);
                        for (int i = 0 ; i < count ; i++)
                        {
                            item = deserialize(reader, def.getComponentType());
                            Array.set(retVal, i, item);
                        }
                    }
                }
            }
            else if (def.equals(String.class))
            {
                int strLength = reader.readInt();

                // -1 means null, and 0 gives the empty string without a read. For example, length
                // 3 reads three bytes and decodes them as UTF-8.
                if (strLength > -1)
                {
                     if (strLength == 0)
                     {
                        retVal = EMPTY_STRING;
                     }
                     else
                     {
                        retVal = readString(reader, strLength);
                     }
                }
            }
            else if (def.equals(Date.class))
            {
                int strLength = reader.readInt();
                // A zero or negative length both give null, so an empty date text and a null Date
                // read back the same way.
                if (strLength > 0)
                {
                    String strDate = readString(reader, strLength);

                    retVal = GXW3cDateFormat.parse(strDate);
                }
            }
            else if (def.equals(double.class))
            {
                // Primitive member types, as returned by field and getter types, read fixed-width
                // big-endian values: 8 bytes for double and long, 4 for int and float.
                retVal = new Double(reader.readDouble());
            }
            else if (def.equals(int.class))
            {
                retVal = new Integer(reader.readInt());
            }
            else if (def.equals(long.class))
            {
                retVal = new Long(reader.readLong());
            }
            else if (def.equals(float.class))
            {
                retVal = new Float(reader.readFloat());
            }
            else if (def.equals(boolean.class))
            {
                // Only a byte of 1 reads as true; 0 and any other value read as false.
                byte b = reader.readByte();
    
                boolean bool = (b == 1);
    
                retVal = new Boolean(bool);
            }
        }
        
        return retVal;
    }
    
    /**
     * Builds a multi-line debug dump of a structure from its schema. Each entry becomes "name:"
     * followed by its value, array items get "name[j]:" lines, and nested structures are dumped
     * recursively on a new line. For schema {"id", "tags"} with id 5 and tags {"a", null}, the
     * result is "id: 5\ntags:\ntags[0]: a\ntags[1]: null\n". A null object or schema gives an
     * empty string.
     */
    public static String getString(GXISerializable object)
    {
        StringBuffer sb = new StringBuffer();
        Object value;
        Class type;
        Object item;
        int arraySize;
        String[] schema;
        
        if (object != null)
        {
            schema = object.getSchema();
           
            // Any reflection failure stops the dump, and the text built so far is returned.
            try
            {
                if (schema != null)
                {
                    for (int i = 0 ; i < schema.length ; i++)
                    {
                        sb.append(schema[i]);
                        sb.append(":");
                        
                        value = getMemberValue(object, schema[i]);
                        
                        if (value == null)
                        {
                            sb.append(" null");
                        }
                        else
                        {
                            // The runtime class is used here, unlike in serialize, so any array
                            // value is expanded item by item.
                            type = value.getClass();
                            
                            if (type.isArray())
                            {
                                arraySize = Array.getLength(value);
                                for (int j = 0 ; j < arraySize ; j++)
                                {
                                    sb.append("\n");
                                    sb.append(schema[i] + "[" + j + "]:");
                                    
                                    item = Array.get(value, j);
                                    
                                    if (item == null)
                                    {
                                        sb.append(" null");
                                    }
                                    else
                                    {
                                        if (item instanceof GXISerializable)
                                        {
                                            sb.append("\n");
                                            sb.append(getString((GXISerializable)item));
                                        }
                                        else
                                        {
                                            sb.append(" ");
                                            sb.append(item.toString());
                                        }
                                    }
                                }
                            }
                            else
                            {
                                if (value instanceof GXISerializable)
                                {
                                    sb.append("\n");
                                    sb.append(getString((GXISerializable)value));
                                }
                                else
                                {
                                    sb.append(" ");
                                    sb.append(value.toString());
                                }
                            }
                        }
                        sb.append("\n");
                    }
                }
            }
            catch (Exception e)
            {
            }
        }
        
        return sb.toString();
    }
    
    /**
     * Renders a structure as XML-like text in which each non-null member becomes an element named
     * by its schema entry. The element holds either the member's encoded toString text or the
     * nested structure's elements. Null members and null array items are left out, and each array
     * item repeats the member's element. Only the outer call, with isInternal false, adds the XML
     * wrapper; nested calls pass true. For schema {"a"} with a = 7, the result is <XML>, a
     * newline, <a>, the encoded "7", </a>, a newline and </XML>.
     */
    public static String getXML(
        GXISerializable object,
        boolean isInternal
        )
    {
        StringBuffer sb = new StringBuffer();
        Object value;
        Class type;
        Object item;
        int arraySize;
        String[] schema;
        String itemString;
        String valueString;
        
        if (!isInternal)
            sb.append("<XML>");
        
        if (object != null)
        {
            schema = object.getSchema();
           
            // Any reflection failure ends rendering early, and an outer call still adds the
            // closing wrapper.
            try
            {
                if (schema != null)
                {
                    for (int i = 0 ; i < schema.length ; i++)
                    {
                        value = getMemberValue(object, schema[i]);
                        if (value != null)
                        {
                            type = value.getClass();
                            
                            if (type.isArray())
                            {
                                arraySize = Array.getLength(value);
                                for (int j = 0 ; j < arraySize ; j++)
                                {
                                    item = Array.get(value, j);
                                    
                                    if (item != null)
                                    {
                                        sb.append("\n<" + schema[i] + ">");
                                            
                                        if (item instanceof GXISerializable)
                                        {
                                            itemString = getXML((GXISerializable)item, true);
                                            // A nested structure with no output leaves an empty
                                            // element. Otherwise its text is followed by a newline
                                            // before the closing tag.
                                            if (itemString != null && !itemString.equals(EMPTY_STRING))
                                            {
                                                sb.append(itemString + "\n");
                                            }
                                        }
                                        else
                                        {
                                            sb.append(GXStringUtil.htmlEncode(item.toString()));
                                        }
                                        sb.append("</" + schema[i] + ">");
                                    }
                                }
                            }
                            else
                            {
                                sb.append("\n<" + schema[i] + ">");
                                if (value instanceof GXISerializable)
                                {
                                    valueString = getXML((GXISerializable)value, true);
                                    if (valueString != null && !valueString.equals(EMPTY_STRING))
                                    {
                                        sb.append(valueString + "\n");
                                    }
                                }
                                else
                                {
                                    sb.append(GXStringUtil.htmlEncode(value.toString()));
                                }
                                sb.append("</" + schema[i] + ">");
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
            }
        }
        
        if (!isInternal)
            sb.append("\n</XML>");
        
        return sb.toString();
    }
   
    /**
     * Decides the access style for a whole structure from the first schema entry alone: true when
     * it names a public field. An empty schema gives false.
     */
    public static boolean isEntityIsMemberBased(Object entity, String[] schema)
    {
        boolean isMemberBased = false;
        
        if (schema.length > 0)
        {
            Field field = getMemberField(entity, schema[0]);
            
            if (field != null)
            {
                isMemberBased = true;
            }
        }
        
        return isMemberBased;
    }
    
    /**
     * Reads a member for display: a public field of that name if one exists, otherwise a getter.
     * Unlike in getGetMethod, the name is capitalized first, so "count" becomes getCount, or
     * get_Count when GXConsts.isDotnet() is true.
     */
    private static Object getMemberValue(
        Object obj,
        String memberName
        ) throws Exception
    {
        Object retVal = null;
        
        try
        {
	        retVal = obj.getClass().getField(memberName).get(obj);
        }
        catch (NoSuchFieldException ex)
        {
        	memberName = String.valueOf(Character.toUpperCase(memberName.charAt(0))) + memberName.substring(1);
            
        	GXIReflectionInvoker invoker = GXInvokerHolder.instance();
            retVal = invoker.invoke((GXConsts.isDotnet() ? GET_ : GET) + memberName, obj);
        }
    	
        return retVal;
    }

    /**
     * Returns null instead of throwing when no public field of that name exists;
     * isEntityIsMemberBased tests for that null.
     */
    public static Field getMemberField(Object obj, String memberName)
    {
	    try
	    {
	        return obj.getClass().getField(memberName);
	    }
	    catch (NoSuchFieldException err)
	    {
	        return null;
	    }
    }

	/**
	 * Looks up a public setter named by the prefix plus the schema name as given, taking exactly
	 * one parameter of the given type. Returns null when none matches.
	 */
	public static Method getSetMethod(
        Object obj,
        String memberName,
        Class type
        )
    {
        try
        {
        	String setPrefix = GXBinarySerializer.SET;
        	if (GXConsts.isDotnet())
        	{
        		setPrefix = GXBinarySerializer.SET_;
        	}
        	
            return obj.getClass().getMethod(
                setPrefix + memberName,
                new Class[]
                {
                    type
                }
                );
        }
        catch (NoSuchMethodException err)
        {
            return null;
        }
    }

	/**
	 * Looks up a public no-argument getter named by the prefix plus the schema name, without
	 * capitalization. Returns null when none exists.
	 */
	public static Method getGetMethod(
        Object obj,
        String memberName
        )
    {
        try
        {
        	String getPrefix = GXBinarySerializer.GET;
        	if (GXConsts.isDotnet())
        	{
        		getPrefix = GXBinarySerializer.GET_;
        	}
        	
            return obj.getClass().getMethod(
                getPrefix + memberName,
                new Class[]
                {
                }
                );
        }
        catch (NoSuchMethodException err)
        {
            return null;
        }
    }

	/**
	 * Upper-cases the first character only when it is an ASCII lowercase letter: "name" becomes
	 * "Name", while "Name" and "_x" come back unchanged.
	 */
	public static String getFormattedMemberName(String memberName)
	{
		String formattedMemberName = memberName;
	
		if ((formattedMemberName.charAt(0) >= 'a') && (formattedMemberName.charAt(0) <= 'z'))
		{
			formattedMemberName = String.valueOf(formattedMemberName.charAt(0)).toUpperCase() + formattedMemberName.substring(1);
		}
	
		return formattedMemberName;
	}
}
