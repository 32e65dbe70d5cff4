package com.alnonia.alletro.model.bottomSelectDialog;

import com.alnonia.alletro.app.AlleTroApplication;

import java.io.Serializable;

public class DialogItem implements Serializable {
    private String icon;
    private String text;
    private ItemFunction function;
    /**
     * Every item gets this colour unless a constructor passes another or changeFunction's special
     * branch replaces it.
     */
    private String textColor = "#333333";
    /**
     * Set only by the (function, special) constructor and read only by changeFunction, so items
     * from other constructors never get the highlighted look.
     */
    private boolean special;
    /**
     * Arbitrary payload set by the (function, message) constructor; DialogItem(function) passes
     * null here.
     */
    private Object message;
    /**
     * Built once at class initialisation by appending AlleTroApplication.KEY_SUFFIX, so its value
     * follows that constant.
     */
    public static final String DELETE_REPLY = "delete_reply" + AlleTroApplication.KEY_SUFFIX;

    /**
     * 自定义 icon 和 text
     *
     * @param icon url
     * @param txt  text
     */
    public DialogItem(String icon, String txt) {
        this.icon = icon;
        this.text = txt;
    }

    public DialogItem(String icon, String txt, String textColor) {
        this.icon = icon;
        this.text = txt;
        this.textColor = textColor;
    }

    public DialogItem(String txt) {
        this.text = txt;
    }

    public DialogItem(ItemFunction function) {
        // Delegates with a null message, so the icon and text still come from changeFunction.
        this(function, null);
    }

    public DialogItem(ItemFunction function, Object message) {
        this.function = function;
        this.message = message;
        // Here special is still false, so the group join types get only their label and keep the
        // default colour.
        changeFunction(function);
    }

    public DialogItem(ItemFunction function, boolean special) {
        this.function = function;
        // special must be assigned before changeFunction runs, because the group join cases read
        // it; swapping these two lines would drop the highlight icon and colour.
        this.special = special;
        changeFunction(function);
    }

    /**
     * Every branch overwrites text, but only some set icon, and only the special group join
     * branches set textColor. A second call therefore keeps the old icon for Cancel and never
     * restores the default colour. It does not update the function field. A null argument throws
     * NullPointerException from the switch.
     */
    public void changeFunction(ItemFunction function) {
        switch (function) {
            case ReplyTopic:
            case ReplyPost:
            case ReplyFlash:
                this.icon = "res:///2131492987";
                text = "回复";
                break;

            case Cancel:
                text = "取消";
                break;
            case QuitGroup:
                icon = "res:///2131492960";
                text = "退出小组";
                break;
            case ReportGroup:
            case ReportTopic:
            case ReportArticle:
            case ReportFlash:
            case ReportCate:
                this.icon = "res:///2131492989";
                text = "举报";
                break;
            case TopGroup:
                icon = "res:///2131492961";
                text = "置顶小组";
                break;
            case CancelTopGroup:
                icon = "res:///2131492962";
                text = "取消置顶";
                break;
            case DeleteReplyTopic:
            case DeleteReplyPost:
            case DeleteReplyFlash:
                this.icon = "res:///2131492970";
                text = "删除";
                break;
            case DeleteTopic:
                this.icon = "res:///2131492970";
                text = "删除话题";
                break;
            case DeleteFollowCate:
                this.icon = "res:///2131492985";
                text = "取消关注";
                break;
            case SavePhotoToSdcard:
                this.icon = "res:///2131493022";
                text = "保存到相册";
                break;
            case ManageGroup:
                this.icon = "res:///2131492981";
                text = "管理小组";
                break;
            case GroupJoinType_EveryBody:
                // Example: new DialogItem(GroupJoinType_EveryBody, true) gets the highlight icon,
                // colour #ff9300 and label 所有人都可以加入; with false, the icon stays null and the
                // colour stays #333333.
                if (special) {
                    icon = "res:///2131493088";
                    textColor = "#ff9300";
                }
                text = "所有人都可以加入";
                break;
            case GroupJoinType_ShouldApply:
                if (special) {
                    icon = "res:///2131493088";
                    textColor = "#ff9300";
                }
                text = "需要申请验证加入";
                break;
            case GroupJoinType_OnlyInvite:
                if (special) {
                    icon = "res:///2131493088";
                    textColor = "#ff9300";
                }
                text = "仅可组内成员邀请加入";
                break;

            case Share:
                text = "分享";
                this.icon = "res:///2131493031";
                break;
            // Each current enum value has its own case, so this branch is reached only if the enum
            // gains a value without a matching case.
            default:
                text = "取消";
                break;

        }

    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ItemFunction getFunction() {
        return function;
    }

    /**
     * This only stores the enum; icon and text keep the previous function's values unless
     * changeFunction is also called.
     */
    public void setFunction(ItemFunction function) {
        this.function = function;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public enum ItemFunction {
        ReplyTopic, Cancel, QuitGroup, ReportGroup, ManageGroup, ReportTopic, TopGroup, CancelTopGroup, DeleteReplyTopic,
        ReportArticle, ReplyPost, DeleteReplyPost, DeleteTopic, ReplyFlash, DeleteReplyFlash, ReportFlash,
        ReportCate, DeleteFollowCate, SavePhotoToSdcard, GroupJoinType_EveryBody, GroupJoinType_ShouldApply, GroupJoinType_OnlyInvite, Share
    }

}
