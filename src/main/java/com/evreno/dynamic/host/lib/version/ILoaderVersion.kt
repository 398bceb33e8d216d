/*
 * Requires implementers to expose three string-string-int triples, two maps whose entries callers
 * can change, an integer and a flag.
 */
package com.evreno.dynamic.host.lib.version

interface ILoaderVersion {
    val clfd: Triple<String, String, Int>
    val clmd: Triple<String, String, Int>

    val cdlfd: Triple<String, String, Int>

    val mapDLU: MutableMap<String, Pair<String, Int>>

    val others: MutableMap<String, Int>

    val v: Int

    val isMustShowLoading: Boolean
}
