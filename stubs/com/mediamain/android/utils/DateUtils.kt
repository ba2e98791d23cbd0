// Stand-in for the DateUtils helper of an ad SDK that no registry here serves: only the member this
// app calls.
package com.mediamain.android.utils

import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
    /** Today as yyyy-MM-dd. */
    fun getCurrentDay(): String = SimpleDateFormat("yyyy-MM-dd").format(Date())
}
