package com.evreno.dynamic.host.lib.provider

class WXProviderManager private constructor() {

    private val map: HashMap<String, WXHostContentProviderDelegate> by lazy { HashMap() }

    /**
     * Every "/" is stripped, so "/com.a.B" finds the delegate registered under class name
     * "com.a.B".
     */
    fun containsKey(key: String) = map.containsKey(key.replace("/", ""))

    fun addContentProvider(providerDelegate: WXHostContentProviderDelegate) {
        val name = providerDelegate::class.java.name
        // Same class replaces the earlier delegate, and onCreate runs again.
        map[name] = providerDelegate
        providerDelegate.onCreate()
    }

    fun getContentProvider(key: String): WXHostContentProviderDelegate? {
        return map[key.replace("/", "")]
    }

    companion object {
        val instance: WXProviderManager by lazy { WXProviderManager() }
    }
}
