package com.evreno.dynamic.host

import android.app.Application
import android.content.Context

// The plugin injects its start calls before line-10 code: super.attachBaseContext stays on line 10.
class App : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }
}
