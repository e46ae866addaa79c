/*
 * Represents a session request as a root holding fourteen optional child request elements. Each
 * child field stays null until it is assigned or created. The tree is moved in two ways:
 * writeObjectData and readObjectData pair each child with a tag name through the xmldatabind
 * handlers, while writeExternal and readExternal pass the children by position through
 * safeWriteElement and safeReadElement. Most of the class is flattened accessors. There are plain
 * get/set pairs for each child, add* methods that create a missing child and return it, and leaf
 * methods that chain add* calls down several levels, so both writing and reading a leaf can build
 * the path to it. Equality, cloning, printing and both serialization paths all visit the children
 * in declaration order.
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
 * The base class supplies the element-name and content-getter hooks implemented at the bottom of
 * this class. Externalizable means Java serialization builds the object through the public
 * no-argument constructor and then hands the stream to readExternal, so that constructor has to
 * stay public.
 */
public class Root_Element extends GXXmlbindAbstractElement implements Externalizable
{
	/**
	 * Java serialization checks this value when reading a stream. A reader whose class carries a
	 * different value rejects the stream before readExternal runs, whatever the field layout
	 * written by writeExternal.
	 */
	private static final long serialVersionUID = 134L;
	/**
	 * Shared by all instances. ___get_XmlElementName returns this value as the element name.
	 */
	private static String     m__classname  = "Root";
	/**
	 * Filled once by the static block and read-only afterwards in the code shown.
	 */
	private static Vector     m_contentGetMethods  = new Vector();
	/**
	 * Parent of Request, UserInfo, Items and Authentication, which the General* accessors reach
	 * through addGeneral. A null value here means the whole General branch is absent. equals,
	 * clone and toString all handle that case without calling into the child.
	 */
	private General_Element               m_General;
	/**
	 * Parent of DisplaySession. The Session* accessors reach it through addSession, so a
	 * DisplaySession leaf write also creates this field when it is null.
	 */
	private Session_Element               m_Session;
	private HostTableRequest_Element      m_HostTableRequest;
	private NaturalDataTransferRequest_Element m_NaturalDataTransferRequest;
	/**
	 * Holds two lists, FieldInput and VariableInput, plus RetrievalSettings and BlockModeSettings
	 * subtrees. All of them are reached by the ExecutePathRequest* methods, which create this
	 * field on demand for writes and leave it alone for list reads and removals.
	 */
	private ExecutePathRequest_Element    m_ExecutePathRequest;
	private TranslationRequest_Element    m_TranslationRequest;
	/**
	 * Holds its own FieldInput list, BlockModeSettings, and a Cursor with a nested Position. None
	 * of these is shared with the same-named parts under ExecutePathRequest or ScreenRequest.
	 */
	private SendKeysRequest_Element       m_SendKeysRequest;
	private DisplayConnectionRequest_Element m_DisplayConnectionRequest;
	private ScreenImageRequest_Element    m_ScreenImageRequest;
	private ViewSessionRequest_Element    m_ViewSessionRequest;
	/**
	 * Holds RetrievalSettings, DisplayWaitConditions and BlockModeSettings. Its RetrievalSettings
	 * subtree is a separate object from the one under ExecutePathRequest, even though the accessor
	 * names match apart from the prefix.
	 */
	private ScreenRequest_Element         m_ScreenRequest;
	/**
	 * Parent of PrinterConfig, which in turn holds the Transparent and HostTransform elements.
	 * Setting a leaf under those can create up to three levels, starting from this field.
	 */
	private PrintRequest_Element          m_PrintRequest;
	private PrinterConnectionRequest_Element m_PrinterConnectionRequest;
	private NavigationRequest_Element     m_NavigationRequest;
	
	/**
	 * Fills the shared list of content getters once per class load. The order of the addElement
	 * calls is the order in which ___getContentGetMethods returns them. It matches the field order
	 * used by writeObjectData, writeExternal and toString, so keep all four in the same order.
	 */
	static
	{
		// Each lookup has its own try block so that one failed getMethod does not stop the rest. A
		// failed lookup is swallowed, and that getter is then missing from the content list.
		// Renaming a getter without updating its string here drops it silently.
		try
		{
			// getMethod is given no parameter types, so the name must belong to a public method
			// taking no arguments. A setter or an overload with parameters would not be found, and
			// the catch below would drop it.
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getGeneral"));
		}
		catch(Exception e)
		{
		}
		try
		{
			// Session is registered second, and it is also the second child in equals, clone, both
			// write methods, both read methods and toString. Keeping that shared order is what
			// lets all these walks line up.
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getSession"));
		}
		catch(Exception e)
		{
		}
		try
		{
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getHostTableRequest"));
		}
		catch(Exception e)
		{
		}
		try
		{
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getNaturalDataTransferRequest"));
		}
		catch(Exception e)
		{
		}
		try
		{
			// ExecutePathRequest is fifth here, as it is in the field list. If the two lists
			// drifted apart, consumers of ___getContentGetMethods would see children in an order
			// that differs from writeObjectData.
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getExecutePathRequest"));
		}
		catch(Exception e)
		{
		}
		try
		{
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getTranslationRequest"));
		}
		catch(Exception e)
		{
		}
		try
		{
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getSendKeysRequest"));
		}
		catch(Exception e)
		{
		}
		try
		{
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getDisplayConnectionRequest"));
		}
		catch(Exception e)
		{
		}
		try
		{
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getScreenImageRequest"));
		}
		catch(Exception e)
		{
		}
		try
		{
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getViewSessionRequest"));
		}
		catch(Exception e)
		{
		}
		try
		{
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getScreenRequest"));
		}
		catch(Exception e)
		{
		}
		try
		{
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getPrintRequest"));
		}
		catch(Exception e)
		{
		}
		try
		{
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getPrinterConnectionRequest"));
		}
		catch(Exception e)
		{
		}
		try
		{
			// Last registration. A new child field needs its own try block here at the matching
			// position, or ___getContentGetMethods will not report it even though the other
			// methods handle it.
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getNavigationRequest"));
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Leaves all fourteen children null. A fresh root therefore prints as the single line Root and
	 * equals any other root whose children are all null. Externalizable reading goes through this
	 * constructor before readExternal fills the fields.
	 */
	public Root_Element()
	{
	}
	/**
	 * Builds a randomly populated instance for tests only. Passing false throws
	 * IllegalArgumentException before any field is set. Each of the fourteen children is
	 * independently present or null, decided by one GXRandom.nextBoolean call, so two calls
	 * usually give different trees.
	 */
	public Root_Element(boolean isTest)
	{
		super();
		if(!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		// The nextBoolean calls run in field order. With a seeded or replayed generator,
		// reordering these blocks changes which children a given sequence produces.
		GXRandom r = GXRandom.instance();
		// The root itself makes exactly fourteen nextBoolean calls, one per condition, whether or
		// not earlier conditions were true. Any draws made inside the child constructors fall
		// between those calls.
		if(r.nextBoolean())
		{
			// Passes true on to the child's own boolean constructor, so a present child is also
			// built in its test mode rather than left empty.
			m_General = new General_Element(true);
		}
		if(r.nextBoolean())
		{
			m_Session = new Session_Element(true);
		}
		if(r.nextBoolean())
		{
			m_HostTableRequest = new HostTableRequest_Element(true);
		}
		if(r.nextBoolean())
		{
			m_NaturalDataTransferRequest = new NaturalDataTransferRequest_Element(true);
		}
		if(r.nextBoolean())
		{
			m_ExecutePathRequest = new ExecutePathRequest_Element(true);
		}
		if(r.nextBoolean())
		{
			m_TranslationRequest = new TranslationRequest_Element(true);
		}
		if(r.nextBoolean())
		{
			m_SendKeysRequest = new SendKeysRequest_Element(true);
		}
		if(r.nextBoolean())
		{
			m_DisplayConnectionRequest = new DisplayConnectionRequest_Element(true);
		}
		if(r.nextBoolean())
		{
			m_ScreenImageRequest = new ScreenImageRequest_Element(true);
		}
		if(r.nextBoolean())
		{
			m_ViewSessionRequest = new ViewSessionRequest_Element(true);
		}
		if(r.nextBoolean())
		{
			m_ScreenRequest = new ScreenRequest_Element(true);
		}
		if(r.nextBoolean())
		{
			m_PrintRequest = new PrintRequest_Element(true);
		}
		if(r.nextBoolean())
		{
			m_PrinterConnectionRequest = new PrinterConnectionRequest_Element(true);
		}
		if(r.nextBoolean())
		{
			m_NavigationRequest = new NavigationRequest_Element(true);
		}
	}
	/**
	 * Two roots are equal when every one of the fourteen children is equal, and a child that is
	 * null on both sides counts as equal. A child that is null on one side only makes the roots
	 * unequal. The comparison goes through the getters, so a subclass overriding a getter affects
	 * equality.
	 */
	public boolean equals(Object o)
	{
		// Also returns false for a null argument, since instanceof is false for null.
		if(!(o instanceof Root_Element))
		{
			return(false);
		}
		Root_Element other = (Root_Element)o;
		// Worked cases for one child: both null gives false from the null test, so the check moves
		// on. This null and other non-null gives true, so the method returns false. This non-null
		// calls its equals with the other value, which may be null, and returns false if that
		// equals says no.
		if((getGeneral() == null) ? (other.getGeneral() != null) : !getGeneral().equals(other.getGeneral()))
		{
			return(false);
		}
		// Checks run in field order and stop at the first mismatch. For example, roots that differ
		// in General never reach the Session comparison or any later child.
		if((getSession() == null) ? (other.getSession() != null) : !getSession().equals(other.getSession()))
		{
			return(false);
		}
		if((getHostTableRequest() == null) ? (other.getHostTableRequest() != null) : !getHostTableRequest().equals(other.getHostTableRequest()))
		{
			return(false);
		}
		if((getNaturalDataTransferRequest() == null) ? (other.getNaturalDataTransferRequest() != null) : !getNaturalDataTransferRequest().equals(other.getNaturalDataTransferRequest()))
		{
			return(false);
		}
		if((getExecutePathRequest() == null) ? (other.getExecutePathRequest() != null) : !getExecutePathRequest().equals(other.getExecutePathRequest()))
		{
			return(false);
		}
		if((getTranslationRequest() == null) ? (other.getTranslationRequest() != null) : !getTranslationRequest().equals(other.getTranslationRequest()))
		{
			return(false);
		}
		if((getSendKeysRequest() == null) ? (other.getSendKeysRequest() != null) : !getSendKeysRequest().equals(other.getSendKeysRequest()))
		{
			return(false);
		}
		if((getDisplayConnectionRequest() == null) ? (other.getDisplayConnectionRequest() != null) : !getDisplayConnectionRequest().equals(other.getDisplayConnectionRequest()))
		{
			return(false);
		}
		if((getScreenImageRequest() == null) ? (other.getScreenImageRequest() != null) : !getScreenImageRequest().equals(other.getScreenImageRequest()))
		{
			return(false);
		}
		if((getViewSessionRequest() == null) ? (other.getViewSessionRequest() != null) : !getViewSessionRequest().equals(other.getViewSessionRequest()))
		{
			return(false);
		}
		if((getScreenRequest() == null) ? (other.getScreenRequest() != null) : !getScreenRequest().equals(other.getScreenRequest()))
		{
			return(false);
		}
		if((getPrintRequest() == null) ? (other.getPrintRequest() != null) : !getPrintRequest().equals(other.getPrintRequest()))
		{
			return(false);
		}
		if((getPrinterConnectionRequest() == null) ? (other.getPrinterConnectionRequest() != null) : !getPrinterConnectionRequest().equals(other.getPrinterConnectionRequest()))
		{
			return(false);
		}
		if((getNavigationRequest() == null) ? (other.getNavigationRequest() != null) : !getNavigationRequest().equals(other.getNavigationRequest()))
		{
			return(false);
		}
		// Reached only when all fourteen pairs matched. Two roots with every child null, such as
		// two newly constructed ones, land here.
		return(true);
	}

	/**
	 * With enterFlag true, each non-null child is deep-copied through its own clone(true), and
	 * null children stay null. With enterFlag false, the copy shares the same child objects as
	 * this root, so changing a child through either root is visible in both.
	 */
	public Root_Element clone(boolean enterFlag)
	{
		// Starts from the empty constructor. Any child that a deep branch below skips because it
		// is null therefore stays null in the copy without an explicit set.
		Root_Element ret = new Root_Element();

		// The flag does not change inside the method, so all fourteen children take the same
		// branch. A copy is either entirely shallow or asks every present child for its own
		// clone(true).
		if(enterFlag)
		{
			if(m_General != null)
			{
				// Passes true on, so how far the copy goes below General is decided by
				// General_Element's own clone rather than by this method.
				ret.setGeneral(m_General.clone(true));
			}
		}
		else
		{
			// Shallow branch: the reference is shared, not copied.
			ret.setGeneral(m_General);
		}

		if(enterFlag)
		{
			if(m_Session != null)
			{
				// In the deep branch a null Session is left null by skipping the setter. The
				// shallow branch copies the null through the setter, and both give the same
				// result.
				ret.setSession(m_Session.clone(true));
			}
		}
		else
		{
			ret.setSession(m_Session);
		}

		if(enterFlag)
		{
			if(m_HostTableRequest != null)
			{
				ret.setHostTableRequest(m_HostTableRequest.clone(true));
			}
		}
		else
		{
			ret.setHostTableRequest(m_HostTableRequest);
		}

		if(enterFlag)
		{
			if(m_NaturalDataTransferRequest != null)
			{
				ret.setNaturalDataTransferRequest(m_NaturalDataTransferRequest.clone(true));
			}
		}
		else
		{
			ret.setNaturalDataTransferRequest(m_NaturalDataTransferRequest);
		}

		if(enterFlag)
		{
			if(m_ExecutePathRequest != null)
			{
				ret.setExecutePathRequest(m_ExecutePathRequest.clone(true));
			}
		}
		else
		{
			ret.setExecutePathRequest(m_ExecutePathRequest);
		}

		if(enterFlag)
		{
			if(m_TranslationRequest != null)
			{
				ret.setTranslationRequest(m_TranslationRequest.clone(true));
			}
		}
		else
		{
			ret.setTranslationRequest(m_TranslationRequest);
		}

		if(enterFlag)
		{
			if(m_SendKeysRequest != null)
			{
				ret.setSendKeysRequest(m_SendKeysRequest.clone(true));
			}
		}
		else
		{
			ret.setSendKeysRequest(m_SendKeysRequest);
		}

		if(enterFlag)
		{
			if(m_DisplayConnectionRequest != null)
			{
				ret.setDisplayConnectionRequest(m_DisplayConnectionRequest.clone(true));
			}
		}
		else
		{
			ret.setDisplayConnectionRequest(m_DisplayConnectionRequest);
		}

		if(enterFlag)
		{
			if(m_ScreenImageRequest != null)
			{
				ret.setScreenImageRequest(m_ScreenImageRequest.clone(true));
			}
		}
		else
		{
			ret.setScreenImageRequest(m_ScreenImageRequest);
		}

		if(enterFlag)
		{
			if(m_ViewSessionRequest != null)
			{
				ret.setViewSessionRequest(m_ViewSessionRequest.clone(true));
			}
		}
		else
		{
			ret.setViewSessionRequest(m_ViewSessionRequest);
		}

		if(enterFlag)
		{
			if(m_ScreenRequest != null)
			{
				ret.setScreenRequest(m_ScreenRequest.clone(true));
			}
		}
		else
		{
			ret.setScreenRequest(m_ScreenRequest);
		}

		if(enterFlag)
		{
			if(m_PrintRequest != null)
			{
				ret.setPrintRequest(m_PrintRequest.clone(true));
			}
		}
		else
		{
			ret.setPrintRequest(m_PrintRequest);
		}

		if(enterFlag)
		{
			if(m_PrinterConnectionRequest != null)
			{
				ret.setPrinterConnectionRequest(m_PrinterConnectionRequest.clone(true));
			}
		}
		else
		{
			ret.setPrinterConnectionRequest(m_PrinterConnectionRequest);
		}

		if(enterFlag)
		{
			if(m_NavigationRequest != null)
			{
				ret.setNavigationRequest(m_NavigationRequest.clone(true));
			}
		}
		else
		{
			ret.setNavigationRequest(m_NavigationRequest);
		}

		// Only ret is new. After a shallow clone, replacing or nulling a child through a setter on
		// one root leaves the other root's reference untouched, but editing a child both still
		// share shows up in both.
		return ret;
	}
	public void writeObjectData(GXISerializationHandler writer) throws IOException
	{
		// Children go to the handler in field order and may be null. What an absent child produces
		// in the output is decided by the serialization handler, not by this method.
		writer.writeChildObject("General",m_General);
		writer.writeChildObject("Session",m_Session);
		writer.writeChildObject("HostTableRequest",m_HostTableRequest);
		writer.writeChildObject("NaturalDataTransferRequest",m_NaturalDataTransferRequest);
		writer.writeChildObject("ExecutePathRequest",m_ExecutePathRequest);
		writer.writeChildObject("TranslationRequest",m_TranslationRequest);
		writer.writeChildObject("SendKeysRequest",m_SendKeysRequest);
		writer.writeChildObject("DisplayConnectionRequest",m_DisplayConnectionRequest);
		writer.writeChildObject("ScreenImageRequest",m_ScreenImageRequest);
		writer.writeChildObject("ViewSessionRequest",m_ViewSessionRequest);
		writer.writeChildObject("ScreenRequest",m_ScreenRequest);
		writer.writeChildObject("PrintRequest",m_PrintRequest);
		writer.writeChildObject("PrinterConnectionRequest",m_PrinterConnectionRequest);
		// Nothing follows the children, so this element writes no text content of its own.
		// AuthBuffer_Element and Buffer_Element, by contrast, write their bytes as their content.
		writer.writeChildObject("NavigationRequest",m_NavigationRequest);
	}
	/**
	 * The fourteen children are written in a fixed order, and readExternal reads them back
	 * positionally in that same order. Adding, removing or reordering a line here without the same
	 * change in readExternal shifts every later field on read.
	 */
	public void writeExternal(ObjectOutput ois) throws IOException
	{
		// safeWriteElement is called for every slot, whether or not the child is null. Whatever it
		// writes for an absent child is what lets readExternal stay aligned, since readExternal
		// always makes fourteen reads.
		safeWriteElement(ois,m_General);
		safeWriteElement(ois,m_Session);
		safeWriteElement(ois,m_HostTableRequest);
		safeWriteElement(ois,m_NaturalDataTransferRequest);
		safeWriteElement(ois,m_ExecutePathRequest);
		safeWriteElement(ois,m_TranslationRequest);
		safeWriteElement(ois,m_SendKeysRequest);
		safeWriteElement(ois,m_DisplayConnectionRequest);
		safeWriteElement(ois,m_ScreenImageRequest);
		safeWriteElement(ois,m_ViewSessionRequest);
		safeWriteElement(ois,m_ScreenRequest);
		safeWriteElement(ois,m_PrintRequest);
		safeWriteElement(ois,m_PrinterConnectionRequest);
		// The serial form ends here. A child added after this line and read after the last read in
		// readExternal leaves the positions of the existing fourteen slots unchanged.
		safeWriteElement(ois,m_NavigationRequest);
	}

	/**
	 * Children are matched by element name, so each name here must equal the name used in
	 * writeObjectData. A renamed tag on one side only makes that child read back as whatever
	 * readChildObject returns for a missing name.
	 */
	public void readObjectData(GXIDeserializationHandler reader) throws IOException
	{
		// Each call names the tag and the class to build. The cast then narrows the returned
		// object, so a result of another type for that class would fail here with
		// ClassCastException.
		m_General = 	(General_Element)reader.readChildObject("General",General_Element.class);
		m_Session = 	(Session_Element)reader.readChildObject("Session",Session_Element.class);
		m_HostTableRequest = 	(HostTableRequest_Element)reader.readChildObject("HostTableRequest",HostTableRequest_Element.class);
		m_NaturalDataTransferRequest = 	(NaturalDataTransferRequest_Element)reader.readChildObject("NaturalDataTransferRequest",NaturalDataTransferRequest_Element.class);
		m_ExecutePathRequest = 	(ExecutePathRequest_Element)reader.readChildObject("ExecutePathRequest",ExecutePathRequest_Element.class);
		m_TranslationRequest = 	(TranslationRequest_Element)reader.readChildObject("TranslationRequest",TranslationRequest_Element.class);
		m_SendKeysRequest = 	(SendKeysRequest_Element)reader.readChildObject("SendKeysRequest",SendKeysRequest_Element.class);
		m_DisplayConnectionRequest = 	(DisplayConnectionRequest_Element)reader.readChildObject("DisplayConnectionRequest",DisplayConnectionRequest_Element.class);
		m_ScreenImageRequest = 	(ScreenImageRequest_Element)reader.readChildObject("ScreenImageRequest",ScreenImageRequest_Element.class);
		m_ViewSessionRequest = 	(ViewSessionRequest_Element)reader.readChildObject("ViewSessionRequest",ViewSessionRequest_Element.class);
		m_ScreenRequest = 	(ScreenRequest_Element)reader.readChildObject("ScreenRequest",ScreenRequest_Element.class);
		m_PrintRequest = 	(PrintRequest_Element)reader.readChildObject("PrintRequest",PrintRequest_Element.class);
		m_PrinterConnectionRequest = 	(PrinterConnectionRequest_Element)reader.readChildObject("PrinterConnectionRequest",PrinterConnectionRequest_Element.class);
		// Every field is assigned unconditionally. A child missing from the input therefore
		// overwrites whatever this object held before the call instead of keeping the old value.
		m_NavigationRequest = 	(NavigationRequest_Element)reader.readChildObject("NavigationRequest",NavigationRequest_Element.class);
	}
	/**
	 * This must mirror writeExternal one for one: same fields, same order, same classes.
	 * safeReadElement is given the expected class of each slot.
	 */
	public void readExternal(ObjectInput ois) throws IOException, ClassNotFoundException
	{
		// The class argument tells safeReadElement which type belongs in this slot, and the cast
		// narrows its result to the field's type.
		m_General =	(General_Element)safeReadElement(ois,General_Element.class);
		m_Session =	(Session_Element)safeReadElement(ois,Session_Element.class);
		m_HostTableRequest =	(HostTableRequest_Element)safeReadElement(ois,HostTableRequest_Element.class);
		m_NaturalDataTransferRequest =	(NaturalDataTransferRequest_Element)safeReadElement(ois,NaturalDataTransferRequest_Element.class);
		m_ExecutePathRequest =	(ExecutePathRequest_Element)safeReadElement(ois,ExecutePathRequest_Element.class);
		m_TranslationRequest =	(TranslationRequest_Element)safeReadElement(ois,TranslationRequest_Element.class);
		m_SendKeysRequest =	(SendKeysRequest_Element)safeReadElement(ois,SendKeysRequest_Element.class);
		m_DisplayConnectionRequest =	(DisplayConnectionRequest_Element)safeReadElement(ois,DisplayConnectionRequest_Element.class);
		m_ScreenImageRequest =	(ScreenImageRequest_Element)safeReadElement(ois,ScreenImageRequest_Element.class);
		m_ViewSessionRequest =	(ViewSessionRequest_Element)safeReadElement(ois,ViewSessionRequest_Element.class);
		m_ScreenRequest =	(ScreenRequest_Element)safeReadElement(ois,ScreenRequest_Element.class);
		m_PrintRequest =	(PrintRequest_Element)safeReadElement(ois,PrintRequest_Element.class);
		m_PrinterConnectionRequest =	(PrinterConnectionRequest_Element)safeReadElement(ois,PrinterConnectionRequest_Element.class);
		// Like readObjectData, this assigns all fourteen fields, so reading into an existing root
		// replaces its children rather than merging with them.
		m_NavigationRequest =	(NavigationRequest_Element)safeReadElement(ois,NavigationRequest_Element.class);
	}

	/**
	 * Each nesting level adds one tab. The root line is written at the given indent, and children
	 * get indent+1; for example, indent 0 gives "Root" with no tab and each child at one tab. Null
	 * children are skipped entirely, so they leave no line.
	 */
	public String toString(int indent)
	{
		// Child text is appended exactly as each child returns it, with no separator added here.
		// The shown AuthBuffer_Element and Buffer_Element end each of their lines with their own
		// newline.
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < indent; i++)
		{
			sb.append("\t");
		}
		sb.append("Root\n");
		// The increment happens after the root line is appended, so only the children are indented
		// further.
		indent++;
		// Children are read through getters here, while clone reads the fields directly. For
		// example, indent 2 writes two tabs before Root and passes 3 to each present child.
		if(getGeneral() != null)
		{
			sb.append(getGeneral().toString(indent));
		}
		if(getSession() != null)
		{
			sb.append(getSession().toString(indent));
		}
		if(getHostTableRequest() != null)
		{
			sb.append(getHostTableRequest().toString(indent));
		}
		if(getNaturalDataTransferRequest() != null)
		{
			sb.append(getNaturalDataTransferRequest().toString(indent));
		}
		if(getExecutePathRequest() != null)
		{
			sb.append(getExecutePathRequest().toString(indent));
		}
		if(getTranslationRequest() != null)
		{
			sb.append(getTranslationRequest().toString(indent));
		}
		if(getSendKeysRequest() != null)
		{
			sb.append(getSendKeysRequest().toString(indent));
		}
		if(getDisplayConnectionRequest() != null)
		{
			sb.append(getDisplayConnectionRequest().toString(indent));
		}
		if(getScreenImageRequest() != null)
		{
			sb.append(getScreenImageRequest().toString(indent));
		}
		if(getViewSessionRequest() != null)
		{
			sb.append(getViewSessionRequest().toString(indent));
		}
		if(getScreenRequest() != null)
		{
			sb.append(getScreenRequest().toString(indent));
		}
		if(getPrintRequest() != null)
		{
			sb.append(getPrintRequest().toString(indent));
		}
		if(getPrinterConnectionRequest() != null)
		{
			sb.append(getPrinterConnectionRequest().toString(indent));
		}
		if(getNavigationRequest() != null)
		{
			sb.append(getNavigationRequest().toString(indent));
		}
		return(sb.toString());
	}
	/**
	 * Assigns the reference as given and copies nothing, so the caller and this root share the
	 * same General_Element. Passing null removes the whole General branch.
	 */
	public void setGeneral(General_Element value)
	{
		m_General = value;
	}
	/**
	 * A plain read with no side effect. Unlike getGeneralType and the other leaf getters, it never
	 * creates General.
	 */
	public General_Element getGeneral()
	{
		return(m_General);
	}
				
	/**
	 * Lazily creates the General child on first use and returns the existing one afterwards.
	 * Repeated calls never replace a General that is already set. Every other add* method on this
	 * class follows the same rule for its own child.
	 */
	public General_Element addGeneral()
	{
		if(getGeneral() == null)
		{
			setGeneral(new General_Element());
		}
		return(m_General);
	}
	public void setGeneralType(String value)
	{
		// Goes through addGeneral, so setting a type on a root without General creates an empty
		// General first, and the value is stored rather than dropped.
		addGeneral().setType(value);
	}
	public String getGeneralType()
	{
		// Reading a leaf value through add* has a side effect: if General is null, a new empty
		// General_Element is attached to this root and stays there. Afterwards equals, toString,
		// writeObjectData and writeExternal all see it, so a get-only call can change what is
		// sent. The same applies to every leaf getter below that calls an add* method.
		return(addGeneral().getType());
	}
	public void setGeneralRequestDebugMode(String value)
	{
		// Two levels: addGeneralRequest creates General if it is missing, then Request under it,
		// before the debug mode is set on Request.
		addGeneralRequest().setDebugMode(value);
	}
	public String getGeneralRequestDebugMode()
	{
		// Same creating read as getGeneralType, one level deeper. Calling it on an empty root
		// leaves both a General and an empty Request attached.
		return(addGeneralRequest().getDebugMode());
	}
	public void setGeneralRequestAction(String value)
	{
		addGeneralRequest().setAction(value);
	}
	public String getGeneralRequestAction()
	{
		return(addGeneralRequest().getAction());
	}
	/**
	 * Creates General if it is absent, even when value is null.
	 */
	public void setGeneralRequest(Request_Element value)
	{
		addGeneral().setRequest(value);
	}
	public Request_Element getGeneralRequest()
	{
		// Unlike the leaf getters, this returns null when General is absent and does not create
		// it.
		General_Element tmp = getGeneral();
		return((tmp != null) ? tmp.getRequest() : null);
	}
				
	/**
	 * Chains General_Element.addRequest onto addGeneral. The get-or-create rule at the Request
	 * level belongs to General_Element, not to this class.
	 */
	public Request_Element addGeneralRequest()
	{
		return(addGeneral().addRequest());
	}
	public String getGeneralRequestTextData()
   {
      // Reads the text content of Request through the creating chain, so on an empty root this
      // read also attaches General and Request.
      return(addGeneralRequest().getTextData());
   }
   
   public void setGeneralRequestTextData(String value)
   {
      addGeneralRequest().setTextData(value);
   }
	/**
	 * This type is an int on UserInfo, while setGeneralType takes a String on General. The two
	 * Type accessors target different elements and value kinds.
	 */
	public void setGeneralUserInfoType(int value)
	{
		addGeneralUserInfo().setType(value);
	}
	public int getGeneralUserInfoType()
	{
		return(addGeneralUserInfo().getType());
	}
	public void setGeneralUserInfoId(String value)
	{
		addGeneralUserInfo().setId(value);
	}
	public String getGeneralUserInfoId()
	{
		return(addGeneralUserInfo().getId());
	}
	public void setGeneralUserInfoDescription(String value)
	{
		addGeneralUserInfo().setDescription(value);
	}
	public String getGeneralUserInfoDescription()
	{
		return(addGeneralUserInfo().getDescription());
	}
	public void setGeneralUserInfoPassword(String value)
	{
		addGeneralUserInfo().setPassword(value);
	}
	public String getGeneralUserInfoPassword()
	{
		// Returns the password String held by UserInfo unchanged. If UserInfo was missing, the
		// read leaves an empty UserInfo under General, and later writes of the root include it.
		return(addGeneralUserInfo().getPassword());
	}
	public void setGeneralUserInfo(UserInfo_Element value)
	{
		// Replaces UserInfo under General after creating General if needed. Passing null removes
		// UserInfo but leaves the General created on the way in place.
		addGeneral().setUserInfo(value);
	}
	public UserInfo_Element getGeneralUserInfo()
	{
		General_Element tmp = getGeneral();
		// A two-step read that creates nothing: null when General is missing, otherwise whatever
		// UserInfo General holds, which may also be null.
		return((tmp != null) ? tmp.getUserInfo() : null);
	}
				
	public UserInfo_Element addGeneralUserInfo()
	{
		return(addGeneral().addUserInfo());
	}
	public void setGeneralItems(Items_Element value)
	{
		addGeneral().setItems(value);
	}
	public Items_Element getGeneralItems()
	{
		General_Element tmp = getGeneral();
		return((tmp != null) ? tmp.getItems() : null);
	}
				
	public Items_Element addGeneralItems()
	{
		return(addGeneral().addItems());
	}
	/**
	 * When Items is absent, this returns an empty enumeration instead of null and creates nothing.
	 * Callers can iterate without a null check.
	 */
	public Enumeration getGeneralItem_List()
	{
		Items_Element tmp = getGeneralItems();
		// When Items is absent, a new empty Vector is built on each call, so the caller gets a
		// fresh enumeration that is exhausted from the start.
		return((tmp != null) ? tmp.getItem_List() : new Vector().elements());
	}
	public Item_Element getGeneralItemAt(int index)
	{
		Items_Element tmp = getGeneralItems();
		// Returns null when Items is absent. When it is present, an out-of-range index is handled
		// by Items_Element.
		return((tmp != null) ? tmp.getItemAt(index) : null);
	}
	/**
	 * Does nothing if Items is absent. The remove methods never create intermediate elements.
	 */
	public void removeGeneralItemAt(int index)
	{
		Items_Element tmp = getGeneralItems();
		if(tmp != null)
		{
			// Index checking is left to Items_Element. This method only skips the call when the
			// Items holder is absent.
			tmp.removeItemAt(index);
		}
	}
	public void removeAllGeneralItem()
	{
		Items_Element tmp = getGeneralItems();
		if(tmp != null)
		{
			// Empties the list but keeps the Items holder attached to General. The General and
			// Items elements therefore remain in the tree after the call.
			tmp.removeAllItem();
		}
	}
	/**
	 * Creates General and Items if needed before setting. Index rules are those of
	 * Items_Element.setItemAt.
	 */
	public void setGeneralItemAt(int index,Item_Element value)
	{
		addGeneralItems().setItemAt(index,value);
	}
	public void insertGeneralItemAt(int index,Item_Element value)
	{
		// Unlike the remove methods, insert creates General and Items on demand, so inserting into
		// a missing list starts a new one.
		addGeneralItems().insertItemAt(index,value);
	}
	/**
	 * Creates the chain if it is missing, then returns whatever addItem returns.
	 */
	public int addGeneralItem(Item_Element value)
	{
		return(addGeneralItems().addItem(value));
	}
	/**
	 * 0 when General or Items is absent. The intermediates are not created.
	 */
	public int getGeneralItemCount()
	{
		Items_Element tmp = getGeneralItems();
		return((tmp != null) ? tmp.getItemCount() : 0);
	}
	public void setGeneralAuthenticationAuthState(int value)
	{
		// AuthState is an int on Authentication. Setting it creates General and Authentication
		// when either is missing.
		addGeneralAuthentication().setAuthState(value);
	}
	public int getGeneralAuthenticationAuthState()
	{
		return(addGeneralAuthentication().getAuthState());
	}
	public void setGeneralAuthenticationModuleName(String value)
	{
		addGeneralAuthentication().setModuleName(value);
	}
	public String getGeneralAuthenticationModuleName()
	{
		return(addGeneralAuthentication().getModuleName());
	}
	public void setGeneralAuthentication(Authentication_Element value)
	{
		addGeneral().setAuthentication(value);
	}
	public Authentication_Element getGeneralAuthentication()
	{
		General_Element tmp = getGeneral();
		return((tmp != null) ? tmp.getAuthentication() : null);
	}
				
	public Authentication_Element addGeneralAuthentication()
	{
		return(addGeneral().addAuthentication());
	}
	public void setGeneralAuthenticationAuthBuffer(AuthBuffer_Element value)
	{
		// Replaces the whole AuthBuffer element. setGeneralAuthenticationAuthBufferBinaryData, by
		// contrast, keeps the existing element and replaces only its bytes.
		addGeneralAuthentication().setAuthBuffer(value);
	}
	public AuthBuffer_Element getGeneralAuthenticationAuthBuffer()
	{
		Authentication_Element tmp = getGeneralAuthentication();
		// Null when either General or Authentication is absent. Both levels are checked without
		// creating anything.
		return((tmp != null) ? tmp.getAuthBuffer() : null);
	}
				
	public AuthBuffer_Element addGeneralAuthenticationAuthBuffer()
	{
		// Three-level get-or-create: General, then Authentication, then AuthBuffer, each made only
		// if its parent lacks it.
		return(addGeneralAuthentication().addAuthBuffer());
	}
	/**
	 * Creates General, Authentication and AuthBuffer as needed just to read the bytes.
	 */
	public byte[] getGeneralAuthenticationAuthBufferBinaryData()
   {
      // AuthBuffer_Element.getBinaryData returns a zero-length array for null content, so this
      // never returns null. Otherwise it returns the stored array itself, and writing into the
      // result changes the buffer.
      return(addGeneralAuthenticationAuthBuffer().getBinaryData());
   }
   
   public void setGeneralAuthenticationAuthBufferBinaryData(byte[] data)
   {
      // Stores the caller's array by reference, so later changes to that array show in this
      // element and in what it writes. A null argument reads back as an empty array.
      addGeneralAuthenticationAuthBuffer().setBinaryData(data);
   }
	public void setGeneralAuthenticationAuthSubjectUId(String value)
	{
		// UId is set on AuthSubject, which sits beside AuthBuffer under Authentication. Setting it
		// creates General, Authentication and AuthSubject as needed.
		addGeneralAuthenticationAuthSubject().setUId(value);
	}
	public String getGeneralAuthenticationAuthSubjectUId()
	{
		return(addGeneralAuthenticationAuthSubject().getUId());
	}
	public void setGeneralAuthenticationAuthSubject(AuthSubject_Element value)
	{
		addGeneralAuthentication().setAuthSubject(value);
	}
	public AuthSubject_Element getGeneralAuthenticationAuthSubject()
	{
		Authentication_Element tmp = getGeneralAuthentication();
		return((tmp != null) ? tmp.getAuthSubject() : null);
	}
				
	public AuthSubject_Element addGeneralAuthenticationAuthSubject()
	{
		return(addGeneralAuthentication().addAuthSubject());
	}
	public void setSession(Session_Element value)
	{
		m_Session = value;
	}
	public Session_Element getSession()
	{
		return(m_Session);
	}
				
	public Session_Element addSession()
	{
		if(getSession() == null)
		{
			setSession(new Session_Element());
		}
		return(m_Session);
	}
	public void setSessionApplicationName(String value)
	{
		addSession().setApplicationName(value);
	}
	public String getSessionApplicationName()
	{
		// A read on a root without Session attaches an empty Session, the same side effect the
		// General leaf getters have.
		return(addSession().getApplicationName());
	}
	public void setSessionDisplaySessionSequentialScreenNumber(int value)
	{
		// SequentialScreenNumber is an int on DisplaySession. The setter creates Session and
		// DisplaySession when they are missing.
		addSessionDisplaySession().setSequentialScreenNumber(value);
	}
	public int getSessionDisplaySessionSequentialScreenNumber()
	{
		return(addSessionDisplaySession().getSequentialScreenNumber());
	}
	public void setSessionDisplaySessionWorkingFolder(String value)
	{
		addSessionDisplaySession().setWorkingFolder(value);
	}
	public String getSessionDisplaySessionWorkingFolder()
	{
		return(addSessionDisplaySession().getWorkingFolder());
	}
	public void setSessionDisplaySession(DisplaySession_Element value)
	{
		addSession().setDisplaySession(value);
	}
	public DisplaySession_Element getSessionDisplaySession()
	{
		Session_Element tmp = getSession();
		return((tmp != null) ? tmp.getDisplaySession() : null);
	}
				
	public DisplaySession_Element addSessionDisplaySession()
	{
		return(addSession().addDisplaySession());
	}
	public void setHostTableRequest(HostTableRequest_Element value)
	{
		m_HostTableRequest = value;
	}
	public HostTableRequest_Element getHostTableRequest()
	{
		return(m_HostTableRequest);
	}
				
	public HostTableRequest_Element addHostTableRequest()
	{
		if(getHostTableRequest() == null)
		{
			setHostTableRequest(new HostTableRequest_Element());
		}
		return(m_HostTableRequest);
	}
	public void setHostTableRequestName(String value)
	{
		addHostTableRequest().setName(value);
	}
	public String getHostTableRequestName()
	{
		return(addHostTableRequest().getName());
	}
	public void setHostTableRequestFullDetails(boolean value)
	{
		addHostTableRequest().setFullDetails(value);
	}
	public boolean getHostTableRequestFullDetails()
	{
		// On a root without HostTableRequest, this call creates one and returns the value a new
		// HostTableRequest_Element holds for FullDetails.
		return(addHostTableRequest().getFullDetails());
	}
	public void setNaturalDataTransferRequest(NaturalDataTransferRequest_Element value)
	{
		m_NaturalDataTransferRequest = value;
	}
	public NaturalDataTransferRequest_Element getNaturalDataTransferRequest()
	{
		return(m_NaturalDataTransferRequest);
	}
				
	public NaturalDataTransferRequest_Element addNaturalDataTransferRequest()
	{
		if(getNaturalDataTransferRequest() == null)
		{
			setNaturalDataTransferRequest(new NaturalDataTransferRequest_Element());
		}
		return(m_NaturalDataTransferRequest);
	}
	public void setNaturalDataTransferRequestFormatType(int value)
	{
		addNaturalDataTransferRequest().setFormatType(value);
	}
	public int getNaturalDataTransferRequestFormatType()
	{
		return(addNaturalDataTransferRequest().getFormatType());
	}
	public void setNaturalDataTransferRequestBuffer(Buffer_Element value)
	{
		// Replaces the Buffer element under NaturalDataTransferRequest. To change only the bytes
		// and keep the element, use setNaturalDataTransferRequestBufferBinaryData.
		addNaturalDataTransferRequest().setBuffer(value);
	}
	public Buffer_Element getNaturalDataTransferRequestBuffer()
	{
		NaturalDataTransferRequest_Element tmp = getNaturalDataTransferRequest();
		return((tmp != null) ? tmp.getBuffer() : null);
	}
				
	public Buffer_Element addNaturalDataTransferRequestBuffer()
	{
		return(addNaturalDataTransferRequest().addBuffer());
	}
	public byte[] getNaturalDataTransferRequestBufferBinaryData()
   {
      // Buffer_Element.getBinaryData maps null content to an empty array, so this returns an array
      // even on a fresh root. Getting it creates NaturalDataTransferRequest and Buffer.
      return(addNaturalDataTransferRequestBuffer().getBinaryData());
   }
   
   public void setNaturalDataTransferRequestBufferBinaryData(byte[] data)
   {
      // The array is stored by reference. Buffer_Element.writeExternal sends getBinaryData's
      // length followed by the bytes, so null content goes out as length 0 with no bytes.
      addNaturalDataTransferRequestBuffer().setBinaryData(data);
   }
	public void setExecutePathRequest(ExecutePathRequest_Element value)
	{
		m_ExecutePathRequest = value;
	}
	public ExecutePathRequest_Element getExecutePathRequest()
	{
		return(m_ExecutePathRequest);
	}
				
	public ExecutePathRequest_Element addExecutePathRequest()
	{
		if(getExecutePathRequest() == null)
		{
			setExecutePathRequest(new ExecutePathRequest_Element());
		}
		return(m_ExecutePathRequest);
	}
	public void setExecutePathRequestName(String value)
	{
		addExecutePathRequest().setName(value);
	}
	public String getExecutePathRequestName()
	{
		return(addExecutePathRequest().getName());
	}
	public void setExecutePathRequestDebugMode(boolean value)
	{
		addExecutePathRequest().setDebugMode(value);
	}
	public boolean getExecutePathRequestDebugMode()
	{
		return(addExecutePathRequest().getDebugMode());
	}
	public void setExecutePathRequestInputIsLogical(boolean value)
	{
		addExecutePathRequest().setInputIsLogical(value);
	}
	public boolean getExecutePathRequestInputIsLogical()
	{
		return(addExecutePathRequest().getInputIsLogical());
	}
	public void setExecutePathRequestAuditingProcessId(long value)
	{
		addExecutePathRequest().setAuditingProcessId(value);
	}
	public long getExecutePathRequestAuditingProcessId()
	{
		// AuditingProcessId is a long. Like the other primitive leaf getters, this returns
		// whatever a newly created ExecutePathRequest holds when the value was never set.
		return(addExecutePathRequest().getAuditingProcessId());
	}
	public Enumeration getExecutePathRequestFieldInput_List()
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		// Field inputs are stored directly on ExecutePathRequest, with no holder element in
		// between, unlike the Items and Words lists, which each have one.
		return((tmp != null) ? tmp.getFieldInput_List() : new Vector().elements());
	}
	public FieldInput_Element getExecutePathRequestFieldInputAt(int index)
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		return((tmp != null) ? tmp.getFieldInputAt(index) : null);
	}
	public void removeExecutePathRequestFieldInputAt(int index)
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		if(tmp != null)
		{
			tmp.removeFieldInputAt(index);
		}
	}
	public void removeAllExecutePathRequestFieldInput()
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		if(tmp != null)
		{
			tmp.removeAllFieldInput();
		}
	}
	public void setExecutePathRequestFieldInputAt(int index,FieldInput_Element value)
	{
		// Creates ExecutePathRequest when it is absent. Index rules are those of
		// ExecutePathRequest_Element.setFieldInputAt.
		addExecutePathRequest().setFieldInputAt(index,value);
	}
	public void insertExecutePathRequestFieldInputAt(int index,FieldInput_Element value)
	{
		addExecutePathRequest().insertFieldInputAt(index,value);
	}
	public int addExecutePathRequestFieldInput(FieldInput_Element value)
	{
		return(addExecutePathRequest().addFieldInput(value));
	}
	public int getExecutePathRequestFieldInputCount()
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		return((tmp != null) ? tmp.getFieldInputCount() : 0);
	}
	/**
	 * null when ExecutePathRequest is absent. Otherwise the lookup by key is done by
	 * ExecutePathRequest_Element.
	 */
	public VariableInput_Element getExecutePathRequestVariableInputByName(String key)
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		// The key is passed through unchanged. When several inputs share a name, which one is
		// returned is decided by ExecutePathRequest_Element.
		return((tmp != null) ? tmp.getVariableInputByName(key) : null);
	}
	/**
	 * -1 when ExecutePathRequest is absent, matching a not-found result.
	 */
	public int getIndexOfExecutePathRequestVariableInputByName(String key)
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		return((tmp != null) ? tmp.getIndexOfVariableInputByName(key) : -1);
	}
	public void removeExecutePathRequestVariableInputByName(String key)
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		if(tmp != null)
		{
			// Does nothing when ExecutePathRequest is absent, so removing a name from an empty
			// root never creates the element.
			tmp.removeVariableInputByName(key);
		}
	}
	/**
	 * Case-insensitive counterpart of the lookup by name. It is also null when ExecutePathRequest
	 * is absent.
	 */
	public VariableInput_Element getExecutePathRequestVariableInputByNameIgnoreCase(String key)
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		return((tmp != null) ? tmp.getVariableInputByNameIgnoreCase(key) : null);
	}
	public int getIndexOfExecutePathRequestVariableInputByNameIgnoreCase(String key)
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		// Returns -1 for a missing ExecutePathRequest, the same value the case-sensitive index
		// lookup uses in that case.
		return((tmp != null) ? tmp.getIndexOfVariableInputByNameIgnoreCase(key) : -1);
	}
	public void removeExecutePathRequestVariableInputByNameIgnoreCase(String key)
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		if(tmp != null)
		{
			tmp.removeVariableInputByNameIgnoreCase(key);
		}
	}
	public Enumeration getExecutePathRequestVariableInput_List()
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		return((tmp != null) ? tmp.getVariableInput_List() : new Vector().elements());
	}
	public VariableInput_Element getExecutePathRequestVariableInputAt(int index)
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		return((tmp != null) ? tmp.getVariableInputAt(index) : null);
	}
	public void removeExecutePathRequestVariableInputAt(int index)
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		if(tmp != null)
		{
			tmp.removeVariableInputAt(index);
		}
	}
	public void removeAllExecutePathRequestVariableInput()
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		if(tmp != null)
		{
			tmp.removeAllVariableInput();
		}
	}
	public void setExecutePathRequestVariableInputAt(int index,VariableInput_Element value)
	{
		addExecutePathRequest().setVariableInputAt(index,value);
	}
	public void insertExecutePathRequestVariableInputAt(int index,VariableInput_Element value)
	{
		addExecutePathRequest().insertVariableInputAt(index,value);
	}
	public int addExecutePathRequestVariableInput(VariableInput_Element value)
	{
		return(addExecutePathRequest().addVariableInput(value));
	}
	public int getExecutePathRequestVariableInputCount()
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		return((tmp != null) ? tmp.getVariableInputCount() : 0);
	}
	public void setExecutePathRequestRetrievalSettingsTranslationLanguage(String value)
	{
		// Targets the RetrievalSettings under ExecutePathRequest. ScreenRequest has its own
		// separate RetrievalSettings with a same-named setter.
		addExecutePathRequestRetrievalSettings().setTranslationLanguage(value);
	}
	public String getExecutePathRequestRetrievalSettingsTranslationLanguage()
	{
		return(addExecutePathRequestRetrievalSettings().getTranslationLanguage());
	}
	public void setExecutePathRequestRetrievalSettingsUppercaseInput(String value)
	{
		addExecutePathRequestRetrievalSettings().setUppercaseInput(value);
	}
	public String getExecutePathRequestRetrievalSettingsUppercaseInput()
	{
		return(addExecutePathRequestRetrievalSettings().getUppercaseInput());
	}
	public void setExecutePathRequestRetrievalSettings(RetrievalSettings_Element value)
	{
		addExecutePathRequest().setRetrievalSettings(value);
	}
	public RetrievalSettings_Element getExecutePathRequestRetrievalSettings()
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		return((tmp != null) ? tmp.getRetrievalSettings() : null);
	}
				
	public RetrievalSettings_Element addExecutePathRequestRetrievalSettings()
	{
		return(addExecutePathRequest().addRetrievalSettings());
	}
	/**
	 * Creates up to three levels (ExecutePathRequest, RetrievalSettings, ScreenContent) when any
	 * of them is missing.
	 */
	public void setExecutePathRequestRetrievalSettingsScreenContentHiddenFields(int value)
	{
		addExecutePathRequestRetrievalSettingsScreenContent().setHiddenFields(value);
	}
	public int getExecutePathRequestRetrievalSettingsScreenContentHiddenFields()
	{
		return(addExecutePathRequestRetrievalSettingsScreenContent().getHiddenFields());
	}
	public void setExecutePathRequestRetrievalSettingsScreenContent(ScreenContent_Element value)
	{
		addExecutePathRequestRetrievalSettings().setScreenContent(value);
	}
	public ScreenContent_Element getExecutePathRequestRetrievalSettingsScreenContent()
	{
		RetrievalSettings_Element tmp = getExecutePathRequestRetrievalSettings();
		return((tmp != null) ? tmp.getScreenContent() : null);
	}
				
	public ScreenContent_Element addExecutePathRequestRetrievalSettingsScreenContent()
	{
		return(addExecutePathRequestRetrievalSettings().addScreenContent());
	}
	/**
	 * Creates up to four levels down to RemoveChar if they are absent.
	 */
	public void setExecutePathRequestRetrievalSettingsScreenContentRemoveCharBothSides(int value)
	{
		addExecutePathRequestRetrievalSettingsScreenContentRemoveChar().setBothSides(value);
	}
	public int getExecutePathRequestRetrievalSettingsScreenContentRemoveCharBothSides()
	{
		return(addExecutePathRequestRetrievalSettingsScreenContentRemoveChar().getBothSides());
	}
	public void setExecutePathRequestRetrievalSettingsScreenContentRemoveCharFields(int value)
	{
		addExecutePathRequestRetrievalSettingsScreenContentRemoveChar().setFields(value);
	}
	public int getExecutePathRequestRetrievalSettingsScreenContentRemoveCharFields()
	{
		return(addExecutePathRequestRetrievalSettingsScreenContentRemoveChar().getFields());
	}
	public void setExecutePathRequestRetrievalSettingsScreenContentRemoveCharCharacterList(String value)
	{
		addExecutePathRequestRetrievalSettingsScreenContentRemoveChar().setCharacterList(value);
	}
	public String getExecutePathRequestRetrievalSettingsScreenContentRemoveCharCharacterList()
	{
		return(addExecutePathRequestRetrievalSettingsScreenContentRemoveChar().getCharacterList());
	}
	public void setExecutePathRequestRetrievalSettingsScreenContentRemoveChar(RemoveChar_Element value)
	{
		addExecutePathRequestRetrievalSettingsScreenContent().setRemoveChar(value);
	}
	public RemoveChar_Element getExecutePathRequestRetrievalSettingsScreenContentRemoveChar()
	{
		ScreenContent_Element tmp = getExecutePathRequestRetrievalSettingsScreenContent();
		return((tmp != null) ? tmp.getRemoveChar() : null);
	}
				
	public RemoveChar_Element addExecutePathRequestRetrievalSettingsScreenContentRemoveChar()
	{
		return(addExecutePathRequestRetrievalSettingsScreenContent().addRemoveChar());
	}
	public void setExecutePathRequestRetrievalSettingsScreenContentTrimBothSides(int value)
	{
		// Trim is a sibling of RemoveChar under ScreenContent. Setting a Trim value creates the
		// shared ScreenContent if needed but does not create RemoveChar.
		addExecutePathRequestRetrievalSettingsScreenContentTrim().setBothSides(value);
	}
	public int getExecutePathRequestRetrievalSettingsScreenContentTrimBothSides()
	{
		return(addExecutePathRequestRetrievalSettingsScreenContentTrim().getBothSides());
	}
	public void setExecutePathRequestRetrievalSettingsScreenContentTrimFields(int value)
	{
		addExecutePathRequestRetrievalSettingsScreenContentTrim().setFields(value);
	}
	public int getExecutePathRequestRetrievalSettingsScreenContentTrimFields()
	{
		return(addExecutePathRequestRetrievalSettingsScreenContentTrim().getFields());
	}
	public void setExecutePathRequestRetrievalSettingsScreenContentTrim(Trim_Element value)
	{
		addExecutePathRequestRetrievalSettingsScreenContent().setTrim(value);
	}
	public Trim_Element getExecutePathRequestRetrievalSettingsScreenContentTrim()
	{
		ScreenContent_Element tmp = getExecutePathRequestRetrievalSettingsScreenContent();
		return((tmp != null) ? tmp.getTrim() : null);
	}
				
	public Trim_Element addExecutePathRequestRetrievalSettingsScreenContentTrim()
	{
		return(addExecutePathRequestRetrievalSettingsScreenContent().addTrim());
	}
	public void setExecutePathRequestBlockModeSettingsAutomaticFieldSkip(String value)
	{
		// This is the BlockModeSettings under ExecutePathRequest. SendKeysRequest and
		// ScreenRequest each hold their own, with matching accessor names.
		addExecutePathRequestBlockModeSettings().setAutomaticFieldSkip(value);
	}
	public String getExecutePathRequestBlockModeSettingsAutomaticFieldSkip()
	{
		return(addExecutePathRequestBlockModeSettings().getAutomaticFieldSkip());
	}
	public void setExecutePathRequestBlockModeSettingsTraverseAndClassifyDynamicFields(String value)
	{
		addExecutePathRequestBlockModeSettings().setTraverseAndClassifyDynamicFields(value);
	}
	public String getExecutePathRequestBlockModeSettingsTraverseAndClassifyDynamicFields()
	{
		return(addExecutePathRequestBlockModeSettings().getTraverseAndClassifyDynamicFields());
	}
	public void setExecutePathRequestBlockModeSettingsFieldTraversalKey(String value)
	{
		addExecutePathRequestBlockModeSettings().setFieldTraversalKey(value);
	}
	public String getExecutePathRequestBlockModeSettingsFieldTraversalKey()
	{
		return(addExecutePathRequestBlockModeSettings().getFieldTraversalKey());
	}
	public void setExecutePathRequestBlockModeSettingsCursorPositioningKeys(String value)
	{
		addExecutePathRequestBlockModeSettings().setCursorPositioningKeys(value);
	}
	public String getExecutePathRequestBlockModeSettingsCursorPositioningKeys()
	{
		return(addExecutePathRequestBlockModeSettings().getCursorPositioningKeys());
	}
	public void setExecutePathRequestBlockModeSettings(BlockModeSettings_Element value)
	{
		addExecutePathRequest().setBlockModeSettings(value);
	}
	public BlockModeSettings_Element getExecutePathRequestBlockModeSettings()
	{
		ExecutePathRequest_Element tmp = getExecutePathRequest();
		return((tmp != null) ? tmp.getBlockModeSettings() : null);
	}
				
	public BlockModeSettings_Element addExecutePathRequestBlockModeSettings()
	{
		return(addExecutePathRequest().addBlockModeSettings());
	}
	public void setTranslationRequest(TranslationRequest_Element value)
	{
		m_TranslationRequest = value;
	}
	public TranslationRequest_Element getTranslationRequest()
	{
		return(m_TranslationRequest);
	}
				
	public TranslationRequest_Element addTranslationRequest()
	{
		if(getTranslationRequest() == null)
		{
			setTranslationRequest(new TranslationRequest_Element());
		}
		return(m_TranslationRequest);
	}
	public void setTranslationRequestLanguage(String value)
	{
		// Language is a direct value of TranslationRequest, one level below the root, so only
		// TranslationRequest is created on demand.
		addTranslationRequest().setLanguage(value);
	}
	public String getTranslationRequestLanguage()
	{
		return(addTranslationRequest().getLanguage());
	}
	public void setTranslationRequestWords(Words_Element value)
	{
		addTranslationRequest().setWords(value);
	}
	public Words_Element getTranslationRequestWords()
	{
		TranslationRequest_Element tmp = getTranslationRequest();
		return((tmp != null) ? tmp.getWords() : null);
	}
				
	public Words_Element addTranslationRequestWords()
	{
		return(addTranslationRequest().addWords());
	}
	public Enumeration getTranslationRequestWord_List()
	{
		Words_Element tmp = getTranslationRequestWords();
		// Words is a holder between TranslationRequest and its Word entries. When the holder is
		// absent, the caller gets an empty enumeration and nothing is created.
		return((tmp != null) ? tmp.getWord_List() : new Vector().elements());
	}
	public Word_Element getTranslationRequestWordAt(int index)
	{
		Words_Element tmp = getTranslationRequestWords();
		return((tmp != null) ? tmp.getWordAt(index) : null);
	}
	public void removeTranslationRequestWordAt(int index)
	{
		Words_Element tmp = getTranslationRequestWords();
		if(tmp != null)
		{
			tmp.removeWordAt(index);
		}
	}
	public void removeAllTranslationRequestWord()
	{
		Words_Element tmp = getTranslationRequestWords();
		if(tmp != null)
		{
			tmp.removeAllWord();
		}
	}
	public void setTranslationRequestWordAt(int index,Word_Element value)
	{
		addTranslationRequestWords().setWordAt(index,value);
	}
	public void insertTranslationRequestWordAt(int index,Word_Element value)
	{
		addTranslationRequestWords().insertWordAt(index,value);
	}
	public int addTranslationRequestWord(Word_Element value)
	{
		// Creates TranslationRequest and Words on demand, then appends through
		// Words_Element.addWord and returns that method's result unchanged.
		return(addTranslationRequestWords().addWord(value));
	}
	public int getTranslationRequestWordCount()
	{
		Words_Element tmp = getTranslationRequestWords();
		return((tmp != null) ? tmp.getWordCount() : 0);
	}
	public void setSendKeysRequest(SendKeysRequest_Element value)
	{
		m_SendKeysRequest = value;
	}
	public SendKeysRequest_Element getSendKeysRequest()
	{
		return(m_SendKeysRequest);
	}
				
	public SendKeysRequest_Element addSendKeysRequest()
	{
		if(getSendKeysRequest() == null)
		{
			setSendKeysRequest(new SendKeysRequest_Element());
		}
		return(m_SendKeysRequest);
	}
	public void setSendKeysRequestInputIsLogical(boolean value)
	{
		addSendKeysRequest().setInputIsLogical(value);
	}
	public boolean getSendKeysRequestInputIsLogical()
	{
		return(addSendKeysRequest().getInputIsLogical());
	}
	public void setSendKeysRequestKeysType(int value)
	{
		addSendKeysRequest().setKeysType(value);
	}
	public int getSendKeysRequestKeysType()
	{
		// KeysType is an int and KeysString is a String. They are separate values on
		// SendKeysRequest, and setting one does not change the other.
		return(addSendKeysRequest().getKeysType());
	}
	public void setSendKeysRequestKeysString(String value)
	{
		addSendKeysRequest().setKeysString(value);
	}
	public String getSendKeysRequestKeysString()
	{
		return(addSendKeysRequest().getKeysString());
	}
	public void setSendKeysRequestOldCursorAbsolutePosition(int value)
	{
		addSendKeysRequest().setOldCursorAbsolutePosition(value);
	}
	public int getSendKeysRequestOldCursorAbsolutePosition()
	{
		return(addSendKeysRequest().getOldCursorAbsolutePosition());
	}
	public void setSendKeysRequestWindowRelativePositioning(boolean value)
	{
		addSendKeysRequest().setWindowRelativePositioning(value);
	}
	public boolean getSendKeysRequestWindowRelativePositioning()
	{
		return(addSendKeysRequest().getWindowRelativePositioning());
	}
	public Enumeration getSendKeysRequestFieldInput_List()
	{
		SendKeysRequest_Element tmp = getSendKeysRequest();
		// SendKeysRequest keeps its own field-input list, separate from the one on
		// ExecutePathRequest, even though both use FieldInput_Element.
		return((tmp != null) ? tmp.getFieldInput_List() : new Vector().elements());
	}
	public FieldInput_Element getSendKeysRequestFieldInputAt(int index)
	{
		SendKeysRequest_Element tmp = getSendKeysRequest();
		return((tmp != null) ? tmp.getFieldInputAt(index) : null);
	}
	public void removeSendKeysRequestFieldInputAt(int index)
	{
		SendKeysRequest_Element tmp = getSendKeysRequest();
		if(tmp != null)
		{
			tmp.removeFieldInputAt(index);
		}
	}
	public void removeAllSendKeysRequestFieldInput()
	{
		SendKeysRequest_Element tmp = getSendKeysRequest();
		if(tmp != null)
		{
			tmp.removeAllFieldInput();
		}
	}
	public void setSendKeysRequestFieldInputAt(int index,FieldInput_Element value)
	{
		addSendKeysRequest().setFieldInputAt(index,value);
	}
	public void insertSendKeysRequestFieldInputAt(int index,FieldInput_Element value)
	{
		addSendKeysRequest().insertFieldInputAt(index,value);
	}
	public int addSendKeysRequestFieldInput(FieldInput_Element value)
	{
		return(addSendKeysRequest().addFieldInput(value));
	}
	public int getSendKeysRequestFieldInputCount()
	{
		SendKeysRequest_Element tmp = getSendKeysRequest();
		return((tmp != null) ? tmp.getFieldInputCount() : 0);
	}
	public void setSendKeysRequestBlockModeSettingsAutomaticFieldSkip(String value)
	{
		addSendKeysRequestBlockModeSettings().setAutomaticFieldSkip(value);
	}
	public String getSendKeysRequestBlockModeSettingsAutomaticFieldSkip()
	{
		return(addSendKeysRequestBlockModeSettings().getAutomaticFieldSkip());
	}
	public void setSendKeysRequestBlockModeSettingsTraverseAndClassifyDynamicFields(String value)
	{
		addSendKeysRequestBlockModeSettings().setTraverseAndClassifyDynamicFields(value);
	}
	public String getSendKeysRequestBlockModeSettingsTraverseAndClassifyDynamicFields()
	{
		return(addSendKeysRequestBlockModeSettings().getTraverseAndClassifyDynamicFields());
	}
	public void setSendKeysRequestBlockModeSettingsFieldTraversalKey(String value)
	{
		addSendKeysRequestBlockModeSettings().setFieldTraversalKey(value);
	}
	public String getSendKeysRequestBlockModeSettingsFieldTraversalKey()
	{
		return(addSendKeysRequestBlockModeSettings().getFieldTraversalKey());
	}
	public void setSendKeysRequestBlockModeSettingsCursorPositioningKeys(String value)
	{
		addSendKeysRequestBlockModeSettings().setCursorPositioningKeys(value);
	}
	public String getSendKeysRequestBlockModeSettingsCursorPositioningKeys()
	{
		return(addSendKeysRequestBlockModeSettings().getCursorPositioningKeys());
	}
	public void setSendKeysRequestBlockModeSettings(BlockModeSettings_Element value)
	{
		addSendKeysRequest().setBlockModeSettings(value);
	}
	public BlockModeSettings_Element getSendKeysRequestBlockModeSettings()
	{
		SendKeysRequest_Element tmp = getSendKeysRequest();
		return((tmp != null) ? tmp.getBlockModeSettings() : null);
	}
				
	public BlockModeSettings_Element addSendKeysRequestBlockModeSettings()
	{
		return(addSendKeysRequest().addBlockModeSettings());
	}
	public void setSendKeysRequestCursorFieldName(String value)
	{
		addSendKeysRequestCursor().setFieldName(value);
	}
	public String getSendKeysRequestCursorFieldName()
	{
		// A read on a root without SendKeysRequest or Cursor creates both before returning the
		// field name.
		return(addSendKeysRequestCursor().getFieldName());
	}
	public void setSendKeysRequestCursorFieldIndex(int value)
	{
		addSendKeysRequestCursor().setFieldIndex(value);
	}
	public int getSendKeysRequestCursorFieldIndex()
	{
		return(addSendKeysRequestCursor().getFieldIndex());
	}
	public void setSendKeysRequestCursor(Cursor_Element value)
	{
		addSendKeysRequest().setCursor(value);
	}
	public Cursor_Element getSendKeysRequestCursor()
	{
		SendKeysRequest_Element tmp = getSendKeysRequest();
		return((tmp != null) ? tmp.getCursor() : null);
	}
				
	public Cursor_Element addSendKeysRequestCursor()
	{
		return(addSendKeysRequest().addCursor());
	}
	public void setSendKeysRequestCursorPositionRow(int value)
	{
		// Row sits on Position under Cursor, three levels below the root. The setter creates
		// SendKeysRequest, Cursor and Position as needed.
		addSendKeysRequestCursorPosition().setRow(value);
	}
	public int getSendKeysRequestCursorPositionRow()
	{
		return(addSendKeysRequestCursorPosition().getRow());
	}
	public void setSendKeysRequestCursorPositionColumn(int value)
	{
		addSendKeysRequestCursorPosition().setColumn(value);
	}
	public int getSendKeysRequestCursorPositionColumn()
	{
		return(addSendKeysRequestCursorPosition().getColumn());
	}
	public void setSendKeysRequestCursorPosition(Position_Element value)
	{
		addSendKeysRequestCursor().setPosition(value);
	}
	public Position_Element getSendKeysRequestCursorPosition()
	{
		Cursor_Element tmp = getSendKeysRequestCursor();
		// Null when SendKeysRequest or its Cursor is absent. No level is created by this read.
		return((tmp != null) ? tmp.getPosition() : null);
	}
				
	public Position_Element addSendKeysRequestCursorPosition()
	{
		return(addSendKeysRequestCursor().addPosition());
	}
	public void setDisplayConnectionRequest(DisplayConnectionRequest_Element value)
	{
		m_DisplayConnectionRequest = value;
	}
	public DisplayConnectionRequest_Element getDisplayConnectionRequest()
	{
		return(m_DisplayConnectionRequest);
	}
				
	public DisplayConnectionRequest_Element addDisplayConnectionRequest()
	{
		if(getDisplayConnectionRequest() == null)
		{
			setDisplayConnectionRequest(new DisplayConnectionRequest_Element());
		}
		return(m_DisplayConnectionRequest);
	}
	public void setDisplayConnectionRequestServiceName(String value)
	{
		// DisplayConnectionRequest is reached one level deep only, since this class offers no
		// nested element accessors under it.
		addDisplayConnectionRequest().setServiceName(value);
	}
	public String getDisplayConnectionRequestServiceName()
	{
		return(addDisplayConnectionRequest().getServiceName());
	}
	public void setDisplayConnectionRequestReplayFile(String value)
	{
		addDisplayConnectionRequest().setReplayFile(value);
	}
	public String getDisplayConnectionRequestReplayFile()
	{
		return(addDisplayConnectionRequest().getReplayFile());
	}
	public void setDisplayConnectionRequestTraceFile(String value)
	{
		addDisplayConnectionRequest().setTraceFile(value);
	}
	public String getDisplayConnectionRequestTraceFile()
	{
		return(addDisplayConnectionRequest().getTraceFile());
	}
	public void setDisplayConnectionRequestDeviceName(String value)
	{
		addDisplayConnectionRequest().setDeviceName(value);
	}
	public String getDisplayConnectionRequestDeviceName()
	{
		return(addDisplayConnectionRequest().getDeviceName());
	}
	public void setDisplayConnectionRequestHostAddress(String value)
	{
		addDisplayConnectionRequest().setHostAddress(value);
	}
	public String getDisplayConnectionRequestHostAddress()
	{
		return(addDisplayConnectionRequest().getHostAddress());
	}
	public void setDisplayConnectionRequestHostPort(String value)
	{
		addDisplayConnectionRequest().setHostPort(value);
	}
	public String getDisplayConnectionRequestHostPort()
	{
		// HostPort is held as a String, so this method does no number parsing or range check.
		return(addDisplayConnectionRequest().getHostPort());
	}
	public void setDisplayConnectionRequestHllapiName(String value)
	{
		addDisplayConnectionRequest().setHllapiName(value);
	}
	public String getDisplayConnectionRequestHllapiName()
	{
		return(addDisplayConnectionRequest().getHllapiName());
	}
	public void setDisplayConnectionRequestSecuredUserId(String value)
	{
		addDisplayConnectionRequest().setSecuredUserId(value);
	}
	public String getDisplayConnectionRequestSecuredUserId()
	{
		return(addDisplayConnectionRequest().getSecuredUserId());
	}
	public void setDisplayConnectionRequestSecuredUserPassword(String value)
	{
		addDisplayConnectionRequest().setSecuredUserPassword(value);
	}
	public String getDisplayConnectionRequestSecuredUserPassword()
	{
		// The password is passed in and returned as a plain String. Reading it on an empty root
		// attaches an empty DisplayConnectionRequest.
		return(addDisplayConnectionRequest().getSecuredUserPassword());
	}
	public void setDisplayConnectionRequestProcessType(String value)
	{
		addDisplayConnectionRequest().setProcessType(value);
	}
	public String getDisplayConnectionRequestProcessType()
	{
		return(addDisplayConnectionRequest().getProcessType());
	}
	public void setScreenImageRequest(ScreenImageRequest_Element value)
	{
		m_ScreenImageRequest = value;
	}
	public ScreenImageRequest_Element getScreenImageRequest()
	{
		return(m_ScreenImageRequest);
	}
				
	public ScreenImageRequest_Element addScreenImageRequest()
	{
		if(getScreenImageRequest() == null)
		{
			setScreenImageRequest(new ScreenImageRequest_Element());
		}
		return(m_ScreenImageRequest);
	}
	public void setScreenImageRequestFolder(int value)
	{
		// Folder is an int, while Name on the same element is a String.
		addScreenImageRequest().setFolder(value);
	}
	public int getScreenImageRequestFolder()
	{
		return(addScreenImageRequest().getFolder());
	}
	public void setScreenImageRequestName(String value)
	{
		addScreenImageRequest().setName(value);
	}
	public String getScreenImageRequestName()
	{
		return(addScreenImageRequest().getName());
	}
	public void setViewSessionRequest(ViewSessionRequest_Element value)
	{
		m_ViewSessionRequest = value;
	}
	public ViewSessionRequest_Element getViewSessionRequest()
	{
		return(m_ViewSessionRequest);
	}
				
	public ViewSessionRequest_Element addViewSessionRequest()
	{
		if(getViewSessionRequest() == null)
		{
			setViewSessionRequest(new ViewSessionRequest_Element());
		}
		return(m_ViewSessionRequest);
	}
	public void setViewSessionRequestServiceName(String value)
	{
		// ServiceName is the only leaf accessor offered for ViewSessionRequest. Reading it on an
		// empty root creates the element.
		addViewSessionRequest().setServiceName(value);
	}
	public String getViewSessionRequestServiceName()
	{
		return(addViewSessionRequest().getServiceName());
	}
	public void setScreenRequest(ScreenRequest_Element value)
	{
		m_ScreenRequest = value;
	}
	public ScreenRequest_Element getScreenRequest()
	{
		return(m_ScreenRequest);
	}
				
	public ScreenRequest_Element addScreenRequest()
	{
		if(getScreenRequest() == null)
		{
			setScreenRequest(new ScreenRequest_Element());
		}
		return(m_ScreenRequest);
	}
	public void setScreenRequestRetrievalSettingsTranslationLanguage(String value)
	{
		// Creates RetrievalSettings under ScreenRequest. It shares no state with the
		// RetrievalSettings under ExecutePathRequest.
		addScreenRequestRetrievalSettings().setTranslationLanguage(value);
	}
	public String getScreenRequestRetrievalSettingsTranslationLanguage()
	{
		return(addScreenRequestRetrievalSettings().getTranslationLanguage());
	}
	public void setScreenRequestRetrievalSettingsUppercaseInput(String value)
	{
		addScreenRequestRetrievalSettings().setUppercaseInput(value);
	}
	public String getScreenRequestRetrievalSettingsUppercaseInput()
	{
		return(addScreenRequestRetrievalSettings().getUppercaseInput());
	}
	public void setScreenRequestRetrievalSettings(RetrievalSettings_Element value)
	{
		addScreenRequest().setRetrievalSettings(value);
	}
	public RetrievalSettings_Element getScreenRequestRetrievalSettings()
	{
		ScreenRequest_Element tmp = getScreenRequest();
		return((tmp != null) ? tmp.getRetrievalSettings() : null);
	}
				
	public RetrievalSettings_Element addScreenRequestRetrievalSettings()
	{
		return(addScreenRequest().addRetrievalSettings());
	}
	/**
	 * Same chain as the ExecutePathRequest variant, but rooted at ScreenRequest. The two
	 * RetrievalSettings trees are independent.
	 */
	public void setScreenRequestRetrievalSettingsScreenContentHiddenFields(int value)
	{
		addScreenRequestRetrievalSettingsScreenContent().setHiddenFields(value);
	}
	public int getScreenRequestRetrievalSettingsScreenContentHiddenFields()
	{
		return(addScreenRequestRetrievalSettingsScreenContent().getHiddenFields());
	}
	public void setScreenRequestRetrievalSettingsScreenContent(ScreenContent_Element value)
	{
		addScreenRequestRetrievalSettings().setScreenContent(value);
	}
	public ScreenContent_Element getScreenRequestRetrievalSettingsScreenContent()
	{
		RetrievalSettings_Element tmp = getScreenRequestRetrievalSettings();
		return((tmp != null) ? tmp.getScreenContent() : null);
	}
				
	public ScreenContent_Element addScreenRequestRetrievalSettingsScreenContent()
	{
		return(addScreenRequestRetrievalSettings().addScreenContent());
	}
	public void setScreenRequestRetrievalSettingsScreenContentRemoveCharBothSides(int value)
	{
		addScreenRequestRetrievalSettingsScreenContentRemoveChar().setBothSides(value);
	}
	public int getScreenRequestRetrievalSettingsScreenContentRemoveCharBothSides()
	{
		return(addScreenRequestRetrievalSettingsScreenContentRemoveChar().getBothSides());
	}
	public void setScreenRequestRetrievalSettingsScreenContentRemoveCharFields(int value)
	{
		addScreenRequestRetrievalSettingsScreenContentRemoveChar().setFields(value);
	}
	public int getScreenRequestRetrievalSettingsScreenContentRemoveCharFields()
	{
		return(addScreenRequestRetrievalSettingsScreenContentRemoveChar().getFields());
	}
	public void setScreenRequestRetrievalSettingsScreenContentRemoveCharCharacterList(String value)
	{
		addScreenRequestRetrievalSettingsScreenContentRemoveChar().setCharacterList(value);
	}
	public String getScreenRequestRetrievalSettingsScreenContentRemoveCharCharacterList()
	{
		return(addScreenRequestRetrievalSettingsScreenContentRemoveChar().getCharacterList());
	}
	public void setScreenRequestRetrievalSettingsScreenContentRemoveChar(RemoveChar_Element value)
	{
		addScreenRequestRetrievalSettingsScreenContent().setRemoveChar(value);
	}
	public RemoveChar_Element getScreenRequestRetrievalSettingsScreenContentRemoveChar()
	{
		ScreenContent_Element tmp = getScreenRequestRetrievalSettingsScreenContent();
		return((tmp != null) ? tmp.getRemoveChar() : null);
	}
				
	public RemoveChar_Element addScreenRequestRetrievalSettingsScreenContentRemoveChar()
	{
		return(addScreenRequestRetrievalSettingsScreenContent().addRemoveChar());
	}
	public void setScreenRequestRetrievalSettingsScreenContentTrimBothSides(int value)
	{
		addScreenRequestRetrievalSettingsScreenContentTrim().setBothSides(value);
	}
	public int getScreenRequestRetrievalSettingsScreenContentTrimBothSides()
	{
		return(addScreenRequestRetrievalSettingsScreenContentTrim().getBothSides());
	}
	public void setScreenRequestRetrievalSettingsScreenContentTrimFields(int value)
	{
		addScreenRequestRetrievalSettingsScreenContentTrim().setFields(value);
	}
	public int getScreenRequestRetrievalSettingsScreenContentTrimFields()
	{
		return(addScreenRequestRetrievalSettingsScreenContentTrim().getFields());
	}
	public void setScreenRequestRetrievalSettingsScreenContentTrim(Trim_Element value)
	{
		addScreenRequestRetrievalSettingsScreenContent().setTrim(value);
	}
	public Trim_Element getScreenRequestRetrievalSettingsScreenContentTrim()
	{
		ScreenContent_Element tmp = getScreenRequestRetrievalSettingsScreenContent();
		return((tmp != null) ? tmp.getTrim() : null);
	}
				
	public Trim_Element addScreenRequestRetrievalSettingsScreenContentTrim()
	{
		return(addScreenRequestRetrievalSettingsScreenContent().addTrim());
	}
	public void setScreenRequestDisplayWaitConditions(DisplayWaitConditions_Element value)
	{
		// Replaces the DisplayWaitConditions holder, creating ScreenRequest first if it is
		// missing. Passing null removes the holder and its whole list.
		addScreenRequest().setDisplayWaitConditions(value);
	}
	public DisplayWaitConditions_Element getScreenRequestDisplayWaitConditions()
	{
		ScreenRequest_Element tmp = getScreenRequest();
		return((tmp != null) ? tmp.getDisplayWaitConditions() : null);
	}
				
	public DisplayWaitConditions_Element addScreenRequestDisplayWaitConditions()
	{
		return(addScreenRequest().addDisplayWaitConditions());
	}
	/**
	 * Empty enumeration, not null, when ScreenRequest or DisplayWaitConditions is absent.
	 */
	public Enumeration getScreenRequestDisplayWaitCondition_List()
	{
		DisplayWaitConditions_Element tmp = getScreenRequestDisplayWaitConditions();
		return((tmp != null) ? tmp.getDisplayWaitCondition_List() : new Vector().elements());
	}
	public DisplayWaitCondition_Element getScreenRequestDisplayWaitConditionAt(int index)
	{
		DisplayWaitConditions_Element tmp = getScreenRequestDisplayWaitConditions();
		return((tmp != null) ? tmp.getDisplayWaitConditionAt(index) : null);
	}
	public void removeScreenRequestDisplayWaitConditionAt(int index)
	{
		DisplayWaitConditions_Element tmp = getScreenRequestDisplayWaitConditions();
		if(tmp != null)
		{
			// Skipped when ScreenRequest or DisplayWaitConditions is missing. Otherwise index
			// checking belongs to DisplayWaitConditions_Element.
			tmp.removeDisplayWaitConditionAt(index);
		}
	}
	public void removeAllScreenRequestDisplayWaitCondition()
	{
		DisplayWaitConditions_Element tmp = getScreenRequestDisplayWaitConditions();
		if(tmp != null)
		{
			tmp.removeAllDisplayWaitCondition();
		}
	}
	public void setScreenRequestDisplayWaitConditionAt(int index,DisplayWaitCondition_Element value)
	{
		addScreenRequestDisplayWaitConditions().setDisplayWaitConditionAt(index,value);
	}
	public void insertScreenRequestDisplayWaitConditionAt(int index,DisplayWaitCondition_Element value)
	{
		addScreenRequestDisplayWaitConditions().insertDisplayWaitConditionAt(index,value);
	}
	public int addScreenRequestDisplayWaitCondition(DisplayWaitCondition_Element value)
	{
		// Creates ScreenRequest and DisplayWaitConditions if they are absent before appending the
		// condition.
		return(addScreenRequestDisplayWaitConditions().addDisplayWaitCondition(value));
	}
	public int getScreenRequestDisplayWaitConditionCount()
	{
		DisplayWaitConditions_Element tmp = getScreenRequestDisplayWaitConditions();
		// Returns 0 when either ScreenRequest or DisplayWaitConditions is absent, and creates
		// neither.
		return((tmp != null) ? tmp.getDisplayWaitConditionCount() : 0);
	}
	public void setScreenRequestBlockModeSettingsAutomaticFieldSkip(String value)
	{
		addScreenRequestBlockModeSettings().setAutomaticFieldSkip(value);
	}
	public String getScreenRequestBlockModeSettingsAutomaticFieldSkip()
	{
		return(addScreenRequestBlockModeSettings().getAutomaticFieldSkip());
	}
	public void setScreenRequestBlockModeSettingsTraverseAndClassifyDynamicFields(String value)
	{
		addScreenRequestBlockModeSettings().setTraverseAndClassifyDynamicFields(value);
	}
	public String getScreenRequestBlockModeSettingsTraverseAndClassifyDynamicFields()
	{
		return(addScreenRequestBlockModeSettings().getTraverseAndClassifyDynamicFields());
	}
	public void setScreenRequestBlockModeSettingsFieldTraversalKey(String value)
	{
		addScreenRequestBlockModeSettings().setFieldTraversalKey(value);
	}
	public String getScreenRequestBlockModeSettingsFieldTraversalKey()
	{
		return(addScreenRequestBlockModeSettings().getFieldTraversalKey());
	}
	public void setScreenRequestBlockModeSettingsCursorPositioningKeys(String value)
	{
		addScreenRequestBlockModeSettings().setCursorPositioningKeys(value);
	}
	public String getScreenRequestBlockModeSettingsCursorPositioningKeys()
	{
		return(addScreenRequestBlockModeSettings().getCursorPositioningKeys());
	}
	public void setScreenRequestBlockModeSettings(BlockModeSettings_Element value)
	{
		addScreenRequest().setBlockModeSettings(value);
	}
	public BlockModeSettings_Element getScreenRequestBlockModeSettings()
	{
		ScreenRequest_Element tmp = getScreenRequest();
		return((tmp != null) ? tmp.getBlockModeSettings() : null);
	}
				
	public BlockModeSettings_Element addScreenRequestBlockModeSettings()
	{
		return(addScreenRequest().addBlockModeSettings());
	}
	public void setPrintRequest(PrintRequest_Element value)
	{
		m_PrintRequest = value;
	}
	public PrintRequest_Element getPrintRequest()
	{
		return(m_PrintRequest);
	}
				
	public PrintRequest_Element addPrintRequest()
	{
		if(getPrintRequest() == null)
		{
			setPrintRequest(new PrintRequest_Element());
		}
		return(m_PrintRequest);
	}
	public void setPrintRequestEndOfPrintTimeout(long value)
	{
		addPrintRequest().setEndOfPrintTimeout(value);
	}
	public long getPrintRequestEndOfPrintTimeout()
	{
		// EndOfPrintTimeout is a long on PrintRequest. A read on an empty root creates
		// PrintRequest and returns whatever a new one holds.
		return(addPrintRequest().getEndOfPrintTimeout());
	}
	public void setPrintRequestPrinterConfigIgnoreVCS(boolean value)
	{
		// Each PrinterConfig flag setter creates PrintRequest and PrinterConfig when they are
		// missing before storing the boolean.
		addPrintRequestPrinterConfig().setIgnoreVCS(value);
	}
	public boolean getPrintRequestPrinterConfigIgnoreVCS()
	{
		return(addPrintRequestPrinterConfig().getIgnoreVCS());
	}
	public void setPrintRequestPrinterConfigIgnoreTransparent(boolean value)
	{
		addPrintRequestPrinterConfig().setIgnoreTransparent(value);
	}
	public boolean getPrintRequestPrinterConfigIgnoreTransparent()
	{
		return(addPrintRequestPrinterConfig().getIgnoreTransparent());
	}
	public void setPrintRequestPrinterConfigTransparentDataASCII(boolean value)
	{
		addPrintRequestPrinterConfig().setTransparentDataASCII(value);
	}
	public boolean getPrintRequestPrinterConfigTransparentDataASCII()
	{
		return(addPrintRequestPrinterConfig().getTransparentDataASCII());
	}
	public void setPrintRequestPrinterConfigIgnoreFFinTransparent(boolean value)
	{
		addPrintRequestPrinterConfig().setIgnoreFFinTransparent(value);
	}
	public boolean getPrintRequestPrinterConfigIgnoreFFinTransparent()
	{
		return(addPrintRequestPrinterConfig().getIgnoreFFinTransparent());
	}
	public void setPrintRequestPrinterConfigEscapeTranslation(String value)
	{
		addPrintRequestPrinterConfig().setEscapeTranslation(value);
	}
	public String getPrintRequestPrinterConfigEscapeTranslation()
	{
		return(addPrintRequestPrinterConfig().getEscapeTranslation());
	}
	public void setPrintRequestPrinterConfigDoNotPrintSISOAsSpace(boolean value)
	{
		addPrintRequestPrinterConfig().setDoNotPrintSISOAsSpace(value);
	}
	public boolean getPrintRequestPrinterConfigDoNotPrintSISOAsSpace()
	{
		return(addPrintRequestPrinterConfig().getDoNotPrintSISOAsSpace());
	}
	public void setPrintRequestPrinterConfig(PrinterConfig_Element value)
	{
		addPrintRequest().setPrinterConfig(value);
	}
	public PrinterConfig_Element getPrintRequestPrinterConfig()
	{
		PrintRequest_Element tmp = getPrintRequest();
		return((tmp != null) ? tmp.getPrinterConfig() : null);
	}
				
	public PrinterConfig_Element addPrintRequestPrinterConfig()
	{
		return(addPrintRequest().addPrinterConfig());
	}
	public void setPrintRequestPrinterConfigTransparentStartTrigger(String value)
	{
		// Transparent sits under PrinterConfig. Setting a trigger creates PrintRequest,
		// PrinterConfig and Transparent as needed.
		addPrintRequestPrinterConfigTransparent().setStartTrigger(value);
	}
	public String getPrintRequestPrinterConfigTransparentStartTrigger()
	{
		return(addPrintRequestPrinterConfigTransparent().getStartTrigger());
	}
	public void setPrintRequestPrinterConfigTransparentEndTrigger(String value)
	{
		addPrintRequestPrinterConfigTransparent().setEndTrigger(value);
	}
	public String getPrintRequestPrinterConfigTransparentEndTrigger()
	{
		return(addPrintRequestPrinterConfigTransparent().getEndTrigger());
	}
	public void setPrintRequestPrinterConfigTransparentBypassGDI(boolean value)
	{
		addPrintRequestPrinterConfigTransparent().setBypassGDI(value);
	}
	public boolean getPrintRequestPrinterConfigTransparentBypassGDI()
	{
		return(addPrintRequestPrinterConfigTransparent().getBypassGDI());
	}
	public void setPrintRequestPrinterConfigTransparent(Transparent_Element value)
	{
		addPrintRequestPrinterConfig().setTransparent(value);
	}
	public Transparent_Element getPrintRequestPrinterConfigTransparent()
	{
		PrinterConfig_Element tmp = getPrintRequestPrinterConfig();
		return((tmp != null) ? tmp.getTransparent() : null);
	}
				
	public Transparent_Element addPrintRequestPrinterConfigTransparent()
	{
		return(addPrintRequestPrinterConfig().addTransparent());
	}
	public void setPrintRequestPrinterConfigHostTransformEnabled(boolean value)
	{
		// HostTransform is PrinterConfig's second nested element beside Transparent. Each has its
		// own get-or-create accessor.
		addPrintRequestPrinterConfigHostTransform().setEnabled(value);
	}
	public boolean getPrintRequestPrinterConfigHostTransformEnabled()
	{
		return(addPrintRequestPrinterConfigHostTransform().getEnabled());
	}
	public void setPrintRequestPrinterConfigHostTransformPrinterModel(String value)
	{
		addPrintRequestPrinterConfigHostTransform().setPrinterModel(value);
	}
	public String getPrintRequestPrinterConfigHostTransformPrinterModel()
	{
		return(addPrintRequestPrinterConfigHostTransform().getPrinterModel());
	}
	public void setPrintRequestPrinterConfigHostTransformDrawer1(int value)
	{
		addPrintRequestPrinterConfigHostTransform().setDrawer1(value);
	}
	public int getPrintRequestPrinterConfigHostTransformDrawer1()
	{
		return(addPrintRequestPrinterConfigHostTransform().getDrawer1());
	}
	public void setPrintRequestPrinterConfigHostTransformDrawer2(int value)
	{
		addPrintRequestPrinterConfigHostTransform().setDrawer2(value);
	}
	public int getPrintRequestPrinterConfigHostTransformDrawer2()
	{
		return(addPrintRequestPrinterConfigHostTransform().getDrawer2());
	}
	public void setPrintRequestPrinterConfigHostTransformEnvelopeHoper(int value)
	{
		addPrintRequestPrinterConfigHostTransform().setEnvelopeHoper(value);
	}
	public int getPrintRequestPrinterConfigHostTransformEnvelopeHoper()
	{
		return(addPrintRequestPrinterConfigHostTransform().getEnvelopeHoper());
	}
	public void setPrintRequestPrinterConfigHostTransformASCII899(boolean value)
	{
		addPrintRequestPrinterConfigHostTransform().setASCII899(value);
	}
	public boolean getPrintRequestPrinterConfigHostTransformASCII899()
	{
		return(addPrintRequestPrinterConfigHostTransform().getASCII899());
	}
	public void setPrintRequestPrinterConfigHostTransformCostumizedObject(String value)
	{
		addPrintRequestPrinterConfigHostTransform().setCostumizedObject(value);
	}
	public String getPrintRequestPrinterConfigHostTransformCostumizedObject()
	{
		return(addPrintRequestPrinterConfigHostTransform().getCostumizedObject());
	}
	public void setPrintRequestPrinterConfigHostTransformCostumizedLibrary(String value)
	{
		addPrintRequestPrinterConfigHostTransform().setCostumizedLibrary(value);
	}
	public String getPrintRequestPrinterConfigHostTransformCostumizedLibrary()
	{
		return(addPrintRequestPrinterConfigHostTransform().getCostumizedLibrary());
	}
	public void setPrintRequestPrinterConfigHostTransform(HostTransform_Element value)
	{
		addPrintRequestPrinterConfig().setHostTransform(value);
	}
	public HostTransform_Element getPrintRequestPrinterConfigHostTransform()
	{
		PrinterConfig_Element tmp = getPrintRequestPrinterConfig();
		return((tmp != null) ? tmp.getHostTransform() : null);
	}
				
	public HostTransform_Element addPrintRequestPrinterConfigHostTransform()
	{
		return(addPrintRequestPrinterConfig().addHostTransform());
	}
	public void setPrinterConnectionRequest(PrinterConnectionRequest_Element value)
	{
		m_PrinterConnectionRequest = value;
	}
	public PrinterConnectionRequest_Element getPrinterConnectionRequest()
	{
		return(m_PrinterConnectionRequest);
	}
				
	public PrinterConnectionRequest_Element addPrinterConnectionRequest()
	{
		if(getPrinterConnectionRequest() == null)
		{
			setPrinterConnectionRequest(new PrinterConnectionRequest_Element());
		}
		return(m_PrinterConnectionRequest);
	}
	public void setPrinterConnectionRequestMessageQueue(String value)
	{
		addPrinterConnectionRequest().setMessageQueue(value);
	}
	public String getPrinterConnectionRequestMessageQueue()
	{
		return(addPrinterConnectionRequest().getMessageQueue());
	}
	public void setPrinterConnectionRequestMessageLibrary(String value)
	{
		addPrinterConnectionRequest().setMessageLibrary(value);
	}
	public String getPrinterConnectionRequestMessageLibrary()
	{
		return(addPrinterConnectionRequest().getMessageLibrary());
	}
	public void setPrinterConnectionRequestAssociateDeviceName(String value)
	{
		addPrinterConnectionRequest().setAssociateDeviceName(value);
	}
	public String getPrinterConnectionRequestAssociateDeviceName()
	{
		return(addPrinterConnectionRequest().getAssociateDeviceName());
	}
	public void setPrinterConnectionRequestReplayFile(String value)
	{
		addPrinterConnectionRequest().setReplayFile(value);
	}
	public String getPrinterConnectionRequestReplayFile()
	{
		return(addPrinterConnectionRequest().getReplayFile());
	}
	public void setPrinterConnectionRequestTraceFile(String value)
	{
		addPrinterConnectionRequest().setTraceFile(value);
	}
	public String getPrinterConnectionRequestTraceFile()
	{
		return(addPrinterConnectionRequest().getTraceFile());
	}
	public void setPrinterConnectionRequestHostAddress(String value)
	{
		addPrinterConnectionRequest().setHostAddress(value);
	}
	public String getPrinterConnectionRequestHostAddress()
	{
		return(addPrinterConnectionRequest().getHostAddress());
	}
	public void setPrinterConnectionRequestHostPort(String value)
	{
		addPrinterConnectionRequest().setHostPort(value);
	}
	public String getPrinterConnectionRequestHostPort()
	{
		return(addPrinterConnectionRequest().getHostPort());
	}
	public void setPrinterConnectionRequestDeviceName(String value)
	{
		addPrinterConnectionRequest().setDeviceName(value);
	}
	public String getPrinterConnectionRequestDeviceName()
	{
		return(addPrinterConnectionRequest().getDeviceName());
	}
	public void setPrinterConnectionRequestSecuredUserId(String value)
	{
		addPrinterConnectionRequest().setSecuredUserId(value);
	}
	public String getPrinterConnectionRequestSecuredUserId()
	{
		return(addPrinterConnectionRequest().getSecuredUserId());
	}
	public void setPrinterConnectionRequestSecuredUserPassword(String value)
	{
		addPrinterConnectionRequest().setSecuredUserPassword(value);
	}
	public String getPrinterConnectionRequestSecuredUserPassword()
	{
		return(addPrinterConnectionRequest().getSecuredUserPassword());
	}
	public void setPrinterConnectionRequestPrinterReadyTimeout(long value)
	{
		// PrinterReadyTimeout is a long, while the other PrinterConnectionRequest values accessed
		// here are Strings.
		addPrinterConnectionRequest().setPrinterReadyTimeout(value);
	}
	public long getPrinterConnectionRequestPrinterReadyTimeout()
	{
		return(addPrinterConnectionRequest().getPrinterReadyTimeout());
	}
	public void setPrinterConnectionRequestDisplaySessionId(String value)
	{
		addPrinterConnectionRequest().setDisplaySessionId(value);
	}
	public String getPrinterConnectionRequestDisplaySessionId()
	{
		return(addPrinterConnectionRequest().getDisplaySessionId());
	}
	public void setNavigationRequest(NavigationRequest_Element value)
	{
		m_NavigationRequest = value;
	}
	public NavigationRequest_Element getNavigationRequest()
	{
		return(m_NavigationRequest);
	}
				
	public NavigationRequest_Element addNavigationRequest()
	{
		if(getNavigationRequest() == null)
		{
			setNavigationRequest(new NavigationRequest_Element());
		}
		return(m_NavigationRequest);
	}
	public void setNavigationRequestDestinationScreenName(String value)
	{
		// The only leaf accessor for NavigationRequest. Reading it on an empty root attaches an
		// empty NavigationRequest.
		addNavigationRequest().setDestinationScreenName(value);
	}
	public String getNavigationRequestDestinationScreenName()
	{
		return(addNavigationRequest().getDestinationScreenName());
	}


	/**
	 * Returns the static element name "Root". It is the same for every instance.
	 */
	public String ___get_XmlElementName()
	{
		return(m__classname);
	}
	/**
	 * Each call returns a new enumeration over the shared static list. It holds only the getters
	 * whose lookup succeeded in the static block.
	 */
	public Enumeration       ___getContentGetMethods()
	{
		return(m_contentGetMethods.elements());
	}

}
