/*
 * Holds one newspaper order's detail built from a JSON object: the newspaper index record, the
 * list of ordered pages, channel name, order price, page count and purchase type. The constructor
 * does all parsing. It delegates the nested "Newspaper" object to NewspaperIndexBean and each
 * "NewspaperPage" element to NewspaperPageBean.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperIndexBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserOrderNewspaperBean {
    private NewspaperIndexBean Newspaper;
    private ArrayList<NewspaperPageBean> NewspaperPage;
    private String ChannelName;
    /**
     * Kept as text as returned by optString, so a numeric price such as 12.5 is stored as "12.5".
     */
    private String OrderPrice;
    private int NewspaperPageCount; // 纸媒页面数量
    private int BuyNewspaperType;   // 购买新聞版類型

    public NewspaperIndexBean getNewspaper() {
        return Newspaper;
    }

    public void setNewspaper(NewspaperIndexBean newspaper) {
        Newspaper = newspaper;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public ArrayList<NewspaperPageBean> getNewspaperPage() {
        return NewspaperPage;
    }

    public void setNewspaperPage(ArrayList<NewspaperPageBean> newspaperPage) {
        NewspaperPage = newspaperPage;
    }

    public String getOrderPrice() {
        return OrderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        OrderPrice = orderPrice;
    }

    public int getNewspaperPageCount() {
        return NewspaperPageCount;
    }

    public void setNewspaperPageCount(int newspaperPageCount) {
        NewspaperPageCount = newspaperPageCount;
    }

    public int getBuyNewspaperType() {
        return BuyNewspaperType;
    }

    public void setBuyNewspaperType(int buyNewspaperType) {
        BuyNewspaperType = buyNewspaperType;
    }

    public UserOrderNewspaperBean(JSONObject jsonObject){
        setNewspaper(new NewspaperIndexBean(jsonObject.optJSONObject("Newspaper")));

        // Pages are added in array order, one bean per element, into a new list for each
        // constructed instance.
        ArrayList<NewspaperPageBean> tempNewspaperPages = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("NewspaperPage");
        for(int i = 0; i < jsonArray.length(); i++){
            JSONObject jsonData = jsonArray.optJSONObject(i);
            tempNewspaperPages.add(new NewspaperPageBean(jsonData));
        }
        setNewspaperPage(tempNewspaperPages);
        setChannelName(jsonObject.optString("ChannelName"));
        setOrderPrice(jsonObject.optString("OrderPrice"));
        // NewspaperPageCount comes from its own key and is not derived from the parsed list, so
        // three page elements with a count of 10 give a list of size 3 and a count of 10.
        setNewspaperPageCount(jsonObject.optInt("NewspaperPageCount"));
        setBuyNewspaperType(jsonObject.optInt("BuyNewspaperType"));
    }
}
