package com.evreno.core.units

import android.app.Application

object AppGlobals {
    lateinit var sApplication: Application
}
