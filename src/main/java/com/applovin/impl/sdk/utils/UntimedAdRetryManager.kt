package com.applovin.impl.sdk.utils

/** The waterfall without timers: every line loads at once. */
class UntimedAdRetryManager(dispatcher: AdDispatcher) : AdRetryBase(dispatcher)
