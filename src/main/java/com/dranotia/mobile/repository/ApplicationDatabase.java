/*
 * Room database for the app, kept as a single process-wide instance that getDatabase builds lazily
 * under a lock. Room implements the abstract getters, which hand out the DAOs. Two migrations move
 * the schema from version 1 to 2 and from 2 to 3. Any version change without a registered path
 * uses destructive migration, which drops and recreates the tables and loses their data.
 */
package com.dranotia.mobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.config3.SourceRepository;
import app.device.dao.DefaultDeviceDao;
import app.device.dao.DeviceDao;
import app.device.dao.LastUsedDevicesDao;
import app.device.dao.SelectedDeviceDao;
import history.WebHistoryDao;
import app.jobs2.JobDao;
import app.jobs2.JobHistoryDao;
import app.log.FileLogger;
import printers.QuickReleasePrintersDao;

public abstract class ApplicationDatabase extends RoomDatabase
{
	private static final String DATABASE_NAME = "app.db";
	/**
	 * Guarded by sLock; read and written only inside the synchronized block in getDatabase.
	 */
	private static ApplicationDatabase INSTANCE;
	private static final Object sLock = new Object();
	
	public abstract DefaultDeviceDao getDeviceDao();
	public abstract DeviceDao getSourceDao();
	public abstract LastUsedDevicesDao getQueueDao();
	public abstract QuickReleasePrintersDao getScanDao();
	public abstract JobDao getPrinterDao();
	public abstract JobHistoryDao getDocumentDao();
	public abstract WebHistoryDao getAccountDao();
	public abstract SelectedDeviceDao getSettingsDao();
	public abstract SourceRepository getPrintJobDao();

	//First Migration.
	static final Migration MIGRATION_1_2 = new Migration(1, 2) 
	{
		@Override
		public void migrate(SupportSQLiteDatabase database) 
		{
			// add a new source for scan.
			ContentValues newDeviceValues = new ContentValues();
			newDeviceValues.put("id", "supports-scan");
	        newDeviceValues.put("display_index", 4);
			newDeviceValues.put("enabled", 1);
			// CONFLICT_REPLACE means an existing "supports-scan" row is replaced rather than
			// making the insert fail.
			database.insert("sources", SQLiteDatabase.CONFLICT_REPLACE, newDeviceValues);


			// Update all devices to support scan.

			String updateAllQuery = "UPDATE Devices SET has_scanner = 1";
			// There is no WHERE clause, so every existing device row gets has_scanner = 1.
			database.execSQL(updateAllQuery);
		}
	};

	//Second Migration.
	static final Migration MIGRATION_2_3 = new Migration(2, 3) 
	{
		@Override
		public void migrate(SupportSQLiteDatabase database) 
		{
			// SQLite needs a default value to add a NOT NULL column to a table that already has
			// rows; existing devices get the empty string.
			String updateTableDevice = "ALTER TABLE devices ADD COLUMN serial_number TEXT NOT NULL DEFAULT ''";
			database.execSQL(updateTableDevice);

			updateTableDevice = "ALTER TABLE devices ADD COLUMN mac_address TEXT NOT NULL DEFAULT ''" ;
			database.execSQL(updateTableDevice);
		}
	};

	public static ApplicationDatabase getDatabase(Context context) 
	{
		// The logger is initialized on every call, outside the lock.
		FileLogger.initialize(context);
		synchronized(sLock)
		{
			if(INSTANCE == null)
			{
				// Uses the application context so the long-lived instance does not hold on to the
				// caller's activity.
				INSTANCE = Room.databaseBuilder(context.getApplicationContext(), ApplicationDatabase.class, DATABASE_NAME)
						.addMigrations(MIGRATION_1_2, MIGRATION_2_3)
						.fallbackToDestructiveMigration().build();
			}
			return INSTANCE;
		}
	}
}
