package com.evreno.dynamic.host.lib.provider

import org.junit.Assert.*
import org.junit.Test

class CountingDelegate : WXHostContentProviderDelegate() {
    var created = 0

    override fun onCreate() = ++created > 0
}

class WXProviderManagerTest {

    @Test
    fun delegatesAreFoundBySlashAndClassNameAndReplacedByTheSameClass() {
        val manager = WXProviderManager.instance
        val key = "/" + CountingDelegate::class.java.name
        val first = CountingDelegate()
        manager.addContentProvider(first)
        assertTrue(manager.containsKey(key))
        assertSame(first, manager.getContentProvider(key))
        assertEquals(1, first.created)

        val second = CountingDelegate()
        manager.addContentProvider(second)
        assertSame(second, manager.getContentProvider(key))
        assertEquals(1, second.created)
        assertFalse(manager.containsKey("/com.a.Unknown"))
    }
}
