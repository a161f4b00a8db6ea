/*
 * Builds one greenDAO session over a database: each of the six DAO configs from the master's map
 * is cloned and given its own identity scope, a DAO is made from it and registered under its
 * entity class, and getters expose the DAOs. The clones are what let sessions keep separate entity
 * caches; clear empties those caches without touching stored rows.
 */
package com.syvitia.livecore.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.syvitia.livecore.db.dao.model.GiftsEntity;
import com.syvitia.livecore.db.dao.model.GuardEntity;
import com.syvitia.livecore.db.dao.model.HistoryEntity;
import com.syvitia.livecore.db.dao.model.LevelEntity;
import com.syvitia.livecore.db.dao.model.LiveSearchMode;
import com.syvitia.livecore.db.dao.model.MotorEntity;

import java.util.Map;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSessionLive extends AbstractDaoSession
{
    private final DaoConfig giftsEntityDaoConfig;
    private final DaoConfig guardEntityDaoConfig;
    private final DaoConfig historyEntityDaoConfig;
    private final DaoConfig levelEntityDaoConfig;
    private final DaoConfig motorEntityDaoConfig;
    private final DaoConfig liveSearchModeDaoConfig;

    private final GiftsEntityDao       giftsEntityDao;
    private final GuardEntityDao guardEntityDao;
    private final HistoryEntityDao     historyEntityDao;
    private final LevelEntityDao       levelEntityDao;
    private final MotorEntityDao       motorEntityDao;
    private final LiveSearchModeDao     liveSearchModeDao;

    public DaoSessionLive(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<?
            extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig> daoConfigMap)
    {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's map and from other
        // sessions; if the DAO class was never registered in DaoMasterLive, get returns null and
        // clone throws NullPointerException.
        giftsEntityDaoConfig = daoConfigMap.get(GiftsEntityDao.class).clone();
        // With IdentityScopeType.None no cache is made; with Session, loaded entities are kept by
        // key until clear is called.
        giftsEntityDaoConfig.initIdentityScope(type);

        guardEntityDaoConfig = daoConfigMap.get(GuardEntityDao.class).clone();
        guardEntityDaoConfig.initIdentityScope(type);

        historyEntityDaoConfig = daoConfigMap.get(HistoryEntityDao.class).clone();
        historyEntityDaoConfig.initIdentityScope(type);

        levelEntityDaoConfig = daoConfigMap.get(LevelEntityDao.class).clone();
        levelEntityDaoConfig.initIdentityScope(type);

        motorEntityDaoConfig = daoConfigMap.get(MotorEntityDao.class).clone();
        motorEntityDaoConfig.initIdentityScope(type);

        liveSearchModeDaoConfig = daoConfigMap.get(LiveSearchModeDao.class).clone();
        liveSearchModeDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, since each DAO takes its
        // config at construction.
        giftsEntityDao = new GiftsEntityDao(giftsEntityDaoConfig, this);
        guardEntityDao = new GuardEntityDao(guardEntityDaoConfig, this);
        historyEntityDao = new HistoryEntityDao(historyEntityDaoConfig, this);
        levelEntityDao = new LevelEntityDao(levelEntityDaoConfig, this);
        motorEntityDao = new MotorEntityDao(motorEntityDaoConfig, this);
        liveSearchModeDao = new LiveSearchModeDao(liveSearchModeDaoConfig, this);

        // Registration maps each entity class to its DAO so session-level calls that take an
        // entity, such as insert or load, find the right DAO.
        registerDao(GiftsEntity.class, giftsEntityDao);
        registerDao(GuardEntity.class, guardEntityDao);
        registerDao(HistoryEntity.class, historyEntityDao);
        registerDao(LevelEntity.class, levelEntityDao);
        registerDao(MotorEntity.class, motorEntityDao);
        registerDao(LiveSearchMode.class, liveSearchModeDao);
    }

    public void clear()
    {
        // Only cached objects are dropped; later queries read fresh rows from the database.
        giftsEntityDaoConfig.clearIdentityScope();
        guardEntityDaoConfig.clearIdentityScope();
        historyEntityDaoConfig.clearIdentityScope();
        levelEntityDaoConfig.clearIdentityScope();
        motorEntityDaoConfig.clearIdentityScope();
        liveSearchModeDaoConfig.clearIdentityScope();
    }

    @Override
    public <T> void registerDao(Class<T> entityClass, org.greenrobot.greendao.AbstractDao<T, ?> dao)
    {
        super.registerDao(entityClass, dao);
    }

    public GiftsEntityDao getGiftsEntityDao()
    {
        return giftsEntityDao;
    }

    public GuardEntityDao getGuardEntityDao()
    {
        return guardEntityDao;
    }

    public HistoryEntityDao getHistoryEntityDao()
    {
        return historyEntityDao;
    }

    public LevelEntityDao getLevelEntityDao()
    {
        return levelEntityDao;
    }

    public MotorEntityDao getMotorEntityDao()
    {
        return motorEntityDao;
    }

    public LiveSearchModeDao getLiveSearchModeDao()
    {
        return liveSearchModeDao;
    }

    public SQLiteDatabase getSQLiteDatabase()
    {
        // The cast holds when the session's Database wraps an Android SQLiteDatabase, as the
        // StandardDatabase that DaoMasterLive builds does.
        return (SQLiteDatabase)getDatabase().getRawDatabase();
    }
}
