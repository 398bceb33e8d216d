package com.evreno.dynamic.host

import com.evreno.dynamic.host.lib.version.ILoaderVersion

/**
 * The app's own configuration; an empty class name means the app's own part.
 */
class VersionImpl : ILoaderVersion {
    override val clfd = Triple("", "plugin", 1)
    override val clmd = Triple("", "loader", 1)
    override val cdlfd = Triple("", "download", 1)
    override val mapDLU: MutableMap<String, Pair<String, Int>> = mutableMapOf()
    override val others: MutableMap<String, Int> = mutableMapOf()
    override val v = 1
    override val isMustShowLoading = false
}
