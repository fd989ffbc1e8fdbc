package com.jallevo.mediaoperation.utils

import android.support.v4.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The NavController of the tool screen a fragment sits in (FunctionActivity's fragment_tool).
 */
object NavUtils {
    @JvmStatic
    fun navigation(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}

fun Fragment.navigation(): NavController = NavUtils.navigation(this)
