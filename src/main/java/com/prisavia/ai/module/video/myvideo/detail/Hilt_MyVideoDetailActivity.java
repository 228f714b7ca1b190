package com.prisavia.ai.module.video.myvideo.detail;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import u697.u2bf_2;

abstract class Hilt_MyVideoDetailActivity<T extends u1d52.u2bb_2> extends BaseActivity<T> implements u697.u2bc_2 {
    public volatile dagger.hilt.android.internal.managers.u2cf_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_MyVideoDetailActivity() {
        _initHiltInternal();
    }

    // Returns the generated component held by the component manager.
    @Override
    public final Object ms_ʻ() {
        return ms_ʿ().ms_ʻ();
    }

    public final void _initHiltInternal() {
        addOnContextAvailableListener(new u141d.u2bb_2() {
            @Override
            public void ms_ˏ(Context context) {
                Hilt_MyVideoDetailActivity.this.inject();
            }
        });
    }

    // Lazily creates the component manager once, guarded by double-checked locking.
    @Override
    public final dagger.hilt.android.internal.managers.u2cf_2 ms_ʿ() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.u2cf_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.u2cf_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.u2cf_2.ms_ˏ(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MyVideoDetailActivity_GeneratedInjector) ms_ʻ()).injectMyVideoDetailActivity((MyVideoDetailActivity) u2bf_2.ms_ˏ(this));
        }
    }
}
