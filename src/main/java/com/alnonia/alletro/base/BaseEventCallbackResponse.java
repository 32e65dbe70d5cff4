package com.alnonia.alletro.base;

import com.alnonia.alletro.model.response.article.CommentResponse;

/**
 * An /api/ answer to an action that may earn community points: its data's state is 1 when it
 * did, as a comment's answer says.
 */
public class BaseEventCallbackResponse extends CommentResponse {
}
