/*
 * Adds to the base descriptor an entity's name, folder guid, type, audit users and timestamps,
 * revision and visibility. The parent and folder are not stored as objects: they are looked up
 * through the application by folder guid each time, and getFullName climbs that chain recursively.
 * Creation and update times are kept as strings and parsed on demand with STANDARD_DATE_FORMAT.
 * Equality uses the guid when it is present and otherwise falls back to type, name and
 * application, and hashCode follows the same split. getReferred and removeSoftReference fetch the
 * live entity and pass the call on to it.
 */
package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityVisibility;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.applinx.common.designtime.model.permission.GXPermissionType;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * This class holds general information on an entity, such as name, id and type.
 * It is used in a standard AppLinX logic flow, as this information is needed
 * nearly everywhere.
 * 
 * 
 */

@XStreamAlias("EntityDescriptor")
public class GXEntityDescriptor extends GXDescriptor implements GXIEntityDescriptor
{
    private static final long      serialVersionUID = 1L;

    /**
     * Day/month/year with a 24-hour clock; the strings stored by setCreated and setLastUpdate must
     * follow it for getCreated and getLastUpdated to parse them.
     */
    public static final String     STANDARD_DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";

    @XStreamAlias("folderGuid")
    private String                 m_folderGuid;

    @XStreamAlias("name")
    private String                 m_name;

    @XStreamAlias("description")
    private String                 m_description;

    @XStreamAlias("created")
    private String                 m_created;
    
    @XStreamAlias("creatingUser")
    private String                 m_creatingUser;

    @XStreamAlias("lastUpdated")
    private String                 m_lastUpdated;
    
    @XStreamAlias("modifyingUser")
    private String                 m_modifyingUser;

    /**
     * Final, so it is set only in the constructors; the copy constructor shares the same type
     * object.
     */
    @XStreamAlias("type")
    private final GXIEntityType    m_type;

    @XStreamAlias("revision")
    private long                   m_revision;
    
    @XStreamAlias("visibility")
    private GXEntityVisibility m_visibility = GXEntityVisibility.PUBLIC;

    /**
     * Entity holder.
     * 
     * @param application
     *            application to which the entity belongs
     * @param guid
     *            entity's guid
     * @param name
     *            entity's name
     * @param type
     *            entity's type
     * @param folderId
     *            entity's location in application
     */
    public GXEntityDescriptor(GXICoreApplication application, String guid,
        String name, GXIEntityType type, String folderId)
    {
        super(guid, application);
        m_name = name;
        m_type = type;
        m_folderGuid = folderId;
    }
    
    /**
     * Copies every field. Strings and the type are shared, and the application reference is passed
     * on through the super constructor.
     */
    protected GXEntityDescriptor(GXEntityDescriptor desc)
    {
        super(desc);
        m_folderGuid = desc.m_folderGuid;
        m_name = desc.m_name;
        m_description = desc.m_description;
        m_created = desc.m_created;
        m_creatingUser = desc.m_creatingUser;
        m_lastUpdated = desc.m_lastUpdated;
        m_modifyingUser = desc.m_modifyingUser;
        m_type = desc.m_type;
        m_revision = desc.m_revision;
        m_visibility = desc.m_visibility;
    }
    
    public void setParentGuid(String guid)
    {
        m_folderGuid = guid;
    }

    /**
     * Builds the copy through the copy constructor rather than Object.clone, so a subclass that
     * does not override this gets back a plain GXEntityDescriptor.
     */
    @Override
    public GXEntityDescriptor clone()
    {
        return new GXEntityDescriptor(this);
    }
    
    @Override
    public GXIEntity fetchEntity()
    {
        // Asks the application again on every call. Exceptions are logged with the entity name and
        // null is returned, and getReferred and removeSoftReference use that result directly.
        try
        {
            return getApplication().getEntity(getGuid());
        }
        catch (Exception ex)
        {
            GXLog.exception(this, ex, "Entity descriptor ["+getName()+
                "] failed to fetch entity");
        }
        return null;
    }

    /**
     * Recursion stops at the first descriptor whose getParent returns null. For example, a parent
     * with full name "A/B" and a name of "C" give "A/B/C".
     */
    public String getFullName()
    {
        StringBuffer sb = new StringBuffer();
        if (getParent()!=null)
        {
            sb.append(getParent().getFullName()).append("/");
        }
        sb.append(getName());
        return sb.toString();
    }
    
    public void setVisibility(GXEntityVisibility visibility)
    {
        m_visibility = visibility;
    }
    
    public GXEntityVisibility getVisibility()
    {
        return m_visibility;
    }

    /**
     * When the application is not a GXIApplicationContext, the entity's own name is repeated after
     * the separator, for example "A/C - C".
     */
    public String getCanonicalName()
    {
        String name = getFullName() + " - ";
        if (getApplication() instanceof GXIApplicationContext)
        {
            name += ((GXIApplicationContext)getApplication()).getCanonicalName();
        }
        else
        {
            name += getName();
        }
        return name;
    }
    
	public String getCreatedAsString() {
		return m_created;
	}    


	/**
	 * An empty string gives null, and so does unparseable text after the error is logged. A new
	 * SimpleDateFormat is made on each call, so no formatter state is shared between calls or
	 * threads.
	 */
	public Date getCreated()
	{
        if (GXStringUtil.isStringEmpty(m_created))
        {
            return null;
        }        
        Date creationDate = null;
        DateFormat formatter = new SimpleDateFormat(STANDARD_DATE_FORMAT);
        try
        {
            creationDate = formatter.parse(m_created); 
        }
        catch (ParseException ex)
        {
            GXLog.exception(this, ex, "Cannot parse creation date: " + m_created);
        }
        return creationDate;
	}

	public String getCreatingUser()
	{
	    return m_creatingUser;
	}
	
	public void setCreatingUser(String user)
	{
	    m_creatingUser = user;
	}
	
	public String getLastUpdatedAsString()
	{
	    return m_lastUpdated;
	}

    /**
     * Same parsing rules as getCreated, applied to the last-update string.
     */
    public Date getLastUpdated()
	{
        if (GXStringUtil.isStringEmpty(m_lastUpdated))
        {
            return null;
        }        
        Date lastUpdateDate = null;
        DateFormat formatter = new SimpleDateFormat(STANDARD_DATE_FORMAT);
        try
        {
            lastUpdateDate = formatter.parse(m_lastUpdated);  
        }
        catch (ParseException ex)
        {
            GXLog.exception(this, ex, "Cannot parse update date: " + m_lastUpdated);
        }
        return lastUpdateDate;
	}

	/**
	 * Falls back to the creating user when no modifying user was ever set, so a never-edited
	 * entity reports its creator.
	 */
	public String getModifyingUser()
	{
	    if (m_modifyingUser != null)
        {
            return m_modifyingUser;
        }
	    return m_creatingUser;
	}	
	
	
	/**
	 * Sets the user and the timestamp together; the date string should match STANDARD_DATE_FORMAT.
	 */
	public void setCreated(String user, String createdDate)
	{
	    m_creatingUser = user;
	    m_created = createdDate;
	}
	
	public void setLastUpdate(String user, String updateDate)
	{
	    m_modifyingUser = user;
	    m_lastUpdated = updateDate;
	}

	
    /**
     * A folder is its own folder; any other entity returns its parent, which may be null.
     */
    public GXIEntityDescriptor getFolder()
    {
        if (getEntityType().equals(GXFolderType.instance()))
        {
            return this;
        }
        return getParent();
    }

    public GXIEntityDescriptor getParent()
    {
        try
        {
            // A lookup failure is logged and getParent returns null, which also ends getFullName's
            // recursion at that level.
            return getApplication().getEntityDescriptor(m_folderGuid);
        }
        catch (GXDesignTimeException ex)
        {
            GXLog.exception(this, ex, ex.getMessage());
        }
        return null;
    }

    /**
     * Orders folders before other entities, then compares by name. This class
     * has a natural ordering that is inconsistent with equals.
     */
    public int compareTo(GXIEntityDescriptor o)
    {
        // Null compares as 0. When only one side is a folder, that side sorts first, except when
        // the other side is the root (full name ""): a non-folder compared with the root gets -1.
        // Two folders, or two non-folders, are ordered by name, so getName must not be null.
        if (o == null)
        {
            return 0;
        }
        boolean isFolder = o.getEntityType().equals(GXFolderType.instance());
        boolean isRoot = o.getFullName().equals("");
        boolean isThisFolder = this.getEntityType().equals(GXFolderType.instance());
        if (isFolder != isThisFolder)
        {
            return (isFolder && !isRoot) ? 1 : -1;
        }
        return this.getName().compareTo(o.getName());
    }

    /**
     * straightForward toString - returns only name;
     */
    public String toString()
    {
        return m_name;
    }

    public String getDescription()
    {
        return m_description;
    }

    public String getName()
    {
        return m_name;
    }

    public void setDescription(String description)
    {
        m_description = description;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public GXIEntityType getEntityType()
    {
        return m_type;
    }

    public GXIEntityDescriptor getDescriptor()
    {
        return this;
    }

    public long getRevision()
    {
        return m_revision;
    }
    
    public void setRevision(long revision)
    {
        m_revision = revision;
    }

    public boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GXIDescriptor)) {
            return false;
        }
        GXIDescriptor other = (GXIDescriptor)obj;
        
        // A non-empty guid decides on its own. With a null or empty guid, both sides must be
        // entity descriptors with equal type, name and application. Their guids must also be
        // exactly equal, so null does not match "" here, unlike in GXDescriptor.equals.
        if (getGuid() != null && getGuid().length() > 0) {
            return getGuid().equals(other.getGuid());
        } else {
            return new EqualsBuilder()
                .append(true, obj instanceof GXIEntityDescriptor)
                .append(getEntityType(), ((GXIEntityDescriptor)obj).getEntityType())
                .append(getName(), ((GXIEntityDescriptor)obj).getName())
                .append(getGuid(), other.getGuid())
                .append(getApplication(), other.getApplication())
                .isEquals();
        }
    }
    
    /**
     * Name, type and application are mixed in only when the guid is empty, matching the split in
     * equals.
     */
    public int hashCode() 
    {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(getGuid());
        if (GXStringUtil.isStringEmpty(getGuid())) 
        {
            builder.append(getName());
            builder.append(getEntityType());            
            builder.append(getApplication());
        }
        return builder.toHashCode();
    }

    /**
     * Always false for this class.
     */
    public boolean isPlaceHolder()
    {
        return false;
    }

    public void setModifyingUser(String userId)
    {
        m_modifyingUser = userId;
    }

    /**
     * Always true for this class.
     */
    public boolean isSupported()
    {
       return true;
    }
    
    /**
     * Always FOLDER for this class, whatever the entity type.
     */
    public GXPermissionType getPermissionType()
    {
        return GXPermissionType.FOLDER;
    }

    /**
     * Returns true when the application is read-only.
     */
    @Override
    public boolean isViewOnly()
    {
        // The view-only state follows the owning application's read-only flag, not anything stored
        // in this descriptor.
        return getApplication().isReadOnly();
    }

    @Override
    public List<? extends GXIReference> getReferred()
    {
        // Fetches the entity afresh through fetchEntity and returns its list of referred items.
        return fetchEntity().getReferred();
    }

    @Override
    public void removeSoftReference(GXIReference ref) throws GXDesignTimeException
    {
        fetchEntity().removeSoftReference(ref);
    }
}
