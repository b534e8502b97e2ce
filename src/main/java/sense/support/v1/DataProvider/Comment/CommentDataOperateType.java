/*
 * Names the requests that can be made for comments.
 */
package sense.support.v1.DataProvider.Comment;

/**
 * 评论数据的操作类型
 */
public enum CommentDataOperateType {
    GetList,
    GetListOfUser,
    Create,
    GenGetCommentCount
}
