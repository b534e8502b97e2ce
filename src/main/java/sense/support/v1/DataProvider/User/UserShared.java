/*
 * Holds one share record to report: the shared URL and the table id and type of the shared item,
 * which UserSharedData sends as shared_url, table_id and table_type.
 */
package sense.support.v1.DataProvider.User;

/**
 * 会员分享记录
 */
public class UserShared {

    private String SharedUrl;
    private int TableId;
    private int TableType;

    public String getSharedUrl() {
        return SharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        SharedUrl = sharedUrl;
    }

    public int getTableId() {
        return TableId;
    }

    public void setTableId(int tableId) {
        TableId = tableId;
    }

    public int getTableType() {
        return TableType;
    }

    public void setTableType(int tableType) {
        TableType = tableType;
    }
}
