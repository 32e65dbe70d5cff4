/*
 * Declares no members, so it carries only what BaseEventCallbackResponse defines.
 */
package com.alnonia.alletro.model.response.article;

import com.alnonia.alletro.base.BaseEventCallbackResponse;

public class ArticleReadCallback extends BaseEventCallbackResponse {

}
