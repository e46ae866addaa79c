/*
 * Switches an application's repository to the inner database. setDataBaseToInnerDB returns early
 * when the repository is already inner and not gxz-based. Otherwise it works on a deep clone of
 * the configuration, so the live one is untouched until updateConfiguration applies it. A non-gxz
 * repository is first exported to a backup gxz file. changeGxzToInnerDb then reads those bytes,
 * points the clone at a fresh inner DB, deletes any old DB file, hands both to the application
 * context and relocks.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.GXFilePathsUtil;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXExportApplicationRequest;
import com.norsaro.applinx.common.designtime.message.GXExportResponse;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration.GXDBType;
import com.norsaro.applinx.common.designtime.model.db.GXDBConfigurationFactory;
import com.norsaro.applinx.common.designtime.model.db.GXInnerDBConfiguration;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHandlerApplicationContext;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXObjectUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class GXInnerDataBaseHandler
{
	public static void setDataBaseToInnerDB( final GXAppl appl )
	{
		try
		{
			final GXDBType dbType = appl.getConfig().getRepositoryConfig().getDb().getDBType();
			// For example, INNER with gxz false returns here with nothing to move, while INNER
			// with gxz true still moves from the gxz file.
			if( dbType == GXDBType.INNER && !isGXZ( appl ) )
			{
				return;
			}
			// The application is unlocked for the move and locked again at the end of
			// changeGxzToInnerDb or when the gxz cannot be read; an exception leaves it unlocked.
			GXHandlerApplicationContext.unlockApplication( appl.getAppResources() );
			final GXApplicationConfiguration newApplicationConfiguration =
					( GXApplicationConfiguration ) GXObjectUtils.instance().deepClone( appl.getConfig() );
			final boolean isGXZ = newApplicationConfiguration.getRepositoryConfig().isUseGXZAsRepository();
			GXLog.info( GXInnerDataBaseHandler.class,
			            "Application repository will be changed to " + GXConsts.getAdminName() + " Repository" );
			final String appName = appl.getName();
			// An application already using gxz is loaded from its own gxz file.
			String gxzPath = GXFilePathsUtil.getApplicationGXZFilePath( appName );
			if( !isGXZ )
			{
				// A non-gxz repository is first exported to this backup file, which then serves as
				// the source for the inner DB.
				gxzPath = GXFilePathsUtil.getApplicationGXZFilePath( appName, "ApplinXBackupDb.gxz" );
				exportEntities( gxzPath, appl );
			}
			changeGxzToInnerDb( dbType, newApplicationConfiguration, isGXZ, gxzPath, appl );
			GXLog.info( GXInnerDataBaseHandler.class,
			            "Application " + appl.getName() + " repository was changed to " + GXConsts.getAdminName() +
			            " Repository from " + ( isGXZ ? "gxz" : dbType.toString() ) );
		}
		catch( GXDesignTimeException | IOException ex )
		{
			GXLog.exception( GXInnerDataBaseHandler.class, ex );
		}
	}
	
	public static boolean isGXZ( final GXAppl appl )
	{
		return appl.getConfig().getRepositoryConfig().isUseGXZAsRepository();
	}
	
	public static boolean isMoveToInnerDBNeeded( final GXAppl appl )
	{
		final GXDBType dbType = appl.getConfig().getRepositoryConfig().getDb().getDBType();
		// This is the negation of the early-return condition in setDataBaseToInnerDB, so the two
		// stay in agreement.
		boolean isMoveToInnerDBNeeded =  dbType != GXDBType.INNER || isGXZ( appl );
		return isMoveToInnerDBNeeded;
	}
	
	private static void changeGxzToInnerDb( final GXDBType dbType,
	                                        final GXApplicationConfiguration newApplicationConfiguration,
	                                        final boolean isGXZ, final String gxzPath,
	                                        final GXAppl appl ) throws GXDesignTimeException
	{
		byte[] data = null;
		try
		{
			// A read failure is logged and the switch is abandoned, leaving the repository as it is.
			data = GXFileUtil.getFileContentAsBytes( gxzPath );
		}
		catch( GXGeneralException | IOException ex )
		{
			GXLog.exception( GXInnerDataBaseHandler.class, ex );
			GXHandlerApplicationContext.lockApplication( appl.getAppResources() );
			return;
		}
		
		// Only the cloned configuration is changed: it gets a new inner DB configuration named
		// after the application, and gxz use is turned off.
		setInnerDbRepositoryConfig( newApplicationConfiguration, appl );
		
		final GXFileMessage fileMessage = new GXFileMessage();
		
		fileMessage.setFileName( gxzPath );
		fileMessage.setFileContent( data );
		// The old DB file is removed before updateConfiguration, so the new repository does not
		// start from its old content.
		clearOldInnerDb( ( GXInnerDBConfiguration ) newApplicationConfiguration.getRepositoryConfig().getDb() );
		appl.getApplicationContext().updateConfiguration( newApplicationConfiguration, fileMessage, true );
		GXHandlerApplicationContext.lockApplication( appl.getAppResources() );
	}
	
	private static void clearOldInnerDb( final GXInnerDBConfiguration innerDbConfig )
	{
		final File destDB = getDBFile( innerDbConfig );
		
		GXLog.info( GXInnerDataBaseHandler.class,
		            "Clearing the content of the existing inner DB file, " + GXConsts.getAdminName() +
		            " Repository located at: " + destDB.getPath() );
		// A failed delete is only logged, and the switch continues.
		if( destDB.exists() && !destDB.delete() )
		{
			GXLog.error( GXInnerDataBaseHandler.class, "Could not delete old " + GXConsts.getAdminName() + " Repository" );
		}
	}
	
	public static boolean isDBFileExists( final GXAppl appl )
	{
		try
		{
			final GXAbstractDBConfiguration dbConfig =
					appl.getApplicationContext().getConfiguration().getRepositoryConfig().getDb();
			// Non-inner repositories report true, because there is no inner DB file to check; a
			// configuration read error reports false.
			if( !( dbConfig instanceof GXInnerDBConfiguration ) )
			{
				return true;
			}
			return getDBFile( ( GXInnerDBConfiguration ) dbConfig ).exists();
		}
		catch( final GXDesignTimeException ex )
		{
			return false;
		}
	}
	
	private static File getDBFile( final GXInnerDBConfiguration innerDbConfig )
	{
		final String fileName = GXFileUtil.fixFilenameSeperators( innerDbConfig.getFileName() );
		File destDB = new File( fileName );
		// Relative names are resolved against the server home, so "db/app.db" becomes <server
		// home>/db/app.db.
		if( !destDB.isAbsolute() )
		{
			destDB = new File( GXServerContext.instance().getServerHomeDirectory(), fileName );
		}
		return destDB;
	}
	
	private static void setInnerDbRepositoryConfig(
			final GXApplicationConfiguration newApplicationConfiguration,
			final GXAppl appl )
	{
		final GXInnerDBConfiguration innerDBConfig =
				( GXInnerDBConfiguration ) GXDBConfigurationFactory.instance()
				.createConfiguration( GXAbstractDBConfiguration.GXDBType.INNER );
		innerDBConfig.setApplicationName( appl.getName() );
		newApplicationConfiguration.getRepositoryConfig().setDb( innerDBConfig );
		newApplicationConfiguration.getRepositoryConfig().setUseGXZAsRepository( false );
	}
	
	private static void exportEntities( final String gxzPath, final GXAppl appl ) throws IOException
	{
		// Any design-time exception is collapsed into null by the overload below, and that null is
		// turned into an IOException here.
		final GXExportResponse response = exportEntities( appl );
		// On export failure no backup is written and the switch is stopped.
		if( response == null )
		{
			GXLog.error( GXInnerDataBaseHandler.class, "Export entities failed" );
			throw new IOException( "Export entities failed" );
		}
		GXFileUtil.saveToFile( gxzPath, response.getFileContent(), false );
		GXLog.info( GXInnerDataBaseHandler.class, "Exported to " + gxzPath );
	}
	
	private static GXExportResponse exportEntities( final GXAppl appl )
	{
		try
		{
			final GXExportApplicationRequest exportReq = new GXExportApplicationRequest();
			exportReq.setGuids( new ArrayList<>() );
			return appl.getApplicationContext().exportEntities( exportReq );
		}
		catch( final GXDesignTimeException ex )
		{
			GXLog.exception( GXInnerDataBaseHandler.class, ex );
		}
		return null;
	}
}
