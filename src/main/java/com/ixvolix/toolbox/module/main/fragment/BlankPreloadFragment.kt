package com.ixvolix.toolbox.module.main.fragment

/**
 * Argument key; any code reading this argument must use the same name.
 */
private const val ARG_PARAM = "param"
