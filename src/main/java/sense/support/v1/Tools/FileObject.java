/*
 * Makes sure a file exists in a directory, creating the directory and the file as needed.
 */
package sense.support.v1.Tools;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileObject {

    /**
     * 在目录中创建文件，目录不存在时先创建目录
     *
     * @param filePath 目录
     * @param fileName 文件名
     * @return
     */
    public static File Create(String filePath, String fileName) {
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // Errors are only printed and the File is returned anyway, so callers should check
        // exists() before relying on it.
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
