/*
 * Holds one field-input record and moves it to and from an XML data-binding handler and Java
 * object streams. The record has string content and name, three ints, a direction flag and an
 * optional nested Position_Element. writeObjectData and readObjectData go through the handler by
 * attribute name. writeExternal and readExternal instead use a fixed positional order that both
 * sides must keep in step. The string getters turn null or empty values into the "" defaults, and
 * equals, clone and toString all read through them, while the Position accessors create the child
 * on first use.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class FieldInput_Element extends GXXmlbindAbstractElement implements Externalizable
{

/**
 * Java serialization compares this value when reading, so a stream written under a different value
 * is rejected.
 */
private static final long serialVersionUID = 8L;

private static String m__classname = "FieldInput";

/**
 * Static and shared by every instance; the static block further down fills it once with the
 * reflected getter of each child element.
 */
private static Vector m_contentGetMethods =
     new Vector();


public FieldInput_Element()
{
}


/**
 * Test-only constructor that fills a random subset of fields; passing false throws
 * IllegalArgumentException before any field is touched.
 */
public FieldInput_Element(boolean isTest)
{
    if (!isTest)
    {
        throw new IllegalArgumentException(
          "Called debug ctor not in test context!");
    }

    GXRandom randomizer = GXRandom.instance();


    // Each field is set only on a coin flip and otherwise keeps its declared default, so generated
    // instances mix set and unset fields.
    if (randomizer.nextBoolean())
    {
      m_Content = randomizer.nextPrintableString(randomizer.nextInt(50));
    }

    if (randomizer.nextBoolean())
    {
      m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
    }

    if (randomizer.nextBoolean())
    {
      m_Index = randomizer.nextInt();
    }

    if (randomizer.nextBoolean())
    {
      m_OldAbsoultePosition = randomizer.nextInt();
    }

    if (randomizer.nextBoolean())
    {
      m_Length = randomizer.nextInt();
    }

    if (randomizer.nextBoolean())
    {
      // Adding 1 maps a draw below 2 onto the case labels 1 and 2; any value outside them would
      // leave the flag at false.
      switch (randomizer.nextInt(2) +1)
    {
      case 1:
        m_ShouldAdjustDirection = true;
        break;
        case 2:
        m_ShouldAdjustDirection = false;
        break;
      }
    }

    if (randomizer.nextBoolean())
    {
       // The child is built randomly through its own test constructor, so the randomness recurses
       // into Position.
       m_Position = new Position_Element(true);
    }

}




public boolean equals(Object other)
{

    if (!(other instanceof FieldInput_Element))
    {
      return false;
    }

    FieldInput_Element otherElement = (FieldInput_Element)other;

    // Content and Name compare through their getters, so a null on one side equals "" on the
    // other. Two absent Positions count as equal; otherwise the test defers to
    // Position_Element.equals.
    return
    getContent().equals(otherElement.getContent()) &&
    getName().equals(otherElement.getName()) &&
     getIndex() == otherElement.getIndex() &&
     getOldAbsoultePosition() == otherElement.getOldAbsoultePosition() &&
     getLength() == otherElement.getLength() &&
    getShouldAdjustDirection() == otherElement.getShouldAdjustDirection() &&
     (
    getPosition()==null?otherElement.getPosition()==null:
    getPosition().equals(otherElement.getPosition()));

}



public FieldInput_Element clone(boolean isDeep)
{
      FieldInput_Element out;
      out = new FieldInput_Element();

      // Copying through the getter stores "" where the source held null, which equals still treats
      // as the same value.
      out.setContent(getContent());

      out.setName(getName());

      out.setIndex(getIndex());

      out.setOldAbsoultePosition(getOldAbsoultePosition());

      out.setLength(getLength());

      out.setShouldAdjustDirection(getShouldAdjustDirection());

    // A deep copy clones a non-null Position and leaves the copy's Position null otherwise. A
    // shallow copy shares one Position object between both instances, so changes through either
    // are seen by both.
    if (isDeep)
    {
        if (m_Position!=null)
        {
           out.setPosition(m_Position.clone(true));
        }
    }
    else
    {
        out.setPosition(m_Position);
    }


    return out;

}


public void writeObjectData(GXISerializationHandler serializationHandler)
  throws IOException
{
    // String attributes are passed along with their "" defaults; the int attributes below are
    // written without one.
    serializationHandler.writeStringAttribute(
    "Content", m_Content, FieldInput_Element.ATT_DEF_VALUES_TABLE_Content);

    serializationHandler.writeStringAttribute(
    "Name", m_Name, FieldInput_Element.ATT_DEF_VALUES_TABLE_Name);

    serializationHandler.writeIntAttribute(
    "Index", m_Index);

    serializationHandler.writeIntAttribute(
    "OldAbsoultePosition", m_OldAbsoultePosition);

    serializationHandler.writeIntAttribute(
    "Length", m_Length);

    serializationHandler.writeBooleanAttribute(
    "ShouldAdjustDirection",
     m_ShouldAdjustDirection?"true":"false");


    serializationHandler.writeChildObject("Position", m_Position);

}


public void writeExternal(ObjectOutput outStream)
  throws IOException
{

    // The write order is Content, Name, Index, OldAbsoultePosition, Length, ShouldAdjustDirection,
    // then Position. It must match readExternal exactly because the stream carries no field names.
    safeWriteString(outStream,m_Content);

    safeWriteString(outStream,m_Name);

    outStream.writeInt(m_Index);

    outStream.writeInt(m_OldAbsoultePosition);

    outStream.writeInt(m_Length);

    outStream.writeBoolean(m_ShouldAdjustDirection);

    safeWriteElement(outStream,m_Position);

}


public void readObjectData(GXIDeserializationHandler deserializationHandler)
  throws IOException
{
    m_Content = deserializationHandler.readStringAttribute("Content", FieldInput_Element.ATT_DEF_VALUES_TABLE_Content);
    m_Name = deserializationHandler.readStringAttribute("Name", FieldInput_Element.ATT_DEF_VALUES_TABLE_Name);
    m_Index = deserializationHandler.readIntAttribute("Index", FieldInput_Element.ATT_DEF_VALUES_TABLE_Index);
    m_OldAbsoultePosition = deserializationHandler.readIntAttribute("OldAbsoultePosition", FieldInput_Element.ATT_DEF_VALUES_TABLE_OldAbsoultePosition);
    m_Length = deserializationHandler.readIntAttribute("Length", FieldInput_Element.ATT_DEF_VALUES_TABLE_Length);
    m_ShouldAdjustDirection = deserializationHandler.readBooleanAttribute("ShouldAdjustDirection", FieldInput_Element.ATT_DEF_VALUES_TABLE_ShouldAdjustDirection);

    m_Position = (Position_Element)deserializationHandler.readChildObject(
      "Position", Position_Element.class);

}


/**
 * Reads fields in the same order writeExternal wrote them. Externalizable deserialization first
 * builds the object through the public no-arg constructor, then calls this method.
 */
public void readExternal(ObjectInput inStream)
  throws java.io.IOException, java.lang.ClassNotFoundException
{
    m_Content = safeReadString(inStream);
    m_Name = safeReadString(inStream);
    m_Index = inStream.readInt();
    m_OldAbsoultePosition = inStream.readInt();
    m_Length = inStream.readInt();
    m_ShouldAdjustDirection = inStream.readBoolean();
    m_Position = (Position_Element)safeReadElement(inStream,Position_Element.class);

}





/**
 * Builds an indented dump with the "FieldInput" header at depth tabs and each attribute one tab
 * deeper. Position is then rendered at that deeper level; for example, depth 1 gives
 * "\tFieldInput" followed by "\t\tContent = ...".
 */
public String toString(int depth)
{
    StringBuffer stringBuf = new StringBuffer();

    for (int i = 0; i < depth; i++)
    {
    stringBuf.append("\t");
    }

    stringBuf.append("FieldInput\n");

    depth++;

    for (int i = 0; i < depth; i++)
    {
        stringBuf.append("\t");
    }

    stringBuf.append("Content = " + getContent() + "\n");
    for (int i = 0; i < depth; i++)
    {
        stringBuf.append("\t");
    }

    stringBuf.append("Name = " + getName() + "\n");
    for (int i = 0; i < depth; i++)
    {
        stringBuf.append("\t");
    }

    stringBuf.append("Index = " + getIndex() + "\n");
    for (int i = 0; i < depth; i++)
    {
        stringBuf.append("\t");
    }

    stringBuf.append("OldAbsoultePosition = " + getOldAbsoultePosition() + "\n");
    for (int i = 0; i < depth; i++)
    {
        stringBuf.append("\t");
    }

    stringBuf.append("Length = " + getLength() + "\n");
    for (int i = 0; i < depth; i++)
    {
        stringBuf.append("\t");
    }

    stringBuf.append("ShouldAdjustDirection = " + getShouldAdjustDirection() + "\n");

    // A null Position is simply left out, so the dump gives no marker for an absent child.
    if (getPosition() != null)
    {
        stringBuf.append(getPosition().toString(depth));
    }

    return stringBuf.toString();

}


// ------------begin attrbutes ---------------------------

private String m_Content = null;
/**
 * Returned by getContent both when content is null and when it is empty.
 */
public static final String ATT_DEF_VALUES_TABLE_Content = "";

public String getContent()
{
    // Both null and "" fall through to the default, so this getter never returns null.
    if (m_Content != null && m_Content.length() != 0)
    {
        return m_Content;
    }
    else
    {
        return FieldInput_Element.ATT_DEF_VALUES_TABLE_Content;
    }
}

public void setContent(String Content)
{
    m_Content = Content;
}



private String m_Name = null;
public static final String ATT_DEF_VALUES_TABLE_Name = "";

public String getName()
{
    if (m_Name != null && m_Name.length() != 0)
    {
        return m_Name;
    }
    else
    {
        return FieldInput_Element.ATT_DEF_VALUES_TABLE_Name;
    }
}

public void setName(String Name)
{
    m_Name = Name;
}



private int m_Index = 0;
public static final int ATT_DEF_VALUES_TABLE_Index = 0;



public int getIndex()
{
    return m_Index;
}


 
public void setIndex(int Index)
{
    m_Index = Index;
}




private int m_OldAbsoultePosition = 0;
public static final int ATT_DEF_VALUES_TABLE_OldAbsoultePosition = 0;



public int getOldAbsoultePosition()
{
    return m_OldAbsoultePosition;
}


 
public void setOldAbsoultePosition(int OldAbsoultePosition)
{
    m_OldAbsoultePosition = OldAbsoultePosition;
}




private int m_Length = 0;
public static final int ATT_DEF_VALUES_TABLE_Length = 0;



public int getLength()
{
    return m_Length;
}


 
public void setLength(int Length)
{
    m_Length = Length;
}




private boolean m_ShouldAdjustDirection = false;
public static final boolean ATT_DEF_VALUES_TABLE_ShouldAdjustDirection = false;

public static final boolean ATT_ShouldAdjustDirection_true = true;
public static final boolean ATT_ShouldAdjustDirection_false = false;

public static final String ShouldAdjustDirection_string_true = "true";
public static final String ShouldAdjustDirection_string_false = "false";
public static final boolean ShouldAdjustDirection_boolean_true = ATT_ShouldAdjustDirection_true;
public static final boolean ShouldAdjustDirection_boolean_false = ATT_ShouldAdjustDirection_false;










public boolean getShouldAdjustDirection()
{
    return m_ShouldAdjustDirection;
}


 
public void setShouldAdjustDirection(boolean ShouldAdjustDirection)
{
    m_ShouldAdjustDirection = ShouldAdjustDirection;
}




// ------------end attrbutes ---------------------------


// ------------begin elements ---------------------------

private Position_Element m_Position;

/**
 * Static initialisers run in textual order, so the list above already exists when this block runs.
 * If getMethod throws, the exception is swallowed and the list stays without this entry.
 */
static
{
   try
  {
    m_contentGetMethods.addElement(
    FieldInput_Element.class.getMethod("getPosition"));
  }
    catch (Exception e)
  {
  }
}




// Position

public void setPosition(Position_Element Position)
{
      m_Position = Position;
}

public Position_Element getPosition()
{
    return m_Position;
}



/**
 * Lazily attaches an empty Position on the first call and returns the same instance after that.
 */
public Position_Element addPosition()
{
    if (getPosition()==null)
    {
    setPosition(new Position_Element());
    }

    return m_Position;
}



// row of just Position
public void setPositionRow(int Row)
{
    addPosition().setRow(Row);
}

public int getPositionRow()
{
    // Even a read goes through addPosition, so calling this on an instance without Position
    // attaches an empty one. That child then appears in equals, clone, serialization and toString.
    return addPosition().getRow();
}

// column of just Position
public void setPositionColumn(int Column)
{
    addPosition().setColumn(Column);
}

public int getPositionColumn()
{
    return addPosition().getColumn();
}





// ------------end elements ---------------------------

// ------------begin methods ---------------------------

public String ___get_XmlElementName()
{
    return m__classname;
}

/**
 * Returns a fresh enumeration over the shared static list on every call.
 */
public Enumeration ___getContentGetMethods()
{
    return m_contentGetMethods.elements();
}

// ------------end methods ---------------------------

}
