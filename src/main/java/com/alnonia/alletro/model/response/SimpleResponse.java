package com.alnonia.alletro.model.response;

/**
 * Extends the BaseResponse in com.alnonia.alletro.base, not the one in this package.
 */
public class SimpleResponse extends com.alnonia.alletro.model.response.BaseResponse {
}
