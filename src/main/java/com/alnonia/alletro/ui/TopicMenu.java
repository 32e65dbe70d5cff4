package com.alnonia.alletro.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.community.Topic;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.api.TopicApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.BaseBean;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.newpentaq.network.ContextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" menu of an article or topic: share to a platform, report, and delete one's own
 * topic. The settings stay on the shared instance until the next call replaces them.
 */
public class TopicMenu {

    private static final TopicMenu INSTANCE = new TopicMenu();

    private boolean canDelete;
    private boolean canShare;
    private ShareParamBean shareParam;
    private Topic topic;
    private Runnable deleteListener;

    private TopicMenu() {
    }

    public static TopicMenu getInstance() {
        return INSTANCE;
    }

    public TopicMenu setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
        return this;
    }

    public TopicMenu setShare(boolean canShare, ShareParamBean shareParam) {
        this.canShare = canShare;
        this.shareParam = shareParam;
        return this;
    }

    /**
     * The topic being shown; null for an article, which cannot be deleted here.
     */
    public TopicMenu setTopic(Topic topic) {
        this.topic = topic;
        return this;
    }

    public TopicMenu setDeleteListener(Runnable deleteListener) {
        this.deleteListener = deleteListener;
        return this;
    }

    /**
     * @param objectId the article or topic id
     * @param source   the report source sent with a report (1 article, 6 topic)
     */
    public TopicMenu show(Activity activity, String objectId, int source) {
        deleteListener = null;
        final List<String> labels = new ArrayList<>();
        final List<Runnable> actions = new ArrayList<>();
        if (canShare) {
            labels.add("分享到新浪微博");
            actions.add(() -> ShareHelper.getInstance().share(activity, shareParam, ShareHelper.PLATFORM_SINA));
            labels.add("分享给微信好友");
            actions.add(() -> ShareHelper.getInstance().share(activity, shareParam, ShareHelper.PLATFORM_WECHAT));
            labels.add("分享到微信朋友圈");
            actions.add(() -> ShareHelper.getInstance().share(activity, shareParam, ShareHelper.PLATFORM_MOMENTS));
        }
        if (activity instanceof ContextProvider) {
            ContextProvider host = (ContextProvider) activity;
            labels.add("举报");
            actions.add(() -> AccountManager.getInstance().requireLogin(activity, () -> report(host, objectId, source)));
            if (canDelete && topic != null) {
                labels.add("删除");
                actions.add(() -> confirmDelete(activity, host, objectId));
            }
        }
        new AlertDialog.Builder(activity)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> actions.get(which).run())
                .setNegativeButton("取消", null)
                .show();
        return this;
    }

    private void report(ContextProvider host, String objectId, int source) {
        new IndexApi(host).reportContent(new BaseApi.ApiCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                Toast.makeText(host.getContext(), 1 == bean.getStatus() ? "举报成功" : bean.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }
        }, objectId, source);
    }

    private void confirmDelete(Activity activity, ContextProvider host, String topicId) {
        new AlertDialog.Builder(activity)
                .setMessage("确定删除这个话题吗？")
                .setPositiveButton("删除", (dialog, which) -> new TopicApi(host).deleteMyTopic(
                        new BaseApi.ApiCallback<BaseResponse>() {
                            @Override
                            protected void onSuccess(BaseResponse response) {
                                super.onSuccess(response);
                                if (response.isResponseSuccess()) {
                                    Toast.makeText(host.getContext(), "删除话题成功", Toast.LENGTH_SHORT).show();
                                    if (deleteListener != null) {
                                        deleteListener.run();
                                    }
                                } else {
                                    Toast.makeText(host.getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, topicId))
                .setNegativeButton("取消", null)
                .show();
    }
}
