/*
 * Stores HTTP responses as rows in a greenDAO-backed SQLite database named by DBNAME, keyed for
 * lookup by request URL. One shared instance holds a DevOpenHelper built from the application
 * context that AppMaster supplies, so AppMaster must be set up before the first getInstance()
 * call. Each save, delete, update or query builds a new DaoMaster and DaoSession over a readable
 * or writable database from that helper and then works through ResponseCacheEntityDao. Nothing is
 * cached between calls except the helper itself.
 */
package com.gallevio.sensesupport_android_v2.http.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 描述 ：缓存数据库操作帮助类
 */
public class DBCacheUtil {

    public final static String DBNAME = "http_response_db";

    private Context context;
    /**
     * Created in the constructor; the two database getters recreate it only if it has become null.
     */
    private DaoMaster.DevOpenHelper openHelper;

    private DBCacheUtil(){
        context = AppMaster.getInstance().getAppContext();
        openHelper = new DaoMaster.DevOpenHelper(context, DBCacheUtil.DBNAME);
    }

    /**
     * Queries go through the readable database, while save, delete and update use the writable
     * one.
     */
    private SQLiteDatabase getReadableDatabase(){
        if(openHelper == null){
            openHelper = new DaoMaster.DevOpenHelper(context,DBCacheUtil.DBNAME);
        }
        return  openHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase(){
        if(openHelper == null){
            openHelper = new DaoMaster.DevOpenHelper(context,DBCacheUtil.DBNAME);
        }
        return  openHelper.getWritableDatabase();
    }

    /**
     * 保存缓存
     *
     * @param entity
     */
    public  void save(ResponseCacheEntity entity){
        // insert adds a new row on every call and never replaces an existing one, so saving the
        // same URL twice leaves two rows.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ResponseCacheEntityDao cacheEntityDao = daoSession.getResponseCacheEntityDao();
        cacheEntityDao.insert(entity);
    }


    /**
     * 删除缓存
     * @param entity
     */
    public void delete(ResponseCacheEntity entity) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ResponseCacheEntityDao cacheEntityDao = daoSession.getResponseCacheEntityDao();
        // Deletion goes by the entity's primary key, so an entity whose id is still null cannot
        // name the row to remove.
        cacheEntityDao.delete(entity);
    }

    /**
     * 更新缓存
     * @param entity
     */
    public void update(ResponseCacheEntity entity) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ResponseCacheEntityDao cacheEntityDao = daoSession.getResponseCacheEntityDao();
        // Update also matches rows by id, so the entity should come from queryBy or queryAll, or
        // from a save that filled in its id.
        cacheEntityDao.update(entity);
    }

    /**
     * 根据url查询缓存数据
     *
     * @param url
     * @return
     */
    public ResponseCacheEntity queryBy(String url){
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ResponseCacheEntityDao cacheDao = daoSession.getResponseCacheEntityDao();
        QueryBuilder<ResponseCacheEntity> builder = cacheDao.queryBuilder();
        // Matches the URL column exactly with no normalisation, so the same address written
        // differently is a different key.
        builder.where(ResponseCacheEntityDao.Properties.Url.eq(url));
        List<ResponseCacheEntity> list = builder.list();
        // An empty result gives null. With several rows for one URL the first is returned, and
        // since no ordering is set, the database decides which row that is.
        if(list.isEmpty()){
            return null;
        }else{
            return list.get(0);
        }
    }

    /**
     * 查询全部缓存
     *
     * @return
     */
    public List<ResponseCacheEntity> queryAll() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ResponseCacheEntityDao cacheDao = daoSession.getResponseCacheEntityDao();
        QueryBuilder<ResponseCacheEntity> builder = cacheDao.queryBuilder();
        // Returns every cached row, or an empty list when the table has none.
        List<ResponseCacheEntity> list = builder.list();
        return list;
    }


    private static DBCacheUtil instance;

    /**
     * Double-checked creation of the single instance; the constructor runs at most once and opens
     * the helper on the application context.
     */
    public static DBCacheUtil getInstance(){
        if(instance == null){
            synchronized (DBCacheUtil.class){
                if(instance == null){
                    instance = new DBCacheUtil();
                }
            }
        }
        return instance;
    }

}
