/*
 * Builds a new FunctionProvider each time it is invoked; HomeActivity hands the shared instance to
 * a lazy delegate, which invokes it once to make its list adapter.
 */
package com.dorrolio.tool.home;

import app.ui.function.FunctionProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterFactory extends Lambda<FunctionProvider> implements Function0<FunctionProvider> {
    public static final AdapterFactory instance = new AdapterFactory();

    public AdapterFactory() {
        super(0);
    }

    @Override
    public FunctionProvider invoke() {
        return new FunctionProvider();
    }
}
