/*
 * Holds six attributes of one configuration element, the booleans UseTrace and UseLog and the
 * strings TransId, STACK, DynamicParameters and MandatoryParameters. It moves them through XML via
 * writeObjectData and readObjectData, and through Java serialization via the Externalizable
 * writeExternal and readExternal pair; each reader must match its writer's names and order. STACK
 * and MandatoryParameters have non-empty defaults repeated in their getters, the XML read and
 * write calls and the ATT_DEF_VALUES_TABLE constants, while the other strings default to the empty
 * string. String getters map null to these defaults and, when the package convert flag is on,
 * apply ___convertStringWithSystemPropertiesVariables.
 */
package com.norsaro.core_tech.config.element;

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

public class Natural_Element extends GXXmlbindAbstractElement implements Externalizable
{
	private static final long serialVersionUID = 1L;
	private static String m__classname = "Natural";
	/**
	 * Static, so the enumeration from ___getContentGetMethods covers one list shared by all
	 * instances.
	 */
	private static Vector m_contentGetMethods = new Vector();
	/**
	 * UseTrace defaults to false and UseLog (ATT_DEF_VALUES_TABLE_UseLog, further down) to true;
	 * the field initializers hold the same values, and readObjectData passes these constants as
	 * fallbacks.
	 */
	public static final boolean ATT_DEF_VALUES_TABLE_UseTrace = false;

	public Natural_Element()
		{
		    super();

		}

	/**
	 * Test-only constructor: throws IllegalArgumentException unless isTest is true, then sets each
	 * attribute only when randomizer.nextBoolean() returns true, so untouched fields keep their
	 * declared defaults.
	 */
	public Natural_Element( boolean isTest )

		{
		    super();

			if(!isTest)
			{
				throw new IllegalArgumentException("Called debug ctor not in test context!");
			}
	
			GXRandom randomizer = GXRandom.instance();
	
			if(randomizer.nextBoolean())
			{
				// Case 1 maps to true and case 2 to false; any other value falls to default and
				// leaves the field at its initializer.
				switch( randomizer.nextInt(2) + 1 )
				{
					                                                                      case 1: m_UseTrace = UseTrace_boolean_true ; break ;
					                                                                      case 2: m_UseTrace = UseTrace_boolean_false ; break ;
					default: break;
				}
			}

			if(randomizer.nextBoolean())
			{
				switch( randomizer.nextInt(2) + 1 )
				{
					                                                                      case 1: m_UseLog = UseLog_boolean_true ; break ;
					                                                                      case 2: m_UseLog = UseLog_boolean_false ; break ;
					default: break;
				}
			}

			if(randomizer.nextBoolean())
			{
				m_TransId = randomizer.nextPrintableString(randomizer.nextInt(50));
			}

			if(randomizer.nextBoolean())
			{
				m_STACK = randomizer.nextPrintableString(randomizer.nextInt(50));
			}

			if(randomizer.nextBoolean())
			{
				m_DynamicParameters = randomizer.nextPrintableString(randomizer.nextInt(50));
			}

			if(randomizer.nextBoolean())
			{
				m_MandatoryParameters = randomizer.nextPrintableString(randomizer.nextInt(50));
			}

		}

	/**
	 * Booleans are compared with == and strings through the getters, so a STACK left null equals
	 * one explicitly set to its default text, and converted values are compared when the convert
	 * flag is on.
	 */
	public boolean equals(Object other)
		{
			if( !(other instanceof Natural_Element) ) return false;
			Natural_Element otherElement  = (Natural_Element) other;
			return(
				getUseTrace()== otherElement.getUseTrace() &&
				getUseLog()== otherElement.getUseLog() &&
				getTransId().equals( otherElement.getTransId() ) &&
				getSTACK().equals( otherElement.getSTACK() ) &&
				getDynamicParameters().equals( otherElement.getDynamicParameters() ) &&
				getMandatoryParameters().equals( otherElement.getMandatoryParameters() )
			);
		}

	/**
	 * Copies through the getters, so a null STACK or MandatoryParameters becomes its default text
	 * in the copy and a null TransId or DynamicParameters becomes the empty string; isDeep is not
	 * read.
	 */
	public Natural_Element clone(boolean isDeep)
		{
			Natural_Element out = new Natural_Element();
				out.setUseTrace( getUseTrace() );
				out.setUseLog( getUseLog() );
				out.setTransId( getTransId() );
				out.setSTACK( getSTACK() );
				out.setDynamicParameters( getDynamicParameters() );
				out.setMandatoryParameters( getMandatoryParameters() );
		return out;
		}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
		{
			// writeBooleanAttribute gets text, not a boolean: a true field becomes
			// UseTrace_string_true ("true"), a false one "false". The string attributes pass the
			// same defaults readObjectData uses.
			serializationHandler.writeBooleanAttribute( "UseTrace", this.m_UseTrace == UseTrace_boolean_true ? UseTrace_string_true : UseTrace_string_false);
			serializationHandler.writeBooleanAttribute( "UseLog", this.m_UseLog == UseLog_boolean_true ? UseLog_string_true : UseLog_string_false);
			serializationHandler.writeStringAttribute("TransId", m_TransId, "");
			serializationHandler.writeStringAttribute("STACK", m_STACK, "LOGON APPLINX;GXINIT");
			serializationHandler.writeStringAttribute("DynamicParameters", m_DynamicParameters, "");
			serializationHandler.writeStringAttribute("MandatoryParameters", m_MandatoryParameters, "ETID=' ', ATTN=OFF, SENDER=NLOG, TTYPE=ASYL");
		}

	/**
	 * Writes the two booleans first, then the four strings through safeWriteString; readExternal
	 * reads in this exact order, so adding or reordering a field means changing both methods
	 * together.
	 */
	public void writeExternal(ObjectOutput outStream) throws IOException
		{
			outStream.writeBoolean( m_UseTrace );outStream.writeBoolean( m_UseLog );safeWriteString(outStream, m_TransId);safeWriteString(outStream, m_STACK);safeWriteString(outStream, m_DynamicParameters);safeWriteString(outStream, m_MandatoryParameters);
		}

	/**
	 * The booleans fall back to ATT_DEF_VALUES_TABLE_UseTrace (false) and
	 * ATT_DEF_VALUES_TABLE_UseLog (true), and the strings to the same literals passed on write.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
		{
			m_UseTrace = deserializationHandler.readBooleanAttribute( "UseTrace", ATT_DEF_VALUES_TABLE_UseTrace );
			m_UseLog = deserializationHandler.readBooleanAttribute( "UseLog", ATT_DEF_VALUES_TABLE_UseLog )

			;
			m_TransId = deserializationHandler.readStringAttribute("TransId", "");
			m_STACK = deserializationHandler.readStringAttribute("STACK", "LOGON APPLINX;GXINIT");
			m_DynamicParameters = deserializationHandler.readStringAttribute("DynamicParameters", "");
			m_MandatoryParameters = deserializationHandler.readStringAttribute("MandatoryParameters", "ETID=' ', ATTN=OFF, SENDER=NLOG, TTYPE=ASYL");
		}

	/**
	 * Mirrors writeExternal field by field and applies no defaults; whatever safeReadString
	 * returns is stored as is, and a null is later mapped to its default by the getters.
	 */
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
		{
			m_UseTrace = inStream.readBoolean() ;m_UseLog = inStream.readBoolean() ;m_TransId = safeReadString(inStream) ;m_STACK = safeReadString(inStream) ;m_DynamicParameters = safeReadString(inStream) ;m_MandatoryParameters = safeReadString(inStream) ;
		}

	/**
	 * depth tabs precede the tag line and depth + 1 tabs each attribute line; on a fresh element
	 * at depth 0 the boolean lines read "UseTrace = false" and "UseLog = true" after one tab.
	 */
	public String toString(int depth)
		{
			StringBuffer stringBuf = new StringBuffer();

			// Insert tabs in front of content
			for(int i=0; i < depth; i++)
				{
					stringBuf.append("\t");
				}
			
			stringBuf.append("Natural\n");
			
			depth++;
			// Insert tabs in front of content
			for(int i=0; i < depth; i++)
				{
					stringBuf.append("\t");
				}
			
			stringBuf.append("UseTrace = " + this.getUseTrace() +"\n");

			// Insert tabs in front of content
			for(int i=0; i < depth; i++)
				{
					stringBuf.append("\t");
				}
			
			stringBuf.append("UseLog = " + this.getUseLog() +"\n");

			// Insert tabs in front of content
			for(int i=0; i < depth; i++)
				{
					stringBuf.append("\t");
				}
			
			stringBuf.append("TransId = " + this.getTransId() +"\n");

			// Insert tabs in front of content
			for(int i=0; i < depth; i++)
				{
					stringBuf.append("\t");
				}
			
			stringBuf.append("STACK = " + this.getSTACK() +"\n");

			// Insert tabs in front of content
			for(int i=0; i < depth; i++)
				{
					stringBuf.append("\t");
				}
			
			stringBuf.append("DynamicParameters = " + this.getDynamicParameters() +"\n");

			// Insert tabs in front of content
			for(int i=0; i < depth; i++)
				{
					stringBuf.append("\t");
				}
			
			stringBuf.append("MandatoryParameters = " + this.getMandatoryParameters() +"\n");
			
			return stringBuf.toString();
		}


	// UseTrace Attribute member.
	private boolean m_UseTrace = false;
	/**
	 * The string constants are the text writeObjectData emits for UseTrace; the boolean constants
	 * are what the test constructor assigns.
	 */
	public static final String UseTrace_string_true ="true";
	public static final String UseTrace_string_false ="false";
	public static final boolean UseTrace_boolean_true = true;
	public static final boolean UseTrace_boolean_false = false;
	public static final boolean ATT_DEF_VALUES_TABLE_UseLog = true;
	
	
	/** 
	 * get the UseTrace boolean value.
	 */
	public boolean getUseTrace()
		{
			return m_UseTrace ;
		}

	/** 
	 * set the UseTrace boolean value.
	 */
	public void setUseTrace(boolean UseTrace)
		{
			this.m_UseTrace = UseTrace;
		}

	// UseLog Attribute member.
	private boolean m_UseLog = true;
	public static final String UseLog_string_true ="true";
	public static final String UseLog_string_false ="false";
	public static final boolean UseLog_boolean_true = true;
	public static final boolean UseLog_boolean_false = false;
	public static final String ATT_DEF_VALUES_TABLE_TransId = "";
	
	
	/** 
	 * get the UseLog boolean value.
	 */
	public boolean getUseLog()
		{
			return m_UseLog ;
		}

	/** 
	 * set the UseLog boolean value.
	 */
	public void setUseLog(boolean UseLog)
		{
			this.m_UseLog = UseLog;
		}

	// TransId Attribute member.
	private java.lang.String m_TransId = null;
	public static final String ATT_DEF_VALUES_TABLE_STACK = "LOGON APPLINX;GXINIT";
	/** 
	 * get the TransId String value.
	 */
	public String ___getRealTransIdValue()
		{
			if( m_TransId == null ) return "";
			return m_TransId;
		}

	/** 
	 * get the TransId String value.
	 */
	public String getTransId()
		{
			// The flag is read per call, so the same stored TransId can come back raw or converted
			// depending on its state at that moment.
			if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
				{
					return ___convertStringWithSystemPropertiesVariables( this.___getRealTransIdValue() );
				}
					return this.___getRealTransIdValue();
		}

	/** 
	 * set the TransId String value.
	 */
	public void setTransId(String TransId)
		{
			this.m_TransId = TransId;
		}

	// STACK Attribute member.
	private java.lang.String m_STACK = null;
	public static final String ATT_DEF_VALUES_TABLE_DynamicParameters = "";
	/** 
	 * get the STACK String value.
	 */
	public String ___getRealSTACKValue()
		{
			// Unlike TransId, a null STACK reads back as its default text rather than the empty
			// string, so getSTACK returns that default even on an element that was never read from
			// XML.
			if( m_STACK == null ) return "LOGON APPLINX;GXINIT";
			return m_STACK;
		}

	/** 
	 * get the STACK String value.
	 */
	public String getSTACK()
		{
			if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
				{
					return ___convertStringWithSystemPropertiesVariables( this.___getRealSTACKValue() );
				}
					return this.___getRealSTACKValue();
		}

	/** 
	 * set the STACK String value.
	 */
	public void setSTACK(String STACK)
		{
			this.m_STACK = STACK;
		}

	// DynamicParameters Attribute member.
	private java.lang.String m_DynamicParameters = null;
	public static final String ATT_DEF_VALUES_TABLE_MandatoryParameters = "ETID=' ', ATTN=OFF, SENDER=NLOG, TTYPE=ASYL";
	/** 
	 * get the DynamicParameters String value.
	 */
	public String ___getRealDynamicParametersValue()
		{
			if( m_DynamicParameters == null ) return "";
			return m_DynamicParameters;
		}

	/** 
	 * get the DynamicParameters String value.
	 */
	public String getDynamicParameters()
		{
			if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
				{
					return ___convertStringWithSystemPropertiesVariables( this.___getRealDynamicParametersValue() );
				}
					return this.___getRealDynamicParametersValue();
		}

	/** 
	 * set the DynamicParameters String value.
	 */
	public void setDynamicParameters(String DynamicParameters)
		{
			this.m_DynamicParameters = DynamicParameters;
		}

	// MandatoryParameters Attribute member.
	private java.lang.String m_MandatoryParameters = null;
	/** 
	 * get the MandatoryParameters String value.
	 */
	public String ___getRealMandatoryParametersValue()
		{
			// A null field yields the same literal that readObjectData and writeObjectData pass
			// and ATT_DEF_VALUES_TABLE_MandatoryParameters holds; changing the default means
			// changing every copy.
			if( m_MandatoryParameters == null ) return "ETID=' ', ATTN=OFF, SENDER=NLOG, TTYPE=ASYL";
			return m_MandatoryParameters;
		}

	/** 
	 * get the MandatoryParameters String value.
	 */
	public String getMandatoryParameters()
		{
			if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
				{
					return ___convertStringWithSystemPropertiesVariables( this.___getRealMandatoryParametersValue() );
				}
					return this.___getRealMandatoryParametersValue();
		}

	/** 
	 * set the MandatoryParameters String value.
	 */
	public void setMandatoryParameters(String MandatoryParameters)
		{
			this.m_MandatoryParameters = MandatoryParameters;
		}


	/**
	 * Returns the XML tag name for this element.
	 **/
	public String ___get_XmlElementName()  { return m__classname ; }

	/**
	 * Returns a static enumeration of all get methods that are used to construct this class.
	 */
	public Enumeration ___getContentGetMethods()  { return m_contentGetMethods.elements(); }

}
