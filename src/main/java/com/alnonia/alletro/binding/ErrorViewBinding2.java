/*
 * Binds an error layout made of a LinearLayout root, a TextView and a retry Button, and exposes
 * the text and the button as public fields. It takes no variables and observes nothing, so its
 * binding pass only clears the flags set by invalidateAll.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.R;

public class ErrorViewBinding2 extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tv_error, 1);
    // Slots 1 and 2 are filled by id lookup, and slot 0 is the tagged root.
    viewsWithIds.put(R.id.b_retry, 2);
  }
  // views
  public final Button retryButton;
  private final LinearLayout rootLayout;
  public final TextView errorText;

  /**
   * Starts with all bits set, so the binding reports pending work until the constructor's
   * invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1;
  public ErrorViewBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
    this.retryButton = (Button) bindings[2];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.errorText = (TextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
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
  public boolean setVariable(int variableId, Object variable) {
    // Reports every id as handled without keeping the value.
    return true;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The pass consists only of this snapshot and clear; no view is touched.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
