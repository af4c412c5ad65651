/*
 * Defines the Room schema for ten tables: a devices table and three tables that reference it, plus
 * jobs, job history, configs, sources, web history and quick-release printers. It also hands out
 * one lazily built DAO per kind. createOpenHelper wires a RoomOpenHelper delegate whose callbacks
 * create, drop, open and validate those tables, then asks the configured factory for the platform
 * open helper. On open, foreign keys are switched on and the invalidation tracker starts over the
 * table names listed in createInvalidationTracker. The CREATE statements, the validation block,
 * dropAllTables, clearAllTables and that list must therefore all name the same tables. Every DAO
 * getter caches its instance in a volatile field, using a lock on this database.
 */
package com.dranotia.mobile.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.device.dao.DefaultDeviceDao;
import app.device.dao.DefaultDeviceDaoImpl;
import app.device.dao.DeviceDao;
import app.device.dao.DeviceDaoImpl;
import app.device.dao.LastUsedDeviceDaoImpl;
import app.device.dao.LastUsedDevicesDao;
import app.device.dao.SelectedDeviceDao;
import app.device.dao.SelectedDeviceDaoImpl;
import history.WebHistoryDao;
import history.WebHistoryDaoImpl;
import app.jobs2.JobDao;
import app.jobs2.JobDaoImpl;
import app.jobs2.JobHistoryDao;
import app.jobs2.JobHistoryDaoImpl;
import printers.QuickReleasePrintersDao;
import printers.QuickReleasePrintersDaoImpl;
import app.config3.SourceRepository;
import app.config3.SourcesDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class-wide warning suppression. The class overrides ApplicationDatabase's DAO getters and Room's
 * schema hooks.
 */
@SuppressWarnings(value = { "unchecked", "deprecation" })
public final class ApplicationDatabase_Impl extends ApplicationDatabase {
  // Each DAO field starts null and is set at most once by its getter. volatile lets the getter's
  // unlocked first read see either null or a fully constructed DAO, never one that is half built.
  private volatile DefaultDeviceDao _defaultDevicesDao;

  private volatile DeviceDao _devicesDao;

  private volatile JobDao _jobsDao;

  private volatile JobHistoryDao _jobsHistoryDao;

  private volatile LastUsedDevicesDao _lastUsedDevicesDao;

  private volatile QuickReleasePrintersDao _quickReleasePrintersDao;

  private volatile SelectedDeviceDao _selectedDevicesDao;

  private volatile SourceRepository _sourcesDao;

  private volatile WebHistoryDao _webHistoryDao;

  // Double-checked lazy init. The fast path returns the cached DAO without locking. Otherwise the
  // getter locks on this database, builds a DefaultDeviceDaoImpl bound to this database and caches
  // it, so every caller shares that one instance.
  @Override
  public DefaultDeviceDao getDeviceDao() {
    if (_defaultDevicesDao != null) {
      return _defaultDevicesDao;
    } else {
      synchronized(this) {
        // This second check is needed because two threads can both see null above. Without it,
        // each would build an instance and the second would overwrite the one the first had
        // already returned.
        if(_defaultDevicesDao == null) {
          _defaultDevicesDao = new DefaultDeviceDaoImpl(this);
        }
        return _defaultDevicesDao;
      }
    }
  }

  // Same pattern as getDeviceDao, caching a DeviceDaoImpl in _devicesDao. All getters lock the
  // same monitor, so first calls to different getters briefly wait on each other.
  @Override
  public DeviceDao getSourceDao() {
    if (_devicesDao != null) {
      return _devicesDao;
    } else {
      synchronized(this) {
        if(_devicesDao == null) {
          _devicesDao = new DeviceDaoImpl(this);
        }
        return _devicesDao;
      }
    }
  }

  // Same lazy pattern; one JobDaoImpl is built per database instance and kept in _jobsDao.
  @Override
  public JobDao getPrinterDao() {
    if (_jobsDao != null) {
      return _jobsDao;
    } else {
      synchronized(this) {
        if(_jobsDao == null) {
          _jobsDao = new JobDaoImpl(this);
        }
        return _jobsDao;
      }
    }
  }

  // Same lazy pattern; one JobHistoryDaoImpl is kept in _jobsHistoryDao.
  @Override
  public JobHistoryDao getDocumentDao() {
    if (_jobsHistoryDao != null) {
      return _jobsHistoryDao;
    } else {
      synchronized(this) {
        if(_jobsHistoryDao == null) {
          _jobsHistoryDao = new JobHistoryDaoImpl(this);
        }
        return _jobsHistoryDao;
      }
    }
  }

  // Same lazy pattern; one LastUsedDeviceDaoImpl is kept in _lastUsedDevicesDao.
  @Override
  public LastUsedDevicesDao getQueueDao() {
    if (_lastUsedDevicesDao != null) {
      return _lastUsedDevicesDao;
    } else {
      synchronized(this) {
        if(_lastUsedDevicesDao == null) {
          _lastUsedDevicesDao = new LastUsedDeviceDaoImpl(this);
        }
        return _lastUsedDevicesDao;
      }
    }
  }

  // Same lazy pattern; one QuickReleasePrintersDaoImpl is kept in _quickReleasePrintersDao.
  @Override
  public QuickReleasePrintersDao getScanDao() {
    if (_quickReleasePrintersDao != null) {
      return _quickReleasePrintersDao;
    } else {
      synchronized(this) {
        if(_quickReleasePrintersDao == null) {
          _quickReleasePrintersDao = new QuickReleasePrintersDaoImpl(this);
        }
        return _quickReleasePrintersDao;
      }
    }
  }

  // Same lazy pattern; one SelectedDeviceDaoImpl is kept in _selectedDevicesDao.
  @Override
  public SelectedDeviceDao getSettingsDao() {
    if (_selectedDevicesDao != null) {
      return _selectedDevicesDao;
    } else {
      synchronized(this) {
        if(_selectedDevicesDao == null) {
          _selectedDevicesDao = new SelectedDeviceDaoImpl(this);
        }
        return _selectedDevicesDao;
      }
    }
  }

  // Same lazy pattern; one SourcesDaoImpl is kept in _sourcesDao.
  @Override
  public SourceRepository getPrintJobDao() {
    if (_sourcesDao != null) {
      return _sourcesDao;
    } else {
      synchronized(this) {
        if(_sourcesDao == null) {
          _sourcesDao = new SourcesDaoImpl(this);
        }
        return _sourcesDao;
      }
    }
  }

  // Same lazy pattern; one WebHistoryDaoImpl is kept in _webHistoryDao.
  @Override
  public WebHistoryDao getAccountDao() {
    if (_webHistoryDao != null) {
      return _webHistoryDao;
    } else {
      synchronized(this) {
        if(_webHistoryDao == null) {
          _webHistoryDao = new WebHistoryDaoImpl(this);
        }
        return _webHistoryDao;
      }
    }
  }

  // Observers are told about writes only to the tables named here. A table created in
  // createAllTables but missing from this list could change without any observer hearing of it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because the schema declares no shadow (FTS) tables and no views.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "devices","DefaultDevice","LastUsedDevice","SelectedDevice","jobs","jobshistory","configs","sources","webHistory","quickreleaseprinters");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(3) declares schema version 3. The first string passed after the delegate is the
    // same identity string that createAllTables writes into room_master_table. RoomOpenHelper
    // checks the stored value against it when opening an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs only for a fresh database. IF NOT EXISTS makes a repeated run harmless, and devices
      // is created before the three tables whose foreign keys point at it.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // serial_number and mac_address are NOT NULL but have DEFAULT ''. An insert that omits
        // them succeeds instead of failing, and onValidateSchema expects that same default text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `devices` (`id` TEXT NOT NULL, `address` TEXT NOT NULL, `name` TEXT, `type` TEXT NOT NULL, `details` TEXT, `pjl` TEXT, `domains` TEXT, `third_party` INTEGER NOT NULL, `has_scanner` INTEGER NOT NULL, `state` INTEGER NOT NULL, `serial_number` TEXT NOT NULL DEFAULT '', `mac_address` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DefaultDevice` (`id` TEXT NOT NULL, `device_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`device_id`) REFERENCES `devices`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A non-unique index on device_id lets cascades and per-device lookups avoid a full scan.
        // Several rows may still share one device_id.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DefaultDevice_device_id` ON `DefaultDevice` (`device_id`)");
        // AUTOINCREMENT ids only grow and are not reused after deletes. For example, after rows
        // 1..5 are deleted, the next insert still gets 6.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LastUsedDevice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, FOREIGN KEY(`device_id`) REFERENCES `devices`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_LastUsedDevice_device_id` ON `LastUsedDevice` (`device_id`)");
        // Same shape as DefaultDevice: a text primary key allows one row per id, each pointing at
        // an existing device.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SelectedDevice` (`id` TEXT NOT NULL, `device_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`device_id`) REFERENCES `devices`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SelectedDevice_device_id` ON `SelectedDevice` (`device_id`)");
        // All 20 columns are NOT NULL and there is no foreign key, so source_id and destination_id
        // are not checked against any other table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `jobs` (`file` TEXT NOT NULL, `mimetype` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `file_hash` TEXT NOT NULL, `source_id` TEXT NOT NULL, `destination_id` TEXT NOT NULL, `destination_name` TEXT NOT NULL, `json_data` TEXT NOT NULL, `status` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `source` TEXT NOT NULL, `complete_date` INTEGER NOT NULL, `created_date` INTEGER NOT NULL, `error_message` TEXT NOT NULL, `error_code` INTEGER NOT NULL, `wifi_direct` INTEGER NOT NULL, `accounting_id` TEXT NOT NULL, `accounting` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // There is no foreign key to jobs, so history rows outlive the jobs row they describe.
        // status is TEXT here but INTEGER in jobs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `jobshistory` (`job_id` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `job_name` TEXT NOT NULL, `destination_name` TEXT NOT NULL, `status` TEXT NOT NULL, `state` INTEGER NOT NULL, `trans_date` INTEGER NOT NULL, `error_code` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // key is the sole primary key, so each key holds one value at a time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `configs` (`key` TEXT NOT NULL, `category` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sources` (`id` TEXT NOT NULL, `display_index` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // COLLATE NOCASE makes comparisons and ordering on title_name ignore ASCII case, so 'News'
        // equals 'news'. The id column auto-increments as in LastUsedDevice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `webHistory` (`title` TEXT NOT NULL, `url` TEXT NOT NULL, `date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title_name` TEXT NOT NULL COLLATE NOCASE, `web_url` TEXT NOT NULL, `view_date` INTEGER NOT NULL)");
        // address is the primary key, so each printer address has at most one row with its
        // last_used_date.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quickreleaseprinters` (`address` TEXT NOT NULL, `last_used_date` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        // Single bookkeeping row holding the identity string. INSERT OR REPLACE keeps exactly one
        // row under the fixed id even when rerun.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09816db25ef4464cc1baafc764d66ce2')");
      }

      // Used when the database is rebuilt instead of migrated. Every table in the schema is
      // dropped, and only after that is each registered callback told through
      // onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `devices`");
        _db.execSQL("DROP TABLE IF EXISTS `DefaultDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `LastUsedDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `SelectedDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `jobs`");
        _db.execSQL("DROP TABLE IF EXISTS `jobshistory`");
        _db.execSQL("DROP TABLE IF EXISTS `configs`");
        _db.execSQL("DROP TABLE IF EXISTS `sources`");
        _db.execSQL("DROP TABLE IF EXISTS `webHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `quickreleaseprinters`");
        // The null check skips notification when no callback list is set.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a fresh database only, forwarding the event to each
      // registered callback in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before internalInitInvalidationTracker, which relies on mDatabase being set.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off on each new connection. Without this, the
        // CASCADE clauses would never fire and device_id values pointing at missing devices would
        // be accepted.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection before user onOpen callbacks run, so writes
        // those callbacks make are already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs preparing before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Clears leftover FTS sync triggers once migrations have run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // For each table, builds the expected TableInfo and compares it with TableInfo.read of the
      // live file. It returns at the first mismatch with a message naming the table and its entity
      // class, followed by Expected and Found dumps. The result is true only when all ten tables
      // match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsdevices = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key (1
        // for the single key column, 0 otherwise) and default value text.
        _columnsdevices.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsdevices.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsdevices.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsdevices.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsdevices.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, 1));
        _columnsdevices.put("pjl", new TableInfo.Column("pjl", "TEXT", false, 0, null, 1));
        _columnsdevices.put("domains", new TableInfo.Column("domains", "TEXT", false, 0, null, 1));
        _columnsdevices.put("third_party", new TableInfo.Column("third_party", "INTEGER", true, 0, null, 1));
        _columnsdevices.put("has_scanner", new TableInfo.Column("has_scanner", "INTEGER", true, 0, null, 1));
        _columnsdevices.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        // The expected default "''" mirrors DEFAULT '' in the CREATE statement. A file whose
        // column has no default reads back differently and fails the check.
        _columnsdevices.put("serial_number", new TableInfo.Column("serial_number", "TEXT", true, 0, "''", 1));
        _columnsdevices.put("mac_address", new TableInfo.Column("mac_address", "TEXT", true, 0, "''", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysdevices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesdevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infodevices = new TableInfo("devices", _columnsdevices, _foreignKeysdevices, _indicesdevices);
        final TableInfo _existingdevices = TableInfo.read(_db, "devices");
        // For example, if the live devices table lacks mac_address, the read yields 11 columns,
        // equals is false and validation stops here, so later tables are not examined.
        if (! _infodevices.equals(_existingdevices)) {
          return new RoomOpenHelper.ValidationResult(false, "devices(com.dranotia.mobile.repository.device.Device).\n"
                  + " Expected:\n" + _infodevices + "\n"
                  + " Found:\n" + _existingdevices);
        }
        final HashMap<String, TableInfo.Column> _columnsDefaultDevice = new HashMap<String, TableInfo.Column>(2);
        _columnsDefaultDevice.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDefaultDevice.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefaultDevice = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, the child columns and the parent columns. They must mirror the CASCADE / NO
        // ACTION clause in createAllTables.
        _foreignKeysDefaultDevice.add(new TableInfo.ForeignKey("devices", "CASCADE", "NO ACTION", Arrays.asList("device_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDefaultDevice = new HashSet<TableInfo.Index>(1);
        // The expected index name and its non-unique flag must match the CREATE INDEX statement
        // exactly.
        _indicesDefaultDevice.add(new TableInfo.Index("index_DefaultDevice_device_id", false, Arrays.asList("device_id")));
        final TableInfo _infoDefaultDevice = new TableInfo("DefaultDevice", _columnsDefaultDevice, _foreignKeysDefaultDevice, _indicesDefaultDevice);
        final TableInfo _existingDefaultDevice = TableInfo.read(_db, "DefaultDevice");
        if (! _infoDefaultDevice.equals(_existingDefaultDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "DefaultDevice(com.dranotia.mobile.repository.device.DefaultDevice).\n"
                  + " Expected:\n" + _infoDefaultDevice + "\n"
                  + " Found:\n" + _existingDefaultDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsLastUsedDevice = new HashMap<String, TableInfo.Column>(2);
        // The autoincrement key is expected as INTEGER at primary-key position 1.
        _columnsLastUsedDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLastUsedDevice.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastUsedDevice = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLastUsedDevice.add(new TableInfo.ForeignKey("devices", "CASCADE", "NO ACTION", Arrays.asList("device_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLastUsedDevice = new HashSet<TableInfo.Index>(1);
        _indicesLastUsedDevice.add(new TableInfo.Index("index_LastUsedDevice_device_id", false, Arrays.asList("device_id")));
        final TableInfo _infoLastUsedDevice = new TableInfo("LastUsedDevice", _columnsLastUsedDevice, _foreignKeysLastUsedDevice, _indicesLastUsedDevice);
        final TableInfo _existingLastUsedDevice = TableInfo.read(_db, "LastUsedDevice");
        if (! _infoLastUsedDevice.equals(_existingLastUsedDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "LastUsedDevice(com.dranotia.mobile.repository.device.LastUsedDevice).\n"
                  + " Expected:\n" + _infoLastUsedDevice + "\n"
                  + " Found:\n" + _existingLastUsedDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsSelectedDevice = new HashMap<String, TableInfo.Column>(2);
        _columnsSelectedDevice.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSelectedDevice.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedDevice = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSelectedDevice.add(new TableInfo.ForeignKey("devices", "CASCADE", "NO ACTION", Arrays.asList("device_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSelectedDevice = new HashSet<TableInfo.Index>(1);
        _indicesSelectedDevice.add(new TableInfo.Index("index_SelectedDevice_device_id", false, Arrays.asList("device_id")));
        final TableInfo _infoSelectedDevice = new TableInfo("SelectedDevice", _columnsSelectedDevice, _foreignKeysSelectedDevice, _indicesSelectedDevice);
        final TableInfo _existingSelectedDevice = TableInfo.read(_db, "SelectedDevice");
        if (! _infoSelectedDevice.equals(_existingSelectedDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "SelectedDevice(com.dranotia.mobile.repository.device.SelectedDevice).\n"
                  + " Expected:\n" + _infoSelectedDevice + "\n"
                  + " Found:\n" + _existingSelectedDevice);
        }
        // Capacity 20 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsjobs = new HashMap<String, TableInfo.Column>(20);
        _columnsjobs.put("file", new TableInfo.Column("file", "TEXT", true, 0, null, 1));
        _columnsjobs.put("mimetype", new TableInfo.Column("mimetype", "TEXT", true, 0, null, 1));
        _columnsjobs.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsjobs.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsjobs.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsjobs.put("file_hash", new TableInfo.Column("file_hash", "TEXT", true, 0, null, 1));
        _columnsjobs.put("source_id", new TableInfo.Column("source_id", "TEXT", true, 0, null, 1));
        _columnsjobs.put("destination_id", new TableInfo.Column("destination_id", "TEXT", true, 0, null, 1));
        _columnsjobs.put("destination_name", new TableInfo.Column("destination_name", "TEXT", true, 0, null, 1));
        _columnsjobs.put("json_data", new TableInfo.Column("json_data", "TEXT", true, 0, null, 1));
        _columnsjobs.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsjobs.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsjobs.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
        _columnsjobs.put("complete_date", new TableInfo.Column("complete_date", "INTEGER", true, 0, null, 1));
        _columnsjobs.put("created_date", new TableInfo.Column("created_date", "INTEGER", true, 0, null, 1));
        _columnsjobs.put("error_message", new TableInfo.Column("error_message", "TEXT", true, 0, null, 1));
        _columnsjobs.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, null, 1));
        _columnsjobs.put("wifi_direct", new TableInfo.Column("wifi_direct", "INTEGER", true, 0, null, 1));
        _columnsjobs.put("accounting_id", new TableInfo.Column("accounting_id", "TEXT", true, 0, null, 1));
        _columnsjobs.put("accounting", new TableInfo.Column("accounting", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysjobs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesjobs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infojobs = new TableInfo("jobs", _columnsjobs, _foreignKeysjobs, _indicesjobs);
        final TableInfo _existingjobs = TableInfo.read(_db, "jobs");
        if (! _infojobs.equals(_existingjobs)) {
          return new RoomOpenHelper.ValidationResult(false, "jobs(com.dranotia.mobile.repository.job.Job).\n"
                  + " Expected:\n" + _infojobs + "\n"
                  + " Found:\n" + _existingjobs);
        }
        // jobshistory is checked with no foreign keys and no indices, matching its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsjobshistory = new HashMap<String, TableInfo.Column>(9);
        _columnsjobshistory.put("job_id", new TableInfo.Column("job_id", "TEXT", true, 0, null, 1));
        _columnsjobshistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsjobshistory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsjobshistory.put("job_name", new TableInfo.Column("job_name", "TEXT", true, 0, null, 1));
        _columnsjobshistory.put("destination_name", new TableInfo.Column("destination_name", "TEXT", true, 0, null, 1));
        _columnsjobshistory.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsjobshistory.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsjobshistory.put("trans_date", new TableInfo.Column("trans_date", "INTEGER", true, 0, null, 1));
        _columnsjobshistory.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysjobshistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesjobshistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infojobshistory = new TableInfo("jobshistory", _columnsjobshistory, _foreignKeysjobshistory, _indicesjobshistory);
        final TableInfo _existingjobshistory = TableInfo.read(_db, "jobshistory");
        if (! _infojobshistory.equals(_existingjobshistory)) {
          return new RoomOpenHelper.ValidationResult(false, "jobshistory(com.dranotia.mobile.repository.job.JobHistory).\n"
                  + " Expected:\n" + _infojobshistory + "\n"
                  + " Found:\n" + _existingjobshistory);
        }
        final HashMap<String, TableInfo.Column> _columnsconfigs = new HashMap<String, TableInfo.Column>(3);
        _columnsconfigs.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsconfigs.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsconfigs.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysconfigs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesconfigs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoconfigs = new TableInfo("configs", _columnsconfigs, _foreignKeysconfigs, _indicesconfigs);
        final TableInfo _existingconfigs = TableInfo.read(_db, "configs");
        if (! _infoconfigs.equals(_existingconfigs)) {
          return new RoomOpenHelper.ValidationResult(false, "configs(com.dranotia.mobile.repository.config.Config).\n"
                  + " Expected:\n" + _infoconfigs + "\n"
                  + " Found:\n" + _existingconfigs);
        }
        final HashMap<String, TableInfo.Column> _columnssources = new HashMap<String, TableInfo.Column>(3);
        _columnssources.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnssources.put("display_index", new TableInfo.Column("display_index", "INTEGER", true, 0, null, 1));
        _columnssources.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeyssources = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicessources = new HashSet<TableInfo.Index>(0);
        final TableInfo _infosources = new TableInfo("sources", _columnssources, _foreignKeyssources, _indicessources);
        final TableInfo _existingsources = TableInfo.read(_db, "sources");
        if (! _infosources.equals(_existingsources)) {
          return new RoomOpenHelper.ValidationResult(false, "sources(com.dranotia.mobile.repository.config.Sources).\n"
                  + " Expected:\n" + _infosources + "\n"
                  + " Found:\n" + _existingsources);
        }
        final HashMap<String, TableInfo.Column> _columnswebHistory = new HashMap<String, TableInfo.Column>(7);
        _columnswebHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnswebHistory.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnswebHistory.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        // id is the only primary-key column here, even though it is listed fourth.
        _columnswebHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnswebHistory.put("title_name", new TableInfo.Column("title_name", "TEXT", true, 0, null, 1));
        _columnswebHistory.put("web_url", new TableInfo.Column("web_url", "TEXT", true, 0, null, 1));
        _columnswebHistory.put("view_date", new TableInfo.Column("view_date", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeyswebHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indiceswebHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infowebHistory = new TableInfo("webHistory", _columnswebHistory, _foreignKeyswebHistory, _indiceswebHistory);
        final TableInfo _existingwebHistory = TableInfo.read(_db, "webHistory");
        if (! _infowebHistory.equals(_existingwebHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "webHistory(com.dranotia.mobile.repository.web.history.WebHistory).\n"
                  + " Expected:\n" + _infowebHistory + "\n"
                  + " Found:\n" + _existingwebHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsquickreleaseprinters = new HashMap<String, TableInfo.Column>(2);
        _columnsquickreleaseprinters.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
        _columnsquickreleaseprinters.put("last_used_date", new TableInfo.Column("last_used_date", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysquickreleaseprinters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesquickreleaseprinters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoquickreleaseprinters = new TableInfo("quickreleaseprinters", _columnsquickreleaseprinters, _foreignKeysquickreleaseprinters, _indicesquickreleaseprinters);
        final TableInfo _existingquickreleaseprinters = TableInfo.read(_db, "quickreleaseprinters");
        if (! _infoquickreleaseprinters.equals(_existingquickreleaseprinters)) {
          return new RoomOpenHelper.ValidationResult(false, "quickreleaseprinters(com.dranotia.mobile.repository.device.QuickReleasePrinter).\n"
                  + " Expected:\n" + _infoquickreleaseprinters + "\n"
                  + " Found:\n" + _existingquickreleaseprinters);
        }
        // Reached only when every table compared equal.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "09816db25ef4464cc1baafc764d66ce2", "9f848b33954abbbe245dfd765a6e86bf");
    // Uses the context and name from the supplied configuration and attaches _openCallback, so the
    // platform helper's create, open and upgrade events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried by the configuration decides which SQLite helper implementation backs
    // this database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Deletes every row in all ten tables but keeps the schema, then reclaims file space.
  @Override
  public void clearAllTables() {
    // Room's check throws when this is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase's transaction methods rather than _db directly, so Room's own
      // transaction handling also applies.
      super.beginTransaction();
      // Foreign key violations are checked only at commit, so the order of the deletes cannot fail
      // partway through. The setting lapses when the transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // The child tables are emptied before devices, so deleting devices has no rows left to
      // cascade to.
      _db.execSQL("DELETE FROM `DefaultDevice`");
      _db.execSQL("DELETE FROM `LastUsedDevice`");
      _db.execSQL("DELETE FROM `SelectedDevice`");
      _db.execSQL("DELETE FROM `devices`");
      _db.execSQL("DELETE FROM `jobs`");
      _db.execSQL("DELETE FROM `jobshistory`");
      _db.execSQL("DELETE FROM `configs`");
      _db.execSQL("DELETE FROM `sources`");
      _db.execSQL("DELETE FROM `webHistory`");
      _db.execSQL("DELETE FROM `quickreleaseprinters`");
      // If any delete throws before this line, endTransaction rolls back all the deletes.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a rollback. It flushes the write-ahead log into the main file, and the
      // cursor is closed at once because its rows are unused.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had an outer transaction,
      // endTransaction leaves it open and the VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports through a static
  // method. The base class uses this to match converters supplied at build time to the DAOs that
  // need them.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DefaultDeviceDao.class, DefaultDeviceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDaoImpl.emptyClassList());
    _typeConvertersMap.put(LastUsedDevicesDao.class, LastUsedDeviceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SelectedDeviceDao.class, SelectedDeviceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(JobDao.class, JobDaoImpl.emptyClassList());
    _typeConvertersMap.put(JobHistoryDao.class, JobHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SourceRepository.class, SourcesDaoImpl.getEmptyClassList());
    _typeConvertersMap.put(WebHistoryDao.class, WebHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuickReleasePrintersDao.class, QuickReleasePrintersDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }
}
