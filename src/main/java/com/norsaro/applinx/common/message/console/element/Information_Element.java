package com.norsaro.applinx.common.message.console.element;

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
 * Element I<b>nformation</b> with following children: Server, History, Threads, Memory, UsersNumber.
 */
public class Information_Element extends GXXmlbindAbstractElement implements Externalizable
{
	/**
	 * Identifier of this class to be used in serialization contexts.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Name of this element/class.
	 */
	private static String m__classname = "Information";
	/**
	 * Get child element methods vector.
	 */
	private static Vector m_contentGetMethods = new Vector ();
	static
	{
		// Any getter that fails to resolve is silently left out, which would leave that child out
		// of the generic content walk.
		try { m_contentGetMethods.addElement (Information_Element.class.getMethod ("getServer")); } catch (Exception e) {} ;
		try { m_contentGetMethods.addElement (Information_Element.class.getMethod ("getHistory")); } catch (Exception e) {} ;
		try { m_contentGetMethods.addElement (Information_Element.class.getMethod ("getThreads")); } catch (Exception e) {} ;
		try { m_contentGetMethods.addElement (Information_Element.class.getMethod ("getMemory")); } catch (Exception e) {} ;
		try { m_contentGetMethods.addElement (Information_Element.class.getMethod ("getUsersNumber")); } catch (Exception e) {} ;
	}

	/**
	 * Default constructor.
	 */
	public Information_Element ()
	{
	}

	/**
	 * Constructor for unit tests.
	 */
	public Information_Element (boolean isTest)
	{
		if(!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();
		
		// Each optional child is present with probability about one half, independently of the
		// others.
		if(randomizer.nextBoolean())
			m_Server = new Server_Element(true);

		if(randomizer.nextBoolean())
			m_History = new History_Element(true);

		if(randomizer.nextBoolean())
			m_Threads = new Threads_Element(true);

		if(randomizer.nextBoolean())
			m_Memory = new Memory_Element(true);

		if(randomizer.nextBoolean())
			m_UsersNumber = new UsersNumber_Element(true);

	}

	/**
	 * Test to see if current element equals other element.
	 */
	public boolean equals(Object other)
	{
		if(!(other instanceof Information_Element))
			return false;

		Information_Element otherElement = (Information_Element)other;
		
		// Each child is compared in the same way: if both are null they match, if one is null they
		// differ, otherwise the child's equals decides.
		if(this.getServer() == null)
		{
			if(otherElement.getServer() != null)
				return false;
		}
		else if(!this.getServer().equals(otherElement.getServer()))
			return false;

		if(this.getHistory() == null)
		{
			if(otherElement.getHistory() != null)
				return false;
		}
		else if(!this.getHistory().equals(otherElement.getHistory()))
			return false;

		if(this.getThreads() == null)
		{
			if(otherElement.getThreads() != null)
				return false;
		}
		else if(!this.getThreads().equals(otherElement.getThreads()))
			return false;

		if(this.getMemory() == null)
		{
			if(otherElement.getMemory() != null)
				return false;
		}
		else if(!this.getMemory().equals(otherElement.getMemory()))
			return false;

		if(this.getUsersNumber() == null)
		{
			if(otherElement.getUsersNumber() != null)
				return false;
		}
		else if(!this.getUsersNumber().equals(otherElement.getUsersNumber()))
			return false;

		return true;
	}

	/**
	 * Deep or shallow clone of element instance.
	 */
	public Information_Element clone(boolean isDeep)
	{
		Information_Element out = new Information_Element();
		// isDeep is checked again for each child, so every child is either copied or shared on the
		// same basis.
		if(isDeep)
		{
			if(m_Server != null)
				out.setServer(m_Server.clone(true));
		}
		else
			out.setServer(m_Server);

		if(isDeep)
		{
			if(m_History != null)
				out.setHistory(m_History.clone(true));
		}
		else
			out.setHistory(m_History);

		if(isDeep)
		{
			if(m_Threads != null)
				out.setThreads(m_Threads.clone(true));
		}
		else
			out.setThreads(m_Threads);

		if(isDeep)
		{
			if(m_Memory != null)
				out.setMemory(m_Memory.clone(true));
		}
		else
			out.setMemory(m_Memory);

		if(isDeep)
		{
			if(m_UsersNumber != null)
				out.setUsersNumber(m_UsersNumber.clone(true));
		}
		else
			out.setUsersNumber(m_UsersNumber);

		
		return out;
	}

	/**
	 * @see serialization for details.
	 * @param serializationHandler destination.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// The tag names and their order define the XML layout and must match readObjectData.
		serializationHandler.writeChildObject("Server", m_Server);
		serializationHandler.writeChildObject("History", m_History);
		serializationHandler.writeChildObject("Threads", m_Threads);
		serializationHandler.writeChildObject("Memory", m_Memory);
		serializationHandler.writeChildObject("UsersNumber", m_UsersNumber);
	}

	/**
	 * @see serialization for details.
	 * @param outStream
	 * @throws IOException in case of any errors during write.
	 */
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		// The stream carries the children in a fixed order: Server, History, Threads, Memory,
		// UsersNumber. readExternal must read them in exactly this order.
		safeWriteElement(outStream, m_Server);

		safeWriteElement(outStream, m_History);

		safeWriteElement(outStream, m_Threads);

		safeWriteElement(outStream, m_Memory);

		safeWriteElement(outStream, m_UsersNumber);

	}

	/**
	 * @see serialization for details.
	 * @param deserializationHandler source.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		m_Server = (Server_Element)deserializationHandler.readChildObject("Server", Server_Element.class);
		m_History = (History_Element)deserializationHandler.readChildObject("History", History_Element.class);
		m_Threads = (Threads_Element)deserializationHandler.readChildObject("Threads", Threads_Element.class);
		m_Memory = (Memory_Element)deserializationHandler.readChildObject("Memory", Memory_Element.class);
		m_UsersNumber = (UsersNumber_Element)deserializationHandler.readChildObject("UsersNumber", UsersNumber_Element.class);
	}

	/**
	 * @see serialization for details.
	 * @param inStream source.
	 * @throws IOException in case of any errors during read.
	 * @throws ClassNotFoundException in case of encountering an unknown class.
	 */
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
	{
		// Reading in a different order than writeExternal would hand each stream record to the
		// wrong field.
		m_Server = (Server_Element)safeReadElement(inStream, Server_Element.class);

		m_History = (History_Element)safeReadElement(inStream, History_Element.class);

		m_Threads = (Threads_Element)safeReadElement(inStream, Threads_Element.class);

		m_Memory = (Memory_Element)safeReadElement(inStream, Memory_Element.class);

		m_UsersNumber = (UsersNumber_Element)safeReadElement(inStream, UsersNumber_Element.class);

	}

	/**
	 * Default toString method implementation.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++)
			stringBuf.append ("\t");
		stringBuf.append ("Information\n");

		depth++;

		// Children that are absent are skipped, so the dump shows only the parts that are present.
		if (this.getServer() != null)
			stringBuf.append (this.getServer().toString(depth));

		if (this.getHistory() != null)
			stringBuf.append (this.getHistory().toString(depth));

		if (this.getThreads() != null)
			stringBuf.append (this.getThreads().toString(depth));

		if (this.getMemory() != null)
			stringBuf.append (this.getMemory().toString(depth));

		if (this.getUsersNumber() != null)
			stringBuf.append (this.getUsersNumber().toString(depth));
		
		return stringBuf.toString();
	}

	//--- E N D - S E R I A L I Z A T I O N   S P E C I F I C   M E T H O D S


	private Server_Element m_Server;

	/**
	 * Cardinality: occurs at most once - optional
	 * Setter for Server element.
	 */
	public void setServer(Server_Element Server)
	{
		m_Server = Server;
	}


	/**
	 * Cardinality: occurs at most once - optional
	 * Getter for Server element.
	 */
	public Server_Element getServer()
	{
		return m_Server;
	}

	/**
	 * Cardinality: occurs at most once - optional
	 * Add Server element.
	 */
	public Server_Element addServer()
	{
		if(getServer() == null)
			setServer(new Server_Element());
		return m_Server;
	}

	/**
	 * Set Start attribute of Server element elements
	 */
	public void setServerStart(String Start)
	{
		// The convenience setters and getters go through add methods, so even reading a value
		// creates an empty child element.
		addServer().setStart(Start);
	}

	/**
	 * Returns Start attribute of Server element elements
	 */
	public String getServerStart()
	{
		// Calling this getter on an instance with no Server creates one, so afterwards the
		// instance no longer equals a copy taken before the call.
		return addServer().getStart();
	}

	/**
	 * Set Version attribute of Server element elements
	 */
	public void setServerVersion(String Version)
	{
		addServer().setVersion(Version);
	}

	/**
	 * Returns Version attribute of Server element elements
	 */
	public String getServerVersion()
	{
		return addServer().getVersion();
	}

	/**
	 * Set LoadFactor attribute of Server element elements
	 */
	public void setServerLoadFactor(long LoadFactor)
	{
		addServer().setLoadFactor(LoadFactor);
	}

	/**
	 * Returns LoadFactor attribute of Server element elements
	 */
	public long getServerLoadFactor()
	{
		return addServer().getLoadFactor();
	}

	private History_Element m_History;

	/**
	 * Cardinality: occurs at most once - optional
	 * Setter for History element.
	 */
	public void setHistory(History_Element History)
	{
		m_History = History;
	}


	/**
	 * Cardinality: occurs at most once - optional
	 * Getter for History element.
	 */
	public History_Element getHistory()
	{
		return m_History;
	}

	/**
	 * Cardinality: occurs at most once - optional
	 * Add History element.
	 */
	public History_Element addHistory()
	{
		if(getHistory() == null)
			setHistory(new History_Element());
		return m_History;
	}

	/**
	 * Set HistoryUsers element of History element elements
	 */
	public void setHistoryHistoryUsers(HistoryUsers_Element HistoryUsers)
	{
		addHistory().setHistoryUsers(HistoryUsers);
	}

	/**
	 * Returns HistoryUsers element of History element elements
	 */
	public HistoryUsers_Element getHistoryHistoryUsers()
	{
		History_Element History = getHistory();
		// Unlike the text accessors, this getter leaves the tree unchanged and returns null when
		// History is absent.
		return History != null ? History.getHistoryUsers() : null ;
	}

	/**
	 * Add HistoryUsers element of History element elements
	 */
	public HistoryUsers_Element addHistoryHistoryUsers()
	{
		// This creates the History element and its HistoryUsers child as needed, then returns the
		// existing or new HistoryUsers.
		return addHistory().addHistoryUsers();
	}

	/**
	 * Get text from a HistoryUsers element of History element elements.
	 */
	public String getHistoryHistoryUsersTextData()
	{
		// Reading the text creates History and HistoryUsers elements if they are missing.
		return addHistoryHistoryUsers().getTextData();
	}

	/**
	 * Set text to a HistoryUsers element of History element elements.
	 */
	public void setHistoryHistoryUsersTextData(String data)
	{
		addHistoryHistoryUsers().setTextData(data);
	}
	private Threads_Element m_Threads;

	/**
	 * Cardinality: occurs at most once - optional
	 * Setter for Threads element.
	 */
	public void setThreads(Threads_Element Threads)
	{
		m_Threads = Threads;
	}


	/**
	 * Cardinality: occurs at most once - optional
	 * Getter for Threads element.
	 */
	public Threads_Element getThreads()
	{
		return m_Threads;
	}

	/**
	 * Cardinality: occurs at most once - optional
	 * Add Threads element.
	 */
	public Threads_Element addThreads()
	{
		if(getThreads() == null)
			setThreads(new Threads_Element());
		return m_Threads;
	}

	/**
	 * Set Idle attribute of Threads element elements
	 */
	public void setThreadsIdle(String Idle)
	{
		addThreads().setIdle(Idle);
	}

	/**
	 * Returns Idle attribute of Threads element elements
	 */
	public String getThreadsIdle()
	{
		// This getter also creates the Threads element if it is missing.
		return addThreads().getIdle();
	}

	/**
	 * Set Active attribute of Threads element elements
	 */
	public void setThreadsActive(String Active)
	{
		addThreads().setActive(Active);
	}

	/**
	 * Returns Active attribute of Threads element elements
	 */
	public String getThreadsActive()
	{
		return addThreads().getActive();
	}

	/**
	 * Set Size attribute of Threads element elements
	 */
	public void setThreadsSize(String Size)
	{
		addThreads().setSize(Size);
	}

	/**
	 * Returns Size attribute of Threads element elements
	 */
	public String getThreadsSize()
	{
		return addThreads().getSize();
	}

	private Memory_Element m_Memory;

	/**
	 * Cardinality: occurs at most once - optional
	 * Setter for Memory element.
	 */
	public void setMemory(Memory_Element Memory)
	{
		m_Memory = Memory;
	}


	/**
	 * Cardinality: occurs at most once - optional
	 * Getter for Memory element.
	 */
	public Memory_Element getMemory()
	{
		return m_Memory;
	}

	/**
	 * Cardinality: occurs at most once - optional
	 * Add Memory element.
	 */
	public Memory_Element addMemory()
	{
		if(getMemory() == null)
			setMemory(new Memory_Element());
		return m_Memory;
	}

	/**
	 * Set Allocated attribute of Memory element elements
	 */
	public void setMemoryAllocated(String Allocated)
	{
		addMemory().setAllocated(Allocated);
	}

	/**
	 * Returns Allocated attribute of Memory element elements
	 */
	public String getMemoryAllocated()
	{
		// This getter also creates the Memory element if it is missing.
		return addMemory().getAllocated();
	}

	/**
	 * Set Free attribute of Memory element elements
	 */
	public void setMemoryFree(String Free)
	{
		addMemory().setFree(Free);
	}

	/**
	 * Returns Free attribute of Memory element elements
	 */
	public String getMemoryFree()
	{
		return addMemory().getFree();
	}
	private UsersNumber_Element m_UsersNumber;

	/**
	 * Cardinality: occurs at most once - optional
	 * Setter for UsersNumber element.
	 */
	public void setUsersNumber(UsersNumber_Element UsersNumber)
	{
		m_UsersNumber = UsersNumber;
	}


	/**
	 * Cardinality: occurs at most once - optional
	 * Getter for UsersNumber element.
	 */
	public UsersNumber_Element getUsersNumber()
	{
		return m_UsersNumber;
	}

	/**
	 * Cardinality: occurs at most once - optional
	 * Add UsersNumber element.
	 */
	public UsersNumber_Element addUsersNumber()
	{
		if(getUsersNumber() == null)
			setUsersNumber(new UsersNumber_Element());
		return m_UsersNumber;
	}

	/**
	 * Set Idle attribute of UsersNumber element elements
	 */
	public void setUsersNumberIdle(String Idle)
	{
		addUsersNumber().setIdle(Idle);
	}

	/**
	 * Returns Idle attribute of UsersNumber element elements
	 */
	public String getUsersNumberIdle()
	{
		// This getter also creates the UsersNumber element if it is missing.
		return addUsersNumber().getIdle();
	}

	/**
	 * Set Active attribute of UsersNumber element elements
	 */
	public void setUsersNumberActive(String Active)
	{
		addUsersNumber().setActive(Active);
	}

	/**
	 * Returns Active attribute of UsersNumber element elements
	 */
	public String getUsersNumberActive()
	{
		return addUsersNumber().getActive();
	}

	/**
	 * Set Processing attribute of UsersNumber element elements
	 */
	public void setUsersNumberProcessing(String Processing)
	{
		addUsersNumber().setProcessing(Processing);
	}

	/**
	 * Returns Processing attribute of UsersNumber element elements
	 */
	public String getUsersNumberProcessing()
	{
		return addUsersNumber().getProcessing();
	}

	/**
	 * Get element name.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	/**
	 * Get content get methods.
	 */
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
