package com.prisavia.ai.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import ui.ContentHolder;

/**
 * The screens' base: inflates the binding named by the type argument, sets it as content and asks the screen
 * for its view models. A screen that draws under the status bar says so through one of the immersive hooks.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    protected T binding;
    protected T mBinding;
    private ViewModelProvider viewModelProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersive() || isImmersiveStatusBar() || isStatusBarTransparent() || isTransparentStatusBar()
                || isFullScreen() || isEdgeToEdge() || enableEdgeToEdge() || shouldUseImmersive()) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        binding = Bindings.inflate(getClass(), getLayoutInflater(), null);
        mBinding = binding;
        setContentView(binding.getRoot());
        initContent(new ContentHolder((ViewGroup) findViewById(android.R.id.content)));
        initViewModel();
        setupViewModel();
        bindViewModel();
        createViewModel();
    }

    public ViewModelProvider getViewModelProvider() {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider;
    }

    public ViewModelProvider get() {
        return getViewModelProvider();
    }

    public ViewModelProvider viewModelProvider() {
        return getViewModelProvider();
    }

    /** Hook: the content is set; the screen may add to it. */
    public void initContent(ContentHolder content) {
    }

    /** Hook: create the view models (also under the names setupViewModel, bindViewModel, createViewModel). */
    public void initViewModel() {
    }

    public void setupViewModel() {
    }

    public void bindViewModel() {
    }

    public void createViewModel() {
    }

    /** Immersive hooks: the screen draws under a transparent status bar. */
    public boolean isImmersive() {
        return false;
    }

    public boolean isImmersiveStatusBar() {
        return false;
    }

    public boolean isStatusBarTransparent() {
        return false;
    }

    public boolean isTransparentStatusBar() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isEdgeToEdge() {
        return false;
    }

    public boolean enableEdgeToEdge() {
        return false;
    }

    public boolean shouldUseImmersive() {
        return false;
    }

    /** Screen flags that some screens set; the base itself needs none of them. */
    public boolean allowsSwipeBack() {
        return true;
    }

    public boolean needsViewBinding() {
        return true;
    }

    public boolean shouldUseBinding() {
        return true;
    }

    public boolean shouldShowToolbar() {
        return false;
    }

    public boolean shouldShowBack() {
        return false;
    }
}
