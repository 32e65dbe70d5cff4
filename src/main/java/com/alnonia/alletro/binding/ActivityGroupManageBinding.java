package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.group.GroupEditViewModel;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

/**
 * Binding of the group manage layout (activity_group_manage) to a GroupEditViewModel. Local fields
 * 0 to 6 are iconUri, description, tagItems, joinTypeText, isMaster, memberCount and
 * hasAdminApplies, each raising the bit 1 << id. 0x80 marks a replaced view model and 0x100 a full
 * rebind.
 */
public class ActivityGroupManageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    public final RelativeLayout logoLayout;
    public final SimpleDraweeView logoView;
    public final RelativeLayout descriptionLayout;
    public final TextView descriptionText;
    public final RelativeLayout tagsLayout;
    public final RecyclerView tagList;
    public final RelativeLayout joinTypeLayout;
    public final TextView joinTypeText;
    public final RelativeLayout applyLayout;
    public final TextView applyCountText;
    public final RelativeLayout memberLayout;
    private GroupEditViewModel viewModel;

    private long dirtyFlags = -1L;

    public ActivityGroupManageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoLayout = (RelativeLayout) bindings[1];
        this.logoLayout.setTag(null);
        this.logoView = (SimpleDraweeView) bindings[2];
        this.logoView.setTag(null);
        this.descriptionLayout = (RelativeLayout) bindings[3];
        this.descriptionLayout.setTag(null);
        this.descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        this.tagsLayout = (RelativeLayout) bindings[5];
        this.tagsLayout.setTag(null);
        this.tagList = (RecyclerView) bindings[6];
        this.tagList.setTag(null);
        this.joinTypeLayout = (RelativeLayout) bindings[7];
        this.joinTypeLayout.setTag(null);
        this.joinTypeText = (TextView) bindings[8];
        this.joinTypeText.setTag(null);
        this.applyLayout = (RelativeLayout) bindings[9];
        this.applyLayout.setTag(null);
        this.applyCountText = (TextView) bindings[10];
        this.applyCountText.setTag(null);
        this.memberLayout = (RelativeLayout) bindings[11];
        this.memberLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (30 == variableId) {
            setViewModel((GroupEditViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(GroupEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public GroupEditViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId < 0 || localFieldId > 6 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        GroupEditViewModel viewModel = this.viewModel;
        ObservableField<Uri> iconUri = null;
        ObservableField<String> description = null;
        ObservableArrayList<BaseViewModel> tagItems = null;
        BaseItemViewSelector<BaseViewModel> itemBinding = null;
        ObservableField<String> joinType = null;
        ObservableBoolean isMaster = null;
        ObservableField<String> memberCount = null;
        ObservableBoolean hasAdminApplies = null;
        Command manageCommand = null;
        Command infoCommand = null;
        Command tagsCommand = null;
        Command joinTypeCommand = null;
        Command applyCommand = null;
        Command memberCommand = null;
        if (viewModel != null) {
            iconUri = viewModel.iconUri;
            description = viewModel.description;
            tagItems = viewModel.tagItems;
            itemBinding = viewModel.itemBinding;
            joinType = viewModel.joinTypeText;
            isMaster = viewModel.isMaster;
            memberCount = viewModel.memberCount;
            hasAdminApplies = viewModel.hasAdminApplies;
            manageCommand = viewModel.manageCommand;
            infoCommand = viewModel.infoCommand;
            tagsCommand = viewModel.tagsCommand;
            joinTypeCommand = viewModel.joinTypeCommand;
            applyCommand = viewModel.applyCommand;
            memberCommand = viewModel.memberCommand;
        }
        // 0x180 = view model replaced or full rebind: every field is re-registered and rebound.
        long all = flags & 0x180L;
        if ((flags & 0x1L) != 0 || all != 0) {
            updateRegistration(0, iconUri);
            Uri uri = iconUri != null ? iconUri.get() : null;
            if (uri != null) {
                this.logoView.setImageURI(uri);
            }
        }
        if ((flags & 0x2L) != 0 || all != 0) {
            updateRegistration(1, description);
            TextViewBindingAdapter.setText(this.descriptionText, description != null ? description.get() : null);
        }
        if ((flags & 0x4L) != 0 || all != 0) {
            updateRegistration(2, tagItems);
            BindingRecyclerViewAdapters.setAdapter(this.tagList, ItemViewArg.of(itemBinding), tagItems,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null,
                    (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((flags & 0x8L) != 0 || all != 0) {
            updateRegistration(3, joinType);
            TextViewBindingAdapter.setText(this.joinTypeText, joinType != null ? joinType.get() : null);
        }
        if ((flags & 0x10L) != 0 || all != 0) {
            updateRegistration(4, isMaster);
            boolean master = isMaster != null && isMaster.get();
            this.applyLayout.setVisibility(master ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0x20L) != 0 || all != 0) {
            updateRegistration(5, memberCount);
            TextViewBindingAdapter.setText(this.applyCountText, memberCount != null ? memberCount.get() : null);
        }
        if ((flags & 0x40L) != 0 || all != 0) {
            updateRegistration(6, hasAdminApplies);
            boolean applies = hasAdminApplies != null && hasAdminApplies.get();
            this.applyCountText.setVisibility(applies ? View.VISIBLE : View.GONE);
        }
        if (all != 0) {
            ViewBindingAdapters.setClickCommand(this.logoLayout, manageCommand);
            ViewBindingAdapters.setClickCommand(this.descriptionLayout, infoCommand);
            ViewBindingAdapters.setClickCommand(this.tagsLayout, tagsCommand);
            ViewBindingAdapters.setClickCommand(this.joinTypeLayout, joinTypeCommand);
            ViewBindingAdapters.setClickCommand(this.applyLayout, applyCommand);
            ViewBindingAdapters.setClickCommand(this.memberLayout, memberCommand);
        }
        if ((flags & 0x100L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.tagList,
                    LayoutManagers.linear(LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
