/*
 * Groups the seven ask-related greenDAO DAOs into one session over a single database handle. The
 * constructor takes the per-DAO configurations built by a master and clones each one. It gives
 * each clone an identity scope of the requested type, builds each DAO on its clone, and registers
 * the DAO under its entity class so the session's generic entity methods can find it. Each session
 * therefore keeps its own entity cache, which clear() empties, while the shared map stays as it
 * was for the next session.
 */
package app.dao;

import com.syvitia.im.core.dao.AskBeCommentedEntityDao;
import com.syvitia.im.core.dao.AskEliteEntityDao;
import com.syvitia.im.core.dao.AskEntityDao;
import com.syvitia.im.core.dao.AskLanguageEntityDao;
import com.syvitia.im.core.dao.AskTopicEntityDao;
import com.syvitia.im.core.dao.MyAskEntityDao;
import com.syvitia.im.core.dao.UserAskEntityDao;
import com.syvitia.im.core.dao.model.AskBeCommentedEntity;
import com.syvitia.im.core.dao.model.AskEliteEntity;
import com.syvitia.im.core.dao.model.AskEntity;
import com.syvitia.im.core.dao.model.AskLanguageEntity;
import com.syvitia.im.core.dao.model.AskTopicEntity;
import com.syvitia.im.core.dao.model.MyAskEntity;
import com.syvitia.im.core.dao.model.UserAskEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class AskDaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configurations. Each copy holds this session's identity
     * scope and pairs one to one with a DAO field below.
     */
    public final DaoConfig askTopicDaoConfig;
    public final DaoConfig askDaoConfig;
    public final DaoConfig userAskDaoConfig;
    public final DaoConfig myAskDaoConfig;
    public final DaoConfig askBeCommentedDaoConfig;
    public final DaoConfig askEliteDaoConfig;
    public final DaoConfig askLanguageDaoConfig;

    public final AskTopicEntityDao askTopicDao;
    public final AskEntityDao askDao;
    public final UserAskEntityDao userAskDao;
    public final MyAskEntityDao myAskDao;
    public final AskBeCommentedEntityDao askBeCommentedDao;
    public final AskEliteEntityDao askEliteDao;
    public final AskLanguageEntityDao askLanguageDao;

    /**
     * The map must hold an entry for each of the seven DAO classes below. A missing one makes get
     * return null and the clone call throw NullPointerException. In each block, initIdentityScope
     * has to run before the matching DAO is built, because a greenDAO DAO reads its config's
     * identity scope when it is constructed.
     */
    public AskDaoSession(Database db, IdentityScopeType type, Map<
            Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        askTopicDaoConfig = daoConfigMap.get(AskTopicEntityDao.class).clone();
        askTopicDaoConfig.initIdentityScope(type);

        askDaoConfig = daoConfigMap.get(AskEntityDao.class).clone();
        askDaoConfig.initIdentityScope(type);

        userAskDaoConfig = daoConfigMap.get(UserAskEntityDao.class).clone();
        userAskDaoConfig.initIdentityScope(type);

        myAskDaoConfig = daoConfigMap.get(MyAskEntityDao.class).clone();
        myAskDaoConfig.initIdentityScope(type);

        askBeCommentedDaoConfig = daoConfigMap.get(AskBeCommentedEntityDao.class).clone();
        askBeCommentedDaoConfig.initIdentityScope(type);

        askEliteDaoConfig = daoConfigMap.get(AskEliteEntityDao.class).clone();
        askEliteDaoConfig.initIdentityScope(type);

        askLanguageDaoConfig = daoConfigMap.get(AskLanguageEntityDao.class).clone();
        askLanguageDaoConfig.initIdentityScope(type);

        // Every DAO here shares this session, and through it the database passed to super.
        askTopicDao = new AskTopicEntityDao(askTopicDaoConfig, this);
        askDao = new AskEntityDao(askDaoConfig, this);
        userAskDao = new UserAskEntityDao(userAskDaoConfig, this);
        myAskDao = new MyAskEntityDao(myAskDaoConfig, this);
        askBeCommentedDao = new AskBeCommentedEntityDao(askBeCommentedDaoConfig, this);
        askEliteDao = new AskEliteEntityDao(askEliteDaoConfig, this);
        askLanguageDao = new AskLanguageEntityDao(askLanguageDaoConfig, this);

        // Registration maps entity class to DAO, so the session's generic insert, load and delete
        // calls pick the right DAO from an entity's class.
        registerDao(AskTopicEntity.class, askTopicDao);
        registerDao(AskEntity.class, askDao);
        registerDao(UserAskEntity.class, userAskDao);
        registerDao(MyAskEntity.class, myAskDao);
        registerDao(AskBeCommentedEntity.class, askBeCommentedDao);
        registerDao(AskEliteEntity.class, askEliteDao);
        registerDao(AskLanguageEntity.class, askLanguageDao);
    }

    /**
     * Overridden only to widen greenDAO's protected method to public; behaviour is unchanged.
     */
    @Override
    public <T> void registerDao(Class<T> entityClass, AbstractDao<T, ?> dao) {
        super.registerDao(entityClass, dao);
    }

    /**
     * Empties the entity caches of all seven DAOs, so later loads build fresh objects from the
     * rows; stored rows are not touched.
     */
    public void clear() {
        askTopicDaoConfig.clearIdentityScope();
        askDaoConfig.clearIdentityScope();
        userAskDaoConfig.clearIdentityScope();
        myAskDaoConfig.clearIdentityScope();
        askBeCommentedDaoConfig.clearIdentityScope();
        askEliteDaoConfig.clearIdentityScope();
        askLanguageDaoConfig.clearIdentityScope();
    }

    public AskBeCommentedEntityDao getAskBeCommentedDao() {
        return askBeCommentedDao;
    }

    public AskEliteEntityDao getAskEliteDao() {
        return askEliteDao;
    }

    public AskEntityDao getAskDao() {
        return askDao;
    }

    public AskLanguageEntityDao getAskLanguageDao() {
        return askLanguageDao;
    }

    public AskTopicEntityDao getAskTopicDao() {
        return askTopicDao;
    }

    public MyAskEntityDao getMyAskDao() {
        return myAskDao;
    }

    public UserAskEntityDao getUserAskDao() {
        return userAskDao;
    }

}
