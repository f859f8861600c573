package com.applovin.impl.sdk.utils

fun StringKind.TypeLookup.isDefaultType(type: StringKind?): Boolean {
    return type == StringKind.mrec
}
