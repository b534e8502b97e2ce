/*
 * Singleton that issues the two channel queries, each passed to BaseData.request with its own
 * response type. One is a keyword search; the other looks up the sub-channels and documents for
 * given channel ids.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.channel.ChannelAndDocumentResponse;
import com.gallevio.sensesupport_android_v2.entity.channel.ChannelForSearchResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

public class ChannelData extends BaseData {
    private ChannelData(){}

    public static ChannelData instance;

    /**
     * Lazy double-checked creation of the shared instance.
     */
    public static ChannelData getInstance(){
        if(instance == null){
            synchronized (ChannelData.class){
                if(instance == null){
                    instance = new ChannelData();
                }
            }
        }
        return instance;
    }

    /**
     *查询
     * @param context
     * @param searchKey
     * @param callback
     */
    public void AsyncGetListForSearch(Context context,String searchKey,MasterCallback callback){
        // searchKey is sent unchanged as search_key and is paired with a new
        // ChannelForSearchResponse.
        request(context,buildParams()
                .p("mod","channel")
                .p("f","async_get_list_for_search")
                .p("search_key",searchKey),new ChannelForSearchResponse(),callback);
    }

    /**
     * 通过栏目id查询栏目下的栏目和文档
     * @param context
     * @param channelIds
     * @param callback
     */
    public void getListAndDocumentListByChannelIds(Context context,String channelIds,MasterCallback callback){
        // channelIds is a single String sent as channel_ids, so the caller must combine several
        // ids into that one string beforehand.
        request(context,buildParams()
                .p("mod","channel")
                .p("f","get_list_and_document_list_by_channel_ids")
                .p("channel_ids",channelIds),new ChannelAndDocumentResponse(),callback);
    }
}
