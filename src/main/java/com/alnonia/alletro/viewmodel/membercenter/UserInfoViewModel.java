package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.dialog.ExplainDialogBinding;
import com.alnonia.alletro.model.response.Star;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

/**
 * 只读的用户资料（UserInfoActivity）：头像、昵称、签名和社区星级
 */
public class UserInfoViewModel extends BaseViewModel {

    public final ObservableField<String> nickName = new ObservableField<>();
    public final ObservableField<String> signature = new ObservableField<>();
    public final ObservableField<Uri> avatar = new ObservableField<>();
    public final ObservableField<StarItemViewModel> starInfo = new ObservableField<>();

    public final com.mvvm.binding.command.Command starExplainCommand = new com.mvvm.binding.command.Command<>(() -> ExplainDialogBinding.builder()
            .coverRes(R.mipmap.iv_explain_lv_me)
            .title("社区星级")
            .words("星星的个数即是当前的社区星级；通过阅读、分享、邀请等行为均可获得社区经验；当社区经验填满当前的星星即可升级。")
            .build().show(fragmentRef.get(), null));

    public UserInfoViewModel(Activity activity, FragmentManager fragmentManager, User user) {
        super(activity, fragmentManager);
        if (user == null) {
            return;
        }
        nickName.set(user.getDisplay_name());
        signature.set(user.getSignature());
        if (!TextUtils.isEmpty(user.getAvatar())) {
            avatar.set(Uri.parse(user.getAvatar()));
        }
        starInfo.set(new StarItemViewModel(activity,
                new Star(user.getStar(), (float) user.getStar_fill(), user.getStar_color(), user.getStar_border_color())));
    }
}
