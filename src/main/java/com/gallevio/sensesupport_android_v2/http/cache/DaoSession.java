/*
 * A greenDAO session that owns the single DAO for cached responses. The constructor clones that
 * DAO's shared configuration, gives the clone an identity scope of the requested type, builds the
 * DAO on it and registers it by entity class. clear() empties only this session's identity scope.
 */
package com.gallevio.sensesupport_android_v2.http.cache;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig responseCacheEntityDaoConfig;

    private final ResponseCacheEntityDao responseCacheEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache separate from the shared configuration in
        // the map and from other sessions.
        responseCacheEntityDaoConfig = daoConfigMap.get(ResponseCacheEntityDao.class).clone();
        responseCacheEntityDaoConfig.initIdentityScope(type);

        responseCacheEntityDao = new ResponseCacheEntityDao(responseCacheEntityDaoConfig, this);

        // Registering by entity class lets the base session's generic calls find this DAO for
        // ResponseCacheEntity.
        registerDao(ResponseCacheEntity.class, responseCacheEntityDao);
    }
    
    public void clear() {
        // Drops cached entity objects, so later reads build fresh ones from the database rows.
        responseCacheEntityDaoConfig.clearIdentityScope();
    }

    public ResponseCacheEntityDao getResponseCacheEntityDao() {
        return responseCacheEntityDao;
    }

}
