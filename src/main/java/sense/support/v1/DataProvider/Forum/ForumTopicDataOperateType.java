/*
 * Names the requests for forum topics: listing them by forum, by user or by a user's posts, and
 * creating one.
 */
package sense.support.v1.DataProvider.Forum;

/**
 * 论坛主题数据的操作类型
 */
public enum ForumTopicDataOperateType {
    GetListOfForum,
    GetListOfUser,
    GetListOfUserByPost,
    Create
}
