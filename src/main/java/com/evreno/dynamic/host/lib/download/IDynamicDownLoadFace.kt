package com.evreno.dynamic.host.lib.download

interface IDynamicDownLoadFace {
    /**
     * Class name of the ILoaderVersion inside the downloaded dex d_dex/version.
     */
    fun getLoadVersionClassName(): String
}
