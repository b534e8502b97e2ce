/*
 * Stores strings on disk, one UTF-8 file per key, under a directory inside the app cache.
 * getInstance points at the root ACache directory and get narrows to a subdirectory. put,
 * getAsString, remove and clear then work only within that directory. Each call opens and closes
 * its own stream, and the only state kept is the directory.
 */
package sense.support.v1.Tools;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 磁盘缓存：应用缓存目录下 ACache/<目录名>/ 中，每个键一个文件
 */
public class ACache {

    private static final String CacheRootDirName = "ACache";

    private final File CacheDir;

    private ACache(File cacheDir) {
        CacheDir = cacheDir;
    }

    /**
     * 取得缓存根目录
     */
    public static ACache getInstance() {
        // The root directory is created here through StorageUtil, while a subdirectory from get is
        // created only on its first put.
        return new ACache(StorageUtil.getIndividualCacheDirectory(AppMaster.getInstance().getAppContext(), CacheRootDirName));
    }

    /**
     * 取得本缓存下的子目录缓存
     *
     * @param dirName 子目录名
     */
    public ACache get(String dirName) {
        // Creates nothing on disk; reads return null until a put makes the directory.
        return new ACache(new File(CacheDir, dirName));
    }

    /**
     * 读取缓存字符串，没有缓存时返回null
     *
     * @param key
     */
    public String getAsString(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The array is sized from the file length, and the loop below fills it in chunks until
            // it is full or the stream ends; if the file shrank meanwhile, only the bytes actually
            // read are decoded.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) != -1) {
                offset += read;
            }
            return new String(data, 0, offset, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 保存缓存字符串，value为null时删除该键
     *
     * @param key
     * @param value
     */
    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        if (!CacheDir.exists()) {
            CacheDir.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(getFile(key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 删除一个键的缓存
     *
     * @param key
     */
    public void remove(String key) {
        // Removing a key that was never stored does nothing.
        getFile(key).delete();
    }

    /**
     * 清空本目录下的全部缓存
     */
    public void clear() {
        File[] files = CacheDir.listFiles();
        if (files != null) {
            // Only entries directly inside are deleted; File.delete does not recurse, so a
            // non-empty subdirectory made through get stays.
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File getFile(String key) {
        // File names are the String.hashCode of the key, so keys with equal hash codes, such as
        // "Aa" and "BB", share one file.
        return new File(CacheDir, String.valueOf(key.hashCode()));
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
