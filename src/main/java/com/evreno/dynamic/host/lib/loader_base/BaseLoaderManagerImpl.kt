package com.evreno.dynamic.host.lib.loader_base

import android.content.Context

import com.evreno.dynamic.host.lib.download.IDynamicDownLoadFace
import com.evreno.dynamic.host.lib.loader.ILoaderManager

open class BaseLoaderManagerImpl : ILoaderManager {
    lateinit var context: Context
    var v: Int = 0
    lateinit var clfd: Triple<String, String, Int>
    lateinit var clmd: Triple<String, String, Int>
    lateinit var cdlfd: Triple<String, String, Int>
    lateinit var mapDLU: MutableMap<String, Pair<String, Int>>
    lateinit var others: MutableMap<String, Int>
    lateinit var face: IDynamicDownLoadFace
    var isMustShowLoading: Boolean = false

    override fun initDynamicLoader(context: Context, v: Int, clfd: Triple<String, String, Int>, clmd: Triple<String, String, Int>,
                                   cdlfd: Triple<String, String, Int>, mapDLU: MutableMap<String, Pair<String, Int>>,
                                   others: MutableMap<String, Int>, face: IDynamicDownLoadFace, isMustShowLoading: Boolean) {
        this.context = context
        this.v = v
        this.clfd = clfd
        this.clmd = clmd
        this.cdlfd = cdlfd
        this.mapDLU = mapDLU
        this.others = others
        this.face = face
        this.isMustShowLoading = isMustShowLoading
    }
}
