/*
 * Runs one client-app request on a pool thread, chosen by an operation type. StartCheck turns its
 * JSON reply into a ClientApp sent to the Handler, GetAppFile downloads through GetFileFromUrl,
 * and DeviceInfo sends a push device binding whose reply is only logged. Callers pick a
 * constructor that fixes the URL and Handler, set the site, device id or file target as the
 * operation needs, then call GetDataFromHttp.
 */
package sense.support.v1.DataProvider.ClientApp;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import sense.support.v1.Tools.ThreadPoolUtils;

/// <summary>
/// @description App比对版本数据操作类操作类
/// </summary>
public class ClientAppData extends BaseData implements Runnable {

    private ClientAppDataOperateType MyOperateType;
    /**
     * Used by StartCheck and GetAppFile; the DeviceInfo branch builds its own URL in a local
     * variable of the same name and does not read this one.
     */
    private String HttpUrl = null; //请求获取资源的路径
    private String FileSavePath;
    private String FileSaveName;

    public void setSite(Site site) {
        Site = site;
    }

    /**
     * Needed only for DeviceInfo, where run reads its URL and site id from it.
     */
    private Site Site;
    private Handler MyHandler = null; //需要传输数据的主体

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    private String deviceId;

    public void setClientAppType(int clientAppType) {
        ClientAppType = clientAppType;
    }

    private int ClientAppType;

    public void setFileSavePath(String fileSavePath) {
        FileSavePath = fileSavePath;
    }

    public void setFileSaveName(String fileSaveName) {
        FileSaveName = fileSaveName;
    }

    /**
     * @param pHttpUrl
     * @param handler
     */
    public ClientAppData(String pHttpUrl, Handler handler) {
        HttpUrl = pHttpUrl;
        MyHandler = handler;
    }

    public ClientAppData(Handler handler) {
        MyHandler = handler;
    }

    /**
     * The clientType argument fills the site_id query value, while client_app_type is fixed at 2
     * in the URL.
     */
    public ClientAppData(String url, String clientType, Handler handler) {
        HttpUrl = url
                + "/default.php?client=1&mod=client_app&f=start_check&client_app_type=2&site_id="
                + clientType;
        MyHandler = handler;
    }

    @Override
    public void run() {
        HashMap<String, Object> items = new HashMap<String, Object>();
        DeviceInfoHelper.getInstance().attachForManage(items);

        String result = null;
        if (MyOperateType == ClientAppDataOperateType.StartCheck) {
            try {
                result = super.RunPost(HttpUrl, MyHandler, items, false);
                Log.e("fsl", "start check = " + result);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A null response sends no message; otherwise the nested client_app_start_check object
            // is parsed, and any exception there becomes ERROR_GET.
            if (result != null) {
                try {
                    JSONObject obj = new JSONObject(result);
                    JSONObject objSub = obj.getJSONObject("client_app_start_check");
                    ClientApp tempClientApp = new ClientApp();
                    tempClientApp.ParseJson(objSub);

                    Message MyMsg = MyHandler.obtainMessage();
                    MyMsg.what = HttpClientStatus.FINISH_GET.ordinal();
                    MyMsg.obj = tempClientApp;
                    MyHandler.sendMessage(MyMsg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    MyHandler.sendEmptyMessage(HttpClientStatus.ERROR_GET
                            .ordinal());
                }
            }
        } else if (MyOperateType == ClientAppDataOperateType.GetAppFile) {
            // Without a save path the download is skipped.
            if (FileSavePath != null) {
                super.GetFileFromUrl(HttpUrl, MyHandler, FileSavePath, FileSaveName);
            }
        } else if (MyOperateType == ClientAppDataOperateType.DeviceInfo) {
            // Binds the device id to the manage user for the site; this branch posts no message to
            // the handler.
            if (Site.getSiteUrl() != null) {
                String HttpUrl = Site.getSiteUrl() + "/default.php?secu=manage&client=android&mod=manage_user&f=bind_push_info&site_id=" + Site.getSiteId() + "&push_device_id=" + deviceId;
                try {
                    result = super.RunPost(HttpUrl, MyHandler, items, false);
                    Log.e("device info ", result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }


    }

    /**
     * 直接从http请求获取数据
     *
     * @param pOperateType
     */
    public void GetDataFromHttp(ClientAppDataOperateType pOperateType) {
        // There is no cache option here; run reads the operation type on the pool thread.
        MyOperateType = pOperateType;
        ThreadPoolUtils.execute(this);
    }
}
