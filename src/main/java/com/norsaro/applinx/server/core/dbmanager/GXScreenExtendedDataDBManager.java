/*
 * Stores each screen's extended data as XML in the GXScreenExtendedData table through the generic
 * XML manager. The overrides here name the table, its guid, sequence, data and version columns,
 * and the entity label. Loading never returns null, and it repairs each region's transformation
 * reference against the loaded tables. Inserting drops some regions before the data is handed to
 * the base insert.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.designtime.entity.transform.region.GXScreenRegion;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXScreenExtendedData;
import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXLog;

import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class GXScreenExtendedDataDBManager extends GXXmlDBManager<GXScreenExtendedData>
{
  /**
   * The column order here matches the names returned by the guid, sequence, XML and version column
   * getters below.
   */
  private static final String[] COLUMNS =
  {
    "GXScreenExtendedDataUniqueId",
    "GXSequence",
    "GXData",
    "GXVersion"
  };

  public GXScreenExtendedDataDBManager(String applGuid, GXTables tables)
  {
    super(applGuid, tables);
  }

  @Override
  protected String getTableName()
  {
    return "GXScreenExtendedData";
  }

  @Override
  protected String[] getTableColumns()
  {
    return COLUMNS;
  }

  /** Load Screen extended data from DB */
  public GXScreenExtendedData load(GXApplDbConn conn, String screenGuid) throws GXDBManagerException
  {
    GXScreenExtendedData extendedData = (GXScreenExtendedData) super.load(conn, screenGuid, GXScreenExtendedData.class);

    // When no row is found, an empty object built from all-null arguments is returned instead, so
    // callers never get null.
    if (extendedData == null)
    {
      return new GXScreenExtendedData(null, null, null, null, null, null);
    }

    // transformation links in the regions are resolved against the loaded elements
    fixTransformLink(extendedData.getRegions(), screenGuid);

    return extendedData;
  }

  /** Insert Screen extended data into DB */
  @Override
  public int insert(GXApplDbConn conn, Object element, String id, String name) throws GXDBManagerException
  {
    GXScreenExtendedData extendedData = (GXScreenExtendedData) element;

    List<GXScreenRegion> allRegions = extendedData.getRegions();
    List<GXScreenRegion> regionsToSave = new LinkedList<GXScreenRegion>();

    // regions with hierarchy 2 are not saved
    for (GXScreenRegion region : allRegions)
    {
      if (region.getHierarchy() != 2)
      {
        regionsToSave.add(region);
      }
    }

    // The element passed in is itself changed, so after insert the caller's object no longer holds
    // the skipped regions.
    extendedData.setRegions(regionsToSave);

    return super.insert(conn, extendedData, id, name);
  }

  @Override
  protected int loadAllXmlRecords(Vector data)
  {
    // Always reports zero and leaves the vector untouched.
    return 0;
  }

  @Override
  protected String getEntityName()
  {
    return "Screen Extended Data";
  }

  @Override
  protected String getGuidColumn()
  {
    return "GXScreenExtendedDataUniqueId";
  }

  @Override
  protected String getSeqColumn()
  {
    return "GXSequence";
  }

  @Override
  protected String getXmlColumn()
  {
    return "GXData";
  }

  @Override
  protected String getVersionColumn()
  {
    return "GXVersion";
  }

  /**
   * Fix transformations in screen regions.
   * 
   * @param regions
   *          list of screen regions
   * @param screenGuid
   *          Id of the Screen
   */
  private void fixTransformLink(List<GXScreenRegion> regions, String screenGuid)
  {
    // Returning early skips the screen-name lookup, which is needed only for warnings.
    if (regions.isEmpty())
    {
      return;
    }

    String screenName = null;
    if (screenGuid != null)
    {
      screenName = m_tables.getElementFullPath(m_tables.getElementByGuid(screenGuid));
    }
    else
    {
      screenName = "UNKNOWN";
    }

    for (GXScreenRegion currRegion : regions)
    {
      String transGuid = currRegion.getTrasformGuid();
      // The guid is tried first, and on a match the stored name is refreshed from the element. For
      // example, a region holding a stale guid and the unique name X gets X's current guid
      // instead.
      GXIMainLogicElement trans = m_tables.getEntityByGuid(transGuid);
      if (trans != null)
      {
        currRegion.setTrasformName(trans.getName());
      }
      else
      {
        // look for the transformation by its unique name
        String name = currRegion.getTrasformName();
        // A lookup by name succeeds only when exactly one element of kind 19 has that name.
        // Otherwise the region keeps its old guid, and a warning is logged.
        trans = m_tables.getElementIfNameIsUnique(name, 19);
        if (trans == null)
        {
          GXLog.warning(this, "Loading screen region of " + screenName + ", couldn't find transformation " + name);
        }
        else
        {
          currRegion.setTrasformGuid(trans.getGuid());
        }
      }
    }
  }
}
