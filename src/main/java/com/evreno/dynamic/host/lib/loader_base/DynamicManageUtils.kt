package com.evreno.dynamic.host.lib.loader_base

import android.content.Context

import dalvik.system.DexClassLoader

import java.io.File

object DynamicManageUtils {

    fun getDxFile(context: Context, dir: String, name: String): File = File(File(context.filesDir, dir), name)

    fun getDlfn(name: String, version: Int): String = "${name}_$version"

    /**
     * Loads className from dxFile when load is set; else, or when that fails, impl is returned.
     */
    fun <T> getClassImpl(clazz: Class<T>, className: String, dxFile: File, dexOutputDir: String, parent: ClassLoader?, load: Boolean, impl: T): T {
        if (!load) return impl
        return try {
            clazz.cast(DexClassLoader(dxFile.absolutePath, dexOutputDir, null, parent).loadClass(className).getDeclaredConstructor().newInstance())
        } catch (e: Exception) {
            impl
        }
    }
}
