package com.prisavia.ai.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

/** The tabs' and pages' base: inflates the binding named by the type argument and asks for the view models. */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    protected T binding;
    private ViewModelProvider viewModelProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = Bindings.inflate(getClass(), inflater, container);
        initViewModel();
        return binding.getRoot();
    }

    public ViewModelProvider getViewModelProvider() {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider;
    }

    /** Hook: create the view models; the binding exists. */
    public void initViewModel() {
    }
}
