/*
 * On construction, clears the "config" entry through SprfUtil, then writes the given ClientApp
 * there only when it is not null, so a null argument leaves the entry cleared.
 */
package com.alleto.LoudiInHand;

import android.content.Context;

import com.alleto.LoudiInHand.util.SprfUtil;

import sense.support.v1.DataProvider.ClientApp.ClientApp;

public class Config {

	private Context context;

	private ClientApp clientApp;

	public Config(Context context, ClientApp clientApp) {
		this.context = context;
		this.clientApp = clientApp;

		setSprConfig();
	}

	private void setSprConfig() {
		initSprConfig();
		if(clientApp !=null){
			SprfUtil.setData(context, "config", clientApp);

		}

	}

	/**
	 * 清空 SharedPreferences 中的配置
	 */
	private void initSprConfig() {
		SprfUtil.setData(context, "config", null);

	}

}
