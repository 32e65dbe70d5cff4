/*
 * Builds form requests for the material and roast screens and posts each to one fixed path through
 * the inherited postWithParams, handing the reply to the given ApiCallback typed for the expected
 * bean. Each method creates a fresh RequestParams from contextRef, adds its fields and sends them,
 * so no state is kept between calls. Identity is read from AccountManager at call time; several
 * calls also send the access token, mostly as user_token, but gradeRoast sends it as access_token.
 * List calls pass last_id through unchanged.
 */
package com.alnonia.alletro.newpentaq.api;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.BaseBean;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintBean;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintInfoBean;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintMakeInfoBean;
import com.alnonia.alletro.newpentaq.bean.complaint.MakeComplaintResultBean;
import com.alnonia.alletro.newpentaq.bean.complaint.MaterialBean;
import com.alnonia.alletro.newpentaq.bean.complaint.SameMaterialBean;
import com.alnonia.alletro.newpentaq.bean.complaint.ShareComplaintBean;
import com.alnonia.alletro.newpentaq.network.ContextProvider;

import java.io.File;

/**
 * No base URL is set here, so these calls use what BaseApi holds. Most calls send the uid of
 * getUser(), which is empty while nobody is logged in.
 */
public class ComplaintApi extends BaseApi {

    public ComplaintApi(ContextProvider contextProvider) {
        super(contextProvider);
    }


    /**
     * 素材吐槽 列表
     *
     * @param last_id
     */
    public void listRoasts(ApiCallback<ComplaintBean> callback, int type, String last_id) {
        // type and last_id go out as given with the logged-in uid; no token is sent, unlike
        // listTucao.
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("type", type);
        params.addFormDataPart("user_id", AccountManager.getInstance().getUser().getUid());
        params.addFormDataPart("last_id", last_id);
        postWithParams(callback, "/api/roastList", params);
    }


    /**
     * 素材库/创作库  列表
     *
     * @param last_id
     */
    public void listMaterialsByType(ApiCallback<MaterialBean> callback, String last_id, int type) {
        // Sends no user fields at all, only type and last_id. The parameter order here is
        // (last_id, type), the reverse of listRoasts, so callers must not swap them.
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("type", type);
        params.addFormDataPart("last_id", last_id);
        postWithParams(callback, "/api/materialKuList", params);
    }

    /**
     * 素材库/创作库  列表
     *
     * @param last_id
     */
    public void listMaterials(ApiCallback<MaterialBean> callback, String last_id) {
        // A different endpoint from listMaterialsByType: it identifies the user by user_id plus
        // the access token sent as user_token, and takes no type.
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("user_id", AccountManager.getInstance().getUser().getUid());
        params.addFormDataPart("user_token", AccountManager.getInstance().getAccessToken());
        params.addFormDataPart("last_id", last_id);
        postWithParams(callback, "/api/materiallist", params);
    }


    /**
     * 获取素材的吐槽详情
     *
     * @param type
     * @param id
     */
    public void getRoastDetails(ApiCallback<ComplaintMakeInfoBean> callback, String id, int type) {
        // Only type and id are posted; no user field goes with this lookup.
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("type", type);
        params.addFormDataPart("id", id);
        postWithParams(callback, "/api/Getroastdetails", params);
    }


    /**
     *
     * @param tag 标签
     * @param id 素材id
     * @param content  吐槽内容
     * @param is_anonymous 是否匿名
     */
    public void editRoastDetails(ApiCallback<MakeComplaintResultBean> callback, String id, String tag, String content, boolean is_anonymous) {
        // No token accompanies user_id here. The boolean is posted as an int, e.g. is_anonymous
        // true sends is_anonymous=1.
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("tag", tag);
        params.addFormDataPart("id", id);
        params.addFormDataPart("content", content);
        params.addFormDataPart("user_id", AccountManager.getInstance().getUser().getUid());
        params.addFormDataPart("is_anonymous", is_anonymous ? 1 : 0);
        postWithParams(callback, "/api/Editroastdetails", params);
    }

    //    /api/roastShare
    //  id user_id

    public void shareRoast(ApiCallback<ShareComplaintBean> callback, String id) {
        // Posts only id and the logged-in uid; the callback is typed for ShareComplaintBean.
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("id", id);
        params.addFormDataPart("user_id", AccountManager.getInstance().getUser().getUid());
        postWithParams(callback, "/api/roastShare", params);
    }

    /**
     * 获取吐槽信息
     *
     * @param roast_id
     * @param type
     */
    public void getRoastInfo(ApiCallback<ComplaintInfoBean> callback, String roast_id, int type, int location_position) {
        // Sends roast_id, the logged-in uid and type; the callback is typed for ComplaintInfoBean.
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("roast_id", roast_id);
        params.addFormDataPart("user_id", AccountManager.getInstance().getUser().getUid());
        params.addFormDataPart("type", type);
        postWithParams(callback, "/api/roastInfo", params);
    }

    //    api/deletetucao
// 参数 id user_id  user_token

    /**
     * 我的吐槽库列表 点击后删除
     *
     * @param id
     */
    public void deleteTucao(ApiCallback<BaseBean> callback, String id) {
        // The user is read once and reused.
        User user = AccountManager.getInstance().getUser();
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("id", id);
        params.addFormDataPart("user_id", user.getUid());
        // The token goes as user_token beside user_id, matching the field note above the method.
        params.addFormDataPart("user_token", AccountManager.getInstance().getAccessToken());
        postWithParams(callback, "/api/deletetucao", params);

    }


    /**
     * 对获得的吐槽评分
     *
     * @param roast_id
     * @param score
     */
    public void gradeRoast(ApiCallback<BaseBean> callback, String roast_id, int score) {
        // Unlike the other token-carrying calls in this class, the token goes out under
        // access_token rather than user_token. score is posted as the int given, with no range
        // check here.
        User user = AccountManager.getInstance().getUser();
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("access_token", AccountManager.getInstance().getAccessToken());
        params.addFormDataPart("roast_id", roast_id);
        params.addFormDataPart("user_id", user.getUid());
        params.addFormDataPart("score", score);
        postWithParams(callback, "/api/roastGrade", params);
    }

    /**
     * 上传素材
     *
     * @param is_anonymous 是否匿名
     */
    public void uploadMaterial(ApiCallback<MakeComplaintResultBean> callback, boolean is_anonymous, String tag, String insert_tag, File file) {
        // Multipart upload: the form fields and the File go out in one request, with the uid and
        // the token as user_token identifying the uploader.
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("user_id", AccountManager.getInstance().getUser().getUid());
        params.addFormDataPart("user_token", AccountManager.getInstance().getAccessToken());
        // The boolean becomes 1 or 0, as in editRoastDetails.
        params.addFormDataPart("is_anonymous", is_anonymous ? 1 : 0);
        params.addFormDataPart("tag", tag);
        params.addFormDataPart(" insert_tag", insert_tag);
        // The File is handed to RequestParams as given; nothing here checks that it exists or is
        // non-null.
        params.addFormDataPart("file", file);

        postWithParams(callback, "/api/uploadMaterial", params);
    }


    /**
     * 吐槽库
     *
     * @param last_id
     */
    public void listTucao(ApiCallback<ComplaintBean> callback, String last_id) {
        // Lists by the logged-in user's uid plus the token as user_token, with last_id passed
        // through unchanged.
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("user_id", AccountManager.getInstance().getUser().getUid());
        params.addFormDataPart("user_token", AccountManager.getInstance().getAccessToken());
        params.addFormDataPart("last_id", last_id);
        postWithParams(callback, "/api/tucaolist", params);

    }

    ///api/materialSame
    /*
    user_id user_token material_id last_id   */

    /**
     * 相同素材列表
     *
     * @param material_id
     * @param last_id
     */
    public void listSameMaterials(ApiCallback<SameMaterialBean> callback, String material_id, String last_id) {
        // Sends the four fields listed in the note above the method; material_id names the
        // material whose matches are wanted.
        RequestParams params = new RequestParams(contextRef.get());
        params.addFormDataPart("user_id", AccountManager.getInstance().getUser().getUid());
        params.addFormDataPart("user_token", AccountManager.getInstance().getAccessToken());
        params.addFormDataPart("material_id", material_id);
        params.addFormDataPart("last_id", last_id);
        postWithParams(callback, "/api/materialSame", params);

    }


}
