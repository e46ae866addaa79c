/*
 * Models the root node of an XML-bound document tree, which holds two optional children, General
 * and Composer, and reaches everything below them through flat path-named accessors. Methods whose
 * names start with get and that return an element, list, count or index walk down the branch with
 * null checks and create nothing. The add methods, every setter and every getter of a leaf value
 * instead create each missing element on the path before they read or write. Serialization,
 * cloning and copying act only on the two direct children and hand the rest of the work to the
 * child elements. A static list of the child getters, built by reflection, reports the content to
 * the binding superclass.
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
 * Root of the bound tree, with GXICopyable support through copyInto and clone; each instance owns
 * at most one General and one Composer child, and both start out null.
 */
public class Root_Element extends GXXmlbindAbstractElement implements GXICopyable
{

	/**
	 * Version id that Java serialization checks when this class is serialized; changing the value
	 * makes instances written before the change incompatible on read.
	 */
	private static final long serialVersionUID = 85L;

	/**
	 * XML element name for this class, returned by ___get_XmlElementName; toString prints its own
	 * "Root" literal, so renaming the element means changing both places.
	 */
	private static String m__classname = "Root";
	/**
	 * Shared by all instances and filled once by the static initializer; its order, General then
	 * Composer, matches the order in which writeObjectData emits the children.
	 */
	private static Vector m_contentGetMethods;

	/**
	 * Optional General child; it stays null until it is set, read from a stream, or created on
	 * demand by addGeneral or one of the General-path setters and leaf getters.
	 */
	private General_Element m_General;
	/**
	 * Optional Composer child, created lazily by addComposer in the same way as m_General; nearly
	 * all the accessors below it go through this field.
	 */
	private Composer_Element m_Composer;

	// Getters of the child elements, in content order, looked up by reflection
	static
	{
		// The Vector must exist before the lookups run, because each successful lookup appends to
		// it directly.
		m_contentGetMethods = new Vector();
		// Each lookup has its own try, so a failing getMethod drops only that getter from the list
		// and class initialization still completes; the empty catch means such a failure gives no
		// signal.
		try
		{
			// getMethod finds only public methods, so getGeneral must stay public or it will
			// silently go missing from the content list.
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getGeneral"));
		}
		catch (Exception ex)
		{
		}
		// Same pattern as above for the second child; a failure here leaves a list that holds only
		// getGeneral.
		try
		{
			// getComposer must stay public for this reflective lookup to succeed.
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getComposer"));
		}
		catch (Exception ex)
		{
		}
	}


	/**
	 * Leaves both children null; clone and copyInto build on this empty state, and the add methods
	 * fill it in lazily.
	 */
	public Root_Element()
	{
	}

	// Test-only constructor that fills the children at random
	public Root_Element(boolean isTest)
	{
		// Runs the superclass setup before the guard, so an instance is partly built even when the
		// call is then rejected.
		super();
		// Refuses to randomize outside a test context, so production code that passes false gets
		// an exception instead of random content.
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		// Uses the shared GXRandom instance, so the outcome depends on the state of that generator
		// across the whole test run.
		GXRandom randomizer = GXRandom.instance();

		// Each child is decided by its own coin flip, which gives four possible shapes: neither
		// child, General only, Composer only, or both.
		if (randomizer.nextBoolean())
		{
			// Passes the test flag on to the child's own constructor instead of creating an empty
			// child.
			m_General = new General_Element(true);
		}
		if (randomizer.nextBoolean())
		{
			m_Composer = new Composer_Element(true);
		}
	}

	/**
	 * Replaces both children of an existing Root_Element with deep copies of this object's
	 * children; the target keeps its identity, so references to it elsewhere see the new content.
	 */
	public void copyInto(Object target)
	{

		// The cast throws ClassCastException if target is not a Root_Element; nothing on the
		// target has changed at that point.
		Root_Element out = (Root_Element)target;

		// Deep-clones so that later edits to the target's General subtree cannot reach this
		// object, and edits here cannot reach the target.
		if (m_General != null)
		{
			out.setGeneral(m_General.clone(true));
		}
		else
		{
			// Clears the target's child explicitly; without this branch a target that already had
			// a General would keep it and the copy would not match the source.
			out.setGeneral(null);
		}
		// Same deep-copy rule for Composer; the two children are copied independently, so one can
		// be present while the other is null.
		if (m_Composer != null)
		{
			out.setComposer(m_Composer.clone(true));
		}
		else
		{
			// Clears the target's Composer when the source has none, for the same reason as the
			// General branch.
			out.setComposer(null);
		}



	}


	/**
	 * Builds a new root whose children are either deep copies or shared references, depending on
	 * isDeep; the new object is never the receiver itself.
	 */
	public Root_Element clone(boolean isDeep)
	{
		// Starts from the empty constructor, so any child not assigned below stays null.
		Root_Element out = new Root_Element();
		// In the deep case a null child needs no action, because the fresh object already holds
		// null; only non-null children are cloned.
		if (isDeep)
		{
			if (m_General != null)
			{
				// Asks the child for a deep clone too, so the whole General subtree is duplicated
				// and not only the top element.
				out.setGeneral(m_General.clone(true));
			}
		}
		else
		{
			// Shallow mode shares the General object itself; for example, calling setGeneralType
			// on the clone changes what getGeneralType returns on the original, because addGeneral
			// finds the same shared instance.
			out.setGeneral(m_General);
		}
		// The flag is checked a second time for Composer, with the same null handling as for
		// General.
		if (isDeep)
		{
			if (m_Composer != null)
			{
				// Deep-clones the Composer subtree, so lists such as screens and services are
				// duplicated for the copy.
				out.setComposer(m_Composer.clone(true));
			}
		}
		else
		{
			// Shares the Composer reference in shallow mode; removing a screen through either root
			// affects both.
			out.setComposer(m_Composer);
		}
		// Returns the concrete type, so callers need no cast.
		return out;
	}


	/**
	 * Emits the two children under the element names General and Composer, in that order; what the
	 * handler does with a null child is up to the handler.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// Leaf getters create missing elements, so a General built only by a read such as
		// getGeneralType is written here like any other child.
		serializationHandler.writeChildObject("General", m_General);
		// Comes after General, matching the order of m_contentGetMethods; readers that expect this
		// order depend on it.
		serializationHandler.writeChildObject("Composer", m_Composer);
	}


	/**
	 * Restores both children from the handler by name and class, and assigns the fields directly
	 * instead of going through the setters.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{

		// Whatever the handler returns replaces the current General, and nothing from the previous
		// state is kept; a result of another type fails the cast with ClassCastException.
		m_General = (General_Element)deserializationHandler.readChildObject("General", General_Element.class);
		// Reads Composer after General, in the same order as writeObjectData.
		m_Composer = (Composer_Element)deserializationHandler.readChildObject("Composer", Composer_Element.class);

	}


	/**
	 * Renders an indented text tree: one tab per depth level, the element name on its own line,
	 * then each present child rendered one level deeper.
	 */
	public String toString(int depth)
	{

		// StringBuffer is synchronized; the buffer is local, so only one thread uses it here.
		StringBuffer stringBuf = new StringBuffer();
		// Builds the indentation; for example, depth 2 produces two tabs before "Root", and a
		// depth of 0 or less produces none.
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		// Uses a literal instead of m__classname, so the two can drift apart if only one of them
		// is changed.
		stringBuf.append("Root").append("\n");
		// Increments the local copy only, so both children are rendered at the same deeper level
		// and the caller's value is unchanged.
		depth++;


		// Uses the plain getter, so printing never creates a missing child; an absent General adds
		// nothing to the output.
		if (getGeneral() != null)
		{
			// Delegates to the child's own depth-aware toString; with depth 0 passed in, the child
			// receives 1 and starts with one tab.
			stringBuf.append(getGeneral().toString(depth));
		}


		// Absent Composer is skipped just as General is, so an empty root prints only its own
		// line.
		if (getComposer() != null)
		{
			stringBuf.append(getComposer().toString(depth));
		}


		// For an empty root at depth 0 the result is exactly "Root" followed by a newline.
		return stringBuf.toString();
	}


	/**
	 * Replaces the child reference as given, without copying it; passing null removes the whole
	 * General branch.
	 */
	public void setGeneral(General_Element General)
	{
		m_General = General;
	}

	/**
	 * Plain field read with no side effect; every null-safe General-path getter below starts here.
	 */
	public General_Element getGeneral()
	{
		return m_General;
	}

	/**
	 * Lazy creator for General; it returns the existing child untouched when one is present, so
	 * repeated calls return the same object.
	 */
	public General_Element addGeneral()
	{
		// Checks through the getter and then returns the field; both see the same state, because
		// setGeneral stores straight into m_General.
		if (getGeneral() == null)
		{
			setGeneral(new General_Element());
		}
		return m_General;
	}

	/**
	 * Creates General first if it is missing, so setting a type on an empty root brings a General
	 * element into being.
	 */
	public void setGeneralType(String Type)
	{
		addGeneral().setType(Type);
	}

	/**
	 * Reading through addGeneral means this getter creates an empty General on a root that had
	 * none; after the call, getGeneral no longer returns null.
	 */
	public String getGeneralType()
	{
		return addGeneral().getType();
	}

	/**
	 * Goes through addGeneralRequest, which creates General and then Request as needed before the
	 * value is stored.
	 */
	public void setGeneralRequestDebugMode(String DebugMode)
	{
		addGeneralRequest().setDebugMode(DebugMode);
	}

	/**
	 * Like the other leaf getters, this can create General and Request as a side effect of reading
	 * the DebugMode value.
	 */
	public String getGeneralRequestDebugMode()
	{
		return addGeneralRequest().getDebugMode();
	}

	/**
	 * Same two-level creation path as setGeneralRequestDebugMode, storing the Action value on the
	 * Request element.
	 */
	public void setGeneralRequestAction(String Action)
	{
		addGeneralRequest().setAction(Action);
	}

	/**
	 * Reading Action can also create the missing General and Request elements.
	 */
	public String getGeneralRequestAction()
	{
		return addGeneralRequest().getAction();
	}

	/**
	 * Creates General even when Request is null, so setGeneralRequest(null) on an empty root
	 * leaves an empty General behind.
	 */
	public void setGeneralRequest(Request_Element Request)
	{
		addGeneral().setRequest(Request);
	}

	/**
	 * Null-safe read that creates nothing; it returns null when either General or its Request is
	 * missing.
	 */
	public Request_Element getGeneralRequest()
	{
	    General_Element General = getGeneral();
	    return ((General != null) ? General.getRequest() : null);
	}

	/**
	 * Creates General and then asks it for its Request through General_Element.addRequest, in that
	 * order.
	 */
	public Request_Element addGeneralRequest()
	{
		return addGeneral().addRequest();
	}


	/**
	 * Reads the text content of Request, creating General and Request first if they are absent.
	 */
	public String getGeneralRequestTextData()
	{
		return addGeneralRequest().getTextData();
	}

	/**
	 * Stores the text content on Request after making sure the General and Request elements exist.
	 */
	public void setGeneralRequestTextData(String data)
	{
		addGeneralRequest().setTextData(data);
	}


	/**
	 * Stores an int Type on UserInfo; this is a separate Type from the String Type on General
	 * itself.
	 */
	public void setGeneralUserInfoType(int Type)
	{
		addGeneralUserInfo().setType(Type);
	}

	/**
	 * Reading this int creates General and UserInfo if they are missing, and then returns the
	 * UserInfo element's value.
	 */
	public int getGeneralUserInfoType()
	{
		return addGeneralUserInfo().getType();
	}

	/**
	 * Writes Id on UserInfo through the same lazy two-level creation used by the other UserInfo
	 * setters.
	 */
	public void setGeneralUserInfoId(String Id)
	{
		addGeneralUserInfo().setId(Id);
	}

	/**
	 * Reading Id has the same side effect of creating the UserInfo path.
	 */
	public String getGeneralUserInfoId()
	{
		return addGeneralUserInfo().getId();
	}

	public void setGeneralUserInfoDescription(String Description)
	{
		addGeneralUserInfo().setDescription(Description);
	}

	public String getGeneralUserInfoDescription()
	{
		return addGeneralUserInfo().getDescription();
	}

	/**
	 * Passes the value straight down to UserInfo with no transformation here.
	 */
	public void setGeneralUserInfoPassword(String Password)
	{
		addGeneralUserInfo().setPassword(Password);
	}

	/**
	 * Returns the stored value from UserInfo, creating the path if it is absent.
	 */
	public String getGeneralUserInfoPassword()
	{
		return addGeneralUserInfo().getPassword();
	}

	/**
	 * Installs the given UserInfo under General and creates General first when needed.
	 */
	public void setGeneralUserInfo(UserInfo_Element UserInfo)
	{
		addGeneral().setUserInfo(UserInfo);
	}

	/**
	 * Null-safe two-step read; it returns null without creating anything when General is absent.
	 */
	public UserInfo_Element getGeneralUserInfo()
	{
	    General_Element General = getGeneral();
	    return ((General != null) ? General.getUserInfo() : null);
	}

	/**
	 * Creates General and UserInfo on demand and returns the UserInfo element.
	 */
	public UserInfo_Element addGeneralUserInfo()
	{
		return addGeneral().addUserInfo();
	}

	/**
	 * Replaces the Items container under General, creating General if needed.
	 */
	public void setGeneralItems(Items_Element Items)
	{
		addGeneral().setItems(Items);
	}

	/**
	 * Read-only access to the Items container; the list helpers below rely on its null result to
	 * choose their empty-case answers.
	 */
	public Items_Element getGeneralItems()
	{
	    General_Element General = getGeneral();
	    return ((General != null) ? General.getItems() : null);
	}

	public Items_Element addGeneralItems()
	{
		return addGeneral().addItems();
	}

	/**
	 * With no Items container, returns an enumeration over a new empty Vector instead of null, so
	 * callers can loop without a null check.
	 */
	public Enumeration getGeneralItem_List()
	{
	    Items_Element Items = getGeneralItems();
	    return ((Items != null) ? Items.getItem_List() : new Vector().elements());
	}

	/**
	 * Returns null when Items is missing; with a container present, the index is passed on
	 * unchecked to Items_Element.getItemAt.
	 */
	public Item_Element getGeneralItemAt(int index)
	{
	    Items_Element Items = getGeneralItems();
	    return ((Items != null) ? Items.getItemAt(index) : null);
	}

	/**
	 * Does nothing when there is no Items container, so removing from an empty root creates no
	 * elements.
	 */
	public void removeGeneralItemAt(int index)
	{
	    Items_Element Items = getGeneralItems();
	    if (Items != null)
	    {
	        Items.removeItemAt(index);
	    }
	}

	/**
	 * Clears the items only when the container exists; it does not remove the container itself.
	 */
	public void removeAllGeneralItem()
	{
	    Items_Element Items = getGeneralItems();
	    if (Items != null)
	    {
	        Items.removeAllItem();
	    }
	}

	/**
	 * Creates General and Items before delegating, so on an empty root the index goes to a freshly
	 * created, empty Items element.
	 */
	public void setGeneralItemAt(int index, Item_Element Item)
	{
		addGeneralItems().setItemAt(index, Item);
	}

	/**
	 * Insert goes through the same lazy creation as setGeneralItemAt; index handling belongs to
	 * Items_Element.
	 */
	public void insertGeneralItemAt(int index, Item_Element Item)
	{
		addGeneralItems().insertItemAt(index, Item);
	}

	/**
	 * Creates the container chain if needed and returns whatever int Items_Element.addItem
	 * returns.
	 */
	public int addGeneralItem(Item_Element Item)
	{
		return addGeneralItems().addItem(Item);
	}

	/**
	 * Reports 0 when General or Items is absent, without creating either.
	 */
	public int getGeneralItemCount()
	{
	    Items_Element Items = getGeneralItems();
	    return ((Items != null) ? Items.getItemCount() : 0);
	}

	/**
	 * Creates General and Authentication as needed before storing the int AuthState.
	 */
	public void setGeneralAuthenticationAuthState(int AuthState)
	{
		addGeneralAuthentication().setAuthState(AuthState);
	}

	/**
	 * Reading AuthState can create General and Authentication as a side effect.
	 */
	public int getGeneralAuthenticationAuthState()
	{
		return addGeneralAuthentication().getAuthState();
	}

	/**
	 * Stores ModuleName on Authentication through the same lazy creation path.
	 */
	public void setGeneralAuthenticationModuleName(String ModuleName)
	{
		addGeneralAuthentication().setModuleName(ModuleName);
	}

	public String getGeneralAuthenticationModuleName()
	{
		return addGeneralAuthentication().getModuleName();
	}

	/**
	 * Replaces the Authentication element under General, creating General if it is missing.
	 */
	public void setGeneralAuthentication(Authentication_Element Authentication)
	{
		addGeneral().setAuthentication(Authentication);
	}

	/**
	 * Null-safe read; it returns null when General or its Authentication is missing.
	 */
	public Authentication_Element getGeneralAuthentication()
	{
	    General_Element General = getGeneral();
	    return ((General != null) ? General.getAuthentication() : null);
	}

	/**
	 * Creates General and Authentication on demand and returns the Authentication element.
	 */
	public Authentication_Element addGeneralAuthentication()
	{
		return addGeneral().addAuthentication();
	}

	/**
	 * Installs AuthBuffer under Authentication, so General and Authentication may be created
	 * first.
	 */
	public void setGeneralAuthenticationAuthBuffer(AuthBuffer_Element AuthBuffer)
	{
		addGeneralAuthentication().setAuthBuffer(AuthBuffer);
	}

	/**
	 * Builds on the null-safe getGeneralAuthentication, so the result is null if any of General,
	 * Authentication or AuthBuffer is missing.
	 */
	public AuthBuffer_Element getGeneralAuthenticationAuthBuffer()
	{
	    Authentication_Element Authentication = getGeneralAuthentication();
	    return ((Authentication != null) ? Authentication.getAuthBuffer() : null);
	}

	/**
	 * Three-level lazy creation: General, then Authentication, then AuthBuffer.
	 */
	public AuthBuffer_Element addGeneralAuthenticationAuthBuffer()
	{
		return addGeneralAuthentication().addAuthBuffer();
	}


	/**
	 * Returns the buffer's byte array after creating every missing level; whether the array is
	 * copied is up to AuthBuffer_Element.
	 */
	public byte[] getGeneralAuthenticationAuthBufferBinaryData()
	{
		return addGeneralAuthenticationAuthBuffer().getBinaryData();
	}

	/**
	 * Stores the byte array on AuthBuffer after creating General, Authentication and AuthBuffer as
	 * needed.
	 */
	public void setGeneralAuthenticationAuthBufferBinaryData(byte[] data)
	{
		addGeneralAuthenticationAuthBuffer().setBinaryData(data);
	}


	/**
	 * Writes UId on AuthSubject, creating General, Authentication and AuthSubject first if they
	 * are missing.
	 */
	public void setGeneralAuthenticationAuthSubjectUId(String UId)
	{
		addGeneralAuthenticationAuthSubject().setUId(UId);
	}

	/**
	 * Reading UId creates the three-level AuthSubject path when it is absent.
	 */
	public String getGeneralAuthenticationAuthSubjectUId()
	{
		return addGeneralAuthenticationAuthSubject().getUId();
	}

	/**
	 * Replaces AuthSubject under Authentication; the surrounding General and Authentication are
	 * created if needed.
	 */
	public void setGeneralAuthenticationAuthSubject(AuthSubject_Element AuthSubject)
	{
		addGeneralAuthentication().setAuthSubject(AuthSubject);
	}

	/**
	 * Null-safe read through the Authentication getter; it returns null when any level is missing.
	 */
	public AuthSubject_Element getGeneralAuthenticationAuthSubject()
	{
	    Authentication_Element Authentication = getGeneralAuthentication();
	    return ((Authentication != null) ? Authentication.getAuthSubject() : null);
	}

	/**
	 * Creates the AuthSubject chain on demand and returns the AuthSubject element.
	 */
	public AuthSubject_Element addGeneralAuthenticationAuthSubject()
	{
		return addGeneralAuthentication().addAuthSubject();
	}

	/**
	 * Replaces the Composer child as given; null removes the whole Composer branch, including all
	 * its lists.
	 */
	public void setComposer(Composer_Element Composer)
	{
		m_Composer = Composer;
	}

	/**
	 * Plain field read; every null-safe Composer-path getter starts from this result.
	 */
	public Composer_Element getComposer()
	{
		return m_Composer;
	}

	/**
	 * Lazy creator for Composer; it returns the same instance on repeated calls and creates one
	 * only when the field is null.
	 */
	public Composer_Element addComposer()
	{
		if (getComposer() == null)
		{
			setComposer(new Composer_Element());
		}
		return m_Composer;
	}

	/**
	 * Creates Composer and ExtendedData as needed before storing OldId.
	 */
	public void setComposerExtendedDataOldId(String OldId)
	{
		addComposerExtendedData().setOldId(OldId);
	}

	/**
	 * Reading OldId can create Composer and ExtendedData on an empty root.
	 */
	public String getComposerExtendedDataOldId()
	{
		return addComposerExtendedData().getOldId();
	}

	/**
	 * Stores an int on ExtendedData; no range check happens at this level.
	 */
	public void setComposerExtendedDataDbVersion(int DbVersion)
	{
		addComposerExtendedData().setDbVersion(DbVersion);
	}

	/**
	 * Returns the int from ExtendedData after creating the path if needed; the value of a freshly
	 * created element comes from ExtendedData_Element.
	 */
	public int getComposerExtendedDataDbVersion()
	{
		return addComposerExtendedData().getDbVersion();
	}

	/**
	 * Same ExtendedData path, holding the ScreenWidth value.
	 */
	public void setComposerExtendedDataScreenWidth(int ScreenWidth)
	{
		addComposerExtendedData().setScreenWidth(ScreenWidth);
	}

	public int getComposerExtendedDataScreenWidth()
	{
		return addComposerExtendedData().getScreenWidth();
	}

	public void setComposerExtendedDataTableVersion(int TableVersion)
	{
		addComposerExtendedData().setTableVersion(TableVersion);
	}

	public int getComposerExtendedDataTableVersion()
	{
		return addComposerExtendedData().getTableVersion();
	}

	public void setComposerExtendedDataFolderIndex(int FolderIndex)
	{
		addComposerExtendedData().setFolderIndex(FolderIndex);
	}

	public int getComposerExtendedDataFolderIndex()
	{
		return addComposerExtendedData().getFolderIndex();
	}

	/**
	 * Stores the string as given on ExtendedData, with no parsing here.
	 */
	public void setComposerExtendedDataServerVersion(String ServerVersion)
	{
		addComposerExtendedData().setServerVersion(ServerVersion);
	}

	public String getComposerExtendedDataServerVersion()
	{
		return addComposerExtendedData().getServerVersion();
	}

	/**
	 * Stores RequestGuid on ExtendedData and creates Composer and ExtendedData when absent.
	 */
	public void setComposerExtendedDataRequestGuid(String RequestGuid)
	{
		addComposerExtendedData().setRequestGuid(RequestGuid);
	}

	public String getComposerExtendedDataRequestGuid()
	{
		return addComposerExtendedData().getRequestGuid();
	}

	/**
	 * Stores ResponseType as an int on ExtendedData.
	 */
	public void setComposerExtendedDataResponseType(int ResponseType)
	{
		addComposerExtendedData().setResponseType(ResponseType);
	}

	public int getComposerExtendedDataResponseType()
	{
		return addComposerExtendedData().getResponseType();
	}

	/**
	 * Replaces the ExtendedData element under Composer, creating Composer if needed.
	 */
	public void setComposerExtendedData(ExtendedData_Element ExtendedData)
	{
		addComposer().setExtendedData(ExtendedData);
	}

	/**
	 * Null-safe read that returns null when Composer or ExtendedData is missing, creating nothing.
	 */
	public ExtendedData_Element getComposerExtendedData()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getExtendedData() : null);
	}

	/**
	 * Creates Composer and ExtendedData on demand and returns ExtendedData.
	 */
	public ExtendedData_Element addComposerExtendedData()
	{
		return addComposer().addExtendedData();
	}

	/**
	 * Replaces the Applications container; creates Composer if needed.
	 */
	public void setComposerApplications(Applications_Element Applications)
	{
		addComposer().setApplications(Applications);
	}

	/**
	 * Read-only access to the Applications container, which the Application list helpers below use
	 * to decide their empty-case results.
	 */
	public Applications_Element getComposerApplications()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getApplications() : null);
	}

	public Applications_Element addComposerApplications()
	{
		return addComposer().addApplications();
	}

	/**
	 * Returns an empty enumeration instead of null when Composer or Applications is missing.
	 */
	public Enumeration getComposerApplication_List()
	{
	    Applications_Element Applications = getComposerApplications();
	    return ((Applications != null) ? Applications.getApplication_List() : new Vector().elements());
	}

	/**
	 * Returns null when no container exists; otherwise the index goes on to Applications_Element.
	 */
	public Application_Element getComposerApplicationAt(int index)
	{
	    Applications_Element Applications = getComposerApplications();
	    return ((Applications != null) ? Applications.getApplicationAt(index) : null);
	}

	/**
	 * Does nothing and creates nothing when the Applications container is absent.
	 */
	public void removeComposerApplicationAt(int index)
	{
	    Applications_Element Applications = getComposerApplications();
	    if (Applications != null)
	    {
	        Applications.removeApplicationAt(index);
	    }
	}

	/**
	 * Empties the list but leaves the Applications container in place.
	 */
	public void removeAllComposerApplication()
	{
	    Applications_Element Applications = getComposerApplications();
	    if (Applications != null)
	    {
	        Applications.removeAllApplication();
	    }
	}

	/**
	 * Creates Composer and Applications before delegating, so the set lands on an empty list when
	 * the root was empty.
	 */
	public void setComposerApplicationAt(int index, Application_Element Application)
	{
		addComposerApplications().setApplicationAt(index, Application);
	}

	/**
	 * Insert uses the same lazy creation; the element's own insert method decides what positions
	 * it accepts.
	 */
	public void insertComposerApplicationAt(int index, Application_Element Application)
	{
		addComposerApplications().insertApplicationAt(index, Application);
	}

	/**
	 * Creates the container chain if needed and returns the int from
	 * Applications_Element.addApplication.
	 */
	public int addComposerApplication(Application_Element Application)
	{
		return addComposerApplications().addApplication(Application);
	}

	/**
	 * Returns 0 for a missing Composer or container without creating either.
	 */
	public int getComposerApplicationCount()
	{
	    Applications_Element Applications = getComposerApplications();
	    return ((Applications != null) ? Applications.getApplicationCount() : 0);
	}

	/**
	 * Replaces Composer's FolderItems container; this is a different container from the
	 * FolderItems under ImportExport or DeleteFail Referencing.
	 */
	public void setComposerFolderItems(FolderItems_Element FolderItems)
	{
		addComposer().setFolderItems(FolderItems);
	}

	public FolderItems_Element getComposerFolderItems()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getFolderItems() : null);
	}

	public FolderItems_Element addComposerFolderItems()
	{
		return addComposer().addFolderItems();
	}

	/**
	 * The entries of FolderItems are Info elements; the list is empty, not null, when the
	 * container is missing.
	 */
	public Enumeration getComposerFolderItemsInfo_List()
	{
	    FolderItems_Element FolderItems = getComposerFolderItems();
	    return ((FolderItems != null) ? FolderItems.getInfo_List() : new Vector().elements());
	}

	/**
	 * Returns null without creating anything when Composer or FolderItems is absent.
	 */
	public Info_Element getComposerFolderItemsInfoAt(int index)
	{
	    FolderItems_Element FolderItems = getComposerFolderItems();
	    return ((FolderItems != null) ? FolderItems.getInfoAt(index) : null);
	}

	/**
	 * Does nothing when the FolderItems container is missing.
	 */
	public void removeComposerFolderItemsInfoAt(int index)
	{
	    FolderItems_Element FolderItems = getComposerFolderItems();
	    if (FolderItems != null)
	    {
	        FolderItems.removeInfoAt(index);
	    }
	}

	/**
	 * Clears the Info entries but leaves the FolderItems container in place.
	 */
	public void removeAllComposerFolderItemsInfo()
	{
	    FolderItems_Element FolderItems = getComposerFolderItems();
	    if (FolderItems != null)
	    {
	        FolderItems.removeAllInfo();
	    }
	}

	/**
	 * Creates Composer and FolderItems before the indexed set.
	 */
	public void setComposerFolderItemsInfoAt(int index, Info_Element Info)
	{
		addComposerFolderItems().setInfoAt(index, Info);
	}

	public void insertComposerFolderItemsInfoAt(int index, Info_Element Info)
	{
		addComposerFolderItems().insertInfoAt(index, Info);
	}

	/**
	 * Appends through lazily created containers and returns the int from
	 * FolderItems_Element.addInfo.
	 */
	public int addComposerFolderItemsInfo(Info_Element Info)
	{
		return addComposerFolderItems().addInfo(Info);
	}

	/**
	 * Count is 0 when Composer or FolderItems is missing.
	 */
	public int getComposerFolderItemsInfoCount()
	{
	    FolderItems_Element FolderItems = getComposerFolderItems();
	    return ((FolderItems != null) ? FolderItems.getInfoCount() : 0);
	}

	/**
	 * Replaces Composer's own Folders container, which is separate from the Folders under
	 * ImportExport.
	 */
	public void setComposerFolders(Folders_Element Folders)
	{
		addComposer().setFolders(Folders);
	}

	/**
	 * Read-only access used by the Composer folder list helpers.
	 */
	public Folders_Element getComposerFolders()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getFolders() : null);
	}

	public Folders_Element addComposerFolders()
	{
		return addComposer().addFolders();
	}

	/**
	 * Returns an empty enumeration for a missing branch, so iteration needs no null check.
	 */
	public Enumeration getComposerFolder_List()
	{
	    Folders_Element Folders = getComposerFolders();
	    return ((Folders != null) ? Folders.getFolder_List() : new Vector().elements());
	}

	/**
	 * Returns null when the container is missing; index handling belongs to Folders_Element.
	 */
	public Folder_Element getComposerFolderAt(int index)
	{
	    Folders_Element Folders = getComposerFolders();
	    return ((Folders != null) ? Folders.getFolderAt(index) : null);
	}

	/**
	 * Does nothing when Folders is absent.
	 */
	public void removeComposerFolderAt(int index)
	{
	    Folders_Element Folders = getComposerFolders();
	    if (Folders != null)
	    {
	        Folders.removeFolderAt(index);
	    }
	}

	public void removeAllComposerFolder()
	{
	    Folders_Element Folders = getComposerFolders();
	    if (Folders != null)
	    {
	        Folders.removeAllFolder();
	    }
	}

	/**
	 * Creates Composer and Folders before the indexed set.
	 */
	public void setComposerFolderAt(int index, Folder_Element Folder)
	{
		addComposerFolders().setFolderAt(index, Folder);
	}

	public void insertComposerFolderAt(int index, Folder_Element Folder)
	{
		addComposerFolders().insertFolderAt(index, Folder);
	}

	/**
	 * Appends and returns the int from Folders_Element.addFolder, creating the containers first if
	 * needed.
	 */
	public int addComposerFolder(Folder_Element Folder)
	{
		return addComposerFolders().addFolder(Folder);
	}

	/**
	 * Returns 0 without creating anything when the branch is missing.
	 */
	public int getComposerFolderCount()
	{
	    Folders_Element Folders = getComposerFolders();
	    return ((Folders != null) ? Folders.getFolderCount() : 0);
	}

	/**
	 * Replaces the Fields container under Composer.
	 */
	public void setComposerFields(Fields_Element Fields)
	{
		addComposer().setFields(Fields);
	}

	public Fields_Element getComposerFields()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getFields() : null);
	}

	public Fields_Element addComposerFields()
	{
		return addComposer().addFields();
	}

	/**
	 * The entries are Field elements in a Fields container; the result is empty when either level
	 * is missing.
	 */
	public Enumeration getComposerFieldsField_List()
	{
	    Fields_Element Fields = getComposerFields();
	    return ((Fields != null) ? Fields.getField_List() : new Vector().elements());
	}

	/**
	 * Returns null when the branch is missing, otherwise delegates the index.
	 */
	public Field_Element getComposerFieldsFieldAt(int index)
	{
	    Fields_Element Fields = getComposerFields();
	    return ((Fields != null) ? Fields.getFieldAt(index) : null);
	}

	/**
	 * Does nothing when Fields is absent.
	 */
	public void removeComposerFieldsFieldAt(int index)
	{
	    Fields_Element Fields = getComposerFields();
	    if (Fields != null)
	    {
	        Fields.removeFieldAt(index);
	    }
	}

	public void removeAllComposerFieldsField()
	{
	    Fields_Element Fields = getComposerFields();
	    if (Fields != null)
	    {
	        Fields.removeAllField();
	    }
	}

	/**
	 * Creates Composer and Fields before setting at the index.
	 */
	public void setComposerFieldsFieldAt(int index, Field_Element Field)
	{
		addComposerFields().setFieldAt(index, Field);
	}

	public void insertComposerFieldsFieldAt(int index, Field_Element Field)
	{
		addComposerFields().insertFieldAt(index, Field);
	}

	/**
	 * Appends through lazy creation and returns the int from Fields_Element.addField.
	 */
	public int addComposerFieldsField(Field_Element Field)
	{
		return addComposerFields().addField(Field);
	}

	/**
	 * Returns 0 when Composer or Fields is absent.
	 */
	public int getComposerFieldsFieldCount()
	{
	    Fields_Element Fields = getComposerFields();
	    return ((Fields != null) ? Fields.getFieldCount() : 0);
	}

	/**
	 * Replaces the Screens container under Composer.
	 */
	public void setComposerScreens(Screens_Element Screens)
	{
		addComposer().setScreens(Screens);
	}

	public Screens_Element getComposerScreens()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getScreens() : null);
	}

	public Screens_Element addComposerScreens()
	{
		return addComposer().addScreens();
	}

	/**
	 * Empty enumeration when Composer or Screens is missing, so it can be looped over directly.
	 */
	public Enumeration getComposerScreen_List()
	{
	    Screens_Element Screens = getComposerScreens();
	    return ((Screens != null) ? Screens.getScreen_List() : new Vector().elements());
	}

	/**
	 * Null for a missing branch; otherwise the index goes to Screens_Element.
	 */
	public Screen_Element getComposerScreenAt(int index)
	{
	    Screens_Element Screens = getComposerScreens();
	    return ((Screens != null) ? Screens.getScreenAt(index) : null);
	}

	/**
	 * Does nothing when Screens is absent.
	 */
	public void removeComposerScreenAt(int index)
	{
	    Screens_Element Screens = getComposerScreens();
	    if (Screens != null)
	    {
	        Screens.removeScreenAt(index);
	    }
	}

	public void removeAllComposerScreen()
	{
	    Screens_Element Screens = getComposerScreens();
	    if (Screens != null)
	    {
	        Screens.removeAllScreen();
	    }
	}

	/**
	 * Creates the Screens path first, so setting on an empty root acts on a new, empty list.
	 */
	public void setComposerScreenAt(int index, Screen_Element Screen)
	{
		addComposerScreens().setScreenAt(index, Screen);
	}

	public void insertComposerScreenAt(int index, Screen_Element Screen)
	{
		addComposerScreens().insertScreenAt(index, Screen);
	}

	/**
	 * Appends and returns the int from Screens_Element.addScreen.
	 */
	public int addComposerScreen(Screen_Element Screen)
	{
		return addComposerScreens().addScreen(Screen);
	}

	/**
	 * Returns 0 without creating the branch.
	 */
	public int getComposerScreenCount()
	{
	    Screens_Element Screens = getComposerScreens();
	    return ((Screens != null) ? Screens.getScreenCount() : 0);
	}

	/**
	 * Replaces the ScreenImageNames container; the list methods below are named after ImageName
	 * alone but reach through this container.
	 */
	public void setComposerScreenImageNames(ScreenImageNames_Element ScreenImageNames)
	{
		addComposer().setScreenImageNames(ScreenImageNames);
	}

	public ScreenImageNames_Element getComposerScreenImageNames()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getScreenImageNames() : null);
	}

	public ScreenImageNames_Element addComposerScreenImageNames()
	{
		return addComposer().addScreenImageNames();
	}

	/**
	 * Returns the ImageName entries of ScreenImageNames, or an empty enumeration when either level
	 * is missing.
	 */
	public Enumeration getComposerImageName_List()
	{
	    ScreenImageNames_Element ScreenImageNames = getComposerScreenImageNames();
	    return ((ScreenImageNames != null) ? ScreenImageNames.getImageName_List() : new Vector().elements());
	}

	/**
	 * Returns null when ScreenImageNames is missing.
	 */
	public ImageName_Element getComposerImageNameAt(int index)
	{
	    ScreenImageNames_Element ScreenImageNames = getComposerScreenImageNames();
	    return ((ScreenImageNames != null) ? ScreenImageNames.getImageNameAt(index) : null);
	}

	/**
	 * Does nothing when ScreenImageNames is absent.
	 */
	public void removeComposerImageNameAt(int index)
	{
	    ScreenImageNames_Element ScreenImageNames = getComposerScreenImageNames();
	    if (ScreenImageNames != null)
	    {
	        ScreenImageNames.removeImageNameAt(index);
	    }
	}

	public void removeAllComposerImageName()
	{
	    ScreenImageNames_Element ScreenImageNames = getComposerScreenImageNames();
	    if (ScreenImageNames != null)
	    {
	        ScreenImageNames.removeAllImageName();
	    }
	}

	/**
	 * Creates Composer and ScreenImageNames before setting the entry at the index.
	 */
	public void setComposerImageNameAt(int index, ImageName_Element ImageName)
	{
		addComposerScreenImageNames().setImageNameAt(index, ImageName);
	}

	public void insertComposerImageNameAt(int index, ImageName_Element ImageName)
	{
		addComposerScreenImageNames().insertImageNameAt(index, ImageName);
	}

	/**
	 * Appends an ImageName and returns the int from ScreenImageNames_Element.addImageName.
	 */
	public int addComposerImageName(ImageName_Element ImageName)
	{
		return addComposerScreenImageNames().addImageName(ImageName);
	}

	/**
	 * Returns 0 when the container branch is missing.
	 */
	public int getComposerImageNameCount()
	{
	    ScreenImageNames_Element ScreenImageNames = getComposerScreenImageNames();
	    return ((ScreenImageNames != null) ? ScreenImageNames.getImageNameCount() : 0);
	}

	/**
	 * Replaces the Paths container under Composer.
	 */
	public void setComposerPaths(Paths_Element Paths)
	{
		addComposer().setPaths(Paths);
	}

	public Paths_Element getComposerPaths()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getPaths() : null);
	}

	public Paths_Element addComposerPaths()
	{
		return addComposer().addPaths();
	}

	/**
	 * Empty enumeration for a missing Composer or Paths.
	 */
	public Enumeration getComposerPath_List()
	{
	    Paths_Element Paths = getComposerPaths();
	    return ((Paths != null) ? Paths.getPath_List() : new Vector().elements());
	}

	/**
	 * Null when the branch is missing; index checks belong to Paths_Element.
	 */
	public Path_Element getComposerPathAt(int index)
	{
	    Paths_Element Paths = getComposerPaths();
	    return ((Paths != null) ? Paths.getPathAt(index) : null);
	}

	/**
	 * Does nothing when Paths is absent.
	 */
	public void removeComposerPathAt(int index)
	{
	    Paths_Element Paths = getComposerPaths();
	    if (Paths != null)
	    {
	        Paths.removePathAt(index);
	    }
	}

	public void removeAllComposerPath()
	{
	    Paths_Element Paths = getComposerPaths();
	    if (Paths != null)
	    {
	        Paths.removeAllPath();
	    }
	}

	/**
	 * Lazily creates Composer and Paths before setting at the index.
	 */
	public void setComposerPathAt(int index, Path_Element Path)
	{
		addComposerPaths().setPathAt(index, Path);
	}

	public void insertComposerPathAt(int index, Path_Element Path)
	{
		addComposerPaths().insertPathAt(index, Path);
	}

	/**
	 * Appends and returns the int from Paths_Element.addPath.
	 */
	public int addComposerPath(Path_Element Path)
	{
		return addComposerPaths().addPath(Path);
	}

	/**
	 * Returns 0 without creating the branch.
	 */
	public int getComposerPathCount()
	{
	    Paths_Element Paths = getComposerPaths();
	    return ((Paths != null) ? Paths.getPathCount() : 0);
	}

	/**
	 * Replaces the Services container; it is the only container here with keyed lookups as well as
	 * index access.
	 */
	public void setComposerServices(Services_Element Services)
	{
		addComposer().setServices(Services);
	}

	/**
	 * Read-only access that all the keyed and indexed service helpers below start from.
	 */
	public Services_Element getComposerServices()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getServices() : null);
	}

	public Services_Element addComposerServices()
	{
		return addComposer().addServices();
	}

	/**
	 * Keyed lookup on the IsDefault flag, delegated to Services_Element; returns null when
	 * Composer or Services is missing.
	 */
	public Service_Element getComposerServiceByIsDefault(boolean key)
	{
	    Services_Element Services = getComposerServices();
	    return ((Services != null) ? Services.getServiceByIsDefault(key) : null);
	}

	/**
	 * Returns -1 when the branch is missing, the same not-found value callers get when checking
	 * the delegated result.
	 */
	public int getIndexOfComposerServiceByIsDefault(boolean key)
	{
	    Services_Element Services = getComposerServices();
	    return ((Services != null) ? Services.getIndexOfServiceByIsDefault(key) : -1);
	}

	/**
	 * Removal by key does nothing when Services is absent; which entries match is decided by
	 * Services_Element.
	 */
	public void removeComposerServiceByIsDefault(boolean key)
	{
	    Services_Element Services = getComposerServices();
	    if (Services != null)
	    {
	        Services.removeServiceByIsDefault(key);
	    }
	}

	/**
	 * Looks up by host name as an exact string key; returns null when the branch is missing.
	 */
	public Service_Element getComposerServiceByHostName(String key)
	{
	    Services_Element Services = getComposerServices();
	    return ((Services != null) ? Services.getServiceByHostName(key) : null);
	}

	/**
	 * Returns -1 for a missing branch and otherwise the index reported by Services_Element.
	 */
	public int getIndexOfComposerServiceByHostName(String key)
	{
	    Services_Element Services = getComposerServices();
	    return ((Services != null) ? Services.getIndexOfServiceByHostName(key) : -1);
	}

	/**
	 * Does nothing when Services is absent.
	 */
	public void removeComposerServiceByHostName(String key)
	{
	    Services_Element Services = getComposerServices();
	    if (Services != null)
	    {
	        Services.removeServiceByHostName(key);
	    }
	}

	/**
	 * Case-insensitive form of the host-name lookup; the comparison itself is done by
	 * Services_Element.
	 */
	public Service_Element getComposerServiceByHostNameIgnoreCase(String key)
	{
	    Services_Element Services = getComposerServices();
	    return ((Services != null) ? Services.getServiceByHostNameIgnoreCase(key) : null);
	}

	/**
	 * Returns -1 when the branch is missing.
	 */
	public int getIndexOfComposerServiceByHostNameIgnoreCase(String key)
	{
	    Services_Element Services = getComposerServices();
	    return ((Services != null) ? Services.getIndexOfServiceByHostNameIgnoreCase(key) : -1);
	}

	/**
	 * Does nothing when Services is absent.
	 */
	public void removeComposerServiceByHostNameIgnoreCase(String key)
	{
	    Services_Element Services = getComposerServices();
	    if (Services != null)
	    {
	        Services.removeServiceByHostNameIgnoreCase(key);
	    }
	}

	/**
	 * Empty enumeration when Composer or Services is missing.
	 */
	public Enumeration getComposerService_List()
	{
	    Services_Element Services = getComposerServices();
	    return ((Services != null) ? Services.getService_List() : new Vector().elements());
	}

	/**
	 * Returns null when the branch is missing.
	 */
	public Service_Element getComposerServiceAt(int index)
	{
	    Services_Element Services = getComposerServices();
	    return ((Services != null) ? Services.getServiceAt(index) : null);
	}

	/**
	 * Does nothing when there is no Services container.
	 */
	public void removeComposerServiceAt(int index)
	{
	    Services_Element Services = getComposerServices();
	    if (Services != null)
	    {
	        Services.removeServiceAt(index);
	    }
	}

	public void removeAllComposerService()
	{
	    Services_Element Services = getComposerServices();
	    if (Services != null)
	    {
	        Services.removeAllService();
	    }
	}

	/**
	 * Creates Composer and Services before the indexed set.
	 */
	public void setComposerServiceAt(int index, Service_Element Service)
	{
		addComposerServices().setServiceAt(index, Service);
	}

	public void insertComposerServiceAt(int index, Service_Element Service)
	{
		addComposerServices().insertServiceAt(index, Service);
	}

	/**
	 * Appends and returns the int from Services_Element.addService.
	 */
	public int addComposerService(Service_Element Service)
	{
		return addComposerServices().addService(Service);
	}

	/**
	 * Returns 0 without creating the branch.
	 */
	public int getComposerServiceCount()
	{
	    Services_Element Services = getComposerServices();
	    return ((Services != null) ? Services.getServiceCount() : 0);
	}

	/**
	 * Replaces the Pools container under Composer.
	 */
	public void setComposerPools(Pools_Element Pools)
	{
		addComposer().setPools(Pools);
	}

	public Pools_Element getComposerPools()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getPools() : null);
	}

	public Pools_Element addComposerPools()
	{
		return addComposer().addPools();
	}

	/**
	 * Empty enumeration when Composer or Pools is missing.
	 */
	public Enumeration getComposerPoolsPool_List()
	{
	    Pools_Element Pools = getComposerPools();
	    return ((Pools != null) ? Pools.getPool_List() : new Vector().elements());
	}

	/**
	 * Null for a missing branch.
	 */
	public Pool_Element getComposerPoolsPoolAt(int index)
	{
	    Pools_Element Pools = getComposerPools();
	    return ((Pools != null) ? Pools.getPoolAt(index) : null);
	}

	/**
	 * Does nothing when Pools is absent.
	 */
	public void removeComposerPoolsPoolAt(int index)
	{
	    Pools_Element Pools = getComposerPools();
	    if (Pools != null)
	    {
	        Pools.removePoolAt(index);
	    }
	}

	public void removeAllComposerPoolsPool()
	{
	    Pools_Element Pools = getComposerPools();
	    if (Pools != null)
	    {
	        Pools.removeAllPool();
	    }
	}

	/**
	 * Creates Composer and Pools before setting at the index.
	 */
	public void setComposerPoolsPoolAt(int index, Pool_Element Pool)
	{
		addComposerPools().setPoolAt(index, Pool);
	}

	public void insertComposerPoolsPoolAt(int index, Pool_Element Pool)
	{
		addComposerPools().insertPoolAt(index, Pool);
	}

	/**
	 * Appends and returns the int from Pools_Element.addPool.
	 */
	public int addComposerPoolsPool(Pool_Element Pool)
	{
		return addComposerPools().addPool(Pool);
	}

	/**
	 * Returns 0 when Composer or Pools is missing.
	 */
	public int getComposerPoolsPoolCount()
	{
	    Pools_Element Pools = getComposerPools();
	    return ((Pools != null) ? Pools.getPoolCount() : 0);
	}

	/**
	 * Creates Composer and ConversionData as needed before storing FileName.
	 */
	public void setComposerConversionDataFileName(String FileName)
	{
		addComposerConversionData().setFileName(FileName);
	}

	public String getComposerConversionDataFileName()
	{
		return addComposerConversionData().getFileName();
	}

	public void setComposerConversionDataOnlyInput(boolean OnlyInput)
	{
		addComposerConversionData().setOnlyInput(OnlyInput);
	}

	/**
	 * Reading this boolean can create Composer and ConversionData; on a new element the value is
	 * whatever ConversionData_Element starts with.
	 */
	public boolean getComposerConversionDataOnlyInput()
	{
		return addComposerConversionData().getOnlyInput();
	}

	/**
	 * Stores an int on ConversionData with no range check here.
	 */
	public void setComposerConversionDataErrorLine(int ErrorLine)
	{
		addComposerConversionData().setErrorLine(ErrorLine);
	}

	public int getComposerConversionDataErrorLine()
	{
		return addComposerConversionData().getErrorLine();
	}

	public void setComposerConversionDataUniqueId(boolean UniqueId)
	{
		addComposerConversionData().setUniqueId(UniqueId);
	}

	public boolean getComposerConversionDataUniqueId()
	{
		return addComposerConversionData().getUniqueId();
	}

	public void setComposerConversionDataOneFieldLength(boolean OneFieldLength)
	{
		addComposerConversionData().setOneFieldLength(OneFieldLength);
	}

	public boolean getComposerConversionDataOneFieldLength()
	{
		return addComposerConversionData().getOneFieldLength();
	}

	/**
	 * Stores FolderId on ConversionData; this is not the same field as the FolderId on
	 * PathRecording.
	 */
	public void setComposerConversionDataFolderId(int FolderId)
	{
		addComposerConversionData().setFolderId(FolderId);
	}

	public int getComposerConversionDataFolderId()
	{
		return addComposerConversionData().getFolderId();
	}

	public void setComposerConversionDataUnprotectedAsBoth(boolean UnprotectedAsBoth)
	{
		addComposerConversionData().setUnprotectedAsBoth(UnprotectedAsBoth);
	}

	public boolean getComposerConversionDataUnprotectedAsBoth()
	{
		return addComposerConversionData().getUnprotectedAsBoth();
	}

	public void setComposerConversionDataIsHebrewDos(boolean IsHebrewDos)
	{
		addComposerConversionData().setIsHebrewDos(IsHebrewDos);
	}

	public boolean getComposerConversionDataIsHebrewDos()
	{
		return addComposerConversionData().getIsHebrewDos();
	}

	public void setComposerConversionDataSkipWrite(boolean SkipWrite)
	{
		addComposerConversionData().setSkipWrite(SkipWrite);
	}

	public boolean getComposerConversionDataSkipWrite()
	{
		return addComposerConversionData().getSkipWrite();
	}

	public void setComposerConversionDataSearchWindows(boolean SearchWindows)
	{
		addComposerConversionData().setSearchWindows(SearchWindows);
	}

	public boolean getComposerConversionDataSearchWindows()
	{
		return addComposerConversionData().getSearchWindows();
	}

	/**
	 * Stores an int count on ConversionData; no check against the UniqueIdPosition list size
	 * happens here.
	 */
	public void setComposerConversionDataNumberOfIds(int NumberOfIds)
	{
		addComposerConversionData().setNumberOfIds(NumberOfIds);
	}

	public int getComposerConversionDataNumberOfIds()
	{
		return addComposerConversionData().getNumberOfIds();
	}

	/**
	 * Stores StartLine as an int with no range check here.
	 */
	public void setComposerConversionDataStartLine(int StartLine)
	{
		addComposerConversionData().setStartLine(StartLine);
	}

	public int getComposerConversionDataStartLine()
	{
		return addComposerConversionData().getStartLine();
	}

	public void setComposerConversionDataReportMode(boolean ReportMode)
	{
		addComposerConversionData().setReportMode(ReportMode);
	}

	public boolean getComposerConversionDataReportMode()
	{
		return addComposerConversionData().getReportMode();
	}

	public void setComposerConversionDataAddIdentifierOffset(boolean AddIdentifierOffset)
	{
		addComposerConversionData().setAddIdentifierOffset(AddIdentifierOffset);
	}

	public boolean getComposerConversionDataAddIdentifierOffset()
	{
		return addComposerConversionData().getAddIdentifierOffset();
	}

	/**
	 * Replaces ConversionData under Composer, creating Composer if needed.
	 */
	public void setComposerConversionData(ConversionData_Element ConversionData)
	{
		addComposer().setConversionData(ConversionData);
	}

	/**
	 * Null-safe read; creates nothing when Composer or ConversionData is missing.
	 */
	public ConversionData_Element getComposerConversionData()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getConversionData() : null);
	}

	/**
	 * Creates Composer and ConversionData on demand and returns ConversionData.
	 */
	public ConversionData_Element addComposerConversionData()
	{
		return addComposer().addConversionData();
	}

	/**
	 * UniqueIdPosition entries live directly on ConversionData, with no wrapper container, so the
	 * list is empty when ConversionData is missing.
	 */
	public Enumeration getComposerUniqueIdPosition_List()
	{
	    ConversionData_Element ConversionData = getComposerConversionData();
	    return ((ConversionData != null) ? ConversionData.getUniqueIdPosition_List() : new Vector().elements());
	}

	/**
	 * Returns null when Composer or ConversionData is missing.
	 */
	public UniqueIdPosition_Element getComposerUniqueIdPositionAt(int index)
	{
	    ConversionData_Element ConversionData = getComposerConversionData();
	    return ((ConversionData != null) ? ConversionData.getUniqueIdPositionAt(index) : null);
	}

	/**
	 * Does nothing when ConversionData is absent.
	 */
	public void removeComposerUniqueIdPositionAt(int index)
	{
	    ConversionData_Element ConversionData = getComposerConversionData();
	    if (ConversionData != null)
	    {
	        ConversionData.removeUniqueIdPositionAt(index);
	    }
	}

	public void removeAllComposerUniqueIdPosition()
	{
	    ConversionData_Element ConversionData = getComposerConversionData();
	    if (ConversionData != null)
	    {
	        ConversionData.removeAllUniqueIdPosition();
	    }
	}

	/**
	 * Creates Composer and ConversionData before setting at the index.
	 */
	public void setComposerUniqueIdPositionAt(int index, UniqueIdPosition_Element UniqueIdPosition)
	{
		addComposerConversionData().setUniqueIdPositionAt(index, UniqueIdPosition);
	}

	public void insertComposerUniqueIdPositionAt(int index, UniqueIdPosition_Element UniqueIdPosition)
	{
		addComposerConversionData().insertUniqueIdPositionAt(index, UniqueIdPosition);
	}

	/**
	 * Appends and returns the int from ConversionData_Element.addUniqueIdPosition.
	 */
	public int addComposerUniqueIdPosition(UniqueIdPosition_Element UniqueIdPosition)
	{
		return addComposerConversionData().addUniqueIdPosition(UniqueIdPosition);
	}

	/**
	 * Returns 0 without creating ConversionData.
	 */
	public int getComposerUniqueIdPositionCount()
	{
	    ConversionData_Element ConversionData = getComposerConversionData();
	    return ((ConversionData != null) ? ConversionData.getUniqueIdPositionCount() : 0);
	}

	/**
	 * Replaces the GuiElements container under Composer.
	 */
	public void setComposerGuiElements(GuiElements_Element GuiElements)
	{
		addComposer().setGuiElements(GuiElements);
	}

	public GuiElements_Element getComposerGuiElements()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getGuiElements() : null);
	}

	public GuiElements_Element addComposerGuiElements()
	{
		return addComposer().addGuiElements();
	}

	/**
	 * Empty enumeration when Composer or GuiElements is missing.
	 */
	public Enumeration getComposerGuiElement_List()
	{
	    GuiElements_Element GuiElements = getComposerGuiElements();
	    return ((GuiElements != null) ? GuiElements.getGuiElement_List() : new Vector().elements());
	}

	/**
	 * Null when the branch is missing.
	 */
	public GuiElement_Element getComposerGuiElementAt(int index)
	{
	    GuiElements_Element GuiElements = getComposerGuiElements();
	    return ((GuiElements != null) ? GuiElements.getGuiElementAt(index) : null);
	}

	/**
	 * Does nothing when GuiElements is absent.
	 */
	public void removeComposerGuiElementAt(int index)
	{
	    GuiElements_Element GuiElements = getComposerGuiElements();
	    if (GuiElements != null)
	    {
	        GuiElements.removeGuiElementAt(index);
	    }
	}

	public void removeAllComposerGuiElement()
	{
	    GuiElements_Element GuiElements = getComposerGuiElements();
	    if (GuiElements != null)
	    {
	        GuiElements.removeAllGuiElement();
	    }
	}

	/**
	 * Lazily creates the container path before the indexed set.
	 */
	public void setComposerGuiElementAt(int index, GuiElement_Element GuiElement)
	{
		addComposerGuiElements().setGuiElementAt(index, GuiElement);
	}

	public void insertComposerGuiElementAt(int index, GuiElement_Element GuiElement)
	{
		addComposerGuiElements().insertGuiElementAt(index, GuiElement);
	}

	/**
	 * Appends and returns the int from GuiElements_Element.addGuiElement.
	 */
	public int addComposerGuiElement(GuiElement_Element GuiElement)
	{
		return addComposerGuiElements().addGuiElement(GuiElement);
	}

	/**
	 * Returns 0 without creating the branch.
	 */
	public int getComposerGuiElementCount()
	{
	    GuiElements_Element GuiElements = getComposerGuiElements();
	    return ((GuiElements != null) ? GuiElements.getGuiElementCount() : 0);
	}

	/**
	 * Creates Composer and DBSynchronization before storing the boolean.
	 */
	public void setComposerDBSynchronizationSynchronized(boolean Synchronized)
	{
		addComposerDBSynchronization().setSynchronized(Synchronized);
	}

	/**
	 * Reading the flag can create Composer and DBSynchronization as a side effect.
	 */
	public boolean getComposerDBSynchronizationSynchronized()
	{
		return addComposerDBSynchronization().getSynchronized();
	}

	/**
	 * Stores the report text as given on DBSynchronization.
	 */
	public void setComposerDBSynchronizationReport(String Report)
	{
		addComposerDBSynchronization().setReport(Report);
	}

	public String getComposerDBSynchronizationReport()
	{
		return addComposerDBSynchronization().getReport();
	}

	public void setComposerDBSynchronizationLatestVersion(boolean LatestVersion)
	{
		addComposerDBSynchronization().setLatestVersion(LatestVersion);
	}

	public boolean getComposerDBSynchronizationLatestVersion()
	{
		return addComposerDBSynchronization().getLatestVersion();
	}

	/**
	 * Replaces DBSynchronization under Composer.
	 */
	public void setComposerDBSynchronization(DBSynchronization_Element DBSynchronization)
	{
		addComposer().setDBSynchronization(DBSynchronization);
	}

	/**
	 * Null-safe read with no creation.
	 */
	public DBSynchronization_Element getComposerDBSynchronization()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getDBSynchronization() : null);
	}

	/**
	 * Creates the DBSynchronization path on demand.
	 */
	public DBSynchronization_Element addComposerDBSynchronization()
	{
		return addComposer().addDBSynchronization();
	}

	/**
	 * Replaces the RPCs container under Composer.
	 */
	public void setComposerRPCs(RPCs_Element RPCs)
	{
		addComposer().setRPCs(RPCs);
	}

	public RPCs_Element getComposerRPCs()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getRPCs() : null);
	}

	public RPCs_Element addComposerRPCs()
	{
		return addComposer().addRPCs();
	}

	/**
	 * Empty enumeration for a missing Composer or RPCs.
	 */
	public Enumeration getComposerRPC_List()
	{
	    RPCs_Element RPCs = getComposerRPCs();
	    return ((RPCs != null) ? RPCs.getRPC_List() : new Vector().elements());
	}

	/**
	 * Null when the branch is missing.
	 */
	public RPC_Element getComposerRPCAt(int index)
	{
	    RPCs_Element RPCs = getComposerRPCs();
	    return ((RPCs != null) ? RPCs.getRPCAt(index) : null);
	}

	/**
	 * Does nothing when RPCs is absent.
	 */
	public void removeComposerRPCAt(int index)
	{
	    RPCs_Element RPCs = getComposerRPCs();
	    if (RPCs != null)
	    {
	        RPCs.removeRPCAt(index);
	    }
	}

	public void removeAllComposerRPC()
	{
	    RPCs_Element RPCs = getComposerRPCs();
	    if (RPCs != null)
	    {
	        RPCs.removeAllRPC();
	    }
	}

	/**
	 * Creates Composer and RPCs before the indexed set.
	 */
	public void setComposerRPCAt(int index, RPC_Element RPC)
	{
		addComposerRPCs().setRPCAt(index, RPC);
	}

	public void insertComposerRPCAt(int index, RPC_Element RPC)
	{
		addComposerRPCs().insertRPCAt(index, RPC);
	}

	/**
	 * Appends and returns the int from RPCs_Element.addRPC.
	 */
	public int addComposerRPC(RPC_Element RPC)
	{
		return addComposerRPCs().addRPC(RPC);
	}

	/**
	 * Returns 0 without creating the branch.
	 */
	public int getComposerRPCCount()
	{
	    RPCs_Element RPCs = getComposerRPCs();
	    return ((RPCs != null) ? RPCs.getRPCCount() : 0);
	}

	/**
	 * Creates Composer and PathRecording before storing Name.
	 */
	public void setComposerPathRecordingName(String Name)
	{
		addComposerPathRecording().setName(Name);
	}

	public String getComposerPathRecordingName()
	{
		return addComposerPathRecording().getName();
	}

	/**
	 * Stores PathType as an int on PathRecording.
	 */
	public void setComposerPathRecordingPathType(int PathType)
	{
		addComposerPathRecording().setPathType(PathType);
	}

	public int getComposerPathRecordingPathType()
	{
		return addComposerPathRecording().getPathType();
	}

	public void setComposerPathRecordingOverrideSteps(boolean OverrideSteps)
	{
		addComposerPathRecording().setOverrideSteps(OverrideSteps);
	}

	public boolean getComposerPathRecordingOverrideSteps()
	{
		return addComposerPathRecording().getOverrideSteps();
	}

	public void setComposerPathRecordingIgnoreUnidentifiedScreens(boolean IgnoreUnidentifiedScreens)
	{
		addComposerPathRecording().setIgnoreUnidentifiedScreens(IgnoreUnidentifiedScreens);
	}

	public boolean getComposerPathRecordingIgnoreUnidentifiedScreens()
	{
		return addComposerPathRecording().getIgnoreUnidentifiedScreens();
	}

	/**
	 * The timeout is a long and is passed through unchanged; its unit is defined by
	 * PathRecording_Element and its users.
	 */
	public void setComposerPathRecordingDefaultWaitTimeout(long DefaultWaitTimeout)
	{
		addComposerPathRecording().setDefaultWaitTimeout(DefaultWaitTimeout);
	}

	public long getComposerPathRecordingDefaultWaitTimeout()
	{
		return addComposerPathRecording().getDefaultWaitTimeout();
	}

	/**
	 * Same long pass-through for DefaultWaitFlicker.
	 */
	public void setComposerPathRecordingDefaultWaitFlicker(long DefaultWaitFlicker)
	{
		addComposerPathRecording().setDefaultWaitFlicker(DefaultWaitFlicker);
	}

	public long getComposerPathRecordingDefaultWaitFlicker()
	{
		return addComposerPathRecording().getDefaultWaitFlicker();
	}

	public void setComposerPathRecordingIsWaitForExpected(boolean IsWaitForExpected)
	{
		addComposerPathRecording().setIsWaitForExpected(IsWaitForExpected);
	}

	public boolean getComposerPathRecordingIsWaitForExpected()
	{
		return addComposerPathRecording().getIsWaitForExpected();
	}

	public void setComposerPathRecordingIsNewPath(boolean IsNewPath)
	{
		addComposerPathRecording().setIsNewPath(IsNewPath);
	}

	public boolean getComposerPathRecordingIsNewPath()
	{
		return addComposerPathRecording().getIsNewPath();
	}

	public void setComposerPathRecordingIsCollectScreens(boolean IsCollectScreens)
	{
		addComposerPathRecording().setIsCollectScreens(IsCollectScreens);
	}

	public boolean getComposerPathRecordingIsCollectScreens()
	{
		return addComposerPathRecording().getIsCollectScreens();
	}

	/**
	 * Stores PathRecording's FolderId, which is separate from ConversionData's FolderId.
	 */
	public void setComposerPathRecordingFolderId(int FolderId)
	{
		addComposerPathRecording().setFolderId(FolderId);
	}

	public int getComposerPathRecordingFolderId()
	{
		return addComposerPathRecording().getFolderId();
	}

	/**
	 * Replaces PathRecording under Composer.
	 */
	public void setComposerPathRecording(PathRecording_Element PathRecording)
	{
		addComposer().setPathRecording(PathRecording);
	}

	/**
	 * Null-safe read that creates nothing.
	 */
	public PathRecording_Element getComposerPathRecording()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getPathRecording() : null);
	}

	/**
	 * Creates Composer and PathRecording on demand.
	 */
	public PathRecording_Element addComposerPathRecording()
	{
		return addComposer().addPathRecording();
	}

	/**
	 * Replaces the Procedures container under Composer.
	 */
	public void setComposerProcedures(Procedures_Element Procedures)
	{
		addComposer().setProcedures(Procedures);
	}

	public Procedures_Element getComposerProcedures()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getProcedures() : null);
	}

	public Procedures_Element addComposerProcedures()
	{
		return addComposer().addProcedures();
	}

	/**
	 * Empty enumeration when Composer or Procedures is missing.
	 */
	public Enumeration getComposerProcedure_List()
	{
	    Procedures_Element Procedures = getComposerProcedures();
	    return ((Procedures != null) ? Procedures.getProcedure_List() : new Vector().elements());
	}

	/**
	 * Null when the branch is missing.
	 */
	public Procedure_Element getComposerProcedureAt(int index)
	{
	    Procedures_Element Procedures = getComposerProcedures();
	    return ((Procedures != null) ? Procedures.getProcedureAt(index) : null);
	}

	/**
	 * Does nothing when Procedures is absent.
	 */
	public void removeComposerProcedureAt(int index)
	{
	    Procedures_Element Procedures = getComposerProcedures();
	    if (Procedures != null)
	    {
	        Procedures.removeProcedureAt(index);
	    }
	}

	public void removeAllComposerProcedure()
	{
	    Procedures_Element Procedures = getComposerProcedures();
	    if (Procedures != null)
	    {
	        Procedures.removeAllProcedure();
	    }
	}

	/**
	 * Lazily creates Composer and Procedures before setting.
	 */
	public void setComposerProcedureAt(int index, Procedure_Element Procedure)
	{
		addComposerProcedures().setProcedureAt(index, Procedure);
	}

	public void insertComposerProcedureAt(int index, Procedure_Element Procedure)
	{
		addComposerProcedures().insertProcedureAt(index, Procedure);
	}

	/**
	 * Appends and returns the int from Procedures_Element.addProcedure.
	 */
	public int addComposerProcedure(Procedure_Element Procedure)
	{
		return addComposerProcedures().addProcedure(Procedure);
	}

	/**
	 * Returns 0 without creating the branch.
	 */
	public int getComposerProcedureCount()
	{
	    Procedures_Element Procedures = getComposerProcedures();
	    return ((Procedures != null) ? Procedures.getProcedureCount() : 0);
	}

	/**
	 * Replaces the ProcedureGroups container under Composer.
	 */
	public void setComposerProcedureGroups(ProcedureGroups_Element ProcedureGroups)
	{
		addComposer().setProcedureGroups(ProcedureGroups);
	}

	public ProcedureGroups_Element getComposerProcedureGroups()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getProcedureGroups() : null);
	}

	public ProcedureGroups_Element addComposerProcedureGroups()
	{
		return addComposer().addProcedureGroups();
	}

	/**
	 * Empty enumeration for a missing branch.
	 */
	public Enumeration getComposerProcedureGroup_List()
	{
	    ProcedureGroups_Element ProcedureGroups = getComposerProcedureGroups();
	    return ((ProcedureGroups != null) ? ProcedureGroups.getProcedureGroup_List() : new Vector().elements());
	}

	/**
	 * Null when the branch is missing.
	 */
	public ProcedureGroup_Element getComposerProcedureGroupAt(int index)
	{
	    ProcedureGroups_Element ProcedureGroups = getComposerProcedureGroups();
	    return ((ProcedureGroups != null) ? ProcedureGroups.getProcedureGroupAt(index) : null);
	}

	/**
	 * Does nothing when ProcedureGroups is absent.
	 */
	public void removeComposerProcedureGroupAt(int index)
	{
	    ProcedureGroups_Element ProcedureGroups = getComposerProcedureGroups();
	    if (ProcedureGroups != null)
	    {
	        ProcedureGroups.removeProcedureGroupAt(index);
	    }
	}

	public void removeAllComposerProcedureGroup()
	{
	    ProcedureGroups_Element ProcedureGroups = getComposerProcedureGroups();
	    if (ProcedureGroups != null)
	    {
	        ProcedureGroups.removeAllProcedureGroup();
	    }
	}

	/**
	 * Creates the container path before the indexed set.
	 */
	public void setComposerProcedureGroupAt(int index, ProcedureGroup_Element ProcedureGroup)
	{
		addComposerProcedureGroups().setProcedureGroupAt(index, ProcedureGroup);
	}

	public void insertComposerProcedureGroupAt(int index, ProcedureGroup_Element ProcedureGroup)
	{
		addComposerProcedureGroups().insertProcedureGroupAt(index, ProcedureGroup);
	}

	/**
	 * Appends and returns the int from ProcedureGroups_Element.addProcedureGroup.
	 */
	public int addComposerProcedureGroup(ProcedureGroup_Element ProcedureGroup)
	{
		return addComposerProcedureGroups().addProcedureGroup(ProcedureGroup);
	}

	/**
	 * Returns 0 without creating the branch.
	 */
	public int getComposerProcedureGroupCount()
	{
	    ProcedureGroups_Element ProcedureGroups = getComposerProcedureGroups();
	    return ((ProcedureGroups != null) ? ProcedureGroups.getProcedureGroupCount() : 0);
	}

	/**
	 * Creates Composer and ImportExport before storing ApplicationName.
	 */
	public void setComposerImportExportApplicationName(String ApplicationName)
	{
		addComposerImportExport().setApplicationName(ApplicationName);
	}

	public String getComposerImportExportApplicationName()
	{
		return addComposerImportExport().getApplicationName();
	}

	public void setComposerImportExportFileName(String FileName)
	{
		addComposerImportExport().setFileName(FileName);
	}

	public String getComposerImportExportFileName()
	{
		return addComposerImportExport().getFileName();
	}

	/**
	 * Stores OperationStatus as an int on ImportExport.
	 */
	public void setComposerImportExportOperationStatus(int OperationStatus)
	{
		addComposerImportExport().setOperationStatus(OperationStatus);
	}

	public int getComposerImportExportOperationStatus()
	{
		return addComposerImportExport().getOperationStatus();
	}

	public void setComposerImportExportHostName(String HostName)
	{
		addComposerImportExport().setHostName(HostName);
	}

	public String getComposerImportExportHostName()
	{
		return addComposerImportExport().getHostName();
	}

	public void setComposerImportExportRegionName(String RegionName)
	{
		addComposerImportExport().setRegionName(RegionName);
	}

	public String getComposerImportExportRegionName()
	{
		return addComposerImportExport().getRegionName();
	}

	/**
	 * Stores the ReplaceHost flag on ImportExport, creating the path if needed.
	 */
	public void setComposerImportExportReplaceHost(boolean ReplaceHost)
	{
		addComposerImportExport().setReplaceHost(ReplaceHost);
	}

	public boolean getComposerImportExportReplaceHost()
	{
		return addComposerImportExport().getReplaceHost();
	}

	public void setComposerImportExportReplaceRegion(boolean ReplaceRegion)
	{
		addComposerImportExport().setReplaceRegion(ReplaceRegion);
	}

	public boolean getComposerImportExportReplaceRegion()
	{
		return addComposerImportExport().getReplaceRegion();
	}

	/**
	 * Replaces ImportExport under Composer; this drops its Export, Import, Report, Folders,
	 * FolderItems and DB children along with it.
	 */
	public void setComposerImportExport(ImportExport_Element ImportExport)
	{
		addComposer().setImportExport(ImportExport);
	}

	/**
	 * Null-safe read that every ImportExport sub-path getter below starts from.
	 */
	public ImportExport_Element getComposerImportExport()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getImportExport() : null);
	}

	/**
	 * Creates Composer and ImportExport on demand.
	 */
	public ImportExport_Element addComposerImportExport()
	{
		return addComposer().addImportExport();
	}

	/**
	 * Three-level lazy creation: Composer, ImportExport, then Export, before storing the Append
	 * flag.
	 */
	public void setComposerImportExportExportAppend(boolean Append)
	{
		addComposerImportExportExport().setAppend(Append);
	}

	/**
	 * Reading the flag can create Composer, ImportExport and Export.
	 */
	public boolean getComposerImportExportExportAppend()
	{
		return addComposerImportExportExport().getAppend();
	}

	public void setComposerImportExportExportRecursive(boolean Recursive)
	{
		addComposerImportExportExport().setRecursive(Recursive);
	}

	public boolean getComposerImportExportExportRecursive()
	{
		return addComposerImportExportExport().getRecursive();
	}

	public void setComposerImportExportExportRelativePath(boolean RelativePath)
	{
		addComposerImportExportExport().setRelativePath(RelativePath);
	}

	public boolean getComposerImportExportExportRelativePath()
	{
		return addComposerImportExportExport().getRelativePath();
	}

	public void setComposerImportExportExportScreenImages(boolean ScreenImages)
	{
		addComposerImportExportExport().setScreenImages(ScreenImages);
	}

	public boolean getComposerImportExportExportScreenImages()
	{
		return addComposerImportExportExport().getScreenImages();
	}

	public void setComposerImportExportExportOverwrite(boolean Overwrite)
	{
		addComposerImportExportExport().setOverwrite(Overwrite);
	}

	public boolean getComposerImportExportExportOverwrite()
	{
		return addComposerImportExportExport().getOverwrite();
	}

	public void setComposerImportExportExportRelatedEntities(boolean RelatedEntities)
	{
		addComposerImportExportExport().setRelatedEntities(RelatedEntities);
	}

	public boolean getComposerImportExportExportRelatedEntities()
	{
		return addComposerImportExportExport().getRelatedEntities();
	}

	/**
	 * Replaces Export under ImportExport, creating the two levels above it if needed.
	 */
	public void setComposerImportExportExport(Export_Element Export)
	{
		addComposerImportExport().setExport(Export);
	}

	/**
	 * Null-safe; returns null if any of Composer, ImportExport or Export is missing.
	 */
	public Export_Element getComposerImportExportExport()
	{
	    ImportExport_Element ImportExport = getComposerImportExport();
	    return ((ImportExport != null) ? ImportExport.getExport() : null);
	}

	/**
	 * Creates the Export path on demand.
	 */
	public Export_Element addComposerImportExportExport()
	{
		return addComposerImportExport().addExport();
	}

	/**
	 * Creates Composer, ImportExport and Import before storing DeleteRows.
	 */
	public void setComposerImportExportImportDeleteRows(boolean DeleteRows)
	{
		addComposerImportExportImport().setDeleteRows(DeleteRows);
	}

	public boolean getComposerImportExportImportDeleteRows()
	{
		return addComposerImportExportImport().getDeleteRows();
	}

	/**
	 * Stores UponCollision as an int on Import.
	 */
	public void setComposerImportExportImportUponCollision(int UponCollision)
	{
		addComposerImportExportImport().setUponCollision(UponCollision);
	}

	public int getComposerImportExportImportUponCollision()
	{
		return addComposerImportExportImport().getUponCollision();
	}

	/**
	 * Replaces Import under ImportExport.
	 */
	public void setComposerImportExportImport(Import_Element Import)
	{
		addComposerImportExport().setImport(Import);
	}

	/**
	 * Null-safe read through getComposerImportExport.
	 */
	public Import_Element getComposerImportExportImport()
	{
	    ImportExport_Element ImportExport = getComposerImportExport();
	    return ((ImportExport != null) ? ImportExport.getImport() : null);
	}

	/**
	 * Creates the Import path on demand.
	 */
	public Import_Element addComposerImportExportImport()
	{
		return addComposerImportExport().addImport();
	}

	/**
	 * Replaces Report under ImportExport.
	 */
	public void setComposerImportExportReport(Report_Element Report)
	{
		addComposerImportExport().setReport(Report);
	}

	/**
	 * Null-safe read; returns null when any level is missing.
	 */
	public Report_Element getComposerImportExportReport()
	{
	    ImportExport_Element ImportExport = getComposerImportExport();
	    return ((ImportExport != null) ? ImportExport.getReport() : null);
	}

	/**
	 * Creates the Report path on demand.
	 */
	public Report_Element addComposerImportExportReport()
	{
		return addComposerImportExport().addReport();
	}


	/**
	 * Reads Report's text content, creating Composer, ImportExport and Report first if they are
	 * absent.
	 */
	public String getComposerImportExportReportTextData()
	{
		return addComposerImportExportReport().getTextData();
	}

	/**
	 * Stores Report's text content through the same lazy creation.
	 */
	public void setComposerImportExportReportTextData(String data)
	{
		addComposerImportExportReport().setTextData(data);
	}


	/**
	 * Replaces the Folders container under ImportExport, which is independent of Composer's own
	 * Folders.
	 */
	public void setComposerImportExportFolders(Folders_Element Folders)
	{
		addComposerImportExport().setFolders(Folders);
	}

	/**
	 * Read-only access used by the ImportExport folder list helpers.
	 */
	public Folders_Element getComposerImportExportFolders()
	{
	    ImportExport_Element ImportExport = getComposerImportExport();
	    return ((ImportExport != null) ? ImportExport.getFolders() : null);
	}

	public Folders_Element addComposerImportExportFolders()
	{
		return addComposerImportExport().addFolders();
	}

	/**
	 * Empty enumeration when Composer, ImportExport or Folders is missing.
	 */
	public Enumeration getComposerImportExportFolder_List()
	{
	    Folders_Element Folders = getComposerImportExportFolders();
	    return ((Folders != null) ? Folders.getFolder_List() : new Vector().elements());
	}

	/**
	 * Returns null when any level of the branch is missing.
	 */
	public Folder_Element getComposerImportExportFolderAt(int index)
	{
	    Folders_Element Folders = getComposerImportExportFolders();
	    return ((Folders != null) ? Folders.getFolderAt(index) : null);
	}

	/**
	 * Does nothing when the ImportExport Folders container is absent.
	 */
	public void removeComposerImportExportFolderAt(int index)
	{
	    Folders_Element Folders = getComposerImportExportFolders();
	    if (Folders != null)
	    {
	        Folders.removeFolderAt(index);
	    }
	}

	public void removeAllComposerImportExportFolder()
	{
	    Folders_Element Folders = getComposerImportExportFolders();
	    if (Folders != null)
	    {
	        Folders.removeAllFolder();
	    }
	}

	/**
	 * Creates Composer, ImportExport and Folders before the indexed set.
	 */
	public void setComposerImportExportFolderAt(int index, Folder_Element Folder)
	{
		addComposerImportExportFolders().setFolderAt(index, Folder);
	}

	public void insertComposerImportExportFolderAt(int index, Folder_Element Folder)
	{
		addComposerImportExportFolders().insertFolderAt(index, Folder);
	}

	/**
	 * Appends and returns the int from Folders_Element.addFolder on the ImportExport container.
	 */
	public int addComposerImportExportFolder(Folder_Element Folder)
	{
		return addComposerImportExportFolders().addFolder(Folder);
	}

	/**
	 * Returns 0 without creating any level.
	 */
	public int getComposerImportExportFolderCount()
	{
	    Folders_Element Folders = getComposerImportExportFolders();
	    return ((Folders != null) ? Folders.getFolderCount() : 0);
	}

	/**
	 * Replaces the FolderItems container under ImportExport, separate from Composer's own
	 * FolderItems.
	 */
	public void setComposerImportExportFolderItems(FolderItems_Element FolderItems)
	{
		addComposerImportExport().setFolderItems(FolderItems);
	}

	public FolderItems_Element getComposerImportExportFolderItems()
	{
	    ImportExport_Element ImportExport = getComposerImportExport();
	    return ((ImportExport != null) ? ImportExport.getFolderItems() : null);
	}

	public FolderItems_Element addComposerImportExportFolderItems()
	{
		return addComposerImportExport().addFolderItems();
	}

	/**
	 * Empty enumeration when any level down to FolderItems is missing.
	 */
	public Enumeration getComposerImportExportFolderItemsInfo_List()
	{
	    FolderItems_Element FolderItems = getComposerImportExportFolderItems();
	    return ((FolderItems != null) ? FolderItems.getInfo_List() : new Vector().elements());
	}

	/**
	 * Null when the branch is missing.
	 */
	public Info_Element getComposerImportExportFolderItemsInfoAt(int index)
	{
	    FolderItems_Element FolderItems = getComposerImportExportFolderItems();
	    return ((FolderItems != null) ? FolderItems.getInfoAt(index) : null);
	}

	/**
	 * Does nothing when the container is absent.
	 */
	public void removeComposerImportExportFolderItemsInfoAt(int index)
	{
	    FolderItems_Element FolderItems = getComposerImportExportFolderItems();
	    if (FolderItems != null)
	    {
	        FolderItems.removeInfoAt(index);
	    }
	}

	public void removeAllComposerImportExportFolderItemsInfo()
	{
	    FolderItems_Element FolderItems = getComposerImportExportFolderItems();
	    if (FolderItems != null)
	    {
	        FolderItems.removeAllInfo();
	    }
	}

	/**
	 * Creates the three-level path before setting at the index.
	 */
	public void setComposerImportExportFolderItemsInfoAt(int index, Info_Element Info)
	{
		addComposerImportExportFolderItems().setInfoAt(index, Info);
	}

	public void insertComposerImportExportFolderItemsInfoAt(int index, Info_Element Info)
	{
		addComposerImportExportFolderItems().insertInfoAt(index, Info);
	}

	/**
	 * Appends an Info entry and returns the int from FolderItems_Element.addInfo.
	 */
	public int addComposerImportExportFolderItemsInfo(Info_Element Info)
	{
		return addComposerImportExportFolderItems().addInfo(Info);
	}

	/**
	 * Returns 0 without creating the branch.
	 */
	public int getComposerImportExportFolderItemsInfoCount()
	{
	    FolderItems_Element FolderItems = getComposerImportExportFolderItems();
	    return ((FolderItems != null) ? FolderItems.getInfoCount() : 0);
	}

	/**
	 * Creates Composer, ImportExport and DB before storing URLParameters.
	 */
	public void setComposerImportExportDBURLParameters(String URLParameters)
	{
		addComposerImportExportDB().setURLParameters(URLParameters);
	}

	public String getComposerImportExportDBURLParameters()
	{
		return addComposerImportExportDB().getURLParameters();
	}

	public void setComposerImportExportDBUserName(String UserName)
	{
		addComposerImportExportDB().setUserName(UserName);
	}

	public String getComposerImportExportDBUserName()
	{
		return addComposerImportExportDB().getUserName();
	}

	public void setComposerImportExportDBODBC(String ODBC)
	{
		addComposerImportExportDB().setODBC(ODBC);
	}

	public String getComposerImportExportDBODBC()
	{
		return addComposerImportExportDB().getODBC();
	}

	public void setComposerImportExportDBDriver(String Driver)
	{
		addComposerImportExportDB().setDriver(Driver);
	}

	public String getComposerImportExportDBDriver()
	{
		return addComposerImportExportDB().getDriver();
	}

	/**
	 * Passes the string straight down to DB with no transformation.
	 */
	public void setComposerImportExportDBPassword(String Password)
	{
		addComposerImportExportDB().setPassword(Password);
	}

	public String getComposerImportExportDBPassword()
	{
		return addComposerImportExportDB().getPassword();
	}

	public void setComposerImportExportDBURLPrefix(String URLPrefix)
	{
		addComposerImportExportDB().setURLPrefix(URLPrefix);
	}

	public String getComposerImportExportDBURLPrefix()
	{
		return addComposerImportExportDB().getURLPrefix();
	}

	/**
	 * Replaces DB under ImportExport.
	 */
	public void setComposerImportExportDB(DB_Element DB)
	{
		addComposerImportExport().setDB(DB);
	}

	/**
	 * Null-safe read that creates nothing.
	 */
	public DB_Element getComposerImportExportDB()
	{
	    ImportExport_Element ImportExport = getComposerImportExport();
	    return ((ImportExport != null) ? ImportExport.getDB() : null);
	}

	/**
	 * Creates the DB path on demand.
	 */
	public DB_Element addComposerImportExportDB()
	{
		return addComposerImportExport().addDB();
	}

	/**
	 * Replaces the ConnectionInfoSets container under Composer.
	 */
	public void setComposerConnectionInfoSets(ConnectionInfoSets_Element ConnectionInfoSets)
	{
		addComposer().setConnectionInfoSets(ConnectionInfoSets);
	}

	public ConnectionInfoSets_Element getComposerConnectionInfoSets()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getConnectionInfoSets() : null);
	}

	public ConnectionInfoSets_Element addComposerConnectionInfoSets()
	{
		return addComposer().addConnectionInfoSets();
	}

	/**
	 * Empty enumeration when Composer or ConnectionInfoSets is missing.
	 */
	public Enumeration getComposerConnectionInfoSet_List()
	{
	    ConnectionInfoSets_Element ConnectionInfoSets = getComposerConnectionInfoSets();
	    return ((ConnectionInfoSets != null) ? ConnectionInfoSets.getConnectionInfoSet_List() : new Vector().elements());
	}

	/**
	 * Null when the branch is missing.
	 */
	public ConnectionInfoSet_Element getComposerConnectionInfoSetAt(int index)
	{
	    ConnectionInfoSets_Element ConnectionInfoSets = getComposerConnectionInfoSets();
	    return ((ConnectionInfoSets != null) ? ConnectionInfoSets.getConnectionInfoSetAt(index) : null);
	}

	/**
	 * Does nothing when the container is absent.
	 */
	public void removeComposerConnectionInfoSetAt(int index)
	{
	    ConnectionInfoSets_Element ConnectionInfoSets = getComposerConnectionInfoSets();
	    if (ConnectionInfoSets != null)
	    {
	        ConnectionInfoSets.removeConnectionInfoSetAt(index);
	    }
	}

	public void removeAllComposerConnectionInfoSet()
	{
	    ConnectionInfoSets_Element ConnectionInfoSets = getComposerConnectionInfoSets();
	    if (ConnectionInfoSets != null)
	    {
	        ConnectionInfoSets.removeAllConnectionInfoSet();
	    }
	}

	/**
	 * Creates the container path before the indexed set.
	 */
	public void setComposerConnectionInfoSetAt(int index, ConnectionInfoSet_Element ConnectionInfoSet)
	{
		addComposerConnectionInfoSets().setConnectionInfoSetAt(index, ConnectionInfoSet);
	}

	public void insertComposerConnectionInfoSetAt(int index, ConnectionInfoSet_Element ConnectionInfoSet)
	{
		addComposerConnectionInfoSets().insertConnectionInfoSetAt(index, ConnectionInfoSet);
	}

	/**
	 * Appends and returns the int from ConnectionInfoSets_Element.addConnectionInfoSet.
	 */
	public int addComposerConnectionInfoSet(ConnectionInfoSet_Element ConnectionInfoSet)
	{
		return addComposerConnectionInfoSets().addConnectionInfoSet(ConnectionInfoSet);
	}

	/**
	 * Returns 0 without creating the branch.
	 */
	public int getComposerConnectionInfoSetCount()
	{
	    ConnectionInfoSets_Element ConnectionInfoSets = getComposerConnectionInfoSets();
	    return ((ConnectionInfoSets != null) ? ConnectionInfoSets.getConnectionInfoSetCount() : 0);
	}

	/**
	 * Creates Composer and ProgramImport before storing Filename.
	 */
	public void setComposerProgramImportFilename(String Filename)
	{
		addComposerProgramImport().setFilename(Filename);
	}

	public String getComposerProgramImportFilename()
	{
		return addComposerProgramImport().getFilename();
	}

	public void setComposerProgramImportLanguage(String Language)
	{
		addComposerProgramImport().setLanguage(Language);
	}

	public String getComposerProgramImportLanguage()
	{
		return addComposerProgramImport().getLanguage();
	}

	/**
	 * Stores ParameterNames as an int on ProgramImport.
	 */
	public void setComposerProgramImportParameterNames(int ParameterNames)
	{
		addComposerProgramImport().setParameterNames(ParameterNames);
	}

	public int getComposerProgramImportParameterNames()
	{
		return addComposerProgramImport().getParameterNames();
	}

	public void setComposerProgramImportHostLibrary(String HostLibrary)
	{
		addComposerProgramImport().setHostLibrary(HostLibrary);
	}

	public String getComposerProgramImportHostLibrary()
	{
		return addComposerProgramImport().getHostLibrary();
	}

	public void setComposerProgramImportHostFileName(String HostFileName)
	{
		addComposerProgramImport().setHostFileName(HostFileName);
	}

	public String getComposerProgramImportHostFileName()
	{
		return addComposerProgramImport().getHostFileName();
	}

	public void setComposerProgramImportHostMember(String HostMember)
	{
		addComposerProgramImport().setHostMember(HostMember);
	}

	public String getComposerProgramImportHostMember()
	{
		return addComposerProgramImport().getHostMember();
	}

	public void setComposerProgramImportHostName(String HostName)
	{
		addComposerProgramImport().setHostName(HostName);
	}

	public String getComposerProgramImportHostName()
	{
		return addComposerProgramImport().getHostName();
	}

	public void setComposerProgramImportHostUserID(String HostUserID)
	{
		addComposerProgramImport().setHostUserID(HostUserID);
	}

	public String getComposerProgramImportHostUserID()
	{
		return addComposerProgramImport().getHostUserID();
	}

	/**
	 * Passes the string straight down to ProgramImport with no transformation here.
	 */
	public void setComposerProgramImportHostPassword(String HostPassword)
	{
		addComposerProgramImport().setHostPassword(HostPassword);
	}

	public String getComposerProgramImportHostPassword()
	{
		return addComposerProgramImport().getHostPassword();
	}

	public void setComposerProgramImportApplinXHostName(String ApplinXHostName)
	{
		addComposerProgramImport().setApplinXHostName(ApplinXHostName);
	}

	public String getComposerProgramImportApplinXHostName()
	{
		return addComposerProgramImport().getApplinXHostName();
	}

	/**
	 * Stores LineLength as an int with no range check here.
	 */
	public void setComposerProgramImportLineLength(int LineLength)
	{
		addComposerProgramImport().setLineLength(LineLength);
	}

	public int getComposerProgramImportLineLength()
	{
		return addComposerProgramImport().getLineLength();
	}

	public void setComposerProgramImportRetrieveServiceName(String RetrieveServiceName)
	{
		addComposerProgramImport().setRetrieveServiceName(RetrieveServiceName);
	}

	public String getComposerProgramImportRetrieveServiceName()
	{
		return addComposerProgramImport().getRetrieveServiceName();
	}

	public void setComposerProgramImportRetrieveProcedureName(String RetrieveProcedureName)
	{
		addComposerProgramImport().setRetrieveProcedureName(RetrieveProcedureName);
	}

	public String getComposerProgramImportRetrieveProcedureName()
	{
		return addComposerProgramImport().getRetrieveProcedureName();
	}

	/**
	 * Replaces ProgramImport under Composer.
	 */
	public void setComposerProgramImport(ProgramImport_Element ProgramImport)
	{
		addComposer().setProgramImport(ProgramImport);
	}

	/**
	 * Null-safe read that creates nothing.
	 */
	public ProgramImport_Element getComposerProgramImport()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getProgramImport() : null);
	}

	/**
	 * Creates Composer and ProgramImport on demand.
	 */
	public ProgramImport_Element addComposerProgramImport()
	{
		return addComposer().addProgramImport();
	}

	/**
	 * Replaces DeleteFail under Composer, taking its DeleteProblemEntity and Referencing branches
	 * with it.
	 */
	public void setComposerDeleteFail(DeleteFail_Element DeleteFail)
	{
		addComposer().setDeleteFail(DeleteFail);
	}

	/**
	 * Null-safe read that the DeleteFail sub-path getters below start from.
	 */
	public DeleteFail_Element getComposerDeleteFail()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getDeleteFail() : null);
	}

	/**
	 * Creates Composer and DeleteFail on demand.
	 */
	public DeleteFail_Element addComposerDeleteFail()
	{
		return addComposer().addDeleteFail();
	}

	/**
	 * Replaces DeleteProblemEntity under DeleteFail, creating Composer and DeleteFail as needed.
	 */
	public void setComposerDeleteFailDeleteProblemEntity(DeleteProblemEntity_Element DeleteProblemEntity)
	{
		addComposerDeleteFail().setDeleteProblemEntity(DeleteProblemEntity);
	}

	/**
	 * Null-safe; returns null when Composer, DeleteFail or DeleteProblemEntity is missing.
	 */
	public DeleteProblemEntity_Element getComposerDeleteFailDeleteProblemEntity()
	{
	    DeleteFail_Element DeleteFail = getComposerDeleteFail();
	    return ((DeleteFail != null) ? DeleteFail.getDeleteProblemEntity() : null);
	}

	/**
	 * Creates the three-level path down to DeleteProblemEntity.
	 */
	public DeleteProblemEntity_Element addComposerDeleteFailDeleteProblemEntity()
	{
		return addComposerDeleteFail().addDeleteProblemEntity();
	}

	/**
	 * The name leaves out the Info level, but the value is stored on the Info element under
	 * DeleteProblemEntity, so four levels may be created first.
	 */
	public void setComposerDeleteFailDeleteProblemEntitySubType(int SubType)
	{
		addComposerDeleteFailDeleteProblemEntityInfo().setSubType(SubType);
	}

	/**
	 * Reading SubType can create Composer, DeleteFail, DeleteProblemEntity and Info.
	 */
	public int getComposerDeleteFailDeleteProblemEntitySubType()
	{
		return addComposerDeleteFailDeleteProblemEntityInfo().getSubType();
	}

	/**
	 * Stored on Info, like SubType, despite the shorter name.
	 */
	public void setComposerDeleteFailDeleteProblemEntityDescription(String Description)
	{
		addComposerDeleteFailDeleteProblemEntityInfo().setDescription(Description);
	}

	public String getComposerDeleteFailDeleteProblemEntityDescription()
	{
		return addComposerDeleteFailDeleteProblemEntityInfo().getDescription();
	}

	public void setComposerDeleteFailDeleteProblemEntityCreated(String Created)
	{
		addComposerDeleteFailDeleteProblemEntityInfo().setCreated(Created);
	}

	public String getComposerDeleteFailDeleteProblemEntityCreated()
	{
		return addComposerDeleteFailDeleteProblemEntityInfo().getCreated();
	}

	public void setComposerDeleteFailDeleteProblemEntityLastUpdated(String LastUpdated)
	{
		addComposerDeleteFailDeleteProblemEntityInfo().setLastUpdated(LastUpdated);
	}

	public String getComposerDeleteFailDeleteProblemEntityLastUpdated()
	{
		return addComposerDeleteFailDeleteProblemEntityInfo().getLastUpdated();
	}

	public void setComposerDeleteFailDeleteProblemEntityCreatingUser(String CreatingUser)
	{
		addComposerDeleteFailDeleteProblemEntityInfo().setCreatingUser(CreatingUser);
	}

	public String getComposerDeleteFailDeleteProblemEntityCreatingUser()
	{
		return addComposerDeleteFailDeleteProblemEntityInfo().getCreatingUser();
	}

	public void setComposerDeleteFailDeleteProblemEntityModifyingUser(String ModifyingUser)
	{
		addComposerDeleteFailDeleteProblemEntityInfo().setModifyingUser(ModifyingUser);
	}

	public String getComposerDeleteFailDeleteProblemEntityModifyingUser()
	{
		return addComposerDeleteFailDeleteProblemEntityInfo().getModifyingUser();
	}

	/**
	 * Version is a long on Info, passed through unchanged.
	 */
	public void setComposerDeleteFailDeleteProblemEntityVersion(long Version)
	{
		addComposerDeleteFailDeleteProblemEntityInfo().setVersion(Version);
	}

	public long getComposerDeleteFailDeleteProblemEntityVersion()
	{
		return addComposerDeleteFailDeleteProblemEntityInfo().getVersion();
	}

	/**
	 * Replaces Info under DeleteProblemEntity, creating the three levels above it if needed.
	 */
	public void setComposerDeleteFailDeleteProblemEntityInfo(Info_Element Info)
	{
		addComposerDeleteFailDeleteProblemEntity().setInfo(Info);
	}

	/**
	 * Null-safe; returns null if any level down to Info is missing.
	 */
	public Info_Element getComposerDeleteFailDeleteProblemEntityInfo()
	{
	    DeleteProblemEntity_Element DeleteProblemEntity = getComposerDeleteFailDeleteProblemEntity();
	    return ((DeleteProblemEntity != null) ? DeleteProblemEntity.getInfo() : null);
	}

	/**
	 * Creates the four-level path down to Info on demand.
	 */
	public Info_Element addComposerDeleteFailDeleteProblemEntityInfo()
	{
		return addComposerDeleteFailDeleteProblemEntity().addInfo();
	}

	/**
	 * The name leaves out Info and Core; the Id lives on the Core element under Info, so up to
	 * five levels (Composer, DeleteFail, DeleteProblemEntity, Info, Core) can be created.
	 */
	public void setComposerDeleteFailDeleteProblemEntityId(int Id)
	{
		addComposerDeleteFailDeleteProblemEntityInfoCore().setId(Id);
	}

	/**
	 * Reading Id creates the whole five-level path when it is absent.
	 */
	public int getComposerDeleteFailDeleteProblemEntityId()
	{
		return addComposerDeleteFailDeleteProblemEntityInfoCore().getId();
	}

	/**
	 * Stored on Core, not on Info, even though the name matches the Info-level accessors.
	 */
	public void setComposerDeleteFailDeleteProblemEntityName(String Name)
	{
		addComposerDeleteFailDeleteProblemEntityInfoCore().setName(Name);
	}

	public String getComposerDeleteFailDeleteProblemEntityName()
	{
		return addComposerDeleteFailDeleteProblemEntityInfoCore().getName();
	}

	public void setComposerDeleteFailDeleteProblemEntityType(int Type)
	{
		addComposerDeleteFailDeleteProblemEntityInfoCore().setType(Type);
	}

	public int getComposerDeleteFailDeleteProblemEntityType()
	{
		return addComposerDeleteFailDeleteProblemEntityInfoCore().getType();
	}

	/**
	 * ParentIndex is an int on Core with no check at this level.
	 */
	public void setComposerDeleteFailDeleteProblemEntityParentIndex(int ParentIndex)
	{
		addComposerDeleteFailDeleteProblemEntityInfoCore().setParentIndex(ParentIndex);
	}

	public int getComposerDeleteFailDeleteProblemEntityParentIndex()
	{
		return addComposerDeleteFailDeleteProblemEntityInfoCore().getParentIndex();
	}

	public void setComposerDeleteFailDeleteProblemEntityGuid(String Guid)
	{
		addComposerDeleteFailDeleteProblemEntityInfoCore().setGuid(Guid);
	}

	public String getComposerDeleteFailDeleteProblemEntityGuid()
	{
		return addComposerDeleteFailDeleteProblemEntityInfoCore().getGuid();
	}

	public void setComposerDeleteFailDeleteProblemEntityParentGuid(String ParentGuid)
	{
		addComposerDeleteFailDeleteProblemEntityInfoCore().setParentGuid(ParentGuid);
	}

	public String getComposerDeleteFailDeleteProblemEntityParentGuid()
	{
		return addComposerDeleteFailDeleteProblemEntityInfoCore().getParentGuid();
	}

	public void setComposerDeleteFailDeleteProblemEntityVisibility(int Visibility)
	{
		addComposerDeleteFailDeleteProblemEntityInfoCore().setVisibility(Visibility);
	}

	public int getComposerDeleteFailDeleteProblemEntityVisibility()
	{
		return addComposerDeleteFailDeleteProblemEntityInfoCore().getVisibility();
	}

	/**
	 * Replaces Core under Info, creating the levels above it if needed.
	 */
	public void setComposerDeleteFailDeleteProblemEntityInfoCore(Core_Element Core)
	{
		addComposerDeleteFailDeleteProblemEntityInfo().setCore(Core);
	}

	/**
	 * Null-safe through getComposerDeleteFailDeleteProblemEntityInfo; returns null if any level is
	 * missing.
	 */
	public Core_Element getComposerDeleteFailDeleteProblemEntityInfoCore()
	{
	    Info_Element Info = getComposerDeleteFailDeleteProblemEntityInfo();
	    return ((Info != null) ? Info.getCore() : null);
	}

	/**
	 * Creates every level down to Info's Core.
	 */
	public Core_Element addComposerDeleteFailDeleteProblemEntityInfoCore()
	{
		return addComposerDeleteFailDeleteProblemEntityInfo().addCore();
	}

	/**
	 * Replaces MappingID under DeleteProblemEntity.
	 */
	public void setComposerDeleteFailDeleteProblemEntityMappingID(MappingID_Element MappingID)
	{
		addComposerDeleteFailDeleteProblemEntity().setMappingID(MappingID);
	}

	/**
	 * Null-safe read; creates nothing.
	 */
	public MappingID_Element getComposerDeleteFailDeleteProblemEntityMappingID()
	{
	    DeleteProblemEntity_Element DeleteProblemEntity = getComposerDeleteFailDeleteProblemEntity();
	    return ((DeleteProblemEntity != null) ? DeleteProblemEntity.getMappingID() : null);
	}

	/**
	 * Creates Composer, DeleteFail, DeleteProblemEntity and MappingID on demand.
	 */
	public MappingID_Element addComposerDeleteFailDeleteProblemEntityMappingID()
	{
		return addComposerDeleteFailDeleteProblemEntity().addMappingID();
	}

	/**
	 * Replaces MappingIDScreen under MappingID, creating the four levels above it when needed.
	 */
	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreen(MappingIDScreen_Element MappingIDScreen)
	{
		addComposerDeleteFailDeleteProblemEntityMappingID().setMappingIDScreen(MappingIDScreen);
	}

	/**
	 * Returns null when any level down to MappingIDScreen is missing.
	 */
	public MappingIDScreen_Element getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreen()
	{
	    MappingID_Element MappingID = getComposerDeleteFailDeleteProblemEntityMappingID();
	    return ((MappingID != null) ? MappingID.getMappingIDScreen() : null);
	}

	/**
	 * Creates the path down to MappingIDScreen.
	 */
	public MappingIDScreen_Element addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreen()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingID().addMappingIDScreen();
	}

	/**
	 * The Id goes to the Core under MappingIDScreen, which is a different Core object from the one
	 * under Info.
	 */
	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenId(int Id)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setId(Id);
	}

	/**
	 * Reading can create six levels: Composer, DeleteFail, DeleteProblemEntity, MappingID,
	 * MappingIDScreen and Core.
	 */
	public int getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenId()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getId();
	}

	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenName(String Name)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setName(Name);
	}

	public String getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenName()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getName();
	}

	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenType(int Type)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setType(Type);
	}

	public int getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenType()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getType();
	}

	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenParentIndex(int ParentIndex)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setParentIndex(ParentIndex);
	}

	public int getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenParentIndex()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getParentIndex();
	}

	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenGuid(String Guid)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setGuid(Guid);
	}

	public String getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenGuid()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getGuid();
	}

	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenParentGuid(String ParentGuid)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setParentGuid(ParentGuid);
	}

	public String getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenParentGuid()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getParentGuid();
	}

	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenVisibility(int Visibility)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setVisibility(Visibility);
	}

	public int getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenVisibility()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getVisibility();
	}

	/**
	 * Replaces the Core under MappingIDScreen.
	 */
	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore(Core_Element Core)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreen().setCore(Core);
	}

	/**
	 * Null-safe read through getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreen.
	 */
	public Core_Element getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore()
	{
	    MappingIDScreen_Element MappingIDScreen = getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreen();
	    return ((MappingIDScreen != null) ? MappingIDScreen.getCore() : null);
	}

	/**
	 * Creates every level down to the screen's Core.
	 */
	public Core_Element addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDScreen().addCore();
	}

	/**
	 * Replaces MappingIDField under MappingID, alongside MappingIDScreen.
	 */
	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDField(MappingIDField_Element MappingIDField)
	{
		addComposerDeleteFailDeleteProblemEntityMappingID().setMappingIDField(MappingIDField);
	}

	/**
	 * Null-safe; returns null if any level down to MappingIDField is missing.
	 */
	public MappingIDField_Element getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDField()
	{
	    MappingID_Element MappingID = getComposerDeleteFailDeleteProblemEntityMappingID();
	    return ((MappingID != null) ? MappingID.getMappingIDField() : null);
	}

	/**
	 * Creates the path down to MappingIDField.
	 */
	public MappingIDField_Element addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDField()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingID().addMappingIDField();
	}

	/**
	 * The Id goes to the Core under MappingIDField, separate from the screen's and the Info's Core
	 * objects.
	 */
	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldId(int Id)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setId(Id);
	}

	/**
	 * Reading can create the six levels down to the field's Core.
	 */
	public int getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldId()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getId();
	}

	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldName(String Name)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setName(Name);
	}

	public String getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldName()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getName();
	}

	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldType(int Type)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setType(Type);
	}

	public int getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldType()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getType();
	}

	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldParentIndex(int ParentIndex)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setParentIndex(ParentIndex);
	}

	public int getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldParentIndex()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getParentIndex();
	}

	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldGuid(String Guid)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setGuid(Guid);
	}

	public String getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldGuid()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getGuid();
	}

	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldParentGuid(String ParentGuid)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setParentGuid(ParentGuid);
	}

	public String getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldParentGuid()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getParentGuid();
	}

	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldVisibility(int Visibility)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setVisibility(Visibility);
	}

	public int getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldVisibility()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getVisibility();
	}

	/**
	 * Replaces the Core under MappingIDField.
	 */
	public void setComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore(Core_Element Core)
	{
		addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDField().setCore(Core);
	}

	/**
	 * Null-safe read with no creation.
	 */
	public Core_Element getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore()
	{
	    MappingIDField_Element MappingIDField = getComposerDeleteFailDeleteProblemEntityMappingIDMappingIDField();
	    return ((MappingIDField != null) ? MappingIDField.getCore() : null);
	}

	/**
	 * Creates every level down to the field's Core.
	 */
	public Core_Element addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore()
	{
		return addComposerDeleteFailDeleteProblemEntityMappingIDMappingIDField().addCore();
	}

	/**
	 * Replaces Referencing under DeleteFail.
	 */
	public void setComposerDeleteFailReferencing(Referencing_Element Referencing)
	{
		addComposerDeleteFail().setReferencing(Referencing);
	}

	/**
	 * Null-safe read of Referencing.
	 */
	public Referencing_Element getComposerDeleteFailReferencing()
	{
	    DeleteFail_Element DeleteFail = getComposerDeleteFail();
	    return ((DeleteFail != null) ? DeleteFail.getReferencing() : null);
	}

	/**
	 * Creates Composer, DeleteFail and Referencing on demand.
	 */
	public Referencing_Element addComposerDeleteFailReferencing()
	{
		return addComposerDeleteFail().addReferencing();
	}

	/**
	 * Replaces the FolderItems under Referencing, which is separate from the FolderItems under
	 * Composer and ImportExport.
	 */
	public void setComposerDeleteFailReferencingFolderItems(FolderItems_Element FolderItems)
	{
		addComposerDeleteFailReferencing().setFolderItems(FolderItems);
	}

	/**
	 * Null-safe; returns null if any level down to FolderItems is missing.
	 */
	public FolderItems_Element getComposerDeleteFailReferencingFolderItems()
	{
	    Referencing_Element Referencing = getComposerDeleteFailReferencing();
	    return ((Referencing != null) ? Referencing.getFolderItems() : null);
	}

	/**
	 * Creates the four-level path down to FolderItems.
	 */
	public FolderItems_Element addComposerDeleteFailReferencingFolderItems()
	{
		return addComposerDeleteFailReferencing().addFolderItems();
	}

	/**
	 * Empty enumeration when any level of the Referencing branch is missing.
	 */
	public Enumeration getComposerDeleteFailReferencingFolderItemsInfo_List()
	{
	    FolderItems_Element FolderItems = getComposerDeleteFailReferencingFolderItems();
	    return ((FolderItems != null) ? FolderItems.getInfo_List() : new Vector().elements());
	}

	/**
	 * Null when the branch is missing.
	 */
	public Info_Element getComposerDeleteFailReferencingFolderItemsInfoAt(int index)
	{
	    FolderItems_Element FolderItems = getComposerDeleteFailReferencingFolderItems();
	    return ((FolderItems != null) ? FolderItems.getInfoAt(index) : null);
	}

	/**
	 * Does nothing when the container is absent.
	 */
	public void removeComposerDeleteFailReferencingFolderItemsInfoAt(int index)
	{
	    FolderItems_Element FolderItems = getComposerDeleteFailReferencingFolderItems();
	    if (FolderItems != null)
	    {
	        FolderItems.removeInfoAt(index);
	    }
	}

	public void removeAllComposerDeleteFailReferencingFolderItemsInfo()
	{
	    FolderItems_Element FolderItems = getComposerDeleteFailReferencingFolderItems();
	    if (FolderItems != null)
	    {
	        FolderItems.removeAllInfo();
	    }
	}

	/**
	 * Creates the four-level path before setting at the index.
	 */
	public void setComposerDeleteFailReferencingFolderItemsInfoAt(int index, Info_Element Info)
	{
		addComposerDeleteFailReferencingFolderItems().setInfoAt(index, Info);
	}

	public void insertComposerDeleteFailReferencingFolderItemsInfoAt(int index, Info_Element Info)
	{
		addComposerDeleteFailReferencingFolderItems().insertInfoAt(index, Info);
	}

	/**
	 * Appends an Info entry and returns the int from FolderItems_Element.addInfo.
	 */
	public int addComposerDeleteFailReferencingFolderItemsInfo(Info_Element Info)
	{
		return addComposerDeleteFailReferencingFolderItems().addInfo(Info);
	}

	/**
	 * Returns 0 without creating any level.
	 */
	public int getComposerDeleteFailReferencingFolderItemsInfoCount()
	{
	    FolderItems_Element FolderItems = getComposerDeleteFailReferencingFolderItems();
	    return ((FolderItems != null) ? FolderItems.getInfoCount() : 0);
	}

	/**
	 * Replaces the HostTables container under Composer.
	 */
	public void setComposerHostTables(HostTables_Element HostTables)
	{
		addComposer().setHostTables(HostTables);
	}

	public HostTables_Element getComposerHostTables()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getHostTables() : null);
	}

	public HostTables_Element addComposerHostTables()
	{
		return addComposer().addHostTables();
	}

	/**
	 * Empty enumeration when Composer or HostTables is missing.
	 */
	public Enumeration getComposerHostTable_List()
	{
	    HostTables_Element HostTables = getComposerHostTables();
	    return ((HostTables != null) ? HostTables.getHostTable_List() : new Vector().elements());
	}

	/**
	 * Null when the branch is missing.
	 */
	public HostTable_Element getComposerHostTableAt(int index)
	{
	    HostTables_Element HostTables = getComposerHostTables();
	    return ((HostTables != null) ? HostTables.getHostTableAt(index) : null);
	}

	/**
	 * Does nothing when HostTables is absent.
	 */
	public void removeComposerHostTableAt(int index)
	{
	    HostTables_Element HostTables = getComposerHostTables();
	    if (HostTables != null)
	    {
	        HostTables.removeHostTableAt(index);
	    }
	}

	public void removeAllComposerHostTable()
	{
	    HostTables_Element HostTables = getComposerHostTables();
	    if (HostTables != null)
	    {
	        HostTables.removeAllHostTable();
	    }
	}

	/**
	 * Creates the container path before the indexed set.
	 */
	public void setComposerHostTableAt(int index, HostTable_Element HostTable)
	{
		addComposerHostTables().setHostTableAt(index, HostTable);
	}

	public void insertComposerHostTableAt(int index, HostTable_Element HostTable)
	{
		addComposerHostTables().insertHostTableAt(index, HostTable);
	}

	/**
	 * Appends and returns the int from HostTables_Element.addHostTable.
	 */
	public int addComposerHostTable(HostTable_Element HostTable)
	{
		return addComposerHostTables().addHostTable(HostTable);
	}

	/**
	 * Returns 0 without creating the branch.
	 */
	public int getComposerHostTableCount()
	{
	    HostTables_Element HostTables = getComposerHostTables();
	    return ((HostTables != null) ? HostTables.getHostTableCount() : 0);
	}

	/**
	 * Replaces the BusinessEntities container under Composer.
	 */
	public void setComposerBusinessEntities(BusinessEntities_Element BusinessEntities)
	{
		addComposer().setBusinessEntities(BusinessEntities);
	}

	public BusinessEntities_Element getComposerBusinessEntities()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getBusinessEntities() : null);
	}

	public BusinessEntities_Element addComposerBusinessEntities()
	{
		return addComposer().addBusinessEntities();
	}

	/**
	 * Empty enumeration for a missing branch.
	 */
	public Enumeration getComposerBusinessEntity_List()
	{
	    BusinessEntities_Element BusinessEntities = getComposerBusinessEntities();
	    return ((BusinessEntities != null) ? BusinessEntities.getBusinessEntity_List() : new Vector().elements());
	}

	/**
	 * Null when the branch is missing.
	 */
	public BusinessEntity_Element getComposerBusinessEntityAt(int index)
	{
	    BusinessEntities_Element BusinessEntities = getComposerBusinessEntities();
	    return ((BusinessEntities != null) ? BusinessEntities.getBusinessEntityAt(index) : null);
	}

	/**
	 * Does nothing when BusinessEntities is absent.
	 */
	public void removeComposerBusinessEntityAt(int index)
	{
	    BusinessEntities_Element BusinessEntities = getComposerBusinessEntities();
	    if (BusinessEntities != null)
	    {
	        BusinessEntities.removeBusinessEntityAt(index);
	    }
	}

	public void removeAllComposerBusinessEntity()
	{
	    BusinessEntities_Element BusinessEntities = getComposerBusinessEntities();
	    if (BusinessEntities != null)
	    {
	        BusinessEntities.removeAllBusinessEntity();
	    }
	}

	/**
	 * Creates the container path before setting at the index.
	 */
	public void setComposerBusinessEntityAt(int index, BusinessEntity_Element BusinessEntity)
	{
		addComposerBusinessEntities().setBusinessEntityAt(index, BusinessEntity);
	}

	public void insertComposerBusinessEntityAt(int index, BusinessEntity_Element BusinessEntity)
	{
		addComposerBusinessEntities().insertBusinessEntityAt(index, BusinessEntity);
	}

	/**
	 * Appends and returns the int from BusinessEntities_Element.addBusinessEntity.
	 */
	public int addComposerBusinessEntity(BusinessEntity_Element BusinessEntity)
	{
		return addComposerBusinessEntities().addBusinessEntity(BusinessEntity);
	}

	/**
	 * Returns 0 without creating the branch.
	 */
	public int getComposerBusinessEntityCount()
	{
	    BusinessEntities_Element BusinessEntities = getComposerBusinessEntities();
	    return ((BusinessEntities != null) ? BusinessEntities.getBusinessEntityCount() : 0);
	}

	/**
	 * Replaces the Namespaces container under Composer.
	 */
	public void setComposerNamespaces(Namespaces_Element Namespaces)
	{
		addComposer().setNamespaces(Namespaces);
	}

	public Namespaces_Element getComposerNamespaces()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getNamespaces() : null);
	}

	public Namespaces_Element addComposerNamespaces()
	{
		return addComposer().addNamespaces();
	}

	/**
	 * Empty enumeration when Composer or Namespaces is missing.
	 */
	public Enumeration getComposerNamespace_List()
	{
	    Namespaces_Element Namespaces = getComposerNamespaces();
	    return ((Namespaces != null) ? Namespaces.getNamespace_List() : new Vector().elements());
	}

	/**
	 * Null when the branch is missing.
	 */
	public Namespace_Element getComposerNamespaceAt(int index)
	{
	    Namespaces_Element Namespaces = getComposerNamespaces();
	    return ((Namespaces != null) ? Namespaces.getNamespaceAt(index) : null);
	}

	/**
	 * Does nothing when Namespaces is absent.
	 */
	public void removeComposerNamespaceAt(int index)
	{
	    Namespaces_Element Namespaces = getComposerNamespaces();
	    if (Namespaces != null)
	    {
	        Namespaces.removeNamespaceAt(index);
	    }
	}

	public void removeAllComposerNamespace()
	{
	    Namespaces_Element Namespaces = getComposerNamespaces();
	    if (Namespaces != null)
	    {
	        Namespaces.removeAllNamespace();
	    }
	}

	/**
	 * Creates the container path before the indexed set.
	 */
	public void setComposerNamespaceAt(int index, Namespace_Element Namespace)
	{
		addComposerNamespaces().setNamespaceAt(index, Namespace);
	}

	public void insertComposerNamespaceAt(int index, Namespace_Element Namespace)
	{
		addComposerNamespaces().insertNamespaceAt(index, Namespace);
	}

	/**
	 * Appends and returns the int from Namespaces_Element.addNamespace.
	 */
	public int addComposerNamespace(Namespace_Element Namespace)
	{
		return addComposerNamespaces().addNamespace(Namespace);
	}

	/**
	 * Returns 0 without creating the branch.
	 */
	public int getComposerNamespaceCount()
	{
	    Namespaces_Element Namespaces = getComposerNamespaces();
	    return ((Namespaces != null) ? Namespaces.getNamespaceCount() : 0);
	}

	/**
	 * Replaces the DataBases container under Composer.
	 */
	public void setComposerDataBases(DataBases_Element DataBases)
	{
		addComposer().setDataBases(DataBases);
	}

	public DataBases_Element getComposerDataBases()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getDataBases() : null);
	}

	public DataBases_Element addComposerDataBases()
	{
		return addComposer().addDataBases();
	}

	/**
	 * Empty enumeration when Composer or DataBases is missing.
	 */
	public Enumeration getComposerDataBase_List()
	{
	    DataBases_Element DataBases = getComposerDataBases();
	    return ((DataBases != null) ? DataBases.getDataBase_List() : new Vector().elements());
	}

	/**
	 * Null when the branch is missing.
	 */
	public DataBase_Element getComposerDataBaseAt(int index)
	{
	    DataBases_Element DataBases = getComposerDataBases();
	    return ((DataBases != null) ? DataBases.getDataBaseAt(index) : null);
	}

	/**
	 * Does nothing when DataBases is absent.
	 */
	public void removeComposerDataBaseAt(int index)
	{
	    DataBases_Element DataBases = getComposerDataBases();
	    if (DataBases != null)
	    {
	        DataBases.removeDataBaseAt(index);
	    }
	}

	public void removeAllComposerDataBase()
	{
	    DataBases_Element DataBases = getComposerDataBases();
	    if (DataBases != null)
	    {
	        DataBases.removeAllDataBase();
	    }
	}

	/**
	 * Creates the container path before setting at the index.
	 */
	public void setComposerDataBaseAt(int index, DataBase_Element DataBase)
	{
		addComposerDataBases().setDataBaseAt(index, DataBase);
	}

	public void insertComposerDataBaseAt(int index, DataBase_Element DataBase)
	{
		addComposerDataBases().insertDataBaseAt(index, DataBase);
	}

	/**
	 * Appends and returns the int from DataBases_Element.addDataBase.
	 */
	public int addComposerDataBase(DataBase_Element DataBase)
	{
		return addComposerDataBases().addDataBase(DataBase);
	}

	/**
	 * Returns 0 without creating the branch.
	 */
	public int getComposerDataBaseCount()
	{
	    DataBases_Element DataBases = getComposerDataBases();
	    return ((DataBases != null) ? DataBases.getDataBaseCount() : 0);
	}

	/**
	 * Creates Composer and DBMetadata before storing DataBaseGuid.
	 */
	public void setComposerDBMetadataDataBaseGuid(String DataBaseGuid)
	{
		addComposerDBMetadata().setDataBaseGuid(DataBaseGuid);
	}

	public String getComposerDBMetadataDataBaseGuid()
	{
		return addComposerDBMetadata().getDataBaseGuid();
	}

	/**
	 * Stores the select statement text as given; it is not parsed or checked here.
	 */
	public void setComposerDBMetadataSelectStatement(String SelectStatement)
	{
		addComposerDBMetadata().setSelectStatement(SelectStatement);
	}

	public String getComposerDBMetadataSelectStatement()
	{
		return addComposerDBMetadata().getSelectStatement();
	}

	/**
	 * Replaces DBMetadata under Composer, along with its DBOutputParam list.
	 */
	public void setComposerDBMetadata(DBMetadata_Element DBMetadata)
	{
		addComposer().setDBMetadata(DBMetadata);
	}

	/**
	 * Null-safe read that the DBOutputParam helpers below start from.
	 */
	public DBMetadata_Element getComposerDBMetadata()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getDBMetadata() : null);
	}

	/**
	 * Creates Composer and DBMetadata on demand.
	 */
	public DBMetadata_Element addComposerDBMetadata()
	{
		return addComposer().addDBMetadata();
	}

	/**
	 * DBOutputParam entries live directly on DBMetadata with no wrapper container; the list is
	 * empty when DBMetadata is missing.
	 */
	public Enumeration getComposerDBOutputParam_List()
	{
	    DBMetadata_Element DBMetadata = getComposerDBMetadata();
	    return ((DBMetadata != null) ? DBMetadata.getDBOutputParam_List() : new Vector().elements());
	}

	/**
	 * Null when Composer or DBMetadata is missing.
	 */
	public DBOutputParam_Element getComposerDBOutputParamAt(int index)
	{
	    DBMetadata_Element DBMetadata = getComposerDBMetadata();
	    return ((DBMetadata != null) ? DBMetadata.getDBOutputParamAt(index) : null);
	}

	/**
	 * Does nothing when DBMetadata is absent.
	 */
	public void removeComposerDBOutputParamAt(int index)
	{
	    DBMetadata_Element DBMetadata = getComposerDBMetadata();
	    if (DBMetadata != null)
	    {
	        DBMetadata.removeDBOutputParamAt(index);
	    }
	}

	public void removeAllComposerDBOutputParam()
	{
	    DBMetadata_Element DBMetadata = getComposerDBMetadata();
	    if (DBMetadata != null)
	    {
	        DBMetadata.removeAllDBOutputParam();
	    }
	}

	/**
	 * Creates Composer and DBMetadata before the indexed set.
	 */
	public void setComposerDBOutputParamAt(int index, DBOutputParam_Element DBOutputParam)
	{
		addComposerDBMetadata().setDBOutputParamAt(index, DBOutputParam);
	}

	public void insertComposerDBOutputParamAt(int index, DBOutputParam_Element DBOutputParam)
	{
		addComposerDBMetadata().insertDBOutputParamAt(index, DBOutputParam);
	}

	/**
	 * Appends and returns the int from DBMetadata_Element.addDBOutputParam.
	 */
	public int addComposerDBOutputParam(DBOutputParam_Element DBOutputParam)
	{
		return addComposerDBMetadata().addDBOutputParam(DBOutputParam);
	}

	/**
	 * Returns 0 without creating DBMetadata.
	 */
	public int getComposerDBOutputParamCount()
	{
	    DBMetadata_Element DBMetadata = getComposerDBMetadata();
	    return ((DBMetadata != null) ? DBMetadata.getDBOutputParamCount() : 0);
	}

	/**
	 * Creates Composer and GenerateBinaryClient before storing GenerationType.
	 */
	public void setComposerGenerateBinaryClientGenerationType(int GenerationType)
	{
		addComposerGenerateBinaryClient().setGenerationType(GenerationType);
	}

	public int getComposerGenerateBinaryClientGenerationType()
	{
		return addComposerGenerateBinaryClient().getGenerationType();
	}

	/**
	 * Stores EntityGUID as given on GenerateBinaryClient.
	 */
	public void setComposerGenerateBinaryClientEntityGUID(String EntityGUID)
	{
		addComposerGenerateBinaryClient().setEntityGUID(EntityGUID);
	}

	public String getComposerGenerateBinaryClientEntityGUID()
	{
		return addComposerGenerateBinaryClient().getEntityGUID();
	}

	/**
	 * Replaces GenerateBinaryClient under Composer.
	 */
	public void setComposerGenerateBinaryClient(GenerateBinaryClient_Element GenerateBinaryClient)
	{
		addComposer().setGenerateBinaryClient(GenerateBinaryClient);
	}

	/**
	 * Null-safe read with no creation.
	 */
	public GenerateBinaryClient_Element getComposerGenerateBinaryClient()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getGenerateBinaryClient() : null);
	}

	/**
	 * Creates the GenerateBinaryClient path on demand.
	 */
	public GenerateBinaryClient_Element addComposerGenerateBinaryClient()
	{
		return addComposer().addGenerateBinaryClient();
	}


	/**
	 * Reads the element's text content, creating Composer and GenerateBinaryClient first if they
	 * are missing.
	 */
	public String getComposerGenerateBinaryClientTextData()
	{
		return addComposerGenerateBinaryClient().getTextData();
	}

	/**
	 * Stores the element's text content after the lazy creation.
	 */
	public void setComposerGenerateBinaryClientTextData(String data)
	{
		addComposerGenerateBinaryClient().setTextData(data);
	}


	/**
	 * Creates Composer and ImportWsdl before storing the URI string, which is not checked here.
	 */
	public void setComposerImportWsdlWsdlUri(String WsdlUri)
	{
		addComposerImportWsdl().setWsdlUri(WsdlUri);
	}

	public String getComposerImportWsdlWsdlUri()
	{
		return addComposerImportWsdl().getWsdlUri();
	}

	/**
	 * Replaces ImportWsdl under Composer.
	 */
	public void setComposerImportWsdl(ImportWsdl_Element ImportWsdl)
	{
		addComposer().setImportWsdl(ImportWsdl);
	}

	/**
	 * Null-safe read with no creation.
	 */
	public ImportWsdl_Element getComposerImportWsdl()
	{
	    Composer_Element Composer = getComposer();
	    return ((Composer != null) ? Composer.getImportWsdl() : null);
	}

	/**
	 * Creates Composer and ImportWsdl on demand.
	 */
	public ImportWsdl_Element addComposerImportWsdl()
	{
		return addComposer().addImportWsdl();
	}



	/**
	 * Gives the binding superclass the element name from m__classname, so every instance reports
	 * the same name.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}



	/**
	 * Returns a new enumeration over the shared static list on each call; an Enumeration cannot
	 * add or remove entries, so callers cannot change the list through it.
	 */
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}


}
