package com.evreno.dynamic.host

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

import com.evreno.core.units.AppGlobals
import com.evreno.dynamic.host.lib.impl.WXDynamicLoader
import com.evreno.dynamic.host.lib.loader_base.BaseLoaderManagerImpl
import com.evreno.dynamic.music.plugin.registeredTransform
import com.evreno.dynamic.music.plugin.runTransform

import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The start of an app built with the plugin: Gradle applies it, the build transforms App, Android starts App.
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun appStartInstallsThePlugin() {
        val path = "com/evreno/dynamic/host/App.class"
        val input = folder.newFolder("in")
        val output = folder.newFolder("out")
        input.resolve(path).apply { parentFile.mkdirs() }.writeBytes(javaClass.getResource("App.class")!!.readBytes())
        runTransform(registeredTransform(), input, output)

        val bytes = output.resolve(path).readBytes()
        val app = object : ClassLoader(javaClass.classLoader) {
            val app = defineClass(App::class.java.name, bytes, 0, bytes.size).getDeclaredConstructor().newInstance()
        }.app as Application
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(app, RuntimeEnvironment.getApplication())

        assertSame(app, AppGlobals.sApplication)
        val loader = WXDynamicLoader.instance.loader as BaseLoaderManagerImpl
        with(loader) { println("App start: v=$v clfd=$clfd clmd=$clmd cdlfd=$cdlfd face=${face.javaClass.name} loader=${javaClass.name}") }
        assertEquals(1, loader.v)
        assertEquals(Triple("", "loader", 1), loader.clmd)
        assertTrue(loader.face is FaceImpl)
    }
}
