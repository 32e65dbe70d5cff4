/*
 * Declares one Retrofit call with no parameters that fetches the section list from the host-root
 * path /api/categaryinfo.
 */
package com.alnonia.alletro.api.section;

import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.section.Section;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 分区列表
 */
public interface SectionApi {


    @GET("/api/categaryinfo")
    Call<BaseListResponse<Section>> loadSections();

}
