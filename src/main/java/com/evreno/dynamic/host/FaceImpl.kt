package com.evreno.dynamic.host

import com.evreno.dynamic.host.lib.download.IDynamicDownLoadFace

class FaceImpl : IDynamicDownLoadFace {
    // The class a downloaded version dex holds; the app's own name would always load from the parent
    override fun getLoadVersionClassName() = "com.evreno.dynamic.version.VersionImpl"
}
