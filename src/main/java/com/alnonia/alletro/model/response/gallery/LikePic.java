/*
 * Declares no members, so it binds only BaseResponse's fields.
 */
package com.alnonia.alletro.model.response.gallery;

import com.alnonia.alletro.model.response.BaseResponse;

public class LikePic extends BaseResponse {
}
