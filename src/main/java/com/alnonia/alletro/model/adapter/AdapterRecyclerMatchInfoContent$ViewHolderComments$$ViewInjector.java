/*
 * Binds the five views of the match comments row to the fields of its holder: inject looks each id
 * up under the item view passed as source, casts it to the field's type and stores it, and reset
 * nulls the same fields again. ButterKnife.inject in the holder's constructor finds this class by
 * its name and calls inject, so inject runs when the holder is built, before its fields are read.
 */
package com.alnonia.alletro.model.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

//Generated code from Butter Knife. Do not modify!
public class AdapterRecyclerMatchInfoContent$ViewHolderComments$$ViewInjector implements Injector<AdapterRecyclerMatchInfoContent$ViewHolderComments> {
  /**
   * Every lookup is required, so a layout lacking one of these ids stops injection with an error
   * that quotes the field text rather than leaving that field null.
   */
  @Override public void inject(Finder finder, final AdapterRecyclerMatchInfoContent$ViewHolderComments target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_match_info_comment_start, "field 'ivMatchInfoCommentStart'");
    target.ivMatchInfoCommentStart = finder.castView(view, R.id.iv_match_info_comment_start, "field 'ivMatchInfoCommentStart'");
    view = finder.findRequiredView(source, R.id.rl_match_info_comment, "field 'rlMatchInfoComment'");
    target.rlMatchInfoComment = finder.castView(view, R.id.rl_match_info_comment, "field 'rlMatchInfoComment'");
    view = finder.findRequiredView(source, R.id.rl_match_info_comment_more, "field 'rlMatchInfoCommentMore'");
    target.rlMatchInfoCommentMore = finder.castView(view, R.id.rl_match_info_comment_more, "field 'rlMatchInfoCommentMore'");
    view = finder.findRequiredView(source, R.id.ll_match_info_comments_content, "field 'llMatchInfoCommentsContent'");
    target.llMatchInfoCommentsContent = finder.castView(view, R.id.ll_match_info_comments_content, "field 'llMatchInfoCommentsContent'");
    view = finder.findRequiredView(source, R.id.ll_match_info_comments_empty, "field 'llMatchInfoCommentsEmpty'");
    target.llMatchInfoCommentsEmpty = finder.castView(view, R.id.ll_match_info_comments_empty, "field 'llMatchInfoCommentsEmpty'");
  }

  /**
   * Clears every reference that inject set, so the holder no longer points at the row's views.
   */
  @Override public void reset(AdapterRecyclerMatchInfoContent$ViewHolderComments target) {
    target.ivMatchInfoCommentStart = null;
    target.rlMatchInfoComment = null;
    target.rlMatchInfoCommentMore = null;
    target.llMatchInfoCommentsContent = null;
    target.llMatchInfoCommentsEmpty = null;
  }
}
