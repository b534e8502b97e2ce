/*
 * Holds one client column class record and fills its fields from a JSON object through ParseJson.
 */
package sense.support.v1.DataProvider.ClientColumn;

import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.util.StringUtil;

/// <summary>
/// @description 前端栏目分类数据模型
/// </summary>
public class ClientColumnClass {

    private int ClientColumnClassId;
    private String ClientColumnClassName;
    private int Sort;
    private int State;
    /**
     * Owning site id, read from the SiteId key.
     */
    private int SiteId;

    /**
     * @return 前端栏目分类Id
     */
    public int getClientColumnClassId() {
        return ClientColumnClassId;
    }

    /**
     * @param clientColumnClassId 前端栏目分类Id
     */
    public void setClientColumnClassId(int clientColumnClassId) {
        ClientColumnClassId = clientColumnClassId;
    }

    /**
     * @return 前端栏目分类名称
     */
    public String getClientColumnClassName() {
        return ClientColumnClassName;
    }

    /**
     * @param clientColumnClassName 前端栏目分类名称
     */
    public void setClientColumnClassName(String clientColumnClassName) {
        ClientColumnClassName = clientColumnClassName;
    }

    /**
     * @return 排序
     */
    public int getSort() {
        return Sort;
    }

    /**
     * @param sort 排序
     */
    public void setSort(int sort) {
        Sort = sort;
    }

    /**
     * @return 状态
     */
    public int getState() {
        return State;
    }

    /**
     * @param State 状态
     */
    public void setState(int State) {
        this.State = State;
    }

    public int getSiteId() {
        return SiteId;
    }

    public void setSiteId(int siteId) {
        SiteId = siteId;
    }

    /**
     * @param pJo 解析json
     * @description 解析json
     */
    public void ParseJson(JSONObject pJo) {
        // Reads ClientColumnClassId, ClientColumnClassName, State and SiteId in that order; Sort
        // is set only through setSort. A missing or non-numeric key throws JSONException, which is
        // caught, so the fields before it take new values and the later ones keep their old
        // values.
        try {
            this.setClientColumnClassId(pJo.getInt("ClientColumnClassId"));
            // The name passes through StringUtil.filterNull before it is stored.
            this.setClientColumnClassName(StringUtil.filterNull(pJo.getString("ClientColumnClassName")));
            this.setState(pJo.getInt("State"));
            this.setSiteId(pJo.getInt("SiteId"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
