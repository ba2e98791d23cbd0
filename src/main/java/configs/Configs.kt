/*
 * Gives Kue an sp property that opens the private "config" preferences file, where the plan lists
 * are kept as JSON.
 */
package configs

import android.content.Context
import android.content.SharedPreferences
import com.zm.common.Kue

val Kue.sp: SharedPreferences
    get() = getSharedPreferences("config", Context.MODE_PRIVATE)
