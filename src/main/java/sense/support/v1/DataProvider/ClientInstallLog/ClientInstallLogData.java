/*
 * Sends a client install record to the configured site on a ThreadPoolUtils thread and reports the
 * server's result_code to the caller's Handler. Callers set the Site and the ClientInstallLog
 * first, then call GetDataFromHttp, which stores the operation and queues this Runnable; run reads
 * those fields on the pool thread. Only the Create operation does anything in run.
 */
package sense.support.v1.DataProvider.ClientInstallLog;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.DeviceInfoHelper;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.ThreadPoolUtils;

public class ClientInstallLogData extends BaseData implements Runnable{
	private ClientInstallLog ClientInstallLog;
	
	private ClientInstallLogDataOperateType MyOperateType;
	private Handler MyHandler;
	private Site Site;
	
	public ClientInstallLogData(Handler handler)
	{
		this.MyHandler=handler;
	}
	
	public void setSite(Site site){
		this.Site=site;		
	}
	
	public void setClientInstallLog(ClientInstallLog clientInstallLog){
		this.ClientInstallLog=clientInstallLog;
	}
	
	@Override
	public void run() {
			Map<String,Object> params=new HashMap<String, Object>();;
			// Operation-specific keys are put after this call, so device_code is added to whatever
			// DeviceInfoHelper has placed in params.
			DeviceInfoHelper.getInstance().attachForPublic(params);
			
			String reponse = null;			
			
			if(MyOperateType==ClientInstallLogDataOperateType.Create){
				// An unset Site or an empty site URL skips the request, and no message is sent.
				if(this.Site!=null&&this.Site.getSiteUrl().length()>=1){
					
					params.put("device_code", ClientInstallLog.getDeviceCode());
					
					try {
						
						String url=this.Site.getSiteUrl()+ "/default.php?client=android&mod=client_install_log&f=create";		
						LogUtil.e("url", url);
						
						reponse=super.RunPost(url, MyHandler, params,true);
						if(reponse!=null){
							try {
								JSONObject jsonObjectRoot= new JSONObject(reponse);
								int result_code=jsonObjectRoot.getInt("result_code");
								Message m=MyHandler.obtainMessage();
								// The raw result_code becomes the message's what, so the handler
								// sees the server's code, not a status ordinal; a null reply or
								// unparsable JSON sends nothing.
								m.what=result_code;
								MyHandler.sendMessage(m);
								
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
	}
	
	public void GetDataFromHttp(ClientInstallLogDataOperateType emu){
		this.MyOperateType=emu;
		ThreadPoolUtils.execute(this);
	}
}
