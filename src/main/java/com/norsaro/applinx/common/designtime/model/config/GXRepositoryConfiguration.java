/*
 * Describes where the application repository lives: either a GXZ file named by m_importFileName,
 * or a database configuration. When no database configuration is set, one is built from the
 * factory's default type. The GXZ flag decides which of the two drives hashCode and toString.
 * equals compares the flag, the file name and the database configuration together.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXDBConfigurationFactory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;

@XStreamAlias("repository")
public class GXRepositoryConfiguration implements GXIApplicationConfigPart
{
	protected static final long serialVersionUID = 1L;

	@XStreamAlias("useGXZAsRepository")
	private boolean m_isUseGXZAsRepository;

	@XStreamAlias("fileName")
	private String m_importFileName;

	@XStreamAlias("database")
	private GXAbstractDBConfiguration m_db;

	public GXAbstractDBConfiguration getDb()
	{
		// Built once on first read and stored, so later calls return the same object.
		if (m_db == null)
		{
			// return default configuration
			m_db = GXDBConfigurationFactory.instance().createConfiguration(GXAbstractDBConfiguration.GXDBType.getDefaultConfiguration());
		}
		return m_db;
	}

	public void setDb(GXAbstractDBConfiguration db)
	{
		m_db = db;
	}

	public String getImportFileName()
	{
		return m_importFileName;
	}

	/**
	 * Writes the field that getImportFileName reads.
	 */
	public void setGxzFileName(String gxzFileName)
	{
		m_importFileName = gxzFileName;
	}

	public boolean isUseGXZAsRepository()
	{
		return m_isUseGXZAsRepository;
	}

	public void setUseGXZAsRepository(boolean isUseGXZAsRepository)
	{
		m_isUseGXZAsRepository = isUseGXZAsRepository;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (obj == this)
		{
			return true;
		}

		if (!(obj instanceof GXRepositoryConfiguration))
		{
			return false;
		}

		GXRepositoryConfiguration rc = (GXRepositoryConfiguration)obj;
		// Database configurations of different concrete classes are never equal. Because this goes
		// through getDb, it also creates a default database configuration on either side where
		// none was set.
		if (this.getDb().getClass() != rc.getDb().getClass())
		{
			return false;
		}

		// The database takes part in equality even when the GXZ file is in use, while hashCode
		// then ignores it. Equal objects still hash alike, since they share the flag and the file
		// name.
		return new EqualsBuilder().append(this.isUseGXZAsRepository(), rc.isUseGXZAsRepository()).append(this.getImportFileName(), rc.getImportFileName()).append(this.getDb(), rc.getDb()).isEquals();
	}

	@Override
	public int hashCode()
	{
		// When the GXZ file is used, the hash comes from the file name alone, a null name hashing
		// to zero; otherwise it comes from the database configuration.
		if (m_isUseGXZAsRepository)
		{
			return m_importFileName == null ? 0 : m_importFileName.hashCode();
		}
		return getDb().hashCode();
	}

	public String toString()
	{
		// With the GXZ flag set, this returns the file name, which may be null. Otherwise it
		// returns the database configuration's own text.
		if (m_isUseGXZAsRepository)
		{
			return m_importFileName;
		}
		return getDb().toString();
	}
}
