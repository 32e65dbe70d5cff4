/*
 * Declares no members; all of its content comes from BaseResponse.
 */
package com.alnonia.alletro.model.response.article;

import com.alnonia.alletro.model.response.BaseResponse;

public class UnlikePost extends BaseResponse {

}
