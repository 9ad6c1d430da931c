package com.garnorio.qvpai.widget.listener;

/**
 * A comment row was chosen for a reply: its id, the author's nickname, its reply count and type.
 */
public interface OnCommentSelectListener {
    void onSelect(int commentId, String nickname, int count, int type);
}
