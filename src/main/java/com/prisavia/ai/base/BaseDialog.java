package com.prisavia.ai.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The dialogs' base: the binding named by the type argument is inflated and set as content in the constructor,
 * and the window is placed as the class's {@link Config} (also written {@link DialogConfig} or {@link Layout})
 * says: full width and height unless switched off, centred unless another gravity is given.
 */
public abstract class BaseDialog<T extends ViewBinding> extends Dialog {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Config {
        int gravity() default Gravity.CENTER;

        boolean width() default true;

        boolean height() default true;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface DialogConfig {
        int gravity() default Gravity.CENTER;

        boolean width() default true;

        boolean height() default true;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Layout {
        int gravity() default Gravity.CENTER;

        boolean width() default true;

        boolean height() default true;
    }

    protected T binding;
    private int offsetY;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        binding = Bindings.inflate(getClass(), getLayoutInflater(), null);
        setContentView(binding.getRoot());
        setOnShowListener(dialog -> onShow());
        setOnDismissListener(dialog -> onDismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int gravity = Gravity.CENTER;
        boolean width = true;
        boolean height = true;
        Config config = getClass().getAnnotation(Config.class);
        DialogConfig dialogConfig = getClass().getAnnotation(DialogConfig.class);
        Layout layout = getClass().getAnnotation(Layout.class);
        if (config != null) {
            gravity = config.gravity();
            width = config.width();
            height = config.height();
        } else if (dialogConfig != null) {
            gravity = dialogConfig.gravity();
            width = dialogConfig.width();
            height = dialogConfig.height();
        } else if (layout != null) {
            gravity = layout.gravity();
            width = layout.width();
            height = layout.height();
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.width = width ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = height ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.y = offsetY;
            window.setAttributes(params);
        }
        onCreate();
    }

    /** Hook: the window is set up. */
    public void onCreate() {
    }

    /** Hook: the dialog is shown. */
    public void onShow() {
    }

    /** Hook: the dialog is gone. */
    public void onDismiss() {
    }

    /** Moves the dialog down from where its gravity puts it. */
    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = offsetY;
            window.setAttributes(params);
        }
    }

    public void setPositionY(int y) {
        setOffsetY(y);
    }
}
