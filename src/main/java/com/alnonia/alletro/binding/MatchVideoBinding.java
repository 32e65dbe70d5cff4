/*
 * Binds a MatchVideo.Data object to a video screen with a cover image, two team icons, and a
 * container whose visibility depends on whether data is present. setData sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings reads the cover URL and the acid and bcid values, turns
 * them into Uris through StringUtils, and passes them to the Drawee views. The 0x2 bit alone also
 * sets up the list view with setSimpleType(false), and views with no bound values are exposed as
 * public fields for callers.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MatchVideo;
import com.alnonia.alletro.ui.StringUtils;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;
import com.alnonia.alletro.widget.specialscrollview.SpecialNestedScrollView;

public class MatchVideoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 9 are resolved by id; slots 0 to 4 hold the views this binding writes to.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_tab_host, 5);
        sViewsWithIds.put(R.id.v_indicator, 6);
        sViewsWithIds.put(R.id.sv_content, 7);
        sViewsWithIds.put(R.id.rv_essence, 8);
        sViewsWithIds.put(R.id.ll_comment, 9);
    }

    public final LinearLayout commentLayout;
    public final LinearLayoutToListView listView;
    public final RelativeLayout tabHost;
    public final RecyclerView essenceRecycler;
    public final SpecialNestedScrollView contentScroll;
    public final View indicator;

    private final SimpleDraweeView coverImage;
    private final RelativeLayout videoContainer;
    private final SimpleDraweeView teamIconA;
    private final SimpleDraweeView teamIconB;
    private MatchVideo.Data data;
    /**
     * Bit 0x1 marks a new data object and 0x2 a full invalidate; 0x4 and 0x8 are only ever set on
     * the local copy in executeBindings.
     */
    private long dirtyFlags = -1L;

    public MatchVideoBinding(final DataBindingComponent bindingComponent,
                             final View root) {
        // No observable slots: data is a plain object, so changes inside it are not seen and only
        // another setData call refreshes the views.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds);
        this.commentLayout = (LinearLayout) bindings[9];
        this.listView = (LinearLayoutToListView) bindings[1];
        this.listView.setTag(null);
        this.videoContainer = (RelativeLayout) bindings[0];
        this.videoContainer.setTag(null);
        this.coverImage = (SimpleDraweeView) bindings[2];
        this.coverImage.setTag(null);
        this.teamIconA = (SimpleDraweeView) bindings[3];
        this.teamIconA.setTag(null);
        this.teamIconB = (SimpleDraweeView) bindings[4];
        this.teamIconB.setTag(null);
        this.tabHost = (RelativeLayout) bindings[5];
        this.essenceRecycler = (RecyclerView) bindings[8];
        this.contentScroll = (SpecialNestedScrollView) bindings[7];
        this.indicator = (View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit that reaches listView.setSimpleType, and it is also part of the
            // 0x3 mask, so a full invalidate redoes both groups.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId,
                               Object variable) {
        boolean variableSet = true;
        // 11 is the only accepted id, the same one setData passes to notifyPropertyChanged.
        if (11 == variableId) {
            setData((MatchVideo.Data) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted: the next pass hides the container and passes null strings to
     * StringUtils.toUri and toTeamIconUri.
     */
    public void setData(final MatchVideo.Data Data) {
        this.data = Data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int emptyViewVISIBLEViewINVISIBLE = 0;
        MatchVideo.Data data = this.data;
        Uri coverImageJavaLangCharSequenceJavaLang = null;
        String dataDataGetVi = null;
        Uri teamIconBJavaLangCharSequenceJavaLang = null;
        Uri teamIconAJavaLangCharSequenceJavaLang = null;
        String dataAcid = null;
        String dataBcid = null;
        boolean dataNull = false;
        MatchVideo.Data.DataEntity dataData = null;

        // 0x3 matches a data change or a full invalidate, and either one recomputes every derived
        // value.
        if ((dirtyFlags & 0x3L) != 0) {

            if (data != null) {
                // read data.data
                dataData = data.getData();
                // read data.acid
                dataAcid = data.getAcid();
                // read data.bcid
                dataBcid = data.getBcid();
            }
            if ((dirtyFlags & 0x3L) != 0) {

                // read data == null
                dataNull = (data == null);
                if ((dirtyFlags & 0x3L) != 0) {
                    // A null data object makes the container INVISIBLE rather than GONE, so it
                    // keeps its space in the layout.
                    if (dataNull) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }

                // read data == null ? View.INVISIBLE : View.VISIBLE
                emptyViewVISIBLEViewINVISIBLE = dataNull ? View.INVISIBLE : View.VISIBLE;
            }
            // Guards the nested object: data present but getData() returning null still yields a
            // null cover string.
            if (dataData != null) {
                // read data.data.getVideo_cover()
                dataDataGetVi = dataData.getVideo_cover();
            }

            // read StringUtils.toUri(data.data.getVideo_cover())
            coverImageJavaLangCharSequenceJavaLang = StringUtils.toUri(dataDataGetVi);
            // read StringUtils.toTeamIconUri(data.acid)
            teamIconAJavaLangCharSequenceJavaLang = StringUtils.toTeamIconUri(dataAcid);
            // read StringUtils.toTeamIconUri(data.bcid)
            teamIconBJavaLangCharSequenceJavaLang = StringUtils.toTeamIconUri(dataBcid);
        }
        // Runs only on a full invalidate (0x2), never on setData (0x1) alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.listView.setSimpleType(false);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views are updated together from the values computed in the 0x3 group, so
            // they always reflect the same data object.
            this.videoContainer.setVisibility(emptyViewVISIBLEViewINVISIBLE);
            DraweeBindingAdapters.setImageUri(this.coverImage, coverImageJavaLangCharSequenceJavaLang);
            DraweeBindingAdapters.setImageUri(this.teamIconA, teamIconAJavaLangCharSequenceJavaLang);
            DraweeBindingAdapters.setImageUri(this.teamIconB, teamIconBJavaLangCharSequenceJavaLang);
        }
    }
}
