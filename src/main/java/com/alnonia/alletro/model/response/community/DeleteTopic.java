/*
 * Response to deleting a topic; it adds no fields to the common response.
 */
package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

public class DeleteTopic extends BaseResponse {
}
