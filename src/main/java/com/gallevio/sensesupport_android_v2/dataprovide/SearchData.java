/*
 * Runs news searches through two searchNews overloads. Both send the caller's f value, empty m and
 * syn fields and a fixed s sort value. Each wraps its map in a Request so that a service URL can
 * be set before BaseData's request sends it.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.search.SearchOldResponse;
import com.gallevio.sensesupport_android_v2.entity.search.SearchResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

public class SearchData extends BaseData {
    public static SearchData instance;

    private SearchData() {
    }

    public static SearchData getInstance() {
        // The lock is taken only while the instance is still null.
        if (instance == null)
            synchronized (SearchData.class) {
                if (instance == null)
                    instance = new SearchData();
            }
        return instance;
    }

    /**
     * 搜索新闻
     *
     * @param context    上下文
     * @param search_key 搜索关键字
     * @param f          搜索范围
     * @param ps         每页个数
     * @param p          第几页
     * @param masterCall 回调
     */
    public void searchNews(Context context, String search_key, String f, int search_type, int search_order, int p, int ps, final MasterCallback masterCall) {
        // f comes from the caller here rather than being fixed. search_type and search_order are
        // added to the fields that the older overload sends.
        RequestMap params = buildParams().p("mod", "search").p("f", f).p("m", "").p("syn", "").p("s", "s_show_date_DESC").p("search_key", search_key).p("p", p).p("ps", ps).p("search_type", search_type).p("search_order", search_order);
        Request request = new Request(params);
        // The service URL is fixed in this overload, so every call targets the same search host.
        request.setServiceUrl("https://search.news.example");
        request(context, request, new SearchResponse(), masterCall);
    }

    // 旧搜索
    public void searchNews(Context context, String search_key, String f, int p, int ps, String serviceUrl, final MasterCallback masterCall) {
        RequestMap params = buildParams().p("mod", "search").p("f", f).p("m", "").p("syn", "").p("s", "s_show_date_DESC").p("search_key", search_key).p("p", p).p("ps", ps);
        Request request = new Request(params);
        // The caller picks the service URL here, and the reply is read into SearchOldResponse
        // instead of SearchResponse.
        request.setServiceUrl(serviceUrl);
        request(context, request, new SearchOldResponse(), masterCall);
    }


}
