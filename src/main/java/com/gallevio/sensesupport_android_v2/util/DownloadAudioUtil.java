/*
 * Downloads one URL synchronously with a new OkHttpClient into an audio folder under the app cache
 * directory and returns the saved file's absolute path.
 */
package com.gallevio.sensesupport_android_v2.util;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载语音文件到缓存目录。同步执行，需在子线程调用
 */
public class DownloadAudioUtil {

    /**
     * @param url 语音文件地址
     * @return 本地文件的绝对路径
     * @throws IOException 地址不可用或下载失败
     */
    public static String download(String url) throws IOException {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IOException("语音地址错误：" + url);
        }
        List<String> segments = httpUrl.pathSegments();
        File dir = new File(AppMaster.getInstance().getAppContext().getCacheDir(), "audio");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named after the URL's last path segment, so two URLs ending in the same name
        // write the same file and the later download overwrites it.
        File file = new File(dir, new File(segments.get(segments.size() - 1)).getName());
        // execute blocks the calling thread and throws IOException on connection failure.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(httpUrl).build()).execute();
        try {
            // Any non-2xx status becomes an IOException carrying the status code; the outer
            // finally closes the response on every path.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("语音下载失败：" + response.code());
            }
            InputStream is = response.body().byteStream();
            OutputStream os = new FileOutputStream(file);
            try {
                byte[] buf = new byte[4096];
                int len;
                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                }
                os.flush();
            } finally {
                os.close();
            }
        } finally {
            response.close();
        }
        return file.getAbsolutePath();
    }
}
