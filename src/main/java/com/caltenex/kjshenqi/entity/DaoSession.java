/*
 * Holds a greenDAO session that manages one DAO, for CacheDataBaseAnimalEntity. The constructor
 * copies that DAO's config, gives it an identity scope of the requested type, builds the DAO and
 * registers it, so the base session's generic methods can find it by entity class.
 */
package com.caltenex.kjshenqi.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cacheDataBaseAnimalEntityDaoConfig;

    private final CacheDataBaseAnimalEntityDao cacheDataBaseAnimalEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope is separate from other sessions
        // built from the same map.
        cacheDataBaseAnimalEntityDaoConfig = daoConfigMap.get(CacheDataBaseAnimalEntityDao.class).clone();
        cacheDataBaseAnimalEntityDaoConfig.initIdentityScope(type);

        cacheDataBaseAnimalEntityDao = new CacheDataBaseAnimalEntityDao(cacheDataBaseAnimalEntityDaoConfig, this);

        registerDao(CacheDataBaseAnimalEntity.class, cacheDataBaseAnimalEntityDao);
    }
    
    /**
     * Clearing the identity scope drops the cached entity instances, so later loads read fresh
     * rows from the database.
     */
    public void clear() {
        cacheDataBaseAnimalEntityDaoConfig.clearIdentityScope();
    }

    public CacheDataBaseAnimalEntityDao getCacheDataBaseAnimalEntityDao() {
        return cacheDataBaseAnimalEntityDao;
    }

}
