/*
 * Five constants naming attention list operations; reordering changes their ordinals.
 */
package sense.support.v1.DataProvider.Attention;

/**
 * 微信公众号关注数据的操作类型
 */
public enum AttentionDataOperateType {
    GenList,
    GetListWithUser,
    GetAll,
    GetListByClassId,
    GetUserFavoriteList
}
