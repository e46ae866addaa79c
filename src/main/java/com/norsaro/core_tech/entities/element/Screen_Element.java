package com.norsaro.core_tech.entities.element;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.emulation_common.display.element.EabColor_Element;
import com.norsaro.emulation_common.display.element.Eab_Element;
import com.norsaro.emulation_common.display.element.HostScreenBuffers_Element;
import com.norsaro.emulation_common.display.element.OutboundCursor_Element;
import com.norsaro.emulation_common.display.element.OutboundField_Element;
import com.norsaro.emulation_common.display.element.OutboundFields_Element;
import com.norsaro.emulation_common.display.element.OutboundHostKey_Element;
import com.norsaro.emulation_common.display.element.OutboundHostKeys_Element;
import com.norsaro.emulation_common.display.element.OutboundScreen_Element;
import com.norsaro.emulation_common.display.element.OutboundWindow_Element;
import com.norsaro.emulation_common.display.element.ScreenAttr_Element;
import com.norsaro.emulation_common.display.element.ScreenData_Element;
import com.norsaro.emulation_common.display.element.ScreenImage_Element;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.util.elements.Bounds_Element;
import com.norsaro.util.elements.Position_Element;
import com.norsaro.util.elements.Size_Element;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An XML-bound screen element: scalar attributes are held directly, and child elements (Info,
 * Identifiers, Mappings, VTParms, ScreenImage, Buffers) are held as nullable references plus two
 * Vector lists. Identity for equals and hashCode comes from the Core element inside Info, not from
 * the attribute values.
 */
public class Screen_Element extends GXXmlbindAbstractElement implements GXIMainLogicElement, GXICopyable
{
    /**
     * Transient, so a Java-serialized copy arrives with no cached entity. The soft reference lets
     * the garbage collector drop the entity under memory pressure, so callers must be ready to get
     * null back at any time.
     */
    private transient SoftReference<GXIEntity> m_cachedEntity = null;

    private static final long serialVersionUID = 37L;
    private static String m__classname = "Screen";
    /**
     * Shared by every instance and filled once by the static initializer at the bottom of the
     * class. It lists the getters that ___getContentGetMethods exposes.
     */
    private static Vector m_contentGetMethods = new Vector();

    /** Constructs a new Screen_Element instance.
      * This constructor creates an instance of the Screen_Element with default values and sets its type to 3.
      */
    public Screen_Element()
    {
        // setType goes through addInfoCore, so even a default-constructed screen creates an Info
        // and a Core. That is why getCoreElement is non-null for objects built this way.
        setType(Core_Element.ATT_Type_SCREEN);
    }

    /** Constructs a new Screen_Element instance filled with randomized data.
      * @param isTest must be true; otherwise an IllegalArgumentException is thrown
      */
    public Screen_Element(boolean isTest)
    {
        // This constructor never calls setType(3), so Info may be null here. getCoreElement,
        // equals and hashCode then need an Info that the random data happened to create.
        super();
        // This guard keeps random test data from being built by accident in production paths.
        if (!isTest)
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        
        GXRandom randomizer = GXRandom.instance();
        if (randomizer.nextBoolean())
            m_Flags = randomizer.nextInt();
        if (randomizer.nextBoolean())
        {
            // nextInt(2)+1 gives only 1 or 2, so the default branch never runs. Each boolean is
            // either left at its default or set to true or false with equal odds.
            switch ((randomizer.nextInt(2) + 1)) // random value
            {
                case 1: //true
                    m_IsLTR = 
                        true;
                    break;
                case 2:
                    m_IsLTR = 
                        false;
                    break;
                default:
                    
                    break;
            }
        }
        if (randomizer.nextBoolean())
        {
            switch ((randomizer.nextInt(2) + 1)) // random value
            {
                case 1: //true
                    m_IsAutomatic = 
                        true;
                    break;
                case 2:
                    m_IsAutomatic = 
                        false;
                    break;
                default:
                    
                    break;
            }
        }
        if (randomizer.nextBoolean())
        {
            switch ((randomizer.nextInt(2) + 1)) // random value
            {
                case 1: //true
                    m_IsTypingLTR = 
                        true;
                    break;
                case 2:
                    m_IsTypingLTR = 
                        false;
                    break;
                default:
                    
                    break;
            }
        }
        if (randomizer.nextBoolean())
        {
            switch ((randomizer.nextInt(2) + 1)) // random value
            {
                case 1: //true
                    m_IsTabLTR = 
                        true;
                    break;
                case 2:
                    m_IsTabLTR = 
                        false;
                    break;
                default:
                    
                    break;
            }
        }
        if (randomizer.nextBoolean())
        {
            switch ((randomizer.nextInt(2) + 1)) // random value
            {
                case 1: //true
                    m_OverrideAppLanguageDirections = 
                        true;
                    break;
                case 2:
                    m_OverrideAppLanguageDirections = 
                        false;
                    break;
                default:
                    
                    break;
            }
        }
        if (randomizer.nextBoolean())
        {
            switch ((randomizer.nextInt(2) + 1)) // random value
            {
                case 1: //true
                    m_OverrideApplicationVTParms = 
                        true;
                    break;
                case 2:
                    m_OverrideApplicationVTParms = 
                        false;
                    break;
                default:
                    
                    break;
            }
        }
        if (randomizer.nextBoolean())
        {
            switch ((randomizer.nextInt(2) + 1)) // random value
            {
                case 1: //true
                    m_ImageAvailable = 
                        true;
                    break;
                case 2:
                    m_ImageAvailable = 
                        false;
                    break;
                default:
                    
                    break;
            }
        }
        // An unbounded nextInt, so negative priorities are possible in test data.
        if (randomizer.nextBoolean())
            m_ScreenGroupPriority = randomizer.nextInt();
        if (randomizer.nextBoolean())
        {
            switch ((randomizer.nextInt(2) + 1)) // random value
            {
                case 1: //true
                    m_IsIgnoreWindow = 
                        true;
                    break;
                case 2:
                    m_IsIgnoreWindow = 
                        false;
                    break;
                default:
                    
                    break;
            }
        }
        if (randomizer.nextBoolean())
            m_Info = new Info_Element(true);

        if (randomizer.nextBoolean())
            m_Identifiers = new Identifiers_Element(true);

        if (randomizer.nextBoolean())
            m_Mappings = new Mappings_Element(true);

        if (randomizer.nextBoolean())
        {
            // Adds 1 to 4 entries. Since the list starts empty, a chosen branch never leaves it
            // empty.
            int count = randomizer.nextInt(4)+1;
            for (int i = 0; i < count; i++)
                addFieldNavigationPaths(new FieldNavigationPaths_Element(true));
        }
        if (randomizer.nextBoolean())
            m_VTParms = new VTParms_Element(true);

        if (randomizer.nextBoolean())
            m_ScreenImage = new ScreenImage_Element(true);

        if (randomizer.nextBoolean())
            m_Buffers = new Buffers_Element(true);

        if (randomizer.nextBoolean())
        {
            int count = randomizer.nextInt(4)+1;
            for (int i = 0; i < count; i++)
                addExplicitGroup(new ExplicitGroup_Element(true));
        }
    }

    /**
     Copy all properties to input inner object.
    */
    public void copyInto(Object innerObj)
    {
        // Throws ClassCastException if the target is not a Screen_Element. Nested elements are
        // always deep-cloned here, whatever depth clone would use.
        Screen_Element tobj = (Screen_Element) innerObj;
        tobj.setFlags(getFlags());
        tobj.setIsLTR(getIsLTR());
        tobj.setIsAutomatic(getIsAutomatic());
        tobj.setIsTypingLTR(getIsTypingLTR());
        tobj.setIsTabLTR(getIsTabLTR());
        tobj.setOverrideAppLanguageDirections(getOverrideAppLanguageDirections());
        tobj.setOverrideApplicationVTParms(getOverrideApplicationVTParms());
        tobj.setImageAvailable(getImageAvailable());
        tobj.setScreenGroupPriority(getScreenGroupPriority());
        tobj.setIsIgnoreWindow(getIsIgnoreWindow());
        // A null child in this object also clears the target's child, so the target ends up
        // mirroring this object rather than being merged with it.
        if (m_Info != null)
            tobj.setInfo(m_Info.clone(true));
        else
            tobj.setInfo(null);
        if (m_Identifiers != null)
            tobj.setIdentifiers(m_Identifiers.clone(true));
        else
            tobj.setIdentifiers(null);
        if (m_Mappings != null)
            tobj.setMappings(m_Mappings.clone(true));
        else
            tobj.setMappings(null);
        // The target's list is emptied before copying, so entries it had before do not survive
        // alongside the copied ones.
        tobj.removeAllFieldNavigationPaths();

        if (m_FieldNavigationPaths_List != null)
        {
            Enumeration FieldNavigationPaths = m_FieldNavigationPaths_List.elements();
            while (FieldNavigationPaths.hasMoreElements())
            {
                FieldNavigationPaths_Element curr = (FieldNavigationPaths_Element) FieldNavigationPaths.nextElement();
                // Null entries are skipped, so the copy's list can be shorter than the source list
                // and indices can shift.
                if (curr != null)
                    tobj.addFieldNavigationPaths(curr.clone(true));
            }
        }
        if (m_VTParms != null)
            tobj.setVTParms(m_VTParms.clone(true));
        else
            tobj.setVTParms(null);
        if (m_ScreenImage != null)
            tobj.setScreenImage(m_ScreenImage.clone(true));
        else
            tobj.setScreenImage(null);
        if (m_Buffers != null)
            tobj.setBuffers(m_Buffers.clone(true));
        else
            tobj.setBuffers(null);
        tobj.removeAllExplicitGroup();

        if (m_ExplicitGroup_List != null)
        {
            Enumeration ExplicitGroup = m_ExplicitGroup_List.elements();
            while (ExplicitGroup.hasMoreElements())
            {
                ExplicitGroup_Element curr = (ExplicitGroup_Element) ExplicitGroup.nextElement();
                if (curr != null)
                    tobj.addExplicitGroup(curr.clone(true));
            }
        }
    }

    /**
     Copy all properties to new inner object.
    */
    public Screen_Element clone(boolean isDeep)
    {
        // The new object already gets its own Info and Core from the default constructor; setInfo
        // below replaces that Info whenever this object's Info is non-null.
        Screen_Element tobj = new Screen_Element();
        tobj.setFlags(getFlags());
        tobj.setIsLTR(getIsLTR());
        tobj.setIsAutomatic(getIsAutomatic());
        tobj.setIsTypingLTR(getIsTypingLTR());
        tobj.setIsTabLTR(getIsTabLTR());
        tobj.setOverrideAppLanguageDirections(getOverrideAppLanguageDirections());
        tobj.setOverrideApplicationVTParms(getOverrideApplicationVTParms());
        tobj.setImageAvailable(getImageAvailable());
        tobj.setScreenGroupPriority(getScreenGroupPriority());
        tobj.setIsIgnoreWindow(getIsIgnoreWindow());
        // With isDeep and a null m_Info, setInfo is not called, so the clone keeps the fresh Info
        // from its constructor rather than null. A shallow clone instead shares this object's
        // child references, including a null.
        if (isDeep)
        {
        if (m_Info != null)
            tobj.setInfo(m_Info.clone(true));
        }
        else 
            tobj.setInfo(m_Info);
        // Same rule as Info: a deep clone leaves the field unset when the source is null, and a
        // shallow clone shares the reference.
        if (isDeep)
        {
        if (m_Identifiers != null)
            tobj.setIdentifiers(m_Identifiers.clone(true));
        }
        else 
            tobj.setIdentifiers(m_Identifiers);
        if (isDeep)
        {
        if (m_Mappings != null)
            tobj.setMappings(m_Mappings.clone(true));
        }
        else 
            tobj.setMappings(m_Mappings);

        // A shallow clone copies the list but shares its elements, so changing an element through
        // the clone changes it here too. Null entries are dropped either way.
        if (m_FieldNavigationPaths_List != null)
        {
            Enumeration FieldNavigationPaths = m_FieldNavigationPaths_List.elements();
            while (FieldNavigationPaths.hasMoreElements())
            {
                FieldNavigationPaths_Element curr = (FieldNavigationPaths_Element) FieldNavigationPaths.nextElement();
                if (curr != null)
                {
                if (isDeep)
                    tobj.addFieldNavigationPaths(curr.clone(true));
                else
                    tobj.addFieldNavigationPaths(curr);
                }
            }
        }
        // Deep and shallow cloning follow the same pattern here as for Info.
        if (isDeep)
        {
        if (m_VTParms != null)
            tobj.setVTParms(m_VTParms.clone(true));
        }
        else 
            tobj.setVTParms(m_VTParms);
        if (isDeep)
        {
        if (m_ScreenImage != null)
            tobj.setScreenImage(m_ScreenImage.clone(true));
        }
        else 
            tobj.setScreenImage(m_ScreenImage);
        if (isDeep)
        {
        if (m_Buffers != null)
            tobj.setBuffers(m_Buffers.clone(true));
        }
        else 
            tobj.setBuffers(m_Buffers);

        // Null entries are dropped, and a shallow clone shares the ExplicitGroup elements with
        // this object.
        if (m_ExplicitGroup_List != null)
        {
            Enumeration ExplicitGroup = m_ExplicitGroup_List.elements();
            while (ExplicitGroup.hasMoreElements())
            {
                ExplicitGroup_Element curr = (ExplicitGroup_Element) ExplicitGroup.nextElement();
                if (curr != null)
                {
                if (isDeep)
                    tobj.addExplicitGroup(curr.clone(true));
                else
                    tobj.addExplicitGroup(curr);
                }
            }
        }
        // Both lists in the clone are new Vectors. Only their elements may be shared.
        return tobj;
    }

    /** Indicates whether the specified Object is "equal to" this object.
      * The specified Object must be a GXICoreElement. If either core element has a
      * non-empty guid, the guids are compared; otherwise the ids and types are compared.
      * @return boolean true if the objects are equal, false otherwise
      */
    public boolean equals(Object obj) 
    {
        boolean reply = false;
        // Any GXICoreElement can compare equal to a screen, not just another Screen_Element, so
        // the comparison may be across types.
        if ((obj != null) && (obj instanceof GXICoreElement))
        {
            // Throws NullPointerException if either side has no Info or no Core. getCoreElement
            // does not create them.
            Core_Element core = getCoreElement();
            Core_Element other = ((GXICoreElement) obj).getCoreElement();
            // GUIDs are compared when either side has a non-empty one, so a screen with a GUID
            // never equals one without. Id and type are compared only when neither has a GUID.
            if (((core.getGuid() != null) && (core.getGuid().length() != 0)) || ((other.getGuid() != null) && (other.getGuid().length() != 0)))
                reply = (core.getGuid() != null) && core.getGuid().equals(other.getGuid());
            else
                reply =  (core.getId() == other.getId() && core.getType() == other.getType());
        }
        return reply;
    }

    /** Returns a common hash value for the xbind element inner object.
      * @return int the hash value of the inner object key.
      */
    public int hashCode()
    {
        // This agrees with equals: objects with GUIDs hash their GUID, and objects without one
        // hash id and type, which is what equals compares in each case.
        Core_Element core = getCoreElement();
        if ((core.getGuid() != null) && (core.getGuid().length() != 0))
            return core.getGuid().hashCode(); 
        // The id is shifted left 4 bits and ORed with the type. For example, id 5 and type 3 give
        // (5<<4)|3 = 83. A type above 15 overlaps the id bits, so distinct pairs can collide.
        return ((core.getId() << 4) | core.getType());
    }

    /**
     * The depth of the clone follows isDeep, as in clone(boolean).
     */
    public GXICoreElement cloneCoreElement(boolean isDeep) {return this.clone(isDeep);}

    /** Returns the core element of an inner object.
      * @return Core_Element The core element of the "Info" element, or null if there is no "Info" element.
      */
    public Core_Element getCoreElement()
    {
        // Returns null when there is no Info. Unlike the add* accessors, it never creates the
        // element.
        return getInfoCore(); // return core Info.Core from message info 
    }

    /**
     Serialize the object to a serialization handler.
    */
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
    {
        //write message attributes
        serializationHandler.writeIntAttribute("Flags", m_Flags);
        //write message boolean attributes
        serializationHandler.writeBooleanAttribute("IsLTR", 
            m_IsLTR ? IsLTR_string_true : IsLTR_string_false);
        //write message boolean attributes
        serializationHandler.writeBooleanAttribute("IsAutomatic", 
            m_IsAutomatic ? IsAutomatic_string_true : IsAutomatic_string_false);
        //write message boolean attributes
        serializationHandler.writeBooleanAttribute("IsTypingLTR", 
            m_IsTypingLTR ? IsTypingLTR_string_true : IsTypingLTR_string_false);
        //write message boolean attributes
        serializationHandler.writeBooleanAttribute("IsTabLTR", 
            m_IsTabLTR ? IsTabLTR_string_true : IsTabLTR_string_false);
        //write message boolean attributes
        serializationHandler.writeBooleanAttribute("OverrideAppLanguageDirections", 
            m_OverrideAppLanguageDirections ? OverrideAppLanguageDirections_string_true : OverrideAppLanguageDirections_string_false);
        //write message boolean attributes
        serializationHandler.writeBooleanAttribute("OverrideApplicationVTParms", 
            m_OverrideApplicationVTParms ? OverrideApplicationVTParms_string_true : OverrideApplicationVTParms_string_false);
        //write message boolean attributes
        serializationHandler.writeBooleanAttribute("ImageAvailable", 
            m_ImageAvailable ? ImageAvailable_string_true : ImageAvailable_string_false);
        //write message attributes
        serializationHandler.writeIntAttribute("ScreenGroupPriority", m_ScreenGroupPriority);
        //write message boolean attributes
        serializationHandler.writeBooleanAttribute("IsIgnoreWindow", 
            m_IsIgnoreWindow ? IsIgnoreWindow_string_true : IsIgnoreWindow_string_false);
        // Write message simple content elements
        serializationHandler.writeChildObject("Info", m_Info); // Info sub object

        serializationHandler.writeChildObject("Identifiers", m_Identifiers); // Identifiers sub object

        serializationHandler.writeChildObject("Mappings", m_Mappings); // Mappings sub object
        //Serialize all children of type "FieldNavigationPaths" from the field member m_FieldNavigationPaths_List
        serializationHandler.writeChildrenVector("FieldNavigationPaths", 
            m_FieldNavigationPaths_List);

        serializationHandler.writeChildObject("VTParms", m_VTParms); // VTParms sub object

        serializationHandler.writeChildObject("ScreenImage", m_ScreenImage); // ScreenImage sub object

        serializationHandler.writeChildObject("Buffers", m_Buffers); // Buffers sub object
        //Serialize all children of type "ExplicitGroup" from the field member m_ExplicitGroup_List
        serializationHandler.writeChildrenVector("ExplicitGroup", 
            m_ExplicitGroup_List);
    }

    /**
     Deserialize the object from a deserialization handler.
    */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
    {
        //read message attributes
        m_Flags = deserializationHandler.readIntAttribute("Flags", ATT_DEF_VALUES_TABLE_Flags); 
        //read message boolean attributes
        m_IsLTR = deserializationHandler.readBooleanAttribute("IsLTR", 
            ATT_DEF_VALUES_TABLE_IsLTR); 
        //read message boolean attributes
        m_IsAutomatic = deserializationHandler.readBooleanAttribute("IsAutomatic", 
            ATT_DEF_VALUES_TABLE_IsAutomatic); 
        //read message boolean attributes
        m_IsTypingLTR = deserializationHandler.readBooleanAttribute("IsTypingLTR", 
            ATT_DEF_VALUES_TABLE_IsTypingLTR); 
        //read message boolean attributes
        m_IsTabLTR = deserializationHandler.readBooleanAttribute("IsTabLTR", 
            ATT_DEF_VALUES_TABLE_IsTabLTR); 
        //read message boolean attributes
        m_OverrideAppLanguageDirections = deserializationHandler.readBooleanAttribute("OverrideAppLanguageDirections", 
            ATT_DEF_VALUES_TABLE_OverrideAppLanguageDirections); 
        //read message boolean attributes
        m_OverrideApplicationVTParms = deserializationHandler.readBooleanAttribute("OverrideApplicationVTParms", 
            ATT_DEF_VALUES_TABLE_OverrideApplicationVTParms); 
        //read message boolean attributes
        m_ImageAvailable = deserializationHandler.readBooleanAttribute("ImageAvailable", 
            ATT_DEF_VALUES_TABLE_ImageAvailable); 
        //read message attributes
        m_ScreenGroupPriority = deserializationHandler.readIntAttribute("ScreenGroupPriority", ATT_DEF_VALUES_TABLE_ScreenGroupPriority); 
        //read message boolean attributes
        m_IsIgnoreWindow = deserializationHandler.readBooleanAttribute("IsIgnoreWindow", 
            ATT_DEF_VALUES_TABLE_IsIgnoreWindow); 
        // Read message simple content elements
        m_Info = (Info_Element)deserializationHandler.readChildObject("Info", Info_Element.class); // Info sub object

        m_Identifiers = (Identifiers_Element)deserializationHandler.readChildObject("Identifiers", Identifiers_Element.class); // Identifiers sub object

        m_Mappings = (Mappings_Element)deserializationHandler.readChildObject("Mappings", Mappings_Element.class); // Mappings sub object
        //Deserialize all children of type "FieldNavigationPaths" into the field member m_FieldNavigationPaths_List
        m_FieldNavigationPaths_List = deserializationHandler.readChildrenVector("FieldNavigationPaths", FieldNavigationPaths_Element.class); // Vector implementation

        m_VTParms = (VTParms_Element)deserializationHandler.readChildObject("VTParms", VTParms_Element.class); // VTParms sub object

        m_ScreenImage = (ScreenImage_Element)deserializationHandler.readChildObject("ScreenImage", ScreenImage_Element.class); // ScreenImage sub object

        m_Buffers = (Buffers_Element)deserializationHandler.readChildObject("Buffers", Buffers_Element.class); // Buffers sub object
        //Deserialize all children of type "ExplicitGroup" into the field member m_ExplicitGroup_List
        m_ExplicitGroup_List = deserializationHandler.readChildrenVector("ExplicitGroup", ExplicitGroup_Element.class); // Vector implementation

    }

    /*
    *  Generate screen message string
    */
    public String toString(int depth)
    {
        // Each line is indented with one tab per depth level. Attributes and children are printed
        // at depth+1; for example, depth 0 prints "Screen" and then "\tFlags = 0".
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("Screen\n");
        depth++;
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("Flags = " + getFlags() +"\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("IsLTR = " + getIsLTR() +"\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("IsAutomatic = " + getIsAutomatic() +"\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("IsTypingLTR = " + getIsTypingLTR() +"\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("IsTabLTR = " + getIsTabLTR() +"\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("OverrideAppLanguageDirections = " + getOverrideAppLanguageDirections() +"\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("OverrideApplicationVTParms = " + getOverrideApplicationVTParms() +"\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("ImageAvailable = " + getImageAvailable() +"\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("ScreenGroupPriority = " + getScreenGroupPriority() +"\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("IsIgnoreWindow = " + getIsIgnoreWindow() +"\n");
        if (getInfo() != null)
            stringBuf.append(getInfo().toString(depth));
        if (getIdentifiers() != null)
            stringBuf.append(getIdentifiers().toString(depth));
        if (getMappings() != null)
            stringBuf.append(getMappings().toString(depth));
        if (getVTParms() != null)
            stringBuf.append(getVTParms().toString(depth));
        if (getScreenImage() != null)
            stringBuf.append(getScreenImage().toString(depth));
        if (getBuffers() != null)
            stringBuf.append(getBuffers().toString(depth));

        // The lists are assumed non-null and their entries non-null. A null entry, which clone and
        // copyInto tolerate, would throw here.
        Enumeration elementsEnumeration = m_FieldNavigationPaths_List.elements();
        while(elementsEnumeration.hasMoreElements())
        {
            GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }

        elementsEnumeration = m_ExplicitGroup_List.elements();
        while(elementsEnumeration.hasMoreElements())
        {
            GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }

        return stringBuf.toString();
    }

    /**
     * The field initializers match the ATT_DEF_VALUES_TABLE defaults, so a fresh object equals a
     * deserialized one that had no attributes.
     */
    private int m_Flags = 0;
    /** Default value of the Flags attribute. */
    public static final int ATT_DEF_VALUES_TABLE_Flags = 0;

    /** Get value for the Flags attribute.
      * @return int
      */
    public int getFlags()  
    {
        return m_Flags;
    }

    /** Set value of the Flags attribute.
      * @param Flags -int
      */
    public void  setFlags(int Flags)
    {
        m_Flags =  Flags; 
    }

    private boolean m_IsLTR = false;
    public static final String IsLTR_string_true = "true";
    public static final String IsLTR_string_false = "false";
    public static final boolean IsLTR_boolean_true = true;
    public static final boolean IsLTR_boolean_false = false;

    public static final boolean ATT_DEF_VALUES_TABLE_IsLTR = false;

    /** Get value for the IsLTR attribute.
      */
    public boolean  getIsLTR()  
    {
        return m_IsLTR;
    }

    /** Set value of the IsLTR attribute.
      * @param IsLTR - boolean
      */
    public void  setIsLTR(boolean IsLTR)
    {
        m_IsLTR =  IsLTR; 
    }

    private boolean m_IsAutomatic = false;
    public static final String IsAutomatic_string_true = "true";
    public static final String IsAutomatic_string_false = "false";
    public static final boolean IsAutomatic_boolean_true = true;
    public static final boolean IsAutomatic_boolean_false = false;

    public static final boolean ATT_DEF_VALUES_TABLE_IsAutomatic = false;

    /** Get value for the IsAutomatic attribute.
      */
    public boolean  getIsAutomatic()  
    {
        return m_IsAutomatic;
    }

    /** Set value of the IsAutomatic attribute.
      * @param IsAutomatic - boolean
      */
    public void  setIsAutomatic(boolean IsAutomatic)
    {
        m_IsAutomatic =  IsAutomatic; 
    }

    private boolean m_IsTypingLTR = false;
    public static final String IsTypingLTR_string_true = "true";
    public static final String IsTypingLTR_string_false = "false";
    public static final boolean IsTypingLTR_boolean_true = true;
    public static final boolean IsTypingLTR_boolean_false = false;

    public static final boolean ATT_DEF_VALUES_TABLE_IsTypingLTR = false;

    /** Get value for the IsTypingLTR attribute.
      */
    public boolean  getIsTypingLTR()  
    {
        return m_IsTypingLTR;
    }

    /** Set value of the IsTypingLTR attribute.
      * @param IsTypingLTR - boolean
      */
    public void  setIsTypingLTR(boolean IsTypingLTR)
    {
        m_IsTypingLTR =  IsTypingLTR; 
    }

    private boolean m_IsTabLTR = false;
    public static final String IsTabLTR_string_true = "true";
    public static final String IsTabLTR_string_false = "false";
    public static final boolean IsTabLTR_boolean_true = true;
    public static final boolean IsTabLTR_boolean_false = false;

    public static final boolean ATT_DEF_VALUES_TABLE_IsTabLTR = false;

    /** Get value for the IsTabLTR attribute.
      */
    public boolean  getIsTabLTR()  
    {
        return m_IsTabLTR;
    }

    /** Set value of the IsTabLTR attribute.
      * @param IsTabLTR - boolean
      */
    public void  setIsTabLTR(boolean IsTabLTR)
    {
        m_IsTabLTR =  IsTabLTR; 
    }

    private boolean m_OverrideAppLanguageDirections = false;
    public static final String OverrideAppLanguageDirections_string_true = "true";
    public static final String OverrideAppLanguageDirections_string_false = "false";
    public static final boolean OverrideAppLanguageDirections_boolean_true = true;
    public static final boolean OverrideAppLanguageDirections_boolean_false = false;

    public static final boolean ATT_DEF_VALUES_TABLE_OverrideAppLanguageDirections = false;

    /** Get value for the OverrideAppLanguageDirections attribute.
      */
    public boolean  getOverrideAppLanguageDirections()  
    {
        return m_OverrideAppLanguageDirections;
    }

    /** Set value of the OverrideAppLanguageDirections attribute.
      * @param OverrideAppLanguageDirections - boolean
      */
    public void  setOverrideAppLanguageDirections(boolean OverrideAppLanguageDirections)
    {
        m_OverrideAppLanguageDirections =  OverrideAppLanguageDirections; 
    }

    private boolean m_OverrideApplicationVTParms = false;
    public static final String OverrideApplicationVTParms_string_true = "true";
    public static final String OverrideApplicationVTParms_string_false = "false";
    public static final boolean OverrideApplicationVTParms_boolean_true = true;
    public static final boolean OverrideApplicationVTParms_boolean_false = false;

    public static final boolean ATT_DEF_VALUES_TABLE_OverrideApplicationVTParms = false;

    /** Get value for the OverrideApplicationVTParms attribute.
      */
    public boolean  getOverrideApplicationVTParms()  
    {
        return m_OverrideApplicationVTParms;
    }

    /** Set value of the OverrideApplicationVTParms attribute.
      * @param OverrideApplicationVTParms - boolean
      */
    public void  setOverrideApplicationVTParms(boolean OverrideApplicationVTParms)
    {
        m_OverrideApplicationVTParms =  OverrideApplicationVTParms; 
    }

    private boolean m_ImageAvailable = false;
    public static final boolean ATT_ImageAvailable_true = true;
    public static final boolean ATT_ImageAvailable_false = false;
    public static final String ImageAvailable_string_true = "true";
    public static final String ImageAvailable_string_false = "false";
    public static final boolean ImageAvailable_boolean_true = true;
    public static final boolean ImageAvailable_boolean_false = false;

    public static final boolean ATT_DEF_VALUES_TABLE_ImageAvailable = false;

    /** Get value for the ImageAvailable attribute.
      */
    public boolean  getImageAvailable()  
    {
        return m_ImageAvailable;
    }

    /** Set value of the ImageAvailable attribute.
      * @param ImageAvailable - boolean
      */
    public void  setImageAvailable(boolean ImageAvailable)
    {
        m_ImageAvailable =  ImageAvailable; 
    }

    private int m_ScreenGroupPriority = 0;
    public static final int ATT_DEF_VALUES_TABLE_ScreenGroupPriority = 0;

    /** Get value for the ScreenGroupPriority attribute.
      */
    public int  getScreenGroupPriority()  
    {
        return m_ScreenGroupPriority;
    }

    /** Set value of the ScreenGroupPriority attribute.
      * @param ScreenGroupPriority - int
      */
    public void  setScreenGroupPriority(int ScreenGroupPriority)
    {
        m_ScreenGroupPriority =  ScreenGroupPriority; 
    }

    private boolean m_IsIgnoreWindow = false;
    public static final boolean ATT_IsIgnoreWindow_true = true;
    public static final boolean ATT_IsIgnoreWindow_false = false;
    public static final String IsIgnoreWindow_string_true = "true";
    public static final String IsIgnoreWindow_string_false = "false";
    public static final boolean IsIgnoreWindow_boolean_true = true;
    public static final boolean IsIgnoreWindow_boolean_false = false;

    public static final boolean ATT_DEF_VALUES_TABLE_IsIgnoreWindow = false;

    /** Get value for the IsIgnoreWindow attribute.
      */
    public boolean  getIsIgnoreWindow()  
    {
        return m_IsIgnoreWindow;
    }

    /** Set value of the IsIgnoreWindow attribute.
      * @param IsIgnoreWindow - boolean
      */
    public void  setIsIgnoreWindow(boolean IsIgnoreWindow)
    {
        m_IsIgnoreWindow =  IsIgnoreWindow; 
    }

    /** The "Info" element. */
    private Info_Element m_Info; // Info
    public void setInfo(Info_Element Info)
    {
        m_Info = Info; 
    }

    /**
     * Plain getter. It returns null and does not create the element, unlike addInfo.
     */
    public Info_Element getInfo()
    {
        return m_Info; 
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public Info_Element addInfo()
    {
        if (getInfo() == null)
            setInfo(new Info_Element());
        return m_Info; 
    }

    public void setSubType(int SubType)
    {
    	
        addInfo().setSubType(SubType);
    }

    public int getSubType()
    {
    	
        // Calling a getter creates an empty Info when none exists, which is a side effect of
        // reading.
        return addInfo().getSubType();
    }

    public void setDescription(java.lang.String Description)
    {
    	
        addInfo().setDescription(Description);
    }

    public java.lang.String getDescription()
    {
    	
        return addInfo().getDescription();
    }

    public void setCreated(java.lang.String Created)
    {
    	
        addInfo().setCreated(Created);
    }

    public java.lang.String getCreated()
    {
    	
        return addInfo().getCreated();
    }

    public void setLastUpdated(java.lang.String LastUpdated)
    {
    	
        addInfo().setLastUpdated(LastUpdated);
    }

    public java.lang.String getLastUpdated()
    {
    	
        return addInfo().getLastUpdated();
    }

    public void setCreatingUser(java.lang.String CreatingUser)
    {
    	
        addInfo().setCreatingUser(CreatingUser);
    }

    public java.lang.String getCreatingUser()
    {
    	
        return addInfo().getCreatingUser();
    }

    public void setModifyingUser(java.lang.String ModifyingUser)
    {
    	
        addInfo().setModifyingUser(ModifyingUser);
    }

    public java.lang.String getModifyingUser()
    {
    	
        return addInfo().getModifyingUser();
    }

    public void setVersion(long Version)
    {
    	
        addInfo().setVersion(Version);
    }

    public long getVersion()
    {
    	
        return addInfo().getVersion();
    }

    public void setId(int Id)
    {
    	
        // These accessors create both Info and Core as needed, so getId on an empty screen leaves
        // a Core behind.
        addInfoCore().setId(Id);
    }

    public int getId()
    {
    	
        return addInfoCore().getId();
    }

    public void setName(java.lang.String Name)
    {
    	
        addInfoCore().setName(Name);
    }

    public java.lang.String getName()
    {
    	
        return addInfoCore().getName();
    }

    public void setType(int Type)
    {
    	
        addInfoCore().setType(Type);
    }

    public int getType()
    {
    	
        return addInfoCore().getType();
    }

    public void setParentIndex(int ParentIndex)
    {
    	
        addInfoCore().setParentIndex(ParentIndex);
    }

    public int getParentIndex()
    {
    	
        return addInfoCore().getParentIndex();
    }

    public void setGuid(java.lang.String Guid)
    {
    	
        addInfoCore().setGuid(Guid);
    }

    public java.lang.String getGuid()
    {
    	
        return addInfoCore().getGuid();
    }

    public void setParentGuid(java.lang.String ParentGuid)
    {
    	
        addInfoCore().setParentGuid(ParentGuid);
    }

    public java.lang.String getParentGuid()
    {
    	
        return addInfoCore().getParentGuid();
    }

    public void setVisibility(int Visibility)
    {
    	
        addInfoCore().setVisibility(Visibility);
    }

    public int getVisibility()
    {
    	
        return addInfoCore().getVisibility();
    }

    /**
     * Creates Info if it is missing before setting the Core, so passing null leaves an Info with
     * no Core.
     */
    public void setInfoCore(Core_Element Core)
    {
        addInfo().setCore(Core); 
    }

    /**
     * Read-only path that returns null instead of creating anything. getCoreElement relies on it.
     */
    public Core_Element getInfoCore()
    {
    	Info_Element Info = getInfo();
    	return Info != null ? Info.getCore() : null;
    }

    public Core_Element addInfoCore()
    {
        return addInfo().addCore(); 
    }

    /** The "Identifiers" element. */
    private Identifiers_Element m_Identifiers; // Identifiers
    public void setIdentifiers(Identifiers_Element Identifiers)
    {
        m_Identifiers = Identifiers; 
    }

    public Identifiers_Element getIdentifiers()
    {
        return m_Identifiers; 
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public Identifiers_Element addIdentifiers()
    {
        if (getIdentifiers() == null)
            setIdentifiers(new Identifiers_Element());
        return m_Identifiers; 
    }

    /**
     * Read-style accessors for Identifiers do not create the container. They return null, -1, 0 or
     * an empty enumeration when it is absent.
     */
    public Identifier_Element getIdentifierByIndex(int key)
    {
    	Identifiers_Element Identifiers = getIdentifiers();
    	return Identifiers != null ? Identifiers.getIdentifierByIndex(key) : null;
    }

    public int getIndexOfIdentifierByIndex(int key)
    {
    	Identifiers_Element Identifiers = getIdentifiers();
    	return Identifiers != null ? Identifiers.getIndexOfIdentifierByIndex(key) : -1;
    }

    public void removeIdentifierByIndex(int key)
    {
    	Identifiers_Element Identifiers = getIdentifiers();
    	if (Identifiers != null) Identifiers.removeIdentifierByIndex(key);
    }

    public java.util.Enumeration getIdentifier_List()
    {
    	Identifiers_Element Identifiers = getIdentifiers();

    	// A new empty Vector's enumeration stands in for the list, so callers can loop without a
    	// null check.
    	return Identifiers != null ? Identifiers.getIdentifier_List() : new Vector().elements();
    }

    public Identifier_Element getIdentifierAt(int index)
    {
    	Identifiers_Element Identifiers = getIdentifiers();
    	return Identifiers != null ? Identifiers.getIdentifierAt(index) : null;
    }

    public void removeIdentifierAt(int index)
    {
    	Identifiers_Element Identifiers = getIdentifiers();
    	if (Identifiers != null) Identifiers.removeIdentifierAt(index);
    }

    public void removeAllIdentifier()
    {
    	Identifiers_Element Identifiers = getIdentifiers();
    	if (Identifiers != null) Identifiers.removeAllIdentifier();
    }

    /**
     * Write-style accessors create Identifiers first. Index bounds are left to
     * Identifiers_Element.
     */
    public void setIdentifierAt(int index, Identifier_Element Identifier)
    {
        addIdentifiers().setIdentifierAt(index, Identifier); 
    }

    public void insertIdentifierAt(int index, Identifier_Element Identifier)
    {
        addIdentifiers().insertIdentifierAt(index, Identifier); 
    }

    public int addIdentifier(Identifier_Element Identifier)
    {
        return addIdentifiers().addIdentifier(Identifier);
    }

    public int getIdentifierCount()
    {
    	Identifiers_Element Identifiers = getIdentifiers();
    	return Identifiers != null ? Identifiers.getIdentifierCount() : 0;
    }

    /** The "Mappings" element. */
    private Mappings_Element m_Mappings; // Mappings
    public void setMappings(Mappings_Element Mappings)
    {
        m_Mappings = Mappings; 
    }

    public Mappings_Element getMappings()
    {
        return m_Mappings; 
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public Mappings_Element addMappings()
    {
        if (getMappings() == null)
            setMappings(new Mappings_Element());
        return m_Mappings; 
    }

    /**
     * The same null-tolerant read and create-on-write split as Identifiers.
     */
    public java.util.Enumeration getMappingsMapping_List()
    {
    	Mappings_Element Mappings = getMappings();

    	return Mappings != null ? Mappings.getMapping_List() : new Vector().elements();
    }

    public Mapping_Element getMappingsMappingAt(int index)
    {
    	Mappings_Element Mappings = getMappings();
    	return Mappings != null ? Mappings.getMappingAt(index) : null;
    }

    public void removeMappingsMappingAt(int index)
    {
    	Mappings_Element Mappings = getMappings();
    	if (Mappings != null) Mappings.removeMappingAt(index);
    }

    public void removeAllMappingsMapping()
    {
    	Mappings_Element Mappings = getMappings();
    	if (Mappings != null) Mappings.removeAllMapping();
    }

    public void setMappingsMappingAt(int index, Mapping_Element Mapping)
    {
        addMappings().setMappingAt(index, Mapping); 
    }

    public void insertMappingsMappingAt(int index, Mapping_Element Mapping)
    {
        addMappings().insertMappingAt(index, Mapping); 
    }

    public int addMappingsMapping(Mapping_Element Mapping)
    {
        return addMappings().addMapping(Mapping);
    }

    public int getMappingsMappingCount()
    {
    	Mappings_Element Mappings = getMappings();
    	return Mappings != null ? Mappings.getMappingCount() : 0;
    }


    /*
    * Vector member
    */
    private java.util.Vector m_FieldNavigationPaths_List = new Vector();

    public java.util.Enumeration getFieldNavigationPaths_List()
    {
        // This is a live Vector enumeration, so changing the list while it is being walked gives
        // undefined iteration.
        return m_FieldNavigationPaths_List.elements();
    }

    public FieldNavigationPaths_Element getFieldNavigationPathsAt(int index)
    {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0..count-1.
        return (FieldNavigationPaths_Element) m_FieldNavigationPaths_List.elementAt(index);
    }

    public void removeFieldNavigationPathsAt(int index)
    {
        m_FieldNavigationPaths_List.removeElementAt(index);
    }

    /*
     * Removes all elements from this vector.
    */
    public void removeAllFieldNavigationPaths()
    {
        m_FieldNavigationPaths_List.removeAllElements();
    }

    public void setFieldNavigationPathsAt(int index, FieldNavigationPaths_Element FieldNavigationPaths)
    {
        // Replaces the entry at index; it does not grow the list. Insertion is allowed up to the
        // current size.
        m_FieldNavigationPaths_List.setElementAt(FieldNavigationPaths, index);
    }

    public void insertFieldNavigationPathsAt(int index, FieldNavigationPaths_Element FieldNavigationPaths)
    {
        m_FieldNavigationPaths_List.insertElementAt(FieldNavigationPaths, index); 
    }

    /*
     * This method adds a given object to the vector and returns the new element count.
     */
    public int addFieldNavigationPaths(FieldNavigationPaths_Element FieldNavigationPaths)
    {
        m_FieldNavigationPaths_List.addElement(FieldNavigationPaths);
        // Returns the new count, not the index. The new element's index is that value minus 1.
        return getFieldNavigationPathsCount();
    }

    /*
     * Returns the number of components in this vector.
     */
    public int getFieldNavigationPathsCount()
    {
        return m_FieldNavigationPaths_List.size();
    }

    /*
     * Returns the first element whose id equals the given key, or null if there is none.
     */
    public FieldNavigationPaths_Element getFieldNavigationPathsById(int key)
    {
        int i = getIndexOfFieldNavigationPathsById(key);
        if (i >= 0) 
            return getFieldNavigationPathsAt(i);
        return null;
    }

    /*
     * Returns the index of the first element whose id equals the given key, or -1.
     */
    public int getIndexOfFieldNavigationPathsById(int key)
    {
        Enumeration elements = getFieldNavigationPaths_List();
        // Starts at -1 and increments before each test, so i is the 0-based position of the
        // current element.
        int i = -1;
        FieldNavigationPaths_Element FieldNavigationPaths;
        while (elements.hasMoreElements())
        {
            i++;
            FieldNavigationPaths = (FieldNavigationPaths_Element) elements.nextElement();
            // Only the first match is returned when ids repeat. A null entry throws
            // NullPointerException here.
            if (FieldNavigationPaths.getId()==key)
                return i;
        }
        return -1;
    }

    /*
     * Removes the first element whose id equals the given key.
     */
    public void removeFieldNavigationPathsById(int key)
    {
        int i = getIndexOfFieldNavigationPathsById(key);
        if (i >= 0)
            removeFieldNavigationPathsAt(i);
    }

    /*
     * Returns the first element whose name equals the given key, or null if there is none.
     */
    public FieldNavigationPaths_Element getFieldNavigationPathsByName(String key)
    {
        int i = getIndexOfFieldNavigationPathsByName(key);
        if (i >= 0) 
            return getFieldNavigationPathsAt(i);
        return null;
    }

    /*
     * Returns the index of the first element whose name equals the given key, or -1.
     */
    public int getIndexOfFieldNavigationPathsByName(String key)
    {
        Enumeration elements = getFieldNavigationPaths_List();
        int i = -1;
        FieldNavigationPaths_Element FieldNavigationPaths;
        while (elements.hasMoreElements())
        {
            i++;
            FieldNavigationPaths = (FieldNavigationPaths_Element) elements.nextElement();
            // Called on the element's name, so an element whose name is null throws. A null key
            // simply does not match.
            if (FieldNavigationPaths.getName().equals(key))
                return i;
        }
        return -1;
    }

    /*
     * Removes the first element whose name equals the given key.
     */
    public void removeFieldNavigationPathsByName(String key)
    {
        int i = getIndexOfFieldNavigationPathsByName(key);
        if (i >= 0)
            removeFieldNavigationPathsAt(i);
    }

    /*
     * Returns the first element whose name equals the given key ignoring case, or null if there is none.
     */
    public FieldNavigationPaths_Element getFieldNavigationPathsByNameIgnoreCase(String key)
    {
        int i = getIndexOfFieldNavigationPathsByNameIgnoreCase(key);
        if (i >= 0) 
            return getFieldNavigationPathsAt(i);
        return null;
    }

    /*
     * Returns the index of the first element whose name equals the given key ignoring case, or -1.
     */
    public int getIndexOfFieldNavigationPathsByNameIgnoreCase(String key)
    {
        Enumeration elements = getFieldNavigationPaths_List();
        int i = -1;
        FieldNavigationPaths_Element FieldNavigationPaths;
        while (elements.hasMoreElements())
        {
            i++;
            FieldNavigationPaths = (FieldNavigationPaths_Element) elements.nextElement();
            if (FieldNavigationPaths.getName().equalsIgnoreCase(key))
                return i;
        }
        return -1;
    }

    /*
     * Removes the first element whose name equals the given key ignoring case.
     */
    public void removeFieldNavigationPathsByNameIgnoreCase(String key)
    {
        int i = getIndexOfFieldNavigationPathsByNameIgnoreCase(key);
        if (i >= 0)
            removeFieldNavigationPathsAt(i);
    }

    /*
     * Returns the first element whose guid equals the given key, or null if there is none.
     */
    public FieldNavigationPaths_Element getFieldNavigationPathsByGuid(String key)
    {
        int i = getIndexOfFieldNavigationPathsByGuid(key);
        if (i >= 0) 
            return getFieldNavigationPathsAt(i);
        return null;
    }

    /*
     * Returns the index of the first element whose guid equals the given key, or -1.
     */
    public int getIndexOfFieldNavigationPathsByGuid(String key)
    {
        Enumeration elements = getFieldNavigationPaths_List();
        int i = -1;
        FieldNavigationPaths_Element FieldNavigationPaths;
        while (elements.hasMoreElements())
        {
            i++;
            FieldNavigationPaths = (FieldNavigationPaths_Element) elements.nextElement();
            // A null element GUID throws, so the lookup stops at the first element that has no
            // GUID.
            if (FieldNavigationPaths.getGuid().equals(key))
                return i;
        }
        return -1;
    }

    /*
     * Removes the first element whose guid equals the given key.
     */
    public void removeFieldNavigationPathsByGuid(String key)
    {
        int i = getIndexOfFieldNavigationPathsByGuid(key);
        if (i >= 0)
            removeFieldNavigationPathsAt(i);
    }

    /*
     * Returns the first element whose guid equals the given key ignoring case, or null if there is none.
     */
    public FieldNavigationPaths_Element getFieldNavigationPathsByGuidIgnoreCase(String key)
    {
        int i = getIndexOfFieldNavigationPathsByGuidIgnoreCase(key);
        if (i >= 0) 
            return getFieldNavigationPathsAt(i);
        return null;
    }

    /*
     * Returns the index of the first element whose guid equals the given key ignoring case, or -1.
     */
    public int getIndexOfFieldNavigationPathsByGuidIgnoreCase(String key)
    {
        Enumeration elements = getFieldNavigationPaths_List();
        int i = -1;
        FieldNavigationPaths_Element FieldNavigationPaths;
        while (elements.hasMoreElements())
        {
            i++;
            FieldNavigationPaths = (FieldNavigationPaths_Element) elements.nextElement();
            if (FieldNavigationPaths.getGuid().equalsIgnoreCase(key))
                return i;
        }
        return -1;
    }

    /*
     * Removes the first element whose guid equals the given key ignoring case.
     */
    public void removeFieldNavigationPathsByGuidIgnoreCase(String key)
    {
        int i = getIndexOfFieldNavigationPathsByGuidIgnoreCase(key);
        if (i >= 0)
            removeFieldNavigationPathsAt(i);
    }


    /** The "VTParms" element. */
    private VTParms_Element m_VTParms; // VTParms
    public void setVTParms(VTParms_Element VTParms)
    {
        m_VTParms = VTParms; 
    }

    public VTParms_Element getVTParms()
    {
        return m_VTParms; 
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public VTParms_Element addVTParms()
    {
        if (getVTParms() == null)
            setVTParms(new VTParms_Element());
        return m_VTParms; 
    }

    public void setVTParmsAutoSkip(boolean AutoSkip)
    {
    	
        addVTParms().setAutoSkip(AutoSkip);
    }

    /**
     * Even reading VTParms values creates VTParms, so reading one can add a VTParms child to the
     * next serialization.
     */
    public boolean getVTParmsAutoSkip()
    {
    	
        return addVTParms().getAutoSkip();
    }

    public void setVTParmsInputFieldNavigation(int InputFieldNavigation)
    {
    	
        addVTParms().setInputFieldNavigation(InputFieldNavigation);
    }

    public int getVTParmsInputFieldNavigation()
    {
    	
        return addVTParms().getInputFieldNavigation();
    }

    public void setVTParmsInputFieldNavigationKey(java.lang.String InputFieldNavigationKey)
    {
    	
        addVTParms().setInputFieldNavigationKey(InputFieldNavigationKey);
    }

    public java.lang.String getVTParmsInputFieldNavigationKey()
    {
    	
        return addVTParms().getInputFieldNavigationKey();
    }

    public void setVTParmsSetCursorPosition(boolean SetCursorPosition)
    {
    	
        addVTParms().setSetCursorPosition(SetCursorPosition);
    }

    public boolean getVTParmsSetCursorPosition()
    {
    	
        return addVTParms().getSetCursorPosition();
    }

    public void setVTParmsCursorNavigation(int CursorNavigation)
    {
    	
        addVTParms().setCursorNavigation(CursorNavigation);
    }

    public int getVTParmsCursorNavigation()
    {
    	
        return addVTParms().getCursorNavigation();
    }

    public void setVTParmsCursorNavigationKey(java.lang.String CursorNavigationKey)
    {
    	
        addVTParms().setCursorNavigationKey(CursorNavigationKey);
    }

    public java.lang.String getVTParmsCursorNavigationKey()
    {
    	
        return addVTParms().getCursorNavigationKey();
    }

    public void setVTParmsArrowsOnProtected(boolean ArrowsOnProtected)
    {
    	
        addVTParms().setArrowsOnProtected(ArrowsOnProtected);
    }

    public boolean getVTParmsArrowsOnProtected()
    {
    	
        return addVTParms().getArrowsOnProtected();
    }

    public void setVTParmsArrowsInsideUnprotected(boolean ArrowsInsideUnprotected)
    {
    	
        addVTParms().setArrowsInsideUnprotected(ArrowsInsideUnprotected);
    }

    public boolean getVTParmsArrowsInsideUnprotected()
    {
    	
        return addVTParms().getArrowsInsideUnprotected();
    }

    public void setVTParmsAllScreenArrowNavigation(boolean AllScreenArrowNavigation)
    {
    	
        addVTParms().setAllScreenArrowNavigation(AllScreenArrowNavigation);
    }

    public boolean getVTParmsAllScreenArrowNavigation()
    {
    	
        return addVTParms().getAllScreenArrowNavigation();
    }

    public void setVTParmsDynamicInputCheck(boolean DynamicInputCheck)
    {
    	
        addVTParms().setDynamicInputCheck(DynamicInputCheck);
    }

    public boolean getVTParmsDynamicInputCheck()
    {
    	
        return addVTParms().getDynamicInputCheck();
    }

    public void setVTParmsDoNotSendFields(boolean DoNotSendFields)
    {
    	
        addVTParms().setDoNotSendFields(DoNotSendFields);
    }

    public boolean getVTParmsDoNotSendFields()
    {
    	
        return addVTParms().getDoNotSendFields();
    }

    /** Accessors for the VTParms "FirstField" element.
      */
    public void setVTParmsFirstField(FirstField_Element FirstField)
    {
        addVTParms().setFirstField(FirstField); 
    }

    /**
     * Null-safe read that creates neither VTParms nor FirstField.
     */
    public FirstField_Element getVTParmsFirstField()
    {
    	VTParms_Element VTParms = getVTParms();
    	return VTParms != null ? VTParms.getFirstField() : null;
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public FirstField_Element addVTParmsFirstField()
    {
        return addVTParms().addFirstField(); 
    }

    public void setVTParmsFirstFieldId(int Id)
    {
    	
        addVTParmsFirstFieldCore().setId(Id);
    }

    /**
     * Creates VTParms, FirstField and its Core as needed.
     */
    public int getVTParmsFirstFieldId()
    {
    	
        return addVTParmsFirstFieldCore().getId();
    }

    public void setVTParmsFirstFieldName(java.lang.String Name)
    {
    	
        addVTParmsFirstFieldCore().setName(Name);
    }

    public java.lang.String getVTParmsFirstFieldName()
    {
    	
        return addVTParmsFirstFieldCore().getName();
    }

    public void setVTParmsFirstFieldType(int Type)
    {
    	
        addVTParmsFirstFieldCore().setType(Type);
    }

    public int getVTParmsFirstFieldType()
    {
    	
        return addVTParmsFirstFieldCore().getType();
    }

    public void setVTParmsFirstFieldParentIndex(int ParentIndex)
    {
    	
        addVTParmsFirstFieldCore().setParentIndex(ParentIndex);
    }

    public int getVTParmsFirstFieldParentIndex()
    {
    	
        return addVTParmsFirstFieldCore().getParentIndex();
    }

    public void setVTParmsFirstFieldGuid(java.lang.String Guid)
    {
    	
        addVTParmsFirstFieldCore().setGuid(Guid);
    }

    public java.lang.String getVTParmsFirstFieldGuid()
    {
    	
        return addVTParmsFirstFieldCore().getGuid();
    }

    public void setVTParmsFirstFieldParentGuid(java.lang.String ParentGuid)
    {
    	
        addVTParmsFirstFieldCore().setParentGuid(ParentGuid);
    }

    public java.lang.String getVTParmsFirstFieldParentGuid()
    {
    	
        return addVTParmsFirstFieldCore().getParentGuid();
    }

    public void setVTParmsFirstFieldVisibility(int Visibility)
    {
    	
        addVTParmsFirstFieldCore().setVisibility(Visibility);
    }

    public int getVTParmsFirstFieldVisibility()
    {
    	
        return addVTParmsFirstFieldCore().getVisibility();
    }

    public void setVTParmsFirstFieldCore(Core_Element Core)
    {
        addVTParmsFirstField().setCore(Core); 
    }

    public Core_Element getVTParmsFirstFieldCore()
    {
    	FirstField_Element FirstField = getVTParmsFirstField();
    	return FirstField != null ? FirstField.getCore() : null;
    }

    public Core_Element addVTParmsFirstFieldCore()
    {
        return addVTParmsFirstField().addCore(); 
    }

    /** Accessors for the VTParms "LastField" element.
      */
    public void setVTParmsLastField(LastField_Element LastField)
    {
        addVTParms().setLastField(LastField); 
    }

    public LastField_Element getVTParmsLastField()
    {
    	VTParms_Element VTParms = getVTParms();
    	return VTParms != null ? VTParms.getLastField() : null;
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public LastField_Element addVTParmsLastField()
    {
        return addVTParms().addLastField(); 
    }

    public void setVTParmsLastFieldId(int Id)
    {
    	
        addVTParmsLastFieldCore().setId(Id);
    }

    public int getVTParmsLastFieldId()
    {
    	
        return addVTParmsLastFieldCore().getId();
    }

    public void setVTParmsLastFieldName(java.lang.String Name)
    {
    	
        addVTParmsLastFieldCore().setName(Name);
    }

    public java.lang.String getVTParmsLastFieldName()
    {
    	
        return addVTParmsLastFieldCore().getName();
    }

    public void setVTParmsLastFieldType(int Type)
    {
    	
        addVTParmsLastFieldCore().setType(Type);
    }

    public int getVTParmsLastFieldType()
    {
    	
        return addVTParmsLastFieldCore().getType();
    }

    public void setVTParmsLastFieldParentIndex(int ParentIndex)
    {
    	
        addVTParmsLastFieldCore().setParentIndex(ParentIndex);
    }

    public int getVTParmsLastFieldParentIndex()
    {
    	
        return addVTParmsLastFieldCore().getParentIndex();
    }

    public void setVTParmsLastFieldGuid(java.lang.String Guid)
    {
    	
        addVTParmsLastFieldCore().setGuid(Guid);
    }

    public java.lang.String getVTParmsLastFieldGuid()
    {
    	
        return addVTParmsLastFieldCore().getGuid();
    }

    public void setVTParmsLastFieldParentGuid(java.lang.String ParentGuid)
    {
    	
        addVTParmsLastFieldCore().setParentGuid(ParentGuid);
    }

    public java.lang.String getVTParmsLastFieldParentGuid()
    {
    	
        return addVTParmsLastFieldCore().getParentGuid();
    }

    public void setVTParmsLastFieldVisibility(int Visibility)
    {
    	
        addVTParmsLastFieldCore().setVisibility(Visibility);
    }

    public int getVTParmsLastFieldVisibility()
    {
    	
        return addVTParmsLastFieldCore().getVisibility();
    }

    public void setVTParmsLastFieldCore(Core_Element Core)
    {
        addVTParmsLastField().setCore(Core); 
    }

    public Core_Element getVTParmsLastFieldCore()
    {
    	LastField_Element LastField = getVTParmsLastField();
    	return LastField != null ? LastField.getCore() : null;
    }

    public Core_Element addVTParmsLastFieldCore()
    {
        return addVTParmsLastField().addCore(); 
    }

    /** The "ScreenImage" element. */
    private ScreenImage_Element m_ScreenImage; // ScreenImage
    public void setScreenImage(ScreenImage_Element ScreenImage)
    {
        m_ScreenImage = ScreenImage; 
    }

    public ScreenImage_Element getScreenImage()
    {
        return m_ScreenImage; 
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public ScreenImage_Element addScreenImage()
    {
        if (getScreenImage() == null)
            setScreenImage(new ScreenImage_Element());
        return m_ScreenImage; 
    }

    public void setScreenImageScreenID(java.lang.String ScreenID)
    {
    	
        addScreenImage().setScreenID(ScreenID);
    }

    public java.lang.String getScreenImageScreenID()
    {
    	
        // Reading creates a ScreenImage, which also flips the element from absent to present.
        return addScreenImage().getScreenID();
    }

    public void setScreenImageCursorRow(int CursorRow)
    {
    	
        addScreenImage().setCursorRow(CursorRow);
    }

    public int getScreenImageCursorRow()
    {
    	
        return addScreenImage().getCursorRow();
    }

    public void setScreenImageCursorColumn(int CursorColumn)
    {
    	
        addScreenImage().setCursorColumn(CursorColumn);
    }

    public int getScreenImageCursorColumn()
    {
    	
        return addScreenImage().getCursorColumn();
    }

    public void setScreenImageSizeWidth(int Width)
    {
    	
        // Width and height go through addScreenImageSize, so they create ScreenImage and Size.
        addScreenImageSize().setWidth(Width);
    }

    public int getScreenImageSizeWidth()
    {
    	
        return addScreenImageSize().getWidth();
    }

    public void setScreenImageSizeHeight(int Height)
    {
    	
        addScreenImageSize().setHeight(Height);
    }

    public int getScreenImageSizeHeight()
    {
    	
        return addScreenImageSize().getHeight();
    }

    /** Accessors for the ScreenImage "Size" element.
      */
    public void setScreenImageSize(Size_Element Size)
    {
        addScreenImage().setSize(Size); 
    }

    public Size_Element getScreenImageSize()
    {
    	ScreenImage_Element ScreenImage = getScreenImage();
    	return ScreenImage != null ? ScreenImage.getSize() : null;
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public Size_Element addScreenImageSize()
    {
        return addScreenImage().addSize(); 
    }

    /** Accessors for the ScreenImage "HostScreenBuffers" element.
      */
    public void setScreenImageHostScreenBuffers(HostScreenBuffers_Element HostScreenBuffers)
    {
        addScreenImage().setHostScreenBuffers(HostScreenBuffers); 
    }

    public HostScreenBuffers_Element getScreenImageHostScreenBuffers()
    {
    	ScreenImage_Element ScreenImage = getScreenImage();
    	return ScreenImage != null ? ScreenImage.getHostScreenBuffers() : null;
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public HostScreenBuffers_Element addScreenImageHostScreenBuffers()
    {
        return addScreenImage().addHostScreenBuffers(); 
    }

    /** Accessors for the HostScreenBuffers "ScreenData" element.
      */
    public void setScreenImageHostScreenBuffersScreenData(ScreenData_Element ScreenData)
    {
        addScreenImageHostScreenBuffers().setScreenData(ScreenData); 
    }

    public ScreenData_Element getScreenImageHostScreenBuffersScreenData()
    {
    	HostScreenBuffers_Element HostScreenBuffers = getScreenImageHostScreenBuffers();
    	return HostScreenBuffers != null ? HostScreenBuffers.getScreenData() : null;
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public ScreenData_Element addScreenImageHostScreenBuffersScreenData()
    {
        return addScreenImageHostScreenBuffers().addScreenData(); 
    }

    /**
     * Creates every level down to ScreenData before reading the text.
     */
    public java.lang.String getScreenImageHostScreenBuffersScreenDataTextData()
    {
    	
        return addScreenImageHostScreenBuffersScreenData().getTextData();
    }

    public void setScreenImageHostScreenBuffersScreenDataTextData(String data)
    {
    	
        addScreenImageHostScreenBuffersScreenData().setTextData(data);
    }

    /** Accessors for the HostScreenBuffers "Eab" element.
      */
    public void setScreenImageHostScreenBuffersEab(Eab_Element Eab)
    {
        addScreenImageHostScreenBuffers().setEab(Eab); 
    }

    public Eab_Element getScreenImageHostScreenBuffersEab()
    {
    	HostScreenBuffers_Element HostScreenBuffers = getScreenImageHostScreenBuffers();
    	return HostScreenBuffers != null ? HostScreenBuffers.getEab() : null;
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public Eab_Element addScreenImageHostScreenBuffersEab()
    {
        return addScreenImageHostScreenBuffers().addEab(); 
    }

    /**
     * The array is returned as Eab_Element gives it; whether it is a copy depends on that class.
     */
    public byte [ ] getScreenImageHostScreenBuffersEabBinaryData()
    {
    	
        return addScreenImageHostScreenBuffersEab().getBinaryData();
    }

    public void setScreenImageHostScreenBuffersEabBinaryData(byte [ ] data)
    {
    	
        addScreenImageHostScreenBuffersEab().setBinaryData(data);
    }

    /** Accessors for the HostScreenBuffers "EabColor" element.
      */
    public void setScreenImageHostScreenBuffersEabColor(EabColor_Element EabColor)
    {
        addScreenImageHostScreenBuffers().setEabColor(EabColor); 
    }

    public EabColor_Element getScreenImageHostScreenBuffersEabColor()
    {
    	HostScreenBuffers_Element HostScreenBuffers = getScreenImageHostScreenBuffers();
    	return HostScreenBuffers != null ? HostScreenBuffers.getEabColor() : null;
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public EabColor_Element addScreenImageHostScreenBuffersEabColor()
    {
        return addScreenImageHostScreenBuffers().addEabColor(); 
    }

    public byte [ ] getScreenImageHostScreenBuffersEabColorBinaryData()
    {
    	
        return addScreenImageHostScreenBuffersEabColor().getBinaryData();
    }

    public void setScreenImageHostScreenBuffersEabColorBinaryData(byte [ ] data)
    {
    	
        addScreenImageHostScreenBuffersEabColor().setBinaryData(data);
    }

    /** Accessors for the HostScreenBuffers "ScreenAttr" element.
      */
    public void setScreenImageHostScreenBuffersScreenAttr(ScreenAttr_Element ScreenAttr)
    {
        addScreenImageHostScreenBuffers().setScreenAttr(ScreenAttr); 
    }

    public ScreenAttr_Element getScreenImageHostScreenBuffersScreenAttr()
    {
    	HostScreenBuffers_Element HostScreenBuffers = getScreenImageHostScreenBuffers();
    	return HostScreenBuffers != null ? HostScreenBuffers.getScreenAttr() : null;
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public ScreenAttr_Element addScreenImageHostScreenBuffersScreenAttr()
    {
        return addScreenImageHostScreenBuffers().addScreenAttr(); 
    }

    public byte [ ] getScreenImageHostScreenBuffersScreenAttrBinaryData()
    {
    	
        return addScreenImageHostScreenBuffersScreenAttr().getBinaryData();
    }

    public void setScreenImageHostScreenBuffersScreenAttrBinaryData(byte [ ] data)
    {
    	
        addScreenImageHostScreenBuffersScreenAttr().setBinaryData(data);
    }

    /** Accessors for the ScreenImage "OutboundScreen" element.
      */
    public void setScreenImageOutboundScreen(OutboundScreen_Element OutboundScreen)
    {
        addScreenImage().setOutboundScreen(OutboundScreen); 
    }

    public OutboundScreen_Element getScreenImageOutboundScreen()
    {
    	ScreenImage_Element ScreenImage = getScreenImage();
    	return ScreenImage != null ? ScreenImage.getOutboundScreen() : null;
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public OutboundScreen_Element addScreenImageOutboundScreen()
    {
        return addScreenImage().addOutboundScreen(); 
    }

    public java.lang.String getScreenImageOutboundScreenOutboundWindowTitle()
    {
    	
        // Creates ScreenImage, OutboundScreen and OutboundWindow as needed before reading the
        // title.
        return addScreenImageOutboundScreenOutboundWindow().getTitle();
    }

    public void setScreenImageOutboundScreenOutboundWindowTitle(String Title)
    {
    	
        addScreenImageOutboundScreenOutboundWindow().setTitle(Title);
    }

    public int getScreenImageOutboundScreenOutboundWindowColor()
    {
    	
        return addScreenImageOutboundScreenOutboundWindow().getColor();
    }

    public void setScreenImageOutboundScreenOutboundWindowColor(int Color)
    {
    	
        addScreenImageOutboundScreenOutboundWindow().setColor(Color);
    }

    /** Accessors for the OutboundScreen "OutboundWindow" element.
      */
    public void setScreenImageOutboundScreenOutboundWindow(OutboundWindow_Element OutboundWindow)
    {
        addScreenImageOutboundScreen().setOutboundWindow(OutboundWindow); 
    }

    public OutboundWindow_Element getScreenImageOutboundScreenOutboundWindow()
    {
    	OutboundScreen_Element OutboundScreen = getScreenImageOutboundScreen();
    	return OutboundScreen != null ? OutboundScreen.getOutboundWindow() : null;
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public OutboundWindow_Element addScreenImageOutboundScreenOutboundWindow()
    {
        return addScreenImageOutboundScreen().addOutboundWindow(); 
    }

    public int getScreenImageOutboundScreenOutboundWindowBoundsStartColumn()
    {
    	
        // Creates the whole chain down to Bounds on read.
        return addScreenImageOutboundScreenOutboundWindowBounds().getStartColumn();
    }

    public void setScreenImageOutboundScreenOutboundWindowBoundsStartColumn(int StartColumn)
    {
    	
        addScreenImageOutboundScreenOutboundWindowBounds().setStartColumn(StartColumn);
    }

    public int getScreenImageOutboundScreenOutboundWindowBoundsEndColumn()
    {
    	
        return addScreenImageOutboundScreenOutboundWindowBounds().getEndColumn();
    }

    public void setScreenImageOutboundScreenOutboundWindowBoundsEndColumn(int EndColumn)
    {
    	
        addScreenImageOutboundScreenOutboundWindowBounds().setEndColumn(EndColumn);
    }

    public int getScreenImageOutboundScreenOutboundWindowBoundsStartRow()
    {
    	
        return addScreenImageOutboundScreenOutboundWindowBounds().getStartRow();
    }

    public void setScreenImageOutboundScreenOutboundWindowBoundsStartRow(int StartRow)
    {
    	
        addScreenImageOutboundScreenOutboundWindowBounds().setStartRow(StartRow);
    }

    public int getScreenImageOutboundScreenOutboundWindowBoundsEndRow()
    {
    	
        return addScreenImageOutboundScreenOutboundWindowBounds().getEndRow();
    }

    public void setScreenImageOutboundScreenOutboundWindowBoundsEndRow(int EndRow)
    {
    	
        addScreenImageOutboundScreenOutboundWindowBounds().setEndRow(EndRow);
    }

    /** Accessors for the OutboundWindow "Bounds" element.
      */
    public void setScreenImageOutboundScreenOutboundWindowBounds(Bounds_Element Bounds)
    {
        addScreenImageOutboundScreenOutboundWindow().setBounds(Bounds); 
    }

    public Bounds_Element getScreenImageOutboundScreenOutboundWindowBounds()
    {
    	OutboundWindow_Element OutboundWindow = getScreenImageOutboundScreenOutboundWindow();
    	return OutboundWindow != null ? OutboundWindow.getBounds() : null;
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public Bounds_Element addScreenImageOutboundScreenOutboundWindowBounds()
    {
        return addScreenImageOutboundScreenOutboundWindow().addBounds(); 
    }

    /** Accessors for the OutboundScreen "OutboundCursor" element.
      */
    public void setScreenImageOutboundScreenOutboundCursor(OutboundCursor_Element OutboundCursor)
    {
        addScreenImageOutboundScreen().setOutboundCursor(OutboundCursor); 
    }

    public OutboundCursor_Element getScreenImageOutboundScreenOutboundCursor()
    {
    	OutboundScreen_Element OutboundScreen = getScreenImageOutboundScreen();
    	return OutboundScreen != null ? OutboundScreen.getOutboundCursor() : null;
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public OutboundCursor_Element addScreenImageOutboundScreenOutboundCursor()
    {
        return addScreenImageOutboundScreen().addOutboundCursor(); 
    }

    public int getScreenImageOutboundScreenOutboundCursorPositionRow()
    {
    	
        // Creates the whole chain down to Position on read.
        return addScreenImageOutboundScreenOutboundCursorPosition().getRow();
    }

    public void setScreenImageOutboundScreenOutboundCursorPositionRow(int Row)
    {
    	
        addScreenImageOutboundScreenOutboundCursorPosition().setRow(Row);
    }

    public int getScreenImageOutboundScreenOutboundCursorPositionColumn()
    {
    	
        return addScreenImageOutboundScreenOutboundCursorPosition().getColumn();
    }

    public void setScreenImageOutboundScreenOutboundCursorPositionColumn(int Column)
    {
    	
        addScreenImageOutboundScreenOutboundCursorPosition().setColumn(Column);
    }

    /** Accessors for the OutboundCursor "Position" element.
      */
    public void setScreenImageOutboundScreenOutboundCursorPosition(Position_Element Position)
    {
        addScreenImageOutboundScreenOutboundCursor().setPosition(Position); 
    }

    public Position_Element getScreenImageOutboundScreenOutboundCursorPosition()
    {
    	OutboundCursor_Element OutboundCursor = getScreenImageOutboundScreenOutboundCursor();
    	return OutboundCursor != null ? OutboundCursor.getPosition() : null;
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public Position_Element addScreenImageOutboundScreenOutboundCursorPosition()
    {
        return addScreenImageOutboundScreenOutboundCursor().addPosition(); 
    }

    /** Accessors for the OutboundScreen "OutboundFields" element.
      */
    public void setScreenImageOutboundScreenOutboundFields(OutboundFields_Element OutboundFields)
    {
        addScreenImageOutboundScreen().setOutboundFields(OutboundFields); 
    }

    public OutboundFields_Element getScreenImageOutboundScreenOutboundFields()
    {
    	OutboundScreen_Element OutboundScreen = getScreenImageOutboundScreen();
    	return OutboundScreen != null ? OutboundScreen.getOutboundFields() : null;
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public OutboundFields_Element addScreenImageOutboundScreenOutboundFields()
    {
        return addScreenImageOutboundScreen().addOutboundFields(); 
    }

    /**
     * Null-tolerant read. It returns an empty enumeration instead of creating OutboundFields.
     */
    public java.util.Enumeration getScreenImageOutboundScreenOutboundField_List()
    {
    	OutboundFields_Element OutboundFields = getScreenImageOutboundScreenOutboundFields();

    	return OutboundFields != null ? OutboundFields.getOutboundField_List() : new Vector().elements();
    }

    public OutboundField_Element getScreenImageOutboundScreenOutboundFieldAt(int index)
    {
    	OutboundFields_Element OutboundFields = getScreenImageOutboundScreenOutboundFields();
    	return OutboundFields != null ? OutboundFields.getOutboundFieldAt(index) : null;
    }

    public void removeScreenImageOutboundScreenOutboundFieldAt(int index)
    {
    	OutboundFields_Element OutboundFields = getScreenImageOutboundScreenOutboundFields();
    	if (OutboundFields != null) OutboundFields.removeOutboundFieldAt(index);
    }

    public void removeAllScreenImageOutboundScreenOutboundField()
    {
    	OutboundFields_Element OutboundFields = getScreenImageOutboundScreenOutboundFields();
    	if (OutboundFields != null) OutboundFields.removeAllOutboundField();
    }

    /**
     * Creates the OutboundScreen chain down to OutboundFields before the indexed write.
     */
    public void setScreenImageOutboundScreenOutboundFieldAt(int index, OutboundField_Element OutboundField)
    {
        addScreenImageOutboundScreenOutboundFields().setOutboundFieldAt(index, OutboundField); 
    }

    public void insertScreenImageOutboundScreenOutboundFieldAt(int index, OutboundField_Element OutboundField)
    {
        addScreenImageOutboundScreenOutboundFields().insertOutboundFieldAt(index, OutboundField); 
    }

    public int addScreenImageOutboundScreenOutboundField(OutboundField_Element OutboundField)
    {
        return addScreenImageOutboundScreenOutboundFields().addOutboundField(OutboundField);
    }

    public int getScreenImageOutboundScreenOutboundFieldCount()
    {
    	OutboundFields_Element OutboundFields = getScreenImageOutboundScreenOutboundFields();
    	return OutboundFields != null ? OutboundFields.getOutboundFieldCount() : 0;
    }

    /** Accessors for the OutboundScreen "OutboundHostKeys" element.
      */
    public void setScreenImageOutboundScreenOutboundHostKeys(OutboundHostKeys_Element OutboundHostKeys)
    {
        addScreenImageOutboundScreen().setOutboundHostKeys(OutboundHostKeys); 
    }

    public OutboundHostKeys_Element getScreenImageOutboundScreenOutboundHostKeys()
    {
    	OutboundScreen_Element OutboundScreen = getScreenImageOutboundScreen();
    	return OutboundScreen != null ? OutboundScreen.getOutboundHostKeys() : null;
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public OutboundHostKeys_Element addScreenImageOutboundScreenOutboundHostKeys()
    {
        return addScreenImageOutboundScreen().addOutboundHostKeys(); 
    }

    /**
     * Null-tolerant read. It returns an empty enumeration instead of creating OutboundHostKeys.
     */
    public java.util.Enumeration getScreenImageOutboundScreenOutboundHostKey_List()
    {
    	OutboundHostKeys_Element OutboundHostKeys = getScreenImageOutboundScreenOutboundHostKeys();

    	return OutboundHostKeys != null ? OutboundHostKeys.getOutboundHostKey_List() : new Vector().elements();
    }

    public OutboundHostKey_Element getScreenImageOutboundScreenOutboundHostKeyAt(int index)
    {
    	OutboundHostKeys_Element OutboundHostKeys = getScreenImageOutboundScreenOutboundHostKeys();
    	return OutboundHostKeys != null ? OutboundHostKeys.getOutboundHostKeyAt(index) : null;
    }

    public void removeScreenImageOutboundScreenOutboundHostKeyAt(int index)
    {
    	OutboundHostKeys_Element OutboundHostKeys = getScreenImageOutboundScreenOutboundHostKeys();
    	if (OutboundHostKeys != null) OutboundHostKeys.removeOutboundHostKeyAt(index);
    }

    public void removeAllScreenImageOutboundScreenOutboundHostKey()
    {
    	OutboundHostKeys_Element OutboundHostKeys = getScreenImageOutboundScreenOutboundHostKeys();
    	if (OutboundHostKeys != null) OutboundHostKeys.removeAllOutboundHostKey();
    }

    public void setScreenImageOutboundScreenOutboundHostKeyAt(int index, OutboundHostKey_Element OutboundHostKey)
    {
        addScreenImageOutboundScreenOutboundHostKeys().setOutboundHostKeyAt(index, OutboundHostKey); 
    }

    public void insertScreenImageOutboundScreenOutboundHostKeyAt(int index, OutboundHostKey_Element OutboundHostKey)
    {
        addScreenImageOutboundScreenOutboundHostKeys().insertOutboundHostKeyAt(index, OutboundHostKey); 
    }

    public int addScreenImageOutboundScreenOutboundHostKey(OutboundHostKey_Element OutboundHostKey)
    {
        return addScreenImageOutboundScreenOutboundHostKeys().addOutboundHostKey(OutboundHostKey);
    }

    public int getScreenImageOutboundScreenOutboundHostKeyCount()
    {
    	OutboundHostKeys_Element OutboundHostKeys = getScreenImageOutboundScreenOutboundHostKeys();
    	return OutboundHostKeys != null ? OutboundHostKeys.getOutboundHostKeyCount() : 0;
    }

    /** The "Buffers" element. */
    private Buffers_Element m_Buffers; // Buffers
    public void setBuffers(Buffers_Element Buffers)
    {
        m_Buffers = Buffers; 
    }

    public Buffers_Element getBuffers()
    {
        return m_Buffers; 
    }

    /**
    	Always returns an object that can be read or written to set the value
    	if the object is currently not present it will be created automatically
    */
    public Buffers_Element addBuffers()
    {
        if (getBuffers() == null)
            setBuffers(new Buffers_Element());
        return m_Buffers; 
    }

    public void setBuffersScreenData(ScreenData_Element ScreenData)
    {
        addBuffers().setScreenData(ScreenData); 
    }

    public ScreenData_Element getBuffersScreenData()
    {
        Buffers_Element Buffers = getBuffers();
        return Buffers != null ? Buffers.getScreenData() : null;
    }

    /**
     * Create-on-demand accessor chain under Buffers, separate from the one under ScreenImage.
     */
    public ScreenData_Element addBuffersScreenData()
    {
        return addBuffers().addScreenData(); 
    }

    public java.lang.String getBuffersScreenDataTextData()
    {
    	
        // Reading creates Buffers and ScreenData.
        return addBuffersScreenData().getTextData();
    }

    public void setBuffersScreenDataTextData(String data)
    {
    	
        addBuffersScreenData().setTextData(data);
    }

    public void setBuffersEab(Eab_Element Eab)
    {
        addBuffers().setEab(Eab); 
    }

    public Eab_Element getBuffersEab()
    {
        Buffers_Element Buffers = getBuffers();
        return Buffers != null ? Buffers.getEab() : null;
    }

    public Eab_Element addBuffersEab()
    {
        return addBuffers().addEab(); 
    }

    public byte [ ] getBuffersEabBinaryData()
    {
    	
        return addBuffersEab().getBinaryData();
    }

    public void setBuffersEabBinaryData(byte [ ] data)
    {
    	
        addBuffersEab().setBinaryData(data);
    }

    public void setBuffersEabColor(EabColor_Element EabColor)
    {
        addBuffers().setEabColor(EabColor); 
    }

    public EabColor_Element getBuffersEabColor()
    {
        Buffers_Element Buffers = getBuffers();
        return Buffers != null ? Buffers.getEabColor() : null;
    }

    public EabColor_Element addBuffersEabColor()
    {
        return addBuffers().addEabColor(); 
    }

    public byte [ ] getBuffersEabColorBinaryData()
    {
    	
        return addBuffersEabColor().getBinaryData();
    }

    public void setBuffersEabColorBinaryData(byte [ ] data)
    {
    	
        addBuffersEabColor().setBinaryData(data);
    }

    public void setBuffersScreenAttr(ScreenAttr_Element ScreenAttr)
    {
        addBuffers().setScreenAttr(ScreenAttr); 
    }

    public ScreenAttr_Element getBuffersScreenAttr()
    {
        Buffers_Element Buffers = getBuffers();
        return Buffers != null ? Buffers.getScreenAttr() : null;
    }

    public ScreenAttr_Element addBuffersScreenAttr()
    {
        return addBuffers().addScreenAttr(); 
    }

    public byte [ ] getBuffersScreenAttrBinaryData()
    {
    	
        return addBuffersScreenAttr().getBinaryData();
    }

    public void setBuffersScreenAttrBinaryData(byte [ ] data)
    {
    	
        addBuffersScreenAttr().setBinaryData(data);
    }


    /*
    * Vector member
    */
    private java.util.Vector m_ExplicitGroup_List = new Vector();


    public java.util.Enumeration getExplicitGroup_List()
    {
        // A live enumeration; the list must not change while it is being walked.
        return m_ExplicitGroup_List.elements();
    }


    public ExplicitGroup_Element getExplicitGroupAt(int index)
    {
        return (ExplicitGroup_Element) m_ExplicitGroup_List.elementAt(index);
    }

    public void removeExplicitGroupAt(int index)
    {
        m_ExplicitGroup_List.removeElementAt(index);
    }

    /*
     * Removes all elements from this vector.
    */
    public void removeAllExplicitGroup()
    {
        m_ExplicitGroup_List.removeAllElements();
    }

    public void setExplicitGroupAt(int index, ExplicitGroup_Element ExplicitGroup)
    {
        m_ExplicitGroup_List.setElementAt(ExplicitGroup, index);
    }

    public void insertExplicitGroupAt(int index, ExplicitGroup_Element ExplicitGroup)
    {
        m_ExplicitGroup_List.insertElementAt(ExplicitGroup, index); 
    }

    /*
     * This method adds a given object to the vector and returns the new element count.
     */
    public int addExplicitGroup(ExplicitGroup_Element ExplicitGroup)
    {
        m_ExplicitGroup_List.addElement(ExplicitGroup);
        // Returns the new count, not the index of the added element.
        return getExplicitGroupCount();
    }

    /*
     * Returns the number of components in this vector.
     */
    public int getExplicitGroupCount()
    {
        return m_ExplicitGroup_List.size();
    }

    /*
     * Returns the first element whose id equals the given key, or null if there is none.
     */
    public ExplicitGroup_Element getExplicitGroupById(int key)
    {
        int i = getIndexOfExplicitGroupById(key);
        if (i >= 0) 
            return getExplicitGroupAt(i);
        return null;
    }

    /*
     * Returns the index of the first element whose id equals the given key, or -1.
     */
    public int getIndexOfExplicitGroupById(int key)
    {
        Enumeration elements = getExplicitGroup_List();
        int i = -1;
        ExplicitGroup_Element ExplicitGroup;
        while (elements.hasMoreElements())
        {
            i++;
            ExplicitGroup = (ExplicitGroup_Element) elements.nextElement();
            // Only the first matching id is returned. A null entry throws NullPointerException.
            if (ExplicitGroup.getId()==key)
                return i;
        }
        return -1;
    }

    /*
     * Removes the first element whose id equals the given key.
     */
    public void removeExplicitGroupById(int key)
    {
        int i = getIndexOfExplicitGroupById(key);
        if (i >= 0)
            removeExplicitGroupAt(i);
    }

    /*
     * Returns the first element whose name equals the given key, or null if there is none.
     */
    public ExplicitGroup_Element getExplicitGroupByName(String key)
    {
        int i = getIndexOfExplicitGroupByName(key);
        if (i >= 0) 
            return getExplicitGroupAt(i);
        return null;
    }

    /*
     * Returns the index of the first element whose name equals the given key, or -1.
     */
    public int getIndexOfExplicitGroupByName(String key)
    {
        Enumeration elements = getExplicitGroup_List();
        int i = -1;
        ExplicitGroup_Element ExplicitGroup;
        while (elements.hasMoreElements())
        {
            i++;
            ExplicitGroup = (ExplicitGroup_Element) elements.nextElement();
            // An element with a null name throws here.
            if (ExplicitGroup.getName().equals(key))
                return i;
        }
        return -1;
    }

    /*
     * Removes the first element whose name equals the given key.
     */
    public void removeExplicitGroupByName(String key)
    {
        int i = getIndexOfExplicitGroupByName(key);
        if (i >= 0)
            removeExplicitGroupAt(i);
    }

    /*
     * Returns the first element whose name equals the given key ignoring case, or null if there is none.
     */
    public ExplicitGroup_Element getExplicitGroupByNameIgnoreCase(String key)
    {
        int i = getIndexOfExplicitGroupByNameIgnoreCase(key);
        if (i >= 0) 
            return getExplicitGroupAt(i);
        return null;
    }

    /*
     * Returns the index of the first element whose name equals the given key ignoring case, or -1.
     */
    public int getIndexOfExplicitGroupByNameIgnoreCase(String key)
    {
        Enumeration elements = getExplicitGroup_List();
        int i = -1;
        ExplicitGroup_Element ExplicitGroup;
        while (elements.hasMoreElements())
        {
            i++;
            ExplicitGroup = (ExplicitGroup_Element) elements.nextElement();
            if (ExplicitGroup.getName().equalsIgnoreCase(key))
                return i;
        }
        return -1;
    }

    /*
     * Removes the first element whose name equals the given key ignoring case.
     */
    public void removeExplicitGroupByNameIgnoreCase(String key)
    {
        int i = getIndexOfExplicitGroupByNameIgnoreCase(key);
        if (i >= 0)
            removeExplicitGroupAt(i);
    }

    /*
     * Returns the first element whose guid equals the given key, or null if there is none.
     */
    public ExplicitGroup_Element getExplicitGroupByGuid(String key)
    {
        int i = getIndexOfExplicitGroupByGuid(key);
        if (i >= 0) 
            return getExplicitGroupAt(i);
        return null;
    }

    /*
     * Returns the index of the first element whose guid equals the given key, or -1.
     */
    public int getIndexOfExplicitGroupByGuid(String key)
    {
        Enumeration elements = getExplicitGroup_List();
        int i = -1;
        ExplicitGroup_Element ExplicitGroup;
        while (elements.hasMoreElements())
        {
            i++;
            ExplicitGroup = (ExplicitGroup_Element) elements.nextElement();
            // An element with a null GUID throws here.
            if (ExplicitGroup.getGuid().equals(key))
                return i;
        }
        return -1;
    }

    /*
     * Removes the first element whose guid equals the given key.
     */
    public void removeExplicitGroupByGuid(String key)
    {
        int i = getIndexOfExplicitGroupByGuid(key);
        if (i >= 0)
            removeExplicitGroupAt(i);
    }

    /*
     * Returns the first element whose guid equals the given key ignoring case, or null if there is none.
     */
    public ExplicitGroup_Element getExplicitGroupByGuidIgnoreCase(String key)
    {
        int i = getIndexOfExplicitGroupByGuidIgnoreCase(key);
        if (i >= 0) 
            return getExplicitGroupAt(i);
        return null;
    }

    /*
     * Returns the index of the first element whose guid equals the given key ignoring case, or -1.
     */
    public int getIndexOfExplicitGroupByGuidIgnoreCase(String key)
    {
        Enumeration elements = getExplicitGroup_List();
        int i = -1;
        ExplicitGroup_Element ExplicitGroup;
        while (elements.hasMoreElements())
        {
            i++;
            ExplicitGroup = (ExplicitGroup_Element) elements.nextElement();
            if (ExplicitGroup.getGuid().equalsIgnoreCase(key))
                return i;
        }
        return -1;
    }

    /*
     * Removes the first element whose guid equals the given key ignoring case.
     */
    public void removeExplicitGroupByGuidIgnoreCase(String key)
    {
        int i = getIndexOfExplicitGroupByGuidIgnoreCase(key);
        if (i >= 0)
            removeExplicitGroupAt(i);
    }

    // static initializer - collects the content getter methods returned by ___getContentGetMethods()
    static
    {
        {
            try
            {
                // Any lookup failure is swallowed, so that getter is left out of the list rather
                // than stopping class loading. The order added here is the order
                // ___getContentGetMethods returns.
                m_contentGetMethods.addElement(Screen_Element.class.getMethod("getInfo", new Class[] {}));
            }
            catch (Exception ex)
            {
            }
        }
        {
            try
            {
                m_contentGetMethods.addElement(Screen_Element.class.getMethod("getIdentifiers", new Class[] {}));
            }
            catch (Exception ex)
            {
            }
        }
        {
            try
            {
                m_contentGetMethods.addElement(Screen_Element.class.getMethod("getMappings", new Class[] {}));
            }
            catch (Exception ex)
            {
            }
        }
        {
            try
            {
                m_contentGetMethods.addElement(Screen_Element.class.getMethod("getFieldNavigationPaths_List", new Class[] {}));
            }
            catch (Exception ex)
            {
            }
        }
        {
            try
            {
                m_contentGetMethods.addElement(Screen_Element.class.getMethod("getVTParms", new Class[] {}));
            }
            catch (Exception ex)
            {
            }
        }
        {
            try
            {
                m_contentGetMethods.addElement(Screen_Element.class.getMethod("getScreenImage", new Class[] {}));
            }
            catch (Exception ex)
            {
            }
        }
        {
            try
            {
                m_contentGetMethods.addElement(Screen_Element.class.getMethod("getBuffers", new Class[] {}));
            }
            catch (Exception ex)
            {
            }
        }
        {
            try
            {
                m_contentGetMethods.addElement(Screen_Element.class.getMethod("getExplicitGroup_List", new Class[] {}));
            }
            catch (Exception ex)
            {
            }
        }
    }

    /** Get the XML element name of this element.
    * @return java.lang.String
    */
    public java.lang.String ___get_XmlElementName()
    {
    	// The XML element name is "Screen" for every instance.
    	return m__classname;
    }
    
    /** Get the content getter methods of this element.
    * @return java.util.Enumeration of all the methods
    */
    public java.util.Enumeration ___getContentGetMethods()
    {
    	// Backed by the shared static Vector, so every instance returns the same method list.
    	return m_contentGetMethods.elements();
    }
    
	/** Gets cached Entity
	 * @return GXIEntity the cached entity, or null if none is cached
	 */
	public GXIEntity getCachedEntity()
	{
		// Returns null when nothing was ever cached, after clearCachedEntity, or after the
		// collector has cleared the soft reference.
		return m_cachedEntity != null ? m_cachedEntity.get() : null;
	}

	/** Sets cached Entity (Soft Cached)
	 * Keeps the entity in a soft reference.
	 * @param entity the entity object
	 */
	public void setCachedEntity(GXIEntity entity)
	{
		// A new reference replaces the old one. Passing null behaves like clearCachedEntity.
		m_cachedEntity = new SoftReference<GXIEntity>(entity);
	}

	/** Clears cached Entity (Soft Cached)
	 */
	public void clearCachedEntity()
	{
		// Keeps a non-null reference wrapping null, so getCachedEntity returns null without
		// needing a null check on the field.
		m_cachedEntity = new SoftReference<GXIEntity>(null);
	}

}
