package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Data-bound composer element holding three optional child containers (screen image names, paths,
 * services) and lookup helpers over its screen list. Each optional container stays null until its
 * add method or setter creates or assigns one.
 */
public class Composer_Element extends GXXmlbindAbstractElement implements GXICopyable 
{
	private ScreenImageNames_Element m_ScreenImageNames;
	private Paths_Element m_Paths;
	private Services_Element m_Services;

	/**
	 * Linear scan of getScreen_List for the first screen whose id equals key. Returns that
	 * screen's zero-based position, or -1 when none match or the list is empty. If ids repeat,
	 * only the first match is found.
	 */
	public int getIndexOfScreenById(int key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			// The index is bumped before the element is read, so it starts at -1 and the first
			// element gets position 0. Moving this increment after the match test would make every
			// returned position one too high.
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getId() == key)
				return index;
		}
		return -1;
	}

	public void removeScreenById(int key)
	{
		// Removal goes through the index lookup, so at most one screen is removed per call, the
		// first match. A key with no match leaves the list unchanged.
		int index = getIndexOfScreenById(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByName(String key)
	{
		int index = getIndexOfScreenByName(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	/**
	 * Case-sensitive String.equals on each screen name. key may be null, which just never matches,
	 * but a screen whose name is null throws NullPointerException before the later screens are
	 * checked.
	 */
	public int getIndexOfScreenByName(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getName().equals(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByName(String key)
	{
		int index = getIndexOfScreenByName(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByNameIgnoreCase(String key)
	{
		int index = getIndexOfScreenByNameIgnoreCase(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	/**
	 * Same scan as getIndexOfScreenByName, compared with equalsIgnoreCase. "Main" and "MAIN" match
	 * here but not in the exact variant. A null name on a scanned screen throws as in the exact
	 * variant.
	 */
	public int getIndexOfScreenByNameIgnoreCase(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getName().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByNameIgnoreCase(String key)
	{
		int index = getIndexOfScreenByNameIgnoreCase(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByGuid(String key)
	{
		int index = getIndexOfScreenByGuid(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	/**
	 * Case-sensitive match on guid. The IgnoreCase variant below exists for guids stored with
	 * different letter case. A screen with a null guid throws NullPointerException once the scan
	 * reaches it.
	 */
	public int getIndexOfScreenByGuid(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getGuid().equals(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByGuid(String key)
	{
		int index = getIndexOfScreenByGuid(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByGuidIgnoreCase(String key)
	{
		int index = getIndexOfScreenByGuidIgnoreCase(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByGuidIgnoreCase(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getGuid().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByGuidIgnoreCase(String key)
	{
		int index = getIndexOfScreenByGuidIgnoreCase(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsFirstFieldId(int key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldId(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	/**
	 * Matches on the screen's VTParmsFirstFieldId with primitive ==. The Name and Guid variants
	 * that follow use String comparison and share the null-value hazard of the name lookup.
	 */
	public int getIndexOfScreenByVTParmsFirstFieldId(int key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsFirstFieldId() == key)
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsFirstFieldId(int key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldId(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsFirstFieldName(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldName(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsFirstFieldName(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsFirstFieldName().equals(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsFirstFieldName(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldName(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsFirstFieldNameIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldNameIgnoreCase(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsFirstFieldNameIgnoreCase(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsFirstFieldName().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsFirstFieldNameIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldNameIgnoreCase(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsFirstFieldGuid(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldGuid(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsFirstFieldGuid(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsFirstFieldGuid().equals(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsFirstFieldGuid(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldGuid(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsFirstFieldGuidIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldGuidIgnoreCase(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsFirstFieldGuidIgnoreCase(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsFirstFieldGuid().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsFirstFieldGuidIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldGuidIgnoreCase(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	/**
	 * Mirrors the first-field lookups, using the VTParmsLastField accessors instead.
	 */
	public Screen_Element getScreenByVTParmsLastFieldId(int key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldId(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsLastFieldId(int key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsLastFieldId() == key)
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsLastFieldId(int key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldId(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsLastFieldName(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldName(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsLastFieldName(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsLastFieldName().equals(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsLastFieldName(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldName(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsLastFieldNameIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldNameIgnoreCase(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsLastFieldNameIgnoreCase(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsLastFieldName().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsLastFieldNameIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldNameIgnoreCase(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsLastFieldGuid(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldGuid(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsLastFieldGuid(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsLastFieldGuid().equals(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsLastFieldGuid(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldGuid(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsLastFieldGuidIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldGuidIgnoreCase(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsLastFieldGuidIgnoreCase(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsLastFieldGuid().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsLastFieldGuidIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldGuidIgnoreCase(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByScreenImageScreenID(String key)
	{
		int index = getIndexOfScreenByScreenImageScreenID(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	/**
	 * Matches on getScreenImageScreenID. This reads a value on each screen and does not consult
	 * the ScreenImageNames container held by this element.
	 */
	public int getIndexOfScreenByScreenImageScreenID(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getScreenImageScreenID().equals(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByScreenImageScreenID(String key)
	{
		int index = getIndexOfScreenByScreenImageScreenID(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByScreenImageScreenIDIgnoreCase(String key)
	{
		int index = getIndexOfScreenByScreenImageScreenIDIgnoreCase(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByScreenImageScreenIDIgnoreCase(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getScreenImageScreenID().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByScreenImageScreenIDIgnoreCase(String key)
	{
		int index = getIndexOfScreenByScreenImageScreenIDIgnoreCase(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public void setScreenImageNames(ScreenImageNames_Element ScreenImageNames)
	{
		m_ScreenImageNames = ScreenImageNames;
	}

	public ScreenImageNames_Element getScreenImageNames()
	{
		return m_ScreenImageNames;
	}

	/**
	 * Lazily creates the ScreenImageNames container on first use and always returns a non-null
	 * container. Later calls return the existing one unchanged.
	 */
	public ScreenImageNames_Element addScreenImageNames()
	{
		if (getScreenImageNames()==null)
			setScreenImageNames(new ScreenImageNames_Element());
		return m_ScreenImageNames;
	}

	/**
	 * With no container, this returns an empty Enumeration rather than null. Callers can therefore
	 * iterate without a null check, and getImageNameCount reports 0 in the same case.
	 */
	public Enumeration getImageName_List()
	{
		ScreenImageNames_Element parent = getScreenImageNames();
		return (parent != null) ? parent.getImageName_List() : (new Vector()).elements();
	}

	/**
	 * Returns null when no container exists, whatever the index. With a container, out-of-range
	 * handling is left to ScreenImageNames_Element.
	 */
	public ImageName_Element getImageNameAt(int index)
	{
		ScreenImageNames_Element parent = getScreenImageNames();
		return (parent != null) ? parent.getImageNameAt(index) : null;
	}

	/**
	 * Silently does nothing when no container exists. It does not create one, unlike the set,
	 * insert and add methods below.
	 */
	public void removeImageNameAt(int index)
	{
		ScreenImageNames_Element parent = getScreenImageNames();
		if (parent != null)
			parent.removeImageNameAt(index);
	}

	public void removeAllImageName()
	{
		ScreenImageNames_Element parent = getScreenImageNames();
		if (parent != null)
			parent.removeAllImageName();
	}

	/**
	 * The write methods go through addScreenImageNames, so writing an image name creates the
	 * container as a side effect. A setImageNameAt or insertImageNameAt on the fresh empty
	 * container gets whatever index checking that class applies.
	 */
	public void setImageNameAt(int index, ImageName_Element ImageName)
	{
		addScreenImageNames().setImageNameAt(index, ImageName);
	}

	public void insertImageNameAt(int index, ImageName_Element ImageName)
	{
		addScreenImageNames().insertImageNameAt(index, ImageName);
	}

	public int addImageName(ImageName_Element ImageName)
	{
		return addScreenImageNames().addImageName(ImageName);
	}

	public int getImageNameCount()
	{
		ScreenImageNames_Element parent = getScreenImageNames();
		return (parent != null) ? parent.getImageNameCount() : 0;
	}

	public void setPaths(Paths_Element Paths)
	{
		m_Paths = Paths;
	}

	public Paths_Element getPaths()
	{
		return m_Paths;
	}

	/**
	 * Same lazy-creation rule as addScreenImageNames, applied to the Paths container.
	 */
	public Paths_Element addPaths()
	{
		if (getPaths()==null)
			setPaths(new Paths_Element());
		return m_Paths;
	}

	/**
	 * Returns an empty Enumeration when no Paths container exists. The path lookups below
	 * therefore return -1 or null instead of throwing.
	 */
	public Enumeration getPath_List()
	{
		Paths_Element parent = getPaths();
		return (parent != null) ? parent.getPath_List() : (new Vector()).elements();
	}

	public Path_Element getPathAt(int index)
	{
		Paths_Element parent = getPaths();
		return (parent != null) ? parent.getPathAt(index) : null;
	}

	public void removePathAt(int index)
	{
		Paths_Element parent = getPaths();
		if (parent != null)
			parent.removePathAt(index);
	}

	public void removeAllPath()
	{
		Paths_Element parent = getPaths();
		if (parent != null)
			parent.removeAllPath();
	}

	/**
	 * Creates the Paths container if it is missing, so a write is never lost for lack of a parent.
	 */
	public void setPathAt(int index, Path_Element Path)
	{
		addPaths().setPathAt(index, Path);
	}

	public void insertPathAt(int index, Path_Element Path)
	{
		addPaths().insertPathAt(index, Path);
	}

	public int addPath(Path_Element Path)
	{
		return addPaths().addPath(Path);
	}

	public int getPathCount()
	{
		Paths_Element parent = getPaths();
		return (parent != null) ? parent.getPathCount() : 0;
	}

	public Path_Element getPathById(int key)
	{
		int index = getIndexOfPathById(key);

		if (index >= 0)
			return getPathAt(index);
		return null;
	}

	/**
	 * First-match linear scan over paths by id. It returns the zero-based position or -1, using
	 * the same pre-increment indexing as the screen lookups.
	 */
	public int getIndexOfPathById(int key)
	{
		Enumeration children = getPath_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Path_Element child = (Path_Element)children.nextElement();

			if (child.getId() == key)
				return index;
		}
		return -1;
	}

	public void removePathById(int key)
	{
		int index = getIndexOfPathById(key);

		if (index >= 0)
			removePathAt(index);
	}

	public Path_Element getPathByName(String key)
	{
		int index = getIndexOfPathByName(key);

		if (index >= 0)
			return getPathAt(index);
		return null;
	}

	/**
	 * Case-sensitive name match. A path with a null name throws NullPointerException when it is
	 * reached.
	 */
	public int getIndexOfPathByName(String key)
	{
		Enumeration children = getPath_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Path_Element child = (Path_Element)children.nextElement();

			if (child.getName().equals(key))
				return index;
		}
		return -1;
	}

	public void removePathByName(String key)
	{
		int index = getIndexOfPathByName(key);

		if (index >= 0)
			removePathAt(index);
	}

	public Path_Element getPathByNameIgnoreCase(String key)
	{
		int index = getIndexOfPathByNameIgnoreCase(key);

		if (index >= 0)
			return getPathAt(index);
		return null;
	}

	public int getIndexOfPathByNameIgnoreCase(String key)
	{
		Enumeration children = getPath_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Path_Element child = (Path_Element)children.nextElement();

			if (child.getName().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removePathByNameIgnoreCase(String key)
	{
		int index = getIndexOfPathByNameIgnoreCase(key);

		if (index >= 0)
			removePathAt(index);
	}

	public Path_Element getPathByGuid(String key)
	{
		int index = getIndexOfPathByGuid(key);

		if (index >= 0)
			return getPathAt(index);
		return null;
	}

	/**
	 * Case-sensitive guid match. A path with a null guid throws NullPointerException when it is
	 * reached.
	 */
	public int getIndexOfPathByGuid(String key)
	{
		Enumeration children = getPath_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Path_Element child = (Path_Element)children.nextElement();

			if (child.getGuid().equals(key))
				return index;
		}
		return -1;
	}

	public void removePathByGuid(String key)
	{
		int index = getIndexOfPathByGuid(key);

		if (index >= 0)
			removePathAt(index);
	}

	public Path_Element getPathByGuidIgnoreCase(String key)
	{
		int index = getIndexOfPathByGuidIgnoreCase(key);

		if (index >= 0)
			return getPathAt(index);
		return null;
	}

	public int getIndexOfPathByGuidIgnoreCase(String key)
	{
		Enumeration children = getPath_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Path_Element child = (Path_Element)children.nextElement();

			if (child.getGuid().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removePathByGuidIgnoreCase(String key)
	{
		int index = getIndexOfPathByGuidIgnoreCase(key);

		if (index >= 0)
			removePathAt(index);
	}

	public void setServices(Services_Element Services)
	{
		m_Services = Services;
	}

	public Services_Element getServices()
	{
		return m_Services;
	}

	/**
	 * Lazily creates the Services container and always returns non-null.
	 */
	public Services_Element addServices()
	{
		if (getServices()==null)
			setServices(new Services_Element());
		return m_Services;
	}

	/**
	 * Unlike screens and paths, service lookups are delegated whole to Services_Element. The shown
	 * code only adds the fallback when no container exists: null for getters and -1 for the index.
	 */
	public Service_Element getServiceByIsDefault(boolean key)
	{
		Services_Element parent = getServices();
		return (parent != null) ? parent.getServiceByIsDefault(key) : null;
	}

	public int getIndexOfServiceByIsDefault(boolean key)
	{
		Services_Element parent = getServices();
		return (parent != null) ? parent.getIndexOfServiceByIsDefault(key) : -1;
	}

	/**
	 * Does nothing, and creates no container, when services are absent.
	 */
	public void removeServiceByIsDefault(boolean key)
	{
		Services_Element parent = getServices();
		if (parent != null)
			parent.removeServiceByIsDefault(key);
	}

	public Service_Element getServiceByHostName(String key)
	{
		Services_Element parent = getServices();
		return (parent != null) ? parent.getServiceByHostName(key) : null;
	}

}
