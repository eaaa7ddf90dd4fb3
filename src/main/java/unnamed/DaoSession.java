/*
 * Session object that gives access to HoroscopePairDao. It builds the DAO from a copy of the
 * config that DaoMaster registered, with the identity scope the caller chose.
 */
package unnamed;

import com.belrivio.me.greendao.HoroscopePairDao;
import com.belrivio.me.model.bean.HoroscopePair;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session holding the DAO of table horoscopepair.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig horoscopePairDaoConfig;

    private final HoroscopePairDao horoscopePairDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own config, so initIdentityScope does not change the
        // shared map entry. If HoroscopePairDao was not registered, get returns null and the clone
        // throws.
        horoscopePairDaoConfig = daoConfigMap.get(HoroscopePairDao.class).clone();
        horoscopePairDaoConfig.initIdentityScope(type);
        horoscopePairDao = new HoroscopePairDao(horoscopePairDaoConfig, this);
        registerDao(HoroscopePair.class, horoscopePairDao);
    }

    public HoroscopePairDao getHoroscopePairDao() {
        return horoscopePairDao;
    }
}
