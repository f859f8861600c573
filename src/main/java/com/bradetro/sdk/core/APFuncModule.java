/*
 * Base for optional modules. The constructor runs the subclass's setup hook and then registers a
 * config listener. Whenever the config loads or updates, the module gets its own JSON section,
 * found under getModuleConfigKey.
 */
package com.bradetro.sdk.core;

import com.bradetro.sdk.core.utils.config.APConfigManager;

import org.json.JSONObject;

/** An optional SDK module: set up when built, then handed its section of the config when it arrives. */
public abstract class APFuncModule {

    public APFuncModule() {
        // This runs inside the base constructor, before the subclass's own field initializers, so
        // those fields are still at their defaults here.
        stuffInConstructor();
        APConfigManager.getInstance().addListener(new APConfigManager.ConfigListener() {
            @Override
            public void onLoaded() {
                configFetched();
            }

            @Override
            public void onUpdated() {
                configFetched();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void configFetched() {
        JSONObject section = APConfigManager.getInstance().getConfig().json.optJSONObject(getModuleConfigKey());
        // A missing section becomes an empty object, so the subclass never gets null.
        stuffAfterConfigFetched(section != null ? section : new JSONObject());
    }

    public abstract String getModuleConfigKey();

    public abstract void stuffInConstructor();

    public abstract void stuffAfterConfigFetched(JSONObject configJson);
}
