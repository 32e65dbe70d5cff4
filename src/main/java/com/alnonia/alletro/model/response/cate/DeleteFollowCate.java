package com.alnonia.alletro.model.response.cate;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 取消board收藏
 **/
public class DeleteFollowCate extends BaseResponse {
}
