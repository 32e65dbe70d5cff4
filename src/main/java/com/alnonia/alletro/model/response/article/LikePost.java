/*
 * Declares no members; it carries only what BaseResponse defines.
 */
package com.alnonia.alletro.model.response.article;

import com.alnonia.alletro.model.response.BaseResponse;

public class LikePost extends BaseResponse {
}
