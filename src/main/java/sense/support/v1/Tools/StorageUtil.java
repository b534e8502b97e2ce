/*
 * Returns a named folder under Context.getCacheDir and creates it if absent; if mkdirs fails, the
 * returned File does not exist.
 */
package sense.support.v1.Tools;

import android.content.Context;

import java.io.File;

/**
 * 存储目录工具类
 */
public class StorageUtil {

    /**
     * 取得应用缓存目录下的指定子目录，不存在时创建
     *
     * @param context
     * @param cacheDir 子目录名
     * @return
     */
    public static File getIndividualCacheDirectory(Context context, String cacheDir) {
        File individualCacheDir = new File(context.getCacheDir(), cacheDir);
        if (!individualCacheDir.exists()) {
            individualCacheDir.mkdirs();
        }
        return individualCacheDir;
    }
}
