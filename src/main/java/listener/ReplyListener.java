package listener;

/**
 * A tap on "reply" in a comment row: the comment's id, the name replied to, the comment's parent
 * id, and the row's adapter position.
 */
public interface ReplyListener {
    void onReply(int commentId, String nickname, int parentId, int position);
}
