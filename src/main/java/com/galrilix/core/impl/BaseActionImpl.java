/*
 * Base for action classes: stores a Context and a shared page size of ten.
 */
package com.galrilix.core.impl;

import android.content.Context;

public abstract class BaseActionImpl {
    protected static final int PAGE_SIZE = 10;

    private Context context;

    public BaseActionImpl(Context context) {
        this.context = context;
    }
}
