/*
 * Looks up resource ids by name and type, with one shortcut each for ids, layouts, strings and
 * drawables.
 */
package com.bradetro.sdk.core.utils;

import android.content.Context;

/** Resource ids looked up by name in the host app's package; 0 when there is no such resource. */
public final class IdentifierGetter {

    private IdentifierGetter() {
    }

    public static int getIndentifier(Context context, String name, String type) {
        // Searches only the package of the given Context, so a resource is found only if it
        // belongs to that app.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIDIdentifier(Context context, String name) {
        return getIndentifier(context, name, "id");
    }

    public static int getLayoutIdentifier(Context context, String name) {
        return getIndentifier(context, name, "layout");
    }

    public static int getStringIdentifier(Context context, String name) {
        return getIndentifier(context, name, "string");
    }

    public static int getDrawableIdentifier(Context context, String name) {
        return getIndentifier(context, name, "drawable");
    }
}
