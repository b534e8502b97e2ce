/*
 * Names the one request for forum posts, which creates one.
 */
package sense.support.v1.DataProvider.Forum;

/**
 * 论坛帖子数据的操作类型
 */
public enum ForumPostDataOperateType {
    Create
}
