/*
 * Owns the shared live-module system database. The first getInstance call with a non-null context
 * opens link_live_sys.db in the app's databases directory, retrying if the open fails, and then
 * builds a DaoMasterLive and a DaoSessionLive on it. Later callers share that single instance and
 * its session through getDaoSessionLiveSys.
 */
package com.syvitia.livecore.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.syvitia.util2.AppConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import java.io.File;

import org.greenrobot.greendao.query.QueryBuilder;

public class LiveDbModule {
    private static final String TAG = "LiveDbModule";

    //单例对象
    private static volatile LiveDbModule instance;

    //系统级的db，名字都是一样的
    public static final String DB_SYS_NAME = "link_live_sys.db";
    public SQLiteDatabase dbLiveSys;//直播模块系统级db
    private DaoSessionLive daoSessionLiveSys;
    public DaoMasterLive daoMasterLiveSys;
    /**
     * Retry budget shared by every recursive attempt and never reset: with 10, there is one first
     * try plus up to ten retries.
     */
    public int openSysDatabaseTryTimes = 10;



    /**
     * 构造函数
     */
    private LiveDbModule(Context context) {
        // for Sys
        initSysDb(context);

        // true-表示在控制台打印所有的插入删除更新等SQL语句
        QueryBuilder.LOG_SQL = !AppConfig.isRelease;
        // true-表示可以像控制台打印当前的数据库语句
        QueryBuilder.LOG_VALUES = !AppConfig.isRelease;// 可以打开log
        LogUtils.debugLink("FenbeVo, LiveDbModule init");

    }

    /**
     * Double-checked locking on the volatile field builds the module only once. The context is
     * used only for that first build, and a null context before then returns null.
     */
    public static final LiveDbModule getInstance(Context context){
        if(instance==null&&context!=null){
            synchronized (LiveDbModule.class) {
                if(instance==null){
                    instance = new LiveDbModule(context);
                }
            }
        }
        return instance;
    }

    /**
     *
     * @param context
     * @return /data/data/package_name/databases/
     */
    public static String getDbFilePath(Context context){
        return Environment.getDataDirectory() + "/data/" + context.getPackageName() + "/databases/";
    }
    /**
     *
     * @param context
     * @param userId
     * @return  /data/data/package_name/databases/userId/
     */
    public static String getAccountRoot(Context context,int userId) {
        // e.g. userId 42 gives the databases path followed by "42/".
        return getDbFilePath(context) + String.valueOf(userId) + File.separator;
    }

    private void initSysDb(Context context){
        String path = getDbFilePath(context) + LiveDbModule.DB_SYS_NAME;
        DaoMasterLive.DevOpenHelper devOpenHelperSys;
        // Picks the DevOpenHelper constructor by SDK level; the four-argument form passes 11
        // through unchanged.
        if(DeviceUtil.isSdkAtLeast11()){
            devOpenHelperSys = new DaoMasterLive.DevOpenHelper(context, path, null, 11);
        }
        else{
            devOpenHelperSys = new DaoMasterLive.DevOpenHelper(context, path, null);
        }
        // The database must be open before the master is built, because DaoMasterLive wraps
        // dbLiveSys.
        openSysDatabase(devOpenHelperSys);
        daoMasterLiveSys = new DaoMasterLive(dbLiveSys);
        daoSessionLiveSys = daoMasterLiveSys.newSession();
    }

    private void openSysDatabase(DaoMasterLive.DevOpenHelper devOpenHelperSys){
        try {
            dbLiveSys = devOpenHelperSys.getWritableDatabase();
        } catch (Throwable t) {
            // Post-decrement: 10 > 0 triggers a retry and leaves 9, so retrying stops once the
            // count reaches 0.
            if(openSysDatabaseTryTimes-- > 0){
                openSysDatabase(devOpenHelperSys);
            }
            // Runs after the nested retry returns, so each failed attempt is logged once, even
            // when a later retry succeeded.
            LogUtils.error(TAG, "openSysDatabase DaoMasterSys Throwable : " + t.getMessage());
        }
    }


    public DaoSessionLive getDaoSessionLiveSys() {
        return daoSessionLiveSys;
    }


}
