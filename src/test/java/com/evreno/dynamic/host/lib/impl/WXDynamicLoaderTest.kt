package com.evreno.dynamic.host.lib.impl

import com.evreno.dynamic.host.VersionImpl
import com.evreno.dynamic.host.lib.download.IDynamicDownLoadFace
import com.evreno.dynamic.host.lib.loader_base.BaseLoaderManagerImpl
import com.evreno.dynamic.host.lib.loader_base.DynamicManageUtils
import com.evreno.dynamic.host.lib.version.ILoaderVersion

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The downloaded parts: a DexClassLoader asks its parent, the test class path, first.
class DownloadedVersion : ILoaderVersion {
    override val clfd = Triple("", "plugin", 2)
    override val clmd = Triple(DownloadedManager::class.java.name, "loader", 2)
    override val cdlfd = Triple(DownloadedFace::class.java.name, "download", 2)
    override val mapDLU: MutableMap<String, Pair<String, Int>> = mutableMapOf()
    override val others: MutableMap<String, Int> = mutableMapOf()
    override val v = 2
    override val isMustShowLoading = true
}

class DownloadedFace : IDynamicDownLoadFace {
    override fun getLoadVersionClassName() = ""
}

class DownloadedManager : BaseLoaderManagerImpl()

@RunWith(RobolectricTestRunner::class)
class WXDynamicLoaderTest {

    private val context = RuntimeEnvironment.getApplication()

    private val face = Face(DownloadedVersion::class.java.name)

    class Face(private val name: String) : IDynamicDownLoadFace {
        override fun getLoadVersionClassName() = name
    }

    private fun install(face: IDynamicDownLoadFace, vararg downloaded: String): BaseLoaderManagerImpl {
        downloaded.forEach { DynamicManageUtils.getDxFile(context, "d_dex", it).apply { parentFile!!.mkdirs() }.createNewFile() }
        WXDynamicLoader.instance.installPlugin(context, face, VersionImpl())
        return WXDynamicLoader.instance.loader as BaseLoaderManagerImpl
    }

    @Test
    fun withoutDexFilesTheAppsOwnPartsAreUsed() {
        val loader = install(face)
        assertEquals(WXLoaderManagerImpl::class.java, loader.javaClass)
        assertEquals(Triple("", "loader", 1), loader.clmd)
        assertSame(face, loader.face)
    }

    @Test
    fun downloadedPartsWinWhereTheirDexFileIsThere() {
        var loader = install(face, "version", "download_2", "loader_2")
        assertEquals(DownloadedManager::class.java, loader.javaClass)
        assertTrue(loader.face is DownloadedFace)
        assertTrue(loader.isMustShowLoading)

        DynamicManageUtils.getDxFile(context, "d_dex", "loader_2").delete()
        loader = install(face)
        assertEquals(WXLoaderManagerImpl::class.java, loader.javaClass)
        assertTrue(loader.face is DownloadedFace)
        assertEquals(2, loader.v)
    }

    @Test
    fun aNamedClassThatCannotBeLoadedFallsBackToTheAppsOwn() {
        val loader = install(Face("com.evreno.no.SuchVersion"), "version")
        assertEquals(WXLoaderManagerImpl::class.java, loader.javaClass)
        assertEquals(1, loader.v)
    }
}
