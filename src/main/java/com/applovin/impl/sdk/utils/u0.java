package com.applovin.impl.sdk.utils;

import org.jetbrains.annotations.NotNull;

public interface u0 {

    void a(@NotNull D ad);

    void a(@NotNull com.applovin.impl.sdk.utils.G0 listener);

    void a(@NotNull String key, boolean flag);
}
