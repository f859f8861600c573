package com.applovin.impl.sdk.utils;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

public interface r0 {

    void a(@NotNull q config, @NotNull Bundle bundle);
}
