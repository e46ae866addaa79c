/*
 * Generates client-side source code for a procedure group as a template whose language-specific
 * pieces come from subclasses. getProcedureClientCode records the server address, application name
 * and folder, then generateClientCode writes the usings and every namespace into one buffer. The
 * default namespace goes first and also carries the service class; each namespace then gets one
 * class per business entity. m_lastNamespace tracks the namespace being written so that type names
 * from other namespaces are qualified. m_holders gathers per-method argument lists that are later
 * emitted as request/response holder classes.
 */
package com.norsaro.applinx.server.generation.binary;

import com.norsaro.applinx.server.core.GXProcedure;
import com.norsaro.applinx.server.core.GXProcedureGroup;
import com.norsaro.applinx.server.generation.GXAbstractServiceGenerator;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.Attributes_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class GXAbstractCodeGenerator extends GXAbstractServiceGenerator
{
	/**
	 * Names under which writeInitVars emits the server, port, application and service values
	 * through writeInitVar.
	 */
	protected static final String APPLINX_SERVER_VAR = "ApplinXServerAddress"; //$NON-NLS-1$
	protected static final String APPLINX_PORT_VAR = "ApplinXServerPort"; //$NON-NLS-1$
    protected static final String APPLINX_APPLICATION_VAR = "ApplinXApplication"; //$NON-NLS-1$
    protected static final String APPLINX_SERVICE_VAR = "ApplinXService"; //$NON-NLS-1$
    /**
     * Type names for generated code; getImplementationClassName returns the request or response
     * one according to a holder name's suffix.
     */
    protected static final String APPLINX_SELF_SERIALIZABLE = "GXISelfSerializable"; //$NON-NLS-1$
    protected static final String APPLINX_PROCEDURE_RESPONSE = "GXIProcedureResponse"; //$NON-NLS-1$
    protected static final String APPLINX_PROCEDURE_REQUEST = "GXIExtendedProcedureRequest"; //$NON-NLS-1$
    protected static final String APPLINX_GX_SERVICE = "GXService"; //$NON-NLS-1$
    
    /**
     * Holder class names are a method name plus IN_PARAM_SUFFIX or OUT_PARAM_SUFFIX.
     * writeHolderArgs and getImplementationClassName tell the two holders apart only by these
     * suffixes, so the suffixes must stay distinct.
     */
    protected static final String SERVICE_NAME_SUFFIX = "Service"; //$NON-NLS-1$
	protected static final String IN_PARAM_SUFFIX = "Request"; //$NON-NLS-1$
	protected static final String OUT_PARAM_SUFFIX = "Response"; //$NON-NLS-1$
	protected static final String IN_PARAM_NAME = "request"; //$NON-NLS-1$
	protected static final String OUT_PARAM_NAME = "response"; //$NON-NLS-1$
	/**
	 * Direction codes stored in GXArgument: buildMethodArguments tags input attributes with IN and
	 * output attributes with OUT, and writeHolderArgs filters on them.
	 */
	protected static final int ATTRIBUTE_DIRECTION_IN = 0;
	protected static final int ATTRIBUTE_DIRECTION_OUT = 1;
      
	
	/**
	 * Set before each writeNS so getBEType can emit a bare entity name inside this namespace and a
	 * qualified one elsewhere.
	 */
	protected GXNamespace m_lastNamespace;
	/**
	 * Maps a method name to its Vector of GXArgument. It is recreated by each generateClientCode
	 * and filled by fillHolders.
	 */
	protected Hashtable m_holders;
	/**
	 * Namespace guid to computed identifier. It is never cleared, so a guid keeps its first
	 * computed name across generations.
	 */
	private Hashtable m_namespacesNames = new Hashtable();
	
    public GXAbstractCodeGenerator(GXProcedureGroup proceduregroup)
    {
        super(proceduregroup);
    }
     
    /**
     * A null folder becomes an empty string, so getService then adds no folder prefix.
     */
    public String getProcedureClientCode(String serverAddress,String applName,String folderPath)
    {
    	m_serverAddress = serverAddress;
    	m_applName = applName;
		m_folderPath = (folderPath == null ? "" : folderPath); //$NON-NLS-1$
		StringBuffer sb = new StringBuffer();
		generateClientCode(sb);    	    	
    	return sb.toString();        
    }
    
	protected void generateClientCode(StringBuffer sb)
	{
		// A fresh table per run keeps holders from an earlier call from being emitted again.
		m_holders = new Hashtable();
		// generate using 
		writeUsings(sb);
		// write namespaces
		writeNamespaces(sb);
	}
	
    /**
     * Writes the namespace opening, the service class (default namespace only), one class per
     * business entity in index order, then the closing.
     */
    protected void writeNS(StringBuffer sb ,GXNamespace ns)
    {
    	sb.append("\n"); //$NON-NLS-1$
    	writeNSStart(sb,ns);
    	sb.append("\n"); //$NON-NLS-1$
   		
    	if(ns.equals(m_defaultNS))
    		writeService(sb);
   		// write business entities
   		for(int i = 0; i < ns.getBusinessEntitiesCount(); i++)
   		{
   			BusinessEntity_Element be = ns.getBusinessEntityAt(i);
   			writeBEClass(sb,be);
   		}
   		writeNSEnd(sb);    	
    }    
    
    protected String getNamespaceNS(GXNamespace ns)
    {
    	String namespace = (String)m_namespacesNames.get(ns.getGuid());
    	if(namespace == null)
    	{
    		namespace = ns.getQualifier(); // get namespace qualifier
    		// A null qualifier yields "tempnamespace". This result is not cached, so it is
    		// recomputed on each call.
    		if(namespace == null)
    		{
    			namespace = "tempnamespace"; //$NON-NLS-1$
    		}
    		else
    		{
				// replace the temporary URI with the application name
				if(namespace.startsWith("http://tempuri.org/")) //$NON-NLS-1$
				{
					String tmpNS = m_applName;
					// The literal does end with "/", so this test is always true and the
					// application name always gets a trailing slash, keeping the separator that
					// the replaced prefix carried.
					if("http://tempuri.org/".endsWith("/")) //$NON-NLS-1$ //$NON-NLS-2$
						tmpNS += "/"; //$NON-NLS-1$
					namespace = GXStringUtil.replaceAll(namespace,"http://tempuri.org/",tmpNS); //$NON-NLS-1$
				}
				// if url type : remove prefix
				int index = namespace.indexOf("://"); //$NON-NLS-1$
				if(index > 0 && index < namespace.length() - 3)
					namespace = namespace.substring(index+3);
	    		// replace all : with .
	    		namespace = GXStringUtil.replaceAll(namespace,":","."); //$NON-NLS-1$ //$NON-NLS-2$
	    		// replace all - with .
	    		namespace = GXStringUtil.replaceAll(namespace,"-","."); //$NON-NLS-1$ //$NON-NLS-2$
	    		namespace = GXStringUtil.replaceAll(namespace,"/","."); //$NON-NLS-1$ //$NON-NLS-2$
	    		namespace = GXStringUtil.replaceAll(namespace,"\\","."); //$NON-NLS-1$ //$NON-NLS-2$
				namespace = GXStringUtil.replaceAll(namespace," ","_"); //$NON-NLS-1$ //$NON-NLS-2$
				namespace = GXStringUtil.replaceAll(namespace,"_.","."); //$NON-NLS-1$ //$NON-NLS-2$
				namespace = GXStringUtil.replaceAll(namespace,"._","."); //$NON-NLS-1$ //$NON-NLS-2$
	    		// remove end with .
	    		while(namespace.endsWith(".") && namespace.length() > 1) //$NON-NLS-1$
	    			namespace = namespace.substring(0,namespace.length()-1);
	    		// prefix names that start with a dot or a digit
	    		if(namespace.startsWith(".") || namespace.startsWith("0") || namespace.startsWith("1") || namespace.startsWith("2") || namespace.startsWith("3") || namespace.startsWith("4") || namespace.startsWith("5") || namespace.startsWith("6") || namespace.startsWith("7") || namespace.startsWith("8") || namespace.startsWith("9")) //$NON-NLS-1$ //$NON-NLS-2$
	    			namespace = "ns" + namespace; //$NON-NLS-1$
	    		// Only qualifier-derived names reach the cache. By now, trailing dots are trimmed
	    		// (keeping at least one character), and a name starting with a dot or digit has
	    		// been prefixed, e.g. "3d.models" becomes "ns3d.models".
	    		m_namespacesNames.put(ns.getGuid(),namespace);
    		}
    	}
    	return namespace;
    }
    
    
    
    /**
     * Writes the default namespace first, then skips it in the enumeration so it is not written
     * twice. The order of the other namespaces follows Hashtable enumeration and is not fixed.
     * m_lastNamespace is updated before each write.
     */
    protected void writeNamespaces(StringBuffer sb)
    {
    	if(m_nsTable != null)
    	{
    		// write default namespace
    		if(m_defaultNS != null)
    		{
    			m_lastNamespace = m_defaultNS;
    			writeNS(sb,m_defaultNS);
    		}
    		Enumeration nameSpaces = m_nsTable.elements();
    		if(nameSpaces != null)
    		{
	    		while(nameSpaces.hasMoreElements())
	    		{
	    			GXNamespace ns = (GXNamespace)nameSpaces.nextElement();
	    			if(!ns.equals(m_defaultNS))
	    			{
	    				m_lastNamespace = ns;
	    				writeNS(sb,ns);
	    			}
	    		}
    		}
    	}
    }

    
    /**
     * Emits one field per core attribute while collecting names and types in parallel Vectors
     * (same index per attribute). Serialize/deserialize writers are still called, with empty
     * Vectors, when the entity has no attributes.
     */
    protected void writeAttributes(StringBuffer sb, BusinessEntity_Element be)
    {
    	Attributes_Element attributes = be.getBusinessCoreAttributes();
    	// write class attributes
		Vector attrNames = new Vector();
		Vector attrTypes = new Vector();
    	if(attributes != null)
    	{
    		for(int i = 0; i < attributes.getAttributeCount(); i++)
    		{
    			Attribute_Element attribute = attributes.getAttributeAt(i);
    			writeAttribute(sb,attribute);
    			
    			attrNames.addElement(attribute.getName());
    			attrTypes.addElement(getArgumentType(attribute));
    		}
    	}    	
    	writeDeserializeMethod(sb,attrNames,attrTypes);
    	writeSerializeMethod(sb,attrNames,attrTypes);
    }
    
    /**
     * Returns null for a null or array attribute. Type 5 is a business entity, so its "value" is
     * the entity's type name and becomes a constructor call, e.g. "Address" in the current
     * namespace gives "new Address()". If the entity is not found, getBEType gives "" and the
     * result is null.
     */
    protected String getDefaultValue(Attribute_Element attr)
    {
    	String retVal = null;
    	
    	if(attr != null && !attr.getIsArray())
    	{
    		int type = attr.getType();
    		String value = ""; //$NON-NLS-1$
    		// type 5 is a business entity
    		if(type != 5)
    			value = attr.getDefaultValue();
    		else
    			value = getBEType(attr.getBusinessEntityGuid());
    		// format value
   			retVal = formatDefaultValue(type,value);
    	}
    	
    	return retVal;
    }
    
    /**
     * Converts a raw default into a literal for the type code. It returns null for a blank value,
     * an unparseable number or an unlisted type. Examples: type 3 "42" gives "42L", type 8 "1.5"
     * gives "1.5f", type 6 "2" gives "2.0D", type 7 "abc" gives null.
     */
    private String formatDefaultValue(int type,String value)
    {
    	String retVal = null;
    	// check if value
    	if(value != null && value.trim().length() > 0)
		{
    		switch(type)
    		{
    			case 4:
    				// Boolean.valueOf is true only for "true" in any case, so "yes" becomes
    				// "false" rather than null.
    				retVal = Boolean.valueOf(value).toString(); 
    				break;
    			case 9:
    				// Byte range is -128 to 127; "200" throws and the default stays null.
    				try
    				{ 
    					retVal = Byte.valueOf(value).toString();
    				}
    				catch(NumberFormatException e){}
    				break;
    			case 7:
    				try
    				{
    					retVal = Integer.valueOf(value).toString();
    				}
    				catch(NumberFormatException e){}
    				break;  
   				
    			case 3:
   					try
   					{
   						retVal = Long.valueOf(value).toString() + "L"; //$NON-NLS-1$
   					}
   					catch(NumberFormatException e){}
   					break;  
   				
   				case 8:
   					try
   					{
   						retVal = Float.valueOf(value).toString() + "f"; //$NON-NLS-1$
   					}
   					catch(NumberFormatException e){}
   					break;  
   				
    			case 1:
    				// The value is wrapped in double quotes exactly as given.
    				retVal = new StringBuffer().append("\"").append(value).append("\"").toString();  //$NON-NLS-1$ //$NON-NLS-2$
    				break;
    				
    			case 6:
    				try
    				{
    					retVal = Double.valueOf(value).toString() + "D"; //$NON-NLS-1$
    				}
    				catch(NumberFormatException e){}
    				break;  
    			case 5: 
    				retVal = new StringBuffer().append("new ").append(value).append("()").toString();//$NON-NLS-1$ //$NON-NLS-2$
    				break;
    		}
		}
    	return retVal;
    }
    
   

    protected void writeTab(StringBuffer sb, int number)
    {
    	for(int i = 0; i < number; i++)
    		sb.append("\t"); //$NON-NLS-1$
    }
    
    
    /**
     * Returns the text before the first colon: "host:8080" gives "host". An address with no colon,
     * or one starting with a colon, gives "".
     */
    protected String getServer()
    {
        int index = m_serverAddress.indexOf(":"); //$NON-NLS-1$
        String retVal = ""; //$NON-NLS-1$
        if (index > 0)
        	retVal = m_serverAddress.substring(0, index);
        return retVal;
    }

    /**
     * "host:8080" gives 8080. A missing colon, "host:" or a non-numeric port leaves 0.
     */
    protected int getPort()
    {
        int index = m_serverAddress.indexOf(":"); //$NON-NLS-1$
        int retVal = 0;
        if (index > 0 && index < m_serverAddress.length())
        {
        	String strPort = m_serverAddress.substring(index + 1);
            try
            {
            	retVal = Integer.parseInt(strPort);
            }
            catch (Exception e){}
        }
        return retVal;
    }

    /**
     * Folder "apps" with group "Orders" gives "apps/Orders"; "apps/" is not given a second slash;
     * an empty folder gives "Orders".
     */
    protected String getService()
    {
    	String folder = (m_folderPath != null ? m_folderPath.trim() : ""); //$NON-NLS-1$
    	if(folder.length() > 0 && !folder.endsWith("/")) //$NON-NLS-1$
    		folder += "/"; //$NON-NLS-1$
        return  folder + m_procedureGroup.getName();
    }

    protected void writeInitVars(StringBuffer sb)
    {
    	String applinxServer = getServer();
    	int port = getPort();
    	String service = getService();
    	writeInitVar(sb,APPLINX_SERVER_VAR,applinxServer);
    	// writeInitVar takes an Object, so the port is boxed.
    	writeInitVar(sb,APPLINX_PORT_VAR,new Integer(port));
    	writeInitVar(sb,APPLINX_APPLICATION_VAR,m_applName);
    	writeInitVar(sb,APPLINX_SERVICE_VAR,service);
    }
    
    /**
     * Writes methods in m_procedures order; a null list writes nothing.
     */
    protected void writeMethods(StringBuffer sb)
    {
        // write methods 
    	GXProcedure procedure = null;
    	
    	if(m_procedures != null)
    	{
	        for (int i = 0; i < m_procedures.size(); i++)
	        {
	        	procedure = (GXProcedure)m_procedures.elementAt(i);
	        	writeMethod(sb,procedure);
	        }
    	}
    }
    
    /**
     * A procedure yields zero, one or two methods, the stateless variant before the stateful one.
     */
    protected void writeMethod(StringBuffer sb,GXProcedure procedure)
    {
    	if(procedure.isStatelessAllowed())
    		writeMethod(sb,procedure,false);
    	if(procedure.isStatefulAllowed())
    		writeMethod(sb,procedure,true);
    }
    
    protected abstract void writeServiceMethodAndVersionMethods(StringBuffer sb,String noManagedPublicModifier);
    
    /**
     * A hook that does nothing here; subclasses may override it to react after an argument is
     * written.
     */
    protected void argumentWritten(boolean withComma) {}
    
    /**
     * The result depends on m_lastNamespace when called: a bare name inside the namespace being
     * written, otherwise namespace.Name. An unknown entity or namespace gives "".
     */
    protected String getBEType(String guid)
    {
    	String retVal = ""; //$NON-NLS-1$
    	BusinessEntity_Element be = getBusinessEntity(guid);
    	if(be != null)
    	{
    		GXNamespace ns = getBusinessEntityNamespace(be);
    		if(ns != null)
    		{
    			// if different namespace than last opened one put it
    			if(!ns.equals(m_lastNamespace))
    				retVal = new StringBuffer().append(getNamespaceNS(ns)).append(".").append(be.getName()).toString(); //$NON-NLS-1$
    			else
    				retVal = be.getName();
    		}
    	}
    	return retVal;
    }
    
    
    /**
     * Each recorded method gets a request and a response holder, both given the full argument
     * list; writeHolderArgs later keeps the right direction. Method order follows Hashtable
     * enumeration.
     */
    protected void writeHolders(StringBuffer sb)
    {
    	if(m_holders != null)
		{
	    	// write holders requests & responses
	    	Enumeration types = m_holders.keys();
	    	if(types != null)
	    	{
	    		while(types.hasMoreElements())
	    		{
	    			String methodName = (String)types.nextElement();
	    			Vector arguments = (Vector)m_holders.get(methodName);
	    			// request
	    	    	writeHolder(sb,new StringBuffer().append(methodName).append(IN_PARAM_SUFFIX).toString(),arguments,methodName);
	    	    	// response
	    	    	writeHolder(sb,new StringBuffer().append(methodName).append(OUT_PARAM_SUFFIX).toString(),arguments,methodName);
	    		}
	    	}		
		}
    }    
    
    /**
     * Request holders take IN arguments and response holders take OUT ones. The matching names and
     * types are appended to the caller's Vectors, which must be non-null whenever a matching
     * argument exists.
     */
    protected void writeHolderArgs(StringBuffer sb,String holderType,Vector args,Vector argNamesOutput, Vector argTypesOutput)
    {
    	boolean isRequest = holderType.endsWith(IN_PARAM_SUFFIX);
    	
    	if(args != null)
    	{
    		for(int i = 0; i < args.size(); i++)
    		{
    			GXArgument arg = (GXArgument)args.elementAt(i);
    			if((arg.getDirection() == ATTRIBUTE_DIRECTION_IN && isRequest) || 
    			   (arg.getDirection() == ATTRIBUTE_DIRECTION_OUT && !isRequest))
				{
    				writeVar(sb,arg.getName(),arg.getType(),arg.getDefaultValue(),arg.isArray());
					argNamesOutput.addElement(arg.getName());
					argTypesOutput.addElement(arg.getType());
    			}
			} 
    	}
    }
    
    /**
     * Needs m_holders created by generateClientCode. Only the first list per method name is kept,
     * so stateless and stateful variants with the same name share one holder pair.
     */
    protected void fillHolders(GXProcedure procedure, String methodNameOrig)
    {
		Vector v = buildMethodArguments(procedure);
		String holderType = methodNameOrig;
		if(m_holders.get(holderType) == null)
			m_holders.put(holderType,v);
    }    
    
   
    /**
     * Inputs come first, then outputs, each indexed within its own list. With 2 inputs and 1
     * output, the in indexes are 0 and 1 and the third element has out index 0. Unset indexes stay
     * 0.
     */
    protected Vector buildMethodArguments(GXProcedure procedure)
    {
    	Vector retVal = new Vector();
    	// get input and output parameters
    	Attributes_Element in = procedure.getInputAttributes();
    	Attributes_Element out = procedure.getOutputAttributes();
    	// iterate through input   	
    	if(in != null)
    	{
	       	for(int i = 0; i < in.getAttributeCount(); i++)
	       	{
	       		Attribute_Element attr = in.getAttributeAt(i);
	       		int direction = ATTRIBUTE_DIRECTION_IN;
	       		GXArgument arg = new GXArgument(attr,attr.getName(),direction);
	       		arg.setInIndex(i);
	       		retVal.addElement(arg);
	       	}
    	}
     	// iterate through output   	
    	if(out != null)
    	{
	       	for(int i = 0; i < out.getAttributeCount(); i++)
	       	{
	       		Attribute_Element attr = out.getAttributeAt(i);
	       		int direction = ATTRIBUTE_DIRECTION_OUT;
	       		String name;
	       		name = attr.getName();
	       		GXArgument arg = new GXArgument(attr,name,direction);
	       		arg.setOutIndex(i);
	       		retVal.addElement(arg);
	       	}
    	}
    	return retVal;
    }
    
   /**
    * Arrays get a null default; other attributes pass the formatted default through
    * convertDataType for the target language.
    */
   protected void writeAttribute(StringBuffer sb,Attribute_Element attr)
   {
       writeVar(sb,attr.getName(),getArgumentType(attr),
    		   attr.getIsArray() ? null : convertDataType(getDefaultValue(attr),attr.getType()),attr.getIsArray());
   }
    
	/**
	 * Returns null for a name ending in neither suffix.
	 */
	protected String getImplementationClassName(String holderType)
	{
		if(holderType.endsWith(IN_PARAM_SUFFIX))
			return APPLINX_PROCEDURE_REQUEST;
		else if(holderType.endsWith(OUT_PARAM_SUFFIX))
			return APPLINX_PROCEDURE_RESPONSE;
		return null;
	}
   
    // ABSTRACT METHODS
    abstract protected void writeUsings(StringBuffer sb);
    abstract protected void writeNSStart(StringBuffer sb,GXNamespace ns);
    abstract protected void writeNSEnd(StringBuffer sb);
    abstract protected void writeService(StringBuffer sb);
    /**
     * Called by writeMethod(StringBuffer, GXProcedure) once per allowed mode, so at most twice per
     * procedure.
     */
    abstract protected void writeMethod(StringBuffer sb,GXProcedure procedure,boolean stateful);
    abstract protected void writeBEClass(StringBuffer sb, BusinessEntity_Element be);
    abstract protected void writeDeserializeMethod(StringBuffer sb,Vector attrNames,Vector attrTypes);
    abstract protected void writeSerializeMethod(StringBuffer sb,Vector attrNames,Vector attrTypes);
    abstract protected void writeHolder(StringBuffer sb,String name,Vector arguments,String methodName);
    abstract protected void writeVar(StringBuffer sb,String name,String type,String defaultValue,boolean isArray);
    
   
    
    /**
     * Also used by the GXArgument constructor, where a result equal to the argument name triggers
     * renaming.
     */
    abstract protected String getArgumentType(Attribute_Element attr);
    abstract protected void writeInitVar(StringBuffer sb,String name,Object value);
    
    abstract protected void writePropertiesArgument(StringBuffer sb,GXProcedure procedure, boolean stateful);
    abstract protected void writePropertiesArgument(StringBuffer sb,GXProcedure procedure,boolean forResponse, boolean forHolder, boolean forCollection);
    abstract protected String convertDataType(String defaultValue,int type);

    abstract protected void writeHeader(StringBuffer sb);
    abstract protected void writeTypeof(StringBuffer sb,GXSchemaElement schemaElement);
    abstract protected void writeTypeof(StringBuffer sb,GXArgument arg);

	// inner class for arguments
	class GXArgument
	{
    	/**
    	 * Snapshot of one procedure attribute. As an inner class, it calls the outer generator's
    	 * getArgumentType and getDefaultValue, so entity-typed defaults depend on m_lastNamespace
    	 * when it is built.
    	 */
    	private String m_name;
    	private String m_type;
    	private boolean m_array;
    	private int m_direction;
    	private int m_in_index;
    	private int m_out_index;
    	private String m_defaultValue;
    	
    	/**
    	 * If the name equals its type, "_arg" is appended, e.g. attribute "Address" of type
    	 * "Address" becomes "Address_arg".
    	 */
    	public GXArgument(Attribute_Element attr,String name,int direction)
    	{
    		m_name = name;
    		m_type = getArgumentType(attr);
    		// if there is name/type conflict => append "_arg" to the name
    		if(m_name.equals(m_type))
    			m_name +="_arg"; //$NON-NLS-1$
    		m_array = attr.getIsArray();
    		m_direction = direction;
    		m_defaultValue = GXAbstractCodeGenerator.this.getDefaultValue(attr);
    	}
    	
    	public String getName()
    	{
    		return m_name;
    	}
    	
    	public int getDirection()
    	{
    		return m_direction;
    	}
    	
    	public String getType()
    	{
    		return m_type;
    	}
    	
    	public boolean isArray()
    	{
    		return m_array;
    	}

    	public void setInIndex(int index)
    	{
    		m_in_index = index;
    	}

    	public void setOutIndex(int index)
    	{
    		m_out_index = index;
    	}
    	
    	public int getInIndex()
    	{
    		return m_in_index;
    	}
    	
    	public int getOutIndex()
    	{
    		return m_out_index;
    	}
    	
    	public String getDefaultValue()
    	{
    		return m_defaultValue;
    	}
    	
    	/**
    	 * Replaces the default computed in the constructor; writeHolderArgs emits whatever value
    	 * is held here.
    	 */
    	public void setDefaultValue(String defaultValue)
    	{
    		m_defaultValue = defaultValue;
    	}
    }   
}
