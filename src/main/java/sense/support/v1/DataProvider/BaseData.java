/*
 * Base for data classes: sends form or multipart POSTs over HttpURLConnection and returns the
 * UTF-8 body, downloads files while reporting progress to a Handler, and clears ACache
 * directories. RunPost and RunPostWithFiles build the whole body in memory and hand it to Post,
 * which replaces ResponseCookies with the Set-Cookie values of each 200 response. Copy is the
 * shared stream loop and posts running byte counts when given a Handler. Every network method
 * blocks, and Handler messages carry HttpClientStatus ordinals in what.
 */
package sense.support.v1.DataProvider;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sense.support.v1.Tools.ACache;
import sense.support.v1.Tools.HttpClientStatus;

/**
 * 数据获取类的基类：Http请求、文件下载及缓存操作
 */
public class BaseData {

    /**
     * Milliseconds: 15 s to connect and 30 s between reads, for both POSTs and file downloads.
     */
    private static final int ConnectTimeout = 15000;
    private static final int ReadTimeout = 30000;

    /**
     * 本次请求是否使用缓存，由各数据类的 GetDataFromHttp 设置
     */
    protected boolean IsUseCache;

    /**
     * 最近一次请求返回的 Set-Cookie 值
     */
    protected ArrayList<String> ResponseCookies = new ArrayList<String>();

    /**
     * 以 application/x-www-form-urlencoded 表单 POST 到 url，返回响应体
     *
     * @param url               请求地址
     * @param handler           请求失败时接收 ERROR_GET 的 Handler，可为null
     * @param params            表单参数，值为null时发送空字符串
     * @param replyByResultCode 为true时，该请求的 Handler 以 msg.what 接收服务器返回码(或数量)，请求失败时不向它发送 ERROR_GET
     * @return 响应体；连接失败或Http状态不是200时为null
     * @throws UnsupportedEncodingException
     */
    public String RunPost(String url, Handler handler, Map<String, ?> params, boolean replyByResultCode) throws UnsupportedEncodingException {
        // Keys and values are URL-encoded in UTF-8 and joined with & in the map's iteration order:
        // {a="x y", b=null} gives a=x+y&b=.
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append("&");
                }
                Object value = param.getValue();
                form.append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append("=")
                        .append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
            }
        }
        byte[] body = form.toString().getBytes("UTF-8");
        String result = Post(url, "application/x-www-form-urlencoded; charset=UTF-8", body);
        // Failure is reported as ERROR_GET only to a non-null handler not set for result codes; a
        // success sends nothing here and leaves the reply to the caller.
        if (result == null && !replyByResultCode && handler != null) {
            handler.sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
        }
        return result;
    }

    /**
     * 以 multipart/form-data POST 到 url：表单参数加上文件，返回响应体
     *
     * @param url     请求地址
     * @param params  表单参数
     * @param files   每项为 [表单字段名, 文件路径]
     * @return 响应体；连接失败或Http状态不是200时为null
     */
    protected String RunPostWithFiles(String url, Map<String, ?> params, List<List> files) {
        // The boundary is made unique per request from the current time in milliseconds.
        String boundary = "----SenseSupportBoundary" + System.currentTimeMillis();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            if (params != null) {
                for (Map.Entry<String, ?> param : params.entrySet()) {
                    Object value = param.getValue();
                    // Plain fields are written as raw UTF-8 text, one part each, with no encoding
                    // of names or values.
                    body.write(("--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n\r\n"
                            + (value == null ? "" : value.toString()) + "\r\n").getBytes("UTF-8"));
                }
            }
            if (files != null) {
                for (List item : files) {
                    // Index 0 is the field name and index 1 the file path; each file is read fully
                    // into the in-memory body.
                    File file = new File(item.get(1).toString());
                    // Every file part is labelled image/jpeg whatever its content.
                    body.write(("--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + item.get(0) + "\"; filename=\"" + file.getName() + "\"\r\n"
                            + "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file);
                    try {
                        Copy(in, body, null);
                    } finally {
                        in.close();
                    }
                    body.write("\r\n".getBytes("UTF-8"));
                }
            }
            // The closing boundary ends with -- to mark the last part.
            body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            // An unreadable file aborts before any connection is made and returns null.
            e.printStackTrace();
            return null;
        }
        return Post(url, "multipart/form-data; boundary=" + boundary, body.toByteArray());
    }

    /**
     * 下载文件到 fileSavePath + fileSaveName，并向 handler 发送
     * START_DOWNLOAD(obj为文件总字节数)、RUNNING_DOWNLOAD(obj为已下载字节数)、FINISH_DOWNLOAD 或 ERROR_DOWNLOAD
     *
     * @param url          文件地址
     * @param handler
     * @param fileSavePath 保存目录
     * @param fileSaveName 保存文件名
     */
    public void GetFileFromUrl(String url, Handler handler, String fileSavePath, String fileSaveName) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(ConnectTimeout);
            connection.setReadTimeout(ReadTimeout);
            // A non-200 status is raised as IOException so the catch below sends ERROR_DOWNLOAD.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("http status " + connection.getResponseCode() + " for " + url);
            }
            Message startMsg = handler.obtainMessage();
            startMsg.what = HttpClientStatus.START_DOWNLOAD.ordinal();
            // getContentLength gives -1 when the server sends no length; the value goes out as a
            // string.
            startMsg.obj = String.valueOf(connection.getContentLength());
            handler.sendMessage(startMsg);

            // Path and name are concatenated directly, so fileSavePath must end with a separator,
            // as in /data/x/ plus a.apk.
            File file = new File(fileSavePath + fileSaveName);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                Copy(in, out, handler);
            } finally {
                // The file is closed before the connection stream, and both close even if copying
                // fails.
                out.close();
                in.close();
            }
            // Finish is sent only after the whole body is written.
            handler.sendEmptyMessage(HttpClientStatus.FINISH_DOWNLOAD.ordinal());
        } catch (IOException e) {
            e.printStackTrace();
            // The handler is used without a null check here and above, so callers must pass one.
            handler.sendEmptyMessage(HttpClientStatus.ERROR_DOWNLOAD.ordinal());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 清空一个缓存目录
     *
     * @param cacheDir
     */
    public void clearDirCache(String cacheDir) {
        ACache.getInstance().get(cacheDir).clear();
    }

    /**
     * 删除缓存目录中的一个缓存
     *
     * @param cacheDir
     * @param fileName
     */
    public void clearCacheByFileName(String cacheDir, String fileName) {
        ACache.getInstance().get(cacheDir).remove(fileName);
    }

    /**
     * Writes the body with the given content type and, on status 200, collects cookies and returns
     * the body decoded as UTF-8; any other status or an IOException gives null.
     */
    private String Post(String url, String contentType, byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(ConnectTimeout);
            connection.setReadTimeout(ReadTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Returning here leaves ResponseCookies from the previous successful request in
                // place.
                return null;
            }
            ArrayList<String> cookies = new ArrayList<String>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // Header names compare case-insensitively and every Set-Cookie value is kept in
                // order; the status-line entry has a null key and is skipped.
                if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                    cookies.addAll(header.getValue());
                }
            }
            // Cookies are replaced before the body is read, so a later read failure still leaves
            // these cookies set.
            ResponseCookies = cookies;
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            try {
                Copy(in, result, null);
            } finally {
                in.close();
            }
            return result.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 复制流；handler不为null时每次写入后发送 RUNNING_DOWNLOAD，obj为已复制的字节数
     */
    private static void Copy(InputStream in, OutputStream out, Handler handler) throws IOException {
        int copied = 0;
        byte[] buffer = new byte[8192];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
            copied += length;
            // One message per buffer read, up to 8192 bytes each; obj is the running total, so
            // reads of 8192 and 100 bytes send 8192 then 8292.
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = HttpClientStatus.RUNNING_DOWNLOAD.ordinal();
                msg.obj = String.valueOf(copied);
                handler.sendMessage(msg);
            }
        }
    }
}
