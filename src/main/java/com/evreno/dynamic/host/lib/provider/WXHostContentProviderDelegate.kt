package com.evreno.dynamic.host.lib.provider

abstract class WXHostContentProviderDelegate {
    abstract fun onCreate(): Boolean
}
