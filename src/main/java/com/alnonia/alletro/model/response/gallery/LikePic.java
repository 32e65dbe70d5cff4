package com.alnonia.alletro.model.response.gallery;

import com.alnonia.alletro.base.BaseResponse;

/**
 * Adds no fields and carries only what BaseResponse declares.
 */
public class LikePic extends BaseResponse {
}
