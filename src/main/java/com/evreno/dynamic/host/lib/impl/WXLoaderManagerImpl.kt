package com.evreno.dynamic.host.lib.impl

import com.evreno.dynamic.host.lib.loader_base.BaseLoaderManagerImpl

/**
 * Adds nothing to its base; installPlugin passes an instance alongside the manager class name.
 */
class WXLoaderManagerImpl : BaseLoaderManagerImpl() {
}
