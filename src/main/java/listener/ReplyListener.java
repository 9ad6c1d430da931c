package listener;

/**
 * A tap on "reply" in a comment row: the comment (or its position), the name replied to, the
 * sub-position or replied user, and the row's adapter position.
 */
public interface ReplyListener {
    void onReply(int position, String nickname, int subPosition, int replyId);
}
