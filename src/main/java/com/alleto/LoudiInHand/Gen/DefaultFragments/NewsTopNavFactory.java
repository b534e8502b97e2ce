/*
 * Loads the top-navigation column list for the current user and district, stores it in
 * ColumnManager and on the application object, and then notifies a listener. A Boolean flag array
 * tracks load steps: finishLoad marks one index and calls allFinishLoad once every flag is true.
 * LoadTopClientColumnData creates that array with one slot and must run before finishLoad.
 */
package com.alleto.LoudiInHand.Gen.DefaultFragments;

import com.gallevio.sensesupport_android_v2.dataprovide.ColumnClientData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnBean;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.StringUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.manager.ColumnManager;
import com.alleto.LoudiInHand.manager.UserInfoManager;

import java.util.ArrayList;

import sense.support.v1.DataProvider.ClientColumn.ClientColumnData;

public class NewsTopNavFactory{
	private BaseGen _context;
	private OnCompleteLoadColumnListener _listener;
	private ArrayList<ColumnBean> clientColumnCollections;
	/**
	 * One flag per load step; finishLoad indexes it directly, so any index past its length throws.
	 */
	public Boolean[] loadColumnCompleteFlagArr;
	
	private String _forceAreaAddress;
	private String _nowAreaAddress;
	
	public NewsTopNavFactory(BaseGen context, String nowAreaAddress, String forceAreaAddress){
		_context = context;
		_nowAreaAddress = nowAreaAddress;
		_forceAreaAddress = forceAreaAddress;
	}
	
	/**
	 * A forced refresh calls clearDirCache on a new ClientColumnData before requesting.
	 */
	public void LoadTopClientColumnData(boolean isForceRefresh, OnCompleteLoadColumnListener listener){
		_listener = listener;
		loadColumnCompleteFlagArr = new Boolean[] {false};
		if(isForceRefresh){
			ClientColumnData clientColumnData = new ClientColumnData(null);
			clientColumnData.clearDirCache();
		}
		LoadClientColumnData();
	}
	
	private void LoadClientColumnData() {
		// Sends the stored "location_district" value, URL-encoded as UTF-8, plus an empty string
		// and the user's account and password.
		ColumnClientData.getInstance().getListWithUserSubscribeAndAreaAddress(_context,
				StringUtil.urlEncoder((String) SPUtil.get("location_district", ""),"utf-8"),"", UserInfoManager.getInstance().getUserAccount(),
				UserInfoManager.getInstance().getUserPass(),
				new MasterCallback<ColumnResponse>() {
					@Override
					public void success(ColumnResponse columnResponse) {
						ArrayList<ColumnBean> clients = columnResponse.getColumnList();
						// A null list keeps the earlier collection, and finishLoad still runs, so
						// the listener receives the previous list or null.
						if(clients != null){
							ColumnManager.getInstance().setClientColumnList(clients);
							clientColumnCollections = clients;
						}
						finishLoad(0);
					}

					@Override
					public void error(ApiException e) {
						ToastUtil.showShort("数据加载失败");
					}
				});
	}

	public void finishLoad(int i){
		loadColumnCompleteFlagArr[i] = true;
		boolean allFinished = true;
		for(int j = 0;j < loadColumnCompleteFlagArr.length;j++){
			if(!loadColumnCompleteFlagArr[j]){
				allFinished = false;
			}
		}
		if(allFinished){
			allFinishLoad();
		}
	}
	
	/**
	 * Without a listener nothing is stored on the application, and no notification happens.
	 */
	public void allFinishLoad(){
		if(_listener != null){
			((AppApplication) _context.getApplicationContext()).setTopBarClientColumnCollections(clientColumnCollections);
			_listener.onCompleteLoadColumn();
		}
	}
	
	public void setOnCompleteLoadColumnListener(OnCompleteLoadColumnListener listener){
		_listener = listener;
	}
	
	public interface OnCompleteLoadColumnListener{
		public void onCompleteLoadColumn();
	}
}
