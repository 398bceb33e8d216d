package com.evreno.dynamic.host.lib.impl

import android.content.Context
import android.text.TextUtils

import com.evreno.dynamic.host.lib.download.IDynamicDownLoadFace
import com.evreno.dynamic.host.lib.loader.ILoaderManager
import com.evreno.dynamic.host.lib.loader_base.DynamicManageUtils
import com.evreno.dynamic.host.lib.version.ILoaderVersion

import java.io.File

class WXDynamicLoader private constructor() {

    fun installPlugin(context: Context, face: IDynamicDownLoadFace, vImpl: ILoaderVersion) {
        this.context = context
        val dxFile = DynamicManageUtils.getDxFile(context, "d_dex", "version")
        val dexOutputDir: String = context.getDir("dex", Context.MODE_PRIVATE).absolutePath
        val cl = this.javaClass.classLoader
        // Make sure the directory holding the dex files exists
        (File(dxFile.parent)).run {
            if (!exists()) this else null
        }?.mkdirs()
        DynamicManageUtils.getClassImpl(ILoaderVersion::class.java, face.getLoadVersionClassName(), dxFile, dexOutputDir, cl, dxFile.exists(), vImpl)?.let {
            // Holds the dex file of the class currently being loaded, so its existence can be checked
            var file: File
            // The file is captured inside run, and Kotlin evaluates arguments left to right, so
            // the exists() flag below checks this same dex file.
            val faceImpl = DynamicManageUtils.getClassImpl(IDynamicDownLoadFace::class.java, it.cdlfd.first, DynamicManageUtils.getDxFile(context, "d_dex", DynamicManageUtils.getDlfn(it.cdlfd.second, it.cdlfd.third)).run {
                file = this
                file
            }, dexOutputDir, cl, file.exists() && !TextUtils.isEmpty((it.cdlfd.first)), face
            )
            // The flag needs both the dex file and a non-empty class name, with a
            // WXLoaderManagerImpl also passed.
            loader = DynamicManageUtils.getClassImpl(ILoaderManager::class.java, it.clmd.first, DynamicManageUtils.getDxFile(context,
                "d_dex", DynamicManageUtils.getDlfn(it.clmd.second, it.clmd.third)).run {file = this
                    file
                }, dexOutputDir, cl, file.exists() && !TextUtils.isEmpty((it.clmd.first)), WXLoaderManagerImpl()
            )
            loader?.initDynamicLoader(context, it.v, it.clfd, it.clmd, it.cdlfd, it.mapDLU, it.others, faceImpl, it.isMustShowLoading)
        }
    }

    lateinit var context: Context

    /**
     * Stays unset if the version lookup returns null, and reading it then throws.
     */
    lateinit var loader: ILoaderManager

    companion object {
        /**
         * One shared loader; synchronized lazy creates it exactly once across threads.
         */
        val instance: WXDynamicLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WXDynamicLoader() }
    }
}
