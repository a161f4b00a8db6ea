/*
 * Round-trips one ask row through an in-memory SQLite database wrapped for greenDAO. The ask table
 * is created, a DaoConfig is built for each of seven ask DAO classes, and an AskDaoSession is made
 * from them with a session identity scope. The entity is then inserted and the session cache
 * cleared. Finally the row is read back by its key and by a where query on the user-name column.
 */
package app.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.syvitia.im.core.dao.AskBeCommentedEntityDao;
import com.syvitia.im.core.dao.AskEliteEntityDao;
import com.syvitia.im.core.dao.AskEntityDao;
import com.syvitia.im.core.dao.AskLanguageEntityDao;
import com.syvitia.im.core.dao.AskTopicEntityDao;
import com.syvitia.im.core.dao.MyAskEntityDao;
import com.syvitia.im.core.dao.UserAskEntityDao;
import com.syvitia.im.core.dao.model.AskEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** An ask saved through its DAO on the ask session reads back, by key and by a column query. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskDaoSessionTest {

    @Test
    public void savedAskReadsBack() {
        // SQLiteDatabase.create(null) gives a database held only in memory, so each run starts
        // empty and leaves no file behind.
        Database db = new StandardDatabase(SQLiteDatabase.create(null));
        // Only the ask table is created; the other DAOs get configs but no tables, so only the ask
        // DAO may touch the database here. The true flag makes creation skip a table that already
        // exists.
        AskEntityDao.createTable(db, true);
        // The DAO classes AskDaoMaster registers for its session.
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<>();
        for (Class<? extends AbstractDao<?, ?>> c : java.util.Arrays.<Class<? extends AbstractDao<?, ?>>>asList(
                AskTopicEntityDao.class, AskEntityDao.class, UserAskEntityDao.class, MyAskEntityDao.class,
                AskBeCommentedEntityDao.class, AskEliteEntityDao.class, AskLanguageEntityDao.class)) {
            configs.put(c, new DaoConfig(db, c));
        }
        AskDaoSession session = new AskDaoSession(db, IdentityScopeType.Session, configs);

        AskEntity ask = new AskEntity("ask-1");
        ask.setPcUserName("anna");
        ask.setTContent("Which server is best?");
        ask.setITotalCommentCount(3);
        session.getAskDao().insertOrReplace(ask);
        // Clearing empties the session's identity scope. Without it, load could hand back the
        // cached object that was inserted, and the asserts would not prove the columns were
        // written and read from the table.
        session.clear();

        AskEntity back = session.getAskDao().load("ask-1");
        assertEquals("anna", back.getPcUserName());
        assertEquals("Which server is best?", back.getTContent());
        assertEquals(Integer.valueOf(3), back.getITotalCommentCount());
        // greenDAO's unique() returns null when no row matches and throws when more than one does,
        // so this also checks that exactly one row carries that user name.
        assertEquals("ask-1", session.getAskDao().queryBuilder()
                .where(AskEntityDao.Properties.PcUserName.eq("anna")).unique().getLlId());
    }
}
