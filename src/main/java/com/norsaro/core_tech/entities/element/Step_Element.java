/*
 * Models one Step entry of an XML-bound tree as eight scalar attributes plus eight optional child
 * containers. writeObjectData and readObjectData move the attributes and then the children through
 * the serialization handlers in one fixed order. The static block registers the child getters
 * reflectively, and ___getContentGetMethods exposes them. Most of the remaining code is
 * convenience wrappers: list operations that delegate to a child container, creating it through an
 * add* method on writes and treating an absent container as empty on reads and removes, plus key
 * lookups that scan a list for an index and then fetch or remove at that index. copyInto and clone
 * duplicate a whole element, with its children either deep-copied or shared.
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

/**
 * XML-bound element for a "Step" entry. It holds eight attributes (Id, Name, Sequence,
 * CursorPosition, HostKey, RepeatLimit, Type, IsAutoInputSort) and eight optional child
 * containers. The attribute defaults must agree in three places: the field initializer, the
 * ATT_DEF_VALUES_TABLE_* constant and the default passed in readObjectData. Example: RepeatLimit
 * is 30 in all three.
 */
public
class Step_Element extends GXXmlbindAbstractElement implements GXICopyable
{
    private static final long serialVersionUID = 27L;
    //===========================================================================
    private static String m__classname = "Step";
    //===========================================================================
    private static Vector m_contentGetMethods = new Vector();
    //===========================================================================
    public Step_Element() {}
    //===========================================================================
    /**
     * The debug constructor; fills the attributes and children with random data.
     */
    public Step_Element(boolean isTest)
    {
        // This guard keeps production code from building an element filled with random data by
        // passing false.
        if(!isTest)
        {
          // The exception is thrown before the randomizer is fetched or any field is touched, so a
          // rejected call draws no random values and hands the caller no object at all.
          throw new IllegalArgumentException("Called debug ctor not in test context!");
        }

        // Every value below comes from this one randomizer. Each block first spends a nextBoolean
        // draw, and only a taken branch spends more draws, so the values a member receives depend
        // on all earlier coin flips. Adding, removing or reordering a block therefore changes what
        // every later member gets from the same random state, which matters for tests that rely on
        // a repeatable sequence.
        GXRandom randomizer = GXRandom.instance();

        // Each attribute and child is filled only on a coin flip, so a test instance mixes set
        // values with untouched defaults. That covers both the present and the absent path when it
        // is serialized.
        if(randomizer.nextBoolean())
        {
            // The id comes straight from nextInt() with no bound passed, unlike the strings below,
            // whose length is first drawn with nextInt(50).
            m_Id = randomizer.nextInt();
        } // end of if statement.

        if(randomizer.nextBoolean())
        {
            // The length is drawn first and then a printable string of that length is requested.
            // If the result is empty, getName reports it exactly like an unset name, so after a
            // getter round trip that case cannot be told apart from the default.
            m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
        } // end of if statement.

        if(randomizer.nextBoolean())
        {
            // Sequence gets an unbounded draw like Id. Nothing in this class relates it to the
            // Sequence of any other element, so tests may see duplicates or negative values.
            m_Sequence = randomizer.nextInt();
        } // end of if statement.

        if(randomizer.nextBoolean())
        {
            // The class stores CursorPosition as an arbitrary string and never parses it, so a
            // random printable value is enough to exercise writing, reading, copying and printing
            // it.
            m_CursorPosition = randomizer.nextPrintableString(randomizer.nextInt(50));
        } // end of if statement.

        if(randomizer.nextBoolean())
        {
            // HostKey is also handled only as opaque text. Its presence and content take part in
            // serialization and copying, and nothing here interprets it.
            m_HostKey = randomizer.nextPrintableString(randomizer.nextInt(50));
        } // end of if statement.

        if(randomizer.nextBoolean())
        {
            // A drawn RepeatLimit replaces the default of 30. When the coin flip fails, the
            // instance keeps 30, so a set of test instances covers both the default and
            // non-default limits.
            m_RepeatLimit = randomizer.nextInt();
        } // end of if statement.


        if(randomizer.nextBoolean())
        {
            // nextInt(4) + 1 yields 1..4, which maps onto the type constants 0..3. The default
            // branch is never reached.
            switch (randomizer.nextInt(4) + 1) 
            {
                // The case labels are shifted by one against the constants: label 1 sets
                // SCREEN_NAV (0) and label 4 sets FIELD_NAV (3). For example, a draw of nextInt(4)
                // = 2 becomes 3 and selects ON_START (2).
                case 1:  m_Type = Step_Element.ATT_Type_SCREEN_NAV; 
                         break;
                case 2:  m_Type = Step_Element.ATT_Type_INNER_PATH; 
                         break;
                case 3:  m_Type = Step_Element.ATT_Type_ON_START; 
                         break;
                case 4:  m_Type = Step_Element.ATT_Type_FIELD_NAV; 
                         break;
                default: break;
            }
        }

        if(randomizer.nextBoolean())
        {
            // nextInt(2) + 1 yields 1 or 2, so both boolean values are produced.
            switch (randomizer.nextInt(2) + 1) 
            {
                // The coin flip before the switch decides whether the field is touched at all. An
                // untouched field keeps its false default, so false can arise either way, while
                // true needs the outer flip to succeed and the inner draw to give 1.
                case 1:  m_IsAutoInputSort = true; 
                         break;
                case 2:  m_IsAutoInputSort = false; 
                         break;
                default: break;
            }
        }

        if(randomizer.nextBoolean())
        {
            // Each child is built through its own boolean constructor with true, so that
            // constructor decides what the child contains. A failed flip leaves the field null,
            // which toString skips and which writeObjectData passes to the handler as null.
            m_ToScreens = new ToScreens_Element(true);
        } // end of if statement.

        if(randomizer.nextBoolean())
        {
            m_Actions = new Actions_Element(true);
        } // end of if statement.

        if(randomizer.nextBoolean())
        {
            m_WaitConditions = new WaitConditions_Element(true);
        } // end of if statement.

        if(randomizer.nextBoolean())
        {
            m_InnerPath = new InnerPath_Element(true);
        } // end of if statement.

        if(randomizer.nextBoolean())
        {
            m_Conditions = new Conditions_Element(true);
        } // end of if statement.

        if(randomizer.nextBoolean())
        {
            m_FromFields = new FromFields_Element(true);
        } // end of if statement.

        if(randomizer.nextBoolean())
        {
            m_ToFields = new ToFields_Element(true);
        } // end of if statement.

        if(randomizer.nextBoolean())
        {
            // FromScreens is the last child filled, matching its last place in the write and read
            // order. The order of these blocks affects only which random values each member draws,
            // not the serialized layout, which writeObjectData fixes.
            m_FromScreens = new FromScreens_Element(true);
        } // end of if statement.

    } // end of constructor.
    //===========================================================================
    public void copyInto(Object target)
    {
        // Throws ClassCastException unless target is a Step_Element.
        Step_Element out = (Step_Element) target;

        // Attributes are copied through the getters. A null or empty Name, CursorPosition or
        // HostKey therefore arrives in the target as "", not as null.
        out.setId (getId ());
        // Each setter fully overwrites the target's value, so no attribute of the target survives
        // the copy and the source alone decides every attribute.
        out.setName (getName ());
        out.setSequence (getSequence ());
        out.setCursorPosition (getCursorPosition ());
        out.setHostKey (getHostKey ());
        out.setRepeatLimit (getRepeatLimit ());
        // Type is copied without being checked against the four ATT_Type constants, so any int set
        // on the source carries over unchanged.
        out.setType (getType ());
        // IsAutoInputSort is a primitive, so there is no null case to map here, unlike the three
        // string attributes above.
        out.setIsAutoInputSort (getIsAutoInputSort ());

        // Children are always deep-cloned here. An absent child is explicitly set to null so that
        // any child the target already held is cleared. Without the else branches the target would
        // keep stale children.
        if(m_ToScreens != null)
            out.setToScreens (m_ToScreens.clone (true));
        else
            out.setToScreens ((ToScreens_Element) null);
        // This uses the same clone-or-clear pattern as ToScreens. The target receives the new
        // object returned by clone(true), not the source's Actions reference.
        if(m_Actions != null)
            out.setActions (m_Actions.clone (true));
        else
            out.setActions ((Actions_Element) null);
        if(m_WaitConditions != null)
            out.setWaitConditions (m_WaitConditions.clone (true));
        else
            out.setWaitConditions ((WaitConditions_Element) null);
        if(m_InnerPath != null)
            out.setInnerPath (m_InnerPath.clone (true));
        else
            out.setInnerPath ((InnerPath_Element) null);
        // When the source has no Conditions, the explicit null replaces any Conditions the target
        // held. After copyInto, getConditionCount on the target therefore reports 0 even if it
        // reported a higher count before.
        if(m_Conditions != null)
            out.setConditions (m_Conditions.clone (true));
        else
            out.setConditions ((Conditions_Element) null);
        if(m_FromFields != null)
            out.setFromFields (m_FromFields.clone (true));
        else
            out.setFromFields ((FromFields_Element) null);
        if(m_ToFields != null)
            out.setToFields (m_ToFields.clone (true));
        else
            out.setToFields ((ToFields_Element) null);
        // FromScreens is the last child handled. A new child member needs a matching
        // clone-or-clear pair here, as well as entries in clone, writeObjectData, readObjectData,
        // toString and the static block, or it silently drops out of one of those paths.
        if(m_FromScreens != null)
            out.setFromScreens (m_FromScreens.clone (true));
        else
            out.setFromScreens ((FromScreens_Element) null);

    } // end of method.
    //===========================================================================
    /**
     * Creates a copy of Step_Element. Child elements are cloned when isDeep
     * is set, and shared with the copy otherwise.
     * @return the copy
     */
    public Step_Element clone(boolean isDeep)
    {
        // The copy starts from a fresh element, so its children are null until set below.
        Step_Element out = new Step_Element();

        // As in copyInto, the string getters turn null into "" in the copy.
        out.setId (getId ());
        // The string attributes go through their getters here too, so the copy's fields hold ""
        // where the original's held null. writeObjectData then passes "" to the handler for the
        // copy but null for the original.
        out.setName (getName ());
        out.setSequence (getSequence ());
        out.setCursorPosition (getCursorPosition ());
        out.setHostKey (getHostKey ());
        // A fresh element starts with RepeatLimit 30, and this setter overwrites that with the
        // source's value. A source limit of 0 is therefore copied as 0 and not restored to 30.
        out.setRepeatLimit (getRepeatLimit ());
        out.setType (getType ());
        out.setIsAutoInputSort (getIsAutoInputSort ());

        // In deep mode an absent child is simply left null on the fresh copy, so no else branch is
        // needed. In shallow mode the same child object is shared, and changes through either
        // element are seen by both.
        if(isDeep)
        {
            // Deep mode calls clone(true) on the child, so the child is asked for a deep copy of
            // its own content as well. Shallow mode hands over the very reference, null included,
            // without testing it.
            if(m_ToScreens != null)
                out.setToScreens (m_ToScreens.clone (true));
        }
        else
            out.setToScreens (m_ToScreens);

        // Example: with isDeep false and an original that has Actions, calling addAction on the
        // copy adds to the container both elements share, so getActionCount rises on both. If the
        // original's Actions was null, the copy's first addAction creates a container of its own
        // and the original stays without one.
        if(isDeep)
        {
            if(m_Actions != null)
                out.setActions (m_Actions.clone (true));
        }
        else
            out.setActions (m_Actions);

        if(isDeep)
        {
            if(m_WaitConditions != null)
                out.setWaitConditions (m_WaitConditions.clone (true));
        }
        else
            out.setWaitConditions (m_WaitConditions);

        if(isDeep)
        {
            // A shallow copy shares the InnerPath object. When the original already has an
            // InnerPath, the copy's InnerPath column setters reach that same object through
            // addInnerPath, so they change what the original sees as well.
            if(m_InnerPath != null)
                out.setInnerPath (m_InnerPath.clone (true));
        }
        else
            out.setInnerPath (m_InnerPath);

        if(isDeep)
        {
            if(m_Conditions != null)
                out.setConditions (m_Conditions.clone (true));
        }
        else
            out.setConditions (m_Conditions);

        if(isDeep)
        {
            if(m_FromFields != null)
                out.setFromFields (m_FromFields.clone (true));
        }
        else
            out.setFromFields (m_FromFields);

        if(isDeep)
        {
            if(m_ToFields != null)
                out.setToFields (m_ToFields.clone (true));
        }
        else
            out.setToFields (m_ToFields);

        if(isDeep)
        {
            if(m_FromScreens != null)
                out.setFromScreens (m_FromScreens.clone (true));
        }
        else
            out.setFromScreens (m_FromScreens);


        // The result is always a new Step_Element, even in shallow mode. Only the children may be
        // shared, never the element itself.
        return out;

    } // end of method.
    //===========================================================================
    public
    void writeObjectData (GXISerializationHandler serializationHandler)
        throws IOException
    {
        // Write all the attributes.
        serializationHandler.writeIntAttribute("Id", m_Id);
        // The write order of attributes and children matches the read order in readObjectData.
        // Keep the two methods in step when adding a member.
        serializationHandler.writeStringAttribute("Name", m_Name, "");
        // The int attributes are written with no default argument, unlike the string attributes,
        // so the handler receives only the name and the current value.
        serializationHandler.writeIntAttribute("Sequence", m_Sequence);
        // CursorPosition is written from the raw field, not from getCursorPosition, so a null
        // field reaches the handler as null together with the "" default.
        serializationHandler.writeStringAttribute("CursorPosition", m_CursorPosition, "");
        serializationHandler.writeStringAttribute("HostKey", m_HostKey, "");
        // RepeatLimit goes out as its current value. Because no default is passed for int
        // attributes, whether a value of 30 is written or left out is decided by the handler
        // alone.
        serializationHandler.writeIntAttribute("RepeatLimit", m_RepeatLimit);
        // Type is written as its bare int code, 0 to 3 for the defined constants, not as a name.
        // readObjectData reads it back with readIntAttribute, so both sides use the numeric form.
        serializationHandler.writeIntAttribute("Type", m_Type);
        // The boolean is passed as the literal strings "true" or "false".
        serializationHandler.writeBooleanAttribute("IsAutoInputSort", m_IsAutoInputSort ? "true" : "false");

        // Write all the children.
        serializationHandler.writeChildObject("ToScreens", m_ToScreens);
        // Each child is handed to the handler even when its field is null. The call is the same
        // for present and absent children, so any skipping of absent ones happens inside the
        // handler.
        serializationHandler.writeChildObject("Actions", m_Actions);
        serializationHandler.writeChildObject("WaitConditions", m_WaitConditions);
        serializationHandler.writeChildObject("InnerPath", m_InnerPath);
        serializationHandler.writeChildObject("Conditions", m_Conditions);
        serializationHandler.writeChildObject("FromFields", m_FromFields);
        serializationHandler.writeChildObject("ToFields", m_ToFields);
        // The element names written here are the same literals readObjectData asks for. Changing
        // one side alone would make the reader stop finding that child.
        serializationHandler.writeChildObject("FromScreens", m_FromScreens);

    } // end of method.
    //===========================================================================
    public
    void readObjectData (GXIDeserializationHandler deserializationHandler)
        throws IOException
    {
        // Read all the attributes.
        m_Id = deserializationHandler.readIntAttribute("Id", 0);
        // Missing attributes fall back to the same defaults as the field initializers, so an
        // element read from sparse XML equals a freshly built one.
        m_Name = deserializationHandler.readStringAttribute("Name", "");
        // Each read overwrites its field. Calling readObjectData on an element already in use
        // therefore keeps nothing from its earlier attributes: an attribute missing from the input
        // resets to its default instead of keeping the old value.
        m_Sequence = deserializationHandler.readIntAttribute("Sequence", 0);
        m_CursorPosition = deserializationHandler.readStringAttribute("CursorPosition", "");
        m_HostKey = deserializationHandler.readStringAttribute("HostKey", "");
        // The default of 30 must match ATT_DEF_VALUES_TABLE_RepeatLimit and the field initializer.
        m_RepeatLimit = deserializationHandler.readIntAttribute("RepeatLimit", 30);
        // Type is read as a raw int with default 0, which equals ATT_Type_SCREEN_NAV. A code
        // outside 0 to 3 in the input is stored as it is, with no mapping to a constant.
        m_Type = deserializationHandler.readIntAttribute("Type", 0);
        // The default false matches the field initializer and
        // ATT_DEF_VALUES_TABLE_IsAutoInputSort. The values expected in the input are the "true"
        // and "false" strings that writeObjectData produces.
        m_IsAutoInputSort = deserializationHandler.readBooleanAttribute("IsAutoInputSort", false);

        // Read all the children.
        m_ToScreens = (ToScreens_Element)
            deserializationHandler.readChildObject(
                "ToScreens",
                ToScreens_Element.class);
        // Each child field is replaced by whatever readChildObject returns for its name. The cast
        // relies on the handler producing an instance of the class passed as the second argument,
        // so the name and class pairs must stay matched.
        m_Actions = (Actions_Element)
            deserializationHandler.readChildObject(
                "Actions",
                Actions_Element.class);
        m_WaitConditions = (WaitConditions_Element)
            deserializationHandler.readChildObject(
                "WaitConditions",
                WaitConditions_Element.class);
        m_InnerPath = (InnerPath_Element)
            deserializationHandler.readChildObject(
                "InnerPath",
                InnerPath_Element.class);
        m_Conditions = (Conditions_Element)
            deserializationHandler.readChildObject(
                "Conditions",
                Conditions_Element.class);
        m_FromFields = (FromFields_Element)
            deserializationHandler.readChildObject(
                "FromFields",
                FromFields_Element.class);
        m_ToFields = (ToFields_Element)
            deserializationHandler.readChildObject(
                "ToFields",
                ToFields_Element.class);
        // Children are read in the same order writeObjectData writes them, from ToScreens to
        // FromScreens, and every child field is reassigned, so earlier children never survive a
        // read.
        m_FromScreens = (FromScreens_Element)
            deserializationHandler.readChildObject(
                "FromScreens",
                FromScreens_Element.class);

    } // end of method.
    //===========================================================================
    public
    String toString (int depth)
    {
        // Produces a tab-indented tree. The "Step" header is written at depth and everything under
        // it at depth + 1. For example, depth 1 gives "\tStep\n" followed by lines such as "\t\tId
        // = 0\n".
        StringBuffer stringBuf = new StringBuffer ();

        // The header loop runs depth times. Depth 0 gives no tabs, and a negative depth also gives
        // none because the loop condition fails at once.
        for (int i = 0; i < depth; i++)
        {
            stringBuf.append ("\t");
        }
        stringBuf.append ("Step\n");
        // After this increment, both the attribute lines and the child elements are indented one
        // level deeper than the header.
        depth++;

        for (int i = 0; i < depth; i++)
        {
            stringBuf.append ("\t");
        }
        // Every attribute line follows the same pattern: depth tabs, the name, " = ", the value
        // from the getter, and a newline. An unset Name therefore prints as "Name = " with nothing
        // after the equals sign.
        stringBuf.append ("Id = " + getId () + "\n");
        for (int i = 0; i < depth; i++)
        {
            stringBuf.append ("\t");
        }
        stringBuf.append ("Name = " + getName () + "\n");
        for (int i = 0; i < depth; i++)
        {
            stringBuf.append ("\t");
        }
        stringBuf.append ("Sequence = " + getSequence () + "\n");
        for (int i = 0; i < depth; i++)
        {
            stringBuf.append ("\t");
        }
        stringBuf.append ("CursorPosition = " + getCursorPosition () + "\n");
        for (int i = 0; i < depth; i++)
        {
            stringBuf.append ("\t");
        }
        stringBuf.append ("HostKey = " + getHostKey () + "\n");
        for (int i = 0; i < depth; i++)
        {
            stringBuf.append ("\t");
        }
        // An untouched element prints "RepeatLimit = 30" here, because the field starts at 30.
        stringBuf.append ("RepeatLimit = " + getRepeatLimit () + "\n");
        for (int i = 0; i < depth; i++)
        {
            stringBuf.append ("\t");
        }
        // Type prints as the bare integer, for example "Type = 1" for ATT_Type_INNER_PATH, never
        // as a constant name.
        stringBuf.append ("Type = " + getType () + "\n");
        for (int i = 0; i < depth; i++)
        {
            stringBuf.append ("\t");
        }
        // The boolean is concatenated as the text true or false, the same spelling writeObjectData
        // sends to the handler.
        stringBuf.append ("IsAutoInputSort = " + getIsAutoInputSort () + "\n");

        // Absent children are skipped, so they leave no line in the output.
        if(getToScreens() != null)
            stringBuf.append (getToScreens().toString (depth));
        // Each child receives the already increased depth, the same depth used for this element's
        // attribute lines. How the child indents its own lines is decided by that child's
        // toString.
        if(getActions() != null)
            stringBuf.append (getActions().toString (depth));
        if(getWaitConditions() != null)
            stringBuf.append (getWaitConditions().toString (depth));
        if(getInnerPath() != null)
            stringBuf.append (getInnerPath().toString (depth));
        if(getConditions() != null)
            stringBuf.append (getConditions().toString (depth));
        if(getFromFields() != null)
            stringBuf.append (getFromFields().toString (depth));
        if(getToFields() != null)
            stringBuf.append (getToFields().toString (depth));
        if(getFromScreens() != null)
            stringBuf.append (getFromScreens().toString (depth));

        // The buffer is built fresh on each call, so repeated calls return equal but separate
        // strings.
        return stringBuf.toString ();

    } // end of method.
    //=========================================================================
    public String ___get_XmlElementName()
    {
        // The XML element name is the fixed string "Step".
        return m__classname;
    } // end of method.
    //===========================================================================
    public Enumeration ___getContentGetMethods()
    {
        // Returns a new enumeration over the shared static list. Its order is the order in which
        // the getters were registered in the static block.
        return m_contentGetMethods.elements();
    } // end of ___getContentGetMethods()
    //===========================================================================
    static
    {
        // Registers the child getters by reflection, in the same order the children are written. A
        // lookup that throws is swallowed, and that getter is then silently absent from the list.
        try
        {
            // Class.getMethod finds only public methods, and each getter named in this block is
            // declared public in this class. Renaming one of them, or narrowing its access, makes
            // its lookup throw NoSuchMethodException, which the empty catch swallows, so that
            // child would quietly disappear from ___getContentGetMethods.
            m_contentGetMethods.addElement(Step_Element.class.getMethod(
                "getToScreens",
                new Class[]{}));
        }
        catch(Exception ignore) {}
        try
        {
            // Only child getters are registered here. The attribute getters such as getId or
            // getName never appear in the content list.
            m_contentGetMethods.addElement(Step_Element.class.getMethod(
                "getActions",
                new Class[]{}));
        }
        catch(Exception ignore) {}
        try
        {
            // The empty Class array means the lookup asks for the no-argument form of
            // getWaitConditions, which is the one declared below.
            m_contentGetMethods.addElement(Step_Element.class.getMethod(
                "getWaitConditions",
                new Class[]{}));
        }
        catch(Exception ignore) {}
        try
        {
            // getInnerPath is registered, not the InnerPath column getters such as getInnerPathId.
            // Those would create the child on demand, while getInnerPath returns it without side
            // effects.
            m_contentGetMethods.addElement(Step_Element.class.getMethod(
                "getInnerPath",
                new Class[]{}));
        }
        catch(Exception ignore) {}
        try
        {
            m_contentGetMethods.addElement(Step_Element.class.getMethod(
                "getConditions",
                new Class[]{}));
        }
        catch(Exception ignore) {}
        try
        {
            m_contentGetMethods.addElement(Step_Element.class.getMethod(
                "getFromFields",
                new Class[]{}));
        }
        catch(Exception ignore) {}
        try
        {
            m_contentGetMethods.addElement(Step_Element.class.getMethod(
                "getToFields",
                new Class[]{}));
        }
        catch(Exception ignore) {}
        try
        {
            // The list is filled once, during class initialization, and this class never changes
            // it afterward, so every instance shares the same eight-entry list when all lookups
            // succeed.
            m_contentGetMethods.addElement(Step_Element.class.getMethod(
                "getFromScreens",
                new Class[]{}));
        }
        catch(Exception ignore) {}
    } // end of static init section.
    //===========================================================================
    //===========================================================================
    //===========================================================================
    private int m_Id = 0;
    //===========================================================================
    public static final int 
        ATT_DEF_VALUES_TABLE_Id = 0;
    //===========================================================================
    public int getId ()
    {
            return m_Id;
    
    } // end of accessor method.
    //===========================================================================
    public void setId (int Id)
    {
            m_Id = Id;

    } // end of property mutator method.
    //===========================================================================
    private String m_Name = null;
    //===========================================================================
    public static final String 
        ATT_DEF_VALUES_TABLE_Name = "";
    //===========================================================================
    public String getName ()
    {
        // A null or empty name reads back as the default "". Callers never get null from this
        // getter.
        return (m_Name != null && m_Name.length () != 0) ?
                m_Name:
                ATT_DEF_VALUES_TABLE_Name;

    } // end of accessor method.
    //===========================================================================
    public void setName (String Name)
    {
            // The reference is stored as given, including null or "". The mapping to the default
            // happens only when the value is read through getName.
            m_Name = Name;

    } // end of property mutator method.
    //===========================================================================
    private int m_Sequence = 0;
    //===========================================================================
    public static final int 
        ATT_DEF_VALUES_TABLE_Sequence = 0;
    //===========================================================================
    public int getSequence ()
    {
            return m_Sequence;
    
    } // end of accessor method.
    //===========================================================================
    public void setSequence (int Sequence)
    {
            m_Sequence = Sequence;

    } // end of property mutator method.
    //===========================================================================
    private String m_CursorPosition = null;
    //===========================================================================
    public static final String 
        ATT_DEF_VALUES_TABLE_CursorPosition = "";
    //===========================================================================
    public String getCursorPosition ()
    {
        // A null or empty value reads back as the default "".
        return (m_CursorPosition != null && m_CursorPosition.length () != 0) ?
                m_CursorPosition:
                ATT_DEF_VALUES_TABLE_CursorPosition;

    } // end of accessor method.
    //===========================================================================
    public void setCursorPosition (String CursorPosition)
    {
            // The raw value, null included, stays in the field. getCursorPosition maps it to "",
            // but writeObjectData uses the field directly.
            m_CursorPosition = CursorPosition;

    } // end of property mutator method.
    //===========================================================================
    private String m_HostKey = null;
    //===========================================================================
    public static final String 
        ATT_DEF_VALUES_TABLE_HostKey = "";
    //===========================================================================
    public String getHostKey ()
    {
        // A null or empty value reads back as the default "".
        return (m_HostKey != null && m_HostKey.length () != 0) ?
                m_HostKey:
                ATT_DEF_VALUES_TABLE_HostKey;

    } // end of accessor method.
    //===========================================================================
    public void setHostKey (String HostKey)
    {
            // HostKey is stored the same way as CursorPosition: as given here, mapped to "" only
            // by its getter.
            m_HostKey = HostKey;

    } // end of property mutator method.
    //===========================================================================
    private int m_RepeatLimit = 30;
    //===========================================================================
    public static final int 
        ATT_DEF_VALUES_TABLE_RepeatLimit = 30;
    //===========================================================================
    public int getRepeatLimit ()
    {
            // A fresh element returns 30 here, and so does one read from input that lacks the
            // attribute.
            return m_RepeatLimit;
    
    } // end of accessor method.
    //===========================================================================
    public void setRepeatLimit (int RepeatLimit)
    {
            // Any int is accepted, including zero and negatives. Nothing in this class checks the
            // range of the limit.
            m_RepeatLimit = RepeatLimit;

    } // end of property mutator method.
    //===========================================================================
    private int m_Type = 0;
    //===========================================================================
    public static final int ATT_Type_SCREEN_NAV = 0;
    //===========================================================================
    public static final int ATT_Type_INNER_PATH = 1;
    //===========================================================================
    public static final int ATT_Type_ON_START = 2;
    //===========================================================================
    public static final int ATT_Type_FIELD_NAV = 3;
    //===========================================================================
    public static final int 
        ATT_DEF_VALUES_TABLE_Type = 0;
    //===========================================================================
    public int getType ()
    {
            // The stored code is returned without mapping. Compare it with the ATT_Type_*
            // constants, for example getType() == ATT_Type_FIELD_NAV for code 3.
            return m_Type;
    
    } // end of accessor method.
    //===========================================================================
    public void setType (int Type)
    {
            // No check limits Type to the four ATT_Type constants. A value such as 7 is stored,
            // copied, printed and written like any other.
            m_Type = Type;

    } // end of property mutator method.
    //===========================================================================
    private boolean m_IsAutoInputSort = false;
    //===========================================================================
    public static final String 
        IsAutoInputSort_string_true = "true";
    //===========================================================================
    public static final String 
        IsAutoInputSort_string_false = "false";
    //===========================================================================
    public static final boolean 
        IsAutoInputSort_boolean_true = true;
    //===========================================================================
    public static final boolean 
        IsAutoInputSort_boolean_false = false;
    //===========================================================================
    public static final boolean 
        ATT_DEF_VALUES_TABLE_IsAutoInputSort = false;
    //===========================================================================
    public boolean getIsAutoInputSort ()
    {
            return m_IsAutoInputSort;
    
    } // end of accessor method.
    //===========================================================================
    public void setIsAutoInputSort (boolean IsAutoInputSort)
    {
            // This is a plain primitive store. writeObjectData later turns the value into the
            // "true" or "false" string.
            m_IsAutoInputSort = IsAutoInputSort;

    } // end of property mutator method.
    //===========================================================================
    private ToScreens_Element m_ToScreens;
    //===========================================================================
    private Actions_Element m_Actions;
    //===========================================================================
    private WaitConditions_Element m_WaitConditions;
    //===========================================================================
    private InnerPath_Element m_InnerPath;
    //===========================================================================
    private Conditions_Element m_Conditions;
    //===========================================================================
    private FromFields_Element m_FromFields;
    //===========================================================================
    private ToFields_Element m_ToFields;
    //===========================================================================
    private FromScreens_Element m_FromScreens;
    //===========================================================================
    //===========================================================================
    //===========================================================================
    /**
     * Sets the ToScreens child element.
     * @param ToScreens.
     */
    public void setToScreens (ToScreens_Element ToScreens)
    {
        // This replaces the container reference. Passing null drops the whole list, after which
        // the list wrappers report an empty enumeration and a count of 0 until a write recreates
        // the container.
        m_ToScreens = ToScreens;

    } // end of mutator method.
    //===========================================================================
    /**
     * Returns the ToScreens child element.
     */
    public ToScreens_Element getToScreens ()
    {
        // The live container is returned, not a copy, so changes made through it are changes to
        // this element.
        return m_ToScreens;

    } // end of accessor method.
    //===========================================================================
    public ToScreens_Element addToScreens()
    {
        // Lazily creates the container, so the method never returns null. Repeated calls return
        // the same instance.
        if(getToScreens() == null)
        {
            // The new container is stored through setToScreens before being returned, so a later
            // getToScreens sees it and writeObjectData passes it to the handler.
            setToScreens(new ToScreens_Element());
        }
        // The field is read after the null check, so the caller gets the container that is now
        // stored: either the existing one or the one just created.
        return m_ToScreens;

    } // end of method.
    //===========================================================================
    public Enumeration getToScreen_List()
    {
        // The read operations fetch the container once into a local and test that, so a null
        // container never reaches a method call.
        ToScreens_Element ToScreens = getToScreens();
        // When the container is absent, an empty enumeration is returned instead of null.
        return ToScreens != null ? ToScreens.getToScreen_List() : new Vector().elements();
    }
    //===========================================================================
    public ToScreen_Element getToScreenAt(int index)
    {
        ToScreens_Element ToScreens = getToScreens();
        // Returns null when the container is absent. No container is created.
        return ToScreens != null ? ToScreens.getToScreenAt(index) : null;
    }
    //===========================================================================
    public void removeToScreenAt(int index)
    {
        ToScreens_Element ToScreens = getToScreens();
        // Does nothing when the container is absent.
        if(ToScreens != null)
            ToScreens.removeToScreenAt(index);
    }
    //===========================================================================
    public void removeAllToScreen()
    {
        // This clears the entries through the container but does not null m_ToScreens. The step
        // keeps a ToScreens child afterward, whereas setToScreens(null) removes it.
        ToScreens_Element ToScreens = getToScreens();
        if(ToScreens != null)
            ToScreens.removeAllToScreen();
    }
    //===========================================================================
    public void setToScreenAt(int index, ToScreen_Element ToScreen)
    {
        // The write operations create the container on demand. The read and remove operations
        // never do.
        addToScreens().setToScreenAt(index, ToScreen);
    }
    //===========================================================================
    public void insertToScreenAt(int index, ToScreen_Element ToScreen)
    {
        // Like setToScreenAt, this creates the container first if needed. Which indexes are valid
        // is decided by the container's own insertToScreenAt.
        addToScreens().insertToScreenAt(index, ToScreen);
    }
    //===========================================================================
    public int addToScreen(ToScreen_Element ToScreen)
    {
        // The int returned is whatever the container's addToScreen reports. When the container was
        // absent, it is created and the entry added in the same call.
        return addToScreens().addToScreen(ToScreen);
    }
    //===========================================================================
    public int getToScreenCount()
    {
        ToScreens_Element ToScreens = getToScreens();
        // Reports 0 when the container is absent.
        return ToScreens != null ? ToScreens.getToScreenCount() : 0;
    }
    //===========================================================================
    public ToScreen_Element getToScreenById(final int key)
    {
        // Two passes are made: a scan to find the index, then a positional fetch. The enumeration
        // order must therefore match the indexing used by getToScreenAt.
        int i = getIndexOfToScreenById(key);
        // Example: for screens with Ids [4, 9, 9], getToScreenById(9) finds index 1 and returns
        // that screen, and the second 9 is never reached.
        if(i >= 0) return getToScreenAt(i);
        // Null covers both no match and no container, because getToScreen_List returns an empty
        // enumeration when the container is absent.
        return null;
    }
    //===========================================================================
    public int getIndexOfToScreenById(final int key)
    {
        // The list is fetched fresh on each call. An index returned here is valid only until the
        // list changes, so callers must look it up again after any insert or removal.
        Enumeration elements = getToScreen_List();
        // i starts at -1 and is incremented before each test, so the first element has index 0.
        // Only the first match is returned, and -1 means no match or an empty list.
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToScreen_Element ToScreen = (ToScreen_Element) elements.nextElement();
            // Primitive ints compare by value with ==, so the match never depends on which object
            // holds the id.
            if(ToScreen.getId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToScreenById(final int key)
    {
        int i = getIndexOfToScreenById(key);
        // Only the first matching entry is removed. Duplicates that follow it stay in the list.
        if(i >= 0) removeToScreenAt(i);
    }
    //===========================================================================
    public ToScreen_Element getToScreenByName(final String key)
    {
        // This has the same two-pass shape as getToScreenById, but the key is a String compared
        // case-sensitively: "Main" does not find a screen named "main".
        int i = getIndexOfToScreenByName(key);
        if(i >= 0) return getToScreenAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToScreenByName(final String key)
    {
        Enumeration elements = getToScreen_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToScreen_Element ToScreen = (ToScreen_Element) elements.nextElement();
            // The comparison calls equals on the element's value with key as the argument, so a
            // null key matches nothing.
            if(ToScreen.getName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToScreenByName(final String key)
    {
        // Example: for names ["A", "B", "A"] and key "A", the entry at index 0 is removed and the
        // later "A" stays in the list.
        int i = getIndexOfToScreenByName(key);
        if(i >= 0) removeToScreenAt(i);
    }
    //===========================================================================
    public ToScreen_Element getToScreenByNameIgnoreCase(final String key)
    {
        // Example: a screen named "Login" is found here by "LOGIN" or "login", but
        // getToScreenByName finds it only by "Login".
        int i = getIndexOfToScreenByNameIgnoreCase(key);
        if(i >= 0) return getToScreenAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToScreenByNameIgnoreCase(final String key)
    {
        Enumeration elements = getToScreen_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToScreen_Element ToScreen = (ToScreen_Element) elements.nextElement();
            // The case-insensitive match uses String.equalsIgnoreCase, and a null key never
            // matches.
            if(ToScreen.getName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToScreenByNameIgnoreCase(final String key)
    {
        int i = getIndexOfToScreenByNameIgnoreCase(key);
        if(i >= 0) removeToScreenAt(i);
    }
    //===========================================================================
    public ToScreen_Element getToScreenByGuid(final String key)
    {
        // Guid lookups compare the whole string exactly. A guid stored in upper case does not
        // match the same guid given in lower case here, which the IgnoreCase variant handles.
        int i = getIndexOfToScreenByGuid(key);
        if(i >= 0) return getToScreenAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToScreenByGuid(final String key)
    {
        Enumeration elements = getToScreen_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToScreen_Element ToScreen = (ToScreen_Element) elements.nextElement();
            // equals is called on the element's guid with the key as argument, the same
            // orientation as the name lookups.
            if(ToScreen.getGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToScreenByGuid(final String key)
    {
        int i = getIndexOfToScreenByGuid(key);
        if(i >= 0) removeToScreenAt(i);
    }
    //===========================================================================
    public ToScreen_Element getToScreenByGuidIgnoreCase(final String key)
    {
        // String.equalsIgnoreCase folds case character by character, so "ab-CD" and "AB-cd" match.
        // Any other difference, such as a leading space, still fails.
        int i = getIndexOfToScreenByGuidIgnoreCase(key);
        if(i >= 0) return getToScreenAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToScreenByGuidIgnoreCase(final String key)
    {
        Enumeration elements = getToScreen_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToScreen_Element ToScreen = (ToScreen_Element) elements.nextElement();
            if(ToScreen.getGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToScreenByGuidIgnoreCase(final String key)
    {
        // Only the first case-insensitive match is removed. A list holding both "x1" and "X1"
        // keeps the second one after one call.
        int i = getIndexOfToScreenByGuidIgnoreCase(key);
        if(i >= 0) removeToScreenAt(i);
    }
    //===========================================================================
    //===========================================================================
    //===========================================================================
    /**
     * Sets the Actions child element.
     * @param Actions.
     */
    public void setActions (Actions_Element Actions)
    {
        // This follows the same rule as setToScreens. A null argument removes the child, and
        // writeObjectData then passes null to the handler for Actions.
        m_Actions = Actions;

    } // end of mutator method.
    //===========================================================================
    /**
     * Returns the Actions child element.
     */
    public Actions_Element getActions ()
    {
        return m_Actions;

    } // end of accessor method.
    //===========================================================================
    public Actions_Element addActions()
    {
        // Lazily creates the Actions container. Repeated calls return the same instance.
        if(getActions() == null)
        {
            // Creation happens only when getActions returns null. An existing container is reused
            // even if it holds no actions.
            setActions(new Actions_Element());
        }
        return m_Actions;

    } // end of method.
    //===========================================================================
    public Enumeration getAction_List()
    {
        Actions_Element Actions = getActions();
        // Every Action scan below iterates this result. With no container the scan loop never runs
        // and -1 comes back at once.
        return Actions != null ? Actions.getAction_List() : new Vector().elements();
    }
    //===========================================================================
    public Action_Element getActionAt(int index)
    {
        Actions_Element Actions = getActions();
        // When Actions is absent, the index is never examined, and null comes back for any value,
        // negative ones included.
        return Actions != null ? Actions.getActionAt(index) : null;
    }
    //===========================================================================
    public void removeActionAt(int index)
    {
        Actions_Element Actions = getActions();
        // A remove on an absent container is ignored. removeActionAt(0) on a fresh step does
        // nothing and creates no container.
        if(Actions != null)
            Actions.removeActionAt(index);
    }
    //===========================================================================
    public void removeAllAction()
    {
        Actions_Element Actions = getActions();
        // This clears through the container but keeps it attached, so getActions stays non-null
        // afterward.
        if(Actions != null)
            Actions.removeAllAction();
    }
    //===========================================================================
    public void setActionAt(int index, Action_Element Action)
    {
        // setActionAt creates the Actions container when it is missing before delegating. On a
        // fresh step, the index is therefore checked against the new container's initial content.
        addActions().setActionAt(index, Action);
    }
    //===========================================================================
    public void insertActionAt(int index, Action_Element Action)
    {
        addActions().insertActionAt(index, Action);
    }
    //===========================================================================
    public int addAction(Action_Element Action)
    {
        // On a fresh step the first call creates Actions and then adds to it, so one call is
        // enough to start the list. The int returned comes from the container.
        return addActions().addAction(Action);
    }
    //===========================================================================
    public int getActionCount()
    {
        Actions_Element Actions = getActions();
        // Zero covers an absent container. A present container reports its own count, which may
        // also be zero.
        return Actions != null ? Actions.getActionCount() : 0;
    }
    //===========================================================================
    public Action_Element getActionByActionFieldId(final int key)
    {
        // The lookup scans getAction_List and then fetches by index. It returns null when there is
        // no match or no container.
        int i = getIndexOfActionByActionFieldId(key);
        // Example: for actions whose ActionFieldId values are [3, 8, 3], key 3 returns the action
        // at index 0 and key 5 returns null.
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByActionFieldId(final int key)
    {
        // The scan starts at index -1 and increments before each test, so the first action is
        // index 0. The first match wins, and -1 means none.
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // ActionFieldId is compared by value, so two distinct Action objects with the same id
            // are indistinguishable to this scan, and the earlier one wins.
            if(Action.getActionFieldId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByActionFieldId(final int key)
    {
        int i = getIndexOfActionByActionFieldId(key);
        // Removes only the first action whose key matches.
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByActionFieldName(final String key)
    {
        // The name match is exact and case-sensitive. The IgnoreCase variant below gives a
        // case-folding match on the same field.
        int i = getIndexOfActionByActionFieldName(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByActionFieldName(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // Each Action key family splits the same way: the Id by ==, the Name and Guid by
            // equals, and the Name and Guid again by equalsIgnoreCase.
            if(Action.getActionFieldName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByActionFieldName(final String key)
    {
        int i = getIndexOfActionByActionFieldName(key);
        // Only the first action whose ActionFieldName equals the key is removed. Removing every
        // match takes repeated calls until the index lookup returns -1.
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByActionFieldNameIgnoreCase(final String key)
    {
        int i = getIndexOfActionByActionFieldNameIgnoreCase(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByActionFieldNameIgnoreCase(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // Example: an ActionFieldName of "Enter" matches the keys "ENTER" and "enter" here,
            // but only "Enter" in the exact scan above.
            if(Action.getActionFieldName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByActionFieldNameIgnoreCase(final String key)
    {
        int i = getIndexOfActionByActionFieldNameIgnoreCase(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByActionFieldGuid(final String key)
    {
        int i = getIndexOfActionByActionFieldGuid(key);
        // Guid keys are compared as plain strings, with no parsing or normalization of the guid
        // format, so braces and dashes must match as well.
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByActionFieldGuid(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            if(Action.getActionFieldGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByActionFieldGuid(final String key)
    {
        int i = getIndexOfActionByActionFieldGuid(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByActionFieldGuidIgnoreCase(final String key)
    {
        int i = getIndexOfActionByActionFieldGuidIgnoreCase(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByActionFieldGuidIgnoreCase(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // This is the case-folded guid scan. It returns the first action whose ActionFieldGuid
            // matches ignoring case.
            if(Action.getActionFieldGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByActionFieldGuidIgnoreCase(final String key)
    {
        int i = getIndexOfActionByActionFieldGuidIgnoreCase(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByActionScreenId(final int key)
    {
        // The screen-keyed lookups scan the same Action list as the field-keyed ones above, only
        // keyed on the ActionScreen values, so one action can be found through either family.
        int i = getIndexOfActionByActionScreenId(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByActionScreenId(final int key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            if(Action.getActionScreenId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByActionScreenId(final int key)
    {
        int i = getIndexOfActionByActionScreenId(key);
        // Removal uses the index just found, so it removes the same action
        // getActionByActionScreenId would return for this key.
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByActionScreenName(final String key)
    {
        int i = getIndexOfActionByActionScreenName(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByActionScreenName(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // Example: for actions with ActionScreenName ["Menu", "Detail"] and key "Detail", the
            // result is index 1.
            if(Action.getActionScreenName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByActionScreenName(final String key)
    {
        int i = getIndexOfActionByActionScreenName(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByActionScreenNameIgnoreCase(final String key)
    {
        int i = getIndexOfActionByActionScreenNameIgnoreCase(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByActionScreenNameIgnoreCase(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // The case-insensitive scan stops at the first case-folded match, which may come
            // before an exact match: with ["MENU", "Menu"], key "Menu" returns index 0 here but
            // index 1 in the exact scan.
            if(Action.getActionScreenName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByActionScreenNameIgnoreCase(final String key)
    {
        int i = getIndexOfActionByActionScreenNameIgnoreCase(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByActionScreenGuid(final String key)
    {
        int i = getIndexOfActionByActionScreenGuid(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByActionScreenGuid(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // This is an exact comparison on ActionScreenGuid. The case-folded variant follows.
            if(Action.getActionScreenGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByActionScreenGuid(final String key)
    {
        int i = getIndexOfActionByActionScreenGuid(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByActionScreenGuidIgnoreCase(final String key)
    {
        int i = getIndexOfActionByActionScreenGuidIgnoreCase(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByActionScreenGuidIgnoreCase(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            if(Action.getActionScreenGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByActionScreenGuidIgnoreCase(final String key)
    {
        int i = getIndexOfActionByActionScreenGuidIgnoreCase(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByBlockModeNextMappingId(final int key)
    {
        // The BlockModeNextMapping lookups keep the same shape, keyed on the action's
        // BlockModeNextMappingId compared with ==.
        int i = getIndexOfActionByBlockModeNextMappingId(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByBlockModeNextMappingId(final int key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            if(Action.getBlockModeNextMappingId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByBlockModeNextMappingId(final int key)
    {
        int i = getIndexOfActionByBlockModeNextMappingId(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByBlockModeNextMappingName(final String key)
    {
        int i = getIndexOfActionByBlockModeNextMappingName(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByBlockModeNextMappingName(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // The comparison is case-sensitive. An action whose BlockModeNextMappingName differs
            // only in case is skipped, and the scan moves on.
            if(Action.getBlockModeNextMappingName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByBlockModeNextMappingName(final String key)
    {
        int i = getIndexOfActionByBlockModeNextMappingName(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByBlockModeNextMappingNameIgnoreCase(final String key)
    {
        int i = getIndexOfActionByBlockModeNextMappingNameIgnoreCase(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByBlockModeNextMappingNameIgnoreCase(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // This is the case-folded scan on BlockModeNextMappingName. The first folded match
            // wins.
            if(Action.getBlockModeNextMappingName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByBlockModeNextMappingNameIgnoreCase(final String key)
    {
        int i = getIndexOfActionByBlockModeNextMappingNameIgnoreCase(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByBlockModeNextMappingGuid(final String key)
    {
        int i = getIndexOfActionByBlockModeNextMappingGuid(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByBlockModeNextMappingGuid(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // This is an exact guid comparison on BlockModeNextMappingGuid.
            if(Action.getBlockModeNextMappingGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByBlockModeNextMappingGuid(final String key)
    {
        int i = getIndexOfActionByBlockModeNextMappingGuid(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByBlockModeNextMappingGuidIgnoreCase(final String key)
    {
        int i = getIndexOfActionByBlockModeNextMappingGuidIgnoreCase(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByBlockModeNextMappingGuidIgnoreCase(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // Case-folded comparison on BlockModeNextMappingGuid.
            if(Action.getBlockModeNextMappingGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByBlockModeNextMappingGuidIgnoreCase(final String key)
    {
        int i = getIndexOfActionByBlockModeNextMappingGuidIgnoreCase(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByCharacterModeNextMappingId(final int key)
    {
        // The CharacterModeNextMapping lookups mirror the BlockMode ones above, using the
        // CharacterModeNextMapping values of each action.
        int i = getIndexOfActionByCharacterModeNextMappingId(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByCharacterModeNextMappingId(final int key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // Example: for CharacterModeNextMappingId values [0, 12], key 12 gives index 1 and key
            // 0 gives index 0, since 0 is an ordinary key here.
            if(Action.getCharacterModeNextMappingId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByCharacterModeNextMappingId(final int key)
    {
        int i = getIndexOfActionByCharacterModeNextMappingId(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByCharacterModeNextMappingName(final String key)
    {
        int i = getIndexOfActionByCharacterModeNextMappingName(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByCharacterModeNextMappingName(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // Exact, case-sensitive match on CharacterModeNextMappingName.
            if(Action.getCharacterModeNextMappingName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByCharacterModeNextMappingName(final String key)
    {
        int i = getIndexOfActionByCharacterModeNextMappingName(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByCharacterModeNextMappingNameIgnoreCase(final String key)
    {
        int i = getIndexOfActionByCharacterModeNextMappingNameIgnoreCase(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByCharacterModeNextMappingNameIgnoreCase(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // Case-folded match on CharacterModeNextMappingName.
            if(Action.getCharacterModeNextMappingName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByCharacterModeNextMappingNameIgnoreCase(final String key)
    {
        int i = getIndexOfActionByCharacterModeNextMappingNameIgnoreCase(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByCharacterModeNextMappingGuid(final String key)
    {
        int i = getIndexOfActionByCharacterModeNextMappingGuid(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByCharacterModeNextMappingGuid(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // Exact match on CharacterModeNextMappingGuid.
            if(Action.getCharacterModeNextMappingGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByCharacterModeNextMappingGuid(final String key)
    {
        int i = getIndexOfActionByCharacterModeNextMappingGuid(key);
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    public Action_Element getActionByCharacterModeNextMappingGuidIgnoreCase(final String key)
    {
        int i = getIndexOfActionByCharacterModeNextMappingGuidIgnoreCase(key);
        if(i >= 0) return getActionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfActionByCharacterModeNextMappingGuidIgnoreCase(final String key)
    {
        Enumeration elements = getAction_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Action_Element Action = (Action_Element) elements.nextElement();
            // Case-folded match on CharacterModeNextMappingGuid.
            if(Action.getCharacterModeNextMappingGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeActionByCharacterModeNextMappingGuidIgnoreCase(final String key)
    {
        int i = getIndexOfActionByCharacterModeNextMappingGuidIgnoreCase(key);
        // This is the last Action remover. Like the others, it goes through removeActionAt, and a
        // found index already implies that the container exists.
        if(i >= 0) removeActionAt(i);
    }
    //===========================================================================
    //===========================================================================
    //===========================================================================
    /**
     * Sets the WaitConditions child element.
     * @param WaitConditions.
     */
    public void setWaitConditions (WaitConditions_Element WaitConditions)
    {
        // This replaces the WaitConditions child. Null removes it, after which getWaitCount
        // reports 0 and getWait_List is empty.
        m_WaitConditions = WaitConditions;

    } // end of mutator method.
    //===========================================================================
    /**
     * Returns the WaitConditions child element.
     */
    public WaitConditions_Element getWaitConditions ()
    {
        return m_WaitConditions;

    } // end of accessor method.
    //===========================================================================
    public WaitConditions_Element addWaitConditions()
    {
        // Lazily creates the WaitConditions container, so the Wait write operations never fail on
        // a missing container.
        if(getWaitConditions() == null)
        {
            setWaitConditions(new WaitConditions_Element());
        }
        return m_WaitConditions;

    } // end of method.
    //===========================================================================
    public Enumeration getWait_List()
    {
        WaitConditions_Element WaitConditions = getWaitConditions();
        // An empty enumeration stands in for a missing container.
        return WaitConditions != null ? WaitConditions.getWait_List() : new Vector().elements();
    }
    //===========================================================================
    public Wait_Element getWaitAt(int index)
    {
        WaitConditions_Element WaitConditions = getWaitConditions();
        // Null comes back when the child is absent, whatever index is asked for.
        return WaitConditions != null ? WaitConditions.getWaitAt(index) : null;
    }
    //===========================================================================
    public void removeWaitAt(int index)
    {
        WaitConditions_Element WaitConditions = getWaitConditions();
        // A removal on an absent child does nothing and does not create one.
        if(WaitConditions != null)
            WaitConditions.removeWaitAt(index);
    }
    //===========================================================================
    public void removeAllWait()
    {
        WaitConditions_Element WaitConditions = getWaitConditions();
        // This clears the waits through the container, and the WaitConditions child itself stays
        // set.
        if(WaitConditions != null)
            WaitConditions.removeAllWait();
    }
    //===========================================================================
    public void setWaitAt(int index, Wait_Element Wait)
    {
        // Unlike the other list children, WaitConditions has no key lookups in this class. Waits
        // are reached only by position or through getWait_List.
        addWaitConditions().setWaitAt(index, Wait);
    }
    //===========================================================================
    public void insertWaitAt(int index, Wait_Element Wait)
    {
        addWaitConditions().insertWaitAt(index, Wait);
    }
    //===========================================================================
    public int addWait(Wait_Element Wait)
    {
        // The return value comes from the container. On a fresh step, the first addWait also
        // creates the WaitConditions child.
        return addWaitConditions().addWait(Wait);
    }
    //===========================================================================
    public int getWaitCount()
    {
        WaitConditions_Element WaitConditions = getWaitConditions();
        // An absent child counts as zero waits.
        return WaitConditions != null ? WaitConditions.getWaitCount() : 0;
    }
    //===========================================================================
    //===========================================================================
    //===========================================================================
    /**
     * Sets the InnerPath child element.
     * @param InnerPath.
     */
    public void setInnerPath (InnerPath_Element InnerPath)
    {
        // The column accessors reach the core only through this child, so replacing InnerPath also
        // replaces the core they read and write.
        m_InnerPath = InnerPath;

    } // end of mutator method.
    //===========================================================================
    /**
     * Returns the InnerPath child element.
     */
    public InnerPath_Element getInnerPath ()
    {
        // This returns the child or null without creating anything, which makes it the way to test
        // for InnerPath without side effects.
        return m_InnerPath;

    } // end of accessor method.
    //===========================================================================
    public InnerPath_Element addInnerPath()
    {
        // Lazily creates the InnerPath child. Repeated calls return the same instance.
        if(getInnerPath() == null)
        {
            setInnerPath(new InnerPath_Element());
        }
        return m_InnerPath;

    } // end of method.
    //===========================================================================
    public void setInnerPathId (int Id)
    {
            // Each InnerPath column accessor goes through addInnerPathCore. Even a getter such as
            // getInnerPathId therefore creates both the InnerPath child and its core when they are
            // missing, and that changes what writeObjectData emits.
            addInnerPathCore().setId(Id);
    
    } // end of column property mutator method.
    //===========================================================================
    public int getInnerPathId ()
    {
            // A read that creates the child and core as a side effect.
            return addInnerPathCore().getId();
    
    } // end of column property accessor method.
    //===========================================================================
    public void setInnerPathName (String Name)
    {
            // This writes into the core obtained through addInnerPathCore, creating InnerPath and
            // its core first when either is missing.
            addInnerPathCore().setName(Name);

    } // end of column property mutator method.
    //===========================================================================
    public String getInnerPathName ()
    {
            // Reading the name may create InnerPath and a core. getInnerPathCore inspects them
            // without that side effect.
            return addInnerPathCore().getName();

    } // end of column property accessor method.
    //===========================================================================
    public void setInnerPathType (int Type)
    {
            // Type is passed to the core as an int, with no check against any constant table in
            // this class.
            addInnerPathCore().setType(Type);
    
    } // end of column property mutator method.
    //===========================================================================
    public int getInnerPathType ()
    {
            // On a fresh step, this getter turns getInnerPath() from null to non-null, so toString
            // starts printing an InnerPath section afterward.
            return addInnerPathCore().getType();
    
    } // end of column property accessor method.
    //===========================================================================
    public void setInnerPathParentIndex (int ParentIndex)
    {
            // ParentIndex is stored as given, and no range check happens here.
            addInnerPathCore().setParentIndex(ParentIndex);
    
    } // end of column property mutator method.
    //===========================================================================
    public int getInnerPathParentIndex ()
    {
            return addInnerPathCore().getParentIndex();
    
    } // end of column property accessor method.
    //===========================================================================
    public void setInnerPathGuid (String Guid)
    {
            // The guid string is passed to the core unchanged, null included.
            addInnerPathCore().setGuid(Guid);

    } // end of column property mutator method.
    //===========================================================================
    public String getInnerPathGuid ()
    {
            // This read has the same creating side effect as the other InnerPath column getters.
            return addInnerPathCore().getGuid();

    } // end of column property accessor method.
    //===========================================================================
    public void setInnerPathParentGuid (String ParentGuid)
    {
            // ParentGuid is forwarded to the core unchanged.
            addInnerPathCore().setParentGuid(ParentGuid);

    } // end of column property mutator method.
    //===========================================================================
    public String getInnerPathParentGuid ()
    {
            return addInnerPathCore().getParentGuid();

    } // end of column property accessor method.
    //===========================================================================
    public void setInnerPathVisibility (int Visibility)
    {
            // Visibility is forwarded as an int with no check in this class.
            addInnerPathCore().setVisibility(Visibility);
    
    } // end of column property mutator method.
    //===========================================================================
    public int getInnerPathVisibility ()
    {
            return addInnerPathCore().getVisibility();
    
    } // end of column property accessor method.
    //===========================================================================
    public void setInnerPathCore (Core_Element core)
    {
            // Creates the InnerPath child if needed before attaching the given core.
            addInnerPath().setCore(core);
    
    } // end of column property mutator method.
    //===========================================================================
    public Core_Element getInnerPathCore ()
    {
        // Unlike the column getters, this read creates nothing. It returns null when InnerPath is
        // absent.
        InnerPath_Element innerPath = getInnerPath();
        // The ternary guards only the InnerPath child. When that child exists, whatever its
        // getCore returns, null included, is passed through.
        return (innerPath != null) ? innerPath.getCore() : null;
    
    } // end of column property accessor method.
    //===========================================================================
    public Core_Element addInnerPathCore ()
    {
        // Two lazy creators are chained here: addInnerPath makes sure the child exists, and then
        // the child's addCore is asked for the core. Every column accessor above depends on this
        // chain.
        return addInnerPath().addCore();
    
    } // end of method.
    //===========================================================================
    //===========================================================================
    /**
     * Sets the Conditions child element.
     * @param Conditions.
     */
    public void setConditions (Conditions_Element Conditions)
    {
        // Null removes the Conditions child, and the sequence and scan lookups then return null or
        // -1.
        m_Conditions = Conditions;

    } // end of mutator method.
    //===========================================================================
    /**
     * Returns the Conditions child element.
     */
    public Conditions_Element getConditions ()
    {
        return m_Conditions;

    } // end of accessor method.
    //===========================================================================
    public Conditions_Element addConditions()
    {
        // Lazily creates the Conditions container. Repeated calls return the same instance.
        if(getConditions() == null)
        {
            setConditions(new Conditions_Element());
        }
        return m_Conditions;

    } // end of method.
    //===========================================================================
    public Condition_Element getConditionBySequence(final int key)
    {
        Conditions_Element Conditions = getConditions();
        // Sequence lookups are delegated to the Conditions container. When the container is absent
        // the result is null.
        return Conditions != null ? Conditions.getConditionBySequence(key) : null;
    }
    //===========================================================================
    public int getIndexOfConditionBySequence(final int key)
    {
        Conditions_Element Conditions = getConditions();
        // Returns -1 when there is no Conditions container, consistent with the scan-based
        // lookups.
        return Conditions != null ? Conditions.getIndexOfConditionBySequence(key) : -1;
    }
    //===========================================================================
    public void removeConditionBySequence(final int key)
    {
        Conditions_Element Conditions = getConditions();
        // Does nothing when the container is absent.
        if(Conditions != null)
            Conditions.removeConditionBySequence(key);
    }
    //===========================================================================
    public Enumeration getCondition_List()
    {
        Conditions_Element Conditions = getConditions();
        // The scan-based Condition lookups below iterate this enumeration, while the sequence
        // lookups above ask the container directly.
        return Conditions != null ? Conditions.getCondition_List() : new Vector().elements();
    }
    //===========================================================================
    public Condition_Element getConditionAt(int index)
    {
        Conditions_Element Conditions = getConditions();
        // For an absent container, null is returned without the index being examined.
        return Conditions != null ? Conditions.getConditionAt(index) : null;
    }
    //===========================================================================
    public void removeConditionAt(int index)
    {
        Conditions_Element Conditions = getConditions();
        if(Conditions != null)
            Conditions.removeConditionAt(index);
    }
    //===========================================================================
    public void removeAllCondition()
    {
        Conditions_Element Conditions = getConditions();
        // Clearing keeps the Conditions container attached, so getConditions stays non-null.
        if(Conditions != null)
            Conditions.removeAllCondition();
    }
    //===========================================================================
    public void setConditionAt(int index, Condition_Element Condition)
    {
        // This creates Conditions when needed and then delegates the positional write.
        addConditions().setConditionAt(index, Condition);
    }
    //===========================================================================
    public void insertConditionAt(int index, Condition_Element Condition)
    {
        addConditions().insertConditionAt(index, Condition);
    }
    //===========================================================================
    public int addCondition(Condition_Element Condition)
    {
        // The first addCondition on a fresh step creates the container. The int returned comes
        // from the container.
        return addConditions().addCondition(Condition);
    }
    //===========================================================================
    public int getConditionCount()
    {
        Conditions_Element Conditions = getConditions();
        // Zero is reported for an absent container.
        return Conditions != null ? Conditions.getConditionCount() : 0;
    }
    //===========================================================================
    public Condition_Element getConditionByConditionActionActionPathId(final int key)
    {
        int i = getIndexOfConditionByConditionActionActionPathId(key);
        // Example: for conditions whose ConditionActionActionPathId values are [2, 6], key 6
        // returns the condition at index 1 and key 4 returns null.
        if(i >= 0) return getConditionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfConditionByConditionActionActionPathId(final int key)
    {
        // Linear scan in enumeration order, with the first element at index 0. The first match
        // wins, and -1 means none.
        Enumeration elements = getCondition_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Condition_Element Condition = (Condition_Element) elements.nextElement();
            if(Condition.getConditionActionActionPathId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeConditionByConditionActionActionPathId(final int key)
    {
        int i = getIndexOfConditionByConditionActionActionPathId(key);
        // Removes only the first condition that matches.
        if(i >= 0) removeConditionAt(i);
    }
    //===========================================================================
    public Condition_Element getConditionByConditionActionActionPathName(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionPathName(key);
        // This is an exact match on ConditionActionActionPathName: "Path1" and "path1" are
        // different keys here.
        if(i >= 0) return getConditionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfConditionByConditionActionActionPathName(final String key)
    {
        Enumeration elements = getCondition_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Condition_Element Condition = (Condition_Element) elements.nextElement();
            if(Condition.getConditionActionActionPathName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeConditionByConditionActionActionPathName(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionPathName(key);
        if(i >= 0) removeConditionAt(i);
    }
    //===========================================================================
    public Condition_Element getConditionByConditionActionActionPathNameIgnoreCase(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionPathNameIgnoreCase(key);
        if(i >= 0) return getConditionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfConditionByConditionActionActionPathNameIgnoreCase(final String key)
    {
        Enumeration elements = getCondition_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Condition_Element Condition = (Condition_Element) elements.nextElement();
            // This is the case-folded variant of the scan above, and the first condition whose
            // name matches ignoring case wins.
            if(Condition.getConditionActionActionPathName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeConditionByConditionActionActionPathNameIgnoreCase(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionPathNameIgnoreCase(key);
        if(i >= 0) removeConditionAt(i);
    }
    //===========================================================================
    public Condition_Element getConditionByConditionActionActionPathGuid(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionPathGuid(key);
        if(i >= 0) return getConditionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfConditionByConditionActionActionPathGuid(final String key)
    {
        Enumeration elements = getCondition_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Condition_Element Condition = (Condition_Element) elements.nextElement();
            // Exact comparison on ConditionActionActionPathGuid.
            if(Condition.getConditionActionActionPathGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeConditionByConditionActionActionPathGuid(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionPathGuid(key);
        if(i >= 0) removeConditionAt(i);
    }
    //===========================================================================
    public Condition_Element getConditionByConditionActionActionPathGuidIgnoreCase(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionPathGuidIgnoreCase(key);
        if(i >= 0) return getConditionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfConditionByConditionActionActionPathGuidIgnoreCase(final String key)
    {
        Enumeration elements = getCondition_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Condition_Element Condition = (Condition_Element) elements.nextElement();
            // Case-folded comparison on ConditionActionActionPathGuid.
            if(Condition.getConditionActionActionPathGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeConditionByConditionActionActionPathGuidIgnoreCase(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionPathGuidIgnoreCase(key);
        if(i >= 0) removeConditionAt(i);
    }
    //===========================================================================
    public Condition_Element getConditionByConditionActionActionScreenId(final int key)
    {
        // The screen-keyed Condition lookups scan the same list as the path-keyed ones above, so
        // one condition may be reachable through both.
        int i = getIndexOfConditionByConditionActionActionScreenId(key);
        if(i >= 0) return getConditionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfConditionByConditionActionActionScreenId(final int key)
    {
        Enumeration elements = getCondition_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Condition_Element Condition = (Condition_Element) elements.nextElement();
            if(Condition.getConditionActionActionScreenId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeConditionByConditionActionActionScreenId(final int key)
    {
        int i = getIndexOfConditionByConditionActionActionScreenId(key);
        // This removes the condition at the index the scan found, the same one
        // getConditionByConditionActionActionScreenId returns.
        if(i >= 0) removeConditionAt(i);
    }
    //===========================================================================
    public Condition_Element getConditionByConditionActionActionScreenName(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionScreenName(key);
        if(i >= 0) return getConditionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfConditionByConditionActionActionScreenName(final String key)
    {
        Enumeration elements = getCondition_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Condition_Element Condition = (Condition_Element) elements.nextElement();
            // Example: for names ["Start", "End"] and key "End", the result is index 1.
            if(Condition.getConditionActionActionScreenName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeConditionByConditionActionActionScreenName(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionScreenName(key);
        if(i >= 0) removeConditionAt(i);
    }
    //===========================================================================
    public Condition_Element getConditionByConditionActionActionScreenNameIgnoreCase(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionScreenNameIgnoreCase(key);
        if(i >= 0) return getConditionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfConditionByConditionActionActionScreenNameIgnoreCase(final String key)
    {
        Enumeration elements = getCondition_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Condition_Element Condition = (Condition_Element) elements.nextElement();
            // Case-folded comparison on ConditionActionActionScreenName.
            if(Condition.getConditionActionActionScreenName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeConditionByConditionActionActionScreenNameIgnoreCase(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionScreenNameIgnoreCase(key);
        if(i >= 0) removeConditionAt(i);
    }
    //===========================================================================
    public Condition_Element getConditionByConditionActionActionScreenGuid(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionScreenGuid(key);
        if(i >= 0) return getConditionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfConditionByConditionActionActionScreenGuid(final String key)
    {
        Enumeration elements = getCondition_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Condition_Element Condition = (Condition_Element) elements.nextElement();
            // Exact comparison on ConditionActionActionScreenGuid.
            if(Condition.getConditionActionActionScreenGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeConditionByConditionActionActionScreenGuid(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionScreenGuid(key);
        if(i >= 0) removeConditionAt(i);
    }
    //===========================================================================
    public Condition_Element getConditionByConditionActionActionScreenGuidIgnoreCase(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionScreenGuidIgnoreCase(key);
        if(i >= 0) return getConditionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfConditionByConditionActionActionScreenGuidIgnoreCase(final String key)
    {
        Enumeration elements = getCondition_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Condition_Element Condition = (Condition_Element) elements.nextElement();
            if(Condition.getConditionActionActionScreenGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeConditionByConditionActionActionScreenGuidIgnoreCase(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionScreenGuidIgnoreCase(key);
        if(i >= 0) removeConditionAt(i);
    }
    //===========================================================================
    public Condition_Element getConditionByConditionActionActionErrorFieldInstanceId(final int key)
    {
        // The ErrorFieldInstance lookups are the last Condition key family, and this one compares
        // ConditionActionActionErrorFieldInstanceId with ==.
        int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceId(key);
        if(i >= 0) return getConditionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfConditionByConditionActionActionErrorFieldInstanceId(final int key)
    {
        Enumeration elements = getCondition_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Condition_Element Condition = (Condition_Element) elements.nextElement();
            // As with the other int keys, 0 is an ordinary key value and matches any condition
            // whose id reads as 0.
            if(Condition.getConditionActionActionErrorFieldInstanceId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeConditionByConditionActionActionErrorFieldInstanceId(final int key)
    {
        int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceId(key);
        if(i >= 0) removeConditionAt(i);
    }
    //===========================================================================
    public Condition_Element getConditionByConditionActionActionErrorFieldInstanceName(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceName(key);
        if(i >= 0) return getConditionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfConditionByConditionActionActionErrorFieldInstanceName(final String key)
    {
        Enumeration elements = getCondition_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Condition_Element Condition = (Condition_Element) elements.nextElement();
            // Exact, case-sensitive match on ConditionActionActionErrorFieldInstanceName.
            if(Condition.getConditionActionActionErrorFieldInstanceName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeConditionByConditionActionActionErrorFieldInstanceName(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceName(key);
        if(i >= 0) removeConditionAt(i);
    }
    //===========================================================================
    public Condition_Element getConditionByConditionActionActionErrorFieldInstanceNameIgnoreCase(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceNameIgnoreCase(key);
        if(i >= 0) return getConditionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfConditionByConditionActionActionErrorFieldInstanceNameIgnoreCase(final String key)
    {
        Enumeration elements = getCondition_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Condition_Element Condition = (Condition_Element) elements.nextElement();
            // Case-folded match on ConditionActionActionErrorFieldInstanceName.
            if(Condition.getConditionActionActionErrorFieldInstanceName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeConditionByConditionActionActionErrorFieldInstanceNameIgnoreCase(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceNameIgnoreCase(key);
        if(i >= 0) removeConditionAt(i);
    }
    //===========================================================================
    public Condition_Element getConditionByConditionActionActionErrorFieldInstanceGuid(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceGuid(key);
        if(i >= 0) return getConditionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfConditionByConditionActionActionErrorFieldInstanceGuid(final String key)
    {
        Enumeration elements = getCondition_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Condition_Element Condition = (Condition_Element) elements.nextElement();
            // Exact match on ConditionActionActionErrorFieldInstanceGuid.
            if(Condition.getConditionActionActionErrorFieldInstanceGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeConditionByConditionActionActionErrorFieldInstanceGuid(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceGuid(key);
        if(i >= 0) removeConditionAt(i);
    }
    //===========================================================================
    public Condition_Element getConditionByConditionActionActionErrorFieldInstanceGuidIgnoreCase(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceGuidIgnoreCase(key);
        if(i >= 0) return getConditionAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfConditionByConditionActionActionErrorFieldInstanceGuidIgnoreCase(final String key)
    {
        Enumeration elements = getCondition_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            Condition_Element Condition = (Condition_Element) elements.nextElement();
            if(Condition.getConditionActionActionErrorFieldInstanceGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeConditionByConditionActionActionErrorFieldInstanceGuidIgnoreCase(final String key)
    {
        int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceGuidIgnoreCase(key);
        // This is the last Condition remover, and it removes at most one condition per call: the
        // first case-insensitive guid match.
        if(i >= 0) removeConditionAt(i);
    }
    //===========================================================================
    //===========================================================================
    //===========================================================================
    /**
     * Sets the FromFields child element.
     * @param FromFields.
     */
    public void setFromFields (FromFields_Element FromFields)
    {
        // Null removes the FromFields child, and all FromField lookups then report no match.
        m_FromFields = FromFields;

    } // end of mutator method.
    //===========================================================================
    /**
     * Returns the FromFields child element.
     */
    public FromFields_Element getFromFields ()
    {
        return m_FromFields;

    } // end of accessor method.
    //===========================================================================
    public FromFields_Element addFromFields()
    {
        // Lazily creates the FromFields container.
        if(getFromFields() == null)
        {
            setFromFields(new FromFields_Element());
        }
        return m_FromFields;

    } // end of method.
    //===========================================================================
    public Enumeration getFromField_List()
    {
        FromFields_Element FromFields = getFromFields();
        // Every FromField scan below starts from this enumeration. An absent child gives an empty
        // one, and the scans return -1 at once.
        return FromFields != null ? FromFields.getFromField_List() : new Vector().elements();
    }
    //===========================================================================
    public FromField_Element getFromFieldAt(int index)
    {
        FromFields_Element FromFields = getFromFields();
        // Null comes back for an absent child, whatever the index.
        return FromFields != null ? FromFields.getFromFieldAt(index) : null;
    }
    //===========================================================================
    public void removeFromFieldAt(int index)
    {
        FromFields_Element FromFields = getFromFields();
        if(FromFields != null)
            FromFields.removeFromFieldAt(index);
    }
    //===========================================================================
    public void removeAllFromField()
    {
        FromFields_Element FromFields = getFromFields();
        // This clears through the container, and the FromFields child stays attached.
        if(FromFields != null)
            FromFields.removeAllFromField();
    }
    //===========================================================================
    public void setFromFieldAt(int index, FromField_Element FromField)
    {
        // This creates FromFields when it is missing and then makes the positional write.
        addFromFields().setFromFieldAt(index, FromField);
    }
    //===========================================================================
    public void insertFromFieldAt(int index, FromField_Element FromField)
    {
        addFromFields().insertFromFieldAt(index, FromField);
    }
    //===========================================================================
    public int addFromField(FromField_Element FromField)
    {
        // The int returned comes from the container. The first call on a fresh step creates
        // FromFields too.
        return addFromFields().addFromField(FromField);
    }
    //===========================================================================
    public int getFromFieldCount()
    {
        FromFields_Element FromFields = getFromFields();
        return FromFields != null ? FromFields.getFromFieldCount() : 0;
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingFieldId(final int key)
    {
        int i = getIndexOfFromFieldByMappingFieldId(key);
        // Example: for fields with MappingFieldId [10, 20, 20], key 20 returns the field at index
        // 1.
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingFieldId(final int key)
    {
        // Linear scan in enumeration order, with the first element at index 0. The first match
        // wins, and -1 means none.
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            if(FromField.getMappingFieldId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingFieldId(final int key)
    {
        int i = getIndexOfFromFieldByMappingFieldId(key);
        // Removes only the first matching field.
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingFieldName(final String key)
    {
        int i = getIndexOfFromFieldByMappingFieldName(key);
        // Exact, case-sensitive comparison on MappingFieldName.
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingFieldName(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            if(FromField.getMappingFieldName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingFieldName(final String key)
    {
        int i = getIndexOfFromFieldByMappingFieldName(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingFieldNameIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingFieldNameIgnoreCase(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingFieldNameIgnoreCase(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            // Case-folded comparison: a MappingFieldName of "Account" matches the key "ACCOUNT".
            if(FromField.getMappingFieldName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingFieldNameIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingFieldNameIgnoreCase(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingFieldGuid(final String key)
    {
        int i = getIndexOfFromFieldByMappingFieldGuid(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingFieldGuid(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            // Exact comparison on MappingFieldGuid.
            if(FromField.getMappingFieldGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingFieldGuid(final String key)
    {
        int i = getIndexOfFromFieldByMappingFieldGuid(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingFieldGuidIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingFieldGuidIgnoreCase(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingFieldGuidIgnoreCase(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            if(FromField.getMappingFieldGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingFieldGuidIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingFieldGuidIgnoreCase(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingGuiId(final int key)
    {
        // The MappingGui lookups key on the field's MappingGuiId, MappingGuiName and
        // MappingGuiGuid instead of the MappingField values. Both families scan the same FromField
        // list.
        int i = getIndexOfFromFieldByMappingGuiId(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingGuiId(final int key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            if(FromField.getMappingGuiId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingGuiId(final int key)
    {
        int i = getIndexOfFromFieldByMappingGuiId(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingGuiName(final String key)
    {
        int i = getIndexOfFromFieldByMappingGuiName(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingGuiName(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            // Exact, case-sensitive match on MappingGuiName.
            if(FromField.getMappingGuiName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingGuiName(final String key)
    {
        int i = getIndexOfFromFieldByMappingGuiName(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingGuiNameIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingGuiNameIgnoreCase(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingGuiNameIgnoreCase(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            if(FromField.getMappingGuiName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingGuiNameIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingGuiNameIgnoreCase(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingGuiGuid(final String key)
    {
        int i = getIndexOfFromFieldByMappingGuiGuid(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingGuiGuid(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            // Exact match on MappingGuiGuid.
            if(FromField.getMappingGuiGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingGuiGuid(final String key)
    {
        int i = getIndexOfFromFieldByMappingGuiGuid(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingGuiGuidIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingGuiGuidIgnoreCase(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingGuiGuidIgnoreCase(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            if(FromField.getMappingGuiGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingGuiGuidIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingGuiGuidIgnoreCase(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingBlockModeNextMappingId(final int key)
    {
        // The MappingBlockModeNextMapping lookups follow the same shape, keyed on each field's
        // BlockMode next-mapping values.
        int i = getIndexOfFromFieldByMappingBlockModeNextMappingId(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingBlockModeNextMappingId(final int key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            if(FromField.getMappingBlockModeNextMappingId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingBlockModeNextMappingId(final int key)
    {
        int i = getIndexOfFromFieldByMappingBlockModeNextMappingId(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingBlockModeNextMappingName(final String key)
    {
        int i = getIndexOfFromFieldByMappingBlockModeNextMappingName(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingBlockModeNextMappingName(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            // Exact match on MappingBlockModeNextMappingName.
            if(FromField.getMappingBlockModeNextMappingName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingBlockModeNextMappingName(final String key)
    {
        int i = getIndexOfFromFieldByMappingBlockModeNextMappingName(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingBlockModeNextMappingNameIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingBlockModeNextMappingNameIgnoreCase(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingBlockModeNextMappingNameIgnoreCase(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            if(FromField.getMappingBlockModeNextMappingName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingBlockModeNextMappingNameIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingBlockModeNextMappingNameIgnoreCase(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingBlockModeNextMappingGuid(final String key)
    {
        int i = getIndexOfFromFieldByMappingBlockModeNextMappingGuid(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingBlockModeNextMappingGuid(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            if(FromField.getMappingBlockModeNextMappingGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingBlockModeNextMappingGuid(final String key)
    {
        int i = getIndexOfFromFieldByMappingBlockModeNextMappingGuid(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingBlockModeNextMappingGuidIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingBlockModeNextMappingGuidIgnoreCase(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingBlockModeNextMappingGuidIgnoreCase(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            if(FromField.getMappingBlockModeNextMappingGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingBlockModeNextMappingGuidIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingBlockModeNextMappingGuidIgnoreCase(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingCharacterModeNextMappingId(final int key)
    {
        // The MappingCharacterModeNextMapping lookups close the FromField key families and use the
        // CharacterMode next-mapping values.
        int i = getIndexOfFromFieldByMappingCharacterModeNextMappingId(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingCharacterModeNextMappingId(final int key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            if(FromField.getMappingCharacterModeNextMappingId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingCharacterModeNextMappingId(final int key)
    {
        int i = getIndexOfFromFieldByMappingCharacterModeNextMappingId(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingCharacterModeNextMappingName(final String key)
    {
        int i = getIndexOfFromFieldByMappingCharacterModeNextMappingName(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingCharacterModeNextMappingName(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            // Exact match on MappingCharacterModeNextMappingName.
            if(FromField.getMappingCharacterModeNextMappingName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingCharacterModeNextMappingName(final String key)
    {
        int i = getIndexOfFromFieldByMappingCharacterModeNextMappingName(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingCharacterModeNextMappingNameIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingCharacterModeNextMappingNameIgnoreCase(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingCharacterModeNextMappingNameIgnoreCase(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            if(FromField.getMappingCharacterModeNextMappingName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingCharacterModeNextMappingNameIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingCharacterModeNextMappingNameIgnoreCase(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingCharacterModeNextMappingGuid(final String key)
    {
        int i = getIndexOfFromFieldByMappingCharacterModeNextMappingGuid(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingCharacterModeNextMappingGuid(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            if(FromField.getMappingCharacterModeNextMappingGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingCharacterModeNextMappingGuid(final String key)
    {
        int i = getIndexOfFromFieldByMappingCharacterModeNextMappingGuid(key);
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    public FromField_Element getFromFieldByMappingCharacterModeNextMappingGuidIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingCharacterModeNextMappingGuidIgnoreCase(key);
        if(i >= 0) return getFromFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromFieldByMappingCharacterModeNextMappingGuidIgnoreCase(final String key)
    {
        Enumeration elements = getFromField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromField_Element FromField = (FromField_Element) elements.nextElement();
            if(FromField.getMappingCharacterModeNextMappingGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromFieldByMappingCharacterModeNextMappingGuidIgnoreCase(final String key)
    {
        int i = getIndexOfFromFieldByMappingCharacterModeNextMappingGuidIgnoreCase(key);
        // Like every remover here, this removes at most one FromField per call.
        if(i >= 0) removeFromFieldAt(i);
    }
    //===========================================================================
    //===========================================================================
    //===========================================================================
    /**
     * Sets the ToFields child element.
     * @param ToFields.
     */
    public void setToFields (ToFields_Element ToFields)
    {
        // Null removes the ToFields child, and the ToField lookups then return null or -1.
        m_ToFields = ToFields;

    } // end of mutator method.
    //===========================================================================
    /**
     * Returns the ToFields child element.
     */
    public ToFields_Element getToFields ()
    {
        return m_ToFields;

    } // end of accessor method.
    //===========================================================================
    public ToFields_Element addToFields()
    {
        // Lazily creates the ToFields container.
        if(getToFields() == null)
        {
            setToFields(new ToFields_Element());
        }
        return m_ToFields;

    } // end of method.
    //===========================================================================
    public Enumeration getToField_List()
    {
        ToFields_Element ToFields = getToFields();
        // Each ToField scan below iterates this enumeration, and the section mirrors the FromField
        // section key for key.
        return ToFields != null ? ToFields.getToField_List() : new Vector().elements();
    }
    //===========================================================================
    public ToField_Element getToFieldAt(int index)
    {
        ToFields_Element ToFields = getToFields();
        return ToFields != null ? ToFields.getToFieldAt(index) : null;
    }
    //===========================================================================
    public void removeToFieldAt(int index)
    {
        ToFields_Element ToFields = getToFields();
        if(ToFields != null)
            ToFields.removeToFieldAt(index);
    }
    //===========================================================================
    public void removeAllToField()
    {
        ToFields_Element ToFields = getToFields();
        // This clears through the container, and ToFields itself stays set.
        if(ToFields != null)
            ToFields.removeAllToField();
    }
    //===========================================================================
    public void setToFieldAt(int index, ToField_Element ToField)
    {
        // This creates ToFields when it is missing and then delegates.
        addToFields().setToFieldAt(index, ToField);
    }
    //===========================================================================
    public void insertToFieldAt(int index, ToField_Element ToField)
    {
        addToFields().insertToFieldAt(index, ToField);
    }
    //===========================================================================
    public int addToField(ToField_Element ToField)
    {
        // The first addToField on a fresh step creates the container. The int returned comes from
        // the container.
        return addToFields().addToField(ToField);
    }
    //===========================================================================
    public int getToFieldCount()
    {
        ToFields_Element ToFields = getToFields();
        return ToFields != null ? ToFields.getToFieldCount() : 0;
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingFieldId(final int key)
    {
        int i = getIndexOfToFieldByMappingFieldId(key);
        // Example: for ToFields with MappingFieldId [1, 2], key 1 returns the field at index 0 and
        // key 3 returns null.
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingFieldId(final int key)
    {
        // Linear scan in enumeration order, with the first element at index 0. The first match
        // wins, and -1 means none.
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingFieldId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingFieldId(final int key)
    {
        int i = getIndexOfToFieldByMappingFieldId(key);
        // Removes only the first matching field.
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingFieldName(final String key)
    {
        int i = getIndexOfToFieldByMappingFieldName(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingFieldName(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingFieldName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingFieldName(final String key)
    {
        int i = getIndexOfToFieldByMappingFieldName(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingFieldNameIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingFieldNameIgnoreCase(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingFieldNameIgnoreCase(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            // Case-folded: a MappingFieldName of "Total" matches the key "total".
            if(ToField.getMappingFieldName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingFieldNameIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingFieldNameIgnoreCase(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingFieldGuid(final String key)
    {
        int i = getIndexOfToFieldByMappingFieldGuid(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingFieldGuid(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingFieldGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingFieldGuid(final String key)
    {
        int i = getIndexOfToFieldByMappingFieldGuid(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingFieldGuidIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingFieldGuidIgnoreCase(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingFieldGuidIgnoreCase(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingFieldGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingFieldGuidIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingFieldGuidIgnoreCase(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingGuiId(final int key)
    {
        // The MappingGui lookups on the ToField list are keyed on the GUI-side values of each
        // field.
        int i = getIndexOfToFieldByMappingGuiId(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingGuiId(final int key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingGuiId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingGuiId(final int key)
    {
        int i = getIndexOfToFieldByMappingGuiId(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingGuiName(final String key)
    {
        int i = getIndexOfToFieldByMappingGuiName(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingGuiName(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            // Exact match on MappingGuiName.
            if(ToField.getMappingGuiName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingGuiName(final String key)
    {
        int i = getIndexOfToFieldByMappingGuiName(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingGuiNameIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingGuiNameIgnoreCase(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingGuiNameIgnoreCase(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingGuiName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingGuiNameIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingGuiNameIgnoreCase(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingGuiGuid(final String key)
    {
        int i = getIndexOfToFieldByMappingGuiGuid(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingGuiGuid(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingGuiGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingGuiGuid(final String key)
    {
        int i = getIndexOfToFieldByMappingGuiGuid(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingGuiGuidIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingGuiGuidIgnoreCase(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingGuiGuidIgnoreCase(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingGuiGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingGuiGuidIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingGuiGuidIgnoreCase(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingBlockModeNextMappingId(final int key)
    {
        // These lookups key on the BlockModeNextMapping values of each ToField.
        int i = getIndexOfToFieldByMappingBlockModeNextMappingId(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingBlockModeNextMappingId(final int key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingBlockModeNextMappingId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingBlockModeNextMappingId(final int key)
    {
        int i = getIndexOfToFieldByMappingBlockModeNextMappingId(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingBlockModeNextMappingName(final String key)
    {
        int i = getIndexOfToFieldByMappingBlockModeNextMappingName(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingBlockModeNextMappingName(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingBlockModeNextMappingName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingBlockModeNextMappingName(final String key)
    {
        int i = getIndexOfToFieldByMappingBlockModeNextMappingName(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingBlockModeNextMappingNameIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingBlockModeNextMappingNameIgnoreCase(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingBlockModeNextMappingNameIgnoreCase(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingBlockModeNextMappingName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingBlockModeNextMappingNameIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingBlockModeNextMappingNameIgnoreCase(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingBlockModeNextMappingGuid(final String key)
    {
        int i = getIndexOfToFieldByMappingBlockModeNextMappingGuid(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingBlockModeNextMappingGuid(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingBlockModeNextMappingGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingBlockModeNextMappingGuid(final String key)
    {
        int i = getIndexOfToFieldByMappingBlockModeNextMappingGuid(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingBlockModeNextMappingGuidIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingBlockModeNextMappingGuidIgnoreCase(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingBlockModeNextMappingGuidIgnoreCase(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingBlockModeNextMappingGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingBlockModeNextMappingGuidIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingBlockModeNextMappingGuidIgnoreCase(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingCharacterModeNextMappingId(final int key)
    {
        // These lookups key on the CharacterModeNextMapping values of each ToField and form the
        // last ToField key family.
        int i = getIndexOfToFieldByMappingCharacterModeNextMappingId(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingCharacterModeNextMappingId(final int key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingCharacterModeNextMappingId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingCharacterModeNextMappingId(final int key)
    {
        int i = getIndexOfToFieldByMappingCharacterModeNextMappingId(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingCharacterModeNextMappingName(final String key)
    {
        int i = getIndexOfToFieldByMappingCharacterModeNextMappingName(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingCharacterModeNextMappingName(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingCharacterModeNextMappingName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingCharacterModeNextMappingName(final String key)
    {
        int i = getIndexOfToFieldByMappingCharacterModeNextMappingName(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingCharacterModeNextMappingNameIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingCharacterModeNextMappingNameIgnoreCase(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingCharacterModeNextMappingNameIgnoreCase(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingCharacterModeNextMappingName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingCharacterModeNextMappingNameIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingCharacterModeNextMappingNameIgnoreCase(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingCharacterModeNextMappingGuid(final String key)
    {
        int i = getIndexOfToFieldByMappingCharacterModeNextMappingGuid(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingCharacterModeNextMappingGuid(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingCharacterModeNextMappingGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingCharacterModeNextMappingGuid(final String key)
    {
        int i = getIndexOfToFieldByMappingCharacterModeNextMappingGuid(key);
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    public ToField_Element getToFieldByMappingCharacterModeNextMappingGuidIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingCharacterModeNextMappingGuidIgnoreCase(key);
        if(i >= 0) return getToFieldAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfToFieldByMappingCharacterModeNextMappingGuidIgnoreCase(final String key)
    {
        Enumeration elements = getToField_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            ToField_Element ToField = (ToField_Element) elements.nextElement();
            if(ToField.getMappingCharacterModeNextMappingGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeToFieldByMappingCharacterModeNextMappingGuidIgnoreCase(final String key)
    {
        int i = getIndexOfToFieldByMappingCharacterModeNextMappingGuidIgnoreCase(key);
        // At most one ToField is removed per call.
        if(i >= 0) removeToFieldAt(i);
    }
    //===========================================================================
    //===========================================================================
    //===========================================================================
    /**
     * Sets the FromScreens child element.
     * @param FromScreens.
     */
    public void setFromScreens (FromScreens_Element FromScreens)
    {
        // Null removes the FromScreens child, and the lookups then return null or -1.
        m_FromScreens = FromScreens;

    } // end of mutator method.
    //===========================================================================
    /**
     * Returns the FromScreens child element.
     */
    public FromScreens_Element getFromScreens ()
    {
        return m_FromScreens;

    } // end of accessor method.
    //===========================================================================
    public FromScreens_Element addFromScreens()
    {
        // Lazily creates the FromScreens container.
        if(getFromScreens() == null)
        {
            setFromScreens(new FromScreens_Element());
        }
        return m_FromScreens;

    } // end of method.
    //===========================================================================
    public Enumeration getFromScreen_List()
    {
        FromScreens_Element FromScreens = getFromScreens();
        // The FromScreen scans below iterate this enumeration. An absent child gives an empty one.
        return FromScreens != null ? FromScreens.getFromScreen_List() : new Vector().elements();
    }
    //===========================================================================
    public FromScreen_Element getFromScreenAt(int index)
    {
        FromScreens_Element FromScreens = getFromScreens();
        return FromScreens != null ? FromScreens.getFromScreenAt(index) : null;
    }
    //===========================================================================
    public void removeFromScreenAt(int index)
    {
        FromScreens_Element FromScreens = getFromScreens();
        if(FromScreens != null)
            FromScreens.removeFromScreenAt(index);
    }
    //===========================================================================
    public void removeAllFromScreen()
    {
        FromScreens_Element FromScreens = getFromScreens();
        // This clears through the container, and FromScreens stays attached.
        if(FromScreens != null)
            FromScreens.removeAllFromScreen();
    }
    //===========================================================================
    public void setFromScreenAt(int index, FromScreen_Element FromScreen)
    {
        // This creates FromScreens when it is missing and then delegates.
        addFromScreens().setFromScreenAt(index, FromScreen);
    }
    //===========================================================================
    public void insertFromScreenAt(int index, FromScreen_Element FromScreen)
    {
        addFromScreens().insertFromScreenAt(index, FromScreen);
    }
    //===========================================================================
    public int addFromScreen(FromScreen_Element FromScreen)
    {
        // The first addFromScreen on a fresh step also creates the container.
        return addFromScreens().addFromScreen(FromScreen);
    }
    //===========================================================================
    public int getFromScreenCount()
    {
        FromScreens_Element FromScreens = getFromScreens();
        return FromScreens != null ? FromScreens.getFromScreenCount() : 0;
    }
    //===========================================================================
    public FromScreen_Element getFromScreenById(final int key)
    {
        int i = getIndexOfFromScreenById(key);
        // Example: for screens with Ids [7, 3], key 3 returns the screen at index 1.
        if(i >= 0) return getFromScreenAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromScreenById(final int key)
    {
        // Linear scan in enumeration order, with the first element at index 0. The first match
        // wins, and -1 means none.
        Enumeration elements = getFromScreen_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromScreen_Element FromScreen = (FromScreen_Element) elements.nextElement();
            if(FromScreen.getId() == key) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromScreenById(final int key)
    {
        int i = getIndexOfFromScreenById(key);
        // Removes only the first screen with this id.
        if(i >= 0) removeFromScreenAt(i);
    }
    //===========================================================================
    public FromScreen_Element getFromScreenByName(final String key)
    {
        int i = getIndexOfFromScreenByName(key);
        if(i >= 0) return getFromScreenAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromScreenByName(final String key)
    {
        Enumeration elements = getFromScreen_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromScreen_Element FromScreen = (FromScreen_Element) elements.nextElement();
            // This scan is case-sensitive: "Home" and "HOME" are different keys.
            if(FromScreen.getName().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromScreenByName(final String key)
    {
        int i = getIndexOfFromScreenByName(key);
        // Only the first screen whose name is exactly equal is removed.
        if(i >= 0) removeFromScreenAt(i);
    }
    //===========================================================================
    public FromScreen_Element getFromScreenByNameIgnoreCase(final String key)
    {
        int i = getIndexOfFromScreenByNameIgnoreCase(key);
        if(i >= 0) return getFromScreenAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromScreenByNameIgnoreCase(final String key)
    {
        Enumeration elements = getFromScreen_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromScreen_Element FromScreen = (FromScreen_Element) elements.nextElement();
            // This is the case-folded counterpart of the name scan above.
            if(FromScreen.getName().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromScreenByNameIgnoreCase(final String key)
    {
        int i = getIndexOfFromScreenByNameIgnoreCase(key);
        if(i >= 0) removeFromScreenAt(i);
    }
    //===========================================================================
    public FromScreen_Element getFromScreenByGuid(final String key)
    {
        int i = getIndexOfFromScreenByGuid(key);
        if(i >= 0) return getFromScreenAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromScreenByGuid(final String key)
    {
        Enumeration elements = getFromScreen_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromScreen_Element FromScreen = (FromScreen_Element) elements.nextElement();
            // Exact comparison on the screen's Guid.
            if(FromScreen.getGuid().equals(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromScreenByGuid(final String key)
    {
        int i = getIndexOfFromScreenByGuid(key);
        if(i >= 0) removeFromScreenAt(i);
    }
    //===========================================================================
    public FromScreen_Element getFromScreenByGuidIgnoreCase(final String key)
    {
        int i = getIndexOfFromScreenByGuidIgnoreCase(key);
        if(i >= 0) return getFromScreenAt(i);
        return null;
    }
    //===========================================================================
    public int getIndexOfFromScreenByGuidIgnoreCase(final String key)
    {
        Enumeration elements = getFromScreen_List();
        int i = -1;
        while(elements.hasMoreElements())
        {
            i++;
            FromScreen_Element FromScreen = (FromScreen_Element) elements.nextElement();
            // Case is folded per character, so a guid written in either case compares equal.
            if(FromScreen.getGuid().equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
    //===========================================================================
    public void removeFromScreenByGuidIgnoreCase(final String key)
    {
        int i = getIndexOfFromScreenByGuidIgnoreCase(key);
        // Only the first case-insensitive guid match is removed.
        if(i >= 0) removeFromScreenAt(i);
    }
    //===========================================================================
} // end of class.
