/*
 * Binds the more layout and the five photo views of the photo row to the fields of its holder on
 * inject, and nulls all six on reset. The holder's constructor calls ButterKnife.inject, which
 * finds this class by name and runs inject with the item view as source. The holder then copies
 * the five photo fields into its list.
 */
package com.alnonia.alletro.model.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

//Generated code from Butter Knife. Do not modify!
public class AdapterRecyclerMatchInfoContent$ViewHolderPhoto$$ViewInjector implements Injector<AdapterRecyclerMatchInfoContent$ViewHolderPhoto> {
  /**
   * Each id is required and each photo view must be a SimpleDraweeView. A missing id or a
   * different widget type stops injection with an error that quotes the field text.
   */
  @Override public void inject(Finder finder, final AdapterRecyclerMatchInfoContent$ViewHolderPhoto target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_match_info_photo_more, "field 'rlMatchInfoPhotoMore'");
    target.rlMatchInfoPhotoMore = finder.castView(view, R.id.rl_match_info_photo_more, "field 'rlMatchInfoPhotoMore'");
    view = finder.findRequiredView(source, R.id.iv_match_info_photo_content_1, "field 'ivMatchInfoPhotoContent1'");
    target.ivMatchInfoPhotoContent1 = finder.castView(view, R.id.iv_match_info_photo_content_1, "field 'ivMatchInfoPhotoContent1'");
    view = finder.findRequiredView(source, R.id.iv_match_info_photo_content_2, "field 'ivMatchInfoPhotoContent2'");
    target.ivMatchInfoPhotoContent2 = finder.castView(view, R.id.iv_match_info_photo_content_2, "field 'ivMatchInfoPhotoContent2'");
    view = finder.findRequiredView(source, R.id.iv_match_info_photo_content_3, "field 'ivMatchInfoPhotoContent3'");
    target.ivMatchInfoPhotoContent3 = finder.castView(view, R.id.iv_match_info_photo_content_3, "field 'ivMatchInfoPhotoContent3'");
    view = finder.findRequiredView(source, R.id.iv_match_info_photo_content_4, "field 'ivMatchInfoPhotoContent4'");
    target.ivMatchInfoPhotoContent4 = finder.castView(view, R.id.iv_match_info_photo_content_4, "field 'ivMatchInfoPhotoContent4'");
    view = finder.findRequiredView(source, R.id.iv_match_info_photo_content_5, "field 'ivMatchInfoPhotoContent5'");
    target.ivMatchInfoPhotoContent5 = finder.castView(view, R.id.iv_match_info_photo_content_5, "field 'ivMatchInfoPhotoContent5'");
  }

  /**
   * Nulls the fields but leaves the holder's photo list untouched, so that list still references
   * the five views after reset.
   */
  @Override public void reset(AdapterRecyclerMatchInfoContent$ViewHolderPhoto target) {
    target.rlMatchInfoPhotoMore = null;
    target.ivMatchInfoPhotoContent1 = null;
    target.ivMatchInfoPhotoContent2 = null;
    target.ivMatchInfoPhotoContent3 = null;
    target.ivMatchInfoPhotoContent4 = null;
    target.ivMatchInfoPhotoContent5 = null;
  }
}
