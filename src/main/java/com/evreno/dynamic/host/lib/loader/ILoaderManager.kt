package com.evreno.dynamic.host.lib.loader

import android.content.Context

import com.evreno.dynamic.host.lib.download.IDynamicDownLoadFace

interface ILoaderManager {
    fun initDynamicLoader(context: Context, v: Int, clfd: Triple<String, String, Int>, clmd: Triple<String, String, Int>,
                          cdlfd: Triple<String, String, Int>, mapDLU: MutableMap<String, Pair<String, Int>>,
                          others: MutableMap<String, Int>, face: IDynamicDownLoadFace, isMustShowLoading: Boolean)
}
