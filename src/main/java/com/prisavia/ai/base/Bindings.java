/*
 * Finds the ViewBinding class a screen, dialog or fragment passes as a type argument of its
 * generic superclass, then calls that class's static inflate by reflection, always with attach
 * false so the caller adds the root itself.
 */
package com.prisavia.ai.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Inflates the binding class a screen names as its type argument, through the binding's own inflate method. */
final class Bindings {

    private Bindings() {
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewBinding> T inflate(Class<?> owner, LayoutInflater inflater, ViewGroup parent) {
        // Walks up from the concrete class, so a deeper subclass still finds the argument; the
        // binding nearest the concrete class wins.
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                // A type variable is not a Class, so an open T is skipped here.
                if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                    try {
                        return (T) ((Class<?>) argument)
                                .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, parent, false);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot inflate " + argument, e);
                    }
                }
            }
        }
        throw new IllegalStateException(owner + " names no binding class");
    }
}
