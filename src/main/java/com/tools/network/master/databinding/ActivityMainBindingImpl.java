/*
 * Setting the presenter raises a dirty bit and schedules a rebind. executeBindings then reads the
 * flags once under a lock and wraps the presenter in two reusable adapter objects. It installs
 * them as the pager's page listener and the navigation's item listener, so page swipes and tab
 * taps reach one NavigationCallback.
 */
package com.tools.network.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  /**
   * The adapters are created for the first non-null presenter and reused afterwards; only their
   * target changes.
   */
  private OnPageChangeListenerImpl mPresenterOnPageSelected;
  private OnNavigationItemSelectedListenerImpl mPresenterOnMenuItemSelected;
  // 0x1: presenter changed, 0x2: full rebind requested
  private long mDirtyFlags = -1L;
  /**
   * In the mapped array, slot 0 is the root LinearLayout, slot 1 the pager and slot 2 the bottom
   * navigation.
   */
  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Both children carry expressions, so they are found by their tags binding_1 and binding_2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.tools.network.master.view.TypefaceBottomNavigationView) bindings[2]
        , (android.support.v4.view.ViewPager) bindings[1]
        );
    // Clears the tags the views were found by; setRootTag then marks the root as belonging to this
    // binding.
    this.bottomNavigation.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.viewPager.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit, so the first pass applies listeners even if no presenter is ever
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings for a later frame instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings clears the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4 is the binding id of presenter.
    if (4 == variableId) {
      setPresenter((com.tools.network.master.ui.main.MainActivity.NavigationCallback) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable com.tools.network.master.ui.main.MainActivity.NavigationCallback presenter) {
    this.presenter = presenter;
    synchronized(this) {
      // Marks the presenter bit even when the same presenter is set again, because no equality
      // check is made.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * No observable fields are tracked (the local field count is 0), so this always reports no
   * change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock. A setPresenter racing with this pass sets its
    // bit again and gets its own rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.tools.network.master.ui.main.MainActivity.NavigationCallback presenter = this.presenter;
    OnPageChangeListenerImpl presenterOnPageSelected = null;
    OnNavigationItemSelectedListenerImpl presenterOnMenuItemSelected = null;

    // After construction and one setPresenter, the flags are 0x2 | 0x1 = 0x3, so both blocks run;
    // a pass with flags of 0 touches nothing.
    if ((dirtyFlags & 0x3L) != 0) {
        // A null presenter leaves both listeners null, which removes them.
        if (presenter != null) {
          presenterOnPageSelected = (((mPresenterOnPageSelected == null) ? (mPresenterOnPageSelected = new OnPageChangeListenerImpl()) : mPresenterOnPageSelected).setValue(presenter));
          presenterOnMenuItemSelected = (((mPresenterOnMenuItemSelected == null) ? (mPresenterOnMenuItemSelected = new OnNavigationItemSelectedListenerImpl()) : mPresenterOnMenuItemSelected).setValue(presenter));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // setOnPageChangeListener replaces only its own single slot, so listeners added with
      // addOnPageChangeListener stay attached.
      this.viewPager.setOnPageChangeListener(presenterOnPageSelected);
      this.bottomNavigation.setOnNavigationItemSelectedListener(presenterOnMenuItemSelected);
    }
  }

  public static class OnPageChangeListenerImpl extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    private com.tools.network.master.ui.main.MainActivity.NavigationCallback value;
    public OnPageChangeListenerImpl setValue(com.tools.network.master.ui.main.MainActivity.NavigationCallback value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onPageSelected(int arg0) {
      // value is non-null here because the adapter is installed only after a non-null presenter
      // was set.
      this.value.onPageSelected(arg0);
    }
  }

  public static class OnNavigationItemSelectedListenerImpl implements android.support.design.widget.BottomNavigationView.OnNavigationItemSelectedListener {
    private com.tools.network.master.ui.main.MainActivity.NavigationCallback value;
    public OnNavigationItemSelectedListenerImpl setValue(com.tools.network.master.ui.main.MainActivity.NavigationCallback value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem arg0) {
      return this.value.onMenuItemSelected(arg0);
    }
  }
}
