/*
 * Writes values to an ObjectOutput in a tagged format and reads them back. Every value starts with
 * its class name, or an acronym from the optional GXIClassesInitiator, as a length-prefixed UTF-8
 * string. A null value is written as a null string, so readObject picks its branch before reading
 * the body. Containers with a public no-argument constructor and reference-type arrays are written
 * as a count plus recursively written elements. Boxed primitives, String, byte[], Date and GXUID
 * are written as raw fields, and anything else goes to the stream's own writeObject.
 */
package com.norsaro.util;

import com.norsaro.util.io.GXReplaceToCoreObjectOutputStream;
import com.norsaro.util.io.GXResolveFromCoreObjectInputStream;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class GXSerializationUtils
{
	/**
	 * Cache from written name or acronym to resolved class, filled by getClassFromName and never
	 * cleared, so a name keeps its first resolution even if the initiator changes.
	 */
	private static Map m_classes = Collections.synchronizedMap(new HashMap());
	private static GXIClassesInitiator m_initiator;
	
	/**
	 * Static and shared by all callers; it changes the names writeClassName emits, so the reading
	 * side needs an initiator that maps them back.
	 */
	public static void setClassInitiator(GXIClassesInitiator initiator)
	{
		m_initiator = initiator;
	}
	
	private static void writeCollection(Collection collection, ObjectOutput out) throws IOException
	{
		// The count goes first because readCollection loops exactly that many times; each element
		// carries its own class name, and a null element is written as the null marker.
		out.writeInt(collection.size());
		Iterator itr = collection.iterator();
		while (itr.hasNext())
			writeObject(itr.next(), out);
	}
	
	private static void writeMap(Map map, ObjectOutput out) throws IOException
	{
		out.writeInt(map.size());
		// Each key is followed directly by its value, the pair order readMap relies on; a null
		// value is written as the null marker.
		Iterator itr = map.keySet().iterator();
		while (itr.hasNext())
		{
			Object key = itr.next();
			writeObject(key, out);
			writeObject(map.get(key), out);
		}
	}
	
	private static void writeVector(Vector vector, ObjectOutput out) throws IOException
	{
		out.writeInt(vector.size());
		for (int i = 0; i < vector.size(); i++)
			writeObject(vector.elementAt(i), out);
	}
	
	/**
	 * Dispatches on runtime type. For example, an ArrayList of two Strings becomes the name
	 * java.util.ArrayList, the int 2, then for each element java.lang.String, its byte length and
	 * its UTF-8 bytes.
	 */
	public static void writeObject(Object obj, ObjectOutput out) throws IOException
	{
		// Replacement runs before the null check, so a replacement that yields null is written as
		// the null marker.
		if (out instanceof GXReplaceToCoreObjectOutputStream)
			obj = ((GXReplaceToCoreObjectOutputStream)out).replaceObject(obj);
		if (obj == null)
		{
			simpleWriteObject(null, out);
			return;
		}
		// The name comes before any body so the reader can choose the matching branch from the
		// class alone.
		writeClassName(obj.getClass(), out);
		if (obj instanceof Externalizable)
			out.writeObject(obj);
		else if (obj instanceof Vector && hasDefaultConstrator(obj.getClass()))
			writeVector((Vector)obj, out);
		else if (obj.getClass().isArray() && !obj.getClass().getComponentType().isPrimitive())
		{
			// Only arrays of reference type reach here. Each element gets its own class name, so
			// an Object[] may mix types. Primitive arrays fall through to simpleWriteObject.
			int size = Array.getLength(obj);
			out.writeInt(size);
			for (int i = 0; i < size; i++)
				writeObject(Array.get(obj, i), out);
		}
		else if (obj instanceof Collection && hasDefaultConstrator(obj.getClass()))
			writeCollection((Collection)obj, out);
		else if (obj instanceof Map && hasDefaultConstrator(obj.getClass()))
			writeMap((Map)obj, out);
		else
			simpleWriteObject(obj, out);
	}
	
	private static Collection readCollection(ObjectInput in, Collection col) throws IOException, ClassNotFoundException
	{
		int size = in.readInt();
		for (int i = 0; i < size; i++)
			col.add(readObject(in));
		return col;
	}
	
	private static Map readMap(ObjectInput in, Map map) throws IOException, ClassNotFoundException
	{
		int size = in.readInt();
		for (int i = 0; i < size; i++)
			map.put(readObject(in), readObject(in));
		return map;
	}
	
	private static Vector readVector(ObjectInput in, Vector vector) throws IOException, ClassNotFoundException
	{
		int size = in.readInt();
		for (int i = 0; i < size; i++)
			vector.addElement(readObject(in));
		return vector;
	}
	
	/**
	 * Reads one value written by writeObject. resolveObject is applied only to values read through
	 * simpleReadObject, not to a container, array or Externalizable object itself.
	 */
	public static Object readObject(ObjectInput in) throws IOException, ClassNotFoundException
	{
		String className = readString(in);
		if (className == null)
			return null;//a null object is written the same way as a null string
		Class clazz = getClassFromName(className);
		
		if (Externalizable.class.isAssignableFrom(clazz))
			return in.readObject();
		
		if (Vector.class.isAssignableFrom(clazz) && hasDefaultConstrator(clazz))
		{
			try
			{
				// newInstance needs the public no-argument constructor checked above; its two
				// reflective failures are rethrown as IOException with the cause's text in the
				// message.
				Vector vector = (Vector)clazz.newInstance();
				readVector(in, vector);
				return vector;
			}
			catch (InstantiationException e)
			{
				throw new IOException("Can't instatiate vector: " + className + ": " + e);
			}
			catch (IllegalAccessException e)
			{
				throw new IOException("Can't access vector: " + className + ": " + e);
			}			
		}

		if (Collection.class.isAssignableFrom(clazz) && !Vector.class.isAssignableFrom(clazz) && hasDefaultConstrator(clazz))
		{
			try
			{
				Collection newCollection = (Collection)clazz.newInstance();
				return readCollection(in, newCollection);
			}
			catch (InstantiationException e)
			{
				throw new IOException("Can't instatiate collection: " + className + ": " + e);
			}
			catch (IllegalAccessException e)
			{
				throw new IOException("Can't access collection: " + className + ": " + e);
			}
		}
		
		if (Map.class.isAssignableFrom(clazz) && hasDefaultConstrator(clazz))
		{
			try
			{
				Map map = (Map)clazz.newInstance();
				return readMap(in, map);
			}
			catch (InstantiationException e)
			{
				throw new IOException("Can't instatiate map: " + className + ": " + e);
			}
			catch (IllegalAccessException e)
			{
				throw new IOException("Can't access map: " + className + ": " + e);
			}
		}
		
		if (clazz.isArray() && !clazz.getComponentType().isPrimitive())
		{
			int size = in.readInt();
			// The cast holds because the component type is not primitive; a negative count makes
			// Array.newInstance throw NegativeArraySizeException.
			Object[] array = (Object[])Array.newInstance(clazz.getComponentType(), size);
			for (int i = 0; i < size; i++)
				array[i] = readObject(in);
			return array;
		}
		
		Object obj = simpleReadObject(in, className);
		if (in instanceof GXResolveFromCoreObjectInputStream)
			obj = ((GXResolveFromCoreObjectInputStream)in).resolveObject(obj);
		return obj;
	}
	
	/**
	 * getConstructors returns only public constructors, so a class whose no-argument constructor
	 * is not public counts as having none.
	 */
	private static boolean hasDefaultConstrator(Class clazz)
	{
		if (clazz.getConstructors().length == 0)
			return false;
		for (int i = 0; i < clazz.getConstructors().length; i++)
		{
			Constructor constructor = clazz.getConstructors()[i];
			if (constructor.getParameterTypes().length == 0)
				return true;
		}
		return false;
	}
	
	private static void writeInteger(Integer value, DataOutput out) throws IOException
	{
		out.writeInt(value.intValue());
	}
	
	private static void writeBoolean(Boolean value, DataOutput out) throws IOException
	{
		out.writeBoolean(value.booleanValue());
	}
	
	private static void writeDate(Date d, DataOutput out) throws IOException
	{
		out.writeLong(d.getTime());
	}
	
	public static void writeString(String s, DataOutput out) throws IOException
	{
		// Stored as UTF-8 bytes behind an int length: ab becomes the length 2 and two bytes, and
		// null becomes the length -1.
		byte[] ba = s == null ? null : s.getBytes("UTF8");
		writeBinary(ba, out);
	}
	
	private static void writeBinary(byte[] ba, DataOutput out) throws IOException
	{
		// The -1 length keeps a null array apart from an empty one, which writes 0 and no bytes.
		if (ba == null)
			out.writeInt(-1);
		else
		{
			out.writeInt(ba.length);
			out.write(ba, 0, ba.length);
		}
	}
	
	private static void writeUID(GXUID value, DataOutput out) throws IOException
	{
		out.writeLong(value.getHVal());
		out.writeLong(value.getLVal());
	}
	
	private static void writeDouble(Double value, DataOutput out) throws IOException
	{
		out.writeDouble(value.doubleValue());
	}
	
	private static void writeFloat(Float value, DataOutput out) throws IOException
	{
		out.writeFloat(value.floatValue());
	}
	
	private static void writeLong(Long value, DataOutput out) throws IOException
	{
		out.writeLong(value.longValue());
	}
	
	private static void writeByte(Byte value, DataOutput out) throws IOException
	{
		out.writeByte(value.byteValue());
	}
	
	private static void writeShort(Short value, DataOutput out) throws IOException
	{
		out.writeShort(value.shortValue());
	}
	
	private static void writeChar(Character value, DataOutput out) throws IOException
	{
		out.writeChar(value.charValue());
	}
	
	/**
	 * Writes only the body, since writeObject already wrote the name. Date is matched by exact
	 * class, so a Date subclass goes to the stream's own writeObject; simpleReadObject compares
	 * exact classes too.
	 */
	private static void simpleWriteObject(Object obj, ObjectOutput out) throws IOException
	{
		if (obj == null)
			writeString(null, out);
		else 
		{
			if (obj instanceof Externalizable)
				out.writeObject(obj);
			else if (obj instanceof Boolean)
				writeBoolean((Boolean)obj, out);
			else if (obj instanceof Byte)
				writeByte((Byte)obj, out);
			else if (obj instanceof Integer)
				writeInteger((Integer)obj, out);
			else if (obj instanceof Long)
				writeLong((Long)obj, out);
			else if (obj instanceof Short)
				writeShort((Short)obj, out);
			else if (obj instanceof Float)
				writeFloat((Float)obj, out);
			else if (obj instanceof Double)
				writeDouble((Double)obj, out);
			else if (obj instanceof String)
				writeString((String)obj, out);
			else if (obj instanceof byte[])
				writeBinary((byte[])obj, out);
			else if (Date.class.equals(obj.getClass()))
				writeDate((Date)obj, out);
			else if (obj instanceof Character)
				writeChar((Character)obj, out);
			else if (obj instanceof GXUID)
				writeUID((GXUID)obj, out);
			else
				out.writeObject(obj);
		}
	}
	
	private static Boolean readBoolean(DataInput in) throws IOException
	{
		return new Boolean(in.readBoolean());
	}
	
	private static Date readDate(DataInput in) throws IOException
	{
		return new Date(in.readLong());
	}
	
	private static byte[] readBinary(DataInput in) throws IOException
	{
		int length = in.readInt();
		// Only -1 means null; another negative length makes the allocation throw
		// NegativeArraySizeException, and a stream that ends early makes readFully throw
		// EOFException.
		if (length == -1)
			return null;
		byte[] ba = new byte[length];
		in.readFully(ba, 0, length);
		return ba;		
	}
	
	public static String readString(DataInput in) throws IOException
	{
		byte[] ba = readBinary(in);
		if (ba == null)
			return null;
		return new String(ba, "UTF8");
	}
	
	private static GXUID readUID(DataInput in) throws IOException
	{
		// Java evaluates arguments left to right, so the first long read becomes the high part,
		// matching writeUID.
		return GXUID.getUID(in.readLong(), in.readLong());
	}
	
	private static Double readDouble(DataInput in) throws IOException
	{
		return new Double(in.readDouble());
	}
	
	private static Float readFloat(DataInput in) throws IOException
	{
		return new Float(in.readFloat());
	}
	
	private static Long readLong(DataInput in) throws IOException
	{
		return new Long(in.readLong());
	}
	
	private static Integer readInteger(DataInput in) throws IOException
	{
		return new Integer(in.readInt());
	}
	
	private static Byte readByte(DataInput in) throws IOException
	{
		return new Byte(in.readByte());
	}
	
	private static Short readShort(DataInput in) throws IOException
	{
		return new Short(in.readShort());
	}
	
	private static Character readChar(DataInput in) throws IOException
	{
		return new Character(in.readChar());
	}
	
	private static Object simpleReadObject(ObjectInput in, String className) throws IOException, ClassNotFoundException
	{
		if (className == null)
			return null;
		Class clazz = getClassFromName(className);
		Object obj;
		// The boxed types, String and Character are final classes, so exact class comparison here
		// picks the same branch as the instanceof tests in simpleWriteObject.
		if (Externalizable.class.isAssignableFrom(clazz))
			obj = in.readObject();
		else if (Boolean.class.equals(clazz))
			obj = readBoolean(in);
		else if (Byte.class.equals(clazz))
			obj = readByte(in);
		else if (Integer.class.equals(clazz))
			obj = readInteger(in);
		else if (Long.class.equals(clazz))
			obj = readLong(in);
		else if (Short.class.equals(clazz))
			obj = readShort(in);
		else if (Float.class.equals(clazz))
			obj = readFloat(in);
		else if (Double.class.equals(clazz))
			obj = readDouble(in);
		else if (String.class.equals(clazz))
			obj = readString(in);
		else if (byte[].class.equals(clazz))
			obj = readBinary(in);
		else if (Date.class.equals(clazz))
			obj = readDate(in);
		else if (Character.class.equals(clazz))
			obj = readChar(in);
		else if (GXUID.class.equals(clazz))
			obj = readUID(in);
		else
			obj = in.readObject();
		return obj;
	}
	
	/**
	 * Tries the cache, then the initiator's acronym lookup, then Class.forName. A failing forName
	 * throws before anything is cached; a success is stored under the name as given.
	 */
	public static Class getClassFromName(String className) throws ClassNotFoundException
	{
		Class clazz = (Class)m_classes.get(className);
		if (clazz == null)
		{
			if (m_initiator != null)
				clazz = m_initiator.getClassFromAcronym(className);
			if (clazz == null)
				clazz = Class.forName(className);
			m_classes.put(className, clazz);
		}
		return clazz;
	}
	
	public static void writeClassName(Class cls, ObjectOutput out) throws IOException
	{
		String className = cls.getName();
		if (m_initiator != null)
		{
			String acronimClassName = m_initiator.getAcronymForClass(cls);
			if (acronimClassName != null)
				className = acronimClassName;
		}
		GXSerializationUtils.writeString(className, out);
	}
}
