/*
 * Builds a greenDAO session from a map that must hold a config for ImgDao.class, or the get
 * returns null and the clone throws. The cloned config gets an identity scope of the requested
 * type, and the one ImgDao is built on it and registered for Img. clear() empties that scope, so
 * later loads read rows from the database again.
 */
package com.pelletro.easysee.greenDao;

import com.pelletro.easysee.Enity.Img;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    // 实体对象的配置
    private  final DaoConfig imgDaoConfig;

    // 实体对象的dao数据对象
    private final ImgDao imgDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?,
            ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // 当关联一张表的时候，会根据table的类型创建一个相对应的数据库类型的对象
        imgDaoConfig= daoConfigMap.get(ImgDao.class).clone();
        imgDaoConfig.initIdentityScope(type);

        imgDao
                 =new ImgDao(imgDaoConfig,this);
        registerDao(Img.class,imgDao);


    }



    public void clear(){
        imgDaoConfig.clearIdentityScope();

    }

    public ImgDao getImgDao() {
        return imgDao;
    }



}
