package com.alnonia.alletro.model.response.flash;

import com.alnonia.alletro.model.response.BaseResponse;
import java.util.List;

/**
 * 快讯列表
 */
public class Flashes extends BaseResponse {

    private List<Flash> flashes;

    public List<Flash> getFlashes() {
        return flashes;
    }

}
