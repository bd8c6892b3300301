/*
 * Holds the session's DAOs. It builds each DAO from a copy of the master's configuration with the
 * chosen identity scope, then registers it so that generic session calls on BookTb objects reach
 * BookTbDao.
 */
package com.cynetro.xsdqfree.greendao;

import com.cynetro.xsdqfree.db.BookTb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the schema: holds one DAO per entity, sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookTbDaoConfig;

    private final BookTbDao bookTbDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set next belongs to this session alone; other sessions
        // from the same master keep their own caches.
        bookTbDaoConfig = daoConfigMap.get(BookTbDao.class).clone();
        bookTbDaoConfig.initIdentityScope(type);

        bookTbDao = new BookTbDao(bookTbDaoConfig, this);

        registerDao(BookTb.class, bookTbDao);
    }

    public BookTbDao getBookTbDao() {
        return bookTbDao;
    }
}
