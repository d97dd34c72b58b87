package com.ixvolix.toolbox.module.main.fragment

/**
 * Private, so this key is visible only within this file.
 */
private const val ARG_PARAM = "param"
