package com.applovin.impl.sdk.utils

/** The waterfall without timers: every line loads at once. */
class F0(dispatcher: AdDispatcher) : AdRetryBase(dispatcher)
