/*
 * Fragment base that inflates its view through data binding from the subclass's layout and keeps
 * the binding for subclasses to use after onCreateView.
 */
package com.tools.network.master.ui.common;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DatabindingFragment<V extends ViewDataBinding> extends BaseFragment {
    protected V binding;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate( inflater, getLayoutResId(), container, false );
        return binding.getRoot();
    }

    @LayoutRes
    protected abstract int getLayoutResId();
}
