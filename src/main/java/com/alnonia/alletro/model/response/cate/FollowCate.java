package com.alnonia.alletro.model.response.cate;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * board收藏
 **/
public class FollowCate extends BaseResponse {
}
