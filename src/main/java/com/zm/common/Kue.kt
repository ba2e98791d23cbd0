/*
 * Application class that stores itself in kue during onCreate. Reading kue before that throws
 * UninitializedPropertyAccessException.
 */
package com.zm.common

import android.app.Application

class Kue : Application() {
    override fun onCreate() {
        super.onCreate()
        kue = this
    }

    companion object {
        lateinit var kue: Kue
    }
}
