/*
 * Holds one printer configuration: five boolean flags, one EscapeTranslation string and two
 * optional child elements, Transparent and HostTransform. The same state is written and read along
 * two paths: XML through writeObjectData and readObjectData with the GX handlers, and Java
 * serialization through writeExternal and readExternal, which depend on a fixed field order.
 * Static blocks record the child getters in a class-wide list that ___getContentGetMethods hands
 * out, alongside the element name from ___get_XmlElementName. Redirection methods reach into a
 * child's attributes and create that child first when it is absent.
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

/**
 * The raw Vector and Enumeration used for the reflected getter list produce the unchecked and
 * rawtypes warnings that this annotation silences.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PrinterConfig_Element extends GXXmlbindAbstractElement implements Externalizable{

    /**
     * Ensure good compatibility of this class across Java Virtual Machines
     */
    private static final long serialVersionUID = 7L;

    // The XML element name that ___get_XmlElementName returns; every instance shares it.
    private static String m__classname = "PrinterConfig";

    // Shared by all instances and filled once when the class loads. It must be initialised before
    // the static blocks below append to it, which holds because it is declared above them. It ends
    // up holding getTransparent, then getHostTransform.
    private static Vector m_contentGetMethods = new Vector();

    /**
     * No parameter constructor...
     */
    public PrinterConfig_Element() {

        super();

    }

    /*
     * Debug constructor
     * @param isTest - must be true; the object is then pre-populated with random data
     */
    public PrinterConfig_Element(boolean isTest) {

        // Keeps the random-filling constructor from being used by accident; a false argument fails
        // at once, so the no-argument constructor is the one for real objects.
        if (!isTest) {
           throw new IllegalArgumentException("Called debug ctor not in test context!");
        }

        GXRandom randomizer = GXRandom.instance();

        // Each attribute goes through a coin flip first; when nextBoolean is false the field keeps
        // its declared default. Inside, the switch sets true for 1 and false for 2, and any other
        // value also leaves the field unchanged.
        if (randomizer.nextBoolean()) {
                switch (randomizer.nextInt(2)+1) {
            case 1 : 
                this.m_IgnoreVCS = true;
                break;
            case 2 :
                this.m_IgnoreVCS = false;
                break;
                }
        }
        if (randomizer.nextBoolean()) {
                switch (randomizer.nextInt(2)+1) {
            case 1 : 
                this.m_IgnoreTransparent = true;
                break;
            case 2 :
                this.m_IgnoreTransparent = false;
                break;
                }
        }
        if (randomizer.nextBoolean()) {
                switch (randomizer.nextInt(2)+1) {
            case 1 : 
                this.m_TransparentDataASCII = true;
                break;
            case 2 :
                this.m_TransparentDataASCII = false;
                break;
                }
        }
        if (randomizer.nextBoolean()) {
                switch (randomizer.nextInt(2)+1) {
            case 1 : 
                this.m_IgnoreFFinTransparent = true;
                break;
            case 2 :
                this.m_IgnoreFFinTransparent = false;
                break;
                }
        }
        if (randomizer.nextBoolean()) {
            // The string's length comes from nextInt(50), so the test value can also be of length
            // zero, which getEscapeTranslation later reports as the default.
            this.m_EscapeTranslation = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean()) {
                switch (randomizer.nextInt(2)+1) {
            case 1 : 
                this.m_DoNotPrintSISOAsSpace = true;
                break;
            case 2 :
                this.m_DoNotPrintSISOAsSpace = false;
                break;
                }
        }
        if (randomizer.nextBoolean()) {
            // Children are built with their own test constructors, so random filling reaches down
            // the whole element tree.
            this.m_Transparent = new Transparent_Element(true);
        }
        if (randomizer.nextBoolean()) {
            this.m_HostTransform = new HostTransform_Element(true);
        }
    }

    /*
     * equals method
     * Two objects of this type are considered equal if their attributes and child objects contain the same values
     */
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without reaching the field
        // comparisons.
        if (!(o instanceof PrinterConfig_Element)) return false;
        PrinterConfig_Element other = (PrinterConfig_Element) o;
        // Booleans compare with ==. EscapeTranslation compares through its getter, which maps null
        // and "" to the same default, so those two raw values count as equal. Children compare
        // null-safely: two missing children are equal, but one missing and one present are not.
        return (getIgnoreVCS() == other.getIgnoreVCS() && getIgnoreTransparent() == other.getIgnoreTransparent() && getTransparentDataASCII() == other.getTransparentDataASCII() && getIgnoreFFinTransparent() == other.getIgnoreFFinTransparent() && getEscapeTranslation().equals(other.getEscapeTranslation()) && getDoNotPrintSISOAsSpace() == other.getDoNotPrintSISOAsSpace() && (getTransparent() == null ? other.getTransparent() == null : getTransparent().equals(other.getTransparent())) && (getHostTransform() == null ? other.getHostTransform() == null : getHostTransform().equals(other.getHostTransform())) );
    }

    /*
     * clone method
     * This method return a clone of the object
     * Shallow clone means that only the object itself will be cloned in duplication.
     * Deep clone means that all sub-elements (child elements) will be cloned as well (recursively)
     * @param isDeep - flag that indicates whether deep clone should be performed
     */
    public PrinterConfig_Element clone(boolean isDeep) {
        // The copy is built through the no-argument constructor and setters. Because the getter is
        // used, a null EscapeTranslation in the source becomes the default "" in the copy.
        PrinterConfig_Element out = new PrinterConfig_Element();
        out.setIgnoreVCS(this.getIgnoreVCS());
        out.setIgnoreTransparent(this.getIgnoreTransparent());
        out.setTransparentDataASCII(this.getTransparentDataASCII());
        out.setIgnoreFFinTransparent(this.getIgnoreFFinTransparent());
        out.setEscapeTranslation(this.getEscapeTranslation());
        out.setDoNotPrintSISOAsSpace(this.getDoNotPrintSISOAsSpace());
        // Deep mode clones a present child recursively and leaves a null child null. Shallow mode
        // shares the same child object, so a change made through the copy's redirection setters
        // also shows in the source.
        if (isDeep) {
            if (this.m_Transparent != null) {
                out.setTransparent(this.m_Transparent.clone(true));
            }
        } else {
            out.setTransparent(this.m_Transparent);
        }
        // Same deep/shallow rule as for Transparent, applied to HostTransform.
        if (isDeep) {
            if (this.m_HostTransform != null) {
                out.setHostTransform(this.m_HostTransform.clone(true));
            }
        } else {
            out.setHostTransform(this.m_HostTransform);
        }

        return out;
    }

    /*
     * Serialization method
     * @param serializationHandler - the SerializationHandler object
     */
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException  {

        /*
         * Write the object's attributes according to its type
         */
        serializationHandler.writeBooleanAttribute("IgnoreVCS", (m_IgnoreVCS == true ? PrinterConfig_Element.IgnoreVCS_string_true : PrinterConfig_Element.IgnoreVCS_string_false));
        // Each boolean is turned into its "true"/"false" string constant before it is passed to
        // the handler.
        serializationHandler.writeBooleanAttribute("IgnoreTransparent", (m_IgnoreTransparent == true ? PrinterConfig_Element.IgnoreTransparent_string_true : PrinterConfig_Element.IgnoreTransparent_string_false));
        serializationHandler.writeBooleanAttribute("TransparentDataASCII", (m_TransparentDataASCII == true ? PrinterConfig_Element.TransparentDataASCII_string_true : PrinterConfig_Element.TransparentDataASCII_string_false));
        serializationHandler.writeBooleanAttribute("IgnoreFFinTransparent", (m_IgnoreFFinTransparent == true ? PrinterConfig_Element.IgnoreFFinTransparent_string_true : PrinterConfig_Element.IgnoreFFinTransparent_string_false));
        // The raw field is passed, possibly null, together with the attribute's declared default
        // of "".
        serializationHandler.writeStringAttribute("EscapeTranslation", m_EscapeTranslation, PrinterConfig_Element.ATT_DEF_VALUES_TABLE_EscapeTranslation);
        serializationHandler.writeBooleanAttribute("DoNotPrintSISOAsSpace", (m_DoNotPrintSISOAsSpace == true ? PrinterConfig_Element.DoNotPrintSISOAsSpace_string_true : PrinterConfig_Element.DoNotPrintSISOAsSpace_string_false));


        /*
         * Write children
         */
        serializationHandler.writeChildObject("Transparent",m_Transparent);
        // Children follow the attributes: Transparent first, then HostTransform. A missing child
        // is passed as null.
        serializationHandler.writeChildObject("HostTransform",m_HostTransform);

    }

    /*
     * Serialization method
     * @param outStream - the ObjectOutput
     */
    public void writeExternal(ObjectOutput outStream) throws IOException  {

        // The write order is four booleans, the string, one boolean, then the two children.
        // readExternal reads in exactly this order, so any change here must be mirrored there or
        // the fields will shift.
        outStream.writeBoolean(m_IgnoreVCS);
        outStream.writeBoolean(m_IgnoreTransparent);
        outStream.writeBoolean(m_TransparentDataASCII);
        outStream.writeBoolean(m_IgnoreFFinTransparent);
        // The raw field is written, not the getter's result, so null and "" go to the stream as
        // they are.
        safeWriteString(outStream,m_EscapeTranslation);
        outStream.writeBoolean(m_DoNotPrintSISOAsSpace);
        safeWriteElement(outStream,m_Transparent);
        safeWriteElement(outStream,m_HostTransform);

    }


    /*
     * DeSerialization method
     * @param deserializationHandler - the DeserializationHandler object
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException  {

        /*
         * Read object's attributes according to its type
         */
         m_IgnoreVCS = deserializationHandler.readBooleanAttribute("IgnoreVCS",PrinterConfig_Element.ATT_DEF_VALUES_TABLE_IgnoreVCS);
         // Each boolean read passes that attribute's ATT_DEF_VALUES_TABLE constant, which is false
         // for all five flags.
         m_IgnoreTransparent = deserializationHandler.readBooleanAttribute("IgnoreTransparent",PrinterConfig_Element.ATT_DEF_VALUES_TABLE_IgnoreTransparent);
         m_TransparentDataASCII = deserializationHandler.readBooleanAttribute("TransparentDataASCII",PrinterConfig_Element.ATT_DEF_VALUES_TABLE_TransparentDataASCII);
         m_IgnoreFFinTransparent = deserializationHandler.readBooleanAttribute("IgnoreFFinTransparent",PrinterConfig_Element.ATT_DEF_VALUES_TABLE_IgnoreFFinTransparent);
         // The raw value returned by the handler is stored; getEscapeTranslation normalises null
         // and "" only when the value is read.
         m_EscapeTranslation = deserializationHandler.readStringAttribute("EscapeTranslation",PrinterConfig_Element.ATT_DEF_VALUES_TABLE_EscapeTranslation);
         m_DoNotPrintSISOAsSpace = deserializationHandler.readBooleanAttribute("DoNotPrintSISOAsSpace",PrinterConfig_Element.ATT_DEF_VALUES_TABLE_DoNotPrintSISOAsSpace);


        /*
         * Read object's children
         */
        m_Transparent = (Transparent_Element)deserializationHandler.readChildObject("Transparent",Transparent_Element.class);
        // readChildObject returns Object; the cast to HostTransform_Element matches the class
        // passed in.
        m_HostTransform = (HostTransform_Element)deserializationHandler.readChildObject("HostTransform",HostTransform_Element.class);

    }

    /*
     * DeSerialization method
     * @param inStream - the ObjectInput
     */
    public void readExternal(ObjectInput inStream) throws IOException  ,ClassNotFoundException        {

        // Must mirror writeExternal field for field; a mismatch would load booleans into the wrong
        // fields or misread the string and child data.
        m_IgnoreVCS = inStream.readBoolean();
        m_IgnoreTransparent = inStream.readBoolean();
        m_TransparentDataASCII = inStream.readBoolean();
        m_IgnoreFFinTransparent = inStream.readBoolean();
        m_EscapeTranslation = safeReadString(inStream);
        m_DoNotPrintSISOAsSpace = inStream.readBoolean();
        m_Transparent = (Transparent_Element)safeReadElement(inStream, Transparent_Element.class );
        m_HostTransform = (HostTransform_Element)safeReadElement(inStream, HostTransform_Element.class );

    }


    /*
     * ToString method
     * This method returns all the element's attributes and sub-elements (thus, recursively)
     * @param depth - the depth in the content-tree (the root is on depth 0)
     */
    public String toString(int depth) {
        // The header line is indented by depth tabs, and each attribute line by depth+1 tabs. For
        // example, depth 0 gives "PrinterConfig" with no tab, then "\tIgnoreVCS = false" and so
        // on. The children are rendered at depth+1, so their own headers line up with these
        // attributes.
        int i;
        StringBuffer stringBuf = new StringBuffer();
        for (i=0;i<depth;i++) {
             stringBuf.append("\t");
        }
        stringBuf.append("PrinterConfig\n");
        depth += 1;
        for (i=0;i<depth;i++) {
             stringBuf.append("\t");
        }
        // Each tab loop on these lines indents the following attribute line, not the one just
        // appended.
        stringBuf.append("IgnoreVCS = "+ getIgnoreVCS() +"\n");		for (i=0;i<depth;i++) {
             stringBuf.append("\t");
        }
        stringBuf.append("IgnoreTransparent = "+ getIgnoreTransparent() +"\n");		for (i=0;i<depth;i++) {
             stringBuf.append("\t");
        }
        stringBuf.append("TransparentDataASCII = "+ getTransparentDataASCII() +"\n");		for (i=0;i<depth;i++) {
             stringBuf.append("\t");
        }
        stringBuf.append("IgnoreFFinTransparent = "+ getIgnoreFFinTransparent() +"\n");		for (i=0;i<depth;i++) {
             stringBuf.append("\t");
        }
        stringBuf.append("EscapeTranslation = "+ getEscapeTranslation() +"\n");		for (i=0;i<depth;i++) {
             stringBuf.append("\t");
        }
        // The last attribute adds no trailing tabs, because each child's toString writes its own
        // indentation.
        stringBuf.append("DoNotPrintSISOAsSpace = "+ getDoNotPrintSISOAsSpace() +"\n");
          if (getTransparent() != null) {
        stringBuf.append(getTransparent().toString(depth));
        }
          if (getHostTransform() != null) {
        stringBuf.append(getHostTransform().toString(depth));
        }
        return stringBuf.toString();
    }


    /**
     * Attribute : IgnoreVCS
     */
    private boolean m_IgnoreVCS = false;
    // The ATT_DEF_VALUES_TABLE constant is the default passed to readBooleanAttribute, and the
    // _string_ constants are the text that writeObjectData sends. The same pattern repeats for
    // each flag below.
    public static final boolean ATT_DEF_VALUES_TABLE_IgnoreVCS = false;
    public static final String IgnoreVCS_string_true = "true";
    public static final String IgnoreVCS_string_false = "false";
    public static final boolean IgnoreVCS_boolean_true = true;
    public static final boolean IgnoreVCS_boolean_false = false;

    public boolean getIgnoreVCS() {
        return m_IgnoreVCS;
    }
    public void setIgnoreVCS(boolean IgnoreVCS) {
        this.m_IgnoreVCS = IgnoreVCS;
    }


    /**
     * Attribute : IgnoreTransparent
     */
    private boolean m_IgnoreTransparent = false;
    public static final boolean ATT_DEF_VALUES_TABLE_IgnoreTransparent = false;
    public static final String IgnoreTransparent_string_true = "true";
    public static final String IgnoreTransparent_string_false = "false";
    public static final boolean IgnoreTransparent_boolean_true = true;
    public static final boolean IgnoreTransparent_boolean_false = false;

    public boolean getIgnoreTransparent() {
        return m_IgnoreTransparent;
    }
    public void setIgnoreTransparent(boolean IgnoreTransparent) {
        this.m_IgnoreTransparent = IgnoreTransparent;
    }


    /**
     * Attribute : TransparentDataASCII
     */
    private boolean m_TransparentDataASCII = false;
    public static final boolean ATT_DEF_VALUES_TABLE_TransparentDataASCII = false;
    public static final String TransparentDataASCII_string_true = "true";
    public static final String TransparentDataASCII_string_false = "false";
    public static final boolean TransparentDataASCII_boolean_true = true;
    public static final boolean TransparentDataASCII_boolean_false = false;

    public boolean getTransparentDataASCII() {
        return m_TransparentDataASCII;
    }
    public void setTransparentDataASCII(boolean TransparentDataASCII) {
        this.m_TransparentDataASCII = TransparentDataASCII;
    }


    /**
     * Attribute : IgnoreFFinTransparent
     */
    private boolean m_IgnoreFFinTransparent = false;
    public static final boolean ATT_DEF_VALUES_TABLE_IgnoreFFinTransparent = false;
    public static final String IgnoreFFinTransparent_string_true = "true";
    public static final String IgnoreFFinTransparent_string_false = "false";
    public static final boolean IgnoreFFinTransparent_boolean_true = true;
    public static final boolean IgnoreFFinTransparent_boolean_false = false;

    public boolean getIgnoreFFinTransparent() {
        return m_IgnoreFFinTransparent;
    }
    public void setIgnoreFFinTransparent(boolean IgnoreFFinTransparent) {
        this.m_IgnoreFFinTransparent = IgnoreFFinTransparent;
    }


    /**
     * Attribute : EscapeTranslation
     */
    private String m_EscapeTranslation = null;
    public static final String ATT_DEF_VALUES_TABLE_EscapeTranslation = "";
    public String getEscapeTranslation() {
        // Both null and "" return the default, so callers never get null from this getter. This is
        // why equals and clone treat the two raw values alike.
        if (m_EscapeTranslation == null || m_EscapeTranslation.length() == 0) {
            return ATT_DEF_VALUES_TABLE_EscapeTranslation;
        }
        return m_EscapeTranslation;
    }
    public void setEscapeTranslation(String EscapeTranslation) {
        this.m_EscapeTranslation = EscapeTranslation;
    }


    /**
     * Attribute : DoNotPrintSISOAsSpace
     */
    private boolean m_DoNotPrintSISOAsSpace = false;
    // The default used when reading this flag from XML.
    public static final boolean ATT_DEF_VALUES_TABLE_DoNotPrintSISOAsSpace = false;
    public static final boolean ATT_DoNotPrintSISOAsSpace_true = true;
    public static final boolean ATT_DoNotPrintSISOAsSpace_false = false;
    public static final String DoNotPrintSISOAsSpace_string_true = "true";
    public static final String DoNotPrintSISOAsSpace_string_false = "false";
    public static final boolean DoNotPrintSISOAsSpace_boolean_true = true;
    public static final boolean DoNotPrintSISOAsSpace_boolean_false = false;

    public boolean getDoNotPrintSISOAsSpace() {
        return m_DoNotPrintSISOAsSpace;
    }
    public void setDoNotPrintSISOAsSpace(boolean DoNotPrintSISOAsSpace) {
        this.m_DoNotPrintSISOAsSpace = DoNotPrintSISOAsSpace;
    }


    /*
     * Child Element : Transparent_Element 'Transparent'
     */
    private Transparent_Element m_Transparent;

    static {
        // The getter is looked up by name through reflection. If the lookup threw, the exception
        // would be swallowed and the getter would simply be missing from the content list.
        try {
          m_contentGetMethods.addElement(PrinterConfig_Element.class.getMethod("getTransparent"));
        } catch (Exception e) {
    }
    }

    public void setTransparent(Transparent_Element Transparent) {
        m_Transparent = Transparent;
    }
    public Transparent_Element getTransparent() {
        return m_Transparent;
    }
    // Creates an empty child only when none exists and returns the existing one otherwise. Every
    // redirection method below goes through this call.
    public Transparent_Element addTransparent()  {
        if (getTransparent()==null) {
            setTransparent(new Transparent_Element());
        }
        return m_Transparent;
    }

    /*
     * Some useful redirection methods...
     * Attribute 'StartTrigger' of element Transparent
     */
    public void setTransparentStartTrigger(String StartTrigger) {
        // Setting a trigger on an element without a Transparent child attaches a new empty one
        // first.
        addTransparent().setStartTrigger(StartTrigger);
    }
    public String getTransparentStartTrigger() {
        // Even reading creates the child when it is absent. After this call getTransparent is
        // non-null, so equals, toString and both serializers now see a child that was never set
        // explicitly.
        return addTransparent().getStartTrigger();
    }

    /*
     * Some useful redirection methods...
     * Attribute 'EndTrigger' of element Transparent
     */
    public void setTransparentEndTrigger(String EndTrigger) {
        addTransparent().setEndTrigger(EndTrigger);
    }
    public String getTransparentEndTrigger() {
        return addTransparent().getEndTrigger();
    }

    /*
     * Some useful redirection methods...
     * Attribute 'BypassGDI' of element Transparent
     */
    public void setTransparentBypassGDI(boolean BypassGDI) {
        // Same create-on-demand behaviour as the trigger redirections.
        addTransparent().setBypassGDI(BypassGDI);
    }
    public boolean getTransparentBypassGDI() {
        return addTransparent().getBypassGDI();
    }

    /*
     * Child Element : HostTransform_Element 'HostTransform'
     */
    private HostTransform_Element m_HostTransform;

    static {
        try {
          // Runs after the block above, so getHostTransform comes second in the content list.
          m_contentGetMethods.addElement(PrinterConfig_Element.class.getMethod("getHostTransform"));
        } catch (Exception e) {
    }
    }

    public void setHostTransform(HostTransform_Element HostTransform) {
        m_HostTransform = HostTransform;
    }
    public HostTransform_Element getHostTransform() {
        return m_HostTransform;
    }
    // Mirrors addTransparent: the child is created lazily and reused afterwards.
    public HostTransform_Element addHostTransform()  {
        if (getHostTransform()==null) {
            setHostTransform(new HostTransform_Element());
        }
        return m_HostTransform;
    }

    /*
     * Some useful redirection methods...
     * Attribute 'Enabled' of element HostTransform
     */
    public void setHostTransformEnabled(boolean Enabled) {
        // Attaches an empty HostTransform before setting the flag when the child is missing.
        addHostTransform().setEnabled(Enabled);
    }
    public boolean getHostTransformEnabled() {
        // Reading this value can add an empty HostTransform child as a side effect, and that child
        // then changes equality and serialized output.
        return addHostTransform().getEnabled();
    }

    /*
     * Some useful redirection methods...
     * Attribute 'PrinterModel' of element HostTransform
     */
    public void setHostTransformPrinterModel(String PrinterModel) {
        addHostTransform().setPrinterModel(PrinterModel);
    }
    public String getHostTransformPrinterModel() {
        return addHostTransform().getPrinterModel();
    }

    /*
     * Some useful redirection methods...
     * Attribute 'Drawer1' of element HostTransform
     */
    public void setHostTransformDrawer1(int Drawer1) {
        // The integer goes straight to the child's setter; no range check is made here.
        addHostTransform().setDrawer1(Drawer1);
    }
    public int getHostTransformDrawer1() {
        return addHostTransform().getDrawer1();
    }

    /*
     * Some useful redirection methods...
     * Attribute 'Drawer2' of element HostTransform
     */
    public void setHostTransformDrawer2(int Drawer2) {
        addHostTransform().setDrawer2(Drawer2);
    }
    public int getHostTransformDrawer2() {
        return addHostTransform().getDrawer2();
    }

    /*
     * Some useful redirection methods...
     * Attribute 'EnvelopeHoper' of element HostTransform
     */
    public void setHostTransformEnvelopeHoper(int EnvelopeHoper) {
        addHostTransform().setEnvelopeHoper(EnvelopeHoper);
    }
    public int getHostTransformEnvelopeHoper() {
        // Like every HostTransform getter here, this one creates the child when it is absent.
        return addHostTransform().getEnvelopeHoper();
    }

    /*
     * Some useful redirection methods...
     * Attribute 'ASCII899' of element HostTransform
     */
    public void setHostTransformASCII899(boolean ASCII899) {
        addHostTransform().setASCII899(ASCII899);
    }
    public boolean getHostTransformASCII899() {
        return addHostTransform().getASCII899();
    }

    /*
     * Some useful redirection methods...
     * Attribute 'CostumizedObject' of element HostTransform
     */
    public void setHostTransformCostumizedObject(String CostumizedObject) {
        addHostTransform().setCostumizedObject(CostumizedObject);
    }
    public String getHostTransformCostumizedObject() {
        // Both string redirections pass values through to the child unchanged, with no
        // normalisation like the one getEscapeTranslation applies.
        return addHostTransform().getCostumizedObject();
    }

    /*
     * Some useful redirection methods...
     * Attribute 'CostumizedLibrary' of element HostTransform
     */
    public void setHostTransformCostumizedLibrary(String CostumizedLibrary) {
        addHostTransform().setCostumizedLibrary(CostumizedLibrary);
    }
    public String getHostTransformCostumizedLibrary() {
        return addHostTransform().getCostumizedLibrary();
    }

    /*
     * Functions used to reflect Element informarion
     * Returnes the xml name of the PrinterConfig_Element as String
     */
    public String ___get_XmlElementName() {
        // Returns the shared class-wide name, not a per-instance value.
        return m__classname;
    }

    /*
     * Functions used to reflect Element informarion
     * Returnes a Enumeration collection of Methods that are used getting the elements content
     */
    public Enumeration ___getContentGetMethods() {
        // Enumerates the shared static list, in the order the static blocks ran: getTransparent,
        // then getHostTransform.
        return m_contentGetMethods.elements();
    }
}
