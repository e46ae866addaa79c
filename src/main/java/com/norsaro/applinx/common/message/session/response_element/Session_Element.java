/*
 * Models a "Session" data-binding element that holds two strings, one int and ten optional child
 * elements, and moves them in and out of two formats. writeObjectData/readObjectData use named
 * attributes and children through the handler, while writeExternal/readExternal use a positional
 * Java stream. Each pair of methods must keep the same field order. Many flat accessors reach into
 * the children. The scalar getters and setters, and the set/insert/add list helpers, create
 * missing children on the way. The plain object getters and the lookup, remove and count helpers
 * instead return null, -1, 0 or an empty enumeration and create nothing. A static list of
 * reflected child getters and the element name are returned through the two ___ methods at the
 * end.
 */
package com.norsaro.applinx.common.message.session.response_element;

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
 * Extends the data-binding base element and implements Externalizable. Java serialization
 * therefore calls writeExternal/readExternal here instead of writing the fields reflectively.
 */
public class Session_Element extends GXXmlbindAbstractElement
	implements Externalizable
{
	/**
	 * Fixed stream version identifier for this class. Change it only together with a change to the
	 * writeExternal/readExternal layout, so that older streams are rejected rather than misread.
	 */
	private static final long 	serialVersionUID =  14L;
	/**
	 * Element name returned by ___get_XmlElementName. It is static, so every instance reports the
	 * same name.
	 */
	private static String 		m__classname = "Session";
	/**
	 * Shared by all instances and filled once by the static initializer with the getters of the
	 * ten child elements, in the same order that writeObjectData writes them.
	 */
	private static Vector 		m_contentGetMethods = new Vector() ;

	/**
	 * Public no-arg constructor, which Externalizable requires before readExternal fills the
	 * fields. clone and the add* methods also use it to start from an empty element: null strings,
	 * zero sequence number and no children.
	 */
	public Session_Element()
	{
	}

	/**
	 * Test-only constructor that fills a random subset of fields so equality and round-trip checks
	 * can be run against varied shapes. It refuses to run unless passed true.
	 */
	public Session_Element(boolean test)
	{  
		// Guards against accidental use with false. The IllegalArgumentException is thrown before
		// any field is touched.
		if (!test)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom rand = GXRandom.instance();

		// Each field is set independently on its own coin flip, so any combination, including all
		// unset, can come out. The string length is whatever rand.nextInt(50) yields.
		if (rand.nextBoolean())
			m_LogMessage = rand.nextPrintableString(rand.nextInt(50));
		if (rand.nextBoolean())
			m_Status = rand.nextPrintableString(rand.nextInt(50));
		// Uses the unbounded nextInt, so negative and very large sequence numbers are exercised
		// too, unlike the zero default.
		if (rand.nextBoolean())
			m_SeqScreenNumber = rand.nextInt();
		// Each child is built with its own test constructor, so the random fill recurses down the
		// element tree.
		if (rand.nextBoolean())
			m_ApplInfo = new ApplInfo_Element(true);
		if (rand.nextBoolean())
			m_Screens = new Screens_Element(true);
		if (rand.nextBoolean())
			m_Dynamic = new Dynamic_Element(true);
		if (rand.nextBoolean())
			m_Service = new Service_Element(true);
		if (rand.nextBoolean())
			m_Translations = new Translations_Element(true);
		if (rand.nextBoolean())
			m_PrintJob = new PrintJob_Element(true);
		if (rand.nextBoolean())
			m_HostTables = new HostTables_Element(true);
		if (rand.nextBoolean())
			m_SessionVariables = new SessionVariables_Element(true);
		if (rand.nextBoolean())
			m_SecureInfo = new SecureInfo_Element(true);
		if (rand.nextBoolean())
			m_NaturalDataTransfer = new NaturalDataTransfer_Element(true);
	}

	/**
	 * Structural equality over all thirteen fields. Anything that is not a Session_Element, null
	 * included, fails the instanceof check and gives false.
	 */
	public boolean equals(Object s){

		if (!(s instanceof Session_Element))
			return false;

		Session_Element o = (Session_Element) s;

		return
			(
				getLogMessage().equals(o.getLogMessage())
				&&		getStatus().equals(o.getStatus())
				&&		getSeqScreenNumber() == o.getSeqScreenNumber()
				&&		(getApplInfo() == null ? o.getApplInfo()==null : getApplInfo().equals(o.getApplInfo() ))
				&&		(getScreens() == null ? o.getScreens()==null : getScreens().equals(o.getScreens() ))
				&&		(getDynamic() == null ? o.getDynamic()==null : getDynamic().equals(o.getDynamic() ))
				&&		(getService() == null ? o.getService()==null : getService().equals(o.getService() ))
				&&		(getTranslations() == null ? o.getTranslations()==null : getTranslations().equals(o.getTranslations() ))
				&&		(getPrintJob() == null ? o.getPrintJob()==null : getPrintJob().equals(o.getPrintJob() ))
				&&		(getHostTables() == null ? o.getHostTables()==null : getHostTables().equals(o.getHostTables() ))
				&&		(getSessionVariables() == null ? o.getSessionVariables()==null : getSessionVariables().equals(o.getSessionVariables() ))
				&&		(getSecureInfo() == null ? o.getSecureInfo()==null : getSecureInfo().equals(o.getSecureInfo() ))
				&&		(getNaturalDataTransfer() == null ? o.getNaturalDataTransfer()==null : getNaturalDataTransfer().equals(o.getNaturalDataTransfer() ))
			);
	}
                        
	/**
	 * Copies the element. When deep is true, each present child is replaced by its own
	 * clone(true). When deep is false, the copy shares the very same child objects as this
	 * element.
	 */
	public Session_Element clone(boolean deep){
		Session_Element out = new Session_Element();

		// Strings and the int are copied as they are in both modes. The getters pass the ""
		// default rather than null, so a null string here becomes "" in the copy.
		out.setLogMessage(getLogMessage());
		out.setStatus(getStatus());
		out.setSeqScreenNumber(getSeqScreenNumber());

		 // Deep branch. A null child is skipped, which leaves the field null as set by the no-arg
		 // constructor, so absence is kept in the copy.
		 if (deep) 
		 { 
			if (m_ApplInfo != null) 
			{ 
				out.setApplInfo(m_ApplInfo.clone(true));
			} 
		 } 
		 else 
		 { 
			// Shallow branch. The reference is shared, so a change made inside this child through
			// either element is seen by both.
			out.setApplInfo(m_ApplInfo);  
		 } 

		 if (deep) 
		 { 
			if (m_Screens != null) 
			{ 
				// The same deep/shallow choice as above repeats for each of the remaining nine
				// children in the same order. A new child field needs its own block here.
				out.setScreens(m_Screens.clone(true));
			} 
		 } 
		 else 
		 { 
			out.setScreens(m_Screens);  
		 } 

		 if (deep) 
		 { 
			if (m_Dynamic != null) 
			{ 
				out.setDynamic(m_Dynamic.clone(true));
			} 
		 } 
		 else 
		 { 
			out.setDynamic(m_Dynamic);  
		 } 

		 if (deep) 
		 { 
			if (m_Service != null) 
			{ 
				out.setService(m_Service.clone(true));
			} 
		 } 
		 else 
		 { 
			out.setService(m_Service);  
		 } 

		 if (deep) 
		 { 
			if (m_Translations != null) 
			{ 
				out.setTranslations(m_Translations.clone(true));
			} 
		 } 
		 else 
		 { 
			out.setTranslations(m_Translations);  
		 } 

		 if (deep) 
		 { 
			if (m_PrintJob != null) 
			{ 
				out.setPrintJob(m_PrintJob.clone(true));
			} 
		 } 
		 else 
		 { 
			out.setPrintJob(m_PrintJob);  
		 } 

		 if (deep) 
		 { 
			if (m_HostTables != null) 
			{ 
				out.setHostTables(m_HostTables.clone(true));
			} 
		 } 
		 else 
		 { 
			out.setHostTables(m_HostTables);  
		 } 

		 if (deep) 
		 { 
			if (m_SessionVariables != null) 
			{ 
				out.setSessionVariables(m_SessionVariables.clone(true));
			} 
		 } 
		 else 
		 { 
			out.setSessionVariables(m_SessionVariables);  
		 } 

		 if (deep) 
		 { 
			if (m_SecureInfo != null) 
			{ 
				out.setSecureInfo(m_SecureInfo.clone(true));
			} 
		 } 
		 else 
		 { 
			out.setSecureInfo(m_SecureInfo);  
		 } 

		 if (deep) 
		 { 
			if (m_NaturalDataTransfer != null) 
			{ 
				out.setNaturalDataTransfer(m_NaturalDataTransfer.clone(true));
			} 
		 } 
		 else 
		 { 
			out.setNaturalDataTransfer(m_NaturalDataTransfer);  
		 } 


		// The new element has no link back to this one. In shallow mode only its children are
		// shared.
		return out;
	}
  
  

    /**
     * Writes the element through the data-binding handler. The strings and the number are written
     * as named attributes and each child as a named child object. readObjectData must use the same
     * names to get the values back.
     */
    public void writeObjectData(GXISerializationHandler handler) throws IOException 
    { 
		// Passes the raw field, which may be null, together with its "" default. How the handler
		// treats a null or a default-equal value is up to the handler.
		handler.writeStringAttribute("LogMessage", m_LogMessage,ATT_DEF_VALUES_TABLE_LogMessage);
		handler.writeStringAttribute("Status", m_Status,ATT_DEF_VALUES_TABLE_Status);
		// The int is written without a default value, unlike the two strings. The reading side
		// does pass ATT_DEF_VALUES_TABLE_SeqScreenNumber.
		handler.writeIntAttribute("SeqScreenNumber", m_SeqScreenNumber);

		// Children are written in the same order as they are listed in m_contentGetMethods. A null
		// child reference is passed straight to the handler.
		handler.writeChildObject("ApplInfo",m_ApplInfo);
		handler.writeChildObject("Screens",m_Screens);
		handler.writeChildObject("Dynamic",m_Dynamic);
		handler.writeChildObject("Service",m_Service);
		handler.writeChildObject("Translations",m_Translations);
		handler.writeChildObject("PrintJob",m_PrintJob);
		handler.writeChildObject("HostTables",m_HostTables);
		handler.writeChildObject("SessionVariables",m_SessionVariables);
		handler.writeChildObject("SecureInfo",m_SecureInfo);
		handler.writeChildObject("NaturalDataTransfer",m_NaturalDataTransfer);
 
	}

	/**
	 * Writes a positional binary form for Java serialization. Nothing in the stream marks which
	 * field is which, so readExternal must read the same types in exactly this order, or every
	 * later field is misread.
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
      	// The raw string field is handed to the base-class helper, so a null string is written as
      	// whatever that helper writes for null.
      	safeWriteString(out,m_LogMessage);
		safeWriteString(out,m_Status);
		// Written as a fixed four-byte int. It is matched by in.readInt in readExternal.
		out.writeInt(m_SeqScreenNumber);
		// The ten children follow in a fixed order. Adding or reordering a child means changing
		// writeExternal, readExternal and serialVersionUID together.
		safeWriteElement(out,m_ApplInfo);
		safeWriteElement(out,m_Screens);
		safeWriteElement(out,m_Dynamic);
		safeWriteElement(out,m_Service);
		safeWriteElement(out,m_Translations);
		safeWriteElement(out,m_PrintJob);
		safeWriteElement(out,m_HostTables);
		safeWriteElement(out,m_SessionVariables);
		safeWriteElement(out,m_SecureInfo);
		safeWriteElement(out,m_NaturalDataTransfer);
 
	}

	/**
	 * Reverse of writeObjectData. Every field is assigned from the handler, so values that were in
	 * this element before the call are replaced, not merged.
	 */
	public void readObjectData(GXIDeserializationHandler handler) throws IOException
	{ 
		// When the attribute is absent, the handler is given ATT_DEF_VALUES_TABLE_LogMessage as
		// the fallback.
		m_LogMessage = handler.readStringAttribute("LogMessage",ATT_DEF_VALUES_TABLE_LogMessage);
		m_Status = handler.readStringAttribute("Status",ATT_DEF_VALUES_TABLE_Status);
		// Reads the sequence number with 0 as the fallback, matching the field's initial value.
		m_SeqScreenNumber = handler.readIntAttribute("SeqScreenNumber",ATT_DEF_VALUES_TABLE_SeqScreenNumber);

		// The class argument tells the handler which element type to build. The cast matches that
		// class, so a mismatch would surface as a ClassCastException here.
		m_ApplInfo = (ApplInfo_Element) handler.readChildObject("ApplInfo", ApplInfo_Element.class);
		m_Screens = (Screens_Element) handler.readChildObject("Screens", Screens_Element.class);
		m_Dynamic = (Dynamic_Element) handler.readChildObject("Dynamic", Dynamic_Element.class);
		m_Service = (Service_Element) handler.readChildObject("Service", Service_Element.class);
		m_Translations = (Translations_Element) handler.readChildObject("Translations", Translations_Element.class);
		m_PrintJob = (PrintJob_Element) handler.readChildObject("PrintJob", PrintJob_Element.class);
		m_HostTables = (HostTables_Element) handler.readChildObject("HostTables", HostTables_Element.class);
		m_SessionVariables = (SessionVariables_Element) handler.readChildObject("SessionVariables", SessionVariables_Element.class);
		m_SecureInfo = (SecureInfo_Element) handler.readChildObject("SecureInfo", SecureInfo_Element.class);
		m_NaturalDataTransfer = (NaturalDataTransfer_Element) handler.readChildObject("NaturalDataTransfer", NaturalDataTransfer_Element.class);
 
	}

	/**
	 * Reverse of writeExternal, field for field and in the same order. It is called on an instance
	 * made by the public no-arg constructor.
	 */
	public void readExternal(ObjectInput in) 
		throws IOException, java.lang.ClassNotFoundException
	{
      	// Uses the base-class helper that mirrors safeWriteString, so the string form written
      	// above is read back by the same helper family.
      	m_LogMessage = safeReadString(in);
		m_Status = safeReadString(in);
		m_SeqScreenNumber = in.readInt();
		 // The class passed to safeReadElement is the one the result is cast to. Keep both in step
		 // if a child type changes.
		 m_ApplInfo = (ApplInfo_Element) safeReadElement(in,ApplInfo_Element.class);
		 m_Screens = (Screens_Element) safeReadElement(in,Screens_Element.class);
		 m_Dynamic = (Dynamic_Element) safeReadElement(in,Dynamic_Element.class);
		 m_Service = (Service_Element) safeReadElement(in,Service_Element.class);
		 m_Translations = (Translations_Element) safeReadElement(in,Translations_Element.class);
		 m_PrintJob = (PrintJob_Element) safeReadElement(in,PrintJob_Element.class);
		 m_HostTables = (HostTables_Element) safeReadElement(in,HostTables_Element.class);
		 m_SessionVariables = (SessionVariables_Element) safeReadElement(in,SessionVariables_Element.class);
		 m_SecureInfo = (SecureInfo_Element) safeReadElement(in,SecureInfo_Element.class);
		 m_NaturalDataTransfer = (NaturalDataTransfer_Element) safeReadElement(in,NaturalDataTransfer_Element.class);
 
	}


	/**
	 * Builds an indented text dump of the element tree. The header is indented by level tabs, and
	 * fields and children are indented one level deeper. For level 0 the text starts
	 * "Session\n\tLogMessage = ...\n\tStatus = ...\n", and each child is asked for toString(1).
	 */
	public String toString(int level)
	{

		StringBuffer 	stringBuf = new StringBuffer();

		// One tab per nesting level. A level of zero or less gives no indent, because the loop
		// body never runs.
		for(int i = 0; i < level;i++)
			stringBuf.append("\t");
		stringBuf.append("Session\n");

		// Raised once so that the attribute lines and every child sit one level below the header.
		level ++;

		for(int i = 0; i < level;i++)
			stringBuf.append("\t");
		// Uses the getter, so an unset string prints as an empty value after the equals sign
		// rather than the text "null".
		stringBuf.append("LogMessage = "+ getLogMessage() + "\n");

		for(int i = 0; i < level;i++)
			stringBuf.append("\t");
		stringBuf.append("Status = "+ getStatus() + "\n");

		for(int i = 0; i < level;i++)
			stringBuf.append("\t");
		stringBuf.append("SeqScreenNumber = "+ getSeqScreenNumber() + "\n");

		// Absent children are left out of the dump entirely rather than printed as null. Each
		// child prints its own header and contents at the raised level.
		if (getApplInfo() != null)
		{
			stringBuf.append(getApplInfo().toString(level));
		}
		if (getScreens() != null)
		{
			stringBuf.append(getScreens().toString(level));
		}
		if (getDynamic() != null)
		{
			stringBuf.append(getDynamic().toString(level));
		}
		if (getService() != null)
		{
			stringBuf.append(getService().toString(level));
		}
		if (getTranslations() != null)
		{
			stringBuf.append(getTranslations().toString(level));
		}
		if (getPrintJob() != null)
		{
			stringBuf.append(getPrintJob().toString(level));
		}
		if (getHostTables() != null)
		{
			stringBuf.append(getHostTables().toString(level));
		}
		if (getSessionVariables() != null)
		{
			stringBuf.append(getSessionVariables().toString(level));
		}
		if (getSecureInfo() != null)
		{
			stringBuf.append(getSecureInfo().toString(level));
		}
		if (getNaturalDataTransfer() != null)
		{
			stringBuf.append(getNaturalDataTransfer().toString(level));
		}

		// The children's text is appended in the same order as they are serialized.
		return stringBuf.toString();
 
	}

	/**
	 * Null until set or read. It is kept raw here, so serialization sees the null, while the
	 * getter hides it.
	 */
	private String 		m_LogMessage = null;
	/**
	 * Public default for the attribute. It is handed to the handler on both write and read, and
	 * returned by the getter when the field is unset.
	 */
	public static final String 		ATT_DEF_VALUES_TABLE_LogMessage = "";
	/**
	 * A null or zero-length field both come back as the default. Callers therefore never get null
	 * from this getter, and null and "" cannot be told apart through it.
	 */
	public String getLogMessage()
	{
    	if (m_LogMessage == null || m_LogMessage.length() == 0)
			return ATT_DEF_VALUES_TABLE_LogMessage;
		else
			return m_LogMessage;
	}

	/**
	 * Stores the value as given with no check. Passing null or "" later reads back as the default
	 * through getLogMessage.
	 */
	public void setLogMessage(String newVal)
	{
    	m_LogMessage = newVal ;
	}

	private String 		m_Status = null;
	public static final String 		ATT_DEF_VALUES_TABLE_Status = "";
	/**
	 * Same null/empty-to-default rule as getLogMessage, applied to the status string.
	 */
	public String getStatus()
	{
    	if (m_Status == null || m_Status.length() == 0)
			return ATT_DEF_VALUES_TABLE_Status;
		else
			return m_Status;
	}

	public void setStatus(String newVal)
	{
    	m_Status = newVal ;
	}

	/**
	 * A plain int with no unset state. 0 serves both as the start value and as the read fallback.
	 */
	private int 		m_SeqScreenNumber = 0;
	/**
	 * Fallback passed to readIntAttribute when the attribute is absent.
	 */
	public static final int 		ATT_DEF_VALUES_TABLE_SeqScreenNumber = 0;
	/**
	 * The ten child references start as null. They are filled by their set/add methods, by the
	 * read methods, or by the test constructor.
	 */
	private ApplInfo_Element 		m_ApplInfo; 
	private Screens_Element 		m_Screens; 
	private Dynamic_Element 		m_Dynamic; 
	private Service_Element 		m_Service; 
	private Translations_Element 		m_Translations; 
	private PrintJob_Element 		m_PrintJob; 
	private HostTables_Element 		m_HostTables; 
	private SessionVariables_Element 		m_SessionVariables; 
	private SecureInfo_Element 		m_SecureInfo; 
	private NaturalDataTransfer_Element 		m_NaturalDataTransfer; 

	/**
	 * Runs once per class load and records the child getters in serialization order. These are the
	 * Method objects that ___getContentGetMethods hands out.
	 */
	static 
	{ 
		 // Each lookup has its own try, so a failed getMethod call leaves only that getter out of
		 // the list and the rest are still added. The list then holds fewer than ten entries.
		 try 
		 { 
				m_contentGetMethods.addElement(Session_Element.class.getMethod("getApplInfo")); 
		 } catch (Exception e){} 
		 try 
		 { 
				m_contentGetMethods.addElement(Session_Element.class.getMethod("getScreens")); 
		 } catch (Exception e){} 
		 try 
		 { 
				m_contentGetMethods.addElement(Session_Element.class.getMethod("getDynamic")); 
		 } catch (Exception e){} 
		 try 
		 { 
				m_contentGetMethods.addElement(Session_Element.class.getMethod("getService")); 
		 } catch (Exception e){} 
		 try 
		 { 
				m_contentGetMethods.addElement(Session_Element.class.getMethod("getTranslations")); 
		 } catch (Exception e){} 
		 try 
		 { 
				m_contentGetMethods.addElement(Session_Element.class.getMethod("getPrintJob")); 
		 } catch (Exception e){} 
		 try 
		 { 
				m_contentGetMethods.addElement(Session_Element.class.getMethod("getHostTables")); 
		 } catch (Exception e){} 
		 try 
		 { 
				m_contentGetMethods.addElement(Session_Element.class.getMethod("getSessionVariables")); 
		 } catch (Exception e){} 
		 try 
		 { 
				m_contentGetMethods.addElement(Session_Element.class.getMethod("getSecureInfo")); 
		 } catch (Exception e){} 
		 try 
		 { 
				m_contentGetMethods.addElement(Session_Element.class.getMethod("getNaturalDataTransfer")); 
		 } catch (Exception e){} 
	} 

	/**
	 * Returns the raw int. Unlike the string getters, it has no default substitution.
	 */
	public int getSeqScreenNumber()
	{
    	return m_SeqScreenNumber;
	}

	public void setSeqScreenNumber(int newVal)
	{
    	m_SeqScreenNumber = newVal ;
	}
	
	/**
	 * Replaces the whole ApplInfo subtree. Passing null removes it, after which the child is left
	 * out of toString and compares as absent in equals.
	 */
	public void setApplInfo(ApplInfo_Element newVal)
	{
    	m_ApplInfo = newVal ;
	} 

	public ApplInfo_Element getApplInfo()
	{
    	return m_ApplInfo;
	} 

	/**
	 * Lazily creates an empty ApplInfo on first use, then returns the stored instance. Repeated
	 * calls give the same object, so changes through it stick.
	 */
	public ApplInfo_Element addApplInfo()
	{
    	if (getApplInfo() == null)
		{
			setApplInfo(new ApplInfo_Element());
		}
    	return m_ApplInfo;
	} 

	/**
	 * Goes through addApplInfo, so setting a single ApplInfo value creates the ApplInfo child if
	 * it is missing.
	 */
	public void setApplInfoLanguage(int newVal)
	{
		 addApplInfo().setLanguage(newVal);
 	} 

	/**
	 * Even this getter goes through addApplInfo. Reading a value on an element without ApplInfo
	 * therefore adds an empty ApplInfo, which then shows up in equals, toString and serialization.
	 */
	public int getApplInfoLanguage()
	{
		 return addApplInfo().getLanguage(); 
 	} 

	/**
	 * The ApplInfo scalar pairs below all follow the same pattern: create ApplInfo if needed, then
	 * forward to its own getter or setter of the same name.
	 */
	public void setApplInfoId(String newVal)
	{
		 addApplInfo().setId(newVal);
 	} 

	public String getApplInfoId()
	{
		 return addApplInfo().getId(); 
 	} 

	public void setApplInfoHostTraceFile(String newVal)
	{
		 addApplInfo().setHostTraceFile(newVal);
 	} 

	public String getApplInfoHostTraceFile()
	{
		 return addApplInfo().getHostTraceFile(); 
 	} 

	public void setApplInfoAssociateDeviceName(String newVal)
	{
		 addApplInfo().setAssociateDeviceName(newVal);
 	} 

	public String getApplInfoAssociateDeviceName()
	{
		 return addApplInfo().getAssociateDeviceName(); 
 	} 

	public void setApplInfoDeviceName(String newVal)
	{
		 addApplInfo().setDeviceName(newVal);
 	} 

	public String getApplInfoDeviceName()
	{
		 return addApplInfo().getDeviceName(); 
 	} 

	public void setApplInfoTranslateLanguage(String newVal)
	{
		 addApplInfo().setTranslateLanguage(newVal);
 	} 

	public String getApplInfoTranslateLanguage()
	{
		 return addApplInfo().getTranslateLanguage(); 
 	} 

	public void setApplInfoHostReplayFile(String newVal)
	{
		 addApplInfo().setHostReplayFile(newVal);
 	} 

	public String getApplInfoHostReplayFile()
	{
		 return addApplInfo().getHostReplayFile(); 
 	} 

	public void setApplInfoDeviceType(String newVal)
	{
		 addApplInfo().setDeviceType(newVal);
 	} 

	public String getApplInfoDeviceType()
	{
		 return addApplInfo().getDeviceType(); 
 	} 

	public void setApplInfoScreenImage(String newVal)
	{
		 addApplInfo().setScreenImage(newVal);
 	} 

	public String getApplInfoScreenImage()
	{
		 return addApplInfo().getScreenImage(); 
 	} 

	public void setApplInfoHostAddress(String newVal)
	{
		 addApplInfo().setHostAddress(newVal);
 	} 

	public String getApplInfoHostAddress()
	{
		 return addApplInfo().getHostAddress(); 
 	} 

	public void setApplInfoExistingSession(String newVal)
	{
		 addApplInfo().setExistingSession(newVal);
 	} 

	public String getApplInfoExistingSession()
	{
		 return addApplInfo().getExistingSession(); 
 	} 

	public void setApplInfoWorkingFolder(String newVal)
	{
		 addApplInfo().setWorkingFolder(newVal);
 	} 

	public String getApplInfoWorkingFolder()
	{
		 return addApplInfo().getWorkingFolder(); 
 	} 

	/**
	 * Int-typed, like Language and LogicalContent. The others in this group are strings, apart
	 * from AuditingProcessID, which is a long.
	 */
	public void setApplInfoScreenImageFolder(int newVal)
	{
		 addApplInfo().setScreenImageFolder(newVal);
 	} 

	public int getApplInfoScreenImageFolder()
	{
		 return addApplInfo().getScreenImageFolder(); 
 	} 

	public void setApplInfoMessageQueue(String newVal)
	{
		 addApplInfo().setMessageQueue(newVal);
 	} 

	public String getApplInfoMessageQueue()
	{
		 return addApplInfo().getMessageQueue(); 
 	} 

	public void setApplInfoMessageLibrary(String newVal)
	{
		 addApplInfo().setMessageLibrary(newVal);
 	} 

	public String getApplInfoMessageLibrary()
	{
		 return addApplInfo().getMessageLibrary(); 
 	} 

	public void setApplInfoUppercaseInput(String newVal)
	{
		 addApplInfo().setUppercaseInput(newVal);
 	} 

	public String getApplInfoUppercaseInput()
	{
		 return addApplInfo().getUppercaseInput(); 
 	} 

	public void setApplInfoHllapiName(String newVal)
	{
		 addApplInfo().setHllapiName(newVal);
 	} 

	public String getApplInfoHllapiName()
	{
		 return addApplInfo().getHllapiName(); 
 	} 

	public void setApplInfoRemoveCharacter(String newVal)
	{
		 addApplInfo().setRemoveCharacter(newVal);
 	} 

	public String getApplInfoRemoveCharacter()
	{
		 return addApplInfo().getRemoveCharacter(); 
 	} 

	public void setApplInfoLogicalContent(int newVal)
	{
		 addApplInfo().setLogicalContent(newVal);
 	} 

	public int getApplInfoLogicalContent()
	{
		 return addApplInfo().getLogicalContent(); 
 	} 

	public void setApplInfoHostPort(String newVal)
	{
		 addApplInfo().setHostPort(newVal);
 	} 

	public String getApplInfoHostPort()
	{
		 return addApplInfo().getHostPort(); 
 	} 

	public void setApplInfoAuditingProcessID(long newVal)
	{
		 addApplInfo().setAuditingProcessID(newVal);
 	} 

	public long getApplInfoAuditingProcessID()
	{
		 return addApplInfo().getAuditingProcessID(); 
 	} 

	/**
	 * Installs or replaces the HostKeys container inside ApplInfo, creating ApplInfo first if it
	 * is absent.
	 */
	public void setApplInfoHostKeys(HostKeys_Element newVal)
	{
		 addApplInfo().setHostKeys(newVal);
 	} 

	/**
	 * Non-creating: it gives null when ApplInfo is absent rather than building it. This is the
	 * path the host-key list helpers use so that reads leave the tree unchanged.
	 */
	public HostKeys_Element getApplInfoHostKeys()
	{
		ApplInfo_Element _GXel__temp_ApplInfo = getApplInfo();
		return _GXel__temp_ApplInfo != null ? _GXel__temp_ApplInfo.getHostKeys() : null;
	} 

	/**
	 * Creates ApplInfo and its HostKeys container as needed. The set/insert/add host-key helpers
	 * use this path.
	 */
	public HostKeys_Element addApplInfoHostKeys()
	{
		 return addApplInfo().addHostKeys(); 
 	} 

	/**
	 * With no HostKeys container, a fresh empty enumeration is returned instead of null, so
	 * callers can loop without a null check.
	 */
	public Enumeration getApplInfoHostKey_List()
	{
		HostKeys_Element _GXel__temp_HostKeys = getApplInfoHostKeys();
		return _GXel__temp_HostKeys != null ? _GXel__temp_HostKeys.getHostKey_List() : new Vector().elements();
	} 

	/**
	 * Gives null when ApplInfo or HostKeys is absent. Otherwise the index handling is up to
	 * HostKeys.getHostKeyAt.
	 */
	public HostKey_Element getApplInfoHostKeyAt(int index)
	{
		HostKeys_Element _GXel__temp_HostKeys = getApplInfoHostKeys();
		return _GXel__temp_HostKeys != null ? _GXel__temp_HostKeys.getHostKeyAt(index) : null;
	} 

	/**
	 * Does nothing when the container is absent. It never creates containers just to remove from
	 * them.
	 */
	public void removeApplInfoHostKeyAt(int index)
	{
		HostKeys_Element _GXel__temp_HostKeys = getApplInfoHostKeys();
		if ( _GXel__temp_HostKeys != null)
		{
				_GXel__temp_HostKeys.removeHostKeyAt(index);
		}
	} 

	/**
	 * Clears the existing list, if any. The empty HostKeys container stays in place afterwards.
	 */
	public void removeAllApplInfoHostKey()
	{
		HostKeys_Element _GXel__temp_HostKeys = getApplInfoHostKeys();
		if ( _GXel__temp_HostKeys != null)
		{
			_GXel__temp_HostKeys.removeAllHostKey();
		}
	} 

	/**
	 * Creates ApplInfo and HostKeys if needed, then forwards. An index that is out of range for a
	 * freshly created empty container is handled by setHostKeyAt.
	 */
	public void setApplInfoHostKeyAt(int index, HostKey_Element HostKey)
	{
		 addApplInfoHostKeys().setHostKeyAt(index, HostKey);
 	} 

	public void insertApplInfoHostKeyAt(int index, HostKey_Element HostKey)
	{
		 addApplInfoHostKeys().insertHostKeyAt(index, HostKey);
 	} 

	/**
	 * Returns whatever int HostKeys.addHostKey returns, after creating any missing containers.
	 */
	public int addApplInfoHostKey(HostKey_Element HostKey)
	{
		return addApplInfoHostKeys().addHostKey(HostKey);
	} 

	/**
	 * Gives 0 when either container is missing, matching the empty enumeration given by
	 * getApplInfoHostKey_List.
	 */
	public int getApplInfoHostKeyCount()
	{
		HostKeys_Element _GXel__temp_HostKeys = getApplInfoHostKeys();
		return _GXel__temp_HostKeys != null ? _GXel__temp_HostKeys.getHostKeyCount() : 0;
	} 

	/**
	 * Printer-config accessors go through addApplInfoPrinterConfig. Each call makes sure both
	 * ApplInfo and its PrinterConfig exist before forwarding.
	 */
	public void setApplInfoPrinterConfigIgnoreVCS(boolean newVal)
	{
		 addApplInfoPrinterConfig().setIgnoreVCS(newVal);
 	} 

	/**
	 * Creating getter: reading this flag on an empty element leaves behind both an ApplInfo and a
	 * PrinterConfig.
	 */
	public boolean getApplInfoPrinterConfigIgnoreVCS()
	{
		 return addApplInfoPrinterConfig().getIgnoreVCS(); 
 	} 

	public void setApplInfoPrinterConfigIgnoreTransparent(boolean newVal)
	{
		 addApplInfoPrinterConfig().setIgnoreTransparent(newVal);
 	} 

	public boolean getApplInfoPrinterConfigIgnoreTransparent()
	{
		 return addApplInfoPrinterConfig().getIgnoreTransparent(); 
 	} 

	public void setApplInfoPrinterConfigTransparentDataASCII(boolean newVal)
	{
		 addApplInfoPrinterConfig().setTransparentDataASCII(newVal);
 	} 

	public boolean getApplInfoPrinterConfigTransparentDataASCII()
	{
		 return addApplInfoPrinterConfig().getTransparentDataASCII(); 
 	} 

	public void setApplInfoPrinterConfigIgnoreFFinTransparent(boolean newVal)
	{
		 addApplInfoPrinterConfig().setIgnoreFFinTransparent(newVal);
 	} 

	public boolean getApplInfoPrinterConfigIgnoreFFinTransparent()
	{
		 return addApplInfoPrinterConfig().getIgnoreFFinTransparent(); 
 	} 

	public void setApplInfoPrinterConfigEscapeTranslation(String newVal)
	{
		 addApplInfoPrinterConfig().setEscapeTranslation(newVal);
 	} 

	public String getApplInfoPrinterConfigEscapeTranslation()
	{
		 return addApplInfoPrinterConfig().getEscapeTranslation(); 
 	} 

	public void setApplInfoPrinterConfigDisplaySessionID(String newVal)
	{
		 addApplInfoPrinterConfig().setDisplaySessionID(newVal);
 	} 

	public String getApplInfoPrinterConfigDisplaySessionID()
	{
		 return addApplInfoPrinterConfig().getDisplaySessionID(); 
 	} 

	/**
	 * Replaces PrinterConfig inside ApplInfo, creating ApplInfo if needed. Passing null removes
	 * the subtree but keeps ApplInfo.
	 */
	public void setApplInfoPrinterConfig(PrinterConfig_Element newVal)
	{
		 addApplInfo().setPrinterConfig(newVal);
 	} 

	/**
	 * Non-creating: gives null if either ApplInfo or its PrinterConfig is missing.
	 */
	public PrinterConfig_Element getApplInfoPrinterConfig()
	{
		ApplInfo_Element _GXel__temp_ApplInfo = getApplInfo();
		return _GXel__temp_ApplInfo != null ? _GXel__temp_ApplInfo.getPrinterConfig() : null;
	} 

	public PrinterConfig_Element addApplInfoPrinterConfig()
	{
		 return addApplInfo().addPrinterConfig(); 
 	} 

	/**
	 * Three levels deep. ApplInfo, PrinterConfig and Transparent are each created if missing
	 * before the trigger is set.
	 */
	public void setApplInfoPrinterConfigTransparentStartTrigger(String newVal)
	{
		 addApplInfoPrinterConfigTransparent().setStartTrigger(newVal);
 	} 

	/**
	 * Creating getter across three levels, so a read can add up to three empty elements.
	 */
	public String getApplInfoPrinterConfigTransparentStartTrigger()
	{
		 return addApplInfoPrinterConfigTransparent().getStartTrigger(); 
 	} 

	public void setApplInfoPrinterConfigTransparentEndTrigger(String newVal)
	{
		 addApplInfoPrinterConfigTransparent().setEndTrigger(newVal);
 	} 

	public String getApplInfoPrinterConfigTransparentEndTrigger()
	{
		 return addApplInfoPrinterConfigTransparent().getEndTrigger(); 
 	} 

	public void setApplInfoPrinterConfigTransparentBypassGDI(boolean newVal)
	{
		 addApplInfoPrinterConfigTransparent().setBypassGDI(newVal);
 	} 

	public boolean getApplInfoPrinterConfigTransparentBypassGDI()
	{
		 return addApplInfoPrinterConfigTransparent().getBypassGDI(); 
 	} 

	public void setApplInfoPrinterConfigTransparent(Transparent_Element newVal)
	{
		 addApplInfoPrinterConfig().setTransparent(newVal);
 	} 

	/**
	 * Walks the chain through the non-creating getApplInfoPrinterConfig and gives null at the
	 * first missing level.
	 */
	public Transparent_Element getApplInfoPrinterConfigTransparent()
	{
		PrinterConfig_Element _GXel__temp_PrinterConfig = getApplInfoPrinterConfig();
		return _GXel__temp_PrinterConfig != null ? _GXel__temp_PrinterConfig.getTransparent() : null;
	} 

	public Transparent_Element addApplInfoPrinterConfigTransparent()
	{
		 return addApplInfoPrinterConfig().addTransparent(); 
 	} 

	/**
	 * ScreenContent accessors: they create ApplInfo and ScreenContent as needed, the same way as
	 * the printer-config group.
	 */
	public void setApplInfoScreenContentShowHiddenFields(boolean newVal)
	{
		 addApplInfoScreenContent().setShowHiddenFields(newVal);
 	} 

	public boolean getApplInfoScreenContentShowHiddenFields()
	{
		 return addApplInfoScreenContent().getShowHiddenFields(); 
 	} 

	public void setApplInfoScreenContent(ScreenContent_Element newVal)
	{
		 addApplInfo().setScreenContent(newVal);
 	} 

	/**
	 * Non-creating counterpart. It gives null when ApplInfo or ScreenContent is missing.
	 */
	public ScreenContent_Element getApplInfoScreenContent()
	{
		ApplInfo_Element _GXel__temp_ApplInfo = getApplInfo();
		return _GXel__temp_ApplInfo != null ? _GXel__temp_ApplInfo.getScreenContent() : null;
	} 

	public ScreenContent_Element addApplInfoScreenContent()
	{
		 return addApplInfo().addScreenContent(); 
 	} 

	/**
	 * Reaches ApplInfo, ScreenContent and RemoveChar, creating any that are missing, then sets the
	 * int.
	 */
	public void setApplInfoScreenContentRemoveCharBothSides(int newVal)
	{
		 addApplInfoScreenContentRemoveChar().setBothSides(newVal);
 	} 

	public int getApplInfoScreenContentRemoveCharBothSides()
	{
		 return addApplInfoScreenContentRemoveChar().getBothSides(); 
 	} 

	public void setApplInfoScreenContentRemoveCharFields(int newVal)
	{
		 addApplInfoScreenContentRemoveChar().setFields(newVal);
 	} 

	public int getApplInfoScreenContentRemoveCharFields()
	{
		 return addApplInfoScreenContentRemoveChar().getFields(); 
 	} 

	public void setApplInfoScreenContentRemoveChar(RemoveChar_Element newVal)
	{
		 addApplInfoScreenContent().setRemoveChar(newVal);
 	} 

	/**
	 * Non-creating: gives null at the first missing level among ApplInfo, ScreenContent and
	 * RemoveChar.
	 */
	public RemoveChar_Element getApplInfoScreenContentRemoveChar()
	{
		ScreenContent_Element _GXel__temp_ScreenContent = getApplInfoScreenContent();
		return _GXel__temp_ScreenContent != null ? _GXel__temp_ScreenContent.getRemoveChar() : null;
	} 

	public RemoveChar_Element addApplInfoScreenContentRemoveChar()
	{
		 return addApplInfoScreenContent().addRemoveChar(); 
 	} 

	/**
	 * Same three-level creating pattern as the RemoveChar group, but ending in the Trim element.
	 */
	public void setApplInfoScreenContentTrimBothSides(int newVal)
	{
		 addApplInfoScreenContentTrim().setBothSides(newVal);
 	} 

	public int getApplInfoScreenContentTrimBothSides()
	{
		 return addApplInfoScreenContentTrim().getBothSides(); 
 	} 

	public void setApplInfoScreenContentTrimFields(int newVal)
	{
		 addApplInfoScreenContentTrim().setFields(newVal);
 	} 

	public int getApplInfoScreenContentTrimFields()
	{
		 return addApplInfoScreenContentTrim().getFields(); 
 	} 

	public void setApplInfoScreenContentTrim(Trim_Element newVal)
	{
		 addApplInfoScreenContent().setTrim(newVal);
 	} 

	/**
	 * Non-creating lookup of Trim through ScreenContent. It gives null if anything on the path is
	 * absent.
	 */
	public Trim_Element getApplInfoScreenContentTrim()
	{
		ScreenContent_Element _GXel__temp_ScreenContent = getApplInfoScreenContent();
		return _GXel__temp_ScreenContent != null ? _GXel__temp_ScreenContent.getTrim() : null;
	} 

	public Trim_Element addApplInfoScreenContentTrim()
	{
		 return addApplInfoScreenContent().addTrim(); 
 	} 

	/**
	 * Replaces the whole Screens container. Screen lookups on this element then act on the new
	 * container.
	 */
	public void setScreens(Screens_Element newVal)
	{
    	m_Screens = newVal ;
	} 

	public Screens_Element getScreens()
	{
    	return m_Screens;
	} 

	/**
	 * Lazily creates the Screens container. It is used only by the set, insert and add screen
	 * helpers.
	 */
	public Screens_Element addScreens()
	{
    	if (getScreens() == null)
		{
			setScreens(new Screens_Element());
		}
    	return m_Screens;
	} 

	/**
	 * Looks up a screen by key inside the container. It gives null when the Screens container
	 * itself is absent and creates nothing.
	 */
	public Screen_Element getScreenById(String key)
	{
		Screens_Element _GXel__temp_Screens = getScreens();
		return _GXel__temp_Screens != null ? _GXel__temp_Screens.getScreenById(key) : null;
	} 

	/**
	 * -1 means that no Screens container exists. With a container, the not-found value comes from
	 * Screens_Element.
	 */
	public int getIndexOfScreenById(String key)
	{
		Screens_Element _GXel__temp_Screens = getScreens();
		return _GXel__temp_Screens != null ? _GXel__temp_Screens.getIndexOfScreenById(key) : -1;
	} 

	/**
	 * Removal leaves the element unchanged when the container is missing.
	 */
	public void removeScreenById(String key)
	{
		Screens_Element _GXel__temp_Screens = getScreens();
		if ( _GXel__temp_Screens != null)
		{
				_GXel__temp_Screens.removeScreenById(key);
		}
	} 

	/**
	 * Case-insensitive counterpart of getScreenById. The matching rule is up to Screens_Element.
	 */
	public Screen_Element getScreenByIdIgnoreCase(String key)
	{
		Screens_Element _GXel__temp_Screens = getScreens();
		return _GXel__temp_Screens != null ? _GXel__temp_Screens.getScreenByIdIgnoreCase(key) : null;
	} 

	public int getIndexOfScreenByIdIgnoreCase(String key)
	{
		Screens_Element _GXel__temp_Screens = getScreens();
		return _GXel__temp_Screens != null ? _GXel__temp_Screens.getIndexOfScreenByIdIgnoreCase(key) : -1;
	} 

	public void removeScreenByIdIgnoreCase(String key)
	{
		Screens_Element _GXel__temp_Screens = getScreens();
		if ( _GXel__temp_Screens != null)
		{
				_GXel__temp_Screens.removeScreenByIdIgnoreCase(key);
		}
	} 

	/**
	 * Gives an empty enumeration instead of null when there is no Screens container.
	 */
	public Enumeration getScreen_List()
	{
		Screens_Element _GXel__temp_Screens = getScreens();
		return _GXel__temp_Screens != null ? _GXel__temp_Screens.getScreen_List() : new Vector().elements();
	} 

	public Screen_Element getScreenAt(int index)
	{
		Screens_Element _GXel__temp_Screens = getScreens();
		return _GXel__temp_Screens != null ? _GXel__temp_Screens.getScreenAt(index) : null;
	} 

	public void removeScreenAt(int index)
	{
		Screens_Element _GXel__temp_Screens = getScreens();
		if ( _GXel__temp_Screens != null)
		{
				_GXel__temp_Screens.removeScreenAt(index);
		}
	} 

	public void removeAllScreen()
	{
		Screens_Element _GXel__temp_Screens = getScreens();
		if ( _GXel__temp_Screens != null)
		{
			_GXel__temp_Screens.removeAllScreen();
		}
	} 

	/**
	 * Creates the Screens container if it is missing, so writing by index always goes to a real
	 * container.
	 */
	public void setScreenAt(int index, Screen_Element Screen)
	{
		 addScreens().setScreenAt(index, Screen);
 	} 

	public void insertScreenAt(int index, Screen_Element Screen)
	{
		 addScreens().insertScreenAt(index, Screen);
 	} 

	/**
	 * Appends after making sure the container exists, and returns the int given by
	 * Screens_Element.addScreen.
	 */
	public int addScreen(Screen_Element Screen)
	{
		return addScreens().addScreen(Screen);
	} 

	/**
	 * 0 when the Screens container is absent.
	 */
	public int getScreenCount()
	{
		Screens_Element _GXel__temp_Screens = getScreens();
		return _GXel__temp_Screens != null ? _GXel__temp_Screens.getScreenCount() : 0;
	} 

	/**
	 * Dynamic holds the Var list. The set, add and lookup helpers below mirror the Screens ones,
	 * with Var elements keyed by name.
	 */
	public void setDynamic(Dynamic_Element newVal)
	{
    	m_Dynamic = newVal ;
	} 

	public Dynamic_Element getDynamic()
	{
    	return m_Dynamic;
	} 

	/**
	 * Lazily creates Dynamic. It is used by the set, insert and add Var helpers only.
	 */
	public Dynamic_Element addDynamic()
	{
    	if (getDynamic() == null)
		{
			setDynamic(new Dynamic_Element());
		}
    	return m_Dynamic;
	} 

	/**
	 * Non-creating lookup by name. It gives null when Dynamic is absent.
	 */
	public Var_Element getVarByName(String key)
	{
		Dynamic_Element _GXel__temp_Dynamic = getDynamic();
		return _GXel__temp_Dynamic != null ? _GXel__temp_Dynamic.getVarByName(key) : null;
	} 

	/**
	 * -1 when Dynamic is absent. Otherwise it forwards to Dynamic's own index lookup.
	 */
	public int getIndexOfVarByName(String key)
	{
		Dynamic_Element _GXel__temp_Dynamic = getDynamic();
		return _GXel__temp_Dynamic != null ? _GXel__temp_Dynamic.getIndexOfVarByName(key) : -1;
	} 

	public void removeVarByName(String key)
	{
		Dynamic_Element _GXel__temp_Dynamic = getDynamic();
		if ( _GXel__temp_Dynamic != null)
		{
				_GXel__temp_Dynamic.removeVarByName(key);
		}
	} 

	public Var_Element getVarByNameIgnoreCase(String key)
	{
		Dynamic_Element _GXel__temp_Dynamic = getDynamic();
		return _GXel__temp_Dynamic != null ? _GXel__temp_Dynamic.getVarByNameIgnoreCase(key) : null;
	} 

	public int getIndexOfVarByNameIgnoreCase(String key)
	{
		Dynamic_Element _GXel__temp_Dynamic = getDynamic();
		return _GXel__temp_Dynamic != null ? _GXel__temp_Dynamic.getIndexOfVarByNameIgnoreCase(key) : -1;
	} 

	public void removeVarByNameIgnoreCase(String key)
	{
		Dynamic_Element _GXel__temp_Dynamic = getDynamic();
		if ( _GXel__temp_Dynamic != null)
		{
				_GXel__temp_Dynamic.removeVarByNameIgnoreCase(key);
		}
	} 

	/**
	 * Empty enumeration rather than null when Dynamic is absent.
	 */
	public Enumeration getVar_List()
	{
		Dynamic_Element _GXel__temp_Dynamic = getDynamic();
		return _GXel__temp_Dynamic != null ? _GXel__temp_Dynamic.getVar_List() : new Vector().elements();
	} 

	public Var_Element getVarAt(int index)
	{
		Dynamic_Element _GXel__temp_Dynamic = getDynamic();
		return _GXel__temp_Dynamic != null ? _GXel__temp_Dynamic.getVarAt(index) : null;
	} 

	public void removeVarAt(int index)
	{
		Dynamic_Element _GXel__temp_Dynamic = getDynamic();
		if ( _GXel__temp_Dynamic != null)
		{
				_GXel__temp_Dynamic.removeVarAt(index);
		}
	} 

	public void removeAllVar()
	{
		Dynamic_Element _GXel__temp_Dynamic = getDynamic();
		if ( _GXel__temp_Dynamic != null)
		{
			_GXel__temp_Dynamic.removeAllVar();
		}
	} 

	/**
	 * Creates Dynamic if it is missing before writing at the index.
	 */
	public void setVarAt(int index, Var_Element Var)
	{
		 addDynamic().setVarAt(index, Var);
 	} 

	public void insertVarAt(int index, Var_Element Var)
	{
		 addDynamic().insertVarAt(index, Var);
 	} 

	public int addVar(Var_Element Var)
	{
		return addDynamic().addVar(Var);
	} 

	/**
	 * 0 when Dynamic is absent.
	 */
	public int getVarCount()
	{
		Dynamic_Element _GXel__temp_Dynamic = getDynamic();
		return _GXel__temp_Dynamic != null ? _GXel__temp_Dynamic.getVarCount() : 0;
	} 

	public void setService(Service_Element newVal)
	{
    	m_Service = newVal ;
	} 

	public Service_Element getService()
	{
    	return m_Service;
	} 

	/**
	 * Lazily creates Service. Both Service id accessors below go through it.
	 */
	public Service_Element addService()
	{
    	if (getService() == null)
		{
			setService(new Service_Element());
		}
    	return m_Service;
	} 

	public void setServiceId(String newVal)
	{
		 addService().setId(newVal);
 	} 

	/**
	 * Creating getter: reading the id of a Session without Service adds an empty Service child.
	 */
	public String getServiceId()
	{
		 return addService().getId(); 
 	} 

	public void setTranslations(Translations_Element newVal)
	{
    	m_Translations = newVal ;
	} 

	public Translations_Element getTranslations()
	{
    	return m_Translations;
	} 

	/**
	 * Lazily creates Translations, for the language accessors and the set, insert and add helpers.
	 */
	public Translations_Element addTranslations()
	{
    	if (getTranslations() == null)
		{
			setTranslations(new Translations_Element());
		}
    	return m_Translations;
	} 

	public void setTranslationsLanguage(String newVal)
	{
		 addTranslations().setLanguage(newVal);
 	} 

	/**
	 * Creating getter, so a read adds Translations when it is absent.
	 */
	public String getTranslationsLanguage()
	{
		 return addTranslations().getLanguage(); 
 	} 

	/**
	 * Looks up by original text without creating Translations. It gives null when Translations is
	 * absent.
	 */
	public Translation_Element getTranslationByOriginalText(String key)
	{
		Translations_Element _GXel__temp_Translations = getTranslations();
		return _GXel__temp_Translations != null ? _GXel__temp_Translations.getTranslationByOriginalText(key) : null;
	} 

	/**
	 * -1 when Translations is absent.
	 */
	public int getIndexOfTranslationByOriginalText(String key)
	{
		Translations_Element _GXel__temp_Translations = getTranslations();
		return _GXel__temp_Translations != null ? _GXel__temp_Translations.getIndexOfTranslationByOriginalText(key) : -1;
	} 

	public void removeTranslationByOriginalText(String key)
	{
		Translations_Element _GXel__temp_Translations = getTranslations();
		if ( _GXel__temp_Translations != null)
		{
				_GXel__temp_Translations.removeTranslationByOriginalText(key);
		}
	} 

	public Translation_Element getTranslationByOriginalTextIgnoreCase(String key)
	{
		Translations_Element _GXel__temp_Translations = getTranslations();
		return _GXel__temp_Translations != null ? _GXel__temp_Translations.getTranslationByOriginalTextIgnoreCase(key) : null;
	} 

	public int getIndexOfTranslationByOriginalTextIgnoreCase(String key)
	{
		Translations_Element _GXel__temp_Translations = getTranslations();
		return _GXel__temp_Translations != null ? _GXel__temp_Translations.getIndexOfTranslationByOriginalTextIgnoreCase(key) : -1;
	} 

	public void removeTranslationByOriginalTextIgnoreCase(String key)
	{
		Translations_Element _GXel__temp_Translations = getTranslations();
		if ( _GXel__temp_Translations != null)
		{
				_GXel__temp_Translations.removeTranslationByOriginalTextIgnoreCase(key);
		}
	} 

	/**
	 * Empty enumeration when Translations is absent.
	 */
	public Enumeration getTranslation_List()
	{
		Translations_Element _GXel__temp_Translations = getTranslations();
		return _GXel__temp_Translations != null ? _GXel__temp_Translations.getTranslation_List() : new Vector().elements();
	} 

	public Translation_Element getTranslationAt(int index)
	{
		Translations_Element _GXel__temp_Translations = getTranslations();
		return _GXel__temp_Translations != null ? _GXel__temp_Translations.getTranslationAt(index) : null;
	} 

	public void removeTranslationAt(int index)
	{
		Translations_Element _GXel__temp_Translations = getTranslations();
		if ( _GXel__temp_Translations != null)
		{
				_GXel__temp_Translations.removeTranslationAt(index);
		}
	} 

	public void removeAllTranslation()
	{
		Translations_Element _GXel__temp_Translations = getTranslations();
		if ( _GXel__temp_Translations != null)
		{
			_GXel__temp_Translations.removeAllTranslation();
		}
	} 

	/**
	 * Creates Translations if needed, then writes at the index.
	 */
	public void setTranslationAt(int index, Translation_Element Translation)
	{
		 addTranslations().setTranslationAt(index, Translation);
 	} 

	public void insertTranslationAt(int index, Translation_Element Translation)
	{
		 addTranslations().insertTranslationAt(index, Translation);
 	} 

	public int addTranslation(Translation_Element Translation)
	{
		return addTranslations().addTranslation(Translation);
	} 

	/**
	 * 0 when Translations is absent.
	 */
	public int getTranslationCount()
	{
		Translations_Element _GXel__temp_Translations = getTranslations();
		return _GXel__temp_Translations != null ? _GXel__temp_Translations.getTranslationCount() : 0;
	} 

	public void setPrintJob(PrintJob_Element newVal)
	{
    	m_PrintJob = newVal ;
	} 

	public PrintJob_Element getPrintJob()
	{
    	return m_PrintJob;
	} 

	/**
	 * Lazily creates PrintJob. The scalar and Pages helpers below use it.
	 */
	public PrintJob_Element addPrintJob()
	{
    	if (getPrintJob() == null)
		{
			setPrintJob(new PrintJob_Element());
		}
    	return m_PrintJob;
	} 

	public void setPrintJobLU_Type(int newVal)
	{
		 addPrintJob().setLU_Type(newVal);
 	} 

	/**
	 * Creating getter: reading LU_Type on an element without PrintJob adds an empty PrintJob.
	 */
	public int getPrintJobLU_Type()
	{
		 return addPrintJob().getLU_Type(); 
 	} 

	/**
	 * The sequence number here is a long, unlike the int SeqScreenNumber of the session itself.
	 */
	public void setPrintJobSeqNumber(long newVal)
	{
		 addPrintJob().setSeqNumber(newVal);
 	} 

	public long getPrintJobSeqNumber()
	{
		 return addPrintJob().getSeqNumber(); 
 	} 

	/**
	 * Replaces the Pages container inside PrintJob, creating PrintJob if it is missing.
	 */
	public void setPrintJobPages(Pages_Element newVal)
	{
		 addPrintJob().setPages(newVal);
 	} 

	/**
	 * Non-creating: gives null when PrintJob or its Pages container is absent.
	 */
	public Pages_Element getPrintJobPages()
	{
		PrintJob_Element _GXel__temp_PrintJob = getPrintJob();
		return _GXel__temp_PrintJob != null ? _GXel__temp_PrintJob.getPages() : null;
	} 

	/**
	 * Creates PrintJob and Pages as needed. It is used by the set, insert and add page helpers.
	 */
	public Pages_Element addPrintJobPages()
	{
		 return addPrintJob().addPages(); 
 	} 

	/**
	 * Goes through the non-creating getPrintJobPages and gives an empty enumeration when either
	 * level is missing.
	 */
	public Enumeration getPrintJobPage_List()
	{
		Pages_Element _GXel__temp_Pages = getPrintJobPages();
		return _GXel__temp_Pages != null ? _GXel__temp_Pages.getPage_List() : new Vector().elements();
	} 

	public Page_Element getPrintJobPageAt(int index)
	{
		Pages_Element _GXel__temp_Pages = getPrintJobPages();
		return _GXel__temp_Pages != null ? _GXel__temp_Pages.getPageAt(index) : null;
	} 

	/**
	 * Does nothing unless both PrintJob and Pages exist.
	 */
	public void removePrintJobPageAt(int index)
	{
		Pages_Element _GXel__temp_Pages = getPrintJobPages();
		if ( _GXel__temp_Pages != null)
		{
				_GXel__temp_Pages.removePageAt(index);
		}
	} 

	public void removeAllPrintJobPage()
	{
		Pages_Element _GXel__temp_Pages = getPrintJobPages();
		if ( _GXel__temp_Pages != null)
		{
			_GXel__temp_Pages.removeAllPage();
		}
	} 

	public void setPrintJobPageAt(int index, Page_Element Page)
	{
		 addPrintJobPages().setPageAt(index, Page);
 	} 

	public void insertPrintJobPageAt(int index, Page_Element Page)
	{
		 addPrintJobPages().insertPageAt(index, Page);
 	} 

	/**
	 * Creates PrintJob and Pages if needed, then appends and returns the int given by addPage.
	 */
	public int addPrintJobPage(Page_Element Page)
	{
		return addPrintJobPages().addPage(Page);
	} 

	/**
	 * 0 when either PrintJob or Pages is missing.
	 */
	public int getPrintJobPageCount()
	{
		Pages_Element _GXel__temp_Pages = getPrintJobPages();
		return _GXel__temp_Pages != null ? _GXel__temp_Pages.getPageCount() : 0;
	} 

	public void setHostTables(HostTables_Element newVal)
	{
    	m_HostTables = newVal ;
	} 

	public HostTables_Element getHostTables()
	{
    	return m_HostTables;
	} 

	/**
	 * Lazily creates HostTables for the set, insert and add helpers.
	 */
	public HostTables_Element addHostTables()
	{
    	if (getHostTables() == null)
		{
			setHostTables(new HostTables_Element());
		}
    	return m_HostTables;
	} 

	/**
	 * Non-creating lookup by name. It gives null when HostTables is absent.
	 */
	public HostTable_Element getHostTableByName(String key)
	{
		HostTables_Element _GXel__temp_HostTables = getHostTables();
		return _GXel__temp_HostTables != null ? _GXel__temp_HostTables.getHostTableByName(key) : null;
	} 

	/**
	 * -1 when HostTables is absent.
	 */
	public int getIndexOfHostTableByName(String key)
	{
		HostTables_Element _GXel__temp_HostTables = getHostTables();
		return _GXel__temp_HostTables != null ? _GXel__temp_HostTables.getIndexOfHostTableByName(key) : -1;
	} 

	public void removeHostTableByName(String key)
	{
		HostTables_Element _GXel__temp_HostTables = getHostTables();
		if ( _GXel__temp_HostTables != null)
		{
				_GXel__temp_HostTables.removeHostTableByName(key);
		}
	} 

	public HostTable_Element getHostTableByNameIgnoreCase(String key)
	{
		HostTables_Element _GXel__temp_HostTables = getHostTables();
		return _GXel__temp_HostTables != null ? _GXel__temp_HostTables.getHostTableByNameIgnoreCase(key) : null;
	} 

	public int getIndexOfHostTableByNameIgnoreCase(String key)
	{
		HostTables_Element _GXel__temp_HostTables = getHostTables();
		return _GXel__temp_HostTables != null ? _GXel__temp_HostTables.getIndexOfHostTableByNameIgnoreCase(key) : -1;
	} 

	public void removeHostTableByNameIgnoreCase(String key)
	{
		HostTables_Element _GXel__temp_HostTables = getHostTables();
		if ( _GXel__temp_HostTables != null)
		{
				_GXel__temp_HostTables.removeHostTableByNameIgnoreCase(key);
		}
	} 

	/**
	 * Empty enumeration when HostTables is absent.
	 */
	public Enumeration getHostTable_List()
	{
		HostTables_Element _GXel__temp_HostTables = getHostTables();
		return _GXel__temp_HostTables != null ? _GXel__temp_HostTables.getHostTable_List() : new Vector().elements();
	} 

	public HostTable_Element getHostTableAt(int index)
	{
		HostTables_Element _GXel__temp_HostTables = getHostTables();
		return _GXel__temp_HostTables != null ? _GXel__temp_HostTables.getHostTableAt(index) : null;
	} 

	public void removeHostTableAt(int index)
	{
		HostTables_Element _GXel__temp_HostTables = getHostTables();
		if ( _GXel__temp_HostTables != null)
		{
				_GXel__temp_HostTables.removeHostTableAt(index);
		}
	} 

	public void removeAllHostTable()
	{
		HostTables_Element _GXel__temp_HostTables = getHostTables();
		if ( _GXel__temp_HostTables != null)
		{
			_GXel__temp_HostTables.removeAllHostTable();
		}
	} 

	/**
	 * Creates HostTables if needed before writing at the index.
	 */
	public void setHostTableAt(int index, HostTable_Element HostTable)
	{
		 addHostTables().setHostTableAt(index, HostTable);
 	} 

	public void insertHostTableAt(int index, HostTable_Element HostTable)
	{
		 addHostTables().insertHostTableAt(index, HostTable);
 	} 

	public int addHostTable(HostTable_Element HostTable)
	{
		return addHostTables().addHostTable(HostTable);
	} 

	/**
	 * 0 when HostTables is absent.
	 */
	public int getHostTableCount()
	{
		HostTables_Element _GXel__temp_HostTables = getHostTables();
		return _GXel__temp_HostTables != null ? _GXel__temp_HostTables.getHostTableCount() : 0;
	} 

	public void setSessionVariables(SessionVariables_Element newVal)
	{
    	m_SessionVariables = newVal ;
	} 

	public SessionVariables_Element getSessionVariables()
	{
    	return m_SessionVariables;
	} 

	/**
	 * Lazily creates SessionVariables. The Version accessors and the set, insert and add helpers
	 * go through it.
	 */
	public SessionVariables_Element addSessionVariables()
	{
    	if (getSessionVariables() == null)
		{
			setSessionVariables(new SessionVariables_Element());
		}
    	return m_SessionVariables;
	} 

	public void setSessionVariablesVersion(int newVal)
	{
		 addSessionVariables().setVersion(newVal);
 	} 

	/**
	 * Creating getter, so reading the version adds SessionVariables when it is missing.
	 */
	public int getSessionVariablesVersion()
	{
		 return addSessionVariables().getVersion(); 
 	} 

	/**
	 * Non-creating lookup by name. It gives null when SessionVariables is absent.
	 */
	public SessionVariable_Element getSessionVariableByName(String key)
	{
		SessionVariables_Element _GXel__temp_SessionVariables = getSessionVariables();
		return _GXel__temp_SessionVariables != null ? _GXel__temp_SessionVariables.getSessionVariableByName(key) : null;
	} 

	/**
	 * -1 when SessionVariables is absent.
	 */
	public int getIndexOfSessionVariableByName(String key)
	{
		SessionVariables_Element _GXel__temp_SessionVariables = getSessionVariables();
		return _GXel__temp_SessionVariables != null ? _GXel__temp_SessionVariables.getIndexOfSessionVariableByName(key) : -1;
	} 

	public void removeSessionVariableByName(String key)
	{
		SessionVariables_Element _GXel__temp_SessionVariables = getSessionVariables();
		if ( _GXel__temp_SessionVariables != null)
		{
				_GXel__temp_SessionVariables.removeSessionVariableByName(key);
		}
	} 

	public SessionVariable_Element getSessionVariableByNameIgnoreCase(String key)
	{
		SessionVariables_Element _GXel__temp_SessionVariables = getSessionVariables();
		return _GXel__temp_SessionVariables != null ? _GXel__temp_SessionVariables.getSessionVariableByNameIgnoreCase(key) : null;
	} 

	public int getIndexOfSessionVariableByNameIgnoreCase(String key)
	{
		SessionVariables_Element _GXel__temp_SessionVariables = getSessionVariables();
		return _GXel__temp_SessionVariables != null ? _GXel__temp_SessionVariables.getIndexOfSessionVariableByNameIgnoreCase(key) : -1;
	} 

	public void removeSessionVariableByNameIgnoreCase(String key)
	{
		SessionVariables_Element _GXel__temp_SessionVariables = getSessionVariables();
		if ( _GXel__temp_SessionVariables != null)
		{
				_GXel__temp_SessionVariables.removeSessionVariableByNameIgnoreCase(key);
		}
	} 

	/**
	 * Empty enumeration when SessionVariables is absent.
	 */
	public Enumeration getSessionVariable_List()
	{
		SessionVariables_Element _GXel__temp_SessionVariables = getSessionVariables();
		return _GXel__temp_SessionVariables != null ? _GXel__temp_SessionVariables.getSessionVariable_List() : new Vector().elements();
	} 

	public SessionVariable_Element getSessionVariableAt(int index)
	{
		SessionVariables_Element _GXel__temp_SessionVariables = getSessionVariables();
		return _GXel__temp_SessionVariables != null ? _GXel__temp_SessionVariables.getSessionVariableAt(index) : null;
	} 

	public void removeSessionVariableAt(int index)
	{
		SessionVariables_Element _GXel__temp_SessionVariables = getSessionVariables();
		if ( _GXel__temp_SessionVariables != null)
		{
				_GXel__temp_SessionVariables.removeSessionVariableAt(index);
		}
	} 

	public void removeAllSessionVariable()
	{
		SessionVariables_Element _GXel__temp_SessionVariables = getSessionVariables();
		if ( _GXel__temp_SessionVariables != null)
		{
			_GXel__temp_SessionVariables.removeAllSessionVariable();
		}
	} 

	/**
	 * Creates SessionVariables if needed before writing at the index.
	 */
	public void setSessionVariableAt(int index, SessionVariable_Element SessionVariable)
	{
		 addSessionVariables().setSessionVariableAt(index, SessionVariable);
 	} 

	public void insertSessionVariableAt(int index, SessionVariable_Element SessionVariable)
	{
		 addSessionVariables().insertSessionVariableAt(index, SessionVariable);
 	} 

	public int addSessionVariable(SessionVariable_Element SessionVariable)
	{
		return addSessionVariables().addSessionVariable(SessionVariable);
	} 

	/**
	 * 0 when SessionVariables is absent.
	 */
	public int getSessionVariableCount()
	{
		SessionVariables_Element _GXel__temp_SessionVariables = getSessionVariables();
		return _GXel__temp_SessionVariables != null ? _GXel__temp_SessionVariables.getSessionVariableCount() : 0;
	} 

	public void setSecureInfo(SecureInfo_Element newVal)
	{
    	m_SecureInfo = newVal ;
	} 

	public SecureInfo_Element getSecureInfo()
	{
    	return m_SecureInfo;
	} 

	/**
	 * Lazily creates SecureInfo. Both of its string accessors below use it.
	 */
	public SecureInfo_Element addSecureInfo()
	{
    	if (getSecureInfo() == null)
		{
			setSecureInfo(new SecureInfo_Element());
		}
    	return m_SecureInfo;
	} 

	public void setSecureInfoSecureUserId(String newVal)
	{
		 addSecureInfo().setSecureUserId(newVal);
 	} 

	/**
	 * Creating getter: reading the user id on an element without SecureInfo adds an empty
	 * SecureInfo child.
	 */
	public String getSecureInfoSecureUserId()
	{
		 return addSecureInfo().getSecureUserId(); 
 	} 

	public void setSecureInfoSecureUserPassword(String newVal)
	{
		 addSecureInfo().setSecureUserPassword(newVal);
 	} 

	public String getSecureInfoSecureUserPassword()
	{
		 return addSecureInfo().getSecureUserPassword(); 
 	} 

	public void setNaturalDataTransfer(NaturalDataTransfer_Element newVal)
	{
    	m_NaturalDataTransfer = newVal ;
	} 

	public NaturalDataTransfer_Element getNaturalDataTransfer()
	{
    	return m_NaturalDataTransfer;
	} 

	/**
	 * Lazily creates NaturalDataTransfer. All of its scalar and buffer accessors go through it.
	 */
	public NaturalDataTransfer_Element addNaturalDataTransfer()
	{
    	if (getNaturalDataTransfer() == null)
		{
			setNaturalDataTransfer(new NaturalDataTransfer_Element());
		}
    	return m_NaturalDataTransfer;
	} 

	public void setNaturalDataTransferFilename(String newVal)
	{
		 addNaturalDataTransfer().setFilename(newVal);
 	} 

	public String getNaturalDataTransferFilename()
	{
		 // Creating getter, so a read adds an empty NaturalDataTransfer when it is missing.
		 return addNaturalDataTransfer().getFilename(); 
 	} 

	public void setNaturalDataTransferWorkfileCode(String newVal)
	{
		 addNaturalDataTransfer().setWorkfileCode(newVal);
 	} 

	public String getNaturalDataTransferWorkfileCode()
	{
		 return addNaturalDataTransfer().getWorkfileCode(); 
 	} 

	/**
	 * The record count is an int. The two flags below are booleans that forward the same way.
	 */
	public void setNaturalDataTransferProcessedRecordsNumber(int newVal)
	{
		 addNaturalDataTransfer().setProcessedRecordsNumber(newVal);
 	} 

	public int getNaturalDataTransferProcessedRecordsNumber()
	{
		 return addNaturalDataTransfer().getProcessedRecordsNumber(); 
 	} 

	public void setNaturalDataTransferIsTransferComplete(boolean newVal)
	{
		 addNaturalDataTransfer().setIsTransferComplete(newVal);
 	} 

	public boolean getNaturalDataTransferIsTransferComplete()
	{
		 return addNaturalDataTransfer().getIsTransferComplete(); 
 	} 

	public void setNaturalDataTransferIsCommandSynchronous(boolean newVal)
	{
		 addNaturalDataTransfer().setIsCommandSynchronous(newVal);
 	} 

	public boolean getNaturalDataTransferIsCommandSynchronous()
	{
		 return addNaturalDataTransfer().getIsCommandSynchronous(); 
 	} 

	/**
	 * Replaces the Buffer inside NaturalDataTransfer, creating NaturalDataTransfer first if it is
	 * absent.
	 */
	public void setNaturalDataTransferBuffer(Buffer_Element newVal)
	{
		 addNaturalDataTransfer().setBuffer(newVal);
 	} 

	/**
	 * Non-creating: gives null when NaturalDataTransfer or its Buffer is missing.
	 */
	public Buffer_Element getNaturalDataTransferBuffer()
	{
		NaturalDataTransfer_Element _GXel__temp_NaturalDataTransfer = getNaturalDataTransfer();
		return _GXel__temp_NaturalDataTransfer != null ? _GXel__temp_NaturalDataTransfer.getBuffer() : null;
	} 

	/**
	 * Creates NaturalDataTransfer and Buffer as needed, then returns the Buffer.
	 */
	public Buffer_Element addNaturalDataTransferBuffer()
	{
		 return addNaturalDataTransfer().addBuffer(); 
 	} 

	/**
	 * Goes through addNaturalDataTransferBuffer, so reading the bytes on an empty element adds
	 * both NaturalDataTransfer and Buffer. The array is whatever Buffer.getBinaryData returns.
	 */
	public byte[] getNaturalDataTransferBufferBinaryData()
	{
		 return addNaturalDataTransferBuffer().getBinaryData(); 
 	} 

	/**
	 * Creates both levels if needed, then hands the array to Buffer.setBinaryData.
	 */
	public void setNaturalDataTransferBufferBinaryData(byte[] newVal)
	{
		 addNaturalDataTransferBuffer().setBinaryData(newVal);
 	} 

	/**
	 * Returns the static name "Session", the same for every instance.
	 */
	public String ___get_XmlElementName()
    {
		return m__classname;
	}
		
	/**
	 * Returns a fresh enumeration over the shared static list, in serialization order. The list
	 * may hold fewer than ten getters if any reflective lookup failed during class initialization.
	 */
	public Enumeration ___getContentGetMethods()
	{
			return m_contentGetMethods.elements();
	}
 }
