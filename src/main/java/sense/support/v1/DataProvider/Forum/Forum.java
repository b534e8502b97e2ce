/*
 * Plain holder for a forum's id and name, with one getter and setter each and no checks.
 */
package sense.support.v1.DataProvider.Forum;

/**
 * 论坛版块
 */
public class Forum {

    private int ForumId;
    private String ForumName;

    public int getForumId() {
        return ForumId;
    }

    public void setForumId(int forumId) {
        ForumId = forumId;
    }

    public String getForumName() {
        return ForumName;
    }

    public void setForumName(String forumName) {
        ForumName = forumName;
    }
}
