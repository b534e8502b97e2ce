/*
 * Holds one menu entry parsed from an element of a Mod's "items" array: id, title, upload file id
 * and path, IsH5 flag, remote URL, tag, sort and state. ParseJson fills the fields from such an
 * element. ParseJsonForOne instead unwraps a full response, checks result_code and parses its
 * nested "user" object.
 */
package sense.support.v1.DataProvider.Mod;

import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.util.StringUtil;

//栏目
public class ModItem {
    public int getManageClientModId() {
        return ManageClientModId;
    }

    public void setManageClientModId(int value) {
        ManageClientModId = value;
    }

    private int ManageClientModId;

    public String getManageClientModTitle() {
        return ManageClientModTitle;
    }

    public void setManageClientModTitle(String value) {
        ManageClientModTitle = value;
    }

    private String ManageClientModTitle;

    public int getManageClientModUploadFileId() {
        return ManageClientModUploadFileId;
    }

    public void setManageClientModUploadFileId(int value) {
        ManageClientModUploadFileId = value;
    }

    private int ManageClientModUploadFileId;

    public String getManageClientUploadFilePath() {
        return ManageClientUploadFilePath;
    }

    public void setManageClientUploadFilePath(String value) {
        ManageClientUploadFilePath = value;
    }

    private String ManageClientUploadFilePath;

    /**
     * Stored as the raw int from "IsH5"; no value is interpreted here.
     */
    public int getIsH5() {
        return IsH5;
    }

    public void setIsH5(int value) {
        IsH5 = value;
    }

    private int IsH5;

    public String getRemoteUrl() {
        return RemoteUrl;
    }

    public void setRemoteUrl(String value) {
        RemoteUrl = value;
    }

    private String RemoteUrl;

    public String getManageClientModTag() {
        return ManageClientModTag;
    }

    public void setManageClientModTag(String value) {
        ManageClientModTag = value;
    }

    private String ManageClientModTag;

    /**
     * Kept as sent; nothing in this class orders entries by it.
     */
    public int getSort() {
        return Sort;
    }

    public void setSort(int value) {
        Sort = value;
    }

    private int Sort;

    public int getState() {
        return State;
    }

    public void setState(int value) {
        State = value;
    }

    private int State;


    /**
     * Keys are read in the order below, and the first failure ends parsing with a printed
     * JSONException. For example, if "IsH5" is missing, the id, title, file id and path are set,
     * while IsH5, RemoteUrl, tag, Sort and State keep their earlier values (0 or null on a new
     * object).
     */
    public void ParseJson(JSONObject data) {

        try {
            this.setManageClientModId(((data.getInt("ManageClientModId"))));
            this.setManageClientModTitle(StringUtil.filterNull(data.getString("ManageClientModTitle")));
            this.setManageClientModUploadFileId(data.getInt("ManageClientModUploadFileId"));
            this.setManageClientUploadFilePath(StringUtil.filterNull(data.getString("ManageClientUploadFilePath")));
            this.setIsH5(data.getInt("IsH5"));
            this.setRemoteUrl(StringUtil.filterNull(data.getString("RemoteUrl")));
            this.setManageClientModTag(StringUtil.filterNull(data.getString("ManageClientModTag")));
            this.setSort(data.getInt("Sort"));
            this.setState(data.getInt("State"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns result_code, or 0 when it cannot be read. A missing "user" object is caught here and
     * the code is still returned.
     */
    public int ParseJsonForOne(String json) {
        int result_code = 0;
        try {
            result_code = new JSONObject(json).getInt("result_code");
            if (result_code >= 0) {
                ParseJson(new JSONObject(json).getJSONObject("user"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result_code;
    }

}
